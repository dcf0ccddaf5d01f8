/*
 * Builds and sends every request this app makes to its health back end, over one Retrofit service
 * created once for the whole process. Each public method follows the same path: it collects
 * request fields into maps, wraps them with an API method name in a RequestUrlBean-family object,
 * turns that into JSON with Gson, and puts the JSON under the single key param. The matching
 * STService call returns an Observable, which toSubscribe runs on the io scheduler and delivers to
 * the caller's Observer on the Android main thread. The static DEVICE_TOKEN, ACCOUNT and URL
 * fields are shared by all callers, and BASE_URL is read only once, when the singleton is first
 * built. Three device-upload methods add a bounded retry with fixed delays through retryWhen and
 * flattenRetry.
 */
package net.jallarex.health.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.base.UrlConfig;
import net.jallarex.health.http.model.ActivityBean;
import net.jallarex.health.http.model.BindDoctorBean;
import net.jallarex.health.http.model.HosiptalBean;
import net.jallarex.health.http.model.MedicalDataBean;
import net.jallarex.health.http.model.MyOrderBean;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.http.model.PayResultBean;
import net.jallarex.health.http.model.ReportListBean;
import net.jallarex.health.http.model.RequestUrlBean;
import net.jallarex.health.http.model.RequestUrlBean2;
import net.jallarex.health.http.model.RequestUrlBean3;
import net.jallarex.health.http.model.RequestUrlBean4;
import net.jallarex.health.http.model.ServerStarBean;
import net.jallarex.health.http.model.UserListBean;
import net.jallarex.health.http.model.WikiListBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamDrugEntity;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamFoodEntity;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamReferGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamSportEntity;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamWearBean;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.medicalrecord.domain.GetIllnessPicBean;
import net.jallarex.health.medicalrecord.domain.GetMedicInfo;
import net.jallarex.health.medicalrecord.domain.GetillnessInfo1Bean;
import net.jallarex.health.medicalrecord.domain.UPuserInfoBean;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.record.entity.AllMedicBean;
import net.jallarex.health.record.entity.HealthTestEntity;
import net.jallarex.health.record.entity.MonthCommonBean;
import net.jallarex.health.record.entity.MonthNote;
import net.jallarex.health.record.entity.RandomSugerBean;
import net.jallarex.health.server.entity.QuickBean;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.wiki.bean.DrugEntity;
import net.jallarex.health.wiki.bean.DrugImgEntity;
import net.jallarex.health.wiki.bean.WikiTypeBean;

import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class STClient {
    /**
     * Push token sent as DEVICESTOKEN by oauthlogin and register; it is read at call time, so it
     * must be assigned before those calls. Gson's default settings drop null map values, so while
     * it is null the key is left out of the JSON.
     */
    public static String DEVICE_TOKEN;
    /**
     * Retrofit proxy for STService, created once in getClient from the constructor; every request
     * method calls through it directly without a null check.
     */
    private STService service;
    /**
     * Shared account value used by several methods (activity, news, wiki, doctor, hospital and
     * medical-record calls) in place of UserInfo's stored account, so it must be set before those
     * calls or the ACCOUNT entry is omitted as null.
     */
    public static String ACCOUNT;
    /**
     * Server root; starts as UrlConfig.OLD_URL and is changed only by setURL.
     */
    public static String ST_URL = UrlConfig.OLD_URL;
    /**
     * Base URL handed to Retrofit in getClient. It starts equal to ST_URL, without the MobileApi/
     * suffix that setURL appends, and later changes have no effect once the singleton exists.
     */
    public static String BASE_URL = ST_URL;

    /**
     * 服务器地址
     *
     * @param urlType 类型
     *                       0、2：正式服务器地址
     *                       1：测试服务器地址
     */
    @Deprecated
    public static void setURL(int urlType) {
        // Only the switch picks the root; the suffix is added afterwards for every urlType,
        // including unknown values.
        switch (urlType) {
            case 0:
                ST_URL = "http://www.health-api.example/";
                break;
            case 1:
                ST_URL = "http://www.health-api.example/api_test/";
                break;
            case 2:
                ST_URL = "http://www.health-main.example/";
                break;
            // Case 3 and any value outside 0 to 3 keep the current ST_URL, so the call only
            // rebuilds BASE_URL from it (for example ST_URL stays OLD_URL and BASE_URL becomes
            // OLD_URL plus MobileApi/).
            case 3:
                break;
        }
        // For this to reach the network layer it must run before the first getInstance, because
        // getClient copies BASE_URL into Retrofit exactly once.
        BASE_URL = ST_URL + "MobileApi/";
        Logger.d(urlType + "setURL执行：" + ST_URL);
    }

    /**
     * Builds the Retrofit service eagerly so the service field is ready before any request method
     * runs; the return value is ignored because getClient also stores it.
     */
    private STClient() {
        getClient();
    }

    /**
     * Creates the OkHttp client, Gson and Retrofit service on the first call and returns the
     * cached service afterwards; the null check makes repeat calls cheap.
     */
    private STService getClient() {
        if (service == null) {
            // One CookieManager that accepts every cookie lives inside the single OkHttpClient, so
            // cookies set by one response are sent back with later requests for the life of the
            // process.
            CookieManager manager = new CookieManager();
            manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            // Retries on connection failure and waits at most 15 seconds to connect; read and
            // write timeouts are left at OkHttp's defaults.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .cookieJar(new JavaNetCookieJar(manager))
                    .connectTimeout(15, TimeUnit.SECONDS);
            // Lenient Gson lets the converter parse server replies that are not strict JSON
            // instead of failing the call.
            Gson gson = new GsonBuilder().setLenient().create();
            // The Gson converter maps replies into the bean type each STService method declares,
            // and the RxJava2 adapter is what lets those methods return Observables for
            // toSubscribe.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Retrofit generates the implementation of STService here; the proxy is the only
            // object the request methods talk to.
            service = retrofit.create(STService.class);
        }
        return service;
    }

    /**
     * Holder class: the JVM runs its static initializer once, on the first getInstance, which
     * builds the client lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final STClient INSTANCE = new STClient();
    }

    //获取单例
    public static STClient getInstance() {
        // Always returns the same instance; the first call triggers the network setup in the
        // constructor.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 上传图片
     *
     * @param face 图片
     */
    public void uploadPic(Context context, String face, Observer observer) {
        // LinkedHashMap keeps insertion order, so the keys appear in the JSON in the order they
        // are put; methods that use HashMap give no such order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("DEVICE", "0");
        map.put("TYPE", "1");
        map.put("FACE", face);
        map.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());

        // The five-argument constructor takes the API method name first and the flat field map
        // second; the remaining table and name-list slots are unused here.
        RequestUrlBean requestBean = new RequestUrlBean("uploadPicIos", map, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> params = new HashMap<>();
        params.put("param", jsonStr);
        Logger.i("上传图片:" + jsonStr);
        // uploadPic and uploadPicPath share the same service method and API name and differ only
        // in the TYPE value, 1 here and 3 there.
        toSubscribe(service.uploadPic(params), observer);
    }

    /**
     * 上传图片
     */
    public void uploadPicPath(Context context, String face, Observer<ResultEntity> observer) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("DEVICE", "0");
        // TYPE 3 is the only difference from uploadPic; the observer is typed to ResultEntity here
        // instead of a raw Observer.
        map.put("TYPE", "3");
        map.put("FACE", face);
        map.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        RequestUrlBean requestBean = new RequestUrlBean("uploadPicIos", map, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> params = new HashMap<>();
        params.put("param", jsonStr);
        Logger.i("上传图片:" + jsonStr);
        toSubscribe(service.uploadPic(params), observer);
    }

    /**
     * 第三方登录
     */
    public void oauthlogin(String uid, String name, String face, String sex, String accountType, Observer observer) {
        // Every argument is put as given; Gson's default settings leave a null value's key out of
        // the JSON rather than sending null.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("UID", uid);
        params.put("USERNAME", name);
        params.put("FACE", face);
        params.put("SEX", sex);
        params.put("ACCOUNTTYPE", accountType);
        params.put("TYPE", "1");  //手机类型 2：ios  1：安卓  默认安卓
        params.put("DEVICE", "0");//设备类型 0：手机 1：TV  默认手机
        // Reads the static token at call time, so a login before the token is assigned sends no
        // DEVICESTOKEN key.
        params.put("DEVICESTOKEN", DEVICE_TOKEN);//推送码

        // The JSON request is logged in full before sending.
        RequestUrlBean requestBean = new RequestUrlBean("oauthlogin", params, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.e("第三方登陆:" + jsonStr);
        toSubscribe(service.oauthlogin(map), observer);
    }

    /**
     * 第三方绑定手机
     */
    public void oauthloginbindphone(String account, String phone, String code, Observer observer) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("ACCOUNT", account);
        params.put("PHONE", phone);
        params.put("PASSWORD", code);//验证码
        params.put("DEVICE", "0");
        RequestUrlBean requestBean = new RequestUrlBean("oauthloginbindphone", params, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("第三方绑定手机请求");
        toSubscribe(service.oauthloginbindphone(map), observer);
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(Context content, String name, String birth, String sex, String height,
                             String weight, String waist, String bmi, String highest, String lowest,
                             String heart, int type, String years, ArrayList<String> treat,
                             Observer observer) {
        // The top-level map carries only DEVICE; the user data travels in the nested body passed
        // to RequestUrlBean3.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("DEVICE", "0");
        //node 1
        List<Map<String, Object>> userBaseList = new ArrayList<>();
        // Body shape: two named tables, USER_BASE and PATIENT, each a list holding exactly one row
        // map.
        Map<String, List<Map<String, Object>>> body = new HashMap<>();
        Map<String, Object> listItem = new HashMap<>();
        listItem.put("ACCOUNT", UserInfo.getInstance(content).getACCOUNT());
        listItem.put("USERNAME", name);
        listItem.put("BIRTHDAY", birth);
        userBaseList.add(listItem);
        body.put("USER_BASE", userBaseList);
        //node 2
        List<Map<String, Object>> patientList = new ArrayList<>();
        Map<String, Object> patientItem = new HashMap<>();
        patientItem.put("HEIGHT", height);
        patientItem.put("WEIGHT", weight);
        patientItem.put("WAISTLINE", waist);
        patientItem.put("BMI", bmi);
        patientItem.put("HIGHESTHYPERTENSION", highest);
        patientItem.put("LOWESTHYPERTENSION", lowest);
        patientItem.put("HEARTRATE", heart);
        // type is an int, so DIABETESTYPE is written as a JSON number while the other patient
        // fields stay strings.
        patientItem.put("DIABETESTYPE", type);
        patientItem.put("SEX", sex);
        patientItem.put("ILLYEARS", years);
        // The treatment list is serialized as a JSON array of strings; an empty list gives an
        // empty array.
        patientItem.put("TREATTYPE", treat);
        patientList.add(patientItem);
        body.put("PATIENT", patientList);

        // RequestUrlBean3 is used because its body slot takes the table-to-rows map built above.
        RequestUrlBean3 requestBean = new RequestUrlBean3("saveUserInfo", params, body, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("保存用户信息:" + jsonStr);
        toSubscribe(service.saveUserInfo(map), observer);
    }

    public void register(String phone, String code, int type, String inviteCode, String inviteType,
                         String checkCode, Observer observer) {
        // Unlike most methods, the flat-field slot is null and all data goes in the nested
        // USER_BASE table.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> baseInfo = new LinkedHashMap<>();
        baseInfo.put("PHONE", phone);
        baseInfo.put("PASSWORD", code);
        baseInfo.put("TYPE", type);
        baseInfo.put("INVITE_CODE", inviteCode);//邀请码
        baseInfo.put("INVITE_TYPE", inviteType);//邀请类型
        baseInfo.put("DEVICE", "0");
        baseInfo.put("DEVICESTOKEN", DEVICE_TOKEN);
        baseInfo.put("ISIPTV", "0");
        baseInfo.put("CHECKCODE", checkCode);
        List<Map<String, Object>> userbase = new ArrayList<>();
        userbase.add(baseInfo);
        // USER_BASE is a one-element list holding the registration row.
        params.put("USER_BASE", userbase);
        // Argument order matters: null flat fields, then the table map in the third slot.
        RequestUrlBean requestBean = new RequestUrlBean("register", null, params, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> body = new HashMap<>();
        body.put("param", jsonStr);
        Logger.i("注册请求");
        toSubscribe(service.register(body), observer);
    }

    /**
     * 获取广告图片
     *
     * @param id   广告类型ID，1：开屏广告
     * @param type 活动ID
     */
    public void getAds(String id, String type, STSubScriber scriber) {
        // The start-screen ad and other ads share one request body and differ only in which
        // service method parses the reply.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("TYPEID", id);
        body.put("ACTIVITYID", type);
        body.put("DEVICE", "0");
        RequestUrlBean requestBean = new RequestUrlBean("getAds", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("广告请求:" + params);
        // id must be non-null; "1" in any letter case selects getAdsStart, every other value
        // getAds.
        if (id.equalsIgnoreCase("1"))
            toSubscribe(service.getAdsStart(map), scriber);
        else
            toSubscribe(service.getAds(map), scriber);
    }

    /**
     * 血糖明星榜
     *
     * @param pageSize 页面大小
     * @param page     页码
     */
    public void getBloodStarList(Context context, int page, int pageSize, Observer<ServerStarBean> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        // Page numbers are sent as strings through concatenation, e.g. page 2 becomes "2", unlike
        // methods that put the int directly and so send a JSON number.
        body.put("PAGE", page + "");
        body.put("PAGESIZE", pageSize + "");
        RequestUrlBean requestBean = new RequestUrlBean("getBloodStarList", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("控糖明星榜请求:" + params);
        toSubscribe(service.getBloodStarList(map), observer);
    }

    /**
     * 获取活动列表
     */
    public void getActivityList(String method, String scencId, String KeyWords, int page, int pageSize,
                                Observer<ActivityBean> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        // Uses the static ACCOUNT rather than UserInfo, so it depends on that field being set
        // beforehand.
        body.put("ACCOUNT", ACCOUNT);
        body.put("DEVICE", "0");
        body.put("PAGE", page + "");
        body.put("PAGESIZE", pageSize + "");
        // String concatenation turns a null keyword into the four-character text "null" rather
        // than omitting the key; the same holds for TYPE and SCENEID below.
        body.put("KEYWORDS", KeyWords + "");
        body.put("TYPE", method + "");
        body.put("SCENEID", scencId + "");
        RequestUrlBean requestBean = new RequestUrlBean("getActivityList", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("活动请求:" + params);
        toSubscribe(service.getActivityList(map), observer);
    }

    /**
     * 获取最新资讯列表
     */
    public void getNewsListNewest(int number, Observer<NewsListBean> observer) {
        // Asks for the newest number items; number is sent as a string.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", ACCOUNT);
        body.put("DEVICE", "0");
        body.put("NUMBER", number + "");
        RequestUrlBean requestBean = new RequestUrlBean("getNewsListNewest", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("最新资讯列表请求:" + params);
        toSubscribe(service.getNewsListNewest(map), observer);
    }

    /**
     * 获取百科列表
     */
    public void getBaikeList(int page, Observer<WikiListBean> observer) {
        // Page is sent as a string and TYPE is fixed at "1" for this list.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", ACCOUNT);
        body.put("DEVICE", "0");
        body.put("PAGE", page + "");
        body.put("TYPE", "1");
        RequestUrlBean requestBean = new RequestUrlBean("getBaikeList", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("最新资讯列表请求:" + params);
        toSubscribe(service.getBaiKeList(map), observer);
    }

    /**
     * 获取用户订单
     */
    public void getMyActivity(Context context, String type, int page, Observer<MyOrderBean> observer) {
        // Orders come from getMyActivity with TYPE fixed to "2"; the caller's type travels as
        // SIGN.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("PAGE", page + "");
        body.put("TYPE", "2");
        body.put("SIGN", type + "");
        // PAGESIZE is the integer 10, so it goes out as a JSON number while PAGE is a string.
        body.put("PAGESIZE", 10);
        RequestUrlBean requestBean = new RequestUrlBean("getMyActivity", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取我的订单请求:" + params);
        toSubscribe(service.getMyActivity(map), observer);
    }

    /**
     * 获取医风采文章
     */
    public void getDoctoxrStyle(String id, String page, Observer observer) {
        // Sends the caller's id as TYPE and page as given, with the static ACCOUNT.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", ACCOUNT);
        body.put("DEVICE", "0");
        body.put("TYPE", id);
        body.put("PAGE", page);
        // The API name is getBaikeList, while the reply is parsed by the getDoctorStyle service
        // method.
        RequestUrlBean requestBean = new RequestUrlBean("getBaikeList", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("医风采请求:" + params);
        toSubscribe(service.getDoctorStyle(map), observer);
    }

    /**
     * 获取名医文章
     *
     * @param type    类型ID，374：医风采，其它：名医文章
     * @param page    页码
     * @param keyword 省份
     */
    public void getNewsList(Context context, String type, int page, int pageSize, String keyword, String scencId, Observer observer) {
        // PAGE and PAGESIZE are put as ints and so serialize as JSON numbers; keyword goes out as
        // PROVINCE and scencId as VIDEO.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("TYPEID", type);
        body.put("PAGE", page);
        body.put("PAGESIZE", pageSize);
        body.put("PROVINCE", keyword);
        body.put("VIDEO", scencId);
        RequestUrlBean requestBean = new RequestUrlBean("getNewsList", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        // The "374" check only changes the log text; the request and service method are the same
        // for every type.
        if ("374".equals(type)) {
            Logger.i("获取医风采:" + params);
        } else {
            Logger.i("获取名医文章:" + params);
        }
        toSubscribe(service.getNewsList(map), observer);
    }

    /**
     * * 查询百科
     *
     * @param page     页码
     * @param keywords 搜索的关键字
     */
    public void queryBaike(Context context, int page, int pageSize, String keywords, Observer observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        // Page and page size are sent as JSON numbers.
        body.put("PAGE", page);
        body.put("PAGESIZE", pageSize);
        body.put("KEYWORDS", keywords);
        RequestUrlBean requestBean = new RequestUrlBean("queryBaike", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("查询百科请求:" + params);
        toSubscribe(service.queryBaike(map), observer);
    }

    /**
     * 获取我的收藏列表
     *
     * @param type 0：文章  2：视频  3：医生
     */
    public void getCollection(String acc, String type, Observer observer) {
        // Takes the account as an argument instead of reading UserInfo or the static field.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", acc);
        body.put("DEVICE", "0");
        body.put("TYPE", type);
        // The fourth constructor argument is the name list {tVAL, RETMSG}.
        RequestUrlBean requestBean = new RequestUrlBean("getMyCollectList", body, null, new String[]{"tVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("我的收藏:" + params);

        // One request body, three reply types: "0" articles, "2" videos, "3" doctors. For any
        // other type, or "1", nothing is subscribed and the observer gets no callback; a null type
        // throws a NullPointerException.
        if (type.equals("0"))
            toSubscribe(service.getCollectionArtical(map), observer);
        else if (type.equals("2"))
            toSubscribe(service.getCollectionVideo(map), observer);
        else if (type.equals("3"))
            toSubscribe(service.getCollectionDoctor(map), observer);
    }

    /**
     * 保存血糖值
     *
     * @param counts     检测数值
     * @param type       时段
     * @param date       检测时间
     * @param isAbnormal 是否异常
     * @param remark     备注
     */

    public void saveBloodValue(Context context, String counts, String type, String date, String isAbnormal, String remark, Observer observer) {
        // HashMap here, so key order in the JSON is not fixed; DEVICE is the only flat field.
        Map<String, Object> body = new HashMap<>();
        body.put("DEVICE", "0");
        List<Map<String, Object>> listBlood = new ArrayList<>();
        Map<String, Object> listBloodItem = new HashMap<>();
        listBloodItem.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        listBloodItem.put("COUNTS", counts);
        listBloodItem.put("TYPE", type);//餐前餐后（1：餐前  2：餐后）
        listBloodItem.put("DATE", date);//客户端提交时间
        // These keys are explicitly null; with Gson's default settings they are dropped from the
        // JSON, so only the non-null row fields are actually sent.
        listBloodItem.put("DIETSITUATION", null);
        listBloodItem.put("DIETPIC", null);
        listBloodItem.put("MEDICATIONSITUATION", null);
        listBloodItem.put("MEDICATIONPIC", null);
        listBloodItem.put("HIGHESTHYPERTENSION", null);
        listBloodItem.put("LOWESTHYPERTENSION", null);
        listBloodItem.put("HEARTRATE", null);
        listBloodItem.put("WEIGHT", null);
        //是否异常 0：正常 1：偏高 2：偏低
        listBloodItem.put("ISABNORMAL", isAbnormal);
        listBloodItem.put("REMARK", remark);
        listBlood.add(listBloodItem);
        Map<String, Object> bloodTest = new HashMap<>();
        bloodTest.put("BLOOD_TEST", listBlood);
        // The row goes under BLOOD_TEST as a one-element list in the third slot, with the name
        // list {RETVAL, RETMSG} in the fourth.
        RequestUrlBean requestBean = new RequestUrlBean("saveBloodValue", body, bloodTest, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("保存血糖值请求:" + params);
        toSubscribe(service.saveBloodValue(map), observer);
    }

    /**
     * 获取某天血糖数值
     */
    public void getDayBlood(String acc, String date, Observer observer) {
        // Account comes from the argument; the date string is passed through unformatted.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", acc);
        body.put("DEVICE", "0");
        body.put("DATE", date);
        RequestUrlBean requestBean = new RequestUrlBean("getBloodValueByDay", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("某天血糖:" + params);
        toSubscribe(service.getDayBlood(map), observer);
    }

    /**
     * 获取月血糖数值
     *
     * @param year  年
     * @param month 月
     */
    public void getBloodlList(Context context, String year, String month, Observer observer) {
        // Requests getBloodValueByMonthNew with the given year and month, both as strings.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("YEAR", year);
        body.put("MONTH", month);
        RequestUrlBean requestBean = new RequestUrlBean("getBloodValueByMonthNew", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取月血糖数据:" + params);
        // The reply is parsed by the getBloodAbnormalList service method, not
        // getBloodValueByMonthNew.
        toSubscribe(service.getBloodAbnormalList(map), observer);
    }

    /**
     * 获取某天的监测记录
     *
     * @param date 日期
     */
    public void getBloodValueByDayNew(Context context, String date, Observer observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("DATE", date);
        RequestUrlBean requestBean = new RequestUrlBean("getBloodValueByDayNew", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取某天的监测记录:" + params);
        // One day's records for the stored account, using the day API's newer variant.
        toSubscribe(service.getBloodValueByDayNew(map), observer);
    }

    /**
     * 获取血糖异常月列表
     *
     * @param year  年
     * @param month 月
     */
    public void getBloodAbnormalList(Context context, String year, String month, Observer<MonthNote> observer) {
        // Month is sent as given, so leading zeros depend on the caller.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("YEAR", year);
        body.put("MONTH", month);
        RequestUrlBean requestBean = new RequestUrlBean("getBloodAbnormalList", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取月血糖监测数据:" + params);
        // The reply is parsed by the getBloodList service method, not by one named after the API.
        toSubscribe(service.getBloodList(map), observer);
    }

    /**
     * 获取月饮食列表
     *
     * @param year  年
     * @param month 月
     */
    public void getBloodDiet(Context context, String year, String month, Observer<MonthCommonBean> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("YEAR", year);
        body.put("MONTH", month);
        // Same API name as the month version; only the key pair differs, YEAR and MONTH there
        // versus BEGINDATE and ENDDATE.
        RequestUrlBean requestBean = new RequestUrlBean("getBloodDiet", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取月饮食数据:" + params);
        toSubscribe(service.getBloodDiet(map), observer);
    }

    /**
     * 获取饮食列表
     *
     * @param beginDate 开始时间
     * @param endDate   终止时间
     */
    public void getBloodDietTime(Context context, String beginDate, String endDate, Observer<SamFoodEntity> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("BEGINDATE", beginDate);
        body.put("ENDDATE", endDate);
        // The date-range form reuses getBloodDiet but goes through getBloodDietT so the reply
        // parses into SamFoodEntity.
        RequestUrlBean requestBean = new RequestUrlBean("getBloodDiet", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取饮食数据:" + params);
        toSubscribe(service.getBloodDietT(map), observer);
    }

    /**
     * 获取月运动列表
     *
     * @param year  年
     * @param month 月
     */
    public void getBloodMotion(Context context, String year, String month, Observer<MonthCommonBean> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("YEAR", year);
        body.put("MONTH", month);
        // Month form of the exercise query; the range form below uses the same API name with date
        // keys.
        RequestUrlBean requestBean = new RequestUrlBean("getBloodMotion", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取月运动数据:" + params);
        toSubscribe(service.getBloodMotion(map), observer);
    }

    /**
     * 根据时间获取运动
     *
     * @param beginDate 开始时间
     * @param endDate   终止时间
     */
    public void getBloodMotionTime(Context context, String beginDate, String endDate, Observer<SamSportEntity> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("BEGINDATE", beginDate);
        body.put("ENDDATE", endDate);
        // Date-range form; getBloodMotionTime parses the reply into SamSportEntity.
        RequestUrlBean requestBean = new RequestUrlBean("getBloodMotion", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取运动数据:" + params);
        toSubscribe(service.getBloodMotionTime(map), observer);
    }

    /**
     * 获取月用药列表
     *
     * @param year  年
     * @param month 月
     */
    public void getBloodMedication(Context context, String year, String month, String type, Observer<MonthCommonBean> observer) {
        // Month-based medication query; a null type is dropped from the JSON by Gson's default
        // settings.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("YEAR", year);
        body.put("MONTH", month);
        body.put("TYPE", type);//TYPE： 1：口服药  2：胰岛素  空提交：全部
        RequestUrlBean requestBean = new RequestUrlBean("getBloodMedication", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取月用药数据:" + params);
        toSubscribe(service.getBloodMedication(map), observer);
    }

    /**
     * 获取用药列表
     *
     * @param beginDate 开始
     * @param endDate   结束
     */
    public void getBloodMedicationT(Context context, String beginDate, String endDate, String type, Observer<SamDrugEntity> observer) {
        // Range form of getBloodMedication; the reply is parsed into SamDrugEntity.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("BEGINDATE", beginDate);//开始时间
        body.put("ENDDATE", endDate);//结束时间
        body.put("TYPE", type);//TYPE： 1：口服药  2：胰岛素  空提交：全部
        RequestUrlBean requestBean = new RequestUrlBean("getBloodMedication", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取用药数据:" + params);
        toSubscribe(service.getBloodMedicationT(map), observer);
    }

    /**
     * 保存饮食记录
     *
     * @param dietType     饮食类型 1：早餐   2：中餐   3：晚餐   4：加餐   5：饮水
     * @param dietSituatio 饮食情况描述
     * @param dietPics     饮食图片
     * @param id           饮食记录ID 指定此值表示修改
     * @param time         进餐的时间
     */
    public void saveFoods(Context content, String id, String time, String dietSituatio, String dietType, String counts, ArrayList<Object> dietPics, Observer observer) {
        // Only DEVICE sits in the flat map; the diet record goes in the second map passed to
        // RequestUrlBean2.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("DEVICE", "0");
        // A HashMap, so the record's keys are serialized in no fixed order.
        Map<String, Object> body = new HashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(content).getACCOUNT());
        body.put("ID", id);
        body.put("DIETTIME", time);//饮食时间
        body.put("DIETSITUATION", dietSituatio);//饮食情况描述
        body.put("DIETTYPE", dietType);//1：早餐   2：中餐  3：晚餐  4：加餐  5:饮水
        body.put("DIETPIC", dietPics);
        // Concatenation turns a null counts into the string "null"; for example counts "30" is
        // sent as "30".
        body.put("DURATIONTIME", counts + "");

        // RequestUrlBean2 takes the record map directly as its body, not wrapped in a named table
        // list.
        RequestUrlBean2 requestBean = new RequestUrlBean2("saveBloodDiet", params, body, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("保存饮食数据:" + jsonStr);
        toSubscribe(service.saveFoods(map), observer);
    }

    /**
     * 保存用药记录
     */
    public void saveMedic(Context content, String Insulin, String ID, ArrayList<HashMap<String, String>> detail, String remark, String TIME, String DURATIONTIME, Observer observer) {
        // Same envelope as saveFoods: flat DEVICE, record map in the second slot of
        // RequestUrlBean2.
        Map<String, Object> params = new HashMap<>();
        params.put("DEVICE", "0");
        Map<String, Object> body = new HashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(content).getACCOUNT());
        body.put("ID", ID);
        body.put("REMARK", remark);
        body.put("MEDICATIONTIME", TIME);//操作时间
        body.put("DURATIONTIME", DURATIONTIME);//持续时间
        body.put("INSULIN", Insulin);
        // Each detail entry is a string-to-string map, serialized as a JSON array of objects.
        body.put("DETAIL", detail);
        RequestUrlBean2 requestBean = new RequestUrlBean2("saveBloodMedication", params, body, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("保存用药数据:" + jsonStr);
        toSubscribe(service.saveMedic(map), observer);
    }

    /**
     * 获取所有药品
     */
    public void getMedicInfo(String type, Observer<AllMedicBean> observer) {
        // Sends a fixed ACCOUNT literal, not the user's account, with KEYWORDS, PAGE and PAGESIZE
        // empty and only TYPE taken from the caller.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", "1451989111764");
        body.put("DEVICE", "0");
        body.put("KEYWORDS", "");
        body.put("PAGE", "");
        body.put("PAGESIZE", "");
        body.put("TYPE", type);

        RequestUrlBean requestBean = new RequestUrlBean("queryDrugs", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取所有药品数据:" + params);
        toSubscribe(service.getMedicInfo(map), observer);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String acc, Observer observer) {
        // Account is supplied by the caller.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", acc);
        body.put("DEVICE", "0");

        RequestUrlBean requestBean = new RequestUrlBean("getUserInfo", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取用户信息:" + params);
        toSubscribe(service.getUserInfo(map), observer);
    }


    /**
     * 验证验证码是否正确
     */
    public void checkVerifyCode(String phone, String verification, String smsSessionId, Observer observer) {
        // Only phone and code are sent; there is no DEVICE key in this request.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("PHONE", phone);
        body.put("VERIFYCODE", verification);

        RequestUrlBean requestBean = new RequestUrlBean("checkVerifyCode", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("验证码验证:" + params);
        // Builds a cookie value from the session id returned with the SMS and passes it with the
        // request, so the server can match the code to that SMS session.
        String cookie = "PHPSESSID=" + smsSessionId;
        toSubscribe(service.checkVerifyCode(cookie, map), observer);
    }

    /**
     * 获取用户手机验证码
     */
    public void sendVerifyCode(String phone, Observer observer) {
        // The device key is DEVICE_TYPE here rather than DEVICE.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("PHONE", phone);
        body.put("DEVICE_TYPE", "0");
        RequestUrlBean requestBean = new RequestUrlBean("send_sms", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> params = new HashMap<>();
        params.put("param", jsonStr);
        Logger.i("验证码验证:" + jsonStr);
        toSubscribe(service.send(params), observer);
    }

    /**
     * 获取推荐医生
     */
    public void getDoctorList(Observer observer) {
        // A fixed first page of five doctors with SORTMETHOD 2; PAGE is the string "1" while
        // PAGESIZE and SORTMETHOD are JSON numbers.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", ACCOUNT);
        body.put("DEVICE", "0");
        body.put("PAGE", "1");
        body.put("PAGESIZE", 5);
        body.put("SORTMETHOD", 2);
        RequestUrlBean requestBean = new RequestUrlBean("getDoctorList", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取医生列表:" + params);
        toSubscribe(service.getDoctorList(map), observer);
    }

    /**
     * 获取医院列表
     *
     * @param typeId   类型
     * @param pageSize 页面大小
     */
    public void getHosiptalList(String typeId, String pageSize, Observer observer) {
        // Always the first page, sent as the number 1, with pageSize passed through as a string.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", ACCOUNT);
        body.put("DEVICE", "0");
        body.put("TYPEID", typeId);
        body.put("PAGE", 1);
        body.put("PAGESIZE", pageSize);
        // Same API name that getSceneListByType uses, but this variant sends TYPEID and paging
        // instead of CITY.
        RequestUrlBean requestBean = new RequestUrlBean("getSceneListByType", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取医院列表:" + params);
        toSubscribe(service.getHosiptalList(map), observer);
    }

    /**
     * 添加收藏/取消收藏
     *
     * @param type  资源类型
     * @param pid   资源ID
     * @param event 收藏或取消收藏
     */
    public void commitConcernState(Context context, String type, String pid, String event, Observer observer) {
        // EVENT in the flat map decides add or remove; the record itself goes in a COLLECT table.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("EVENT", event);
        // COLLECT is a one-element list holding the account, resource id and type.
        List<Object> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        map.put("PID", pid);
        map.put("TYPE", type);
        list.add(map);
        // Raw Map; the table map goes in the third constructor slot.
        Map bodyCollect = new HashMap<>();
        bodyCollect.put("COLLECT", list);
        RequestUrlBean requestBean = new RequestUrlBean("collect", body, bodyCollect, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("param", params);
        Logger.i("添加取消收藏:" + params);
        toSubscribe(service.commitConcernState(bodyMap), observer);
    }

    /**
     * 获取名医访谈视频列表
     */
    public void getVideoList(Context context, String page, String sceneId, Observer observer) {
        // Page size is the string "10" in this overload; the other overload sends ints.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("PAGE", page);
        body.put("PAGESIZE", "10");
        body.put("SCENEID", sceneId);
        RequestUrlBean requestBean = new RequestUrlBean("getVideoList", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.w("获取名医访谈视频列表 " + params);
        toSubscribe(service.getVideoList(map), observer);
    }

    /**
     * 获取名医访谈列表
     *
     * @param sceneId  活动ID
     * @param page     页码
     * @param pageSize 页大小
     * @param doctorId 医生ID
     * @param type     类型 1：名医访谈 2：粉丝见面会 3：健康关系专家
     */
    public void getVideoList(Context context, String sceneId, int page, int pageSize,
                             String doctorId, String type, Observer observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        // PAGE and PAGESIZE are ints here, so they serialize as JSON numbers, unlike the first
        // overload.
        body.put("PAGE", page);
        body.put("DOCTORID", doctorId);
        body.put("TYPE", type);//类型 1：名医访谈 2：粉丝见面会 3：健康关系专家
        body.put("PAGESIZE", pageSize);
        body.put("SCENEID", sceneId);
        RequestUrlBean requestBean = new RequestUrlBean("getVideoList", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.w("获取名医访谈视频列表 " + params);
        toSubscribe(service.getVideoList(map), observer);
    }

    /**
     * 修改密码
     */
    public void editPwd(Context context, String phoko, String password, String newpassword, Observer observer) {
        // Both the current and the new password are sent, along with the phone; only a fixed line
        // is logged, not the JSON.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("PASSWORD", password);
        body.put("PHONE", phoko);
        body.put("NEWPASSWORD", newpassword);
        RequestUrlBean requestBean = new RequestUrlBean("editPwd", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.w("修改密码");
        toSubscribe(service.editpsw(map), observer);
    }

    /**
     * 获取在线档案
     */
    public void getMyFile(Context context, Observer observer) {
        // Request carries only the account and device.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");

        RequestUrlBean requestBean = new RequestUrlBean("getMyFile", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.w("获取 " + params);
        toSubscribe(service.getMyFile(map), observer);
    }

    /**
     * 获取外链内容
     */
    public void getExternalNewsList(Context context, String typeId, String page, String pageSize,
                                    Observer observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("TYPEID", typeId);
        body.put("PAGE", page);
        body.put("PAGESIZE", pageSize);

        // Fourth slot takes this name list, and the fifth maps the EXTERNAL_PLAN table name to its
        // own name list.
        String[] Officate = {"RETVAL", "RETMSG"};
        String[] officateList = {"ID", "TITLE", "SPIC"};
        Map<String, String[]> resultTable = new HashMap<>();
        resultTable.put("EXTERNAL_PLAN", officateList);

        RequestUrlBean requestBean = new RequestUrlBean("getExternalNewsList", body, null, Officate, resultTable);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.w("获取食疗，足疗 " + params);
        toSubscribe(service.getExternalNewsList(map), observer);
    }

    /**
     * 获取营养方案
     */
    public void getFoodPlan(Context context, Observer observer) {
        // Only the account and device are sent.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");

        // Despite the variable name, this array goes only into the fifth slot under FOOD_PLAN; the
        // fourth slot is null.
        String[] Officate = {"RETVAL", "RETMSG", "ID", "HOT", "MPIC", "LPIC", "EPIC", "MDETAIL", "LDETAIL", "EDETAIL"};

        Map<String, String[]> resultTable = new HashMap<>();
        resultTable.put("FOOD_PLAN", Officate);

        RequestUrlBean requestBean = new RequestUrlBean("getFoodPlan", body, null, null, resultTable);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.w("获取营养方案 " + params);
        toSubscribe(service.getFoodPlan(map), observer);
    }

    /**
     * 提交健康测试
     */
    public void commitHealthTest(Context context, HealthTestEntity testEntity, Observer observer) {
        // Builds USER_BASE and PATIENT tables, each holding one row, and sends them in the third
        // slot with no flat fields.
        String[] Officate = {"RETVAL", "RETMSG"};
        List<Map<String, Object>> base = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        // A null or empty username is replaced by a single space, so USERNAME is always present in
        // the row.
        if (!TextUtils.isEmpty(testEntity.getUSERNAME())) {
            map.put("USERNAME", testEntity.getUSERNAME());
        } else {
            map.put("USERNAME", " ");
        }
        map.put("SEX", testEntity.getSEX());
        map.put("AGE", testEntity.getAGE());
        map.put("DEVICE", "0");
        base.add(map);
        List<Map<String, Object>> patient = new ArrayList<>();
        Map<String, Object> patientMap = new HashMap<>();
        // Height, weight and waistline are converted with String.valueOf, so they are sent as
        // strings whatever their type in the entity.
        patientMap.put("HEIGHT", String.valueOf(testEntity.getHEIGHT()));
        patientMap.put("WEIGHT", String.valueOf(testEntity.getWEIGHT()));
        patientMap.put("BMI", testEntity.getBMI());
        patientMap.put("WAISTLINE", String.valueOf(testEntity.getWAISTLINE()));
        patientMap.put("SICKTYPE", testEntity.getSICKTYPE());//疾病类型（0：糖尿病，1：高血脂）
        patientMap.put("SBP", testEntity.getSBP());
        patientMap.put("JUDGE", testEntity.getJUDGE());
        patientMap.put("QUOTA", testEntity.getQUOTA());
        patientMap.put("SMATCH", testEntity.getSMATCH());
        patientMap.put("STYPE", testEntity.getSTYPE());
        patientMap.put("LABOR", testEntity.getLABOR());
        patient.add(patientMap);

        // HashMap, so the order of PATIENT and USER_BASE in the JSON is not fixed.
        Map<String, Object> bodyTotal = new HashMap<>();
        bodyTotal.put("PATIENT", patient);
        bodyTotal.put("USER_BASE", base);

        // The API name is checkUserIllType; flat fields are null and the name list is {RETVAL,
        // RETMSG}.
        RequestUrlBean requestBean = new RequestUrlBean("checkUserIllType", null, bodyTotal, Officate, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map2 = new HashMap<>();
        map2.put("param", params);
        Logger.w("提交健康自测 " + params);
        toSubscribe(service.commitHealthTest(map2), observer);
    }

    /**
     * 手机号判断
     */
    public void checkPhone(String phone, Observer<ResultEntity> observer) {
        // Sends the phone with the name list {RETVAL, RETMSG}; the observer receives a
        // ResultEntity.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("PHONE", phone);
        body.put("DEVICE", "0");
        RequestUrlBean requestBean = new RequestUrlBean("checkPhone", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("手机号验证:" + params);
        toSubscribe(service.checkPhone(map), observer);
    }

    /**
     * 点赞
     *
     * @param type 0.文章 1.方案   2.视频  3.百科 4：医生
     * @param pid  资源ID号
     */
    public void savePraise(Context context, String type, String pid, Observer observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        // EVENT 0 is the like action; cancelPraise sends the same request with EVENT 1.
        body.put("EVENT", 0);
        body.put("TYPE", type);
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("PID", pid);
        RequestUrlBean requestBean = new RequestUrlBean("savePraise", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("点赞:" + params);
        toSubscribe(service.savePraise(map), observer);
    }

    /**
     * Removes a like through the same savePraise API and service method, differing in EVENT 1 and
     * the device key name.
     */
    public void cancelPraise(Context context, String type, String pid, Observer observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE_TYPE", "0");
        body.put("EVENT", 1);
        body.put("TYPE", type);
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("PID", pid);
        RequestUrlBean requestBean = new RequestUrlBean("savePraise", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("点赞:" + params);
        toSubscribe(service.savePraise(map), observer);
    }

    /**
     * 获取视频详情
     */
    public void getVideoDetail(Context context, String videoId, Observer observer) {
        // Requests one video's details for the stored account.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");

        body.put("VIDEOID", videoId);
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());

        RequestUrlBean requestBean = new RequestUrlBean("getVideoDetail", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("点击统计:" + params);
        toSubscribe(service.getVideoDetail(map), observer);
    }

    /**
     * 获取收藏状态
     * <p>
     * TYPE  收藏资源ID类型 0：文章   2：视频   3：百科  4：医生
     * PID  资源ID
     */
    public void getCollectState(Context context, String type, String pid, Observer observer) {
        // Type codes for this call are listed in the Javadoc above and differ from savePraise's
        // codes.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("TYPE", type);
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("PID", pid);

        RequestUrlBean requestBean = new RequestUrlBean("getCollectState", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取收藏状态:" + params);
        toSubscribe(service.getCollectState(map), observer);
    }

    /**
     * 根据订单ID删除订单
     */
    public void delOrderByID(Context context, String ORDERID, Observer observer) {
        // Sends the order id with the stored account; the reply goes through the getCollectState
        // service method.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("ORDERID", ORDERID);

        RequestUrlBean requestBean = new RequestUrlBean("delOrderByID", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("根据订单ID删除订单:" + params);
        toSubscribe(service.getCollectState(map), observer);
    }

    /**
     * 猜你喜欢
     */
    public void getVideoByGuessLike(Context context, String doctorId, int page, int pageSize, Observer observer) {
        // Page and page size are JSON numbers; the reply is parsed by getVideoList, the same
        // method as the video list.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("PAGESIZE", pageSize);
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("PAGE", page);
        body.put("DOCTORID", doctorId);

        RequestUrlBean requestBean = new RequestUrlBean("getVideoByGuessLike", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取收藏状态:" + params);
        toSubscribe(service.getVideoList(map), observer);
    }

    /**
     * 排行榜
     */
    public void getBloodMotionList(Context context, int page, Observer observer) {
        // Page size is fixed at 10; only page varies.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("PAGESIZE", 10);
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("PAGE", page);

        RequestUrlBean requestBean = new RequestUrlBean("getBloodMotionList", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("获取计步榜排行:" + params);
        toSubscribe(service.getBloodMotionList(map), observer);
    }


    /**
     * 快速问诊提交
     *
     * @param name    姓名
     * @param sex     性别
     * @param text    详情
     * @param imglist 图片集合
     */
    public void quickask(Context context, String name, String sex, String text, List<String> imglist,
                         Observer<QuickBean> observer) {
        // DEVICE stays flat; the question fields go in a separate ordered map passed as the third
        // slot.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        Map<String, Object> mBody = new LinkedHashMap<>();
        mBody.put("NAME", name);
        mBody.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        mBody.put("SEX", sex);
        mBody.put("TEXT", text);
        // The image list is serialized as a JSON array; an empty list sends an empty array.
        mBody.put("PICARR", imglist);//图片

        RequestUrlBean requestBean = new RequestUrlBean("quickask", body, mBody, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("快速问诊:" + params);
        toSubscribe(service.quickask(map), observer);
    }

    /**
     * 保存运动信息
     *
     * @param motionTime   运动时间
     * @param motionType   运动情况 1：慢走  2：中速走  3：快速走  4：慢跑  5：快跑
     * @param stepsNum     步数
     * @param durationTime 持续时间
     */
    public void saveBloodMotion(Context context, String motionTime, String motionType,
                                String stepsNum, String durationTime, Observer<ResultEntity> observer) {
        // All exercise fields are flat, in the order they are put, with the name list {RETVAL,
        // RETMSG}.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("MOTIONTIME", motionTime);
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("MOTIONTYPE", motionType);
        body.put("STEPSNUM", stepsNum);
        body.put("DURATIONTIME", durationTime);

        RequestUrlBean requestBean = new RequestUrlBean("saveBloodMotion", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("保存运动信息:" + params);
        toSubscribe(service.saveBloodMotion(map), observer);
    }

    /**
     * 确定购买--TYPE：资源ID类型 1：方案   9名医支付   10粉丝见面会支付
     * ID：资源ID
     * FEE：支付费用、
     * UNITPRICE：单价
     * BUYNUMBER：购买数量
     * PAYTYPE：支付方式 1：支付宝，2微信
     */
    public void buyActivity(Context context, String type, String id, String fee, String unitprice, String buynumber,
                            String paytype, String doctorId, Observer<PayResultBean> observer) {
        // Every payment field is passed through as a string; no amount check or calculation
        // happens here.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("TYPE", type);
        body.put("ID", id);
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("FEE", fee);
        body.put("UNITPRICE", unitprice);
        body.put("BUYNUMBER", buynumber);
        body.put("PAYTYPE", paytype);
        body.put("DOCTORID", doctorId);

        // The observer receives a PayResultBean parsed from the reply.
        RequestUrlBean requestBean = new RequestUrlBean("buyActivity", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("下单:" + params);
        toSubscribe(service.buyActivity(map), observer);
    }

    /**
     * 申请退款
     *
     * @param orderId     订单ID
     * @param orderNumber 订单号
     * @param remark      退货描述
     */
    public void applyRefund(Context context, String orderId, String orderNumber, String remark, Observer observer) {
        // Refund request with order id, order number and remark; the reply goes through the
        // getCollectState service method.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("ORDERID", orderId);
        body.put("ORDERNUMBER", orderNumber);
        body.put("REMARK", remark);

        RequestUrlBean requestBean = new RequestUrlBean("applyRefund", body, null, new String[]{"RETVAL", "RETMSG"}, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("立即退款接口:" + params);
        toSubscribe(service.getCollectState(map), observer);
    }

    /**
     * 意见反馈
     *
     * @param content 反馈内容
     */
    public void savefeedback(Context context, String content, Observer observer) {
        // Builds a FEEDBACK table with one row holding the account and content, sent in the third
        // slot.
        Map<String, Object> body = new LinkedHashMap<>();
        Map<String, Object> list = new HashMap<>();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        map.put("CONTENT", content);
        List<Map<String, Object>> body1 = new ArrayList<>();
        body1.add(map);
        list.put("FEEDBACK", body1);
        RequestUrlBean requestBean = new RequestUrlBean("savefeedback", body, list, null, null);

        String params = new Gson().toJson(requestBean);
        Map<String, String> mapS = new HashMap<>();
        mapS.put("param", params);
        Logger.i("意见反馈:" + params);
        toSubscribe(service.savefeedback(mapS), observer);
    }

    /**
     * Sends a day count as a string; the value is passed through without checks.
     */
    public void getBloodValueByDaysNew(Context context, String days, Observer observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DAYS", days);
        RequestUrlBean requestBean = new RequestUrlBean("getBloodValueByDaysNew", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("blood:" + params);
        toSubscribe(service.getBloodValueByDaysNew(map), observer);
    }

    /**
     * Goes through the getBloodValueByMonthNew service method, unlike getBloodlList, which sends
     * the same API name.
     */
    public void getBloodValueByMonthNew(Context context, String year, String month, Observer observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("YEAR", year);
        body.put("MONTH", month);
        RequestUrlBean requestBean = new RequestUrlBean("getBloodValueByMonthNew", body, null, null, null);
        String params = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", params);
        Logger.i("blood:" + params);
        toSubscribe(service.getBloodValueByMonthNew(map), observer);
    }

    /**
     * 保存病例信息
     */
    public void saveUPIllnessInfo(GetillnessInfo1Bean.ResultBean.OutTableBean bean, Observer<ResultEntity> observer) {
        // Starts from the map that OtherUtils.bean2Map returns for the bean and then puts ACCOUNT
        // and DEVICE into it, so those two keys hold these values in the request.
        Map<String, Object> body = OtherUtils.bean2Map(bean);
        // Reads the static ACCOUNT field through the instance; it is the same shared value.
        body.put("ACCOUNT", STClient.getInstance().ACCOUNT);
        body.put("DEVICE", "0");
        RequestUrlBean requestBean = new RequestUrlBean("saveIllnessInfo1", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("保存病例信息1:" + jsonStr);
        toSubscribe(service.saveIllnessInfo1(map), observer);
    }

    public void saveIllnessInfo2(String s, List drugList, List insulinList, Observer<ResultEntity> observer) {
        // HashMap, so keys are in no fixed order; the two lists are serialized as JSON arrays.
        Map<String, Object> body = new HashMap<>();
        body.put("ACCOUNT", ACCOUNT);
        body.put("DEVICE", "0");
        body.put("MEDICALID", s);
        body.put("DRUGSLIST", drugList);
        body.put("INSULINLIST", insulinList);
        RequestUrlBean requestBean = new RequestUrlBean("saveIllnessInfo2", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.e("保存病例信息2  " + jsonStr);
        toSubscribe(service.saveIllnessInfo2(map), observer);
    }

    /**
     * Fetches the second part of a medical record by MEDICALID for the static account.
     */
    public void getIllnessInfo2(String id, Observer<GetMedicInfo> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", ACCOUNT);
        body.put("MEDICALID", id);
        RequestUrlBean requestBean = new RequestUrlBean("getIllnessInfo2", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取病例信息2:" + jsonStr);
        toSubscribe(service.getIllnessInfo2(map), observer);
    }

    /**
     * 保存病历图片
     */
    public void saveInspectPic(GetIllnessPicBean.ResultBean.OutFieldBean bean, ArrayList<GetIllnessPicBean.ResultBean.OutTableBean> arrayList, Observer<ResultEntity> observer) {
        // Field map comes from bean2Map on the header bean; ACCOUNT and DEVICE are then put into
        // it.
        Map<String, Object> body = OtherUtils.bean2Map(bean);
        body.put("ACCOUNT", ACCOUNT);
        body.put("DEVICE", "0");
        List<Map<String, Object>> tableList = new ArrayList<>();
        // Each table row is converted separately with bean2Map and kept in list order; an empty
        // list sends an empty array.
        for (GetIllnessPicBean.ResultBean.OutTableBean tableBean : arrayList) {
            Map<String, Object> accountMap = OtherUtils.bean2Map(tableBean);
            tableList.add(accountMap);
        }
        // RequestUrlBean4 is the variant whose third slot takes a plain list of row maps.
        RequestUrlBean4 requestBean = new RequestUrlBean4("saveInspectPic", body, tableList, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("保存病例信息3:" + jsonStr);
        toSubscribe(service.saveInspectPic(map), observer);
    }

    /**
     * Sends only DEVICE and MEDICALID; no account is included.
     */
    public void getInlessPIC(String id, Observer<GetIllnessPicBean> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("MEDICALID", id);
        RequestUrlBean requestBean = new RequestUrlBean("getInspectPic", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取病例信息图片:" + jsonStr);
        toSubscribe(service.getInspectPic(map), observer);
    }

    public void getAllMedicalRecordList(String page, String type, Observer<MedicalDataBean> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", ACCOUNT);
        body.put("PAGE", page);
        // The type key is lowercase, unlike the other keys in this file.
        body.put("type", type);
        RequestUrlBean requestBean = new RequestUrlBean("getAllMedicalRecordList", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取病例列表:" + jsonStr);
        toSubscribe(service.getAllMedicalRecordList(map), observer);
    }

    /**
     * 保存病例个人信息
     */
    public void savePatientInfo(UPuserInfoBean bean, Observer<ResultEntity> observer) {
        // Sends exactly what bean2Map returns; no ACCOUNT or DEVICE is added here.
        Map<String, Object> body = OtherUtils.bean2Map(bean);
        RequestUrlBean requestBean = new RequestUrlBean("savePatientInfo", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("保存病例个人信息:" + jsonStr);
        toSubscribe(service.savePatientInfo(map), observer);
    }

    /**
     * 删除复诊病例
     */
    public void delReviewMedicalRecord(int reviewId, Observer<ResultEntity> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", ACCOUNT);
        // reviewId is an int, so ID is written as a JSON number.
        body.put("ID", reviewId);
        RequestUrlBean requestBean = new RequestUrlBean("delReviewMedicalRecord", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("删除复诊病例:" + jsonStr);
        toSubscribe(service.delReviewMedicalRecord(map), observer);
    }

    /**
     * 保存随机血糖
     *
     * @param value   随机血糖的值
     * @param addTime 添加随机血糖的时间
     */
    public void saveRadomSuger(Context context, String value, String addTime, Observer<ResultEntity> observer) {
        // API name is saverandomblood; the value and time are passed through as strings.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("VALUE", value);
        body.put("ADDTIME", addTime);
        RequestUrlBean requestBean = new RequestUrlBean("saverandomblood", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("保存随机血糖:" + jsonStr);
        toSubscribe(service.saveRandowBlood(map), observer);
    }


    /**
     * 获取随机血糖列表
     *
     * @param addTime 保存随机血糖 的时间
     */
    public void getRandomSuger(Context context, String addTime, Observer<RandomSugerBean> observer) {
        // Filters the random readings by ADDTIME using the stored account.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("ADDTIME", addTime);
        RequestUrlBean requestBean = new RequestUrlBean("getrandomblood", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取随机血糖:" + jsonStr);
        toSubscribe(service.getRandowBlood(map), observer);
    }

    /**
     * 获取动态血糖记录
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    public void getSamGlucose(Context context, String beginTime, String endTime, Observer<SamGlucoseBean> observer) {
        // Continuous glucose query bounded by BEGINTIME and ENDTIME strings.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("BEGINTIME", beginTime);
        body.put("ENDTIME", endTime);
        RequestUrlBean requestBean = new RequestUrlBean("getSamGlucose", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取动态血糖:" + jsonStr);
        toSubscribe(service.getSamGlucose(map), observer);
    }

    /**
     * 上传动态血糖记录，失败时最多重试 3 次
     *
     * @param values 血糖采集值
     */
    public void saveSamGlucose(Context context, List<SamGlucoseBean.ResultBean.OutTableBean> values, Observer<ResultEntity> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        // The readings list is serialized by Gson into a JSON array of objects.
        body.put("VALUES", values);
        RequestUrlBean requestBean = new RequestUrlBean("saveSamGlucose", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("保存动态血糖:" + jsonStr);
        // retryWhen resubscribes to the upload each time the Observable returned from the handler
        // emits, and ends with an error when that Observable errors.
        toSubscribe(service.general(map).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                // Each failure is paired with the next number from 1 to 4. Trace: failures 1, 2
                // and 3 each wait before a new attempt; failure 4 sends the error to the observer,
                // so at most four attempts are made.
                return flattenRetry(throwableObservable.zipWith(Observable.range(1, 4), new BiFunction<Throwable, Integer, Object>() {
                    @Override
                    public Object apply(Throwable throwable, Integer integer) throws Exception {
                        // A host-lookup failure ends the retries at once, since waiting is not
                        // expected to help; otherwise the count decides.
                        if (throwable instanceof UnknownHostException || integer > 3) {
                            return Observable.error(throwable);
                        }
                        // The timer's single emission after 15 seconds triggers the next attempt;
                        // flattenRetry unwraps this returned Observable.
                        return Observable.timer(15, TimeUnit.SECONDS);
                    }
                }));
            }
        }), observer);
    }

    /**
     * 获取参比血糖，失败时最多重试 3 次
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    public void getSamReferGlucose(Context context, String beginTime, String endTime, Observer<SamReferGlucoseBean> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("BEGINTIME", beginTime);
        body.put("ENDTIME", endTime);
        // Phone model and OS release are added so the server receives the device details with the
        // query.
        body.put("PHONE_MODEL", Build.MODEL);
        body.put("PHONE_VERSION", Build.VERSION.RELEASE);
        RequestUrlBean requestBean = new RequestUrlBean("getSamReferGlucose", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取参比血糖:" + jsonStr);
        // Same retry scheme as saveSamGlucose: up to three retries, none after a host-lookup
        // failure.
        toSubscribe(service.getSamReferGlucose(map).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                return flattenRetry(throwableObservable.zipWith(Observable.range(1, 4), new BiFunction<Throwable, Integer, Object>() {
                    @Override
                    public Object apply(Throwable throwable, Integer integer) throws Exception {
                        if (throwable instanceof UnknownHostException || integer > 3) {
                            return Observable.error(throwable);
                        }
                        // This query waits 5 seconds between attempts, shorter than the 15 seconds
                        // of the two uploads.
                        return Observable.timer(5, TimeUnit.SECONDS);
                    }
                }));
            }
        }), observer);
    }

    /**
     * 上传动态匹配血糖记录
     *
     * @param value         血糖数值
     * @param collectedTime 采集时间
     */
    public void saveSamReferGlucose(Context context, String value, String collectedTime, Observer<ResultEntity> observer) {
        // A single reference value and its time; unlike the list upload this call has no retry.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("VALUE", value);//血糖值
        body.put("COLLECTEDTIME", collectedTime);//收集时间
        RequestUrlBean requestBean = new RequestUrlBean("saveSamReferGlucose", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("保存参比血糖:" + jsonStr);
        toSubscribe(service.general(map), observer);
    }

    /**
     * 上传佩戴记录，失败时最多重试 3 次
     *
     * @param bean bean
     */
    public void saveSamWear(Context context, SamWearBean.ResultBean.OutTableBean bean, Observer<ResultEntity> observer) {
        // Fields are read from the bean's getters, with phone model and OS release added.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("STARTTIME", bean.getStarttime());//开始时间
        body.put("ENDTIME", bean.getEndtime());//结束时间
        body.put("EMITTERCODE", bean.getEmittercode());//发射器编码
        body.put("SENSORCODE", bean.getSensorcode());//传感器编码
        body.put("STATUS", bean.getStatus());//发射器状态   1:有效  2:无效
        body.put("VERSION", bean.getVersion());//传感器版本号
        // Build values are read at call time from the running device.
        body.put("PHONE_MODEL", Build.MODEL);
        body.put("PHONE_VERSION", Build.VERSION.RELEASE);
        RequestUrlBean requestBean = new RequestUrlBean("saveSamWear", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("上传佩戴记录:" + jsonStr);
        // Retries like saveSamGlucose: 15-second waits, at most three retries, none after a
        // host-lookup failure.
        toSubscribe(service.general(map).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
                return flattenRetry(throwableObservable.zipWith(Observable.range(1, 4), new BiFunction<Throwable, Integer, Object>() {
                    @Override
                    public Object apply(Throwable throwable, Integer integer) {
                        if (throwable instanceof UnknownHostException || integer > 3) {
                            return Observable.error(throwable);
                        }
                        return Observable.timer(15, TimeUnit.SECONDS);
                    }
                }));
            }
        }), observer);
    }

    /**
     * 查找佩戴动态记录
     */
    public void getSamWear(Context context, Observer<SamWearBean> observer) {
        // Fetches wear records for the stored account with no time filter.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        RequestUrlBean requestBean = new RequestUrlBean("getSamWear", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取佩戴记录:" + jsonStr);
        toSubscribe(service.getSamWear(map), observer);
    }

    /**
     * 申请解读报告
     *
     * @param ACTIVITYID 方案ID
     * @param username   姓名
     * @param sex        性别
     * @param age        年龄
     * @param height     身高
     * @param weight     体重
     * @param waistline  腰围
     * @param illtype    申请解读的操作  1：糖尿病  2：高血压   3：高血脂
     * @param answer1-9  其他因素填写内容
     * @param remark     备注
     */
    public void saveapply(Context context, String ACTIVITYID, String username, String sex, String age, String height, String weight, String waistline,
                          String illtype, String answer1, String answer2, String answer3, String answer4, String answer5, String answer6, String answer7,
                          String answer8, String answer9, String remark, Observer<ResultEntity> observer) {
        // Keys from username on are lowercase, unlike the uppercase keys above; all answers are
        // sent even when null, where Gson's defaults drop them.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACTIVITYID", ACTIVITYID);
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("username", username);//姓名
        body.put("sex", sex);//性别
        body.put("age", age);//年龄
        body.put("height", height);//身高
        body.put("weight", weight);//体重
        body.put("waistline", waistline);//腰围
        body.put("illtype", illtype);//申请解读的操作  1：糖尿病  2：高血压   3：高血脂
        body.put("answer1", answer1);
        body.put("answer2", answer2);
        body.put("answer3", answer3);
        body.put("answer4", answer4);
        body.put("answer5", answer5);
        body.put("answer6", answer6);
        body.put("answer7", answer7);
        body.put("answer8", answer8);
        body.put("answer9", answer9);
        body.put("remark", remark);
        RequestUrlBean requestBean = new RequestUrlBean("saveapply", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("申请解读报告:" + jsonStr);
        toSubscribe(service.general(map), observer);
    }

    /**
     * 获取解读列表
     *
     * @param activityID 活动ID
     */
    public void getapplyreportlist(Context context, String activityID, Observer<ReportListBean> observer) {
        // Lists reports for one activity id and the stored account.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("ACTIVITYID", activityID);
        RequestUrlBean requestBean = new RequestUrlBean("getapplyreportlist", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取解读列表:" + jsonStr);
        toSubscribe(service.getapplyreportlist(map), observer);
    }

    /**
     * 根据城市获取医院列表
     *
     * @param city 城市
     */
    public void getSceneListByType(Context context, String city, Observer<HosiptalBean> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        // TYPEID is fixed at "1"; the city is the only filter the caller controls.
        body.put("TYPEID", "1");
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("CITY", city);
        RequestUrlBean requestBean = new RequestUrlBean("getSceneListByType", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取医院列表:" + jsonStr);
        toSubscribe(service.getSceneListByType(map), observer);
    }

    /**
     * 根据账号加载用户列表
     *
     * @param account 账号
     */
    public void getUserListByAccount(Context context, String account, Observer<UserListBean> observer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        // Two accounts are sent: the logged-in one as CURRACCOUNT and the caller's as ACCOUNT.
        body.put("CURRACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("ACCOUNT", account);
        RequestUrlBean requestBean = new RequestUrlBean("getUserListByAccount", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("根据account获取用户信息列表:" + jsonStr);
        toSubscribe(service.getUserListByAccount(map), observer);
    }

    public void getWikiType(Observer<WikiTypeBean> observer) {
        // Every slot is null; only the API name is sent.
        RequestUrlBean requestBean = new RequestUrlBean("getClassification", null, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取百科分类列表:" + jsonStr);
        toSubscribe(service.getWikiTypes(map), observer);
    }

    //获取药物分类
    public void getUseDrug(Observer<DrugEntity> observer) {
        // Only DEVICE is sent with the drug-category request.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        RequestUrlBean requestBean = new RequestUrlBean("getUseDrug", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取药物分类:" + jsonStr);
        toSubscribe(service.getUseDrug(map), observer);
    }

    /**
     * 获取药物图片
     *
     * @param id 药物ID
     */
    public void getDrugImg(String id, Observer<DrugImgEntity> observer) {
        // Looks up images for one drug id.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DEVICE", "0");
        body.put("ID", id);
        RequestUrlBean requestBean = new RequestUrlBean("getDrugImg", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("获取药物的图片:" + jsonStr);
        toSubscribe(service.getDrugImg(map), observer);
    }

    /**
     * 绑定医生
     *
     * @param id 病例ID
     */
    public void getBingDoctor(String id, STSubScriber<BindDoctorBean> scriber) {
        // The key medicalId is camel case here; the id is sent as given.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("medicalId", id);
        body.put("DEVICE", "0");

        RequestUrlBean requestBean = new RequestUrlBean("getBingDoctor", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("绑定医生:" + jsonStr);
        // STSubScriber is passed where toSubscribe expects an Observer, so it must implement
        // Observer.
        toSubscribe(service.getBingDoctor(map), scriber);
    }

    /**
     * 上传文件
     */
    public void uploadFile(Context context, File file, STSubScriber<Object> scriber) {
        // The JSON holds only the API name; the account, type and device travel as separate
        // multipart parts instead.
        RequestUrlBean requestBean = new RequestUrlBean("uploadFileCGM", null, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Logger.i("绑定医生:" + jsonStr);
        // The file part uses the form name file and the file's own name; its content is read when
        // the request is written.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // Plain parts are created with no media type, so each carries just the raw string.
        RequestBody paramBody = RequestBody.create(null, jsonStr);
        RequestBody accountBody = RequestBody.create(null, UserInfo.getInstance(context).getACCOUNT());
        RequestBody typeBody = RequestBody.create(null, "CGM");
        RequestBody deviceBody = RequestBody.create(null, "0");

        // Argument order must match the parameter order of STService.uploadFile.
        toSubscribe(service.uploadFile(fileBodyPart, paramBody, accountBody, typeBody, deviceBody), scriber);
    }

    /**
     * Shared by every request: the network call runs on the io scheduler, unsubscription is done
     * there too, and onNext, onError and onComplete reach the observer on the main thread. Raw
     * types mean the observer's type is not checked against the reply.
     */
    private void toSubscribe(Observable observable, Observer observer) {
        // subscribe starts the request right away; no Disposable is kept here, so cancelling is
        // left to the observer.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The retry handlers return a plain Observable, either an error or a timer, for each failure;
     * flatMap subscribes to that value so its emission or error becomes the retry signal.
     */
    private static Observable<?> flattenRetry(Observable<Object> signals) {
        return signals.flatMap(new Function<Object, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Object o) {
                // The cast holds because both branches in the zip functions return an Observable.
                return (ObservableSource<?>) o;
            }
        });
    }

    /**
     * 移除记录
     *
     * @param type 类型 1为血糖 ，2为饮食，3为运动 4为用药
     * @param id   记录ID
     */
    public void delBloodDietMedicationMotion(Context context, String type, String id,
                                             Observer<ResultEntity> observer) {
        // Type codes 1 to 4 select which kind of record the id refers to; the id and type are sent
        // as given.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ACCOUNT", UserInfo.getInstance(context).getACCOUNT());
        body.put("DEVICE", "0");
        body.put("ID", id);
        body.put("TYPE", type);
        RequestUrlBean requestBean = new RequestUrlBean("delBloodDietMedicationMotion", body, null, null, null);
        String jsonStr = new Gson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        map.put("param", jsonStr);
        Logger.i("删除记录:" + jsonStr);
        toSubscribe(service.delBloodDietMedicationMotion(map), observer);
    }

}
