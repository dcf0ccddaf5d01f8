/*
 * Shows a paged list of OutTableBean entries fetched through STClient.getMyActivity, with
 * pull-to-refresh and load-more. onCreate wires the views and adapter and requests page 1.
 * onRefresh empties the shared allData list and resets page to 1, and onLoadMore advances page.
 * Both then call getMyServer, whose subscriber appends results to allData and stores the server
 * time. The page counter is shared state: failures and offline attempts roll it back so the next
 * load-more retries the same page. Tapping a row opens MyServerDetailActivity with that entry.
 */
package net.jallarex.health.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.MyOrderBean;
import net.jallarex.health.record.activity.MyServerDetailActivity;
import net.jallarex.health.record.adapter.MyServerAdapter;
import net.jallarex.health.utils.NetworkUtils;

/**
 * 我的服务
 */
public class MyServerActivity extends STActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * One-based page number sent with each request; load-more raises it before the call and
     * failures lower it again, but never below 1.
     */
    int page = 1;
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private Toolbar mToolbarToolbar;
    private RecyclerView mServerRvRecyclerView;
    private CanRefreshLayout refreshLayout;
    RelativeLayout noData;
    /**
     * The adapter displays this exact list instance, so it is changed in place with clear and
     * addAll rather than replaced.
     */
    private List<MyOrderBean.ResultBean.OutTableBean> allData;
    private MyServerAdapter myServerAdapter;
    /**
     * CURRENTTIME from the last successful response; null until one arrives, and forwarded to the
     * detail screen on click.
     */
    private String systemTime;
    FrameLayout flLoad;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_server);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mServerRvRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        flLoad = (FrameLayout) findViewById(R.id.fl_load);
        refreshLayout = (CanRefreshLayout) findViewById(R.id.refersh_layout);
        mBackImageView.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Inflated without a parent, so it gets match_parent layout params explicitly before
        // serving as the adapter's empty view.
        noData = (RelativeLayout) View.inflate(this, R.layout.no_data, null);
        noData.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mServerRvRecyclerView.setLayoutManager(manager);
        mServerRvRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.new_divider)).size(DensityUtil.dip2px(this, 10)).build());
        allData = new ArrayList<>();
        myServerAdapter = new MyServerAdapter(allData);
        mServerRvRecyclerView.setAdapter(myServerAdapter);
        // First load for page 1; the click listener below is set before any user tap can reach it.
        getMyServer();
        myServerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes allData directly, the same list the adapter renders.
                MyOrderBean.ResultBean.OutTableBean myServerBean = allData.get(position);
                startIntent = new Intent(mContext, MyServerDetailActivity.class);
                startIntent.putExtra("entity", myServerBean);
                startIntent.putExtra("systemTime", systemTime);
                // Appending "" turns the unread count into a String extra.
                startIntent.putExtra("unreadnum", myServerBean.getUnreadnum() + "");
                startIntent.putExtra("actID", myServerBean.getActivity().getId());
                startActivity(startIntent);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // For example, page 2 becomes 3 before the request; if it fails, onError restores 2.
        page++;
        getMyServer();

    }

    @Override
    public void onRefresh() {
        // Clearing before the request empties the screen at once; notifyDataSetChanged keeps the
        // RecyclerView in step with the emptied list.
        if (allData != null) {
            allData.clear();
            myServerAdapter.notifyDataSetChanged();
        }
        page = 1;
        getMyServer();
    }

    private void getMyServer() {
        if (NetworkUtils.isConnected(this)) {
            STSubScriber<MyOrderBean> subScriber = new STSubScriber<MyOrderBean>() {
                @Override
                public void onComplete() {
                    // The same subscriber serves both gestures, so both refresh and load-more
                    // indicators are ended here.
                    flLoad.setVisibility(View.GONE);
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete();
                }

                @Override
                public void onError(Throwable e) {
                    showToast("网络不稳定,请稍候再试", Toast.LENGTH_SHORT);
                    // Undoes the increment from onLoadMore so the failed page is requested again
                    // next time.
                    if (page > 1) {
                        page--;
                    }
                    flLoad.setVisibility(View.GONE);
                    MobclickAgent.reportError(mContext, e);
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete();
                    e.printStackTrace();
                }

                @Override
                public void onNext(MyOrderBean myOrderBean) {
                    Gson gson = new Gson();
                    Logger.json(gson.toJson(myOrderBean));
                    // Success needs tag "1" and RETVAL "S"; any other non-null response shows its
                    // message, and a null response is ignored.
                    if (myOrderBean != null && myOrderBean.getTag().equalsIgnoreCase("1")) {
                        if (myOrderBean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                            Logger.e(gson.toJson(myOrderBean));
                            systemTime = myOrderBean.getResult().getOutField().getCURRENTTIME();
                            // Only the first inner list of the first outer list is appended; any
                            // further lists in the response are not used.
                            allData.addAll(myOrderBean.getResult().getOutTable().get(0).get(0));
                            myServerAdapter.notifyDataSetChanged();
                            // The empty view is set only after a successful response, so the
                            // placeholder does not appear before data is known.
                            myServerAdapter.setEmptyView(noData);
                        } else {
                            showToast(myOrderBean.getMessage(), Toast.LENGTH_LONG);
                        }
                    } else if (myOrderBean != null) {
                        showToast(myOrderBean.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            };
            STClient.getInstance().getMyActivity(mContext, "1", page, subScriber);
        } else {
            // Offline, no request is made and no subscriber callback will run, so the page
            // rollback and spinner shutdown happen here.
            if (page > 1) {
                page--;
            }
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
            flLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon was registered with this listener in onCreate.
        if (v.getId() == R.id.img_back) {
            onBackPressedSupport();
        }
    }
}
