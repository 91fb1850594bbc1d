/*
 * ButterKnife binder for LoginActivity. The constructor looks up each view by id under source,
 * writes it into the activity's package-visible fields and attaches listeners that call the
 * activity's handlers. Every view that gets a listener is also kept in a private field, so that
 * unbind can remove that listener. unbind clears the activity's fields and the listeners. It can
 * run only once, because the first call clears target, and a second call throws.
 */
package com.solvivel.doctor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

/**
 * Binder for LoginActivity. The login button and the three text links forward to onViewClicked,
 * the clear button to onClick and the show-password box to checkChange.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null also marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * view7f0900c4 through view7f0901fb keep the six views that received listeners, in binding
   * order, so unbind can clear each one.
   */
  private View view7f0900c4;

  private View view7f09006b;

  private View view7f09004f;

  private View view7f0901fa;

  private View view7f0901f5;

  private View view7f0901fb;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so LoginActivity must have called setContentView
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // When a view has both a field and a handler, it is looked up once, cast for the field, and
    // the untyped reference is kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_del_number, "field 'ivDelNumber' and method 'onClick'");
    target.ivDelNumber = Utils.castView(view, R.id.iv_del_number, "field 'ivDelNumber'", ImageView.class);
    view7f0900c4 = view;
    // DebouncingOnClickListener drops a second click that arrives while an earlier one is still
    // being handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_show, "field 'cbShow' and method 'checkChange'");
    target.cbShow = Utils.castView(view, R.id.cb_show, "field 'cbShow'", CheckBox.class);
    view7f09006b = view;
    // A checked-change listener, not a click listener, so it is removed with its own setter.
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes the box and its new checked state, so checkChange does not need to read cbShow
        // again.
        target.checkChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the single onViewClicked can tell the login button and the
        // three links apart.
        target.onViewClicked(p0);
      }
    });
    target.tvLoginCopyright = Utils.findRequiredViewAsType(source, R.id.tv_login_copyright, "field 'tvLoginCopyright'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbAgree has no annotated handler; LoginActivity sets its listener itself.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_use_information, "field 'tvUseInformation' and method 'onViewClicked'");
    target.tvUseInformation = Utils.castView(view, R.id.tv_use_information, "field 'tvUseInformation'", TextView.class);
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reads target into a local first, so the check and the clearing act on the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.etNumber = null;
    target.ivDelNumber = null;
    target.etPassword = null;
    target.cbShow = null;
    target.btnLogin = null;
    target.tvLoginCopyright = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.cbAgree = null;
    target.tvUseInformation = null;

    // Each anonymous listener holds the final target, so removing it stops the view from keeping
    // the activity reachable.
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    ((CompoundButton) view7f09006b).setOnCheckedChangeListener(null);
    view7f09006b = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
  }
}
