/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): an item that
 * tells BaseMultiItemQuickAdapter which layout it takes.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
