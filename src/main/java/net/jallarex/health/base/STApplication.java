/*
 * Application entry point. onCreate records the instance and reads the version name. It then sets
 * up toasts, the OkGo HTTP client, JLog, the local database, Logger and the RongIM client with its
 * custom message type and plugin. The other members are static fields and accessors that pages use
 * to share CGM data, the last location, and the health-assessment answers and score.
 */
package net.jallarex.health.base;

import android.app.Application;
import android.content.pm.PackageManager;

import com.baidu.location.BDLocation;
import com.jiongbull.jlog.JLog;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.record.entity.HealthTestEntity;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.rongim.SealAppContext;
import net.jallarex.health.rongim.message.HintItemProvider;
import net.jallarex.health.rongim.message.HintMessage;
import net.jallarex.health.rongim.plugin.PatientExtensionModule;
import net.jallarex.health.utils.ToastUtil;

/**
 * 应用入口：初始化基础库，保存全局共享的数据
 */
public class STApplication extends Application {

    private static STApplication instance;

    /**
     * 版本名，每个老接口请求都带上
     */
    public static String VERSION = "";

    /**
     * 动态血糖数据，在页面之间传递
     */
    public static Object data;

    /**
     * 健康评估的得分
     */
    public static int HEALTH_SCORE = 0;

    /**
     * 校准时是否重新取参考血糖
     */
    public static boolean refetchReferGlucose;

    private BDLocation bdLocation;
    private static HealthTestEntity healthTestEntity = new HealthTestEntity();
    private static Map<String, Object> stepScroe = new HashMap<>();

    public static STApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, VERSION becomes an empty string rather than null.
            VERSION = "";
        }
        ToastUtil.init(this);
        OkGo.getInstance().init(this);
        JLog.init(this, true);
        DbUtils.init(this);
        // Clearing first leaves exactly one AndroidLogAdapter, so each log line prints once.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 融云：连接状态监听（异地登录），自定义提示消息和聊天插件（相机、照片）
        RongIM.init(this);
        // These registrations come after RongIM.init and must stay after it.
        SealAppContext.init(this);
        RongIM.registerExtensionModule(new PatientExtensionModule());
        RongIM.registerMessageType(HintMessage.class);
        RongIM.registerMessageTemplate(new HintItemProvider());
    }

    /**
     * 最近一次定位结果，定位前为 null
     */
    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(BDLocation bdLocation) {
        // An instance field, so callers reach it through getInstance.
        this.bdLocation = bdLocation;
    }

    public static HealthTestEntity getHealthTestEntity() {
        return healthTestEntity;
    }

    public static void setHealthTestEntity(HealthTestEntity entity) {
        healthTestEntity = entity;
        // Swapping in a new assessment also resets HEALTH_SCORE, so scoring restarts at zero.
        HEALTH_SCORE = 0;
    }

    /**
     * 健康评估：选择一项后加分
     */
    public static void doRegisteAdd(int score) {
        // E.g. 0 plus 3 gives 3, and doRigisteResta(3) on going back returns it to 0.
        HEALTH_SCORE += score;
    }

    /**
     * 健康评估：返回上一步时减去这一步加的分
     */
    public static void doRigisteResta(int score) {
        HEALTH_SCORE -= score;
    }

    /**
     * 健康评估每一步的得分 (STEP1...)
     */
    public static Map<String, Object> getStepScroe() {
        // Returns the live map, so callers store and read per-step scores on the one shared
        // instance.
        return stepScroe;
    }
}
