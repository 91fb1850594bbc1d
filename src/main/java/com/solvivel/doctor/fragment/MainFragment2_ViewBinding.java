/*
 * Connects MainFragment2's @BindView fields and its search-icon click to the views of an inflated
 * layout, and clears them in unbind. The constructor finds each id in source and assigns the typed
 * view to the fragment field, including the toolbar and title that MainFragment1 lacks. It keeps
 * the search icon so unbind can remove its listener. The toolbar menu and its handler are set up
 * by the fragment itself, not here.
 */
package com.solvivel.doctor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;
import com.solvivel.sdk.view.XListView;

public class MainFragment2_ViewBinding implements Unbinder {
  private MainFragment2 target;

  private View ivSearchView;

  @UiThread
  public MainFragment2_ViewBinding(final MainFragment2 target, View source) {
    this.target = target;

    View view;
    target.spSearchQ = Utils.findRequiredViewAsType(source, R.id.sp_search_q, "field 'spSearchQ'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener forwards a click to onViewClicked and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tbFragment must be set here, because initView inflates its menu right after view creation.
    target.tbFragment = Utils.findRequiredViewAsType(source, R.id.tb_fragment, "field 'tbFragment'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment2 target = this.target;
    // Unbinding works once: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spSearchQ = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.xListView = null;
    target.tvTitle = null;
    target.tbFragment = null;

    // The icon's listener captures the fragment, so it is removed along with the fields.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
