/*
 * Loads one user's glucose readings for a three-day window and shows them on two charts: a pie
 * chart of how the readings split across four value bands, and a bar chart with one pair of bars
 * per day. The lifecycle hooks must run in order: onBeforeOnCreate reads the user id and the
 * "dynamicblood" preferences and creates the wait layer, and onAfterOnCreate then builds the views
 * and starts the request. The request is sent through DynamicHTTP and its JSON reply is parsed
 * with Gson. The response callback fills the band lists and dynamicData, then calls showBhart,
 * which reads dynamicData.
 */
package net.jallarex.health.dynamicblood.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.dynamicblood.entity.DynamicBloodEntity;
import net.jallarex.health.dynamicblood.http.DynamicHTTP;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.utils.OtherUtils;

public class SugerTimeCompareActivity extends TTBaseActivity {

    private PieChart pieChat;
    private BarChart barChat;
    /**
     * The four band lists are filled only inside the response callback and are not cleared before
     * they are filled, so each call of initData appends to them.
     */
    private List<DynamicBloodEntity.DataEntity> lowList = new ArrayList<>();
    private List<DynamicBloodEntity.DataEntity> normalList = new ArrayList<>();
    private List<DynamicBloodEntity.DataEntity> heightList = new ArrayList<>();
    private List<DynamicBloodEntity.DataEntity> superHeightList = new ArrayList<>();
    private List<DynamicBloodEntity.DataEntity> dynamicData;
    private SharedPreferences sp;
    private long bindTime;
    private int userId;
    private WaitLayer waitLayer;
    private ImageView imgBack;
    /**
     * Per-day groups built by showBhart. Each inner list holds readings that sit next to each
     * other in dynamicData and share one collection date.
     */
    private ArrayList<ArrayList<DynamicBloodEntity.DataEntity>> item;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Defaults to 0 when the launching intent carries no "USERID" extra.
        userId = getIntent().getIntExtra("USERID",0);
        sp = getApplicationContext().getSharedPreferences("dynamicblood", Context.MODE_PRIVATE);
        waitLayer = new WaitLayer(this);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_suget_time_compare);
        initView();
    }

    private void initView() {
        pieChat = (PieChart) findViewById(R.id.pie_chat);
        barChat = (BarChart) findViewById(R.id.bar_chat);
        imgBack = ((ImageView) findViewById(R.id.img_back));
        // The wait layer stays up until either the success listener or the error listener of the
        // request closes it.
        waitLayer.show();
        pieChat.setNoDataText("暂无血糖数据");
        barChat.setNoDataText(" ");
        initListener();
        initData();
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
    }

    private void initData() {
        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // A stored "BindTime" of 0 means none was saved, so the window then ends at the current
        // date.
        bindTime = sp.getLong("BindTime", 0);
        if (bindTime != 0) {
            calendar.setTimeInMillis(bindTime);
        }
        String endTime = dateFormat.format(calendar.getTime());
        // Going back three days and forward one day (86400000 ms) sets the start two days before
        // the end. For an end day D, the query covers D−2, D−1 and D, which is three calendar
        // dates.
        calendar.add(Calendar.DAY_OF_MONTH,-3);
        // DateFormat.format accepts a Number and treats it as epoch milliseconds, which is why a
        // long can be passed here.
        String startTime = dateFormat.format(calendar.getTimeInMillis()+86400000);
        final String url = "http://yun.sanmeditech.com:9000/api/com/glucose/query?token=YOUR_API_TOKEN&userId="+userId+"&startTime="+startTime+"&endTime="+endTime;
        Logger.e(url);
        DynamicHTTP.queryBlood(userId, startTime, endTime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is closed before parsing, so it goes away even if parsing throws
                    // below.
                    waitLayer.closeDialog();
                    Logger.e(response);
                    Gson gson = new Gson();
                    DynamicBloodEntity dynamicBloodEntity = gson.fromJson(response, DynamicBloodEntity.class);
                    // A missing data array becomes an empty list, so the later checks and loops
                    // run without a null.
                    dynamicData = dynamicBloodEntity.getData();
                    if (dynamicData == null) {
                        dynamicData = new ArrayList<>();
                    }
                    //遍历血糖值进行分组
                    for (DynamicBloodEntity.DataEntity d : dynamicData) {
                        if (d != null) {
                            Logger.w(d.getValue()+"血糖值");
                            // Readings of 0 or less, or of 33.0 or more, match no band. They still
                            // count in dynamicData.size(), so the four percentages can add up to
                            // less than 100.
                            if (d.getValue() > 0.0f && d.getValue() < 3.9f) {
                                lowList.add(d);
                            } else if (d.getValue() >= 3.9f && d.getValue() < 7.8f) {
                                normalList.add(d);
                            } else if (d.getValue() >= 7.8f && d.getValue() < 11.1f) {
                                heightList.add(d);
                            } else if (d.getValue() >= 11.1f && d.getValue() < 33.0f) {
                                superHeightList.add(d);
                            }
                        }
                    }

                    if (dynamicData != null && dynamicData.size() > 0) {
                        ArrayList<Entry> yValues = new ArrayList<>();
                        ArrayList<String> xValues = new ArrayList<String>();
                        xValues.add("低血糖时间<3.9");
                        xValues.add("正常血糖时间(>3.9)");
                        xValues.add("高血糖时间>7.8");
                        xValues.add("高血糖时间>11.1");
                        // Each share is a percentage of all readings. For example, 3 low readings
                        // out of 12 give 3/12*100 = 25.
                        float quarterly1 = (float) lowList.size() / dynamicData.size() * 100;
                        float quarterly2 = (float) normalList.size() / dynamicData.size() * 100;
                        float quarterly3 = (float) heightList.size() / dynamicData.size() * 100;
                        float quarterly4 = (float) superHeightList.size() / dynamicData.size() * 100;
                        // The second Entry argument is the x index, which pairs each value with
                        // the label of the same position in xValues and the colour of the same
                        // position in colors.
                        yValues.add(new Entry(quarterly1, 0));
                        yValues.add(new Entry(quarterly2, 1));
                        yValues.add(new Entry(quarterly3, 2));
                        yValues.add(new Entry(quarterly4, 3));

                        PieDataSet pieDataSet = new PieDataSet(yValues, " ");
                        pieDataSet.setSliceSpace(5f);

                        ArrayList<Integer> colors = new ArrayList<Integer>();
                        colors.add(Color.rgb(254, 232, 50));
                        colors.add(Color.rgb(110, 201, 74));
                        colors.add(Color.rgb(252, 166, 24));
                        colors.add(Color.rgb(255, 102, 5));

                        pieDataSet.setColors(colors);
                        PieData pieData = new PieData(xValues, pieDataSet);
                        pieChat.setData(pieData);
                        showChart(pieChat, pieData);
                    } else {
                        pieChat.setNoDataText("暂无血糖分布时间数据");
                    }
                    // Runs after the pie branch whether or not any data arrived. showBhart only
                    // builds bar data when dynamicData is non-empty.
                    showBhart();
                } catch (Exception e) {
                    // Any parse or chart error is only printed, which leaves the charts with their
                    // no-data text.
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.w(error.toString());
                // On a failed request, no chart data is set.
                waitLayer.closeDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds the bar chart from dynamicData: it hides the right axis, groups the readings by day,
     * and adds two bar sets indexed by day.
     */
    private void showBhart(){
        barChat.setDrawBorders(false); //外边框
        XAxis xAxis = barChat.getXAxis();  // 得到X軸
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //設置X軸在下边
        xAxis.setGridColor(Color.rgb(225,252,199)); //設置网格顏色
        xAxis.setAxisLineColor(Color.rgb(225,252,199)); //設置坐標顏色

        //左侧y軸
        YAxis yAxis = barChat.getAxisLeft();
        yAxis.setGridColor(Color.rgb(225, 252, 199));
        YAxis yAxis_right = barChat.getAxisRight(); //右侧的y軸
        yAxis_right.setEnabled(false);   //隐藏右边y軸

        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        ArrayList<String> xVals = new ArrayList<>();
        if (dynamicData != null && dynamicData.size() >0){
            item = new ArrayList<>();
            // 按采集日期把数据分组为每天一组
            ArrayList<DynamicBloodEntity.DataEntity> entities = new ArrayList<>();
            entities.add(dynamicData.get(0));
            for (int i = 0; i < dynamicData.size() ; i++) {
                 String s1 ;
                 String s ;
                // "end" never equals a formatted date, so the last reading always takes the else
                // branch, which closes the current group. For dates A, A, B the groups come out as
                // [A, A] and [B].
                if (i == dynamicData.size() - 1){
                    s1 = "end";
                }else{
                    s1 = OtherUtils.StringPattern(dynamicData.get(i + 1).getCollectedTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                }
                s = OtherUtils.StringPattern(dynamicData.get(i).getCollectedTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                if (s.equals(s1)){
                    if (i == dynamicData.size() -1 ){
                        break;
                    }
                    entities.add(dynamicData.get(i + 1));
                }else{
                    item.add(entities);
                    entities = new ArrayList<>();
                    if (i == dynamicData.size() - 1){
                        break;
                    }
                    // A new group always starts with one reading, so no group in item is ever
                    // empty. getDifferenceVal relies on this when it reads element 0.
                    entities.add(dynamicData.get(i + 1));
                }
            }

            BarDataSet barDataSet1 = new BarDataSet(entries, "血糖水平的标准差 (SDBG)");
            barDataSet1.setColor(getResources().getColor(R.color.red_));

            BarDataSet barDataSet2 = new BarDataSet(entries1,"最大血糖波动幅度 (LAGE)");
            barDataSet2.setColor(getResources().getColor(R.color.yellow));

            Logger.e(item.size()+"***");
            for( int j = 0 ; j < item.size(); j++){
                ArrayList<DynamicBloodEntity.DataEntity> oneDayItem = item.get(j);
                    float differenceVal = getDifferenceVal(oneDayItem);
                    String standardDevition = getStandardDevition(oneDayItem);
                    // The standard deviation string is formatted with Locale.US, so it always uses
                    // a decimal point and parseFloat can read it back.
                    float sd = Float.parseFloat(standardDevition);
                    entries.add(new BarEntry(sd,j));
                    entries1.add(new BarEntry(differenceVal,j));
                    String s = OtherUtils.StringPattern(oneDayItem.get(0).getCollectedTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    // The label is the group's date plus a running hour count. The first group
                    // reads "date   24H" and the second "date   48H".
                    xVals.add(s+"   "+(j+1)*24+"H");
            }
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);
            Logger.e("End Data");
            BarDataSet dataSet = new BarDataSet(entries, "血糖区间分布图");
            dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            // The two data sets share the x index j, so each day shows its SDBG bar next to its
            // LAGE bar.
            BarData data = new BarData(xVals,dataSets);
            barChat.setData(data);
            barChat.animateY(3000);
            barChat.setDescription("");
        }
    }

    /**
     * With both the hole radius and the transparent-circle radius set to 0, the pie is drawn solid
     * even though the hole is enabled. setUsePercentValues makes the chart show each slice as its
     * share of the total.
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setHoleRadius(0f);
        pieChart.setDescription("");
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setData(pieData);
        pieChart.setDrawHoleEnabled(true);
        Legend mLegend = pieChart.getLegend();  //设置比例图
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);  //最右边显示
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(5f);
        pieChart.animateXY(1000, 1000);//设置动画
    }

    private PieData getPieData(int count, float range) {
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xValues.add(" " + (i + 1));
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();

        float quarterly1 = 14;

        yValues.add(new Entry(quarterly1, 0));

        PieDataSet pieDataSet = new PieDataSet(yValues, " ");
        pieDataSet.setSliceSpace(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // 饼图颜色
        colors.add(Color.rgb(205, 205, 205));

        pieDataSet.setColors(colors);

        //调整圆圈外围距
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 5 dp to pixels using the screen density. On a 320 dpi screen this gives 5 * 2 =
        // 10 px.
        float px = 5 * (metrics.densityDpi / 160f);
        pieDataSet.setSelectionShift(px);

        return new PieData(xValues, pieDataSet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 平均数
     */
    public float getAverage(ArrayList<DynamicBloodEntity.DataEntity> data1){
        float sum = 0;
        for (int i = 0; i < data1.size(); i++) {
            sum += data1.get(i).getValue();
        }
        // An empty list gives 0/0, which is NaN.
        return (float)sum/(float)data1.size();
    }

    /**
     * 标准差
     */
    public String getStandardDevition(ArrayList<DynamicBloodEntity.DataEntity> data1){

        // Computes the sample standard deviation, dividing by n−1. For the values 4 and 6, the
        // mean is 5, the sum of squared deviations is 2, and sqrt(2/1) formats as "1.41".
        float sum = 0f;
        for (int i = 0; i < data1.size(); i++) {
            sum += (data1.get(i).getValue() - getAverage(data1))*(data1.get(i).getValue() - getAverage(data1));
        }
        // A group with a single reading returns "0.00" rather than dividing by zero.
        return String.format(Locale.US, "%.2f", data1.size() > 1 ? Math.sqrt(sum/(data1.size() - 1)) : 0d);
    }

    public String getStandardDevition(ArrayList<DynamicBloodEntity.DataEntity> data1,float avg){

        float sum = 0f;
        for (int i = 0; i < data1.size(); i++) {
            sum += Math.sqrt(data1.get(i).getValue() - (data1.get(i).getValue()-avg)*avg);
        }

        return String.format("%.2f", sum/(data1.size() - 1));
    }

    /**
     * 获取差值电位
     */
    public float getDifferenceVal(ArrayList<DynamicBloodEntity.DataEntity> data1){
        // Returns the largest reading minus the smallest, starting from element 0. For example,
        // 4.2, 9.0 and 6.1 give 9.0 − 4.2 = 4.8. The list must not be empty.
        float ma = data1.get(0).getValue();
        float mi = data1.get(0).getValue();
        for (int i = 0; i < data1.size(); i++) {
            // The negated comparison also replaces ma when the values are equal, which leaves the
            // result unchanged.
            if (!(ma > data1.get(i).getValue())){
                ma = data1.get(i).getValue();
            }
            if (!(mi < data1.get(i).getValue())){
                mi = data1.get(i).getValue();
            }
        }
        return ma - mi;
    }
}
