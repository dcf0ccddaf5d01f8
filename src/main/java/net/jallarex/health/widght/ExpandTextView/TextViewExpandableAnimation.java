/*
 * Puts a text view capped at FOLDED_LINES above a tappable switch label in a vertical column. The
 * class itself is the switch's click listener. Each tap flips expanded and updates both the line
 * cap and the label, so the two always agree.
 */
package net.jallarex.health.widght.ExpandTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text folded to a few lines, with a "全文"/"收起" switch below it that unfolds and folds it.
 */
public class TextViewExpandableAnimation extends LinearLayout implements View.OnClickListener {
    private static final int FOLDED_LINES = 3;
    private TextView textView;
    private TextView switchView;
    private boolean expanded;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setMaxLines(FOLDED_LINES);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        switchView = new TextView(context);
        switchView.setText("全文");
        switchView.setTextColor(0xFF40A5F3);
        switchView.setOnClickListener(this);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE removes the cap in effect. The switch stays visible even when the text
        // already fits in three lines.
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        switchView.setText(expanded ? "收起" : "全文");
    }
}
