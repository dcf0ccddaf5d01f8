/*
 * Feeds step-detector events from a shadow sensor into StepService, checks that each one adds to
 * today's StepData row in the local database, and then asks the service for the count through its
 * Messenger binding.
 */
package net.jallarex.health.peodmeter.service;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import net.jallarex.health.database.DbUtils;
import net.jallarex.health.peodmeter.bean.StepData;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepServiceTest extends AppTest {

    @Test
    public void eachDetectedStepIsCountedInTodaysRowAndReportedToTheBoundScreen() throws Exception {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors).addSensor(detector);
        // The detector is registered before create() so the sensor already exists when the service
        // starts.
        ServiceController<StepService> service = Robolectric.buildService(StepService.class).create();
        // A row for today may already exist, so the test checks the increase over this baseline.
        int before = todaysSteps();
        for (int i = 0; i < 3; i++) {
            // Each event counts as one detected step, so three events add 3.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(detector, new float[]{1f}).build());
        }

        assertEquals(before + 3, todaysSteps());

        // MainActivity's exchange: what=0 with replyTo, answered with what=1 and the day's count
        final Message[] reply = new Message[1];
        Message ask = Message.obtain(null, 0);
        ask.replyTo = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
            // The message is copied because Android recycles a handled Message once the handler
            // returns.
            reply[0] = Message.obtain(msg);
            return true;
        }));
        // The binder from onBind is wrapped in a Messenger, so send() delivers the request to the
        // service's handler.
        new Messenger(service.get().onBind(new Intent())).send(ask);
        // Idling the main looper runs both the service's handler and the reply handler before the
        // reply is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reply[0].what);
        assertEquals(before + 3, reply[0].getData().getInt("step"));
    }

    private int todaysSteps() {
        List<StepData> rows = DbUtils.getInstance(context).getQueryByWhere(StepData.class, "today", new String[]{DateUtils.getTodayDate()});
        assertTrue(rows.size() <= 1); // one row a day
        // The step count is stored as a string and parsed here; a day without a row counts as 0.
        return rows.isEmpty() ? 0 : Integer.parseInt(rows.get(0).getStep());
    }
}
