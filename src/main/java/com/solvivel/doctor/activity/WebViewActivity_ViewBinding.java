/*
 * Binds WebViewActivity's webview and pbSpeed to their layout views and clears them on unbind.
 */
package com.solvivel.doctor.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or holds a different view type, so the activity never gets
    // a null field from here.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pbSpeed = Utils.findRequiredViewAsType(source, R.id.pb_speed, "field 'pbSpeed'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A binding works only once: after it is cleared, another unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pbSpeed = null;
  }
}
