/*
 * Shows the food rows of a month table as a vertical RecyclerView list built by onCreateView. The
 * adapter is a TableCommonAdapter in mode 1, and each row has a divider. notifyData refills the
 * single datas list in place and asks the adapter to redraw, so it must come after onCreateView.
 * Bus events are ignored.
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

public class TableFoodFragment extends BaseFragment {


    /**
     * This list is handed to the adapter once and kept. Updates mutate it so that the same object
     * stays the adapter's source.
     */
    private ArrayList<MonthCommon.ResultEntity.OutTableEntity> datas = new ArrayList<>();

    private RecyclerView mListViewListView;
    private TableCommonAdapter tableItemAdapter;
    View rootView;

    /**
     * The argument is cast without a check, and null makes addAll throw. Calling this before
     * onCreateView leaves tableItemAdapter null.
     */
    public void notifyData(Object object) {
        datas.clear();
        datas.addAll((List<MonthCommon.ResultEntity.OutTableEntity>) object);
        tableItemAdapter.notifyDataSetChanged();
    }

    /**
     * Empty on purpose in effect: the only data path is notifyData.
     */
    @Override
    public void onEventMainThread(ResultEvent event){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_table_two, container, false);

        mListViewListView = (RecyclerView) rootView.findViewById(R.id.table_two_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false);

        mListViewListView.setLayoutManager(manager);

        // The decoration is added before the adapter is set, which RecyclerView accepts. The
        // margins are 31 on the left and 0 on the right, and a divider also follows the last row.
        mListViewListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(act)
                .colorResId(R.color.divider_list).size(DensityUtil.dip2px(act, 1)).margin(DensityUtil.dip2px(act, 31),DensityUtil.dip2px(act, 0)).showLastDivider().build());

        // Mode 1 is what sets this list apart from the drug (2) and sport (3) ones.
        tableItemAdapter = new TableCommonAdapter(act, datas, 1);

        mListViewListView.setAdapter(tableItemAdapter);

        return rootView;
    }

}
