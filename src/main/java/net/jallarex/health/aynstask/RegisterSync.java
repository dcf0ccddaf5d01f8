/*
 * Fetches a fixed user record through a "GET_USER" call in the background and shows a toast with
 * the outcome; the task's params are ignored. doInBackground returns "success", "faild" or
 * "error", and onPostExecute treats every value except "success" as a server failure.
 */
package net.jallarex.health.aynstask;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.http.InputEntity;
import net.jallarex.health.http.OtherManager;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.TTDialogUtil;

public class RegisterSync extends AsyncTask<String, Void, String> {
    private Context context;
    private int count;

    public RegisterSync(Context context) {
        this.context = context;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String result) {
        LogUtils.i("result:" + result);
        // Only the exact string "success" counts; "faild" and "error" both lead to the
        // server-error toast.
        if (result.equals("success")) {
            TTDialogUtil.showMyToast(context, "");
        } else {
            TTDialogUtil.showMyToast(context, "服务器状态异常");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String url = "http://www.health-api.example/MobileApi";
            Map<String, Object> input1 = new HashMap<String, Object>();
            input1.put("USERNAME", "test_user");
            input1.put("PASSWORD", "<password>");
            InputEntity inputEntity1 = new InputEntity("GET_USER", input1, null,
                    null, null);
            OtherManager service = new OtherManager();
            ResultEntity result = service.httpCall(url, inputEntity1);
            LogUtils.i("result:" + result);
            if (result != null) {
                // Takes the first output table as a List and keeps its row count in count; an
                // empty table list or a non-List entry throws here, so the task returns "error".
                count = ((List) result.getResult().getOutTable().get(0)).size();
                return "success";
            } else {
                return "faild";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
