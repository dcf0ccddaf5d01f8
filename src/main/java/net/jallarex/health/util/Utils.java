/*
 * Sets a GridView's height to the sum of its row heights, so that inside a scrolling parent it
 * shows all items at full height.
 */
package net.jallarex.health.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 列表嵌在列表里时，按内容撑开高度
 */
public class Utils {

    public static void setListViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // getNumColumns can be below 1 before layout. Flooring it at 1 keeps the loop step
        // positive; without this the loop would never end.
        int columns = Math.max(1, gridView.getNumColumns());
        int totalHeight = 0;
        // Steps by the column count and measures only the first item of each row: 7 items in 3
        // columns measures items 0, 3 and 6.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }
}
