/*
 * Shows one month of food records in an expandable list, grouped by the groups of the server's
 * out-table for mYear and mMonth. onCreateView defaults to the current month and calls
 * getFoodData. Its callback stores outTable and hands it to initView, which builds the adapter and
 * installs the click listeners. Pull-to-refresh, load-more, a MessageEvent with code 17 and an
 * EventRecordLogBean with code 1 all end in getFoodData, and the last two change the month first.
 * Tapping a child opens RecordFoodActivity for that record, and long-pressing one deletes it after
 * confirmation through delFoodRecord, whose callbacks reload via autoRefresh.
 */
package net.jallarex.health.record.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.bean.event.EventRecordLogBean;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.activity.RecordFoodActivity;
import net.jallarex.health.record.adapter.TableFoodAdapter;
import net.jallarex.health.record.entity.FoodEntity;
import net.jallarex.health.record.entity.MonthCommonBean;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoodFragment extends STFragment implements
        CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {

    View rootView;
    ExpandableListView expandList;
    CanRefreshLayout canRefreshLayout;
    TableFoodAdapter tableAdapter;
    /**
     * Rebuilt from the touched group on every click or long-press; the dialog's delete button
     * reads it only when pressed.
     */
    List<FoodEntity> mFoodDatas;
    Gson gson;
    int mYear;
    int mMonth;
    /**
     * Groups from the last successful load; the click handlers index it by group position, so it
     * must match what the adapter shows.
     */
    List<MonthCommonBean.ResultEntity.OutTableEntity> outTable;
    EmptyLayoutView emptyLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sport, container, false);
        expandList = (ExpandableListView) rootView.findViewById(R.id.can_content_view);
        canRefreshLayout = (CanRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        emptyLayout  =(EmptyLayoutView)rootView.findViewById(R.id.empty_layout);
        canRefreshLayout.setOnLoadMoreListener(this);
        canRefreshLayout.setOnRefreshListener(this);
        gson=new Gson();
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 keeps mMonth in 1..12 as sent to the server; a
        // zero-based 2 is stored as 3.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        // The load starts only after the refresh layout and empty view are found, because its
        // callbacks use both.
        getFoodData();
        return rootView;
    }

    private void initView(final List<MonthCommonBean.ResultEntity.OutTableEntity> list) {
        // A null or empty list shows the empty view instead of building an adapter.
        if (list==null||list.isEmpty()){
            emptyLayout.showEmpty();
        }
        else {
            emptyLayout.hide();
            tableAdapter = new TableFoodAdapter(getActivity(), list);
            expandList.setAdapter(tableAdapter);
            expandList.setGroupIndicator(null);
            // The count is taken once, before expanding adds child rows to it
            int count = expandList.getCount();
            for (int i = 0; i < count; i++) {
                expandList.expandGroup(i);
            }
        }
        // Listeners are installed on every call, each replacing the previous one, and this happens
        // even when the list is empty.
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent,
                                        View v, int groupPosition, int childPosition,
                                        long id) {
                // Serialising the group's result with Gson and parsing it back turns the untyped
                // result into a List<FoodEntity>; childPosition then indexes that list, so the
                // adapter's child order must follow getResult().
                mFoodDatas = gson.fromJson(gson.toJson(outTable.get(groupPosition).getResult()), new TypeToken<List<FoodEntity>>() {}.getType());
                Intent intent = new Intent(getActivity(), RecordFoodActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("FOOD", mFoodDatas.get(childPosition));
                intent.putExtras(bundle);
                intent.putExtra("ID",mFoodDatas.get(childPosition).getID());
                startActivity(intent);
                return true;
            }
        });
        expandList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions come from tags on the touched row view rather than from the flat
                // position argument; rows tagged with child position -1 open no dialog, but
                // returning true still consumes the long press.
                int groupPosition = (Integer) view.getTag(R.id.item_table_food_time);
                final int childPosition = (Integer) view.getTag(R.id.item_table_food_icon);
                if (childPosition != -1) {
                    mFoodDatas = gson.fromJson(gson.toJson(outTable.get(groupPosition).getResult()), new TypeToken<List<FoodEntity>>() {
                    }.getType());
                    // The left button only closes the dialog; the right one deletes the record at
                    // childPosition in mFoodDatas and then closes it.
                    final NormalDialog dialog = new NormalDialog(getActivity());
                    dialog.content("是否删除饮食记录？")
                            .style(NormalDialog.STYLE_TWO)
                            .btnNum(2)
                            .btnText("取消", "确定")
                            .showAnim(new BounceTopEnter())
                            .dismissAnim(new SlideBottomExit())
                            .show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {//left btn click listener
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {//right btn click listener
                                @Override
                                public void onBtnClick() {
                                    delFoodRecord(mFoodDatas.get(childPosition).getID());
                                    dialog.dismiss();
                                }
                            }
                    );
                }


                return true;
            }
        });
    }

    /**
     * Sends a delete request with type "1" for the given record ID. On error it shows a failure
     * toast, and on a response with tag "1" it shows the server's RETMSG text. Both paths call
     * autoRefresh, which reaches onRefresh and reloads the month, so the list updates without
     * removing the row locally.
     */
    private void delFoodRecord(String ID) {
        STSubScriber<ResultEntity> subScriber = new STSubScriber<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(act, "删除失败", Toast.LENGTH_SHORT).show();
                canRefreshLayout.autoRefresh();
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // Any exception while reading the response, such as a missing tag or out-field, is
                // printed, and the finally block still reloads.
                try {
                    if (resultEntity.getTag().equals("1")) {
                        Toast.makeText(act, (CharSequence) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    canRefreshLayout.autoRefresh();
                }

            }
        };
        STClient.getInstance().delBloodDietMedicationMotion(getContext(), "1", ID, subScriber);
    }


    /**
     * Requests the month's records only when a network connection is present; offline it just
     * closes both the refresh and load-more indicators so neither stays spinning.
     */
    private void getFoodData() {
        if (NetworkUtils.isConnected(getActivity())) {
            final STSubScriber<MonthCommonBean> subScriber = new STSubScriber<MonthCommonBean>(_mActivity) {

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Both indicators are closed because this one request serves pull-to-refresh
                    // and load-more alike.
                    canRefreshLayout.refreshComplete();
                    canRefreshLayout.loadMoreComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    canRefreshLayout.refreshComplete();
                    canRefreshLayout.loadMoreComplete();
                    // The error is also reported through MobclickAgent after the indicators close.
                    MobclickAgent.reportError(_mActivity,e);
                }

                @Override
                public void onNext(MonthCommonBean monthCommonBean) {
                    super.onNext(monthCommonBean);
                    // Only tag "1" counts as success; any other tag or a null response shows the
                    // empty view and leaves outTable as it was.
                    if (monthCommonBean!=null&&monthCommonBean.getTag().equals("1")){
                        outTable = monthCommonBean.getResult().getOutTable();
                        initView(outTable);
                    }
                    else {
                        emptyLayout.showEmpty();
                    }
                }
            };
            // Year and month go as plain decimal strings, so month 3 is sent as "3", not "03".
            STClient.getInstance().getBloodDiet(getContext(), mYear + "", mMonth + "", subScriber);
        } else {
            canRefreshLayout.refreshComplete();
            canRefreshLayout.loadMoreComplete();
        }
    }


    /**
     * Load-more reloads the same month; no further page is requested.
     */
    @Override
    public void onLoadMore() {
        getFoodData();
    }

    @Override
    public void onRefresh() {
        getFoodData();
    }


    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Code 17 carries year and month in one String joined by '#'; the first two parts are
        // parsed as integers and the month is reloaded.
        if (event.eventCode==17) {
            String result = (String) event.getResult();
            String[] c = result.split("#");
            mYear = Integer.parseInt(c[0]);
            mMonth = Integer.parseInt(c[1]);
            getFoodData();
        }
        else if (30577==event.eventCode){
            Logger.e("自动刷新");
            canRefreshLayout.autoRefresh();
        }

    }

    /**
     * Only beans with code 1 switch the month; their year and month are stored unchanged and sent
     * with the next request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCalender(EventRecordLogBean calenderBean){
        if (calenderBean.getCode()==1){
            mYear = calenderBean.getYear();
            mMonth = calenderBean.getMonth();
            getFoodData();
        }
    }

}
