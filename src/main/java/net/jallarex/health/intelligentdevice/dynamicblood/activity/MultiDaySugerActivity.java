/*
 * Draws one line per calendar day of glucose readings on a shared 24-hour chart, and lets the user
 * show or hide each day by tapping it in a grid. init reads the start and end times from the
 * intent and prebuilds up to ten coloured date entries. initView then inflates the layout, wires
 * the listeners and calls getNetData, which takes readings from the static STApplication.data and
 * passes them to initLinearData. That method replaces the date entries, fills dataSets (what is
 * drawn) and lineDataSets (every day, in grid order), and configures the chart. init must run
 * first because the colour palette it fills is read during chart setup.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.intelligentdevice.dynamicblood.adapter.MultiDayAdapter;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.PopEntity;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.OtherUtils;

public class MultiDaySugerActivity extends STActivity {
    private LineChart lineChart;
    private ImageView imgBack;
    /**
     * Every day's data set, in the same order as dates, so one grid position indexes both; filled
     * once in initLinearData and never trimmed.
     */
    ArrayList<ILineDataSet> lineDataSets;
    private View rootView;
    private GridView gv;
    private ArrayList<PopEntity> dates;
    private MultiDayAdapter adapter;
    private ArrayList<SamGlucoseBean.ResultBean.OutTableBean> data1;
    private ArrayList<String> xVal;
    /**
     * The data sets currently drawn; it starts with every day and is edited by grid taps.
     */
    ArrayList<ILineDataSet> dataSets;
    /**
     * Line colours; day i gets entry i, and initLinearData wraps the index with modulo.
     */
    ArrayList<Integer> colorType;
        /**
         * Grows to the largest number of readings in any one day and never drops below 10.
         */
        int maxPoint = 10;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView(savedInstanceState);
    }

    protected void init() {
        lineDataSets = new ArrayList<>();
        dataSets = new ArrayList<>();
        colorType = new ArrayList<>();
        xVal = new ArrayList<>();
        // Exactly ten colours are added, matching the ten-day cap in the loop below, so
        // colorType.get(i) there stays in range.
        colorType.add(Color.parseColor("#b961f5"));
        colorType.add(Color.parseColor("#81e685"));
        colorType.add(Color.parseColor("#f9ba4e"));
        colorType.add(Color.parseColor("#FF7979"));
        colorType.add(Color.parseColor("#4BE5FC"));
        colorType.add(Color.parseColor("#FB65D9"));
        colorType.add(Color.parseColor("#6A78FB"));

        colorType.add(Color.parseColor("#8b572a"));
        colorType.add(Color.parseColor("#14b427"));
        colorType.add(Color.parseColor("#d0ae02"));
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // If start and end fall on the same day, days stays at 1. Otherwise both
        // dates are cut back to midnight and the whole days between them are added, at 86400000 ms
        // per day. For example, start 03-01 and end 03-04 give 1 + 3 = 4.
        Date start = DateUtils.strToDate(startTime, "yyyy-MM-dd HH:mm:ss");
        Date end = DateUtils.strToDate(endTime, "yyyy-MM-dd HH:mm:ss");
        int enddays = end.getDate();
        int startdays = start.getDate();
        int days = 1;

        if (enddays != startdays || end.getMonth() != start.getMonth() || end.getYear() != start.getYear()) {
            end.setHours(0);
            end.setMinutes(0);
            end.setSeconds(0);
            start.setHours(0);
            start.setMinutes(0);
            start.setSeconds(0);
            days += (int) ((end.getTime() - start.getTime()) / 86400000);
        }
        Calendar calendar = Calendar.getInstance();
        dates = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTime(end);
        // Lists dates from the end day backwards, newest first, and stops after ten. For example,
        // days = 4 ending on 03-04 gives 03-04, 03-03, 03-02, 03-01. initLinearData clears these
        // entries when readings exist.
        for (int i = 0; i < days; i++) {
            if (i >= 10) break;
            // The calendar is reset to the end date on each pass, so the offset -i is taken from
            // that date and not added to the previous one.
            calendar.setTime(end);
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            String showTime = sdf.format(calendar.getTime());
            PopEntity popEntity = new PopEntity(-1, showTime);
            popEntity.setPicId(colorType.get(i));
            dates.add(popEntity);
        }
    }

    private String startTime;
    private String endTime;
    protected void initView(Bundle savedInstanceState) {
        // setContentView must come before the view lookups in initView().
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_mults_day, null, false);
        setContentView(rootView);
        initView();
        initListener();

        // getNetData must follow initView() because initLinearData writes to gv and lineChart.
        getNetData();
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        lineChart = (LineChart) findViewById(R.id.line_chart);
        gv = (GridView) findViewById(R.id.mults_day_gv);
        lineChart.setNoDataText("暂无数据");
        Description description = new Description();
        description.setText("多日同比血糖");
        lineChart.setDescription(description);
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e("点击了" + position);
                PopEntity popEntity = dates.get(position);
                if (popEntity.isSelect()) {
                    popEntity.setSelect(false);
                    dataSets.remove(lineDataSets.get(position));
                } else {
                    dataSets.add(lineDataSets.get(position));
                    popEntity.setSelect(true);
                }
                adapter.notifyDataSetChanged();
                // A fresh LineData is built from the edited list and the chart is redrawn; if
                // every day is hidden, the chart gets empty data.
                LineData data = new LineData(dataSets);
                lineChart.setData(data);
                lineChart.invalidate();
            }
        });
    }


    private void getNetData() {
        // Readings come from the shared static STApplication.data, which is filled elsewhere; the
        // cast expects an ArrayList of OutTableBean.
        data1 = (ArrayList<SamGlucoseBean.ResultBean.OutTableBean>) STApplication.data;
        initLinearData(data1);
    }

    private void initLinearData(final List<SamGlucoseBean.ResultBean.OutTableBean> list) {

        ArrayList<ArrayList<SamGlucoseBean.ResultBean.OutTableBean>> list1 = new ArrayList<>();
        ArrayList<SamGlucoseBean.ResultBean.OutTableBean> dayReadings = new ArrayList<>();


        // Groups readings into days by comparing each reading's yyyy-MM-dd part with the next
        // one's, so readings of one day must be adjacent to form one group. Example with days A,
        // A, B: at i=0, reading 1 is added to [r0]; at i=1, A differs from B, so [r0,r1] is closed
        // and [r2] started; at i=2 the comparison is with "end", which never matches a date, so
        // [r2] is closed and the loop stops.
        if (list != null && list.size() > 0) {
            dayReadings.add(list.get(0));
            for (int i = 0; i < list.size(); i++) {
                String nextTime = i == list.size() - 1 ? "end" : OtherUtils.StringPattern(list.get(i + 1).getCollectedtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                if (OtherUtils.StringPattern(list.get(i).getCollectedtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd").equals(nextTime)) {
                    if (i == list.size() - 1)
                        break;
                    dayReadings.add(list.get(i + 1));
                } else {
                    list1.add(dayReadings);
                    dayReadings = new ArrayList<>();
                    if (i == list.size() - 1)
                        break;
                    dayReadings.add(list.get(i + 1));
                }
            }

            // Replaces the entries made in init with one per day found, labelled MM-dd and all
            // selected, so grid positions line up with list1 and lineDataSets.
            dates.clear();
            int dayIndex = 0;
            for (ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list3 : list1) {
                ArrayList<Entry> list2 = new ArrayList<Entry>();
                for (int j = 0; j < list3.size(); j++) {
                    SamGlucoseBean.ResultBean.OutTableBean reading= list3.get(j);
                    String time = reading.getCollectedtime();
                    int minute = TxtUtil.getMinute(time);
                    // Integer division puts each reading in a three-minute slot: a minute value of
                    // 125 gives x = 41, which the axis labels below show as 2:03. The full
                    // timestamp is kept as the entry's data.
                    int x = minute / 3;
                    Entry entry1 = new Entry(x, Float.parseFloat(reading.getValue()),time);
                    list2.add(entry1);
                }
                String showTime = OtherUtils.StringPattern(list3.get(0).getCollectedtime(), "yyyy-MM-dd HH:mm:ss", "MM-dd");
                // The colour index wraps with modulo, so an eleventh day reuses the first colour,
                // and the grid entry gets the same colour as its line.
                PopEntity entity = new PopEntity(colorType.get(dayIndex % colorType.size()), showTime);
                entity.setSelect(true);
                dates.add(entity);
                int temp = list2.size();
                maxPoint = temp < maxPoint ? maxPoint : temp;
                LineDataSet lineDataSet = new LineDataSet(list2, showTime);
                lineDataSet.setDrawCircles(false);
                dataSets.add(lineDataSet);
                lineDataSet.setColor(colorType.get(dayIndex % colorType.size()));
                dayIndex++;
            }
            adapter = new MultiDayAdapter(dates);
            gv.setAdapter(adapter);
            // lineDataSets keeps every day even after taps edit dataSets, so hidden days can be
            // restored.
            lineDataSets.addAll(dataSets);

            xVal = new ArrayList<>();
            // Builds one h:mm label per three-minute slot, label i being i*3 minutes. At i = 480
            // the loop adds "24:00" and then stops, giving 481 labels from 0:00 through 24:00.
            for (int i = 0; ; i++) {
                int timeX = (i * 3) % 60;
                if (timeX < 10) {
                    xVal.add((i * 3) / 60 + ":0" + timeX);
                } else {
                    xVal.add((i * 3) / 60 + ":" + timeX);
                }
                if ((i * 3) / 60 == 24)
                    break;
            }
            lineChart.setVisibleXRangeMaximum(xVal.size() + 2);
            LineData lineData = new LineData(dataSets);
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setAxisMinimum(0f);
            xAxis.setGranularity(1f);
            // The axis spans 0 to 481, one unit per slot, so the whole day fits when the chart is
            // zoomed out.
            xAxis.setAxisMaximum(xVal.size());
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGridColor(Color.parseColor("#d0e9ff"));
            xAxis.setAxisLineColor(Color.parseColor("#d0e9ff"));
            xAxis.setCenterAxisLabels(true);
            xAxis.setTextSize(12f);
            IndexAxisValueFormatter xAxisValueFormatter = new IndexAxisValueFormatter(xVal);
            xAxis.setValueFormatter(xAxisValueFormatter);
            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setLabelCount(7, true);
            // Y-axis labels and point values both show one decimal place.
            yAxis.setValueFormatter(new DefaultAxisValueFormatter(1));
            yAxis.setAxisLineColor(Color.parseColor("#d0e9ff"));
            lineData.setValueFormatter(new DefaultValueFormatter(1));
            lineChart.setBackgroundColor(Color.WHITE);
            lineChart.getAxisRight().setEnabled(false);
            lineChart.setDrawBorders(false);
            lineChart.setDrawGridBackground(false);
            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(true);
            lineChart.setScaleEnabled(true);
            lineChart.setPinchZoom(false);
            lineChart.setData(lineData);
            lineChart.getLegend().setEnabled(false);
            // setData comes after all the axis setup, and animateX reveals the lines along the x
            // axis over 3000 ms.
            lineChart.animateX(3000);
        }
    }


    @Override
    public void onClick(View view) {
        // super.onClick runs first, so the base activity's handling still happens before the back
        // action.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
