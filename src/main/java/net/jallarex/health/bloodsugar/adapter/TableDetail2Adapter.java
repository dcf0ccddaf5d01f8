/*
 * Shows blood sugar readings as label/value pairs. A string TYPE code from "0" to "7" picks the
 * label for the time of day. Codes 0, 2, 4 and 7 are checked with BloodUtils.isBeforeNormal and
 * all others with isAfterNormal. A nonzero result colors the value red, otherwise it gets a fixed
 * gray. The value is parsed to a double only for that check, and the raw string is what is
 * displayed.
 */
package net.jallarex.health.bloodsugar.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.entity.BloodValue;
import net.jallarex.health.util.BloodUtils;
import net.jallarex.health.util.StringUtils;

public class  TableDetail2Adapter extends RecyclerView.Adapter<TableDetail2Adapter.XueTangVH>{

    private Activity mAct;
    private List<BloodValue> values;
    private int type;
    /**
     * TableDetailAdapter passes its row position here, which is 0.
     */
    public TableDetail2Adapter(Activity act, List<BloodValue> values, int type) {
        mAct = act;
        this.values = values;
        this.type = type;
    }

    @Override
    public XueTangVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new XueTangVH(inflater.inflate(R.layout.item_table_detail_xuetang,parent,false));
    }

    @Override
    public void onBindViewHolder(XueTangVH holder, int position) {
        BloodValue blood = values.get(position);
        // This local TYPE code hides the constructor's type field inside this method.
        String type = blood.getTYPE();
        String value = blood.getVALUE();
        // Blank or unparseable values fall back to 0.0 for the range check. For example, "6.5" is
        // checked as 6.5, while "abc" is checked as 0.0 but still shown as "abc".
        Double val = 0.0;
        if (!StringUtils.isNull(value)) {
            try {
                 val = Double.valueOf(value);
            } catch (Exception e) {
                 val= 0.0;
            }

        }
        // Codes outside "0" to "7" set no label.
        if ("0".equals(type)){
            holder.item_table_detail_tv_xuetang.setText("早餐前:");
        }else if ("1".equals(type)){
            holder.item_table_detail_tv_xuetang.setText("早餐后:");
        }else  if ("2".equals(type)){
            holder.item_table_detail_tv_xuetang.setText("午餐前:");
        }else  if ("3".equals(type)){
            holder.item_table_detail_tv_xuetang.setText("午餐后:");
        }else  if ("4".equals(type)){
            holder.item_table_detail_tv_xuetang.setText("晚餐前:");
        }else  if ("5".equals(type)){
            holder.item_table_detail_tv_xuetang.setText("晚餐后:");
        }else  if ("6".equals(type)){
            holder.item_table_detail_tv_xuetang.setText("睡前:");
        }else  if ("7".equals(type)){
            holder.item_table_detail_tv_xuetang.setText("凌晨:");
        }
        // The slots before breakfast, lunch and dinner and the early-morning slot use the
        // before-meal range. Every other code, including after-meal and bedtime, uses the
        // after-meal range.
        if ("0".equals(type) || "2".equals(type)||"4".equals(type)||"7".equals(type)){
            if(BloodUtils.isBeforeNormal(val)!=0){
                holder.item_table_detail_tv_value.setTextColor(mAct.getResources().getColor(R.color.red_));
          }else{
                holder.item_table_detail_tv_value.setTextColor(Color.parseColor("#9B9B9B"));
          }
        }else{
            if(BloodUtils.isAfterNormal(val)!=0){
                holder.item_table_detail_tv_value.setTextColor(mAct.getResources().getColor(R.color.red_));
            }else{
                holder.item_table_detail_tv_value.setTextColor(Color.parseColor("#9B9B9B"));
            }
        }
        // The original string is shown, not the parsed number, so its formatting is kept.
        holder.item_table_detail_tv_value.setText(value);
    }

    @Override
    public int getItemCount() {
        return values==null?0:values.size();
    }

    /**
     * Every position reports the same view type, the value given at construction.
     * onCreateViewHolder ignores it, so all items share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    public class XueTangVH extends RecyclerView.ViewHolder{
        private TextView item_table_detail_tv_value;
        private TextView item_table_detail_tv_xuetang;

        public XueTangVH(View itemView) {
            super(itemView);
            item_table_detail_tv_value = (TextView)itemView.findViewById(R.id.item_table_detail_tv_value);
            item_table_detail_tv_xuetang = (TextView)itemView.findViewById(R.id.item_table_detail_tv_xuetang);
        }
    }
}
