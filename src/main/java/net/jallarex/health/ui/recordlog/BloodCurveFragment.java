/*
 * Draws blood glucose readings as a line chart, one line per meal-time slot, switchable between
 * the last fourteen days and a chosen calendar month. Two server requests, one by year and month
 * and one for fourteen days, each fill their own raw row list, per-slot Entry lists and x-axis day
 * labels. The selects array decides which of the eight slots become data sets and which rows
 * appear in the RecyclerView legend. The type field picks which family of data sets the chart
 * shows, and each response redraws the chart only when its family is on screen. initView must run
 * before initData, because selection handling notifies the legend adapter that initView creates,
 * and the click handler uses the time picker that initData builds.
 */
package net.jallarex.health.ui.recordlog;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.adapter.CurveLengendAdapter;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.bean.CurveLengendBean;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.util.ZeroValueFormatter;
import net.jallarex.health.record.entity.BloodValue;
import net.jallarex.health.record.entity.MonthBlood;
import net.jallarex.health.utils.LogUtil;

/**
 * 血糖曲线页面
 */
public class BloodCurveFragment extends BaseFragment {
    @BindView(R.id.tv_curve_type)
    TextView tvCurveType;
    private TimePickerView timePickerView;
    /**
     * Month being viewed, 1-based as shown in the label (Calendar.MONTH plus one), sent with year
     * as strings to the month request.
     */
    private int year, month;
    @BindView(R.id.re_curve_type)
    RelativeLayout reCurveType;
    @BindView(R.id.re_curve_time)
    RelativeLayout reCurveTime;
    @BindView(R.id.tv_curve_time)
    TextView tvCurveTime;
    /**
     * Raw per-day rows of the last month response; cleared and refilled on each successful reply
     * before the Entry lists are rebuilt.
     */
    ArrayList<MonthBlood.ResultEntity.OutTableEntity> bloodvalues = new ArrayList<>();
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.rcl_lengend)
    RecyclerView rclLengend;
    @BindView(R.id.linechart_view)
    LineChart lineChart;
    /**
     * Slot indices currently checked, in the order the chart and legend list them; each value
     * indexes numbers and colors and picks a data set by the same number.
     */
    Integer[] selects = {0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Slot labels, indexed by the same 0 to 7 codes as the TYPE field of a reading, so index 0 is
     * before breakfast and index 7 is small hours.
     */
    String[] numbers = {"早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "凌晨"};
    /**
     * Hex colours parsed with Color.parseColor, one per slot index; shared by the chart lines and
     * the legend rows so the two always match.
     */
    String[] colors = {"#6eaaee", "#c23531", "#2f4554", "#61a0a8", "#d48265", "#91c7ae", "#6E231E", "#F26126"};
    /**
     * Data currently handed to the chart; replaced by a fresh LineData whenever the view type, the
     * selection or the data changes.
     */
    private LineData mLineData = new LineData();
    //血糖数据源
    private ArrayList<Entry> lingchen = new ArrayList<>();
    /**
     * Month Entry lists, one per slot; x is the day's position in the month labels and the Entry
     * carries its BloodValue as data.
     */
    private ArrayList<Entry> zaoqian = new ArrayList<>();
    private ArrayList<Entry> zaohou = new ArrayList<>();
    private ArrayList<Entry> wuqian = new ArrayList<>();
    private ArrayList<Entry> wuhou = new ArrayList<>();
    private ArrayList<Entry> wanqian = new ArrayList<>();
    private ArrayList<Entry> wanhou = new ArrayList<>();
    private ArrayList<Entry> shuiqian = new ArrayList<>();
    /**
     * Two-week Entry lists, filled by init14Data the same way as the month lists.
     */
    private ArrayList<Entry> lingchen14 = new ArrayList<>();
    private ArrayList<Entry> zaoqian14 = new ArrayList<>();
    private ArrayList<Entry> zaohou14 = new ArrayList<>();
    private ArrayList<Entry> wuqian14 = new ArrayList<>();
    private ArrayList<Entry> wuhou14 = new ArrayList<>();
    private ArrayList<Entry> wanqian14 = new ArrayList<>();
    private ArrayList<Entry> wanhou14 = new ArrayList<>();
    private ArrayList<Entry> shuiqian14 = new ArrayList<>();
    /**
     * Two-week data sets, rebuilt by get14LineData; onListItemsSelected reuses whatever instances
     * were last built.
     */
    private LineDataSet lingchenSet14;
    private LineDataSet zaoqianSet14;
    private LineDataSet zaohouSet14;
    private LineDataSet wuqianSet14;
    private LineDataSet wuhouSet14;
    private LineDataSet wanqianSet14;
    private LineDataSet wanHouSet14;
    private LineDataSet shuiqianSet14;
    /**
     * Raw per-day rows of the last fourteen-day response.
     */
    private ArrayList<MonthBlood.ResultEntity.OutTableEntity> bloodValues14 = new ArrayList<>();
    /**
     * Day labels for the two-week x axis, in the same order as the Entry x indices.
     */
    private List<String> xValues14 = new ArrayList<>();
    private List<String> xValues = new ArrayList<>();
    /**
     * 0 shows the two-week view (the start state), 1 shows the month view.
     */
    private int type = 0;
    private CurveLengendAdapter lengendAdapter;
    /**
     * Month data sets, built only by getLineData, which runs when switching to the month view or
     * when month data arrives while that view is shown.
     */
    private LineDataSet lingchenSet;
    private LineDataSet zaoqianSet;
    private LineDataSet zaohouSet;
    private LineDataSet wuqianSet;
    private LineDataSet wuhouSet;
    private LineDataSet wanqianSet;
    private LineDataSet wanHouSet;
    private LineDataSet shuiqianSet;
    /**
     * Chart description, set to a no-data text in initView and reapplied on every view switch.
     */
    Description des = new Description();
    /**
     * Legend rows shown by the RecyclerView; the adapter holds this same list, so it is cleared
     * and refilled in place, never replaced.
     */
    private List<CurveLengendBean> lengendBeanList = new ArrayList<>();
    private Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_curve;
    }

    /**
     * One handler for the three clickable views, bound by ButterKnife.
     */
    @OnClick({R.id.re_curve_time, R.id.re_curve_type, R.id.tv_choose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_curve_time:
                // timePickerView is only built in initData, so this branch relies on initData
                // having run.
                timePickerView.show(tvCurveTime);
                break;
            case R.id.re_curve_type:
                chooseType();
                break;
            case R.id.tv_choose:
                // Multi-choice dialog over the slot labels, pre-checked with the current selects.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.items(numbers)
                        .itemsCallbackMultiChoice(selects, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                // Returning true lets the dialog accept the new checked set.
                                onListItemsSelected(which);
                                return true;
                            }
                        }).positiveText("确定").negativeText("取消");
                builder.show();
                break;
        }
    }

    /**
     * 选择历史类型:14天  或 月
     */
    private void chooseType() {
        // The month data sets are rebuilt here from the current month entry lists. updateBlood
        // redraws month data only while the month view is shown.
        if (type == 0) {//月
            type = 1;
            tvCurveType.setText("月血糖曲线");
            mLineData = getLineData();
            lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValues));
        } else if (type == 1) {//两周
            type = 0;
            tvCurveType.setText("双周血糖曲线");
            lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValues14));
            mLineData = get14LineData();
        }
        lineChart.setDescription(des);
        lineChart.setData(mLineData);
        lineChart.invalidate();
    }

    /**
     * Rebuilds the chart data and the legend from a new set of slot indices, using the data sets
     * of the view type currently shown. Example: with type 0 and selecteds {0, 6}, the chart gets
     * the before-breakfast and bedtime two-week sets and the legend gets those two labels with
     * colours 0 and 6.
     */
    public void onListItemsSelected(Integer[] selecteds) {
        selects = selecteds;
        // Empties the old LineData before a new one replaces it in the field.
        mLineData.clearValues();
        lengendBeanList.clear();
        if (type == 0) {
            mLineData = new LineData();
            // Legend rows and data sets are added in the same order, so the legend lines up with
            // the selection order.
            for (int i : selects) {
                CurveLengendBean bean = new CurveLengendBean(Color.parseColor(colors[i]), numbers[i]);
                lengendBeanList.add(bean);
                switch (i) {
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
            // Month view: same mapping, but over the month data sets.
            mLineData = new LineData();
            for (int i : selects) {
                CurveLengendBean bean = new CurveLengendBean(Color.parseColor(colors[i]), numbers[i]);
                lengendBeanList.add(bean);
                switch (i) {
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
        lineChart.setData(mLineData);
        lineChart.invalidate();
        // The adapter shares lengendBeanList, so a notify is enough to show the rebuilt rows.
        lengendAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        Calendar calendar = Calendar.getInstance();
        // Start on the current year and month; the time picker changes these later.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        // mLineData is still empty here; this applies the chart styling once before any data
        // arrives.
        showChart(lineChart, mLineData, Color.WHITE);
        if (type == 0) {
            tvCurveType.setText("双周血糖曲线");
        } else {
            tvCurveType.setText("月血糖曲线");
        }
        des.setText("暂无数据");
        lineChart.setDescription(des);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rclLengend.setLayoutManager(manager);
        // Must exist before initData, because onListItemsSelected calls notifyDataSetChanged on
        // it.
        lengendAdapter = new CurveLengendAdapter(lengendBeanList);
        rclLengend.setAdapter(lengendAdapter);

    }

    @Override
    protected void initData() {
        // Fills the legend from the default selection of all eight slots before any data is
        // loaded.
        onListItemsSelected(selects);
        updateBlood();
        getDataByDays();
        //时间选择器
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                // Label is year and month joined by a dash, with no zero padding on the month.
                tvCurveTime.setText(year + "-" + month);
                // A new month reloads both requests; the fourteen-day request does not use year or
                // month.
                updateBlood();
                getDataByDays();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(null, Calendar.getInstance()).build();
    }

    /**
     * 获取一个月的血糖数据
     */
    public void updateBlood() {
        // Requests one month of readings for year and month and rebuilds the month Entry lists and
        // labels; the chart is redrawn only if the month view is showing.
        STSubScriber<MonthBlood> subscriber = new STSubScriber<MonthBlood>(getActivity()) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.i("获取错误", e.toString());
            }

            @Override
            public void onNext(MonthBlood monthBlood) {
                super.onNext(monthBlood);
                // Cleared outside the try, so a failed parse still leaves the row list empty while
                // the Entry lists may hold partial data.
                bloodvalues.clear();
                try {
                    bloodvalues.addAll(monthBlood.getResult().getOutTable());
                    int size = bloodvalues.size();
                    xValues.clear();
                    // 重新加载时清除上次的数据点
                    zaoqian.clear();
                    zaohou.clear();
                    wuqian.clear();
                    wuhou.clear();
                    wanqian.clear();
                    wanhou.clear();
                    shuiqian.clear();
                    lingchen.clear();
                    // Labels are the third dash-separated field of each row's date, taken from the
                    // last row to the first, so the server's last row becomes x index 0.
                    for (int i = size - 1; i >= 0; --i) {
                        String month = bloodvalues.get(i).getDate().split("-")[2];
                        xValues.add(month + "");
                    }
                    // Row size-1-i is read for x index i, matching the reversed label order.
                    // Example: with three rows, x 0 uses row 2, x 2 uses row 0, and label 0 is row
                    // 2's day.
                    for (int i = 0; i < size; i++) {
                        List<BloodValue> blistvalue = bloodvalues.get(size - 1 - i).getResult();
                        // Days with no readings add no points but still keep a label slot.
                        if (blistvalue != null) {
                            for (BloodValue bf : blistvalue) {
                                // A value that fails to parse is plotted as 0 rather than dropped.
                                float value = 0;
                                try {
                                    value = Float.parseFloat(bf.getVALUE());
                                } catch (Exception e) {
                                }
                                // TYPE strings outside 0 to 7 are skipped; two readings of one
                                // slot on one day both land on the same x index.
                                if ("0".equals(bf.getTYPE())) {//血糖类型  0：早餐前；1早餐后2：午餐前；3：午餐后；4：晚餐前；5：晚餐后6：睡前；7凌晨
                                    zaoqian.add(new Entry(i, value, bf));
                                } else if ("1".equals(bf.getTYPE())) {
                                    zaohou.add(new Entry(i, value, bf));
                                } else if ("2".equals(bf.getTYPE())) {
                                    wuqian.add(new Entry(i, value, bf));
                                } else if ("3".equals(bf.getTYPE())) {
                                    wuhou.add(new Entry(i, value, bf));
                                } else if ("4".equals(bf.getTYPE())) {
                                    wanqian.add(new Entry(i, value, bf));
                                } else if ("5".equals(bf.getTYPE())) {
                                    wanhou.add(new Entry(i, value, bf));
                                } else if ("6".equals(bf.getTYPE())) {
                                    shuiqian.add(new Entry(i, value, bf));
                                } else if ("7".equals(bf.getTYPE())) {
                                    lingchen.add(new Entry(i, value, bf));
                                }
                            }
                        }
                    }
                    if (type == 1) {
                        mLineData = getLineData();
                        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValues));
                        lineChart.setData(mLineData);
                        lineChart.invalidate();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "网络获取异常", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Year and month go out as decimal strings; the subscriber above handles the reply
        // asynchronously.
        STClient.getInstance().getBloodValueByMonthNew(mContext, year + "", month + "", subscriber);
    }

    /**
     * 获取14天的数据
     */
    private void getDataByDays() {
        // Requests the last fourteen days of readings and rebuilds the two-week sets on every
        // reply, whichever view is shown.
        STSubScriber<MonthBlood> subscriber = new STSubScriber<MonthBlood>(getActivity()) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.i("获取错误", e.toString());
            }

            @Override
            public void onNext(MonthBlood monthBlood) {
                super.onNext(monthBlood);
                bloodValues14.clear();
                try {
                    // The two-week result is turned into sets at once and drawn only while the
                    // two-week view is shown.
                    bloodValues14.addAll(monthBlood.getResult().getOutTable());
                    // init14Data must run first because get14LineData wraps the Entry lists it
                    // fills.
                    init14Data();
                    LineData lineData14 = get14LineData();
                    if (type == 0) {
                        mLineData = lineData14;
                        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValues14));
                        // showChart reapplies the full styling and the X animation, not just
                        // setData.
                        showChart(lineChart, mLineData, Color.WHITE);
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "网络获取异常", Toast.LENGTH_SHORT).show();
                }
            }
        };
        STClient.getInstance().getBloodValueByDaysNew(mContext, "14", subscriber);
    }

    /**
     * 展示表格
     */
    private void showChart(LineChart lineChart, LineData lineData, int color) {
        // Styles the chart and hands it lineData; safe to call again, as each call resets the same
        // settings.
        lineChart.setDrawBorders(true);
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(0x70FFFFFF);
        lineChart.setTouchEnabled(true);
        // Y axis fixed to 0 to 25, so readings above 25 fall outside the plot.
        lineChart.getAxisLeft().setAxisMinValue(0f);
        lineChart.getAxisLeft().setAxisMaxValue(25f);
        lineChart.setDragEnabled(true);//允许用户移动图表
        lineChart.setScaleYEnabled(true);//垂直缩放打开
        lineChart.setScaleXEnabled(true);//水平缩放打开
        lineChart.setPinchZoom(false);//Y轴和X轴分别缩放
        lineChart.setBackgroundColor(color);
        lineChart.setNoDataText("暂无血糖记录" + "," + "请到血糖记录页面添加");
        // An empty LineData is passed on the first call from initView.
        lineChart.setData(lineData);
        Legend mLegend = lineChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        mLegend.setForm(Legend.LegendForm.SQUARE);// 样式
        mLegend.setFormSize(DensityUtil.dip2px(mContext, 6));// 图例形状大小
        mLegend.setTextColor(Color.BLACK);// 颜色
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().mLabelHeight = 0;
        XAxis xAxis = lineChart.getXAxis();//x轴
        // The built-in legend is turned off; the RecyclerView over lengendBeanList serves as the
        // legend instead.
        lineChart.getLegend().setEnabled(false);//设置颜色列表不可见
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴在图表的下方
        //避免曲线线第一个线被“切”掉一半
        xAxis.setAvoidFirstLastClipping(true);
        //动画效果
        lineChart.animateX(100);
    }

    /**
     * Builds all eight month data sets from the current month Entry lists, then adds only the
     * selected ones in selection order. Each call makes new set instances, which the fields keep
     * for onListItemsSelected.
     */
    private LineData getLineData() {
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        // These month colours come from the colors array the legend uses.
        lingchenSet = initLineData(lingchen, "凌晨", Color.parseColor(colors[7]));
        zaoqianSet = initLineData(zaoqian, "早餐前", Color.parseColor(colors[0]));
        zaohouSet = initLineData(zaohou, "早餐后", Color.parseColor(colors[1]));
        wuqianSet = initLineData(wuqian, "午餐前", Color.parseColor(colors[2]));
        wuhouSet = initLineData(wuhou, "午餐后", Color.parseColor(colors[3]));
        wanqianSet = initLineData(wanqian, "晚餐前", Color.parseColor(colors[4]));
        wanHouSet = initLineData(wanhou, "晚餐后", Color.parseColor(colors[5]));
        shuiqianSet = initLineData(shuiqian, "睡前", Color.parseColor(colors[6]));
        // Indices outside 0 to 7 match no case and add nothing.
        for (int i = 0; i < selects.length; i++) {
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
        // Empty when nothing is selected.
        return new LineData(lineDataSets);
    }

    /**
     * 获得两周的数据
     */
    private LineData get14LineData() {
        // Same as getLineData but over the two-week Entry lists; the sets are rebuilt on every
        // call, so styling changes in initLineData apply at the next rebuild.
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lingchenSet14 = initLineData(lingchen14, "凌晨", Color.parseColor(colors[7]));
        zaoqianSet14 = initLineData(zaoqian14, "早餐前", Color.parseColor(colors[0]));
        zaohouSet14 = initLineData(zaohou14, "早餐后", Color.parseColor(colors[1]));
        wuqianSet14 = initLineData(wuqian14, "午餐前", Color.parseColor(colors[2]));
        wuhouSet14 = initLineData(wuhou14, "午餐后", Color.parseColor(colors[3]));
        wanqianSet14 = initLineData(wanqian14, "晚餐前", Color.parseColor(colors[4]));
        wanHouSet14 = initLineData(wanhou14, "晚餐后", Color.parseColor(colors[5]));
        shuiqianSet14 = initLineData(shuiqian14, "睡前", Color.parseColor(colors[6]));
        for (int i = 0; i < selects.length; i++) {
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
        return new LineData(lineDataSets);
    }

    /**
     * 初始化折线图的数据
     */
    private LineDataSet initLineData(ArrayList<Entry> values, String label, int color) {
        // Shared styling for every slot line; the line and its point circles use the same colour.
        LineDataSet mLineDataSet = new LineDataSet(values, label);
        mLineDataSet.setLineWidth(1.75f);
        mLineDataSet.setValueTextSize(DensityUtil.dip2px(mContext, 3));// 数值文字大小
        mLineDataSet.setCircleSize(3f);
        mLineDataSet.setColor(color);
        // Values are shown with the ZeroValueFormatter, built with argument 1.
        mLineDataSet.setValueFormatter(new ZeroValueFormatter(1));
        mLineDataSet.setCircleColor(color);
        return mLineDataSet;
    }

    /**
     * Rebuilds the two-week labels and Entry lists from bloodValues14, with the same reversed
     * order and slot mapping as the month parser in updateBlood. It throws on rows whose date has
     * fewer than three dash-separated fields; the caller catches this.
     */
    private void init14Data() {
        int size = bloodValues14.size();
        xValues14.clear();
        // 重新加载时清除上次的数据点
        zaoqian14.clear();
        zaohou14.clear();
        wuqian14.clear();
        wuhou14.clear();
        wanqian14.clear();
        wanhou14.clear();
        shuiqian14.clear();
        lingchen14.clear();
        // Last row first, so label index i matches the Entry x index i set below.
        for (int i = size - 1; i >= 0; --i) {
            String month = bloodValues14.get(i).getDate().split("-")[2];
            xValues14.add(month + "");
        }
        // Row size-1-i supplies x index i. Example: with 14 rows, x 0 reads row 13 and x 13 reads
        // row 0.
        for (int i = 0; i < size; i++) {
            List<BloodValue> blistvalue = bloodValues14.get(size - 1 - i).getResult();
            if (blistvalue != null) {
                for (BloodValue bf : blistvalue) {
                    float value = 0;
                    try {
                        value = Float.parseFloat(bf.getVALUE());
                    } catch (Exception e) {
                    }
                    if ("0".equals(bf.getTYPE())) {//血糖类型  0：早餐前；1早餐后2：午餐前；3：午餐后；4：晚餐前；5：晚餐后6：睡前；7凌晨
                        zaoqian14.add(new Entry(i, value, bf));
                    } else if ("1".equals(bf.getTYPE())) {
                        zaohou14.add(new Entry(i, value, bf));
                    } else if ("2".equals(bf.getTYPE())) {
                        wuqian14.add(new Entry(i, value, bf));
                    } else if ("3".equals(bf.getTYPE())) {
                        wuhou14.add(new Entry(i, value, bf));
                    } else if ("4".equals(bf.getTYPE())) {
                        wanqian14.add(new Entry(i, value, bf));
                    } else if ("5".equals(bf.getTYPE())) {
                        wanhou14.add(new Entry(i, value, bf));
                    } else if ("6".equals(bf.getTYPE())) {
                        shuiqian14.add(new Entry(i, value, bf));
                    } else if ("7".equals(bf.getTYPE())) {
                        lingchen14.add(new Entry(i, value, bf));
                    }
                }
            }
        }
    }

}
