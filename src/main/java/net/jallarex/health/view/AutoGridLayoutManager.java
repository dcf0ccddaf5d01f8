/*
 * Passes its arguments straight to GridLayoutManager and adds nothing, so it behaves exactly like
 * a GridLayoutManager with the given span count, orientation and reversal.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌套在列表中的 RecyclerView 使用的 GridLayoutManager：高度随全部条目撑开（GridLayoutManager 自带 auto-measure）
 */
public class AutoGridLayoutManager extends GridLayoutManager {

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
