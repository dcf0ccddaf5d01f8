package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.CombinedChart;

import java.lang.reflect.Field;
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

/** Live monitoring: the CGM screen pairs with the sensor it was bound to, fetches, converts, charts and uploads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CgmSensor.Gatt.class)
public class CGM2ActivityTest extends AppTest {
    static final String MAC = "C4:BE:84:10:20:30";
    static final String NAME = "TH-7301";

    CgmSensor sensor;
    ServiceController<THservice> service;
    ActivityController<CGM2Activity> screen;

    /** A sensor paired two hours ago: 36 readings (one each 3 min after a 10 min warm-up), a reference at 60 min. */
    String pairedTwoHoursAgo() {
        String account = String.valueOf(signIn("13800000031", "secret31").get("ACCOUNT"));
        // the app's database handle outlives a test; start from an empty one
        DbUtils.getInstance(context).deleteAll(SamGlucoseBean.ResultBean.OutTableBean.class);
        DbUtils.getInstance(context).deleteAll(SamReferGlucoseBean.ResultBean.OutTableBean.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        long bind = System.currentTimeMillis() - 2 * 3600 * 1000L;
        context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).edit()
                .putString("DEVICE_ADDRESS", MAC).putString("DEVICE_NAME", NAME)
                .putLong("BindTime", bind).putBoolean("IsPolarity", false).commit();
        Map<String, Object> ref = new LinkedHashMap<>();
        ref.put("ACCOUNT", account);
        ref.put("value", "6.0");
        ref.put("collectedtime", TxtUtil.longToString2(bind + 60 * 60 * 1000L));
        backend.store.insert("sam_refer_glucose", ref);

        sensor = CgmSensor.inRange(NAME, MAC, 2.95);
        sensor.setMonitoring(true);
        for (int k = 0; k < 36; k++) {
            sensor.addReadings(450 + 5 * k);
        }
        service = Robolectric.buildService(THservice.class).create();
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, THservice.class), service.get().onBind(null));
        return account;
    }

    @After
    public void switchOff() throws Exception {
        sensor.remove();
        screen.destroy();
        // THConnect's scan watch thread loops for good (the app's design); the test ends it
        Field connect = THservice.class.getDeclaredField("mThConnect");
        connect.setAccessible(true);
        ((THConnect<?>) connect.get(service.get())).mThread.stop();
        service.destroy();
    }

    @Test
    public void chartsGlucoseComputedFromTheSensorsReadings() throws Exception {
        String account = pairedTwoHoursAgo();
        screen = Robolectric.buildActivity(CGM2Activity.class).setup();
        CGM2Activity activity = screen.get();
        CombinedChart chart = activity.findViewById(R.id.chart);

        awaitMain(() -> chart.getLineData().getDataSetByIndex(0).getEntryCount() == 36);

        // reading 16 (58 min, 53.0 nA) calibrates: 6.0 / 53.0 per nA; reading 35 is 62.5 nA
        assertEquals("7.1", ((TextView) activity.findViewById(R.id.cgm_device_value)).getText().toString());
        assertEquals("监测中", ((TextView) activity.findViewById(R.id.cgm_device_status)).getText().toString());
        assertEquals(0f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(16).getY(), 0f);
        assertEquals(6.1f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(18).getY(), 0f);
        awaitMain(() -> backend.store.where("sam_glucose", "ACCOUNT", account).size() == 36);
        List<Map<String, Object>> saved = backend.store.where("sam_glucose", "ACCOUNT", account);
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

        cgm.findViewById(R.id.img_right).performClick();
        screen.pause();
        CGMMoreActivity more = Robolectric.buildActivity(CGMMoreActivity.class,
                shadowOf(cgm).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.cgm_more_seven).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        awaitMain(more::isFinishing);
        screen.resume();
        awaitMain(() -> "停止监测".equals(((TextView) cgm.findViewById(R.id.cgm_device_status)).getText().toString()));

        assertEquals("连接设备", ((TextView) cgm.findViewById(R.id.cgm_device_connect_tv)).getText().toString());
        assertEquals(false, sensor.isMonitoring());
        Map<String, Object> file = backend.store.first("cgm_files", "ACCOUNT", account);
        assertEquals(37, ((Number) file.get("lines")).intValue());
        Map<String, Object> wear = backend.store.first("sam_wear", "ACCOUNT", account);
        assertEquals("1", wear.get("status"));
        assertTrue(!String.valueOf(wear.get("endtime")).isEmpty());
        assertTrue(context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE).getAll().isEmpty());
        awaitMain(() -> !sensor.isConnected());
        assertTrue(sensor.errors.isEmpty());
    }
}
