/*
 * Shows a paged list of videos in a ListView inside a pull-to-refresh layout, and plays a tapped
 * video full screen. onCreate hands one row list to the adapter and loads page 1. Pulling down
 * clears that list and reloads page 1, and pulling up advances the page; both go through
 * getViderData, which appends each successful page to the shared list. The page counter is raised
 * before a request and rolled back when a later page fails or the device is offline.
 */
package net.jallarex.health.wiki;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCFullScreenActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.server.entity.VideoBean;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.wiki.adapter.WikiMYFTAdapter;

/**
 * 名医有方
 */

public class WikiMYFTActivity extends STActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    private ImageView mBackImageView;
    private CanRefreshLayout refreshLayout;
    private ListView mMyftRvRecyclerView;
    private WikiMYFTAdapter myftAdapter;
    FrameLayout flLoad;
    /**
     * Row data shared with the adapter by reference; it is only filled with addAll and emptied
     * with clear, so the adapter sees each change once notifyDataSetChanged runs.
     */
    List<VideoBean.ResultBean.OutTableBean> videoData;
    /**
     * One-based number of the page last requested, sent as text; after two pull-ups it is 3.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_myft);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mMyftRvRecyclerView = (ListView) findViewById(R.id.can_content_view);
        refreshLayout = (CanRefreshLayout) findViewById(R.id.refersh_layout);
        flLoad = (FrameLayout) findViewById(R.id.fl_load);
        mBackImageView.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        if (videoData == null) {
            videoData = new ArrayList<>();
        }
        myftAdapter = new WikiMYFTAdapter(this, videoData);
        mMyftRvRecyclerView.setAdapter(myftAdapter);
        getViderData();
        mMyftRvRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position indexes the shared list directly, since the adapter was
                // built over this same list.
                VideoBean.ResultBean.OutTableBean bean = videoData.get(i);
                // The tap is reported without waiting, and playback starts at once whatever the
                // report returns.
                clickVedio(bean.getID());
                JCFullScreenActivity.startActivity(WikiMYFTActivity.this, bean.getVURL(),
                        JCVideoPlayerStandard.class, "");
            }
        });
    }

    /**
     * Sends the video's ID to the detail endpoint; the response is only logged and any error goes
     * to analytics, so nothing on screen depends on it.
     */
    private void clickVedio(String ID) {
        STSubScriber<ResultEntity> subScriber = new STSubScriber<ResultEntity>() {
            @Override
            public void onNext(ResultEntity st) {
                Logger.d("点击视频详情:" + st);
            }

            @Override
            public void onError(Throwable e) {
                MobclickAgent.reportError(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        };
        STClient.getInstance().getVideoDetail(mContext, ID, subScriber);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressedSupport();
        }
    }

    public void getViderData() {
        if (NetworkUtils.isConnected(this)) {

            STSubScriber<VideoBean> subScriber = new STSubScriber<VideoBean>() {
                @Override
                public void onNext(VideoBean st) {
                    flLoad.setVisibility(View.GONE);
                    Logger.json(new Gson().toJson(st));
                    // Both spinners are ended because the same callback serves a pull-down and a
                    // pull-up and cannot tell which one started it.
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete();
                    // Rows are added only when the tag is "1" and RETVAL is "S", both compared
                    // ignoring case. A different tag shows the server message, and a RETVAL other
                    // than "S" adds nothing.
                    if (st != null && st.getTag().equalsIgnoreCase("1")) {
                        if (st.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                            int shown = videoData.size();
                            if (st.getResult().getOutTable() != null && st.getResult().getOutTable().size() > 0) {
                                // Only the first inner list of the out table becomes rows; for an
                                // out table of [[a, b], [c]], a and b are appended.
                                videoData.addAll(st.getResult().getOutTable().get(0));
                                myftAdapter.notifyDataSetChanged();
                            }
                            // An empty later page steps the page back, so the next load-more
                            // asks for that page again.
                            if (page > 1 && videoData.size() == shown) {
                                page--;
                            }
                        }

                    } else {
                        showToast(st.getMessage(), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    flLoad.setVisibility(View.GONE);
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete();
                    // Undoes the increment from onLoadMore: a failed request for page 3 leaves
                    // page at 2, so the next pull-up asks for 3 again. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    MobclickAgent.reportError(mContext, e);
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            };
            STClient.getInstance().getVideoList(mContext, "" + page, "", subScriber);

        } else {
            flLoad.setVisibility(View.GONE);
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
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
            // Clearing first keeps the reloaded page 1 from being appended after the old rows, and
            // notifying shows the empty list at once.
            videoData.clear();
            myftAdapter.notifyDataSetChanged();
        }
        page = 1;
        getViderData();
    }
}
