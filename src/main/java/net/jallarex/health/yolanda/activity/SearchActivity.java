/*
 * Lets the user pick a nearby Bluetooth LE device and returns its MAC address to the calling
 * screen. onAfterOnCreate binds the views, gets the system Bluetooth adapter and calls initApi.
 * initApi obtains qnBleApi and closes the screen with a message unless the readiness check reports
 * code 0. Scanning follows the visible lifecycle: onResume starts it and onPause stops it, so both
 * rely on qnBleApi already being set. Each scan hit overwrites the shared device field, and
 * tapping device_tv1 returns that device's MAC as the "mac" extra with RESULT_OK.
 */
package net.jallarex.health.yolanda.activity;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNBleScanCallback;
import com.kitnew.ble.QNResultCallback;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.yolanda.widget.CircleWaveView;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SearchActivity extends TTBaseActivity {
    TextView device_tv1;
    TextView device_tv2;
    /**
     * Latest scan hit. It is reset to null at each scan start and read only when device_tv1 is
     * tapped.
     */
    QNBleDevice device=null;
    QNBleApi qnBleApi;
    private BluetoothAdapter mBluetoothAdapter;
    private ImageView onlive_iv_back,mBlueIvImageView;
    private CircleWaveView waveView;
    private String TAG = ScalesActivity.class.getSimpleName();
    @Override
    protected void initStatusBarColor() {

    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    void initApi() {
        // If Bluetooth is off, a request to turn it on is made before the readiness check below
        // runs.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }

        qnBleApi = QNApiManager. getApi(this);
        //检查设备异常状态
        qnBleApi.isAppIdReady(new QNResultCallback() {

            @Override
            public void onCompete(int code) {
                String msg = "";
                boolean isOver = false;
                // Only code 0 counts as ready. Codes 1 to 8 each set a message, and any other code
                // leaves msg empty, so an empty toast is shown before the screen closes.
                switch (code) {
                    case 0:
                        msg = "执行成功";
                        isOver = true;
                        break;
                    case 1:
                        msg = "APPID失效";
                        break;
                    case 2:
                        msg = "网络没开";
                        break;
                    case 3:
                        msg = "网络超时";
                        break;
                    case 4:
                        msg = "没有底功耗蓝牙(蓝牙4.0及以上)";
                        break;
                    case 5:
                        msg = "蓝牙错误";
                        break;
                    case 6:
                        msg = "蓝牙版本太低";
                        break;
                    case 7:
                        msg = "蓝牙未开启";
                        break;
                    case 8:
                        msg = "SDK的版本过低";
                        break;
                }
                // Any non-zero code finishes the screen without setResult, so the caller gets the
                // default cancelled result.
                if (!isOver) {
                    Toast.makeText(SearchActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_blue);

        mBlueIvImageView = (ImageView) findViewById(R.id.search_blue_iv);
        waveView = (CircleWaveView) findViewById(R.id.search_circlewaveview);
        onlive_iv_back = (ImageView) findViewById(R.id.onlive_iv_back);
        device_tv2 = (TextView) findViewById(R.id.search_device_tv2);
        device_tv1 = (TextView) findViewById(R.id.search_device_tv1);
        onlive_iv_back.setOnClickListener(this);


        // The wave radius is capped at 100 dp, converted to pixels for this screen's density.
        waveView.setMaxRadius(DensityUtil.dip2px(this, 100));
        waveView.setFocusableInTouchMode(true);
        waveView.setFocusable(true);

        //初始化蓝牙设配器
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Without an adapter the screen closes before initApi, so qnBleApi is never assigned on
        // this path.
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
        // Scanning restarts each time the screen comes back to the foreground. doStartScan ignores
        // the call while a scan is already running.
        doStartScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here keeps the scan from running while the screen is not in the foreground.
        doStopScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    void doStopScan() {
        if (!qnBleApi.isScanning()) {
            return;
        }
        qnBleApi.stopScan();
    }
    void doStartScan() {

        if (qnBleApi.isScanning()) {
            return;
        }
        // Clearing the previous pick means a tap on device_tv1 does nothing until a new hit
        // arrives.
        device = null;



        // The first two arguments are passed as null. Hits arrive through onScan, and the
        // completion code is ignored.
        qnBleApi.startLeScan(null,null, new QNBleScanCallback() {

            @Override
            public void onCompete(int code) {

            }

            @Override
            public void onScan(QNBleDevice qnBleDevice) {
                LogUtils.d("蓝牙搜索name:"+qnBleDevice.getDeviceName()+" mac:"+qnBleDevice.getMac());
                // Each hit replaces the previous one, so only the most recent device is shown and
                // can be chosen. The click listener reads the field at tap time rather than the
                // device captured here.
                device=qnBleDevice;
                device_tv1.setText(qnBleDevice.getDeviceName());
                device_tv1.setVisibility(View.VISIBLE);

                device_tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (device == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("mac",device.getMac());
                        // The caller reads the chosen MAC from the "mac" extra.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
        hideInput();
    }

    public void hideInput(){
        // With no focused view there is no window token to use, and nothing is hidden.
        View v=getCurrentFocus();
        if(v!=null){
            InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onlive_iv_back:
                // The back icon behaves the same as the system back key.
                onBackPressed();
                break;
        }
    }
}
