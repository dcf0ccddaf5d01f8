package net.jallarex.health.dynamicblood.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogCancelListener;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultYAxisValueFormatter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.dynamicblood.activity.DataAnalysisActivity;
import net.jallarex.health.dynamicblood.activity.MultiDaySugerActivity;
import net.jallarex.health.dynamicblood.activity.RealReportActivity;
import net.jallarex.health.dynamicblood.activity.SeveralDaysCurveActivity;
import net.jallarex.health.dynamicblood.activity.SugerTimeCompareActivity;
import net.jallarex.health.dynamicblood.cgm.THservice;
import net.jallarex.health.dynamicblood.cgm.calc.Algorithm20Utils;
import net.jallarex.health.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.dynamicblood.entity.DevicesEntity;
import net.jallarex.health.dynamicblood.entity.DynamicBloodEntity;
import net.jallarex.health.dynamicblood.entity.DynamicFoodEntity;
import net.jallarex.health.dynamicblood.entity.DynamicInsulinEntity;
import net.jallarex.health.dynamicblood.entity.DynamicMedicineEntity;
import net.jallarex.health.dynamicblood.entity.DynamicSportEntity;
import net.jallarex.health.dynamicblood.entity.GlucoseEntity;
import net.jallarex.health.dynamicblood.entity.PopEntity;
import net.jallarex.health.dynamicblood.entity.UserDynamic;
import net.jallarex.health.dynamicblood.http.DynamicHTTP;
import net.jallarex.health.dynamicblood.util.ZeroValueFormatter;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.recordsuger.activity.DiedActivity;
import net.jallarex.health.recordsuger.activity.SportActivity;
import net.jallarex.health.recordsuger.activity.UseMedicActivity;
import net.jallarex.health.recordsuger.widget.TimeSelectWidget;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.CustomerListPop;
import net.jallarex.health.common.EventThing;

import org.json.JSONObject;

/**
 * Handles four things: row taps in the shared popup menu, clicks on the toolbar views,
 * positive-button results of the SimpleDialogFragment dialogs (matched by request code), and
 * dialog cancellation.
 */
public class DynamicBloodFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, ISimpleDialogListener, ISimpleDialogCancelListener {
    private RadioButton mBloodFragmentRbJiluRadioButton;
    private View rootView;
    private RadioButton mBloodFragmentRbDongtaiRadioButton;
    private RadioGroup mBloodFragmentRadiogroupRadioGroup;
    private TextView mTvBloodValueTextView;
    private TextView mTvBloodTimeTextView;
    private TextView mTvLineTextView;
    private ImageView mIvMoreImageView;
    private ImageView mIvRecordImageView;
    private TextView mTvReportTextView;
    /**
     * One popup serves all four menus. onClick loads a row list with a type code before showing it
     * (0 more, 1 report, 2 curves, 3 record), and onItemClick reads that code back to decide what
     * a row position means.
     */
    private CustomerListPop mListPopWindow;
    /**
     * Rows of the record menu. Their order is the position that onItemClick's type 3 branch
     * switches on.
     */
    private List<PopEntity> recordmData = new ArrayList<>();
    private List<PopEntity> linemData = new ArrayList<>();
    private List<PopEntity> reportmData = new ArrayList<>();
    private List<PopEntity> moremData = new ArrayList<>();
    private LineChart mLinechartLineChart;
    private LinearLayout mLlDataLinearLayout;
    private Button mSearchButton;
    private RelativeLayout mSearchRelativeLayout;
    private MaterialDialog md;
    /**
     * Holds DEVICE_ADDRESS, DEVICE_NAME, UPLOAD_INDEX, BindTime, BloodGlucose, BloodTime and
     * USERID. An empty DEVICE_ADDRESS or a BindTime of 0 is treated as "not set".
     */
    public SharedPreferences sp;
    /**
     * Reference glucose values loaded from the server plus those saved in this session. Cleared on
     * reconnect.
     */
    private ArrayList<DynamicBloodEntity.DataEntity> mReferGlucose;
    private View reference_view;
    private THservice mTHservice;
    /**
     * Set by the queryUser or uploadUser callback. Menu actions, uploads and every server query
     * dereference it, so those paths assume the profile request has completed.
     */
    private UserDynamic.UserEntity userInfo;
    /**
     * True once the service reports a connection (types 10 and 1) or a running monitor (type 14).
     * Set false on stop (type 2).
     */
    private boolean status;
    private View scanView;
    /**
     * Time label of the reference-glucose dialog. It stays null until that dialog is first opened,
     * and the TIMESELECT event writes into it.
     */
    TextView timeTv;
    /**
     * Blocking wait overlay. It is shown before scans, uploads and connection attempts, and closed
     * by their callbacks or events.
     */
    private WaitLayer dialog;
    private ArrayAdapter deviceAdapter;
    /**
     * All readings known to the screen, from the server and from the device. The overlay loaders
     * search it for the reading nearest in time to each event.
     */
    private ArrayList<GlucoseEntity> bloods = new ArrayList<>();
    Gson gson;
    List<DynamicInsulinEntity.DataBean> insulinList;
    List<DynamicMedicineEntity.DataBean> medicineList;
    private ImageView mBluetooth;
    /**
     * MAC of the chosen sensor. It is loaded from preferences, replaced when a device is picked in
     * the scan dialog, and passed to the service after binding.
     */
    private String mDeviceAddress;
    private String mDeviceName;

    /**
     * Builds the rows of the four menus. onDetach clears these lists, so attaching again rebuilds
     * them without duplicate rows.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the application context, so the preferences object does not depend on the activity.
        sp = act.getApplicationContext().getSharedPreferences("dynamicblood",
                act.MODE_PRIVATE);
        // Adds rows in the order onItemClick expects. Inserting or reordering rows shifts every
        // later case there.
        recordmData.add(new PopEntity(0, "参比血糖"));
        recordmData.add(new PopEntity(0, "饮食活动"));
        recordmData.add(new PopEntity(0, "注射胰岛素"));
        recordmData.add(new PopEntity(0, "用药"));
        recordmData.add(new PopEntity(0, "运动"));
        linemData.add(new PopEntity(0, "查看多日连续曲线"));
        linemData.add(new PopEntity(0, "查看多日同步对比曲线"));
        linemData.add(new PopEntity(0, "查看面积和时间分布图"));
        reportmData.add(new PopEntity(0, "查看实时报告"));
        reportmData.add(new PopEntity(0, "查看数据分析"));
        // Positions 0 to 3 here map to the exit, reconnect, resume and device-info dialogs in
        // onItemClick.
        moremData.add(new PopEntity(0, "退出监测"));
        moremData.add(new PopEntity(0, "重新连接"));
        moremData.add(new PopEntity(0, "继续监测"));
        moremData.add(new PopEntity(0, "设备信息"));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container. The root view is kept because initView
        // looks up every widget through it.
        rootView = inflater.inflate(R.layout.fragment_dynamic, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Widgets must be found before listeners are attached and before the empty chart is
        // configured.
        initView();
        initListenr();
        // Configures the chart with the still-empty shared mLineData. getBlood later fills it and
        // calls showChart again.
        showChart(mLinechartLineChart, mLineData, getResources().getColor(R.color.questionnaire_bg));
        gson = new Gson();
        dialog = new WaitLayer(act);
        mReferGlucose = new ArrayList<>();
        // The popup must exist before any click handler can open it.
        mListPopWindow = new CustomerListPop(act, null, 150);
        mListPopWindow.setOnItemClickListener(this);
        mDeviceAddress = sp.getString("DEVICE_ADDRESS", "");

        mDeviceName = sp.getString("DEVICE_NAME", "");
        //加载上次上传点
        mUploadIndex = sp.getInt("UPLOAD_INDEX", 0);
        //初始化蓝牙
        initBT();
        //获取用户
        DynamicHTTP.queryUser(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("获取用户:" + response);
                UserDynamic userDynamic = gson.fromJson(response, UserDynamic.class);
                // A non-zero code shows the server's message and loads nothing, so the screen then
                // has no userInfo.
                if (userDynamic.getCode() == 0) {
                    // An existing profile uses the first returned entry.
                    if (userDynamic.getData() != null && userDynamic.getData().size() != 0) {
                        userInfo = userDynamic.getData().get(0);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        // With no profile on the server, builds one from the logged-in account.
                        // The optional fields are sent as empty strings.
                        UserDynamic.UserEntity user = new UserDynamic.UserEntity();
                        user.setMobile(MyApplication.currentUser.getPhone());
                        user.setIdcard(MyApplication.currentUser.getAccount());
                        user.setAddress("");
                        user.setBirth("");
                        user.setEmail("");
                        user.setInsuranceId("");
                        // Maps sex to gender in reverse: an account sex of 0 uploads gender 1, and
                        // any other value uploads 0.
                        user.setGender(MyApplication.getCurrentUser().getSex() == 0 ? 1 : 0);
                        user.setName(MyApplication.getCurrentUser().getNickname());
                        DynamicHTTP.uploadUser(user, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.d("上传用户:" + response);
                                UserDynamic userDynamic = gson.fromJson(response, UserDynamic.class);
                                // Takes the first entry of the upload reply as the profile, then
                                // proceeds just like the existing-user path.
                                userInfo = userDynamic.getData().get(0);
                                mHandler.sendEmptyMessage(1);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                LogUtils.d("上传用户失败");
                                LogUtils.d(error.getMessage());
                            }
                        });
                    }
                } else {
                    Toast.makeText(act, userDynamic.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d("获取用户失败");
            }
        });
        // With no stored sensor address, shows the search panel instead of the data panel.
        if (StringUtils.isNull(mDeviceAddress)) {
            //未绑定过设备
            mSearchRelativeLayout.setVisibility(View.VISIBLE);
            mLlDataLinearLayout.setVisibility(View.GONE);
        } else {
            //获取过设备
            mLlDataLinearLayout.setVisibility(View.VISIBLE);
            mSearchRelativeLayout.setVisibility(View.GONE);
        }
        //绑定TH服务
        bindTHservice(mDeviceAddress);
    }

    protected void initView() {
        mBloodFragmentRbJiluRadioButton = (RadioButton) rootView.findViewById(R.id.dynamic_fragment_rb_jilu);
        mBloodFragmentRbDongtaiRadioButton = (RadioButton) rootView.findViewById(R.id.dynamic_fragment_rb_dongtai);
        mBloodFragmentRadiogroupRadioGroup = (RadioGroup) rootView.findViewById(R.id.blood_fragment_radiogroup);
        mTvBloodValueTextView = (TextView) rootView.findViewById(R.id.dynamic_tv_blood_value);
        mTvBloodTimeTextView = (TextView) rootView.findViewById(R.id.dynamic_tv_blood_time);
        mTvLineTextView = (TextView) rootView.findViewById(R.id.dynamic_tv_line);
        mIvMoreImageView = (ImageView) rootView.findViewById(R.id.dynamic_iv_more);
        mIvRecordImageView = (ImageView) rootView.findViewById(R.id.dynamic_iv_record);
        mTvReportTextView = (TextView) rootView.findViewById(R.id.dynamic_tv_report);
        mLinechartLineChart = (LineChart) rootView.findViewById(R.id.dynamic_linechart);
        mLlDataLinearLayout = (LinearLayout) rootView.findViewById(R.id.dynamic_ll_data);
        mSearchButton = (Button) rootView.findViewById(R.id.dynamic_btn_search);
        mSearchRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.dynamic_rl_search);
        mBluetooth = (ImageView) rootView.findViewById(R.id.iv_bluetooth);
    }

    /**
     * Sends the four menu views and the search button to onClick.
     */
    private void initListenr() {
        mTvReportTextView.setOnClickListener(this);
        mTvLineTextView.setOnClickListener(this);
        mIvMoreImageView.setOnClickListener(this);
        mIvRecordImageView.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        // Checking the record radio button posts event 8738 on EventBus. Unchecking it posts
        // nothing.
        mBloodFragmentRbJiluRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //切换记录界面
                    EventBus.getDefault().post(new ResultEvent(8738, ""));
                }
            }
        });
    }

    /**
     * Reads the type code the popup was last loaded with, then acts on the tapped row position.
     * Every branch falls through to dismissing the popup.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int type = mListPopWindow.getmType();
        if (type == 0) {
            //控制pop
            switch (i) {
                case 0:
                    // The exit dialog is blocked only when monitoring is marked active and the
                    // service reports no connection. With status false the dialog opens without
                    // checking the service.
                    if (status) {
                        if (!mTHservice.isConnect()) {
                            Toast.makeText(act, "设备未连接", Toast.LENGTH_SHORT).show();
                            // This break leaves the switch, so the popup is still dismissed below.
                            break;
                        }
                    }
                    // Request codes 777, 778 and 779 are handled in onPositiveButtonClicked. Codes
                    // 780 and 790 have no case there, so their buttons only close the dialog.
                    SimpleDialogFragment.createBuilder(act, getChildFragmentManager())
                            .setTitle("退出监测")
                            .setMessage("您将要退出动态血糖监测，退出后不再能获取动态数值，请慎重退出。")
                            .setNegativeButtonText("取消")//取消按钮
                            .setPositiveButtonText("确定")
                            .setTargetFragment(this, 777)//按钮id
                            .show();
                    break;
                case 1:
                    SimpleDialogFragment.createBuilder(act, getChildFragmentManager())
                            .setTitle("重新连接")
                            .setMessage("您已经与蓝牙监测系统断开，请重新连接系统。")
                            .setNegativeButtonText("取消")//取消按钮
                            .setPositiveButtonText("确定")
                            .setTargetFragment(this, 778)//按钮id
                            .show();
                    break;
                case 2:
                    SimpleDialogFragment.createBuilder(act, getChildFragmentManager())
                            .setTitle("继续监测")
                            .setMessage("您的系统已经进入休眠，请重新唤醒监测系统。")
                            .setNegativeButtonText("取消")//取消按钮
                            .setPositiveButtonText("确定")
                            .setTargetFragment(this, 779)//按钮id
                            .show();
                    break;
                case 3:
                    // Shows the sensor name, the account phone, the bind time and the monitoring
                    // state.
                    String msg = "";
                    if (status) {
                        msg = "正在监测";
                    } else {
                        msg = "监测停止";
                    }
                    String phone = MyApplication.getCurrentUser().getPhone();
                    // Falls back to the current time when no bind time has been stored. This also
                    // overwrites the bindTime field.
                    bindTime = sp.getLong("BindTime", System.currentTimeMillis());
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM-dd  HH:mm:ss");
                    String time = sdf.format(new Date(bindTime));
                    SimpleDialogFragment.createBuilder(act, getChildFragmentManager())
                            .setTitle("已连接到" + mDeviceName)
                            .setMessage("用户：" + phone + "\n绑定时间：" + time + "\n传感器号：" + mDeviceName + "\n传感器状态:" + msg)
                            .setPositiveButtonText("确定")
                            .setTargetFragment(this, 780)//按钮id
                            .show();
                    break;
            }
        } else if (type == 2) {
            //曲线pop

            switch (i) {
                // The curve screens are given the user id. The several-days screen also receives
                // the food events loaded by getFood.
                case 0:
                    startIntent = new Intent(act, SeveralDaysCurveActivity.class);
                    startIntent.putExtra("USERID", userInfo.getUserId());
                    startIntent.putExtra("EATLIST", foodList);
                    startActivity(startIntent);
                    break;
                case 1:
                    startIntent = new Intent(act, MultiDaySugerActivity.class);
                    startIntent.putExtra("USERID", userInfo.getUserId());
                    startActivity(startIntent);
                    break;
                case 2:
                    startIntent = new Intent(act, SugerTimeCompareActivity.class);
                    startIntent.putExtra("USERID", userInfo.getUserId());
                    startActivity(startIntent);
                    break;
            }
        } else if (type == 3) {
            //记录pop
            switch (i) {
                case 0:
                    // Opens the reference-glucose entry dialog, which needs userInfo only when
                    // saving.
                    recordReferBlood();
                    break;
                case 1:
                    // The food, insulin, medicine and sport rows require login; otherwise they
                    // route to the login screen.
                    if (MyApplication.isLogin) {
                        MobclickAgent.onEvent(act, "bloodfood_click");
                        startIntent = new Intent();
                        startIntent.setClass(getActivity(), DiedActivity.class);
                        act.startActivity(startIntent);
                    } else {
                        OtherUtils.toLogin(getContext());
                    }
                    break;
                case 2:
                    // The insulin row opens UseMedicActivity with "dynamic" set to true. The
                    // medicine row below opens the same activity without that extra.
                    if (MyApplication.isLogin) {
                        MobclickAgent.onEvent(act, "bloodDrug_click");
                        startIntent = new Intent();
                        startIntent.setClass(getActivity(), UseMedicActivity.class);
                        startIntent.putExtra("dynamic", true);
                        act.startActivity(startIntent);
                    } else {
                        OtherUtils.toLogin(getContext());
                    }
                    break;
                case 3:
                    if (MyApplication.isLogin) {
                        MobclickAgent.onEvent(act, "bloodDrug_click");
                        startIntent = new Intent();
                        startIntent.setClass(getActivity(), UseMedicActivity.class);
                        act.startActivity(startIntent);
                    } else {
                        OtherUtils.toLogin(getContext());
                    }
                    break;
                case 4:
                    if (MyApplication.isLogin) {
                        MobclickAgent.onEvent(act, "bloodSport_click");
                        act.startActivity(new Intent(getActivity(), SportActivity.class));
                    } else {
                        OtherUtils.toLogin(getContext());
                    }
                    break;
            }
        } else if (type == 1) {
            //报告pop
            switch (i) {
                case 0:
                    //实时报告
                    ArrayList<GlucoseEntity> realData = new ArrayList<>();
                    if (indexData != null && indexData.size() > 0) {
                        long time = System.currentTimeMillis();
                        String tim = TxtUtil.longToString2(time);
                        String curTime = tim.split(" ")[0];
                        for (GlucoseEntity gluEt :
                                indexData) {
                            if (gluEt.getCollectedTime().contains(curTime)) {
                                realData.add(gluEt);
                            }
                        }
                    }
                    startIntent = new Intent(act, RealReportActivity.class);
                    startIntent.putExtra("dynamic", realData);
                    act.startActivity(startIntent);
                    break;
                case 1:
                    // Opens data analysis for the current user id.
                    startIntent = new Intent(act, DataAnalysisActivity.class);
                    startIntent.putExtra("USERID", userInfo.getUserId());
                    act.startActivity(startIntent);
                    break;
            }
        }
        mListPopWindow.dismiss();
    }

    /**
     * Shows the scanned devices. Row i of the name list maps to mLeDevices.get(i), so the two
     * lists must stay the same length and order. The scan callback adds to both together, and
     * scanLeDevice clears both together.
     */
    private void showScanDialog() {
        md = new MaterialDialog(act);
        scanView = LayoutInflater.from(act).inflate(R.layout.view_scan_listview, null);
        ListView lv = (ListView) scanView.findViewById(R.id.view_scan_lv);
        deviceAdapter = new ArrayAdapter(act, R.layout.item_scan_listview, devices);
        lv.setAdapter(deviceAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.d("停止了扫描" + mScanning);
                // Stops an active scan before connecting, so no further devices are added to the
                // list.
                if (mScanning) {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    mScanning = false;
                }
                // Picking a device switches the screen to the data panel at once, before any
                // connection result arrives.
                mLlDataLinearLayout.setVisibility(View.VISIBLE);
                mSearchRelativeLayout.setVisibility(View.GONE);

                BluetoothDevice device = mLeDevices.get(i);
                // The fields are updated before bindTHservice, so the connection callback of a
                // first bind connects to this device.
                mDeviceAddress = device.getAddress();
                mDeviceName = device.getName();
                LogUtils.d("绑定:" + mDeviceAddress + "名字:" + mDeviceName);
                bindTHservice(device.getAddress());
                // Persists the pick, so the next onViewCreated skips the search panel and
                // reconnects to this address.
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("DEVICE_ADDRESS", device.getAddress()).commit();
                edit.putString("DEVICE_NAME",device.getName()).commit();
                md.dismiss();
            }
        });
        // Sets a minimum height of 200 dp in pixels so the dialog keeps its size while the list is
        // empty.
        scanView.setMinimumHeight(DensityUtil.dip2px(act, 200));
        md.setView(scanView).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling stops the scan. scanLeDevice(false) also closes the wait overlay and
                // toasts when nothing was found.
                scanLeDevice(false);
                md.dismiss();
            }
        }).show();
    }

    /**
     * Opens a dialog to record a reference glucose value. Its time defaults to now, and tapping
     * the time opens TimeSelectWidget, whose choice comes back as a TIMESELECT event that rewrites
     * timeTv.
     */
    private void recordReferBlood() {
        md = new MaterialDialog(act);
        md.setCanceledOnTouchOutside(true);
        reference_view = LayoutInflater.from(act).inflate(R.layout.view_reference_blood, null);
        timeTv = (TextView) reference_view.findViewById(R.id.view_reference_time);
        valueEt = (EditText) reference_view.findViewById(R.id.view_reference_value);
        timeTv.setText(TxtUtil.longToString2(System.currentTimeMillis()));
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeSelectWidget timeSelect = new TimeSelectWidget(act);
                timeSelect.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                OtherUtils.windowChange(act);
                timeSelect.setAnimationStyle(R.style.dialog_animation);
                timeSelect.showAtLocation(reference_view, Gravity.BOTTOM, 0, 0);
            }
        });
        md.setView(reference_view).setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. Otherwise a toast is shown and the dialog stays
                // open.
                if (StringUtils.isNull(valueEt.getText().toString()) || StringUtils.isNull(timeTv.getText().toString())) {
                    Toast.makeText(act, "时间与血糖值不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    final DynamicBloodEntity.DataEntity entity = new DynamicBloodEntity.DataEntity();
                    try {
                        // A value that does not parse as a float makes this return silently. The
                        // dialog stays open and nothing is uploaded.
                        entity.setValue(Float.valueOf(valueEt.getText().toString()));
                        String tim = timeTv.getText().toString();
                        // Collapses runs of spaces. The TIMESELECT handler writes two spaces
                        // between date and time, so "D  08:30:00" becomes "D 08:30:00".
                        tim = tim.replaceAll(" +", " ");
                        entity.setCollectedTime(tim);
                    } catch (Exception e) {
                        return;
                    }
                    // The overlay is closed by both the success and error callbacks.
                    dialog.show();
                    DynamicHTTP.uploadReferGlucose(userInfo.getUserId(),
                            entity, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    LogUtils.d("参比血糖上传成功:" + response);
                                    // On success the value is also stored as BloodGlucose and
                                    // BloodTime. Events 13 and 16 pass those to testContinue and
                                    // compare reading minutes against them.
                                    mReferGlucose.add(entity);
                                    sp.edit().putFloat("BloodGlucose", entity.getValue()).commit();
                                    sp.edit().putString("BloodTime", entity.getCollectedTime()).commit();
                                    Toast.makeText(act, "参比血糖上传成功", Toast.LENGTH_SHORT).show();
                                    dialog.closeDialog();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    LogUtils.d("参比血糖上传错误");
                                    Toast.makeText(act, "参比血糖上传失败", Toast.LENGTH_SHORT).show();
                                    dialog.closeDialog();
                                }
                            }
                    );
                    // Closes the input dialog as soon as the request is queued, without waiting
                    // for the result.
                    md.dismiss();
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                md.dismiss();
            }
        }).show();
    }

    EditText valueEt = null;
    /**
     * Display names for the scan dialog, in the same order as mLeDevices.
     */
    private ArrayList<String> devices = new ArrayList<>();

    /**
     * Each menu view loads its row list and type code into the shared popup, sets a width in dp
     * converted to pixels, and drops the popup below itself.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.dynamic_tv_report:
                mListPopWindow.setmData(reportmData, 1);
                mListPopWindow.setWidth(DensityUtil.dip2px(act, 120));
                mListPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dynamic_molv));
                mListPopWindow.showAsDropDown(mTvReportTextView);
                break;
            case R.id.dynamic_tv_line:
                mListPopWindow.setmData(linemData, 2);
                mListPopWindow.setWidth(DensityUtil.dip2px(act, 160));
                mListPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dynamic_molv));
                mListPopWindow.showAsDropDown(mTvLineTextView);
                break;
            case R.id.dynamic_iv_more:

                mListPopWindow.setmData(moremData, 0);
                mListPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dynamic_black));
                mListPopWindow.setWidth(DensityUtil.dip2px(act, 113));
                mListPopWindow.showAsDropDown(mIvMoreImageView);
                break;
            case R.id.dynamic_iv_record:
                mListPopWindow.setmData(recordmData, 3);
                mListPopWindow.setWidth(DensityUtil.dip2px(act, 113));
                mListPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dynamic_black));
                mListPopWindow.showAsDropDown(mIvRecordImageView);
                break;
            case R.id.dynamic_btn_search:
                // A null mLeDevices means initBT found no BLE support or no adapter, so scanning
                // is refused.
                if (mBluetoothAdapter == null || mLeDevices == null) {
                    Toast.makeText(act, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The overlay is closed when the first matching device is found, or when the scan
                // timer ends.
                dialog.show("正在搜索中");
                scanLeDevice(true);
                break;
        }
    }

    /**
     * Dispatches on the event type. Types 12 and 4 are accepted and do nothing.
     */
    @Override
    public void onEventMainThread(ResultEvent event) {
        //当前切换到了动态界面
        if (event.getType() == 8739) {
            // Event 8739 selects the dynamic radio button.
            mBloodFragmentRadiogroupRadioGroup.check(R.id.dynamic_fragment_rb_dongtai);
        } else if (event.getType() == EventThing.TIMESELECT) {
            //设置当前时间
            LogUtils.e(event.getResult() + "设置当前");
            // The result is split on '#'. A result of "D#08:30" becomes "D  08:30:00", with two
            // spaces, which the save handler later collapses.
            String[] res = event.getResult().toString().split("#");
            String time1 = res[0] + "  " + res[1] + ":00";
            // The null check covers the case where the reference dialog has never been opened.
            if (timeTv != null) {
                timeTv.setText(time1);
            }
        } else if (event.getType() == 14) {
            //获取动态血糖状态
            LogUtils.d("动态血糖状态:" + event.getResult());
            // Type 14 carries a Boolean. True requests the stored data count from the service, and
            // false asks it to start monitoring.
            status = (boolean) event.getResult();
            if (status) {
                mTHservice.getAllDataCount();
            } else {
                mTHservice.startMonitor();
            }
        } else if (event.getType() == 10) {
            //连接设备
            dialog.closeDialog();
            // On connection the wait overlay is closed. BindTime is written only when it is 0, so
            // reconnecting keeps the original time base unless case 778 reset it.
            status = true;
            if (sp.getLong("BindTime", 0) == 0) {
                sp.edit().putLong("BindTime", System.currentTimeMillis()).commit();
                LogUtils.d("bindTime:" + TxtUtil.longToString2(bindTime));
            }
        } else if (event.getType() == 1) {
            //绑定过设备
            status = true;
            if (sp.getLong("BindTime", 0) == 0) {
                sp.edit().putLong("BindTime", System.currentTimeMillis()).commit();
                LogUtils.d("bindTime:" + TxtUtil.longToString2(bindTime));
            }
            mTHservice.getAllDataCount();
        } else if (event.getType() == 3) {
            // Sets the count of readings held by the device. A positive value releases getBlood's
            // waiting thread. A value of 0 shows a notice dialog with request code 790.
            allDataCount = Integer.valueOf(event.getResult() + "");
            if (allDataCount == 0) {
                SimpleDialogFragment.createBuilder(act, getChildFragmentManager())
                        .setTitle("温馨提示")
                        .setMessage("设备正在进行智能校准，请在10分钟后开始录入第一个参比血糖值")
                        .setNegativeButtonText("取消")//取消按钮
                        .setPositiveButtonText("确定")
                        .setTargetFragment(this, 790)//按钮id
                        .show();
            }
        } else if (event.getType() == 12) {
        } else if (event.getType() == 2) {
            // Type 2 ends the session: the record is closed, the stored address is blanked so the
            // next launch shows the search panel, and the service is unbound.
            status = false;
            mTHservice.closeRecord();
            sp.edit().putString("DEVICE_ADDRESS", "").commit();
            unbindTHservice();
            Toast.makeText(act, "退出监测成功", Toast.LENGTH_SHORT).show();
        } else if (event.getType() == 13) {
            // A batch of device values. Each becomes a GlucoseEntity timed from the stored bind
            // time.
            final Double[] res = (Double[]) event.getResult();
            bindTime = sp.getLong("BindTime", 0);
            synchronized (res) {
                // New values are appended after the readings already held. mUploadIndex is set to
                // the previous count.
                int size = indexData.size();
                mUploadIndex = size;
                for (int i = 0; i < res.length; i++) {
                    long time = 0;
                    // Readings are 3 minutes (180000 ms) apart, starting 10 minutes after bind.
                    // For example, with size 4 and i 2 the time is bindTime + 600000 + 6 × 180000
                    // = bindTime + 1680000, that is 28 minutes after bind. The first branch gives
                    // the same +10 minutes the formula would give for position 0.
                    if (mUploadIndex == 0 && i == 0) {
                        time = bindTime + 600000;
                    } else {
                        time = bindTime + 600000 + (size + i) * 60 * 1000 * 3;
                    }
                    String curTime = TxtUtil.longToString2(time);
                    LogUtils.d("数据:" + curTime);
                    float va = res[i].floatValue();
                    GlucoseEntity entity = new GlucoseEntity(0, va, curTime, time);
                    indexData.add(entity);
                }
                LogUtils.d("数据数量:" + indexData.size());
                // Processing waits until the collected readings reach the device's total. Smaller
                // batches only log and accumulate.
                if (allDataCount <= indexData.size()) {
                    LogUtils.d("数据够了..");
                    // With no stored reference, the value defaults to 0 and the time to one minute
                    // before now.
                    long current = System.currentTimeMillis() - 60000;
                    double bloodValue = sp.getFloat("BloodGlucose", 0);
                    String bloodTime = sp.getString("BloodTime", TxtUtil.longToString2(current));
                    GlucoseEntity gluEt = indexData.get(0);
                    String collectedTime = gluEt.getCollectedTime();
                    Date date = TxtUtil.StringToDate2(collectedTime);
                    Date date1 = TxtUtil.StringToDate2(bloodTime);
                    // If the first reading and the reference fall in the same minute, the first
                    // reading is moved one minute earlier. A first reading at 10:10 with a
                    // reference at 10:10 becomes 10:09.
                    if (date.getYear() == date1.getYear() &&
                            date.getMonth() == date1.getMonth() &&
                            date.getDate() == date1.getDate() &&
                            date.getHours() == date1.getHours() &&
                            date.getMinutes() == date1.getMinutes()) {
                        long longTime = TxtUtil.StringToLong2(collectedTime);
                        gluEt.setCollectedTime(TxtUtil.longToString2(longTime - 60000));
                        indexData.set(0, gluEt);
                    }
                    // testContinue returns a list that replaces indexData. The sub-list, the
                    // upload and the chart below all use this returned list.
                    indexData = Algorithm20Utils.testContinue(indexData, bloodValue, bloodTime);
                    ArrayList<Entry> bloodEntry = new ArrayList<>();
                    // A negative index means no blood dataset is in the chart yet, so an orange
                    // one is created and added.
                    int dig = DynamicBloodFragment.this.mLineData.getIndexOfDataSet(bloodSet);
                    LogUtils.d("动态血糖角标:" + dig);
                    if (dig < 0) {
                        bloodSet = initLineData(bloodEntry, "动态血糖", Color.rgb(255, 179, 49), false);
                        mLineData.addDataSet(bloodSet);
                        dig = DynamicBloodFragment.this.mLineData.getIndexOfDataSet(bloodSet);
                    }
                    // Starts after the points already drawn from the getBlood response. Example: 5
                    // server points give a copy from index 5 to the end, and none gives a copy
                    // from index 0. The copy is not backed by indexData. It is also
                    // what gets uploaded and later added to bloods.
                    List<GlucoseEntity> l = new ArrayList<>(indexData.subList(data.size(), indexData.size()));
                    for (int i = 0; i < l.size(); i++) {
                        GlucoseEntity glu = l.get(i);
                        // Labels count whole minutes from 11 minutes after bind. A reading at
                        // bindTime + 4260000 gives 3600000 ms, which is 60 minutes and the label
                        // "1h". 75 minutes gives "1h/15min" and 14 minutes gives "14min".
                        long timeCoun = Math.abs(TxtUtil.StringToLong2(glu.getCollectedTime()) - (bindTime + 660000));
                        long mins = timeCoun / 60000;
                        LogUtils.d("分钟数:" + mins + "角标:" + i);
                        if (mins % 60 == 0) {
                            mLineData.addXValue(mins / 60 + "h");
                        } else {
                            int h = (int) (mins / 60);
                            if (h > 0) {
                                mLineData.addXValue(h + "h/" + mins % 60 + "min");
                            } else {
                                mLineData.addXValue(mins + "min");
                            }

                        }
                        // The x index continues after the server points, so the first new point
                        // sits at data.size().
                        mLineData.addEntry(new Entry(glu.getValue(), data.size() + i), dig);
                    }
                    mLinechartLineChart.notifyDataSetChanged();
                    mLinechartLineChart.invalidate();
                    while (userInfo == null) {

                    }
                    // Tags the upload with the user id, the app version, the sensor name as
                    // emitter code and the account as sensor code.
                    DevicesEntity entity = new DevicesEntity();
                    entity.setUserId(userInfo.getUserId());
                    entity.setVersion(act.getVersion());
                    entity.setEmitterCode(mDeviceName);
                    entity.setSensorCode(MyApplication.currentUser.getAccount());
                    DynamicHTTP.uploadBlood(entity, l, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dialog.closeDialog();
                            LogUtils.d("血糖上传:" + response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                int code = obj.getInt("code");
                                // On code 0 the uploaded readings join bloods and the upload
                                // position becomes the full list size, both in memory and in
                                // preferences.
                                if (code == 0) {
                                    bloods.addAll(l);
                                    mUploadIndex = indexData.size();
                                    sp.edit().putInt("UPLOAD_INDEX", indexData.size()).commit();
                                    Toast.makeText(act, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    String msg = obj.getString("msg");
                                    // A non-zero code or an unparsable reply restores the last
                                    // saved upload position instead.
                                    mUploadIndex = sp.getInt("UPLOAD_INDEX", 0);
                                    Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                mUploadIndex = sp.getInt("UPLOAD_INDEX", 0);
                                e.printStackTrace();
                                LogUtils.d("血糖数据异常");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error the overlay closes and the upload position is
                            // restored from preferences.
                            dialog.closeDialog();
                            mUploadIndex = sp.getInt("UPLOAD_INDEX", 0);
                            LogUtils.d("血糖上传错误");
                        }
                    });
                } else {
                    LogUtils.d("数据不够.." + (allDataCount - mUploadIndex) + "集合:" + indexData.size());
                }
            }
        } else if (event.getType() == 16) {
            // A single new reading. With no stored reference, the reference time defaults to 10
            // minutes after bind.
            bindTime = sp.getLong("BindTime", 0);
            GlucoseEntity value = (GlucoseEntity) event.getResult();
            double bloodValue = sp.getFloat("BloodGlucose", 0);
            String bloodTime = sp.getString("BloodTime", TxtUtil.longToString2(bindTime + 600000));
            GlucoseEntity gl = value;
            String collectedTime = gl.getCollectedTime();
            Date date = TxtUtil.StringToDate2(collectedTime);
            Date date1 = TxtUtil.StringToDate2(bloodTime);
            // Same same-minute rule as the batch path: a reading in the reference's minute is
            // moved one minute earlier.
            if (date.getYear() == date1.getYear() &&
                    date.getMonth() == date1.getMonth() &&
                    date.getDate() == date1.getDate() &&
                    date.getHours() == date1.getHours() &&
                    date.getMinutes() == date1.getMinutes()) {
                long longTime = TxtUtil.StringToLong2(collectedTime);
                gl.setCollectedTime(TxtUtil.longToString2(longTime - 60000));
            }
            // Finds the first '-' in the original time and shows the shifted time after it. Since
            // both strings share the format, "A-B-C T" is shown as "B-C T".
            int xi = collectedTime.indexOf("-");
            String rec = gl.getCollectedTime().substring(xi + 1);
            mTvBloodTimeTextView.setText(rec);
            indexData.add(gl);
            // The reading is appended, the list is recomputed, and the last element of the result
            // is what is shown, stored in bloods and plotted.
            indexData = Algorithm20Utils.testContinue(indexData, bloodValue, bloodTime);
            gl = indexData.get(indexData.size() - 1);
            bloods.add(gl);
            mTvBloodValueTextView.setText(gl.getValue() + "");

            // Re-adds the blood dataset if it is not already part of the chart data.
            int dig = DynamicBloodFragment.this.mLineData.getIndexOfDataSet(bloodSet);
            if (dig < 0) {
                mLineData.addDataSet(bloodSet);
                dig = DynamicBloodFragment.this.mLineData.getIndexOfDataSet(bloodSet);
            }
            // Uses the unshifted time and no absolute value, so a reading 5 minutes before the
            // 11-minute mark gives -5. Since -5 % 60 is -5 and the hour is 0, the label is
            // "-5min".
            long timeCoun = TxtUtil.StringToLong2(collectedTime) - (bindTime + 660000);
            long mins = timeCoun / 60000;
            if (mins % 60 == 0) {
                mLineData.addXValue(mins / 60 + "h");
            } else {
                int h = (int) (mins / 60);
                if (h > 0) {
                    mLineData.addXValue(h + "h/" + mins % 60 + "min");
                } else {
                    mLineData.addXValue(mins + "min");
                }

            }
            // The x index is that of the label just added, the last one in the x list.
            mLineData.addEntry(new Entry(gl.getValue(), mLineData.getXVals().size() - 1), dig);
            mLinechartLineChart.notifyDataSetChanged();
            mLinechartLineChart.invalidate();
        } else if (event.getType() == 4) {
        }


    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    /**
     * 777 asks the service to stop monitoring. 778 rescans, drops all readings and resets BindTime
     * to 0, so the next connection event stores a new time base. 779 reconnects to the stored
     * address.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        switch (requestCode) {
            case 777:
                mTHservice.stopMonitor();
                break;
            case 778:
                scanLeDevice(true);
                mReferGlucose.clear();
                bloods.clear();
                indexData.clear();
                sp.edit().putLong("BindTime", 0).commit();
                Toast.makeText(act, "重新监测成功", Toast.LENGTH_SHORT).show();
                break;
            case 779:
                bindTHservice(mDeviceAddress);
                Toast.makeText(act, "继续监测成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Unbinds before dropping the service reference. Clearing the menu lists lets onAttach rebuild
     * them cleanly.
     */
    @Override
    public void onDetach() {
        unbindTHservice();
        mTHservice = null;
        super.onDetach();
        moremData.clear();
        linemData.clear();
        recordmData.clear();
        reportmData.clear();
    }

    /**
     * 绑定服务
     */
    protected void bindTHservice(String mac) {
        if (mTHservice == null) {
            System.out.println("绑定TH mTHservice: " + mTHservice);
            Intent gattServiceIntent = new Intent(act, THservice.class);
            act.bindService(gattServiceIntent, mServiceConnection, act.BIND_AUTO_CREATE);
        } else {
            dialog.show();
            System.out.println("mTHservice != null，直接连接");
            mTHservice.bindBluetooth(mac);
        }
    }

    /**
     * 解除服务绑定
     */
    protected void unbindTHservice() {
        // Exceptions are swallowed. unbindService throws IllegalArgumentException when not bound,
        // which can happen when both the type 2 event and onDetach unbind.
        try {
            act.unbindService(mServiceConnection);
        } catch (Exception e) {

        }
    }

    /**
     * Request code for the system dialog that asks to turn Bluetooth on.
     */
    private final static int REQUEST_ENABLE_BT = 1;//蓝牙请求码
    /**
     * Scans stop on their own after 60000 ms.
     */
    private static final long SCAN_PERIOD = 60 * 1000; // Stops scanning after 60 seconds.
    /**
     * Message 1 runs after userInfo is set. The scan-stop timer is also posted on this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sp.edit().putInt("USERID", userInfo.getUserId()).commit();
                    // The query window starts 10 minutes after bind and ends 259200000 ms (72
                    // hours) later. With no stored bind time, the window starts 10 minutes from
                    // now.
                    bindTime = sp.getLong("BindTime", System.currentTimeMillis());
                    String startTime = TxtUtil.longToString2(bindTime + 600000);
                    String endTime = TxtUtil.longToString2(bindTime + 600000 + 259200000);
                    getBlood(startTime, endTime);
                    break;
            }
        }
    };
    /**
     * Null when BLE is missing or no adapter exists.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private boolean mScanning;
    /**
     * Kept so that starting a new scan can cancel the previous scan's pending stop.
     */
    private Runnable mStopScanRunnable;
    private ArrayList<BluetoothDevice> mLeDevices;
    /**
     * Shared chart data. Its x labels are appended by getBlood and events 13 and 16, and the
     * overlay loaders look positions up in those labels.
     */
    private LineData mLineData = new LineData();
    /**
     * The main glucose dataset. getBlood creates it, and event 13 creates it if the chart lacks
     * it.
     */
    LineDataSet bloodSet;
    /**
     * Volatile because getBlood's background thread polls it while the main thread sets it from
     * the type 3 event.
     */
    private volatile int allDataCount;
    private int mUploadIndex;
    private long bindTime;

    /**
     * On connect, gets the service from the local binder and connects to the current
     * mDeviceAddress. On disconnect it only drops the reference.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mTHservice = null;
        }

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder service) {
            System.out.println("in onServiceConnected...");
            mTHservice = ((THservice.LocalBinder) service).getService();
            mTHservice.bindBluetooth(mDeviceAddress);
        }
    };

    /**
     * 扫描的回调
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            String mac = device.getName();
            LogUtils.d("mac:" + mac);
            // 名称含TH的设备加入列表
            if (!StringUtils.isNull(mac) && mac.contains("TH") && !mLeDevices.contains(device)) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first matching device closes the "searching" overlay so the list
                        // becomes usable.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.closeDialog();
                        }
                        if (!mLeDevices.contains(device)) {
                            mLeDevices.add(device);
                            devices.add(device.getName());
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    };

    /**
     * 开始或停止扫描蓝牙，开始时显示扫描窗口
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {

            // Stops scanning after a pre-defined scan period.
            mHandler.removeCallbacks(mStopScanRunnable);
            // The timer does the same work as scanLeDevice(false) after 60 seconds, without
            // closing the list dialog.
            mHandler.postDelayed(mStopScanRunnable = new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    dialog.closeDialog();
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    if (mLeDevices.isEmpty()) {
                        Toast.makeText(act, "检测设备失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }, SCAN_PERIOD);

            showScanDialog();
            mScanning = true;
            // Clearing after the dialog is created is enough, because the adapter is notified each
            // time the callback adds a name.
            mLeDevices.clear();
            devices.clear();
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            dialog.closeDialog();
            mScanning = false;
            if (mLeDevices.isEmpty()) {
                Toast.makeText(act, "检测设备失败,请重试", Toast.LENGTH_SHORT).show();
            }
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * 初始化蓝牙
     */
    private void initBT() {
        if (!act.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(act, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
        } else {


            final BluetoothManager bluetoothManager =
                    (BluetoothManager) act.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();

            // Checks if Bluetooth is supported on the device.
            if (mBluetoothAdapter == null) {
                Toast.makeText(act, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            } else {
                if (!mBluetoothAdapter.isEnabled()) {
                    //蓝牙未开启
                    mBluetooth.setImageResource(R.drawable.iconfont_dynamic_un_connect);
                } else {
                    mBluetooth.setImageResource(R.drawable.iconfont_dynamic_connect);
                }
                mLeDevices = new ArrayList<BluetoothDevice>();
                //会弹出开启蓝牙的对话框
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(
                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    act.startActivityForResult(enableBtIntent,
                            REQUEST_ENABLE_BT);
                }

            }
        }
    }

    /**
     * 显示血糖曲线图
     */
    private void showChart(LineChart lineChart, LineData mLineData, int c) {
        lineChart.setDrawBorders(true);//边框
        lineChart.setNoDataTextDescription("暂无血糖记录");
        lineChart.setDescription("");
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.rgb(218, 254, 204));//网格背景
        lineChart.setTouchEnabled(true);//触摸

        if (mLineData != null) {
            // Fixes the left axis at 0 to 25 with 7 forced labels, giving steps of 25 / 6. With
            // one decimal the labels read 0.0, 4.2, 8.3, 12.5, 16.7, 20.8 and 25.0.
            lineChart.getAxisLeft().setAxisMinValue(0);
            lineChart.getAxisLeft().setAxisMaxValue(25);
            lineChart.getAxisLeft().setValueFormatter(new DefaultYAxisValueFormatter(1));
            lineChart.getAxisLeft().setLabelCount(7, true);
        }

        //拖动与缩放
        lineChart.setDragEnabled(true);
        lineChart.setScaleYEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(c);
        lineChart.setData(mLineData);

        //折线图例 标签 设置
        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);
        //隐藏右侧坐标
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setValueFormatter(new DefaultYAxisValueFormatter(1));
        lineChart.getAxisRight().setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        lineChart.animateX(100);
    }

    /**
     * 初始化数据源
     */
    private LineDataSet initLineData(ArrayList<Entry> bloodEntry, String name, int color, boolean v) {
        LineDataSet bloodSet = new LineDataSet(bloodEntry, name);
        bloodSet.setDrawCircles(v);
        if (v) {
            bloodSet.setColor(Color.TRANSPARENT);
        } else {
            bloodSet.setColor(color);
        }
        bloodSet.setLineWidth(1f);
        bloodSet.setCircleColorHole(color);
        bloodSet.setValueTextSize(DensityUtil.dip2px(act, 3));
        bloodSet.setCircleSize(5f);
        bloodSet.setColor(color);
        bloodSet.setValueFormatter(new ZeroValueFormatter(1));
        bloodSet.setCircleColor(color);
        return bloodSet;
    }

    /**
     * Line-only set 5 wide with no circles. Food and sport use it to draw a flat two-point bar.
     */
    private LineDataSet initLineData(ArrayList<Entry> bloodEntry, String name, int color) {
        LineDataSet bloodSet = new LineDataSet(bloodEntry, name);
        bloodSet.setDrawCircles(false);
        bloodSet.setLineWidth(5f);
        bloodSet.setValueTextSize(DensityUtil.dip2px(act, 3));
        bloodSet.setColor(color);
        bloodSet.setValueFormatter(new ZeroValueFormatter(1));
        return bloodSet;
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Readings returned by getBlood. Its size is the x position where the device batch in event 13
     * starts.
     */
    List<DynamicBloodEntity.DataEntity> data = null;

    /**
     * Turns each stored reading into a GlucoseEntity in bloods, an x label counted from the window
     * start, and an entry at index i. A reading 90 minutes in is labelled "1h/30min", 120 minutes
     * gives "2h", 45 gives "45min", and 0 gives "0h".
     */
    private void getBlood(final String startTime, final String endTime) {
        DynamicHTTP.queryBlood(userInfo.getUserId(), startTime, endTime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("获取血糖成功:" + response);
                try {
                    DynamicBloodEntity dynamicBloodEntity = gson.fromJson(response, DynamicBloodEntity.class);
                    data = dynamicBloodEntity.getData();
                    int size = data.size();
                    ArrayList<Entry> bloodEntry = new ArrayList<Entry>();
                    for (int i = 0; i < size; i++) {
                        DynamicBloodEntity.DataEntity et = data.get(i);
                        String collectedTime = et.getCollectedTime();
                        GlucoseEntity ge = new GlucoseEntity(et);
                        bloods.add(ge);
                        long timeCoun = Math.abs(TxtUtil.StringToLong2(collectedTime) - TxtUtil.StringToLong2(startTime));
                        long mins = timeCoun / 60000;
                        if (mins % 60 == 0) {
                            mLineData.addXValue(mins / 60 + "h");
                        } else {
                            int h = (int) (mins / 60);
                            if (h > 0) {
                                mLineData.addXValue(h + "h/" + mins % 60 + "min");
                            } else {
                                mLineData.addXValue(mins + "min");
                            }

                        }
                        bloodEntry.add(new Entry(et.getValue(), i));
                    }
                    // The dataset is created even when the list is empty, so event 13 finds it in
                    // the chart.
                    bloodSet = initLineData(bloodEntry, "动态血糖", Color.rgb(247, 207, 44),false);
                    mLineData.addDataSet(bloodSet);
                    showChart(mLinechartLineChart, mLineData, getResources().getColor(R.color.questionnaire_bg));
                    // The overlays are requested only after the labels exist, because each one
                    // finds its x position by looking up a label.
                    getReferGlucose(startTime, endTime);
                    getFood(startTime, endTime);
                    getSport(startTime, endTime);
                    getMedicine(startTime, endTime);
                    getInsulin(startTime, endTime);
                } catch (Exception e) {
                    LogUtils.d("处理血糖异常");
                } finally {
                    // Runs even when parsing failed. It polls every 100 ms until the device count
                    // is positive, clears indexData, then requests all device data from index 0.
                    // An interrupt ends the thread without requesting.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (allDataCount <= 0) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    return;
                                }
                            }
                            indexData.clear();
                            LogUtils.d("获取血糖位置:" + allDataCount);
                            if (data != null && data.size() > 0) {
                                mTHservice.getAllDataFromIndex(0);
                            } else {
                                mTHservice.getAllDataFromIndex(0);
                            }
                        }
                    }).start();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d("获取血糖失败");
            }
        });
    }

    /**
     * For each reference value it takes the first reading in bloods within 3 minutes (180000 ms),
     * rebuilds that reading's label from the window start, and plots a one-point circle set at the
     * reference value. A reading 4 minutes away is skipped, one 2 minutes away is used, and a
     * label not found makes it try the next reading.
     */
    private void getReferGlucose(final String startTime, final String endTime) {
        DynamicHTTP.queryReferGlucose(userInfo.getUserId(), startTime, endTime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("获取参比血糖成功:" + response);
                try {
                    DynamicBloodEntity dynamicBloodEntity = gson.fromJson(response, DynamicBloodEntity.class);
                    List<DynamicBloodEntity.DataEntity> data = dynamicBloodEntity.getData();
                    int size = data.size();
                    mReferGlucose.addAll(data);
                    List<String> xVals = mLineData.getXVals();
                    for (int i = 0; i < size; i++) {
                        DynamicBloodEntity.DataEntity et = data.get(i);
                        String collectedTime = et.getCollectedTime();
                        long glucoseTime = TxtUtil.StringToLong2(collectedTime);
                        for (GlucoseEntity ge :
                                bloods) {
                            String collectedTime1 = ge.getCollectedTime();
                            long bloodTime = TxtUtil.StringToLong2(collectedTime1);
                            long res = Math.abs(glucoseTime - bloodTime);
                            //只找与参比血糖时间相近的时间
                            if (res > 3 * 60 * 1000) {
                                continue;
                            }
                            ArrayList<Entry> lineDataSets = new ArrayList<>();
                            long timeCoun = TxtUtil.StringToLong2(collectedTime1) - TxtUtil.StringToLong2(startTime);
                            long mins = timeCoun / 60000;
                            String str = "";
                            if (mins % 60 == 0) {
                                str = mins / 60 + "h";
                            } else {
                                int h = (int) (mins / 60);
                                if (h > 0) {
                                    str = h + "h/" + mins % 60 + "min";
                                } else {
                                    str = mins + "min";
                                }
                            }
                            // Any label that was not added earlier returns -1, so such a reading
                            // cannot place a marker.
                            int indu = xVals.indexOf(str);
                            if (indu < 0) {
                                continue;
                            }
                            lineDataSets.add(new Entry(et.getValue(), indu));
                            LineDataSet lineSet = initLineData(lineDataSets, "参比血糖", Color.rgb(110, 210, 74), true);
                            mLineData.addDataSet(lineSet);
                            break;
                        }
                    }
                    mLinechartLineChart.notifyDataSetChanged();
                    mLinechartLineChart.invalidate();
                } catch (Exception e) {
                    LogUtils.d("处理血糖异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d("获取参比血糖失败");
            }
        });
    }

    /**
     * Refilled by each getFood reply and passed to the several-days curve screen.
     */
    ArrayList<DynamicFoodEntity.DataBean> foodList = new ArrayList<>();

    /**
     * Places each food event at the label of the first reading within 3 minutes and draws a bar at
     * height 0.8. Only the first such match is used.
     */
    private void getFood(final String startTime, final String endTime) {
        DynamicHTTP.queryFood(userInfo.getUserId(), startTime, endTime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("获取动态饮食成功:" + response);
                foodList.clear();
                try {
                    DynamicFoodEntity entity = gson.fromJson(response, DynamicFoodEntity.class);
                    foodList.addAll(entity.getData());
                    List<String> xVals = mLineData.getXVals();
                    for (int i = 0; i < foodList.size(); i++) {
                        DynamicFoodEntity.DataBean dataBean = foodList.get(i);
                        String collectedTime = dataBean.getEventTime();
                        long glucoseTime = TxtUtil.StringToLong2(collectedTime);
                        for (GlucoseEntity ge : bloods) {
                            String collectedTime1 = ge.getCollectedTime();
                            long bloodTime = TxtUtil.StringToLong2(collectedTime1);
                            long res = Math.abs(glucoseTime - bloodTime);
                            if (res > 3 * 60 * 1000) {
                                continue;
                            }
                            String str = "";
                            long timeCoun = (bloodTime - TxtUtil.StringToLong2(startTime));
                            long mins = timeCoun / 60000;
                            if (mins % 60 == 0) {
                                str = mins / 60 + "h";
                            } else {
                                int h = (int) (mins / 60);
                                if (h > 0) {
                                    str = h + "h/" + mins % 60 + "min";
                                } else {
                                    str = mins + "min";
                                }
                            }
                            int indu = xVals.indexOf(str);
                            if (indu < 0) {
                                continue;
                            }
                            ArrayList<Entry> entries = new ArrayList<>();
                            int mealTime = dataBean.getMealTime();
                            // The duration defaults to 20 when it is 0 or negative, then integer
                            // division by 3 turns it into an x-position span. For example 0
                            // becomes 20 and then 6, and 45 becomes 15.
                            mealTime = mealTime <= 0 ? 20 : mealTime;
                            mealTime = mealTime / 3;
                            entries.add(new Entry(0.8f, indu));
                            entries.add(new Entry(0.8f, indu + mealTime));
                            LineDataSet foodSet = initLineData(entries, "饮食", Color.rgb(255, 123, 22));
                            foodSet.setDrawValues(false);
                            mLineData.addDataSet(foodSet);
                            break;
                        }

                    }
                    mLinechartLineChart.notifyDataSetChanged();
                    mLinechartLineChart.invalidate();
                } catch (Exception e) {
                    LogUtils.d("解析动态饮食异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d("获取动态饮食失败:" + error.getMessage());
            }
        });
    }

    /**
     * Same matching as getFood, using the exercise duration and drawing the bar at height 0.3 so
     * it sits apart from food bars.
     */
    private void getSport(final String startTime, final String endTime) {
        DynamicHTTP.queryExercise(userInfo.getUserId(), startTime, endTime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("获取动态运动成功:" + response);
                try {
                    DynamicSportEntity entity = gson.fromJson(response, DynamicSportEntity.class);
                    List<DynamicSportEntity.DataBean> data = entity.getData();
                    List<String> xVals = mLineData.getXVals();
                    for (int i = 0; i < data.size(); i++) {
                        DynamicSportEntity.DataBean dataBean = data.get(i);
                        String collectedTime = dataBean.getEventTime();
                        long glucoseTime = TxtUtil.StringToLong2(collectedTime);
                        for (GlucoseEntity ge : bloods) {
                            String collectedTime1 = ge.getCollectedTime();
                            long bloodTime = TxtUtil.StringToLong2(collectedTime1);
                            long res = Math.abs(glucoseTime - bloodTime);
                            if (res > 3 * 60 * 1000) {
                                continue;
                            }
                            String str = "";
                            long timeCoun = (bloodTime - TxtUtil.StringToLong2(startTime));
                            long mins = timeCoun / 60000;
                            if (mins % 60 == 0) {
                                str = mins / 60 + "h";
                            } else {
                                int h = (int) (mins / 60);
                                if (h > 0) {
                                    str = h + "h/" + mins % 60 + "min";
                                } else {
                                    str = mins + "min";
                                }
                            }
                            int indu = xVals.indexOf(str);
                            if (indu < 0) {
                                continue;
                            }
                            ArrayList<Entry> entries = new ArrayList<>();
                            int mealTime = dataBean.getExerciseTime();
                            mealTime = mealTime <= 0 ? 20 : mealTime;
                            mealTime = mealTime / 3;
                            entries.add(new Entry(0.3f, indu));
                            entries.add(new Entry(0.3f, indu + mealTime));
                            LineDataSet sportSet = initLineData(entries, "运动", Color.rgb(62, 138, 229));
                            sportSet.setDrawValues(false);
                            mLineData.addDataSet(sportSet);
                            break;
                        }

                    }
                    mLinechartLineChart.notifyDataSetChanged();
                    mLinechartLineChart.invalidate();
                } catch (Exception e) {
                    LogUtils.d("解析动态饮食异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d("获取动态饮食失败:" + error.getMessage());
            }
        });
    }


    /**
     * Marks each insulin event with a circle placed at the glucose value of the matched reading,
     * not at a dose. Value text is hidden.
     */
    private void getInsulin(final String startTime, final String endTime) {
        DynamicHTTP.queryInsulin(userInfo.getUserId(), startTime, endTime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("获取动态胰岛素成功:" + response);
                try {
                    DynamicInsulinEntity entity = gson.fromJson(response, DynamicInsulinEntity.class);
                    insulinList = entity.getData();
                    List<String> xVals = mLineData.getXVals();
                    for (int i = 0; i < insulinList.size(); i++) {
                        DynamicInsulinEntity.DataBean dataBean = insulinList.get(i);
                        String collectedTime = dataBean.getEventTime();
                        long glucoseTime = TxtUtil.StringToLong2(collectedTime);
                        for (GlucoseEntity ge :
                                bloods) {
                            String collectedTime1 = ge.getCollectedTime();
                            long bloodTime = TxtUtil.StringToLong2(collectedTime1);
                            long res = Math.abs(glucoseTime - bloodTime);
                            //只找与胰岛素时间相近的时间
                            if (res > 3 * 60 * 1000) {
                                continue;
                            }
                            long timeCoun = TxtUtil.StringToLong2(collectedTime1) - TxtUtil.StringToLong2(startTime);
                            long mins = timeCoun / 60000;
                            String str = "";
                            if (mins % 60 == 0) {
                                str = mins / 60 + "h";
                            } else {
                                int h = (int) (mins / 60);
                                if (h > 0) {
                                    str = h + "h/" + mins % 60 + "min";
                                } else {
                                    str = mins + "min";
                                }
                            }
                            int indu = xVals.indexOf(str);
                            if (indu < 0) {
                                continue;
                            }
                            ArrayList<Entry> lineDataSets = new ArrayList<>();
                            lineDataSets.add(new Entry(ge.getValue(), indu));
                            LineDataSet insulinSet = initLineData(lineDataSets, "胰岛素", Color.rgb(245, 166, 35), true);
                            insulinSet.setDrawValues(false);
                            mLineData.addDataSet(insulinSet);
                            break;
                        }
                    }
                    mLinechartLineChart.notifyDataSetChanged();
                    mLinechartLineChart.invalidate();
                } catch (Exception e) {
                    LogUtils.d("解析胰岛素动态异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d("获取动态胰岛素失败:" + error.getMessage());
            }
        });
    }


    /**
     * Parse errors stop here and draw nothing. The matching loop runs outside the try, unlike the
     * other loaders.
     */
    private void getMedicine(final String startTime, final String endTime) {
        DynamicHTTP.queryMedicine(userInfo.getUserId(), startTime, endTime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("获取动态用药成功:" + response);

                try {
                    DynamicMedicineEntity entity = gson.fromJson(response, DynamicMedicineEntity.class);
                    medicineList = entity.getData();
                } catch (Exception e) {
                    LogUtils.d("解析用药动态异常");
                    return;
                }
                List<String> xVals = mLineData.getXVals();
                for (int i = 0; i < medicineList.size(); i++) {
                    DynamicMedicineEntity.DataBean dataBean = medicineList.get(i);
                    String collectedTime = dataBean.getEventTime();
                    long glucoseTime = TxtUtil.StringToLong2(collectedTime);
                    for (GlucoseEntity ge :
                            bloods) {
                        String collectedTime1 = ge.getCollectedTime();
                        long bloodTime = TxtUtil.StringToLong2(collectedTime1);
                        long res = Math.abs(glucoseTime - bloodTime);
                        //只找与用药时间相近的时间
                        if (res > 3 * 60 * 1000) {
                            continue;
                        }

                        long timeCoun = TxtUtil.StringToLong2(collectedTime1) - TxtUtil.StringToLong2(startTime);
                        long mins = timeCoun / 60000;
                        String str = "";
                        if (mins % 60 == 0) {
                            str = mins / 60 + "h";
                        } else {
                            int h = (int) (mins / 60);
                            if (h > 0) {
                                str = h + "h/" + mins % 60 + "min";
                            } else {
                                str = mins + "min";
                            }
                        }
                        int indu = xVals.indexOf(str);
                        if (indu < 0) {
                            continue;
                        }
                        ArrayList<Entry> lineDataSets = new ArrayList<>();
                        // Places the marker at the matched reading's glucose value, and leaves
                        // value text on.
                        lineDataSets.add(new Entry(ge.getValue(), indu));
                        LineDataSet medicineSet = initLineData(lineDataSets, "用药", Color.rgb(249, 62, 85), true);
                        mLineData.addDataSet(medicineSet);
                        break;
                    }
                }
                mLinechartLineChart.notifyDataSetChanged();
                mLinechartLineChart.invalidate();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d("获取动态用药失败:" + error.getMessage());
            }
        });
    }

    /**
     * Device readings of the current session. It is replaced by each testContinue result, and
     * cleared by getBlood's thread before requesting data and by a reconnect.
     */
    ArrayList<GlucoseEntity> indexData = new ArrayList<>();

}
