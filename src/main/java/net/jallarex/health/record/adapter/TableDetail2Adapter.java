/*
 * Shows blood glucose readings as labelled values: each BloodValue's TYPE code picks a time-of-day
 * label and its VALUE is shown in a colour chosen by BloodUtils. TableDetailAdapter uses it for
 * its first table, laid out as a grid. All rows share one layout, so the view type returned does
 * not change inflation.
 */
package net.jallarex.health.record.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.BloodValue;
import net.jallarex.health.utils.BloodUtils;
import net.jallarex.health.utils.StringUtils;

public class TableDetail2Adapter extends RecyclerView.Adapter<TableDetail2Adapter.XueTangVH> {
    private Activity mAct;
    private List<BloodValue> values;
    private int type;

    public TableDetail2Adapter(Activity mAct,List<BloodValue> values,int type){
        this.mAct=mAct;
        this.values=values;
        this.type=type;
        // Runs in the constructor, so it always happens before the first getColor call made by
        // this adapter's binds.
        BloodUtils.setCusData();

    }

    @Override
    public XueTangVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflate = inflater.inflate(R.layout.item_table_detail_xuetang, parent, false);
        return new XueTangVH(inflate);
    }

    @Override
    public void onBindViewHolder(XueTangVH holder, int position) {
        BloodValue bloodValue = values.get(position);
        String key=bloodValue.getTYPE();
        String value=bloodValue.getVALUE();
        // Codes "0" to "7" each map to one label; any other code, including null, leaves the label
        // unchanged, so a recycled holder can keep an earlier row's label.
        if ("0".equals(key)){
            holder.item_table_detail_tv_xuetang.setText("早餐前:");
        }else if ("1".equals(key)){
            holder.item_table_detail_tv_xuetang.setText("早餐后:");
        }else if ("2".equals(key)){
            holder.item_table_detail_tv_xuetang.setText("午餐前:");
        }else if ("3".equals(key)){
            holder.item_table_detail_tv_xuetang.setText("午餐后:");
        }else if ("4".equals(key)){
            holder.item_table_detail_tv_xuetang.setText("晚餐前:");
        }else if ("5".equals(key)){
            holder.item_table_detail_tv_xuetang.setText("晚餐后:");
        }else if ("6".equals(key)){
            holder.item_table_detail_tv_xuetang.setText("睡前:");
        }else if ("7".equals(key)){
            holder.item_table_detail_tv_xuetang.setText("凌晨:");
        }
        float v=1.0f;
        if (!StringUtils.isEmpty(value)){
          try {
              v=Float.valueOf(value);
          }catch (Exception e){

          }
        }

        // The colour is chosen from the raw key and value strings, and the text shows the value
        // exactly as received.
        int color = BloodUtils.getColor(key, value);
        holder.item_table_detail_tv_value.setTextColor(color);
        holder.item_table_detail_tv_value.setText(value);
    }

    @Override
    public int getItemCount() {
        // A null list, as the JSON conversion can give, means zero rows.
        return values == null ? 0 : values.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }
    public class XueTangVH extends RecyclerView.ViewHolder{
        private TextView item_table_detail_tv_value;
        private TextView item_table_detail_tv_xuetang;
        public XueTangVH(View itemView) {
            super(itemView);
            item_table_detail_tv_value = (TextView) itemView.findViewById(R.id.item_table_detail_tv_value);
            item_table_detail_tv_xuetang = (TextView) itemView.findViewById(R.id.item_table_detail_tv_xuetang);

        }


    }
}
