/*
 * Tests phone binding for an account signed in with no phone. bind() fills the form and submits
 * it: it requests a code, waits until the send button is disabled, reads the code from the
 * backend's SMS sessions, optionally spoils it, types the password and taps the submit control.
 * The tests then check the backend user row, the cached profile, the toasts shown and which
 * backend calls were logged.
 */
package net.jallarex.health.leftmenu.setting;

import android.widget.EditText;

import java.util.Map;

import backend.CoreApi;

import net.jallarex.health.R;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.NormalPassEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest extends AppTest {
    /**
     * The phone every binding uses; it differs from the signed-in account's empty phone.
     */
    private static final String PHONE = "13600000002";

    private BindPhoneActivity bind(String password, boolean rightCode) throws Exception {
        BindPhoneActivity a = Robolectric.setupActivity(BindPhoneActivity.class);
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        a.findViewById(R.id.btn_sendCode).performClick();
        // The send button being disabled shows the request has gone out, so a session with a code
        // exists.
        awaitMain(() -> !a.findViewById(R.id.btn_sendCode).isEnabled());
        String code = backend.store.smsSessions.values().iterator().next().get("CODE");
        ((EditText) a.findViewById(R.id.et_code)).setText(rightCode ? code : code + "0");
        // typed, as the user does: setText would show a masked value
        ((NormalPassEditText) a.findViewById(R.id.et_pass)).append(password);
        a.findViewById(R.id.toolbar_right).performClick();
        return a;
    }

    @Test
    public void aVerifiedPhoneIsBoundAndLogsInWithItsPassword() throws Exception {
        Map<String, Object> user = signIn("", "unused1");

        BindPhoneActivity a = bind("phonepass1", true);
        awaitMain(a::isFinishing);

        // Binding writes the phone and the password's MD5 hash to the backend row and the phone to
        // the cached profile.
        assertEquals(PHONE, user.get(CoreApi.PHONE));
        assertEquals(StringUtils.MD5("phonepass1"), user.get(CoreApi.PASSWORD));
        assertEquals(PHONE, UserInfo.getInstance(context).getPHONE());
    }

    @Test
    public void aWrongCodeBindsNothing() throws Exception {
        Map<String, Object> user = signIn("", "unused1");

        BindPhoneActivity a = bind("phonepass1", false);
        awaitMain(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The phone stays empty and the screen stays open after a rejected code.
        assertEquals("", user.get(CoreApi.PHONE));
        assertFalse(a.isFinishing());
    }

    @Test
    public void aMistypedPhoneGetsNoCodeAndCanBeSentAgain() throws Exception {
        signIn("", "unused1");
        BindPhoneActivity a = Robolectric.setupActivity(BindPhoneActivity.class);
        ((EditText) a.findViewById(R.id.et_phone)).setText("23600000002");

        a.findViewById(R.id.btn_sendCode).performClick();
        // Both the logged send_sms call and a toast are waited for, so the check sees the failure
        // reported for this request.
        awaitMain(() -> backend.log.stream().anyMatch(l -> l.endsWith("send_sms")) && ShadowToast.getLatestToast() != null);

        assertEquals("获取验证码失败，请重试", ShadowToast.getTextOfLatestToast());
        // After the failure the send button is enabled again, so the code can be requested once
        // more.
        assertTrue(a.findViewById(R.id.btn_sendCode).isEnabled());
    }

    @Test
    public void aShortPasswordIsRefusedFirst() throws Exception {
        signIn("", "unused1");

        // A five-character password is below the six-character minimum.
        bind("12345", true);

        assertEquals("密码长度为6-16位", ShadowToast.getTextOfLatestToast());
        // The length check comes first: the code is never sent to checkVerifyCode.
        assertTrue(backend.log.stream().noneMatch(l -> l.endsWith("checkVerifyCode")));
    }
}
