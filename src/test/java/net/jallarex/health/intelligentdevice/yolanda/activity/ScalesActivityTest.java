/*
 * Drives the body-fat scale screens end to end under Robolectric against the fake backend and the
 * scale API's test hooks. The helper man() signs a user in, seeds the local weighing table and
 * switches Bluetooth on; pickTheScaleAndWeigh() then registers a fake scale reading, opens the
 * scale screen, goes through the search screen and returns once the weight is shown. Each test
 * either measures through that path or starts from seeded weighings, then checks the main screen,
 * the detail screen, the history list, stored rows or Bluetooth state. Order matters: man() must
 * run before any activity is built, since the screens read the backend profile and local rows on
 * start.
 */
package net.jallarex.health.intelligentdevice.yolanda.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.intelligentdevice.yolanda.entity.Yolanda_User;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The body-fat scale: pick it, weigh, see the results, their details and the history. */
@RunWith(RobolectricTestRunner.class)
public class ScalesActivityTest extends AppTest {

    /** A signed-in man of 175 cm whose weighings so far are the given (weight, BMI, muscle) triples. */
    String man(double[]... weighings) {
        // signIn returns the backend's own user row, so the puts below change what getUserInfo
        // will answer with.
        Map<String, Object> user = signIn("13800000041", "secret41");
        user.put("HEIGHT", "175");
        user.put("SEX", "0");
        user.put("AGE", 35);
        user.put("BIRTHDAY", "1989-05-01");
        String account = String.valueOf(user.get("ACCOUNT"));
        // The local table is cleared first so only this test's weighings exist, whatever earlier
        // tests inserted.
        DbUtils.getInstance(context).deleteAll(Yolanda_User.class);
        // Each triple becomes one stored row, in argument order; with no arguments nothing is
        // stored and the user starts with no history.
        for (int i = 0; i < weighings.length; i++) {
            Yolanda_User u = new Yolanda_User();
            u.setAccount(account);
            u.setSex(0);
            u.setAge(35);
            u.setHeight(175);
            u.setWeight(weighings[i][0]);
            u.setBmi(weighings[i][1]);
            u.setMus(weighings[i][2]);
            u.setWater(55.0);
            // Each row is one day (86400000 ms) after the previous, so the last triple passed is
            // the newest weighing.
            u.setTime(new Date(1709251200000L + i * 86400000L));
            DbUtils.getInstance(context).insert(u);
        }
        // The activity refuses to scan unless the adapter reports enabled and the package manager
        // reports BLE support, so both shadows are set here.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        return account;
    }

    /**
     * Shorthand that wraps a measurement item type and value for building a fake reading.
     */
    static QNItemData item(int type, float value) {
        return new QNItemData(type, value);
    }

    /** Opens the scale screen, picks the scale in range and waits for its measurement. */
    ScalesActivity pickTheScaleAndWeigh() throws Exception {
        // The registered scale answers any scan with this name and address, and delivers this
        // reading once connected; type 2 carries the 75.0 weight that the final wait looks for,
        // and type 12's value ends up as the stored BMR.
        QNApiManager.getApi(context).putScale(new QNBleDevice("QN-Scale", "F0:FE:6B:00:11:22"), new QNData(Arrays.asList(
                item(2, 75.0f), item(3, 24.5f), item(4, 22.0f), item(5, 18.0f), item(6, 9.0f), item(7, 55.0f),
                item(9, 45.0f), item(10, 3.1f), item(11, 17.0f), item(12, 1650f), item(18, 48.0f))));
        ScalesActivity scales = Robolectric.buildActivity(ScalesActivity.class).setup().get();
        // The profile arrives asynchronously, so the test waits until the backend has logged the
        // getUserInfo call and then idles the main looper to run the response handler.
        awaitMain(() -> backend.log.toString().contains("getUserInfo"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        scales.findViewById(R.id.scales_rl_center).performClick();
        // Tapping the centre starts the search screen for a result; its intent is reused below so
        // the search screen gets the same request extras.
        Intent pick = shadowOf(scales).getNextStartedActivityForResult().intent;
        ActivityController<SearchActivity> searching = Robolectric.buildActivity(SearchActivity.class, pick).setup();
        SearchActivity search = searching.get();
        TextView found = search.findViewById(R.id.search_device_tv1);
        awaitMain(() -> found.getVisibility() == View.VISIBLE);
        assertEquals("QN-Scale", found.getText().toString());
        // Picking the shown device sets the result and finishes the search screen, which is then
        // torn down before its result is handed back.
        found.performClick();
        assertTrue(search.isFinishing());
        searching.pause().stop().destroy();
        // Delivering the search screen's result makes the scale screen connect to the chosen
        // address and receive the fake reading.
        shadowOf(scales).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        awaitMain(() -> "75.0kg".equals(((TextView) scales.findViewById(R.id.scales_tv_weight)).getText().toString()));
        return scales;
    }

    @Test
    public void picksTheScaleWeighsAndShowsTheResult() throws Exception {
        // No prior weighings, so the single stored row checked at the end can only come from this
        // measurement.
        String account = man();
        ScalesActivity scales = pickTheScaleAndWeigh();
        assertEquals("24.5", ((TextView) scales.findViewById(R.id.scales_tv_bmi)).getText().toString());
        assertEquals("55.0%", ((TextView) scales.findViewById(R.id.scales_tv_muscular)).getText().toString());
        // 75 kg is 12.8 % over a 175 cm man's 66.5 kg (15), BMI in range (0), 48 % muscle under 49.5 (30)
        assertEquals("您成功击败了55%的糖友\n加强保养提升战斗力",
                ((TextView) scales.findViewById(R.id.scales_tv_hint)).getText().toString());
        // The measurement is written to the local table under the signed-in account.
        List<Yolanda_User> stored = DbUtils.getInstance(context).getQueryByWhere(Yolanda_User.class, "account", new String[] {account});
        assertEquals(1, stored.size());
        assertEquals(1650.0, stored.get(0).getBmr(), 0);
    }

    @Test
    public void turningThePhoneKeepsBluetoothOnAndLeavingTurnsItOffAgain() throws Exception {
        man();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth starts off so the test can see the activity switch it on and later back off.
        shadowOf(adapter).setEnabled(false);
        ActivityController<ScalesActivity> scales = Robolectric.buildActivity(ScalesActivity.class).setup();
        awaitMain(() -> backend.log.toString().contains("getUserInfo"));
        List<Boolean> onAfterDestroy = new ArrayList<>();
        // A dynamic proxy implements every lifecycle callback; only onActivityPostDestroyed
        // records anything, and returning null is fine because every callback method returns void.
        scales.get().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class}, (p, m, a) -> {
                    if (m.getName().equals("onActivityPostDestroyed")) {
                        onAfterDestroy.add(adapter.isEnabled());
                    }
                    return null;
                }));
        // Recreating, as a rotation does, destroys the old instance; the recorded [true] shows
        // that destroy during a configuration change leaves the adapter on.
        scales.recreate();
        assertEquals("[true]", onAfterDestroy.toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A real leave, with no recreation following, has to switch the adapter off.
        scales.pause().stop().destroy();
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void aScalePickedAfterTheProfileFailedToLoadIsNotConnected() throws Exception {
        // The backend row is removed, so getUserInfo fails and the screen has no profile to weigh
        // against.
        backend.store.delete("users", "ACCOUNT", man());
        ScalesActivity scales = Robolectric.buildActivity(ScalesActivity.class).setup().get();
        awaitMain(() -> backend.log.toString().contains("getUserInfo"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        scales.findViewById(R.id.scales_rl_center).performClick();
        Intent pick = shadowOf(scales).getNextStartedActivityForResult().intent;
        // The search result is faked with just the address extra, skipping the search screen.
        shadowOf(scales).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mac", "F0:FE:6B:00:11:22"));
        assertEquals("网络不稳定,请稍候再试", ShadowToast.getTextOfLatestToast());
        // The status text must not read as connected, since no connection is attempted without a
        // profile.
        assertFalse("已连接设备".equals(((TextView) scales.findViewById(R.id.scales_tv_show)).getText().toString()));
    }

    @Test
    public void aTapOnTheShownScaleRightAfterComingBackWaitsForTheNewScan() throws Exception {
        man();
        // A reading with only the weight item is enough, as this test never measures.
        QNApiManager.getApi(context).putScale(new QNBleDevice("QN-Scale", "F0:FE:6B:00:11:22"), new QNData(Arrays.asList(item(2, 75.0f))));
        // Built without a request intent; only the search screen is exercised.
        ActivityController<SearchActivity> searching = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = searching.get();
        TextView found = search.findViewById(R.id.search_device_tv1);
        awaitMain(() -> found.getVisibility() == View.VISIBLE);
        // left and come back to: the scale found before still shows, the new scan has not answered yet
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(search);
        // Pausing and resuming starts a new scan while the device from the previous scan is still
        // shown.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(search);
        found.performClick();
        // A tap before the new scan answers is ignored, so the screen stays open.
        assertFalse(search.isFinishing());
        // Idling lets the new scan report the device, after which the same tap selects it and sets
        // the address as the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        found.performClick();
        assertEquals("F0:FE:6B:00:11:22", shadowOf(search).getResultIntent().getStringExtra("mac"));
        searching.pause().stop().destroy();
    }

    @Test
    public void detailsSplitTheMeasurementIntoPassedAndFailed() throws Exception {
        // One stored weighing is enough for the main screen to show results without any scale.
        man(new double[] {75.0, 24.5, 48.0});
        ScalesActivity scales = Robolectric.buildActivity(ScalesActivity.class).setup().get();
        awaitMain(() -> "75.0kg".equals(((TextView) scales.findViewById(R.id.scales_tv_weight)).getText().toString()));
        scales.findViewById(R.id.scales_iv_point).performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(scales).getNextStartedActivity()).setup().get();

        RecyclerView failed = detail.findViewById(R.id.yolanda_detail_rv2);
        RecyclerView passed = detail.findViewById(R.id.yolanda_detail_rv3);
        // Every measured item lands in exactly one of the two lists, ten items in all here.
        assertEquals(10, failed.getAdapter().getItemCount() + passed.getAdapter().getItemCount());
        assertEquals("本次测试未达标项目共" + failed.getAdapter().getItemCount() + "项",
                ((TextView) detail.findViewById(R.id.yolanda_detail_top2)).getText().toString());
        assertEquals("本次测试达标项目共" + passed.getAdapter().getItemCount() + "项",
                ((TextView) detail.findViewById(R.id.yolanda_detail_top3)).getText().toString());
        // Holders are created and bound by hand so row 0 can be checked without depending on
        // layout.
        RecyclerView.ViewHolder first = failed.getAdapter().createViewHolder(failed, 0);
        failed.getAdapter().bindViewHolder(first, 0);
        assertEquals("体重", ((TextView) first.itemView.findViewById(R.id.item_detail_name)).getText().toString());
        // The 75 kg weight of a 175 cm man is counted as failed, while BMI 24.5 is the first
        // passed item.
        assertEquals("75.0kg", ((TextView) first.itemView.findViewById(R.id.item_detail_value)).getText().toString());
        RecyclerView.ViewHolder bmi = passed.getAdapter().createViewHolder(passed, 0);
        passed.getAdapter().bindViewHolder(bmi, 0);
        assertEquals("BMI", ((TextView) bmi.itemView.findViewById(R.id.item_detail_name)).getText().toString());
    }

    @Test
    public void aProfileSavedWithoutHeightKeepsTheStoredHeight() throws Exception {
        String account = man(new double[] {75.0, 24.5, 48.0});
        // The backend profile loses its height while the stored weighing keeps 175 cm; the BMI
        // still shows 24.5, so the stored height is used rather than an empty one.
        backend.store.first("users", "ACCOUNT", account).put("HEIGHT", "");
        ScalesActivity scales = Robolectric.buildActivity(ScalesActivity.class).setup().get();
        awaitMain(() -> "75.0kg".equals(((TextView) scales.findViewById(R.id.scales_tv_weight)).getText().toString()));
        assertEquals("24.5", ((TextView) scales.findViewById(R.id.scales_tv_bmi)).getText().toString());
    }

    @Test
    public void aNewUserWithoutHeightIsWeighedAtTheDefaultHeight() throws Exception {
        String account = man();
        // With no stored weighings and an empty backend height, the measurement falls back to 173
        // cm, which the stored row records.
        backend.store.first("users", "ACCOUNT", account).put("HEIGHT", "");
        ScalesActivity scales = pickTheScaleAndWeigh();
        // 75 kg against a 173 cm man's 65.1 kg (15), BMI in range (0), 48 % muscle under 49.5 (30)
        assertEquals("您成功击败了55%的糖友\n加强保养提升战斗力",
                ((TextView) scales.findViewById(R.id.scales_tv_hint)).getText().toString());
        assertEquals(173, (int) DbUtils.getInstance(context).getQueryByWhere(Yolanda_User.class, "account",
                new String[] {account}).get(0).getHeight());
    }

    @Test
    public void historyMarksEachWeighingAgainstThePreviousOne() throws Exception {
        // Two weighings one day apart: weight drops from 76 to 75, BMI stays 24.8, muscle rises
        // from 47 to 48.
        man(new double[] {76.0, 24.8, 47.0}, new double[] {75.0, 24.8, 48.0});
        ScalesActivity scales = Robolectric.buildActivity(ScalesActivity.class).setup().get();
        awaitMain(() -> "75.0kg".equals(((TextView) scales.findViewById(R.id.scales_tv_weight)).getText().toString()));
        scales.findViewById(R.id.scales_tv_more).performClick();
        RecordActivity history = Robolectric.buildActivity(RecordActivity.class,
                shadowOf(scales).getNextStartedActivity()).setup().get();

        RecyclerView list = history.findViewById(R.id.yolanda_record_rv);
        // Both stored weighings are listed; position 0 holds the newest one.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder newest = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(newest, 0);
        assertEquals("体重:75.0kg", ((TextView) newest.itemView.findViewById(R.id.item_yolanda_record_weight)).getText().toString());
        // Each arrow icon compares the newest value with the previous weighing: lower weight gives
        // the green down icon, an equal BMI the red normal icon, higher muscle the orange up icon.
        assertEquals(R.drawable.iconfont_green_down, shadowOf(((ImageView) newest.itemView
                .findViewById(R.id.item_yolanda_record_weight_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.iconfont_red_normal, shadowOf(((ImageView) newest.itemView
                .findViewById(R.id.item_yolanda_record_bmi_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.iconfont_orange_up, shadowOf(((ImageView) newest.itemView
                .findViewById(R.id.item_yolanda_record_mus_iv)).getDrawable()).getCreatedFromResId());
    }
}
