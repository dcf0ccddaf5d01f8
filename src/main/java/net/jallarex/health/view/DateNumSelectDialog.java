/*
 * A popup with a year wheel and a month wheel above a confirm button. Confirming posts the chosen
 * year and month on the default EventBus as a ResultEvent under EventThing.CASEDATE, then closes
 * the popup. Showing the popup is left to the caller.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.common.EventThing;

/**
 * 选择年、月的弹窗（病史中的发病时间等）：确定后发出 ResultEvent(4115, "yyyy年M月")
 */
public class DateNumSelectDialog extends PopupWindow {

    public DateNumSelectDialog(Activity context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker year = new NumberPicker(context);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The year wheel covers the current year and the hundred before it, and starts on the
        // current year.
        year.setMinValue(thisYear - 100);
        year.setMaxValue(thisYear);
        year.setValue(thisYear);
        final NumberPicker month = new NumberPicker(context);
        // No value is set on the month wheel, so it starts on its minimum, 1.
        month.setMinValue(1);
        month.setMaxValue(12);
        wheels.addView(year);
        wheels.addView(month);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither number is zero-padded, so year Y and month 5 give "Y年5月".
                EventBus.getDefault().post(new ResultEvent(EventThing.CASEDATE, year.getValue() + "年" + month.getValue() + "月"));
                dismiss();
            }
        });
        root.addView(wheels);
        root.addView(confirm);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background fills the popup window behind the white content.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
