/*
 * Shows one month of insulin records in an expandable list, loaded with getBloodMedication for
 * mYear and mMonth using type "2". onCreateView defaults to the current month, starts the load and
 * installs the click listeners once. Those listeners read outTable, which each successful load
 * replaces before initView rebuilds the adapter. Pull-to-refresh, a MessageEvent with code 17 and
 * an EventRecordLogBean with code 1 trigger a reload, and the last two change the month first.
 * AUTO_REFRESH events reload through autoRefresh. Tapping a child opens RecordInsulinActivity, and
 * long-pressing one deletes it after confirmation via delMedicRecord, which then reloads.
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
import net.jallarex.health.record.activity.RecordInsulinActivity;
import net.jallarex.health.record.adapter.TableMedicAdapter;
import net.jallarex.health.record.entity.DrugEntity;
import net.jallarex.health.record.entity.MonthCommonBean;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsulinFragment extends STFragment implements CanRefreshLayout.OnRefreshListener {


    /**
     * Groups from the latest successful load; the click handlers index it by group position, so it
     * stays in step with the adapter built from the same list.
     */
    List<MonthCommonBean.ResultEntity.OutTableEntity> outTable;

    ExpandableListView expandList;
    CanRefreshLayout refreshLayout;
    View rootView;
    TableMedicAdapter medicAdapter;
    Gson gson;

    /**
     * Event code that onEventMainThread compares to trigger autoRefresh.
     */
    public static final int AUTO_REFRESH =30580;
    /**
     * Same value as the literal 17 that onEventMainThread compares for the month-change event.
     */
    public static final int SPORT_DATA = 17;
    int mYear;
    int mMonth;
    /**
     * Rebuilt from the touched group on each click or long-press; the delete button reads it only
     * when pressed.
     */
    List<DrugEntity> mMedicData;
    EmptyLayoutView emptyLayoutView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sport, container, false);
        expandList = (ExpandableListView) rootView.findViewById(R.id.can_content_view);
        refreshLayout= (CanRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        emptyLayoutView = (EmptyLayoutView) rootView.findViewById(R.id.empty_layout);
        gson = new Gson();
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives the 1..12 value sent to the server; a
        // zero-based 11 becomes 12.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        // Loads before the refresh listener is set; the listener is only needed for later pulls.
        getInsulinData();
        refreshLayout.setOnRefreshListener(this);
        // These listeners are set once here, before any data arrives, and read outTable at click
        // time, so a click always uses the latest load.
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Logger.e("点击了"+groupPosition+"-"+childPosition);
                // A Gson round trip turns the group's untyped result into a List<DrugEntity>;
                // childPosition indexes that list, so the adapter's child order must follow
                // getResult().
                mMedicData = gson.fromJson(gson.toJson(outTable.get(groupPosition).getResult()), new TypeToken<List<DrugEntity>>() {}.getType());
                Intent intent=new Intent(getActivity(),RecordInsulinActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("MEDIC",mMedicData.get(childPosition));
                intent.putExtras(bundle);
                // Besides the record under "MEDIC" and its "ID", the activity receives isLog set
                // to true.
                intent.putExtra("isLog",true);
                intent.putExtra("ID",mMedicData.get(childPosition).getID());
               startActivity(intent);
                return true;
            }
        });

        expandList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                 // Group and child positions come from tags on the row view; a child position of
                 // -1 opens no dialog, and the long press is consumed either way.
                 int groupPosition=(Integer)view.getTag(R.id.item_table_food_time);
                final int childPosition=(Integer)view.getTag(R.id.item_table_food_icon);
                if (childPosition!=-1){
                    mMedicData = gson.fromJson(gson.toJson(outTable.get(groupPosition).getResult()), new TypeToken<List<DrugEntity>>() {}.getType());
                    Logger.e("长按删除");

                    final NormalDialog dialog = new NormalDialog(getActivity());
                    dialog.content("是否删除胰岛素记录？")
                            .style(NormalDialog.STYLE_TWO)
                            .btnNum(2)
                            .btnText("取消", "确定")
                            .showAnim(new BounceTopEnter())
                            .dismissAnim(new SlideBottomExit())
                            .show();
                    // The left button only closes the dialog; the right one deletes the record at
                    // childPosition in mMedicData, then closes it.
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
                                   delMedicRecord(mMedicData.get(childPosition).getID());
                                    dialog.dismiss();
                                }
                            }
                    );



                }


                return true;
            }
        });

        return rootView;
    }

    /**
     * Sends a delete request of type "2" for the record ID. Errors show a failure toast, and a
     * response with tag "1" shows the server's RETMSG. Every path ends in autoRefresh, which calls
     * onRefresh and reloads the month instead of removing the row locally.
     */
    private void delMedicRecord(String ID){
        STSubScriber<ResultEntity> subScriber = new STSubScriber<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(act, "删除失败", Toast.LENGTH_SHORT).show();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // Exceptions while reading the response, such as a missing out-field, are printed,
                // and the finally block still reloads.
                try {
                    if (resultEntity.getTag().equals("1")) {
                        String retVal = (String) resultEntity.getResult().getOutField().get("RETVAL");
                        retVal.equalsIgnoreCase("S");
                        Toast.makeText(act, (CharSequence) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }finally {
                    refreshLayout.autoRefresh();
                   //刷新
                }

            }
        };
        STClient.getInstance().delBloodDietMedicationMotion(getContext(),"2",ID,subScriber);
    }

    /**
     * Loads insulin records for mYear/mMonth with type "2". Without a connection, nothing is loaded
     * and the refresh indicator is closed here.
     */
    private void getInsulinData() {
        if (NetworkUtils.isConnected(getActivity())) {
            STSubScriber<MonthCommonBean> subScriber = new STSubScriber<MonthCommonBean>() {
                // Closing both indicators here and in onError ends the refresh whichever way the
                // request finishes.
                @Override
                public void onComplete() {
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete();
                }
                @Override
                public void onError(Throwable e) {
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete();
                    // The error is also reported through MobclickAgent.
                    MobclickAgent.reportError(_mActivity,e);
                }

                @Override
                public void onNext(MonthCommonBean monthCommonBean) {

                    Logger.e(new Gson().toJson(monthCommonBean));
                    // Only a non-null response with tag "1" updates outTable and the list; any
                    // other response leaves the screen as it was.
                    if (monthCommonBean!=null&&monthCommonBean.getTag().equals("1")) {
                        outTable = monthCommonBean.getResult().getOutTable();
                        initView(outTable);
                    }
                }
            };
            // Year and month are sent as plain decimal strings, so month 3 goes as "3".
            STClient.getInstance().getBloodMedication(getContext(), mYear + "", mMonth + "", "2", subScriber);
        } else {
            refreshLayout.refreshComplete();
        }

    }

    private void initView(List<MonthCommonBean.ResultEntity.OutTableEntity> data) {
        // A null or empty list shows the empty view; otherwise a new TableMedicAdapter replaces
        // the old one and its groups are expanded.
        if (data==null||data.isEmpty()){
            emptyLayoutView.showEmpty();
        }
        else {
            emptyLayoutView.hide();
            medicAdapter = new TableMedicAdapter(getActivity(), data);
        expandList.setAdapter(medicAdapter);
        expandList.setGroupIndicator(null);
        // The count is taken once, before expanding adds child rows to it
        int count = expandList.getCount();
        for (int i = 0; i < count; i++) {
            expandList.expandGroup(i);
        }}
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Code 17 carries year and month in one String joined by '#'; the parts are parsed as
        // integers and the month is reloaded.
        if (event.eventCode==17) {
            String result = (String) event.getResult();
            String[] c = result.split("#");
            mYear = Integer.parseInt(c[0]);
            mMonth = Integer.parseInt(c[1]);
            getInsulinData();
        }
        else if (AUTO_REFRESH==event.eventCode){
            Logger.e("自动刷新");
          refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh() {
        getInsulinData();
    }

    /**
     * Only beans with code 1 change the month; their values are stored unchanged and used in the
     * next request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCalender(EventRecordLogBean calenderBean){
        if (calenderBean.getCode()==1){

            mYear = calenderBean.getYear();
            mMonth = calenderBean.getMonth();
            getInsulinData();
        }
    }
}
