/*
 * Shows member services in a ListView with pull-to-refresh and load-more, 10 items per page. Each
 * load runs getVipList on a new thread for the current page and posts the list to the handler
 * tagged with that page number. The handler ignores any result whose page no longer matches
 * currentPage, and initTeamList then replaces allList for page 1 or appends to it for later pages.
 * Tapping a row opens a detail screen chosen by the service's type fields.
 */
package net.jallarex.health.scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.TeamServiceActivity;
import net.jallarex.health.VipServiceDesActivity;
import net.jallarex.health.adapter.VipServiceAdapter;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.VipService;
import net.jallarex.health.service.impl.CommonServiceImpl;

public class TeamActivity extends TTBaseActivity {

    private View rootView;
    private ImageView img_back,search_doctor;
    private TextView tv_title;
    /**
     * The page from the most recently accepted message; replaced by each one.
     */
    private List<VipService> mServiceList = new ArrayList<>();
    /**
     * The adapter's backing list; it is only modified in place, on the UI thread.
     */
    private List<VipService> allList = new ArrayList<>();
    private VipServiceAdapter adapter;
    public WaitLayer waitDialog;
    private int currentPage =1;
    private MaterialRefreshLayout refershview;
    private CommonServiceImpl commonService;
    private ListView lv_vip;
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

        rootView = LayoutInflater.from(this).inflate(R.layout.fragment_doctorlist, null);
        setContentView(rootView);
        lv_vip = (ListView) rootView.findViewById(R.id.lv_doctor);
        refershview =(MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
        search_doctor =(ImageView)findViewById(R.id.search_doctor);
        tv_title = (TextView)findViewById(R.id.tv_title);
        img_back =(ImageView)findViewById(R.id.img_back);
        tv_title.setText("会员服务");
        search_doctor.setVisibility(View.GONE);
        commonService =new CommonServiceImpl(this);
        // Shown until the first result message arrives.
        waitDialog = new WaitLayer(this);
        waitDialog.show();
        adapter = new VipServiceAdapter(this,allList);
        lv_vip.setAdapter(adapter);
        new Thread(getVipList).start();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initRefersh();
    }
    private Handler handler =new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                // The dialog is closed even when the result is stale and dropped.
                waitDialog.closeDialog();
                // A result for a page other than the current one is out of date and is dropped.
                if(msg.arg1 != currentPage){
                    return;
                }
                mServiceList = (List<VipService>) msg.obj;
                initTeamList();
            }
        };
    };
    private void initRefersh() {
       refershview.setMaterialRefreshListener(new MaterialRefreshListener() {
           @Override
           public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                 // The page is set on the UI thread before the thread starts, and the runnable
                 // takes its own copy of it.
                 currentPage  =1;
               new Thread(getVipList).start();
           }
           @Override
           public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
               super.onRefreshLoadMore(materialRefreshLayout);
               currentPage ++;
                 new Thread(getVipList).start();
           }
       });
    }
    private Runnable getVipList = new Runnable() {
        @Override
        public void run() {
            // Read once, so the request and the posted message carry the same page even if
            // currentPage changes while the call is running.
            int page = currentPage;
            List<VipService> list = commonService.getVipServiceList("",page, 10);
            // arg1 carries the page and obj carries the list, which may be null.
            handler.obtainMessage(1, page, 0, list).sendToTarget();
        }
    };
    private void initTeamList(){
        refershview.finishRefresh();
        refershview.finishRefreshLoadMore();
        if(mServiceList!=null && mServiceList.size() > 0){
            if(currentPage==1){
                // A fresh first page re-enables load-more, which an empty later page may have
                // turned off.
                refershview.setLoadMore(true);
                allList.clear();
                allList.addAll(mServiceList);
            }else{
                allList.addAll(mServiceList);
            }
            adapter.notifyDataSetChanged();
        }else if(currentPage ==1){
            showSnack("抱歉,暂无服务!",rootView);
        }else {
            // An empty later page stops further load-more. currentPage stays at the empty page
            // number until a refresh resets it to 1.
            refershview.setLoadMore(false);
            showSnack("抱歉,暂无更多服务!",rootView);
        }
        // The listener is set again after each result and reads allList at tap time, so positions
        // match the rows shown.
        lv_vip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent =new Intent();
                VipService vip  = allList.get(position);
                // Type "1" opens VipServiceDesActivity with its id and title. Type "2" opens
                // TeamServiceActivity only when type2 is not "1", "2" or "3". Type "3" always
                // opens TeamServiceActivity. Other types do nothing.
                if(vip.type.equals("1")){
                    intent.putExtra("type",vip.type);
                    intent.putExtra("id",vip.id);
                    intent.putExtra("title",vip.title);
                    intent.setClass(TeamActivity.this,VipServiceDesActivity.class);
                    startActivity(intent);
                }else if(vip.type.equals("2")){
                    intent.putExtra("type",allList.get(position).type);
                    intent.putExtra("id",allList.get(position).id);
                    if(!"1".equals(vip.type2)&&!"2".equals(vip.type2)&&!"3".equals(vip.type2)){
                        intent.setClass(TeamActivity.this,TeamServiceActivity.class);
                        startActivity(intent);
                    }
                }else if(vip.type.equals("3")){
                    intent.putExtra("type",allList.get(position).type);
                    intent.putExtra("id",allList.get(position).id);
                    intent.setClass(TeamActivity.this,TeamServiceActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

}
