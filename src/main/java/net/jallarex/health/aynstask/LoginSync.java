/*
 * Runs a login request off the main thread and reports the outcome to one of two login handlers.
 * doInBackground sends the phone, password and device token from its params to the server and
 * stores the returned entity in mBundle. onPostExecute then runs on the main thread and picks
 * Common.loginHandle when flag is true and CommonTwo.loginHandle otherwise. It sends either the
 * bundle or an empty message with what 1.
 */
package net.jallarex.health.aynstask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.common.Common;
import net.jallarex.health.common.CommonTwo;
import net.jallarex.health.http.InputEntity;
import net.jallarex.health.http.OtherManager;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.TTDialogUtil;

/**
 * 登录
 */
public class LoginSync extends AsyncTask<String, Void, String>
{
    private Context context;
    /**
     * true routes results to Common.loginHandle, false to CommonTwo.loginHandle.
     */
    private boolean flag;
    private ResultEntity result;
    /**
     * Filled in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
     * the bundle is complete before it is sent.
     */
    private Bundle mBundle = new Bundle();

    public LoginSync(Context context, boolean flag)
    {
        this.context = context;
        this.flag = flag;
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String result)
    {
        // "SUCCESS" only means no exception was thrown; the entity under "ReturnEntity" may still
        // be null, so the handler must check it.
        if (result.equals("SUCCESS"))
        {
            // A new Message has what 0, which lets the handler tell this data message apart from
            // the failure message with what 1.
            Message msg = new Message();
            msg.setData(mBundle);
            if (flag)
                Common.loginHandle.sendMessage(msg);
            else
                CommonTwo.loginHandle.sendMessage(msg);
        } else
        {
            if (flag)
                Common.loginHandle.sendEmptyMessage(1);
            else
                CommonTwo.loginHandle.sendEmptyMessage(1);
            TTDialogUtil.showMyToast(context, "服务器状态异常");
        }

    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params)
    {
        String strReturn;
        try
        {
            // Callers must pass at least three params in the order phone, password, device token;
            // fewer throw inside the try, and the task ends as "ERROR".
            String strPhone = params[0];
            String strPass = params[1];
            String DEVICESTOKEN = params[2];
            Map<String, Object> inField = new HashMap<String, Object>();
            // 3.设置参数
            inField.put("PHONE", strPhone);
            inField.put("PASSWORD", strPass);
            inField.put("DEVICESTOKEN", DEVICESTOKEN);
            inField.put("DEVICE", "0");// 0安卓
            // 4.组织数据接口
            String[] outField = {"RETVAL", "RETMSG", "RET_FOOD_RECORD"
                    , "RET_SPORT_RECORD", "RET_STYPE", "RET_SOS", "ACCOUNT", "RET_DATE"};
            String[] user = {"USERNAME", "PASSWORD", "SEX", "ADDRESS"};
            Map<String, String[]> outTable = new HashMap<String, String[]>();
            String[] role = {"ROLENAME", "ROLEID"};
            outTable.put("TN_ST_USER", user);
            outTable.put("TN_ST_ROLE", role);
            InputEntity inputEntity = new InputEntity("login", inField, null, outField,
                    null);
            // 5.向服务器提交
            OtherManager service = new OtherManager();
            result = service.httpCall("http://www.health-api.example/MobileApi", inputEntity);
            // Both branches write the key, so the receiver always finds "ReturnEntity" present,
            // holding null when the call returned nothing.
            if (result != null)
                mBundle.putSerializable("ReturnEntity", result);
            else
                mBundle.putSerializable("ReturnEntity", null);
            strReturn = "SUCCESS";

        } catch (Exception e)
        {
            e.printStackTrace();
            strReturn = "ERROR";
        }
        LogUtils.i("result:" + strReturn);
        return strReturn;
    }

    @Override
    protected void onProgressUpdate(Void... values)
    {
        super.onProgressUpdate(values);
    }
}
