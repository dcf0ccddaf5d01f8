/*
 * Shows several days of continuous blood-glucose readings as a line chart, with optional overlays
 * based on recorded meals. At start it fetches glucose readings and meal records for the same date
 * window, and the two requests run independently. The glucose response is parsed into a flat list
 * for the main curve and into per-day groups. The meal response is split into breakfast, lunch and
 * dinner lists. The two buttons open checkbox popups, and each checked entry adds one or more line
 * sets to the shared `dataSets` list, which is wrapped in a new `LineData` after every change.
 */
package net.jallarex.health.dynamicblood.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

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
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.MyMarkerView;
import net.jallarex.health.dynamicblood.entity.DynamicBloodEntity;
import net.jallarex.health.dynamicblood.entity.DynamicFoodEntity;
import net.jallarex.health.dynamicblood.entity.PopEntity;
import net.jallarex.health.dynamicblood.http.DynamicHTTP;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.recordsuger.activity.DiedActivity;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.CustomerListPop;
import net.jallarex.health.view.PopNormal;

/**
 * Two request callbacks fill this activity's state, and two popup click handlers read it. None of
 * the handlers can do anything useful until both responses have arrived, which is why each button
 * first checks for glucose data and then for meal data.
 */
public class SeveralDaysCurveActivity extends TTBaseActivity {
    private ImageView imgBack;
    private Button btnDayAvg;
    private Button btnDayMax;
    /**
     * Stays null until the meal request succeeds, and the button handlers test for that null
     * before showing any overlay popup.
     */
    private DynamicFoodEntity dynamicFoodEntity;
    private LineChart lineChart;
    /**
     * Holds the last `LineData` built by `setData`, or null when the response had no readings.
     */
    private LineData data2;
    /**
     * The one list of line sets the chart shows. Element 0 is the main curve, and overlays are
     * appended and later removed by object reference, so a set must stay the same instance between
     * being added and being removed.
     */
    private ArrayList<ILineDataSet>  dataSets;
    /**
     * Readings grouped into runs that share a calendar date, in arrival order. It stays null until
     * a non-empty glucose response is parsed, and the buttons use that null to detect "no data".
     */
    private ArrayList<ArrayList<DynamicBloodEntity.DataEntity>> item;
    /**
     * The flat reading list from the response. A reading's position in this list is its chart x
     * index, because `setData` builds the x labels and main-curve entries in the same order.
     */
    private List<DynamicBloodEntity.DataEntity>    data1;
    /**
     * Hold the most recently built extreme-value sets. Only `set3`, the whole-day set, is removed
     * through its field; the per-meal sets are removed through the `breakfaseData`, `lunchData`
     * and `dinnerData` lists.
     */
    LineDataSet set,set3,set4;

    /**
     * Overlay colours indexed by meal: 0 for breakfast, 1 for lunch and 2 for dinner. They are
     * used for the average lines and for the colour tip in the popup row.
     */
    private  ArrayList<Integer>    colorTip;
    /**
     * Each average list is cleared and rebuilt on every click of its popup row. Each extreme list
     * only grows while its row is checked and is removed from the chart as a whole when the row is
     * unchecked.
     */
    private ArrayList<ILineDataSet>    breakfaseAvgData;//早餐后2小时平均值
    private ArrayList<ILineDataSet>    lunchAvgData;//午餐后2小时平均值
    private ArrayList<ILineDataSet>    dinnerAvgData;//晚餐后2小时平均值
    private ArrayList<ILineDataSet>    breakfaseData;//早餐后2小时极值
    private ArrayList<ILineDataSet>    lunchData;//午餐后2小时极值
    private ArrayList<ILineDataSet>    dinnerData;//晚餐后2小时极值
    /**
     * Rows of the average popup. Their order must match the `position` cases in the average click
     * handler: 0 breakfast, 1 lunch, 2 dinner.
     */
    List<PopEntity>    avg;
    /**
     * `cusPop` serves the average button and `cusPop2` serves the extreme-value button. Both are
     * built once and reused on each click.
     */
    CustomerListPop    cusPop;
    CustomerListPop    cusPop2;
    /**
     * Rows of the extreme popup. Position 0 is the whole day, and positions 1 to 3 are breakfast,
     * lunch and dinner, matching the handler's switch.
     */
    ArrayList<PopEntity>    avg1;

    ArrayList<DynamicFoodEntity.DataBean>  foodList;
    /**
     * Filled by the meal response according to meal type. The lists are only appended to, so a
     * second response would add its meals on top of the earlier ones.
     */
    List<DynamicFoodEntity.DataBean>  breakFastList=new ArrayList<>();
    List<DynamicFoodEntity.DataBean>  lunchList=new ArrayList<>();
    List<DynamicFoodEntity.DataBean>  dinnerList=new ArrayList<>();
    /**
     * The bind time is read from the "dynamicblood" preferences; 0 means no value is stored and
     * makes the date window end at tomorrow instead.
     */
    SharedPreferences sp;
    long bindTime;
    /**
     * User id taken from the launching intent, defaulting to 0, and sent with both requests.
     */
    int userID;
    @Override
    protected void initStatusBarColor() {
        // 设置状态栏颜色
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Loads the stored bind time and the user id that `onAfterOnCreate` needs to pick the date
        // window and build both requests.
        sp = getApplicationContext().getSharedPreferences("dynamicblood", Context.MODE_PRIVATE); // 存在则打开它，否则创建新的Preferences
        bindTime = sp.getLong("BindTime",0);
        userID=getIntent().getIntExtra("USERID",0);

        // Four overlay colours are added, but only indices 0 to 2 are read by the handlers in this
        // class.
        colorTip=new ArrayList<>();
        colorTip.add(Color.rgb(135,211,0));
        colorTip.add(Color.rgb(245,166,35));
        colorTip.add(Color.rgb(249,62,85));
        colorTip.add(Color.rgb(160,97,215));
        breakfaseAvgData=new ArrayList<>();
        lunchAvgData=new ArrayList<>();
        dinnerAvgData=new ArrayList<>();
        breakfaseData=new ArrayList<>();
        lunchData=new ArrayList<>();
        dinnerData=new ArrayList<>();
        avg=new ArrayList<>();
        // Average rows carry -1 in place of an icon resource, while the extreme rows below use
        // point drawables.
        PopEntity    popEntity2=new PopEntity(-1,"早餐后2小时平均值");
        PopEntity    popEntity3=new PopEntity(-1,"午餐后2小时平均值");
        PopEntity    popEntity4=new PopEntity(-1,"晚餐后2小时平均值");
        avg.add(popEntity2);
        avg.add(popEntity3);
        avg.add(popEntity4);
        // The popup is created once here with its row list; the button handler passes the rows in
        // again before each display.
        cusPop=new CustomerListPop(SeveralDaysCurveActivity.this,avg,180);

        avg1=new ArrayList<>();
        // Each row's point drawable matches the image that the extreme click handler shows when
        // that row is checked.
        PopEntity    popEntity5=new PopEntity(R.drawable.point_blue,"全天最小值/最大值");
        PopEntity    popEntity6=new PopEntity(R.drawable.point_leight_green,"早餐后2小时最小值/最大值");
        PopEntity    popEntity7=new PopEntity(R.drawable.point_red,"午餐后2小时最小值/最大值");
        PopEntity    popEntity8=new PopEntity(R.drawable.point_yellow,"晚餐后2小时最小值/最大值");
        avg1.add(popEntity5);
        avg1.add(popEntity6);
        avg1.add(popEntity7);
        avg1.add(popEntity8);
        cusPop2=new CustomerListPop(SeveralDaysCurveActivity.this,avg1,240);
    }


    /**
     * Looks up the views. It must run after `setContentView`, which `onAfterOnCreate` calls first.
     */
    private void initView() {
        imgBack= (ImageView) findViewById(R.id.img_back);
        btnDayAvg= (Button) findViewById(R.id.btn_day_avg);
        lineChart = (LineChart) findViewById(R.id.line_chart);
        btnDayMax= (Button) findViewById(R.id.btn_day_max);
        // This placeholder text is shown until a non-empty response gives the chart data.
        lineChart.setNoDataText("暂无血糖数据");
    }

    /**
     * The activity itself handles all three clicks in `onClick`, switching on the view id.
     */
    private void initListener() {
        imgBack.setOnClickListener(this);
        btnDayAvg.setOnClickListener(this);
        btnDayMax.setOnClickListener(this);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout is set before `initView`, so that its `findViewById` calls find the views.
        setContentView(R.layout.activity_several_curve);
        initView();
        initListener();
        String   startTime;
        String   endTime;
        Calendar calendar = Calendar.getInstance();
        // A stored bind time gives a window running forward from the bind date; otherwise the
        // window ends tomorrow and starts six days before today.
        if(bindTime !=0){
            calendar.setTimeInMillis(bindTime);
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            startTime=simpleDateFormat.format(calendar.getTime());
            // Adding 6 days makes the window seven calendar dates long. For example, a bind date
            // of the 10th gives start 10th and end 16th.
            calendar.add(Calendar.DATE,6);
            endTime = simpleDateFormat.format(calendar.getTime());
        }else {
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            // Tomorrow's date is computed from the raw milliseconds before the calendar is moved
            // back, so the calendar itself still holds "now" for the next step.
            endTime = simpleDateFormat.format(calendar.getTimeInMillis()+86400000L);
            // With no bind time and today being the 20th, the end is the 21st and the start is the
            // 14th.
            calendar.add(Calendar.DATE,-6);
            startTime = simpleDateFormat.format(calendar.getTime());
        }
        Logger.e(userID+"**"+startTime+"**"+endTime);
        // Glucose request. On success the response both fills `data1`, `item`, `xVal` and
        // `dataSets` and produces the chart data; on failure only a warning is logged and the
        // chart keeps its no-data text.
        DynamicHTTP.queryBlood(userID, startTime, endTime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                // `setData` returns null when the response has no readings, and in that case the
                // chart is left unconfigured.
                LineData mLineData=    setData(response);
                if(mLineData!=null){
                    showChart(lineChart, mLineData, Color.rgb(114, 188, 223));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.w(error.toString());
            }
        });
        // Meal request with the same user and window. The two requests can finish in either order,
        // and the overlays need both.
        DynamicHTTP.queryFood(userID, startTime, endTime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                Gson    json=new Gson();
                // The whole response is kept so that the button handlers can check whether any
                // meals were recorded.
                dynamicFoodEntity = json.fromJson(response, DynamicFoodEntity.class);
                // A response without a data list leaves the three meal lists empty.
                if(dynamicFoodEntity.getData()==null){
                    return;
                }
                for(DynamicFoodEntity.DataBean    eatDay:dynamicFoodEntity.getData()){
                    // Meal types 1, 2 and 3 go to breakfast, lunch and dinner; any other value is
                    // ignored.
                    int   mealType=eatDay.getMealType();//1:早餐 2：午餐 3：晚餐
                    if(mealType==1){
                        breakFastList.add(eatDay);
                    }else if(mealType==2){
                        lunchList.add(eatDay);
                    }else if(mealType==3){
                        dinnerList.add(eatDay);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; this switch then handles only the three ids
        // registered in `initListener`.
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_day_avg:
                // Checks for glucose data first. When `item` is null (no response yet, or an empty
                // one), a prompt is shown and confirming it closes the activity.
                if(item==null||item.size()<=0){
                    PopNormal popNormal=new PopNormal(SeveralDaysCurveActivity.this,"暂无血糖数据，立刻绑定设备监测血糖？");
                    popNormal.setFocusable(true);
                    OtherUtils.windowChange(SeveralDaysCurveActivity.this);
                    popNormal.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                        @Override
                        public void OnClickOk() {
                            finish();
                        }
                    });
                    popNormal.showAtLocation(lineChart, Gravity.CENTER_VERTICAL, 0, 0);
                   break;
                }
                // Glucose data exists but no meals have been loaded, so the prompt offers to open
                // the meal-recording screen and closes this one.
                if(dynamicFoodEntity==null||dynamicFoodEntity.getData()==null||dynamicFoodEntity.getData().size()<=0){
                    PopNormal popNormal=new PopNormal(SeveralDaysCurveActivity.this,"您还没有记录饮食数据，是否前往记录？");
                    popNormal.setFocusable(true);
                    OtherUtils.windowChange(SeveralDaysCurveActivity.this);
                    popNormal.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                        @Override
                        public void OnClickOk() {
                   startActivity(new Intent(SeveralDaysCurveActivity.this, DiedActivity.class));
                   finish();
                        }
                    });
                    popNormal.showAtLocation(lineChart, Gravity.CENTER_VERTICAL, 0, 0);
                    break;
                }
                Logger.e(dynamicFoodEntity.getData().toString());
                // Both the rows and the display setup are applied again before each display, and
                // then the popup drops down below the button.
                cusPop.setmData(avg,5);
                cusPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dynamic_black));
                cusPop.showAsDropDown(btnDayAvg,0,20);
                // The item listener is attached only once the popup reports that it is showing. It
                // is replaced on each display, so each handler instance sees the current fields.
                if(cusPop.isShowing()){
                    ListView   listView   =   (ListView) cusPop.getListView();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                            LogUtils.e("点击了"+position);
                            // A click on a list row does not toggle the row's checkbox by itself,
                            // so the handler flips it here and later reads its new state to decide
                            // whether to add or remove the overlay.
                            CheckBox checkBox= (CheckBox) view.findViewById(R.id.cb_select);
                            checkBox.setChecked(!checkBox.isChecked());
                            ImageView  tips= (ImageView) view.findViewById(R.id.iv_color);
                            switch (position){
                                case -1:
                                  cusPop.dismiss();
                                    break;
                                case 0:
                                    //早餐2小时
                                   dataSets.removeAll(breakfaseAvgData);
                                   breakfaseAvgData.clear();
                                   for(int j=0;j<breakFastList.size();j++){
                                       String mdate=breakFastList.get(j).getEventTime();
                                       // Collects readings taken in the two hours after this
                                       // breakfast and turns them into "min-max-sum". Element 2 of
                                       // the split is the sum.
                                       ArrayList<DynamicBloodEntity.DataEntity> dataEntities=tempList(mdate);
                                       String val=calculateValues(dataEntities);
                                       String []   totalVal=val.split("-");
                                       // Only a non-empty window produces a line. An empty window
                                       // yields "0-0-0" and is skipped by the size check.
                                       if(StringUtils.isNull(val)){

                                       }else if(dataEntities.size()>0){
                                           // The first and last readings in the window fix the
                                           // horizontal extent of the average line.
                                           DynamicBloodEntity.DataEntity sugerEntity=dataEntities.get(0);
                                           DynamicBloodEntity.DataEntity sugerEntity1=dataEntities.get(dataEntities.size()-1);

                                           int tempX = 0;
                                           int tempY =0;
                                           // Finds each reading's x index by reference comparison.
                                           // This works because `tempList` returns the same
                                           // objects that `data1` holds; if no match is found the
                                           // index stays 0.
                                           for(int i=0;i<data1.size();i++){
                                               if(data1.get(i)==sugerEntity){
                                                   tempX=i;
                                               }
                                           }
                                           for(int i=0;i<data1.size();i++){
                                               if(data1.get(i)==sugerEntity1){
                                                   tempY=i;
                                               }
                                           }
                                           Logger.e(tempX+" - "+tempY);
                                           ArrayList<Entry> extremeLine=new ArrayList<>();
                                           // Uses the old MPAndroidChart `Entry(value, xIndex)`
                                           // form. Both points share the average as their value,
                                           // so the set draws a flat segment. For example, a sum
                                           // of 21.0 over 3 readings gives 7.0 between the first
                                           // and last x index.
                                           extremeLine.add(new Entry(Float.parseFloat(totalVal[2])/dataEntities.size(), tempX));//横坐标
                                           extremeLine.add(new Entry(Float.parseFloat(totalVal[2])/dataEntities.size(), tempY));//横坐标
                                             LineDataSet      maxLi=new LineDataSet(extremeLine,"早餐后两小时平均值");
                                           maxLi.setColor(colorTip.get(0));
                                           // A dashed 10-on, 10-off pattern sets the average lines
                                           // apart from the solid main curve.
                                           maxLi.enableDashedLine(10f, 10f, 0f);
                                           maxLi.setCircleColor(colorTip.get(0));
                                           maxLi.setValueTextColor(colorTip.get(0));
                                           breakfaseAvgData.add(maxLi);
                                       }
                                   }
                                    // The sets are rebuilt whatever the checkbox state, but they
                                    // are added to the chart only when it is checked; unchecking
                                    // removes them again.
                                    if (checkBox.isChecked()) {
                                        //选中状态
                                        tips.setBackgroundColor(colorTip.get(0));
                                        dataSets.addAll( breakfaseAvgData);
                                    }else {
                                        //未选中状态
                                        tips.setBackgroundColor(-1);
                                        dataSets.removeAll(breakfaseAvgData);
                                    }
                                    // The x labels stay the same, and a new `LineData` around the
                                    // mutated `dataSets` is handed to the chart, followed by
                                    // `invalidate` to redraw it.
                                    LineData mData=new LineData(xVal, dataSets);
                                    lineChart.setData(mData);
                                    lineChart.invalidate();
                                    break;
                                case 1:
                                    // Lunch uses the same steps as breakfast, with `lunchList`,
                                    // `lunchAvgData` and colour 1.
                                    dataSets.removeAll(lunchAvgData);
                                    lunchAvgData.clear();
                                    for(int j=0;j<lunchList.size();j++){
                                        String mdate=lunchList.get(j).getEventTime();
                                        ArrayList<DynamicBloodEntity.DataEntity> dataEntities=tempList(mdate);
                                        String val=calculateValues(dataEntities);
                                        String []   totalVal=val.split("-");
                                        if(StringUtils.isNull(val)){

                                        }else if(dataEntities.size()>0){
                                            DynamicBloodEntity.DataEntity sugerEntity=dataEntities.get(0);
                                            DynamicBloodEntity.DataEntity sugerEntity1=dataEntities.get(dataEntities.size()-1);

                                            int tempX = 0;
                                            int tempY =0;
                                            for(int i=0;i<data1.size();i++){
                                                if(data1.get(i)==sugerEntity){
                                                    tempX=i;
                                                }
                                            }
                                            for(int i=0;i<data1.size();i++){
                                                if(data1.get(i)==sugerEntity1){
                                                    tempY=i;
                                                }
                                            }
                                            Logger.e(tempX+" - "+tempY);
                                            ArrayList<Entry> extremeLine=new ArrayList<>();
                                            extremeLine.add(new Entry(Float.parseFloat(totalVal[2])/dataEntities.size(), tempX));//横坐标
                                            extremeLine.add(new Entry(Float.parseFloat(totalVal[2])/dataEntities.size(), tempY));//横坐标
                                            LineDataSet      maxLi=new LineDataSet(extremeLine,"午餐后两小时平均值");
                                            maxLi.setColor(colorTip.get(1));
                                            maxLi.setCircleColor(colorTip.get(1));
                                            maxLi.setValueTextColor(colorTip.get(1));
                                            maxLi.enableDashedLine(10f, 10f, 0f);
                                            lunchAvgData.add(maxLi);
                                        }
                                    }
                                    if (checkBox.isChecked()) {
                                        //选中状态
                                        tips.setBackgroundColor(colorTip.get(1));
                                        dataSets.addAll( lunchAvgData);
                                    }else {
                                        //未选中状态
                                        tips.setBackgroundColor(-1);
                                        dataSets.removeAll(lunchAvgData);
                                    }
                                    LineData mData1=new LineData(xVal, dataSets);
                                    lineChart.setData(mData1);
                                    lineChart.invalidate();
                                    break;
                                case 2:
                                    // Dinner follows the same steps as the other meals, with
                                    // `dinnerList`, `dinnerAvgData` and colour 2.
                                    dataSets.removeAll(dinnerAvgData);
                                    dinnerAvgData.clear();
                                    for(int j=0;j<dinnerList.size();j++){
                                        String mdate=dinnerList.get(j).getEventTime();
                                        ArrayList<DynamicBloodEntity.DataEntity> dataEntities=tempList(mdate);
                                        String val=calculateValues(dataEntities);
                                        String []   totalVal=val.split("-");
                                        if(StringUtils.isNull(val)){

                                        }else if(dataEntities.size()>0){
                                            DynamicBloodEntity.DataEntity sugerEntity=dataEntities.get(0);
                                            DynamicBloodEntity.DataEntity sugerEntity1=dataEntities.get(dataEntities.size()-1);

                                            int tempX = 0;
                                            int tempY =0;
                                            for(int i=0;i<data1.size();i++){
                                                if(data1.get(i)==sugerEntity){
                                                    tempX=i;
                                                }
                                            }
                                            for(int i=0;i<data1.size();i++){
                                                if(data1.get(i)==sugerEntity1){
                                                    tempY=i;
                                                }
                                            }
                                            Logger.e(tempX+" - "+tempY);
                                            ArrayList<Entry> extremeLine=new ArrayList<>();
                                            extremeLine.add(new Entry(Float.parseFloat(totalVal[2])/dataEntities.size(), tempX));//横坐标
                                            extremeLine.add(new Entry(Float.parseFloat(totalVal[2])/dataEntities.size(), tempY));//横坐标
                                            LineDataSet      maxLi=new LineDataSet(extremeLine,"晚餐后两小时平均值");
                                            maxLi.setColor(colorTip.get(2));
                                            maxLi.setValueTextColor(colorTip.get(2));
                                            maxLi.setCircleColor(colorTip.get(2));
                                            maxLi.enableDashedLine(10f, 10f, 0f);
                                            dinnerAvgData.add(maxLi);
                                            // Here the chart is refreshed inside the loop after
                                            // each dinner set is built. The refresh after the
                                            // checkbox branch below then shows the final state.
                                            LineData mData2=new LineData(xVal, dataSets);
                                            lineChart.setData(mData2);
                                            lineChart.invalidate();
                                        }
                                    }
                                    if (checkBox.isChecked()) {
                                        //选中状态
                                        tips.setBackgroundColor(colorTip.get(2));
                                        dataSets.addAll( dinnerAvgData);
                                    }else {
                                        //未选中状态
                                        tips.setBackgroundColor(-1);
                                        dataSets.removeAll(dinnerAvgData);
                                    }
                                    // The final redraw reflects the checkbox state after the add
                                    // or remove.
                                    LineData mData2=new LineData(xVal, dataSets);
                                    lineChart.setData(mData2);
                                    lineChart.invalidate();
                                    break;
                            }

                        }
                    });}
                break;
            case R.id.btn_day_max:
                // The extreme button applies the same two precondition checks as the average
                // button, first glucose data and then meal data.
                if(item==null||item.size()<=0){
                    PopNormal popNormal=new PopNormal(SeveralDaysCurveActivity.this,"暂无血糖数据，立刻绑定设备监测血糖？");
                    popNormal.setFocusable(true);
                    OtherUtils.windowChange(SeveralDaysCurveActivity.this);
                    popNormal.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                        @Override
                        public void OnClickOk() {
                            finish();
                        }
                    });
                    popNormal.showAtLocation(lineChart, Gravity.CENTER_VERTICAL, 0, 0);
                    break;
                }
                if(dynamicFoodEntity==null||dynamicFoodEntity.getData()==null||dynamicFoodEntity.getData().size()<=0){
                    PopNormal popNormal=new PopNormal(SeveralDaysCurveActivity.this,"您还没有记录饮食数据，是否前往记录？");
                    popNormal.setFocusable(true);
                    OtherUtils.windowChange(SeveralDaysCurveActivity.this);
                    popNormal.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                        @Override
                        public void OnClickOk() {
                            startActivity(new Intent(SeveralDaysCurveActivity.this, DiedActivity.class));
                            finish();
                        }
                    });
                    popNormal.showAtLocation(lineChart, Gravity.CENTER_VERTICAL, 0, 0);
                    break;
                }
                // The four extreme rows are set on the second popup before it is shown below the
                // extreme button.
                cusPop2.setmData(avg1,4);
                cusPop2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dynamic_black));
                cusPop2.showAsDropDown(btnDayMax,0,20);
                if(cusPop2.isShowing()){
                    ListView  listView = (ListView)cusPop2.getListView();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            CheckBox  checkBox= (CheckBox) view.findViewById(R.id.cb_select);
                            checkBox.setChecked(!checkBox.isChecked());
                            // The row's point image is made visible and then either set to the
                            // row's drawable or cleared with -1, depending on the new checkbox
                            // state.
                            final ImageView    ivPoint= (ImageView) view.findViewById(R.id.iv_point);
                            ivPoint.setVisibility(View.VISIBLE);
                            switch (position){
                                case 0:
                                    LogUtils.e("点击了"+position);
                                    // Whole-day extremes: one maximum point and one minimum point
                                    // are found for each date group in `item`.
                                    if(checkBox.isChecked()){
                                        //选中状态
                                        ivPoint.setImageResource(R.drawable.point_blue);
                                       // `j` and `k` are the positions of the max and min within
                                       // the current day's group. They start at 0 because the scan
                                       // is seeded with element 0.
                                       int j=0;
                                       int  k=0;
                                        ArrayList<Entry> extremeLine=new ArrayList<>();
                                          for(int i=0;i<item.size();i++){
                                              // This scan runs only once `item` exists, and
                                              // `setData` creates each group with at least one
                                              // reading, so reading `get(0)` here is in range.
                                              float maxData=item.get(i).get(0).getValue();
                                              float minData=item.get(i).get(0).getValue();
                                              for(int   m=0;m<item.get(i).size();m++){
                                                  // The strict comparisons keep the first occurrence
                                                  // when a value repeats. For example, [5, 9, 9, 4]
                                                  // gives max index 1 and min index 3.
                                                  if(item.get(i).get(m).getValue()>maxData) {
                                                      maxData =item.get(i).get(m).getValue();
                                                      j=m;
                                                  }
                                                  if(item.get(i).get(m).getValue()<minData) {
                                                      minData =item.get(i).get(m).getValue();
                                                      k=m;
                                                  }
                                              }
                                              Logger.w("最大值"+maxData+"-"+item.get(i).get(j).getValue()+"-"+item.get(i).get(j).getCollectedTime()+"最小值"+minData+"-"+item.get(i).get(k).getValue()+"-"+item.get(i).get(k).getCollectedTime());
                                              Logger.e("最大值下标："+data1.indexOf(item.get(i).get(j))+"---"+"最小值下标："+data1.indexOf(item.get(i).get(k)));
                                              // Each day adds its max point and then its min
                                              // point, with x taken from the reading's position in
                                              // `data1`. A day whose max and min are both its
                                              // first reading adds the same point twice.
                                              extremeLine.add(new Entry(item.get(i).get(j).getValue(), data1.indexOf(item.get(i).get(j))));//横坐标
                                               extremeLine.add(new Entry(item.get(i).get(k).getValue(), data1.indexOf(item.get(i).get(k))));//横坐标
                                              // The indices are reset so that the next day's scan
                                              // again starts from its own element 0.
                                              j=0;
                                              k=0;
                                          }
                                        // Stored in a field so that unchecking can remove this
                                        // exact instance from `dataSets`.
                                        set3 = new LineDataSet(extremeLine, "极值");
                                        set3.enableDashedLine(10f, 10f, 0f);
                                        set3.setCircleColor(Color.parseColor("#63B8FF"));
                                        set3.setDrawCircles(true);
                                        set3.setValueTextColor(Color.parseColor("#63B8FF"));
                                        set3.setCircleColorHole(Color.parseColor("#63B8FF"));
                                        // The connecting line is transparent and circles are
                                        // drawn, so only the extreme points are visible, not a
                                        // line between them.
                                        set3.setColor(getResources().getColor(R.color.transparent));
                                        dataSets.add(set3);
                                        LineData mData1=new LineData(xVal, dataSets);
                                        lineChart.setData(mData1);
                                        lineChart.invalidate();
                                    }else {
                                        //未选中状态
                                        ivPoint.setImageResource(-1);
                                        // Removes the most recently built whole-day set. The chart
                                        // is then rebuilt from the remaining sets.
                                        dataSets.remove(set3);
                                        LineData mData=new LineData(xVal, dataSets);
                                        lineChart.setData(mData);
                                        lineChart.invalidate();
                                    }
                                    break;
                                case 1:
                                    LogUtils.e("点击了"+position);
                                    if(checkBox.isChecked()){
                                        //选中状态
                                        ivPoint.setImageResource(R.drawable.point_leight_green);
                                        // Breakfast extremes are found for each breakfast meal
                                        // from the readings in its two-hour window.
                                        for(int j=0;j<breakFastList.size();j++){
                                            String mdate=breakFastList.get(j).getEventTime();
                                            ArrayList<DynamicBloodEntity.DataEntity> dataEntities=tempList(mdate);
                                           // The string from `calculateValues` holds the window's
                                           // min at index 0 and its max at index 1.
                                           String val=calculateValues(dataEntities);
                                            String []   totalVal=val.split("-");
                                            if(StringUtils.isNull(val)){

                                            }else if(dataEntities.size()>0){
                                                int j1=0;
                                                int j2 =0;
                                                for(int i=0;i<dataEntities.size();i++){
                                                    Logger.e(dataEntities.get(i).getValue()+" hmg "+Float.parseFloat(totalVal[0]));
                                                    // Comparing against the parsed string works exactly,
                                                    // because a float printed with `Float.toString`
                                                    // parses back to the same float. The loop keeps the
                                                    // last index whose value equals the min.
                                                    if(dataEntities.get(i).getValue()==Float.parseFloat(totalVal[0])){
                                                        j1=i;
                                                    }
                                                }
                                                for(int i=0;i<dataEntities.size();i++){
                                                    if(dataEntities.get(i).getValue()==Float.parseFloat(totalVal[1])){
                                                        j2=i;
                                                    }
                                                }
                                                int  l=0;
                                                int  l1=0;
                                                   // Maps the window positions of the min and max
                                                   // readings to their x indices in `data1`, again by
                                                   // reference. An index of 0 is used if no match is
                                                   // found.
                                                   for(DynamicBloodEntity.DataEntity   temp:data1){
                                                       if(temp==dataEntities.get(j1)){
                                                           l=data1.indexOf(temp);
                                                       }
                                                       if(temp==dataEntities.get(j2)){
                                                           l1=data1.indexOf(temp);
                                                       }
                                                   }
                                                Logger.e(data1.get(l).toString()+" - "+data1.get(l1).toString());
                                                ArrayList<Entry> breakMax=new ArrayList<>();
                                                // Two points, the window's min and then its max,
                                                // placed at their own x positions.
                                                breakMax.add(new Entry(data1.get(l).getValue(), data1.indexOf(data1.get(l))));//横坐标
                                                breakMax.add(new Entry(data1.get(l1).getValue(), data1.indexOf(data1.get(l1))));//横坐标
                                                Logger.e(data1.indexOf(data1.get(l))+"&&"+data1.indexOf(data1.get(l1)));
                                                // A new set is built for each meal with readings.
                                                // Each one goes into `breakfaseData` so that
                                                // unchecking can remove all of them together.
                                                set = new LineDataSet(breakMax, "早餐后两小时极值");
                                                set.enableDashedLine(10f, 10f, 0f);
                                                set.setDrawCubic(true);
                                                set.setValueTextColor(Color.parseColor("#90EE90"));
                                                set.setCircleColor(Color.parseColor("#90EE90"));
                                                set.setCircleColorHole(Color.parseColor("#90EE90"));
                                                set.setDrawCircles(true);
                                                set.setColor(getResources().getColor(R.color.transparent));
                                                // The list keeps growing across repeated checks, and
                                                // `removeAll` on uncheck clears every set still in
                                                // it from the chart.
                                                breakfaseData.add(set);
                                                dataSets.add(set);
                                                LineData mData2=new LineData(xVal, dataSets);
                                                lineChart.setData(mData2);
                                                lineChart.invalidate();
                                            }
                                        }
                                    }else {
                                        //未选中状态
                                        ivPoint.setImageResource(-1);
                                        // The chart is rebuilt only when breakfast sets were ever
                                        // created, so unchecking with nothing to remove leaves the
                                        // chart alone.
                                        if(breakfaseData!=null&&breakfaseData.size()>0){
                                            dataSets.removeAll(breakfaseData);
                                            LineData mData2=new LineData(xVal, dataSets);
                                            lineChart.setData(mData2);
                                            lineChart.invalidate();
                                        }
                                    }
                                    break;
                                case 2:
                                    if(checkBox.isChecked()){
                                        //选中状态
                                        ivPoint.setImageResource(R.drawable.point_red);
                                        LogUtils.e("点击了"+position);
                                        // Lunch extremes repeat the breakfast steps with
                                        // `lunchList`. The matching sets are tracked in
                                        // `lunchData`.
                                        for(int j=0;j<lunchList.size();j++){
                                            String mdate=lunchList.get(j).getEventTime();
                                            ArrayList<DynamicBloodEntity.DataEntity> dataEntities=tempList(mdate);
                                            String val=calculateValues(dataEntities);
                                            String []   totalVal=val.split("-");
                                            if(StringUtils.isNull(val)){

                                            }else if(dataEntities.size()>0){
                                                int j1=0;
                                                int j2 =0;
                                                for(int i=0;i<dataEntities.size();i++){
                                                    if(dataEntities.get(i).getValue()==Float.parseFloat(totalVal[0])){
                                                        j1=i;
                                                    }
                                                }
                                                for(int i=0;i<dataEntities.size();i++){
                                                    if(dataEntities.get(i).getValue()==Float.parseFloat(totalVal[1])){
                                                        j2=i;
                                                    }
                                                }
                                                int  l=0;
                                                int  l1=0;
                                                for(DynamicBloodEntity.DataEntity   temp:data1){
                                                    if(temp==dataEntities.get(j1)){
                                                        l=data1.indexOf(temp);
                                                    }
                                                    if(temp==dataEntities.get(j2)){
                                                        l1=data1.indexOf(temp);
                                                    }
                                                }
                                                ArrayList<Entry> breakMax=new ArrayList<>();
                                                breakMax.add(new Entry(data1.get(l).getValue(), data1.indexOf(data1.get(l))));//横坐标
                                                breakMax.add(new Entry(data1.get(l1).getValue(), data1.indexOf(data1.get(l1))));//横坐标
                                                // Only circles show the lunch extremes, because the
                                                // line colour is transparent.
                                                set = new LineDataSet(breakMax, "午餐后两小时极值");
                                                set.setColor(getResources().getColor(R.color.transparent));
                                                set.setValueTextColor(Color.parseColor("#FF7256"));
                                                set.setCircleColor(Color.parseColor("#FF7256"));
                                                set.setCircleColorHole(Color.parseColor("#FF7256"));
                                                set.enableDashedLine(10f, 10f, 0f);
                                                dataSets.add(set);
                                                // Tracked in `lunchData` so that the uncheck branch
                                                // can remove every lunch extreme set at once.
                                                lunchData.add(set);
                                                LineData mData2=new LineData(xVal, dataSets);
                                                lineChart.setData(mData2);
                                                lineChart.invalidate();
                                            }
                                        }
                                     }else {
                                        //未选中状态
                                        ivPoint.setImageResource(-1);
                                        if(lunchData!=null&&lunchData.size()>0){
                                            dataSets.removeAll(lunchData);
                                            LineData mData2=new LineData(xVal, dataSets);
                                            lineChart.setData(mData2);
                                            lineChart.invalidate();
                                         }
                                    }
                                    break;
                                case 3:
                                    LogUtils.e("点击了"+position);
                                    if(checkBox.isChecked()){
                                        //选中状态
                                        ivPoint.setImageResource(R.drawable.point_yellow);
                                        // Dinner extremes repeat the same steps with `dinnerList`.
                                        // The dinner set is held in `set4` and tracked in
                                        // `dinnerData`.
                                        for(int j=0;j<dinnerList.size();j++){
                                            String mdate=dinnerList.get(j).getEventTime();
                                            ArrayList<DynamicBloodEntity.DataEntity> dataEntities=tempList(mdate);
                                            String val=calculateValues(dataEntities);
                                            String []   totalVal=val.split("-");
                                            if(StringUtils.isNull(val)){

                                            }else if(dataEntities.size()>0){
                                                int j1=0;
                                                int j2 =0;
                                                for(int i=0;i<dataEntities.size();i++){
                                                    if(dataEntities.get(i).getValue()==Float.parseFloat(totalVal[0])){
                                                        j1=i;
                                                    }
                                                }
                                                for(int i=0;i<dataEntities.size();i++){
                                                    if(dataEntities.get(i).getValue()==Float.parseFloat(totalVal[1])){
                                                        j2=i;
                                                    }
                                                }
                                                int  l=0;
                                                int  l1=0;
                                                for(DynamicBloodEntity.DataEntity   temp:data1){
                                                    if(temp==dataEntities.get(j1)){
                                                        l=data1.indexOf(temp);
                                                    }
                                                    if(temp==dataEntities.get(j2)){
                                                        l1=data1.indexOf(temp);
                                                    }
                                                }
                                                ArrayList<Entry> breakMax=new ArrayList<>();
                                                breakMax.add(new Entry(data1.get(l).getValue(), data1.indexOf(data1.get(l))));//横坐标
                                                breakMax.add(new Entry(data1.get(l1).getValue(), data1.indexOf(data1.get(l1))));//横坐标
                                                // The dinner set is given circle colours only, so
                                                // its value text keeps the set's default colour.
                                                set4 = new LineDataSet(breakMax, "晚餐后两小时极值");
                                                set4.setColor(getResources().getColor(R.color.transparent));
                                                set4.setCircleColor(Color.parseColor("#EEEE00"));
                                                set4.setCircleColorHole(Color.parseColor("#EEEE00"));
                                                set4.enableDashedLine(10f, 10f, 0f);
                                                dataSets.add(set4);
                                                // Tracked in `dinnerData` so that the uncheck branch
                                                // can remove every dinner extreme set at once.
                                                dinnerData.add(set4);
                                                LineData mData2=new LineData(xVal, dataSets);
                                                lineChart.setData(mData2);
                                                lineChart.invalidate();
                                            }
                                        }
                                      }else {
                                        //未选中状态
                                        ivPoint.setImageResource(-1);
                                        if(dinnerData!=null&&dinnerData.size()>0){
                                            dataSets.removeAll(dinnerData);
                                            LineData mData2=new LineData(xVal, dataSets);
                                            lineChart.setData(mData2);
                                            lineChart.invalidate();
                                         }
                                    }
                                    break;
                            }
                        }
                    });                  }
                break;
        }
    }
    /**
     * One formatted "MM-dd HH:mm" label per reading in `data1`. It is shared by every `LineData`
     * that the click handlers build.
     */
    ArrayList<String>    xVal;
    /**
     * 显示曲线图
     * @param lineChart
     * @param lineData
     * @param color
     */
    private void showChart(LineChart lineChart, LineData lineData, int color) {

        // Sets up the axes, the marker and the interaction options, then attaches `lineData` and
        // starts the entry animation. It runs only when the glucose response had readings.
        XAxis     xAxis  = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.rgb(225,252,199));
        xAxis.setAxisLineColor(Color.rgb(225,252,199));
        xAxis.setGridLineWidth(1f);
        xAxis.setTextSize(12);
        YAxis     yAxis  = lineChart.getAxisLeft();
        yAxis.setGridColor(Color.rgb(225,252,199));
        yAxis.setGridLineWidth(1f);
        // Forces seven evenly spaced labels on the left axis.
        yAxis.setLabelCount(7,true);
        // Attaches the marker layout that the chart shows for a highlighted entry.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // Set the marker to the chart
        lineChart.setMarkerView(mv);
        // 不显示y轴右边的值
        lineChart.getAxisRight().setEnabled(false);

        // 不显示图例
        Legend legend = lineChart.getLegend();
        // The legend is turned off here. The legend styling applied after `setData` therefore has
        // no visible effect while it stays disabled.
        legend.setEnabled(false);

        // 不显示边框
        lineChart.setDrawBorders(false);

        lineChart.setDescription("多日连续曲线");
        // 没有数据的时候，显示“暂无数据”
        lineChart.setNoDataTextDescription("暂无数据");
        // 不显示网格背景
        lineChart.setDrawGridBackground(false);
        // 网格背景颜色
        lineChart.setGridBackgroundColor(Color.BLUE);
        // 可以触摸
        lineChart.setTouchEnabled(true);
        // 可以拖拽
        lineChart.setDragEnabled(true);
        // 可以缩放
        lineChart.setScaleEnabled(true);
        // Scaling is allowed, but with pinch zoom off, so the axes are scaled separately.
        lineChart.setPinchZoom(false);

        // The data is attached only after all the chart options are set.
        lineChart.setData(lineData);

        Legend mLegend = lineChart.getLegend(); // 设置比例图标示
        mLegend.setForm(Legend.LegendForm.SQUARE);// 样式
        mLegend.setFormSize(6f);// 图例形状大小
        mLegend.setTextColor(Color.WHITE);// 颜色
        // Animates the curve along the x axis over 3000 milliseconds.
        lineChart.animateX(3000);
    }

    /**
     * 根据返回的json初始化数据
     * @param json
     * @return
     */
    private   LineData    setData(String json) {
        // Parses the glucose response, keeps the readings in `data1`, groups them by date into
        // `item`, and builds the main curve. It returns null when there are no readings.
        Logger.e(json);
        Gson gson = new Gson();
        // Gson maps the JSON onto the entity. The readings list can come back null, and the check
        // below handles that case.
        DynamicBloodEntity dynamicBloodEntity = gson.fromJson(json, DynamicBloodEntity.class);
       data1 = dynamicBloodEntity.getData();
        // An empty or missing list leaves `item` as it was, so the buttons keep showing the
        // no-data prompt.
        if(data1!=null&&data1.size()>0){
            // 按日期把血糖数据分组
            item=new ArrayList<>();
            ArrayList<DynamicBloodEntity.DataEntity>    dataTemp=new ArrayList<>();
            // The first group is seeded with reading 0, so the loop only ever appends the next
            // reading.
            dataTemp.add(data1.get(0));
            String    s1;
            // Compares each reading's date with the next reading's date, and appends the next
            // reading to the current group or closes the group. For dates D1, D1, D2 the result is
            // [[0,1],[2]].
            for(int    i=0;i<data1.size();i++){
                if(i==data1.size()-1){
                    // The last reading has no successor, so the sentinel "end" never equals a
                    // date. This forces the final group to be closed.
                    s1="end";
                }else {
                     s1= OtherUtils.StringPattern(data1.get(i + 1).getCollectedTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
                }
                String s=OtherUtils.StringPattern(data1.get(i).getCollectedTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
                // Only the date part of "yyyy-MM-dd HH:mm:ss" is compared, so readings taken at
                // different times on the same day share a group.
                if(s.equals(s1)){
                    if(i==data1.size()-1){
                        break;
                    }
                    // For the last reading the loop has already broken out before reaching this
                    // line, so `i + 1` is always in range here.
                    dataTemp.add(data1.get(i+1));
                }else {
                    Logger.e(""+dataTemp.toString());
                    // Dates are grouped only while they run consecutively. A date that appears
                    // again after a different date starts a new group.
                    item.add(dataTemp);
                    Logger.e(item.toString());
                  // A new list is started for the next group; reusing the old one would merge the
                  // groups that `item` already holds.
                  dataTemp=new ArrayList<>();
                    if(i==data1.size()-1){
                       break;
                    }
                    dataTemp.add(data1.get(i+1));
                }
            }
            Logger.e(item.toString());

            // A label and an entry are built for each reading. The entry's x is the reading's
            // position, which the overlay handlers rely on when they look up x with `indexOf`.
            xVal = new ArrayList<>();
                 ArrayList<Entry> yVal = new ArrayList<>();
            for (int i = 0; i <(data1 == null ? 0 : data1.size()); i++) {
                        // Labels drop the year and seconds to keep the x axis short.
                        String  s=OtherUtils.StringPattern(data1.get(i).getCollectedTime(),"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm");
                   xVal.add(s);
                    // In this library version an `Entry` takes the value first and the x index
                    // second.
                    yVal.add(new Entry(data1.get(i).getValue(), i));
            }

            ArrayList<Entry> yVals2 = new ArrayList<Entry>();

            yVals2.add(new Entry(6.7f, 1));
            yVals2.add(new Entry(6.7f, 5));
            yVals2.add(new Entry(6.7f,20));
            yVals2.add(new Entry(6.7f, 200));
             LineDataSet   set2 = new LineDataSet(yVals2, "平均值");
            set2.enableDashedLine(10f, 10f, 0f);
            set2.setDrawCubic(true);
            set2.setCubicIntensity(0.2f);
            set2.setDrawCircles(true);
            set2.setLineWidth(1.8f);
            set2.setCircleRadius(4f);
            set2.setColor(getResources().getColor(R.color.red_));

             // The main curve is a thin yellow line with no circles. The highlight colour is used
             // when a point is selected.
             LineDataSet    set1 = new LineDataSet(yVal, "多日连续曲线");
            set1.setDrawCubic(true);
            set1.setCubicIntensity(0.2f);
            set1.setDrawCircles(false);
            set1.setLineWidth(1.2f);// 设置线宽
            // The later `setDrawCubic(false)` call overrides the earlier `true`, so the curve is
            // drawn with straight segments.
            set1.setDrawCubic(false);
            set1.setCircleColor(getResources().getColor(R.color.yellow));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
             set1.setColor(getResources().getColor(R.color.yellow));
            set1.setDrawHorizontalHighlightIndicator(true);
            // A new list is created for each parsed response, so overlays added for earlier data
            // are dropped along with it.
            dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // 添加进曲线的数据

            // The result is also stored in `data2` before being returned to the response callback.
            data2 = new LineData(xVal, dataSets);
        }else {
            // Signals to the caller that there is nothing to draw.
            data2=null;
        }
        return   data2;
    }
    /* 取出进餐后2小时内的血糖数据 */
    private ArrayList<DynamicBloodEntity.DataEntity> tempList(String   times){
        // Collects, from all date groups, the readings taken strictly after `times` and strictly
        // before two hours later.
        ArrayList<DynamicBloodEntity.DataEntity>  eatList=new ArrayList<>();
        try {
         // The meal time must use the "yyyy-MM-dd HH:mm:ss" pattern; if parsing throws, the catch
         // returns an empty list.
         long   timeStemp= OtherUtils.getTimeStemp("yyyy-MM-dd HH:mm:ss",times);
           // 2 hours × 60 × 60 × 1000 = 7,200,000 ms. A meal at 12:00:00 therefore collects
           // readings from just after 12:00:00 to just before 14:00:00.
           long  timeEnd=timeStemp+2*60*60*1000;
            // The scan covers every group, not only the meal's own date, so a window crossing
            // midnight also picks up readings from the next day.
            for(ArrayList<DynamicBloodEntity.DataEntity>   dynamic:item){
                for(DynamicBloodEntity.DataEntity suger:dynamic){
                    long suTime=OtherUtils.getTimeStemp("yyyy-MM-dd HH:mm:ss",suger.getCollectedTime());
                    // Both bounds are exclusive, so readings exactly at the meal time or exactly
                    // two hours later are left out.
                    if(suTime>timeStemp&&suTime<timeEnd){
                        eatList.add(suger);
                        Logger.e("午饭两小时数据"+suger.getCollectedTime());
                    }
                }
            }
        } catch (Exception e) {
            // A reading whose time fails to parse ends the whole scan, and the readings already
            // matched are still returned.
            e.printStackTrace();
        }

        // The list holds the same reading objects as `data1`, which is what makes the callers'
        // reference comparisons work.
        return   eatList;
    }
    /* 求出最小值、最大值以及总和，格式为 "最小值-最大值-总和" */
    private   String   calculateValues(ArrayList<DynamicBloodEntity.DataEntity>  eatList){
        // Returns the min, max and sum of the readings joined with "-"; callers split on "-" and
        // divide the sum by the count to get the average.
        String     temp;
        // An empty list returns "0-0-0", which the callers skip through their size check.
        if(eatList.size()>0){
            float   maxNum=eatList.get(0).getValue();
            float   minNum=eatList.get(0).getValue();
            float   totalNum=0;
            for(DynamicBloodEntity.DataEntity    sugerTemp:eatList){
                // The max and min are seeded with the first reading and updated whenever a value
                // is not smaller or not larger, respectively; ties are simply re-assigned the same
                // value.
                if(maxNum>sugerTemp.getValue()){
                }else {
                    maxNum=sugerTemp.getValue();
                }
                if(minNum<sugerTemp.getValue()){
                }else {
                    minNum=sugerTemp.getValue();
                }
                // The sum covers every reading, including the first, because the loop starts again
                // at element 0.
                totalNum=totalNum+sugerTemp.getValue();
            }
            Logger.e("数据"+maxNum+"  "+totalNum/eatList.size());
            // Readings of 5.0, 9.0 and 7.0 give "5.0-9.0-21.0", and the callers then compute 21.0
            // / 3 = 7.0 as the average.
            temp=minNum+"-"+maxNum+"-"+totalNum;
        }else {
            // The zero result keeps the three-part format, so a split on it still gives three
            // elements.
            temp="0-0-0";
        }
        return   temp;
    }
    @Override
    protected void onResume() {
        // Does nothing beyond the base class, so returning to this screen does not refetch data or
        // redraw the chart.
        super.onResume();

    }

}
