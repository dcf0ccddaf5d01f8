/*
 * Shows a five-page tabbed pager of record fragments next to a monthly log list, with a segmented
 * control that switches which of the two is visible. The selected month is kept in myear and
 * mMonth, which start at today's month. Picking a new month updates both fields, posts a
 * MessageEvent so other screens know about the change, and calls getMonthLog to refetch the list.
 * Tapping a list row opens the day detail screen for that row's date. The right toolbar icon opens
 * a chart screen for the selected month.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.adapter.MonthLogAdapter;
import net.jallarex.health.record.adapter.RecordLogFragmentAdapter;
import net.jallarex.health.record.entity.MonthNote;
import net.jallarex.health.record.fragment.CalendarFragment1;
import net.jallarex.health.record.fragment.FoodFragment;
import net.jallarex.health.record.fragment.InsulinFragment;
import net.jallarex.health.record.fragment.MedicFragment;
import net.jallarex.health.record.fragment.SportFragment;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.widght.AndroidSegmentedControlView;
import net.jallarex.health.widght.HeadViewPager.ScrollableLayout;
import net.jallarex.health.widght.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 记录  日志  主界面
 */
public class RecordLogActivity extends STActivity {
    ViewPager vpLog;
    SlidingTabLayout tlLog;
    /**
     * Tab titles are paired with mFragemnt by index, so both lists must be added in the same
     * order.
     */
    List<String> titleData = new ArrayList<>();
    List<Fragment> mFragemnt = new ArrayList<>();
    RecordLogFragmentAdapter recordLogAdapter;
    AndroidSegmentedControlView segmented;
    ImageView toolbarBack;
    ImageView ivShare;
    ImageView ivTab;
    //选择日期部分
    ScrollableLayout scrollableLayout;
    RelativeLayout rlYear;
    RelativeLayout rlMonth;
    TextView tvYear;
    TextView tvMonth;
    RecyclerView logDetail;//日志列表显示
    LinearLayout llTop;
    //选择月份参数
    int myear =0;
    int mMonth =0;
    /**
     * Read by the row click listener to find the tapped row's date, and replaced by the server's
     * list after each successful fetch.
     */
    List<MonthNote.ResultEntity.OutTableEntity> monthLog;//日志列表数据
    MonthLogAdapter monthLogAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_log);
        titleData.add("血糖");
        titleData.add("饮食");
        titleData.add("口服药");
        titleData.add("胰岛素");
        titleData.add("运动");
        vpLog = (ViewPager) findViewById(R.id.vp_log);
        tlLog = (SlidingTabLayout) findViewById(R.id.tl_log);
        segmented = (AndroidSegmentedControlView) findViewById(R.id.segmented);
        toolbarBack = (ImageView) findViewById(R.id.toolbar_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivTab = (ImageView) findViewById(R.id.iv_tab);
        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        //选择日期
        rlYear = (RelativeLayout) findViewById(R.id.rl_year);
        rlMonth = (RelativeLayout) findViewById(R.id.rl_month);
        tvYear = (TextView) findViewById(R.id.tv_year);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        logDetail = (RecyclerView) findViewById(R.id.table_detail_rv);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        ivTab.setImageResource(R.drawable.iconfont_record_log_right);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The "SELECT" extra chooses the starting tab; without it the first page (blood sugar) is
        // shown.
        int position = getIntent().getIntExtra("SELECT", 0);
        //初始化选择的日期
        Calendar value = Calendar.getInstance();
        myear = value.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January (0) becomes 1 here.
        mMonth = value.get(Calendar.MONTH) + 1;
        tvYear.setText(myear + "年");
        tvMonth.setText(mMonth + "月");
        //列表初始化
        monthLog = new ArrayList<>();
        // The adapter starts with the empty list; getMonthLog later refills the adapter's own data
        // list in place.
        monthLogAdapter = new MonthLogAdapter(this, R.layout.item_table_two, monthLog);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        logDetail.setLayoutManager(linearLayoutManager);
        logDetail.setAdapter(monthLogAdapter);
        // This runs after myear and mMonth are set because the request sends those two fields.
        getMonthLog();
        mFragemnt.add(new CalendarFragment1());
        mFragemnt.add(new FoodFragment());
        mFragemnt.add(new MedicFragment());
        mFragemnt.add(new InsulinFragment());
        mFragemnt.add(new SportFragment());
        // A limit of 4 with five pages keeps every fragment alive, so switching tabs never
        // recreates one.
        vpLog.setOffscreenPageLimit(4);
        recordLogAdapter = new RecordLogFragmentAdapter(getSupportFragmentManager(), mFragemnt, titleData);
        vpLog.setAdapter(recordLogAdapter);
        tlLog.setSelectedIndicatorColors(getResources().getColor(R.color.blue));
        tlLog.setBackgroundColor(getResources().getColor(R.color.white));
        tlLog.setCustomTabView(R.layout.tab_view, R.id.tabText);
        tlLog.setViewPager(vpLog);
        // The page is set after setViewPager so the tab strip highlights the starting tab as well.
        vpLog.setCurrentItem(position);

        monthLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RecordLogActivity.this, RecordLogDetailActivtiy.class);
                // The adapter's data is refilled from monthLog in the same order, so one position
                // indexes both lists.
                intent.putExtra("DATE", monthLog.get(position).getDate());
                startActivity(intent);
            }
        });
        segmented.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
            @Override
            public void newSelection(String previous, String selection) {
                // "日志" shows the tab area and hides the list, and "监测" does the reverse; any other
                // label leaves visibility unchanged.
                if (selection.equals("日志")) {
                    llTop.setVisibility(View.VISIBLE);
                    logDetail.setVisibility(View.GONE);
                } else if (selection.equals("监测")) {
                    llTop.setVisibility(View.GONE);
                    logDetail.setVisibility(View.VISIBLE);
                }
            }
        });
        // The year and month rows both open the same picker, seeded with the current selection.
        rlYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(myear, mMonth);
            }
        });
        rlMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(myear, mMonth);
            }
        });

        ivTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activity = new Intent(RecordLogActivity.this, ActivityBloodlineActivity.class);
                // Year and month are passed as strings, not ints.
                activity.putExtra("year",""+myear);
                activity.putExtra("month",""+mMonth);
                startActivity(activity);
            }
        });
    }

    public void selectDate(int year, int month) {
        // 1: year and month only
        DatePicker picker = new DatePicker(this, 1);
        // The range runs from January 1900 to the current month, so future months cannot be
        // picked.
        picker.setRangeStart(1900, 1);
        Calendar now = Calendar.getInstance();
        picker.setRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        picker.setSelectedItem(year, month);//初始化选择的日期
        picker.show();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String yearS, String monthS) {
                tvYear.setText(yearS + "年");
                tvMonth.setText(monthS + "月");
                // The picker returns strings; parsing drops any zero padding, so "03" becomes 3.
                myear = Integer.parseInt(yearS);
                mMonth = Integer.parseInt(monthS);
                // Event code 17 carries the month as "year#month" with the month unpadded, for
                // example ending in "#3" for March.
                MessageEvent msg = new MessageEvent(17, myear + "#" + mMonth);
                EventBus.getDefault().post(msg);//通知其他界面更改数据
                // The refetch comes after the fields are updated because getMonthLog reads them.
                getMonthLog();
            }
        });
    }

    /**
     * 获取月度日志
     */
    public void getMonthLog() {
        // When offline, no request is made and the list keeps its previous rows without any
        // message.
        if (NetworkUtils.isConnected(RecordLogActivity.this)) {
            STSubScriber<MonthNote> subScriber = new STSubScriber<MonthNote>() {

                @Override
                public void onError(Throwable e) {
                    // Failures are only reported to analytics; the list is left as it was.
                    MobclickAgent.reportError(mContext, e);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(MonthNote monthNote) {
                    try {
                        Logger.e(new Gson().toJson(monthNote));
                        // The list is replaced only when tag is "1" and RETVAL is "S" (in either
                        // case); any other tag shows the server's message as a toast instead.
                        if (monthNote != null && monthNote.getTag().equals("1")) {
                            if (monthNote.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {//获取数据成功
                                monthLog.clear();
                                monthLog = monthNote.getResult().getOutTable();
                                // The adapter's own list is cleared and refilled rather than
                                // swapped, and then redrawn in full.
                                monthLogAdapter.getData().clear();
                                monthLogAdapter.getData().addAll(monthLog);
                                monthLogAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(monthNote.getMessage(), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response is printed and swallowed, so
                        // the screen keeps its old rows.
                        e.printStackTrace();
                    }
                }
            };
            // Year and month go to the server as plain decimal strings.
            STClient.getInstance().getBloodAbnormalList(mContext, "" + myear, "" + mMonth, subScriber);
        }
    }
}
