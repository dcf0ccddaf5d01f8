/*
 * The data source for NineGridlayout. It holds a context and a list for subclasses; the layout
 * asks for the count and then builds each cell view with getView(i, null).
 */
package net.jallarex.health.view;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * NineGridlayout 的数据：条数和每格的 View
 */
public abstract class NineGridAdapter {

    protected Context context;
    protected List list;

    public NineGridAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public abstract String getUrl(int position);

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    /**
     * NineGridlayout always passes null for view, so a new cell view is expected each time.
     */
    public abstract View getView(int i, View view);
}
