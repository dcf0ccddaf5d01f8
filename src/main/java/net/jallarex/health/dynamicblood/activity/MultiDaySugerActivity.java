/*
 * Shows blood glucose curves for several days ending on a saved anchor day, one line per calendar
 * day, all drawn over the same minute axis so the days can be compared. onBeforeOnCreate prepares
 * colors, the user id and preferences, then onAfterOnCreate inflates the layout, wires the clicks
 * and starts the query in getNetData. The response is parsed into data1 and passed to
 * initLinearData, which splits the readings into days, builds one colored LineDataSet per day and
 * sets up the chart. lineDataSets keeps every day's set while dataSets holds only the shown ones;
 * the date popup moves sets between them and saves each choice in shared preferences.
 */
package net.jallarex.health.dynamicblood.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.MyMarkerView;
import net.jallarex.health.dynamicblood.entity.DynamicBloodEntity;
import net.jallarex.health.dynamicblood.entity.PopEntity;
import net.jallarex.health.dynamicblood.http.DynamicHTTP;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.view.CustomerListPop;

/**
 * 近三天图表弹窗
 */
public class MultiDaySugerActivity extends TTBaseActivity {
    private ImageView imgBack;
    private TextView dateSelect;
    private LineChart lineChart;
    private View rootView;

    /**
     * Readings from the last successful response; onClick checks it before opening the popup,
     * because the popup only exists once initLinearData has run on non-empty data.
     */
    private List<DynamicBloodEntity.DataEntity> data1;
    /**
     * Popup entries, one per day line with that line's color; initLinearData clears and replaces
     * them once data arrives.
     */
    private ArrayList<PopEntity> dates;
    int userId;
    CustomerListPop cusPop;
    /**
     * Data sets currently drawn; the popup adds to and removes from this list, and each change
     * builds a new LineData from it.
     */
    ArrayList<ILineDataSet> dataSets;
    /**
     * Every day's data set in group order, so index p is the line for popup row p; it keeps all
     * sets even while some are hidden.
     */
    ArrayList<ILineDataSet> lineDataSets;
    /**
     * Day j gets colorType.get(j % size), so a fifth day would reuse the first color.
     */
    ArrayList<Integer> colorType;

    /**
     * Shared x-axis labels, kept so the popup can rebuild LineData with the same axis.
     */
    ArrayList<String> xVal;
    /**
     * Point count of the longest day, with a floor of 10; the axis gets five spare slots beyond
     * it.
     */
    int maxPoint = 10;
    /**
     * Preferences file that supplies the "BindTime" anchor for the query range.
     */
    SharedPreferences sp;
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Lists and colors are made before the layout so initLinearData and the popup can use
        // them; the four colors match, in order, the swatches set in onClick's cases 0 to 3.
        lineDataSets = new ArrayList<ILineDataSet>();
        dataSets = new ArrayList<ILineDataSet>();
        colorType = new ArrayList<>();
        //            r = 106   g = 185   b = 250 淡蓝
        //            r = 185   g = 97   b = 245  淡紫
        //            r = 65   g = 216 b = 107    淡绿
        colorType.add(Color.rgb(106, 185, 250));
        colorType.add(Color.rgb(185, 97, 245));
        colorType.add(Color.rgb(65, 216, 107));

        colorType.add(getResources().getColor(R.color.btn_blue_normal));//blue
        // A missing extra leaves userId at 0, which is still sent with the query.
        userId = getIntent().getIntExtra("USERID", 0);
        sp=getApplicationContext().getSharedPreferences("dynamicblood", MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();
        dates = new ArrayList<>();
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = new Date();
        // Fills the first popup list with two entries: each pass formats the calendar before
        // moving it back, so the first entry is today and the second yesterday; color -1 marks
        // that no line exists yet.
        for (int i = 1; i < 3; i++) {
            String date = inFormat.format(calendar.getTime());
            PopEntity popEntity = new PopEntity(-1, date);
            calendar.setTime(nowDate);
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            dates.add(popEntity);
        }
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // Order matters: views must be found before the listeners are set and before getNetData,
        // whose callback draws on lineChart.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_mults_day, null, false);
        setContentView(rootView);
        initView();
        initListener();
        getNetData();
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        dateSelect = (TextView) findViewById(R.id.date_select);
        lineChart = (LineChart) findViewById(R.id.line_chart);
        lineChart.setNoDataTextDescription("暂无图表数据");
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        dateSelect.setOnClickListener(this);
    }

    /**
     * 网络获取数据
     */
    private void getNetData() {
        // A stored bind time anchors the range; 0 means none, so the calendar keeps the current
        // time.
        long bindTime =sp.getLong("BindTime",0);
        Calendar calendar=Calendar.getInstance();
        if (bindTime!=0){
            calendar.setTimeInMillis(bindTime);
        }
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Logger.e(bindTime+"&&"+sdf2.format(calendar.getTime()));
        // The end date is the day after the anchor, formatted as a date only; for an anchor on day
        // D, eTime is D+1 and, after the step back below, sTime is D-3.
        long endTime=calendar.getTimeInMillis()+24*60*60*1000;

        String eTime=sdf.format(endTime);
        Logger.e(sdf.format(calendar.getTime())+calendar.getTime());
        // Moves the anchor itself back three days for the start date, so eTime has to be computed
        // before this line.
        calendar.add(Calendar.DAY_OF_MONTH, -3);
        String sTime=sdf.format(calendar.getTime());
        Logger.e(sdf.format(calendar.getTime()));
        String url = "http://glucose-cloud.example:9000/api/com/glucose/query?token=YOUR_TOKEN&userId=" + userId + "&startTime=" + sTime + "&endTime=" + eTime;
        Logger.e(url);
        // The query runs asynchronously; the response callback parses the JSON and builds the
        // chart, while a failure is only logged and the chart keeps its no-data text.
        DynamicHTTP.queryBlood(userId,sTime, eTime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                Gson gson = new Gson();
                DynamicBloodEntity dynamicBloodEntity = gson.fromJson(response, DynamicBloodEntity.class);
                // Stored before drawing so the date button's check sees the readings.
                data1=dynamicBloodEntity.getData();
                initLinearData(data1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.w(error.toString());
            }
        });
    }

    /**
     * 封装数据
     * @param data
     */
    private void initLinearData(List<DynamicBloodEntity.DataEntity> data) {
        // item collects the finished day groups; entities is the group being filled.
        ArrayList<ArrayList<DynamicBloodEntity.DataEntity>> item = new ArrayList<>();
        ArrayList<DynamicBloodEntity.DataEntity> entities = new ArrayList<>();
        ArrayList<DynamicBloodEntity.DataEntity> itemTemp = new ArrayList<>();
        // Null or empty data returns before cusPop is created, which is why onClick checks data1
        // first.
        if (null == data || data.size() <= 0) {
            return;
        }
        //对传入数据进行处理
        entities.add(data.get(0));
        for (int i = 0; i < data.size(); i++) {
            String next, cur;
            // The last reading is compared with the marker "end", which a yyyy-MM-dd string can't
            // equal, so the final group is closed in the else branch.
            if (i == data.size() - 1) {
                next = "end";
            } else {
                next = OtherUtils.StringPattern(data.get(i + 1).getCollectedTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            }
            cur = OtherUtils.StringPattern(data.get(i).getCollectedTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            // Example with days A, A, B: i=0 appends reading 1; i=1 closes [0,1] and starts [2];
            // i=2 closes [2] and breaks, giving two groups.
            if (cur.equals(next)) {
                if (i == data.size() - 1) {
                    break;
                }
                entities.add(data.get(i + 1));

            } else {
                Logger.e("" + entities.toString());
                item.add(entities);
                Logger.e(item.toString());
                entities = new ArrayList<>();
                if (i == data.size() - 1) {
                    break;
                }
                entities.add(data.get(i + 1));

            }
        }
        int j=0;
        // Popup entries are rebuilt so row j lines up with group j and with lineDataSets.get(j).
        dates.clear();
        for (ArrayList<DynamicBloodEntity.DataEntity> array : item) {
            // maxPoint only grows, starting from 10.
            maxPoint = (array.size() > maxPoint) ? array.size() : maxPoint;

            ArrayList<Entry> extremeLine = new ArrayList<>();
            for (int k = 0; k < array.size(); k++) {

                DynamicBloodEntity.DataEntity ep = array.get(k);
                // x is the reading's position within its day, not its time, so every day starts at
                // index 0 and the curves lie over each other.
                extremeLine.add(new Entry(ep.getValue(), k));
            }

            // A day is labelled with the date of its first reading, both in the legend and in the
            // popup.
            String date = array.get(0).getCollectedTime();
            date = OtherUtils.StringPattern(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            dates.add(new PopEntity(colorType.get(j % colorType.size()), date));
            //折线初始化
            LineDataSet lineDataSet = new LineDataSet(extremeLine, date);
            lineDataSet.setDrawCircles(false);
            // Every set starts visible; the same objects go into lineDataSets, so toggling can add
            // back the identical instance.
            dataSets.add(lineDataSet);
            lineDataSet.setColor(colorType.get(j % colorType.size()));
            j++;
        }
        lineDataSets.addAll(dataSets);
        //初始化Xvalue
        xVal = new ArrayList<>();
        // Label i reads 3·i minutes, so point k sits at 3k minutes; with maxPoint 10 there are 15
        // labels, from 0 to 42 minutes.
        for (int i = 0; i < maxPoint + 5; i++) {
            xVal.add(i, 3 * i + " 分钟");
        }
        // The popup is built only here, after dates matches the drawn lines.
        cusPop = new CustomerListPop(this, dates, 150);
        lineChart.setVisibleXRangeMaximum(maxPoint + 5);
        // Uses the string x-values constructor, pairing the xVal labels with every day set.
        LineData lineData = new LineData(xVal, dataSets);
        // 绘制x轴的网格线与网格线颜色
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.rgb(225, 252, 199));
        xAxis.setAxisLineColor(Color.rgb(225, 252, 199));
        // X轴字体大小
        xAxis.setTextSize(12f);
        // 绘制y轴的网格线与网格线颜色
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setGridColor(Color.rgb(225, 252, 199));
        // y轴的Label个数
        yAxis.setLabelCount(7, true);
        MyMarkerView myMarkerView = new MyMarkerView(this, R.layout.custom_marker_view);
        lineChart.setMarkerView(myMarkerView);
        // Y轴是否显示
        lineChart.getAxisRight().setEnabled(false);
        // 表格边界线
        lineChart.setDrawBorders(false);
        // 右下角文字描述
        lineChart.setDescription("多日连续曲线");
        lineChart.setNoDataTextDescription("暂无数据");
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(Color.BLUE);

        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);//可拖拽


        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setData(lineData);

        //获取此图表的图例。 在设置数据后动态更改它
        Legend mLegend = lineChart.getLegend();
        //设置图例的显示形式。 在示例中有运用到的正方形和线方式之一。
        mLegend.setForm(Legend.LegendForm.SQUARE);
        //设置图例形状的大小
        mLegend.setFormSize(6f);
        //设置图例的颜色
        mLegend.setTextColor(Color.BLACK);

        //设置数据动画
        lineChart.animateX(3000);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.date_select:
                // cusPop is assigned only in initLinearData with non-empty data, so this check
                // keeps the popup from being used before it exists.
                if (null == data1 || data1.size() <= 0) {
                    showSnack("暂无近三天数据", lineChart);
                    return;
                }
                cusPop.setmData(dates, 5);
                cusPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dynamic_black));
                cusPop.showAsDropDown(dateSelect,20,20);
                ListView lv = (ListView) cusPop.getListView();
                // Set on every opening, replacing the previous listener; rows follow the order of
                // dates, so position p is day p.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Logger.e("点击了"+position);
                        CheckBox cb = (CheckBox) view.findViewById(R.id.cb_select);
                        // The checkbox flips first, then its new state decides whether the day's
                        // line is added or removed.
                        cb.setChecked(!cb.isChecked());
                        ImageView imageView=(ImageView) view.findViewById(R.id.iv_color);
                        TextView textView=(TextView) view.findViewById(R.id.tv_text);
                        LineData lineData;
                        // Each case handles one of up to four day lines; a position beyond the
                        // existing groups makes lineDataSets.get throw, and the catch leaves the
                        // chart as it was.
                        switch (position) {
                            case 0:
                                try {
                                    if (cb.isChecked()) {
                                        // contains keeps the same set from being added twice; a
                                        // re-added set goes to the end of dataSets, so draw order
                                        // follows the clicks.
                                        if (!dataSets.contains(lineDataSets.get(0))) {
                                            imageView.setBackgroundColor(Color.rgb(106, 185, 250));
                                            dataSets.add(lineDataSets.get(0));
                                            // Each row's visibility is saved under "Multi" plus
                                            // its position.
                                            SharedPreferencesUtil.getInstance(MultiDaySugerActivity.this).putBoolean("Multi0",true);
                                        }
                                    } else {
                                        if (dataSets.contains(lineDataSets.get(0))) {
                                            imageView.setBackgroundColor(Color.WHITE);
                                            dataSets.remove(lineDataSets.get(0));
                                            // A hidden row gets a white swatch and white text;
                                            // showing it again restores only the swatch color.
                                            textView.setTextColor(Color.WHITE);
                                            SharedPreferencesUtil.getInstance(MultiDaySugerActivity.this).putBoolean("Multi0",false);
                                        }
                                    }
                                    // A new LineData over the current dataSets and the same xVal
                                    // replaces the chart data, and invalidate redraws it.
                                    lineData = new LineData(xVal, dataSets);
                                    lineChart.setData(lineData);
                                    lineChart.invalidate();
                                } catch (Exception e) {

                                }
                                break;
                            case 1:
                                try {
                                    if (cb.isChecked()) {
                                        if (!dataSets.contains(lineDataSets.get(1))) {
                                            //            r = 185   g = 97   b = 245  淡紫
                                            imageView.setBackgroundColor(Color.rgb(185, 97, 245));
                                            dataSets.add(lineDataSets.get(1));
                                            SharedPreferencesUtil.getInstance(MultiDaySugerActivity.this).putBoolean("Multi1",true);
                                        }
                                    } else {
                                        if (dataSets.contains(lineDataSets.get(1))) {
                                            imageView.setBackgroundColor(Color.WHITE);
                                            dataSets.remove(lineDataSets.get(1));
                                            textView.setTextColor(Color.WHITE);
                                            SharedPreferencesUtil.getInstance(MultiDaySugerActivity.this).putBoolean("Multi1",false);
                                        }
                                    }
                                    lineData = new LineData(xVal, dataSets);
                                    lineChart.setData(lineData);
                                    lineChart.invalidate();
                                } catch (Exception e) {

                                }
                                break;
                            case 2:
                                try {
                                    if (cb.isChecked()) {
                                        if (!dataSets.contains(lineDataSets.get(2))) {
                                            //            r = 65   g = 216 b = 107   淡绿
                                            imageView.setBackgroundColor(Color.rgb(65, 216, 107));
                                            dataSets.add(lineDataSets.get(2));
                                            SharedPreferencesUtil.getInstance(MultiDaySugerActivity.this).putBoolean("Multi2",true);
                                        }
                                    } else {
                                        if (dataSets.contains(lineDataSets.get(2))) {
                                            imageView.setBackgroundColor(Color.WHITE);
                                            dataSets.remove(lineDataSets.get(2));
                                            textView.setTextColor(Color.WHITE);
                                            SharedPreferencesUtil.getInstance(MultiDaySugerActivity.this).putBoolean("Multi2",false);
                                        }
                                    }
                                    lineData = new LineData(xVal, dataSets);
                                    lineChart.setData(lineData);
                                    lineChart.invalidate();
                                } catch (Exception e) {

                                }
                                break;
                            case 3:
                                try {
                                    if (cb.isChecked()) {
                                        if (!dataSets.contains(lineDataSets.get(3))) {
                                            // Case 3 takes its swatch from colorType.get(3), the
                                            // same color initLinearData gave the fourth day's set.
                                            imageView.setBackgroundColor(colorType.get(3));
                                            dataSets.add(lineDataSets.get(3));
                                            SharedPreferencesUtil.getInstance(MultiDaySugerActivity.this).putBoolean("Multi3",true);
                                        }
                                    } else {
                                        if (dataSets.contains(lineDataSets.get(3))) {
                                            imageView.setBackgroundColor(Color.WHITE);
                                            dataSets.remove(lineDataSets.get(3));
                                            textView.setTextColor(Color.WHITE);
                                            SharedPreferencesUtil.getInstance(MultiDaySugerActivity.this).putBoolean("Multi3",false);
                                        }
                                    }
                                    lineData = new LineData(xVal, dataSets);
                                    lineChart.setData(lineData);
                                    lineChart.invalidate();
                                } catch (Exception e) {

                                }
                                break;

                        }
                    }
                });
                break;
        }
    }
}
