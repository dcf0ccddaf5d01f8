/*
 * Shows a paged list of external news items for the typeId from the intent, requesting 20 items
 * per page. Pull-to-refresh and load-more from CanRefreshLayout both call getNewsData, and the
 * page field tracks the page most recently asked for. Replies append to mData, which the
 * NewsAdapter shows. Replies for a page that is no longer current are ignored. With no network, no
 * request is sent and an error view offers a shortcut to Wi-Fi settings. Tapping an item opens
 * WebViewActivity with that item's URL and title.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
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
import net.jallarex.health.record.adapter.NewsAdapter;
import net.jallarex.health.record.entity.ExternalNewsBean;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;

public class NewsListActivity extends STActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * A loading overlay. getNewsData shows it at the start of each request, and every outcome
     * hides it.
     */
    private FrameLayout loadview;
    private CanRefreshLayout refershlayout;
    private ListView cancontentview;
    TextView toolTitle;
    ImageView toolBack;
    EmptyLayoutView emptyLayoutView;
    /**
     * 1-based page number. It is reset to 1 on refresh, advanced before each load-more and taken
     * back when that load-more fails.
     */
    int page = 1;
    String typeID;
    String mTitle;
    /**
     * The backing list shared with newsAdapter. Every change to it is followed by
     * notifyDataSetChanged.
     */
    List<ExternalNewsBean.ResultBean.OutTableBean> mData;
    NewsAdapter newsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newslist);
        loadview = (FrameLayout) findViewById(R.id.load_view);
        refershlayout = (CanRefreshLayout) findViewById(R.id.refersh_layout);
        cancontentview = (ListView) findViewById(R.id.can_content_view);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        emptyLayoutView = (EmptyLayoutView) findViewById(R.id.empty_layout);
        setView();
    }

    private void setView() {
        // The title starts empty and is replaced below only when the intent carries a non-empty
        // title.
        toolTitle.setText("");
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refershlayout.setOnRefreshListener(this);
        refershlayout.setOnLoadMoreListener(this);
        typeID = getIntent().getStringExtra("typeId");
        mTitle = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(mTitle)) {
            toolTitle.setText(mTitle);
        }

        // Requests the first page. Page number and page size are passed as strings.
        getNewsData(typeID, page + "", "20");
        mData = new ArrayList<>();
        newsAdapter = new NewsAdapter(this, typeID, mData);
        cancontentview.setAdapter(newsAdapter);
        // The tapped position is used directly as an index into mData.
        cancontentview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewsListActivity.this, WebViewActivity.class);
                intent.putExtra("URL", mData.get(position).getURL());
                intent.putExtra("NAME", mData.get(position).getTITLE());
                startActivity(intent);
            }
        });
    }

    /**
     * The page parameter hides the field of the same name. Inside the callbacks, page is the page
     * string this request asked for, and NewsListActivity.this.page is the current page.
     */
    private void getNewsData(String id, String page, String pagenum) {
        loadview.setVisibility(View.VISIBLE);
        // Offline path: both refresh indicators are stopped, and the page that onLoadMore advanced
        // is taken back, never below 1. The empty view shows an error whose tap opens Wi-Fi
        // settings. No subscriber is created.
        if (!NetworkUtils.isConnected(this)) {
            loadview.setVisibility(View.GONE);
            refershlayout.refreshComplete();
            refershlayout.loadMoreComplete();
            if (this.page > 1) {
                this.page--;
            }
            emptyLayoutView.showError(R.mipmap.ic_no_data, "无网络连接，点击设置网络");
            emptyLayoutView.getErrorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        } else {
            STSubScriber mSubscriber = new STSubScriber<ExternalNewsBean>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    refershlayout.refreshComplete();
                    MobclickAgent.reportError(NewsListActivity.this.mContext, e);
                    refershlayout.loadMoreComplete();
                    loadview.setVisibility(View.GONE);
                    // A failed load-more is asked for again by the next one.
                    if (page.equals(NewsListActivity.this.page + "") && NewsListActivity.this.page > 1) {
                        NewsListActivity.this.page--;
                    }
                }

                @Override
                public void onNext(ExternalNewsBean bean) {
                    // A page that a refresh has overtaken is out of date and is dropped.
                    if (!page.equals(NewsListActivity.this.page + "")) {
                        return;
                    }
                    // The indicators are stopped only for a reply that is still current, because
                    // the stale branch above returns first.
                    loadview.setVisibility(View.GONE);
                    refershlayout.refreshComplete();
                    refershlayout.loadMoreComplete();
                    Logger.json(new Gson().toJson(bean));
                    if (bean != null) {
                        // Items are added only when the tag is "1" and RETVAL is "S" (either
                        // case). Any other reply leaves mData unchanged.
                        if (bean.getTag().equals("1")) {
                            try {
                                if (bean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                                    List data = bean.getResult().getOutTable();
                                    // The first entry of the out table is itself the list of items
                                    // for this page. A null entry means there are no more pages,
                                    // so load-more is turned off. An empty out table makes get(0)
                                    // throw, which leads to the catch below.
                                    List<ExternalNewsBean.ResultBean.OutTableBean> pageItems = (List) data.get(0);
                                    if (pageItems != null) {
                                        mData.addAll(pageItems);
                                        newsAdapter.notifyDataSetChanged();
                                    } else {
                                        refershlayout.setLoadMoreEnabled(false);
                                    }
                                }
                            } catch (Exception e) {
                                refershlayout.refreshComplete();
                                refershlayout.loadMoreComplete();
                                loadview.setVisibility(View.GONE);
                                // onRefresh re-enables load-more after a failure here.
                                refershlayout.setLoadMoreEnabled(false);
                                e.printStackTrace();
                            }
                        }
                    }
                }

            };
            // The reply is delivered to mSubscriber with this request's page string captured, so
            // the checks in onNext and onError can compare it with the current page.
            STClient.getInstance().getExternalNewsList(mContext, id, page, pagenum, mSubscriber);
        }
    }


    @Override
    public void onRefresh() {
        // Resetting page to 1 makes any load-more still in flight fail the current-page check in
        // onNext, so its items are not added to the cleared list.
        page = 1;
        refershlayout.setLoadMoreEnabled(true);
        // The list is cleared and the adapter notified before the new request, so old items
        // disappear at once.
        mData.clear();
        newsAdapter.notifyDataSetChanged();
        getNewsData(typeID, page + "", "20");
    }

    @Override
    public void onLoadMore() {
        // getNewsData takes page back if this request fails, so the failed page is asked for again.
        page++;
        getNewsData(typeID, page + "", "20");
    }

}
