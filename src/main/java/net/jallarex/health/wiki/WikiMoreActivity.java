/*
 * Shows a paged list of articles for one category in a RecyclerView inside a pull-to-refresh
 * layout, ten rows per page, with the category id and title taken from the launching intent.
 * Paging works as in the video list: one row list is shared with the adapter, pulling down clears
 * it and reloads page 1, pulling up advances the page, and failures or offline state step it back.
 * Tapping a row opens WikiDetailActivity with its bean. A row's collect area sends its collect
 * state to the server and updates the count, and its share button opens a dialog.
 */
package net.jallarex.health.wiki;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.leftmenu.ShareBean;
import net.jallarex.health.leftmenu.ShareDialog;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.wiki.adapter.WikiMoreAdapter;

public class WikiMoreActivity extends STActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    private ImageView mBackImageView;
    private CanRefreshLayout refreshLayout;
    private RecyclerView mMyftRvRecyclerView;
    private WikiMoreAdapter myftAdapter;
    FrameLayout flLoad;
    /**
     * Row data shared with the adapter by reference; it is filled with addAll, emptied with clear
     * and never replaced after onCreate.
     */
    List<NewsListBean.ResultBean.OutTableBean> videoData;
    int page = 1;
    private String typeId;
    private TextView mTitleTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_more);
        // If the extra is absent, typeId is null, and the list request then sends the text "null"
        // as the category.
        typeId = getIntent().getStringExtra("typeId");
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mMyftRvRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        refreshLayout = (CanRefreshLayout) findViewById(R.id.refersh_layout);
        flLoad = (FrameLayout) findViewById(R.id.fl_load);
        mBackImageView.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        mTitleTextView.setText(getIntent().getStringExtra("title"));
        if (videoData == null) {
            videoData = new ArrayList<>();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMyftRvRecyclerView.setLayoutManager(linearLayoutManager);
        myftAdapter = new WikiMoreAdapter(videoData);
        mMyftRvRecyclerView.setAdapter(myftAdapter);
        getViderData();

        myftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startIntent = new Intent(WikiMoreActivity.this, WikiDetailActivity.class);
                // The bean travels as an intent extra, which requires its type to be Serializable
                // or Parcelable; the position indexes the shared list directly.
                startIntent.putExtra("entity", videoData.get(position));
                startActivity(startIntent);
            }
        });

        myftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Looked up inside the clicked child view; only the collect branch uses it, to
                // show the new count before the row is rebound.
                final TextView colTv = (TextView) view.findViewById(R.id.item_wiki_more_collect_num);
                final NewsListBean.ResultBean.OutTableBean bean = videoData.get(position);
                // status carries the row's current state, not the target: "1" when the row is
                // already collected, and "0" for any other value, including null.
                String status = "0";
                switch (view.getId()) {
                    case R.id.ll_collection_num:
                        if ("1".equals(bean.getCOLLECTSTATUS())) {
                            status = "1";
                        } else {
                            status = "0";
                        }
                        // A copy that never changes, because status is reassigned and so cannot be
                        // read from the anonymous subscriber.
                        final String finalStatus = status;
                        STSubScriber<ResultEntity> subScriber = new STSubScriber<ResultEntity>() {
                            @Override
                            public void onNext(ResultEntity entity) {
                                if (entity == null) {
                                    Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                                } else {
                                    if ("1".equals(entity.getTag())) {
                                        // On RETVAL "E", only RETMSG is shown; the bean keeps its
                                        // old count and state.
                                        if ("E".equalsIgnoreCase((String) entity.getResult().getOutField().get("RETVAL"))) {
                                            Toast.makeText(mContext, (CharSequence) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (finalStatus.equals("0")) {
                                                // The row was not collected, so the count goes up by
                                                // one and the row becomes collected: "5" becomes "6"
                                                // with status "1". A count that is not a number
                                                // makes parseInt throw.
                                                int count = Integer.parseInt(bean.getCOLLECTNUM());
                                                bean.setCOLLECTNUM("" + (count + 1));
                                                colTv.setText("" + (count + 1));
                                                bean.setCOLLECTSTATUS("1");

                                            } else {
                                                int count = Integer.parseInt(bean.getCOLLECTNUM());
                                                // The count never drops below zero. At 0, the
                                                // count stays but the status still changes.
                                                if (count > 0) {
                                                    bean.setCOLLECTNUM("" + (count - 1));
                                                    colTv.setText("" + (count - 1));
                                                }
                                                bean.setCOLLECTSTATUS("0");
                                            }
                                            // Rebinding the row lets every view bound from the
                                            // bean show the new state, not just the count text.
                                            myftAdapter.notifyItemChanged(position);
                                            Toast.makeText(mContext, (CharSequence) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, entity.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                MobclickAgent.reportError(mContext, e);
                                Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        };
                        // The request carries the row's ID and its state before the tap; the bean
                        // changes only in onNext, after the server answers.
                        STClient.getInstance().commitConcernState(mContext, "0", bean.getID(), status, subScriber);
                        break;


                    case R.id.item_wiki_more_share:
                        // The share content is the row's title, sketch, picture and URL, and the
                        // dialog is anchored to the window's decor view at the bottom.
                        ShareBean shareBean = new ShareBean(17, bean.getTITLE(), bean.getSKETCH(), bean.getSPIC(), bean.getURL());
                        ShareDialog shareDialog = new ShareDialog(mContext, shareBean);
                        shareDialog.showMoreWindow(getWindow().getDecorView(), Gravity.BOTTOM);
                        break;
                }
            }
        });
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // An event of this type starts the layout's refresh from code instead of waiting for a
        // pull.
        if (event.getType() == 39313) {
            refreshLayout.autoRefresh();
        }
    }

    public void getViderData() {
        if (NetworkUtils.isConnected(this)) {
            // Only exceptions thrown while building the subscriber or issuing the call are caught
            // here, and they are only printed; the spinners are not ended in that case.
            try {
                STSubScriber<NewsListBean> subScriber = new STSubScriber<NewsListBean>() {
                    @Override
                    public void onNext(NewsListBean st) {
                        Logger.e(new Gson().toJson(st));
                        flLoad.setVisibility(View.GONE);
                        dialog.closeDialog();
                        // Both spinners are ended because the same callback answers a pull-down
                        // and a pull-up.
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        if (st != null && st.getTag().equalsIgnoreCase("1")) {
                            if (st.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                                // Only the first inner list of the out table is appended. Unlike
                                // the video list, a page that adds nothing is not stepped back, so
                                // each further pull-up asks for the next page number.
                                videoData.addAll(st.getResult().getOutTable().get(0));
                                myftAdapter.notifyDataSetChanged();
                            } else {
                                // A RETVAL other than "S" shows the server message, whereas the
                                // video list stays silent in that case.
                                showToast(st.getMessage(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            showToast(st.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        flLoad.setVisibility(View.GONE);
                        MobclickAgent.reportError(mContext, e);
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        dialog.closeDialog();
                        // Undoes the increment from onLoadMore so the next pull-up retries the
                        // same page; page 1 is never lowered. The same fixed message is shown for
                        // any failure.
                        if (page > 1) {
                            page--;
                        }
                        showToast("暂无文章内容", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                };
                // The arguments are the category id as text, the page number, a page size of 10
                // and two empty strings.
                STClient.getInstance().getNewsList(mContext, "" + typeId, page, 10, "", "", subScriber);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            flLoad.setVisibility(View.GONE);
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
            // When offline, no request is sent; the spinners are ended and the page is stepped
            // back just as on a failed request.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        getViderData();
    }

    @Override
    public void onRefresh() {
        if (videoData != null) {
            // Clearing before the reset keeps the reloaded page 1 from landing after the old rows.
            videoData.clear();
            myftAdapter.notifyDataSetChanged();
        }
        page = 1;
        getViderData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressedSupport();
        }
    }
}
