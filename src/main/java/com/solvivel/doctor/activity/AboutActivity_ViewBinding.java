/*
 * Connects AboutActivity's fields to views found under a root view and sends clicks on five rows
 * to onViewClicked. unbind undoes both the field assignments and the listeners. Each clickable
 * view is also kept in a private field so that unbind can remove its listener later. A binding can
 * be cleared only once.
 */
package com.solvivel.doctor.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f090167;

  private View view7f090165;

  private View view7f090166;

  private View view7f090163;

  private View view7f090168;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in this description, if the id is
    // missing. castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_use_information, "field 'rlUseInformation' and method 'onViewClicked'");
    target.rlUseInformation = Utils.castView(view, R.id.rl_use_information, "field 'rlUseInformation'", RelativeLayout.class);
    view7f090167 = view;
    // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy' and method 'onViewClicked'");
    target.rlPrivacyPolicy = Utils.castView(view, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_software_upgrade, "field 'rlSoftwareUpgrade' and method 'onViewClicked'");
    target.rlSoftwareUpgrade = Utils.castView(view, R.id.rl_software_upgrade, "field 'rlSoftwareUpgrade'", RelativeLayout.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_service_hotline, "field 'rlCustomerServiceHotline' and method 'onViewClicked'");
    target.rlCustomerServiceHotline = Utils.castView(view, R.id.rl_customer_service_hotline, "field 'rlCustomerServiceHotline'", RelativeLayout.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This text view has no click handler, so no private view reference is kept for it.
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement' and method 'onViewClicked'");
    target.rlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUseInformation = null;
    target.rlPrivacyPolicy = null;
    target.rlSoftwareUpgrade = null;
    target.rlCustomerServiceHotline = null;
    target.tvVersionNumber = null;
    target.rlUserAgreement = null;

    // Removing the listeners drops the anonymous classes that hold the activity. After this, the
    // views no longer keep it reachable.
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
  }
}
