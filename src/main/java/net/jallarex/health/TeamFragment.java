/*
 * Shows a paged list of service packages under a banner of ad images that scrolls by itself and
 * can be closed. onCreateView builds the views, shows a wait layer and starts two loads. One is a
 * worker thread running getVipList for the list. The other is a Volley request whose images fill
 * the banner. getVipList fetches one page of ten for keyWord and sends it, tagged with its page
 * number, to handler. handler drops stale pages and passes the rest to initTeamList, which
 * replaces or extends allList, the list the adapter shows. Pull-to-refresh resets currentPage to
 * 1, and load-more increments it; both rerun getVipList.
 */
package net.jallarex.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.adapter.VipServiceAdapter;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.entity.VipService;
import net.jallarex.health.scene.entity.VipAdsEntity;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.widght.AutoScrollViewPager;

public class TeamFragment extends BaseFragment implements View.OnClickListener{
    private ListView lv_vip;
    private View rootView;
    private CommonServiceImpl commonService;
    /**
     * Holds only the most recently received page and is replaced by each handler message.
     */
    private List<VipService> mServiceList=new ArrayList<VipService>();
    /**
     * Holds every page loaded so far and backs the adapter, so it is changed in place rather than
     * reassigned.
     */
    private List<VipService> allList=new ArrayList<VipService>();
    private MaterialRefreshLayout refershview;
    /**
     * A 1-based page number, used both for the request and to decide whether a result replaces
     * allList or is appended to it.
     */
    private int currentPage=1;
    private VipServiceAdapter adapter;
    public WaitLayer waitDialog;
    private AutoScrollViewPager vp_ads;
    private ImageView teamlist_iv_close;
    private RelativeLayout teamlist_rl_ads;
    private String keyWord="";//区分孕嫂，孕妈
    /**
     * keyWord is fixed here from the host activity's type, before onCreateView starts any request
     * that sends it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof MotherActivity){
            keyWord="孕";
        }else{
            keyWord="";
        }
        LogUtils.d("孕糖妈咪:"+keyWord);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_teamlist,null);
        lv_vip = (ListView) rootView.findViewById(R.id.lv_doctor);//初始化服务包列表
        vp_ads= (AutoScrollViewPager) rootView.findViewById(R.id.teamlist_vp_ads);
        teamlist_iv_close= (ImageView) rootView.findViewById(R.id.teamlist_iv_close);
        teamlist_rl_ads= (RelativeLayout) rootView.findViewById(R.id.teamlist_rl_ads);
        teamlist_iv_close.setOnClickListener(this);
        refershview= (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
        commonService= new CommonServiceImpl(getActivity());
        waitDialog=new WaitLayer(getActivity());
        // The wait layer is closed by handler when a list message arrives.
        waitDialog.show();
        // The adapter is given allList itself, so notifyDataSetChanged after changing allList is
        // enough to redraw.
        adapter=new VipServiceAdapter(act, allList);
        lv_vip.setAdapter(adapter);
        new Thread(getVipList).start();
        // A response not judged empty by StringUtils.isNull is parsed with Gson. Each out-table
        // row becomes a FIT_XY ImageView loaded by Glide, and tapping it opens TeamServiceActivity
        // with that row's type and id. The banner area becomes visible only after every image is
        // built. A parse failure logs and leaves it hidden, and a Volley error is ignored.
        CommonHTTP.getAds(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(!StringUtils.isNull(response)){
                    LogUtils.d("服务广告:"+response);
                    try {
                        Gson gson=new Gson();
                        VipAdsEntity vipAdsEntity=gson.fromJson(response, VipAdsEntity.class);
                        List<VipAdsEntity.ResultEntity.OutTableEntity> outTable=vipAdsEntity.getResult().getOutTable();
                        List<ImageView> images=new ArrayList<ImageView>();
                        for (int i = 0; i < outTable.size(); i++) {
                            // The final local lets each click listener capture its own row rather
                            // than the loop index.
                            final VipAdsEntity.ResultEntity.OutTableEntity outTableEntity=outTable.get(i);
                            ImageView iv=new ImageView(act);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(act).load(outTableEntity.getPhoto()).into(iv);
                            iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent();
                                    intent.putExtra("type",outTableEntity.getActivity_type());
                                    intent.putExtra("id",outTableEntity.getActivityid());
                                    intent.setClass(act,TeamServiceActivity.class);
                                    startActivity(intent);
                                }
                            });
                            images.add(iv);
                        }
                        initViewPager(images);
                        teamlist_rl_ads.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                       LogUtils.d("获取服务广告失败");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        initRefersh();
        return rootView;
    }

    private void initRefersh() {
        refershview.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting to page 1 makes initTeamList replace allList when this result arrives,
                // instead of appending to it.
                currentPage=1;
                new Thread(getVipList).start();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // For example, from page 1 this requests page 2, and a non-empty result is
                // appended to allList.
                currentPage++;
                new Thread(getVipList).start();
            }
        });
    }
    /**
     * The pager shows the prebuilt ImageViews: instantiateItem adds the view at that position and
     * returns it as the key, isViewFromObject compares by identity, and destroyItem removes it
     * again.
     */
    private void initViewPager(final List<ImageView> images) {
        vp_ads.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(images.get(position));
                return images.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp_ads.startAutoScroll(2000);
        vp_ads.setInterval(3000L);
        vp_ads.setStopScrollWhenTouch(true);
    }

    private void initTeamList() {
        // Both refresh indicators are stopped whatever the result, so neither spinner stays up.
        refershview.finishRefresh();
        refershview.finishRefreshLoadMore();
        // Page 1 with data turns load-more back on and replaces allList, while a later page with
        // data is appended. An empty page 1 only shows a toast, and an empty later page turns
        // load-more off. For example, pages 1 and 2 with ten items each, then an empty page 3,
        // leave twenty items with load-more disabled.
        if(mServiceList!=null&&mServiceList.size()>0){
            if(currentPage==1){
                refershview.setLoadMore(true);
                allList.clear();
                allList.addAll(mServiceList);
            }else{
                allList.addAll(mServiceList);
            }
            adapter.notifyDataSetChanged();
        }else{
            if(currentPage==1){
                TTDialogUtil.showMyToast(getActivity(),"抱歉!暂无服务!");
            }else{
                refershview.setLoadMore(false);
                TTDialogUtil.showMyToast(getActivity(),"抱歉!暂无更多服务!");
            }

        }
        // The click position is used directly as an index into allList. type2 "0" to "3" each open
        // a different screen with different extras, and any other value does nothing.
        lv_vip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent =new Intent();
                if(allList.get(i).type2.equals("0")){
                    intent.putExtra("type",allList.get(i).type);
                    intent.putExtra("id",allList.get(i).id);
                    intent.setClass(act,TeamServiceActivity.class);
                    startActivity(intent);
                }else if(allList.get(i).type2.equals("1")){
                    intent.putExtra("doctorid",allList.get(i).doctorid);
                    intent.putExtra("id",allList.get(i).id);
                    intent.setClass(act,ServiceInsActivity.class);
                    startActivity(intent);
                }else if(allList.get(i).type2.equals("2")){
                    intent.putExtra("type",allList.get(i).type);
                    intent.putExtra("doctorid",allList.get(i).doctorid);
                    intent.putExtra("id",allList.get(i).id);
                    LogUtils.e(allList.get(i).id+"服务包id");
                    intent.setClass(act,MontherServiceActivity.class);
                    startActivity(intent);
                }else if(allList.get(i).type2.equals("3")){
                    intent.putExtra("type",allList.get(i).type);
                    intent.putExtra("doctorid",allList.get(i).doctorid);
                    intent.putExtra("id",allList.get(i).id);
                    intent.setClass(act,TeamServiceThree.class);
                    startActivity(intent);
                }

            }
        });


    }

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {

    }

    /**
     * The handler takes the looper of the thread that builds the fragment, which is the main
     * thread, so handleMessage may update views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                // After the fragment is detached, getActivity returns null, so the message is
                // dropped before any view is touched.
                if(getActivity()==null){
                    return;
                }
                // The wait layer is closed before the stale-page check, so a late result for an
                // old page still clears it.
                waitDialog.closeDialog();
                // A result for a page other than the current one is out of date and is dropped.
                if(msg.arg1!=currentPage){
                    return;
                }
                mServiceList=(List<VipService>) msg.obj;
                initTeamList();
            }
        }
    };
    /**
     * 获取服务包
     */
    private Runnable getVipList=new Runnable() {
        @Override
        public void run() {
            // The page is read once, so the message carries the page this list belongs to. For
            // example, if page 2 is in flight and the user pulls to refresh, currentPage becomes 1
            // and the page-2 result is dropped by handler.
            int page=currentPage;
            List<VipService> list=commonService.getVipServiceList(keyWord,page,10);
            // what 1 marks a list result, arg1 carries the page and obj carries the list.
            handler.obtainMessage(1,page,0,list).sendToTarget();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.teamlist_iv_close:
                // Closing stops the auto-scroll and hides the whole banner area, but the list
                // below is left as it is.
                vp_ads.stopAutoScroll();
                teamlist_rl_ads.setVisibility(View.GONE);
                break;
        }
    }
}
