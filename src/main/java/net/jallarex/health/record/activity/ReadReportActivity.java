/*
 * Lists the interpretation reports passed in the "list" extra in a RecyclerView, with a 1dp gray
 * divider between rows. Tapping a row hides that row's red point and opens WebViewActivity with
 * the report's URL and name. The back image is the only view that uses this activity's onClick.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.http.model.ReportListBean;
import net.jallarex.health.record.adapter.ReadReportAdapter;

public class ReadReportActivity extends STActivity {

    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private Toolbar mToolbarToolbar;
    private TextView mToolbarLeftTvTextView;
    private RecyclerView mReportTvRecyclerView;

    /**
     * The same list the adapter shows, so index i in the click handler points to the entry in the
     * tapped row.
     */
    private ArrayList<ReportListBean.ResultBean.OutTableBean> reportAdapters;
    private ReadReportAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_report);
        mToolbarLeftTvTextView = (TextView) findViewById(R.id.toolbar_left_tv);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mReportTvRecyclerView = (RecyclerView) findViewById(R.id.read_report_tv);

        mBackImageView.setOnClickListener(this);
        // MyServerDetailActivity starts this screen only with a non-null, non-empty list under
        // "list". The cast is unchecked.
        reportAdapters = (ArrayList<ReportListBean.ResultBean.OutTableBean>) getIntent().getSerializableExtra("list");
        adapter = new ReadReportAdapter(reportAdapters);
        mReportTvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReportTvRecyclerView.setAdapter(adapter);

        // The divider is gray (#e6e6e6), and 1dp is converted to pixels for this device by
        // DensityUtil.
        mReportTvRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#e6e6e6"))
                .size(DensityUtil.dip2px(this, 1)).build());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the tapped row's view is changed. The report entity is not updated here, so
                // nothing records that the report was read.
                view.findViewById(R.id.red_point).setVisibility(View.GONE);
                ReportListBean.ResultBean.OutTableBean entity = reportAdapters.get(i);
                // startIntent is inherited from STActivity. The report's url and name become the
                // URL and NAME extras, the same keys NewsListActivity uses for WebViewActivity.
                startIntent = new Intent(mContext, WebViewActivity.class);
                startIntent.putExtra("URL", entity.getUrl());
                startIntent.putExtra("NAME", entity.getName());
                startActivity(startIntent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressedSupport();
                break;

        }
    }
}
