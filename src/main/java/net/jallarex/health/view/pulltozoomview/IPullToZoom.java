package net.jallarex.health.view.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Contract for a pull-to-zoom container. T is the scrollable root that getPullRootView returns,
 * with a separate header and zoom view.
 */
public interface IPullToZoom<T extends View> {

	void handleStyledAttributes(TypedArray a);

	boolean isPullToZoomEnabled();

	/**
	 * Use ParallaxScrollView or not
	 */
	boolean isParallax();

	/**
	 * Hide header View when you use ListView or RecycleView
	 */
	boolean isHideHeader();

	/**
	 * Is pull to zooming
	 */
	boolean isZooming();

	/**
	 * @return ListView, ScrollView or GridView
	 */
	T getPullRootView();

	/**
	 * @return Header View
	 */
	View getHeaderView();

	/**
	 * @return Zoom View
	 */
	View getZoomView();
}
