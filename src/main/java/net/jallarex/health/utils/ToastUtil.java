/*
 * Shows short on-screen messages in three ways, all using a static Context that init must set
 * first: a plain system toast, a coloured custom toast with an icon, and a full-width toast near
 * the top. The plain and custom kinds each keep one shared Toast and update it on every call, so a
 * new message replaces the one on screen instead of queuing behind it. The top toast builds a
 * fresh Toast each time. The colour-coded helpers such as success and error all lead into the
 * custom kind near the bottom of the screen.
 */
package net.jallarex.health.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.util.DensityUtil;

import net.jallarex.health.R;

/**
 * <br>
 * 类描述: 自定义Toast
 */
public class ToastUtil {

    /**
     * Shared by every method; the NullPointerException checks below fire while it is still null.
     */
    public static Context mContext;
    /**
     * 初始化,必须通过这个方法初始化
     *
     * @param context
     */
    public static void init(Context context) {
        mContext = context;
    }

    public static final String ExceptionRemind = "You have to call static method init() first in Applicaiton";

    /**
     * Created on the first call and reused afterwards, so later calls only change its text and
     * duration.
     */
    private static Toast mSystemToast; //单实例

    /**
     * 系统Toast,只是封装了使用
     *
     * @param text
     */
    public static void systemToast(String text) {
        if (mContext == null) {
            throw new NullPointerException(ExceptionRemind);
        }
        int duration = Toast.LENGTH_SHORT;
        // Eleven or more characters switch to the long duration, while exactly ten stays short.
        if (text.length() > 10) {
            duration = Toast.LENGTH_LONG;
        }
        if (mSystemToast == null) {
            mSystemToast = Toast.makeText(mContext, text, duration);
        } else {
            mSystemToast.setText(text);
            mSystemToast.setDuration(duration);
        }
        mSystemToast.show();
    }

    private static Toast mCustomToast; //单实例

    /**
     * @param icon_resId
     * @param backgroud_color
     * @param gravity
     * @param xOffset
     * @param yOffset
     * @param text
     */
    private static void show(int icon_resId, int backgroud_color, int gravity, int xOffset, int yOffset, String text) {
        // Unlike the system toast, a new layout is inflated on every call and swapped into the
        // shared Toast, and gravity and offsets are set again each time so an earlier position
        // does not carry over.
        if (mContext == null) {
            throw new NullPointerException(ExceptionRemind);
        }
        int duration = Toast.LENGTH_SHORT;
        if (text.length() > 10) {
            duration = Toast.LENGTH_LONG;
        }
        //自定义布局
        View v = LayoutInflater.from(mContext).inflate(R.layout.common_toast, null);
        //找到布局中的组件
        TextView textView = (TextView) v.findViewById(R.id.tv_content_toast);
        CardView llayout_bg = (CardView) v.findViewById(R.id.llayout_bg_toast);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_icon_toast);
        //设置背景颜色
        llayout_bg.setCardBackgroundColor(backgroud_color);
        //填充组件
        imageView.setImageResource(icon_resId);
        textView.setText(text);
        if (mCustomToast == null) {
            mCustomToast = new Toast(mContext);
        }
        mCustomToast.setGravity(gravity, xOffset, yOffset);
        mCustomToast.setView(v);
        mCustomToast.setDuration(duration);
        mCustomToast.show();
    }

    /**
     * Icon type codes that getIconRes understands; any other value passes through as a drawable
     * resource id.
     */
    public static final int ICON_DEFAULT = 0; //info
    public static final int ICON_ERROR = 1; //error
    public static final int ICON_NONE = 2; //没有图标
    public static final int ICON_SUCCESS = 3;//成功的情况

    private static int CENTER = Gravity.CENTER;
    private static int CENTER_TOP = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    private static int CENTER_BOTTOM = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private static int TOP_LEFT = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

    //常用Toast
    public static void showAtCenter(int icon_resId, int backgroud_color, String text) {
        show(icon_resId, backgroud_color, CENTER, 0, 0, text);
    }

    public static void showAtCenterBottom(int icon_resId, int backgroud_color, String text) {
        // The 96 dp lift is turned into pixels with the stored context, so the toast sits that far
        // above the bottom edge.
        show(icon_resId, backgroud_color, CENTER_BOTTOM, 0, SizeUtils.dp2px(mContext, 96), text);
    }

    public static void showAtCenterTop(int icon_resId, int backgroud_color, String text) {
        // The same 96 dp as the bottom variant, measured down from the top edge.
        show(icon_resId, backgroud_color, CENTER_TOP, 0, SizeUtils.dp2px(mContext, 96), text);
    }

    public static void showAtPosition(int icon_resId, int backgroud_color, int xOffset, int yOffset, String text) {
        show(icon_resId, backgroud_color, TOP_LEFT, xOffset, yOffset, text);
    }

    public static final String MATERIAL_GREEN = "#4caf50";//绿色
    public static final String MATERIAL_RED = "#F44336";//红色
    public static final String MATERIAL_YELLOW = "#FFC107";//金色
    public static final String MATERIAL_DEEP_ORANGE = "#FF5722";//深橙色
    public static final String MATERIAL_BLUE_GREY = "#607D8B";//蓝灰色

    /**
     * 显示code的结果
     *
     * @param text
     */
    public static void success(String text) {
        // The colour string is parsed on each call; these five helpers differ only in icon and
        // background colour.
        showAtCenterBottom(R.drawable.toast_success, Color.parseColor(MATERIAL_GREEN), text);
    }

    /**
     * 显示code的失败
     *
     * @param text
     */
    public static void error(String text) {
        showAtCenterBottom(R.drawable.toast_fail, Color.parseColor(MATERIAL_RED), text);
    }

    /**
     * 显示code的hint
     *
     * @param text
     */
    public static void warn(String text) {
        showAtCenterBottom(R.drawable.toast_warn, Color.parseColor(MATERIAL_YELLOW), text);
    }

    /**
     * 显示code的警告
     *
     * @param text
     */
    public static void remind(String text) {
        showAtCenterBottom(R.drawable.toast_remind, Color.parseColor(MATERIAL_DEEP_ORANGE), text);
    }

    /**
     * 显示code的一般
     *
     * @param text
     */
    public static void common(String text) {
        showAtCenterBottom(R.drawable.toast_common, Color.parseColor(MATERIAL_BLUE_GREY), text);
    }

    /**
     * @param iconType
     * @param text
     */
    public static void showTopQQToast(int iconType, String text) {
        // Placed 25 dp down from the top, turned into pixels by the Hyphenate density helper.
        Toast toast = createToast(DensityUtil.dip2px(mContext,25), getIconRes(iconType), text);
        toast.show();
    }

    public static void showTopQQToast(int position, int iconResId, String text) {
        // The second argument also goes through getIconRes, so the values 0 to 3 are read as icon
        // type codes rather than resource ids.
        Toast toast = createToast(position, getIconRes(iconResId), text);
        toast.show();
    }

    /**
     * Builds a new Toast that is not shared, so several calls in a row can queue up one after
     * another.
     */
    private static Toast createToast(int position, int iconResId, String text) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.top_toast, null);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.img_icon_toast);
        TextView txtMessage = (TextView) view.findViewById(R.id.txt_message_toast);
        imgIcon.setImageResource(iconResId);
        txtMessage.setText(text);

        Toast toast = new Toast(mContext);
        // Spans the full screen width at the top, with position as the downward offset in pixels,
        // and always uses the long duration.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, position);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        return toast;
    }


    private static int getIconRes(int iconType) {
        // Starting from the input means any value outside the four codes comes back unchanged and
        // is used as the drawable id, while ICON_NONE maps to 0, meaning no drawable resource.
        int res = iconType;
        switch (iconType) {
            case ICON_DEFAULT:
                res = R.drawable.toast_common;
                break;
            case ICON_SUCCESS:
                res = R.drawable.toast_success;
                break;
            case ICON_ERROR:
                res = R.drawable.toast_warn;
                break;
            case ICON_NONE:
                res = 0;
                break;
        }
        return res;
    }

}
