/*
 * Loads doctor profiles from the news-list service and shows their images in a Banner; tapping an
 * image opens WikiDetailActivity for that entry. getNetDoctorStyle is the one loader.
 * onViewCreated calls it once, pull-to-refresh calls it through onRefresh, a matching MessageEvent
 * reaches it by starting an auto refresh, and each error view's click calls it again. It clears
 * doctorStyleData and netData, then either shows a no-network error or sends a request. That
 * request's subscriber fills both lists in the same order, so banner image i belongs to
 * doctorStyleData entry i.
 */
package net.jallarex.health.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.GlideBannerLoader;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.main.adapter.DoctorMainAdapter;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;
import net.jallarex.health.widght.banner.Banner;
import net.jallarex.health.widght.banner.listener.OnBannerClickListener;
import net.jallarex.health.widght.loadView.LoadingIndicatorView;
import net.jallarex.health.wiki.WikiDetailActivity;

/**
 * 医生风采
 */

public class MainDoctorFragment extends STFragment implements CanRefreshLayout.OnRefreshListener {

    /**
     * Banner bound to the refresh layout's content view; its images come from netData.
     */
    public Banner doctor_mien;

    public DoctorMainAdapter doctorAdapter;

    /**
     * Doctor entries from the last successful response. onNext replaces this field with the
     * response's first inner list rather than copying into it, so index i here matches index i in
     * netData.
     */
    public List<NewsListBean.ResultBean.OutTableBean> doctorStyleData = new ArrayList<>();

    CanRefreshLayout canRefreshLayout;
    public EmptyLayoutView emptyLayout;
    public LoadingIndicatorView loadView;
    /**
     * Image URLs read from getBEVELPIC of each entry, in entry order, and handed to the banner as
     * its images.
     */
    public List<String> netData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_main_doctor, group, false);

        doctor_mien = (Banner) v.findViewById(R.id.can_content_view);
        emptyLayout = (EmptyLayoutView) v.findViewById(R.id.empty_layout);
        loadView = (LoadingIndicatorView) v.findViewById(R.id.load_view);
        canRefreshLayout = (CanRefreshLayout) v.findViewById(R.id.refersh_layout);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        doctor_mien.setImageLoader(new GlideBannerLoader());
        // Indicator position and disabled autoplay are set before any images arrive, so they are
        // already in place when onNext calls start().
        doctor_mien.setIndicatorGravity(6);
        doctor_mien.isAutoPlay(false);
        doctor_mien.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions are taken as starting at 1. With three entries, position 1
                // opens index 0 and position 3 opens index 2, while 0 or 4 are ignored. An empty
                // list rejects every position, so taps before data loads do nothing.
                if (position < 1 || position > doctorStyleData.size()) {
                    return;
                }
                NewsListBean.ResultBean.OutTableBean entity = doctorStyleData.get(position - 1);
                Intent intent = new Intent(act, WikiDetailActivity.class);
                intent.putExtra("entity", entity);
                // The isDoctor flag goes with the entity so WikiDetailActivity can tell this entry
                // came from the doctor list.
                intent.putExtra("isDoctor", true);
                startActivity(intent);
            }
        });
        // Registered before the first load, so a pull made while loading is routed to onRefresh.
        canRefreshLayout.setOnRefreshListener(this);
        getNetDoctorStyle();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only this event type triggers a reload. autoRefresh starts the layout's refresh, whose
        // listener is this fragment's onRefresh.
        if (event.getType() == 39313) {
            canRefreshLayout.autoRefresh();
        }
    }

    private void getNetDoctorStyle() {
        loadView.setVisibility(View.VISIBLE);
        // Both lists are emptied before the outcome is known. After a failed load the click check
        // therefore rejects all positions, even if the banner still shows older images.
        doctorStyleData.clear();
        netData.clear();
        if (NetworkUtils.isNotConnected(getActivity())) {
            loadView.setVisibility(View.GONE);
            emptyLayout.showError(R.mipmap.ic_no_data, "无网络连接,请检查您的网络设置");
            Logger.e("无网络连接");
            emptyLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the no-network view opens the Wi-Fi settings screen and at once
                    // starts another load, which repeats the connectivity check.
                    Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                    startActivity(wifiSettingsIntent);
                    getNetDoctorStyle();
                }
            });
        } else {
            Logger.e("获取网络数据");

            // The location can be null before the first fix, so the province is read only when a
            // location exists.
            BDLocation location = STApplication.getInstance().getBdLocation();
            String area = location == null ? null : location.getProvince(); // 地区，未定位时为空
            String pid = "374";
            String outType = "0";
            // Always the first page with at most 50 entries; the refresh layout's load-more never
            // requests a later page.
            int page = 1;
            int limit = 50;
            // Falls back to 北京市 when there is no location yet or it gives no province, so the request
            // always carries an area.
            if (StringUtils.isEmpty(area)) {
                area = "北京市";
            }

            STSubScriber subScriber = new STSubScriber<NewsListBean>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    // Both the refresh and load-more indicators are finished on error as well as
                    // on success, so a pull never stays spinning.
                    canRefreshLayout.refreshComplete();
                    canRefreshLayout.loadMoreComplete();
                    Logger.e("获取数据失败");
                    // The failure is sent to Umeng analytics through MobclickAgent, using the host
                    // activity.
                    MobclickAgent.reportError(MainDoctorFragment.this._mActivity, e);
                    emptyLayout.showError(R.mipmap.ic_no_data, "获取数据失败");
                    emptyLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getNetDoctorStyle();
                        }
                    });
                    loadView.setVisibility(View.GONE);
                }

                @Override
                public void onNext(NewsListBean newsListBean) {
                    loadView.setVisibility(View.GONE);
                    canRefreshLayout.refreshComplete();
                    canRefreshLayout.loadMoreComplete();
                    // The empty layout is hidden before parsing; the branches below show it again
                    // if the data cannot be used.
                    emptyLayout.hide();
                    try {
                        Logger.e("获取医风采数据成功" + new Gson().toJson(newsListBean));
                        // A tag of "1" means success; any other tag shows a retryable error and
                        // leaves the banner's current images in place. A null tag, result or
                        // outTable throws and is handled by the catch below.
                        if (newsListBean.getTag().equals("1")) {
                            doctorStyleData = newsListBean.getResult().getOutTable().get(0);
                            for (int i = 0; i < doctorStyleData.size(); i++) {
                                String url = doctorStyleData.get(i).getBEVELPIC();
                                netData.add(url);
                            }
                            // Images are set only after netData is fully built, then start()
                            // renders them with the settings from onViewCreated.
                            doctor_mien.setImages(netData);
                            doctor_mien.start();
                        } else {
                            emptyLayout.showError(R.mipmap.ic_no_data, "获取数据失败,点击重试");
                            emptyLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getNetDoctorStyle();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any failure while reading the response is printed and shows a
                        // retryable error in place of the hidden loading and empty views.
                        e.printStackTrace();
                        emptyLayout.showError(R.mipmap.ic_no_data, "获取数据失败,点击重试");
                        emptyLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getNetDoctorStyle();
                            }
                        });
                    }
                }
            };

            // The subscriber's callbacks are the only place the loading view, refresh indicators
            // and lists are updated after the request is sent.
            STClient.getInstance().getNewsList(getContext(), pid, page, limit, area, outType, subScriber);
        }
    }

    @Override
    public void onRefresh() {
        getNetDoctorStyle();
    }


}
