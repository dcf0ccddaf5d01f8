/*
 * Feeds a list with one row per date, and each row shows only that date's day of the month. The
 * context and list passed to the constructor are kept and read again on every bind, and row views
 * are cached in a ViewHolder tag so reused rows skip the lookup.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.jallarex.health.R;

public class AnalysisDateAdapter extends BaseAdapter {
    Context mContext;
    List<Date> mDate;
    public AnalysisDateAdapter(Context Context, List<Date> Date) {
        this.mContext=Context;
        this.mDate=Date;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return mDate == null ? 0 : mDate.size();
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
        ViewHolder vh = null;
        if(convertView==null){
            vh=new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cus_day1, parent, false);
            vh.mDate=(TextView)convertView.findViewById(R.id.tv_day);
            convertView.setTag(vh);
        }else{
            vh=(ViewHolder)convertView.getTag();
        }

        // Date.getDate() gives the day of the month (1 to 31) in the default time zone, and
        // appending an empty string turns it into text, so a date on the 7th shows "7".
        vh.mDate.setText(mDate.get(position).getDate()+"");

        return convertView;
    }
     class ViewHolder{
        TextView mDate;
     }
}
