/*
 * Lists blood records for a selected year and month in a RecyclerView. initView sets up
 * MonthLogAdapter over monthLog and sets the date to the current year and month. initData then
 * calls getMonthLog and registers an item click that opens RecordLogDetailActivtiy with the row's
 * date. Tapping monitorTime opens a year-month picker; a new pick updates myear, mMonth and the
 * label, and then reloads through getMonthLog.
 */
package net.jallarex.health.ui.recordlog;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.record.activity.RecordLogDetailActivtiy;
import net.jallarex.health.record.adapter.MonthLogAdapter;
import net.jallarex.health.record.entity.MonthNote;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.ToastUtil;

public class MonitorRecordFragment extends BaseFragment {

    @BindView(R.id.monitor_time)
    TextView monitorTime;

    /**
     * myear and mMonth are the request parameters shared by the picker and getMonthLog. mMonth is
     * 1-based: March gives Calendar.MONTH 2, so mMonth is 3 and the label ends in "-3", with no
     * zero padding.
     */
    private int myear;
    private int mMonth;
    /**
     * Replaced by each successful response. The item click reads a row from it by position, so it
     * has to match the adapter's rows.
     */
    List<MonthNote.ResultEntity.OutTableEntity> monthLog = new ArrayList<>();

    @BindView(R.id.table_detail_rv)
    RecyclerView tableDetailRv;
    private MonthLogAdapter monthLogAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_record;
    }

    @Override
    protected void initView() {
        monthLogAdapter = new MonthLogAdapter(mContext, R.layout.item_table_two, monthLog);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tableDetailRv.setLayoutManager(linearLayoutManager);
        tableDetailRv.setAdapter(monthLogAdapter);
        Calendar calendar = Calendar.getInstance();
        myear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        monitorTime.setText(myear + "-" + mMonth);
    }

    @Override
    protected void initData() {

        getMonthLog();
        monthLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, RecordLogDetailActivtiy.class);
                intent.putExtra("DATE", monthLog.get(position).getDate());
                startActivity(intent);
            }
        });

    }

    public void getMonthLog() {
        // When there is no connection, no request is made and the list keeps its current rows.
        if (NetworkUtils.isConnected(mContext)) {
            STSubScriber<MonthNote> subscriber = new STSubScriber<MonthNote>() {
                @Override
                public void onNext(MonthNote monthNote) {
                    try {
                        Logger.e(new Gson().toJson(monthNote));
                        // Rows are replaced only if tag is "1" and RETVAL equals "S" regardless of
                        // case; a different RETVAL leaves the list as it was, while a different
                        // tag shows the server message in a toast.
                        if (monthNote != null && monthNote.getTag().equals("1")) {
                            if (monthNote.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                                monthLog.clear();
                                monthLog = monthNote.getResult().getOutTable();
                                // The adapter's own data list is cleared and refilled rather than
                                // swapped, and notifyDataSetChanged then redraws all rows.
                                monthLogAdapter.getData().clear();
                                monthLogAdapter.getData().addAll(monthLog);
                                monthLogAdapter.notifyDataSetChanged();

                            }
                        } else {
                            ToastUtil.remind(monthNote.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Request errors are sent to the analytics error report only; nothing is shown
                    // to the user.
                    MobclickAgent.reportError(mContext, e);
                }

                @Override
                public void onComplete() {
                }
            };
            String yearStr = myear + "";
            // Year and month are sent as unpadded strings, e.g. "3" for March.
            STClient.getInstance().getBloodAbnormalList(mContext, yearStr, mMonth + "", subscriber);
        }
    }

    @OnClick(R.id.monitor_time)
    public void onClick(View view) {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                myear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH) + 1;
                monitorTime.setText(myear + "-" + mMonth);
                getMonthLog();
            }
        });
        // The start is null and the end is the current time, so later months cannot be picked.
        timePickerBuilder.setRangDate(null, Calendar.getInstance());
        // The flags turn on only the year and month columns of the picker, which matches the
        // year-month request.
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false}).build().show(monitorTime);
    }
}
