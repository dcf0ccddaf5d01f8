/*
 * Shows a nutrition plan as three swipeable pages, for breakfast, lunch and dinner, fetched from
 * the server. onCreate binds the views and calls setView, which sets the toolbar and creates the
 * tab title and fragment lists. Those lists must exist before getFoodData, because its callback
 * fills them. getFoodData shows a loading overlay and, when online, asks STClient for the plan. A
 * successful reply sets tvsuccess from the HOT field, builds one FoodSchemeFragment per meal,
 * attaches them to the ViewPager and links the TabLayout to it.
 */
package net.jallarex.health.record.healthtest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.record.adapter.FoodViewPagerAdapter;
import net.jallarex.health.record.entity.FoodSchemeBean;
import net.jallarex.health.record.fragment.FoodSchemeFragment;
import net.jallarex.health.utils.NetworkUtils;

/**
 * 营养方案
 */

public class FoodSchemeActivity extends STActivity {
    TextView toolTitle;
    ImageView toolBack;
    FrameLayout loadView;
    private ViewPager vp;
    private TabLayout tab;
    FoodViewPagerAdapter mAdapter;
    List<String> timeTitle;
    List<Fragment> fagments;
    private TextView tvsuccess;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_scheme);
        vp= (ViewPager) findViewById(R.id.vp);
        tab= (TabLayout) findViewById(R.id.tab);
        tvsuccess= (TextView) findViewById(R.id.tv_success);
        toolBack= (ImageView) findViewById(R.id.toolbar_back);
        toolTitle= (TextView) findViewById(R.id.toolbar_title);
        loadView= (FrameLayout) findViewById(R.id.load_view);

        setView();
        getFoodData();
    }

    /**
     * 获取膳食数据
     */
    private void getFoodData() {
        // The overlay is hidden again in onError, at the start of onNext, and straight away when
        // offline.
        loadView.setVisibility(View.VISIBLE);
        // With no connection nothing is requested and no message is shown, so the pages stay
        // empty.
        if(NetworkUtils.isConnected(this)){
            STSubScriber<FoodSchemeBean> subScriber=new STSubScriber<FoodSchemeBean>(this) {
                @Override
                public void onComplete() {
                    super.onComplete();
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadView.setVisibility(View.GONE);

                }
                @Override
                public void onNext(FoodSchemeBean foodSchemeBean) {
                    super.onNext(foodSchemeBean);
                    loadView.setVisibility(View.GONE);
                    try{
                        if(foodSchemeBean!=null){
                                // Success needs both the tag "1" and a RETVAL of "S" in any letter
                                // case; either failure shows the server's RETMSG. If the result or
                                // its out field is missing, reading RETMSG throws, and the catch
                                // shows the generic message instead.
                                if(foodSchemeBean.getTag().equals("1")){
                                    if(foodSchemeBean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")){
                                                // Only the first row of the first table is used. An
                                                // empty list throws, and the catch below prints it
                                                // and shows a toast; the loader is already hidden by then.
                                                List<FoodSchemeBean.ResultBean.OutTableBean> outTable = foodSchemeBean.getResult().getOutTable().get(0);
                                                FoodSchemeBean.ResultBean.OutTableBean outTableBean=outTable.get(0);
                                                tvsuccess.setText(outTableBean.getHOT());
                                                //以下是创建fragment
                                                FoodSchemeFragment mornfagment=new FoodSchemeFragment();
                                                Bundle bundleMorn = new Bundle();
                                                bundleMorn.putString("PIC",outTableBean.getMPIC());
                                                bundleMorn.putString("TEXT",outTableBean.getMDETAIL());
                                                mornfagment.setArguments(bundleMorn);
                                                FoodSchemeFragment noonfagment=new FoodSchemeFragment();
                                                Bundle bundleNoon= new Bundle();
                                                bundleNoon.putString("PIC",outTableBean.getLPIC());
                                                bundleNoon.putString("TEXT",outTableBean.getLDETAIL());
                                                noonfagment.setArguments(bundleNoon);
                                                FoodSchemeFragment nightfagment=new FoodSchemeFragment();
                                                Bundle bundleNi= new Bundle();
                                                bundleNi.putString("PIC",outTableBean.getEPIC());
                                                bundleNi.putString("TEXT",outTableBean.getEDETAIL());
                                                nightfagment.setArguments(bundleNi);
                                                // Added in the same order as timeTitle, so indexes
                                                // 0, 1 and 2 line up with 早餐, 午餐 and 晚餐 when both
                                                // lists go to the adapter.
                                                fagments.add(mornfagment);
                                                fagments.add(noonfagment);
                                                fagments.add(nightfagment);

                                                mAdapter = new FoodViewPagerAdapter(getSupportFragmentManager(),fagments,timeTitle);
                                                vp.setAdapter(mAdapter);

                                                // setupWithViewPager removes the tabs added in
                                                // setView and rebuilds them from the pager's
                                                // adapter, so the manual tabs show only until data
                                                // arrives.
                                                tab.setupWithViewPager(vp);
                                    }else{
                                        showToast(foodSchemeBean.getResult().getOutField().getRETMSG(),Toast.LENGTH_LONG);
                                    }
                                }else{
                                    showToast(foodSchemeBean.getResult().getOutField().getRETMSG(),Toast.LENGTH_LONG);
                                }
                        }else{
                            showToast("获取数据失败",Toast.LENGTH_LONG);
                        }
                     }catch (Exception e){
                        e.printStackTrace();
                        showToast("获取数据失败",Toast.LENGTH_LONG);
                    }
                }
            };
            // The reply arrives later through subScriber; the overlay stays visible until onNext
            // or onError runs.
            STClient.getInstance().getFoodPlan(mContext,subScriber);
        }else{
            loadView.setVisibility(View.GONE);

        }

    }

    /**
     * Besides setting up the toolbar, this creates timeTitle and fagments. getFoodData's callback
     * adds to fagments and passes both lists to the adapter, so this must run first.
     */
    private void setView() {
        toolTitle.setText("营养方案");
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //以下是添加fragment
        timeTitle=new ArrayList<>();
        fagments=new ArrayList<>();
        timeTitle.add("早餐");
        timeTitle.add("午餐");
        timeTitle.add("晚餐");

        // These tabs show the three meal names while the request is pending, or if it fails.
        tab.addTab(tab.newTab().setText(timeTitle.get(0)));//添加tab选项卡
        tab.addTab(tab.newTab().setText(timeTitle.get(1)));
        tab.addTab(tab.newTab().setText(timeTitle.get(2)));
    }


}
