package net.jallarex.health.widght.EmptyView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.jallarex.health.R;

/**
 * Covers a screen's content with one of three states: empty (icon and text), error (icon and
 * text) or loading. The empty and error views are made the first time they are shown, so
 * getEmptyView()/getErrorView() return null before that; callers set click listeners on them to
 * retry. hide() removes the cover.
 */
public class EmptyLayoutView extends FrameLayout {

    private LinearLayout emptyView;
    private LinearLayout errorView;
    private LinearLayout loadingView;

    public EmptyLayoutView(Context context) {
        super(context);
    }

    public EmptyLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public void showEmpty() {
        showEmpty(R.drawable.empty_layout_empty, "暂无数据");
    }

    public void showEmpty(int icon, String text) {
        if (emptyView == null) {
            emptyView = stateView();
        }
        setState(emptyView, icon, text);
    }

    public void showError() {
        showError(R.drawable.empty_layout_error, "加载失败，点击重试");
    }

    public void showError(String text) {
        showError(R.drawable.empty_layout_error, text);
    }

    public void showError(int icon, String text) {
        if (errorView == null) {
            errorView = stateView();
        }
        setState(errorView, icon, text);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = stateView();
            loadingView.removeViewAt(0);
            loadingView.addView(new ProgressBar(getContext()), 0);
        }
        setState(loadingView, 0, "加载中...");
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** A centred column: an icon (or progress bar) over a line of text. */
    private LinearLayout stateView() {
        LinearLayout state = new LinearLayout(getContext());
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER);
        state.addView(new ImageView(getContext()));
        TextView text = new TextView(getContext());
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, (int) (12 * getResources().getDisplayMetrics().density), 0, 0);
        state.addView(text);
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return state;
    }

    private void setState(LinearLayout state, int icon, String text) {
        if (icon != 0) {
            ((ImageView) state.getChildAt(0)).setImageResource(icon);
        }
        ((TextView) state.getChildAt(1)).setText(text);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == state ? VISIBLE : GONE);
        }
        setBackgroundColor(Color.WHITE);
        // the cover takes the touches meant for the content under it
        setClickable(true);
        setVisibility(VISIBLE);
    }
}
