/*
 * Lists the current user's monitoring entries for one month and opens the day detail screen on
 * tap. The month starts as the current yyyy-MM, and an event of type 98 carrying a new month
 * triggers a fresh load. Each load runs on a background thread and returns its month together with
 * the list, so the main-thread handler can drop replies for months no longer selected.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jallarex.health.adapter.MonitorDiaryAdapter;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.BloodMonth;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.view.DateSelectWindowMonth;

public class MonitoringDiaryActivity extends TTBaseActivity {

    private TextView mTvMonitorDiary;

    private ImageView mIvBack;

    private ListView mLvMonitorDiary;

    private CommonServiceImpl commonServiceImpl;

    private List<BloodMonth> mList = new ArrayList<>();

    private String mAccount;

    /**
     * Month most recently requested; the handler keeps only replies for this month.
     */
    private String month;

    /**
     * Month of the list on screen; it stays behind month until that month's reply arrives.
     */
    private String mShownMonth;

    private DateSelectWindowMonth dateSelectWindowMonth;
    /**
     * A separate, unattached copy of the layout, used only as the anchor passed to the month
     * popup.
     */
    private View root_view;

    public WaitLayer waitDialog;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // result[0] is the requested month and result[1] is the list loaded for it.
            Object[] result = (Object[]) msg.obj;
            // A stale reply is dropped: after switching from month A to month B, A's reply returns
            // here and the dialog stays open until B's reply arrives.
            if (!result[0].equals(month)) {
                return;
            }
            mList = (List<BloodMonth>) result[1];
            mShownMonth = month;
            mLvMonitorDiary.setAdapter(new MonitorDiaryAdapter(MonitoringDiaryActivity.this, mList, month));
            waitDialog.closeDialog();
        }
    };


    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }


    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_diary);
        root_view = LayoutInflater.from(this).inflate(R.layout.activity_monitor_diary, null, false);
        dateSelectWindowMonth = new DateSelectWindowMonth(MonitoringDiaryActivity.this);
        initTitle();
        initResourceId();
        initListener();
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvMonitorDiary.setOnClickListener(this);
    }

    private void initResourceId() {
        mTvMonitorDiary = (TextView) findViewById(R.id.tv_monitor_diary);
        mLvMonitorDiary = (ListView) findViewById(R.id.lv_monitor_diary);
        commonServiceImpl = new CommonServiceImpl(this);
        waitDialog = new WaitLayer(this, false, false);
        mAccount = MyApplication.getCurrentUser().getAccount();
        // Formats the current date as year and month, e.g. yyyy-MM, which is also the form sent to
        // the service.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        month = df.format(new Date());
        mTvMonitorDiary.setText(month);
        sendRequest(month);
        mLvMonitorDiary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MonitoringDiaryActivity.this, MonitoringDesActivity.class);
                // For example, shown month "yyyy-MM" and day "07" give "yyyy-MM-07"; mShownMonth
                // keeps the date tied to the rows on screen even while a newer month is loading.
                intent.putExtra("data", mShownMonth + "-" + mList.get(i).getDay());
                startActivity(intent);
            }
        });
    }

    private void sendRequest(final String month) {
        // Called from the main thread, so the dialog is shown before the worker thread starts.
        waitDialog.show();
        new Thread() {
            @Override
            public void run() {
                // The loaded list is handed to handler, which replaces mList on the main thread
                // only if this month is still the selected one.
                List<BloodMonth> list = commonServiceImpl.getBloodMonthInfo(mAccount, month);
                handler.sendMessage(handler.obtainMessage(0, new Object[]{month, list}));
            }
        }.start();

    }

    private void initTitle() {
        mIvBack = (ImageView) findViewById(R.id.img_back);
    }

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        super.onEventMainThread(resultEvent);
        // Type 98 carries the chosen month as a String; other event types are left to the base
        // class.
        if (resultEvent.getType() == 98) {
            month = (String) resultEvent.getResult();
            mTvMonitorDiary.setText(month);
            sendRequest(month);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_monitor_diary:
                dateSelectWindowMonth.showPopupWindow(root_view);
                break;
        }
    }
}
