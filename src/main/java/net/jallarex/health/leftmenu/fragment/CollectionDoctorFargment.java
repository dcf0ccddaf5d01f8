/*
 * Shows the signed-in user's saved doctors in a pull-to-refresh list. The first load runs from
 * onViewCreated only when the device is online; otherwise an error view is shown and no request is
 * made. Each load asks STClient for collection type "3". A non-empty reply gets a new
 * CollectionAdapter and click listener, and tapping a doctor opens ServerWebActivity with that
 * doctor's ID. Event 39314 and a pull gesture both lead to onRefresh, which clears the current
 * rows and reloads.
 */
package net.jallarex.health.leftmenu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.CollectionDoctorBean;
import net.jallarex.health.leftmenu.adapter.CollectionAdapter;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.server.ServerWebActivity;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;
import net.jallarex.health.widght.RecycleViewDivider;

/**
 * 收藏医生
 */

public class CollectionDoctorFargment extends STFragment implements CanRefreshLayout.OnRefreshListener {

    List<String> temp; //临时变量

    CanRefreshLayout refreshLayout;
    RecyclerView collectionRc;

    /**
     * Stays null until the first non-empty reply. Each later non-empty reply replaces it with a
     * new adapter.
     */
    CollectionAdapter collectionAdapter;
    /**
     * Stays null until a reply with tag "1" arrives. It then holds the first table of that reply,
     * and the item click handler reads doctor IDs from it.
     */
    List<CollectionDoctorBean.ResultBean.OutTableBean> doctorData;
    EmptyLayoutView emptyView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = (EmptyLayoutView) view.findViewById(R.id.empty_layout);
        // The loading state stays up until a reply either hides it or replaces it with the empty
        // state.
        emptyView.showLoading();
        collectionRc = (RecyclerView) view.findViewById(R.id.can_content_view);
        refreshLayout = (CanRefreshLayout) view.findViewById(R.id.refersh_layout);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        collectionRc.setLayoutManager(manager);
        collectionRc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        // When offline at creation, only the error view is shown, with no tap listener and no
        // request. The list can still be loaded later by pulling to refresh.
        if (NetworkUtils.isNotConnected(getActivity())){
            emptyView.showError();
        }else {
            getDoctorCollection();
        }

    }

    @Override
    public void onEventMainThread(MessageEvent ev) {
        // Only 39314 is handled. It starts the layout's refresh, whose listener is this fragment's
        // onRefresh.
        switch (ev.getType()) {
            case 39314://fragment页面刷新
                refreshLayout.autoRefresh();
                break;

        }
    }


    public void getDoctorCollection() {

        STSubScriber<CollectionDoctorBean> subscriber = new STSubScriber<CollectionDoctorBean>(_mActivity) {
            @Override
            public void onComplete() {
                super.onComplete();
                // Stops both indicators. The loading state set in onViewCreated is cleared by
                // onNext through hide or showEmpty, not here.
                refreshLayout.loadMoreComplete();
                refreshLayout.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.loadMoreComplete();
                refreshLayout.refreshComplete();
                // A failed request shows the empty state without a tap listener, so retrying means
                // pulling to refresh.
                emptyView.showEmpty(R.drawable.collection_doctor_no, "暂无收藏医生,点击刷新");
            }

            @Override
            public void onNext(CollectionDoctorBean collectionDoctorBean) {
                super.onNext(collectionDoctorBean);
                // Tag "1" means the reply is usable. Any other tag gets the empty state with a
                // tap-to-reload listener.
                if (collectionDoctorBean.getTag().equals("1")) {
                    doctorData = collectionDoctorBean.getResult().getOutTable().get(0);
                    if (doctorData != null && doctorData.size() != 0){
                        emptyView.hide();
                        // A new adapter is built on each non-empty reply. Its click handler reads
                        // doctorData, the same list passed in, so a tapped position maps to the
                        // row that was shown.
                        collectionAdapter = new CollectionAdapter(R.layout.item_collection_doctor, doctorData);
                        collectionRc.setAdapter(collectionAdapter);
                        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                CollectionDoctorBean.ResultBean.OutTableBean bean = doctorData.get(position);
                                Intent intent = new Intent(getActivity(), ServerWebActivity.class);
                                // The doctor's ID is passed under "doctorId" together with a
                                // "server" value of 10 for ServerWebActivity.
                                intent.putExtra("doctorId", bean.getID());
                                intent.putExtra("server", 10);
                                startActivity(intent);
                            }
                        });

                    }else {
                        emptyView.showEmpty(R.drawable.collection_doctor_no, "暂无收藏医生,点击刷新");
                        // Tapping the empty view reloads, and each empty reply replaces the
                        // earlier listener.
                        emptyView.getEmptyView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               getDoctorCollection();
                            }
                        });
                    }
                }else {
                    emptyView.showEmpty(R.drawable.collection_doctor_no, "暂无收藏医生,点击刷新");
                    emptyView.getEmptyView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getDoctorCollection();
                        }
                    });
                }

            }
        };
        // Type "3" selects doctors, using the account stored in UserInfo.
        STClient.getInstance().getCollection(UserInfo.getInstance(getContext()).getACCOUNT(), "3", subscriber);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRefresh() {
        // nothing loaded yet when started offline or when the server sent no list
        if (doctorData != null) {
            // Empties the current rows and redraws before the new request, so stale doctors are
            // not shown while it runs.
            doctorData.clear();
            if (collectionAdapter != null) {
                collectionAdapter.notifyDataSetChanged();
            }
        }
        // The reload runs even when nothing was loaded before, so a start while offline can
        // recover through pull to refresh.
        getDoctorCollection();
    }
}
