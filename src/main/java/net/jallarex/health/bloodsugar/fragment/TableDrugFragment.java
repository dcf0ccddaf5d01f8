/*
 * Shows the drug rows of a month table as a vertical RecyclerView list. onCreateView builds the
 * list with a TableCommonAdapter in mode 2 and a divider under each row. The owner then pushes
 * rows through notifyData, which refills the one datas list in place and asks the adapter to
 * redraw. notifyData therefore works only after onCreateView has created the adapter. Events from
 * the event bus are ignored.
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

public class TableDrugFragment extends BaseFragment {

    /**
     * The same list object is passed to the adapter at creation, and notifyData clears and refills
     * it rather than assigning a new list.
     */
    private ArrayList<MonthCommon.ResultEntity.OutTableEntity> datas = new ArrayList<>();

    private RecyclerView mListViewListView;
    private TableCommonAdapter tableItemAdapter;
    View rootView;

    /**
     * The cast is unchecked, so a list of another element type fails only when a row is read. Null
     * makes addAll throw, and calling this before onCreateView hits a null adapter.
     */
    public void notifyData(Object object) {
        datas.clear();
        datas.addAll((List<MonthCommon.ResultEntity.OutTableEntity>) object);
        tableItemAdapter.notifyDataSetChanged();
    }

    /**
     * No event is handled here, so rows arrive only through notifyData.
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

        // The third argument is 2 here, 1 in TableFoodFragment and 3 in TableSportFragment, which
        // otherwise build the same list.
        tableItemAdapter = new TableCommonAdapter(act, datas, 2);
        mListViewListView.setAdapter(tableItemAdapter);
        // The divider is 1 thick in the divider_list colour, with margins 31 and 0 through
        // DensityUtil.dip2px, and showLastDivider adds one below the last row too.
        mListViewListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(act)
                .colorResId(R.color.divider_list).size(DensityUtil.dip2px(act, 1)).margin(DensityUtil.dip2px(act, 31),DensityUtil.dip2px(act, 0)).showLastDivider().build());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
