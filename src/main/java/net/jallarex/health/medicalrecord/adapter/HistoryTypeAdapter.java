/*
 * Shows a list of HistoryTypeEntity groups, each as a row with a header name above a nested
 * vertical RecyclerView of that group's details. setmData replaces the list and rebinds every row.
 * Each bind builds a fresh HistoryItemAdapter over the group's details and attaches it to the
 * row's inner list. The inner list's layout manager and divider are set up once for each
 * ViewHolder, so recycled rows keep them.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.bean.HistoryTypeEntity;
import net.jallarex.health.widght.AutoLinearLayoutManager;

public class HistoryTypeAdapter extends RecyclerView.Adapter<HistoryTypeAdapter.ViewHolder> {
    /**
     * Starts as an empty list so the adapter can be attached before any data arrives; getItemCount
     * also copes with a null passed to setmData.
     */
    private ArrayList<HistoryTypeEntity> mData = new ArrayList<>();
    /**
     * Holds only the adapter made by the most recent bind; each row's inner RecyclerView keeps its
     * own reference to its adapter.
     */
    private HistoryItemAdapter itemAdapter;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_normal, parent, false);

        return new ViewHolder(v);
    }

    public void setmData(ArrayList<HistoryTypeEntity> entities) {
        mData = entities;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryTypeEntity entity = mData.get(position);
        // A new adapter on every bind replaces the previous group's adapter when a row is recycled
        // for another group.
        itemAdapter = new HistoryItemAdapter(entity.details);
        holder.item_recyclerView.setAdapter(itemAdapter);
        holder.item_history_header_name.setText(entity.name);
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView item_recyclerView;
        private TextView item_history_header_name;

        public ViewHolder(View itemView) {
            super(itemView);
            item_recyclerView = (RecyclerView) itemView.findViewById(R.id.item_history_recyclerView);
            item_history_header_name = (TextView) itemView.findViewById(R.id.item_history_header_name);


            AutoLinearLayoutManager layoutManager = new AutoLinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setSmoothScrollbarEnabled(true);
            // The divider is added in the constructor, not on bind, because each addItemDecoration
            // call adds another decoration and a recycled row would collect more dividers.
            item_recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(itemView.getContext()).color(Color.parseColor("#F1F1F5")).build());
            item_recyclerView.setLayoutManager(layoutManager);
        }
    }
}
