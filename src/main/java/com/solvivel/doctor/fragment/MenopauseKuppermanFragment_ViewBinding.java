/*
 * Assigns the fragment's list, chart and chart container fields from the given layout when
 * constructed, and nulls them in unbind, which may run once.
 */
package com.solvivel.doctor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.solvivel.doctor.R;

public class MenopauseKuppermanFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which marks the bindings as cleared.
   */
  private MenopauseKuppermanFragment target;

  /**
   * Each lookup throws if the id is missing from the inflated layout or has another view type, so
   * a layout change fails at bind time.
   */
  public MenopauseKuppermanFragment_ViewBinding(MenopauseKuppermanFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", ListView.class);
    target.lcScoreValue = Utils.findRequiredViewAsType(source, R.id.lc_score_value, "field 'lcScoreValue'", LineChart.class);
    target.llCharts = Utils.findRequiredViewAsType(source, R.id.ll_charts, "field 'llCharts'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the fragment's fields can still be cleared after this.target
    // is nulled.
    MenopauseKuppermanFragment target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the fragment does not keep views after they are torn down.
    target.xListView = null;
    target.lcScoreValue = null;
    target.llCharts = null;
  }
}
