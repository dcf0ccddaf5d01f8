/*
 * Builds a bottom popup for picking a date and time. It shows a wheel of the last 300 days as
 * yyyy-MM-dd strings, newest first, plus hour and minute wheels. The combined value has the form
 * date#HH:mm and is kept in birthday. It starts as today at the current time and is rebuilt each
 * time any wheel finishes scrolling. OK posts that string as a TIMESELECT ResultEvent; every
 * dismissal resets the host window alpha to 1.
 */
package net.jallarex.health.recordsuger.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.view.wheelview.ArrayWheelAdapter;
import net.jallarex.health.view.wheelview.NumericWheelAdapter;
import net.jallarex.health.view.wheelview.OnWheelScrollListener;
import net.jallarex.health.view.wheelview.WheelView;
import net.jallarex.health.common.EventThing;

public class TimeSelectWidget extends PopupWindow implements View.OnClickListener{

    private WheelView year;
    private WheelView hour;
    private WheelView minute;
    private View rootView;
    /**
     * Holds the pending selection as date#HH:mm; at 9:05 on the newest date it ends in "#09:05".
     */
    private String birthday;
    private TextView cancel;
    private TextView confirm;
    private List<String> mDates;
    private Context mContext;

    public TimeSelectWidget(final Activity context){
        this.mContext = context;
        iniView();
        // getDataPick uses the wheels and rootView that iniView set up, so these two calls must
        // keep this order.
        getDataPick();
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);

            }
        });
        super.update();
    }

    private void iniView(){
        rootView = LayoutInflater.from(mContext).inflate(R.layout.time_select, null);
        this.setContentView(rootView);
        year = (WheelView) rootView.findViewById(R.id.year);
        hour = (WheelView) rootView.findViewById(R.id.hour);
        minute= (WheelView) rootView.findViewById(R.id.minute);
        cancel = (TextView) rootView.findViewById(R.id.btn_cancel);
        confirm = (TextView) rootView.findViewById(R.id.btn_ok);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    private View getDataPick() {
        Calendar c = Calendar.getInstance();

        Date nowDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar rightNow = new GregorianCalendar();

        // 最近300天的日期，从今天往前
        mDates = new ArrayList<>();
        for(int i=0; i<300; i++){
            // The calendar is reset to today on each pass, so add subtracts i days from today
            // rather than adding up; index i is i days back and index 299 is the oldest.
            rightNow.setTime(nowDate);
            rightNow.add(Calendar.DAY_OF_MONTH,-i);
            Date result = rightNow.getTime();
            String putDate = sdf.format(result);
            mDates.add(putDate);
        }
        year = (WheelView) rootView.findViewById(R.id.year);
        // The count 300 must match the loop bound above.
        year.setAdapter(new ArrayWheelAdapter<String>(mDates.toArray(),300));
        year.setCyclic(false);
        year.addScrollingListener(scrollListener);
        // The range starts at 0, so a wheel index equals the hour itself, which is why the current
        // hour is set and formatted straight from the index.
        hour.setAdapter(new NumericWheelAdapter(00, 23, "%02d"));
        hour.setLabel("时");
        hour.setCyclic(true);//可以循环滚动
        hour.addScrollingListener(scrollListener);
        minute.setAdapter(new NumericWheelAdapter(00, 59, "%02d"));
        minute.setLabel("分");
        minute.setCyclic(true);//可以循环滚动
        minute.addScrollingListener(scrollListener);
        // At 14:07 this selects hour index 14 and minute index 7.
        hour.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        minute.setCurrentItem(c.get(Calendar.MINUTE));
        // The date part uses index 0, today; if no wheel is scrolled, OK posts this value
        // unchanged.
        birthday = mDates.get(0) + "#" + String.format("%02d", c.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", c.get(Calendar.MINUTE));
        return rootView;
    }

    /**
     * As a field initializer it is assigned before the constructor body runs, so getDataPick can
     * attach it.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // All three wheels are read, not just the one that scrolled, so the string always
            // reflects their current positions.
            birthday = mDates.get(year.getCurrentItem()) + "#" + String.format("%02d", hour.getCurrentItem()) + ":" + String.format("%02d", minute.getCurrentItem());
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Posts the value from the last finished scroll; a wheel still moving is not
                // reflected.
                EventBus.getDefault().post(new ResultEvent(EventThing.TIMESELECT, birthday));
                this.dismiss();
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }
}
