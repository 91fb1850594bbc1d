/*
 * Connects the five view fields of the scale-list row holder to their views in an inflated row,
 * and clears them again on unbind. The constructor needs a view that holds all five ids, and
 * unbind may be called once per binding.
 */
package com.solvivel.doctor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

public class MenopauseScaleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenopauseScaleListAdapter.ViewHolder target;

  public MenopauseScaleListAdapter$ViewHolder_ViewBinding(MenopauseScaleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.tvSelectInfo = Utils.findRequiredViewAsType(source, R.id.tv_select_info, "field 'tvSelectInfo'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvSupervisionNumber = Utils.findRequiredViewAsType(source, R.id.tv_supervisionNumber, "field 'tvSupervisionNumber'", TextView.class);
    target.tvScole = Utils.findRequiredViewAsType(source, R.id.tv_scole, "field 'tvScole'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MenopauseScaleListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectInfo = null;
    target.llRight = null;
    target.tvSupervisionNumber = null;
    target.tvScole = null;
    target.tvTime = null;
  }
}
