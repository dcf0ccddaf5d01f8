/*
 * Stand-in for MPAndroidChart (not served by Maven Central): entries drawn as separate marks: a built-in
 * shape with an optional coloured hole, or what a shape renderer draws (the app's diamond or image).
 */
package com.github.mikephil.charting.data;

import android.graphics.Bitmap;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> {

    // Read by the charts and shape renderers when they draw.
    public ScatterChart.ScatterShape mScatterShape = ScatterChart.ScatterShape.SQUARE;
    public IShapeRenderer mShapeRenderer;
    /** Side of the mark, in pixels. */
    public float mScatterShapeSize = 15f;
    /** Hole colour, or null for no hole. */
    public Integer mScatterShapeHoleColor;
    /** Half the hole's side, in pixels. */
    public float mScatterShapeHoleRadius;
    public Bitmap mScatterImage;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        mScatterShape = shape;
        mShapeRenderer = null;
    }

    public void setShapeRenderer(IShapeRenderer renderer) {
        mShapeRenderer = renderer;
    }

    public void setScatterShapeSize(float size) {
        mScatterShapeSize = size;
    }

    public void setScatterShapeHoleColor(int color) {
        mScatterShapeHoleColor = color;
    }

    /** Radius in dp. */
    public void setScatterShapeHoleRadius(float radius) {
        mScatterShapeHoleRadius = Utils.convertDpToPixel(radius);
    }

    /** The picture ImageScatterShapeRenderer draws. */
    public void setScatterImage(Bitmap image) {
        mScatterImage = image;
    }
}
