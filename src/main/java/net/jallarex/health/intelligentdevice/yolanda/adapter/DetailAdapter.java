/*
 * Shows detail entries in a RecyclerView, one row per entry. Each row holds the entry's name, its
 * value, and an icon chosen by matching keywords in its offset text.
 */
package net.jallarex.health.intelligentdevice.yolanda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.yolanda.entity.DetailEntity;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {
    /**
     * Public, and read live by getItemCount and onBindViewHolder. Whoever replaces or changes it
     * must call a RecyclerView notify method so the rows match.
     */
    public ArrayList<DetailEntity> mData;
    private Context mContext;

    public DetailAdapter(ArrayList<DetailEntity> data, Context context){
        this.mData = data;
        this.mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView item_yolanda_deail_name, item_yolanda_deail_value;
        ImageView item_yolanda_deail_offset;

        public ViewHolder(View itemView) {
            super(itemView);

            item_yolanda_deail_name = (TextView) itemView.findViewById(R.id.item_detail_name);
            item_yolanda_deail_value = (TextView) itemView.findViewById(R.id.item_detail_value);
            item_yolanda_deail_offset = (ImageView) itemView.findViewById(R.id.item_detail_offset);
        }
    }

    @Override
    public DetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yolanda_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailAdapter.ViewHolder holder, int position) {
        DetailEntity detailEntity = mData.get(position);
        holder.item_yolanda_deail_name.setText(detailEntity.name);
        String offset = detailEntity.offset;
        // Keywords are tried in this order and the first match wins. For example, "不达标" contains
        // both "不" and "达标" but gets the no icon because "不" is checked first, while "偏高" gets the
        // high icon.
        if (offset.contains("高")){
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_high);
        }else if (offset.contains("低")){
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_low);
        }else if (offset.contains("不")){
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_no);
        }else if (offset.contains("达标") || offset.contains("正常") || offset.contains("标准")){
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_ok);
        }else if (offset.contains("充足")){
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_good);
        }else{
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_low);
        }
        holder.item_yolanda_deail_value.setText(detailEntity.value);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mData == null ? 0 : mData.size();
    }
}
