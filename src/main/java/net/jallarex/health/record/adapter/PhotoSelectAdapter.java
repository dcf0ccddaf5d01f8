/*
 * Feeds a grid or list of photo thumbnails from a list of image paths or URLs, loading each one
 * with Glide into a rounded image view. In detail mode it shows only the photos. Otherwise it adds
 * one trailing slot that shows the upload icon, and hides that slot once five photos exist.
 * Callers swap the list through setData, which redraws the view.
 */
package net.jallarex.health.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

import net.jallarex.health.R;

/**
 * 功能：相册选择适配器
 */

public class PhotoSelectAdapter extends BaseAdapter {
    List<String> photos;
    Context mContext;
    /**
     * When true no upload slot is added; the two-argument constructor leaves it false, so that
     * constructor gives the editable mode.
     */
    boolean isDetail;//判断是否是详情

    public PhotoSelectAdapter(Context context, List<String> data, boolean isDetail) {
        photos = data;
        mContext = context;
        this.isDetail = isDetail;
    }

    public PhotoSelectAdapter(Context context, List<String> data) {
        photos = data;
        mContext = context;
    }

    public void setData(List<String> data) {
        photos = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Edit mode counts one extra row for the upload slot, so a null list still yields 1 and
        // three photos yield 4.
        if (isDetail) {
            return photos == null ? 0 : photos.size();
        } else {
            int itemCount = photos == null ? 1 : photos.size() + 1;
            return itemCount;
        }

    }

    @Override
    public Object getItem(int position) {
        // Position must be below photos.size(); the trailing upload slot has no backing entry.
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv, parent, false);
            vh.iv = (RoundedImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Reset first because a recycled view may have been hidden by the over-limit branch below.
        vh.iv.setVisibility(View.VISIBLE);

        if (photos == null || position >= photos.size()) {
            Logger.e("add图片");
            // With five photos the slot lands at position 5, which is above 4, so it is hidden; at
            // positions 0 to 4 the upload icon is shown instead.
            if (position > 4) {//有图片的最大个数
                vh.iv.setVisibility(View.GONE);
                return convertView;
            } else {
                Glide.with(mContext).load(R.drawable.iconfont_upload_photo).into(vh.iv);//从本地加载
            }
        } else {
            Logger.e("网络图片++++");
            Glide.with(mContext).load(photos.get(position)).into(vh.iv);//利用Glide加载网络图片
        }
        return convertView;

    }

    class ViewHolder {
        RoundedImageView iv;
    }
}
