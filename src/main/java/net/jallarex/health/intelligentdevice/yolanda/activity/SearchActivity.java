/*
 * Lets the user pick a nearby scale over Bluetooth LE and returns its MAC address to the calling
 * activity. On creation the layout is built, the Bluetooth adapter is fetched and the QN API is
 * asked whether the app id is ready. A missing adapter or any non-zero status from that check
 * closes the screen. Scanning runs only while the activity is in the foreground: onResume starts
 * it and onPause stops it. Each scan hit is shown in one text view, and tapping it replies
 * RESULT_OK with a "mac" extra and finishes.
 */
package net.jallarex.health.intelligentdevice.yolanda.activity;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.util.DensityUtil;
import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNBleScanCallback;
import com.kitnew.ble.QNResultCallback;
import com.orhanobut.logger.Logger;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.intelligentdevice.yolanda.widget.CircleWaveView;

/**
 * BluetoothManager, fetched in initView, exists only from API level 18.
 */
@TargetApi(18)
public class SearchActivity extends STActivity {

    private BluetoothAdapter mBluetoothAdapter;
    private ImageView mBlueIvImageView;
    private CircleWaveView waveView;
    private ImageView onlive_iv_back;//返回按钮
    QNBleApi qnBleApi;
    private TextView device_tv2;
    private TextView device_tv1;
    /**
     * Most recent device reported by the scan. It is reset to null at each scan start and read at
     * tap time, so a tap always returns whichever device arrived last.
     */
    QNBleDevice device = null;

    private String TAG = ScalesActivity.class.getSimpleName();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);

    }
    /**
     * Must run after initView has set mBluetoothAdapter. If Bluetooth is off it turns the adapter
     * on directly, then asks the API whether the app id is usable; the answer arrives in the
     * callback below.
     */
    private void initApi() {
        if(!mBluetoothAdapter.isEnabled())mBluetoothAdapter.enable();
        //初始化
        qnBleApi = QNApiManager.getApi(this);
        qnBleApi.isAppIdReady(new QNResultCallback() {
            @Override
            public void onCompete(int errorCode) {
                // Only errorCode 0 counts as success. Each other listed code picks a message, and
                // an unlisted code leaves the message empty, but every non-zero code still shows
                // the toast and closes the screen.
                String message = "";
                boolean setOK = false;
                switch (errorCode) {
                    case 0:
                        message = "执行成功";
                        setOK = true;
                        break;
                    case 1:
                        message = "APPID失效";
                        break;
                    case 2:
                        message = "网络没开";
                        break;
                    case 3:
                        message = "网络超时";
                        break;
                    case 4:
                        message = "没有底功耗蓝牙(蓝牙4.0及以上)";
                        break;
                    case 5:
                        message = "蓝牙错误";
                        break;
                    case 6:
                        message = "蓝牙版本太低";
                        break;
                    case 7:
                        message = "蓝牙未开启";
                        break;
                    case 8:
                        message = "SDK的版本过低";
                        break;
                }
                if (!setOK){
                    Toast.makeText(SearchActivity.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Binds the views, wires the back icon to onClick and sets up Bluetooth. On a device without
     * an adapter it finishes and returns before initApi is reached.
     */
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_blue);
        mBlueIvImageView = (ImageView) findViewById(R.id.search_blue_iv);
        waveView = (CircleWaveView) findViewById(R.id.search_circlewaveview);
        onlive_iv_back = (ImageView) findViewById(R.id.onlive_iv_back);
        device_tv2 = (TextView) findViewById(R.id.search_device_tv2);
        device_tv1= (TextView) findViewById(R.id.search_device_tv1);

        onlive_iv_back.setOnClickListener(this);
        // The wave's maximum radius is 100 dp converted to pixels for this screen's density.
        waveView.setMaxRadius(DensityUtil.dip2px(this, 100));
        waveView.setFocusableInTouchMode(true);
        waveView.setFocusable(true);

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        doStartScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so that no scan keeps running while the screen is hidden.
        doStopScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 停止扫描
     */
    private void doStopScan(){
        // There is nothing to stop if no scan is active.
        if(!qnBleApi.isScanning())return;

        qnBleApi.stopScan();
    }

    /**
     * 开始扫描
     */
    private void doStartScan(){
        // Avoids starting a second scan over one that is already running.
        if(qnBleApi.isScanning())return;

        // Clearing the old pick means a tap on a label left visible from an earlier scan does
        // nothing until a new device is found.
        device = null;

        // Each result overwrites the device field and the single label, so only one device is ever
        // listed. The click listener is replaced on each hit, but it reads the field at click
        // time.
        qnBleApi.startLeScan(null, null, new QNBleScanCallback() {
            @Override
            public void onScan(QNBleDevice qnBleDevice) {
                Logger.d("蓝牙搜索" + "name:" + qnBleDevice.getDeviceName() + " mac:" + qnBleDevice.getMac());
                device = qnBleDevice;
                device_tv1.setText(qnBleDevice.getDeviceName());
                device_tv1.setVisibility(View.VISIBLE);
                device_tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores a tap made after a new scan has cleared the field.
                        if (device == null) return;
                        Intent intent = new Intent();
                        // The caller reads the chosen scale's MAC from the "mac" extra of the
                        // RESULT_OK reply.
                        intent.putExtra("mac", device.getMac());
                        setResult(RESULT_OK, intent);
                        SearchActivity.this.finish();
                    }
                });
            }

            @Override
            public void onCompete(int i) {

            }

        });
        // Drops the soft keyboard if any view holds focus when the scan starts.
        hideInput();
    }

    /**
     * 隐藏键盘
     */
    public void hideInput(){
        View v = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (v == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon leaves through onBackPressed without calling setResult, so unlike a device
        // tap it returns no MAC.
        if (id == R.id.onlive_iv_back){
            onBackPressed();
        }
    }

}
