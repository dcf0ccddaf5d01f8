/*
 * Lists stored Yolanda_User measurements, each showing weight, BMI, muscle share and time. Each
 * row also has three arrows comparing its values with the entry at the next position. The list in
 * mData can be replaced, emptied or appended to, and every one of these calls
 * notifyDataSetChanged, so all visible rows are rebound. Because a row's arrows depend on its
 * neighbour, the whole list has to be rebound after any change.
 */
package net.jallarex.health.yolanda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.utils.DateUtil;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.database.Yolanda_User;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    private List<Yolanda_User> mData = null;
    public Context mContext;

    public RecordAdapter(List<Yolanda_User> mData, Context context) {
        this.mData = mData;
        mContext = context;
    }


    public List<Yolanda_User> getmData() {
        return mData;
    }

    /**
     * Replaces the list reference. Later calls to clearData and addData then change this new list.
     */
    public void setmData(List<Yolanda_User> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void clearData() {
        // clearData and addData change the held list in place. They need a non-null, modifiable
        // list, and the list object the caller passed in is the one that gets changed.
        mData.clear();
        notifyDataSetChanged();
    }
    public void addData(List<Yolanda_User> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemYolandaRecordTimeTextView;
        private TextView mItemYolandaRecordWeightTextView;
        private ImageView mItemYolandaRecordWeightIvImageView;
        private TextView mItemYolandaRecordBmiTextView;
        private ImageView mItemYolandaRecordBmiIvImageView;
        private TextView mItemYolandaRecordMusTextView;
        private ImageView mItemYolandaRecordMusIvImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemYolandaRecordTimeTextView = (TextView) itemView.findViewById(R.id.item_yolanda_record_time);
            mItemYolandaRecordWeightTextView = (TextView) itemView.findViewById(R.id.item_yolanda_record_weight);
            mItemYolandaRecordWeightIvImageView= (ImageView) itemView.findViewById(R.id.item_yolanda_record_weight_iv);
            mItemYolandaRecordBmiTextView= (TextView) itemView.findViewById(R.id.item_yolanda_record_bmi);
            mItemYolandaRecordBmiIvImageView= (ImageView) itemView.findViewById(R.id.item_yolanda_record_bmi_iv);
            mItemYolandaRecordMusTextView= (TextView) itemView.findViewById(R.id.item_yolanda_record_mus);
            mItemYolandaRecordMusIvImageView= (ImageView) itemView.findViewById(R.id.item_yolanda_record_mus_iv);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yolanda_record, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Yolanda_User user = mData.get(position);
        holder.mItemYolandaRecordBmiTextView.setText("BMI:" + user.getBmi());
        holder.mItemYolandaRecordMusTextView.setText("肌肉量:" + user.getMus() + "%");
        holder.mItemYolandaRecordWeightTextView.setText("体重:" + user.getWeight() + "kg");
        // A missing time shows 未知 (unknown) instead of a formatted date.
        if (user.getTime()!=null){
            String time = DateUtil.dateToStrLong(user.getTime());
            holder.mItemYolandaRecordTimeTextView.setText(time);
        }else {
            holder.mItemYolandaRecordTimeTextView.setText("未知");
        }
        // Offsets start at 0, so the last row, which has nothing after it, shows the flat icon for
        // every value.
        double bmioffset = 0;
        double weightoffset = 0;
        double musoffset = 0;
        // Each offset is this row minus the next row. For example, weight 70.5 followed by 71.0
        // gives weightoffset -0.5, and the green down arrow is shown.
        if (position < getItemCount() - 1) {
            Yolanda_User yolanda_user = mData.get(position + 1);
            bmioffset = user.getBmi() - yolanda_user.getBmi();
            weightoffset = user.getWeight() - yolanda_user.getWeight();
            musoffset = user.getMus() - yolanda_user.getMus();
        }

        // Each value has its own icon colour: red for BMI, green for weight and orange for muscle.
        // An exact zero difference picks the flat icon.
        if (bmioffset > 0) {
            holder.mItemYolandaRecordBmiIvImageView.setImageResource(R.drawable.iconfont_red_up);
        } else if (bmioffset < 0){
            holder.mItemYolandaRecordBmiIvImageView.setImageResource(R.drawable.iconfont_red_down);
        } else {
            holder.mItemYolandaRecordBmiIvImageView.setImageResource(R.drawable.iconfont_red_normal);
        }
        if (weightoffset > 0) {
            holder.mItemYolandaRecordWeightIvImageView.setImageResource(R.drawable.iconfont_green_up);
        } else if (weightoffset < 0){
            holder.mItemYolandaRecordWeightIvImageView.setImageResource(R.drawable.iconfont_green_down);
        } else {
            holder.mItemYolandaRecordWeightIvImageView.setImageResource(R.drawable.iconfont_green_normal);
        }
        if (musoffset > 0) {
            holder.mItemYolandaRecordMusIvImageView.setImageResource(R.drawable.iconfont_orange_up);
        } else if (musoffset < 0) {
            holder.mItemYolandaRecordMusIvImageView.setImageResource(R.drawable.iconfont_orange_down);
        } else {
            holder.mItemYolandaRecordMusIvImageView.setImageResource(R.drawable.iconfont_orange_normal);
        }
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows. This count also marks the last row in onBindViewHolder.
        return mData == null ? 0 : mData.size();
    }

}
