/*
 * Lists follow-up visit history records in a selectable row layout, showing each record's
 * hospital, first-visit value and time. Rows come straight from the constructor's list and are
 * rebound in full on every call, so recycled views carry no earlier text. Any exception during
 * inflation or binding is printed, and the view is returned as far as it was built.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.bean.FuZhenHistoryBean;
import net.jallarex.health.util.StringUtils;

/**
 * 复诊选择
 */
public class MyCaseFuZhenSelectAdapter extends BaseAdapter {
    private Activity mAct;
    private List<FuZhenHistoryBean.ResultEntity.OutTableEntity> fuZhenData;
    public MyCaseFuZhenSelectAdapter(Activity mAct,  List<FuZhenHistoryBean.ResultEntity.OutTableEntity> mData) {
        this.mAct = mAct;
        fuZhenData = mData;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return fuZhenData == null? 0:fuZhenData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no row object; rows are read from fuZhenData directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {
            if (convertView == null) {
                holder = new ViewHolder();
                // Uses the selection row layout and inflates it without a parent.
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_mycase_fuzhen_select, null, false);
                holder.mCase = (ImageView) convertView.findViewById(R.id.iv_case);
                holder.mTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.mHosipter = (TextView) convertView.findViewById(R.id.tv_hosiptal);
                holder.mState = (TextView) convertView.findViewById(R.id.tv_state);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each field is read from the row's record on every bind.
            holder.mHosipter.setText(fuZhenData.get(position).getHospital());
            // When StringUtils.isNull reports the first-visit value, mState is cleared.
            if(!StringUtils.isNull(fuZhenData.get(position).getFirstvisit())){
                holder.mState.setText(fuZhenData.get(position).getFirstvisit());
            } else {
                // Setting empty text rather than skipping keeps a recycled row from showing the
                // previous record's value.
                holder.mState.setText("");
            }


            // The add time is shown as given, without formatting.
            holder.mTime.setText(fuZhenData.get(position).getAddtime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's views; mCase is looked up but not changed here.
     */
    class ViewHolder {
        ImageView mCase;
        TextView mTime;
        TextView mHosipter;
        TextView mState;
    }
}
