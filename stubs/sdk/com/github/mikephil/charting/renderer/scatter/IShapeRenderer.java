/*
 * Stand-in for MPAndroidChart (not served by Maven Central): draws one scatter mark.
 */
package com.github.mikephil.charting.renderer.scatter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.ScatterDataSet;

public interface IShapeRenderer {

    /** Draws the mark centred on (posX, posY); paint holds the set's colour. */
    void renderShape(Canvas c, ScatterDataSet dataSet, float posX, float posY, Paint paint);
}
