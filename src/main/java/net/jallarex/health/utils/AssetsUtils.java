/*
 * Reads a whole asset file into a string through ConvertUtils, logging the file name; any
 * exception is logged and yields an empty string.
 */
package net.jallarex.health.utils;

import android.content.Context;

import java.io.InputStream;

import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.LogUtils;

public class AssetsUtils {
    /**
     * 获取assets数据以字符串的格式
     *
     * @param fileName 文件名称
     * @return 字符串结果
     */
    public static String readText(final Context context, final String fileName) {
        LogUtils.debug("read assets file as text: " + fileName);
        try {
            InputStream stream = context.getAssets().open(fileName);
            return ConvertUtils.toString(stream);
        } catch (Exception ex) {
            LogUtils.error(ex);
        }
        // Callers cannot tell a failed read from an empty file.
        return "";
    }
}
