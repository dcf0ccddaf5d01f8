/*
 * Shows a list of DetailEntity rows, each with a name, a value and an icon chosen from the text of
 * its offset field. The list is kept by reference in mData and read again on every bind.
 * getItemCount treats a null list as empty.
 */
package net.jallarex.health.yolanda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.yolanda.entity.DetailEntity;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {
    public ArrayList<DetailEntity> mData;
    private Context mContext;

    public DetailAdapter(ArrayList<DetailEntity> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_yolanda_deail_name;
        TextView item_yolanda_deail_value;
        ImageView item_yolanda_deail_offset;

        public ViewHolder(View itemView) {
            super(itemView);
            item_yolanda_deail_name = (TextView) itemView.findViewById(R.id.item_detail_name);
            item_yolanda_deail_value = (TextView) itemView.findViewById(R.id.item_detail_value);
            item_yolanda_deail_offset = (ImageView) itemView.findViewById(R.id.item_detail_offset);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yolanda_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DetailEntity entity= mData.get(position);
        holder.item_yolanda_deail_name.setText(entity.name);
        String offset=entity.offset;
        // The checks run in order and the first match wins. For example, an offset containing both
        // 高 and 达标 gets the high icon, and one containing 不 and 正常 gets the "no" icon. Text
        // matching none of the words falls back to the low icon. The offset must not be null here.
        if (offset.contains("高")){
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_high);
        }else if (offset.contains("低")){
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_low);
        }else if (offset.contains("不")){
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_no);
        }else if (offset.contains("达标")||offset.contains("正常")||offset.contains("标准")){
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_ok);
        }else if (offset.contains("充足")){
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_good);
        }else {
            holder.item_yolanda_deail_offset.setBackgroundResource(R.drawable.iconfont_detail_low);
        }
        holder.item_yolanda_deail_value.setText(entity.value);
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows, so onBindViewHolder is not called.
        return mData == null ? 0 : mData.size();
    }
}
