/*
 * Stand-in for SwipeMenuListView (not served by Maven Central): fills in the swipe menu of a row.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
