/*
 * Lists visit entries in a selectable row layout, turning each entry's first-visit code into a
 * coloured label and showing its doctor date. The public type field chooses which text view
 * carries which value. Type 1 puts the label in mState and the date in mTime, and type 2 swaps
 * them. Every bind clears the label view first, so recycled rows never keep an earlier label.
 * Exceptions during inflation or binding are printed, and the view is returned as far as it was
 * built.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.bean.MyFuZhenBean;
import net.jallarex.health.util.StringUtils;

public class MyFuZhenSelectAdapter extends BaseAdapter {
    private Activity mAct;
    /**
     * Rows shown by the adapter, taken from the constructor without copying the list.
     */
    private List<MyFuZhenBean.ResultEntity.OutTableEntity.ListEntity> list;

    private MyFuZhenBean mData;

    /**
     * Only 1 and 2 bind any text. Any other value returns the row views without setting text or
     * colour.
     */
    public int type = 1;

    public MyFuZhenSelectAdapter(Activity mAct, List<MyFuZhenBean.ResultEntity.OutTableEntity.ListEntity> mData) {
        this.mAct = mAct;
        list = mData;

    }

    /**
     * The value is read only in getView, so rows already on screen keep the old arrangement until
     * they are rebound.
     */
    public void setType(int value) {
        type = value;
    }
    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list ==null? 0:list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no row object; rows are read from list directly.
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
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_mycase_fuzhen_select, null, false);
                holder.mCase = (ImageView) convertView.findViewById(R.id.iv_case);
                holder.mTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.mHosipter = (TextView) convertView.findViewById(R.id.tv_hosiptal);
                holder.mState = (TextView) convertView.findViewById(R.id.tv_state);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // First-visit codes "1" to "4" each set a label and a colour. Any other code leaves
            // the label empty.
            if (type == 1) {
                // Cleared first because the branches below set text only for codes "1" to "4".
                holder.mState.setText("");
                if(!StringUtils.isNull(list.get(position).getFirstvisit())){
                    if(list.get(position).getFirstvisit().equals("1")){
                        // Example: code "1" sets this colour and the first label. A code such as
                        // "5" leaves empty text, with the colour from whatever row the view last
                        // showed.
                        holder.mState.setTextColor(Color.parseColor("#F9496F"));
                        holder.mState.setText("西医首诊");
                    }else if(list.get(position).getFirstvisit().equals("2")){
                        holder.mState.setTextColor(Color.parseColor("#FAC334"));
                        holder.mState.setText("西医复诊");
                    }else if(list.get(position).getFirstvisit().equals("3")){
                        holder.mState.setTextColor(Color.parseColor("#A161D8"));
                        holder.mState.setText("中医首诊");
                    }else if(list.get(position).getFirstvisit().equals("4")){
                        holder.mState.setTextColor(Color.parseColor("#67D0FB"));
                        holder.mState.setText("中医复诊");
                    }
                }
                // The date always gets a fixed white colour, which overrides any label colour this
                // view held when it was used under type 2.
                holder.mTime.setTextColor(Color.parseColor("#ffffff"));
                holder.mTime.setText(list.get(position).getDoctordate());
            } else if (type == 2) {
                // Cleared for the same reason as mState above: unknown codes set no text.
                holder.mTime.setText("");
                if(!StringUtils.isNull(list.get(position).getFirstvisit())){
                    if(list.get(position).getFirstvisit().equals("1")){
                        holder.mTime.setTextColor(Color.parseColor("#F9496F"));
                        holder.mTime.setText("西医首诊");
                    }else if(list.get(position).getFirstvisit().equals("2")){
                        holder.mTime.setTextColor(Color.parseColor("#FAC334"));
                        holder.mTime.setText("西医复诊");
                    }else if(list.get(position).getFirstvisit().equals("3")){
                        holder.mTime.setTextColor(Color.parseColor("#A161D8"));
                        holder.mTime.setText("中医首诊");
                    }else if(list.get(position).getFirstvisit().equals("4")){
                        holder.mTime.setTextColor(Color.parseColor("#67D0FB"));
                        holder.mTime.setText("中医复诊");
                    }
                }
                // Resets the colour so this view, which shows a label under type 1, does not keep
                // a label colour.
                holder.mState.setTextColor(Color.parseColor("#ffffff"));
                holder.mState.setText(list.get(position).getDoctordate());
            }




        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's views; mCase and mHosipter are looked up but not changed here.
     */
    class ViewHolder {
        ImageView mCase;
        TextView mTime;
        TextView mHosipter;
        TextView mState;
    }
}
