/*
 * A Glide bitmap transformation that crops the largest centred square from the image and paints it
 * as a circle on a new bitmap. Glide calls transform with the loaded bitmap and uses getId to tell
 * this transformation apart in its cache keys.
 */
package net.jallarex.health.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A Glide transformation that cuts the image to a circle: the largest centred square, drawn round.
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The square's side is the shorter edge: for 300x200 it is 200, and the crop starts at
        // x=50, y=0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap square = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
                (toTransform.getHeight() - size) / 2, size, size);
        // A pooled bitmap of the right size is reused when one exists, otherwise a new one is
        // allocated. ARGB_8888 keeps alpha, so the corners outside the circle can stay
        // transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The shader fills the circle of radius size/2 centred in the bitmap. outWidth and
        // outHeight are not used, so the output is always size by size.
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
