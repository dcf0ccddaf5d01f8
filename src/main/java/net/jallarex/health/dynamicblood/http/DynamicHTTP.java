/*
 * Builds Volley string requests for the dynamic blood-glucose module and queues them against one
 * fixed API host. The requests cover binding, querying and uploading a user, looking up bound
 * devices, and querying and uploading glucose, reference glucose, food, insulin, medicine and
 * exercise records. Every method is static and fire-and-forget: it builds a StringRequest and
 * passes it to VolleyUtil.addRequest, and results come back only through the caller's Listener or
 * ErrorListener. Each request carries TOKEN as a query parameter. Query methods put userId and a
 * time range on the URL, while upload methods send a two-level JSON array body built from entity
 * getters.
 */
package net.jallarex.health.dynamicblood.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.dynamicblood.entity.DevicesEntity;
import net.jallarex.health.dynamicblood.entity.DynamicBloodEntity;
import net.jallarex.health.dynamicblood.entity.DynamicFoodEntity;
import net.jallarex.health.dynamicblood.entity.DynamicInsulinEntity;
import net.jallarex.health.dynamicblood.entity.DynamicMedicineEntity;
import net.jallarex.health.dynamicblood.entity.DynamicSportEntity;
import net.jallarex.health.dynamicblood.entity.GlucoseEntity;
import net.jallarex.health.dynamicblood.entity.UserDynamic;
import net.jallarex.health.http.VolleyUtil;
import net.jallarex.health.util.LogUtils;

import org.json.JSONArray;

/**
 * Holds no per-call state beyond the three constants, so its methods do not depend on each other
 * or on call order.
 */
public class DynamicHTTP {
    /**
     * Header name put into the header map of every upload request.
     */
    static final String HEADERS_STR = "Content-Type";
    /**
     * Header value used by the upload methods both as the Content-Type header and, in most of
     * them, as getBodyContentType; the bodies sent under it are JSON array text.
     */
    static final String HEADERS_STR2 = "application/x-www-form-urlencoded, multipart/form-data";
    /**
     * Appended to each URL as the token query parameter; log lines hide it by replacing this exact
     * text with ***, so masking keeps working if the constant changes.
     */
    private static final String TOKEN = "YOUR_API_TOKEN";

    /**
     * 绑定用户
     *
     * @param listener
     * @param errorListener
     */
    public static void BindUser(Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // POST request that overrides neither body nor headers, so the URL with its token is all
        // it sends.
        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/user/bind", listener, errorListener) {
            // Volley reads the target address through getUrl, so the token is appended at dispatch
            // time; super.getUrl returns the constructor URL, which has no query yet, hence the
            // leading question mark.
            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                return sb.toString();
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 查询用户
     */
    public static void queryUser(Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // The constructor without a method argument makes this a GET request.
        StringRequest httpRequest = new StringRequest("http://api.dynamicblood.example:9000/api/com/user/query", listener, errorListener) {
            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                // currentUser is read when Volley calls getUrl, not when queryUser runs, so it
                // must still be set when the request is dispatched; the phone number is appended
                // without encoding.
                sb.append("&mobile=" + MyApplication.currentUser.getPhone());
                return sb.toString();
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 查询绑定的设备
     *
     * @param userId
     * @param listener
     * @param errorListener
     */

    public static void queryWear(final int userId, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // GET request whose user id travels in a header rather than on the URL.
        StringRequest httpRequest = new StringRequest("http://api.dynamicblood.example:9000/api/com/wear/query", listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("userId", userId + "");
                return map;
            }

            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                return sb.toString();
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 查询参比血糖
     *
     * @param startTime
     * @param endTime
     * @param listener
     * @param errorListener
     */
    public static void queryReferGlucose(final int userId, final String startTime, final String endTime,
                                         Response.Listener<String> listener,
                                         Response.ErrorListener errorListener) {
        // GET request; all parameters, including the time range, are appended in getUrl below.
        StringRequest httpRequest = new StringRequest("http://api.dynamicblood.example:9000/api/com/referGlucose/query", listener, errorListener) {
            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                sb.append("&userId=" + userId);
                sb.append("&startTime=" + startTime);
                sb.append("&endTime=" + endTime);
                // Only spaces are rewritten, to plus signs, which form-style query decoding turns
                // back into spaces; a time value "A B" goes out as "A+B", while other reserved
                // characters in startTime or endTime are sent as given.
                String str = sb.toString().replace(" ", "+");
                // Logs the final URL with the token replaced by asterisks.
                LogUtils.d("参比血糖查询:" + str.replace(TOKEN, "***"));
                return str;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 查询血糖数据
     *
     * @param listener
     * @param errorListener
     */

    public static void queryBlood(final int userId, final String startTime, final String endTime,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Unlike the other queries, the full URL is built once, when the method is called, and
        // passed to the constructor, so it needs no getUrl override and the log below runs exactly
        // once per call.
        StringBuilder builder = new StringBuilder("http://api.dynamicblood.example:9000/api/com/glucose/query");
        builder.append("?token=" + TOKEN);
        builder.append("&userId=" + userId);
        builder.append("&startTime=" + startTime);
        builder.append("&endTime=" + endTime);
        // The same space-to-plus rule as the reference-glucose query applies to the time strings
        // here.
        String str = builder.toString().replace(" ", "+");
        LogUtils.d("血糖查询:" + str.replace(TOKEN, "***"));
        // The empty anonymous subclass behaves as a plain GET StringRequest on the prebuilt URL.
        StringRequest httpRequest = new StringRequest(str, listener, errorListener) {

        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 查询动态事件数据
     */

    public static void queryFood(final int userId, final String startTime, final String endTime,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // GET request for food events; the query string is built the same way as in
        // queryReferGlucose.
        StringRequest httpRequest = new StringRequest("http://api.dynamicblood.example:9000/api/com/event/food/query", listener, errorListener) {
            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                sb.append("&userId=" + userId);
                sb.append("&startTime=" + startTime);
                sb.append("&endTime=" + endTime);
                String str = sb.toString().replace(" ", "+");
                LogUtils.d("动态饮食查询:" + str.replace(TOKEN, "***"));
                return str;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 查询动态事件胰岛素数据
     */

    public static void queryInsulin(final int userId, final String startTime, final String endTime,
                                    Response.Listener<String> listener,
                                    Response.ErrorListener errorListener) {
        // Sent as POST with every parameter on the URL and no body override.
        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/event/insulin/query", listener, errorListener) {
            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                sb.append("&userId=" + userId);
                sb.append("&startTime=" + startTime);
                sb.append("&endTime=" + endTime);
                String str = sb.toString().replace(" ", "+");
                LogUtils.d("动态胰岛素查询:" + str.replace(TOKEN, "***"));
                return str;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 查询动态事件用药数据
     */

    public static void queryMedicine(final int userId, final String startTime, final String endTime,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        // POST with all parameters on the URL and no body, the same shape as queryInsulin.
        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/event/medicine/query", listener, errorListener) {
            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                sb.append("&userId=" + userId);
                sb.append("&startTime=" + startTime);
                sb.append("&endTime=" + endTime);
                String str = sb.toString().replace(" ", "+");
                LogUtils.d("动态用药查询:" + str.replace(TOKEN, "***"));
                return str;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 查询动态事件运动数据
     */

    public static void queryExercise(final int userId, final String startTime, final String endTime,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        // POST with all parameters on the URL and no body, the same shape as queryInsulin.
        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/event/exercise/query", listener, errorListener) {
            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                sb.append("&userId=" + userId);
                sb.append("&startTime=" + startTime);
                sb.append("&endTime=" + endTime);
                String str = sb.toString().replace(" ", "+");
                LogUtils.d("动态运动查询:" + str.replace(TOKEN, "***"));
                return str;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 上传绑定用户
     *
     * @param user
     * @param listener
     * @param errorListener
     */
    public static void uploadUser(UserDynamic.UserEntity user, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Copies the user's fields into a map; HashMap keeps no insertion order, so the JSON keys
        // may appear in any order.
        Map<String, Object> params = new HashMap<>();
        params.put("idcard", user.getIdcard());
        params.put("name", user.getName());
        params.put("birth", user.getBirth());
        params.put("gender", user.getGender());
        params.put("mobile", user.getMobile());
        params.put("email", user.getEmail());
        params.put("insuranceId", user.getInsuranceId());
        params.put("address", user.getAddress());

        // Wraps the single user in a list so the body is a JSON array holding one object.
        List<Map<String, Object>> lis = new ArrayList<>();
        lis.add(params);

        Gson gson = new Gson();
        // Serialized once here; getBody re-encodes this same string each time Volley asks for the
        // body.
        String obj = gson.toJson(lis);
        LogUtils.d("数据---" + obj.toString());
        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/user/upload", listener, errorListener) {
            // getBytes without a charset uses the platform default, which on Android is UTF-8, so
            // non-ASCII names and addresses go out as UTF-8 bytes.
            public byte[] getBody() throws AuthFailureError {
                return obj.toString().getBytes();
            }

            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                return sb.toString();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> head = new HashMap<>();
                head.put(HEADERS_STR, HEADERS_STR2);
                return head;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 上传参比血糖
     *
     * @param listener
     * @param errorListener
     */

    public static void uploadReferGlucose(final int userId, final DynamicBloodEntity.DataEntity entity,
                                          Response.Listener<String> listener,
                                          Response.ErrorListener errorListener) {

        // One reading; the value and collectedTime are passed through as the entity returns them.
        Map<String, Object> parms = new HashMap<>();
        parms.put("value", entity.getValue());
        parms.put("collectedTime", entity.getCollectedTime());

        List<Map<String, Object>> lis = new ArrayList<>();
        lis.add(parms);
        // The JSONArray constructor copies the list's entries, wrapping each map as a JSON object,
        // so the inner array no longer depends on lis.
        JSONArray obj2 = new JSONArray(lis);

        // The outer object pairs the user with their readings; for userId 7 the body becomes
        // [{"userId":7,"values":[{"value":…,"collectedTime":…}]}].
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("values", obj2);

        // The list is reused for the outer level; clearing it is harmless because obj2 already
        // holds its own copy of the reading.
        lis.clear();
        lis.add(map);
        // Declared final so the anonymous request below can capture it.
        final JSONArray obj = new JSONArray(lis);

        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/referGlucose/upload", listener, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                LogUtils.d("参比血糖上传:" + obj.toString());
                return obj.toString().getBytes();
            }

            // Reports the same content type that getHeaders sets.
            public String getBodyContentType() {
                return HEADERS_STR2;
            }

            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                return sb.toString();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> head = new HashMap<>();
                head.put(HEADERS_STR, HEADERS_STR2);
                return head;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 上传血糖数据
     *
     * @param listener
     * @param errorListener
     */
    public static void uploadBlood(DevicesEntity entity, List<GlucoseEntity> list, Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        //解析血糖数据list集合
        List<Map<String, Object>> lis1 = new ArrayList<>();
        // One map per reading, in list order; an empty list still uploads with "values":[], and a
        // null list throws before any request is built.
        for (GlucoseEntity et : list) {
            Map<String, Object> param = new HashMap();
            param.put("value", et.getValue());
            param.put("currentValue", et.getCurrentValue());
            param.put("collectedTime", et.getCollectedTime());
            lis1.add(param);
        }
        JSONArray arr = new JSONArray(lis1);
        // The entity is mutated: the caller's DevicesEntity keeps this array as its values after
        // the call.
        entity.setValues(arr);

        // Device identity fields sit beside the readings, so one upload describes one emitter and
        // sensor pair with all its values.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", entity.getUserId());
        map.put("version", entity.getVersion());
        map.put("emitterCode", entity.getEmitterCode());
        map.put("sensorCode", entity.getSensorCode());
        map.put("values", entity.getValues());

        // Reuses the list for the outer level; arr was already copied by its constructor, so
        // clearing does not empty it.
        lis1.clear();
        lis1.add(map);
        final JSONArray obj = new JSONArray(lis1);
        // Logs the whole body once, at call time, rather than in getBody.
        LogUtils.d(obj.toString());

        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/glucose/upload", listener, errorListener) {
            // Same body encoding as the other uploads: JSON text turned into bytes in the platform
            // default charset.
            public byte[] getBody() throws AuthFailureError {
                return obj.toString().getBytes();
            }

            public String getBodyContentType() {
                return HEADERS_STR2;
            }

            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                return sb.toString();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> head = new HashMap<>();
                head.put(HEADERS_STR, HEADERS_STR2);
                return head;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }


    /**
     * Uploads one food event for the user, wrapped in the same two-level array as the other event
     * uploads.
     */
    public static void uploadFood(final int userId, DynamicFoodEntity.DataBean et, Response.Listener<String> listener,

                                  Response.ErrorListener errorListener) {
        List<Map<String, Object>> lis1 = new ArrayList<>();
        // The four food fields go into a single map, which becomes the only entry in "values".
        Map<String, Object> param = new HashMap();
        param.put("food", et.getFood());
        param.put("mealType", et.getMealType());
        param.put("mealTime", et.getMealTime());
        param.put("eventTime", et.getEventTime());
        lis1.add(param);
        // Copied into its own JSONArray before lis1 is cleared and reused below.
        JSONArray arr = new JSONArray(lis1);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("values", arr);
        lis1.clear();
        lis1.add(map);
        // The resulting body has the shape
        // [{"userId":…,"values":[{"food":…,"mealType":…,"mealTime":…,"eventTime":…}]}].
        final JSONArray obj = new JSONArray(lis1);

        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/event/food/upload", listener, errorListener) {
            // Logs the body on each read, then encodes it.
            public byte[] getBody() throws AuthFailureError {
                LogUtils.d("动态食物上传:" + obj.toString());
                return obj.toString().getBytes();
            }

            public String getBodyContentType() {
                return HEADERS_STR2;
            }

            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                return sb.toString();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> head = new HashMap<>();
                head.put(HEADERS_STR, HEADERS_STR2);
                return head;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 动态事件胰岛素
     *
     * @param list
     * @param listener
     * @param errorListener
     */
    public static void uploadInsulin(final int userId, List<DynamicInsulinEntity.DataBean> list, Response.Listener<String> listener,

                                     Response.ErrorListener errorListener) {
        List<Map<String, Object>> lis1 = new ArrayList<>();
        // Each insulin entry becomes one object in "values", so several doses go up in a single
        // request; an empty list sends "values":[].
        for (DynamicInsulinEntity.DataBean et : list) {
            Map<String, Object> param = new HashMap();
            param.put("insulin", et.getInsulin());
            param.put("insulinUnit", et.getInsulinUnit());
            param.put("eventTime", et.getEventTime());
            lis1.add(param);
        }
        // The JSONArray copy is what keeps the entries after lis1 is cleared below.
        JSONArray arr = new JSONArray(lis1);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("values", arr);
        lis1.clear();
        lis1.add(map);
        final JSONArray obj = new JSONArray(lis1);

        // POST to the insulin upload path, with the token added in getUrl below.
        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/event/insulin/upload", listener, errorListener) {
            public byte[] getBody() throws AuthFailureError {
                LogUtils.d("动态胰岛素上传:" + obj.toString());
                return obj.toString().getBytes();
            }

            public String getBodyContentType() {
                return HEADERS_STR2;
            }

            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                return sb.toString();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> head = new HashMap<>();
                head.put(HEADERS_STR, HEADERS_STR2);
                return head;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 动态事件用药
     *
     * @param list
     * @param listener
     * @param errorListener
     */
    public static void uploadMedicine(final int userId, List<DynamicMedicineEntity.DataBean> list, Response.Listener<String> listener,

                                      Response.ErrorListener errorListener) {
        List<Map<String, Object>> lis1 = new ArrayList<>();
        // Same batching as uploadInsulin: one object per medicine entry, all under one userId.
        for (DynamicMedicineEntity.DataBean et : list) {
            Map<String, Object> param = new HashMap();
            param.put("medicine", et.getMedicine());
            param.put("medicineUnit", et.getMedicineUnit());
            param.put("eventTime", et.getEventTime());
            lis1.add(param);
        }
        // Copied before lis1 is cleared and reused for the outer object.
        JSONArray arr = new JSONArray(lis1);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("values", arr);
        lis1.clear();
        lis1.add(map);
        final JSONArray obj = new JSONArray(lis1);

        // POST to the medicine upload path, with the same headers and body content type as the
        // other uploads.
        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/event/medicine/upload", listener, errorListener) {
            public byte[] getBody() throws AuthFailureError {
                LogUtils.d("动态用药上传:" + obj.toString());
                return obj.toString().getBytes();
            }

            public String getBodyContentType() {
                return HEADERS_STR2;
            }

            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                return sb.toString();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> head = new HashMap<>();
                head.put(HEADERS_STR, HEADERS_STR2);
                return head;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }

    /**
     * 动态事件运动
     *
     * @param et
     * @param listener
     * @param errorListener
     */
    public static void uploadExercise(final int userId, DynamicSportEntity.DataBean et, Response.Listener<String> listener,

                                      Response.ErrorListener errorListener) {
        List<Map<String, Object>> lis1 = new ArrayList<>();
        // Only exerciseTime and eventTime are taken from the entity; nothing else on it is sent.
        Map<String, Object> param = new HashMap();
        param.put("exerciseTime", et.getExerciseTime());
        param.put("eventTime", et.getEventTime());
        lis1.add(param);
        // Copied into arr before lis1 is cleared and reused.
        JSONArray arr = new JSONArray(lis1);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("values", arr);
        lis1.clear();
        lis1.add(map);
        // A single-element outer array, so one exercise event is sent per call.
        final JSONArray obj = new JSONArray(lis1);

        StringRequest httpRequest = new StringRequest(Request.Method.POST, "http://api.dynamicblood.example:9000/api/com/event/exercise/upload", listener, errorListener) {
            // Logs and encodes the body each time Volley reads it.
            public byte[] getBody() throws AuthFailureError {
                LogUtils.d("动态运动上传:" + obj.toString());
                return obj.toString().getBytes();
            }

            public String getBodyContentType() {
                return HEADERS_STR2;
            }

            public String getUrl() {
                StringBuilder sb = new StringBuilder();
                sb.append(super.getUrl());
                sb.append("?token=" + TOKEN);
                return sb.toString();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> head = new HashMap<>();
                head.put(HEADERS_STR, HEADERS_STR2);
                return head;
            }
        };
        VolleyUtil.addRequest(httpRequest);
    }
}
