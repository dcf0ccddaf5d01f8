/*
 * A popup holding a DatePicker above a confirm button. Confirming formats the picked day as
 * yyyy-MM-dd and posts it on the default EventBus as a ResultEvent under EventThing.BIRTHDAY, then
 * closes the popup. The one-argument constructor allows any date.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.common.EventThing;

/**
 * 选择日期的弹窗：确定后发出 ResultEvent(4112, "yyyy-MM-dd")
 */
public class DateSelectWindow extends PopupWindow {

    public DateSelectWindow(Activity context) {
        // Passes false, so future dates can be picked too.
        this(context, false);
    }

    /**
     * @param onlyPast 只能选今天及以前的日期
     */
    public DateSelectWindow(Activity context, boolean onlyPast) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        final DatePicker picker = new DatePicker(context);
        if (onlyPast) {
            // The current moment becomes the latest date allowed, so today can still be picked but
            // no later day.
            picker.setMaxDate(System.currentTimeMillis());
        }
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months count from 0, hence +1: March gives month 2, written "03". The
                // fixed locale keeps the digits ASCII.
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1,
                        picker.getDayOfMonth());
                EventBus.getDefault().post(new ResultEvent(EventThing.BIRTHDAY, date));
                dismiss();
            }
        });
        root.addView(picker);
        root.addView(confirm);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
