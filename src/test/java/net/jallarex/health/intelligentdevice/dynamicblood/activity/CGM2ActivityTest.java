/*
 * Drives the continuous glucose monitor screen end to end, with a simulated sensor (CgmSensor and
 * its Gatt shadow) and the test backend. The helpers set up the phone's side of a pairing made two
 * hours ago: they sign in, empty the local glucose tables, mount external storage, write the
 * pairing into the "dynamicblood" preferences, store a reference reading at 60 minutes and bind
 * THservice. Tests then put readings on the sensor or straight into the local database, build
 * CGM2Activity and wait for its chart. They check values, uploads, dialogs, notifications and the
 * screens it starts. After each test the sensor is removed, the screen destroyed and the service's
 * thread stopped.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import device.CgmSensor;
import net.jallarex.health.R;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.THConnect;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.THservice;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamReferGlucoseBean;
import net.jallarex.health.record.activity.RecordFoodActivity;
import net.jallarex.health.record.activity.RecordInsulinActivity;
import net.jallarex.health.record.activity.RecordSportActivity;
import net.jallarex.health.record.entity.FoodEntity;
import net.jallarex.health.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Live monitoring: the CGM screen pairs with the sensor it was bound to, fetches, converts, charts and uploads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CgmSensor.Gatt.class)
public class CGM2ActivityTest extends AppTest {
    /**
     * Written into the preferences and given to the simulated sensor, so the service looks for the
     * same device the pairing names.
     */
    static final String MAC = "C4:BE:84:10:20:30";
    static final String NAME = "TH-7301";

    /**
     * Set only by pairedTwoHoursAgo; tests that use paired or holding alone leave it null, which
     * switchOff allows for.
     */
    CgmSensor sensor;
    /**
     * Reassigned by the test that restarts the service, so switchOff always ends the current
     * instance.
     */
    ServiceController<THservice> service;
    /**
     * Every test must assign this, because switchOff destroys it without a null check.
     */
    ActivityController<CGM2Activity> screen;

    /** A sensor paired two hours ago: 36 readings (one each 3 min after a 10 min warm-up), a reference at 60 min. */
    String pairedTwoHoursAgo() {
        String account = paired();
        sensor = CgmSensor.inRange(NAME, MAC, 2.95);
        sensor.setMonitoring(true);
        // Currents start at 450 and rise by 5 per reading. Reading 16 is 450 + 80 = 530, read as
        // 53.0 nA, and reading 35 is 625, read as 62.5 nA. The last reading falls at 10 + 35 × 3 =
        // 115 minutes, inside the two hours.
        for (int k = 0; k < 36; k++) {
            sensor.addReadings(450 + 5 * k);
        }
        return account;
    }

    /** The phone's side of a pairing made two hours ago (the sensor itself out of reach), a reference at 60 min. */
    String paired() {
        // This account keys the reference row here, and later the backend's glucose, wear and file
        // rows the tests look up.
        String account = String.valueOf(signIn("13800000031", "secret31").get("ACCOUNT"));
        // the app's database handle outlives a test; start from an empty one
        DbUtils.getInstance(context).deleteAll(SamGlucoseBean.ResultBean.OutTableBean.class);
        DbUtils.getInstance(context).deleteAll(SamReferGlucoseBean.ResultBean.OutTableBean.class);
        // Mounted storage with its directory created lets code that writes to external storage
        // find it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        // Readings begin 10 minutes after this bind time. The reference at 60 minutes falls
        // between reading 16 (58 min) and reading 17 (61 min).
        long bind = System.currentTimeMillis() - 2 * 3600 * 1000L;
        // These preferences are what the screen and service read as the current pairing; the stop
        // test expects every one of them cleared.
        context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).edit()
                .putString("DEVICE_ADDRESS", MAC).putString("DEVICE_NAME", NAME)
                .putLong("BindTime", bind).putBoolean("IsPolarity", false).commit();
        Map<String, Object> ref = new LinkedHashMap<>();
        ref.put("ACCOUNT", account);
        ref.put("value", "6.0");
        // Formatted with TxtUtil.longToString2, like the glucose rows' times, so reference and
        // readings share one time format.
        ref.put("collectedtime", TxtUtil.longToString2(bind + 60 * 60 * 1000L));
        backend.store.insert("sam_refer_glucose", ref);
        // Bound before any screen exists, so the activity's bindService receives this controller's
        // service.
        service = boundService(context);
        return account;
    }

    /** A sensor paired two hours ago whose readings the phone already holds (values in mmol/L, one each 3 min). */
    CGM2Activity holding(String... values) throws Exception {
        paired();
        // The first reading falls at bind time plus the 10 minute warm-up, and row k falls 3k
        // minutes after it.
        long first = context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).getLong("BindTime", 0) + 10 * 60 * 1000L;
        List<SamGlucoseBean.ResultBean.OutTableBean> rows = new java.util.ArrayList<>();
        for (int k = 0; k < values.length; k++) {
            // Each row takes its value from the arguments, so a test picks the glucose values the
            // screen is given.
            SamGlucoseBean.ResultBean.OutTableBean row = new SamGlucoseBean.ResultBean.OutTableBean(2.95f, 50.0,
                    TxtUtil.longToString2(first + k * 3 * 60 * 1000L));
            row.setValue(values[k]);
            rows.add(row);
        }
        // Inserted before the screen is built, so the rows are already there on its first load.
        DbUtils.getInstance(context).insertAll(rows);
        screen = Robolectric.buildActivity(CGM2Activity.class).setup();
        CGM2Activity cgm = screen.get();
        CombinedChart chart = cgm.findViewById(R.id.chart);
        // One chart entry per value means the screen has loaded every row before the test acts on
        // it.
        awaitMain(() -> chart.getLineData().getDataSetByIndex(0).getEntryCount() == values.length);
        return cgm;
    }

    /** The monitoring service, handed to bindService as the system would. */
    static ServiceController<THservice> boundService(Context context) {
        ServiceController<THservice> service = Robolectric.buildService(THservice.class).create();
        // Registers this instance's binder as the answer to bindService calls for THservice, so
        // the activity talks to the controller's service.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, THservice.class), service.get().onBind(null));
        return service;
    }

    /** Destroys the service; THConnect's scan watch thread loops for good (the app's design), so the test ends it. */
    static void end(ServiceController<THservice> service) throws Exception {
        // mThConnect is private, so reflection is needed to reach the THConnect whose thread has
        // to stop before destroy.
        Field connect = THservice.class.getDeclaredField("mThConnect");
        connect.setAccessible(true);
        ((THConnect<?>) connect.get(service.get())).mThread.stop();
        service.destroy();
    }

    @After
    public void switchOff() throws Exception {
        if (sensor != null) {
            sensor.remove();
        }
        screen.destroy();
        end(service);
    }

    @Test
    public void chartsGlucoseComputedFromTheSensorsReadings() throws Exception {
        String account = pairedTwoHoursAgo();
        screen = Robolectric.buildActivity(CGM2Activity.class).setup();
        CGM2Activity activity = screen.get();
        CombinedChart chart = activity.findViewById(R.id.chart);

        // 36 entries means every reading has been fetched from the sensor and converted.
        awaitMain(() -> chart.getLineData().getDataSetByIndex(0).getEntryCount() == 36);

        // reading 16 (58 min, 53.0 nA) calibrates: 6.0 / 53.0 per nA; reading 35 is 62.5 nA
        assertEquals("7.1", ((TextView) activity.findViewById(R.id.cgm_device_value)).getText().toString());
        // The value above works out as 62.5 × 6.0 / 53.0 = 7.075, shown as 7.1.
        assertEquals("监测中", ((TextView) activity.findViewById(R.id.cgm_device_status)).getText().toString());
        // Entry 16, at 58 minutes, comes before the 60 minute reference and charts as 0. Entry 18
        // (64 min, 54.0 nA) gives 54.0 × 6.0 / 53.0 ≈ 6.11, charted as 6.1.
        assertEquals(0f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(16).getY(), 0f);
        assertEquals(6.1f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(18).getY(), 0f);
        // Uploads follow charting, so the backend count is awaited on its own.
        awaitMain(() -> backend.store.where("sam_glucose", "ACCOUNT", account).size() == 36);
        List<Map<String, Object>> saved = backend.store.where("sam_glucose", "ACCOUNT", account);
        // Sorted by collectedtime so that index 35 is the newest reading.
        saved.sort(java.util.Comparator.comparing(r -> String.valueOf(r.get("collectedtime"))));
        // Each uploaded row keeps the raw current (62.5) next to the converted value (7.1).
        assertEquals("62.5", saved.get(35).get("currentvalue"));
        assertEquals("7.1", saved.get(35).get("value"));
        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(998);
        assertTrue(String.valueOf(shadowOf(shown).getContentText()).contains("血糖:7.1mmol/L电量:80%"));
        assertEquals("F10B000000000000", sensor.commands.get(0));
        assertTrue(sensor.errors.isEmpty());
    }

    @Test
    public void stopsMonitoringExportsTheReadingsAndEndsTheWear() throws Exception {
        String account = pairedTwoHoursAgo();
        screen = Robolectric.buildActivity(CGM2Activity.class).setup();
        CGM2Activity cgm = screen.get();
        CombinedChart chart = cgm.findViewById(R.id.chart);
        awaitMain(() -> chart.getLineData().getDataSetByIndex(0).getEntryCount() == 36);

        // img_right starts CGMMoreActivity; pausing the screen matches it being covered by that
        // activity.
        cgm.findViewById(R.id.img_right).performClick();
        screen.pause();
        CGMMoreActivity more = Robolectric.buildActivity(CGMMoreActivity.class,
                shadowOf(cgm).getNextStartedActivity()).setup().get();
        // The cgm_more_seven button and its confirming dialog start the stop.
        more.findViewById(R.id.cgm_more_seven).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // as on Android, the CGM screen is back as soon as this one finishes, before the sensor's answer to the stop
        long end = System.currentTimeMillis() + 10000;
        // Runs main-looper tasks one at a time until the more screen finishes, sleeping while idle
        // so background replies can arrive, for at most 10 seconds.
        while (!more.isFinishing() && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Resuming only now matches the order on a device, where the sensor's reply to the stop
        // reaches a CGM screen already back in front.
        screen.resume();
        awaitMain(() -> "停止监测".equals(((TextView) cgm.findViewById(R.id.cgm_device_status)).getText().toString()));

        assertEquals("连接设备", ((TextView) cgm.findViewById(R.id.cgm_device_connect_tv)).getText().toString());
        assertEquals(false, sensor.isMonitoring());
        Map<String, Object> file = backend.store.first("cgm_files", "ACCOUNT", account);
        // The exported file holds 37 lines for this wear of 36 readings.
        assertEquals(37, ((Number) file.get("lines")).intValue());
        Map<String, Object> wear = backend.store.first("sam_wear", "ACCOUNT", account);
        // Status "1" with a non-empty end time is what the test expects of a wear that has ended.
        assertEquals("1", wear.get("status"));
        assertTrue(!String.valueOf(wear.get("endtime")).isEmpty());
        // Every pairing preference is cleared, so a later start finds no bound sensor.
        assertTrue(context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).getAll().isEmpty());
        // The disconnect comes asynchronously, so it is awaited after the other checks.
        awaitMain(() -> !sensor.isConnected());
        assertTrue(sensor.errors.isEmpty());
    }

    @Test
    public void countsEachUploadedReadingOnceWhileThePacketsComeIn() throws Exception {
        String account = pairedTwoHoursAgo();
        screen = Robolectric.buildActivity(CGM2Activity.class).setup();
        awaitMain(() -> backend.store.where("sam_glucose", "ACCOUNT", account).size() == 36);
        // the 36 readings come in 4 packets, each round uploading the readings not yet sent; all answers in
        long end = System.currentTimeMillis() + 1000;
        // Main-looper work keeps running for a second after all 36 are stored, so any late packet
        // round that counted readings again would have time to raise the index.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // the index of the next reading to upload: never past the 36 readings uploaded
        int uploaded = context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).getInt("UPLOAD_INDEX", 0);
        // A reading counted in more than one round would push the index past 36.
        assertTrue(String.valueOf(uploaded), uploaded > 0 && uploaded <= 36);
    }

    @Test
    public void theServiceEndedByTheStopClosesTheSensorsLinkWithoutAnError() throws Exception {
        pairedTwoHoursAgo();
        screen = Robolectric.buildActivity(CGM2Activity.class).setup();
        CGM2Activity cgm = screen.get();
        CombinedChart chart = cgm.findViewById(R.id.chart);
        awaitMain(() -> chart.getLineData().getDataSetByIndex(0).getEntryCount() == 36);

        cgm.findViewById(R.id.img_right).performClick();
        CGMMoreActivity more = Robolectric.buildActivity(CGMMoreActivity.class,
                shadowOf(cgm).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.cgm_more_seven).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // the screen asks the sensor to disconnect and stops the service, which the system then destroys
        Intent stopped;
        long end = System.currentTimeMillis() + 10000;
        // Polls Robolectric's record of stopService calls while running main-looper tasks, for at
        // most 10 seconds.
        while ((stopped = shadowOf((Application) context).getNextStoppedService()) == null && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals(THservice.class.getName(), stopped.getComponent().getClassName());
        // Robolectric records the stop but does not destroy the service, so the test ends it as
        // the system would, then binds a fresh one for switchOff.
        end(service);
        service = boundService(context);

        awaitMain(() -> !sensor.isConnected());
        // The extra 200 ms gives a late error from the closing link time to be recorded.
        Thread.sleep(200);
        assertTrue(String.valueOf(sensor.errors), sensor.errors.isEmpty());
    }

    @Test
    public void takesAFingerStickReferenceWhenPolarizationEnds() throws Exception {
        String account = paired();
        // With the reference table empty, the screen finds no reference and asks for one.
        backend.store.table("sam_refer_glucose").clear();
        screen = Robolectric.buildActivity(CGM2Activity.class).setup();
        CGM2Activity cgm = screen.get();
        // no reference yet: the screen asks for one
        awaitMain(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        EditText value = form.findViewById(R.id.view_reference_value);
        // 40 is cut back to 33.3 as it is typed; 0.5 stays in the field but is refused with a
        // toast on save.
        value.setText("40");
        assertEquals("33.3", value.getText().toString());
        value.setText("0.5");
        form.findViewById(R.id.view_reference_save).performClick();
        assertEquals("参比血糖值异常，请重新输入", ShadowToast.getTextOfLatestToast());
        // 6.57 is truncated to one decimal, giving 6.5 rather than 6.6.
        value.setText("6.57");
        assertEquals("6.5", value.getText().toString());
        // The time shown on the form is what gets uploaded as collectedtime.
        String time = ((TextView) form.findViewById(R.id.view_reference_time)).getText().toString();
        form.findViewById(R.id.view_reference_save).performClick();

        awaitMain(() -> "参比血糖上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = backend.store.first("sam_refer_glucose", "ACCOUNT", account);
        assertEquals("6.5", saved.get("value"));
        assertEquals(time, saved.get("collectedtime"));
        CombinedChart chart = cgm.findViewById(R.id.chart);
        // Scatter set 0 holds the reference points; the new one is charted at 6.5.
        assertEquals(1, chart.getScatterData().getDataSetByIndex(0).getEntryCount());
        assertEquals(6.5f, chart.getScatterData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
    }

    @Test
    public void theCurveOpensOnItsNewestReadings() throws Exception {
        // With 160 points, index 159 is the newest, and the test expects it inside the visible x
        // range.
        String[] values = new String[160];
        Arrays.fill(values, "6.0");
        CombinedChart chart = holding(values).findViewById(R.id.chart);

        assertTrue(chart.getLowestVisibleX() <= 159 && 159 <= chart.getHighestVisibleX());
    }

    @Test
    public void eachFetchShowsTheNewestReadingsAtTheSameZoom() throws Exception {
        pairedTwoHoursAgo();
        // Three more currents make 39 readings, entries 0 to 38.
        sensor.addReadings(630, 635, 640);
        screen = Robolectric.buildActivity(CGM2Activity.class).setup();
        CombinedChart chart = screen.get().findViewById(R.id.chart);
        awaitMain(() -> chart.getLineData().getDataSetByIndex(0).getEntryCount() == 39);
        assertTrue(chart.getLowestVisibleX() <= 38 && 38 <= chart.getHighestVisibleX());
        float range = chart.getHighestVisibleX() - chart.getLowestVisibleX();

        // the next 3-minute tick's fetch: the axis is one reading longer, so the range a little wider
        sensor.addReadings(645);
        // The service's fetch is called directly, not left to its own schedule.
        service.get().getAllDataFromIndex();
        awaitMain(() -> chart.getLineData().getDataSetByIndex(0).getEntryCount() == 40);
        assertTrue(chart.getLowestVisibleX() <= 39 && 39 <= chart.getHighestVisibleX());
        // The visible width may differ by at most 1 x unit, allowing for the one extra point.
        assertEquals(range, chart.getHighestVisibleX() - chart.getLowestVisibleX(), 1f);
    }

    @Test
    public void addsAMealFromTheCgmScreenAndMarksItOnTheCurve() throws Exception {
        CGM2Activity cgm = holding("5.0", "5.5", "6.0");
        // The add button opens a popup; the insulin choice is checked only for its target screen
        // and the dynamic flag.
        cgm.findViewById(R.id.cgm_device_add).performClick();
        PopupWindow pop = shadowOf((Application) context).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.pop_cgm_add_insulin).performClick();
        Intent insulin = shadowOf(cgm).getNextStartedActivity();
        assertEquals(RecordInsulinActivity.class.getName(), insulin.getComponent().getClassName());
        assertTrue(insulin.getBooleanExtra("dynamic", false));

        cgm.findViewById(R.id.cgm_device_add).performClick();
        shadowOf((Application) context).getLatestPopupWindow().getContentView().findViewById(R.id.pop_cgm_add_food).performClick();
        Intent food = shadowOf(cgm).getNextStartedActivity();
        // The food screen is built from the intent the popup started, so it receives the same
        // extras.
        RecordFoodActivity meal = Robolectric.buildActivity(RecordFoodActivity.class, food).setup().get();
        ((EditText) meal.findViewById(R.id.et_foot_describe)).setText("杂粮饭一碗");
        meal.findViewById(R.id.tv_save).performClick();
        awaitMain(meal::isFinishing);

        CombinedChart chart = cgm.findViewById(R.id.chart);
        // Scatter set 2 holds meal markers; waiting for one entry covers the save and the screen's
        // refresh.
        awaitMain(() -> chart.getScatterData().getDataSetByIndex(2).getEntryCount() == 1);
        Entry marker = chart.getScatterData().getDataSetByIndex(2).getEntryForIndex(0);
        // the meal is now, 2 h after binding: (120 min - the 10 min warm-up) / 3 min a point
        assertEquals(110 / 3f, marker.getX(), 0.01f);
        // The marker carries the saved FoodEntity, with the description that was typed.
        assertEquals("杂粮饭一碗", ((FoodEntity) marker.getData()).getDIETSITUATION());
    }

    @Test
    public void setsTheAlarmRangeThenListsTheReadingsOutsideIt() throws Exception {
        // 0 counts as no reading, 3.5 is below 4.0, 7.5 is above 7.0, and 5.0 and 6.8 lie inside,
        // so two warnings are expected.
        CGM2Activity cgm = holding("0", "3.5", "5.0", "7.5", "6.8");
        cgm.findViewById(R.id.cgm_device_controller).performClick();
        MaterialDialog range = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) range.findViewById(R.id.view_warning_high_value)).setText("7.0");
        ((EditText) range.findViewById(R.id.view_warning_low_value)).setText("4.0");
        range.getActionButton(DialogAction.POSITIVE).performClick();
        // The range reads low-high, though the high value is entered first.
        assertEquals("4.0-7.0", ((TextView) cgm.findViewById(R.id.cgm_device_target)).getText().toString());

        cgm.findViewById(R.id.cgm_device_controller).performClick();
        // Once a range is set, the same control starts CGMWarningActivity instead of the dialog.
        CGMWarningActivity warnings = Robolectric.buildActivity(CGMWarningActivity.class,
                shadowOf(cgm).getNextStartedActivity()).setup().get();
        ListView list = warnings.findViewById(R.id.real_report_lv);
        // the 0 of polarization is no reading; newest first
        assertEquals(2, list.getAdapter().getCount());
        // Newest first: 7.5, the fourth reading, comes before 3.5, the second.
        assertEquals("7.5", ((SamGlucoseBean.ResultBean.OutTableBean) list.getAdapter().getItem(0)).getValue());
        assertEquals("3.5", ((SamGlucoseBean.ResultBean.OutTableBean) list.getAdapter().getItem(1)).getValue());
        assertEquals("4.0-7.0", ((TextView) warnings.findViewById(R.id.tv_early_warning_controller)).getText().toString());
    }

    @Test
    public void offersToStopOnceTheWearPassesSevenDays() throws Exception {
        String account = pairedTwoHoursAgo();
        // Moving BindTime eight days back passes the seven-day limit, while the readings stay as
        // set up.
        context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).edit()
                .putLong("BindTime", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L).commit();
        screen = Robolectric.buildActivity(CGM2Activity.class).setup();
        CGM2Activity cgm = screen.get();
        CombinedChart chart = cgm.findViewById(R.id.chart);
        awaitMain(() -> chart.getLineData().getDataSetByIndex(0).getEntryCount() == 36);

        // Waits for the particular dialog whose text has the seven-day notice, since other dialogs
        // can be shown before it.
        awaitMain(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ((MaterialDialog) ShadowDialog
                .getLatestDialog()).getContentView().getText().toString().contains("已超过7天"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        awaitMain(() -> "停止监测".equals(((TextView) cgm.findViewById(R.id.cgm_device_status)).getText().toString()));
        assertEquals(false, sensor.isMonitoring());
        // Accepting ends the wear on the backend, just as the stop from the more screen does.
        assertEquals("1", backend.store.first("sam_wear", "ACCOUNT", account).get("status"));
    }

    @Test
    public void warnsOfAnEmptyBatteryWhenTheLastReadingIsBelowItsRange() throws Exception {
        paired();
        long first = context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).getLong("BindTime", 0) + 10 * 60 * 1000L;
        List<SamGlucoseBean.ResultBean.OutTableBean> rows = new java.util.ArrayList<>();
        // Rows are built as in holding, but each with its own voltage; the last, 2.74, is expected
        // to raise the battery dialog.
        float[] volts = {2.76f, 2.74f};
        for (int k = 0; k < volts.length; k++) {
            SamGlucoseBean.ResultBean.OutTableBean row = new SamGlucoseBean.ResultBean.OutTableBean(volts[k], 50.0,
                    TxtUtil.longToString2(first + k * 3 * 60 * 1000L));
            row.setValue("6.0");
            rows.add(row);
        }
        DbUtils.getInstance(context).insertAll(rows);
        screen = Robolectric.buildActivity(CGM2Activity.class).setup();
        CombinedChart chart = screen.get().findViewById(R.id.chart);
        awaitMain(() -> chart.getLineData().getDataSetByIndex(0).getEntryCount() == 2);

        // Checked straight after charting, with no further wait.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("电量提醒", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    @Test
    public void eachSportAddedFromTheCgmScreenIsMarkedOnce() throws Exception {
        // the sports are timed "now" and the screen asks up to the minute it opened: not across a minute's turn
        while (java.time.LocalTime.now().getSecond() > 40) {
            Thread.sleep(200);
        }
        CGM2Activity cgm = holding("5.0", "5.5", "6.0");
        CombinedChart chart = cgm.findViewById(R.id.chart);
        // Each round adds one sport through the popup, accepting the offered time, type and
        // duration.
        for (int n = 1; n <= 2; n++) {
            cgm.findViewById(R.id.cgm_device_add).performClick();
            shadowOf((Application) context).getLatestPopupWindow().getContentView().findViewById(R.id.pop_cgm_add_sport).performClick();
            RecordSportActivity sport = Robolectric.buildActivity(RecordSportActivity.class,
                    shadowOf(cgm).getNextStartedActivity()).setup().get();
            sport.findViewById(R.id.rl_sport_time).performClick();
            shadowOf((Application) context).getLatestPopupWindow().getContentView().findViewById(R.id.btn_ok).performClick();
            sport.findViewById(R.id.rl_sport_type).performClick();
            // button1 is the dialog's positive button, accepting the choice on offer.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            sport.findViewById(R.id.rl_sport_countiue_time).performClick();
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            sport.findViewById(R.id.tv_save).performClick();
            awaitMain(sport::isFinishing);
            // Copied into an effectively final local so the lambda can use it.
            int saved = n;
            // The chart check uses at least rather than equal, so a duplicate marker gets past
            // this wait and is caught by the final count.
            awaitMain(() -> backend.store.table("blood_motion").size() == saved
                    && chart.getScatterData().getDataSetByIndex(4).getEntryCount() >= saved);
        }
        // Half a second plus idling gives any extra refresh time to add a duplicate marker before
        // the count is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, chart.getScatterData().getDataSetByIndex(4).getEntryCount());
    }

    @Test
    public void aThresholdThatIsNoNumberIsRefused() throws Exception {
        CGM2Activity cgm = holding("3.5", "5.0", "7.5");
        // With isWarning set, the controller button starts CGMWarningActivity directly.
        context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).edit().putBoolean("isWarning", true).commit();
        cgm.findViewById(R.id.cgm_device_controller).performClick();
        CGMWarningActivity warnings = Robolectric.buildActivity(CGMWarningActivity.class,
                shadowOf(cgm).getNextStartedActivity()).setup().get();
        warnings.findViewById(R.id.rl_early_warning_hint).performClick();
        MaterialDialog range = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) range.findViewById(R.id.view_warning_high_value)).setText(".");
        range.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals("输入值无效", ShadowToast.getTextOfLatestToast());
        // The range label keeps 3.9-7.8, so the refused edit changed nothing.
        assertEquals("3.9-7.8", ((TextView) warnings.findViewById(R.id.tv_early_warning_controller)).getText().toString());
    }
}
