/*
 * An ImageView that zooms with two fingers: a ScaleGestureDetector sees every touch, and each
 * scale step is applied to a kept matrix around the fingers' focus point.
 */
package net.jallarex.health.easemob.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的图片
 */
public class PhotoView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // On the first pinch the current image matrix is copied and the view switches to
                // MATRIX scaling, so zooming starts from how the image is drawn now and does not
                // jump.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Scale steps multiply, so two steps of factor 1.1 give 1.21; there is no lower or
                // upper limit.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the normal view handling is skipped, so a click does not
        // fire in the middle of the gesture; returning true keeps the events coming.
        if (!scaleDetector.isInProgress()) {
            super.onTouchEvent(event);
        }
        return true;
    }
}
