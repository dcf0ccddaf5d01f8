/*
 * Shows a list of videos fetched from the server for a type id passed in the intent, falling back
 * to type "7" with the layout's default title when none is given. Results fill vedioList, which
 * the adapter wraps, and playback is released whenever the screen pauses.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Collection;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.adapter.CGMVideoAdapter;
import net.jallarex.health.server.entity.VideoBean;
import net.jallarex.health.utils.StringUtils;

public class CGMVideoActivity extends STActivity {
    private CGMVideoAdapter adapter;
    private ImageView mBackImageView;
    private TextView mTitleTextView;

    private String typeId;
    private ArrayList<VideoBean.ResultBean.OutTableBean> vedioList = new ArrayList<>();
    private ListView mVideoLvListView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cgm_video);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mVideoLvListView = (ListView) findViewById(R.id.cgm_video_lv);
        mBackImageView.setOnClickListener(this);

        typeId = getIntent().getStringExtra("typeId");
        // An empty or absent typeId selects "7" and keeps the default title; a given typeId also
        // takes its title from the "title" extra.
        if (StringUtils.isEmpty(typeId)) {
            typeId = "7";
        } else {
            mTitleTextView.setText(getIntent().getStringExtra("title"));
        }

        adapter = new CGMVideoAdapter(vedioList);
        mVideoLvListView.setAdapter(adapter);

        // The dialog stays up until onNext or onError closes it.
        dialog.show();
        STSubScriber<VideoBean> subScriber = new STSubScriber<VideoBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.closeDialog();
            }

            @Override
            public void onNext(VideoBean videoBean) {
                super.onNext(videoBean);
                dialog.closeDialog();
                try {
                    if (videoBean.getResult().getOutTable().size() == 0) {
                        Toast.makeText(mContext, "暂无视频", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the first element of outTable is added, read as a collection of
                        // rows; if it is not one, the cast throws and the catch shows the
                        // server-error toast.
                        vedioList.addAll((Collection) videoBean.getResult().getOutTable().get(0));
                        adapter.notifyDataSetChanged();
                        // An empty first element still counts as no videos.
                        if (vedioList.size() == 0) {
                            Toast.makeText(mContext, "暂无视频", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "服务器返回异常", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Requests page 1 with up to 100 items for this typeId; the other filter arguments are
        // empty.
        STClient.getInstance().getVideoList(mContext, "", 1, 100, "", typeId, subScriber);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video so playback does not continue once the screen
        // leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

}
