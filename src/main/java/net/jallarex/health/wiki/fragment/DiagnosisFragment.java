/*
 * Shows five fixed categories as the groups of an ExpandableListView, each filled with rows
 * fetched from the server. Once the view exists, one getNewsList request per category id is
 * started; each reply stores its first OutTable list in its own field and posts an empty message,
 * and the handler builds the adapter only when all five lists are non-null. Expand and collapse
 * events are passed to the adapter, and tapping a child opens WikiDetailActivity with that row.
 */
package net.jallarex.health.wiki.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.wiki.WikiDetailActivity;
import net.jallarex.health.wiki.adapter.DiagnosisElvAdapter;

public class DiagnosisFragment extends Fragment
        implements ExpandableListView.OnGroupExpandListener,ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnChildClickListener{

    private ExpandableListView mElvDiagnosis;
    private DiagnosisElvAdapter diagnosisElvAdapter;
    /**
     * The k-th id feeds the k-th list field, and the handler adds those fields in order, so this
     * order sets the group order.
     */
    private String mTypeId1 = "241", mTypeId2 = "243", mTypeId3 = "244", mTypeId4 = "245", mTypeId5 = "246";
    /**
     * Each stays null until its own request's onNext runs; a request that never delivers leaves
     * its list null, and the handler then never builds the adapter.
     */
    private List<NewsListBean.ResultBean.OutTableBean> mListData1 = null,mListData2 = null,mListData3 = null,
                mListData4 = null, mListData5 = null;
    /**
     * Filled by the handler, after all five category lists exist. Until then the view
     * has no adapter.
     */
    private List<List<NewsListBean.ResultBean.OutTableBean>> mListData = new ArrayList<>();
    /**
     * Indexed by group position, so both arrays must keep the same length and order as the five
     * lists added in the handler.
     */
    private String[] mTitleItems = {"诊断糖尿病","得病怎么办","使用口服药","注射胰岛素","并发症防与治"};
    private Integer[] mPicItems = {R.drawable.diagnosis_icon1_press,R.drawable.diagnosis_icon2_press,R.drawable.diagnosis_icon3_press,
                    R.drawable.diagnosis_icon4_press,R.drawable.diagnosis_icon5_press};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_diagnosis,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be assigned before sendGetInfoRequest, because the handler later calls setAdapter
        // on this view.
        mElvDiagnosis = (ExpandableListView) view.findViewById(R.id.elv_diagnosis);

        initResourceId();
    }

    private void initResourceId() {
        mElvDiagnosis.setOnGroupExpandListener(this);
        mElvDiagnosis.setOnGroupCollapseListener(this);
        mElvDiagnosis.setOnChildClickListener(this);

        sendGetInfoRequest();
    }

    /**
     * Each request has its own subscriber writing to its own field, so replies may arrive in any
     * order; the handler, not arrival order, fixes the group order.
     */
    private void sendGetInfoRequest() {
        STSubScriber<NewsListBean> infoRequest = new STSubScriber<NewsListBean>(getActivity()) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                super.onNext(newsListBean);
                mListData1 = new ArrayList<>();
                // Only the first element of getOutTable() is copied; an empty outer list makes
                // get(0) throw IndexOutOfBoundsException.
                mListData1.addAll(newsListBean.getResult().getOutTable().get(0));
                // Every reply posts a message, but only the one that finds all five lists set
                // builds the view; earlier messages change nothing.
                handler.sendEmptyMessage(0);
            }
        };
        // All five calls pass the same arguments after the id: 1, 100 and two empty strings.
        STClient.getInstance().getNewsList(getContext(),
                mTypeId1, 1, 100, "", "", infoRequest);

        STSubScriber<NewsListBean> infoRequest1 = new STSubScriber<NewsListBean>(getActivity()) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                super.onNext(newsListBean);
                mListData2 = new ArrayList<>();
                mListData2.addAll(newsListBean.getResult().getOutTable().get(0));
                handler.sendEmptyMessage(0);
            }
        };
        STClient.getInstance().getNewsList(getContext(),
                mTypeId2, 1, 100, "", "", infoRequest1);

        STSubScriber<NewsListBean> infoRequest2 = new STSubScriber<NewsListBean>(getActivity()) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                super.onNext(newsListBean);
                mListData3 = new ArrayList<>();
                mListData3.addAll(newsListBean.getResult().getOutTable().get(0));
                handler.sendEmptyMessage(0);
            }
        };
        STClient.getInstance().getNewsList(getContext(),
                mTypeId3, 1, 100, "", "", infoRequest2);

        STSubScriber<NewsListBean> infoRequest3 = new STSubScriber<NewsListBean>(getActivity()) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                super.onNext(newsListBean);
                mListData4 = new ArrayList<>();
                mListData4.addAll(newsListBean.getResult().getOutTable().get(0));
                handler.sendEmptyMessage(0);
            }
        };
        STClient.getInstance().getNewsList(getContext(),
                mTypeId4, 1, 100, "", "", infoRequest3);

        STSubScriber<NewsListBean> infoRequest4 = new STSubScriber<NewsListBean>(getActivity()) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                super.onNext(newsListBean);
                mListData5 = new ArrayList<>();
                mListData5.addAll(newsListBean.getResult().getOutTable().get(0));
                handler.sendEmptyMessage(0);
            }
        };
        STClient.getInstance().getNewsList(getContext(),
                mTypeId5, 1, 100, "", "", infoRequest4);

    }

    // Builds the list once all five category requests have delivered their data
    private Handler handler = new Handler(){

        // The handler was built with the no-argument constructor, so this runs on the looper of
        // the thread that created the fragment, not wherever onNext ran.
        @Override
        public void handleMessage(Message msg) {
            if (mListData1 !=null && mListData2 !=null && mListData3 != null && mListData4 != null
                    && mListData5 != null){
                // Clearing first keeps the outer list at exactly five entries if another message
                // arrives after all lists are set.
                mListData.clear();
                mListData.add(mListData1);
                mListData.add(mListData2);
                mListData.add(mListData3);
                mListData.add(mListData4);
                mListData.add(mListData5);

                diagnosisElvAdapter = new DiagnosisElvAdapter(getActivity(),mTitleItems,mPicItems,mListData);
                mElvDiagnosis.setAdapter(diagnosisElvAdapter);
                // Opens the first group, which also fires onGroupExpand for position 0 on the new
                // adapter.
                mElvDiagnosis.expandGroup(0);
            }
        }
    };

    @Override
    public void onGroupExpand(int groupPosition) {

        // Passes the group's new expanded state to the adapter; onGroupCollapse passes false for
        // the same position.
        diagnosisElvAdapter.changeState(groupPosition,true);
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        diagnosisElvAdapter.changeState(groupPosition,false);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(getActivity(), WikiDetailActivity.class);
        // Group and child positions index mListData directly, which matches the view because the
        // adapter was built from this same outer list.
        NewsListBean.ResultBean.OutTableBean bean = mListData.get(groupPosition).get(childPosition);
        intent.putExtra("entity", bean);
        startActivity(intent);
        // Returning true marks the click as handled.
        return true;

    }
}
