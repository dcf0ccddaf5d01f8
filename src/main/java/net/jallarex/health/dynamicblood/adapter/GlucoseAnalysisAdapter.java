/*
 * Shows strings of the form "title#value" as list rows, one text view for each part. A cell is
 * inflated once, and a holder keeping its two text views is stored as its tag. Later calls reuse
 * the cell, so the view lookups run only when a cell is first created.
 */
package net.jallarex.health.dynamicblood.adapter;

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

    public GlucoseAnalysisAdapter(List<String> everyData, Context context) {
        mContext = context;
        this.everyData = everyData;
    }

    @Override
    public int getCount() {
        // Returns the list size; the comparison never changes the result, because a size is never
        // negative.
        return everyData.size() > 0 ? everyData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View cell, ViewGroup viewGroup) {
        GlucoseViewHolder holder;
        if (cell == null) {
            holder = new GlucoseViewHolder();
            cell = LayoutInflater.from(mContext).inflate(R.layout.item_glucose, null, false);
            holder.title = (TextView) cell.findViewById(R.id.tv_title);
            holder.value= (TextView) cell.findViewById(R.id.tv_value);
            cell.setTag(holder);
        } else {
            holder = (GlucoseViewHolder) cell.getTag();
        }
        String item = everyData.get(position);
        // Each entry needs at least one '#' because index 1 is read; for "Mean#6.2" the title
        // shows "Mean" and the value "6.2", and text after a second '#' is not shown.
        String[]array=item.split("#");
        holder.title.setText(array[0]);
        holder.value.setText(array[1]);
        return cell;
    }

    class GlucoseViewHolder {
        TextView title;
        TextView value;
    }
}
