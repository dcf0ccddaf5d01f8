/*
 * Manages one Bluetooth LE GATT link to a device through a single shared instance and turns the
 * device's notifications into result callbacks on the context. initialize must succeed first, so
 * that createConnect has an adapter. createConnect opens the GATT client. The callback then runs
 * service discovery, and initGattServices finds the THStringUUID characteristic, enables its
 * notifications and marks the link ready. sendRequest stores the request's code and value in
 * static fields and writes its bytes. Each notification goes through checkReturn, getReturnData
 * and then a switch on that stored code, so a reply is always matched to the most recently sent
 * request.
 */
package com.talvaria.cgmadi.bluetooth4.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.talvaria.cgmadi.bluetooth4.Bt4ThCallback;
import com.talvaria.cgmadi.bluetooth4.IBtConnection;
import com.talvaria.cgmadi.bluetooth4.bean.RequestBean;
import com.talvaria.cgmadi.bluetooth4.bean.ResponseBean;
import com.talvaria.cgmadi.bluetooth4.bean.THStatus;
import com.talvaria.cgmadi.bluetooth4.constants.RequestCode;
import com.talvaria.cgmadi.bluetooth4.enums.OBJCode;
import com.talvaria.cgmadi.bluetooth4.enums.OPCode;
import com.talvaria.cgmadi.bluetooth4.util.DataFormatUtil;
import com.talvaria.cgmadi.bluetooth4.util.ResponseAnalysis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

/**
 * T must be both an Android Context and a Bt4ThCallback, so the one object passed to initialize is
 * used to open the GATT connection and also receives every success, failure, reading and
 * disconnect callback.
 */
public class IBtConnectionImpl<T extends Context & Bt4ThCallback>
        implements IBtConnection {

    /**
     * Only isNull and isConnected are ever assigned in this class; sendTHData writes only while
     * the state is isConnected.
     */
    public enum connectionStateEnum {
        isNull, isConnecting, isConnected, isDisconnecting;
    }

    /**
     * Characteristic UUID that initGattServices searches for; commands are written to it and
     * replies arrive as its notifications.
     */
    public final static String THStringUUID = "0000ffb2-0000-1000-8000-00805f9b34fb";

    /**
     * Carries bytes across notifications for request codes 4, 12 and 13, so that an odd trailing
     * byte waits for the next notification instead of being decoded alone; static, so it is shared
     * by every instance.
     */
    protected static LinkedList<Byte> elList = new LinkedList<Byte>();
    /**
     * The code of the last request sent; checkReturn, getReturnData and onCharacteristicChanged
     * all use it to decide how the next notification is decoded, and each sendRequest overwrites
     * it.
     */
    private static int requestCode;
    /**
     * The request value from the last sendRequest, passed back as the first argument of most
     * context callbacks.
     */
    private static int requestInt;

    private String MEI = "";
    private final String sdk_version = "3.2.2";
    private String time = "2015-12-02 17:28:00";
    private String emitterCode = "00000";
    private JSONArray data = new JSONArray();

    private String mdata;
    /**
     * Maps the matched characteristic UUID string to the UUID of the service holding it; filled in
     * initGattServices, and its values are handed to disConnectTh when the link drops.
     */
    Map<String, UUID> servicesUUIDMap = new HashMap<>();

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice blueToothDevice;


    public BluetoothDevice getBlueToothDevice() {
        return blueToothDevice;
    }

    public void setBlueToothDevice(BluetoothDevice blueToothDevice) {
        this.blueToothDevice = blueToothDevice;
    }

    /**
     * Set by createConnect to the address of the latest connection attempt.
     */
    public String mBluetoothDeviceAddress;
    /**
     * The matched characteristic; it is the write target in sendTHData and has its notifications
     * enabled in initGattServices.
     */
    private BluetoothGattCharacteristic mSCharacteristic;

    private T context = null;
    TelephonyManager mTelephonyManager;

    /**
     * Private, so the only instance is the one made in SingletonHolder.
     */
    private IBtConnectionImpl() {
    }

    /**
     * True once the matched characteristic has notifications enabled; the disconnect callback sets
     * it back to false, and sendRequest refuses to send while it is false.
     */
    private boolean isRequest = false;

    @Override
    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(boolean isRequest) {
        this.isRequest = isRequest;
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and the JVM's
     * class initialisation makes that creation happen once.
     */
    static class SingletonHolder {
        static IBtConnectionImpl instance = new IBtConnectionImpl();
    }

    /**
     * Returns the raw type; callers must call initialize with their context before createConnect
     * or sendRequest, because both rely on the context and adapter it sets.
     */
    public static IBtConnectionImpl getInstance() {

        return SingletonHolder.instance;
    }

    private void setContext(T context) {
        this.context = context;
    }

    /**
     * Closes any earlier GATT client, turns the adapter on if needed, then starts a direct
     * connection (autoConnect false). A true result only means connectGatt returned a client:
     * whether the link actually comes up is reported later through onConnectionStateChange and,
     * once notifications are set, onDescriptorWrite. It returns false when initialize has not set
     * an adapter, when the address is null, or when any exception is thrown, such as the
     * IllegalArgumentException getRemoteDevice raises for a malformed address.
     */
    @Override
    public boolean createConnect(final String address) {
        try {
            // Releasing the previous client first keeps at most one GATT client in mBluetoothGatt;
            // the 500 ms pause follows the close, and any exception here is ignored.
            close();
            Thread.sleep(500);
        } catch (Exception e) {
        }
        try {
            this.mBluetoothDeviceAddress = address;
            System.out.println("IBtConnectionImpl connect" + address + mBluetoothGatt);
            if (mBluetoothAdapter != null
                    && mBluetoothDeviceAddress != null) {
                // Enabling the adapter is asynchronous, so a fixed 5 second wait is used before
                // the remote device is looked up.
                if (!mBluetoothAdapter.isEnabled()) {//启动蓝牙
                    mBluetoothAdapter.enable();
                    try {
                        Thread.sleep(5000);
                    } catch (Exception e) {
                    }
                }
                blueToothDevice = mBluetoothAdapter.getRemoteDevice(address);
                if (blueToothDevice == null) {
                    System.out
                            .println("IBtConnectionImpl Device not found.  Unable to connect.");
                    return false;
                }
                // mBluetoothGatt is assigned while holding the instance lock; the callback reads
                // this field rather than its own gatt argument.
                synchronized (this) {

                    System.out.println("准备连接");
                    mBluetoothGatt = blueToothDevice.connectGatt(context,
                            false, mGattCallback);

                }
                // A non-null client means the connection attempt has started, not that it has
                // succeeded.
                return mBluetoothGatt != null;
            } else {
                System.out
                        .println("IBtConnectionImpl connect BluetoothAdapter not initialized or unspecified address.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public connectionStateEnum mConnectionState = connectionStateEnum.isNull;

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that first builds
     * the singleton, and that thread must have one.
     */
    Handler mHandler = new Handler();

    /**
     * Stores the context, creates the BluetoothManager only on the first successful call and
     * reuses it later, but reads the adapter again on every call. It returns false for a null
     * context, a missing Bluetooth system service or a device without an adapter, and the adapter
     * stays unset in each of those cases.
     */
    public boolean initialize(T context) {

        System.out.println("IBtConnectionImpl initialize" + mBluetoothManager);
        if (context == null) {
            System.out.println("IBtConnectionImpl initialize context is null");
            return false;
        }
        setContext(context);
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                System.out
                        .println("IBtConnectionImpl initialize context is null");
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            System.out
                    .println("IBtConnectionImpl Unable to obtain a BluetoothAdapter");
            return false;
        }
        return true;
    }

    /**
     * When the link is not ready, it reports failure with the request value and returns false
     * without writing. Otherwise it encodes the request with toTrancation and writes it. True only
     * means the write was queued; the actual result reaches the context later from
     * onCharacteristicChanged. A failed write reports bt4ThFailure, but an exception only prints
     * its stack trace before returning false.
     */
    @Override
    public boolean sendRequest(RequestBean requestBean) {

        if (!this.isRequest()) {
            context.bt4ThFailure(requestBean.getRequest());
            return Boolean.FALSE;
        }
        System.out.println("IBtConnectionImpl 已经连接上蓝牙，环境就绪，发送命令开始........ ");
        // The code and value are stored before the write because the reply notification can arrive
        // on another thread as soon as the write goes out, and decoding depends on them.
        requestCode = requestBean.getRequestCode();
        requestInt = requestBean.getRequest();
        byte[] command = requestBean.toTrancation();
        System.out.println("发送命令： " + DataFormatUtil.bytes2HexString(command));
        try {
            if (sendTHData(command)) {
                System.out.println("IBtConnectionImpl 命令数据发送成功");
                return Boolean.TRUE;
            } else {
                context.bt4ThFailure(requestInt);
                System.out.println("IBtConnectionImpl 发送数据失败");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return Boolean.FALSE;
    }

    /**
     * Releases the GATT client and clears the field; calling it again, or before any connection,
     * does nothing.
     */
    public void close() {
        System.out.println("IBtConnectionImpl close");
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /**
     * Only asks for a disconnect and keeps the client object; teardown happens later in the
     * STATE_DISCONNECTED branch of the callback, which calls close.
     */
    public void disconnect() {
        System.out.println("IBtConnectionImpl disconnect");
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            System.out.println("IBtConnectionImpl BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.disconnect();
    }

    /**
     * The one callback used for every connectGatt call; Android invokes it on a binder thread, so
     * the context callbacks made from here do not run on the main thread.
     */
    protected final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {

            System.out.println("BluetoothGattCallback----onConnectionStateChange"
                    + newState);
            try {
                // Every state change is handled 500 ms late, and the callback thread is blocked
                // for that time.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Service discovery is started on the stored client, and its result arrives in
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (mBluetoothGatt.discoverServices()) {
                    System.out.println(" BluetoothGattCallback Attempting to start service discovery:");
                } else {
                    System.out.println("BluetoothGattCallback Attempting to start service discovery:not success");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // On disconnect the ready flag and state are reset first, so sendRequest refuses
                // at once. The service UUIDs are collected from the map and the client is closed,
                // all before disConnectTh runs, so mBluetoothGatt is already null when the context
                // is told.
                setRequest(false);

                mConnectionState = connectionStateEnum.isNull;
                System.out.println("BluetoothGattCallback Disconnected from GATT server.");
                List<UUID> uuidList = new ArrayList<UUID>();
                if (servicesUUIDMap != null && servicesUUIDMap.size() > 0) {
                    for (Map.Entry<String, UUID> entry : servicesUUIDMap.entrySet()) {
                        uuidList.add(entry.getValue());
                    }
                }
                close();

                context.disConnectTh(uuidList.toArray(new UUID[uuidList.size()]));

            }
        }

        // When discovery fails, the status is only logged, so isRequest stays false and no ready
        // callback follows.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            System.out.println("onServicesDiscovered " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> gattServices = mBluetoothGatt.getServices();
                initGattServices(gattServices);
            } else {
                System.out.println("BluetoothGattCallback onServicesDiscovered received:" + status);
            }

        }

        // Write completions are not tracked; results come only from notifications handled in
        // onCharacteristicChanged.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                System.out.println("onCharacteristicRead" + characteristic.getUuid().toString());
            }
        }

        // The only descriptor this class writes is the notification descriptor in
        // initGattServices, so this callback serves as the connection-ready signal; the status is
        // only logged, and success is reported in every case.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            System.out.println("onDescriptorWrite  " + descriptor.getUuid().toString() + " " + status);
            context.bt4ThConnectSucess();

        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);

        }


        // Runs in two stages. checkReturn returns false for frames it has handled itself or
        // ignores, and true for frames recognised as command replies. getReturnData then splits
        // those into a ResponseBean, and the switch below decodes the bean according to the stored
        // requestCode. A null bean, from fewer than 5 bytes, is reported as a failure.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            if (!checkReturn(characteristic)) {
                return;
            }
            ResponseBean bean = getReturnData(characteristic);
            Integer requestIntTemp;
            if (bean == null) {
                context.bt4ThFailure(requestCode);
            } else {
                // The case is chosen by the request last sent, not by the opcode or object code
                // inside the reply. Each case decodes against the expected OPCode and OBJCode
                // pair. The AD, GET_VERSION, GET_RECORD, NDFI and ADFI cases only log here and
                // pass nothing to the context.
                switch (requestCode) {
                    case RequestCode.MONITOR_START:
                        System.out.println("Bt4Th-startMonitor:" + bean);
                        Boolean bStartMonitor = ResponseAnalysis.booleanAnalysis(bean, OPCode.SET, OBJCode.MONITOR);
                        System.out.println("Bt4Th-startMonitor:" + bStartMonitor);
                        context.bt4ThSuccess(requestInt, bStartMonitor);
                        break;
                    case RequestCode.MONITOR_STOP:
                        System.out.println("Bt4Th-stopMonitor:" + bean);
                        Boolean bStopMonitor = ResponseAnalysis.booleanAnalysis(bean, OPCode.SET, OBJCode.MONITOR);
                        System.out.println("Bt4Th-stopMonitor:" + bStopMonitor);
                        context.bt4ThSuccess(requestInt, bStopMonitor);
                        break;
                    case RequestCode.AC:
                        System.out.println("Bt4Th-getAllDataCount:" + bean);
                        Integer[] integerAc = ResponseAnalysis.intAnalysis(bean, OPCode.GET, OBJCode.AC);
                        // intAnalysis returns an array, and only its first element is delivered; a
                        // null array is passed on as a null result.
                        requestIntTemp = integerAc == null ? null : integerAc[0];
                        System.out.println("Bt4Th-getAllDataCount:" + requestIntTemp);
                        context.bt4ThSuccess(requestInt, requestIntTemp);
                        break;
                    case RequestCode.AD:
                        System.out.println("Bt4Th-getAllData:" + bean);
                        Boolean ad = ResponseAnalysis.booleanAnalysis(bean, OPCode.GET, OBJCode.AD);
                        System.out.println("Bt4Th-getAllData:" + ad.toString());
                        break;
                    case RequestCode.GET_NAME:
                        System.out.println("Bt4Th-getName:" + bean);
                        String name = ResponseAnalysis.stringASCIIAnalysis(bean, OPCode.GET, OBJCode.NAME);
                        System.out.println("Bt4Th-getName:" + name);
                        context.bt4ThSuccess(requestInt, name);
                        break;
                    case RequestCode.GET_MAXNUM:
                        System.out.println("Bt4Th-getMaxNumber:" + bean);
                        Integer[] integerMaxNum = ResponseAnalysis.intAnalysis(bean, OPCode.GET, OBJCode.MAXNUM);
                        requestIntTemp = integerMaxNum == null ? null : integerMaxNum[0];
                        System.out.println("Bt4Th-getMaxNumber:" + requestIntTemp);
                        context.bt4ThSuccess(requestInt, requestIntTemp);
                        break;
                    case RequestCode.CON_DIS:
                        System.out.println("Bt4Th-disConnection:" + bean);
                        Boolean bDisconnection = ResponseAnalysis.booleanAnalysis(bean, OPCode.SET, OBJCode.CON_DIS);
                        System.out.println("Bt4Th-disConnection:" + bDisconnection);
                        context.bt4ThSuccess(requestInt, bDisconnection);
                        // The result is reported first; disconnect then leads to the
                        // STATE_DISCONNECTED callback, which closes the client and calls
                        // disConnectTh.
                        disconnect();
                        break;
                    case RequestCode.GET_SN:
                        System.out.println("Bt4Th-getSn:" + bean);
                        String sn = ResponseAnalysis.stringASCIIAnalysis(bean, OPCode.GET, OBJCode.SN);
                        System.out.println("Bt4Th-getSn:" + sn);
                        context.bt4ThSuccess(requestInt, sn);
                        break;
                    case RequestCode.GET_VERSION:
                        System.out.println("Bt4Th-getVersion:" + bean);
                        String version = ResponseAnalysis.stringASCIIAnalysis(bean, OPCode.GET, OBJCode.VERSION);
                        System.out.println("Bt4Th-getVersion:" + version);
                        break;
                    case RequestCode.AUTHO:
                        System.out.println("Bt4Th-doAuthorization:" + bean);
                        Boolean bDoAuthorization = ResponseAnalysis.booleanAnalysis(bean, OPCode.GET, OBJCode.AUTHO);
                        System.out.println("Bt4Th-doAuthorization:" + bDoAuthorization);
                        context.bt4ThSuccess(requestInt, bDoAuthorization);
                        break;
                    case RequestCode.GET_RECORD:
                        System.out.println("Bt4Th-getRecord:" + bean);
                        THStatus[] rtnGetRecord = ResponseAnalysis.statusAnalysis(bean, OPCode.GET, OBJCode.RECORD);
                        System.out.println("Bt4Th-getRecord:" + rtnGetRecord);
                        break;
                    case RequestCode.NDFI:
                        System.out.println("Bt4Th-getNumberDataFromIndex:" + bean);
                        double[] bts = ResponseAnalysis.electricAnalysis(bean, OPCode.GET, OBJCode.NDFI);
                        System.out.println("Bt4Th-getNumberDataFromIndex:" + bts.toString());
                        break;
                    case RequestCode.ADFI:
                        System.out.println("Bt4Th-getAllDataFromIndex:" + bean);
                        double[] elecData = ResponseAnalysis.electricAnalysis(bean, OPCode.GET, OBJCode.ADFI);
                        System.out.println("Bt4Th-getAllDataFromIndex:" + elecData.toString());
                        break;
                    case RequestCode.MONITOR_STATUS:
                        System.out.println("Bt4Th-getMonitorStatus:" + bean);
                        // The monitor state comes back as an integer field, and
                        // intToBooleanAnalysis turns it into the Boolean given to the context.
                        Boolean monitor = ResponseAnalysis.intToBooleanAnalysis(bean, OPCode.GET, OBJCode.MONITOR);
                        context.bt4ThSuccess(requestInt, monitor);
                        System.out.println("Bt4Th-getMonitorStatus:" + monitor);
                        break;
                    case RequestCode.SET_NAME:
                        System.out.println("Bt4Th-setName:" + bean);
                        // The SET_NAME reply is decoded as ASCII text, and that string is
                        // delivered as the result.
                        String bSetName = ResponseAnalysis.stringASCIIAnalysis(bean, OPCode.SET, OBJCode.NAME);
                        System.out.println("Bt4Th-setName:" + bSetName);
                        context.bt4ThSuccess(requestInt, bSetName);
                        break;
                    case RequestCode.GET_VOLTAGE:
                        System.out.println("Bt4Th-get_voltage:" + bean);
                        Double get_voltage = ResponseAnalysis.voltageAnalysis(bean, OPCode.GET, OBJCode.GETVOLTAGE);
                        context.bt4ThSuccess(requestInt, get_voltage);
                        System.out.println("Bt4Th-get_voltage:" + get_voltage);
                        break;
                }
            }
        }

    };

    /**
     * Searches every service's characteristics for THStringUUID and acts only on the first match.
     * It records the service, keeps the characteristic, enables notifications locally and on the
     * device, then marks the link ready and connected before returning. With a null list, or with
     * no match, it changes nothing, so the link never becomes ready.
     */
    private void initGattServices(List<BluetoothGattService> gattServices) {
        System.out.println("initGattServices init");
        if (gattServices == null) {
            return;
        }
        String uuid = null;
        // Loops through available GATT Services.
        for (BluetoothGattService gattService : gattServices) {
            uuid = gattService.getUuid().toString();
            UUID serviceUUID = gattService.getUuid();

            // Loops through available Characteristics.
            for (BluetoothGattCharacteristic gattCharacteristic : gattService
                    .getCharacteristics()) {
                uuid = gattCharacteristic.getUuid().toString();
                if (uuid.equals(THStringUUID)) {
                    servicesUUIDMap.put(uuid,serviceUUID);
                    mSCharacteristic = gattCharacteristic;
                    // This only lets Android deliver notifications locally; the device starts
                    // sending them after the client configuration descriptor is written below.
                    mBluetoothGatt.setCharacteristicNotification(
                            mSCharacteristic, true);
                    // The first descriptor of the characteristic is taken as the one that switches
                    // notifications on.
                    BluetoothGattDescriptor clientConfig = mSCharacteristic
                            .getDescriptors().get(0);
                    clientConfig
                            .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    mBluetoothGatt.writeDescriptor(clientConfig);
                    // Ready is set as soon as the descriptor write is queued, before
                    // onDescriptorWrite confirms it, so sendRequest may write before the device
                    // has notifications enabled.
                    setRequest(true);
                    System.out.println("已经找到，连接成功！");
                    mConnectionState = connectionStateEnum.isConnected;
                    return;
                }
            }
        }

    }

    /**
     * Writes only while the state is isConnected. If the characteristic has not been found yet, it
     * scans the cached services again first. It returns whether writeCharacteristic queued the
     * write, and false in every other case.
     */
    private boolean sendTHData(byte[] command) {
        if (mConnectionState == connectionStateEnum.isConnected) {
            if (mSCharacteristic == null) {
                System.out.println("sendTHData 11111");
                initGattServices(mBluetoothGatt.getServices());
            }
            mSCharacteristic.setValue(command);
            if (mBluetoothGatt.writeCharacteristic(mSCharacteristic)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数据合法性检查
     */
    protected boolean checkReturn(BluetoothGattCharacteristic characteristic) {
        // True means the frame is a command reply that onCharacteristicChanged should go on to
        // parse. False means this method handled the frame itself or dropped it. The branches are
        // checked in order: a 9-byte live reading, the command-word check, request codes 9 and 11,
        // the FF113355EE prefix, and finally buffered data for request codes 4, 12 and 13.
        System.out.println("$$$$$$$$$$$$校验返回结果");
        byte[] dValue = null;
        dValue = characteristic.getValue();
        String hexResult = null;

        if (dValue == null) {
            return false;
        } else {
            hexResult = DataFormatUtil.bytes2HexString(dValue);
            // A 9-byte frame starting with 0x0e is a live reading. It is reported through
            // bt4ThElec whatever request is pending and is never passed on for command parsing.
            if (dValue.length == 9 && dValue[0] == 0x0e) {
                System.out.println("*返回值*：" + DataFormatUtil.bytes2HexString(dValue));
                // Each field's two bytes are passed in reverse order: for example, bytes 5 and 6
                // become {dValue[6], dValue[5]}; likewise the current uses bytes 8 and 7, and the
                // supply value uses bytes 2 and 1.
                byte[] bIndex = {dValue[6], dValue[5]};
                byte[] bElec = {dValue[8], dValue[7]};
                byte[] bVcc = {dValue[2], dValue[1]};
                Integer[] indexInt = DataFormatUtil.byteArray2Int(bIndex);
                Double[] elecDouble = DataFormatUtil.byteArray2Elec(bElec);
                Double[] vccDouble = DataFormatUtil.byteArray2Vcc(bVcc);
                if (elecDouble != null && elecDouble.length > 0 && indexInt != null && indexInt.length > 0) {
                    System.out.println("checkReturn：" + " 电流序号" + indexInt[0] + " 电流值" + elecDouble[0]);
                    context.bt4ThElec(indexInt[0], elecDouble[0], vccDouble[0]);
                    JSONArray jsonArray = new JSONArray().put(new JSONArray().put(indexInt[0]).put(elecDouble[0]));
                }
                return false;
            } else {
                // 检查响应码
                System.out.println("checkReturn：返回命为：" + hexResult);

                // Frames whose opcode and object-code bytes match a known command go on to
                // getReturnData before any request-specific branch is tried.
                if (isCommandWord(dValue)) {
                    System.out.println("command true");
                    return Boolean.TRUE;
                } else if (requestCode == 9) {
                    System.out.println("Bt4Th-getVersion:" + hexResult);
                    String version = ResponseAnalysis.stringASCIIAnalysis(dValue);
                    System.out.println("Bt4Th-getVersion rtn:" + version);
                    context.bt4ThSuccess(requestInt, version);
                    return Boolean.FALSE;
                }else if (requestCode == 11) {
                    System.out.println("Bt4Th-getRecord:" + hexResult);
                    THStatus[] rtnGetRecord = ResponseAnalysis.statusAnalysis(dValue);
                    System.out.println("Bt4Th-getRecord rtn:" + Arrays.toString(rtnGetRecord));
                    context.bt4ThSuccess(requestInt, rtnGetRecord);
                    return Boolean.FALSE;
                } else if (hexResult.startsWith("FF113355EE")) {
                    if (requestCode == 10) {
                        context.bt4ThSuccess(requestInt, true);
                        return Boolean.FALSE;
                    }
                    return Boolean.TRUE;
                }

                byte[] getData = null;
                // Notifications for these codes are appended to the shared buffer, and only an
                // even number of bytes is taken out, so two-byte values are never split. Example:
                // an empty buffer plus 7 bytes gives len 6 and leaves 1 byte; another 7-byte
                // notification makes 8, and all 8 are taken.
                if ((requestCode == 4
                        || requestCode == 13 || requestCode == 12)
                        && dValue != null) {
                    for (byte b : dValue) {
                        elList.add(b);
                    }

                    if (elList.size() >= 2) {
                        int len = elList.size() % 2 == 0 ? elList.size() : elList.size() - 1;
                        getData = new byte[len];
                        for (int i = 0; i < len; i++) {
                            getData[i] = elList.removeFirst();
                        }
                    }
                }

                if (getData != null) {
                    System.out.println("getData rtn:" + DataFormatUtil.bytes2HexString(getData));
                    // The taken bytes have their byte order changed by changeHighAndLow, are
                    // converted to current values and are delivered; a request code matching none
                    // of these cases falls through to return false.
                    switch (requestCode) {
                        case RequestCode.AD:
                            Double[] elecRtn = DataFormatUtil.byteArray2Elec(DataFormatUtil.changeHighAndLow(getData));
                            System.out.println("getAllData rtn:" + Arrays.toString(elecRtn));
                            context.bt4ThSuccess(requestInt, elecRtn);
                            return Boolean.FALSE;
                        case RequestCode.NDFI:
                            Double[] elecRtnNumber = DataFormatUtil.byteArray2Elec(DataFormatUtil.changeHighAndLow(getData));
                            System.out.println("getNumberDataFromIndex rtn:" + Arrays.toString(elecRtnNumber));
                            context.bt4ThSuccess(requestInt, elecRtnNumber);
                            return Boolean.FALSE;
                        case RequestCode.ADFI:
                            Double[] elecRtnAll = DataFormatUtil.byteArray2Elec(DataFormatUtil.changeHighAndLow(getData));
                            System.out.println("getAllDataFromIndex rtn:" + Arrays.toString(elecRtnAll));
                            context.bt4ThSuccess(requestInt, elecRtnAll);
                            return Boolean.FALSE;
                    }
                }

            }
        }
        return false;
    }

    /**
     * At least 5 bytes are needed because byte 3 holds the opcode and byte 4 the object code, the
     * same layout getReturnData splits. Example: a 5-byte frame whose byte 3 is the GET value and
     * byte 4 the NAME value returns true.
     */
    private boolean isCommandWord(byte[] dValue) {
        if (dValue == null) {
            return false;
        }
        if (dValue.length < 5) {
            return false;
        }
        byte opCode = dValue[3];
        byte objCode = dValue[4];
        return isGetOrSet(opCode) && isCommand(objCode);
    }

    /**
     * Only the GET and SET opcodes count as command replies.
     */
    private boolean isGetOrSet(byte opCode) {
        if (opCode == OPCode.GET.getValue()) {
            return true;
        }
        return opCode == OPCode.SET.getValue();
    }

    /**
     * Only object codes listed here send a reply on to getReturnData; a reply carrying any other
     * code falls through to the request-code branches in checkReturn.
     */
    private boolean isCommand(byte objCode) {
        if (objCode == OBJCode.VOLTAGE.getValue()) {
            return true;
        }
        if (objCode == OBJCode.RECORD.getValue()) {
            return true;
        }
        if (objCode == OBJCode.NDFI.getValue()) {
            return true;
        }
        if (objCode == OBJCode.ADFI.getValue()) {
            return true;
        }
        //获取所有历史数据个数
        if (objCode == OBJCode.AC.getValue()) {
            return true;
        }
        //获取所有历史数据
        if (objCode == OBJCode.AD.getValue()) {
            return true;
        }
        //开始/结束实时检测
        if (objCode == OBJCode.MONITOR.getValue()) {
            return true;
        }
        if (objCode == OBJCode.ADVINTV.getValue()) {
            return true;
        }
        //认证
        if (objCode == OBJCode.AUTHO.getValue()) {
            return true;
        }
        if (objCode == OBJCode.PW.getValue()) {
            return true;
        }
        if (objCode == OBJCode.CLEINTV.getValue()) {
            return true;
        }
        if (objCode == OBJCode.CLENUM.getValue()) {
            return true;
        }
        //名称
        if (objCode == OBJCode.NAME.getValue()) {
            return true;
        }
        //最大条数
        if (objCode == OBJCode.MAXNUM.getValue()) {
            return true;
        }
        //断开连接
        if (objCode == OBJCode.CON_DIS.getValue()) {
            return true;
        }
        //获取SN号
        if (objCode == OBJCode.SN.getValue()) {
            return true;
        }
        //获取版本号
        if (objCode == OBJCode.VERSION.getValue()) {
            return true;
        }
        if (objCode == OBJCode.CLET_ID.getValue()) {
            return true;
        }
        return objCode == OBJCode.GETVOLTAGE.getValue();
    }

    /**
     * 获取返回结果
     */
    private ResponseBean getReturnData(
            BluetoothGattCharacteristic characteristic) {
        // Reports a failure at once when a frame has the FF113355EE prefix and the pending request
        // is not CON_DIS, but it still parses that frame, so onCharacteristicChanged can go on to
        // decode it as well. The switch only logs, except for GET_NAME, which stores the raw hex
        // in emitterCode. The bytes are then split into a ResponseBean.
        List<Byte> data = new ArrayList<Byte>();
        byte[] getData = null;
        byte[] dValue;
        dValue = characteristic.getValue();
        String hexResult = null;
        if (dValue != null) {
            hexResult = DataFormatUtil.bytes2HexString(dValue);
            if (requestCode != RequestCode.CON_DIS
                    && hexResult.startsWith("FF113355EE")) {
                context.bt4ThFailure(requestInt);
                System.out.println("requestInt命令被舍弃了：断开了连接" + requestInt);
            }
            getData = dValue;
            switch (requestCode) {
                case RequestCode.MONITOR_START:
                    System.out.println("Bt4Th-startMonitor:" + hexResult);
                    break;
                case RequestCode.MONITOR_STOP:
                    System.out.println("Bt4Th-stopMonitor:" + hexResult);
                    break;
                case RequestCode.ADFI:
                    System.out.println("Bt4Th-getAllDataFromIndex:" + hexResult);
                    break;
                case RequestCode.AC:
                    System.out.println("Bt4Th-getAllDataCount:" + hexResult);
                    break;
                case RequestCode.AD:
                    System.out.println("Bt4Th-getAllData:" + hexResult);
                    break;
                case RequestCode.GET_NAME:
                    System.out.println("Bt4Th-getName:" + hexResult);
                    //hexResult为返回的16进制字符串
                    emitterCode = hexResult;
                    break;
                case RequestCode.GET_MAXNUM:
                    System.out.println("Bt4Th-getMaxNumber:" + hexResult);
                    break;
                case RequestCode.CON_DIS:
                    System.out.println("Bt4Th-disConnection:" + hexResult);
                    break;
                case RequestCode.GET_SN:
                    System.out.println("Bt4Th-getSn:" + hexResult);
                    break;
                case RequestCode.GET_VERSION:
                    System.out.println("Bt4Th-getVersion:" + hexResult);
                    break;
                case RequestCode.AUTHO:
                    System.out.println("Bt4Th-doAuthorization:" + hexResult);
                    break;
                case RequestCode.GET_RECORD:
                    System.out.println("Bt4Th-getRecord:" + hexResult);
                    break;
                case RequestCode.NDFI:
                    System.out.println("Bt4Th-getNumberDataFromIndex:" + hexResult);
                    break;
                case RequestCode.SET_NAME:
                    System.out.println("Bt4Th-setName:" + hexResult);
                    break;
                case RequestCode.GET_VOLTAGE:
                    System.out.println("Bt4Th-get_voltage:" + hexResult);
                    break;
            }
            if (getData != null) {
                for (int i = 0; i < getData.length; i++) {
                    data.add(getData[i]);
                }
            }
        }

        // The split needs the 3-byte header, the opcode and the object code. Example: a 7-byte
        // reply gives event = bytes 0 to 2, opcode = byte 3, object code = byte 4 and data = bytes
        // 5 and 6. With fewer than 5 bytes, or a null value, the result is null.
        if (data.size() >= 5) {
            ResponseBean responseBean = new ResponseBean();
            //获取三字节数据头
            byte[] event = new byte[3];
            for (int i = 0; i < event.length; i++) {
                event[i] = data.remove(0);
            }
            responseBean.setEvent(event);
            //操作码
            OPCode opCode = OPCode.valueOf(data.remove(0));
            responseBean.setOpCode(opCode);
            //目标码
            OBJCode objCode = OBJCode.valueOf(data.remove(0));
            responseBean.setObjCode(objCode);
            //变成byte[]
            Byte[] BVal = data.toArray(new Byte[0]);
            byte[] b = new byte[BVal.length];
            for (int i = 0; i < BVal.length; i++) {
                b[i] = BVal[i];
            }
            responseBean.setData(b);
            return responseBean;
        }
        return null;
    }
}
