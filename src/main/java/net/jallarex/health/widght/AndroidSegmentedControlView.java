/*
 * Builds one RadioButton per text in the ascv_items string array and keeps the checked segment's
 * text in checkedValue. An internal check-change listener updates that text and reports the old
 * and new texts. setByValue checks a segment by its text, and setEnabled passes the enabled state
 * on to each segment. Without attributes or items, the group stays empty and getChecked returns
 * null.
 */
package net.jallarex.health.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.jallarex.health.R;

/**
 * A row of exclusive segments whose texts come from the string array in app:ascv_items; the
 * segment at app:ascv_defaultSelection starts checked. The listener hears the segment checked
 * before and the one checked now, by their texts.
 */
public class AndroidSegmentedControlView extends RadioGroup {

    public interface OnSelectionChangedListener {
        void newSelection(String identifier, String value);
    }

    private OnSelectionChangedListener listener;
    private String checkedValue;

    public AndroidSegmentedControlView(Context context) {
        this(context, null);
    }

    public AndroidSegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        CharSequence[] items = null;
        // Without the attribute the first segment is checked. An index outside the items leaves
        // none checked and checkedValue null.
        int selection = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AndroidSegmentedControlView);
            items = a.getTextArray(R.styleable.AndroidSegmentedControlView_ascv_items);
            selection = a.getInt(R.styleable.AndroidSegmentedControlView_ascv_defaultSelection, 0);
            a.recycle();
        }
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                RadioButton button = new RadioButton(context);
                // Each segment gets a unique id, because the group tracks the checked button by id
                // and the listener finds it with findViewById.
                button.setId(generateViewId());
                button.setText(items[i]);
                button.setGravity(Gravity.CENTER);
                addView(button);
                if (i == selection) {
                    // The internal listener is only attached further down, so the starting
                    // selection is not reported; checkedValue is set by hand instead.
                    button.setChecked(true);
                    checkedValue = items[i].toString();
                }
            }
        }
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = (RadioButton) findViewById(checkedId);
                // Ignores callbacks that do not name a checked segment, such as a cleared
                // selection, which has no matching view.
                if (button == null || !button.isChecked()) {
                    return;
                }
                // The old text is taken before it is overwritten, so the listener gets the pair
                // (previous, new).
                String previous = checkedValue;
                checkedValue = button.getText().toString();
                if (listener != null) {
                    listener.newSelection(previous, checkedValue);
                }
            }
        });
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /** Checks the segment whose text is value; another text changes nothing. */
    public void setByValue(String value) {
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton button = (RadioButton) getChildAt(i);
            if (button.getText().toString().equals(value)) {
                // Checking a segment fires the internal listener, which updates checkedValue and
                // reports the change. If several segments share the text, the last one ends up
                // checked.
                button.setChecked(true);
                checkedValue = value;
            }
        }
    }

    /** The text of the checked segment. */
    public String getChecked() {
        return checkedValue;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The segments are enabled and disabled one by one, because disabling the group alone
        // would still let each button be tapped.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
