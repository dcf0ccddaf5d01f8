/*
 * A full-screen calendar popup for choosing a past day and one of eight time periods; it shows
 * itself as soon as it is constructed. The constructor inflates the layout and binds views through
 * initView, then wires calendar taps and month paging; the commit button validates the choice
 * before dismissing. The chosen day and period live in static fields, so they outlive the popup:
 * callers read them with getCurrentDate and reset them with setClearId, and a later popup reopens
 * on the stored day. A worker thread can fetch the month's record days and post them back through
 * handler for highlighting.
 */
package net.jallarex.health.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.BloodValue;
import net.jallarex.health.http.OutputEntity;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.view.KCalendar;

public class Popwindows extends PopupWindow implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * KCalendar对象
     */
    private KCalendar calendar;
    /**
     * 显示的日期的textView对象
     */
    private TextView popupwindow_calendar_month;
    /**
     * 确定按钮对象
     */
    private Button popupwindow_calendar_bt_enter;
    /**
     * 根布局对象
     */
    private View rootView;

    private ImageView tv_calendar_cancle;
    private TextView tv_calendar_commit;

    private RadioGroup rg_one;
    private RadioGroup rg_two;

    private RadioButton rb_1;
    private RadioButton rb_2;
    private RadioButton rb_3;
    private RadioButton rb_4;
    private RadioButton rb_5;
    private RadioButton rb_6;
    private RadioButton rb_7;
    private RadioButton rb_8;

    /**
     * Period code shared by every instance; 0 means none chosen, and commit refuses to close while
     * it is 0.
     */
    private static Integer checkId = 0;
    /**
     * Chosen day as a "yyyy-MM-dd" string, or null until a same-month tap; static, so it survives
     * dismissal until setClearId.
     */
    private static String date = null;
    /**
     * Bound to the looper of the thread that builds the popup, so successResult repaints the
     * calendar there rather than on the worker.
     */
    private Handler handler = new Handler();
    private Runnable successResult = new Runnable() {
        @Override
        public void run() {
            // Passing through a HashSet removes repeated day strings, such as one day appended by
            // two fetches of a month; list order is lost.
            HashSet hSet = new HashSet<String>(dates);
            dates.clear();
            dates.addAll(hSet);
            calendar.setCalendarDaysBgColor(dates, Color.parseColor("#6ec94a"));
        }
    };
    private ArrayList<String> dates = new ArrayList<String>();
    private ResultEntity resultEntity;
    private HashMap<String, List<BloodValue>> selectMap = new HashMap<String, List<BloodValue>>();
    /**
     * Unpadded "year-month" key, so month 3 gives "<year>-3"; the date-changed listener keeps it
     * current for updateBlood.
     */
    private String monthStr;
    private CommonServiceImpl commonService;

    public Popwindows(final Context mContext, View parent) {
        this.context = mContext;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_date,
                null);

        rootView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_1));

        LinearLayout ll_popup = (LinearLayout) rootView
                .findViewById(R.id.ll_popup);

        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_1));
        setWidth(LayoutParams.MATCH_PARENT);

        setHeight(LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new BitmapDrawable());

        setFocusable(true);

        setOutsideTouchable(true);

        setContentView(rootView);

        showAtLocation(parent, Gravity.CENTER, 0, 0);

        update();

        // initView must run before anything below touches calendar or the title view, which are
        // null until it assigns them.
        initView();

        monthStr = calendar.getCalendarYear() + "-" + calendar.getCalendarMonth();
        commonService = new CommonServiceImpl();
        // 显示月视图
        popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
        // Reopens on the stored day: the year is the text before the first hyphen and the month
        // the text between first and last hyphen, so "03" parses to 3.
        if (date != null) {
            int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            popupwindow_calendar_month.setText(years + "年" + month + "月");
            LogUtils.i("日期:" + date);
            calendar.showCalendar(years, month);
            calendar.setCalendarDayBgColor1(date, Color.parseColor("#fab27b"));
        }
        List<String> list = new ArrayList<String>();
        calendar.addMarks(list, 0);

        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                int month = Integer.parseInt(dateFormat.substring(
                        dateFormat.indexOf("-") + 1,
                        dateFormat.lastIndexOf("-")));
                // The tapped cell's month is compared with the shown one; a difference of 1 means
                // the previous month, and -11 covers the year wrap (showing 1, tapping a 12 cell
                // gives 1 - 12 = -11), so the calendar pages back.
                if (calendar.getCalendarMonth() - month == 1//跨年跳转
                        || calendar.getCalendarMonth() - month == -11) {
                    calendar.lastMonth();
                } else if (month - calendar.getCalendarMonth() == 1//跨年跳转
                        || month - calendar.getCalendarMonth() == -11) {
                    // Mirror case: showing 12 and tapping a month-1 cell gives 1 - 12 = -11, so it
                    // pages forward; an adjacent-month tap only pages and never sets date.
                    calendar.nextMonth();
                } else {
                    // Same-month tap: reset all colours, mark the tapped day, repaint the record
                    // days after the reset, then store the day.
                    calendar.removeAllBgColor();
                    calendar.setCalendarDayBgColor1(dateFormat, Color.parseColor("#fab27b"));
                    calendar.setCalendarDaysBgColor(dates, Color.parseColor("#6ec94a"));
                    date = dateFormat;
                }
            }
        });

        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                popupwindow_calendar_month.setText(year + "年" + month + "月");
                monthStr = year + "-" + month;
            }
        });

        RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) rootView
                .findViewById(R.id.popupwindow_calendar_last_month);

        popupwindow_calendar_last_month
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendar.lastMonth();
                    }
                });

        RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) rootView
                .findViewById(R.id.popupwindow_calendar_next_month);

        popupwindow_calendar_next_month
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendar.nextMonth();
                    }
                });

    }

    private void initView() {

        popupwindow_calendar_month = (TextView) rootView
                .findViewById(R.id.popupwindow_calendar_month);

        calendar = (KCalendar) rootView.findViewById(R.id.popupwindow_calendar);

        popupwindow_calendar_bt_enter = (Button) rootView
                .findViewById(R.id.popupwindow_calendar_bt_enter);

        tv_calendar_cancle = (ImageView) rootView.findViewById(R.id.tv_calendar_cancle);
        tv_calendar_commit = (TextView) rootView.findViewById(R.id.tv_calendar_commit);

        rg_one = (RadioGroup) rootView.findViewById(R.id.rg_noe);
        rg_two = (RadioGroup) rootView.findViewById(R.id.rg_two);

        rb_1 = (RadioButton) rootView.findViewById(R.id.rb_1);
        rb_2 = (RadioButton) rootView.findViewById(R.id.rb_2);
        rb_3 = (RadioButton) rootView.findViewById(R.id.rb_3);
        rb_4 = (RadioButton) rootView.findViewById(R.id.rb_4);
        rb_5 = (RadioButton) rootView.findViewById(R.id.rb_5);
        rb_6 = (RadioButton) rootView.findViewById(R.id.rb_6);
        rb_7 = (RadioButton) rootView.findViewById(R.id.rb_7);
        rb_8 = (RadioButton) rootView.findViewById(R.id.rb_8);

        rb_1.setOnCheckedChangeListener(this);
        rb_2.setOnCheckedChangeListener(this);
        rb_3.setOnCheckedChangeListener(this);
        rb_4.setOnCheckedChangeListener(this);
        rb_5.setOnCheckedChangeListener(this);
        rb_6.setOnCheckedChangeListener(this);
        rb_7.setOnCheckedChangeListener(this);
        rb_8.setOnCheckedChangeListener(this);

        tv_calendar_cancle.setOnClickListener(this);
        tv_calendar_commit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_calendar_cancle:
                dismiss();
                break;
            case R.id.tv_calendar_commit:
                // If date is null the parse is skipped and dat stays null, giving the
                // choose-a-date message.
                Date dat = date == null ? null : DateUtils.strToDate(date, "yyyy-MM-dd");
                if (dat == null) {
                    Toast.makeText(context, "请选择日期", Toast.LENGTH_SHORT).show();
                } else if (System.currentTimeMillis() - dat.getTime() < 0) {
                    // Reached when dat.getTime() exceeds the current time; checks run in order, so
                    // a missing date is reported first and a missing period last.
                    Toast.makeText(context, "只能补录今天以前的血糖值", Toast.LENGTH_SHORT).show();
                } else if (checkId == 0) {
                    Toast.makeText(context, "请选择时间段", Toast.LENGTH_SHORT).show();
                } else {
                    // The statics still hold the choice after dismiss, for getCurrentDate.
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 is the Integer period code (0 if none), index 1 the day string or null; it reads the
     * statics, so it works after dismissal.
     */
    public static ArrayList getCurrentDate() {
        ArrayList mData = new ArrayList();
        mData.add(0, checkId);
        mData.add(1, date);
        return mData;
    }


    /**
     * Without this reset the next popup opens on the previous day with the previous period still
     * counted as chosen.
     */
    public static void setClearId() {
        checkId = 0;
        date = null;
    }


    /**
     * 获取这个月的记录日期
     */
    private void getMonthDate() {

        new Thread(updateBlood).start();

    }

    Runnable updateBlood = new Runnable() {
        @Override
        public void run() {
            // A null entity or result ends the run without touching dates.
            resultEntity = commonService.GetBloodValByMonthList("", monthStr);
            if (resultEntity != null && resultEntity.getResult() != null) {
                String tag = resultEntity.getTag();
                if ("1".equals(tag)) {
                    OutputEntity result = resultEntity.getResult();
                    Map<String, String> outField = result.getOutField();
                    List<List<Map<String, Object>>> outTable = result.getOutTable();
                    // Only tag "1" with RETVAL "S" in either case counts as success.
                    if ("S".equalsIgnoreCase(outField.get("RETVAL"))) {
                        try {
                            // Only the first table is read; an empty outTable throws here and is
                            // logged instead of ending the worker with an exception.
                            List<Map<String, Object>> outMap = outTable.get(0);
                            for (Map<String, Object> map : outMap) {
                                for (Map.Entry<String, Object> entry : map.entrySet()) {
                                    // Each key is taken as a day and joined to monthStr as is,
                                    // e.g. key "15" gives "<year>-<month>-15".
                                    dates.add(monthStr + "-" + entry.getKey());
                                    ArrayList<BloodValue> list = new ArrayList<BloodValue>();
                                }
                            }
                            handler.post(successResult);
                        } catch (Exception e) {
                            LogUtils.e("错误的数据");
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // rb_1 to rb_4 clear rg_two and rb_5 to rb_8 clear rg_one, keeping one choice across both
        // groups; the cleared button reports isChecked false and is ignored, so checkId keeps the
        // new code.
        switch (buttonView.getId()) {
            case R.id.rb_1:
                if (isChecked) {
                    // Codes do not follow button order: rb_1 to rb_4 give 1, 2, 4, 6 and rb_5 to
                    // rb_8 give 8, 3, 5, 7.
                    checkId = 1;
                    rg_two.clearCheck();
                }
                break;
            case R.id.rb_2:
                if (isChecked) {
                    checkId = 2;
                    rg_two.clearCheck();
                }
                break;
            case R.id.rb_3:
                if (isChecked) {
                    checkId = 4;
                    rg_two.clearCheck();
                }
                break;
            case R.id.rb_4:
                if (isChecked) {
                    checkId = 6;
                    rg_two.clearCheck();
                }
                break;
            case R.id.rb_5:
                if (isChecked) {
                    checkId = 8;
                    rg_one.clearCheck();
                }
                break;
            case R.id.rb_6:
                if (isChecked) {
                    checkId = 3;
                    rg_one.clearCheck();
                }
                break;
            case R.id.rb_7:
                if (isChecked) {
                    checkId = 5;
                    rg_one.clearCheck();
                }
                break;
            case R.id.rb_8:
                if (isChecked) {
                    checkId = 7;
                    rg_one.clearCheck();
                }
                break;
            default:
                break;
        }
    }
}
