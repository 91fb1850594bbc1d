/*
 * ButterKnife binder for MenopauseListAdapter's row holder, created by ButterKnife.bind(this,
 * view) in the holder's constructor. It looks up the seven TextViews of one list_menopause_item
 * row in source and assigns them to the holder's fields. unbind sets them back to null.
 */
package com.solvivel.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

/**
 * Fills a menopause-row ViewHolder's fields from the row view and clears them again on unbind.
 */
public class MenopauseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenopauseListAdapter.ViewHolder target;

  /**
   * source is the row view, not a window, so only ids inside that one row are searched.
   */
  public MenopauseListAdapter$ViewHolder_ViewBinding(MenopauseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the row layout lacks the id or it is
    // not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serialNumber, "field 'tvSerialNumber'", TextView.class);
    target.tvOpcNumber = Utils.findRequiredViewAsType(source, R.id.tv_opcNumber, "field 'tvOpcNumber'", TextView.class);
    target.tvAttendingDoctor = Utils.findRequiredViewAsType(source, R.id.tv_attendingDoctor, "field 'tvAttendingDoctor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MenopauseListAdapter.ViewHolder target = this.target;
    // Clearing the target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared, because no listeners were attached to remove.
    target.tvName = null;
    target.tvBirthday = null;
    target.tvMobile = null;
    target.tvSerialNumber = null;
    target.tvOpcNumber = null;
    target.tvAttendingDoctor = null;
    target.tvTime = null;
  }
}
