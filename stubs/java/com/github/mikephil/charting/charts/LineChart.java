// Small stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), written for this project; not the library.
// A plain View: it keeps the data and settings it is given and draws each data set as a polyline
// with its points, values, the x labels below and the left axis' range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class LineChart extends View {
    private LineData data;
    /**
     * This stub keeps the legend's settings but never draws a legend, while MPAndroidChart draws
     * one by default.
     */
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private Description description = new Description();
    private float extraLeftOffset, extraRightOffset;
    /**
     * These flags are stored and never read, and this view handles no touches; MPAndroidChart's
     * charts drag, scale and zoom on double tap when the flags allow it.
     */
    private boolean touchEnabled = true, doubleTapToZoomEnabled = true, scaleEnabled = true, dragEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /** In dp. */
    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    /** In dp. */
    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, unlike MPAndroidChart, which draws its no-data
        // text.
        if (data == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        float textSize = dp(10);
        paint.setTextSize(textSize);
        float left = getPaddingLeft() + dp(extraLeftOffset) + (axisLeft.isEnabled() ? dp(axisLeft.getXOffset()) + paint.measureText(String.valueOf((int) maxY)) : 0);
        float right = getWidth() - getPaddingRight() - dp(extraRightOffset) - dp(8);
        float top = getPaddingTop() + textSize * 2;
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? dp(40) : textSize);
        float spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;

        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, paint);
        // Only the left axis is drawn here, with just its maximum and minimum as whole numbers,
        // and the right axis is kept but never drawn; MPAndroidChart draws both axes with several
        // labels by default.
        if (axisLeft.isEnabled()) {
            canvas.drawText(String.valueOf((int) maxY), getPaddingLeft() + dp(extraLeftOffset), top, paint);
            canvas.drawText(String.valueOf((int) minY), getPaddingLeft() + dp(extraLeftOffset), bottom, paint);
        }
        ValueFormatter xFormatter = xAxis.getValueFormatter();
        if (xAxis.isEnabled()) {
            for (float x = minX; x <= maxX; x += Math.max(xAxis.getGranularity(), 1e-3f)) {
                String label = xFormatter != null ? xFormatter.getFormattedValue(x) : String.valueOf(x);
                float px = left + (x - minX) / spanX * (right - left);
                canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), px, bottom + textSize);
                canvas.drawText(label, px, bottom + textSize, paint);
                canvas.restore();
            }
        }
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            paint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - minX) / spanX * (right - left);
                float py = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (i == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, dp(set.getCircleRadius()) / 2, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getColor());
                    ValueFormatter f = set.getValueFormatter();
                    canvas.drawText(f != null ? f.getFormattedValue(e.getY()) : String.valueOf(e.getY()), px, py - dp(5), paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (description != null && description.isEnabled() && description.getText() != null) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(textSize);
            canvas.drawText(description.getText(), right - paint.measureText(description.getText()), getHeight() - getPaddingBottom() - dp(2), paint);
        }
    }
}
