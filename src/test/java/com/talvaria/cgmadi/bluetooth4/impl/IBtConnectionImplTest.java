/*
 * Drives the sensor protocol end to end under Robolectric, starting each test from a fake CGM
 * sensor in range and a connection opened through the facade. Commands go through
 * Bt4ThFacadeSingleton to IBtConnectionImpl, and the shadowed GATT hands them to CgmSensor, which
 * records them in commands. Answers come back as Bt4ThCallback calls that Host turns into strings.
 * The checks cover both the decoded answers and the exact command strings the sensor received.
 */
package com.talvaria.cgmadi.bluetooth4.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ContextWrapper;
import android.content.Intent;
import com.talvaria.cgmadi.bluetooth4.Bt4ThCallback;
import com.talvaria.cgmadi.bluetooth4.Bt4ThFacade;
import com.talvaria.cgmadi.bluetooth4.Bt4ThFacadeSingleton;
import com.talvaria.cgmadi.bluetooth4.test.TestBt4ThService;
import device.CgmSensor;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The CGM protocol: commands encoded by the app's facade, sensor answers decoded by IBtConnectionImpl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = CgmSensor.Gatt.class)
public class IBtConnectionImplTest {
    private static final String MAC = "C4:BE:84:10:20:40";

    /** Stands where THservice stands: a Context that receives the connection's callbacks. */
    static class Host extends ContextWrapper implements Bt4ThCallback {
        /**
         * Callback events in arrival order; the blocking queue lets the test wait for each one in
         * next().
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        Host() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void bt4ThConnectSucess() {
            events.add("connected");
        }

        @Override
        public void bt4ThSuccess(int requestCode, Object retObj) {
            // Formats each answer as code=value, with Double arrays going through Arrays.toString,
            // so a readings packet reads like 13=[52.0, 53.0] and a yes/no answer like 10=true.
            events.add(requestCode + "=" + (retObj instanceof Double[]
                    ? java.util.Arrays.toString((Double[]) retObj) : retObj));
        }

        @Override
        public void bt4ThElec(Integer typePos, Double indoorTemp, Double outdoorTemp) {
        }

        @Override
        public void bt4ThFailure(int errorCode) {
            events.add("failure " + errorCode);
        }

        @Override
        public void disConnectTh(UUID[] ids) {
            events.add("disconnected " + ids.length);
        }

        String next() throws InterruptedException {
            // Waits up to 5 seconds; a timeout returns "nothing", so the assertEquals fails
            // showing that string instead of null.
            String e = events.poll(5, TimeUnit.SECONDS);
            return e == null ? "nothing" : e;
        }
    }

    private CgmSensor sensor;
    private Host host;
    private Bt4ThFacade facade;

    @Before
    public void connect() throws Exception {
        // The 2.95 given here is what getVoltage reports back as 19=2.95.
        sensor = CgmSensor.inRange("TH-7301", MAC, 2.95);
        host = new Host();
        // The connection is initialised with the host before the facade connects through it.
        IBtConnectionImpl.getInstance().initialize(host);
        facade = Bt4ThFacadeSingleton.getInstance();
        facade.connectTh(host, MAC);
        assertEquals("connected", host.next());
    }

    @After
    public void tearDown() {
        // Removes the fake sensor so the next test sets up a new one.
        sensor.remove();
    }

    @Test
    public void readsVoltageCountAndReadingsAcrossPackets() throws Exception {
        // 13 readings, hence 3=13 below; each decodes as the value divided by ten, so 1234 gives
        // 123.4.
        int[] raw = {300, 1234, 6000, 450, 455, 460, 470, 480, 490, 500, 510, 520, 530};
        sensor.addReadings(raw);

        facade.doAuthorization(host, 10);
        assertEquals("10=true", host.next());
        facade.getVoltage(host, 19);
        assertEquals("19=2.95", host.next());
        facade.getAllDataCount(host, 3);
        assertEquals("3=13", host.next());
        // from index 1: 12 readings, 10 in the first packet and 2 in the second
        facade.getAllDataFromIndex(host, 13, 1);
        assertEquals("13=[123.4, 600.0, 45.0, 45.5, 46.0, 47.0, 48.0, 49.0, 50.0, 51.0]", host.next());
        assertEquals("13=[52.0, 53.0]", host.next());

        // One command per facade call, in call order, as the sensor recorded them.
        assertEquals("F10B000000000000", sensor.commands.get(0));
        assertEquals("F111", sensor.commands.get(1));
        assertEquals("F106", sensor.commands.get(2));
        assertEquals("F1050100", sensor.commands.get(3));
        assertTrue(sensor.errors.isEmpty());
    }

    @Test
    public void joinsAReadingSplitAcrossTwoPackets() throws Exception {
        // Here the data packets are fed in by hand rather than through addReadings.
        facade.getAllDataFromIndex(host, 13, 0);
        // The GATT that connectTh opened in connect(), found through the Robolectric shadow of the
        // device.
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic ch = gatt.getService(CgmSensor.SERVICE).getCharacteristic(CgmSensor.DATA);
        // readings 300 and 1234, little-endian words, the second one's high byte in the next packet
        ch.setValue(new byte[] {0x2C, 0x01, (byte) 0xD2});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch);
        ch.setValue(new byte[] {0x04});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch);

        // The first packet yields one whole reading at once, and the split reading arrives only
        // after the second packet completes it.
        assertEquals("13=[30.0]", host.next());
        assertEquals("13=[123.4]", host.next());
    }

    @Test
    public void startsAndStopsMonitoringThenDisconnects() throws Exception {
        facade.getMonitorStatus(host, 14);
        assertEquals("14=false", host.next());
        facade.startMonitor(host, 1);
        assertEquals("1=true", host.next());
        facade.getMonitorStatus(host, 14);
        assertEquals("14=true", host.next());
        facade.stopMonitor(host, 2);
        assertEquals("2=true", host.next());
        // After stopMonitor the fake sensor itself reports monitoring off, not just the callback.
        assertEquals(false, sensor.isMonitoring());

        facade.disConnection(host, 7);
        assertEquals("7=true", host.next());
        // Disconnecting gives the request's own answer first, then disConnectTh with one UUID.
        assertEquals("disconnected 1", host.next());
        // getMonitorStatus sends the same command both times, while the start and stop commands
        // differ only in their final two characters.
        assertArrayEquals(new String[] {"F108", "F20801", "F108", "F20800", "F212"},
                sensor.commands.toArray(new String[0]));
    }

    @Test
    public void theTestServiceFinishesOnceItHasTheSensor() throws Exception {
        TestBt4ThService service = Robolectric.buildService(TestBt4ThService.class,
                new Intent().putExtra("mac", MAC)).create().startCommand(0, 1).get();
        // Polls up to 50 times 100 ms, about 5 seconds, for the service to stop itself.
        for (int i = 0; i < 50 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(100);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
