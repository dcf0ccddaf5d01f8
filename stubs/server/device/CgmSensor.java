/*
 * Stand-in for the CGM sensor (test side; the device is not rebuilt). It plays the sensor's side of
 * the BLE protocol that the app's com.talvaria code speaks, through Robolectric's Bluetooth shadows:
 * it advertises to every LE scan, serves one GATT service with the ffb2 characteristic, confirms the
 * notification descriptor, and answers each command written to ffb2 with a notification: auth,
 * battery voltage, reading count, readings by index (raw currents it holds, 10 to a 20-byte packet),
 * monitor status, start/stop and disconnect. Byte values come from the app's own OPCode/OBJCode/Data.
 * Answers go out on the sensor's own "radio" thread, as a real link's would, one after another.
 * Tests need @Config(shadows = CgmSensor.Gatt.class).
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageManager;
import com.talvaria.cgmadi.bluetooth4.enums.Data;
import com.talvaria.cgmadi.bluetooth4.enums.OBJCode;
import com.talvaria.cgmadi.bluetooth4.enums.OPCode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

public final class CgmSensor {
    public static final UUID SERVICE = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PER_PACKET = 10;
    private static final long LINK_MS = 20;

    private static volatile CgmSensor current;

    public final String name;
    public final String mac;
    /** Every command written to the sensor, as hex, in order. */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    /** What the app's callbacks threw on the sensor's thread. */
    public final List<Throwable> errors = Collections.synchronizedList(new ArrayList<>());
    private final List<Integer> raw = Collections.synchronizedList(new ArrayList<>());
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cgm-sensor");
        t.setDaemon(true);
        return t;
    });
    private final BluetoothDevice device;
    private volatile int centivolts;
    private volatile boolean monitoring;
    private volatile BluetoothGatt gatt;

    private CgmSensor(String name, String mac, double volts) {
        this.name = name;
        this.mac = mac;
        this.centivolts = (int) Math.round(volts * 100);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
    }

    /** A sensor within reach of the phone: Bluetooth LE is on and the sensor advertises every 100 ms. */
    public static CgmSensor inRange(String name, String mac, double volts) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        CgmSensor sensor = new CgmSensor(name, mac, volts);
        current = sensor;
        sensor.radio.scheduleWithFixedDelay(sensor::advertise, 0, 100, TimeUnit.MILLISECONDS);
        return sensor;
    }

    /** Raw currents in 0.1 nA, as the sensor stores one every 3 minutes of monitoring. */
    public void addReadings(int... currents) {
        for (int c : currents) {
            raw.add(c);
        }
    }

    public int readingCount() {
        return raw.size();
    }

    public boolean isMonitoring() {
        return monitoring;
    }

    public void setMonitoring(boolean monitoring) {
        this.monitoring = monitoring;
    }

    public void setVolts(double volts) {
        centivolts = (int) Math.round(volts * 100);
    }

    public boolean isConnected() {
        BluetoothGatt g = gatt;
        return g != null && shadowOf(g).isConnected();
    }

    /** Switches the sensor off. */
    public void remove() {
        radio.shutdownNow();
        if (current == this) {
            current = null;
        }
    }

    private void advertise() {
        if (isConnected()) {
            return;
        }
        List<BluetoothAdapter.LeScanCallback> scans;
        try {
            scans = new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks());
        } catch (java.util.ConcurrentModificationException e) {
            return;
        }
        for (BluetoothAdapter.LeScanCallback scan : scans) {
            deliver(() -> scan.onLeScan(device, -60, new byte[0]));
        }
    }

    private void onConnect(BluetoothGatt newGatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        data.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        shadowOf(newGatt).addDiscoverableService(service);
        gatt = newGatt;
        // the link comes up a moment after connectGatt has returned
        radio.schedule(() -> deliver(() -> shadowOf(newGatt).notifyConnection(mac)), 100, TimeUnit.MILLISECONDS);
    }

    private void onDescriptorWritten(BluetoothGatt g, BluetoothGattDescriptor descriptor) {
        radio.schedule(() -> deliver(() -> shadowOf(g).getGattCallback()
                .onDescriptorWrite(g, descriptor, BluetoothGatt.GATT_SUCCESS)), LINK_MS, TimeUnit.MILLISECONDS);
    }

    private void onCommand(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] cmd) {
        commands.add(hex(cmd));
        if (cmd.length < 2) {
            return;
        }
        byte op = cmd[0];
        byte obj = cmd[1];
        boolean get = op == OPCode.GET.getValue();
        if (get && obj == OBJCode.AUTHO.getValue()) {
            reply(g, ch, op, obj);
        } else if (get && obj == OBJCode.GETVOLTAGE.getValue()) {
            reply(g, ch, op, obj);
        } else if (get && obj == OBJCode.AC.getValue()) {
            int n = raw.size();
            reply(g, ch, op, obj, (byte) n, (byte) (n >> 8));
        } else if (get && obj == OBJCode.MONITOR.getValue()) {
            reply(g, ch, op, obj, (byte) (monitoring ? 1 : 0));
        } else if (!get && obj == OBJCode.MONITOR.getValue() && cmd.length > 2) {
            monitoring = cmd[2] == Data.START.getValue();
            reply(g, ch, op, obj, cmd[2]);
        } else if (get && obj == OBJCode.ADFI.getValue() && cmd.length >= 4) {
            sendReadings(g, ch, word(cmd, 2), Integer.MAX_VALUE);
        } else if (get && obj == OBJCode.NDFI.getValue() && cmd.length >= 6) {
            sendReadings(g, ch, word(cmd, 4), word(cmd, 2));
        } else if (!get && obj == OBJCode.CON_DIS.getValue()) {
            reply(g, ch, op, obj);
        }
    }

    /** A command reply: a 3-byte header holding the battery voltage, the command's op and object, then data. */
    private void reply(BluetoothGatt g, BluetoothGattCharacteristic ch, byte op, byte obj, byte... data) {
        byte[] frame = new byte[5 + data.length];
        frame[1] = (byte) centivolts;
        frame[2] = (byte) (centivolts >> 8);
        frame[3] = op;
        frame[4] = obj;
        System.arraycopy(data, 0, frame, 5, data.length);
        notifyApp(g, ch, frame, LINK_MS);
    }

    /** Readings from index on, at most count of them, little-endian words, 10 to a packet. */
    private void sendReadings(BluetoothGatt g, BluetoothGattCharacteristic ch, int from, int count) {
        List<Integer> held;
        synchronized (raw) {
            held = new ArrayList<>(raw.subList(Math.min(from, raw.size()),
                    (int) Math.min(raw.size(), (long) from + count)));
        }
        for (int start = 0, packet = 1; start < held.size(); start += PER_PACKET, packet++) {
            int end = Math.min(held.size(), start + PER_PACKET);
            byte[] frame = new byte[(end - start) * 2];
            for (int i = start; i < end; i++) {
                frame[(i - start) * 2] = (byte) (int) held.get(i);
                frame[(i - start) * 2 + 1] = (byte) (held.get(i) >> 8);
            }
            notifyApp(g, ch, frame, LINK_MS * packet);
        }
    }

    private void notifyApp(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] frame, long delayMs) {
        radio.schedule(() -> deliver(() -> {
            ch.setValue(frame);
            shadowOf(g).getGattCallback().onCharacteristicChanged(g, ch);
        }), delayMs, TimeUnit.MILLISECONDS);
    }

    private void deliver(Runnable callback) {
        try {
            callback.run();
        } catch (Throwable t) {
            errors.add(t);
            t.printStackTrace();
        }
    }

    private static int word(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }

    /** The sensor's end of the GATT link: confirms the descriptor write and answers commands, later. */
    @Implements(BluetoothGatt.class)
    public static class Gatt extends ShadowBluetoothGatt {
        @RealObject
        private BluetoothGatt real;

        @Implementation
        @Override
        protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
            CgmSensor sensor = current;
            if (sensor == null || !isConnected()) {
                return false;
            }
            sensor.onDescriptorWritten(real, descriptor);
            return true;
        }

        @Implementation
        @Override
        protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
            CgmSensor sensor = current;
            if (sensor == null || !isConnected() || characteristic.getValue() == null) {
                return false;
            }
            sensor.onCommand(real, characteristic, characteristic.getValue().clone());
            return true;
        }
    }
}
