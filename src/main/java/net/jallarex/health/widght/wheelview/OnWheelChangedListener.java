package net.jallarex.health.widght.wheelview;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface OnWheelChangedListener {
    
    /**
     * 滚轮当前位置改变时调用
     * 
     *            wheel the wheel view whose state has changed
     *            oldValue the old value of current item
     *            newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
