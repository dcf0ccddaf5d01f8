/*
 * Storage directories are built once, at class load, by appending fixed folder names to the
 * external storage root; the request address and preference keys are built by concatenation from
 * the same constants.
 */
package net.jallarex.health.config;

import android.os.Environment;

public class Config {

    // 应用SD卡路径
    public static final String APP_PATH = Environment
            .getExternalStorageDirectory().getPath() + "/net.jallarex.health";

    // error日志保存目录
    public static final String Error_PATH = Config.APP_PATH + "/error";

    // Config配置文件保存目录
    public static final String Config_PATH = Config.APP_PATH + "/Config";

    // Cache缓存文件保存目录
    public static final String Cache_PATH = Config.APP_PATH + "/Cache";

    // 数据库文件保存目录
    public static final String DB_PATH = Config.APP_PATH + "/Database";

    /** http请求路径 */

    public static final String HTTP = "http://";

    /**
     * Keep the trailing slash, since HTTP_REQUEST_URL and both notify addresses append their path
     * segments directly to it.
     */
    public static final String BASE_URL = "www.glucose-service.example/";

    // 基本URL路径
    public static final String HTTP_REQUEST_URL = HTTP + BASE_URL
            + "MobileApi";

    /** 异步通知地址 */
    public static final String NotifyURL = BASE_URL + "MobileApi/alipayNotifyUrl";

    public static final String WX_NotifyURL = BASE_URL + "Mobileapi/weixinNotifyUrl";
    /** 用户ID */
    public static final String USER_ID = "userid";

    // 手机号
    public static final String SP_KEY_PHONE = "CURRENT_USERNAME";
    // 手机号的注册密码
    public static final String SP_KEY_PASSWORD = "CURRENT_PASSWORD";

    /** 设备终端 */
    public static final String DEVICE_ANDROID = "ANDROID";

    public static final String DEVICE_TYPE = "0";
}
