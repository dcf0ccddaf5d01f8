/*
 * Shows one row per record category in a ListView. setmData swaps in the list and refreshes,
 * getCount reports its size, and getView builds a vertical layout with the category name in black,
 * followed by one text line per detail. A detail of type 0 shows only its content; any other type
 * shows its name and content joined by a full-width colon, and type 2 lines are red.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.jallarex.health.medicalrecord.bean.HistoryTypeEntity;

/**
 * 病历记录列表：每类一行，类名下列出各条内容（有名称的写成“名称：内容”，患者依从性标红）
 */
public class LvHistoryTypeAdapter extends BaseAdapter {

    /**
     * Replaced by reference in setmData. A null list makes getCount report zero rows, so getView
     * is never asked for a row.
     */
    private ArrayList<HistoryTypeEntity> mData = new ArrayList<HistoryTypeEntity>();

    public void setmData(ArrayList<HistoryTypeEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        // A new row is built on every call and convertView is ignored, so rows can hold different
        // numbers of detail lines without any recycling logic.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        HistoryTypeEntity entity = mData.get(position);
        TextView name = new TextView(parent.getContext());
        name.setText(entity.getName());
        name.setTextColor(Color.BLACK);
        row.addView(name);
        if (entity.getDetails() != null) {
            for (HistoryTypeEntity.Detail detail : entity.getDetails()) {
                TextView line = new TextView(parent.getContext());
                line.setText(detail.getType() == 0 ? detail.getContent() : detail.getName() + "：" + detail.getContent());
                line.setTextColor(detail.getType() == 2 ? Color.RED : Color.DKGRAY);
                row.addView(line);
            }
        }
        return row;
    }
}
