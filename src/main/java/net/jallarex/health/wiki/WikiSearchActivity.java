/*
 * Shows paged search results for the keyword passed in the intent extra "search_text". onCreate
 * reads the keyword, builds the header and list, and requests page 1. Pull-to-refresh empties the
 * list and resets page to 1, while load-more raises page before requesting. getViderData asks for
 * 10 rows per page and appends the returned rows to allData, which backs the adapter. After an
 * error, a non-"S" status or while offline, page steps back so a retry asks for the same page.
 * Tapping a row opens a full-screen video, a news detail screen or a drug detail screen, chosen by
 * the row's type.
 */
package net.jallarex.health.wiki;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import fm.jiecao.jcvideoplayer_lib.JCFullScreenActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.http.model.SearchBean;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.wiki.adapter.SearchAdapter;

/**
 * 百科的搜索
 */

public class WikiSearchActivity extends STActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    private TextView tv_search;//搜索关键字
    private ImageView mBackImageView;
    private CanRefreshLayout refreshLayout;
    private RecyclerView mSearchRvRecyclerView;
    private SearchAdapter adapter;
    /**
     * Same list instance is handed to SearchAdapter, so appending here and calling
     * notifyDataSetChanged updates the screen; row clicks also index into it by position.
     */
    private ArrayList<SearchBean.ResultEntity.OutTableEntity> allData = new ArrayList<>();
    FrameLayout flLoad;
    /**
     * Keyword from the "search_text" extra; it may be null when the extra is absent, and it is
     * both sent as the query and given to the adapter.
     */
    private String search_Text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which reads search_Text to build the header and the adapter.
        init(savedInstanceState);
        initView(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {
        search_Text = getIntent().getStringExtra("search_text");
    }


    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bk_search);


        mBackImageView = (ImageView) findViewById(R.id.img_back);
        tv_search = (TextView) findViewById(R.id.tv_search);
        mSearchRvRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        flLoad = (FrameLayout) findViewById(R.id.fl_load);

        // For the keyword "cold" the header reads "cold的搜索结果" with only its first 4 characters
        // coloured; an empty or missing keyword shows just "搜索结果".
        if (!StringUtils.isEmpty(search_Text)) {
            SpannableString spannableString = new SpannableString(search_Text + "的搜索结果");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#40A5F3")), 0, search_Text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_search.setText(spannableString);
        } else {
            tv_search.setText("搜索结果");
        }
        mBackImageView.setOnClickListener(this);
        refreshLayout = (CanRefreshLayout) findViewById(R.id.refersh_layout);
        mBackImageView.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        //初始化recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSearchRvRecyclerView.setLayoutManager(layoutManager);
        adapter = new SearchAdapter(this, allData, search_Text);
        mSearchRvRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, 17), DensityUtil.dip2px(this, 17))
                .build());
        mSearchRvRecyclerView.setAdapter(adapter);
        // page starts at 1, so this first call fetches the first page.
        getViderData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The adapter position maps straight to allData because both share one list.
                SearchBean.ResultEntity.OutTableEntity entity = allData.get(position);
                // The row's TYPE picks the target screen; a row of any other type does nothing
                // when tapped.
                if ("video".equals(entity.getTYPE())) {
                    JCFullScreenActivity.startActivity(
                            WikiSearchActivity.this,
                            entity.getVURL(),
                            JCVideoPlayerStandard.class,
                            entity.getTITLE() + "");
                } else if ("news".equals(entity.getTYPE())) {
                    intent.setClass(WikiSearchActivity.this, WikiDetailActivity.class);
                    // The detail screen takes a news-list entry, so the search row's fields are
                    // copied into one; TYPE is left empty and PIC is stored as SPIC.
                    NewsListBean.ResultBean.OutTableBean outTableBean = new NewsListBean.ResultBean.OutTableBean();
                    outTableBean.setID(entity.getID());
                    outTableBean.setURL(entity.getURL());
                    outTableBean.setTYPE("");
                    outTableBean.setSKETCH(entity.getSKETCH());
                    outTableBean.setTITLE(entity.getTITLE());
                    outTableBean.setSPIC(entity.getPIC());
                    intent.putExtra("entity", outTableBean);
                    startActivity(intent);
                } else if ("drugs".equals(entity.getTYPE())) {
                    Intent intent2 = new Intent(WikiSearchActivity.this, DrugDetailActivity.class);
                    intent2.putExtra("id", entity.getID());
                    intent2.putExtra("name", entity.getTITLE());
                    startActivity(intent2);

                }
            }
        });

    }


    /**
     * 1-based page number of the latest request; onLoadMore raises it before sending, and the
     * failure paths lower it again, never below 1.
     */
    int page = 1;

    /**
     * Serves both refresh and load-more: one request for the current page, with the results
     * appended to allData and the loading overlay hidden when it ends.
     */
    public void getViderData() {
        if (NetworkUtils.isConnected(this)) {
            STSubScriber<SearchBean> sub = new STSubScriber<SearchBean>() {
                @Override
                public void onError(Throwable e) {
                    flLoad.setVisibility(View.GONE);
                    MobclickAgent.reportError(mContext, e);
                    // Both completion calls run because this one callback serves refresh and
                    // load-more alike, so whichever indicator is active stops.
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete();
                    // A load-more that moved page from 2 to 3 and then failed returns it to 2, so
                    // the next load-more asks for page 3 again.
                    if (page > 1) {
                        page--;
                    }
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(SearchBean searchBean) {
                    flLoad.setVisibility(View.GONE);
                    Logger.json(new Gson().toJson(searchBean));
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete();
                    // Rows are accepted only when the tag is "1" and RETVAL is "S"; they come from
                    // the first table of getOutTable.
                    if (searchBean != null && searchBean.getTag().equalsIgnoreCase("1")) {
                        if (searchBean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                            List<SearchBean.ResultEntity.OutTableEntity> data = searchBean.getResult().getOutTable().get(0);
                            if (data.isEmpty() && page > 1) {
                                // Nothing past the end: the next load-more asks for this page again.
                                page--;
                            }
                            // Rows are appended, not swapped in; onRefresh clears the list first,
                            // so page 1 starts from an empty list.
                            for (int i = 0; i < data.size(); i++) {
                                SearchBean.ResultEntity.OutTableEntity entity = data.get(i);
                                Logger.e("添加元素");
                                allData.add(entity);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (page > 1) {
                                page--;
                            }
                            showToast(searchBean.getMessage(), Toast.LENGTH_LONG);
                        }
                    } else {
                        showToast(searchBean.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            };
            // Requests 10 rows for the current page with the keyword; results arrive in the
            // subscriber above.
            STClient.getInstance().queryBaike(mContext, page, 10, search_Text, sub);
        } else {
            // When offline, no request is sent. The indicators and overlay are still cleared so
            // the layout is not left spinning, and a load-more's page is stepped back.
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
            flLoad.setVisibility(View.GONE);
            if (page > 1) {
                page--;
            }
        }
    }


    public void onLoadMore() {
        // Raised before the request; getViderData's failure paths undo it.
        page++;
        getViderData();
    }

    public void onRefresh() {
        if (allData != null) {
            // The list is emptied before the request, and the adapter is told at once, so a
            // failed refresh leaves no stale rows on screen.
            allData.clear();
            adapter.notifyDataSetChanged();
        }
        // Reset after clearing so the fresh list starts at the first page.
        page = 1;
        getViderData();
    }

    public void onClick(View view) {
        // Only the back image is wired to this handler.
        if (view.getId() == R.id.img_back) {
            onBackPressedSupport();
        }
    }
}
