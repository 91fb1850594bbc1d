/*
 * Binds and unbinds the four views that MenopauseMedicationFragment marks with @BindView. The
 * constructor looks each one up by id in the inflated view and stores it in the fragment's field,
 * and unbind sets those fields back to null.
 */
package com.solvivel.doctor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

public class MenopauseMedicationFragment_ViewBinding implements Unbinder {
  private MenopauseMedicationFragment target;

  public MenopauseMedicationFragment_ViewBinding(MenopauseMedicationFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that id or the view has
    // another type.
    target.gvMedication = Utils.findRequiredViewAsType(source, R.id.gv_medication, "field 'gvMedication'", GridView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etMedName = Utils.findRequiredViewAsType(source, R.id.et_med_name, "field 'etMedName'", EditText.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MenopauseMedicationFragment target = this.target;
    // A second unbind throws because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMedication = null;
    target.tvSearch = null;
    target.etMedName = null;
    target.xListView = null;
  }
}
