/*
 * Shows the signed-in user's saved videos in a ListView that sits inside a pull-to-refresh layout.
 * getVideoData shows a loading cover. When online it asks STClient for collection type "2"; when
 * offline it shows an error whose tap opens Wi-Fi settings. A usable reply is passed to the
 * adapter with setData, and event 39313 or a pull gesture starts the same load again. When the
 * fragment stops being visible to the user, every JC video player is released, but only once the
 * view has been created.
 */
package net.jallarex.health.leftmenu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.canyinghao.canrefresh.CanRefreshLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.CollectionVideoBean;
import net.jallarex.health.leftmenu.adapter.CollectionVideodapter;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;

/**
 * 收藏视频
 */

public class CollectionVideoFragment extends STFragment implements CanRefreshLayout.OnRefreshListener {

    ListView recyclerView;
    FrameLayout loadView;
    CanRefreshLayout canRefresh;
    EmptyLayoutView emptyLayout;
    /**
     * Set in onCreateView. setUserVisibleHint can run before the view exists, for example when a
     * pager sets up its pages, and this flag makes it skip releasing players until then.
     */
    boolean isCreate;
    CollectionVideodapter mVideoAdapter;
    List<CollectionVideoBean.ResultBean.OutTableBean> videoBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks that the view is being created, which allows setUserVisibleHint to release players
        // from now on.
        isCreate = true;
        View view = inflater.inflate(R.layout.fragment_collection_video, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyLayout = (EmptyLayoutView) view.findViewById(R.id.empty_layout);
        canRefresh = (CanRefreshLayout) view.findViewById(R.id.refersh_layout);
        recyclerView = (ListView) view.findViewById(R.id.can_content_view);
        loadView = (FrameLayout) view.findViewById(R.id.load_view);
        canRefresh.setOnRefreshListener(this);
        loadView.setVisibility(View.VISIBLE);
        videoBean = new ArrayList<>();
        // The adapter starts with an empty list. Rows arrive later through setData when a reply
        // succeeds.
        mVideoAdapter = new CollectionVideodapter(getActivity(), videoBean);
        recyclerView.setAdapter(mVideoAdapter);
        getVideoData();
    }

    @Override
    public void onEventMainThread(MessageEvent ev) {
        // Only 39313 is handled. The article list also refreshes on this event.
        switch (ev.getType()) {
            case 39313:
                canRefresh.autoRefresh();
                break;
        }
    }

    /**
     * Reloads the saved videos. The cover stays visible until onComplete or onError hides it, and
     * the offline branch hides it straight away.
     */
    public void getVideoData() {
        // the list may have been replaced by a null server result
        if (videoBean != null) {
            videoBean.clear();
        }
        loadView.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(getActivity())) {
            STSubScriber<CollectionVideoBean> subscriber = new STSubScriber<CollectionVideoBean>(_mActivity){
                @Override
                public void onComplete() {
                    super.onComplete();
                    // Stops both indicators and hides the cover after a normal finish, whatever
                    // onNext decided to show.
                    canRefresh.refreshComplete();
                    canRefresh.loadMoreComplete();
                    loadView.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    canRefresh.refreshComplete();
                    canRefresh.loadMoreComplete();
                    loadView.setVisibility(View.GONE);
                    // A failed request shows the default error view without a tap listener, so
                    // retrying here means pulling to refresh.
                    emptyLayout.showError();
                }

                @Override
                public void onNext(CollectionVideoBean collectionVideoBean) {
                    super.onNext(collectionVideoBean);
                    try {
                        if (collectionVideoBean != null && collectionVideoBean.getTag().equals("1")) {
                            // RETVAL must equal "S", compared without case. When it is anything
                            // else, the screen is left unchanged apart from what onComplete does.
                            if (collectionVideoBean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                                // Rows are in the first table of OutTable. An empty OutTable
                                // throws here, and the catch below shows the error view.
                                videoBean = collectionVideoBean.getResult().getOutTable().get(0);
                                if (videoBean != null && videoBean.size() != 0) {
                                    emptyLayout.hide();
                                    // Passes the reply's rows to the adapter.
                                    mVideoAdapter.setData(videoBean);
                                } else {
                                    emptyLayout.showEmpty(R.drawable.collection_nodata, "暂无收藏，点击刷新");
                                    // Tapping the empty view reloads. Each empty reply sets a new
                                    // listener that replaces the previous one.
                                    emptyLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            getVideoData();
                                        }
                                    });
                                }
                            }
                        } else {
                            // A null reply or a tag other than "1" shows the default error view.
                            emptyLayout.showError();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        emptyLayout.showError();
                        // The cover hides the list, so tapping it is the way to load again.
                        emptyLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getVideoData();
                            }
                        });
                    }
                }

            };
        // Type "2" selects videos, using the account stored in UserInfo.
        STClient.getInstance().getCollection(UserInfo.getInstance(getContext()).getACCOUNT(), "2", subscriber);
        } else {
            canRefresh.refreshComplete();
            loadView.setVisibility(View.GONE);
            emptyLayout.showError(R.mipmap.ic_no_data,"网络无连接，请点击检查网络");
            // When offline, tapping the error view opens the system Wi-Fi settings instead of
            // retrying the load.
            emptyLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void onRefresh() {
        // Called by a pull gesture, and by autoRefresh after event 39313.
        getVideoData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Until onCreateView has run there are no players to release, so the hint is only passed
        // on to super.
        if (!isCreate) {
            return;
        }
        if (!isVisibleToUser) {
            // Leaving the user's view releases every JC video player, so a saved video does not
            // keep playing off screen.
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }
}
