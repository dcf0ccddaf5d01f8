/*
 * Month view of the monitoring diary as a ListView adapter. Each BloodMonth becomes a vertical row
 * built in code: a day label above a two-column grid whose cells come from a MonitorDiaryGvAdapter
 * fed with that day's list.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.entity.BloodMonth;
import net.jallarex.health.widght.FixedGridView;

/**
 * 监测日记（月）：每天一行，日期下是当天各项监测值
 */
public class MonitorDiaryAdapter extends BaseAdapter {

    private final Context context;
    private final List<BloodMonth> list;
    private final String month;

    public MonitorDiaryAdapter(Context context, List<BloodMonth> list, String month) {
        this.context = context;
        this.list = list;
        this.month = month;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView day = new TextView(context);
        // The label joins the month string given to the constructor and the day with a hyphen;
        // e.g. month M and day 7 give "M-7".
        day.setText(month + "-" + list.get(position).getDay());
        row.addView(day);
        GridView values = new FixedGridView(context);
        values.setNumColumns(2);
        // Keeps the inner grid from taking focus away from the list row.
        values.setFocusable(false);
        values.setAdapter(new MonitorDiaryGvAdapter(context, list.get(position).list));
        row.addView(values);
        return row;
    }
}
