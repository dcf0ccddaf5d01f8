/*
 * Hands the context, orientation and reverse flag straight to LinearLayoutManager and adds no
 * behaviour; all measuring and layout come from the base class.
 */
package net.jallarex.health.widght;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在列表中的 RecyclerView 使用的 LinearLayoutManager：高度随全部条目撑开（LinearLayoutManager 自带 auto-measure）
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    public AutoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
