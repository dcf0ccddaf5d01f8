/*
 * Tests the forgotten-password screen: a code is requested for a phone, read back from the fake
 * backend's SMS sessions, typed with a new password, and saved. The checks are on the backend user
 * row's MD5 hash, toasts, the next screen, and how the screen behaves with no network.
 */
package net.jallarex.health.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

import backend.CoreApi;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPswActivityTest extends AppTest {
    private static final String PHONE = "13912345678";

    /**
     * Passing null types the code the backend sent; any other value is typed instead. The first
     * SMS session is read because this single phone is the only one asking.
     */
    private ForgetPswActivity reset(String code) throws Exception {
        ForgetPswActivity a = Robolectric.setupActivity(ForgetPswActivity.class);
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        a.findViewById(R.id.btn_sms).performClick();
        awaitMain(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = backend.store.smsSessions.values().iterator().next().get("CODE");
        ((EditText) a.findViewById(R.id.forget_edit_code)).setText(code == null ? sent : code);
        ((EditText) a.findViewById(R.id.forget_psw)).setText("newpass1");
        a.findViewById(R.id.btn_save).performClick();
        return a;
    }

    @Test
    public void aVerifiedPhoneGetsANewPassword() throws Exception {
        // The user exists before the reset, and the returned row is the one the reset must change.
        Map<String, Object> user = CoreApi.addUser(backend.store, PHONE, StringUtils.MD5("oldpass1"));

        ForgetPswActivity a = reset(null);
        awaitMain(a::isFinishing);

        assertEquals(StringUtils.MD5("newpass1"), user.get(CoreApi.PASSWORD));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeLeavesThePassword() throws Exception {
        Map<String, Object> user = CoreApi.addUser(backend.store, PHONE, StringUtils.MD5("oldpass1"));

        // "999999x" is typed in place of the sent code, so the backend must refuse it and keep the
        // old hash.
        ForgetPswActivity a = reset("999999x");
        awaitMain(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(StringUtils.MD5("oldpass1"), user.get(CoreApi.PASSWORD));
        assertFalse(a.isFinishing());
    }

    @Test
    public void offlineTheCodeRequestSaysSoAndLeavesTheScreenUsable() throws Exception {
        ForgetPswActivity a = Robolectric.setupActivity(ForgetPswActivity.class);
        // A null active network makes the device offline; the toast and the hidden load_view are
        // checked straight after the click, with no wait, so both happen during the click.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        a.findViewById(R.id.btn_sms).performClick();

        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.load_view).getVisibility());
    }
}
