package net.jallarex.health.widght.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when the wheel is just scrolled.
 * <p>The onScrollingFinished() method is called when the wheel scrolling has been completed
 */
public interface OnWheelScrollListener {
    
    /**
     * Callback method to be invoked when scrolling started.
     * 
     *            wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * 
     *            wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
