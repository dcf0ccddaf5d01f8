/*
 * Stand-in for the JCVideoPlayer library (fm.jiecao.jcvideoplayer_lib): the versions Maven Central
 * serves (4.6.5 to 5.7) lack setUp(String, String) and JCFullScreenActivity, which the app calls.
 * An inline player: the thumbnail, the title and a start button over the platform's VideoView,
 * which plays the URL. One video plays at a time.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {

    private static JCVideoPlayer current;

    public ImageView thumbImageView;
    public TextView titleTextView;
    public TextView startButton;
    protected String url;
    protected VideoView videoView;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(16, 8, 16, 8);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new TextView(context);
        startButton.setText("播放");
        startButton.setTextColor(Color.WHITE);
        startButton.setBackgroundColor(0x99000000);
        startButton.setPadding(32, 16, 32, 16);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Sets the video and its title; a video of another URL playing here stops. */
    public void setUp(String url, String title) {
        if (videoView != null && (url == null || !url.equals(this.url))) {
            release();
        }
        this.url = url;
        titleTextView.setText(title);
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return videoView != null;
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            startPlay();
        }
    }

    /** Stops any other video and plays this one over the thumbnail. */
    public void startPlay() {
        if (url == null || url.length() == 0) {
            return;
        }
        releaseAllVideos();
        videoView = new VideoView(getContext());
        addView(videoView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.GONE);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        current = this;
    }

    /** Stops this player and shows the thumbnail again. */
    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
        thumbImageView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        if (current == this) {
            current = null;
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (current == this) {
            release();
        }
    }
}
