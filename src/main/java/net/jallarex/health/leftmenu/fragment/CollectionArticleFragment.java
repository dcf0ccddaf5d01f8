/*
 * Shows the signed-in user's saved articles in a pull-to-refresh list and lets the user open or
 * remove each one. getArticleData first clears the old rows and shows a loading cover. It then
 * either asks STClient for collection type "0" or, when offline, shows an error whose tap opens
 * Wi-Fi settings. A successful reply rebinds collectionData to the server rows and appends them to
 * the adapter. Tapping an item converts the row into a news row and opens WikiDetailActivity. A
 * removal that succeeds posts event 39318, which this same fragment handles by refreshing, so the
 * removed row drops out of the list.
 */
package net.jallarex.health.leftmenu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.CollectionArticleBean;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.leftmenu.adapter.CollectionArticAdapter;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;
import net.jallarex.health.wiki.WikiDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏文章
 */

public class CollectionArticleFragment extends STFragment implements CanRefreshLayout.OnRefreshListener {

    /**
     * Loading cover, shown at the start of each load and hidden on completion, on error, or when
     * the device is offline.
     */
    FrameLayout loadView;
    RecyclerView recyclerView;
    EmptyLayoutView emptyLayout;
    CanRefreshLayout canRefresh;
    CollectionArticAdapter mAdapter;
    /**
     * Rows read by both click handlers. It starts as the list handed to the adapter, and each
     * successful load rebinds it to the first table of the server reply.
     */
    List<CollectionArticleBean.ResultBean.OutTableBean> collectionData;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyLayout = (EmptyLayoutView) view.findViewById(R.id.empty_layout);
        canRefresh = (CanRefreshLayout) view.findViewById(R.id.refersh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        loadView = (FrameLayout) view.findViewById(R.id.load_view);
        collectionData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The adapter starts on the empty list created just above. Rows only appear once a load
        // calls addData.
        mAdapter = new CollectionArticAdapter(collectionData);
        recyclerView.setAdapter(mAdapter);
        // The first load starts as soon as the views are bound. Later loads come from onRefresh or
        // from the retry tap on the empty view.
        getArticleData();
        canRefresh.setOnRefreshListener(this);
        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes collectionData, which after a load holds the same rows that
                // were appended to the adapter.
                CollectionArticleBean.ResultBean.OutTableBean item = collectionData.get(position);
                Gson gson = new Gson();
                // A Gson round trip turns the collection row into JSON and reads it back as a
                // news-list row. Fields whose JSON names match carry over and the rest keep their
                // defaults, because WikiDetailActivity takes the news-list type under "entity".
                NewsListBean.ResultBean.OutTableBean outTableBean = gson.fromJson(gson.toJson(item),NewsListBean.ResultBean.OutTableBean.class);
                Intent intent = new Intent(getActivity(), WikiDetailActivity.class);
                intent.putExtra("entity", outTableBean);
                intent.putExtra("isPush", true);
                startActivity(intent);


            }
        });
        /**
         * 取消收藏
         */
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CollectionArticleBean.ResultBean.OutTableBean beans = collectionData.get(position);
                // Only the ll_collection_num child starts a removal. Clicks on other children of
                // the row do nothing.
                if (view.getId() == R.id.ll_collection_num) {
                    STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>(_mActivity){
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(ResultEntity resultEntity) {
                            super.onNext(resultEntity);
                            // A null reply gets the network-unstable toast and changes nothing
                            // else.
                            if (resultEntity == null) {
                                Toast.makeText(getActivity(), "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if ("1".equals(resultEntity.getTag())) {
                                // This fragment handles 39318 in onEventMainThread by starting a
                                // refresh, which reloads the list without the removed article.
                                EventBus.getDefault().post(new MessageEvent(39318, null));
                                // On success the toast text is the RETMSG entry of the reply's out
                                // fields, cast to CharSequence.
                                Toast.makeText(getActivity(), (CharSequence) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), resultEntity.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    // Arguments are "0", the same type code this fragment sends to getCollection,
                    // then the row's ID, then "1".
                    STClient.getInstance().commitConcernState(getContext(),"0", beans.getID(), "1",subscriber);
                }
            }
        });
    }

    @Override
    public void onEventMainThread(MessageEvent ev) {
        // Both 39313 and the removal event 39318 lead to a refresh of the list.
        switch (ev.eventCode) {
            case 39313:
            case 39318:
                canRefresh.autoRefresh();
                break;
        }
    }

    /**
     * Reloads the whole list. Old rows are cleared from both collectionData and the adapter, so
     * the new rows are appended to an empty list and are never doubled.
     */
    public void getArticleData() {

        // the list may have been replaced by a null server result
        if (collectionData != null) {
            collectionData.clear();
        }
        loadView.setVisibility(View.VISIBLE);
        // addData in onNext appends, so without this clear a refresh would show every article
        // twice.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();

        if (NetworkUtils.isConnected(getActivity())) {
            STSubScriber<CollectionArticleBean> subscriber = new STSubScriber<CollectionArticleBean>(_mActivity) {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // Stops both refresh indicators and hides the cover once the request finishes
                    // normally, whatever onNext decided to show.
                    canRefresh.refreshComplete();
                    canRefresh.loadMoreComplete();
                    loadView.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    canRefresh.refreshComplete();
                    loadView.setVisibility(View.GONE);
                    // The error path shows the empty state but sets no tap listener, so a retry
                    // here comes from pulling to refresh.
                    emptyLayout.showEmpty(R.drawable.collection_doctor_no, "暂无收藏医生,点击刷新");
                }

                @Override
                public void onNext(CollectionArticleBean collectionArticleBean) {
                    super.onNext(collectionArticleBean);
                    try {
                        // Success needs tag "1" and then a RETVAL of "S", compared without case.
                        // When RETVAL is anything else, no branch runs and the view is left as it
                        // is.
                        if (collectionArticleBean != null && collectionArticleBean.getTag().equals("1")) {
                            if (collectionArticleBean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                                // Rows come from the first table of OutTable. An empty OutTable
                                // throws here, and the catch below shows the empty state.
                                collectionData = collectionArticleBean.getResult().getOutTable().get(0);
                                if (collectionData != null && collectionData.size() != 0) {
                                    Logger.e("数据刷新");
                                    emptyLayout.hide();
                                    // The reply has at least one row at this point. The previous
                                    // rows were cleared when the load began, so the adapter ends
                                    // up holding exactly these rows.
                                    mAdapter.addData(collectionData);
                                } else {
                                    emptyLayout.showEmpty(R.drawable.collection_nodata, "暂无收藏，点击刷新");
                                    // Tapping the empty view runs the load again. Each empty reply
                                    // sets a new listener that replaces the previous one.
                                    emptyLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            getArticleData();
                                        }
                                    });
                                }
                            }
                        }else {
                            emptyLayout.showEmpty(R.drawable.collection_nodata, "暂无收藏，点击刷新");
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply, such as a null tag or a missing
                        // result, ends in the same empty state.
                        emptyLayout.showEmpty(R.drawable.collection_nodata, "暂无收藏，点击刷新");
                        e.printStackTrace();
                    }

                }


            };
            // The account comes from the stored UserInfo. Type "0" selects articles, while the
            // doctor and video fragments pass "3" and "2".
            STClient.getInstance().getCollection(UserInfo.getInstance(getContext()).getACCOUNT(), "0", subscriber);

        } else {
            canRefresh.refreshComplete();
            loadView.setVisibility(View.GONE);
            emptyLayout.showError(R.mipmap.ic_no_data, "网络无连接，请点击检查网络");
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
          // Runs on a pull gesture and also after autoRefresh is triggered by an event.
          getArticleData();
    }

}
