/*
 * Shows one month of exercise records as an expandable list and lets the user delete one after
 * confirming. getSportData fetches the month in mYear/mMonth through getBloodMotion and stores the
 * response's groups in outTable. initView then builds a TableSportAdapter and attaches the click
 * and long-press listeners again on every load. A delete uses type "3" and refreshes only when the
 * server returns RETVAL "S". The same calendar events as the medication screen change the month,
 * and event code 30578 restarts the refresh.
 */
package net.jallarex.health.record.fragment;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.bean.event.EventRecordLogBean;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.adapter.TableSportAdapter;
import net.jallarex.health.record.entity.MonthCommonBean;
import net.jallarex.health.record.entity.SportEntity;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportFragment extends STFragment implements CanRefreshLayout.OnRefreshListener {
    View rootView;
    ExpandableListView expandList;
    CanRefreshLayout canRefreshLayout;
    int mYear;
    int mMonth;
    EmptyLayoutView emptyLayout;
    /**
     * Created in onCreateView before the first load; the long-press handler uses it to convert
     * group results.
     */
    Gson gson;
    /**
     * Starts empty and is replaced on each long press with the pressed group's records; the delete
     * confirmation reads it later.
     */
    ArrayList<SportEntity> mSportData;
    /**
     * Groups from the last response tagged "1"; the long-press handler indexes it by parent
     * position.
     */
    List<MonthCommonBean.ResultEntity.OutTableEntity> outTable;
    TableSportAdapter sportAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sport, container, false);
        expandList = (ExpandableListView) rootView.findViewById(R.id.can_content_view);
        canRefreshLayout = (CanRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        emptyLayout = (EmptyLayoutView) rootView.findViewById(R.id.empty_layout);

        canRefreshLayout.setOnRefreshListener(this);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so +1 makes January 1.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        gson = new Gson();
        mSportData = new ArrayList<>();
        getSportData();

        return rootView;
    }

    /**
     * Sends a delete with type "3" and the record ID.
     */
    private void delSportRecord(String id){
        STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                // On a transport error the toast is the only effect; the list is not refreshed.
                Toast.makeText(act, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                try {
                    // Tag "1" is required before outField is read. Only RETVAL "S", compared
                    // ignoring case, triggers autoRefresh, but the RETMSG toast shows either way.
                    if (resultEntity.getTag().equals("1")){
                        if (((String) resultEntity.getResult().getOutField().get("RETVAL")).equalsIgnoreCase("S")){
                            canRefreshLayout.autoRefresh();
                        }

                        Toast.makeText(act, (CharSequence) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        // The result of this request is handled by onNext above; onError shows a failure message.
        STClient.getInstance().delBloodDietMedicationMotion(getContext(),"3",id,subscriber);
    }

    private void getSportData() {
        if (!NetworkUtils.isConnected(getActivity())){
            // Offline, only the pull-down indicator is completed, while the callbacks below
            // complete load-more too.
            canRefreshLayout.refreshComplete();
            return;
        }
        // Both onError and onComplete stop the refresh indicator.
        STSubScriber<MonthCommonBean> subscriber = new STSubScriber<MonthCommonBean>() {
            @Override
            public void onError(Throwable e) {
                canRefreshLayout.refreshComplete();
                canRefreshLayout.loadMoreComplete();
            }

            @Override
            public void onComplete() {
                canRefreshLayout.refreshComplete();
                canRefreshLayout.loadMoreComplete();
            }

            @Override
            public void onNext(MonthCommonBean monthCommonBean) {
                Logger.e(new Gson().toJson(monthCommonBean));
                // Responses with another tag leave outTable and the list as they were.
                if (monthCommonBean != null && monthCommonBean.getTag().equals("1")) {
                    outTable = monthCommonBean.getResult().getOutTable();
                    initView(outTable);
                }
            }

        };
        // Year and month go as decimal strings; this request takes no extra argument.
        STClient.getInstance().getBloodMotion(getContext(), "" + mYear, "" + mMonth, subscriber);
    }

    /**
     * The listeners below are set even when the list is empty, and each call replaces the earlier
     * ones. Before the first response arrives the list has no handlers.
     */
    private void initView(List<MonthCommonBean.ResultEntity.OutTableEntity> cutlist) {
        if (cutlist == null || cutlist.isEmpty()) {
            emptyLayout.showEmpty();
        } else {
            emptyLayout.hide();
            sportAdapter = new TableSportAdapter(getActivity(), cutlist);
            expandList.setAdapter(sportAdapter);
            expandList.setGroupIndicator(null);
            // Read while every group is still collapsed, so it equals the group count: with 2
            // groups, indexes 0 and 1 are expanded.
            int groupCount = expandList.getCount();
            for (int i = 0; i < groupCount; i++) {
                expandList.expandGroup(i);
            }
        }

        // A child tap only logs and is consumed; no screen opens.
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Logger.e("点击");
                return true;
            }
        });

        expandList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e("长按删除");
                // group and child positions come from the row's tags
                int parentPosition  = (int)view.getTag(R.id.item_table_food_time);
                int childPosition  = (int) view.getTag(R.id.item_table_food_icon);
                // A child tag of -1 skips the dialog, so only rows with a real child index can be
                // deleted.
                if (childPosition != -1){
                    // The group's untyped result becomes a typed list by writing it to JSON and
                    // parsing it back as List<SportEntity>.
                    mSportData = gson.fromJson(gson.toJson(outTable.get(parentPosition).getResult()), new TypeToken<List<SportEntity>>() {
                    }.getType());

                    final NormalDialog dialog = new NormalDialog(getActivity());
                    dialog.content("是否删除运动记录？")
                            .style(1)
                            .btnNum(2)
                            .btnText("取消", "确定")
                            .showAnim(new BounceTopEnter())
                            .dismissAnim(new SlideBottomExit())
                            .show();
                    // The left button only closes the dialog. The right one deletes the child
                    // record by its ID and closes.
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    delSportRecord(mSportData.get(childPosition).getID());
                                    dialog.dismiss();
                                }
                            });
                }
                // Every long press is consumed, group rows included.
                return true;
            }
        });
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Code 17 carries "year#month"; it is split on '#' and the month reloads.
        if (event.eventCode == 17) {
            String date = (String) event.getResult();
            String dates[] = date.split("#");
            mYear = Integer.parseInt(dates[0]);
            mMonth = Integer.parseInt(dates[1]);
            getSportData();
        }else if (event.eventCode == 30578){
            Logger.e("自动刷新");
            canRefreshLayout.autoRefresh();
        }
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current mYear/mMonth.
        getSportData();
    }

    /**
     * Runs on the main thread. Only code 1 changes the month and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventCalender(EventRecordLogBean calenderBean) {
        if (calenderBean.getCode() == 1) {
            mYear = calenderBean.getYear();
            mMonth = calenderBean.getMonth();
            getSportData();
        }
    }
}
