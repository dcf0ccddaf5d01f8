package net.jallarex.health.base;

/**
 * 服务器地址
 */
public class UrlConfig {

    /**
     * 老接口 (MobileApi) 的服务器根地址，以 "/" 结尾
     */
    public static String OLD_URL = "http://www.health-api.example/";

    /**
     * 新接口 (REST /api/...) 的服务器地址，不以 "/" 结尾
     */
    public static String BASE_URL = "http://cloud.health.example";

    /**
     * 动态血糖仪使用说明
     */
    public static String USE_INSTRU_URL = OLD_URL + "h5/useInstructions";
}
