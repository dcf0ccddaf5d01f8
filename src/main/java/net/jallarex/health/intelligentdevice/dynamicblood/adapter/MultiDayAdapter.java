/*
 * Builds one grid cell per PopEntity, showing its title beside a color swatch. Selected entries
 * get their own color and dark text, while unselected ones get a grey swatch and lighter text.
 * Each call inflates a fresh cell and stores its two child views in instance fields, so those
 * fields hold only the most recently bound cell.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.PopEntity;

public class MultiDayAdapter extends BaseAdapter {
    private TextView mItemMultidayTimeTextView;
    private View mItemMultidayColorView;
    private List<PopEntity> mData;

    public MultiDayAdapter(List<PopEntity> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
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
        // convertView is replaced on every call, so no state carries over from a recycled cell.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiday_gv, parent, false);
        mItemMultidayColorView = convertView.findViewById(R.id.item_multiday_color);
        mItemMultidayTimeTextView = (TextView) convertView.findViewById(R.id.item_multiday_time);

        PopEntity popEntity=mData.get(position);
        mItemMultidayTimeTextView.setText(popEntity.getTitle());
        if(popEntity.isSelect()){
            // getPicId() goes straight to setBackgroundColor, so it must hold an ARGB color int,
            // not a resource id.
            mItemMultidayColorView.setBackgroundColor(popEntity.getPicId());
            mItemMultidayTimeTextView.setTextColor(Color.parseColor("#4a4a4a"));
        }else{
            mItemMultidayColorView.setBackgroundColor(Color.parseColor("#b5b5b5"));
            mItemMultidayTimeTextView.setTextColor(Color.parseColor("#8d8d8d"));
        }

        return convertView;
    }
}
