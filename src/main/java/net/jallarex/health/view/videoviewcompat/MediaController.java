/*
 * The platform media controller with an extra full-screen button in its top-right corner. A click
 * on the button is passed to the listener set through setmFullscreenListener, if there is one.
 */
package net.jallarex.health.view.videoviewcompat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 视频的播放控制条，右上角多一个全屏按钮
 */
public class MediaController extends android.widget.MediaController {

    private View.OnClickListener mFullscreenListener;

    public MediaController(Context context) {
        super(context);
    }

    public void setmFullscreenListener(View.OnClickListener listener) {
        mFullscreenListener = listener;
    }

    @Override
    public void setAnchorView(View view) {
        // The base class sets up the standard controls first, so the button added afterwards is
        // drawn on top of them.
        super.setAnchorView(view);
        Button fullscreen = new Button(getContext());
        fullscreen.setText("全屏");
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set before or after the anchor.
                if (mFullscreenListener != null) {
                    mFullscreenListener.onClick(v);
                }
            }
        });
        addView(fullscreen, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }
}
