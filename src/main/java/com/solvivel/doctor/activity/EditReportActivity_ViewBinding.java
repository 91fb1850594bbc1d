/*
 * Attaches EditReportActivity's progress bar and WebView by resource id, searching under the
 * window decor view unless a source view is given, and throws if either view is missing or of the
 * wrong type.
 */
package com.solvivel.doctor.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

public class EditReportActivity_ViewBinding implements Unbinder {
  private EditReportActivity target;

  public EditReportActivity_ViewBinding(EditReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditReportActivity_ViewBinding(EditReportActivity target, View source) {
    this.target = target;

    target.pbSpeed = Utils.findRequiredViewAsType(source, R.id.pb_speed, "field 'pbSpeed'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    EditReportActivity target = this.target;
    // unbind nulls both fields; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbSpeed = null;
    target.webview = null;
  }
}
