/*
 * Robolectric tests for the left drawer menu, hosted alone in a bare `FragmentActivity` or inside
 * `MainActivity`. A signed-in user sees their name, and the order and setting rows open their
 * screens, while a guest sees an empty name and is sent to login. The invite row shows a share
 * panel, and choosing WeChat ends in a failure toast.
 */
package net.jallarex.health.main.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.leftmenu.activity.MyOrderActivity;
import net.jallarex.health.leftmenu.setting.SettingActivity;
import net.jallarex.health.main.LoginActivity;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainLeftMenuFragmentTest extends AppTest {

    /**
     * Returns the class name of the next activity queued on the shadow; it throws a
     * `NullPointerException` when nothing was started.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The menu in a plain screen (MainActivity declares it in its drawer). */
    private static FragmentActivity host() {
        FragmentActivity a = Robolectric.setupActivity(FragmentActivity.class);
        // `commitNow` runs the transaction at once, so the menu's views exist when `host` returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainLeftMenuFragment()).commitNow();
        return a;
    }

    @Test
    public void theDrawerShowsTheUserAndOpensTheirScreens() throws Exception {
        signIn("13100000001", "secret12");
        // The name is set on the `UserInfo` singleton before the menu is created, so the menu
        // reads it while building its views.
        UserInfo.getInstance(context).setUSERNAME("糖友小李");
        FragmentActivity a = host();

        assertEquals("糖友小李", ((TextView) a.findViewById(R.id.left_menu_name)).getText().toString());
        a.findViewById(R.id.left_menu_order).performClick();
        assertEquals(MyOrderActivity.class.getName(), next(a));
        a.findViewById(R.id.left_menu_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next(a));
    }

    @Test
    public void aGuestIsSentToLogin() throws Exception {
        FragmentActivity a = host();

        // With no sign-in, the name label is expected to be empty.
        assertEquals("", ((TextView) a.findViewById(R.id.left_menu_name)).getText().toString());
        a.findViewById(R.id.left_menu_order).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
    }

    @Test
    public void inviteFriendsFromTheDrawer() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);

        a.findViewById(R.id.left_menu_invite).performClick();
        // The share panel is found as the latest popup window shown in the application.
        PopupWindow panel = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.share_wechat).performClick();
        // Waits until the latest toast reads "分享失败" after WeChat is chosen.
        awaitMain(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
