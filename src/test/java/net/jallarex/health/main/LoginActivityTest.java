/*
 * Tests the login screen with phone and third-party sign-in. A QQ account is handed to UMShareAPI
 * as a map before the click, the screen is built and clicked, and once it finishes the test
 * compares CacheUtil values, UserInfo and the backend users row found by OAUTH_UID. Repeating the
 * sign-in after UserInfo.logout shows what the backend keeps between sign-ins. The account is
 * cleared after every test so the next starts with none.
 */
package net.jallarex.health.main;

import android.widget.EditText;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import backend.CoreApi;

import net.jallarex.health.R;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.StringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    @After
    public void signOutOfPlatforms() {
        // Without this, a later test would find the previous test's QQ account and sign-in would
        // not be refused.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void qqSignInKeepsTheAccountItGave() throws Exception {
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "QQ-OPENID-1");
        qq.put("screen_name", "糖友小王");
        qq.put("profile_image_url", "http://q.example/face.png");
        qq.put("gender", "女");
        // The map holds the fields the sign-in reads: openid, screen name, avatar and gender.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, qq);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        login.findViewById(R.id.qq_login).performClick();
        awaitMain(login::isFinishing);

        assertEquals("QQ-OPENID-1", CacheUtil.getString(context, "UID", ""));
        assertEquals("糖友小王", CacheUtil.getString(context, "NA", ""));
        // The gender "女" is stored as "1" under SEX.
        assertEquals("1", CacheUtil.getString(context, "SEX", ""));
        // the backend's account is signed in and the main screen comes next, the wait layout closed
        assertFalse(login.waitLayout.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String account = UserInfo.getInstance(context).getACCOUNT();
        // The signed-in account must be the one the backend created for this openid, found by its
        // OAUTH_UID.
        assertEquals(backend.store.first("users", "OAUTH_UID", "QQ-OPENID-1").get(CoreApi.ACCOUNT), account);
        assertTrue(UserInfo.getInstance(context).isLogin());

        // Signing in again with the same openid must give back the same account, not a new one.
        UserInfo.logout(context);
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        again.findViewById(R.id.qq_login).performClick();
        awaitMain(again::isFinishing);
        assertEquals(account, UserInfo.getInstance(context).getACCOUNT());
    }

    @Test
    public void aBoundPhoneComesBackWithTheThirdPartySignIn() throws Exception {
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "QQ-OPENID-2");
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, qq);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.qq_login).performClick();
        awaitMain(login::isFinishing);
        // The first sign-in has no phone, so PHONE reads as an empty string.
        assertEquals("", UserInfo.getInstance(context).getPHONE());
        // A phone bound straight in the backend row must come back into UserInfo on the next QQ
        // sign-in.
        backend.store.first("users", "OAUTH_UID", "QQ-OPENID-2").put(CoreApi.PHONE, "13800001234");

        UserInfo.logout(context);
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        again.findViewById(R.id.qq_login).performClick();
        awaitMain(again::isFinishing);
        assertEquals("13800001234", UserInfo.getInstance(context).getPHONE());
    }

    @Test
    public void withoutThePlatformAppSignInIsRefused() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        // With no QQ account set the refusal is a toast shown during the click; the other
        // platform's failure arrives later, so it is waited for.
        login.findViewById(R.id.qq_login).performClick();
        assertEquals("您还未安装QQ客户端", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.sina_login).performClick();
        awaitMain(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", CacheUtil.getString(context, "LOGINTYPE", ""));
    }

    @Test
    public void aPhoneSignInNamesAnUnnamedPatient() throws Exception {
        // The user is made with only a phone and a hash, so the expected name is "糖友" followed by
        // the row's ID.
        Map<String, Object> user = CoreApi.addUser(backend.store, "13712345678", StringUtils.MD5("secret12"));
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13712345678");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("secret12");
        login.findViewById(R.id.btn_login).performClick();
        awaitMain(login::isFinishing);

        // the account has a chat name but no name of its own
        assertEquals("糖友" + user.get(CoreApi.ID), UserInfo.getInstance(context).getUSERNAME());
    }
}
