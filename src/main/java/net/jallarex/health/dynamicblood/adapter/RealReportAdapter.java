/*
 * Lists glucose readings as report rows, one per entity, showing the time of day, the glucose
 * value in mmol/L and the sensor current in nA. Rows are inflated once, with their three text
 * views cached in a holder kept as the view tag, and alternate rows are shaded.
 */
package net.jallarex.health.dynamicblood.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.dynamicblood.entity.GlucoseEntity;

public class RealReportAdapter extends BaseAdapter {

    private List<GlucoseEntity> mData;
    private LayoutInflater mInflater;

    public RealReportAdapter(List<GlucoseEntity> data, Context context) {
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReportVH reportVH;
        if (view == null) {
            // inflate
            view = mInflater.inflate(R.layout.item_real_report, viewGroup, false);
            // viewholder
            reportVH = new ReportVH(view);
            view.setTag(reportVH);
        } else {
            reportVH = (ReportVH) view.getTag();
        }

        // Both branches set a colour because a recycled view keeps the colour of the row it last
        // showed; rows 0, 2 and 4 get the pale grey-blue and rows 1, 3 and 5 white.
        if (i % 2 == 0) {
            view.setBackgroundColor(Color.rgb(246, 246, 250));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
        // data
        GlucoseEntity data = mData.get(i);
        // Keeps only the second space-separated part of the collected time, so a date part, a
        // space and "08:30:00" shows "08:30:00"; the time must contain a space or index 1 is out
        // of range.
        String time = data.getCollectedTime().split(" ")[1];
        reportVH.mItemRealReportTimeTextView.setText(time);
        reportVH.mItemRealReportBloodTextView.setText(data.getValue() + "mmol/L");
        reportVH.mItemRealReportValueTextView.setText(data.getCurrentValue() + "nA");

        return view;
    }

    /**
     * Looks up the three text views once per inflated row.
     */
    class ReportVH {
        private TextView mItemRealReportTimeTextView;
        private TextView mItemRealReportBloodTextView;
        private TextView mItemRealReportValueTextView;

        public ReportVH(View itemView) {
            mItemRealReportTimeTextView = (TextView) itemView.findViewById(R.id.item_real_report_time);
            mItemRealReportBloodTextView = (TextView) itemView.findViewById(R.id.item_real_report_blood);
            mItemRealReportValueTextView = (TextView) itemView.findViewById(R.id.item_real_report_value);
        }
    }
}
