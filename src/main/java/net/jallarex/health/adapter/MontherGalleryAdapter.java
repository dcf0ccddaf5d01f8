/*
 * RecyclerView adapter over a doctor list. onCreateViewHolder inflates item_monther_gallery, and
 * the ViewHolder looks up the picture and name views once. onBindViewHolder fills those views and
 * installs a click listener that forwards to the single OnItemClickLitener stored by
 * setOnItemClickLitener. The listener field is read only at click time, so it can be set or
 * replaced at any point; while it is null, clicks do nothing.
 */
package net.jallarex.health.adapter;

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
import net.jallarex.health.entity.MontherServiceBean.ResultEntity.OutTableEntity.ActivityEntity.DoctorlistEntity;

/**
 * 服务活动的医生列表（MontherServiceActivity、TeamServiceThree 横向显示）：每格医生头像和名字，点击按位置交给监听
 */
public class MontherGalleryAdapter extends RecyclerView.Adapter<MontherGalleryAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    private List<DoctorlistEntity> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public MontherGalleryAdapter(Context context, List<DoctorlistEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_monther_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DoctorlistEntity doctor = mDatas.get(position);
        holder.name.setText(doctor.getUSERNAME());
        // Glide loads the PIC address into the image view in the background.
        Glide.with(mContext).load(doctor.getPIC()).into(holder.pic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read from the holder when the click happens, not captured at
                    // bind time, so it follows later moves. It can be RecyclerView.NO_POSITION
                    // (-1) if the item was removed but not yet laid out.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.iv_gallery_pic);
            name = (TextView) itemView.findViewById(R.id.tv_gallery_name);
        }
    }
}
