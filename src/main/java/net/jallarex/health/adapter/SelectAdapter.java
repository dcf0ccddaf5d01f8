/*
 * Plain adapter over a list of strings, in which each row is a single padded TextView created in
 * code.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉选择列表：一行一个选项
 */
public class SelectAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public SelectAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        // A recycled view is reused as it is; the cast holds because this adapter only hands out
        // TextViews, so any convertView should be one of its own.
        TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
        // Padding is 10 dp converted to pixels and reapplied on every bind; e.g. a density of 3.0
        // gives 30 px.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(list.get(position));
        return text;
    }
}
