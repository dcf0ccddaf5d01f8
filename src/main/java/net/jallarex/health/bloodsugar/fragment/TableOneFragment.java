/*
 * Lists a month's blood rows in a ListView through a TableItemAdapter created in onCreateView.
 * Rows reach the adapter in two ways. notifyData is one. The other is an event-bus result whose
 * type is 12341, taken only while the fragment is resumed. Both paths hand the whole list to
 * setObjects.
 */
package net.jallarex.health.bloodsugar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.adapter.TableItemAdapter;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.record.entity.MonthBlood;
import net.jallarex.health.entity.ResultEvent;

public class TableOneFragment extends BaseFragment {

    /**
     * This holds the last list given. It is assigned directly, not copied, so later changes by the
     * sender show through.
     */
    private List<MonthBlood.ResultEntity.OutTableEntity> bloodvalues;
    private ListView mListViewListView;
    private TableItemAdapter tableItemAdapter;
    View rootView;


    /**
     * The argument is cast without a check. It needs onCreateView to have run, or tableItemAdapter
     * is null.
     */
    public void notifyData(Object object) {
        bloodvalues = (List<MonthBlood.ResultEntity.OutTableEntity>) object;
        tableItemAdapter.setObjects(bloodvalues);
    }


    @Override
    public void onEventMainThread(ResultEvent event) {
        // Only events of type 12341 count. One arriving while the fragment is paused or stopped is
        // dropped and not replayed, so the list keeps its old rows until the next push.
        if(12341==event.getType() && isResumed()){
            bloodvalues = (List<MonthBlood.ResultEntity.OutTableEntity>) event.getResult();
            tableItemAdapter.setObjects(bloodvalues);

        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_table_one, container, false);
        // 初始化控件
        mListViewListView = (ListView) rootView.findViewById(R.id.table_list_view);

        // The adapter starts with no rows. setObjects fills it later.
        tableItemAdapter = new TableItemAdapter(act);
        mListViewListView.setAdapter(tableItemAdapter);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
