/*
 * Binds video entries from a server response to list rows, each holding a video player and a
 * title. A row view is inflated once, its two child views are cached in a ViewHolder tag, and the
 * row is reused on later scrolls. Every bind sets the title, hands the entry's video URL to the
 * player and loads the entry's picture into the player's thumbnail through Glide.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.server.entity.VideoBean;

public class CGMVideoAdapter extends BaseAdapter {
    private List<VideoBean.ResultBean.OutTableBean> mData = null;

    public CGMVideoAdapter(List<VideoBean.ResultBean.OutTableBean> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cgm_video, parent, false);
            vh.mVideoplayerJCVideoPlayerStandard = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
            vh.mIvVedioNameTextView = (TextView) convertView.findViewById(R.id.iv_vedio_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        VideoBean.ResultBean.OutTableBean dataBean = mData.get(position);
        // A null title falls back to a fixed placeholder, so a recycled row never keeps an earlier
        // entry's title.
        if (dataBean.getTITLE() != null) {
            vh.mIvVedioNameTextView.setText(dataBean.getTITLE());
        } else {
            vh.mIvVedioNameTextView.setText("********");
        }
        // The player and thumbnail are set on every bind because a recycled view still holds the
        // previous entry's video and picture.
        vh.mVideoplayerJCVideoPlayerStandard.setUp(dataBean.getVURL(), "");
        Glide.with(parent.getContext()).load(dataBean.getPIC()).into(vh.mVideoplayerJCVideoPlayerStandard.thumbImageView);
        return convertView;
    }

    class ViewHolder {
        private JCVideoPlayerStandard mVideoplayerJCVideoPlayerStandard;
        private TextView mIvVedioNameTextView;
    }
}
