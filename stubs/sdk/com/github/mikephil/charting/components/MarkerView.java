/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the bubble a chart draws at its highlighted
 * entry, inflated from the app's layout; with setClick(true) a tap on it reaches onClick(View).
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements View.OnClickListener {

    private WeakReference<Chart<?>> mChart;
    private boolean mClick;
    private final RectF mBounds = new RectF();

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    public void setChartView(Chart<?> chart) {
        mChart = new WeakReference<Chart<?>>(chart);
    }

    public void setClick(boolean click) {
        mClick = click;
    }

    /** Fills the marker for e; subclasses call this last so it is measured with its new content. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    private void measureAndLayout() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Where the marker's top left corner goes, relative to the entry's point. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /** Draws the marker at the entry's point, kept inside the chart's width. */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        float x = posX + offset.x;
        float y = posY + offset.y;
        Chart<?> chart = mChart != null ? mChart.get() : null;
        if (chart != null) {
            x = Math.max(0f, Math.min(x, chart.getWidth() - getWidth()));
        }
        mBounds.set(x, y, x + getWidth(), y + getHeight());
        canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restore();
    }

    /** A tap at (x, y) on the chart: true when it hit the marker last drawn and went to onClick. */
    public boolean performClickAt(float x, float y) {
        if (!mClick || !mBounds.contains(x, y)) {
            return false;
        }
        onClick(this);
        return true;
    }

    @Override
    public void onClick(View view) {
    }
}
