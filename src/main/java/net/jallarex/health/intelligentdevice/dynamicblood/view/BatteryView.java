/*
 * Custom view that draws a battery indicator: the percentage text on the left, then a battery
 * outline bitmap, then a fill bar sized by mPower. At 20 or below, the text, fill colour and
 * outline bitmap all switch to the low variant. setPower stores a new level and requests a redraw.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.hyphenate.util.DensityUtil;

import net.jallarex.health.R;

public class BatteryView extends View {

    /**
     * Battery level in percent, starting at 100. setPower clamps only negative values to 0, so
     * values above 100 are stored as given.
     */
    private int mPower = 100;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Field initializers run after super(...) in either constructor, so getResources() is already
     * available here.
     */
    private Bitmap fullDrawable = BitmapFactory.decodeResource(getResources(),R.drawable.iconfont_dianliang_full);
    private Bitmap littleDrawable = BitmapFactory.decodeResource(getResources(),R.drawable.iconfont_dianliang_little);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //正常电池的大小
        int width = fullDrawable.getWidth();
        int height = fullDrawable.getHeight();

        int padding_left = DensityUtil.dip2px(getContext(), 1);
        // Fraction of the bar to fill. For example, mPower 45 gives 0.45.
        float bl = mPower / (float) 100;

        Paint mPaint = new Paint();
        if (mPower > 20) {
            mPaint.setColor(Color.parseColor("#5d5d5d"));
        } else {
            mPaint.setColor(Color.parseColor("#FF4949"));
        }
        mPaint.setStyle(Paint.Style.FILL);

        Rect bounds = new Rect();
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtil.sp2px(getContext(), 14));
        if (mPower > 20) {
            textPaint.setColor(Color.parseColor("#5d5d5d"));
        } else {
            textPaint.setColor(Color.parseColor("#FF4949"));
        }
        // The text bounds are measured on "100%", not the current text. This keeps the bitmap's x
        // position fixed whatever the number of digits. The text is then drawn at x 0, vertically
        // centred with these bounds.
        textPaint.getTextBounds("100" + "%", 0, ("100" + "%").length(), bounds);

        //画电量的文字
        canvas.drawText(mPower + "%", 0, -bounds.top + (getHeight() - bounds.height()) / 2, textPaint);

        //画电池的外框
        int top = getHeight() / 2;
        // Same threshold as the colours: 20 or below uses the low bitmap. Both bitmaps are centred
        // vertically using the full bitmap's height.
        if (mPower <= 20) {
            canvas.drawBitmap(littleDrawable, 0 + padding_left + bounds.width(), top - height / 2, mPaint);
        } else {
            canvas.drawBitmap(fullDrawable, 0 + padding_left + bounds.width(), top - height / 2, mPaint);
        }

        // A level of 0 draws only the outline, with no fill.
        if (bl != 0) {
            //画电池的电量
            int start_left = 0 + padding_left * 2 + bounds.width();
            int remain = DensityUtil.dip2px(getContext(), 3);
            // The fill starts one padding further right than the outline and is inset by one
            // padding at top and bottom. Its width is (width − padding − 3 dp) × bl. For example,
            // with a 60 px bitmap, 3 px padding and a 9 px remainder at 50%, the fill is (60 − 3 −
            // 9) × 0.5 = 24 px.
            Rect r = new Rect(start_left, top - height / 2 + padding_left, (int) (start_left + (width - padding_left - remain) * bl), top + height / 2 - padding_left);
            canvas.drawRect(r, mPaint);
        }
    }

    /**
     * Clamps negative levels to 0 and calls invalidate, so onDraw repaints with the new level.
     */
    public void setPower(int power) {
        mPower = power;
        if (mPower < 0) {
            mPower = 0;
        }
        invalidate();
    }

}
