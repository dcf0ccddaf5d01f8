/*
 * Shows how a copy of the shared glucose readings spreads over four value ranges in a pie chart.
 * It also shows how much the readings swing within each collection date in a grouped bar chart.
 * onCreate sets the layout, configures both charts and copies the reading list, then starts two Rx
 * jobs on the single scheduler. The first job drops empty and zero readings and sorts the rest
 * into range lists and percentage strings. The second splits the cleaned list into date groups and
 * computes a standard deviation and a max-minus-min range for each group. Each job hands its chart
 * data to the main thread, where the charts and the four share labels are filled in.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.utils.StringUtils;

public class SugerTimeCompareActivity extends STActivity {

    /**
     * Labels under the pie, each showing one range's rounded share of the cleaned readings.
     */
    private TextView lowTV, normalTV, highTV, veryHighTV;


    private PieChart pieChat;
    private BarChart barChat;


    /**
     * Range buckets filled by initData: low takes values in (0, 3.9), normal [3.9, 7.8), height
     * [7.8, 11.1) and superHeight [11.1, 33); a value of 33 or more lands in none of them.
     */
    private List<SamGlucoseBean.ResultBean.OutTableBean> lowList = new ArrayList<>();
    private List<SamGlucoseBean.ResultBean.OutTableBean> normalList = new ArrayList<>();
    private List<SamGlucoseBean.ResultBean.OutTableBean> heightList = new ArrayList<>();
    private List<SamGlucoseBean.ResultBean.OutTableBean> superHeightList = new ArrayList<>();

    private ImageView imgBack;
    /**
     * Working copy of the readings: initData removes empty and zero values from it, and
     * initBcharData groups what is left.
     */
    private List<SamGlucoseBean.ResultBean.OutTableBean> dynamicData;
    /**
     * Rounded share text such as "20%", written on the background thread before the pie data is
     * emitted and read on the main thread in the consumer.
     */
    String low, normal, high, veryHigh;

    /**
     * Empty hook that runs before the layout is set.
     */
    protected void init() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView(savedInstanceState);
    }

    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_suget_time_compare);

        initView();
    }

    private void initView() {

        pieChat = (PieChart) findViewById(R.id.pie_chat);
        barChat = (BarChart) findViewById(R.id.bar_chat);

        imgBack = (ImageView) findViewById(R.id.img_back);
        lowTV = (TextView) findViewById(R.id.tv_sugar_time_compare_low);
        normalTV = (TextView) findViewById(R.id.tv_sugar_time_compare_normal);
        highTV = (TextView) findViewById(R.id.tv_sugar_time_compare_high);
        veryHighTV = (TextView) findViewById(R.id.tv_sugar_time_compare_very_high);

        // Placeholder until the pie job delivers; the other three labels keep their layout text,
        // and all four stay as they are if no reading survives cleaning, since then nothing is
        // emitted.
        lowTV.setText("低血糖(<3.9)占比：0%");

        pieChat.setNoDataText("暂无血糖数据");
        barChat.setNoDataText(" ");

        initListener();
        // Configures the pie before any data arrives; the no-data text set there replaces the one
        // set a few lines above.
        showChart(pieChat);

        // a copy: the zero readings removed below must stay in the CGM screen's own list
        dynamicData = new ArrayList<>((ArrayList<SamGlucoseBean.ResultBean.OutTableBean>) STApplication.data);

        // Both builds run in this order on one shared thread, so the bars use the cleaned list.
        initData();

        // Configures the bar chart on the main thread, then queues the bar job behind the pie job.
        showBhart();
    }

    private void initListener() {
        // The activity itself receives the click and routes it in onClick.
        imgBack.setOnClickListener(this);
    }

    private void initData() {

        Observable.create(new ObservableOnSubscribe<PieData>() {
            @Override
            public void subscribe(ObservableEmitter<PieData> e) throws Exception {

                ArrayList<SamGlucoseBean.ResultBean.OutTableBean> temp = new ArrayList<>();
                // Zero and empty readings are collected first and removed in one call, because removing
                // them inside the for-each loop would throw ConcurrentModificationException.
                for (SamGlucoseBean.ResultBean.OutTableBean bean : dynamicData) {
                    // isEmpty is tested first so parseFloat never sees an empty value; a reading
                    // that parses to exactly 0 is dropped as well.
                    if (StringUtils.isEmpty(bean.getValue()) || 0 == Float.parseFloat(bean.getValue())) {
                        temp.add(bean);
                    }
                }

                dynamicData.removeAll(temp);

                // The ranges are half-open, so 3.9 counts as normal, 7.8 as high and 11.1 as very
                // high, and each reading goes into at most one bucket.
                for (SamGlucoseBean.ResultBean.OutTableBean bean : dynamicData) {
                    if (null != bean) {
                        float itemVal = Float.parseFloat(bean.getValue());
                        if (itemVal > 0 && itemVal < 3.9) {
                            lowList.add(bean);
                        } else if (itemVal >= 3.9 && itemVal < 7.8) {
                            normalList.add(bean);
                        } else if (itemVal >= 7.8 && itemVal < 11.1) {
                            heightList.add(bean);
                        } else if (itemVal >= 11.1 && itemVal < 33f) {
                            superHeightList.add(bean);
                        }
                    }
                }

                // Nothing is emitted when every reading was removed, which leaves the pie on its
                // no-data text.
                if (null != dynamicData && dynamicData.size() > 0) {
                    List<PieEntry> entries = new ArrayList<>();

                    // Each share divides by the count of cleaned readings, including any of 33 or
                    // more that fell in no bucket. Example: 10 readings with 2 low give 2 / 10 *
                    // 100 = 20, shown as "20%".
                    float l = (float) lowList.size() / dynamicData.size() * 100f;
                    float n = (float) normalList.size() / dynamicData.size() * 100f;
                    float h = (float) heightList.size() / dynamicData.size() * 100f;
                    float vh = (float) superHeightList.size() / dynamicData.size() * 100f;

                    // Each share is rounded on its own, so the four texts need not add up to 100%;
                    // three equal shares of 33.33 each show "33%".
                    low = Math.round(l) + "%";
                    normal = Math.round(n) + "%";
                    high = Math.round(h) + "%";
                    veryHigh = Math.round(vh) + "%";

                    // Slices and colours are added in step, so the i-th colour belongs to the i-th
                    // slice; a range with a zero share gets neither, so no empty slice or gap is
                    // drawn for it.
                    ArrayList<Integer> colors = new ArrayList<>();
                    if (0 != l) {
                        entries.add(new PieEntry(l, "低血糖时间<3.9"));
                        colors.add(Color.parseColor("#80bbfd"));
                    }
                    if (0 != n) {
                        entries.add(new PieEntry(n, "正常血糖时间>3.9"));
                        colors.add(Color.parseColor("#6df2d4"));
                    }
                    if (0 != h) {
                        entries.add(new PieEntry(h, "高血糖时间>7.8"));
                        colors.add(Color.parseColor("#ffc284"));
                    }
                    if (0 != vh) {
                        entries.add(new PieEntry(vh, "高血糖时间>11.1"));
                        colors.add(Color.parseColor("#fe7777"));
                    }

                    PieDataSet dateSet = new PieDataSet(entries, "血糖分布");
                    dateSet.setSliceSpace(3f);
                    dateSet.setSelectionShift(5f);
                    dateSet.setColors(colors);
                    // Numbers are hidden on the slices; the four text views show the shares
                    // instead.
                    dateSet.setDrawValues(false);
                    PieData data = new PieData(dateSet);
                    data.setValueTextSize(11f);
                    data.setDrawValues(false);
                    data.setValueFormatter(new PercentFormatter());
                    data.setValueTextColor(Color.parseColor("#727272"));

                    e.onNext(data);
                }

            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PieData>() {
                    @Override
                    public void accept(PieData data) throws Exception {

                        // Runs on the main thread after the background job has filled low, normal,
                        // high and veryHigh.
                        pieChat.setData(data);
                        // Clears any slice left highlighted by an earlier tap.
                        pieChat.highlightValues(null);

                        pieChat.setDrawEntryLabels(false);
                        pieChat.setDrawCenterText(false);
                        pieChat.invalidate();

                        lowTV.setText("低血糖(<3.9)占比:" + low);
                        normalTV.setText("正常血糖(>3.9)占比:" + normal);
                        highTV.setText("高血糖(>7.8)占比:" + high);
                        veryHighTV.setText("高血糖(>11.1)占比:" + veryHigh);

                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back image has its own branch; it leaves the screen through onBackPressed.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    //柱状图
    private void showBhart() {
        barChat.setDrawBorders(false);  ///是否在图表上添加边框
        barChat.setPinchZoom(false);// if disabled, scaling can be done on x- and y-axis separately
        barChat.getDescription().setEnabled(false);//是否显示右下角表述
        barChat.setDrawBarShadow(false);
        barChat.setBackgroundColor(Color.WHITE);
        barChat.setDrawGridBackground(false);  ///> 是否显示表格颜色

        Legend l = barChat.getLegend();

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setTextSize(12f);
        l.setTextColor(Color.parseColor("#555555"));


        XAxis xAxis = barChat.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);////设置x轴数据的位置
        xAxis.setGridColor(Color.parseColor("#e1fcc7"));
        xAxis.setGridLineWidth(1);
        xAxis.setTextColor(Color.parseColor("#9b9b9b"));
        xAxis.setTextSize(11f);

        // With granularity 1 and centred labels, one label sits under the middle of each date
        // group once groupBars has spaced the groups.
        xAxis.setGranularity(1f);////文字间隔
        // A minimum of 0 matches the start position 0 passed to groupBars.
        xAxis.setAxisMinimum(0f);
        xAxis.setCenterAxisLabels(true);

        xAxis.setAxisLineColor(Color.parseColor("#e1fcc7"));

        YAxis leftAxis = barChat.getAxisLeft();  ///左侧Y轴
        leftAxis.setTextColor(Color.parseColor("#4a4a4a"));
        leftAxis.setTextSize(11f);
        leftAxis.setAxisMinimum(0f);
        // Left-axis labels show one decimal.
        leftAxis.setValueFormatter(new DefaultAxisValueFormatter(1));
        leftAxis.setGridColor(Color.parseColor("#e1fcc7"));
        leftAxis.setGridLineWidth(1);
        leftAxis.setAxisLineColor(Color.parseColor("#e1fcc7"));

        barChat.getAxisRight().setEnabled(false);////右侧y轴

        // Replaces the blank no-data text set in initView.
        barChat.setNoDataText("暂无数据");

        // Touch stays off until onNext has set and grouped the data, and is switched back on
        // there.
        barChat.setTouchEnabled(false); //  设置是否可以触摸
        initBcharData();
    }

    /**
     * Axis labels, one per date group, appended on the background thread in the same order as the
     * bar entries.
     */
    ArrayList<String> xVals = new ArrayList<>();
    /**
     * Date groups from the bar build; onNext reads their count to size the x-axis.
     */
    private ArrayList<ArrayList<SamGlucoseBean.ResultBean.OutTableBean>> item;

    private void initBcharData() {
        Observable.create(new ObservableOnSubscribe<BarData>() {
            @Override
            public void subscribe(ObservableEmitter<BarData> e) throws Exception {
                // Runs after initData on the same single-thread scheduler, so empty and zero
                // readings are already gone from the list.
                if (null != dynamicData && dynamicData.size() > 0) {
                    // 按采集日期把连续的数据分组
                    item = new ArrayList<>();
                    ArrayList<SamGlucoseBean.ResultBean.OutTableBean> tempTime = new ArrayList<>();
                    tempTime.add(dynamicData.get(0));
                    for (int i = 1; i < dynamicData.size(); i++) {
                        // Only the text before the first space of collectedtime is compared, and
                        // only with the group's first reading. A group therefore holds consecutive
                        // readings from one date, and the same date reappearing later in the list
                        // starts a new group.
                        if (tempTime.get(0).getCollectedtime().split(" ")[0].equals(dynamicData.get(i).getCollectedtime().split(" ")[0])) {
                            tempTime.add(dynamicData.get(i));
                        } else {
                            item.add(tempTime);
                            tempTime = new ArrayList<>();
                            tempTime.add(dynamicData.get(i));
                        }
                    }
                    // The last open group is never added inside the loop, so it is added here; it
                    // holds at least one reading.
                    if (tempTime.size() != 0) {
                        item.add(tempTime);
                    }

                    ArrayList<BarEntry> barEntries = new ArrayList<>();
                    ArrayList<BarEntry> barEntries2 = new ArrayList<>();

                    Logger.e(item.size() + "***");

                    for (int j = 0; j < item.size(); j++) {
                        float firstVal;
                        float secondVal;
                        ArrayList<SamGlucoseBean.ResultBean.OutTableBean> itemList = item.get(j);
                        firstVal = getDifferenceVal(itemList);
                        // getStandardDevition returns text with two decimals in Locale.US, so
                        // parseFloat reads the dot back and the bar carries the rounded value.
                        secondVal = Float.parseFloat(getStandardDevition(itemList));

                        // substring(5) drops the first five characters of the date part to make a
                        // shorter label.
                        String time = itemList.get(0).getCollectedtime().split(" ")[0].substring(5);

                        // Both entries use the group index as x; groupBars later moves them side
                        // by side within the group.
                        barEntries.add(new BarEntry(j, secondVal));
                        barEntries2.add(new BarEntry(j, firstVal));
                        // The label ends with (j + 1) * 24, so the first group reads 24H and the
                        // second 48H, whatever time span each group really covers.
                        xVals.add(time + "  " + (j + 1) * 24 + "H");
                        Logger.d("值:" + secondVal + "第二个:" + firstVal);

                    }

                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();

                    // Data sets are added in this order, so in each group the SDBG bar comes
                    // before the LAGE bar.
                    BarDataSet barDataSet1 = new BarDataSet(barEntries, "血糖水平的标准差 (SDBG)");
                    barDataSet1.setColor(Color.parseColor("#fe7777"));
                    barDataSet1.setValueFormatter(new DefaultValueFormatter(1));
                    barDataSet1.setValueTextColor(Color.parseColor("#ff6605"));

                    BarDataSet barDataSet2 = new BarDataSet(barEntries2, "最大血糖波动幅度 (LAGE)");
                    barDataSet2.setColor(Color.parseColor("#80bbfd"));
                    barDataSet2.setValueTextColor(Color.parseColor("#fac334"));
                    barDataSet2.setValueFormatter(new DefaultValueFormatter(1));

                    dataSets.add(barDataSet1);
                    dataSets.add(barDataSet2);

                    e.onNext(new BarData(dataSets));
                }
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new STSubScriber<BarData>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors from the bar job are only logged; the chart keeps its no-data
                        // text and touch stays off.
                        Logger.e(e, "bar chart data build failed");
                    }

                    @Override
                    public void onNext(BarData barData) {
                        barChat.setData(barData);
                        barChat.getBarData().setValueTextSize(11f);
                        // Maps each group index to its label in xVals.
                        barChat.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));

                        // The bar width must be set before getGroupWidth, which uses it: 0.2 + 2 ×
                        // (0.3 + 0.1) = 1.0. With 3 date groups the axis therefore ends at 3.0,
                        // and each group fills one unit.
                        barChat.getBarData().setBarWidth(0.3f); //设置柱子宽度
                        //设置x轴的范围
                        barChat.getXAxis().setAxisMaximum(0 + barChat.getBarData().getGroupWidth(0.2f, 0.1f) * item.size());
                        // Starting at 0 places group j from x = j to j + 1, in line with the axis
                        // minimum and the centred labels.
                        barChat.groupBars(0, 0.2f, 0.1f);//groupbars()方法的参数说明：1.起始点 2组之间的间距 3组内数据之间的间距

                        // The x values changed in groupBars, so the data bounds and then the
                        // chart's axis ranges are recomputed before drawing.
                        barChat.getBarData().notifyDataChanged();

                        barChat.notifyDataSetChanged();

                        Logger.e("End Data");

                        barChat.invalidate();

                        barChat.setTouchEnabled(true);
                    }
                });
    }

    private void showChart(PieChart pieChart) {

        // Slice angles come from each value's part of the total, so the slices still fill the
        // circle when readings of 33 or more leave the shares short of 100.
        pieChart.setUsePercentValues(true);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.getDescription().setEnabled(false);

        pieChart.setNoDataText("暂无血糖分布时间数据");
        pieChart.setBackgroundColor(Color.WHITE);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(false);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(false);

        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // The legend is off; the four text views name the ranges instead.
        pieChart.getLegend().setEnabled(false);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Arithmetic mean of the parsed values; an empty list would give 0 / 0 = NaN, but each date
     * group passed in holds at least one reading.
     */
    public float getAverage(ArrayList<SamGlucoseBean.ResultBean.OutTableBean> OverTimeMilimol) {
        float gluSum = 0;
        for (int i = 0; i < OverTimeMilimol.size(); i++) {
            gluSum += Float.parseFloat(OverTimeMilimol.get(i).getValue());
        }
        float gluAverage = (float) gluSum / OverTimeMilimol.size();
        return gluAverage;
    }

    /**
     * Population standard deviation: squared distances from the mean are summed and divided by the
     * count, not the count minus one. Example: 4 and 6 have mean 5, squares 1 + 1 = 2, 2 / 2 = 1,
     * square root 1, returned as "1.00". A zero distance adds 0 in either branch.
     */
    public String getStandardDevition(ArrayList<SamGlucoseBean.ResultBean.OutTableBean> OverTimeMilimol) {
        float average = getAverage(OverTimeMilimol);
        float result = 0;
        for (int i = 0; i < OverTimeMilimol.size(); i++) {
            if ((Float.parseFloat(OverTimeMilimol.get(i).getValue()) - average) == 0) {
                result += 0;
            } else {
                result += ((Float.parseFloat(OverTimeMilimol.get(i).getValue()) - average) * (Float.parseFloat(OverTimeMilimol.get(i).getValue()) - average));
            }
        }

        double sqrt = Math.sqrt(result / OverTimeMilimol.size());
        return String.format(Locale.US, "%.2f", sqrt);
    }

    // 最大值与最小值之差
    public float getDifferenceVal(ArrayList<SamGlucoseBean.ResultBean.OutTableBean> OverTimeMilimol) {
        // Both trackers start at the first reading, so a single reading gives 0, and get(0)
        // requires a non-empty list.
        float firstValOne = Float.parseFloat(OverTimeMilimol.get(0).getValue());
        float firstValTwo = Float.parseFloat(OverTimeMilimol.get(0).getValue());
        for (int i = 0; i < OverTimeMilimol.size(); i++) {
            // firstValOne is replaced whenever it is not larger than the current value, so it ends
            // as the maximum; firstValTwo likewise ends as the minimum. Example: 4.2, 9.1 and 6.0
            // give 9.1 − 4.2 = 4.9.
            if (!(firstValOne > Float.parseFloat(OverTimeMilimol.get(i).getValue()))) {
                firstValOne = Float.parseFloat(OverTimeMilimol.get(i).getValue());
            }
            if (!(firstValTwo < Float.parseFloat(OverTimeMilimol.get(i).getValue()))) {
                firstValTwo = Float.parseFloat(OverTimeMilimol.get(i).getValue());
            }
        }
        float differenceVal = firstValOne - firstValTwo;
        return differenceVal;

    }
}
