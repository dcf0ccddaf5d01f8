/*
 * Stand-in for AndroidPicker (not served by Maven Central): picks one of a list of texts (see
 * WheelPicker).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] options;
    private int selectedIndex = 0;
    private OnOptionPickListener onOptionPickListener;
    /**
     * This stub uses a platform NumberPicker here, unlike AndroidPicker, which draws its own
     * WheelView.
     */
    private android.widget.NumberPicker wheel;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options;
    }

    public OptionPicker(Activity activity, List<String> options) {
        this(activity, options.toArray(new String[0]));
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = wheel(options, selectedIndex);
        return row(wheel);
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null && options.length > 0) {
            int index = wheel.getValue();
            onOptionPickListener.onOptionPicked(index, options[index]);
        }
    }
}
