/*
 * Wraps Android's Log so every level writes under one fixed tag, splitting long text into chunks
 * of at most 4000 characters. The five level methods forward to show only when the constant
 * LOG_OPEN is true; while it is false they do nothing. A direct call to show logs whatever the
 * switch says.
 */
package net.jallarex.health.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
	//总开关
	public static final boolean LOG_OPEN = false;
	/**
	 * Level codes passed to show that pick which Log method writes each chunk; any other code
	 * writes nothing.
	 */
	private static final int LOG_I = 1;
	private static final int LOG_D = 2;
	private static final int LOG_E = 3;
	private static final int LOG_W = 4;
	private static final int LOG_WTF = 5;
    
    
    /**
     * 写Info级别日志，支持长log写入
     * @param str 日志内容
     */
    public static void i(String str) {
		if(LOG_OPEN) {//开关
			show(str, LOG_I);
		}
    }
    /**
     * 写Debug级别日志，支持长log写入
     * @param str 日志内容
     */
    public static void d(String str) {
		if(LOG_OPEN) {//开关
			show(str, LOG_D);
		}
    }
    /**
     * 写Error级别日志，支持长log写入
     * @param str 日志内容
     */
    public static void e(String str) {
		if(LOG_OPEN) {//开关
			show(str, LOG_E);
		}
    }
    /**
     * 写Warn级别日志，支持长log写入
     * @param str 日志内容
     */
    public static void w(String str) {
		if(LOG_OPEN) {//开关
			show(str, LOG_W);
		}
    }
    /**
     * 写WTF级别日志，支持长log写入
     * @param str 日志内容
     */
    public static void wtf(String str) {
		if(LOG_OPEN) {//开关
			show(str, LOG_WTF);
		}
    }
    public static void show(String str,int logType) {
    	try {
    		// Because the text is trimmed first, a blank string has length 0, the loop never runs
    		// and nothing is logged. A null str throws here and goes to the catch block.
    		str = str.trim();
    		int index = 0;
    		int maxLength = 4000;
    		String sub;
    		while (index < str.length()) {
    			// For example, 9000 characters are written as slices 0–4000, 4000–8000 and
    			// 8000–9000; the last slice is whatever remains.
    			if (str.length() <= index + maxLength) {
    				sub = str.substring(index);
    			} else {
    				sub = str.substring(index, index + maxLength);
    			}
    			index += maxLength;
    			switch (logType) {
    				case LOG_I:
        				Log.i("apptag", sub);
    					break;
    				case LOG_D:
    					Log.d("apptag", sub);
    					break;
    				case LOG_E:
    					Log.e("apptag", sub);
    					break;
    				case LOG_W:
    					Log.w("apptag", sub);
    					break;
    				case LOG_WTF:
    					Log.wtf("apptag", sub);
    					break;
    				default:
    					break;
    			}
    		}
    	}catch (Exception e) {
			// The fallback writes the whole string at the same level in one call, without
			// chunking.
			switch (logType) {
				case LOG_I:
					Log.i("apptag", str);
					break;
				case LOG_D:
					Log.d("apptag", str);
					break;
				case LOG_E:
					Log.e("apptag", str);
					break;
				case LOG_W:
					Log.w("apptag", str);
					break;
				case LOG_WTF:
					Log.wtf("apptag", str);
					break;
				default:
					break;
			}
		}
    }
}
