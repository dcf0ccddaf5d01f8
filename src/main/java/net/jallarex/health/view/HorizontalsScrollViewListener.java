/*
 * Callback that reports a new scroll position of an ObservableHorizontalScrollView, together with
 * the old offsets.
 */
package net.jallarex.health.view;

public  interface HorizontalsScrollViewListener {
	void onScrollChanged(ObservableHorizontalScrollView scrollView,
						 int x, int y, int oldx, int oldy);
}
