/*
 * Stand-in for the Umeng share SDK (not served by Maven Central), which shares nothing: no
 * platform app is reached from this build. open() shows a share board of the display list; a pick
 * goes to the ShareBoardlistener (or straight to share()), closing the board reports onCancel.
 * share() reports onError to the listeners, on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private SHARE_MEDIA platform;
    /**
     * text, title, targetUrl and media are stored but never read in this stub, whereas the Umeng
     * SDK hands them to the picked platform's app.
     */
    private String text;
    private String title;
    private String targetUrl;
    private Object media;
    private final List<UMShareListener> listeners = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        this.media = video;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        listeners.clear();
        listeners.add(listener);
        return this;
    }

    /** One listener per platform of the display list, in the real SDK; here each hears every share. */
    public ShareAction setListenerList(UMShareListener... list) {
        listeners.clear();
        listeners.addAll(Arrays.asList(list));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open() {
        String[] labels = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            labels[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA picked = displayList[which];
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(picked), picked);
                        } else {
                            setPlatform(picked).share();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        report(null);
                    }
                })
                .show();
    }

    /**
     * Unlike the Umeng SDK, which opens the platform's app and reports onResult once a share
     * succeeds, this always ends in onError.
     */
    public void share() {
        report(new UnsupportedOperationException("no " + (platform == null ? "share platform" : platform.getShowWord())
                + " in this build: nothing was shared"));
    }

    /** onError with the reason, or onCancel when there is none; deduplicated listeners. */
    private void report(final Throwable error) {
        final SHARE_MEDIA target = platform;
        final List<UMShareListener> told = new ArrayList<>();
        for (UMShareListener listener : listeners) {
            if (listener != null && !told.contains(listener)) {
                told.add(listener);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UMShareListener listener : told) {
                    if (error != null) {
                        listener.onError(target, error);
                    } else {
                        listener.onCancel(target);
                    }
                }
            }
        });
    }
}
