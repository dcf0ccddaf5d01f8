/*
 * Android service that also implements SensorEventListener. Its lifecycle methods defer to
 * Service. Its only work is in onSensorChanged, which looks up the default step-counter sensor and
 * logs that sensor's hardware properties instead of reading the event's values.
 */
package net.jallarex.health.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import net.jallarex.health.util.LogUtils;

public class StepService extends Service implements SensorEventListener {
    private SensorManager sensorManager;
    private StepDetector stepDetector;

    public static Boolean flag = false;
    private int steps;
    public StepService() {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means bind requests get no interface, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the base class's start mode for restarting a killed service.
        return super.onStartCommand(intent,flags,startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * TargetApi(19) only silences lint for the step-counter calls and adds no runtime version
     * check.
     */
    @Override
    @TargetApi(19)
    public void onSensorChanged(SensorEvent event) {
        // 19 = Sensor.TYPE_STEP_COUNTER
        Sensor sensor = ((SensorManager)getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(19);
        // Each property goes on its own line within a single log entry, and the incoming event is
        // not read.
        LogUtils.e("类型 " + sensor.getType()+"\n"
                + " 传感器名称" + sensor.getName() +"\n"
                + " 最大处理数量：" +sensor.getFifoMaxEventCount() +"\n"
                + "\n" + "  批处理模式FIFO保留事件的数量" + sensor.getFifoReservedEventCount() + "\n"
                + " " + sensor.getMaxDelay() + "\n"
                + " 两个事件或零之间的最小延迟"+ sensor.getMinDelay() + "\n"
                + " 传感器消耗电量" + sensor.getPower() +"\n"
                + " 解析"+ sensor.getResolution() + "\n"
                + " 供应商" + sensor.getVendor() + "\n"
                + " 版本" + sensor.getVersion() );
        LogUtils.e(sensor.toString());

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
