/*
 * Shows stored glucose readings in a pull-to-refresh list, with the time and value of the first
 * reading after sorting shown in a header. init loads every OutTableBean row from DbUtils into
 * mData and sorts it. initView then binds the views, hands mData to the adapter and fills the
 * header. onRefresh reloads from the database and rebuilds the list and header when the row count
 * has changed.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.intelligentdevice.dynamicblood.adapter.RealReportAdapter;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.widght.ClassicRefreshView;

public class RealReportActivity extends STActivity implements CanRefreshLayout.OnRefreshListener {

    private ListView mReportLvListView;
    private TextView mTitleTextView;
    private CanRefreshLayout mRefershLayoutCanRefreshLayout;
    private ClassicRefreshView mCanRefreshHeaderClassicRefreshView;
    private List<SamGlucoseBean.ResultBean.OutTableBean> mData = new ArrayList<>();    //数据
    private ImageView mBackImageView;
    private TextView mReportTimeTextView;
    private TextView mReportBloodTextView;
    private LinearLayout mReportLlLinearLayout;
    private RealReportAdapter adapter;
    private TextView mToolbarLeftTvTextView;
    private Toolbar mToolbarToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView(savedInstanceState);
    }

    protected void init() {
        ArrayList<SamGlucoseBean.ResultBean.OutTableBean> all = DbUtils
               .getInstance().getQueryAll(SamGlucoseBean.ResultBean.OutTableBean.class);
        // mData is filled before initView runs, which needs it for the adapter and the header.
        mData.addAll(all);
        // Sorting uses OutTableBean's own ordering, so that ordering decides which reading lands
        // at index 0 and is shown in the header.
        Collections.sort(mData);
    }

    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_report);
        //设置内容
        mCanRefreshHeaderClassicRefreshView = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        mReportLvListView = (ListView) findViewById(R.id.can_content_view);
        mRefershLayoutCanRefreshLayout = (CanRefreshLayout) findViewById(R.id.refersh_layout);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mReportTimeTextView = (TextView) findViewById(R.id.real_report_time);
        mReportBloodTextView = (TextView) findViewById(R.id.real_report_blood);
        mReportLlLinearLayout = (LinearLayout) findViewById(R.id.real_report_ll);

        //相应的监听设置
        mBackImageView.setOnClickListener(this);
        adapter = new RealReportAdapter(mData, this);
        mReportLvListView.setAdapter(adapter);
        mRefershLayoutCanRefreshLayout.setOnRefreshListener(this);
        // With no readings, the header shows today's date and "--" in place of reading 0.
        if (mData.size() <= 0) {
            String currentTime = TxtUtil.getCurString("yyyy-MM-dd");
            mReportTimeTextView.setText(currentTime);
            mReportBloodTextView.setText("--");

        } else {
            mReportTimeTextView.setText(mData.get(0).getCollectedtime());
            mReportBloodTextView.setText(mData.get(0).getValue() + "");

        }
    }

    @Override
    public void onClick(View view) {
        // Only the back image has a case; other ids fall to default and do nothing.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        final List<SamGlucoseBean.ResultBean.OutTableBean> data = DbUtils.getInstance().getQueryAll(SamGlucoseBean.ResultBean.OutTableBean.class);
        // Only the row count is compared, so a changed reading with the same total is reported as
        // no new data. On a change, mData is cleared and refilled in place, re-sorted, and the
        // adapter notified.
        if (mData.size() != data.size()) {
            mData.clear();
            mData.addAll(data);
            Collections.sort(mData);
            adapter.notifyDataSetChanged();
            if (mData.isEmpty()) {
                mReportTimeTextView.setText(TxtUtil.getCurString("yyyy-MM-dd"));
                mReportBloodTextView.setText("--");
            } else {
                mReportTimeTextView.setText(mData.get(0).getCollectedtime());
                mReportBloodTextView.setText(mData.get(0).getValue() + "");
            }
            showToast("刷新完成", Toast.LENGTH_SHORT);
        } else {
            showToast("暂无新数据", Toast.LENGTH_SHORT);
        }
        // Both the load-more and refresh indicators are ended on every path, so the spinner stops
        // whether or not the data changed.
        mRefershLayoutCanRefreshLayout.loadMoreComplete();
        mRefershLayoutCanRefreshLayout.refreshComplete();
    }
}
