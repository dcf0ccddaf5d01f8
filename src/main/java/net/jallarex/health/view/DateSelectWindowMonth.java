/*
 * A popup with a year wheel and a month wheel above a confirm button. Both wheels start on the
 * current year and month. Confirming posts the choice on the default EventBus as a ResultEvent
 * with code 98 and closes the popup. showPopupWindow shows it at the bottom of the given view's
 * window.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;

import net.jallarex.health.entity.ResultEvent;

/**
 * 选择月份的弹窗：确定后发出 ResultEvent(98, "yyyy-MM")
 */
public class DateSelectWindowMonth extends PopupWindow {

    public DateSelectWindowMonth(Activity context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        Calendar now = Calendar.getInstance();
        final NumberPicker year = new NumberPicker(context);
        // Only the current year and the ten years before it can be picked.
        year.setMinValue(now.get(Calendar.YEAR) - 10);
        year.setMaxValue(now.get(Calendar.YEAR));
        year.setValue(now.get(Calendar.YEAR));
        final NumberPicker month = new NumberPicker(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        // Calendar months count from 0, so +1 to match the 1 to 12 range of the wheel.
        month.setValue(now.get(Calendar.MONTH) + 1);
        wheels.addView(year);
        wheels.addView(month);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero-padded year and month joined by a dash, e.g. month 5 of year Y gives
                // "Y-05". The fixed locale keeps the digits ASCII.
                EventBus.getDefault().post(new ResultEvent(98,
                        String.format(Locale.CHINA, "%04d-%02d", year.getValue(), month.getValue())));
                dismiss();
            }
        });
        root.addView(wheels);
        root.addView(confirm);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showPopupWindow(View parent) {
        // Full width at the bottom of the window that holds parent, with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
