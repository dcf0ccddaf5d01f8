/*
 * Lists imaging result tables in a RecyclerView, and each row shows the table's name, a labelled
 * date and the table itself as a nested grid. Each bind creates an AutoGridLayoutManager with a
 * span count equal to the width of the table's first row, plus an Imageology2Adapter that flattens
 * the table into cells, so the grid wraps after each table row. The grid divider is added once per
 * ViewHolder, using the adapter's context. setmData replaces the list and rebinds all rows.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.bean.ImageologyEntity;
import net.jallarex.health.view.AutoGridLayoutManager;
import net.jallarex.health.view.DividerGridItemDecoration;

public class ImageologyAdapter extends RecyclerView.Adapter<ImageologyAdapter.ImageologyViewHolder> {

    /**
     * Used on each bind for the nested grid's layout manager, and by the ViewHolder constructor
     * for the divider.
     */
    private Context mContext;
    private List<ImageologyEntity.ResultEntity.OutTableEntity> mData;

    public ImageologyAdapter(Context mContext, List<ImageologyEntity.ResultEntity.OutTableEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ImageologyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imageology, parent, false);
        return new ImageologyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageologyViewHolder holder, int position) {
        ImageologyEntity.ResultEntity.OutTableEntity outTableEntity = mData.get(position);
        holder.mItemImageologyNameTextView.setText(outTableEntity.getName());
        // The Chinese label reads "measurement date". String concatenation turns a null date into
        // the text "null".
        holder.mItemImageologyTimeTextView.setText("测量日期:"+outTableEntity.getDate());
        // The span count is the number of values in the table's first row; an empty detail list
        // throws here.
        int size = outTableEntity.getDetail().get(0).size();
        // A new layout manager is made on every bind because tables in different rows can have
        // different widths.
        AutoGridLayoutManager manager = new AutoGridLayoutManager(mContext, size, GridLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        holder.mItemImageologyRvRecyclerView.setLayoutManager(manager);
        Imageology2Adapter imageology2Adapter = new Imageology2Adapter(outTableEntity.getDetail());
        holder.mItemImageologyRvRecyclerView.setAdapter(imageology2Adapter);

    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setmData(List<ImageologyEntity.ResultEntity.OutTableEntity> entities) {
        mData = entities;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so its constructor can reach mContext for the divider.
     */
    public class ImageologyViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemImageologyNameTextView;
        private TextView mItemImageologyTimeTextView;
        private RecyclerView mItemImageologyRvRecyclerView;

        public ImageologyViewHolder(View itemView) {
            super(itemView);
            mItemImageologyNameTextView = (TextView) itemView.findViewById(R.id.item_imageology_name);
            mItemImageologyTimeTextView = (TextView) itemView.findViewById(R.id.item_imageology_time);
            mItemImageologyRvRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_imageology_rv);
            // Added once here rather than on bind, so a recycled row's grid does not collect more
            // dividers.
            DividerGridItemDecoration gridItemDecoration = new DividerGridItemDecoration(mContext);
            mItemImageologyRvRecyclerView.addItemDecoration(gridItemDecoration);


        }
    }
}
