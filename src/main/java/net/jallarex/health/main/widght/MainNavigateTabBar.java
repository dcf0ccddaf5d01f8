/*
 * Builds a row of equal-width text tabs, one per addTab call, and keeps one tab's fragment visible
 * in the container named by the containerId attribute. addTab shows the first tab that has a
 * fragment class; a tap then runs showFragment, which hides the other tabs' fragments, adds or
 * reshows the chosen one by its tag and restyles every tab. Each tab's state lives in a ViewHolder
 * stored as its view's tag, and mCurrentIndex records the tab shown.
 */
package net.jallarex.health.main.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;

/**
 * The bottom tab bar of MainActivity: one tab per addTab call, in order; the selected tab's
 * fragment is shown in the container named by the containerId attribute. A tab added without a
 * fragment class only holds its place.
 */
public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {
    /**
     * Read once from the layout attribute; 0 when the attribute is missing.
     */
    private final int mContainerId;
    private final List<ViewHolder> mViewHolders = new ArrayList<>();
    /**
     * Stays -1 until a fragment tab is first shown; addTab tests it so that only the first such
     * tab is shown.
     */
    private int mCurrentIndex = -1;

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainNavigateTabBar);
        mContainerId = a.getResourceId(R.styleable.MainNavigateTabBar_containerId, 0);
        a.recycle();
        setOrientation(HORIZONTAL);
    }

    public void addTab(Class<? extends Fragment> fragmentClass, TabParam tabParam) {
        ViewHolder holder = new ViewHolder();
        // The index is the list size before adding, so tabs are numbered 0, 1, 2 in call order.
        holder.index = mViewHolders.size();
        holder.fragmentClass = fragmentClass;
        // The title doubles as the fragment tag, so titles must be unique or two tabs would find
        // the same fragment.
        holder.tag = tabParam.title;
        holder.param = tabParam;
        holder.view = new TextView(getContext());
        holder.view.setGravity(Gravity.CENTER);
        holder.view.setText(tabParam.title);
        holder.view.setTag(holder);
        holder.view.setOnClickListener(this);
        addView(holder.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mViewHolders.add(holder);
        // For example addTab(A), addTab(null), addTab(C): A is shown at index 0, while the
        // placeholder and C are drawn unselected.
        if (fragmentClass != null && mCurrentIndex < 0) {
            showFragment(holder);
        } else {
            select(holder, false);
        }
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Placeholder tabs and the tab already shown ignore taps.
        if (holder.fragmentClass != null && holder.index != mCurrentIndex) {
            showFragment(holder);
        }
    }

    /**
     * Fragments that the FragmentManager brings back with the activity's saved state keep their
     * tags, so addTab and the tab clicks find and reuse them instead of adding them twice.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    private void showFragment(ViewHolder holder) {
        // The context must be a FragmentActivity, or this cast throws.
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (ViewHolder other : mViewHolders) {
            // Placeholders are skipped in the lookup, so a fragment tagged with a placeholder's
            // title is never hidden here.
            Fragment shown = other.fragmentClass == null ? null : manager.findFragmentByTag(other.tag);
            if (shown != null && other != holder) {
                transaction.hide(shown);
            }
            select(other, other == holder);
        }
        Fragment fragment = manager.findFragmentByTag(holder.tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), holder.fragmentClass.getName());
            transaction.add(mContainerId, fragment, holder.tag);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss does not throw after the activity has saved its state, but a
        // change made then may be lost on restore.
        transaction.commitAllowingStateLoss();
        mCurrentIndex = holder.index;
    }

    private void select(ViewHolder holder, boolean selected) {
        int icon = selected ? holder.param.selectedIconResId : holder.param.iconResId;
        holder.view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        holder.view.setSelected(selected);
        holder.view.setTextColor(getResources().getColor(selected ? R.color.blue : R.color.main_tab_text));
    }

    private static class ViewHolder {
        int index;
        String tag;
        TabParam param;
        TextView view;
        Class<? extends Fragment> fragmentClass;
    }

    public static class TabParam {
        public int iconResId;
        public int selectedIconResId;
        public String title;

        public TabParam(int iconResId, int selectedIconResId, String title) {
            this.iconResId = iconResId;
            this.selectedIconResId = selectedIconResId;
            this.title = title;
        }
    }
}
