/*
 * Tests registering and then logging in. sendCode asks for a code and reads it from the fake
 * backend's SMS sessions, register() types the code and both passwords and saves, and logIn()
 * fills the login screen and clicks, leaving the waiting to the caller. The tests check the
 * backend users row, the signed-in state and stored account, toasts, and that the phone and
 * password rules and the agreement box act before any request.
 */
package net.jallarex.health.main;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.Map;

import backend.CoreApi;

import net.jallarex.health.R;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest extends AppTest {
    private static final String PHONE = "13812345678";

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code on the register screen and reads the one the server "sent". */
    private String sendCode(RegistActivity a, String phone) throws Exception {
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.btn_sms).performClick();
        awaitMain(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())); // the app has the answer
        // The first SMS session is read because only this phone has asked for a code.
        return backend.store.smsSessions.values().iterator().next().get("CODE");
    }

    private void register(RegistActivity a, String code, String psw1, String psw2) {
        type(a, R.id.edit_code, code);
        type(a, R.id.psw_first, psw1);
        type(a, R.id.psw_second, psw2);
        a.findViewById(R.id.btn_save).performClick();
    }

    /**
     * Returns right after the click; callers wait on isFinishing or a toast.
     */
    private LoginActivity logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_pass_word, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void registerThenLogInWithThatAccount() throws Exception {
        RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
        register(regist, sendCode(regist, PHONE), "secret12", "secret12");
        awaitMain(regist::isFinishing);
        // The new row is found by phone and must hold the MD5 hash of the typed password.
        Map<String, Object> user = backend.store.first("users", CoreApi.PHONE, PHONE);
        assertEquals(StringUtils.MD5("secret12"), user.get(CoreApi.PASSWORD));

        LoginActivity login = logIn(PHONE, "secret12");
        awaitMain(login::isFinishing);

        assertTrue(UserInfo.getInstance(context).isLogin());
        assertEquals(user.get(CoreApi.ACCOUNT), UserInfo.getInstance(context).getACCOUNT());
        // The cached ACCOUNT is the phone that was typed, while UserInfo holds the backend's
        // account.
        assertEquals(PHONE, CacheUtil.getString(context, "ACCOUNT", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
        String code = sendCode(regist, PHONE);
        // The first five characters are kept and the last is changed: if the sent code ends in 1
        // it becomes 2, otherwise 1. Example: 483920 becomes 483921, 483921 becomes 483922.
        register(regist, code.endsWith("1") ? code.substring(0, 5) + "2" : code.substring(0, 5) + "1", "secret12", "secret12");
        awaitMain(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(backend.store.first("users", CoreApi.PHONE, PHONE));
        assertFalse(regist.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        CoreApi.addUser(backend.store, PHONE, StringUtils.MD5("secret12"));

        // The password differs by one character; any toast ends the wait, and login must not have
        // happened.
        LoginActivity login = logIn(PHONE, "secret13");
        awaitMain(() -> ShadowToast.getLatestToast() != null);

        assertFalse(UserInfo.getInstance(context).isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void phoneAndPasswordRulesAreCheckedBeforeAnyRequest() throws Exception {
        RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
        // Ten digits, one short of the phone number, is refused before a code is requested.
        type(regist, R.id.et_phone, "1381234567");
        regist.findViewById(R.id.btn_sms).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(regist, R.id.et_phone, PHONE);
        // A five-character password breaks the 6 to 16 length rule.
        register(regist, "123456", "12345", "12345");
        assertEquals("密码长度为6-16位", ShadowToast.getTextOfLatestToast());

        register(regist, "123456", "secret12", "secret13");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // All three refusals came from the device, so the backend saw no request.
        assertTrue(backend.log.isEmpty());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() throws Exception {
        // With the phone already registered, asking for a code must create no SMS session.
        CoreApi.addUser(backend.store, PHONE, StringUtils.MD5("secret12"));
        RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
        type(regist, R.id.et_phone, PHONE);
        regist.findViewById(R.id.btn_sms).performClick();
        awaitMain(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(backend.store.smsSessions.isEmpty());
    }

    @Test
    public void withoutTheAgreementTheCodeDoesNotEnableRegistering() throws Exception {
        RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
        regist.findViewById(R.id.cb_regist).performClick(); // ticked at first: the tap unticks it
        assertFalse(((CheckBox) regist.findViewById(R.id.cb_regist)).isChecked());
        // A code is typed, which would enable save, yet save stays disabled while the box is
        // unticked; ticking it again enables save with the code still there.
        type(regist, R.id.edit_code, "123456");
        assertFalse(regist.findViewById(R.id.btn_save).isEnabled());

        regist.findViewById(R.id.cb_regist).performClick();
        assertTrue(regist.findViewById(R.id.btn_save).isEnabled());
    }
}
