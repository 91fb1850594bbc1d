/*
 * Turns a list of numeric strings and a list of date labels into a static MPAndroidChart line
 * chart. Each value becomes a point whose x is its list index, and the x-axis formatter maps that
 * index back to the label at the same position in dates, so the two lists pair up by position. The
 * method styles the data set, hides the legend, description and right axis, turns off all touch,
 * zoom and drag, then sets the data and redraws.
 */
package com.solvivel.doctor.util;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.EntryXComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MpChartUtilsDoctor {
    /**
     * Created lazily by getInstance on first use and shared after that.
     */
    static MpChartUtilsDoctor mpChartUtilsDoctor;
    public static MpChartUtilsDoctor getInstance(){
        if (mpChartUtilsDoctor==null)
            mpChartUtilsDoctor=new MpChartUtilsDoctor();
        return mpChartUtilsDoctor;
    }

    /**
     * 利用MPChart转出折线图
     *
     * @param color
     * @param lineChart
     * @param data
     * @param dates
     */
    public void onLinesChartData(int color, LineChart lineChart, List<String> data,List<String>dates) {
        lineChart.setExtraLeftOffset(5);
        lineChart.setExtraRightOffset(15);

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Float.valueOf throws on a string that isn't a number. For example "72.5" at index 2
            // becomes the point (2, 72.5).
            float value = Float.valueOf(data.get(i));
            entries.add(new Entry(i,value));
        }

        // Orders the entries by x ascending, the order MPAndroidChart expects for a line data set.
        Collections.sort(entries,new EntryXComparator());
        // 生成Dataset
        LineDataSet dataSet = new LineDataSet(entries, "");


        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The label above each point drops the fraction by truncating toward zero, so 72.9
                // shows as "72" and -0.5 shows as "0".
                int val = (int)value;
                return val+"";
            }
        });
        dataSet.setDrawCircleHole(false);
        dataSet.setLineWidth(2);
        dataSet.setValueTextSize(10);

        dataSet.setColor(color);

        dataSet.setDrawCircles(true);
        dataSet.setCircleRadius(2);
        dataSet.setCircleColor(color);
        dataSet.setDrawValues(true);

        Legend legend = lineChart.getLegend(); //设置比例图标示
        legend.setWordWrapEnabled(true);
        legend.setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Rotating the labels 90 degrees stands each date upright, so long dates at neighbouring
        // indexes don't run into each other.
        xAxis.setLabelRotationAngle(90);
        // One label is requested per date, and a granularity of 1 keeps axis steps on whole
        // indexes, so each step lines up with one entry in dates.
        xAxis.setLabelCount(dates.size());
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(dates));



        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft();
        lineChart.getAxisLeft().setXOffset(10);
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);
        // Touch, double-tap zoom, scaling and dragging are all off, so the chart can't be moved or
        // zoomed.
        lineChart.setTouchEnabled(false);//是否可以点击
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(false);
        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        // invalidate makes the chart redraw with the data set just above.
        lineChart.invalidate();
    }
}
