/*
 * Lists saved scale measurements in a RecyclerView, showing each record's time, weight, BMI and
 * muscle value with an arrow icon for each. The arrows compare a record with the one after it in
 * the list, so row order decides what up and down mean. The adapter keeps the caller's list
 * itself: setmData swaps it, while clearData and addData change it in place. Each of these calls
 * refreshes every row.
 */
package net.jallarex.health.intelligentdevice.yolanda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.intelligentdevice.yolanda.entity.Yolanda_User;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, and clearData and addData need it to be non-null.
     */
    private List<Yolanda_User> mData = null;
    public Context mContext;

    public RecordAdapter(List<Yolanda_User> mData,Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    public List<Yolanda_User> getmData() {
        return mData;
    }

    public void setmData(List<Yolanda_User> mData) {
        this.mData = mData;
        // A full refresh is needed because a row's arrows depend on its neighbour. A change at
        // position i also changes the arrows shown at i-1.
        notifyDataSetChanged();
    }


    public void clearData() {
        // Empties the caller's list too, since the same object is shared.
        mData.clear();
        notifyDataSetChanged();
    }
    public void addData(List<Yolanda_User> data ){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yolanda_record,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Yolanda_User data = mData.get(position);
        holder.mItemYolandaRecordBmiTextView.setText("BMI:"+data.getBmi());
        holder.mItemYolandaRecordMusTextView.setText("肌肉量:"+data.getMus()+"%");
        holder.mItemYolandaRecordWeightTextView.setText("体重:"+data.getWeight()+"kg");

        Date time = data.getTime();
        if (time != null){
            // TxtUtil.longToString2 formats the epoch milliseconds; a record with no time shows
            // "未知" instead.
            String stringDate = TxtUtil.longToString2(time.getTime());
            holder.mItemYolandaRecordTimeTextView.setText(stringDate);
        }else {
            holder.mItemYolandaRecordTimeTextView.setText("未知");
        }

        // The deltas stay zero for the last row, which has no following record, so that row always
        // shows the normal icons.
        double dBmi = 0;
        double dWeight = 0;
        double dMus = 0;
        if (position < getItemCount()- 1){
            Yolanda_User data1 = mData.get(position + 1);
            // Worked case: a weight of 70.5 at this position and 71.0 at the next gives dWeight =
            // -0.5, so the green down icon is shown.
            dBmi = data.getBmi() - data1.getBmi();
            dWeight = data.getWeight() - data1.getWeight();
            dMus = data.getMus() - data1.getMus();
        }

        // Only the sign matters, so any nonzero difference, however small, picks up or down. Each
        // metric uses its own icon set: red for BMI, green for weight and orange for muscle.
        if (dBmi > 0){
            holder.mItemYolandaRecordBmiIvImageView.setImageResource(R.drawable.iconfont_red_up);
        }else if (dBmi < 0){
            holder.mItemYolandaRecordBmiIvImageView.setImageResource(R.drawable.iconfont_red_down);
        }else {
            holder.mItemYolandaRecordBmiIvImageView.setImageResource(R.drawable.iconfont_red_normal);
        }

        if (dWeight > 0){
            holder.mItemYolandaRecordWeightIvImageView.setImageResource(R.drawable.iconfont_green_up);
        }else if (dWeight < 0){
            holder.mItemYolandaRecordWeightIvImageView.setImageResource(R.drawable.iconfont_green_down);
        }else {
            holder.mItemYolandaRecordWeightIvImageView.setImageResource(R.drawable.iconfont_green_normal);
        }

        if (dMus > 0){
            holder.mItemYolandaRecordMusIvImageView.setImageResource(R.drawable.iconfont_orange_up);
        }else if (dMus < 0){
            holder.mItemYolandaRecordMusIvImageView.setImageResource(R.drawable.iconfont_orange_down);
        }else {
            holder.mItemYolandaRecordMusIvImageView.setImageResource(R.drawable.iconfont_orange_normal);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and binding only sees positions below this count.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. The views are looked up once per
     * inflated row and reused when it is rebound.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemYolandaRecordTimeTextView;
        private TextView mItemYolandaRecordWeightTextView;
        private ImageView mItemYolandaRecordWeightIvImageView;
        private TextView mItemYolandaRecordBmiTextView;
        private ImageView mItemYolandaRecordBmiIvImageView;
        private TextView mItemYolandaRecordMusTextView;
        private ImageView mItemYolandaRecordMusIvImageView;

        public ViewHolder(View view) {
            super(view);
            mItemYolandaRecordTimeTextView = (TextView) view.findViewById(R.id.item_yolanda_record_time);
            mItemYolandaRecordWeightTextView = (TextView) view.findViewById(R.id.item_yolanda_record_weight);
            mItemYolandaRecordWeightIvImageView = (ImageView) view.findViewById(R.id.item_yolanda_record_weight_iv);
            mItemYolandaRecordBmiTextView = (TextView) view.findViewById(R.id.item_yolanda_record_bmi);
            mItemYolandaRecordBmiIvImageView = (ImageView) view.findViewById(R.id.item_yolanda_record_bmi_iv);
            mItemYolandaRecordMusTextView = (TextView) view.findViewById(R.id.item_yolanda_record_mus);
            mItemYolandaRecordMusIvImageView = (ImageView) view.findViewById(R.id.item_yolanda_record_mus_iv);
        }
    }
}
