/*
 * Stacks a label above an EditText. The label shows the field's hint and is visible only while the
 * field holds text. The EditText is built from the same XML attributes as this layout, so it takes
 * the hint, input type and other text attributes given to the FloatLabel.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 浮动标签输入框：输入框上方的标签（提示文字）在有内容时显示
 */
public class FloatLabel extends LinearLayout {

    private final TextView mLabel;
    private final EditText mEditText;

    public FloatLabel(Context context) {
        this(context, null);
    }

    public FloatLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        mLabel = new TextView(context);
        // The EditText reads the whole attribute set, including android:id, so it would share this
        // layout's id.
        mEditText = new EditText(context, attrs);
        // Clearing the id keeps the layout and its EditText from having the same id in one view
        // tree.
        mEditText.setId(View.NO_ID);
        // The hint is copied once; changing the EditText's hint later does not update the label.
        mLabel.setText(mEditText.getHint());
        // INVISIBLE rather than GONE keeps the label's space, so the field does not jump down when
        // the label appears.
        mLabel.setVisibility(INVISIBLE);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mLabel.setVisibility(s.length() == 0 ? INVISIBLE : VISIBLE);
            }
        });
        addView(mLabel);
        addView(mEditText);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        mEditText.setText(text, type);
    }
}
