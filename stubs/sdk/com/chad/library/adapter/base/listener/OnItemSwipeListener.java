/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): told of the steps
 * of a swipe on a BaseItemDraggableAdapter row (ItemDragAndSwipeCallback drives it).
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /** Called once the row's item has been removed from the adapter's data. */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
