/*
 * Attaches the five text views of a special-record row to the holder fields by id, and on unbind
 * sets them back to null and drops the holder. Unbind works only once, because a second call finds
 * the holder reference already gone and throws.
 */
package com.solvivel.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

public class SpecialMedicalListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecialMedicalListAdapter.ViewHolder target;

  public SpecialMedicalListAdapter$ViewHolder_ViewBinding(SpecialMedicalListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is absent from the row or
    // points to a view of another type.
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvReportName'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvReportPatName = Utils.findRequiredViewAsType(source, R.id.tv_report_pat_name, "field 'tvReportPatName'", TextView.class);
    target.tvReportPatMobile = Utils.findRequiredViewAsType(source, R.id.tv_report_pat_mobile, "field 'tvReportPatMobile'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialMedicalListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportName = null;
    target.tvDoctorName = null;
    target.tvReportPatName = null;
    target.tvReportPatMobile = null;
    target.tvReportTime = null;
  }
}
