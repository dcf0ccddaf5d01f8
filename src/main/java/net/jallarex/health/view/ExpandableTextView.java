package net.jallarex.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The introduction text of the older service screens (ServiceInsActivity, MontherServiceActivity,
 * TeamServiceThree): they only set its text, which it shows in full.
 */
public class ExpandableTextView extends TextView {

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
