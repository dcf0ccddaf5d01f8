/*
 * Fills a grid with blood readings from the list passed in, one text cell each. Each cell names
 * the time of day from the reading's type code and adds the value in mmol/L.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.entity.Blood;

/**
 * 血糖监测日志列表适配器
 */

public class MonitorDiaryGvAdapter extends BaseAdapter {

    private Context context;
    private List<Blood> list;

    public MonitorDiaryGvAdapter(Context context,List<Blood> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Blood item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout params are not resolved against the
            // grid.
            convertView = View.inflate(context, R.layout.item_monitor_diary_gv_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            // Stores the position this view is bound to. Reuse updates the tag.
            viewHolder.tv_info.setTag(position);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.tv_info.setTag(position);
        }
        if(position == (Integer) viewHolder.tv_info.getTag()){
            // Codes "0" to "6" name the points before and after each of the three meals and at
            // bedtime, and "7" the small hours; any other code clears the text. Example: type "2"
            // with value 6.1 shows 午餐前:6.1mmol/L.
            if ("7".equals(list.get(position).getType())){
                viewHolder.tv_info.setText("凌晨:"+list.get(position).getValue()+"mmol/L");
            }else if ("0".equals(list.get(position).getType())){
                viewHolder.tv_info.setText("早餐前:"+list.get(position).getValue()+"mmol/L");
            }else if ("1".equals(list.get(position).getType())){
                viewHolder.tv_info.setText("早餐后:"+list.get(position).getValue()+"mmol/L");
            }else if ("2".equals(list.get(position).getType())){
                viewHolder.tv_info.setText("午餐前:"+list.get(position).getValue()+"mmol/L");
            }else if ("3".equals(list.get(position).getType())){
                viewHolder.tv_info.setText("午餐后:"+list.get(position).getValue()+"mmol/L");
            }else if ("4".equals(list.get(position).getType())){
                viewHolder.tv_info.setText("晚餐前:"+list.get(position).getValue()+"mmol/L");
            }else if ("5".equals(list.get(position).getType())){
                viewHolder.tv_info.setText("晚餐后:"+list.get(position).getValue()+"mmol/L");
            }else if ("6".equals(list.get(position).getType())){
                viewHolder.tv_info.setText("睡前:"+list.get(position).getValue()+"mmol/L");
            }else {
                viewHolder.tv_info.setText("");
            }
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_info;
    }

}
