/*
 * Background service that counts steps with the step-detector sensor and answers step queries over
 * a Messenger. onCreate registers the listener; each sensor event adds one to today's row and
 * saves it, and handleMessage reads the same row to reply. Both go through today(), which caches
 * the row in stepData and swaps it when the date changes. onDestroy unregisters the listener.
 */
package net.jallarex.health.peodmeter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.orhanobut.logger.Logger;

import java.util.List;

import net.jallarex.health.database.DbUtils;
import net.jallarex.health.peodmeter.bean.StepData;
import net.jallarex.health.utils.DateUtils;

/**
 * 计步服务：每次步测传感器报一步，当天步数存在 StepData（每天一行）。
 * 绑定后收到 what=0 的消息（带 replyTo），回复 what=1，Bundle 里 "step" 为当天步数。
 */
public class StepService extends Service implements SensorEventListener, Handler.Callback {
    /**
     * Created with the service, so handleMessage runs incoming messages on the main looper.
     */
    private final Messenger messenger = new Messenger(new Handler(this));
    private SensorManager sensorManager;
    private StepData stepData;

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Without a step detector the service still runs and binds, but the count never changes.
        Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (detector != null) {
            sensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            Logger.e("没有计步传感器");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0 && msg.replyTo != null) {
            Message reply = Message.obtain(null, 1);
            Bundle bundle = new Bundle();
            // Because this reads through today(), a query just after midnight reports the new
            // day's row, starting from 0.
            bundle.putInt("step", Integer.parseInt(today().getStep()));
            reply.setData(bundle);
            try {
                msg.replyTo.send(reply);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        StepData data = today();
        // The step detector reports once per detected step, so each event adds exactly one, and
        // the row is written to the database on every step.
        data.setStep(String.valueOf(Integer.parseInt(data.getStep()) + 1));
        DbUtils.getInstance(this).update(data);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 当天的计步行，跨天或第一次用时从数据库取，没有就新建一行 0 步
     */
    private StepData today() {
        String date = DateUtils.getTodayDate();
        // Re-queries only on first use or when the cached row's date differs from today, so a new
        // day starts a new row without restarting the service.
        if (stepData == null || !date.equals(stepData.getToday())) {
            List<StepData> list = DbUtils.getInstance(this).getQueryByWhere(StepData.class, "today", new String[]{date});
            if (list != null && list.size() > 0) {
                stepData = list.get(0);
            } else {
                stepData = new StepData();
                stepData.setToday(date);
                stepData.setStep("0");
                DbUtils.getInstance(this).insert(stepData);
            }
        }
        return stepData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
    }
}
