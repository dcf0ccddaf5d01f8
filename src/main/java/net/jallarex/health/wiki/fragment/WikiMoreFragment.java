/*
 * Shows a paged list of wiki items for one type id in a pull-to-refresh RecyclerView, and lets the
 * user collect, uncollect or share each item. onViewCreated wires the views and the adapter over
 * the shared videoData list, then loads page 1. onRefresh and onLoadMore set the shared page field
 * and call getViderData, which requests ten items of that page and appends them to the list. A
 * tapped row opens a detail screen, and the collection control toggles the item's status through
 * the server before updating its count locally.
 */
package net.jallarex.health.wiki.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.leftmenu.ShareBean;
import net.jallarex.health.leftmenu.ShareDialog;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.widght.goodView.GoodView;
import net.jallarex.health.wiki.WikiDetailActivity;
import net.jallarex.health.wiki.adapter.WikiMoreAdapter;

public class WikiMoreFragment extends STFragment implements CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {

    /**
     * Page number of the next request. It starts at 1, is reset to 1 by refresh and by view
     * creation, and is raised by load-more before the request is made. Failure and offline paths
     * step it back, so after page 2 fails it returns to 1 and the next load-more asks for page 2
     * again.
     */
    int page = 1;

    private String typeId;
    private CanRefreshLayout refreshLayout;
    private RecyclerView mMyftRvRecyclerView;
    private WikiMoreAdapter myftAdapter;
    /**
     * Backing list of the adapter, which is built over this same list. Changes to it appear only
     * after a notify call, and both click handlers read the tapped item from it by adapter
     * position.
     */
    List<NewsListBean.ResultBean.OutTableBean> videoData;
    FrameLayout flLoad;

    private Intent startIntent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wiki_more, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be given an arguments bundle, and typeId is sent as the type filter of
        // every list request.
        typeId=getArguments().getString("typeId");
        mMyftRvRecyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        refreshLayout = (CanRefreshLayout) view.findViewById(R.id.refersh_layout);
        flLoad = (FrameLayout) view.findViewById(R.id.fl_load);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Reuses the existing list when the view is recreated, so the new adapter starts with the
        // items already loaded until page 1, fetched again, replaces them.
        if (videoData == null) {
            videoData = new ArrayList<>();
        }
        // Resets paging so a recreated view always starts from the first page, whatever load-more
        // had reached before.
        page = 1;
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mMyftRvRecyclerView.setLayoutManager(manager);
        //设置适配器
        myftAdapter = new WikiMoreAdapter(videoData);

        mMyftRvRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.new_divider)).size(2).build());

        mMyftRvRecyclerView.setAdapter(myftAdapter);
        // The first load starts at once, and the flLoad overlay stays visible until it finishes,
        // fails or finds no network.
        getViderData();
        myftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startIntent = new Intent(getActivity(), WikiDetailActivity.class);
                startIntent.putExtra("entity", videoData.get(position));
                startActivity(startIntent);
            }
        });
        myftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Both views are looked up inside the clicked child view, so the count text and
                // the icon must be descendants of the collection control for its branch to update
                // them.
                final TextView colTv = (TextView) view.findViewById(R.id.item_wiki_more_collect_num);
                final ImageView collectImg = (ImageView) view.findViewById(R.id.item_wiki_more_collect_iv);
                final NewsListBean.ResultBean.OutTableBean bean = videoData.get(position);
                switch (view.getId()) {
                    case R.id.ll_collection_num: {
                        if (!UserInfo.getInstance(getContext()).isLogin()) {
                            OtherUtils.toLogin(getActivity());
                            return;
                        }
                        // Sends the item's current state: "1" when already collected, otherwise
                        // "0", including a missing or unknown value. The reply handler below
                        // treats "0" as a new collection and "1" as a removal.
                        String status = "1".equals(bean.getCOLLECTSTATUS()) ? "1" : "0";
                        STSubScriber subscriber = new STSubScriber<ResultEntity>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                MobclickAgent.reportError(_mActivity, e);
                                Toast.makeText(getActivity(), "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ResultEntity entity) {
                                if (entity == null) {
                                    Toast.makeText(getActivity(), "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                                } else {
                                    if ("1".equals(entity.getTag())) {
                                        // A RETVAL of "E", in any letter case, marks a server-side
                                        // failure. Its RETMSG is shown and the item is left
                                        // unchanged.
                                        if ("E".equalsIgnoreCase((String) entity.getResult().getOutField().get("RETVAL"))) {
                                            Toast.makeText(getActivity(), (CharSequence) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Collecting: a count of "5" becomes 6, the state
                                            // becomes "1", and a "+1" animation plays over the
                                            // icon. Removing: "5" becomes 4, but a count of 0
                                            // stays 0 so it never goes negative. Either branch
                                            // needs COLLECTNUM to be numeric text for parseInt.
                                            if (status.equals("0")) {
                                                GoodView goodView = new GoodView(getActivity());
                                                goodView.setText("+1");
                                                goodView.show(collectImg);
                                                int collectNum = Integer.parseInt(bean.getCOLLECTNUM()) + 1;
                                                bean.setCOLLECTNUM("" + collectNum);
                                                colTv.setText(collectNum + "");
                                                bean.setCOLLECTSTATUS("1");
                                            } else {
                                                int collectNum = Integer.parseInt(bean.getCOLLECTNUM());
                                                if (collectNum > 0) {
                                                    collectNum--;
                                                    bean.setCOLLECTNUM("" + collectNum);
                                                    colTv.setText(collectNum + "");
                                                }
                                                bean.setCOLLECTSTATUS("0");
                                                Toast.makeText(getActivity(), (CharSequence) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                            }
                                            // Rebinds the row from the updated bean, so the new
                                            // count and state survive even though colTv was
                                            // already set directly.
                                            myftAdapter.notifyItemChanged(position);
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        };
                        // Issues the toggle for this item's ID with its current status, and the
                        // reply arrives in the subscriber defined above.
                        STClient.getInstance().commitConcernState(getContext(), "0", bean.getID(), status, subscriber);
                    }
                    break;

                    case R.id.item_wiki_more_share: {
                        // Builds the share content from the item's title, sketch, picture and URL
                        // fields, then shows the dialog at the bottom of the activity's decor
                        // view.
                        ShareBean shareBean = new ShareBean(17, bean.getTITLE(), bean.getSKETCH(), bean.getSPIC(), bean.getURL());
                        ShareDialog dialog = new ShareDialog(getActivity(), shareBean);
                        dialog.showMoreWindow(getActivity().getWindow().getDecorView(), Gravity.BOTTOM);

                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        // Only events of this one type start a refresh of the list, and all others are ignored.
        if (messageEvent.getType() == 39313) {
            refreshLayout.autoRefresh();
        }
    }

    public void getViderData() {
        // Without a connection no request is made and the else branch ends the loading state.
        if (NetworkUtils.isConnected(getActivity())) {

            try {
                STSubScriber subscriber = new STSubScriber<NewsListBean>() {

                    @Override
                    public void onError(Throwable e) {
                        // Hides the overlay and ends both indicators, because whether a refresh or
                        // a load-more was running is not tracked. It then undoes the page
                        // increment of a failed load-more.
                        flLoad.setVisibility(View.GONE);
                        MobclickAgent.reportError(_mActivity, e);
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        if (page > 1) {
                            page--;
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(NewsListBean bean) {
                        flLoad.setVisibility(View.GONE);
                        Logger.e(new Gson().toJson(bean));
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        // For page 1 the list is emptied before new items are appended, so a
                        // refresh replaces the old rows while later pages only add to them. Old
                        // rows stay visible until the reply arrives.
                        if (page == 1 && videoData != null) {
                            videoData.clear();
                        }
                        if (bean != null) {
                            // Items are added only when the tag is "1" and RETVAL is "S", and only
                            // the first table of outTable is appended.
                            if(bean.getTag().equalsIgnoreCase("1")){
                                if(bean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S"))
                                {
                                    videoData.addAll(bean.getResult().getOutTable().get(0));
                                    myftAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                };
                // Asks for ten items of the current page. Each reply, success or error, is handled
                // by the subscriber defined above.
                STClient.getInstance().getNewsList(getContext(), (typeId+"")
                        , page, 10, "", "", subscriber);

            } catch (Exception e) {
                // An exception thrown while starting the request is only printed, and no indicator
                // or page change happens here.
                e.printStackTrace();
            }
        }else {
            // Offline, no request is made. The loading overlay and both indicators are ended and
            // a load-more's page number is stepped back.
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
        // Raised before the request so getViderData fetches the next page, and the error and
        // offline paths undo this step.
        page++;
        getViderData();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the next successful reply clear the list instead of appending
        // to it.
        page = 1;
        getViderData();
    }


    @Override
    public void onClick(View v) {
        // Only the view with the img_back id is handled, by going back, and clicks on other views
        // do nothing.
        if (v.getId() == R.id.img_back) {
            onBackPressedSupport();
        }
    }
}
