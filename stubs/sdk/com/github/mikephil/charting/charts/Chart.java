/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the base of every chart, a plain View that
 * holds its data, description, legend, x axis and marker and draws them at once (no animation).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected MarkerView mMarker;
    protected Highlight mHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    private String mNoDataText = "No chart data available.";
    private float mExtraLeft;
    private float mExtraTop;
    private float mExtraRight;
    private float mExtraBottom;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows data; null shows the no-data text. */
    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Ranges and labels are worked out from the data at each draw, so this only redraws. */
    public void notifyDataSetChanged() {
        // MPAndroidChart's notifyDataSetChanged recomputes ranges and offsets but does not redraw,
        // leaving that to invalidate(). This stub redraws here instead.
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /** Highlights the first of highs; null or empty clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        // MPAndroidChart keeps and marks every highlight passed in. This stub keeps just the
        // first.
        mHighlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /** Room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    /**
     * durationMillis is ignored here. MPAndroidChart animates the drawing over that many
     * milliseconds.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** No fling in the stand-in. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f,
                    text(Color.rgb(247, 189, 51), dp(12f), Paint.Align.CENTER));
            return;
        }
        float pad = dp(8f);
        float left = dp(mExtraLeft) + pad;
        float right = getWidth() - dp(mExtraRight) - pad;
        float top = dp(mExtraTop) + pad;
        float bottom = getHeight() - dp(mExtraBottom) - pad;
        float legendHeight = mLegend.isEnabled() ? Math.max(mLegend.getTextSize(), dp(mLegend.mFormSize)) * 1.5f : 0f;
        boolean legendOnTop = mLegend.mVerticalAlignment == Legend.LegendVerticalAlignment.TOP;
        RectF content = mViewPortHandler.getContentRect();
        content.set(left, top + (legendOnTop ? legendHeight : 0f), right,
                bottom - (legendOnTop ? 0f : legendHeight));
        drawChart(canvas, content);
        if (legendHeight > 0f) {
            drawLegend(canvas, left, right, legendOnTop ? top : bottom - legendHeight, legendHeight);
        }
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            canvas.drawText(mDescription.getText(), right, bottom,
                    text(mDescription.getTextColor(), mDescription.getTextSize(), Paint.Align.RIGHT));
        }
    }

    /** Draws the data and axes into content, which the chart may shrink for its labels. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** One colour square and label per data set, in a row. */
    private void drawLegend(Canvas canvas, float left, float right, float top, float height) {
        float form = dp(mLegend.mFormSize);
        float gap = dp(4f);
        Paint paint = text(mLegend.getTextColor(), mLegend.getTextSize(), Paint.Align.LEFT);
        float width = 0f;
        // For a pie set, MPAndroidChart lists each slice with its own colour and label. This stub
        // gives one square per set.
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            width += form + gap + paint.measureText(label(set)) + 2 * gap;
        }
        // Only CENTER is honoured: RIGHT also starts at the left edge, unlike MPAndroidChart,
        // which aligns it right.
        float x = mLegend.mHorizontalAlignment == Legend.LegendHorizontalAlignment.CENTER
                ? (left + right - width) / 2f : left;
        float middle = top + height / 2f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, middle - form / 2f, x + form, middle + form / 2f, paint);
            x += form + gap;
            paint.setColor(mLegend.getTextColor());
            canvas.drawText(label(set), x, middle + paint.getTextSize() / 3f, paint);
            x += paint.measureText(label(set)) + 2 * gap;
        }
    }

    private static String label(IDataSet<? extends Entry> set) {
        return set.getLabel() != null ? set.getLabel() : "";
    }

    /** mPaint set up for text. */
    protected Paint text(int color, float size, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setTextSize(size);
        mPaint.setTextAlign(align);
        return mPaint;
    }

    protected static float dp(float dp) {
        return Utils.convertDpToPixel(dp);
    }
}
