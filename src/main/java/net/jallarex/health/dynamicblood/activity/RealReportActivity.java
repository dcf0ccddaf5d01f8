/*
 * Shows a report for glucose readings passed in the launching intent: the list is sorted, shown
 * through RealReportAdapter, and its first entry's value becomes the headline reading next to date
 * text that TxtUtil.getCurString formats with the "yyyy-MM" and "dd" patterns.
 */
package net.jallarex.health.dynamicblood.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dynamicblood.adapter.RealReportAdapter;
import net.jallarex.health.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.dynamicblood.entity.GlucoseEntity;

/**
 * 动态血糖生成的报告界面
 */
public class RealReportActivity extends TTBaseActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private TextView mReportDayTextView;
    private TextView mReportTimeTextView;
    private TextView mReportBloodTextView;
    private LinearLayout mReportLlLinearLayout;
    private ListView mReportLvListView;
    private List<GlucoseEntity> mData = new ArrayList<>();
    private RealReportAdapter adapter;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // The intent must carry a serializable list under "dynamic"; without it addAll receives
        // null and throws. Sorting uses GlucoseEntity's own ordering, which decides which reading
        // comes first.
        ArrayList<GlucoseEntity> bloods = (ArrayList<GlucoseEntity>) getIntent().getSerializableExtra("dynamic");
        mData.addAll(bloods);
        Collections.sort(mData);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_report);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mReportDayTextView = (TextView) findViewById(R.id.real_report_day);
        mReportTimeTextView = (TextView) findViewById(R.id.real_report_time);
        mReportBloodTextView = (TextView) findViewById(R.id.real_report_blood);
        mReportLlLinearLayout = (LinearLayout) findViewById(R.id.real_report_ll);
        mReportLvListView = (ListView) findViewById(R.id.real_report_lv);

        mBackImageView.setOnClickListener(this);
        // The adapter gets mData itself, already filled and sorted because onBeforeOnCreate ran
        // first.
        adapter=new RealReportAdapter(mData, this);
        mReportLvListView.setAdapter(adapter);
        //绑定数据
        String time = TxtUtil.getCurString("yyyy-MM");
        String day = TxtUtil.getCurString("dd");
        mReportTimeTextView.setText(time);
        mReportDayTextView.setText(day);

        // The headline shows the first reading after sorting, or "--" for an empty list.
        if (null != mData && mData.size() > 0) {
            mReportBloodTextView.setText(mData.get(0).getValue() + "");
        } else {
            mReportBloodTextView.setText("--");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back image has this activity as its click listener, so only that id is handled.
        switch (id) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
