/*
 * Shows a bottom popup of share targets and, when one is tapped, closes the popup and sends the
 * ShareBean's title, text and link there through Umeng's ShareAction, attaching a video or an
 * image by share type. showMoreWindow must run first, since it creates the popup and wires every
 * button to onClick; each share's outcome reaches the listener, which shows a toast.
 */
package net.jallarex.health.leftmenu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import net.jallarex.health.R;
import net.jallarex.health.base.Constant;

/**
 * 分享面板：微信、朋友圈、QQ、QQ空间、微博、短信
 */
public class ShareDialog implements View.OnClickListener {
    /** 邀请好友 */
    public static final int SHARE_INVIT = 1;

    private final Activity mActivity;
    private final ShareBean mShareBean;
    /**
     * Starts as the bean's own type and may be changed by setShareType before a button is tapped;
     * it only decides video versus image.
     */
    private int shareType;
    private PopupWindow mPopupWindow;

    public ShareDialog(Activity activity, ShareBean shareBean) {
        this.mActivity = activity;
        this.mShareBean = shareBean;
        this.shareType = shareBean.shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * 在 anchor 所在窗口底部弹出
     */
    public void showMoreWindow(View anchor, int bottomMargin) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share, null, false);
        // The cancel button is wired as well: it reaches onClick, which dismisses the popup and,
        // with no platform chosen, shares nothing.
        int[] ids = {R.id.share_wechat, R.id.share_wxcircle, R.id.share_qq, R.id.share_qzone, R.id.share_sina, R.id.share_sms, R.id.share_cancel};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here fully transparent, is what lets setOutsideTouchable close
        // the popup on a touch outside it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, bottomMargin);
    }

    @Override
    public void onClick(View v) {
        SHARE_MEDIA media = null;
        switch (v.getId()) {
            case R.id.share_wechat:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.share_wxcircle:
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.share_qq:
                media = SHARE_MEDIA.QQ;
                break;
            case R.id.share_qzone:
                media = SHARE_MEDIA.QZONE;
                break;
            case R.id.share_sina:
                media = SHARE_MEDIA.SINA;
                break;
            case R.id.share_sms:
                media = SHARE_MEDIA.SMS;
                break;
        }
        // Dismissed for every button before sharing, so the popup closes whether or not a platform
        // was picked.
        mPopupWindow.dismiss();
        if (media != null) {
            share(media);
        }
    }

    private void share(SHARE_MEDIA media) {
        ShareAction action = new ShareAction(mActivity).setPlatform(media)
                .withTitle(mShareBean.shareTitle)
                .withText(mShareBean.shareContent)
                .withTargetUrl(mShareBean.shareURl)
                .setCallback(listener);
        // A video needs both the video type and a video path; otherwise an image is attached if
        // one is given, and with neither the share carries only title, text and link.
        if (shareType == Constant.SHARE_VIDEO && mShareBean.shareVideo != null) {
            action.withMedia(new UMVideo(mShareBean.shareVideo));
        } else if (mShareBean.sharePIC != null) {
            action.withMedia(new UMImage(mActivity, mShareBean.sharePIC));
        }
        action.share();
    }

    /**
     * Field initialisers run before the constructor body, so this listener is already set when
     * share() uses it even though it is declared last.
     */
    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
