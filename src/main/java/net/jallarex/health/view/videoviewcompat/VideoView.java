/*
 * A subclass of the platform VideoView that only passes its constructors through, so it plays
 * exactly as the platform view does.
 */
package net.jallarex.health.view.videoviewcompat;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表中播放视频的 VideoView
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
