/*
 * A plain ScrollView subclass; both constructors only pass through, so it scrolls exactly as
 * ScrollView does.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The return-visit form's scrolling container (a ScrollView).
 */
public class CustomScrollView extends ScrollView {
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
