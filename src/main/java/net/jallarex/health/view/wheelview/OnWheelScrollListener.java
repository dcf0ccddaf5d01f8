package net.jallarex.health.view.wheelview;

/**
 * The two callbacks bracket one scroll, from its start to its end.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose scrolling was initiated
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose scrolling was performed
	 */
	void onScrollingFinished(WheelView wheel);
}
