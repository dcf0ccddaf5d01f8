/*
 * Shows a continuous glucose monitor's readings as a curve with reference, insulin, food,
 * oral-drug and sport markers, either live from a paired Bluetooth transmitter or for a past wear
 * whose window and name arrive as intent extras. init picks the mode and time window, initView,
 * initListener and initData build the screen and chart, and a background database load then posts
 * message 1 to mHandler, which charts local rows or fetches readings from the server in three-day
 * slices. In live mode, events typed by THservice constants reach onEventMainThread, which updates
 * status and battery, appends new readings through showChart, and ends a wear with saveSamWear.
 * The bloods list is the shared record: its positions are the curve's x values, and every overlay
 * response re-fits the viewport from its size.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.renderer.scatter.DiamondShapeRenderer;
import com.github.mikephil.charting.renderer.scatter.ImageScatterShapeRenderer;
import com.hyphenate.util.DensityUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.record.fragment.InsulinFragment;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.THservice;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamDrugEntity;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamFoodEntity;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamReferGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamSportEntity;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamWearBean;
import net.jallarex.health.intelligentdevice.dynamicblood.formatter.TimeAxisValueFormatter;
import net.jallarex.health.intelligentdevice.dynamicblood.view.AddPopWindow;
import net.jallarex.health.intelligentdevice.dynamicblood.view.BatteryView;
import net.jallarex.health.intelligentdevice.dynamicblood.view.CGMMarkerView;
import net.jallarex.health.intelligentdevice.dynamicblood.view.ReferenceDialog;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.entity.DrugEntity;
import net.jallarex.health.record.entity.FoodEntity;
import net.jallarex.health.record.entity.SportEntity;
import net.jallarex.health.record.widght.TimeSelectWidget;
import net.jallarex.health.utils.MarketUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.ServiceUtils;
import net.jallarex.health.utils.StringUtils;

public class CGM2Activity extends STActivity {

  private ImageView     mBackImageView;
  private TextView      mTitleTextView;
  private ImageView     mRightImageView;
  private TextView      mConnectTextView;
  private TextView      mNewTextView;
  private THservice     mTHservice;
  private String        mDeviceAddress;
  private String mDeviceName;
  private TextView      mDeviceNameTextView;
  private TextView      mDeviceStatusTextView;
  private TextView      mDeviceValueTextView;
  private LinearLayout  mDeviceConnectLinearLayout;
  private LinearLayout  mDeviceAddLinearLayout;
  private LinearLayout  mDeviceRealReportLinearLayout;
  private RelativeLayout mControllerRelativeLayout;
  private ImageView     mConnectImageView;
  private CombinedChart mChartLineChartView;
  private ImageView     mAddIvImageView;
  /**
   * Preference file "dynamicblood" holding the paired address and name, the target thresholds,
   * BindTime, IsPolarity, isWarning and isRecord; both stop paths clear it completely, which is
   * what turns the screen back into the unpaired state on the next launch.
   */
  private SharedPreferences sp;
  /**
   * Query window shared by every server request on this screen; in live mode it runs from BindTime
   * to the moment init ran, in wear mode it comes from the extras, and the overlay methods also
   * use startTime as the zero point for their x positions.
   */
  private String startTime = "";
  private String endTime = "";
  /**
   * Handles only what == 1, which initData sends after the local database load finishes or fails,
   * so the branch below always sees bloods already holding any stored rows.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        // An IsPolarity flag hands control to CGMPolarityActivity and closes this screen, so
        // nothing is charted here in that state.
        if(sp.getBoolean("IsPolarity",false)){
          startIntent = new Intent(CGM2Activity.this,CGMPolarityActivity.class);
          startActivity(startIntent);
          mContext.finish();
        } else if (0 != sp.getLong("BindTime", 0) || isWear) {//绑定成功,请求数据
          if (bloods == null || bloods.size() == 0) {
            // 按三天一段拆分查询区间
            List<Long> times = new ArrayList<>();
            times.add(TxtUtil.StringToLong2(startTime));
            long endTimeLong = TxtUtil.StringToLong2(endTime);

            // The list grows while it is walked: each pass reads the last boundary, adds the next
            // one clamped to the end, and stops once the end itself has been added, so the last
            // pair always closes exactly on endTime.
            for (int i = 0; i < times.size(); i++) {
              long value = times.get(i) + 72 * 60 * 60 * 1000;
              if (value > endTimeLong) {
                value = endTimeLong;
              }
              times.add(value);
              if (value == endTimeLong) {
                dialog.show("正在获取数据");
                getBlood(times);
                break;
              }
            }
          } else {
            // Stored rows already exist, so no server request is made; getBloodChart sorts and
            // draws them, then asks for the overlays.
            getBloodChart(bloods);
          }
        }
      }
    }
  };
  private TextView      mDeviceTargetTextView;
  private BatteryView   mBatteryView;
  private LinearLayout  mDeviceBottomLinearLayout;
  private MaterialDialog.Builder md;
  private EditText highEditText;
  private EditText lowEditText;
  private View warning_view;
  private String status;
  /**
   * Set in onResume and cleared in onPause; event handlers still record the status text while
   * paused but only touch views, dialogs and the battery when this is true.
   */
  private boolean isForeground;
  private List<FoodEntity> foodList = new ArrayList<>();
  /**
   * Index 0 is the low target and index 1 the high one; showChart compares them with the stored
   * preferences to notice thresholds saved elsewhere and redraw the target band.
   */
  private float[] warningValue = new float[2];
  /**
   * Readings received from the service that are not yet on the curve; showChart appends them to
   * bloods and then empties this buffer.
   */
  private List<SamGlucoseBean.ResultBean.OutTableBean> glucoseEntities = new ArrayList<>();

  /**
   * Links the activity to the monitoring service; onServiceConnected is the step that actually
   * starts the Bluetooth connection after bindTHservice asks for the binding.
   */
  private final ServiceConnection mServiceConnection = new ServiceConnection() {
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
      mTHservice = null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName,
                                   IBinder iBinder) {
      System.out.println("in onServiceConnected...");
      // The cast to THservice.LocalBinder needs the in-process service that bindTHservice binds;
      // the stored address is passed on straight away so connecting starts without a further call.
      mTHservice = ((THservice.LocalBinder) iBinder).getService();
      mTHservice.bindBluetooth(mDeviceAddress);
      if (mTHservice.isBind()) {
        // When the service reports it is already bound to the device, the status text is queued
        // through mHandler to read as monitoring.
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            mDeviceStatusTextView.setText("监测中");
          }
        });
      }
    }
  };
  private boolean isTc;
  /**
   * All readings on the curve, in the order they were charted; a reading's position here is its x
   * value, and every viewport calculation uses this list's size as the right edge.
   */
  private ArrayList<SamGlucoseBean.ResultBean.OutTableBean> bloods = new ArrayList<>();
  private int quantity;
  boolean isWear;
  /**
   * Which slice of the times list getBlood is requesting; onNewIntent resets it so a new window
   * starts from the first slice.
   */
  private int index = 0;
  List<DrugEntity> insulinList = new ArrayList<>();
  List<DrugEntity> medicineList = new ArrayList<>();
  private List<SportEntity> sportData = new ArrayList<>();
  private ArrayList<SamReferGlucoseBean.ResultBean.OutTableBean> referGlucose = new ArrayList<>();
  PopupWindow pop = null;
  /**
   * Set by the "start a new round" button in showStop; after a stop succeeds it opens
   * CGMSearch2Activity once and is cleared.
   */
  private boolean isRestart = false;

  @Override
  protected void onResume() {
    super.onResume();
    isForeground = true;
    // In live mode, coming back to the screen replays the stored status and charts readings
    // buffered while paused; wear mode and a screen without a start time skip this.
    if (!isWear && !StringUtils.isEmpty(startTime)) {
      showChart();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    init(intent.getExtras());
    setContentView(R.layout.activity_cgm);
    bloods.clear();
    index = 0;

    initView();
    initListener();
    initData();
  }

  /**
   * Reads getIntent() instead of the bundle argument, so onNewIntent's setIntent call is what
   * makes a new wear's extras visible here.
   */
  protected void init(Bundle bundle) {
    isWear = getIntent().getBooleanExtra("isWear", false);
    sp = getApplicationContext().getSharedPreferences("dynamicblood", Context.MODE_PRIVATE);
    // Wear mode takes window and name from the extras and leaves the thresholds and address
    // untouched; live mode reads them from preferences, defaulting to 3.9 and 7.8.
    if (isWear) {
      startTime = getIntent().getStringExtra("startTime");
      endTime = getIntent().getStringExtra("endTime");
      mDeviceName = getIntent().getStringExtra("DEVICE_NAME");
    } else {
      mDeviceAddress = sp.getString("DEVICE_ADDRESS", "");
      mDeviceName = sp.getString("DEVICE_NAME", "");
      warningValue[1] = sp.getFloat("high_value", 7.8f);
      warningValue[0] = sp.getFloat("low_value", 3.9f);
      // The live window runs from the stored bind time to the current time, converted to strings
      // with the same TxtUtil helpers the queries use.
      startTime = TxtUtil.longToString2(sp.getLong("BindTime", 0));
      endTime = TxtUtil.longToString2(TxtUtil.getCurTime());
    }
    // Device names containing "TC" switch the battery range and the marker time offset, for a past
    // wear as for the live one.
    isTc = mDeviceName.contains("TC");

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // init must run before initView because initData reads isWear, mDeviceAddress, warningValue
    // and startTime.
    init(savedInstanceState);
    initView(savedInstanceState);
  }

  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_cgm);
    initView();
    initListener();
    initData();
  }

  @Override
  public void onEventMainThread(final MessageEvent event) {
    if (event.getType() == 33) {
      // The result is split on "#" into a date and a time; for example "D#08:30" gives "D
      // 08:30:00", with two spaces that the reference-save handler later collapses to one.
      String[] temp = event.getResult().toString().split("#");
      String labelTime = temp[0] + "  " + temp[1] + ":00";
      if (timeTv != null) {
        timeTv.setText(labelTime);
      }
    } else if (26209 == event.getType()) {
      recordReferBlood();
    } else if (26210 == event.getType()) {
      finish();
    } else if (26211 == event.getType()) {
      mDeviceStatusTextView.setText("搜索到设备,正在连接");
      Logger.d("CGMActivity搜索到设备,发起连接");
    } else if (30577 == event.getType()) {
      // Types 30577 to 30581 and InsulinFragment.AUTO_REFRESH each refetch one overlay over the
      // current window, so a record added on another screen appears without rebuilding the chart.
      getFood(startTime, endTime);
    } else if (30578 == event.getType()) {
      getSport(startTime, endTime);
    } else if (30579 == event.getType()) {
      getMedicine(startTime, endTime);
    } else if (InsulinFragment.AUTO_REFRESH == event.getType()) {
      getInsulin(startTime, endTime);
    } else if (30581 == event.getType()) {
      getReferGlucose(startTime, endTime);
    } else if (34952 == event.getType()) {
      BluetoothAdapter.getDefaultAdapter().enable();
    } else if (34953 == event.getType()) {
      // A bound service is asked to stop so its stopMonitor event drives the reporting below;
      // without one, stop() reports the end of the wear directly.
      if (mTHservice != null && mTHservice.isBind()) {
        mTHservice.stopMonitor();
      } else {
        stop();
      }
    } else {
      // Every case below updates status even when paused so that onResume can replay it through
      // showChart.
      if (isWear) {
        return;
      }
      switch (event.getType()) {
        case THservice.disConnection:
          status = "连接断开";
          if(isForeground){
            mDeviceStatusTextView.setText("连接断开");
          }
          break;
        case THservice.getAuth:
          //已连接
          Logger.d("CGMActivity自动连接中");
          status = "已连接";
          if(isForeground){
            mDeviceStatusTextView.setText("已连接");
          }
          break;
        case THservice.automatic:
          //自动连接中
          Logger.d("CGMActivity自动连接中");
          status = "自动连接中";
          if(isForeground){
            mDeviceStatusTextView.setText("自动连接中");
          }
          break;
        case THservice.Connection:
          //连接成功
          status = "连接成功";
          if(isForeground){
            dialog.closeDialog();
            mDeviceStatusTextView.setText("连接成功");
          }
          break;
        case THservice.GET_DATA:
          //正在连接，发关获取数据
          status = "读取数据中";
          if (isForeground) {
            mDeviceStatusTextView.setText("读取数据中");
          }
          break;
        case THservice.startMonitor:
          status = "监测中";
          if (isForeground) {
            mDeviceStatusTextView.setText("监测中");
          }
          break;
        case THservice.getVoltage:
          status = "监测中";
          if (isForeground) {
            mDeviceStatusTextView.setText("监测中");
            //电池电量接受
            Float elec = Float.valueOf(event.getResult() + "");
            if(!isTc){
              quantity = (int) ((elec - 2.75) / 0.25 * 100);
            }else{
              quantity = (int) ((elec - 3.70) / 0.5 * 100);
            }
            mBatteryView.setPower(quantity);
          }
          break;
        // Reports the end of the wear using the stored bind time and device name; this whole
        // branch runs only in the foreground, so a stop event arriving while paused is not
        // reported here.
        case THservice.stopMonitor: // 停止
          if (isForeground) {
            dialog.show();
            SamWearBean.ResultBean.OutTableBean wearBean = new SamWearBean.ResultBean.OutTableBean();
            wearBean.setStarttime(TxtUtil.longToString2(sp.getLong("BindTime", 0)));
            wearBean.setVersion(MarketUtils.getVersionName(this));
            wearBean.setEmittercode(sp.getString("DEVICE_NAME", ""));
            wearBean.setSensorcode(STClient.ACCOUNT);
            wearBean.setStatus("1");
            wearBean.setEndtime(TxtUtil.getCurString("yyyy-MM-dd HH:mm:ss"));
            STSubScriber subScriber = new STSubScriber<ResultEntity>(this) {
              @Override
              public void onComplete() {
                super.onComplete();
                if (isForeground) {
                  dialog.closeDialog();
                }
              }

              @Override
              public void onError(Throwable e) {
                if (isForeground) {
                  dialog.closeDialog();
                }
                super.onError(e);
              }

              @Override
              public void onNext(ResultEntity entity) {
                // Any response counts as success here, unlike stop(), which checks RETVAL before
                // clearing anything.
                super.onNext(entity);
                if (isForeground) {
                  dialog.closeDialog();
                }
                try {
                  // Stored readings, stored reference values and all preferences are wiped before
                  // the views are reset; any exception in this sequence goes to MobclickAgent
                  // instead of crashing.
                  DbUtils.getInstance().deleteAll(SamGlucoseBean.ResultBean.OutTableBean.class);
                  DbUtils.getInstance().deleteAll(SamReferGlucoseBean.ResultBean.OutTableBean.class);
                  sp.edit().clear().commit();
                  bloods.clear();
                  if(isForeground){
                    Toast.makeText(mContext, "设备已停止监测", Toast.LENGTH_SHORT).show();
                    mDeviceAddress = "";
                    status = "";
                    mDeviceStatusTextView.setText("停止监测");
                    mConnectTextView.setText("连接设备");
                    mDeviceConnectLinearLayout.setVisibility(View.VISIBLE);
                    mConnectImageView.setImageResource(R.drawable.iconfont_cgm_connect);
                    mDeviceAddLinearLayout.setVisibility(View.GONE);
                    mDeviceRealReportLinearLayout.setVisibility(View.GONE);
                  }
                  // The Bluetooth link is dropped before unbindTHservice(true) stops the service,
                  // and only then does a pending restart open the device search screen.
                  mTHservice.disConnection();
                  unbindTHservice(true);
                  if (isRestart) {
                    Intent intent = new Intent(mContext, CGMSearch2Activity.class);
                    startActivity(intent);
                    isRestart = false;
                  }
                } catch (Exception e) {
                  MobclickAgent.reportError(mContext, e);
                }

              }
            };
            STClient.getInstance().saveSamWear(mContext, wearBean, subScriber);
          }
          break;
        // Case 3 carries the device's reading count; while fewer readings are charted than that,
        // the seven-day check in showStop is skipped.
        case 3:
          // 监测数目
          Logger.d("CGMActivity获取数量:" + event.getResult());
          try {
            // For example, a total of 480 with 470 charted returns early; once 480 or more are
            // charted, showStop runs.
            int total = Integer.parseInt(event.getResult() + "");
            if (bloods.size() < total) {
              return;
            }
            showStop();
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        case 13:
          ArrayList<SamGlucoseBean.ResultBean.OutTableBean> receive = (ArrayList<SamGlucoseBean.ResultBean.OutTableBean>) event.getResult();
          // The service sends its whole cumulative list, so only the tail past what is charted or
          // buffered is taken; with 100 charted, 2 buffered and 105 received, indexes 102 to 104
          // are added.
          List<SamGlucoseBean.ResultBean.OutTableBean> newData = receive.subList(bloods.size() + glucoseEntities.size(), receive.size());
          glucoseEntities.addAll(newData);

          status = "监测中";
          if (isForeground) {
            if(!"监测中".equalsIgnoreCase(mDeviceStatusTextView.getText().toString())){
              mDeviceStatusTextView.setText("监测中");
            }
            // The seven-day check runs before the new readings are drawn.
            showStop();
            Logger.d("更新了" + glucoseEntities.size() + "条数据");
            showChart();
          }
          break;
      }
    }

  }

  private void showStop() {
    if(!isWear){
      // Seven days is 604,800,000 ms, which still fits in int arithmetic (the maximum is
      // 2,147,483,647), so the product is compared to the long difference without overflow.
      if (TxtUtil.getCurTime() - sp.getLong("BindTime", 0) > 7 * 24 * 60 * 60 * 1000) {
        // Both buttons stop monitoring the same way; the negative one also sets isRestart, so the
        // search screen opens only after the stop has been reported successfully.
        new MaterialDialog.Builder(this).content("您的监测时间已超过7天，已完成一个监测周期，请选择停止监测或者重新开始新一轮监测")
                .positiveText("停止监测")
                .negativeText("开始新一轮监测")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                  @Override
                  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (mTHservice != null && mTHservice.isBind()) {
                      mTHservice.stopMonitor();
                    } else {
                      stop();
                    }
                  }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            isRestart = true;
            if (mTHservice != null && mTHservice.isBind()) {
              mTHservice.stopMonitor();
            } else {
              stop();
            }
          }
        }).show();
      }
    }

  }

  private void showChart() {
    boolean isChange = false;
    float high = sp.getFloat("high_value", 7.8f);
    float low = sp.getFloat("low_value", 3.9f);
    // The floats are compared exactly; thresholds saved by recordWarning already match
    // warningValue, so only a change saved outside this dialog makes isChange true.
    if (high != warningValue[1] || low != warningValue[0]) {
      isChange = true;
      warningValue[1] = high;
      warningValue[0] = low;
      mDeviceTargetTextView.setText(String.format("%.1f-%.1f", warningValue[0], warningValue[1]));
      mChartLineChartView.getAxisLeft().setSpaceLimit(low, high);
    }
    // New points continue the x sequence; with 200 charted and 3 buffered they get x 200, 201 and
    // 202, end becomes 203 and the axis maximum 205.
    int start = bloods.size();
    LineData lineData = mChartLineChartView.getLineData();
    if(glucoseEntities != null && glucoseEntities.size() > 0){
      for(int i = 0 ; i < glucoseEntities.size(); i++){
        SamGlucoseBean.ResultBean.OutTableBean blood = glucoseEntities.get(i);
        lineData.addEntry(new Entry(start + i,Float.parseFloat(blood.getValue()),blood),0);
      }
      bloods.addAll(glucoseEntities);
      CombinedData combinedData = mChartLineChartView.getCombinedData();
      // The updated line data is put back into the combined data and the chart so the appended
      // entries are drawn.
      combinedData.setData(lineData);
      mChartLineChartView.setData(combinedData);
      mChartLineChartView.invalidate();

      int end = bloods.size();
      mChartLineChartView.getXAxis().resetAxisMaximum();
      // Leaving two empty slots past the last point keeps the newest reading off the right edge.
      // Zooming the whole curve 1.8x around it shows the latest part of the curve.
      mChartLineChartView.getXAxis().setAxisMaximum(end + 2);
      mChartLineChartView.fitScreen();
      mChartLineChartView.moveViewToX(end);
      mChartLineChartView.zoom(1.8f,0,end,0);
    }
    // With no new readings but changed thresholds, the band must still be redrawn and the viewport
    // re-fitted to the same right edge.
    if(glucoseEntities != null && glucoseEntities.size() == 0 && isChange){
      mChartLineChartView.invalidate();

      int end = bloods.size();
      mChartLineChartView.getXAxis().resetAxisMaximum();
      mChartLineChartView.getXAxis().setAxisMaximum(end + 2);
      mChartLineChartView.fitScreen();
      mChartLineChartView.moveViewToX(end);
      mChartLineChartView.zoom(1.8f,0,end,0);
    }
    // Replays a status recorded while the screen was paused.
    if (!StringUtils.isEmpty(status)) {
      mDeviceStatusTextView.setText(status);
    }
    if (bloods.size() > 0) {
      SamGlucoseBean.ResultBean.OutTableBean blood = bloods.get(bloods.size() - 1);
      // The buffer is emptied once its readings are in bloods, so the next event's subList offset
      // counts them only once.
      glucoseEntities.clear();
      if (!mDeviceName.contains("TC")) {
        // Same battery formulas as the voltage event, read from the newest reading's volt field;
        // the TC test is repeated on mDeviceName instead of isTc.
        quantity = (int) ((blood.volt - 2.75) / 0.25 * 100);
      } else {
        quantity = (int) ((blood.volt - 3.70) / 0.5 * 100);
      }
      // A voltage below the range gives a negative percentage, shown as 1. Anything up to 20 opens
      // the low-battery reminder, and it does so on every call that lands in that band.
      if (quantity < 0) {
        quantity = 1;
      }
      if (quantity <= 20) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("电量提醒").content("设备电量过低,请注意联系更换设备!").positiveText("知道了");
        builder.show();
      }
      mBatteryView.setPower(quantity);

      mDeviceValueTextView.setText(blood.getValue() + "");
      // Readings without a collection time show the generic latest-value label instead of an HH:mm
      // time.
      if (StringUtils.isEmpty(blood.getCollectedtime())) {
        mNewTextView.setText("最新值");
      } else {
        mNewTextView.setText(TxtUtil.toPatten(blood.getCollectedtime(), "HH:mm"));
      }
      // Values equal to a target count as in range; with targets 3.9 and 7.8, a reading of 7.8
      // gets the in-range colour and 7.9 the high one.
      float bloodValue = Float.parseFloat(blood.getValue());
      if (warningValue[1] < bloodValue) {
        mDeviceValueTextView.setTextColor(Color.parseColor("#fe7777"));
      } else if (warningValue[0] > bloodValue) {
        mDeviceValueTextView.setTextColor(Color.parseColor("#80bbfd"));
      } else {
        mDeviceValueTextView.setTextColor(Color.parseColor("#6df2d4"));
      }
    }
  }

  /**
   * 后台运行
   *
   * @param mDeviceAddress
   */
  protected void bindTHservice(String mDeviceAddress) {
    // With no service yet, the connection callback supplies the instance and starts the device
    // link; with one, the address is passed on directly.
    if (mTHservice == null) {//如果本地服务不存在，那么开启新服务
      System.out.println("绑定TH mTHservice: " + mTHservice);
      Intent mIntent = new Intent(STApplication.getInstance(), THservice.class);

      // startService runs before binding so the service keeps running after this screen unbinds;
      // the running check keeps it from being started again.
      if (!ServiceUtils.isServiceRunning(THservice.class)) {
        startService(mIntent);//只能开启一个Service
      }
      bindService(mIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    } else {//如果Service已经存在，则直接调用Service中的连接方法
      System.out.println("mTHservice != null，直接连接");
      mTHservice.bindBluetooth(mDeviceAddress);
    }
  }


  private void initData() {
    // Live mode with a paired address shows the device controls, turns Bluetooth on and binds the
    // service before the chart is built.
    if (!StringUtils.isEmpty(mDeviceAddress)&& !isWear) {
      mDeviceStatusTextView.setVisibility(View.VISIBLE);
      mBatteryView.setVisibility(View.VISIBLE);
      mNewTextView.setVisibility(View.VISIBLE);
      mDeviceAddLinearLayout.setVisibility(View.VISIBLE);
      mDeviceTargetTextView.setVisibility(View.VISIBLE);
      mControllerRelativeLayout.setVisibility(View.VISIBLE);
      mDeviceRealReportLinearLayout.setVisibility(View.VISIBLE);
      mDeviceNameTextView.setText(mDeviceName);
      //启用蓝牙
      BluetoothAdapter.getDefaultAdapter().enable();
      //启动蓝牙监测服务
      bindTHservice(mDeviceAddress);
      //绑定成功，提示目标血糖范围
      mDeviceTargetTextView.setText(String.format("%.1f-%.1f", warningValue[0], warningValue[1]));
    }
    // Live mode without a paired address only offers the connect entry.
    if (StringUtils.isEmpty(mDeviceAddress)&& !isWear) {
      mDeviceConnectLinearLayout.setVisibility(View.VISIBLE);
    }
    if (isWear) {
      mDeviceNameTextView.setText(mDeviceName);
    } else {
      mRightImageView.setVisibility(View.VISIBLE);
    }


    mTitleTextView.setText("随糖动态血糖监测");

    // Scatter markers are drawn after the line so they stay visible on top of the curve.
    mChartLineChartView.setDrawOrder(new CombinedChart.DrawOrder[]{
            CombinedChart.DrawOrder.LINE,
            CombinedChart.DrawOrder.SCATTER
    });

    CombinedData data = new CombinedData();

    //1添加线
    LineData lineData = new LineData();

    //1.1设置线的样式
    List<Entry> entries = new ArrayList<>();
    // The single line data set sits at index 0 of the line data; showChart and getBloodChart add
    // every reading to that index.
    LineDataSet lineDataSet = new LineDataSet(entries, "动态血糖");
    lineDataSet.setDrawCircles(false);
    lineDataSet.setLineWidth(1);//折现宽度
    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//贝塞尔曲线
    lineDataSet.setColor(Color.parseColor("#43E6FA"));
    lineData.addDataSet(lineDataSet);
    lineData.setDrawValues(false);

    ScatterData scatterData = new ScatterData();

    //1.2 参比血糖数据 (加参比图)
    //生成图片
    Bitmap cb_star = BitmapFactory.decodeResource(getResources(), R.drawable.iconfont_dynamic_canbi);
    //设置散点title
    List<Entry> scatterEntry = new ArrayList<>();
    ScatterDataSet set = new ScatterDataSet(scatterEntry, "参比血糖");
    set.setDrawValues(false);
    set.setScatterImage(cb_star);
    set.setShapeRenderer(new ImageScatterShapeRenderer());


    //2 胰岛素
    List<Entry> cc_star = new ArrayList<>();
    ScatterDataSet cc_set = new ScatterDataSet(cc_star, "胰岛素");
    cc_set.setDrawValues(false);//值得关闭
    cc_set.setScatterShape(ScatterChart.ScatterShape.TRIANGLE);
    cc_set.setScatterShapeHoleColor(Color.parseColor("#f07bdd"));
    cc_set.setScatterShapeSize(DensityUtil.dip2px(this, 10));
    cc_set.setScatterShapeHoleRadius(5);

    //3 饮食
    List<Entry> yinshi = new ArrayList<>();
    ScatterDataSet yinshi_set = new ScatterDataSet(yinshi, "饮食");
    yinshi_set.setDrawValues(false);//值得关闭
    yinshi_set.setShapeRenderer(new DiamondShapeRenderer());
    yinshi_set.setScatterShapeHoleColor(Color.parseColor("#b699eb"));
    yinshi_set.setScatterShapeSize(DensityUtil.dip2px(this, 7.4f));
    yinshi_set.setScatterShapeHoleRadius(5);
    //4设置药
    List<Entry> yao = new ArrayList<>();
    ScatterDataSet yao_set = new ScatterDataSet(yao, "口服药");
    yao_set.setDrawValues(false);//值得关闭
    yao_set.setScatterShape(ScatterChart.ScatterShape.SQUARE);
    yao_set.setScatterShapeHoleColor(Color.parseColor("#2ed7b8"));
    yao_set.setScatterShapeSize(DensityUtil.dip2px(this, 10));
    yao_set.setScatterShapeHoleRadius(5);

    //5 运动
    Bitmap yd_star = BitmapFactory.decodeResource(getResources(), R.drawable.iconfont_cgm_sport);
    List<Entry> yundong = new ArrayList<>();
    ScatterDataSet yd_set = new ScatterDataSet(yundong, "运动");
    yd_set.setDrawValues(false);
    yd_set.setScatterImage(yd_star);
    yd_set.setShapeRenderer(new ImageScatterShapeRenderer());


    // The order of these calls fixes the indexes the fetch methods use: 0 reference glucose, 1
    // insulin, 2 food, 3 oral drug, 4 sport; changing the order sends each overlay to the wrong
    // set.
    scatterData.addDataSet(set);//参比血糖
    scatterData.addDataSet(cc_set);//胰岛素
    scatterData.addDataSet(yinshi_set);//饮食
    scatterData.addDataSet(yao_set);//口服药
    scatterData.addDataSet(yd_set);//运动

    data.setData(lineData);
    data.setData(scatterData);

    mChartLineChartView.setData(data);

    //右轴
    YAxis yAxisRight = mChartLineChartView.getAxisRight();
    yAxisRight.setEnabled(false);//禁用右轴

    YAxis left = mChartLineChartView.getAxisLeft();
    left.setAxisLineColor(Color.parseColor("#d0e9ff"));
    left.setAxisLineWidth(1);
    left.setTextColor(Color.parseColor("#4a4a4a"));
    left.setDrawGridLines(true);
    left.setGridColor(Color.parseColor("#d0e9ff"));//Y轴刻线颜色
    left.setGridLineWidth(1);
    // The y axis is fixed at 0 to 25 and the low and high targets are handed to it as its space
    // limits, drawn in the space colour.
    left.setAxisMaximum(25f);
    left.setAxisMinimum(0);
    left.setTextSize(12);

    left.setValueFormatter(new DefaultAxisValueFormatter(1));
    left.setSpaceLimit(warningValue[0], warningValue[1]);
    left.setDrawSpaceLimit(true);
    left.setSpaceColor(Color.parseColor("#e3f2ff"));
    XAxis xAxis = mChartLineChartView.getXAxis();
    xAxis.setGranularity(1f);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setAxisLineColor(Color.parseColor("#d0e9ff"));
    xAxis.setAvoidFirstLastClipping(true);//x轴两端数据完整显示
    // The axis base is the window start plus 600 s, or 1200 s for TC devices, the same shift the
    // overlay methods subtract from event times before dividing by three minutes.
    String collectedTImeLong = TxtUtil.longToString2(TxtUtil.StringToLong2(startTime) + (!isTc ? 600 : 1200) * 1000L);
    int time = TxtUtil.getLongTime(collectedTImeLong, "yyyy-MM-dd HH:mm:ss");
    xAxis.setValueFormatter(new TimeAxisValueFormatter(time));
    xAxis.setAxisLineWidth(1);
    xAxis.setTextSize(12);
    xAxis.setTextColor(Color.parseColor("#4a4a4a"));
    xAxis.setDrawGridLines(false);

    CGMMarkerView markerView = new CGMMarkerView(this);
    markerView.setChartView(mChartLineChartView);
    mChartLineChartView.setMarker(markerView);

    mChartLineChartView.getDescription().setEnabled(false);//设置描述
    mChartLineChartView.setBackgroundColor(Color.WHITE);//设置背景色
    mChartLineChartView.setDrawGridBackground(false);//不显示背景网格
    mChartLineChartView.setDrawBarShadow(false);//不绘制阴影
    mChartLineChartView.setHighlightFullBarEnabled(false);

    mChartLineChartView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴位置

    Legend legend = mChartLineChartView.getLegend();
    legend.setEnabled(false);
    // The stored readings are read on an io thread and handed to the main thread, where they seed
    // bloods and trigger handler message 1.
    Observable.create(new ObservableOnSubscribe<List<SamGlucoseBean.ResultBean.OutTableBean>>() {
      @Override
      public void subscribe(ObservableEmitter<List<SamGlucoseBean.ResultBean.OutTableBean>> e) throws Exception {
        List<SamGlucoseBean.ResultBean.OutTableBean> loaded = new ArrayList<>();
        // Wear mode skips the database, so bloods stays empty and the handler fetches the window
        // from the server instead.
        if (!isWear) {
          ArrayList<SamGlucoseBean.ResultBean.OutTableBean> bloodList = DbUtils.getInstance().getQueryAll(SamGlucoseBean.ResultBean.OutTableBean.class);
          if (bloodList != null) {
            loaded.addAll(bloodList);
          }
        }
        e.onNext(loaded);
      }
    }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SamGlucoseBean.ResultBean.OutTableBean>>() {
              @Override
              public void accept(List<SamGlucoseBean.ResultBean.OutTableBean> glucoseBeans) throws Exception {
                bloods.addAll(glucoseBeans);
                mHandler.sendEmptyMessage(1);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // A failed load still sends message 1, so the screen falls back to the server
                // fetch.
                mHandler.sendEmptyMessage(1);
              }
            });

  }


  /**
   * 释放服务
   */
  protected void unbindTHservice() {
    try {
      // unbindService throws IllegalArgumentException when nothing is bound, so the empty catch
      // lets this be called whatever the binding state.
      unbindService(mServiceConnection);
    } catch (Exception e) {
    }
  }

  @Override
  protected void unbindTHservice(boolean isStop) {
    try {
      Intent intent = new Intent(this, THservice.class);
      // Besides unbinding, the service is stopped so that monitoring ends; errors are swallowed
      // like in the other overload.
      unbindService(mServiceConnection);
      stopService(intent);
    } catch (Exception e) {
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    //解绑服务
    unbindTHservice();
    mTHservice = null;
  }

  @Override
  protected void onPause() {
    super.onPause();
    isForeground = false;
  }

  /**
   * The parameter is the bloods field itself at both call sites, so sorting here also reorders the
   * shared list that later x positions are taken from.
   */
  private void getBloodChart(List<SamGlucoseBean.ResultBean.OutTableBean> bloods) {
    // 排序
    Collections.sort(bloods, new Comparator<SamGlucoseBean.ResultBean.OutTableBean>() {
      @Override
      public int compare(SamGlucoseBean.ResultBean.OutTableBean o1, SamGlucoseBean.ResultBean.OutTableBean o2) {
        long time1 = TxtUtil.StringToLong2(o1.getCollectedtime());
        long time2 = TxtUtil.StringToLong2(o2.getCollectedtime());
        if (time1 > time2) {
          return 1;
        } else if (time1 < time2) {
          return -1;
        } else {
          return 0;
        }
      }
    });
    // 处理展示数据
    LineData lineData = mChartLineChartView.getLineData();
    for (int i = 0; i < bloods.size(); i++) {
      SamGlucoseBean.ResultBean.OutTableBean blood = bloods.get(i);
      float value = Float.parseFloat(blood.getValue());
      // After sorting, each reading's list position is its x value, starting at 0.
      Entry entry = new Entry(i, value, blood);
      lineData.addEntry(entry, 0);
    }
    if (!isWear) {
      // Battery and latest value are shown only with more than one reading; a single reading
      // leaves them unchanged.
      if (bloods.size() > 1) {
        SamGlucoseBean.ResultBean.OutTableBean lastBlood = bloods.get(bloods.size() - 1);
        float lastValue = Float.parseFloat(lastBlood.getValue());

        if (!mDeviceName.contains("TC")) {
          quantity = (int) ((lastBlood.volt - 2.75) / 0.25 * 100);
        } else {
          quantity = (int) ((lastBlood.volt - 3.70) / 0.5 * 100);
        }
        // A voltage below the range is shown as 0 here.
        if (quantity < 0) {
          quantity = 0;
        }
        if (quantity <= 20) {
          MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
          builder.title("电量提醒").content("设备电量过低,请注意联系更换设备!").positiveText("知道了");
          builder.show();
        }
        mBatteryView.setPower(quantity);

        mNewTextView.setText(TxtUtil.toPatten(lastBlood.getCollectedtime(), "HH:mm"));
        mDeviceValueTextView.setText(String.format("%s", lastBlood.getValue()));
        if (warningValue[1] < lastValue) {
          mDeviceValueTextView.setTextColor(Color.parseColor("#fe7777"));
        } else if (0 != lastValue && warningValue[0] > lastValue) {
          mDeviceValueTextView.setTextColor(Color.parseColor("#80bbfd"));
        } else {
          mDeviceValueTextView.setTextColor(Color.parseColor("#6df2d4"));
        }
      }
    }

    CombinedData data = mChartLineChartView.getCombinedData();
    data.setData(lineData);
    mChartLineChartView.setData(data);
    mChartLineChartView.invalidate();
    mChartLineChartView.getXAxis().resetAxisMaximum();
    int lastX = bloods.size();
    mChartLineChartView.getXAxis().setAxisMaximum(lastX + 2);
    mChartLineChartView.fitScreen();
    mChartLineChartView.moveViewToX(lastX);
    mChartLineChartView.zoom(1.8f, 0, lastX, 0);
    // Closes the loading dialog the handler opened, then asks for all five overlays over the same
    // window; each response re-fits the viewport on its own.
    dialog.closeDialog();
    getReferGlucose(startTime, endTime);
    getFood(startTime, endTime);
    getSport(startTime, endTime);
    getInsulin(startTime, endTime);
    getMedicine(startTime, endTime);
  }

  /**
   * Fetches one slice per call and calls itself for the next slice from the response, so slices
   * are requested one after another in order and the chart is drawn once after the last.
   */
  private void getBlood(final List<Long> times) {
    STSubScriber subScriber = new STSubScriber<SamGlucoseBean>(this) {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }

      @Override
      public void onNext(SamGlucoseBean bean) {
        super.onNext(bean);
        if ("1".equalsIgnoreCase(bean.getTag())) {
          try {
            List<SamGlucoseBean.ResultBean.OutTableBean> result = bean.getResult().getOutTable();
            // A null table shows the server's message and ends the chain; bloods keeps earlier
            // slices but no chart is drawn.
            if (result == null) {
              Toast.makeText(mContext, bean.getResult().getOutField().getRETMSG(), Toast.LENGTH_SHORT).show();
              return;
            }
            bloods.addAll(result);
            // With four boundaries: index 0 fetches 0 to 1 and advances, index 1 fetches 1 to 2,
            // index 2 fetches 2 to 3, then 3 < 3 fails and the chart is drawn.
            if (index + 1 < times.size() - 1) {
              index++;
              getBlood(times);
            } else {
              getBloodChart(bloods);
            }
          } catch (Exception e) {
            MobclickAgent.reportError(mContext, e);
          }
        } else {
          // Responses whose tag is not "1" only show the server's message and stop the chain.
          showToast(bean.getMessage(), Toast.LENGTH_SHORT);
        }

      }
    };

    STClient.getInstance().getSamGlucose(mContext, TxtUtil.longToString2(times.get(index)), TxtUtil.longToString2(times.get(index + 1)), subScriber);
  }

  // 饮食
  private void getFood(String startTime, String endTime) {
    // The food list is emptied when the request is made, while the other overlay methods empty
    // theirs when the response arrives.
    foodList.clear();
    STSubScriber subScriber = new STSubScriber<SamFoodEntity>(this) {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }

      @Override
      public void onNext(SamFoodEntity foodEntity) {
        super.onNext(foodEntity);
        if (foodEntity != null && foodEntity.getTag().equals("1")) {
          List<FoodEntity> list = foodEntity.getResult().getOutTable();
          foodList.addAll(list);
          ScatterData scatterData = mChartLineChartView.getScatterData();
          ScatterDataSet foodDataSet = (ScatterDataSet) scatterData.getDataSetByIndex(2);
          foodDataSet.clear();
          //倒叙
          Collections.reverse(foodList);
          for (int i = 0; i < foodList.size(); i++) {
            FoodEntity foodEntity1 = foodList.get(i);
            // Worked example: a meal one hour after start on a non-TC device gives (3,600,000 -
            // 600,000) / 180,000 = 16.67; on a TC device (3,600,000 - 1,200,000) / 180,000 =
            // 13.33.
            long xV = TxtUtil.StringToLong2(foodEntity1.getDIETTIME()) - TxtUtil.StringToLong2(startTime);
            xV = isTc ? xV - 20 * 60 * 1000 : xV - 10 * 60 * 1000;
            float value = (xV) / (3 * 1000 * 60f);
            // A fixed y of 1 puts every food marker near the bottom of the 0 to 25 axis; the
            // record rides along as the entry's data.
            Entry entry = new Entry(value, 1f, foodEntity1);
            scatterData.addEntry(entry, 2);
          }
          scatterData.notifyDataChanged();
          mChartLineChartView.notifyDataSetChanged();
          mChartLineChartView.postInvalidate();
          // Re-fits the viewport to the curve's right edge so the newest part of the curve stays
          // in view after the overlay changes.
          mChartLineChartView.getXAxis().resetAxisMaximum();
          int lastX = bloods.size();
          mChartLineChartView.getXAxis().setAxisMaximum(lastX + 2);
          mChartLineChartView.fitScreen();
          mChartLineChartView.moveViewToX(lastX);
          mChartLineChartView.zoom(1.8f, 0, lastX, 0);
        }

      }
    };
    STClient.getInstance().getBloodDietTime(mContext, startTime, endTime, subScriber);
  }

  // 胰岛素
  private void getInsulin(String startTime, String endTime) {

    STSubScriber subScriber = new STSubScriber<SamDrugEntity>(this) {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }

      @Override
      public void onNext(SamDrugEntity drugEntity) {
        super.onNext(drugEntity);
        if (drugEntity != null && drugEntity.getTag().equals("1")) {
          List<DrugEntity> list = drugEntity.getResult().getOutTable();
          insulinList.clear();
          insulinList.addAll(list);
          ScatterData scatterData = mChartLineChartView.getScatterData();
          ScatterDataSet insulinDataSet = (ScatterDataSet) scatterData.getDataSetByIndex(1);
          insulinDataSet.clear();
          //倒叙
          Collections.reverse(insulinList);
          for (int i = 0; i < insulinList.size(); i++) {
            DrugEntity drugEntity1 = insulinList.get(i);
            String medicationtime = drugEntity1.getMEDICATIONTIME();
            // Each record is tagged with type 2 before being attached to its entry.
            drugEntity1.setType(2);
            long xV = TxtUtil.StringToLong2(medicationtime) - TxtUtil.StringToLong2(startTime);
            xV = isTc ? xV - 20 * 60 * 1000 : xV - 10 * 60 * 1000;
            float value = (xV) / (3 * 1000 * 60f);
            Entry entry = new Entry(value, 1f, drugEntity1);
            scatterData.addEntry(entry, 1);
          }
          scatterData.notifyDataChanged();
          CombinedData combinedData = mChartLineChartView.getData();
          combinedData.notifyDataChanged();
          mChartLineChartView.notifyDataSetChanged();
          mChartLineChartView.postInvalidate();
          mChartLineChartView.getXAxis().resetAxisMaximum();
          int lastX = bloods.size();
          mChartLineChartView.getXAxis().setAxisMaximum(lastX + 2);
          mChartLineChartView.fitScreen();
          mChartLineChartView.moveViewToX(lastX);
          mChartLineChartView.zoom(1.8f, 0, lastX, 0);
        }

      }
    };
    STClient.getInstance().getBloodMedicationT(mContext, startTime, endTime, "2", subScriber);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  private void getMedicine(String startTime, String endTime) {
    // Same steps as getInsulin with kind "1", type 1 and scatter set 3.
    STSubScriber subScriber = new STSubScriber<SamDrugEntity>(this) {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }

      @Override
      public void onNext(SamDrugEntity drugEntity) {
        super.onNext(drugEntity);
        if (drugEntity != null && drugEntity.getTag().equals("1")) {
          List<DrugEntity> list = drugEntity.getResult().getOutTable();
          medicineList.clear();
          medicineList.addAll(list);
          ScatterData scatterData = mChartLineChartView.getScatterData();
          ScatterDataSet medicineDataSet = (ScatterDataSet) scatterData.getDataSetByIndex(3);
          medicineDataSet.clear();
          //倒叙
          Collections.reverse(medicineList);
          for (int i = 0; i < medicineList.size(); i++) {
            DrugEntity drugEntity1 = medicineList.get(i);
            String medicationtime = drugEntity1.getMEDICATIONTIME();
            drugEntity1.setType(1);
            long xV = TxtUtil.StringToLong2(medicationtime) - TxtUtil.StringToLong2(startTime);
            xV = isTc ? xV - 20 * 60 * 1000 : xV - 10 * 60 * 1000;
            float value = (xV) / (3 * 1000 * 60f);
            Entry entry = new Entry(value, 1f, drugEntity1);
            scatterData.addEntry(entry, 3);
          }
          scatterData.notifyDataChanged();
          CombinedData combinedData = mChartLineChartView.getData();
          combinedData.notifyDataChanged();
          mChartLineChartView.notifyDataSetChanged();
          mChartLineChartView.postInvalidate();
          mChartLineChartView.getXAxis().resetAxisMaximum();
          int lastX = bloods.size();
          mChartLineChartView.getXAxis().setAxisMaximum(lastX + 2);
          mChartLineChartView.fitScreen();
          mChartLineChartView.moveViewToX(lastX);
          mChartLineChartView.zoom(1.8f, 0, lastX, 0);
        }
      }
    };
    STClient.getInstance().getBloodMedicationT(mContext, startTime, endTime, "1", subScriber);
  }

  private void getSport(String startTime, String endTime) {
    // Sport records go to scatter set 4, placed by their motion time with the same x formula.
    STSubScriber subScriber = new STSubScriber<SamSportEntity>(this) {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }

      @Override
      public void onNext(SamSportEntity sportEntity) {
        super.onNext(sportEntity);
        if (sportEntity != null && sportEntity.getTag().equals("1")) {
          List<SportEntity> list = sportEntity.getResult().getOutTable();
          sportData.clear();
          sportData.addAll(list);
          ScatterData scatterData = mChartLineChartView.getScatterData();
          ScatterDataSet sportDataSet = (ScatterDataSet) scatterData.getDataSetByIndex(4);
          sportDataSet.clear();
          //倒叙
          Collections.reverse(sportData);
          for (int i = 0; i < sportData.size(); i++) {
            SportEntity sportEntity1 = sportData.get(i);
            long xV = TxtUtil.StringToLong2(sportEntity1.getMOTIONTIME()) - TxtUtil.StringToLong2(startTime);
            xV = isTc ? xV - 20 * 60 * 1000 : xV - 10 * 60 * 1000;
            float value = (xV) / (3 * 1000 * 60f);
            Entry entry = new Entry(value, 1f, sportEntity1);
            scatterData.addEntry(entry, 4);
          }
          scatterData.notifyDataChanged();
          CombinedData combinedData = mChartLineChartView.getData();
          combinedData.notifyDataChanged();
          mChartLineChartView.notifyDataSetChanged();
          mChartLineChartView.postInvalidate();
          mChartLineChartView.getXAxis().resetAxisMaximum();
          int lastX = bloods.size();
          mChartLineChartView.getXAxis().setAxisMaximum(lastX + 2);
          mChartLineChartView.fitScreen();
          mChartLineChartView.moveViewToX(lastX);
          mChartLineChartView.zoom(1.8f, 0, lastX, 0);
        }

      }
    };
    STClient.getInstance().getBloodMotionTime(mContext, startTime, endTime, subScriber);

  }

  private void getReferGlucose(String startTime, String endTime) {
    STSubScriber subScriber = new STSubScriber<SamReferGlucoseBean>(this) {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }

      @Override
      public void onNext(SamReferGlucoseBean bean) {
        super.onNext(bean);
        try {
          if ("1".equalsIgnoreCase(bean.getTag())) {
            List<SamReferGlucoseBean.ResultBean.OutTableBean> outTable = bean.getResult().getOutTable();
            // In live mode without the IsPolarity flag, an empty reference table prompts the user
            // to enter a reference value and returns before the chart or database is touched.
            if (!isWear && !sp.getBoolean("IsPolarity", false)) {
              if (outTable == null || outTable.size() == 0) {
                MaterialDialog.Builder md = new MaterialDialog.Builder(CGM2Activity.this);
                md.title("温馨提示").content("设备极化完成,请录入参比血糖值!").positiveText("去设置").onPositive(new MaterialDialog.SingleButtonCallback() {
                  @Override
                  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    recordReferBlood();
                  }
                }).negativeText("取消");
                md.show();
                return;
              }
            }
            ScatterData scatterData = mChartLineChartView.getScatterData();

            List<SamReferGlucoseBean.ResultBean.OutTableBean> result = bean.getResult().getOutTable();
            referGlucose.clear();
            referGlucose.addAll(result);
            ((ScatterDataSet) scatterData.getDataSetByIndex(0)).clear();
            //存本地数据库
            if (!isWear) {
              // The stored reference table is replaced wholesale with the server's list, in live
              // mode only.
              DbUtils.getInstance().deleteAll(SamReferGlucoseBean.ResultBean.OutTableBean.class);
              DbUtils.getInstance().insertAll(referGlucose);
            }
            if (result.size() != 0) {
              for (int i = 0; i < result.size(); i++) {
                SamReferGlucoseBean.ResultBean.OutTableBean blood = result.get(i);
                long xV = TxtUtil.StringToLong2(blood.getCollectedtime()) - TxtUtil.StringToLong2(startTime);
                xV = isTc ? xV - 20 * 60 * 1000 : xV - 10 * 60 * 1000;
                float value = (xV) / (3 * 1000 * 60f);
                // Unlike the other overlays, y is the measured value, so each reference marker
                // sits at its reading's height on the curve scale.
                Entry entry = new Entry(value, Float.parseFloat(blood.getValue()), blood);
                scatterData.addEntry(entry, 0);  //不需要再创建data
              }
            }
            scatterData.notifyDataChanged();
            CombinedData combinedData = mChartLineChartView.getData();
            combinedData.notifyDataChanged();
            mChartLineChartView.notifyDataSetChanged();
            mChartLineChartView.postInvalidate();
            mChartLineChartView.getXAxis().resetAxisMaximum();
            int lastX = bloods.size();
            mChartLineChartView.getXAxis().setAxisMaximum(lastX + 2);
            mChartLineChartView.fitScreen();
            mChartLineChartView.moveViewToX(lastX);
            mChartLineChartView.zoom(1.8f, 0, lastX, 0);
          } else {
            showToast(bean.getMessage(), Toast.LENGTH_SHORT);
          }
        } catch (Exception e) {
          MobclickAgent.reportError(mContext, e);
        }

      }
    };
    STClient.getInstance().getSamReferGlucose(mContext, startTime, endTime, subScriber);

  }

  private void initListener() {
    mBackImageView.setOnClickListener(this);
    mRightImageView.setOnClickListener(this);

    mDeviceConnectLinearLayout.setOnClickListener(this);
    mDeviceAddLinearLayout.setOnClickListener(this);
    // A long press on the add button opens the reference entry dialog directly, while a short
    // press toggles the add popup.
    mDeviceAddLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {

      @Override
      public boolean onLongClick(View v) {
        recordReferBlood();
        return true;
      }
    });
    mDeviceRealReportLinearLayout.setOnClickListener(this);
    mDeviceValueTextView.setOnClickListener(this);
    mControllerRelativeLayout.setOnClickListener(this);
  }

  private void recordWarning() {
    // Builds the target-range dialog prefilled with the current thresholds.
    md = new MaterialDialog.Builder(this);
    warning_view = LayoutInflater.from(this).inflate(R.layout.view_blood_warning, null);
    highEditText = warning_view.findViewById(R.id.view_warning_high_value);
    lowEditText = warning_view.findViewById(R.id.view_warning_low_value);
    md.customView(warning_view, false);
    highEditText.setText(warningValue[1] + "");
    lowEditText.setText(warningValue[0] + "");
    // Tapping a field empties it so a new value can be typed without deleting the old one.
    highEditText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        highEditText.setText("");
      }
    });
    lowEditText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        lowEditText.setText("");
      }
    });
    md.positiveText("保存");
    md.negativeText("取消");
    md.onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        if (StringUtils.isEmpty(highEditText.getText().toString()) || StringUtils.isEmpty(lowEditText.getText().toString())) {
          Toast.makeText(CGM2Activity.this, "输入值不能为空", Toast.LENGTH_SHORT).show();
        } else {
          Float high;
          Float low;
          try {
            // Both values must parse as floats; a parse failure shows a toast and returns before
            // anything is saved.
            high = Float.valueOf(highEditText.getText().toString());
            low = Float.valueOf(lowEditText.getText().toString());
          } catch (NumberFormatException e) {
            Toast.makeText(CGM2Activity.this, "输入值无效", Toast.LENGTH_SHORT).show();
            return;
          }
          SharedPreferences.Editor editor = sp.edit();
          editor.putFloat("high_value", high).commit();
          editor.putFloat("low_value", low).commit();
          // Setting isWarning makes the next controller tap open the out-of-range list instead of
          // this dialog.
          editor.putBoolean("isWarning", true).commit();
          warningValue[1] = high;
          warningValue[0] = low;
          mDeviceTargetTextView.setText(String.format("%.1f-%.1f", warningValue[0], warningValue[1]));
          // The band is redrawn at once and warningValue already holds the new values, so
          // showChart sees no change later.
          mChartLineChartView.getAxisLeft().setSpaceLimit(low, high);
          Toast.makeText(CGM2Activity.this, "保存成功", Toast.LENGTH_SHORT).show();
          dialog.dismiss();
        }
      }
    });
    md.onNegative(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
      }
    });
    md.build().setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
      }
    });
    md.show();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        onBackPressed();
        break;
      case R.id.img_right:
        startIntent = new Intent(this, CGMMoreActivity.class);
        startIntent.putExtra("startTime", startTime);
        startIntent.putExtra("endTime", endTime);
        startIntent.putExtra("DEVICE_ADDRESS", mDeviceAddress);
        startIntent.putExtra("DEVICE_NAME", mDeviceName);
        // The readings are shared with CGMMoreActivity through STApplication.data instead of
        // intent extras.
        STApplication.data = bloods;
        startActivity(startIntent);
        break;
      case R.id.cgm_device_controller:
        if (isWear) {
          Toast.makeText(mContext, "当前处于查询页面,不可操作", Toast.LENGTH_SHORT).show();
          return;
        }
        if (StringUtils.isEmpty(mDeviceAddress)) {
          Toast.makeText(mContext, "尚未连接设备", Toast.LENGTH_SHORT).show();
        } else {
          if (sp.getBoolean("isWarning", false)) {
            startIntent = new Intent(this, CGMWarningActivity.class);
            // The thresholds are reread from preferences, defaulting to 0 when missing.
            warningValue[0] = sp.getFloat("low_value",0);
            warningValue[1] = sp.getFloat("high_value",0);
            ArrayList<SamGlucoseBean.ResultBean.OutTableBean> data = new ArrayList<>();
            for(int i = 0 ; i < bloods.size(); i++){
              SamGlucoseBean.ResultBean.OutTableBean bean = bloods.get(i);
              float currentValue = Float.parseFloat(bean.getValue());
              // Zero readings are skipped; with targets 3.9 and 7.8, a reading of 8.2 or 3.5 is
              // listed and 5.0 is not.
              if(currentValue != 0){
                if(currentValue < warningValue[0] || currentValue > warningValue[1]){
                  data.add(bean);
                }
              }
            }
            startIntent.putExtra("warning",data);
            startActivity(startIntent);
          } else {
            recordWarning();
          }
        }
        break;
      case R.id.cgm_device_connect:
        if (isWear) {
          Toast.makeText(mContext, "当前处于查询页面,不可操作", Toast.LENGTH_SHORT).show();
          return;
        }
        startIntent = new Intent(this, CGMSearch2Activity.class);
        startActivity(startIntent);
        break;
      case R.id.cgm_device_add:
        if (isWear) {
          Toast.makeText(mContext, "当前处于查询页面,不可操作", Toast.LENGTH_SHORT).show();
          return;
        }

        if (StringUtils.isEmpty(mDeviceAddress)) {
          Toast.makeText(mContext, "尚未连接设备", Toast.LENGTH_SHORT).show();
        } else {

          // The view's tag tracks the popup: "open" dismisses it, anything else creates and shows
          // a new one; the dismiss listener resets the tag and the icon.
          if ("open".equals(mDeviceAddLinearLayout.getTag())) {
            pop.dismiss();
            mDeviceAddLinearLayout.setTag("close");
          } else {
            pop = new AddPopWindow(this);
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
              @Override
              public void onDismiss() {
                pop.dismiss();
                mDeviceAddLinearLayout.setTag("close");
                Glide.with(CGM2Activity.this).load(R.drawable.iconfont_cgm_add_close).into(mAddIvImageView);
              }
            });

            pop.setOutsideTouchable(true);
            mDeviceAddLinearLayout.setTag("open");
            int[] position = new int[2];
            mDeviceBottomLinearLayout.getLocationOnScreen(position);
            // Centres the popup over the bottom bar and lifts it 52 dp above the bar's top; for a
            // bar at x 0 that is 1080 px wide and a 400 px popup, x is 340.
            pop.showAtLocation(mDeviceBottomLinearLayout,
                    Gravity.NO_GRAVITY,
                    position[0] + mDeviceBottomLinearLayout.getMeasuredWidth() / 2 - pop.getWidth() / 2,
                    position[1] - DensityUtil.dip2px(this, 52));
            Glide.with(this).load(R.drawable.iconfont_cgm_add_open).into(mAddIvImageView);
          }
        }
        break;
      case R.id.cgm_device_real_report:
        startIntent = new Intent(this, RealReportActivity.class);
        startActivity(startIntent);
        break;
      default:
        break;
    }
  }

  private void initView() {
    // Must run after setContentView, since every field here is looked up in the current layout.
    mBackImageView = findViewById(R.id.img_back);
    mTitleTextView = findViewById(R.id.tv_title);
    mNewTextView = findViewById(R.id.cgm_device_new);
    mRightImageView = findViewById(R.id.img_right);
    mAddIvImageView = findViewById(R.id.cgm_device_add_iv);
    mControllerRelativeLayout = findViewById(R.id.cgm_device_controller);
    mConnectImageView = findViewById(R.id.cgm_device_connect_iv);
    mBatteryView = findViewById(R.id.cgm_device_dianliang_iv);
    mDeviceNameTextView = findViewById(R.id.cgm_device_name);
    mDeviceStatusTextView = findViewById(R.id.cgm_device_status);
    mDeviceValueTextView = findViewById(R.id.cgm_device_value);
    mConnectTextView = findViewById(R.id.cgm_device_connect_tv);
    mChartLineChartView = findViewById(R.id.chart);
    mDeviceConnectLinearLayout = findViewById(R.id.cgm_device_connect);
    mDeviceAddLinearLayout = findViewById(R.id.cgm_device_add);
    mDeviceRealReportLinearLayout = findViewById(R.id.cgm_device_real_report);
    mDeviceTargetTextView = findViewById(R.id.cgm_device_target);
    mDeviceBottomLinearLayout = findViewById(R.id.cgm_device_bottom_ll);
  }

  /**
   * Ends the wear without the service: reports startTime, which is the bind time in live mode, and
   * the current name to the server.
   */
  private void stop() {
    dialog.show();
    SamWearBean.ResultBean.OutTableBean bean = new SamWearBean.ResultBean.OutTableBean();
    bean.setStarttime(startTime);
    bean.setVersion(MarketUtils.getVersionName(this));
    bean.setEmittercode(mDeviceName);
    bean.setSensorcode(STClient.ACCOUNT);
    bean.setStatus("1");
    bean.setEndtime(TxtUtil.getCurString("yyyy-MM-dd HH:mm:ss"));

    STSubScriber subScriber = new STSubScriber<ResultEntity>(this) {
      @Override
      public void onComplete() {
        super.onComplete();
        dialog.closeDialog();
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        dialog.closeDialog();
      }

      @Override
      public void onNext(ResultEntity entity) {
        super.onNext(entity);
        // Only a RETVAL of "S" counts as success; otherwise a toast asks to retry and all local
        // state is kept.
        String retVal = (String) entity.getResult().getOutField().get("RETVAL");
        if ("S".equalsIgnoreCase(retVal)) {
          sp.edit().clear().commit();
          Toast.makeText(mContext, "设备已停止监测", Toast.LENGTH_SHORT).show();
          mDeviceAddress = "";
          bloods.clear();
          status = "";
          mDeviceStatusTextView.setText("停止监测");
          mConnectTextView.setText("连接设备");
          DbUtils.getInstance().deleteAll(SamGlucoseBean.ResultBean.OutTableBean.class);
          DbUtils.getInstance().deleteAll(SamReferGlucoseBean.ResultBean.OutTableBean.class);
          mDeviceConnectLinearLayout.setVisibility(View.VISIBLE);
          mConnectImageView.setImageResource(R.drawable.iconfont_cgm_connect);
          mDeviceAddLinearLayout.setVisibility(View.GONE);
          mDeviceRealReportLinearLayout.setVisibility(View.GONE);
          // The service may be absent when no binding exists, hence the check before
          // disconnecting.
          if (mTHservice != null) {
            mTHservice.disConnection();
          }
          unbindTHservice(true);
          if (isRestart) {
            Intent intent = new Intent(mContext, CGMSearch2Activity.class);
            startActivity(intent);
            isRestart = false;
          }
        } else {
          Toast.makeText(CGM2Activity.this, "停止失败，请重试", Toast.LENGTH_SHORT).show();
        }
      }
    };
    STClient.getInstance().saveSamWear(mContext, bean, subScriber);
  }

  private View reference_view;
  TextView timeTv;
  EditText valueEt = null;
  private void recordReferBlood() {
    // Builds the reference-glucose entry dialog, prefilled with the current time.
    ReferenceDialog md = new ReferenceDialog(this);
    reference_view = md.getView();
    timeTv = reference_view.findViewById(R.id.view_reference_time);
    valueEt = reference_view.findViewById(R.id.view_reference_value);
    valueEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // An empty field is allowed so the user can clear it and type again.
        if(s.length() == 0){
          return;
        }
        String editable = s.toString();
        try{
          double val = Double.parseDouble(s.toString());
          // Values over 33.3 are replaced with "33.3", which fires this watcher again and passes;
          // negative values only show a warning.
          if(val > 33.3 || val <0){
            if(val > 33.3){
              valueEt.setText("33.3");
            }
            Toast.makeText(CGM2Activity.this,"输入范围有误",Toast.LENGTH_LONG).show();
          }else{
            // Keeps at most one digit after the point; "5.67" has the point at 1 and two digits
            // after it, so the character at index 3 is removed, leaving "5.6".
            int pos = editable.indexOf(".");
            if(pos <= 0){
              return;
            }
            if (editable.length() - pos - 1 > 1)//小数点后最多一位
            {
              s.delete(pos + 2, pos + 3);
              return;
            }
          }
        }catch(NumberFormatException e){
          // Text that does not parse, such as a lone ".", is cleared.
          valueEt.setText("");
          return;
        }


      }
    });
    ImageView closeIv = reference_view.findViewById(R.id.view_reference_close);
    TextView saveTv = reference_view.findViewById(R.id.view_reference_save);
    TextView buluTv = reference_view.findViewById(R.id.view_reference_bulu);
    closeIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        md.dismiss();
      }
    });
    saveTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (StringUtils.isEmpty(valueEt.getText().toString())) {
          showToast("请输入参比血糖值", Toast.LENGTH_SHORT);
          return;
        }
        if (StringUtils.isEmpty(timeTv.getText().toString())) {
          showToast("请选择录入时间", Toast.LENGTH_SHORT);
          return;
        }
        double val = Double.parseDouble(valueEt.getText().toString());
        // Saving accepts only 1 to 33, a narrower range than typing allows; 33.2 can be typed but
        // is rejected here.
        if(val < 1 || val > 33){
          showToast("参比血糖值异常，请重新输入",Toast.LENGTH_SHORT);
          return;
        }

        final SamReferGlucoseBean.ResultBean.OutTableBean entity = new SamReferGlucoseBean.ResultBean.OutTableBean();
        entity.setValue(valueEt.getText().toString());
        // Runs of spaces are collapsed to one, turning the two-space label from event 33 into a
        // single-space time string.
        entity.setCollectedtime(timeTv.getText().toString().replaceAll(" +", " "));
        dialog.show("正在上传");
        STSubScriber subScriber = new STSubScriber<ResultEntity>(mContext) {
          @Override
          public void onComplete() {
            super.onComplete();
            dialog.closeDialog();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            dialog.closeDialog();
            Toast.makeText(CGM2Activity.this, "网络异常", Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onNext(ResultEntity entity1) {
            super.onNext(entity1);
            String retVal = (String) entity1.getResult().getOutField().get("RETVAL");
            if ("S".equalsIgnoreCase(retVal)) {
              try {
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("isRecord", true);
                edit.commit();
                referGlucose.add(entity);
                DbUtils.getInstance().insert(entity);
                ScatterData scatterData = mChartLineChartView.getScatterData();
                // The new marker is placed with the same x formula as getReferGlucose, without
                // reloading the other overlays.
                long xV = TxtUtil.StringToLong2(entity.getCollectedtime()) - TxtUtil.StringToLong2(startTime);
                xV = isTc ? xV - 20 * 60 * 1000 : xV - 10 * 60 * 1000;
                float value = (xV) / (3 * 1000 * 60f);
                Entry entry = new Entry(value, Float.parseFloat(entity.getValue()), entity);
                scatterData.addEntry(entry, 0);  //不需要再创建data
                CombinedData combinedData = (CombinedData) mChartLineChartView.getData();
                combinedData.notifyDataChanged();
                mChartLineChartView.notifyDataSetChanged();
                mChartLineChartView.postInvalidate();
                Toast.makeText(CGM2Activity.this, "参比血糖上传成功", Toast.LENGTH_SHORT).show();

              } catch (Exception e) {
                MobclickAgent.reportError(mContext, e);
              }
            }
          }
        };
        STClient.getInstance().saveSamReferGlucose(mContext, entity.getValue(), entity.getCollectedtime(), subScriber);
        // The dialog closes as soon as the request is sent; the result is reported by toast.
        md.dismiss();
      }
    });
    buluTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clears the time and hides this button, leaving the time picker as the way to set a time;
        // the picked time comes back through event type 33.
        timeTv.setText("");
        v.setVisibility(View.INVISIBLE);
      }
    });
    timeTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TimeSelectWidget menuWindow = new TimeSelectWidget(CGM2Activity.this);
        //显示窗口
        menuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        OtherUtils.windowChange(CGM2Activity.this);
        menuWindow.setAnimationStyle(R.style.dialog_animation);
        menuWindow.showAtLocation(reference_view, Gravity.BOTTOM, 0, 0);
      }
    });

    timeTv.setText(TxtUtil.getCurString("yyyy-MM-dd HH:mm:ss"));
    md.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        // Opens the soft keyboard on the value field once the dialog is showing.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(valueEt, InputMethodManager.SHOW_IMPLICIT);
      }
    });
    md.show();

  }
}
