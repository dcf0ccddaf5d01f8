/*
 * Stand-in for Android-PickerView (not served by Maven Central): picks one row of a list (one
 * wheel, rows shown by toString()), starting at the builder's selected row.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OptionsPickerBuilder options;
    private List<T> items = new ArrayList<>();
    private NumberPicker wheel;

    public OptionsPickerView(OptionsPickerBuilder options) {
        super(options.context);
        this.options = options;
        this.titleText = options.titleText;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    @Override
    protected View makeWheels() {
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(options.option1, texts.length - 1)));
        wheel.setWrapSelectorWheel(false);
        return wheel;
    }

    @Override
    protected void returnData() {
        if (options.listener != null && !items.isEmpty()) {
            // The library can link up to three wheels and reports each one's row, but this stub
            // has a single wheel and always passes 0 for the second and third option.
            options.listener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
        }
    }
}
