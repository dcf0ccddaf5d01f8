/*
 * Fills a dialog list with one row per wear record, showing its emitter code, start time and end
 * time. Every call inflates a fresh row instead of reusing convertView, and the row's three text
 * views are looked up each time.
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
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamWearBean;

public class Wear2Adapter extends BaseAdapter {

    private List<SamWearBean.ResultBean.OutTableBean> mData;
    private LayoutInflater mInflater;
    private Context mCtx;
    public Wear2Adapter(List<SamWearBean.ResultBean.OutTableBean> mData, Context ctx) {
        this.mData = mData;
        this.mCtx = ctx;
        mInflater = LayoutInflater.from(this.mCtx);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, but getItem and getView still need a non-null list.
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

        convertView = mInflater.inflate(R.layout.item_dialog_wear, parent, false);
        TextView itemDialogWearOneTextView = (TextView) convertView.findViewById(R.id.item_dialog_wear_one);
        TextView itemDialogWearTwoTextView = (TextView) convertView.findViewById(R.id.item_dialog_wear_two);
        TextView itemDialogWearThreeTextView = (TextView) convertView.findViewById(R.id.item_dialog_wear_three);

        SamWearBean.ResultBean.OutTableBean data = mData.get(position);
        itemDialogWearOneTextView.setText(data.getEmittercode());
        // Put date and time on separate lines
        String startTime = data.getStarttime().replace(" ","\r\n");
        String endTime = data.getEndtime().replace(" ","\r\n");
        itemDialogWearTwoTextView.setText(startTime);
        itemDialogWearThreeTextView.setText(endTime);

        return convertView;
    }
}
