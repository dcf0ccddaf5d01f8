/*
 * Shows blood-sugar readings as a line chart with one line per meal-time slot, and lets the user
 * switch between the last 14 days and a month chosen by the starting Intent. onAfterOnCreate draws
 * an empty chart, then starts the month request through initData and updateBlood, and the 14-day
 * request itself. Each response is parsed into x-axis day labels and one Entry list per slot.
 * get14LineData and getLineData wrap those lists in styled datasets, keep only the slots listed in
 * selects, and cache the datasets in fields. The spinner sets type and picks which builder runs.
 * The multi-choice dialog rewrites selects and reassembles the chart from the cached datasets, so
 * a builder must have run before the dialog is confirmed.
 */
package net.jallarex.health.bloodsugar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IMultiChoiceListDialogListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.bloodsugar.entity.MonthBlood;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.dynamicblood.util.ZeroValueFormatter;
import net.jallarex.health.entity.BloodValue;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;

/**
 * 线性图
 */
public class ActivityBloodlineActivity extends TTBaseActivity implements IMultiChoiceListDialogListener {

    private LineChart lineChart;
    private Spinner spinner;
    private TextView tv_number;
    private ImageView img_back;

    /**
     * Kept after the slot picker is opened; the dialog's result arrives in onListItemsSelected
     * under request code 199.
     */
    ListDialogFragment.SimpleListDialogBuilder builder;


    /**
     * The data currently on the chart. It is replaced by the spinner handler, the 14-day response
     * and the slot picker, and the picker calls clearValues on it, so it must be non-null by then.
     */
    private LineData mLineData; // 折线图对象

    /**
     * Month-mode datasets, rebuilt on each getLineData call and cached so that onListItemsSelected
     * can recombine them without re-reading the Entry lists.
     */
    private LineDataSet lingchenSet; // 折线
    private LineDataSet zaoqianSet; // 折线
    private LineDataSet zaohouSet; // 折线
    private LineDataSet wuqianSet; // 折线
    private LineDataSet wuhouSet; // 折线
    private LineDataSet wanqianSet;
    private LineDataSet wanHouSet;
    private LineDataSet shuiqianSet;


    /**
     * 14-day datasets, filled by get14LineData and reused by onListItemsSelected while type is 0.
     */
    private LineDataSet lingchenSet14; // 折线
    private LineDataSet zaoqianSet14; // 折线
    private LineDataSet zaohouSet14; // 折线
    private LineDataSet wuqianSet14; // 折线
    private LineDataSet wuhouSet14; // 折线
    private LineDataSet wanqianSet14;
    private LineDataSet wanHouSet14;
    private LineDataSet shuiqianSet14;

    /**
     * Month records in server order; updateBlood reads them from last to first.
     */
    ArrayList<MonthBlood.ResultEntity.OutTableEntity> bloodvalues = new ArrayList<>();

    /**
     * Positions into numbers of the slots to draw. The default {0, 1} shows the two breakfast
     * slots until the user confirms the picker.
     */
    int[] selects = {0, 1};


    private Gson gson;
    private WaitLayer waitLayer;

    /**
     * Picker labels. Each position equals the server TYPE code that updateBlood and init14Data
     * file into the matching list, and the matching case in every switch below; all three orders
     * must stay aligned.
     */
    String[] numbers = {"早餐前", "早餐后", "午餐前", "午餐后", "晚餐前",
            "晚餐后", "睡前", "凌晨"};
    /**
     * Month Entry lists, one per slot. Each Entry holds the reading and the x index of its day in
     * xValues.
     */
    private ArrayList<Entry> lingchen = new ArrayList<Entry>();
    private ArrayList<Entry> zaoqian = new ArrayList<Entry>();
    private ArrayList<Entry> zaohou = new ArrayList<Entry>();
    private ArrayList<Entry> wuqian = new ArrayList<Entry>();
    private ArrayList<Entry> wuhou = new ArrayList<Entry>();
    private ArrayList<Entry> wanqian = new ArrayList<Entry>();
    private ArrayList<Entry> wanhou = new ArrayList<Entry>();
    private ArrayList<Entry> shuiqian = new ArrayList<Entry>();

    /**
     * Same per-slot lists for the 14-day view; their x indexes point into xValues14.
     */
    private ArrayList<Entry> lingchen14 = new ArrayList<Entry>();
    private ArrayList<Entry> zaoqian14 = new ArrayList<Entry>();
    private ArrayList<Entry> zaohou14 = new ArrayList<Entry>();
    private ArrayList<Entry> wuqian14 = new ArrayList<Entry>();
    private ArrayList<Entry> wuhou14 = new ArrayList<Entry>();
    private ArrayList<Entry> wanqian14 = new ArrayList<Entry>();
    private ArrayList<Entry> wanhou14 = new ArrayList<Entry>();
    private ArrayList<Entry> shuiqian14 = new ArrayList<Entry>();

    private String month;
    private String year;

    private ArrayList<MonthBlood.ResultEntity.OutTableEntity> bloodValues14 = new ArrayList<MonthBlood.ResultEntity.OutTableEntity>();



    /**
     * Day-of-month labels for the x axis, oldest-first when the server sends newest-first. Entry x
     * indexes are positions in these lists.
     */
    private List<String> xValues14 = new ArrayList<>();
    private List<String> xValues = new ArrayList<>();
    /**
     * 0 while the 14-day view is shown and 1 for the month view; onListItemsSelected uses it to
     * choose which cached datasets to combine.
     */
    private int type = 0;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.green_));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bloodline);
        lineChart = (LineChart) findViewById(R.id.linechart_view);
        spinner = (Spinner) findViewById(R.id.select_line_show);
        tv_number = (TextView) findViewById(R.id.select_count_show);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_number.setOnClickListener(this);
        img_back.setOnClickListener(this);


        // 显示图表
        showChart(lineChart, mLineData, -1);

        final String[] mItems = getResources().getStringArray(R.array.select_line);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, mItems);


        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Sets the selected label white. Position 0 builds the 14-day data; any other
                // position builds the month data and replaces the spinner text with a month title.
                if (view != null) {
                    ((TextView) view).setTextColor(Color.WHITE);
                    lineChart.setDescription(mItems[i]);
                    if (i == 0) {
                        type = 0;
                        mLineData = get14LineData();
                    } else {
                        type = 1;
                        lineChart.setDescription(month + "血糖曲线");
                        mLineData = getLineData();
                    }
                    // Fits the left axis to the data, from the lowest reading to one unit above
                    // the highest. For example, readings from 4.2 to 9.8 give an axis from 4.2 to
                    // 10.8, which replaces the fixed 0–25 range set by showChart.
                    if (mLineData != null) {
                        lineChart.getAxisLeft().setAxisMinValue(mLineData.getYMin());
                        lineChart.getAxisLeft().setAxisMaxValue(mLineData.getYMax() + 1);
                    }
                    lineChart.setData(mLineData);
                    lineChart.invalidate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // month is read here and read again in initData, which also reads year before updateBlood
        // uses both.
        month = getIntent().getStringExtra("month");
        initData();
        gson = new Gson();
        waitLayer = new WaitLayer(this);
        // One wait layer covers the 14-day request and is closed by its success or error listener.
        waitLayer.show();
        //最近14天血糖
        CommonHTTP.getBloodValueByDaysNew("14", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("最近14天血糖曲线:" + response);
                bloodValues14.clear();
                // Closed before parsing, so the loader goes away even when the body cannot be
                // parsed.
                waitLayer.closeDialog();
                try {
                    // Any parse failure, missing result, or bad date inside init14Data lands in
                    // the catch and only shows a toast. In that case the chart keeps whatever data
                    // it had.
                    MonthBlood monthBlood = gson.fromJson(response, MonthBlood.class);
                    bloodValues14.addAll(monthBlood.getResult().getOutTable());
                    init14Data();
                    mLineData = get14LineData();
                    // showChart also resets the left axis to 0–25, because the spinner's min/max
                    // fitting does not run on this path.
                    showChart(lineChart, mLineData, -1);
                } catch (Exception e) {
                    Toast.makeText(ActivityBloodlineActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitLayer.closeDialog();
                Toast.makeText(ActivityBloodlineActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.select_count_show:
                builder = ListDialogFragment.createBuilder(this, getSupportFragmentManager());
                // Request code 199 is what onListItemsSelected checks; the current selects are
                // pre-checked so the dialog opens with the visible slots ticked.
                builder.setItems(numbers).setCheckedItems(selects).setConfirmButtonText("确定").setCancelButtonText("取消").setRequestCode(199);
                builder.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE).show();
                break;
        }
    }

    public void updateBlood() {

        // Only fills bloodvalues, xValues and the month Entry lists; the chart shows month data
        // only after the spinner selects the month entry and getLineData runs.
        CommonHTTP.getBloodValueByMonthNew(year, month, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("新月血糖曲线:" + response);
                bloodvalues.clear();
                // dialog is closed on success, on a parse failure and on a network error alike.
                dialog.closeDialog();
                try {
                    MonthBlood monthBlood = gson.fromJson(response, MonthBlood.class);
                    bloodvalues.addAll(monthBlood.getResult().getOutTable());
                    int size = bloodvalues.size();
                    // Labels are added from the last record to the first. Three records R0, R1, R2
                    // give labels for R2, R1, R0, so R2 sits at x index 0.
                    for (int i = size - 1; i >= 0; i--) {
                        // The label is the third dash-separated part of the date; a date with
                        // fewer parts throws and falls into the outer catch.
                        String day = bloodvalues.get(i).getDate().split("-")[2];
                        xValues.add("" + day);
                    }
                    for (int i = 0; i < size; i++) {
                        // x轴标签是倒序添加的，数据也按倒序取，保证日期与数值对应
                        List<BloodValue> bloods = bloodvalues.get(size - 1 - i).getResult();
                        if (bloods != null) {
                            for (BloodValue b : bloods) {
                                // A value that cannot be parsed is plotted as 0 instead of
                                // dropping the reading.
                                float val = 0;
                                try {
                                    val = Float.parseFloat(b.getVALUE());
                                } catch (Exception e) {
                                }
                                //按b.getTYPE()分类
                                if ("0".equals(b.getTYPE())) {  //早餐前
                                    zaoqian.add(new Entry(val, i));
                                } else if ("1".equals(b.getTYPE())) {  //早餐后
                                    zaohou.add(new Entry(val, i));
                                } else if ("2".equals(b.getTYPE())) { //午餐前
                                    wuqian.add(new Entry(val, i));
                                } else if ("3".equals(b.getTYPE())) { //午餐后
                                    wuhou.add(new Entry(val, i));
                                } else if ("4".equals(b.getTYPE())) { //晚餐前
                                    wanqian.add(new Entry(val, i));
                                } else if ("5".equals(b.getTYPE())) { //晚餐后
                                    wanhou.add(new Entry(val, i));
                                } else if ("6".equals(b.getTYPE())) { //睡前
                                    shuiqian.add(new Entry(val, i));
                                } else if ("7".equals(b.getTYPE())) { //凌晨
                                    // Readings whose TYPE is not "0" to "7" match no branch and
                                    // are not plotted.
                                    lingchen.add(new Entry(val, i));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    dialog.closeDialog();
                    Toast.makeText(ActivityBloodlineActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.closeDialog();
                Toast.makeText(ActivityBloodlineActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //加载血糖数据
        Intent startIntent = getIntent();
        // year and month come from the same Intent; updateBlood sends them to the month request as
        // they are, including null.
        if (startIntent != null) {
            year = startIntent.getStringExtra("year");
            month = startIntent.getStringExtra("month");
            updateBlood();
        } else {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    /**
     * 初始化14天数据
     */
    private void init14Data() {
        // Mirrors the month parsing: labels are built newest-last, and Entry x indexes follow the
        // same reversed order.
        int size = bloodValues14.size();
        for (int i = size - 1; i >= 0; i--) {
            String day = bloodValues14.get(i).getDate().split("-")[2];
            xValues14.add("" + day);
        }
        // Record size-1-i maps to x index i so each value lines up with its day label in
        // xValues14.
        for (int i = 0; i < size; i++) {
            List<BloodValue> bloods = bloodValues14.get(size - 1 - i).getResult();
            if (bloods != null) {
                for (BloodValue b : bloods) {
                    float val = 0;
                    try {
                        // Unparseable values become 0 and are still plotted.
                        val = Float.parseFloat(b.getVALUE());
                    } catch (Exception e) {
                    }
                    //按b.getTYPE()分类
                    if ("0".equals(b.getTYPE())) {  //早餐前
                        zaoqian14.add(new Entry(val, i));
                    } else if ("1".equals(b.getTYPE())) {  //早餐后
                        zaohou14.add(new Entry(val, i));
                    } else if ("2".equals(b.getTYPE())) { //午餐前
                        wuqian14.add(new Entry(val, i));
                    } else if ("3".equals(b.getTYPE())) { //午餐后
                        wuhou14.add(new Entry(val, i));
                    } else if ("4".equals(b.getTYPE())) { //晚餐前
                        wanqian14.add(new Entry(val, i));
                    } else if ("5".equals(b.getTYPE())) { //晚餐后
                        wanhou14.add(new Entry(val, i));
                    } else if ("6".equals(b.getTYPE())) { //睡前
                        shuiqian14.add(new Entry(val, i));
                    } else if ("7".equals(b.getTYPE())) { //凌晨
                        lingchen14.add(new Entry(val, i));
                    }
                }
            }
        }
    }

    /**
     * 显示图表
     */
    private void showChart(LineChart lineChart, LineData lineData, int color) {
        lineChart.setDrawBorders(true); // 是否在折线图上添加边框
        lineChart.setNoDataTextDescription("暂无血糖记录,请到血糖记录页面添加"); // 没有数据时显示的文字
        lineChart.setDrawGridBackground(false); // 是否显示表格颜色
        // Has no visible effect while setDrawGridBackground is false above.
        lineChart.setGridBackgroundColor(0x70FFFFFF); // 表格的的颜色，在这里是是给颜色设置一个透明度
        lineChart.setTouchEnabled(true); // 设置是否可以触摸
        // A fixed 0–25 range applies after each showChart call; the spinner handler later narrows
        // it to the data.
        lineChart.getAxisLeft().setAxisMinValue(0);
        lineChart.getAxisLeft().setAxisMaxValue(25);
        lineChart.setDragEnabled(true);// 是否可以拖动
        lineChart.setScaleYEnabled(true);// 是否可以缩放 仅y轴
        lineChart.setScaleXEnabled(true);
        lineChart.setPinchZoom(false);// 设置x轴和y轴能否同时缩放
        // The caller's colour is used as is; onAfterOnCreate passes -1, which is white.
        lineChart.setBackgroundColor(color);// 设置背景
        lineChart.setData(lineData); // 设置数据
        Legend mLegend = lineChart.getLegend(); // 设置比例图标示，就是那个一组y的value的
        mLegend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        mLegend.setForm(Legend.LegendForm.SQUARE);// 样式
        mLegend.setFormSize(DensityUtil.dip2px(this, 6f));// 图例大小
        mLegend.setTextColor(Color.BLACK);// 颜色


        lineChart.getAxisRight().setEnabled(false);
        XAxis xAxis = lineChart.getXAxis(); // 获取x轴线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);// 设置x轴的数据是否在坐标轴范围内
        // Animates the x axis over 100 ms each time showChart runs.
        lineChart.animateX(100); // 立即执行的动画
    }

    /**
     * 折线图
     */
    private LineData getLineData() {
        // 创建一个数据集的对象，这个set对象就是一组Y轴上对应的值，可以说是一组的点数据
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>(); // y轴显示的数据
        // 线1数据
        lingchenSet = initLineData(lingchen, "凌晨", Color.rgb(242, 97, 38));
        // 线2数据
        zaoqianSet = initLineData(zaoqian, "早餐前", Color.rgb(97, 143, 14));
        // 线3数据
        zaohouSet = initLineData(zaohou, "早餐后", Color.rgb(142, 212, 70));
        // 线4数据
        wuqianSet = initLineData(wuqian, "午餐前", Color.rgb(245, 54, 43));
        // 线5数据
        wuhouSet = initLineData(wuhou, "午餐后", Color.rgb(245, 166, 35));

        wanqianSet = initLineData(wanqian, "晚餐前", Color.rgb(4, 123, 217));

        wanHouSet = initLineData(wanhou, "晚餐后", Color.rgb(61, 179, 233));

        shuiqianSet = initLineData(shuiqian, "睡前", Color.rgb(110, 35, 30));
        // 这里选择添加哪个到图表上显示
        for (int i = 0; i < selects.length; i++) {
            // Adds one dataset per entry in selects, in the user's order; positions outside 0–7
            // add nothing, and an empty selects gives a chart with labels but no lines.
            switch (selects[i]) {
                case 0:
                    lineDataSets.add(zaoqianSet);
                    break;
                case 1:
                    lineDataSets.add(zaohouSet);
                    break;
                case 2:
                    lineDataSets.add(wuqianSet);
                    break;
                case 3:
                    lineDataSets.add(wuhouSet);
                    break;
                case 4:
                    lineDataSets.add(wanqianSet);
                    break;
                case 5:
                    lineDataSets.add(wanHouSet);
                    break;
                case 6:
                    lineDataSets.add(shuiqianSet);
                    break;
                case 7:
                    lineDataSets.add(lingchenSet);
                    break;
            }
        }
        // Pairs the month labels with the chosen datasets; Entry x indexes must fall inside
        // xValues.
        LineData lineData = new LineData(xValues, lineDataSets); // 放置x轴标签和数据集到LineData对象中
        return lineData;
    }

    /**
     * 14天折线图
     */
    private LineData get14LineData() {
        // 创建一个数据集的对象，这个set对象就是一组Y轴上对应的值，可以说是一组的点数据
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>(); // y轴显示的数据
        // 线1数据
        lingchenSet14 = initLineData(lingchen14, "凌晨", Color.rgb(242, 97, 38));
        // 线2数据
        zaoqianSet14 = initLineData(zaoqian14, "早餐前", Color.rgb(97, 143, 14));
        // 线3数据
        zaohouSet14 = initLineData(zaohou14, "早餐后", Color.rgb(142, 212, 70));
        // 线4数据
        wuqianSet14 = initLineData(wuqian14, "午餐前", Color.rgb(245, 54, 43));
        // 线5数据
        wuhouSet14 = initLineData(wuhou14, "午餐后", Color.rgb(245, 166, 35));

        wanqianSet14 = initLineData(wanqian14, "晚餐前", Color.rgb(4, 123, 217));

        wanHouSet14 = initLineData(wanhou14, "晚餐后", Color.rgb(61, 179, 233));

        shuiqianSet14 = initLineData(shuiqian14, "睡前", Color.rgb(110, 35, 30));
        // 这里选择添加哪个到图表上显示
        for (int i = 0; i < selects.length; i++) {
            // Same slot-to-dataset mapping as getLineData, applied to the 14-day datasets.
            switch (selects[i]) {
                case 0:
                    lineDataSets.add(zaoqianSet14);
                    break;
                case 1:
                    lineDataSets.add(zaohouSet14);
                    break;
                case 2:
                    lineDataSets.add(wuqianSet14);
                    break;
                case 3:
                    lineDataSets.add(wuhouSet14);
                    break;
                case 4:
                    lineDataSets.add(wanqianSet14);
                    break;
                case 5:
                    lineDataSets.add(wanHouSet14);
                    break;
                case 6:
                    lineDataSets.add(shuiqianSet14);
                    break;
                case 7:
                    lineDataSets.add(lingchenSet14);
                    break;
            }
        }
        // Uses xValues14, which init14Data fills only after the 14-day response.
        LineData lineData = new LineData(xValues14, lineDataSets); // 放置x轴标签和数据集到LineData对象中
        return lineData;
    }

    /**
     * 初始化线数据
     */
    private LineDataSet initLineData(ArrayList<Entry> values, String title, int color) {
        // All eight slots share this styling; only the label and colour differ.
        LineDataSet lineDataSet = new LineDataSet(values, title);
        lineDataSet.setLineWidth(1.75f); // 线宽
        lineDataSet.setValueTextSize(DensityUtil.dip2px(this, 3f)); // 显示的文字大小
        lineDataSet.setCircleSize(3f); // 显示的圆形大小
        lineDataSet.setColor(color);
        // Every line uses the same value formatter, built with 1.
        lineDataSet.setValueFormatter(new ZeroValueFormatter(1));
        lineDataSet.setCircleColor(color);// 圆圈颜色
        return lineDataSet;
    }

    @Override
    public void onListItemsSelected(CharSequence[] values, int[] selectedPositions, int requestCode) {
        // Ignores results from other dialogs; 199 is the code set in onClick.
        if (requestCode == 199) {
            selects = selectedPositions;
            // Empties the old chart data before it is replaced. This assumes a builder has already
            // set mLineData.
            mLineData.clearValues();
            if (type == 0) {
                // Starts from the current mode's labels and adds the cached datasets in the picked
                // order. Unlike the spinner path, the axis limits are left as they were.
                mLineData = new LineData(xValues14);
                for (int position : selects) {
                    switch (position) {
                        case 0:
                            mLineData.addDataSet(zaoqianSet14);
                            break;
                        case 1:
                            mLineData.addDataSet(zaohouSet14);
                            break;
                        case 2:
                            mLineData.addDataSet(wuqianSet14);
                            break;
                        case 3:
                            mLineData.addDataSet(wuhouSet14);
                            break;
                        case 4:
                            mLineData.addDataSet(wanqianSet14);
                            break;
                        case 5:
                            mLineData.addDataSet(wanHouSet14);
                            break;
                        case 6:
                            mLineData.addDataSet(shuiqianSet14);
                            break;
                        case 7:
                            mLineData.addDataSet(lingchenSet14);
                            break;
                    }
                }
            } else {
                // Month branch; it reads the same positions as selects and needs the month
                // datasets that getLineData cached.
                mLineData = new LineData(xValues);
                for (int position : selectedPositions) {
                    switch (position) {
                        case 0:
                            mLineData.addDataSet(zaoqianSet);
                            break;
                        case 1:
                            mLineData.addDataSet(zaohouSet);
                            break;
                        case 2:
                            mLineData.addDataSet(wuqianSet);
                            break;
                        case 3:
                            mLineData.addDataSet(wuhouSet);
                            break;
                        case 4:
                            mLineData.addDataSet(wanqianSet);
                            break;
                        case 5:
                            mLineData.addDataSet(wanHouSet);
                            break;
                        case 6:
                            mLineData.addDataSet(shuiqianSet);
                            break;
                        case 7:
                            mLineData.addDataSet(lingchenSet);
                            break;
                    }
                }
            }
            // Redraws at once with the new set of lines.
            lineChart.setData(mLineData);
            lineChart.invalidate();
        }
    }
}
