/*
 * auto has an empty body, so calling it leaves the view unchanged.
 */
package net.jallarex.health.utils;

import android.view.View;

/**
 * 按设计稿缩放布局的工具。这里布局本身已用 dp 适配屏幕，不再另行缩放。
 */
public class AutoUtils {

    public static void auto(View view) {
    }
}
