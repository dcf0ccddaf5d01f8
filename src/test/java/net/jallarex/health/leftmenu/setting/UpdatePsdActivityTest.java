/*
 * Tests the password change screen against the fake backend. change() fills the old password and
 * the new one twice, then taps save. Each test checks the MD5 hash kept in the backend user row,
 * the signed-in state, toasts and the next screen. A mismatch between the two new passwords must
 * be caught before any request, while a wrong old password is refused only after the backend
 * answers.
 */
package net.jallarex.health.leftmenu.setting;

import android.widget.EditText;

import java.util.Map;

import backend.CoreApi;

import net.jallarex.health.R;
import net.jallarex.health.main.LoginActivity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.StringUtils;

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
public class UpdatePsdActivityTest extends AppTest {

    /**
     * Returns right after the click without waiting; each caller waits for the effect it expects.
     */
    private UpdatePsdActivity change(String old, String new1, String new2) {
        UpdatePsdActivity a = Robolectric.setupActivity(UpdatePsdActivity.class);
        ((EditText) a.findViewById(R.id.old_psw)).setText(old);
        ((EditText) a.findViewById(R.id.new_psw_1)).setText(new1);
        ((EditText) a.findViewById(R.id.new_psw_2)).setText(new2);
        a.findViewById(R.id.btn_save).performClick();
        return a;
    }

    @Test
    public void aChangedPasswordSignsOutToTheLoginScreen() throws Exception {
        Map<String, Object> user = signIn("13700000001", "oldpass1");

        UpdatePsdActivity a = change("oldpass1", "newpass1", "newpass1");
        awaitMain(a::isFinishing);

        // user is the backend row signIn returned, read after the change, so it must now hold the
        // new password's MD5 hash.
        assertEquals(StringUtils.MD5("newpass1"), user.get(CoreApi.PASSWORD));
        assertFalse(UserInfo.getInstance(context).isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        Map<String, Object> user = signIn("13700000001", "oldpass1");

        UpdatePsdActivity a = change("oldpass2", "newpass1", "newpass1");
        // The wrong old password only shows as a toast; the hash, the login and the screen must
        // all be left as they were.
        awaitMain(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(StringUtils.MD5("oldpass1"), user.get(CoreApi.PASSWORD));
        assertTrue(UserInfo.getInstance(context).isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void newPasswordsMustMatch() {
        signIn("13700000001", "oldpass1");

        change("oldpass1", "newpass1", "newpass2");

        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // An empty backend log shows the mismatch was refused on the device; the toast is checked
        // with no wait, so it appears during the click.
        assertTrue(backend.log.isEmpty());
    }
}
