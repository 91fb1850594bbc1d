/*
 * Binds the fragment's spinner and list fields to views in the given layout; unbind nulls those
 * fields again, once per binding.
 */
package com.solvivel.doctor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

public class MenopauseInspectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; null afterwards.
   */
  private MenopauseInspectFragment target;

  /**
   * Each lookup throws if the id is missing from the inflated layout or has another view type.
   */
  public MenopauseInspectFragment_ViewBinding(MenopauseInspectFragment target, View source) {
    this.target = target;

    target.spSearchQ = Utils.findRequiredViewAsType(source, R.id.sp_search_q, "field 'spSearchQ'", Spinner.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MenopauseInspectFragment target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from referring to views that belong to a destroyed
    // layout.
    target.spSearchQ = null;
    target.xListView = null;
  }
}
