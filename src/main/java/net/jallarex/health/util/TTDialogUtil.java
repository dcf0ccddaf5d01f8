/*
 * Shows the given text as a short-duration Toast in the given context.
 */
package net.jallarex.health.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框工具
 */
public class TTDialogUtil {

    public static void showMyToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
