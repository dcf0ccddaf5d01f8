/*
 * A ListView version of ImageologyAdapter, where each row shows a table's name, a labelled date
 * and the table in a grid backed by Imageology3Adapter. getView reuses the holder from the view
 * tag and builds a new grid adapter for this row's table. It then sets the grid's column count to
 * the width of the first row and calls Utils.setListViewHeightBasedOnChildren on the grid.
 * setmData replaces the list and notifies the list view.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.bean.ImageologyEntity;
import net.jallarex.health.util.Utils;
import net.jallarex.health.wiki.view.MyGridView;

public class LvImageologyAdapter extends BaseAdapter {

    private Context mContext;
    private List<ImageologyEntity.ResultEntity.OutTableEntity> mData;

    public LvImageologyAdapter(Context mContext, List<ImageologyEntity.ResultEntity.OutTableEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setmData(List<ImageologyEntity.ResultEntity.OutTableEntity> entities) {
        mData = entities;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Placeholder values; only getCount and getView use the data.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ImageologyViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imageology, parent, false);
            holder = new ImageologyViewHolder(itemView);
            itemView.setTag(holder);
        } else
            holder = (ImageologyViewHolder) itemView.getTag();

        ImageologyEntity.ResultEntity.OutTableEntity outTableEntity = mData.get(position);
        holder.mItemImageologyNameTextView.setText(outTableEntity.getName());
        holder.mItemImageologyTimeTextView.setText("测量日期:" + outTableEntity.getDate());
        // The column count is the width of the table's first row; an empty detail list throws
        // here.
        int size = outTableEntity.getDetail().get(0).size();

        // A new adapter is made on every call, because a recycled row view may have shown another
        // table.
        Imageology3Adapter imageology2Adapter = new Imageology3Adapter(outTableEntity.getDetail(), holder.mItemImageologyRvRecyclerView);

        holder.mItemImageologyRvRecyclerView.setAdapter(imageology2Adapter);
        // Must match the column count that Imageology3Adapter reads from the same first row, so
        // each table row fills exactly one grid row.
        holder.mItemImageologyRvRecyclerView.setNumColumns(size);

        // Runs after the adapter and the column count are set, so it sees this row's cells and not
        // those of the row the view was recycled from.
        Utils.setListViewHeightBasedOnChildren(holder.mItemImageologyRvRecyclerView);
        imageology2Adapter.notifyDataSetChanged();
        return itemView;

    }


    public class ImageologyViewHolder {

        private TextView mItemImageologyNameTextView;
        private TextView mItemImageologyTimeTextView;
        private MyGridView mItemImageologyRvRecyclerView;

        public ImageologyViewHolder(View itemView) {
            mItemImageologyNameTextView = (TextView) itemView.findViewById(R.id.item_imageology_name);
            mItemImageologyTimeTextView = (TextView) itemView.findViewById(R.id.item_imageology_time);
            mItemImageologyRvRecyclerView = (MyGridView) itemView.findViewById(R.id.item_imageology_rv);

        }
    }
}
