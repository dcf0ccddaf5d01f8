/*
 * Lists a month's note rows in a RecyclerView through a TableTwoAdapter that shares the mDatas
 * list. notifyData refills that list from a typed argument and redraws it. A tap on a row looks up
 * the same index in mDatas and opens TableDetailActivity. The row's date goes with it as the
 * "date" extra. Long taps and bus events do nothing.
 */
package net.jallarex.health.bloodsugar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.bloodsugar.activity.TableDetailActivity;
import net.jallarex.health.bloodsugar.adapter.TableTwoAdapter;
import net.jallarex.health.record.entity.MonthNote;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.listener.OnItemClickListener;

public class TableTwoFragment extends BaseFragment  {

    /**
     * The adapter and the click handler both read this one list. Keeping it in step with what is
     * displayed is what makes the click lookup correct.
     */
    private ArrayList<MonthNote.ResultEntity.OutTableEntity> mDatas = new ArrayList<>();

    private RecyclerView mTwoRecyclerRecyclerView;
    private TableTwoAdapter mAdapter;
    View rootView;

    /**
     * Empty, so updates come only through notifyData.
     */
    @Override
    public void onEventMainThread(ResultEvent event) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_table_two, container, false);

        mTwoRecyclerRecyclerView = (RecyclerView) rootView.findViewById(R.id.table_two_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false);

        mTwoRecyclerRecyclerView.setLayoutManager(manager);

        mAdapter = new TableTwoAdapter(act, mDatas);

        mTwoRecyclerRecyclerView.setAdapter(mAdapter);

        // The listener is set after the adapter is attached. A tap before this line would do
        // nothing.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes mDatas directly. If a refill shrank the list before the click was
                // handled, a stale position throws IndexOutOfBoundsException.
                MonthNote.ResultEntity.OutTableEntity outTableEntity=mDatas.get(pos);
                // This assigns startIntent, which is not declared in this class, instead of using
                // a local. It is overwritten on every tap.
                startIntent = new Intent(act, TableDetailActivity.class);
                startIntent.putExtra("date",outTableEntity.getDate());
                startActivity(startIntent);

            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Unlike the sibling fragments, this takes a typed list, so no cast is needed. Null still
     * throws from addAll, and the adapter must already exist.
     */
    public void notifyData(List<MonthNote.ResultEntity.OutTableEntity> outTable) {
        mDatas.clear();
        mDatas.addAll(outTable);
        mAdapter.notifyDataSetChanged();
    }
}
