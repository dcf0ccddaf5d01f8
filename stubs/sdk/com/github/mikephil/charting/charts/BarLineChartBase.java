/*
 * Stand-in for MPAndroidChart (not served by Maven Central): charts on x/y axes. Draws the grid, the
 * left axis's target band, each set (line, bars or scatter marks) with its values, the axis labels
 * and the marker at the entry a tap highlighted; fitScreen(), zoom(), moveViewToX() and dragging
 * pick the x range in view. The right axis only keeps its settings (the app turns it off everywhere).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mDrawBorders;
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDragEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mScaleX = 1f;
    /** The x value wanted at the left edge; NaN for the axis minimum. */
    private float mViewLeft = Float.NaN;
    /** The x range in view: from mLowX, mVisibleRange wide. */
    private float mLowX;
    private float mVisibleRange = 1f;
    private float mDownX;
    private float mLastX;
    private boolean mMoved;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    // No pinch gestures in the stand-in: the app zooms through zoom().
    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** At most this much of the x axis is in view at once. */
    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMaximum = range;
        invalidate();
    }

    /**
     * Puts x at the left edge, at most the axis maximum less the visible range. As in MPAndroidChart, a
     * job posted to the view: it moves the view as it is after the calls made before it runs (a zoom).
     */
    public void moveViewToX(final float x) {
        post(new Runnable() {
            @Override
            public void run() {
                mViewLeft = x;
                invalidate();
            }
        });
    }

    /** The x range in view: from getLowestVisibleX() to getHighestVisibleX(). */
    public float getLowestVisibleX() {
        if (mData != null) {
            computeAxes();
        }
        return mLowX;
    }

    public float getHighestVisibleX() {
        return getLowestVisibleX() + mVisibleRange;
    }

    /** Resets all zooming and dragging: the whole x axis is in view again. */
    public void fitScreen() {
        mScaleX = 1f;
        mViewLeft = Float.NaN;
        postInvalidate();
    }

    /** Zooms the x axis by scaleX (never below 1) about the pixel column x; y is not zoomed. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // MPAndroidChart also scales the y axis by scaleY about y. This stub ignores both, so only
        // the x scale changes.
        if (mData != null) {
            computeAxes();
        }
        RectF content = mViewPortHandler.getContentRect();
        float f = content.width() > 0f ? Math.max(0f, Math.min(1f, (x - content.left) / content.width())) : 0f;
        float pivot = mLowX + f * mVisibleRange;
        mScaleX = Math.max(1f, mScaleX * scaleX);
        float full = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        mViewLeft = pivot - f * Math.min(full / mScaleX, mVisibleXRangeMaximum);
        invalidate();
    }

    /** Room on each side of the data's x range. */
    protected float getXSpace() {
        return 0f;
    }

    /** Settles both axes' ranges and the x range in view. */
    private void computeAxes() {
        float space = getXSpace();
        mXAxis.calculate(mData.getXMin() - space, mData.getXMax() + space);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        float full = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        mVisibleRange = Math.min(full / mScaleX, mVisibleXRangeMaximum);
        if (!(mVisibleRange > 0f)) {
            mVisibleRange = 1f;
        }
        float left = Float.isNaN(mViewLeft) ? mXAxis.mAxisMinimum : mViewLeft;
        mLowX = Math.max(mXAxis.mAxisMinimum, Math.min(left, mXAxis.mAxisMaximum - mVisibleRange));
    }

    private float px(float x) {
        RectF content = mViewPortHandler.getContentRect();
        return content.left + (x - mLowX) / mVisibleRange * content.width();
    }

    private float py(float y) {
        RectF content = mViewPortHandler.getContentRect();
        float range = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        return content.bottom - (y - mAxisLeft.mAxisMinimum) / (range != 0f ? range : 1f) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        computeAxes();
        float gap = dp(4f);
        float[] yValues = mAxisLeft.isEnabled()
                ? mAxisLeft.computeEntries(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum) : new float[0];
        String[] yLabels = new String[yValues.length];
        Paint paint = text(mAxisLeft.getTextColor(), mAxisLeft.getTextSize(), Paint.Align.RIGHT);
        float labelWidth = 0f;
        for (int i = 0; i < yValues.length; i++) {
            yLabels[i] = mAxisLeft.getFormattedLabel(yValues[i]);
            labelWidth = Math.max(labelWidth, paint.measureText(yLabels[i]));
        }
        if (mAxisLeft.isEnabled()) {
            content.left += labelWidth + gap;
            content.top += paint.getTextSize() / 2f;
        }
        // MPAndroidChart also has TOP_INSIDE, BOTTOM_INSIDE and BOTH_SIDED. Here any position but
        // BOTTOM puts the labels above the content.
        boolean xAtBottom = mXAxis.mPosition == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isEnabled()) {
            float height = mXAxis.getTextSize() + gap;
            if (xAtBottom) {
                content.bottom -= height;
            } else {
                content.top += height;
            }
        }
        float[] xValues = mXAxis.isEnabled() ? mXAxis.computeEntries(mLowX, mLowX + mVisibleRange) : new float[0];
        float xShift = mXAxis.mCenterAxisLabels ? mXAxis.mInterval / 2f : 0f;

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(content, mPaint);
        }
        if (mAxisLeft.mDrawSpaceLimit) {
            mPaint.setColor(mAxisLeft.mSpaceColor);
            canvas.save();
            canvas.clipRect(content);
            canvas.drawRect(content.left, py(mAxisLeft.mSpaceHigh), content.right, py(mAxisLeft.mSpaceLow), mPaint);
            canvas.restore();
        }
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.mDrawGridLines) {
            line(mXAxis.mGridColor, mXAxis.mGridLineWidth);
            for (float v : xValues) {
                float x = px(v + xShift);
                if (x >= content.left && x <= content.right) {
                    canvas.drawLine(x, content.top, x, content.bottom, mPaint);
                }
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.mDrawGridLines) {
            line(mAxisLeft.mGridColor, mAxisLeft.mGridLineWidth);
            for (float v : yValues) {
                canvas.drawLine(content.left, py(v), content.right, py(v), mPaint);
            }
        }
        if (mAxisLeft.isEnabled()) {
            line(mAxisLeft.mAxisLineColor, mAxisLeft.mAxisLineWidth);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        if (mXAxis.isEnabled()) {
            line(mXAxis.mAxisLineColor, mXAxis.mAxisLineWidth);
            float y = xAtBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, mPaint);
        }
        if (mDrawBorders) {
            line(Color.BLACK, dp(1f));
            canvas.drawRect(content, mPaint);
        }

        drawData(canvas);

        paint = text(mAxisLeft.getTextColor(), mAxisLeft.getTextSize(), Paint.Align.RIGHT);
        for (int i = 0; i < yValues.length; i++) {
            canvas.drawText(yLabels[i], content.left - gap, py(yValues[i]) + paint.getTextSize() / 3f, paint);
        }
        paint = text(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
        float labelY = xAtBottom ? content.bottom + gap / 2f + paint.getTextSize() : content.top - gap;
        for (float v : xValues) {
            float x = px(v + xShift);
            if (x < content.left - 0.5f || x > content.right + 0.5f) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(v);
            if (mXAxis.mAvoidFirstLastClipping) {
                float half = paint.measureText(label) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, labelY, paint);
        }

        Entry e = mHighlight != null && mMarker != null ? entryFor(mHighlight) : null;
        if (e != null) {
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, px(e.getX()), py(e.getY()));
        }
    }

    private void line(int color, float width) {
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width);
    }

    /** Draws every set of the chart's data. */
    protected void drawData(Canvas canvas) {
        drawSets(canvas, mData);
    }

    /** Draws the sets of data in their order, each clipped to the axes, then its values. */
    protected void drawSets(Canvas canvas, ChartData<? extends IDataSet<? extends Entry>> data) {
        List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            if (set instanceof LineDataSet) {
                drawLine(canvas, (LineDataSet) set);
            } else if (set instanceof BarDataSet) {
                drawBars(canvas, (BarDataSet) set, ((BarData) data).getBarWidth());
            } else if (set instanceof ScatterDataSet) {
                drawScatter(canvas, (ScatterDataSet) set);
            }
            canvas.restore();
            // MPAndroidChart stops drawing values once the entries in view exceed the max visible
            // value count, which is 100 by default. This stub draws values for every entry in view
            // of any set that has them on.
            if (set.isDrawValuesEnabled()) {
                drawValues(canvas, set, s);
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        line(set.getColor(), set.mLineWidth);
        canvas.drawPath(path, mPaint);
        // These circles are drawn solid. MPAndroidChart by default also draws a hole in each
        // circle, in the set's hole colour.
        if (set.mDrawCircles) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.mCircleColor);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(px(e.getX()), py(e.getY()), set.mCircleRadius, mPaint);
            }
        }
    }

    /** Bars stand on 0 (hang from it when negative), barWidth x units wide. */
    private void drawBars(Canvas canvas, BarDataSet set, float barWidth) {
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(px(e.getX() - barWidth / 2f), py(Math.max(e.getY(), 0f)),
                    px(e.getX() + barWidth / 2f), py(Math.min(e.getY(), 0f)), mPaint);
        }
    }

    private void drawScatter(Canvas canvas, ScatterDataSet set) {
        mPaint.setStyle(Paint.Style.FILL);
        float half = set.mScatterShapeSize / 2f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            mPaint.setColor(set.getColor(i));
            if (set.mShapeRenderer != null) {
                set.mShapeRenderer.renderShape(canvas, set, x, y, mPaint);
                continue;
            }
            drawShape(canvas, set.mScatterShape, x, y, half);
            if (set.mScatterShapeHoleColor != null) {
                mPaint.setColor(set.mScatterShapeHoleColor);
                drawShape(canvas, set.mScatterShape, x, y, Math.min(half, set.mScatterShapeHoleRadius));
            }
        }
    }

    private void drawShape(Canvas canvas, ScatterChart.ScatterShape shape, float x, float y, float half) {
        if (shape == ScatterChart.ScatterShape.TRIANGLE) {
            Path path = new Path();
            path.moveTo(x, y - half);
            path.lineTo(x + half, y + half);
            path.lineTo(x - half, y + half);
            path.close();
            canvas.drawPath(path, mPaint);
        } else {
            canvas.drawRect(x - half, y - half, x + half, y + half, mPaint);
        }
    }

    /** Each entry's formatted value just above it, for the entries in view. */
    private void drawValues(Canvas canvas, IDataSet<? extends Entry> set, int dataSetIndex) {
        RectF content = mViewPortHandler.getContentRect();
        IValueFormatter formatter = set.getValueFormatter();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            if (x < content.left || x > content.right) {
                continue;
            }
            String value = formatter.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
            Paint paint = text(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
            // The value always sits above the entry. MPAndroidChart draws the value of a negative
            // bar below the bar's end.
            canvas.drawText(value, x, py(e.getY()) - dp(5f), paint);
        }
    }

    /** The entry a highlight points at, or null if the data no longer holds it. */
    private Entry entryFor(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    /** A drag moves the x range in view; a tap goes to the marker or highlights the nearest entry. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        // Only one-finger drags and taps are handled here. MPAndroidChart also pinch-zooms, zooms
        // on a double tap and flings.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastX = mDownX;
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mMoved = true;
                }
                float width = mViewPortHandler.getContentRect().width();
                // MPAndroidChart asks the parent not to intercept touches while dragging. This
                // stub does not, so a scrolling parent may take the gesture.
                if (mMoved && mDragEnabled && width > 0f) {
                    computeAxes();
                    mViewLeft = mLowX - (event.getX() - mLastX) / width * mVisibleRange;
                    invalidate();
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    onTap(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onTap(float x, float y) {
        if (mHighlight != null && mMarker != null && mMarker.performClickAt(x, y)) {
            return;
        }
        if (!mHighlightPerTapEnabled) {
            return;
        }
        computeAxes();
        mHighlight = null;
        // MPAndroidChart clears the highlight when the same entry is tapped again, and ignores
        // taps farther than its max highlight distance. Here each tap highlights the nearest entry
        // at any distance.
        float best = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = px(e.getX()) - x;
                float dy = py(e.getY()) - y;
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    mHighlight = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        invalidate();
    }
}
