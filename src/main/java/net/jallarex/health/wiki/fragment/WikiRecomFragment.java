/*
 * Shows a recommended-content list with an ad banner as its header, and reloads both from the
 * server on pull-to-refresh. onCreateView inflates the views and sizes the banner. onViewCreated
 * builds the adapter over the allNews list and then calls initData and initListener. initData
 * sends two independent requests: one fills adsData and bannerAds for the banner, the other
 * refills allNews and notifies the adapter. The listeners read those same lists to open details,
 * toggle the collected state through the server, or open the share dialog.
 */
package net.jallarex.health.wiki.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
import net.jallarex.health.common.GlideBannerLoader;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.leftmenu.ShareBean;
import net.jallarex.health.leftmenu.ShareDialog;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.main.entity.ServerAdsEntity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.record.activity.WebViewActivity;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;
import net.jallarex.health.widght.banner.Banner;
import net.jallarex.health.widght.banner.listener.OnBannerClickListener;
import net.jallarex.health.widght.goodView.GoodView;
import net.jallarex.health.wiki.WikiDetailActivity;
import net.jallarex.health.wiki.adapter.WikiRecomAdapter1;

/**
 * Registers itself as the refresh listener in onViewCreated, so a pull-to-refresh runs onRefresh,
 * which repeats the whole initData load.
 */
public class WikiRecomFragment extends STFragment implements CanRefreshLayout.OnRefreshListener {


    /**
     * The four view fields below are looked up in onCreateView and are only valid once that method
     * has run.
     */
    RecyclerView mWikiRecom;
    EmptyLayoutView emptyLayout;
    CanRefreshLayout refreshLayout;
    FrameLayout loadView;
    //信息列表数据
    List<NewsListBean.ResultBean.OutTableBean> allNews;
    //适配器
    WikiRecomAdapter1 recomAdapter;

    //banner头布局当中控件
    List<ServerAdsEntity.ResultBean.OutTableBean> adsData = new ArrayList<>();
    /**
     * Photo URLs taken from adsData in the same order, so banner index i shows adsData entry i.
     */
    ArrayList<String> bannerAds = new ArrayList<>();
    Banner wikiBanner;
    /**
     * Inflated apart from the fragment layout and handed to the adapter as its header view, so the
     * banner scrolls with the list.
     */
    View headView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the adapter, not the container, later becomes
        // its parent.
        headView = inflater.inflate(R.layout.head_wiki_recom, container, false);
        wikiBanner = ((Banner) headView.findViewById(R.id.banner_wiki));
        View view = inflater.inflate(R.layout.fragment_wiki_recom, container, false);
        mWikiRecom = (RecyclerView) view.findViewById(R.id.can_content_view);
        emptyLayout = (EmptyLayoutView) view.findViewById(R.id.empty_layout);
        refreshLayout = (CanRefreshLayout) view.findViewById(R.id.refresh);
        loadView = (FrameLayout) view.findViewById(R.id.load_view);

        // Banner height is the screen width divided by 2.2, truncated to int; for example, a 1080
        // px wide screen gives 1080 / 2.2 = 490.9, so the banner is 490 px high.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams veiwParams = new LinearLayout.LayoutParams(width, (int) ((float)width/ 2.2));
        wikiBanner.setLayoutParams(veiwParams);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This one list instance is given to the adapter, and later loads clear and refill it
        // rather than replace it, so the adapter always sees the current data.
        allNews=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recomAdapter=new WikiRecomAdapter1(getActivity(),allNews);
        recomAdapter.addHeaderView(headView);
        mWikiRecom.setLayoutManager(layoutManager);
        mWikiRecom.setAdapter(recomAdapter);
        //分割线
        mWikiRecom.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.new_divider)).size(1).build());
        //刷新方法
        refreshLayout.setOnRefreshListener(WikiRecomFragment.this);
        //设置banner加载图片的方法
        wikiBanner.setImageLoader(new GlideBannerLoader());
        // Data loading starts before the listeners are set; the listeners only read adsData and
        // allNews when a click happens, so this order is harmless.
        initData();
        initListener();
    }

    private void initListener() {
        wikiBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    // The banner reports positions offset by one from adsData, so position 1 maps
                    // to adsData index 0; an index outside the list or a null entry lands in the
                    // catch below and is only printed.
                    String url = adsData.get(position - 1).getUrl();
                    // Ads with an empty URL do nothing when clicked.
                    if (!StringUtils.isEmpty(url)) {

                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("URL", url);
                        intent.putExtra("NAME", adsData.get(position - 1).getName());
                        startActivity(intent);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        recomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //数据
                final NewsListBean.ResultBean.OutTableBean bean = allNews.get(position);
                //阅读数控件
                TextView tv = (TextView) view.findViewById(R.id.item_wiki_more_read_num);
                //0是新闻，1是视频
                if ("1".equals(bean.getNEWSORVIDEO())) {
                    //统计视频点击数
                    clickVedio(bean.getID());
                    Intent intent = new Intent(act, WikiDetailActivity.class);
                    intent.putExtra("entity", bean);
                    intent.putExtra("isVideo", true);
                    startActivity(intent);
                } else {
                    //点击的是新闻
                    int number = Integer.parseInt(allNews.get(position).getCLICKNUM());
                    allNews.get(position).setCLICKNUM((number + 1) + "");
                    tv.setText(allNews.get(position).getCLICKNUM());
                    //跳转到固定新闻
                    Intent intent = new Intent(act, WikiDetailActivity.class);
                    intent.putExtra("entity", bean);
                    startActivity(intent);
                }
            }
        });

        recomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final NewsListBean.ResultBean.OutTableBean mBean = allNews.get(position);
                final ImageView iv = (ImageView) view.findViewById(R.id.item_wiki_more_collect_iv);
                final TextView tv = (TextView) view.findViewById(R.id.item_wiki_more_collect_num);
                switch (view.getId()) {
                    case R.id.ll_collection_num:
                        // Records the state before the request. Any value other than "1", null
                        // included, counts as not collected. The same value is sent to the server
                        // and later decides whether the count goes up or down.
                        final String status = "1".equals(mBean.getCOLLECTSTATUS()) ? "1" : "0";
                        // A user who is not logged in is sent to the login screen and no request
                        // is made.
                        if (!UserInfo.getInstance(getContext()).isLogin()) {
                            //跳转到登录页面
                            OtherUtils.toLogin(getActivity());

                        } else {
                            // Videos use type "2" and everything else uses "0".
                            String type = "1".equalsIgnoreCase(mBean.getNEWSORVIDEO()) ? "2" : "0";
                            STSubScriber mSubscriber = new STSubScriber<ResultEntity>() {
                                @Override
                                public void onError(Throwable e) {
                                    MobclickAgent.reportError(_mActivity, e);
                                    Toast.makeText(getActivity(), "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(ResultEntity value) {
                                    Logger.json(new Gson().toJson(value));
                                    if (value != null) {
                                        if ("1".equals(value.getTag())) {
                                            // A RETVAL of "E" shows the server message and leaves
                                            // the local state unchanged.
                                            if ("E".equalsIgnoreCase(((String) value.getResult().getOutField().get("RETVAL")))) {
                                                Toast.makeText(getActivity(), (CharSequence) value.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                            } else {
                                                // The item was not collected, so it becomes
                                                // collected. A "+1" animation plays over the icon
                                                // and the count rises; for example, COLLECTNUM "5"
                                                // becomes "6".
                                                if (status.equals("0")) {

                                                    GoodView view = new GoodView(getActivity());
                                                    view.setText("+1");
                                                    view.show(iv);
                                                    mBean.setCOLLECTSTATUS("1");
                                                    int number = Integer.parseInt(mBean.getCOLLECTNUM());
                                                    mBean.setCOLLECTNUM(number + 1 + "");
                                                    tv.setText(number + 1 + "");
                                                    Glide.with(getActivity()).load(R.drawable.wiki_collection_check).into(iv);
                                                } else {
                                                    mBean.setCOLLECTSTATUS("0");
                                                    int number = Integer.parseInt(mBean.getCOLLECTNUM());
                                                    // The decrement only happens above zero. A count of
                                                    // "0" stays "0", but the status is still set to "0"
                                                    // and the icon still changes.
                                                    if(number > 0){
                                                        mBean.setCOLLECTNUM(number - 1 + "");
                                                        tv.setText(number - 1 + "");
                                                    }

                                                    Glide.with(getActivity()).load(R.drawable.wiki_collection).into(iv);
                                                }

                                                // The server's RETMSG is shown after a successful
                                                // toggle as well.
                                                Toast.makeText(getActivity(), (CharSequence) value.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), value.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onComplete() {

                                }
                            };
                            STClient.getInstance().commitConcernState(getContext(), type, mBean.getID(), status, mSubscriber);
                        }


                        break;
                    case R.id.item_wiki_more_share:
                        NewsListBean.ResultBean.OutTableBean newsBean = allNews.get(position);
                        ShareBean shareBean = new ShareBean();
                        shareBean.shareType = 18;
                        shareBean.shareTitle = newsBean.getTITLE();
                        shareBean.shareContent = newsBean.getSKETCH();
                        String url = newsBean.getURL();
                        if (!url.contains("http://") && !url.contains("https://")) {
                            url = "http://" + url;
                        }
                        shareBean.shareURl = url;
                        shareBean.sharePIC = newsBean.getSPIC();


                        ShareDialog shareDialog = new ShareDialog(getActivity(), shareBean);
                        shareDialog.showMoreWindow(getActivity().getWindow().getDecorView(), 50);
                        break;
                }
            }
        });
    }

    /**
     * Sends the video-detail request only so the server can count the view. The result is logged,
     * and errors are ignored because onError is empty.
     */
    private  void clickVedio(String  videoId){
    STSubScriber mSubscriber = new STSubScriber<ResultEntity>() {
        @Override
        public void onNext(ResultEntity result) {
            Logger.d("点击视频详情:"+result);
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {

        }
    };

    STClient.getInstance().getVideoDetail(getContext(), videoId, mSubscriber);
}

    /**
     * Called for the first load and for every refresh. It shows the loading overlay and then
     * starts the banner and list requests separately, so either can succeed or fail alone.
     */
    private void initData() {
        loadView.setVisibility(View.VISIBLE);
        adsData.clear();
        // Clearing is needed because onNext appends to bannerAds; without it, each refresh would
        // repeat the banner images.
        bannerAds.clear();

        STSubScriber<ServerAdsEntity> mSubscriber = new STSubScriber<ServerAdsEntity>(_mActivity) {
            @Override
            public void onError(Throwable e) {
                wikiBanner.setVisibility(View.GONE);

            }

            @Override
            public void onNext(ServerAdsEntity adsEntity) {
                try {

                    // A tag other than "1" leaves the banner visible or hidden as it already was.
                    if (adsEntity.getTag().equals("1")) {
                        // Replaces the list the banner click listener reads, which keeps click
                        // positions matched to the newly loaded images.
                        adsData = adsEntity.getResult().getOutTable();
                        Gson gson = new Gson();
                        String json = gson.toJson(adsEntity);
                        Logger.e(json);
                        if (adsData != null && adsData.size() > 0) {
                            wikiBanner.setVisibility(View.VISIBLE);

                            for (int i = 0; i < adsData.size(); i++) {
                                bannerAds.add(adsData.get(i).getPhoto());
                            }
                            wikiBanner.setImages(bannerAds);
                            //banner设置方法全部调用完毕时最后调用
                            wikiBanner.start();
                        } else {
                            wikiBanner.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    MobclickAgent.reportError(_mActivity, e);
                    wikiBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        STClient.getInstance().getAds("4", "", mSubscriber);


        STSubScriber<NewsListBean> subscriber = new STSubScriber<NewsListBean>() {
            @Override
            public void onNext(NewsListBean o) {
                Logger.i("最新资讯列表:" + new Gson().toJson(o));
                // The overlay and both refresh indicators are stopped before the tag checks, so
                // the spinner ends whatever the response contains.
                loadView.setVisibility(View.GONE);
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                if (o.getTag().equals("1")) {
                    // RETVAL is compared case-insensitively against "s" to detect success.
                    if (o.getResult().getOutField().getRETVAL().equalsIgnoreCase("s")) {

                        emptyLayout.hide();
                        // The out table nests the news rows inside its first element, which is
                        // cast to a raw List. An empty out table makes get(0) throw.
                        List<NewsListBean.ResultBean.OutTableBean> table = (List) o.getResult().getOutTable().get(0);
                        if (allNews != null)

                        {
                            allNews.clear();
                        }
                        // The same list instance is refilled and the adapter is notified, because
                        // the adapter holds this reference.
                        allNews.addAll(table);
                        recomAdapter.notifyDataSetChanged();
                    } else {
                        emptyLayout.showError();
                    }
                } else {
                    emptyLayout.showError();
                }

            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous rows stay in allNews, while the empty-layout error state
                // is shown and the refresh indicators are stopped.
                emptyLayout.showError();
                loadView.setVisibility(View.GONE);
                MobclickAgent.reportError(_mActivity, e);
                Logger.i("最新资讯列表", "失败");
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
            }

            @Override
            public void onComplete() {

            }
        };
        STClient.getInstance().getNewsList(getContext(), "", 1, 6, "", "1", subscriber);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the banner and the list together, since both come from initData.
        initData();
    }
}
