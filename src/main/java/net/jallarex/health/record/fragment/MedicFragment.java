/*
 * Shows one month of medication records as an expandable list and lets the user open or delete a
 * record. getMedicData fetches the month named by mYear/mMonth, keeps the response's groups in
 * outTable and hands them to initView, which builds a fresh TableMedicAdapter. Calendar events
 * (MessageEvent code 17 or EventRecordLogBean code 1) replace mYear/mMonth and reload. A child tap
 * opens RecordMedicActivity, and a long press confirms and then deletes. The click handlers index
 * outTable by group position, so outTable must hold the same data as the adapter on screen.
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
import net.jallarex.health.record.activity.RecordMedicActivity;
import net.jallarex.health.record.adapter.TableMedicAdapter;
import net.jallarex.health.record.entity.DrugEntity;
import net.jallarex.health.record.entity.MonthCommonBean;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedicFragment extends STFragment implements CanRefreshLayout.OnRefreshListener {
    View rootView;
    ExpandableListView expandList;
    CanRefreshLayout canRefreshLayout;
    EmptyLayoutView emptyLayoutView;
    /**
     * Year and 1-based month (1 to 12) of the month being shown; every load sends these two
     * values.
     */
    int mYear;
    int mMonth;
    Gson gson = new Gson();
    /**
     * Replaced on each tap or long press with the pressed group's records, and read again later by
     * the delete confirmation.
     */
    List<DrugEntity> mMedicData;
    /**
     * Groups from the last response tagged "1"; null until such a response arrives.
     */
    List<MonthCommonBean.ResultEntity.OutTableEntity> outTable;
    TableMedicAdapter medicAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sport, container, false);
        expandList = (ExpandableListView) rootView.findViewById(R.id.can_content_view);
        canRefreshLayout = (CanRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        emptyLayoutView = (EmptyLayoutView) rootView.findViewById(R.id.empty_layout);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January gives 0 and mMonth becomes 1.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        canRefreshLayout.setOnRefreshListener(this);
        getMedicData();

        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
                Logger.e("点击了"+groupPosition+"-"+childPosition);
                // The group's untyped result is turned into a typed list by writing it to JSON and
                // parsing it back as List<DrugEntity>; childPosition then indexes this list.
                mMedicData = gson.fromJson(gson.toJson(outTable.get(groupPosition).getResult()), new TypeToken<List<DrugEntity>>() {
                }.getType());

                Intent intent = new Intent(getActivity(), RecordMedicActivity.class);
                Bundle bundle = new Bundle();
                // The whole record goes as a Serializable extra under "MEDIC", and its ID goes
                // again separately under "ID".
                bundle.putSerializable("MEDIC",mMedicData.get(childPosition));
                intent.putExtras(bundle);
                intent.putExtra("ID",mMedicData.get(childPosition).getID());
                startActivity(intent);

                // Returning true consumes the tap.
                return true;
            }
        });

        expandList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // group and child positions come from the row's tags
                int parentPosition  = (int)view.getTag(R.id.item_table_food_time);
                int childPosition  = (int) view.getTag(R.id.item_table_food_icon);
                // A child tag of -1 skips the dialog, so only rows that carry a real child index
                // can be deleted.
                if (childPosition != -1){
                    Logger.e("长按删除:"+parentPosition+"--:"+childPosition);

                    // The list is parsed before the dialog opens, but the confirm callback reads
                    // the mMedicData field only when pressed. Another tap or long press in between
                    // replaces it.
                    mMedicData = gson.fromJson(gson.toJson(outTable.get(parentPosition).getResult()), new TypeToken<List<DrugEntity>>() {
                    }.getType());

                    final NormalDialog dialog = new NormalDialog(getActivity());
                    dialog.content("是否删除用药记录？")
                            .style(1)
                            .btnNum(2)
                            .btnText("取消", "确定")
                            .showAnim(new BounceTopEnter())
                            .dismissAnim(new SlideBottomExit())
                            .show();
                    // The first listener, for the left button, only closes the dialog. The second
                    // deletes the pressed child's record by its ID and then closes.
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            delMedicRecord(mMedicData.get(childPosition).getID());
                            dialog.dismiss();
                        }
                    });
                }

                // Returns true on every long press, group header rows included, so the event is
                // consumed.
                return true;
            }
        });
        return rootView;
    }

    /**
     * Sends a delete request with type "2" and the record ID. Every outcome, whether success, a
     * server message, a parse failure or a transport error, ends by calling autoRefresh on the
     * refresh layout.
     */
    private void delMedicRecord(String id){
        STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(act, "删除失败", Toast.LENGTH_SHORT).show();
                // The list is refreshed even after a failure.
                canRefreshLayout.autoRefresh();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                try {
                    // Tag "1" is needed before outField is read. RETVAL "S", compared ignoring
                    // case, only adds a log line, and the RETMSG toast shows whatever RETVAL is.
                    if (resultEntity.getTag().equals("1")){
                        if (((String) resultEntity.getResult().getOutField().get("RETVAL")).equalsIgnoreCase("S")){
                            Logger.e("删除记录成功");
                        }

                        Toast.makeText(act, (CharSequence) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    Logger.e("自动刷新");
                    canRefreshLayout.autoRefresh();
                }
            }
        };

        STClient.getInstance().delBloodDietMedicationMotion(getContext(),"2",id,subscriber);
    }

    /**
     * Loads the records for mYear/mMonth. When offline, nothing is requested and the refresh
     * indicator is completed right away.
     */
    private void getMedicData() {
        if (!NetworkUtils.isConnected(getActivity())){
            // Completes both indicators, pull-down and load-more.
            canRefreshLayout.refreshComplete();
            canRefreshLayout.loadMoreComplete();
            return;
        }
        STSubScriber<MonthCommonBean> subscriber = new STSubScriber<MonthCommonBean>() {
            @Override
            public void onComplete() {
                canRefreshLayout.refreshComplete();
                canRefreshLayout.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                // The error is reported to analytics. outTable and the list keep their previous
                // contents.
                MobclickAgent.reportError(_mActivity, e);
                canRefreshLayout.loadMoreComplete();
                canRefreshLayout.refreshComplete();
            }

            @Override
            public void onNext(MonthCommonBean monthCommonBean) {
                Logger.e(new Gson().toJson(monthCommonBean));
                // Any other tag leaves the previous outTable and list unchanged.
                if (monthCommonBean != null && monthCommonBean.getTag().equals("1")) {
                    outTable = monthCommonBean.getResult().getOutTable();
                    initView(outTable);
                }
            }
        };
        // Year and month go as decimal strings, for example mMonth 1 is sent as "1".
        STClient.getInstance().getBloodMedication(getContext(), "" + mYear, "" + mMonth, "1", subscriber);
    }

    /**
     * An empty or null list shows the empty view and keeps the old adapter. Otherwise a new
     * adapter is set on each load and every group is expanded.
     */
    private void initView(List<MonthCommonBean.ResultEntity.OutTableEntity> outTable) {
        if (outTable == null || outTable.isEmpty()) {
            emptyLayoutView.showEmpty();
        } else {
            emptyLayoutView.hide();
            medicAdapter = new TableMedicAdapter(getActivity(), outTable);
            expandList.setAdapter(medicAdapter);
            expandList.setGroupIndicator(null);
            // This is read before any expansion. A fresh adapter starts with all groups collapsed,
            // so the flat count equals the group count: with 3 groups it expands 0, 1 and 2.
            int groupCount = expandList.getCount();
            for (int i = 0; i < groupCount; i++) {
                expandList.expandGroup(i);
            }
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if (event.eventCode == 17) {
            String date = (String) event.getResult();
            // The first part becomes the year and the second the month; parseInt throws if either
            // part is not numeric.
            String dates[] = date.split("#");
            mYear = Integer.parseInt(dates[0]);
            mMonth = Integer.parseInt(dates[1]);
            getMedicData();
        }else if (event.eventCode == 30579){
            Logger.e("自动刷新");
            canRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the month already in mYear/mMonth.
        getMedicData();
    }

    /**
     * Called by EventBus on the main thread. Only code 1 is handled, and it carries the year and
     * month as ints.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCalender(EventRecordLogBean calenderBean) {
        if (calenderBean.getCode() == 1) {
            mYear = calenderBean.getYear();
            mMonth = calenderBean.getMonth();
            getMedicData();
        }
    }
}
