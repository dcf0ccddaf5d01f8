/*
 * Shows a list of HistoryTypeEntity.Detail records in a RecyclerView and picks one of three row
 * layouts for each item from its type field. getItemViewType maps type 0 and type 1 to their own
 * layouts and any other value to the rating layout. onCreateViewHolder inflates that layout and
 * stores the view type in the view's tag, so the ViewHolder constructor looks up only the widgets
 * that layout contains. onBindViewHolder then sets the text of plain rows, or marks the rating bar
 * of rating rows as not clickable.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.bean.HistoryTypeEntity;
import net.jallarex.health.medicalrecord.widget.RatingBar;

public class HistoryItemAdapter extends RecyclerView.Adapter<HistoryItemAdapter.ViewHolder> {


    private final static int TV_MODE = 0;
    private final static int TV2_MODE = 1;
    private final static int TV_RATING_MODE = 2;
    private ArrayList<HistoryTypeEntity.Detail> mDatas;

    public HistoryItemAdapter(ArrayList<HistoryTypeEntity.Detail> data) {
        mDatas = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == TV_MODE) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_rv_item, parent, false);

        } else if (viewType == TV2_MODE) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_rv_item2, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_rv_item3, parent, false);
        }
        // The tag must be set before the ViewHolder is built, because its constructor reads it
        // back with an unboxing cast; without a tag that cast would throw.
        v.setTag(viewType);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryTypeEntity.Detail detail = mDatas.get(position);
        // Every item outside types 0 and 1 gets the rating layout from getItemViewType, so its
        // rating bar is bound here.
        if (holder.getItemViewType() == TV_RATING_MODE) {
            holder.item_history_gv_rattingbar.setmClickable(false);
        } else if (detail.type == 1) {
            holder.item_history_gv_info.setText(detail.content);
        } else {
            holder.item_history_gv_info.setText(detail.content);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType and onBindViewHolder are never called on
        // it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        HistoryTypeEntity.Detail detail = mDatas.get(position);
        // For example, type 0 gives 0 and type 1 gives 1, while type 5 or -1 both give
        // TV_RATING_MODE (2).
        return detail.type == 0 ? TV_MODE :
                detail.type == 1 ? TV2_MODE : TV_RATING_MODE;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_history_gv_title;
        TextView item_history_gv_info;
        RatingBar item_history_gv_rattingbar;

        public ViewHolder(View itemView) {
            super(itemView);
            //通过Tag获取当前是第几个布局，然后根据布局拿到相应的控件。
            int tag = (Integer) itemView.getTag();
            // Tag 2 is TV_RATING_MODE. Rating holders get only the title and the rating bar, and
            // all other holders get only the info text, so each holder leaves the other layout's
            // fields null.
            if (tag == 2) {
                item_history_gv_title = (TextView) itemView.findViewById(R.id.item_history_gv_title);
                item_history_gv_rattingbar = (RatingBar) itemView.findViewById(R.id.item_history_gv_ratingbar);
            } else {
                item_history_gv_info = (TextView) itemView.findViewById(R.id.item_history_gv_info);
            }

        }
    }


}
