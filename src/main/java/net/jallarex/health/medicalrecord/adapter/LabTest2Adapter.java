/*
 * Shows lab test entries as rows with an image and a name, and reports row clicks through its own
 * listener interface. The adapter itself is set as the click listener of every inflated row.
 * onBindViewHolder stores the bound position in the row's tag, and onClick reads it back and
 * passes the view and the position to the listener given to setOnItemClickListener. Glide loads
 * each row's small picture and shows a placeholder drawable until it arrives.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.bean.LabTestEntity;

public class LabTest2Adapter extends RecyclerView.Adapter<LabTest2Adapter.LabTest2ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<LabTestEntity.ResultEntity.OutTableEntity> mData;

    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        /**
         * position is the adapter position stored when the row was last bound.
         */
        void onItemClick(View view, int position);
    }

    public LabTest2Adapter(Context context, List<LabTestEntity.ResultEntity.OutTableEntity> mData) {
        mContext = context;
        this.mData = mData;
    }

    @Override
    public LabTest2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_labtest, parent, false);
        LabTest2ViewHolder vh = new LabTest2ViewHolder(itemView);
        // One listener object serves every row, so rows are told apart only by the position bind
        // writes into their tag.
        itemView.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(LabTest2ViewHolder holder, int position) {
        LabTestEntity.ResultEntity.OutTableEntity outTableEntity = mData.get(position);
        // The placeholder is shown while the image loads.
        Glide.with(mContext).load(outTableEntity.getSmallpicurl()).placeholder(R.drawable.collect_no_doctor).into(holder.mLabtestIvImageView);
        holder.mLabtestTvTextView.setText(outTableEntity.getName());
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);

    }

    /**
     * Replaces the whole list and rebinds every row, which also refreshes the position tags.
     */
    public void setmData(List<LabTestEntity.ResultEntity.OutTableEntity> entities) {
        mData = entities;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the last position read from a tag; if a clicked view's tag is not an Integer, the
     * listener gets this stored value.
     */
    private int value;
    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){

            //注意这里使用getTag方法获取position
            Object obj = v.getTag();
            if(obj instanceof Integer)
                value = (Integer) obj;
            mOnItemClickListener.onItemClick(v, value);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public class LabTest2ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mLabtestIvImageView;
        private TextView mLabtestTvTextView;

        public LabTest2ViewHolder(View itemView) {
            super(itemView);
            mLabtestIvImageView = (ImageView) itemView.findViewById(R.id.item_item_labtest_iv);
            mLabtestTvTextView = (TextView) itemView.findViewById(R.id.item_item_labtest_tv);
        }
    }
}
