/*
 * Stand-in for AndroidPicker (not served by Maven Central): picks a whole number from a range,
 * shown with its label (see WheelPicker).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

public class NumberPicker extends WheelPicker {

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private int start = 0;
    private int end = 100;
    private int selected = 0;
    private String label = "";
    private OnNumberPickListener onNumberPickListener;
    /**
     * This stub uses a platform NumberPicker here, unlike AndroidPicker, which draws its own
     * WheelView.
     */
    private android.widget.NumberPicker wheel;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public void setSelectedItem(int item) {
        this.selected = item;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.onNumberPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        String[] values = new String[Math.max(0, end - start + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (start + i) + label;
        }
        wheel = wheel(values, selected - start);
        return row(wheel);
    }

    @Override
    protected void onSubmit() {
        if (onNumberPickListener != null && end >= start) {
            int index = wheel.getValue();
            onNumberPickListener.onNumberPicked(index, start + index);
        }
    }
}
