/*
 * Blurs a bitmap with RenderScript's intrinsic blur and falls back to FastBlur when RenderScript
 * throws. Any RenderScript context it created is released afterwards.
 */
package net.jallarex.health.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import net.jallarex.health.utils.FastBlur;

public class RSBlur {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public  static Bitmap blur(Context context, Bitmap image, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        try{
            rs = RenderScript.create(context);

            final Allocation input = Allocation.createFromBitmap(rs, image, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            // The output allocation takes the input's type, so the two match pixel for pixel.
            final Allocation output = Allocation.createTyped(rs, input.getType());
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            // A radius outside 0 < r <= 25 makes setRadius throw RSIllegalArgumentException, a
            // subclass of RSRuntimeException, so that radius also ends up in the FastBlur path.
            script.setRadius(radius);
            script.forEach(output);
            // Copying back overwrites the caller's bitmap, so on success the returned object is
            // the same one that was passed in.
            output.copyTo(image);
        } catch (android.renderscript.RSRuntimeException e) {
            //RenderScript 出错时改用 FastBlur
            image = FastBlur.doBlur(image, radius,true);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return image;
    }

}
