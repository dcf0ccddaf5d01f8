/*
 * Draws a vertical gauge: a background bitmap, a white round-capped bar rising from the bottom in
 * proportion to progress, and a black pointer with a text label at the bar's top. setValue stores
 * the label and progress, then invalidates so onDraw repaints with both.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import net.jallarex.health.R;
import net.jallarex.health.utils.DpPxUtils;
import net.jallarex.health.utils.LogUtil;

public class BmiProgress extends ProgressBar {

    private Paint paint, textPaint;
    private Paint bgPaint;
    private String value = "";

    public BmiProgress(Context context) {
        this(context, null, android.R.attr.progressBarStyle);
    }

    public BmiProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BmiProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        textPaint = new Paint();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setFilterBitmap(true);
        bgPaint.setDither(true);
    }


    /**
     * ProgressBar.setProgress clamps prog to 0..max, so the bar height stays within the gauge.
     */
    public void setValue(String value, int prog) {
        this.value = value;
        this.setProgress(prog);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.progress_bg);
        int wid = bm.getWidth();
        int hei = bm.getHeight();
        // Fraction filled, e.g. progress 50 of max 100 gives 0.5.
        float ratio = getProgress() * 1f / getMax();
        int ad = hei - 60;
        // Bar length in pixels, equal to ad times ratio; e.g. a 260-pixel bitmap leaves ad = 200,
        // so ratio 0.5 gives st = 100. The 60 pixels taken off keep a 30-pixel margin at each end.
        int st = ad - (int) (ad * (1f - ratio));
        Rect rect = new Rect();
        int startX = getPaddingLeft();
        int stopX = startX + wid;
        int startY = getPaddingBottom();
        int stopY = startY + hei;
        LogUtil.i("进度条", "startX==" + startX + " stopX=-=" + stopX + " startY==" + startY + "  stopY==" + stopY);
        rect.set(startX, startY, stopX, stopY);
        canvas.drawBitmap(bm, rect, rect, bgPaint);
        paint.setStrokeWidth(wid - 20);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#FFFFFF"));
        int xx = startX + (wid / 2);
        // Top of the bar; the line runs from here down to 30 pixels above the bitmap's bottom.
        int yy = stopY - 30 - st;
        canvas.drawLine(xx, yy, xx, stopY - 30, paint);


        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(DpPxUtils.dip2px(getContext(),1));
        paint2.setColor(Color.parseColor("#000000"));


        // The pointer starts 90 pixels right of the bar centre, with a small raised notch between
        // 120 and 220.
        Path path = new Path();
        path.moveTo(xx + 90, yy);
        path.lineTo(xx + 120, yy - 20);
        path.lineTo(xx + 120, yy);
        path.lineTo(xx + 220, yy);
        canvas.drawPath(path, paint2);
        canvas.drawLine(xx + 90, yy, xx + 250, yy, paint2);

        // Near the top of the scale, the label is drawn below the pointer line instead of above
        // it.
        if (getProgress() >= 90) {
            textPaint.setTextSize(45);
            textPaint.setColor(Color.parseColor("#333333"));
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(value, xx + 130, yy + 50, textPaint);
        } else {
            textPaint.setTextSize(45);
            textPaint.setColor(Color.parseColor("#333333"));
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(value, xx + 130, yy - 20, textPaint);
        }
    }
}
