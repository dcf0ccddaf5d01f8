/*
 * Binds a plain list of video rows, each a thumbnail player and a title, from a list held by
 * reference.
 */
package net.jallarex.health.wiki.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.server.entity.VideoBean;

public class MYFTMoreLikeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<VideoBean.ResultBean.OutTableBean> mData;
	private Activity mAct;

	public MYFTMoreLikeAdapter(Activity mAct,
							   ArrayList<VideoBean.ResultBean.OutTableBean> mData) {
		this.mAct = mAct;
		mInflater = LayoutInflater.from(mAct);
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position, not the row bean.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so no view or holder is reused
		// and each bind repeats the findViewById lookups.
		convertView = mInflater.inflate(
				R.layout.item_myft_like, parent, false);
		JCVideoPlayerStandard mItemMyftLikeSp = (JCVideoPlayerStandard) convertView
				.findViewById(R.id.item_myft_like_sp);
		TextView mItemMyftLikeTitle = (TextView) convertView
				.findViewById(R.id.item_myft_like_title);
		VideoBean.ResultBean.OutTableBean outTableBean = mData.get(position);

		// The thumbnail loads into the player's own image view, with collect_no_doctor shown on
		// error; setUp then gives the player the video URL and a single-space title.
		Glide.with(mAct)
				.load(outTableBean.getPIC())
				.error(R.drawable.collect_no_doctor)
				.into(mItemMyftLikeSp.thumbImageView);
		mItemMyftLikeTitle.setText(outTableBean.getTITLE());
		mItemMyftLikeSp.setUp(outTableBean.getVURL(), " ");

		return convertView;
	}

}
