/*
 * List adapter that shows each drug name string in its own text row, reusing recycled rows.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;

/**
 * 复诊添加的药品: one row of text for each drug added to the return visit.
 */
public class FuzhenAddFrugAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is held by reference; after changing it, the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    private List<String> mData;

    public FuzhenAddFrugAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getItem and getView never
        // touch it.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textveiw, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv)).setText(mData.get(position));
        return convertView;
    }
}
