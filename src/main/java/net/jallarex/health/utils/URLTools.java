/*
 * Splits a URL string at its question marks into the page part and a map of query parameters. Both
 * steps trim and lowercase the whole input first, so parameter names and values also come back
 * lowercased.
 */
package net.jallarex.health.utils;

import java.util.HashMap;
import java.util.Map;

public class URLTools {

    /**
     * 作用：获取网页地址
     * 应用：利用此方法，可获取网页地址，返回值为String类型
     * 参数：url 传入的网页地址
     */
    public static String UrlPage(String strURL) {
        String strPage = null;
        String[] arrSplit = null;

        strURL = strURL.trim().toLowerCase();

        arrSplit = strURL.split("[?]");
        if (strURL.length() > 0) {
            if (arrSplit.length > 0) {
                if (arrSplit[0] != null) {
                    strPage = arrSplit[0];
                }
            }
        }

        return strPage;
    }

    /**
     * 作用：获取?号后的参数
     * 应用：通过此方法，可获取一个表单(form)参数的所有请求名称和请求值
     * 参数：url 网页地址加上?号后的表单参数
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        strURL = strURL.trim().toLowerCase();

        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            // Only the piece between the first and second '?' is kept; "p?" has no such piece,
            // because split drops the trailing empty string, so it yields null.
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }


    /**
     * 作用：地址参数的转换
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;

        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                // A bare name or "x=" maps to an empty string, while an empty piece from "&&" is
                // skipped.
                if (!arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值记为空字符串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

}
