/*
 * Constant user-facing Chinese messages for network failures, the update dialog and its buttons,
 * plus charset names, result markers, the HTTP status codes 200, 404 and 500, and SQLite error
 * texts. Charset constants hold standard names that can be passed to String and Charset lookups.
 * Everything is static final, so values are fixed at compile time and copied into any code that
 * uses them.
 */
package net.jallarex.health.config;

/**
 * APP常量配置
 */
public class TTConst {

    /** 网络请求异常 */
    public static final String EXC_URL_ADDRESS = "URL地址异常";

    /**
     * Message for a failed connection to the server, alongside the bad-address text above.
     */
    public static final String EXC_SOCKET_SERVER = "连接服务器异常";

    public static final String EXC_APP_UPDATE = "软件更新失败";

    /** HTTP请求错误信息 */

    public static final String MESSAGE_APP_ERROR = "服务器状态异常";

    /**
     * Update prompt body; MESSAGE_APP_UPDATE_TITLE heads it, and the download and later labels
     * below are its button texts.
     */
    public static final String MESSAGE_APP_UPDATE = "有新版本发布,快去下载吧";

    public static final String MESSAGE_APP_UPDATE_TITLE = "软件版本更新";

    public static final String MESSAGE_INFO_SUBMIT = "提交";

    public static final String MESSAGE_INFO_CANCEL = "取消";

    /**
     * Label for postponing an update.
     */
    public static final String MESSAGE_INFO_AFTER = "以后在说";

    public static final String MESSAGE_INFO_DOWNLOAD = "下载";

    /**
     * Generic confirm label, separate from the submit and cancel labels above.
     */
    public static final String MESSAGE_INFO_SURE = "确定";

    /**
     * 通用提示信息
     */
    // 当前无网络
    public final static String INFO_NO_NETWORK = "当前无网络";

    // GET方法执行失败
    public final static String INFO_INVOKE_GET = "GET方法执行失败";

    // SET方法执行失败
    public final static String INFO_INVOKE_SET = "SET方法执行失败";

    /** 字符集类型ISO */
    public static final String CHARSET_ISO = "ISO-8859-1";
    /** 字符集类型GBK */
    public static final String CHARSET_GBK = "GBK";
    /** 字符集类型UTF-8 */
    public static final String CHARSET_UTF = "UTF-8";
    /** 成功 */
    public static final String CHARSET_SUCCESS = "SUCCESS";
    /** 错误 */
    public static final String CHARSET_ERROR = "ERROR";

    /** 状态码-成功 */
    public static final int HTTP_STATE_OK = 200;
    /** 状态码-找不到服务器(404) */
    public static final int HTTP_STATE_NOTFOUND = 404;
    /** 状态码-服务器异常(500) */
    public static final int HTTP_STATE_ERROR = 500;

    /**
     * SQLite数据库-数据库已创建
     */
    public static final String DB_DATABASE_CREATED = "数据库已创建";
    /**
     * SQLite数据库-请先调用CreateDataBase()创建数据库!
     */
    public static final String DB_DATABASE_NOTFOUND = "请先调用CreateDataBase()创建数据库!";
    /**
     * SQLite数据库-数据库不可写入
     */
    public static final String DB_READ_ONLY = "数据库不可写入";
    /**
     * SQLite数据库-数据库未打开
     */
    public static final String DB_NOT_OPEN = "数据库未打开";
    /**
     * SQLite数据库-数据库已关闭
     */
    public static final String DB_DATABASE_CLOSED = "数据库已关闭";
    /**
     * SQLite数据库-插入数据错误,请检查语句
     */
    public static final String DB_INSERT_ERROR = "插入数据错误,请检查语句";
    /**
     * SQLite数据库-更新数据错误,请检查语句
     */
    public static final String DB_UPDATE_ERROR = "更新数据错误,请检查语句";
    /**
     * SQLite数据库-查询数据错误,请检查语句
     */
    public static final String DB_QUERY_ERROR = "查询数据错误,请检查语句";
    /**
     * SQLite数据库-删除数据错误,请检查语句
     */
    public static final String DB_DELETE_ERROR = "删除数据错误,请检查语句";
    /**
     * SQLite数据库-查询对象为空
     */
    public static final String DB_QUERYOBJECT_NULLPOINT = "查询对象不能为空";
    /**
     * SQLite数据库-查询对象存在非法字段
     */
    public static final String DB_QUERYOBJECT_NOSUCHFIELD = "查询对象不能为空";
    /**
     * SQLite数据库-表名不能为空!
     */
    public static final String DB_TABLEENAME_ERROR = "表名不能为空!";
    /**
     * SQLite数据库-数据库名称不能为空!
     */
    public static final String DB_DATABASENAME_ERROR = "数据库名称不能为空!";

}
