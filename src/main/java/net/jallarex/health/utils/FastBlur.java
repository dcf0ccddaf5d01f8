/*
 * Blurs a bitmap in Java, working on an int array of its ARGB pixels. A box blur runs across rows,
 * then down columns, and this pair is repeated three times before the result is written back.
 * doBlur owns the two buffers and alternates them, and boxBlur reads one array and writes the
 * other.
 */
package net.jallarex.health.utils;

import android.graphics.Bitmap;

/**
 * 不用 RenderScript 的模糊：横竖两遍盒式模糊，重复三次近似高斯模糊
 */
public class FastBlur {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The input is changed in place only when reuse is allowed and it is mutable. Otherwise a
        // mutable ARGB_8888 copy is blurred and the input is left as it was.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs pix into tmp by rows, then tmp back into pix by columns, so after the
        // loop the result is in pix.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is cut off at the edges and n counts only the pixels inside it: with
                // r=2, i=0 averages 3 pixels. The window is summed anew for each pixel, so the
                // cost grows with r.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel, alpha included, becomes the integer mean of its window.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
