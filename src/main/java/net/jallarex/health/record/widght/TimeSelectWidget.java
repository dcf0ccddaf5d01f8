/*
 * Runs a bottom-width popup with three wheels, for a date within the last 300 days, an hour and a
 * minute. The current selection is kept as a "date#HH:mm" string in the birthday field.
 * getDataPick fills the wheels and sets the starting value to today at the current time. Each time
 * a wheel stops scrolling, the shared listener rebuilds the string from all three wheels. Confirm
 * posts that string in a MessageEvent with code 33 on the default EventBus. Every dismissal
 * restores the host window's alpha to 1.
 */
package net.jallarex.health.record.widght;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.widght.wheelview.ArrayWheelAdapter;
import net.jallarex.health.widght.wheelview.NumericWheelAdapter;
import net.jallarex.health.widght.wheelview.OnWheelScrollListener;
import net.jallarex.health.widght.wheelview.WheelView;

import org.greenrobot.eventbus.EventBus;

public class TimeSelectWidget extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView confirm, cancel;
    private String birthday;
    private View rootView;
    private WheelView year, hour, minute;
    private List<String> mDates;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_ok:
                // If no wheel was scrolled, this posts the starting value built in getDataPick.
                MessageEvent event = new MessageEvent(33, birthday);
                EventBus.getDefault().post(event);
                dismiss();
                break;

        }
    }

    public TimeSelectWidget(Activity context) {
        this.mContext = context;
        // iniView must run first: getDataPick uses rootView and the hour and minute wheels that
        // iniView looks up.
        iniView();
        getDataPick();
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // The non-null background, together with outside-touchable and focusable, lets taps
        // outside the popup and the back key dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
        super.update();
    }

    private void iniView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.time_select,
                null);
        this.setContentView(rootView);
        year = (WheelView) rootView.findViewById(R.id.year);
        hour = (WheelView) rootView.findViewById(R.id.hour);
        minute = (WheelView) rootView.findViewById(R.id.minute);
        cancel = (TextView) rootView.findViewById(R.id.btn_cancel);
        confirm = (TextView) rootView.findViewById(R.id.btn_ok);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @SuppressWarnings("unused") private View getDataPick() {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        // This holds Calendar.MINUTE. It sets both the minute wheel's starting item and the minute
        // part of the starting string.
        int curHour = c.get(Calendar.MINUTE);
        Date nowDate = new Date();
        Date dd = new Date();
        int maxDate = 300;
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = new GregorianCalendar();
        mDates = new ArrayList<String>();

        // the last 300 days, newest first
        for (int i = 0; i < 300; i++) {
            // The calendar is reset to now on each pass before subtracting i days, so entry i is
            // exactly i days ago: index 0 is today and index 299 is 299 days back.
            calendar.setTime(dd);
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            String d = dft.format(calendar.getTime());
            mDates.add(d);
        }

        // 年
        year = (WheelView) rootView.findViewById(R.id.year);
        ArrayWheelAdapter<Object> adapter = new ArrayWheelAdapter<Object>(
                mDates.toArray(), maxDate);
        year.setAdapter(adapter);
        // Not cyclic, so scrolling stops at today at one end and at the oldest day at the other.
        year.setCyclic(false);//是否可循环滑动
        year.addScrollingListener(scrollListener);
        // 时
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(0,
                23, "%02d");
        hour.setAdapter(numericWheelAdapter2);
        hour.setLabel("时");
        hour.setCyclic(true);
        hour.addScrollingListener(scrollListener);


        // 分
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(0,
                59, "%02d");
        minute.setAdapter(numericWheelAdapter3);
        minute.setLabel("分");
        minute.setCyclic(true);
        minute.addScrollingListener(scrollListener);
        // Both numeric adapters start at 0, so the item index equals the value. At 14:05, for
        // example, the hour wheel is set to item 14 and the minute wheel to item 5.
        hour.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        minute.setCurrentItem(curHour);
        // The initial value is padded as the scroll path pads it, e.g. 7:05 becomes "<date>#07:05".
        birthday = mDates.get(0) + "#" + String.format("%02d", c.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", curHour);
        return rootView;
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {
            // The string is rebuilt from all three wheels whichever one scrolled. For example,
            // date item 1 (yesterday), hour item 9 and minute item 5 give "<yesterday>#09:05".
            birthday = mDates.get(year.getCurrentItem()) + "#" + String.format("%02d", hour.getCurrentItem()) + ":" + String.format("%02d", minute.getCurrentItem());
        }
    };
}
