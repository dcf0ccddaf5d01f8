/*
 * Plays one video in landscape from the URL in the "vedioUrl" extra, starting at the "current"
 * offset, and passes the "vedioID" extra to commonService.clickVedio on a background thread. A
 * progress bar and loading text cover start-up and any buffering pause. On the back button, the
 * back key or a playback error, exit stores the playback position and the caller's "position"
 * extra as the activity result before the screen closes.
 */
package net.jallarex.health;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.service.impl.CommonServiceImpl;

public class VedioView extends TTBaseActivity implements MediaPlayer.OnErrorListener {

    private ImageView iv_back;
    private VideoView vv_doctor_view;
    private int mPositionWhenPaused = -1;
    private Uri uri;
    private TextView iv_loding;
    private ProgressBar pb_vedio;
    private CommonServiceImpl commonService;
    private String vedioID;
    private int position;

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        if (vv_doctor_view != null) {
            mPositionWhenPaused = vv_doctor_view.getCurrentPosition();
            vv_doctor_view.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vv_doctor_view != null) {
            if (vv_doctor_view.isPlaying()) {
                // Stops playback only when it is running, then drops the view reference.
                vv_doctor_view.stopPlayback();
            }
            vv_doctor_view = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // exit must run first, because a result set after the activity finishes is not
                // delivered to the caller.
                exit();
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initStatusBarColor() {

    }

    @Override
    public void onResume() {
        if (vv_doctor_view != null) {
            // Resumes playback each time the screen comes back to the front.
            vv_doctor_view.start();
        }
        super.onResume();
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // The service must exist before the clickVedio runnable runs on its thread.
        commonService = new CommonServiceImpl();
    }

    private int current = 0;

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_vedioview);

        vv_doctor_view = (VideoView) findViewById(R.id.vv_doctor_view);
        pb_vedio = (ProgressBar) findViewById(R.id.pb_vedio);
        iv_loding = (TextView) findViewById(R.id.iv_loding);
        iv_back = (ImageView) findViewById(R.id.img_back);
        iv_back.setOnClickListener(this);
        String vedioView = getIntent().getStringExtra("vedioUrl");
        vedioID = getIntent().getStringExtra("vedioID");
        // current is a start offset in milliseconds for seekTo; position takes no part in playback
        // and is only handed back in the result.
        current = getIntent().getIntExtra("current", 0);
        position = getIntent().getIntExtra("position", 0);
        // The report runs on its own thread, so the service call does not block the main thread.
        new Thread(clickVedio).start();
        if (vedioView != null) {
            uri = Uri.parse(vedioView);
        }


        MediaController controller = new MediaController(this);
        vv_doctor_view.setMediaController(controller);
        vv_doctor_view.requestFocus();
        // seekTo and start are called before the media is prepared; VideoView holds both and
        // applies them once preparation finishes.
        vv_doctor_view.setVideoURI(uri);
        vv_doctor_view.seekTo(current);
        vv_doctor_view.start();
        vv_doctor_view.setOnErrorListener(this);
        vv_doctor_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                // The view reference is cleared before exit, so exit finds it null and sets no
                // result when playback completes normally.
                vv_doctor_view = null;
                exit();
                finish();
            }
        });
        vv_doctor_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // When preparation finishes, the initial loading indicators are hidden.
                pb_vedio.setVisibility(View.GONE);
                iv_loding.setVisibility(View.GONE);
            }
        });
        vv_doctor_view.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // Pausing only while playing means a buffering notice during a user pause
                        // leaves the screen unchanged.
                        if (vv_doctor_view.isPlaying()) {
                            vv_doctor_view.pause();
                            pb_vedio.setVisibility(View.VISIBLE);
                            iv_loding.setVisibility(View.VISIBLE);
                            iv_loding.setText("加载中...");
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        vv_doctor_view.start();
                        pb_vedio.setVisibility(View.GONE);
                        iv_loding.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Returning true marks every info event as handled, including those the switch
                // ignores.
                return true;
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // The toast asks the user to report a video problem, and the activity then sets its result
        // and closes.
        Toast.makeText(this, "视频异常请反馈", Toast.LENGTH_SHORT).show();
        exit();
        finish();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // exit runs before super.onKeyDown, so the result is in place when the default
                // back handling finishes the activity.
                exit();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        if (vv_doctor_view != null) {
            // Sets a result only while the video view still exists; playCurrent is the position in
            // milliseconds at the moment of leaving.
            int playCurrent = vv_doctor_view.getCurrentPosition();
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("playCurrent", playCurrent);
            setResult(RESULT_OK, intent);
        }
    }

    private Runnable clickVedio = new Runnable() {

        @Override
        public void run() {
            commonService.clickVedio(vedioID);
        }
    };
}
