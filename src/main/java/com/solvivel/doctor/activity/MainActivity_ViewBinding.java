/*
 * ButterKnife binder for MainActivity. The constructor fills tvTabMenopause and
 * tvTabSpecialMedical and attaches a debouncing click listener to all four bottom-bar views, each
 * forwarding to onViewClicked. The four views are kept in private fields so that unbind can detach
 * those listeners after it clears the two activity fields. target doubles as the bound flag:
 * unbind clears it, and a second unbind throws.
 */
package com.solvivel.doctor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

/**
 * ButterKnife binder for MainActivity. It fills the two tab fields and wires the four bottom-bar
 * clicks to onViewClicked, and unbind undoes both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The four fields hold the views that received listeners, so unbind can clear them after the
   * activity's own fields are gone.
   */
  private View tvTabMenopauseView;

  private View tvTabSpecialMedicalView;

  private View tvAboutView;

  private View tvFeedBackView;

  /**
   * Both constructors are marked for the UI thread because they read and change views.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up the ids under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing tv_tab_menopause makes findRequiredView throw, with the quoted text in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_tab_menopause, "field 'tvTabMenopause' and method 'onViewClicked'");
    target.tvTabMenopause = Utils.castView(view, R.id.tv_tab_menopause, "field 'tvTabMenopause'", TextView.class);
    tvTabMenopauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_special_medical, "field 'tvTabSpecialMedical' and method 'onViewClicked'");
    target.tvTabSpecialMedical = Utils.castView(view, R.id.tv_tab_special_medical, "field 'tvTabSpecialMedical'", TextView.class);
    tvTabSpecialMedicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_about has no field in MainActivity, so only its click is bound and the message names just
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'onViewClicked'");
    tvFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabMenopause = null;
    target.tvTabSpecialMedical = null;

    // Clearing the listeners drops the references the anonymous classes hold to the activity.
    tvTabMenopauseView.setOnClickListener(null);
    tvTabMenopauseView = null;
    tvTabSpecialMedicalView.setOnClickListener(null);
    tvTabSpecialMedicalView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvFeedBackView.setOnClickListener(null);
    tvFeedBackView = null;
  }
}
