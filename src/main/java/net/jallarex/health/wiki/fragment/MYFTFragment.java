/*
 * Shows a paged list of videos with pull-to-refresh and load-more. A page counter drives
 * getViderData: refresh resets it to 1 and load-more raises it before each request, while the
 * offline path, errors and empty later pages lower it again so that page is requested again.
 * Replies append rows to videoData, the same list the adapter reads, and a page 1 reply clears it
 * first; once the view exists, becoming invisible releases videos.
 */
package net.jallarex.health.wiki.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.server.entity.VideoBean;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;
import net.jallarex.health.wiki.adapter.WikiMYFTAdapter;

public class MYFTFragment extends STFragment implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    private ListView mMyftRvRecyclerView;

    private WikiMYFTAdapter myftAdapter;
    private CanRefreshLayout refreshLayout;
    int page = 1;
    List<VideoBean.ResultBean.OutTableBean> videoData;
    FrameLayout flLoad;
    /**
     * Set in onCreateView and never cleared; lets setUserVisibleHint ignore calls that arrive
     * before the view exists.
     */
    boolean isCreate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isCreate = true;
        return inflater.inflate(R.layout.activity_wiki_myft, container, false);
    }
    EmptyLayoutView emptyLayout;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMyftRvRecyclerView = (ListView) view.findViewById(R.id.can_content_view);
        refreshLayout = (CanRefreshLayout) view.findViewById(R.id.refersh_layout);
        flLoad = (FrameLayout) view.findViewById(R.id.fl_load);
        emptyLayout = (EmptyLayoutView) view.findViewById(R.id.empty_layout);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The adapter receives this list instance, so later clear and addAll calls followed by
        // notifyDataSetChanged update the view.
        videoData = new ArrayList<>();
        page = 1;
        myftAdapter = new WikiMYFTAdapter(getActivity(), videoData);
        mMyftRvRecyclerView.setAdapter(myftAdapter);
        getViderData();
    }

    /**
     * Requests details for the value s, logs the reply and reports any error through
     * MobclickAgent; nothing on screen changes.
     */
    private void clickVedio(String s) {
        STSubScriber<ResultEntity> videoRequest = new STSubScriber<ResultEntity>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                MobclickAgent.reportError(_mActivity, e);
            }

            @Override
            public void onNext(ResultEntity videoBean) {
                Logger.d("点击视频详情:" + videoBean);

            }
        };
        STClient.getInstance().getVideoDetail(getContext(), s, videoRequest);
    }

    public void getViderData() {
        // Offline path: ends both refresh and load-more animations and undoes the increment from
        // onLoadMore, e.g. page 3 goes back to 2, so the next load-more asks for page 3 again.
        if (!NetworkUtils.isConnected(getActivity())) {
            flLoad.setVisibility(View.GONE);
            emptyLayout.showError("网络不给力");
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
            if (page > 1) page--;
            return;
        }
        STSubScriber<VideoBean> videoRequest = new STSubScriber<VideoBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                flLoad.setVisibility(View.GONE);
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                if (page > 1) page--;
                MobclickAgent.reportError(_mActivity, e);
                e.printStackTrace();
            }

            @Override
            public void onNext(VideoBean videoBean) {
                flLoad.setVisibility(View.GONE);
                Logger.e(new Gson().toJson(videoBean));
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                // The list is cleared for page 1 before the reply's Tag is checked, so a page 1
                // reply that fails the check still empties the list.
                if (page == 1 && videoData != null) {
                    videoData.clear();
                }
                // Tag must equal "1" ignoring case and RETVAL must be "S"; any other Tag shows the
                // reply's Message as a toast, while a RETVAL other than S adds nothing.
                if (videoBean != null && videoBean.getTag().equalsIgnoreCase("1")) {
                    if (videoBean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                        // An empty later page steps the page back, so the next load-more asks
                        // for that page again.
                        if (page > 1 && videoBean.getResult().getOutTable().get(0).isEmpty()) {
                            page--;
                        }
                        // Appends while the held count is at most TOTAL: with TOTAL 20, 20 held
                        // rows still take the next page, but 21 held rows stop further appends.
                        if (videoData.size() <= videoBean.getResult().getOutField().getTOTAL()) {
                            videoData.addAll(videoBean.getResult().getOutTable().get(0));
                            myftAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(act, videoBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The page number is sent as a string, and the second argument is always empty here.
        STClient.getInstance().getVideoList(getContext(), "" + page, "", videoRequest);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; getViderData lowers it again when the page cannot be loaded.
        page++;
        this.getViderData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        this.getViderData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreate) return;
        // Releases videos through JCVideoPlayerStandard whenever the fragment becomes invisible
        // after its view was created.
        if(!isVisibleToUser)JCVideoPlayerStandard.releaseAllVideos();
    }
}
