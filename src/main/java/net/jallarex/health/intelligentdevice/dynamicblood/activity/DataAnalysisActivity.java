/*
 * Shows daily blood glucose statistics for a date range passed in the intent, with a calendar to
 * pick which day to show. After setup, getNetData groups the readings held in STApplication.data
 * by the date part of each collected time into the shared map item, on a computation thread. It
 * then shows the start day on the main thread. getDayData looks up a day in item, and initDayData
 * buckets that day's readings, computes counts, percentages, extremes, mean and standard
 * deviation, and writes them as "label#value" rows into everyData for GlucoseAnalysisAdapter.
 * Picking a day in KBCalendar calls onDateSelect, which repeats that lookup for the chosen date.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.intelligentdevice.dynamicblood.adapter.GlucoseAnalysisAdapter;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.view.KBCalendar;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.StringUtils;

/**
 * Implements KBCalendar.IKBAgendaEvent so the calendar built in initCalendar can report day
 * selection and list scrolling back to this activity.
 */
public class DataAnalysisActivity extends STActivity implements KBCalendar.IKBAgendaEvent {
    private ListView mRecycleView;
    private ImageView imgBack;
    private TextView selectDate;
    private String startTime;
    private String endTime;
    private TextView tvextremum;
    /**
     * Read from the "USERID" extra, falling back to 0 when the extra is absent.
     */
    int userID ;
    /**
     * Maps the date token of a reading's collected time (the text before the first space) to that
     * day's readings; written by getNetData and read by getDayData.
     */
    Map<String, ArrayList<SamGlucoseBean.ResultBean.OutTableBean>> item;

    /**
     * Rows shown by the list, each as "label#value"; cleared and refilled every time a day is
     * displayed.
     */
    private List<String> everyData = new ArrayList<>();
    private ArrayList<SamGlucoseBean.ResultBean.OutTableBean> data1;
    /**
     * Range buckets refilled by initDayData: low is above 0 and below 3.9, normal is 3.9 to below
     * 7.8, high is 7.8 to below 11.1, and superHigh is 11.1 to below 33; a value of 33 or more
     * lands in none of them.
     */
    private List<SamGlucoseBean.ResultBean.OutTableBean> lowList = new ArrayList();
    private List<SamGlucoseBean.ResultBean.OutTableBean> normalList = new ArrayList();
    private List<SamGlucoseBean.ResultBean.OutTableBean> heightList = new ArrayList();
    private List<SamGlucoseBean.ResultBean.OutTableBean> superHeightList = new ArrayList();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first, because initView splits and parses startTime and initCalendar
        // parses both times.
        init();
        initView(savedInstanceState);
    }

    protected void init() {
        userID = getIntent().getIntExtra("USERID", 0);
        // startTime and endTime must both be present, in "yyyy-MM-dd HH:mm:ss" form, since
        // initView and initCalendar split and parse them.
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
    }

    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initCalendar needs the times
        // read by init.
        setContentView(R.layout.activity_test1);
        initView();
        initCalendar();
        initListener();
        // 设置血糖警告值的高低值颜色

        String str = String.format("血糖警告值:%s %s",11.1,3.9);
        // The formatted text is "血糖警告值:11.1 3.9", so the colon is at index 5 and the last space at
        // index 10; the red span covers indices 6 to 9 ("11.1") and the blue span covers 11 to the
        // end ("3.9").
        int lastSpaceIndex = str.lastIndexOf(" ");
        int lastColonIndex = str.lastIndexOf(":");

        SpannableStringBuilder spanStr = new SpannableStringBuilder(str);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fe7777"));
        spanStr.setSpan(span,
                lastColonIndex + 1,
                lastSpaceIndex,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#40a5f3"));
        spanStr.setSpan(span2,
                lastSpaceIndex + 1,
                str.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvextremum.setText(spanStr);

        // 显示开始日期

        String[] s = startTime.split(" ");
        // The date part before the space is split on "-" into year, month and day, which are
        // joined with 年, 月 and 日 for the header.
        String[] split = s[0].split("-");
        selectDate.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
        Logger.e(startTime + "#" + endTime);
        String ss = s[0] + "24:00:00";
        SimpleDateFormat format = new SimpleDateFormat(startTime);
        // 按日拆分已有数据并显示开始日期的数据
        String st = DateUtils.StringPattern(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        // Closed again in the subscriber's onNext once grouping has finished.
        dialog.show();
        getNetData(st);
    }

    public void getNetData(String startData) {
        // The grouping runs on Schedulers.computation() and its result is delivered on the main
        // thread; onNext ignores the emitted value, reads the field item and shows the day given
        // by startData.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                item = new HashMap<>();
                // The cast assumes the shared application data holds an ArrayList of readings.
                data1 = (ArrayList<SamGlucoseBean.ResultBean.OutTableBean>) STApplication.data;

                /********************************拆分每日数据********************************************/
                ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list = new ArrayList<>();
                // Readings are grouped in consecutive runs: each reading's date is compared with
                // the first entry of the current run, and a change of date stores the run and
                // starts a new one. If a date shows up again after another date, put replaces its
                // earlier run, so dates A, A, B, A leave A mapped to only the last reading.
                if (data1 != null && data1.size() > 0) {
                    list.add(data1.get(0));
                    for (int i = 1; i < data1.size(); i++) {
                        SamGlucoseBean.ResultBean.OutTableBean outTableBean = data1.get(i);
                        String oldTime = (list.get(0).getCollectedtime()).split(" ")[0];
                        String newTime = outTableBean.getCollectedtime().split(" ")[0];
                        if (oldTime.equals(newTime)) {
                            list.add(outTableBean);
                        } else {
                            item.put(oldTime, list);
                            list = new ArrayList<>();
                            list.add(data1.get(i));
                        }
                    }
                }
                // The loop only stores a run when the date changes, so the final run is stored
                // here; with null or empty data the list stays empty and item stays empty.
                if (list.size() != 0) {
                    String oldTime = (list.get(0).getCollectedtime()).split(" ")[0];
                    item.put(oldTime, list);
                }
                e.onNext(item);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new STSubScriber<Object>(this) {
                    @Override
                    public void onNext(Object value) {
                        dialog.closeDialog();
                        getDayData(startData);
                    }
                });
    }

    private void getDayData(String time) {
        dialog.show();
        // A missing key returns null, which takes the placeholder branch below that fills every
        // row with "暂无数据".
        ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list = item.get(time);
        /***********************************************显示数据*****************************************/
        if (list != null && list.size() > 0) {
            initDayData(list);
        }
        if (list == null || list.size() == 0) {
            everyData.clear();
            everyData.add("血糖监测次数" + "#" + "暂无数据");
            everyData.add("平均血糖(MGB)mmol/l" + "#" + "暂无数据");
            everyData.add("高血糖占时间比(PT)(>11.1mmol/l)" + "#" + "暂无数据");
            everyData.add("高血糖占时间比(PT)(>7.8mmol/l)" + "#" + "暂无数据");
            everyData.add("低血糖占时间比(PT)(<=3.9mmol/l)" + "#" + "暂无数据");
            everyData.add("最高值" + "#" + "暂无数据");
            everyData.add("最低值" + "#" + "暂无数据");
            everyData.add("血糖波动系数(血糖平均标准差SDBG)mmol/l" + "#" + "暂无数据");
            GlucoseAnalysisAdapter mAdapter = new GlucoseAnalysisAdapter(everyData, this);
            mRecycleView.setAdapter(mAdapter);
        }
        dialog.closeDialog();
    }

    /**
     * 初始化数据
     */
    private void initDayData(ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list) {
        /********************************每日监测数据*********************************************/
        lowList.clear();
        normalList.clear();
        heightList.clear();
        normalList.clear();
        superHeightList.clear();
        float min = 0;
        float max = 0;

            /**
             * 将值为0的数据剔除
             */
            ArrayList<SamGlucoseBean.ResultBean.OutTableBean> outTableBeans1 = new ArrayList<>();
            // Readings whose value is empty or parses to 0 are removed from the list; because this
            // list is the one stored in item, the removal also stays in the map for later visits
            // to the same day.
            for (SamGlucoseBean.ResultBean.OutTableBean outTableBean : list) {
                if (!StringUtils.isEmpty(outTableBean.getValue())) {
                    if (0 == Float.parseFloat(outTableBean.getValue())) {
                        outTableBeans1.add(outTableBean);
                    }
                } else {
                    outTableBeans1.add(outTableBean);
                }
            }
            list.removeAll(outTableBeans1);
            if (list.isEmpty()) {
                return;
            }
            // Marks the first reading, whose value sets both max and min before the later readings
            // are compared with them.
            boolean i = true;
            for (SamGlucoseBean.ResultBean.OutTableBean outTableBean : list) {

                if (outTableBean != null) {
                    if (i) {
                        max = Float.parseFloat(outTableBean.getValue());
                        min = Float.parseFloat(outTableBean.getValue());
                    } else {
                        if (Float.parseFloat(outTableBean.getValue()) > max) {
                            max = Float.parseFloat(outTableBean.getValue());
                        }
                        if (Float.parseFloat(outTableBean.getValue()) < min) {
                            min = Float.parseFloat(outTableBean.getValue());
                        }
                    }
                    // 按血糖区间分类
                    if (Float.parseFloat(outTableBean.getValue()) > 0 && Float.parseFloat(outTableBean.getValue()) < 3.9) {
                        lowList.add(outTableBean);
                    } else if ((Float.parseFloat(outTableBean.getValue())) >= 3.9 && (Float.parseFloat(outTableBean.getValue())) < 7.8) {
                        normalList.add(outTableBean);
                    } else if ((Float.parseFloat(outTableBean.getValue())) >= 7.8 && (Float.parseFloat(outTableBean.getValue())) < 11.1) {
                        heightList.add(outTableBean);
                    } else if ((Float.parseFloat(outTableBean.getValue())) >= 11.1 && (Float.parseFloat(outTableBean.getValue())) < 33) {
                        superHeightList.add(outTableBean);
                    }
                    i = false;
                }
            }

        everyData.clear();
        // Every percentage below divides by the filtered list size, which is non-zero because an
        // empty list returned earlier. For example, 10 readings with 2 in superHigh and 3 in high
        // give 20.00% and 50.00%.
        everyData.add("血糖监测次数" + "#" + list.size());
        everyData.add("平均血糖(MGB)mmol/l" + "#" + String.format("%.2f", getAverage(list)));
        everyData.add("高血糖占时间比(PT)(>11.1mmol/l)" + "#" + String.format("%.2f", ((float) superHeightList.size() / list.size() * 100)) + "%");
        // This row counts the 7.8 to below 11.1 band and the readings of 11.1 and above.
        everyData.add("高血糖占时间比(PT)(>7.8mmol/l)" + "#" + String.format("%.2f", ((float) (heightList.size() + superHeightList.size()) / list.size() * 100)) + "%");
        // Counts only lowList, meaning readings below 3.9; a reading of exactly 3.9 is in
        // normalList.
        everyData.add("低血糖占时间比(PT)(<=3.9mmol/l)" + "#" + String.format("%.2f", ((float) lowList.size() / list.size()) * 100) + "%");
        // Max and min are joined as raw floats, not formatted to two decimals like the other rows.
        everyData.add("最高值" + "#" + max);
        String standardDevition = getStandardDevition(list);
        everyData.add("最低值" + "#" + min);
        everyData.add("血糖波动系数(血糖平均标准差SDBG)mmol/l" + "#" + standardDevition);
        // A new adapter is built over the refilled everyData each time a day is shown.
        GlucoseAnalysisAdapter mAdapter = new GlucoseAnalysisAdapter(everyData, this);
        mRecycleView.setAdapter(mAdapter);
    }


    private void initView() {
        mRecycleView = (ListView) findViewById(R.id.ry);
        imgBack = (ImageView) findViewById(R.id.img_back);
        selectDate = (TextView) findViewById(R.id.tv_select_data);
        tvextremum = (TextView) findViewById(R.id.tv_extremum);
    }

    private void initListener() {
        // Clicks on the back icon come back to this activity's onClick.
        imgBack.setOnClickListener(DataAnalysisActivity.this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the back icon finishes through onBackPressed.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        // Builds one Date per calendar day from start to end inclusive and hands the list to
        // KBCalendar.
        ArrayList<Date> listDays = new ArrayList<>();

        Date dateEndTime = DateUtils.strToDate(endTime, "yyyy-MM-dd HH:mm:ss");
        Date dateStartime = DateUtils.strToDate(startTime, "yyyy-MM-dd HH:mm:ss");
        Logger.d("开始:" + startTime + "结束:" + endTime);
        GregorianCalendar cal1 = new GregorianCalendar();
        // 日历类，方便对日期进行操作
        // 起始值
        cal1.setTime(dateStartime);
        Date startDate = cal1.getTime();
        // 截止值
        cal1.setTime(dateEndTime);
        Date endDate = cal1.getTime();
        // Year, month and day are compared, so only a range within one day shows a single day.
        if (endDate.getDate() == startDate.getDate() && endDate.getMonth() == startDate.getMonth()
                && endDate.getYear() == startDate.getYear()) {
            listDays.add(startDate);
        } else {
            // 将截止值的时、分、秒设定为00:00:00
            endDate.setHours(0);
            endDate.setMinutes(0);
            endDate.setSeconds(0);
            // 将起始值的时、分、秒设定为00:00:00
            startDate.setHours(0);
            startDate.setMinutes(0);
            startDate.setSeconds(0);
            // 通过getTime()获取日期的毫秒形式，计算相差天数
            int days = (int) ((endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000)) + 1;
            // 从起始值开始逐日添加
            for (int i = 0; i < days; ++i) {
                // Each pass adds the current day and then moves forward one day through the
                // calendar; getTime returns a new Date, so each list entry is a separate object.
                cal1.setTime(startDate);
                listDays.add(startDate);
                cal1.add(Calendar.DAY_OF_MONTH, 1);
                startDate = cal1.getTime();
            }
        }
        // setListDays must be called before loadKBCalendar, and this activity is passed in as the
        // event listener.
        KBCalendar kbCalendar = new KBCalendar(this, this);
        kbCalendar.setListDays(listDays);
        kbCalendar.loadKBCalendar();
    }

    @Override
    public void onDateSelect(Date selectedDate) {
        // Updates the header and builds a "yyyy-MM-dd" key in the same form as the start-day
        // lookup, then recomputes that day's rows.
        Logger.e("Date* : " + DateFormat.format("dd/MM/yyyy", selectedDate).toString());
        selectDate.setText(DateFormat.format("yyyy年MM月dd日", selectedDate).toString());
        String format = "yyyy-MM-dd";
        String time = DateFormat.format(format, selectedDate).toString();
        Calendar instance = Calendar.getInstance();
        instance.setTime(selectedDate);

        instance.add(Calendar.DATE, 1);
        getDayData(time);
    }

    @Override
    public void onListScroll(Date selectedDate) {
        Log.i("KBCalendar", "Date : " + DateFormat.format("dd/MM/yyyy", selectedDate).toString());
    }

    /**
     * 计算数据总平均数
     */
    public float getAverage(ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list) {
        float sum = 0f;
        for (int i = 0; i < list.size(); i++) {
            sum += Float.parseFloat(list.get(i).getValue());
        }
        return (Float) (sum / list.size());
    }

    /**
     * 计算标准差
     */
    public String getStandardDevition(ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list) {
        float accountAccount = 0.0f;
        float average = getAverage(list);
        for (int i = 0; i < list.size(); i++) {
            accountAccount += (Float.parseFloat((list.get(i).getValue())) - average)
                    * (Float.parseFloat((list.get(i).getValue())) - average);

        }
        double standardDevition = 0.0;
        standardDevition = Math.sqrt((accountAccount / list.size()));
        return String.format("%.2f", standardDevition);
    }

    /**
     * 计算最大最小差值
     */
    public float getDifferenceVal() {
        float maxVal = 0f;
        float minVal = 0f;
        maxVal = Float.parseFloat(data1.get(0).getValue());
        minVal = Float.parseFloat(data1.get(0).getValue());
        for (int i = 0; i < data1.size(); i++) {
            if (!(maxVal > Float.parseFloat(data1.get(i).getValue()))) {
                maxVal = Float.parseFloat(data1.get(i).getValue());
            }
            if (!(minVal < Float.parseFloat(data1.get(i).getValue()))) {
                minVal = Float.parseFloat(data1.get(i).getValue());
            }
        }
        return maxVal - minVal;
    }

}
