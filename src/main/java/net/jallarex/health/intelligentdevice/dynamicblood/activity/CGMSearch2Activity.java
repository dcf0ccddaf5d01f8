/*
 * Lets the user scan for nearby BLE transmitters whose names contain "TH" or "TC", pick one, and
 * bind it through THservice, then checks battery and monitoring state before opening
 * CGMPolarityActivity. The search button, once location permission is granted, starts a timed scan
 * whose results fill two parallel lists, mLeDevices and devices, so a list position refers to the
 * same device in both. Tapping an item stops the scan and starts and binds THservice, which
 * connects to the chosen address once the binding arrives. Progress then comes back as
 * MessageEvent types in onEventMainThread, which saves the binding, uploads it and hands over to
 * the next screen.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.THservice;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamWearBean;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.utils.MarketUtils;
import net.jallarex.health.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class CGMSearch2Activity extends STActivity {

    //搜索设备页面
    private static final long SCAN_PERIOD = 60 * 1000;
    /**
     * Request code sent with the system prompt that asks the user to turn Bluetooth on.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    private ImageView mBackImageView;
    private TextView mHintTextView;
    private Button mSearchButton;
    private ListView mReportLvListView;
    /**
     * Devices found in the current scan, in discovery order; index i matches devices.get(i) shown
     * in the list. It stays null when initBT returns early, which onClick checks before scanning.
     */
    private ArrayList<BluetoothDevice> mLeDevices;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean mScanning;
    /**
     * Display names backing deviceAdapter; always added and cleared together with mLeDevices so
     * list positions line up.
     */
    private ArrayList<String> devices = new ArrayList<>();
    private ArrayAdapter deviceAdapter;
    private THservice mTHservice;
    /**
     * Address and name of the tapped device; onServiceConnected connects to mDeviceAddress, so it
     * must be set before bindTHservice, and the bind-success branch stores both.
     */
    private String mDeviceAddress;
    private String mDeviceName;

    /**
     * Preferences file "dynamicblood" holding the bound device's address, name, bind time and
     * polarity flag.
     */
    private SharedPreferences sp;

    //为true时销毁页面不停止服务
    private boolean isStep;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeOnCreate(savedInstanceState);
        onAfterOnCreate(savedInstanceState);
    }

    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        sp = getApplicationContext().getSharedPreferences("dynamicblood", MODE_PRIVATE);
        // Wipes every key in "dynamicblood" each time this screen is created, so no earlier
        // address, bind time or polarity flag survives into a new binding; commit writes
        // synchronously.
        sp.edit().clear().commit();
    }

    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_device);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mHintTextView = (TextView) findViewById(R.id.search_text);
        mSearchButton = (Button) findViewById(R.id.search_device_reset);
        mReportLvListView = (ListView) findViewById(R.id.real_report_lv);

        mBackImageView.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);

        // The adapter wraps the devices list itself, so edits to that list appear after
        // notifyDataSetChanged.
        deviceAdapter = new ArrayAdapter<String>(this, R.layout.item_scan_listview, devices);
        mReportLvListView.setAdapter(deviceAdapter);
        // Must run before any scan, since it creates mLeDevices and mBluetoothAdapter.
        initBT();

        // Keeps the progress dialog open during scanning and connecting even when the user taps
        // outside it.
        dialog.setCanceledOnTouchOutside(false);

        mReportLvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击设备开始连接
                final BluetoothDevice device = mLeDevices.get(position);
                mDeviceAddress = device.getAddress();
                mDeviceName = device.getName();
                // Stops the scan before connecting; removing stopScan keeps the 60 s timeout from
                // later closing the connecting dialog and resetting the button.
                scanLeDevice(false);
                mHandler.removeCallbacks(stopScan);
                dialog.show("正在连接中");
                // Starts and binds THservice when it is not bound yet; otherwise connects straight
                // to the address.
                bindTHservice(mDeviceAddress);

            }
        });

    }

    /**
     * Main-thread handler used to post and cancel the stopScan timeout.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int msgId = msg.what;

        }
    };

    /**
     * Timeout posted by scanLeDevice(true): ends the scan after SCAN_PERIOD, re-enables the search
     * button and warns when nothing matched.
     */
    private Runnable stopScan = new Runnable() {
        @TargetApi(18)
        @Override
        public void run() {
            mScanning = false;
            dialog.closeDialog();
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mSearchButton.setText("重新搜索");
            mSearchButton.setEnabled(true);
            if (mLeDevices != null && mLeDevices.isEmpty()) {
                Toast.makeText(CGMSearch2Activity.this, "检测设备失败,请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Called for each advertisement received, off the main thread, so list changes are posted to
     * the UI thread.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int i, byte[] bytes) {
            String mac = device.getName();
            Logger.d("mac:" + mac);
            // Only names containing "TH" or "TC" are kept; names StringUtils treats as empty are
            // skipped.
            if (!StringUtils.isEmpty(mac) && (mac.contains("TH") || mac.contains("TC"))) {
                // A first check here avoids posting a runnable for every repeated advertisement of
                // a known device.
                if (!mLeDevices.contains(device)) {//没有重复的蓝牙设备
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because several advertisements from
                            // one device can be queued before the first add runs; BluetoothDevice
                            // equality is by address.
                            if (!mLeDevices.contains(device)) {
                                mLeDevices.add(device);
                                devices.add(device.getName());
                                deviceAdapter.notifyDataSetChanged();
                                mHintTextView.setText("搜索到的设备");
                            }
                        }
                    });
                }
            }
        }
    };

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Dispatches on the event type; types not listed below are ignored.
        if (event.getType() == 0x6663) {//搜索到BLE
            dialog.show("已搜索到,发起连接");
        } else if (event.getType() == 0x12) {
            dialog.show("设备正在自动连接中");
        } else if (event.getType() == 1) {//绑定成功
            dialog.closeDialog();
            // Binding succeeded: save it locally, report it to the server, set the service's
            // monitoring timer, then move on to the polarity screen.
            long curTime = TxtUtil.getCurTime();
            //保存的信息：DEVICE_ADDRESS mac， BindTime绑定时间，IsPolarity是否已极性校准，DEVICE_NAME
            sp.edit()
                    .putString("DEVICE_ADDRESS", mDeviceAddress)
                    .putString("DEVICE_NAME", mDeviceName)
                    .putLong("BindTime", curTime)
                    .putBoolean("IsPolarity", true)
                    .commit();
            // Record sent to saveSamWear; the emitter code is the device name and the sensor code
            // is STClient.ACCOUNT.
            SamWearBean.ResultBean.OutTableBean table = new SamWearBean.ResultBean.OutTableBean();
            table.setStarttime(TxtUtil.longToString2(curTime)); //设备启用时间
            table.setVersion(MarketUtils.getVersionName(this));//APP版本号
            table.setEmittercode(mDeviceName);                  //发射器号
            table.setSensorcode(STClient.ACCOUNT);              //传感器号
            table.setStatus("0");                                   //状态

            // The subscriber only defers to STSubScriber's default handling; the upload result
            // does not change the steps that follow.
            STSubScriber subscriber = new STSubScriber<ResultEntity>(this) {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(ResultEntity resultEntity) {
                    super.onNext(resultEntity);
                }
            };
            STClient.getInstance().saveSamWear(mContext, table, subscriber);

            // TC devices get 20 and all others 10.
            int monitorTime = mDeviceName.contains("TC") ? 20 : 10;
            mTHservice.setDefaultTime(monitorTime);
            // monitorTime times 60 plus 30, e.g. TC: 20 * 60 + 30 = 1230, other: 10 * 60 + 30 =
            // 630.
            int timeStart = monitorTime * 60 + 30;
            mTHservice.timer(timeStart);
            EventBus.getDefault().post(new MessageEvent(0x6662, null));

            startIntent = new Intent(CGMSearch2Activity.this, CGMPolarityActivity.class);
            startActivity(startIntent);
            // Set before finish so onDestroy unbinds THservice without stopping it, leaving the
            // connection to the next screen.
            isStep = true;
            finish();
        } else if (event.getType() == 0x13) {//电量
            // The result is turned into text and parsed as a float.
            String power = event.getResult() + "";

            float f = Float.parseFloat(power);
            int progress;
            // Maps the reading to a percentage: non-TC starts at 2.75 over a span of 0.25, e.g.
            // 2.80 gives 0.05 / 0.25 * 100 = 20; TC starts at 3.7 over 0.5, e.g. 4.0 gives 60.
            // Readings outside the span give below 0 or above 100.
            if (!mDeviceName.contains("TC")) {
                progress = (int) ((f - (double) 2.75) / 0.25 * 100);
            } else {
                progress = (int) ((f - (double) 3.7) / 0.5 * 100);
            }
            // At 20 or below the user is warned and the device disconnected; otherwise the flow
            // continues by asking the service for the monitoring state.
            if (progress <= 20) {
                dialog.closeDialog();
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title("电量提醒");
                builder.content("设备电量过低,请注意联系更换设备!").positiveText("知道了");
                builder.show();
                mTHservice.disConnection();
            } else {
                mTHservice.getMonitorStatus();
            }
        } else if (event.getType() == 0x0e) {//获取监测状态
            dialog.show("正在获取设备状态");
            Logger.d("动态血糖状态:" + event.getResult());
            // The result must be a Boolean or the cast throws; true means monitoring is already
            // running, so it is stopped, otherwise it is started.
            boolean monitoring = (boolean) event.getResult();//1开始,0停止
            if (monitoring) {
                mTHservice.stopMonitor();
            } else {
                dialog.show("正在开启监测");
                mTHservice.startMonitor();
            }
        } else if (event.getType() == 0x2) {//开始监测
            dialog.show("正在开启监测");
            mTHservice.startMonitor();
        }
    }

    /**
     * Finds the BLE adapter and asks the user to turn Bluetooth on when it is off. Either early
     * return leaves mLeDevices null, which onClick reports as unsupported.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initBT() {
        //检查设备上是否支持蓝牙
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            return;
        }
        // Initializes a Bluetooth adapter.  For API level 18 and above
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }

        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            return;
        }

        // Ensures Bluetooth is enabled on the device.  If Bluetooth is not
        // currently enabled,  fire an intent to display a dialog asking the user to
        // grant permission to enable it.
        if (!mBluetoothAdapter.isEnabled()) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        }

        // Created only after both capability checks pass, even when Bluetooth is still off.
        mLeDevices = new ArrayList<BluetoothDevice>();
    }

    /**
     * @param enable 控制扫描开始或结束
     */
    @TargetApi(18)
    private void scanLeDevice(final boolean enable) {
        // Starting arms the stopScan timeout and empties both lists before scanning; stopping
        // closes the dialog, restores the button and warns when nothing was found. Stopping leaves
        // the pending stopScan in place, so callers that stop early remove it themselves.
        if (enable) {//扫描设备
            mHandler.postDelayed(stopScan, SCAN_PERIOD);
            mScanning = true;
            mLeDevices.clear();
            devices.clear();
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {//停止搜索
            dialog.closeDialog();
            mScanning = false;
            if (mLeDevices.isEmpty()) {
                Toast.makeText(this, "检测设备失败,请重试", Toast.LENGTH_SHORT).show();
            }
            mSearchButton.setText("重新搜索");
            mSearchButton.setEnabled(true);
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending timeout and the scan so neither touches views after destruction,
        // then releases the service binding.
        super.onDestroy();
        if (mBluetoothAdapter != null) {
            mHandler.removeCallbacks(stopScan);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            } else {
                showToast("不支持蓝牙BLE", Toast.LENGTH_SHORT);
            }
            mLeScanCallback = null;
            mBluetoothAdapter = null;
        }
        unbindTHservice();
        mTHservice = null;
    }

    /**
     * Stops THservice only while isStep is false; the unbind is wrapped because unbindService
     * throws when this connection was never bound, e.g. when no device was tapped.
     */
    protected void unbindTHservice() {
        try {
            Intent intent = new Intent(this, THservice.class);
            if (!isStep) {
                stopService(intent);
            }
            unbindService(mServiceConnection);
        } catch (Exception e) {
        }
    }

    /**
     * startService before bindService keeps the service alive after this activity unbinds; the
     * connect itself then happens in onServiceConnected.
     */
    protected void bindTHservice(String MAC) {
        Logger.d("MAC地址:" + MAC);
        if (this.mTHservice == null) {
            System.out.println("绑定TH mTHservice: " + mTHservice);
            Intent serviceIntent = new Intent(this, THservice.class);
            startService(serviceIntent);
            bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
        } else {
            System.out.println("mTHservice != null，直接连接");
            mTHservice.bindBluetooth(MAC);//直接连接
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTHservice = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            System.out.println("in onServiceConnected...");
            // Reads mDeviceAddress when the binding arrives, so it connects to the last tapped
            // device.
            mTHservice = ((THservice.LocalBinder) service).getService();
            mTHservice.bindBluetooth(mDeviceAddress);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.search_device_reset:
                // Fine location permission is requested first, since BLE scan results need it on
                // newer Android versions.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Logger.i("权限通过");

                        if (mBluetoothAdapter == null || mLeDevices == null) {
                            Toast.makeText(CGMSearch2Activity.this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Clears old results and refreshes the list before anything else, so a
                        // stale list is not shown during a new search.
                        mLeDevices.clear();
                        devices.clear();
                        deviceAdapter.notifyDataSetChanged();
                        //重新搜索
                        if (!mBluetoothAdapter.isEnabled()) {
                            // With Bluetooth off the user is only prompted; search must be pressed
                            // again once it is on.
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                        } else {
                            scanLeDevice(true);

                            mHintTextView.setText("正在搜索中");
                            // Disabled until stopScan or scanLeDevice(false) re-enables it,
                            // preventing overlapping scans and duplicate timeouts.
                            mSearchButton.setEnabled(false);
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        showToast("请允许应用获取精确位置权限", Toast.LENGTH_SHORT);
                    }
                });
                break;
        }

    }
}
