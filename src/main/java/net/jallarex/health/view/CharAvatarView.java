/*
 * Draws the image when one is set. Otherwise, when text is set, it draws a blue circle filling the
 * shorter side with the first character of the text centred in white. With neither set, drawing
 * falls back to the plain image view.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 头像：有图片时显示图片；设置了文字时在圆形底色上显示文字的第一个字
 */
public class CharAvatarView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public CharAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        this.text = text;
        // Clears the image so onDraw takes the text path. Setting an image later makes that image
        // win again.
        setImageDrawable(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null || TextUtils.isEmpty(text)) {
            super.onDraw(canvas);
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.parseColor("#40A5F3"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(Color.WHITE);
        // The text size equals the circle radius, so one character fills about half the circle's
        // height.
        paint.setTextSize(r);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of (ascent + descent) from the centre puts the glyph's vertical middle
        // on the circle centre.
        canvas.drawText(text.substring(0, 1), getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
