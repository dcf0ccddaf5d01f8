/*
 * Callback for a WheelView whose value moved from oldValue to newValue.
 */
package net.jallarex.health.view.wheelview;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
