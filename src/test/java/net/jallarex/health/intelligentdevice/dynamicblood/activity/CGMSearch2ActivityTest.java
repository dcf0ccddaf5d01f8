/*
 * Drives the whole pairing flow against a simulated sensor in range, a bound monitoring service
 * and the test backend. The test grants location permission, builds the search screen, starts a
 * scan, picks the single device found and waits for the screen to finish. It then checks four
 * results of the pick: the next screen started, the preferences written, the commands sent to the
 * sensor and the wear row created on the server. The @After hook removes the sensor, destroys the
 * screen and ends the service in that order.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import device.CgmSensor;
import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.THservice;
import net.jallarex.health.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Pairing: scan for the sensor, bind it, start monitoring, go on to polarization. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CgmSensor.Gatt.class)
public class CGMSearch2ActivityTest extends AppTest {
    /**
     * Registered by inRange and removed in switchOff; the sensor records every command it receives
     * and any errors it hits.
     */
    CgmSensor sensor;
    ServiceController<THservice> service;
    ActivityController<CGMSearch2Activity> screen;

    @After
    public void switchOff() throws Exception {
        sensor.remove();
        screen.destroy();
        CGM2ActivityTest.end(service);
    }

    @Test
    public void pairsTheSensorFoundAndStartsItsMonitoring() throws Exception {
        String account = String.valueOf(signIn("13800000032", "secret32").get("ACCOUNT"));
        sensor = CgmSensor.inRange("TH-7302", "C4:BE:84:10:20:32", 2.95);
        service = CGM2ActivityTest.boundService(context);
        // Granted before setup(), so the screen already has location permission when it starts,
        // which the scan needs.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen = Robolectric.buildActivity(CGMSearch2Activity.class).setup();
        CGMSearch2Activity search = screen.get();
        ListView found = search.findViewById(R.id.real_report_lv);

        // The reset button starts a new scan; the result list fills asynchronously, so the test
        // waits for its one row.
        search.findViewById(R.id.search_device_reset).performClick();
        awaitMain(() -> found.getCount() == 1);
        assertEquals("搜索到的设备", ((TextView) search.findViewById(R.id.search_text)).getText().toString());
        assertEquals("TH-7302", found.getAdapter().getItem(0));

        // Taken just before the pick; the stored BindTime must fall less than a minute before this
        // moment.
        long before = System.currentTimeMillis();
        shadowOf(found).performItemClick(0);
        // Once the device is picked, the screen binds and starts the sensor, then finishes; the
        // assertions below depend on that being complete.
        awaitMain(search::isFinishing);

        assertEquals(CGMPolarityActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences sp = context.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE);
        assertEquals("C4:BE:84:10:20:32", sp.getString("DEVICE_ADDRESS", ""));
        assertEquals("TH-7302", sp.getString("DEVICE_NAME", ""));
        assertTrue(sp.getBoolean("IsPolarity", false));
        assertTrue(before - sp.getLong("BindTime", 0) < 60 * 1000);
        assertTrue(sensor.isMonitoring());
        // voltage 2.95 V is 80 % (over the 20 % needed), the sensor was idle: status, then start
        assertEquals("[F10B000000000000, F111, F108, F20801]", sensor.commands.toString());
        // The wear row reaches the backend asynchronously, so the test waits for it before reading
        // it; status "0" marks a wear that is still open.
        awaitMain(() -> backend.store.first("sam_wear", "ACCOUNT", account) != null);
        Map<String, Object> wear = backend.store.first("sam_wear", "ACCOUNT", account);
        assertEquals("0", wear.get("status"));
        assertEquals("TH-7302", wear.get("emittercode"));
        assertTrue(sensor.errors.isEmpty());
    }
}
