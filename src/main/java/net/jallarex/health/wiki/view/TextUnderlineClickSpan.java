/*
 * A clickable text span whose action is picked by the what code of the Message it was built with.
 * Code 1 only logs which person's name was tapped, based on arg1. Code 2 opens the URL from the
 * obj Bundle through an ACTION_VIEW intent. Any other code, FLAG_FEED_TO_TOPIC included, does
 * nothing. The span paints its text in the blue color resource and is underlined only when asked.
 */
package net.jallarex.health.wiki.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.orhanobut.logger.Logger;

import net.jallarex.health.R;

public class TextUnderlineClickSpan extends ClickableSpan {
    /**
     * 构造函数使用
     */

    private Message mMessage;

    private Context mContext;//上下文(进行UI操作最好使用Activity)

    public static final int FLAG_GO_OTHERS_INFO_ACTIVITY = 1;
    public static final int FLAG_URL_CONCLUDE = 2;
    public static final int FLAG_FEED_TO_TOPIC = 3;
    /**
     * 是否展示下划线，默认不展示
     */
    private boolean isShowUnderline = false;

    private int mTextHexColor = 0xFF7F93BD;

    public TextUnderlineClickSpan(Context context, boolean isUnderline, Message msg) {
        this.mContext = context;
        this.isShowUnderline = isUnderline;
        this.mMessage = msg;
    }

    public void setTextColor(int hexTextColor) {
        this.mTextHexColor = hexTextColor;
    }


    @Override
    public void onClick(View widget) {
        if (mMessage == null) {
            return;
        }
        /**
         *type:
         * 1.查看他人资料
         * 2.打开外部链接
         */
        switch (mMessage.what) {

            case FLAG_GO_OTHERS_INFO_ACTIVITY:
                if (mMessage.arg1 == 1) {
                    Logger.e("查看第一个人资料");
                } else if (mMessage.arg1 == 2) {
                    Logger.e("查看第二个人资料");
                }


                break;

            case FLAG_URL_CONCLUDE:
                // obj must be a Bundle holding a "content" string; any other obj type makes this
                // cast throw ClassCastException.
                Bundle bundle = (Bundle) mMessage.obj;
                externalControls(bundle);
                break;
            default:
                break;

        }

    }

    /**
     * 外部浏览器处理url
     *
     * @param bundle
     */
    private void externalControls(Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // A Bundle without "content" gives null here, and trim() then throws NullPointerException.
        String content = bundle.getString("content");
        Uri content_url = Uri.parse(content.trim());
        intent.setData(content_url);
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException.
        mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Setting color and underline here without calling super replaces ClickableSpan's default
        // link color and forced underline.
        ds.setColor(mContext.getResources().getColor(R.color.blue));
        ds.setUnderlineText(isShowUnderline);
    }

}
