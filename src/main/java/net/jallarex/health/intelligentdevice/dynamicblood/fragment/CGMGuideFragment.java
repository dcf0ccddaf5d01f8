/*
 * Guide page fragment that shows either a playable video or a title with a description, chosen by
 * whether a video entity was supplied. newInstance packs the three inputs into the arguments
 * bundle. onCreateView inflates the layout, reads them back and shows exactly one of the two
 * containers. The bundle keys "title", "des" and "vedio" must match between the two methods.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.server.entity.VideoBean;

public class CGMGuideFragment extends STFragment {
    View rootView;
    private LinearLayout mGuideVideoLinearLayout;
    private LinearLayout mGuideLlLinearLayout;
    private TextView mGuideTitleTextView;
    private JCVideoPlayerStandard videoPlayer;
    private TextView mGuideDesTextView;
    private String title;
    private String des;
    private VideoBean.ResultBean.OutTableBean entity;

    /**
     * Factory for the fragment. The entity is stored as a Serializable, so passing null here
     * selects the text layout later.
     */
    public static CGMGuideFragment newInstance(String title, String description, VideoBean.ResultBean.OutTableBean entity) {

        CGMGuideFragment fragment = new CGMGuideFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("des", description);
        args.putSerializable("vedio", entity);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cgm_guide, container, false);
        mGuideVideoLinearLayout = (LinearLayout) rootView.findViewById(R.id.cgm_guide_video);
        mGuideLlLinearLayout = (LinearLayout) rootView.findViewById(R.id.cgm_guide_ll);
        mGuideTitleTextView = (TextView) rootView.findViewById(R.id.cgm_guide_title);
        videoPlayer = (JCVideoPlayerStandard) rootView.findViewById(R.id.videoplayer);
        mGuideDesTextView = (TextView) rootView.findViewById(R.id.cgm_guide_des);

        // If no arguments were set, title and des become empty strings and entity is null. The
        // text layout then shows blank text.
        Bundle arguments = getArguments();
        title = arguments != null ? arguments.getString("title") : "";
        des = arguments != null ? arguments.getString("des") : "";
        entity = arguments != null ? (VideoBean.ResultBean.OutTableBean) arguments.getSerializable("vedio") : null;

        // Video branch: hides the text container and sets up the player with the entity's URL and
        // an empty title. The thumbnail is loaded with Glide through act, which is inherited from
        // STFragment.
        if (entity != null){
            mGuideLlLinearLayout.setVisibility(View.GONE);
            mGuideVideoLinearLayout.setVisibility(View.VISIBLE);
            videoPlayer.setUp(entity.getVURL(), "");
            Glide.with(act).load(entity.getPIC()).into(videoPlayer.thumbImageView);

        }else{
            // Text branch: the video container is hidden and the title and description are shown
            // as given.
            mGuideLlLinearLayout.setVisibility(View.VISIBLE);
            mGuideVideoLinearLayout.setVisibility(View.GONE);

            mGuideDesTextView.setText(des);
            mGuideTitleTextView.setText(title);
        }

        return rootView;
    }

}
