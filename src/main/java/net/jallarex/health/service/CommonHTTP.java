/*
 * Builds and sends the app's remote calls. Each static method packs one named server operation and
 * its input fields into a request entity, turns it into JSON with Gson, and posts that JSON as the
 * single form field "param" to one fixed endpoint through a Volley StringRequest. Most methods
 * read the account from MyApplication.getCurrentUser(), so a current user must be set before they
 * are called. Nothing is returned: Volley delivers the server's raw response text to the caller's
 * success listener and network or HTTP errors to the failure listener once VolleyUtil.addRequest
 * has queued the request.
 */
package net.jallarex.health.service;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.http.InputEntity;
import net.jallarex.health.http.InputEntity3;
import net.jallarex.health.http.VolleyUtil;
import net.jallarex.health.util.LogUtils;

/**
 * Every member is static and the class declares no fields, so callers need no instance. Calls
 * share nothing here except the current user object and whatever queue sits behind VolleyUtil, so
 * they may be issued in any order.
 */
public class CommonHTTP {
    /**
     * 获取用户信息
     */
    public static void getUserInfo(final Response.Listener<String> success, final Response.ErrorListener failure) {

        // The operation id tells the server which handler to run. It travels inside the JSON,
        // while the endpoint URL is the same literal for every method in this class.
        String operId = "getUserInfo";
        // Input fields go into a HashMap, so key order in the JSON follows hashing rather than
        // insertion order. The server has to look fields up by name.
        Map<String, Object> inField = new HashMap<String, Object>();
        // The account is read at call time, not when Volley sends the request. If getCurrentUser()
        // returned null, this line would throw a NullPointerException before anything is queued.
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        // Every method that sets DEVICE sends the same string "0".
        inField.put("DEVICE", "0");
        // Names the result fields requested from the server. The empty outTable passed next
        // requests no tables.
        String[] outField = {"RETVAL", "RETMSG"};
        Map<String, String[]> outTable = new HashMap<String, String[]>();
        InputEntity inputEntity = new InputEntity(operId, inField, null, outField, outTable);
        Gson gson = new Gson();
        // The JSON is built once, before queuing, and stored in a final local so the anonymous
        // request subclass can capture it. Changes made to inField after this line never reach the
        // payload.
        final String param = gson.toJson(inputEntity);
        // StringRequest hands the response body to success as a String and any error to failure.
        // Both callbacks come from Volley, not from this method.
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            // Volley calls getParams while building the POST body and form-encodes the returned
            // map. The server therefore receives param=<url-encoded JSON> rather than a raw JSON
            // body. This can run later than addRequest, so the log line appears when the body is
            // built.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                // Logs the payload at error level through LogUtils.e, while most methods below use
                // LogUtils.d.
                LogUtils.e("请求参数:" + param.toString());
                return p;
            }

        };
        // Queuing is the final step and the method returns at once. Volley sends the request
        // afterwards and calls one of the listeners when it finishes.
        VolleyUtil.addRequest(request);
    }

    /**
     * @param TYPE     病历类别
     */
    public static void getMedicalRecord(int TYPE, final Response.Listener<String> success, final Response.ErrorListener failure) {

        // Fetches medical records of the category given by TYPE for the current user. Except for
        // CURRACCOUNT and TYPE, it uses the same inField and outField layout as getUserInfo.
        String operId = "getMedicalRecord";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        // ACCOUNT and CURRACCOUNT both carry the same value, the current user's account.
        inField.put("CURRACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        // Concatenating with an empty string turns the int into text, so the JSON holds a quoted
        // value. For TYPE 3 the entry is "TYPE":"3", not "TYPE":3.
        inField.put("TYPE", TYPE + "");
        String[] outField = {"RETVAL", "RETMSG"};
        Map<String, String[]> outTable = new HashMap<String, String[]>();
        InputEntity inputEntity = new InputEntity(operId, inField, null, outField, outTable);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 获取广告
     */
    public static void getAds(final Response.Listener<String> success, final Response.ErrorListener failure) {

        String operId = "getAds";
        Map<String, Object> inField = new HashMap<String, Object>();
        // This overload fixes typeid to "2" and sends no ACCOUNT or DEVICE, so it never reads the
        // current user.
        inField.put("typeid", "2");
        String[] outField = {"RETVAL", "RETMSG"};
        Map<String, String[]> outTable = new HashMap<String, String[]>();
        InputEntity inputEntity = new InputEntity(operId, inField, null, outField, outTable);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 获取广告byType
     */
    public static void getAds(String typeid, final Response.Listener<String> success, final Response.ErrorListener failure) {

        String operId = "getAds";
        Map<String, Object> inField = new HashMap<String, Object>();
        // The payload matches the no-argument getAds except that typeid comes from the caller.
        // Passing "2" produces the same request as that overload.
        inField.put("typeid", typeid);
        String[] outField = {"RETVAL", "RETMSG"};
        Map<String, String[]> outTable = new HashMap<String, String[]>();
        InputEntity inputEntity = new InputEntity(operId, inField, null, outField, outTable);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            // Unlike the other methods in this class, this getParams does not log the payload.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * Sends operation getMedicalCompletiondegree for the given MEDICALID, together with the
     * current account and DEVICE "0". Like every method here, it passes the response to success
     * unparsed.
     */
    public static void getMedicalCompletiondegree(String MEDICALID, final Response.Listener<String> success, final Response.ErrorListener failure) {

        String operId = "getMedicalCompletiondegree";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("MEDICALID", MEDICALID);
        String[] outField = {"RETVAL", "RETMSG"};
        Map<String, String[]> outTable = new HashMap<String, String[]>();
        InputEntity inputEntity = new InputEntity(operId, inField, null, outField, outTable);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 获取复诊病历
     */
    public static void getReviewMedicalRecordList(final Response.Listener<String> success, final Response.ErrorListener failure) {
        // Fetches the current user's review records with no paging fields, leaving those choices
        // to the server.
        String operId = "getReviewMedicalRecordList";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");

        // Both output arguments are null here, so unlike the methods above the entity carries no
        // RETVAL/RETMSG list. The same holds for every later method that passes null, null.
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 获取复诊病历
     */
    public static void getReviewMedicalRecordList(String PAGE, String PAGESIZE, String SORT, final Response.Listener<String> success, final Response.ErrorListener failure) {
        // This overload adds PAGE, PAGESIZE and SORT, passed through as strings exactly as given.
        // The caller decides their format, for example "1" and "10".
        String operId = "getReviewMedicalRecordList";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("PAGE", PAGE);
        inField.put("PAGESIZE", PAGESIZE);
        inField.put("SORT", SORT);
        // Apart from the three paging fields, the entity matches the one-overload form above: same
        // operation id, same account and device, and no output lists.
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 获取所有的病例医案
     */
    public static void getAllMedicalRecordList(String PAGE, String PAGESIZE, String type, final Response.Listener<String> success, final Response.ErrorListener failure) {
        // Built like the paged getReviewMedicalRecordList, but with operation
        // getAllMedicalRecordList and a lowercase "type" key in place of SORT. JSON keys are
        // case-sensitive, so the casing must stay as written.
        String operId = "getAllMedicalRecordList";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("PAGE", PAGE);
        inField.put("PAGESIZE", PAGESIZE);
        inField.put("type", type);//分类ID
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 百科查询
     */
    public static void queryBaike(String keyword, int pageIndex, final Response.Listener<String> success, final Response.ErrorListener failure) {
        String operId = "queryBaike";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        // pageIndex is converted to text. Calling with 2 sends "PAGE":"2".
        inField.put("PAGE", pageIndex + "");
        // The page size is fixed at "20", so each call asks for one page of twenty results and
        // callers cannot change that.
        inField.put("PAGESIZE", "20");
        inField.put("KEYWORDS", keyword);
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 删除复诊病历
     */
    public static void delReviewMedicalRecord(String id, final Response.Listener<String> success, final Response.ErrorListener failure) {
        // Deletes one review record. The caller's id is sent under the key ID, next to the current
        // account.
        String operId = "delReviewMedicalRecord";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("ID", id);
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 上传复诊病历
     */
    public static void upFuZhenCase(Map<String, Object> inField, final Response.Listener<String> success, final Response.ErrorListener failure) {
        // The caller builds the whole input map, including ACCOUNT and DEVICE if the server needs
        // them. Nothing is added here, so this method never reads the current user.
        String operId = "addReviewMedicalRecord";
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        // The caller's map is serialized before the method returns, so the caller may reuse or
        // change it afterwards without altering the queued request.
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };

        VolleyUtil.addRequest(request);
    }

    /**
     * 获取复诊病历
     */
    public static void getFuZhenCase(String fuZhenID, final Response.Listener<String> success, final Response.ErrorListener failure) {
        // Reads a single review record. The fuZhenID argument is sent under key ID, the same key
        // that delReviewMedicalRecord uses.
        String operId = "getReviewMedicalRecord";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("ID", fuZhenID);
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);

        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };

        VolleyUtil.addRequest(request);
    }

    /**
     * 编辑复诊病历
     */
    public static void editFuZhenCase(Map<String, Object> inField, final Response.Listener<String> success, final Response.ErrorListener failure) {
        // Identical to upFuZhenCase except for the operation id. The caller's map is sent
        // unchanged and nothing from the current user is added.
        String operId = "editReviewMedicalRecord";
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 获取复诊医案详情
     */
    public static void getFuzhenMedic(String medicID, final Response.Listener<String> success, final Response.ErrorListener failure) {
        // Uses the MEDICALID key, as getMedicalCompletiondegree does, but asks for operation
        // getMedicalRecordByMedicalid.
        String operId = "getMedicalRecordByMedicalid";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("MEDICALID", medicID);
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 第三方登录
     */
    public static void otherToLogin(Map map, final Response.Listener<String> success, final Response.ErrorListener failure) {
        // The caller's raw Map becomes inField as it stands, with no ACCOUNT or DEVICE added. This
        // method therefore does not read the current user and can run while none is set.
        String operId = "oauthlogin";
        String[] outField = {"RETVAL", "RETMSG"};
        // Requests RETVAL and RETMSG but passes null for outTable, where getUserInfo passes an
        // empty map.
        InputEntity inputEntity = new InputEntity(operId, map, null, outField, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.e("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 获取药品信息
     */
    public static void getMedicInfo(final Response.Listener<String> success, final Response.ErrorListener failure) {
        String operId = "queryDrugs";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        // KEYWORDS, PAGE and PAGESIZE are sent as empty strings, so all three keys are present in
        // the JSON rather than left out.
        inField.put("KEYWORDS", "");
        inField.put("PAGE", "");
        inField.put("PAGESIZE", "");

        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        // The payload is logged twice: once here, when the JSON is built on the calling thread,
        // and again inside getParams when Volley builds the body.
        LogUtils.e(param + "请求参数");
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.e("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 按月份获取测量数据
     */
    public static void getBloodValueByMonthNew(String year, String month, Response.Listener<String> success, Response.ErrorListener failure) {
        // Fetches measurements for one month. year and month are passed through as strings with no
        // check, so their format is whatever the caller supplies.
        String operId = "getBloodValueByMonthNew";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("YEAR", year);
        inField.put("MONTH", month);

        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 保存用药记录
     *
     * @param ID 编号
     * @param medicList 药品list
     * @param remark  备注
     * @param medicTime 服用时间
     * @param durationTime  用药周期
     */
    public static void saveBloodMedication(String ID, ArrayList<HashMap<String, String>> medicList, String remark, String medicTime, String durationTime, Response.Listener<String> success, Response.ErrorListener failure) {
        // inField carries only DEVICE. The account and the record's data go into a separate
        // inTable map that InputEntity3 holds alongside it.
        String operId = "saveBloodMedication";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("DEVICE", "0");

        Map<String, Object> inTable = new HashMap<String, Object>();
        inTable.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        // ID is passed as given. Whether it creates or updates a record is decided by the server,
        // not here.
        inTable.put("ID", ID);
        inTable.put("REMARK", remark);
        inTable.put("MEDICATIONTIME", medicTime);
        inTable.put("DURATIONTIME", durationTime);
        // Gson writes the list of maps as a JSON array of objects nested in the table, one object
        // per medicine with that map's keys and values. Two medicines give a two-element array.
        inTable.put("DETAIL", medicList);

        // InputEntity3 is used instead of InputEntity because the third argument is a filled table
        // map here rather than null.
        InputEntity3 inputEntity = new InputEntity3(operId, inField, inTable, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);

        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.e("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);

    }

    /**
     * 保存饮食记录
     *
     * @param ID 编号
     * @param time 饮食时间
     * @param remark 饮食情况
     * @param date 饮食类型
     * @param length  时长
     * @param picList 饮食图片
     */
    public static void saveBloodDiet(String ID, String time, String remark, String date, int length, ArrayList<Object> picList, Response.Listener success, Response.ErrorListener failure) {
        // Uses the same inField/inTable split as saveBloodMedication: DEVICE in inField, the
        // account and diet fields in inTable.
        String operId = "saveBloodDiet";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("DEVICE", "0");

        Map<String, Object> inTable = new HashMap<String, Object>();
        inTable.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inTable.put("ID", ID);
        inTable.put("DIETTIME", time);
        inTable.put("DIETSITUATION", remark);
        // The argument named date is stored under the key DIETTYPE, and time under DIETTIME.
        inTable.put("DIETTYPE", date);
        // Gson serializes picList elements by their runtime types, so the element classes the
        // caller puts in decide the JSON shape of DIETPIC.
        inTable.put("DIETPIC", picList);
        // The int length becomes text. A length of 30 is sent as "DURATIONTIME":"30".
        inTable.put("DURATIONTIME", length+"");

        InputEntity3 inputEntity = new InputEntity3(operId, inField, inTable, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);

        // success is a raw Response.Listener here, so it reaches StringRequest only through an
        // unchecked conversion. Volley still hands it the body as a String.
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.e("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);

    }

    /**
     * 获取饮食日记
     */
    public static void getBloodDiet(String year, String month, Response.Listener<String> success, Response.ErrorListener failure) {
        // Same YEAR/MONTH request shape as getBloodValueByMonthNew. Only the operation id differs,
        // here asking for diet records.
        String operId = "getBloodDiet";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("YEAR", year);
        inField.put("MONTH", month);

        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 获取用药记录
     */
    public static void getBloodMedication(String year, String month, Response.Listener<String> success, Response.ErrorListener failure) {
        // Same YEAR/MONTH shape again, with operation getBloodMedication, which reads back what
        // saveBloodMedication stores.
        String operId = "getBloodMedication";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("YEAR", year);
        inField.put("MONTH", month);

        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 获取异常警告
     */
    public static void getBloodAbnormalList(String year, String month, Response.Listener<String> success, Response.ErrorListener failure) {
        // Same YEAR/MONTH shape, with operation getBloodAbnormalList for the abnormal-reading
        // list.
        String operId = "getBloodAbnormalList";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("YEAR", year);
        inField.put("MONTH", month);

        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 按天获取测量数据
     */
    public static void getBloodValueByDayNew(String date, Response.Listener<String> success, Response.ErrorListener failure) {
        // A single DATE string is sent as given. The caller chooses its format, and the server
        // must understand it.
        String operId = "getBloodValueByDayNew";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("DATE", date);

        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 按天范围获取测量数据
     */
    public static void getBloodValueByDaysNew(String days, Response.Listener<String> success, Response.ErrorListener failure) {
        // DAYS is a string passed through unchanged, so a numeric range must be converted to text
        // by the caller.
        String operId = "getBloodValueByDaysNew";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("DAYS", days);

        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 获取运动记录
     */
    public static void getBloodMotion(String year, String month, Response.Listener<String> success, Response.ErrorListener failure) {
        // Same YEAR/MONTH shape, with operation getBloodMotion, which reads back what
        // saveBloodMotion stores.
        String operId = "getBloodMotion";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("YEAR", year);
        inField.put("MONTH", month);

        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * 首页数据
     */
    public static void getHomeData(String date, Response.Listener<String> success, Response.ErrorListener failure) {
        // Sends the same fields as getBloodValueByDayNew but names operation getBloodValueByDay.
        // The server treats the two as separate operations.
        String operId = "getBloodValueByDay";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("DATE", date);

        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.d("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    /**
     * Sends one motion record as flat inField entries through InputEntity, whereas
     * saveBloodMedication and saveBloodDiet use InputEntity3 with a separate table.
     */
    public static void saveBloodMotion(String motionTime, String motionType, String stepSum, String durationTime, Response.Listener<String> success, Response.ErrorListener failure) {
        String operId = "saveBloodMotion";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("MOTIONTIME", motionTime);
        inField.put("MOTIONTYPE", motionType);
        // The stepSum argument is stored under the key STEPSNUM. All four motion values are
        // strings chosen by the caller.
        inField.put("STEPSNUM", stepSum);
        inField.put("DURATIONTIME", durationTime);

        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", success, failure) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                LogUtils.e("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    //首页医生咨询
    public static void getDoctorList(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String operId = "getDoctorList";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        // PAGE and PAGESIZE are Integers here, so Gson writes them as JSON numbers 1 and 5, unlike
        // the quoted strings most other methods send. Each call asks for the first page of five
        // doctors.
        inField.put("PAGE", 1);
        inField.put("PAGESIZE", 5);
        // SORTMETHOD is fixed at the string "2". The ordering is chosen here, not by the caller.
        inField.put("SORTMETHOD", "2");
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                // Logs through Logger from the dynamicblood view package rather than LogUtils, as
                // the next two methods also do.
                Logger.e("请求参数" + param);
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    //首页动态
    public static void getHosiptalList(String typeId, String pagerSize, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String operId = "getSceneListByType";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        inField.put("TYPEID", typeId);
        // PAGE is the integer 1 while PAGESIZE is the caller's string, so the JSON mixes a number
        // and a quoted value. Only the first page can be fetched through this method.
        inField.put("PAGE", 1);
        inField.put("PAGESIZE", pagerSize);
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                Logger.e("请求参数" + param);
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    //首页最新动态
    public static void getNewsList(String number, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String operId = "getNewsListNewest";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        // NUMBER is passed as a string, for example "3", and tells getNewsListNewest how many
        // entries to return.
        inField.put("NUMBER", number);
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                Logger.e("请求参数" + param);
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }

    //删除咨询
    public static void delAskInfo(String ids, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String operId = "delAskInfo";
        Map<String, Object> inField = new HashMap<String, Object>();
        inField.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        inField.put("DEVICE", "0");
        // IDS is sent as one string. Any joining of several ids into it is done by the caller
        // before this call.
        inField.put("IDS", ids);
        InputEntity inputEntity = new InputEntity(operId, inField, null, null, null);
        Gson gson = new Gson();
        final String param = gson.toJson(inputEntity);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.health.example/MobileApi", listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<String, String>();
                p.put("param", param);
                // Logs at error level with LogUtils.e. The request is then queued like every other
                // method here, and the response goes to listener or errorListener.
                LogUtils.e("请求参数:" + param.toString());
                return p;
            }

        };
        VolleyUtil.addRequest(request);
    }


}
