/*
 * Shows five fixed topics as groups of an expandable list, each group filled from its own
 * news-list request. sendGetInfoRequest starts all five requests at once. Each reply stores its
 * first table in one of the fields mListData1 to mListData5 and posts message 0 to the handler.
 * The handler builds the adapter once, after all five fields are set, in a group order that
 * matches mTitleItems and mPicItems. Expand and collapse events keep the adapter's per-group state
 * in step, and tapping a child opens WikiDetailActivity with that row.
 */
package net.jallarex.health.wiki;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.wiki.adapter.DiagnosisElvAdapter;

/**
 * The activity is its own listener for group expand, group collapse and child clicks, and through
 * onClick for the back button registered in initListener.
 */
public class DiagnosisActivity extends STActivity implements ExpandableListView.OnGroupExpandListener,
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnChildClickListener {
    private ImageView mIvBack;// 标题栏左侧返回按钮控件
    private ExpandableListView mElvDiagnosis;// 可展开列表控件
    /**
     * The five ids are requested in this order: 241 fills mListData1 and 246 fills mListData5.
     * That order decides which group each result becomes.
     */
    private String mTypeId1 = "241";// 主题id
    private String mTypeId2 = "243";// 主题id
    private String mTypeId3 = "244";// 主题id
    private String mTypeId4 = "245";// 主题id
    private String mTypeId5 = "246";// 主题id
    /**
     * Each field stays null until its request's onNext runs, and the handler treats null as not
     * yet loaded. A request that fails only runs onError, so its field stays null.
     */
    private List<NewsListBean.ResultBean.OutTableBean> mListData1 = null;
    private List<NewsListBean.ResultBean.OutTableBean> mListData2 = null;
    private List<NewsListBean.ResultBean.OutTableBean> mListData3 = null;
    private List<NewsListBean.ResultBean.OutTableBean> mListData4 = null;
    private List<NewsListBean.ResultBean.OutTableBean> mListData5 = null;
    /**
     * Holds the five lists in group order. It is empty until the handler fills it, and that
     * emptiness is also what stops the handler from filling it a second time.
     */
    private List<List<NewsListBean.ResultBean.OutTableBean>> mListData = new ArrayList<List<NewsListBean.ResultBean.OutTableBean>>();
    private DiagnosisElvAdapter diagnosisElvAdapter;// 可展开listview适配器
    /**
     * Titles and icons are indexed the same way as mListData, so both arrays must keep five
     * entries in the same order as the requests.
     */
    private String[] mTitleItems = new String[]{"诊断糖尿病", "得病怎么办", "使用口服药", "注射胰岛素", "并发症防治"};
    private Integer[] mPicItems = new Integer[]{R.drawable.diagnosis_icon1_press, R.drawable.diagnosis_icon2_press,
            R.drawable.diagnosis_icon3_press, R.drawable.diagnosis_icon4_press, R.drawable.diagnosis_icon5_press};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis);

        // initTitle must run before initListener, because initListener calls setOnClickListener on
        // the mIvBack assigned here.
        initTitle();// 初始化标题栏控件
        initResourceId();// 初始化界面其他控件
        initListener();// 初始化事件监听器
    }

    /**
     * 初始化事件监听器
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    /**
     * 初始化界面其他控件
     */
    private void initResourceId() {
        mElvDiagnosis = (ExpandableListView) findViewById(R.id.elv_diagnosis);
        mElvDiagnosis.setOnGroupExpandListener(this);
        mElvDiagnosis.setOnGroupCollapseListener(this);
        mElvDiagnosis.setOnChildClickListener(this);
        // Requests start only after mElvDiagnosis and its listeners are set up, since the handler
        // uses that view once the replies arrive.
        sendGetInfoRequest();
    }

    /**
     * 发送请求获取数据
     */
    private void sendGetInfoRequest() {
        // The dialog is closed either by the handler once all five lists are in, or by the onError
        // of any request.
        dialog.show();
        STSubScriber<NewsListBean> subscriber = new STSubScriber<NewsListBean>
                (DiagnosisActivity.this) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.closeDialog();
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                super.onNext(newsListBean);
                mListData1 = new ArrayList<NewsListBean.ResultBean
                        .OutTableBean>();
                // Only the first inner list of the reply's table is kept. Copying it into a new
                // list makes the field non-null even when that list is empty, so an empty topic
                // still counts as loaded.
                mListData1.addAll(newsListBean.getResult().getOutTable().get(0));
                // Every reply posts the same message. Only the first one that finds all five lists
                // set fills the view.
                handler.sendEmptyMessage(0);
            }

        };
        // The five calls are independent, so their replies can arrive in any order; the handler is
        // what waits for all of them.
        STClient.getInstance().getNewsList(mContext, mTypeId1, 1, 100, "", "", subscriber);

        STSubScriber<NewsListBean> subscriber1 = new STSubScriber<NewsListBean>
                (DiagnosisActivity.this) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.closeDialog();
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                // This reply is logged as JSON before use. Unlike the other four, this onNext does
                // not call super.onNext.
                Logger.json(new Gson().toJson(newsListBean));
                mListData2 = new ArrayList<NewsListBean.ResultBean
                        .OutTableBean>();
                mListData2.addAll(newsListBean.getResult().getOutTable().get(0));
                handler.sendEmptyMessage(0);
            }

        };
        STClient.getInstance().getNewsList(mContext, mTypeId2, 1, 100, "", "", subscriber1);

        STSubScriber<NewsListBean> subscriber2 = new STSubScriber<NewsListBean>
                (DiagnosisActivity.this) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.closeDialog();
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                super.onNext(newsListBean);
                mListData3 = new ArrayList<NewsListBean.ResultBean
                        .OutTableBean>();
                mListData3.addAll(newsListBean.getResult().getOutTable().get(0));
                handler.sendEmptyMessage(0);
            }

        };
        STClient.getInstance().getNewsList(mContext, mTypeId3, 1, 100, "", "", subscriber2);

        STSubScriber<NewsListBean> subscriber3 = new STSubScriber<NewsListBean>
                (DiagnosisActivity.this) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.closeDialog();
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                super.onNext(newsListBean);
                mListData4 = new ArrayList<NewsListBean.ResultBean
                        .OutTableBean>();
                mListData4.addAll(newsListBean.getResult().getOutTable().get(0));
                handler.sendEmptyMessage(0);
            }

        };
        STClient.getInstance().getNewsList(mContext, mTypeId4, 1, 100, "", "", subscriber3);

        STSubScriber<NewsListBean> subscriber4 = new STSubScriber<NewsListBean>
                (DiagnosisActivity.this) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.closeDialog();
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                super.onNext(newsListBean);
                mListData5 = new ArrayList<NewsListBean.ResultBean
                        .OutTableBean>();
                mListData5.addAll(newsListBean.getResult().getOutTable().get(0));
                handler.sendEmptyMessage(0);
            }

        };
        STClient.getInstance().getNewsList(mContext, mTypeId5, 1, 100, "", "", subscriber4);
    }

    /**
     * 初始化标题栏控件
     */
    private void initTitle() {
        mIvBack = (ImageView) findViewById(R.id.img_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:// 标题栏左侧返回按钮点击
                finish();
                break;
            default:
                break;
        }
    }

    //数据获取完成后的句柄通知，进行数据填充
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: after three replies, three fields are set and the check fails. The fifth
            // reply passes the check and fills mListData, and any later message finds mListData
            // non-empty and does nothing.
            if (mListData1 != null && mListData2 != null && mListData3 != null
                    && mListData4 != null && mListData5 != null && mListData.isEmpty()) {
                dialog.closeDialog();
                mListData.add(mListData1);
                mListData.add(mListData2);
                mListData.add(mListData3);
                mListData.add(mListData4);
                mListData.add(mListData5);
                diagnosisElvAdapter = new DiagnosisElvAdapter(DiagnosisActivity.this, mTitleItems, mPicItems, mListData);
                mElvDiagnosis.setAdapter(diagnosisElvAdapter);
                // Opening group 0 fires onGroupExpand, which needs diagnosisElvAdapter to be set
                // by the line just before it.
                mElvDiagnosis.expandGroup(0);
            }
        }
    };

    /**
     * Expand and collapse events can only happen after setAdapter, so the adapter is non-null
     * here; i is the group position passed to changeState.
     */
    @Override
    public void onGroupExpand(int i) {
        diagnosisElvAdapter.changeState(i, true);
    }

    @Override
    public void onGroupCollapse(int i) {
        diagnosisElvAdapter.changeState(i, false);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // i is the group and i1 the child position. Groups follow the order of the add calls
        // above, so i = 2 and i1 = 0 sends the first row of the 244 request.
        Intent intent = new Intent(this, WikiDetailActivity.class);
        intent.putExtra("entity", mListData.get(i).get(i1));
        startActivity(intent);
        // Returning true tells the list view that the click was handled.
        return true;
    }

}
