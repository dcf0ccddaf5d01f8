/*
 * Exposes methods to JavaScript in a web page, each acting on the Activity given to the
 * constructor: closing it, opening other screens, posting EventBus events, calling the server, or
 * starting payment or a camera scan. ServerWebActivity registers an instance under the name
 * Android. Two call chains cross classes. bindDoctor calls the server and on success falls into
 * saveback, whose type-97 event makes ServerWebActivity close. gologin and share open
 * LoginActivity for result with request code 1, which ServerWebActivity.onActivityResult handles.
 */
package net.jallarex.health.server;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.ScanQRCodeActivity;
import net.jallarex.health.http.NSTClient;
import net.jallarex.health.http.Result;
import net.jallarex.health.leftmenu.activity.MyOrderActivity;
import net.jallarex.health.main.LoginActivity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.ui.archives.HealthArchivesActivity;
import net.jallarex.health.utils.AppUtils;
import net.jallarex.health.wxapi.WXPayUtils;

import org.greenrobot.eventbus.EventBus;

public class ServerJavaScript {
    private Activity act;

    public ServerJavaScript(Activity act) {
        this.act = act;
    }

    /**
     * Only -1 closes the host; any other value, such as 0, returns without effect.
     */
    @JavascriptInterface
    public void go(int login) {
        if (login == -1) {
            act.finish();
        }
    }

    @JavascriptInterface
    public void go() {
        act.finish();
    }

    /**
     * Asks the server to bind the doctor to the record; TypeToken captures Result as the type the
     * response is parsed into.
     */
    @JavascriptInterface
    public void bindDoctor(final int MEDICALID, final int doctorID) {
        Type resultType = new TypeToken<Result>() {
        }.getType();
        NSTClient.bind_Record(act, MEDICALID, doctorID, resultType, new STSubScriber<Result>(act) {

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                // Only code 10000 counts as success: it toasts the server message, and saveback
                // then opens the archives and closes this page. Other codes end after the base
                // subscriber's handling.
                if (result.code == 10000) {
                    Toast.makeText(act, result.message, Toast.LENGTH_SHORT).show();
                    saveback(MEDICALID + "");
                }

            }
        });
    }

    @JavascriptInterface
    public void chatHX(String userId, String username, String userHeadImg) {
        String msgUser[] = userId.split("_");
        Uri uri = Uri.parse("rong://" + act.getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversation")
                .appendPath("private")
                .appendQueryParameter("targetId", userId)
                .appendQueryParameter("user_name", username)
                .appendQueryParameter("user_icon", userHeadImg)
                .appendQueryParameter("user_account", msgUser[1])
                .build();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        act.startActivity(intent);
    }

    /**
     * Starting the next screen and then finishing the host means back does not return to this
     * page.
     */
    @JavascriptInterface
    public void goToService() {
        Intent intent = new Intent(act, MyServerActivity.class);
        act.startActivity(intent);
        act.finish();
    }

    @JavascriptInterface
    public void finish() {
        Intent intent = new Intent(act, MyOrderActivity.class);
        act.startActivity(intent);
        act.finish();
    }

    /**
     * Only broadcasts a MessageEvent with a fixed type and a null payload to EventBus subscribers.
     */
    @JavascriptInterface
    public void cancelCollect(int type) {
        EventBus.getDefault().post(new MessageEvent(39314, null));

    }


    /**
     * Posts the type-97 event first, which ServerWebActivity answers by finishing itself, then
     * opens the archives screen with save set to true.
     */
    @JavascriptInterface
    public void saveback(String MEDICALID) {
        Intent intent = new Intent(act, HealthArchivesActivity.class);
        EventBus.getDefault().post(new MessageEvent(97, true));
        // With CLEAR_TOP, an archives activity already in the task is brought forward and the
        // activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("save", true);
        act.startActivity(intent);
        act.finish();

    }

    /**
     * Opens login for result with request code 1 and passes along the page's function name.
     * ServerWebActivity reads function back from the result data and runs it as JavaScript once
     * the reloaded page finishes.
     */
    @JavascriptInterface
    public void gologin(String function) {
        Intent intent = new Intent(act, LoginActivity.class);
        intent.putExtra("isFinish", true);
        intent.putExtra("function", function);
        act.startActivityForResult(intent, 1);
    }

    @JavascriptInterface
    public void share() {
        Intent intent = new Intent(act, LoginActivity.class);
        intent.putExtra("isFinish", true);
        act.startActivityForResult(intent, 1);
    }

    /**
     * The seven strings go unchanged to WXPayUtils.pay. When AppUtils.isWeixinAvilible reports
     * false, a toast asks the user to install the client instead.
     */
    @JavascriptInterface
    public void wxpay(String appID, String PartnerId, String Prepayid, String NonceStr, String Timestamp, String Sign, String Package) {
        if (AppUtils.isWeixinAvilible(act)) {
            WXPayUtils wxPayUtils = new WXPayUtils(act, appID);
            wxPayUtils.pay(appID, PartnerId, Prepayid, NonceStr, Timestamp, Sign, Package);
        } else {
            Toast.makeText(act, "暂未安装微信,请先下载安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the camera permission only if it is not already held, and on grant opens the QR
     * scanner in binding mode. id must be decimal integer text such as "42", or Integer.parseInt
     * throws NumberFormatException. On denial a toast explains the need.
     */
    @JavascriptInterface
    public void sweep(final String id) {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(act, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(act, ScanQRCodeActivity.class);
                intent.putExtra("binding", true);
                intent.putExtra("MEDICALID", Integer.parseInt(id));
                act.startActivity(intent);
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(act, "抱歉,我们需要使用相机权限来打开", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
