/*
 * Shows a user's blood glucose readings as a line chart with up to eight series, one per measuring
 * time such as 早餐前 or 睡前. onCreate starts two requests. The month request runs through initData
 * and updateBlood. The 14-day request is parsed by init14Data and drawn at once. Both replies are
 * parsed the same way: rows are walked from last to first to build day labels, and each reading
 * goes by its TYPE code 0 to 7 into one entry list per series. The spinner switches views by
 * rebuilding LineData with get14LineData or getLineData, and both builders, like the multi-choice
 * dialog, read selects to decide which series to add.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.util.ZeroValueFormatter;
import net.jallarex.health.record.entity.BloodValue;
import net.jallarex.health.record.entity.MonthBlood;
import net.jallarex.health.utils.LogUtil;

/**
 * 血糖历史曲线
 */

public class ActivityBloodlineActivity extends STActivity{
    /**
     * Raw rows of the month reply, each a date plus its list of readings; refilled by updateBlood.
     */
    ArrayList<MonthBlood.ResultEntity.OutTableEntity> bloodvalues = new ArrayList<>();
    /**
     * Indices of the series to draw, using the same 0 to 7 numbering as the numbers array and the
     * reading TYPE codes; starts as 早餐前 and 早餐后 and is replaced by onListItemsSelected.
     */
    Integer[] selects = new Integer[]{0,1};

    /**
     * Dialog labels; a label's position equals the TYPE code routed to that series, so 0 is 早餐前
     * and 7 is 凌晨.
     */
    String[] numbers = new String[]{"早餐前", "早餐后", "午餐前", "午餐后",
            "晚餐前", "晚餐后", "睡前", "凌晨"};
    private ImageView img_back;//返回
    /**
     * Month-view series, rebuilt from the lists below on each getLineData call and reused by
     * onListItemsSelected when type is 1.
     */
    private LineDataSet lingchenSet,zaoqianSet,zaohouSet,wuqianSet,wuhouSet,wanqianSet,wanHouSet,shuiqianSet;
    /**
     * Month-view points per series; x is the column index into xValues and y is the parsed
     * reading.
     */
    private ArrayList<Entry> lingchen = new ArrayList<>();
    private ArrayList<Entry> zaoqian = new ArrayList<>();
    private ArrayList<Entry> zaohou = new ArrayList<>();
    private ArrayList<Entry> wuqian = new ArrayList<>();
    private ArrayList<Entry> wuhou = new ArrayList<>();
    private ArrayList<Entry> wanqian = new ArrayList<>();
    private ArrayList<Entry> wanhou = new ArrayList<>();
    private ArrayList<Entry> shuiqian = new ArrayList<>();

    /**
     * 14-day counterparts of the month series, built by get14LineData and reused by
     * onListItemsSelected when type is 0.
     */
    private LineDataSet lingchenSet14,zaoqianSet14,zaohouSet14,wuqianSet14,wuhouSet14,wanqianSet14,wanHouSet14,shuiqianSet14;
    private ArrayList<Entry> lingchen14 = new ArrayList<>();
    private ArrayList<Entry> zaoqian14 = new ArrayList<>();
    private ArrayList<Entry> zaohou14 = new ArrayList<>();
    private ArrayList<Entry> wuqian14 = new ArrayList<>();
    private ArrayList<Entry> wuhou14 = new ArrayList<>();
    private ArrayList<Entry> wanqian14 = new ArrayList<>();
    private ArrayList<Entry> wanhou14 = new ArrayList<>();
    private ArrayList<Entry> shuiqian14 = new ArrayList<>();
    /**
     * Raw rows of the 14-day reply, refilled in onNext before init14Data runs.
     */
    private ArrayList<MonthBlood.ResultEntity.OutTableEntity> bloodValues14 = new ArrayList<>();
    /**
     * Day-of-month labels for the 14-day x axis, in the same order as the x indices given to the
     * 14-day entries.
     */
    private List<String> xValues14 = new ArrayList<>();
    private List<String> xValues = new ArrayList<>();
    /**
     * Shared chart description; it shows the no-data text until the spinner picks a view, then
     * names that view.
     */
    Description des = new Description();
    private TextView tv_number;
    /**
     * Read by onListItemsSelected to choose which group of set fields to combine.
     */
    private int type = 0; //0 代表14天  1代表月

    private LineChart lineChart;
    private LineData mLineData;
    private Spinner spinner;
    private Gson gson;
    private String year,month;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodline);
        lineChart = (LineChart) findViewById(R.id.linechart_view);
        spinner = (Spinner) findViewById(R.id.select_line_show);
        tv_number = (TextView) findViewById(R.id.select_count_show);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_number.setOnClickListener(this);
        img_back.setOnClickListener(this);
        // Applies chart styling before any data arrives; mLineData is still null here, so the
        // chart starts empty with its no-data text.
        showChart(lineChart, mLineData, Color.WHITE);
        final String[] mItems = getResources().getStringArray(R.array.select_line);
        des.setText("暂无数据");
        lineChart.setDescription(des);

        // Spinner entries come from R.array.select_line; position 0 must stay the 14-day view to
        // match the branch in onItemSelected.
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mItems));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When the selected view is null the whole update is skipped, including the change
                // of type.
                if (view != null) {
                    ((TextView) view).setTextColor(Color.WHITE);
                    des.setText("" + mItems[position]);
                    // Position 0 is the 14-day view and any other position is the month view; type
                    // records the choice for onListItemsSelected.
                    if (position == 0) {
                        type = 0;
                        // The formatter maps x index i to xValues14[i], which is why entries use
                        // their column index as x.
                        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValues14));
                        // Rebuilds the 14-day sets from the current lists, so the series in
                        // selects are applied again.
                        mLineData = get14LineData();
                    }else{
                        type = 1;
                        // Replaces the item text set above with the month value read from the
                        // intent.
                        des.setText(month+"血糖曲线");
                        mLineData = getLineData();
                        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValues));
                    }

                    // Fits the left axis to the data with one unit of headroom; readings from 4.2
                    // to 9.8 give an axis from 4.2 to 10.8. With no points the axis keeps its
                    // previous range.
                    if (mLineData != null && mLineData.getEntryCount() > 0) {
                        lineChart.getAxisLeft().setAxisMinValue(mLineData.getYMin());
                        lineChart.getAxisLeft().setAxisMaxValue(mLineData.getYMax()+1);
                    }
                    lineChart.setDescription(des);
                    lineChart.setData(mLineData);
                    lineChart.invalidate();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        month = getIntent().getStringExtra("month");
        // Starts the month request; its reply only fills the month lists, and the month chart is
        // built later when the spinner selects it.
        initData();
        gson = new Gson();

        /**
         * 获取数据
         */
        dialog.show();
        STSubScriber<MonthBlood> subScriber = new STSubScriber<MonthBlood>(this) {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.i("获取错误",e.toString());
                dialog.closeDialog();
            }

            @Override
            public void onNext(MonthBlood monthblood) {
                super.onNext(monthblood);
                // Clears the raw rows so a repeated reply replaces them instead of appending.
                bloodValues14.clear();
                dialog.closeDialog();
                // A failure while reading the reply, such as a null result or a date with fewer
                // than three '-' parts, ends in the toast instead of a crash. Points added before
                // the failure stay in the lists.
                try {
                    bloodValues14.addAll(monthblood.getResult().getOutTable());
                    init14Data();
                    lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValues14));
                    mLineData = get14LineData();
                    // showChart also resets the left axis to 0 to 25 and sets the data, so this
                    // first 14-day drawing skips the spinner's axis fitting.
                    showChart(lineChart, mLineData, Color.WHITE);

                } catch (Exception e) {
                    Toast.makeText(ActivityBloodlineActivity.this,"网络获取异常",Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Requests the 14-day data; the reply is handled by the subscriber above.
        STClient.getInstance().getBloodValueByDaysNew(mContext,"14",subScriber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.select_count_show:
                // The dialog preselects the indices in selects and hands back the checked indices;
                // onListItemsSelected stores them and redraws, and returning true accepts the
                // choice.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.items(numbers)
                        .itemsCallbackMultiChoice(selects, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] selects, CharSequence[] text) {
                                onListItemsSelected(selects);
                                return true;
                            }
                        })
                        .positiveText("确定")
                        .negativeText("取消");
                builder.show();
                break;
        }
    }

    /**
     * Fetches one month of rows for year and month and fills the month entry lists. It draws
     * nothing itself, so the month chart appears only after getLineData runs from the spinner.
     */
    public void updateBlood() {
        /**
         * 获取数据
         */
        STSubScriber<MonthBlood> subScriber = new STSubScriber<MonthBlood>(this) {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ActivityBloodlineActivity.this.dialog.closeDialog();
                LogUtil.i("获取错误",e.toString());
            }

            @Override
            public void onNext(MonthBlood monthblood) {
                super.onNext(monthblood);
                bloodvalues.clear();
                dialog.closeDialog();

                try {
                    bloodvalues.addAll(monthblood.getResult().getOutTable());
                    /**
                     * 获取显示数组
                     */

                    //显示日期返序
                    int count = bloodvalues.size();
                    // Walks rows from last to first, taking the third '-' part of each date as its
                    // label; with three rows the labels are the days of rows 2, 1 and 0.
                    int temp = count-1;
                    for (int i = count-1;i>=0;i--){
                        String mm = bloodvalues.get(i).getDate();
                        String[] mms = mm.split("-");
                        String m = mms[2];
                        xValues.add(""+m);
                    }

                    //遍历赋值
                    for (int i = 0;i<count;i++){
                        // temp - i reads rows in the same reversed order as the labels, so row
                        // count-1-i lands at x = i under its own day label; for three rows, x 0 is
                        // row 2 and x 2 is row 0.
                        List<BloodValue> values = bloodvalues.get(temp-i).getResult();
                        //首次添加点的时候,只用到 date 作为 x  坐标，所以这里我就不考虑 实际坐标值，只是
                        // 根据 添加数据的顺序来进行坐标定位了
                        if (values != null){
                            for (BloodValue value:values){
                                float xv = 0;
                                try{
                                    // A missing or unparsable value leaves y at 0, so the reading
                                    // is still plotted, at zero.
                                    xv = Float.parseFloat(value.getVALUE());
                                }catch (Exception e){

                                }

                                // TYPE codes 0 to 7 match positions in numbers, and any other code
                                // is dropped. The BloodValue is attached as the entry's data
                                // object.
                                if ("0".equals(value.getTYPE())){
                                    zaoqian.add(new Entry(i,xv,value));
                                }else if ("1".equals(value.getTYPE())){
                                    zaohou.add(new Entry(i,xv,value));
                                }else if ("2".equals(value.getTYPE())){
                                    wuqian.add(new Entry(i,xv,value));
                                }else if ("3".equals(value.getTYPE())){
                                    wuhou.add(new Entry(i,xv,value));
                                }else if ("4".equals(value.getTYPE())){
                                    wanqian.add(new Entry(i,xv,value));
                                }else if ("5".equals(value.getTYPE())){
                                    wanhou.add(new Entry(i,xv,value));
                                }else if ("6".equals(value.getTYPE())){
                                    shuiqian.add(new Entry(i,xv,value));
                                }else if ("7".equals(value.getTYPE())){
                                    lingchen.add(new Entry(i,xv,value));
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Parsing failures end here with a toast; entries added before the failure are
                    // kept.
                    dialog.closeDialog();
                    Toast.makeText(ActivityBloodlineActivity.this,"网络获取异常",Toast.LENGTH_SHORT).show();
                }
            }
        };
        // year and month are the intent extras read in initData, passed on unchanged.
        STClient.getInstance().getBloodValueByMonthNew(mContext,year,month,subScriber);
    }

    /**
     * Reads year and month from the launching intent before starting the month request, since
     * updateBlood sends both.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null){
            year = intent.getStringExtra("year");
            month = intent.getStringExtra("month");
            updateBlood();
        }else {
            // Without an intent there is nothing to request, so the screen reports the problem and
            // closes.
            Toast.makeText(ActivityBloodlineActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
            this.onBackPressed();
        }
    }

    /**
     * Same parsing as the month reply in updateBlood, applied to bloodValues14 and the 14-day
     * lists. It must run before get14LineData so the sets have points.
     */
    private void init14Data() {
        //取14个数据
        //显示日期返序
        int count = bloodValues14.size();
        int temp = count-1;
        // Labels are taken from the last row to the first; with fourteen rows, label 0 is the day
        // of row 13.
        for (int i = count-1;i>=0;i--){
            String mm = bloodValues14.get(i).getDate();
            String[] mms = mm.split("-");
            String m = mms[2];
            xValues14.add(""+m);
        }

        //遍历赋值
        for (int i = 0;i<count;i++){
            // Reads rows in the same reversed order as the labels, so the points of row 13 sit at
            // x 0.
            List<BloodValue> values = bloodValues14.get(temp-i).getResult();
            //首次添加点的时候,只用到 date 作为 x  坐标，所以这里我就不考虑 实际坐标值，只是
            // 根据 添加数据的顺序来进行坐标定位了
            if (values != null){
                for (BloodValue value:values){
                    float xv = 0;
                    try{
                        xv = Float.parseFloat(value.getVALUE());
                    }catch (Exception e){
                    }
                    if ("0".equals(value.getTYPE())){
                        zaoqian14.add(new Entry(i,xv,value));
                    }else if ("1".equals(value.getTYPE())){
                        zaohou14.add(new Entry(i,xv,value));
                    }else if ("2".equals(value.getTYPE())){
                        wuqian14.add(new Entry(i,xv,value));
                    }else if ("3".equals(value.getTYPE())){
                        wuhou14.add(new Entry(i,xv,value));
                    }else if ("4".equals(value.getTYPE())){
                        wanqian14.add(new Entry(i,xv,value));
                    }else if ("5".equals(value.getTYPE())){
                        wanhou14.add(new Entry(i,xv,value));
                    }else if ("6".equals(value.getTYPE())){
                        shuiqian14.add(new Entry(i,xv,value));
                    }else if ("7".equals(value.getTYPE())){
                        lingchen14.add(new Entry(i,xv,value));
                    }
                }
            }

        }



    }


    /**
     * Styles the chart, resets the left axis to a fixed 0 to 25 range and hands lineData to the
     * chart, so each call replaces whatever the chart showed.
     */
    private void showChart(LineChart lineChart, LineData lineData , int color) {
        lineChart.setDrawBorders(true);
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(0x70FFFFFF);
        lineChart.setTouchEnabled(true);  //设置是否可以触摸
        lineChart.getAxisLeft().setAxisMinValue(0.0f);
        lineChart.getAxisLeft().setAxisMaxValue(25f);

        lineChart.setDragEnabled(true); //能否拖动
        lineChart.setScaleYEnabled(true);//是否可以缩放 仅y轴
        lineChart.setScaleXEnabled(true);

        lineChart.setPinchZoom(false);  //设置x轴和y轴能否同时缩放。默认是否
        lineChart.setBackgroundColor(color);//设置背景
        lineChart.setNoDataText("暂无血糖记录,请到血糖记录页面添加");
        lineChart.setData(lineData); //设置数据
        Legend mLegend = lineChart.getLegend();//设置比例图的表现格式
        mLegend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        mLegend.setForm(Legend.LegendForm.SQUARE); //样式
        // Converts the legend square size from 6 dp to pixels for this screen.
        mLegend.setFormSize(DensityUtil.dip2px(this,6f));//图例大小
        mLegend.setTextColor(Color.BLACK);
        YAxis mYAxisRight = lineChart.getAxisRight();
        mYAxisRight.setEnabled(false); //是否禁用
        lineChart.getXAxis().mLabelHeight = 0;
        XAxis mXAxis = lineChart.getXAxis();
        lineChart.getLegend().setEnabled(false);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setAvoidFirstLastClipping(true);
        lineChart.animateX(100); //设置动画
    }

    /**
     * Wraps each month list in a styled set and stores the sets in fields for onListItemsSelected.
     * Only the sets listed in selects are then added, in that order; with selects {0,1} the result
     * holds 早餐前 and 早餐后.
     */
    private LineData getLineData() {
        ArrayList<ILineDataSet> datasets = new ArrayList<>();
        lingchenSet = initLineData(lingchen,"凌晨",Color.rgb(242,97,38));
        zaoqianSet = initLineData(zaoqian,"早餐前",Color.rgb(97,143,14));
        zaohouSet = initLineData(zaohou,"早餐后",Color.rgb(142,212,70));
        wuqianSet = initLineData(wuqian,"午餐前",Color.rgb(245,54,43));
        wuhouSet = initLineData(wuhou,"午餐后",Color.rgb(245,166,35));
        wanqianSet = initLineData(wanqian,"晚餐前",Color.rgb(4,123,217));
        wanHouSet = initLineData(wanhou,"晚餐后",Color.rgb(61,179,233));
        shuiqianSet = initLineData(shuiqian,"睡前",Color.rgb(110,35,30));

        // Indices outside 0 to 7 hit default and add nothing, so an empty selects gives an empty
        // LineData.
        for (int i =0;i<selects.length;i++){
            switch (selects[i]){
                case 0:
                    datasets.add(zaoqianSet);
                    break;
                case 1:
                    datasets.add(zaohouSet);
                    break;
                case 2:
                    datasets.add(wuqianSet);
                    break;
                case 3:
                    datasets.add(wuhouSet);
                    break;
                case 4:
                    datasets.add(wanqianSet);
                    break;
                case 5:
                    datasets.add(wanHouSet);
                    break;
                case 6:
                    datasets.add(shuiqianSet);
                    break;
                case 7:
                    datasets.add(lingchenSet);
                    break;
                default:
                    break;
            }
        }
        return new LineData(datasets);
    }
    /**
     * Same as getLineData but over the 14-day lists and set fields.
     */
    private LineData get14LineData() {
        ArrayList<ILineDataSet> datasets = new ArrayList<>();//类型
        lingchenSet14 = initLineData(lingchen14,"凌晨",Color.rgb(242,97,38));
        zaoqianSet14 = initLineData(zaoqian14,"早餐前",Color.rgb(97,143,14));
        zaohouSet14 = initLineData(zaohou14,"早餐后",Color.rgb(142,212,70));
        wuqianSet14 = initLineData(wuqian14,"午餐前",Color.rgb(245,54,43));
        wuhouSet14 = initLineData(wuhou14,"午餐后",Color.rgb(245,166,35));
        wanqianSet14 = initLineData(wanqian14,"晚餐前",Color.rgb(4,123,217));
        wanHouSet14 = initLineData(wanhou14,"晚餐后",Color.rgb(61,179,233));
        shuiqianSet14 = initLineData(shuiqian14,"睡前",Color.rgb(110,35,30));

        for (int i =0;i<selects.length;i++){
            switch (selects[i]){
                case 0:
                    datasets.add(zaoqianSet14);
                    break;
                case 1:
                    datasets.add(zaohouSet14);
                    break;
                case 2:
                    datasets.add(wuqianSet14);
                    break;
                case 3:
                    datasets.add(wuhouSet14);
                    break;
                case 4:
                    datasets.add(wanqianSet14);
                    break;
                case 5:
                    datasets.add(wanHouSet14);
                    break;
                case 6:
                    datasets.add(shuiqianSet14);
                    break;
                case 7:
                    datasets.add(lingchenSet14);
                    break;
                default:
                    break;
            }
        }
        return new LineData(datasets);
    }

    /**
     * Every series shares width, circle size and value formatting; only label and color differ.
     * The value text size is the pixel conversion of 3 dp.
     */
    private LineDataSet initLineData(ArrayList<Entry> entries, String label, int color) {
        LineDataSet dataSet = new LineDataSet(entries, label); //线条

        dataSet.setLineWidth(1.75f); // 线条宽
        dataSet.setValueTextSize(DensityUtil.dip2px(this,3f));
        dataSet.setCircleSize(3f);  //圆点大小
        dataSet.setColor(color);//线条色
        dataSet.setValueFormatter(new ZeroValueFormatter(1));
        dataSet.setCircleColor(color);//圆点色
        return dataSet;
    }

    //筛选 显示线条
    public void onListItemsSelected(Integer[] ws) {
        // Stores the new choice first, so later spinner switches rebuild with it too.
        selects = ws;
        if (mLineData != null) {
            // Empties the previous LineData before it is replaced.
            mLineData.clearValues();
        }
        // Reuses the set fields built by the last get14LineData or getLineData call instead of
        // rebuilding them from the entry lists; the axis range stays as it was.
        if (type == 0){
            mLineData = new LineData();
            for (Integer select : selects) {
                switch (select) {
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
                    default:
                        break;
                }
            }
        }else {
            mLineData = new LineData();
            for (Integer select : selects) {
                switch (select) {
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
                    default:
                        break;
                }
            }
        }

        // Hands the new data to the chart and redraws it.
        lineChart.setData(mLineData);
        lineChart.invalidate();
    }


}
