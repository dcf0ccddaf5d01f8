/*
 * Wraps OkGo requests to the cloud API as static helpers. Most endpoints build form parameters and
 * pass them to send, which adds the bearer token and goes through RxUtils.request to get a typed
 * Observable. toSubscribe then runs that Observable on the io scheduler and delivers results on
 * the main thread. Endpoints that post a raw JSON body go through sendJson, which hands the reply
 * as a string to an OkGo StringCallback instead. login sends no token, and print_Record calls OkGo
 * directly.
 */
package net.jallarex.health.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.jallarex.health.base.UrlConfig;
import net.jallarex.health.http.new_model.DrugModel;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.LogUtil;

public class NSTClient {

    private static final String CLOUD_NEW_ADDR_PR = "http://cloud-pr.health.example";//PR
    private static final String CLOUD_NEW_ADDR_TEST = "http://v13.test.health.example";//TEST
    private static final String CLOUD_NEW_ADDR_FORMAL = "http://cloud.health.example";//FORMAL
    /**
     * Every request URL is this base followed by a relative path that starts with "/".
     */
    public static final String CLOUD_NEW_ADDR = UrlConfig.BASE_URL;

    /**
     * 登录
     */
    public static void login(Type type, String phone, String password, String guard, String include, Observer observer) {
        // Login is made before any token exists, so these headers stay empty; type tells
        // JsonConvert what to parse the reply into.
        HttpHeaders httpHeaders = new HttpHeaders();
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("password", password);
        httpParams.put("guard", guard);
        httpParams.put("include", include);
        //不输出密码
        LogUtil.i("登录参数", "guard=" + guard + ", include=" + include);
        Observable login = RxUtils.request(HttpMethod.POST, CLOUD_NEW_ADDR + "/api/auth/token", type, httpParams, httpHeaders);
        toSubscribe(login, observer);

    }


    //包含额外token的请求
    private static void send(Context context, String relative_url, HttpMethod httpMethod, Type type, HttpParams httpParams, Observer observer) {
        // The token is read from UserInfo on every call, so a token stored after login is used by
        // every later request.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", "Bearer " + UserInfo.getInstance(context).getToken());
        httpHeaders.put("Accept", "application/json");
        Observable observable = RxUtils.request(httpMethod, CLOUD_NEW_ADDR + relative_url,
                type, httpParams, httpHeaders);
        toSubscribe(observable, observer);
    }


    //rawJson json请求
    public static void sendJson(Context context, String relative_url, String rawJson, StringCallback stringCallback) {
        // Unlike send, this is always a POST with a JSON body, and no Observable or main-thread
        // switch is involved.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", "Bearer " + UserInfo.getInstance(context).getToken());
        httpHeaders.put("Accept", "application/json");
        RxUtils.requestJson(CLOUD_NEW_ADDR + relative_url, rawJson, httpHeaders, stringCallback);

    }


    /**
     * 新建档案
     */
    public static void record_store(Context context, String hospital_Id, Type type, Observer observer) {
        // hospital_id is left out when it is null or empty, while patient_id is always sent.
        String relative_url = "/api/record/store";
        HttpParams httpParams = new HttpParams();
        if (!TextUtils.isEmpty(hospital_Id)) {
            httpParams.put("hospital_id", hospital_Id);
        }
        httpParams.put("patient_id", UserInfo.getInstance(context).getID());
        HttpMethod httpMethod = HttpMethod.POST;
        send(context, relative_url, httpMethod, type, httpParams, observer);
    }

    /**
     * 续写档案
     */
    public static void record_subsequent(Context context, String hospital_Id, Type type, Observer observer) {
        // The parameters are built exactly as in record_store; only the endpoint differs.
        String relative_url = "/api/record/subsequent";
        HttpParams httpParams = new HttpParams();
        if (!TextUtils.isEmpty(hospital_Id)) {
            httpParams.put("hospital_id", hospital_Id);
        }
        httpParams.put("patient_id", UserInfo.getInstance(context).getID());
        HttpMethod httpMethod = HttpMethod.POST;
        send(context, relative_url, httpMethod, type, httpParams, observer);
    }

    /**
     * 获取症状数据
     */
    public static void symptom_list(Context context, Type type, Observer observer) {
        String relative_url = "/api/symptom/list";
        // The parameter set is empty, so only the auth headers go with this GET.
        HttpParams httpParams = new HttpParams();
        HttpMethod httpMethod = HttpMethod.GET;
        send(context, relative_url, httpMethod, type, httpParams, observer);
    }

    public static void patient_info(Context context, Type type, Observer observer) {
        String relative_url = "/api/patient/info";
        // This GET carries one fixed parameter, include=records.
        HttpParams httpParams = new HttpParams();
        httpParams.put("include", "records");
        HttpMethod httpMethod = HttpMethod.GET;

        send(context, relative_url, httpMethod, type, httpParams, observer);
    }

    /**
     * 既往史
     */
    public static void past_show(Context context, int record_id, Type type, Observer observer) {
        String relative_url = "/api/past/show";
        HttpParams httpParams = new HttpParams();
        // record_id is sent as a query parameter because this is a GET.
        httpParams.put("record_id", record_id);
        HttpMethod httpMethod = HttpMethod.GET;
        send(context, relative_url, httpMethod, type, httpParams, observer);
    }

    /*删除问诊记录*/
    public static void record_delete(Context context, int record_id, Type type, Observer observer) {
        String relative_url = "/api/record/delete";
        HttpParams httpParams = new HttpParams();
        // This is a POST, so record_id travels as a form parameter.
        httpParams.put("record_id", record_id);
        HttpMethod httpMethod = HttpMethod.POST;
        send(context, relative_url, httpMethod, type, httpParams, observer);
    }

    /**
     * 绑定与问诊记录
     */
    public static void bind_Record(Context context, int record_id, int doctor_id, Type type, Observer observer) {
        String relative_url = "/api/doctor/bind";
        HttpParams httpParams = new HttpParams();
        // record_id and doctor_id are both sent as form parameters.
        httpParams.put("record_id", record_id);
        httpParams.put("doctor_id", doctor_id);
        HttpMethod httpMethod = HttpMethod.POST;
        send(context, relative_url, httpMethod, type, httpParams, observer);
    }

    /*打印*/
    public static void print_Record(Context context, int record_id, StringCallback stringCallback) {
        // This bypasses send, so there is no Accept header, and the raw string reply reaches the
        // callback through OkGo rather than an Observable.
        GetRequest getRequest = OkGo.get(CLOUD_NEW_ADDR+"/api/print/show").headers("Authorization", "Bearer " + UserInfo.getInstance(context).getToken()).params("record_id", record_id);
        getRequest.execute(stringCallback);

    }

    /**
     * 主诉（随访/复诊）
     */
    public static void complaint_show(Context context, int isFollowUp, int record_id, Type type, Observer observer) {
        String relative_url;
        // Only 0 selects the follow-up path; any other value, such as 1 or -1, selects the
        // standard complaint path.
        if (isFollowUp == 0) {
            relative_url = "/api/complaint/follow/show";
        } else {
            relative_url = "/api/complaint/show";
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("record_id", record_id);
        HttpMethod httpMethod = HttpMethod.GET;
        send(context, relative_url, httpMethod, type, httpParams, observer);

    }

    /**
     * 获取辅助检查
     */
    public static void auxiliary_show(Context context, int record_id, Type type, Observer observer) {
        // This has the same record_id GET shape as past_show.
        String relative_url = "/api/auxiliary/show";
        HttpParams httpParams = new HttpParams();
        httpParams.put("record_id", record_id);
        HttpMethod httpMethod = HttpMethod.GET;
        send(context, relative_url, httpMethod, type, httpParams, observer);
    }

    /**
     * 保存辅助检查
     */
    public static void auxiliary_store(Context context, String rawJson, StringCallback stringCallback) {
        String relative_url = "/api/auxiliary/store";
        // The caller builds the whole JSON body; nothing is added to it here.
        sendJson(context, relative_url, rawJson, stringCallback);
    }

    /*创建问诊记录*/
    public static void complaint_store(Context context, int isFollowUp, String rawJson, StringCallback stringCallback) {
        String relative_url;
        // The isFollowUp rule here matches complaint_show: 0 means follow-up and anything else the
        // standard path.
        if (isFollowUp == 0) {
            relative_url = "/api/complaint/follow/store";
        } else {
            relative_url = "/api/complaint/store";
        }

        sendJson(context, relative_url, rawJson, stringCallback);
    }

    /*更新问诊记录主表*/
    public static void complaint_update(Context context, int isFollowUp, String rawJson, StringCallback stringCallback) {
        String relative_url;
        // This uses the same isFollowUp rule as complaint_show and complaint_store.
        if (isFollowUp == 0) {
            relative_url = "/api/complaint/follow/update";
        } else {
            relative_url = "/api/complaint/update";
        }
        sendJson(context, relative_url, rawJson, stringCallback);
    }

    /**
     * 更新既往史
     */
    public static void past_store(Context context, String rawJson, StringCallback stringCallback) {
        // This posts raw JSON through sendJson, like auxiliary_store.
        String relative_url = "/api/past/store";
        sendJson(context, relative_url, rawJson, stringCallback);
    }


    /**
     * 搜索药物列表
     */
    public static void drug_list(Context context, String drug_name, int drug_type, int drug_insulin, int pagesize, int pagenum, Observer observer) {
        String relative_url = "/api/drug/list";
        HttpParams httpParams = new HttpParams();
        // name, type, insulin, size and page are sent as query parameters; page selects which page
        // of pagesize results to return.
        httpParams.put("name", drug_name);//药物名称
        httpParams.put("type", drug_type);
        httpParams.put("insulin", drug_insulin);
        httpParams.put("size", pagesize);
        httpParams.put("page", pagenum);//第几页
        HttpMethod httpMethod = HttpMethod.GET;

        //返回结果解析为 Result<ArrayList<DrugModel>>
        java.lang.reflect.Type type = new TypeToken<Result<ArrayList<DrugModel>>>() {
        }.getType();
        send(context, relative_url, httpMethod, type, httpParams, observer);
    }

    /**
     * subscribeOn(io) keeps the network call off the main thread, observeOn(main) lets the
     * observer update the UI directly, and unsubscribeOn(io) runs disposal off the main thread
     * too.
     */
    private static void toSubscribe(Observable o, Observer s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }


}
