/*
 * Grid adapter for symptom cells, each bound from an IllnessTwoGVBean's title and isCheck flag.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.bean.IllnessTwoGVBean;

/**
 * 现病史二的症状格子: each cell shows its title, yellow when checked and white when not.
 */
public class IllnessTwoGVAdapter extends BaseAdapter {
    /**
     * Beans are only read here; toggling isCheck and refreshing the grid are left to the caller.
     */
    private List<IllnessTwoGVBean> mData;

    public IllnessTwoGVAdapter(List<IllnessTwoGVBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getView from ever reading it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textveiw, parent, false);
        }
        IllnessTwoGVBean bean = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv)).setText(bean.title);
        // The colour is set on every bind, not only on inflate, because a recycled cell still
        // carries the colour of the item it showed before.
        convertView.setBackgroundColor(Color.parseColor(bean.isCheck ? "#fac334" : "#FFFFFF"));
        return convertView;
    }
}
