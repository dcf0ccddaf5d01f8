/*
 * Shows a paged step-count ranking in a RecyclerView with pull-to-refresh and load-more. onCreate
 * finds the views, registers this activity as click, refresh and load-more listener, binds a
 * StepRankingAdapter to allList and fetches the first page. Refresh clears allList and resets page
 * to 1, and load-more increments page; both then call getViderData. getViderData requests the
 * current page and appends successful rows to allList. Every finished fetch, offline, failed or
 * answered, closes both the refresh and the load-more indicators.
 */
package net.jallarex.health.peodmeter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.StepBean;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.StatusBarUtil;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;

/**
 * 计步排行榜
 */

public class StepRankingActivity extends STActivity implements CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {

    private RecyclerView mRankingRvRecyclerView;
    private StepRankingAdapter adapter;
    private CanRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same instance, so rows added or cleared here appear in the list
     * once the adapter is notified; it accumulates rows from every loaded page.
     */
    private List<StepBean.ResultBean.OutTableBean> allList;
    FrameLayout flLoad;
    private EmptyLayoutView emptyView;
    private TextView mTitle; // 标题
    private ImageView mBack; // 返回

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_ranking);
        StatusBarUtil.StatusBarLightMode(this, true);
        // Must run before the lines below, which dereference mTitle, mBack, refreshLayout and the
        // RecyclerView.
        findViews();
        mTitle.setText("计步榜");
        mBack.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(StepRankingActivity.this);
        refreshLayout.setOnRefreshListener(StepRankingActivity.this);
        // Created before the adapter because the adapter receives this exact list.
        allList = new ArrayList<>();
        adapter = new StepRankingAdapter(allList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StepRankingActivity.this, LinearLayoutManager.VERTICAL, false);
        mRankingRvRecyclerView.setLayoutManager(linearLayoutManager);
        mRankingRvRecyclerView.setAdapter(adapter);
        // First load uses page 1.
        getViderData();
    }

    private void findViews() {
        mRankingRvRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        refreshLayout = (CanRefreshLayout) findViewById(R.id.refersh_layout);
        flLoad = (FrameLayout) findViewById(R.id.fl_load);
        emptyView = (EmptyLayoutView) findViewById(R.id.empty_layout);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mBack = (ImageView) findViewById(R.id.toolbar_back);
    }


    /**
     * Page number sent with each request. It starts at 1, onLoadMore increments it before
     * fetching (moved back on error or when offline), and onRefresh resets it to 1.
     */
    int page = 1;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // 返回
                onBackPressedSupport();
                break;
        }
    }

    /**
     * Shows the flLoad overlay, then either returns early when offline or sends the request; every
     * exit hides the overlay again.
     */
    private void getViderData() {
        flLoad.setVisibility(View.VISIBLE);
        // When offline nothing is sent, and page is rolled back so the next load-more asks for the
        // same page again; page 1 is never lowered.
        if (!NetworkUtils.isConnected(StepRankingActivity.this)) {
            flLoad.setVisibility(View.GONE);
            if (page > 1) {
                page--;
            }
            // Both indicators are closed because either gesture may have started this fetch.
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
            return;
        }

        STSubScriber subScriber = new STSubScriber<StepBean>() {
            @Override
            public void onNext(StepBean stepBean) {
                flLoad.setVisibility(View.GONE);
                Logger.e(new Gson().toJson(stepBean));
                // Indicators are closed before the checks below, so the early returns still stop
                // the spinners.
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                if (stepBean == null) {
                    return;
                }
                // Rows are used only when tag is "1" and RETVAL equals "S" ignoring case; any
                // other reply leaves the list as it was.
                if (!stepBean.getTag().equalsIgnoreCase("1")) {
                    return;
                }
                if (stepBean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {

                    // Appends rather than replaces; onRefresh empties the list beforehand.
                    allList.addAll(stepBean.getResult().getOutTable());
                    adapter.notifyDataSetChanged();

                    if (allList == null || allList.isEmpty()) {
                        emptyView.showEmpty();
                    } else {
                        emptyView.hide();
                        // Counts all rows held, not just this page: with 4 rows load-more is
                        // turned off, with 6 or more it stays on.
                        if (allList.size() < 6) {
                            refreshLayout.setLoadMoreEnabled(false);
                        } else {
                            refreshLayout.setLoadMoreEnabled(true);
                        }

                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                flLoad.setVisibility(View.GONE);
                MobclickAgent.reportError(StepRankingActivity.this.mContext,e);
                // Rolls back the increment made by onLoadMore, e.g. a failed page 3 leaves page at
                // 2.
                if (page > 1) {
                    page--;
                }
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                e.printStackTrace();
            }
        };

        STClient.getInstance().getBloodMotionList(mContext, page, subScriber);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the fetch so the request asks for the next page.
        page++;
        getViderData();
    }

    @Override
    public void onRefresh() {
        // Cleared and notified first so stale rows vanish before the new page 1 arrives.
        if (allList != null) {
            allList.clear();
            adapter.notifyDataSetChanged();
        }
        page = 1;
        getViderData();
    }
}
