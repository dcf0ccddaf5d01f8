/*
 * Shows the sport rows of a month table as a vertical RecyclerView list. onCreateView wires a
 * TableCommonAdapter in mode 3 to the datas list and adds a row divider. notifyData later clears
 * and refills that same list and then calls notifyDataSetChanged. Calling it before onCreateView
 * fails on the null adapter. Event-bus events are ignored.
 */
package net.jallarex.health.bloodsugar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.bloodsugar.adapter.TableCommonAdapter;
import net.jallarex.health.bloodsugar.entity.MonthCommon;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.util.DensityUtil;

public class TableSportFragment extends BaseFragment {


    /**
     * The adapter is built on this instance. It must never be reassigned, only cleared and
     * refilled, or the adapter would keep showing the old rows.
     */
    private ArrayList<MonthCommon.ResultEntity.OutTableEntity> datas = new ArrayList<>();

    private RecyclerView mListViewListView;
    private TableCommonAdapter tableItemAdapter;
    View rootView;

    /**
     * The argument is cast to a List of OutTableEntity without a check. A null argument throws
     * from addAll before the adapter is told anything.
     */
    public void notifyData(Object object) {
        datas.clear();
        datas.addAll((List<MonthCommon.ResultEntity.OutTableEntity>) object);
        tableItemAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty, so nothing here reacts to bus results.
     */
    @Override
    public void onEventMainThread(ResultEvent event) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_table_two, container, false);

        mListViewListView = (RecyclerView) rootView.findViewById(R.id.table_two_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false);

        mListViewListView.setLayoutManager(manager);
        // The third argument, 3, is the only difference from the food and drug lists.
        tableItemAdapter = new TableCommonAdapter(act, datas, 3);
        mListViewListView.setAdapter(tableItemAdapter);
        // This draws a 1-thick divider_list line with margins 31 and 0 through DensityUtil.dip2px.
        // It also draws one under the final row.
        mListViewListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(act)
                .colorResId(R.color.divider_list).size(DensityUtil.dip2px(act, 1)).margin(DensityUtil.dip2px(act, 31),DensityUtil.dip2px(act, 0)).showLastDivider().build());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
