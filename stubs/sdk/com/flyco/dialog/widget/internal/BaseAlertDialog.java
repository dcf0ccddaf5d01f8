/*
 * Stand-in for FlycoDialog (not served by Maven Central): what NormalDialog and MaterialDialog
 * share: a title, a content text and one to three buttons, each calling its OnBtnClickL (or
 * closing the dialog when it has none). The views carry the platform ids android.R.id.title,
 * android.R.id.message and android.R.id.button1..3 (buttons in the order of btnText).
 */
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    private static final int[] BUTTON_IDS = {android.R.id.button1, android.R.id.button2, android.R.id.button3};

    protected String mTitle = "温馨提示";
    protected boolean mIsTitleShow = true;
    protected float mTitleTextSize = 20;
    protected String mContent = "";
    protected int mContentGravity = Gravity.CENTER_VERTICAL;
    protected int mBtnNum = 2;
    protected String[] mBtnTexts = {"取消", "确定", "继续"};
    protected float[] mBtnTextSizes = {15, 15, 15};
    protected int mBtnPressColor = Color.parseColor("#E3E3E3");
    protected float mCornerRadius = 3;
    protected OnBtnClickL[] mListeners = new OnBtnClickL[3];

    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected LinearLayout mLlBtns;

    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setId(android.R.id.title);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(5));
        root.addView(mTvTitle);
        mTvContent = new TextView(mContext);
        mTvContent.setId(android.R.id.message);
        mTvContent.setTextColor(Color.parseColor("#383838"));
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvContent.setPadding(dp2px(20), dp2px(10), dp2px(20), dp2px(15));
        root.addView(mTvContent);
        mLlBtns = new LinearLayout(mContext);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mLlBtns);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp2px(mCornerRadius));
        mOnCreateView.setBackground(background);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        mLlBtns.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            mLlBtns.addView(button(i), new LinearLayout.LayoutParams(0, dp2px(45), 1));
        }
    }

    private TextView button(final int index) {
        TextView button = new TextView(mContext);
        button.setId(BUTTON_IDS[index]);
        button.setGravity(Gravity.CENTER);
        button.setText(mBtnTexts[index]);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSizes[index]);
        button.setTextColor(Color.parseColor("#468ED0"));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mBtnPressColor));
        states.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        button.setBackground(states);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListeners[index] != null) {
                    mListeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T titleTextSize(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return (T) this;
    }

    /** 1 to 3 buttons. */
    @SuppressWarnings("unchecked")
    public T btnNum(int btnNum) {
        if (btnNum >= 1 && btnNum <= 3) {
            mBtnNum = btnNum;
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnText(String... btnTexts) {
        for (int i = 0; i < btnTexts.length && i < 3; i++) {
            mBtnTexts[i] = btnTexts[i];
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnTextSize(float... btnTextSizes) {
        for (int i = 0; i < btnTextSizes.length && i < 3; i++) {
            mBtnTextSizes[i] = btnTextSizes[i];
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnPressColor(int btnPressColor) {
        mBtnPressColor = btnPressColor;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T cornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        return (T) this;
    }

    /** The listeners of the buttons, in the order of btnText. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        for (int i = 0; i < onBtnClickLs.length && i < 3; i++) {
            mListeners[i] = onBtnClickLs[i];
        }
    }
}
