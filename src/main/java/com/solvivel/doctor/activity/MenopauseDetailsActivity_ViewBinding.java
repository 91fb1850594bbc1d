/*
 * Binds the tab strip and pager of MenopauseDetailsActivity to their layout views and releases
 * them on unbind; each binding serves one target and can be cleared only once.
 */
package com.solvivel.doctor.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solvivel.doctor.R;

public class MenopauseDetailsActivity_ViewBinding implements Unbinder {
  private MenopauseDetailsActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public MenopauseDetailsActivity_ViewBinding(MenopauseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenopauseDetailsActivity_ViewBinding(MenopauseDetailsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so the field is never left null
    // here.
    target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MenopauseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenu = null;
    target.viewPager = null;
  }
}
