/*
 * Shows label and value pairs in a list, each stored as one string that is split when its row is
 * bound. Row views are cached in a GlucoseViewHolder tag so reused rows skip the lookups.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;

public class GlucoseAnalysisAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> everyData;
    public GlucoseAnalysisAdapter (List<String> everyData,Context mContext){
        this.mContext=mContext;
        this.everyData=everyData;
    }
    @Override
    public int getCount() {
        // The comparison returns the size whenever it is positive and 0 otherwise, so the result
        // always equals size(), and the list must be non-null.
        return everyData.size()>0?everyData.size():0;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GlucoseViewHolder vh = null;
        if(convertView == null) {
            vh = new GlucoseViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_glucose, null, false);
            vh.title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.value = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(vh);
        }else{
            vh =(GlucoseViewHolder) convertView.getTag();
        }
        // Each entry is "title#value"
        String data = everyData.get(position);
        // For "Average#6.2" the parts are "Average" and "6.2". An entry without a '#', or one
        // ending in '#' such as "Average#", leaves only one part after split drops trailing
        // empties, and reading datas[1] then throws.
        String[] datas = data.split("#");
        vh.title.setText(datas[0]);
        vh.value.setText(datas[1]);
        return convertView;
    }
    class GlucoseViewHolder {
        TextView title;
        TextView value;
    }
}
