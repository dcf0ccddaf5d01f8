/*
 * Shows recommended videos as rows of a thumbnail and a title, taken by position from the list
 * passed in.
 */
package net.jallarex.health.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.entity.Vedio;

/**
 * "推荐项"列表适配器
 */
public class MYFTMoreLikeAdapter extends BaseAdapter {


    public MYFTMoreLikeAdapter(Activity act, ArrayList<Vedio> likeList) {
        mAct = act;
        mInflater = LayoutInflater.from(act);
        mData = likeList;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }


    @Override
    public Object getItem(int arg0) {
        // Returns the position, not the Vedio.
        return arg0;
    }


    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(int wz, View convertView, ViewGroup arg2) {
        // A new row is inflated on every call and convertView is ignored, so nothing from a
        // previously shown row carries over.
        convertView = mInflater.inflate(R.layout.item_myft_like, arg2, false);
        ImageView mItemMyftLikeIconImageView = (ImageView) convertView.findViewById(R.id.item_myft_like_icon);//icon
        TextView mItemMyftLikeTitleTextView = (TextView) convertView.findViewById(R.id.item_myft_like_title);//title

        Vedio vedio = mData.get(wz);
        // collect_no_doctor is shown while the picture loads and stays if the load fails.
        Glide.with(mAct).load(vedio.getPIC()).placeholder(R.drawable.collect_no_doctor).error(R.drawable.collect_no_doctor).into(mItemMyftLikeIconImageView);
        mItemMyftLikeTitleTextView.setText(vedio.getTITLE());
        return convertView;
    }

    private Activity mAct;
    private LayoutInflater mInflater;
    private ArrayList<Vedio> mData;
}
