/*
 * Robolectric tests of the settings screen, the font screen and the pages the settings screen
 * opens. Each test builds an activity, clicks a view by id, then checks what was left behind:
 * CacheUtil values, the UserInfo login state, the next started activity, toasts, dialogs, or the
 * rows and request log of AppTest's fake backend. Work that finishes off the click is waited for
 * with awaitMain and a condition before any assertion.
 */
package net.jallarex.health.leftmenu.setting;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.leftmenu.activity.AgreementActivity;
import net.jallarex.health.leftmenu.activity.FaqActivity;
import net.jallarex.health.main.LoginActivity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTest {

    @Test
    public void logOutClearsTheAccountAndOpensLogin() throws Exception {
        DbUtils.init(context);
        signIn("13500000001", "secret12");
        CacheUtil.putString(context, "ACCOUNT", "13500000001");
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);

        a.findViewById(R.id.setting_logout).performClick();

        assertFalse(UserInfo.getInstance(context).isLogin());
        assertEquals("", CacheUtil.getString(context, "ACCOUNT", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aGuestSeesNoLogOutAndIsSentToLoginForFeedback() {
        // No signIn here, so the screen opens as a guest: logout is hidden and feedback redirects
        // to the login screen.
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);

        assertEquals(View.GONE, a.findViewById(R.id.setting_logout).getVisibility());
        a.findViewById(R.id.setting_suggestion).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenFontSizeIsKept() {
        FontActivity a = Robolectric.setupActivity(FontActivity.class);
        View slider = a.findViewById(R.id.rsv_small);
        long t = SystemClock.uptimeMillis();
        // A touch one pixel inside the right edge, at half height, picks the slider's last stop;
        // saving then stores 3. Because the getInt default is 1, reading 3 shows a value was
        // actually saved.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, slider.getHeight() / 2f, 0));

        a.findViewById(R.id.toolbar_right).performClick();

        assertEquals(3, CacheUtil.getInt(context, "FONT", 1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void savingWithoutSlidingKeepsTheStoredFontSize() {
        // Seeding 2 and saving with no touch checks that the screen starts from the stored size
        // and not from the default 1.
        CacheUtil.putInt(context, "FONT", 2);
        FontActivity a = Robolectric.setupActivity(FontActivity.class);

        a.findViewById(R.id.toolbar_right).performClick();

        assertEquals(2, CacheUtil.getInt(context, "FONT", 1));
    }

    @Test
    public void clearingTheCacheEmptiesItAndSaysSo() throws Exception {
        // Glide and its disk cache, made by an earlier test, keep that test's cache folder
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        // The cached wrapper field is cleared as well as tearing Glide down, so the next Glide use
        // builds its disk cache in this test's folder.
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        File cached = new File(Glide.getPhotoCacheDir(context), "cached.0");
        // 2048 zero bytes are expected to show as "2.00KB", that is 2048 / 1024 with two decimals.
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        TextView size = a.findViewById(R.id.tv_setting_cache);
        assertEquals("2.00KB", size.getText().toString());

        a.findViewById(R.id.setting_clear_cache).performClick();
        // The label changes after the click returns, so the test waits for "0B" before checking
        // the toast and that the file is gone.
        awaitMain(() -> "0B".equals(size.getText().toString()));

        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    /** Puts version 2.0 on the backend, with the given versionCode. */
    private void publishVersion2(String versionCode) {
        // The row goes into app_versions; versionCode is taken as a string so one test can publish
        // "2" and another "2.0".
        Map<String, Object> v2 = new LinkedHashMap<>();
        v2.put("VERSION", "2.0");
        v2.put("versionCode", versionCode);
        v2.put("VERINFO", "新增血糖周报");
        v2.put("ISFORCE", "0");
        v2.put("FILEPATH", "http://app-downloads.example/upload/app/download/health-2.0.apk");
        backend.store.insert("app_versions", v2);
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() throws Exception {
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        a.findViewById(R.id.setting_check_update).performClick();
        // With no version row yet, the check must end in a toast and no dialog; the test waits for
        // the request in the log and then for the toast.
        awaitMain(() -> backend.log.stream().anyMatch(l -> l.contains("getandroidAppVersion")));
        awaitMain(() -> ShadowToast.getLatestToast() != null);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // After versionCode "2" is published, the same click shows a dialog whose title is built
        // from VERSION and whose message is VERINFO.
        publishVersion2("2");
        a.findViewById(R.id.setting_check_update).performClick();
        awaitMain(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
        assertEquals("新增血糖周报", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void anUnreadableVersionAnswerDoesNotSayTheAppIsLatest() throws Exception {
        // "2.0" is the unreadable versionCode here; the check must then end with no toast at all.
        publishVersion2("2.0");
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);

        a.findViewById(R.id.setting_check_update).performClick();
        // Waits until no thread named update-check is alive, then drains the main looper so any
        // toast that thread posted would already be shown.
        awaitMain(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "update-check".equals(t.getName())));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void theAgreementComesFromTheServer() {
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        a.findViewById(R.id.setting_agreement).performClick();
        // The agreement screen is built from the intent the settings screen started, so it sees
        // the same extras.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();

        WebView page = agreement.findViewById(R.id.wv_xieyi);
        assertEquals("http://www.health-api.example/xieyi", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsStored() throws Exception {
        // signIn returns the backend's user row, whose ACCOUNT the stored feedback row must carry.
        Map<String, Object> user = signIn("13500000001", "secret12");
        FaqActivity a = Robolectric.setupActivity(FaqActivity.class);
        ((android.widget.EditText) a.findViewById(R.id.edt_faq)).setText("希望增加夜间提醒");

        a.findViewById(R.id.imgbtnCommit).performClick();
        // The commit finishes the screen, so isFinishing is the sign that the request has
        // returned.
        awaitMain(a::isFinishing);

        // The first feedback row is taken as this submission.
        Map<String, Object> row = backend.store.table("feedback").get(0);
        assertEquals("希望增加夜间提醒", row.get("CONTENT"));
        assertEquals(user.get("ACCOUNT"), row.get("ACCOUNT"));
    }
}
