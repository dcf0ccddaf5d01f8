/*
 * Stand-in for MPAndroidChart (not served by Maven Central): draws the set's scatter image centred on
 * the point.
 */
package com.github.mikephil.charting.renderer.scatter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.ScatterDataSet;

public class ImageScatterShapeRenderer implements IShapeRenderer {

    @Override
    public void renderShape(Canvas c, ScatterDataSet dataSet, float posX, float posY, Paint paint) {
        Bitmap image = dataSet.mScatterImage;
        if (image != null) {
            c.drawBitmap(image, posX - image.getWidth() / 2f, posY - image.getHeight() / 2f, null);
        }
    }
}
