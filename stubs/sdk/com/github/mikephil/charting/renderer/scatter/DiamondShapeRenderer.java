/*
 * Stand-in for MPAndroidChart (not served by Maven Central): a diamond mark in the set's colour, its
 * hole (if the set has a hole colour) a smaller diamond in that colour.
 */
package com.github.mikephil.charting.renderer.scatter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.data.ScatterDataSet;

public class DiamondShapeRenderer implements IShapeRenderer {

    @Override
    public void renderShape(Canvas c, ScatterDataSet dataSet, float posX, float posY, Paint paint) {
        float half = dataSet.mScatterShapeSize / 2f;
        c.drawPath(diamond(posX, posY, half), paint);
        if (dataSet.mScatterShapeHoleColor != null) {
            int color = paint.getColor();
            paint.setColor(dataSet.mScatterShapeHoleColor);
            c.drawPath(diamond(posX, posY, Math.min(half, dataSet.mScatterShapeHoleRadius)), paint);
            paint.setColor(color);
        }
    }

    private static Path diamond(float x, float y, float half) {
        Path path = new Path();
        path.moveTo(x, y - half);
        path.lineTo(x + half, y);
        path.lineTo(x, y + half);
        path.lineTo(x - half, y);
        path.close();
        return path;
    }
}
