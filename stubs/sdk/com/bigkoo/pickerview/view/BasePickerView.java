/*
 * Stand-in for Android-PickerView (not served by Maven Central): a dialog at the bottom of the
 * screen with "取消" (android.R.id.button2), the title and "确定" (android.R.id.button1) over the
 * wheels (platform NumberPickers). show(v) remembers v and hands it to the listener on "确定".
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final Context context;
    protected String titleText = "";
    protected View clickView;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    protected abstract View makeWheels();

    protected abstract void returnData();

    public void show() {
        show(null);
    }

    /**
     * The stub always opens a new platform Dialog pinned to the bottom of the window, whereas the
     * library by default attaches its picker view to the activity's decor view and uses a Dialog
     * only in dialog mode.
     */
    public void show(View v) {
        clickView = v;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        bar.addView(button("取消", android.R.id.button2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", android.R.id.button1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                returnData();
            }
        }));
        root.addView(bar);
        root.addView(makeWheels());
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private TextView button(String text, int id, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.parseColor("#057DFF"));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        return button;
    }

    /** A wheel of the numbers from..to, each with its label, at value. */
    protected NumberPicker wheel(int from, int to, int value, String label) {
        // The wheels here are platform NumberPickers, not the library's own WheelView, so
        // WheelView settings such as line spacing, text size and cyclic scrolling have no
        // counterpart here.
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setRange(wheel, from, to, value, label);
        return wheel;
    }

    protected static void setRange(NumberPicker wheel, int from, int to, int value, String label) {
        String[] texts = new String[to - from + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (from + i) + label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(from);
        wheel.setMaxValue(to);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(from, Math.min(to, value)));
        wheel.setWrapSelectorWheel(false);
    }
}
