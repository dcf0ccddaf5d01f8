/*
 * Shows one month of blood-sugar records as a list with one row per day, for the year and month
 * held in mYear and mMonth. getSugerData requests that month through STClient.getBloodlList, and
 * its subscriber refills mSugerData, the same list the BloodLogAdapter renders. The month starts
 * as the current one and changes when a code 17 MessageEvent or a code 1 EventRecordLogBean
 * arrives, while pull-to-refresh reloads the month already shown. Taps on a row's child views open
 * a detail screen or a SugerListDialog, and showdialog opens the SugerLogDialog built in
 * onViewCreated.
 */
package net.jallarex.health.record.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.bean.event.EventRecordLogBean;
import net.jallarex.health.http.STClient;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.activity.RecordLogDetailActivtiy;
import net.jallarex.health.record.adapter.BloodLogAdapter;
import net.jallarex.health.record.entity.SugerMonthBean;
import net.jallarex.health.record.widght.SugerListDialog;
import net.jallarex.health.record.widght.SugerLogDialog;
import net.jallarex.health.utils.BloodUtils;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarFragment1 extends STFragment implements CanRefreshLayout.OnRefreshListener {
    View rootView;

    private FrameLayout mTimeFrameLayout;
    private CanRefreshLayout refreshLy;
    private RecyclerView mCanContentViewRecyclerView;
    private BloodLogAdapter mAdapter;
    /**
     * Shared with mAdapter by reference, so updates happen in place with clear and addAll followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<SugerMonthBean.ResultBean.OutTableBean> mSugerData;
    private FrameLayout loadView;

    /**
     * mMonth is 1-based and is used as is in the request and in the date strings built below.
     */
    int mYear;
    int dayOfMonth;
    int mMonth;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_log_suger1, container, false);
        mCanContentViewRecyclerView = (RecyclerView) rootView.findViewById(R.id.can_content_view);
        refreshLy = (CanRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        mTimeFrameLayout = (FrameLayout) rootView.findViewById(R.id.fl_time);
        loadView = (FrameLayout) rootView.findViewById(R.id.load_view);
        BloodUtils.setCusData();
        mSugerData = new ArrayList<>();
        mAdapter = new BloodLogAdapter(R.layout.item_record_log, mSugerData);
        View headView = inflater.inflate(R.layout.header_log_time, null, false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mCanContentViewRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCanContentViewRecyclerView.setAdapter(mAdapter);
        mCanContentViewRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.gray_light)).sizeResId(R.dimen.divider).build());
        mAdapter.addHeaderView(headView);
        mAdapter.setOnItemChildClickListener(itemChildClickListener);
        // Pulling the list down calls onRefresh, which reloads the current mYear and mMonth.
        refreshLy.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Calendar time = Calendar.getInstance();
        mYear = time.get(Calendar.YEAR);
        dayOfMonth = time.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so adding 1 turns, for example, 4 into month 5.
        mMonth = time.get(Calendar.MONTH) + 1;
        getSugerData(mYear + "", mMonth + "");
        // The dialog is created only here, after the first request starts, so showdialog must not
        // run before onViewCreated.
        dialog = new SugerLogDialog(getActivity());

    }

    SugerLogDialog dialog;

    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Rows count days from the end of the month: with 30 rows, position 0 maps to day 30
            // and position 2 to day 28.
            int dateSize = mSugerData.size();
            Logger.e("SIZE:" + dateSize + "  点击：" + position);
            //这里的position是从后开始计算的。
            int day = dateSize - position;
            int id = view.getId();
            // Any child view other than the date cell opens the detail screen for that day. The
            // DATE extra has no zero padding, so month 5 and day 3 end in -5-3.
            if (id != R.id.table_item_date) {
                Intent intentLog = new Intent(getActivity(), RecordLogDetailActivtiy.class);
                Logger.e("点击 日期" + position);
                intentLog.putExtra("DATE", mYear + "-" + mMonth + "-" + day);
                startActivity(intentLog);
            } else {
                Logger.e("点击 日期" + position);
                int number = mSugerData.get(position).getRandomnum();
                // A tap on the date cell does nothing unless that day's randomnum is nonzero.
                if (number != 0) {
                    SugerListDialog sugerListDialog = new SugerListDialog(getActivity(), mYear + "-" + mMonth + "-" + (mSugerData.size() - position));
                    sugerListDialog.show();
                }
            }
        }
    };

    /**
     * posin picks the day row, sugerposin picks the reading slot in that row's result list, and
     * sugervalue is the reading as text. An empty value only shows a toast. Otherwise, slots 0, 2
     * and 4 are checked with BloodUtils.isBeforeNormal and the other slots with isAfterNormal. The
     * resulting state, the day string and the slot's remark then fill the shared dialog. A bad
     * index, or text that Double.parseDouble cannot read, lands in the catch and is reported to
     * MobclickAgent instead of crashing.
     */
    public void showdialog(int posin, int sugerposin, String sugervalue) {
        Logger.e("点击" + sugervalue);
        if (StringUtils.isEmpty(sugervalue)) {
            Toast.makeText(_mActivity, "血糖值为空", Toast.LENGTH_SHORT).show();
        } else {
            try {
                int dateSize = mSugerData.size();
                String remark = mSugerData.get(posin).getResult().get(sugerposin).getREMARK();
                if (!StringUtils.isEmpty(sugervalue)) {
                    int state;
                    if (sugerposin == 0 || sugerposin == 2 || sugerposin == 4) { //0 2 4 三餐前
                        state = BloodUtils.isBeforeNormal(Double.parseDouble(sugervalue));
                    } else {
                        state = BloodUtils.isAfterNormal(Double.parseDouble(sugervalue));
                    }
                    // remark + "" turns a null REMARK into the text null; the day again comes from
                    // the row count minus the row index.
                    dialog.setData(mYear + "-" + mMonth + "-" + (dateSize - posin), state, remark + "");
                    dialog.show();
                }
            } catch (Exception e) {
                MobclickAgent.reportError(_mActivity, e);
            }
        }
    }

    /**
     * 请求血糖数据
     */
    private void getSugerData(String year, String month) {
        // The loading overlay is shown first and is hidden again on each path below: offline,
        // onComplete or onError.
        loadView.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(getActivity())) {
            STSubScriber<SugerMonthBean> subscriber = new STSubScriber<SugerMonthBean>(_mActivity) {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // Ends both the pull-to-refresh and the load-more state, while onError below
                    // ends only the refresh.
                    refreshLy.refreshComplete();
                    refreshLy.loadMoreComplete();
                    loadView.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshLy.refreshComplete();
                    loadView.setVisibility(View.GONE);
                }

                @Override
                public void onNext(SugerMonthBean bean) {
                    super.onNext(bean);
                    // The old month is cleared and redrawn before bean and Tag are checked, so a
                    // null bean or a Tag other than "1" leaves the list empty rather than showing
                    // the previous month.
                    if (mSugerData != null) mSugerData.clear();
                    mAdapter.notifyDataSetChanged();
                    if (bean == null) return;
                    if (bean.getTag().equals("1")) {
                        List<SugerMonthBean.ResultBean.OutTableBean> monthData = bean.getResult().getOutTable();
                        mSugerData.addAll(monthData);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            };
            STClient.getInstance().getBloodlList(getContext(), year, month, subscriber);
        } else {
            // Without a connection no request is made; the spinner stops and the current rows stay
            // as they are.
            refreshLy.refreshComplete();
            loadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        //request data
        getSugerData(mYear + "", mMonth + "");
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        switch (event.eventCode) {
            // eventResult holds the year and month joined by #, read as times[0] and times[1]; a
            // non-numeric part makes Integer.parseInt throw, and nothing here catches it.
            case 17: {
                String data = (String) event.eventResult;
                Logger.w(data);
                String[] times = data.split("#");
                Calendar time = Calendar.getInstance();
                int yearNow = time.get(Calendar.YEAR);
                int monthNow = time.get(Calendar.MONTH) + 1;
                mYear = Integer.parseInt(times[0]);
                mMonth = Integer.parseInt(times[1]);
                // For the current month, dayOfMonth becomes today's day; otherwise it takes the
                // value DateUtils.getDayOfMonth gives for that year and month.
                if (Integer.parseInt(times[0]) == yearNow && Integer.parseInt(times[1]) == monthNow) {
                    dayOfMonth = time.get(Calendar.DAY_OF_MONTH);
                } else
                    dayOfMonth = DateUtils.getDayOfMonth(Integer.parseInt(times[0]), Integer.parseInt(times[1]));
                getSugerData(times[0], times[1]);
            }
        }
    }

    /**
     * 订阅事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventCalender(EventRecordLogBean event) {
        // Only code 1 is handled: its year and month replace the shown month and trigger a reload,
        // and other codes are ignored.
        if (event.getCode() == 1) {
            mYear = event.getYear();
            mMonth = event.getMonth();
            getSugerData(mYear + "", mMonth + "");
        }
    }

}
