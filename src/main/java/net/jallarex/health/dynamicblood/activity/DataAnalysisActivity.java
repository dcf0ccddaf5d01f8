/*
 * Shows one day of continuous glucose readings as a list of summary rows and lets the user pick
 * another day from a horizontal calendar. onAfterOnCreate binds the views, builds the calendar,
 * colors the warning-threshold text, then requests the day ten days before today; onDateSelect
 * requests whichever day is tapped. getNetData parses each response with Gson and, on success,
 * stores the readings in data1 and calls initDayData, which buckets the values, computes
 * percentages, average, standard deviation and max-min range, and sets a new
 * GlucoseAnalysisAdapter. everyData and the bucket lists are reused across requests and cleared
 * before each refill.
 */
package net.jallarex.health.dynamicblood.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dynamicblood.adapter.GlucoseAnalysisAdapter;
import net.jallarex.health.dynamicblood.entity.DynamicBloodEntity;
import net.jallarex.health.dynamicblood.http.DynamicHTTP;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.view.KBCalendar;

public class DataAnalysisActivity extends TTBaseActivity implements   KBCalendar.IKBAgendaEvent {

    private ListView mRecycleView;
    private ImageView imgBack;
    private LinearLayout llTop;
    /**
     * Each row is a label and a value joined by '#'; both getNetData branches and initDayData
     * build rows in this form before handing the list to GlucoseAnalysisAdapter.
     */
    private List<String> everyData =new ArrayList<>();
    /**
     * Readings from the last successful response, null until one arrives; getAverage,
     * getStandardDevition and getDifferenceVal read it and rely on it being non-empty.
     */
    private List<DynamicBloodEntity.DataEntity> data1;
    /**
     * The four bucket lists are rebuilt from data1 on every initDayData call and only their sizes
     * are used.
     */
    private List<DynamicBloodEntity.DataEntity> lowList =new ArrayList<>();
    private List<DynamicBloodEntity.DataEntity> normalList =new ArrayList<>();
    private List<DynamicBloodEntity.DataEntity> heightList =new ArrayList<>();
    private List<DynamicBloodEntity.DataEntity> superHeightList =new ArrayList<>();
    private TextView selectDate,tvextremum;
    /**
     * Sent with every query; it is 0 when the launching intent carries no "USERID" extra.
     */
    int userID;
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Read before onCreate so the value is set by the time onAfterOnCreate fires the first
        // query.
        userID=getIntent().getIntExtra("USERID",0);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
      // initView must run first because initListener and the text setup below use the views it
      // assigns.
      setContentView(R.layout.activity_test1);
        initView();
        initCalendar();
        initListener();
        /*
         * 设置TextView的ForegroundColor
         */

        String str = String.format("血糖警告值：H%s L%s", 11.7,3.9);
        // Each span colors just the single character at these indexes; in "血糖警告值：H11.7 L3.9" the
        // 'H' sits at index 6.
        int begin = str.indexOf("H"); //查找关键字首次出现的角标位置,用于设置字体的颜色
        int end = str.indexOf("L"); //查找关键字首次出现的角标位置
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.rgb(245, 166, 35)),begin,begin + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.rgb(245, 166, 35)),end, end + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvextremum.setText(style);
        // The starting day is today minus ten days, shown in the Chinese date format and queried
        // as that day through the next, both as "yyyy-MM-dd".
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,-10);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");//设置显示格式
        selectDate.setText(sdf.format(c.getTime()));
        String startTime=simpleDateFormat.format(c.getTime());
        int diff=1;
        // Calendar.add carries across month and year ends, so the last day of a month yields the
        // first of the next.
        c.add(Calendar.DAY_OF_MONTH,diff);
        String endTime = simpleDateFormat.format(c.getTime());
        Logger.e(startTime+"#"+endTime);
        Logger.e(endTime+"查询时间");
        getNetData(startTime,endTime);

    }
    /**
     * The query is asynchronous; the list is filled only inside the callbacks, so a fast second
     * call can have its result replaced by a slower first one.
     */
    public void getNetData(String starttime,String endtime){

        DynamicHTTP.queryBlood(userID, starttime, endtime, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Logger.e(response);
                Gson gson = new Gson();
                DynamicBloodEntity dynamicBloodEntity = null;
                try {
                    dynamicBloodEntity =gson.fromJson( response , DynamicBloodEntity.class);
                } catch (JsonSyntaxException e) {
                    Logger.w(e.toString());
                }
                List<DynamicBloodEntity.DataEntity> readings = null;
                if (dynamicBloodEntity != null && dynamicBloodEntity.getData() != null) {
                    readings = new ArrayList<>(dynamicBloodEntity.getData());
                    // Null entries are stripped from a copy so the statistics never call getValue
                    // on null.
                    readings.removeAll(Collections.singleton(null));
                }
                // Success is decided by matching the raw response text, not a parsed field. Gson
                // parses first; malformed JSON or an empty list of readings gets the placeholder rows.
                if (readings != null && !readings.isEmpty() && response.contains("msg\":\"success")){

                    // data1 is replaced only here, after the non-empty check, which keeps the
                    // division and index in the statistic methods in range.
                    data1 =readings;
                    initDayData();
                }else {
                    // The seven placeholder rows keep the same labels and order as initDayData,
                    // with "暂无数据" as every value.
                    everyData.clear();
                    everyData.add("低血糖时间百分比"+"(>3.9)#"+"暂无数据");
                    everyData.add("正常血糖时间百分比"+"(3.9-7.8)#"+"暂无数据" );
                    everyData.add("高血糖时间百分比"+"(>7.8)#"+"暂无数据");
                    everyData.add("高血糖时间百分比"+"(>11.1)#"+"暂无数据");
                    everyData.add("单日平均血糖值#"+"暂无数据" );
                    everyData.add("血糖水平标准差(SDBG)#"+"暂无数据");
                    everyData.add("最大血糖波动幅度(LAGE)#"+"暂无数据");

                    GlucoseAnalysisAdapter analysisAdapter =new GlucoseAnalysisAdapter( everyData,DataAnalysisActivity.this);
                    mRecycleView.setAdapter(analysisAdapter);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are logged, the list is emptied and a short message is shown.
                Logger.w(error.toString());
                everyData.clear();
                mRecycleView.setAdapter(new GlucoseAnalysisAdapter(everyData, DataAnalysisActivity.this));
                Toast.makeText(DataAnalysisActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

    }
    private void initDayData() {
        lowList.clear();
        normalList.clear();
        heightList.clear();
        normalList.clear();
        superHeightList.clear();
        for (DynamicBloodEntity.DataEntity dayData : data1) {
            if (dayData!=null){
                Logger.w(dayData.getValue()+"血糖值");
                // Buckets are (0,3.9), [3.9,7.8), [7.8,11.1) and [11.1,33.0). Values <=0 or
                // >=33 land in no bucket but still count in data1.size(), so the
                // four percentages can sum below 100.
                if (dayData.getValue()>0&&dayData.getValue()<3.9){
                    lowList.add(dayData);
                }
                 else if (dayData.getValue()>=3.9&&dayData.getValue()<7.8){
                    normalList.add(dayData);
                }else if (dayData.getValue()>=7.8&&dayData.getValue()<11.1){
                    heightList.add(dayData);
                } else if (dayData.getValue()>=11.1&&dayData.getValue()<33.0f){
                    superHeightList.add(dayData);
                }
            }
        }
        everyData.clear();

        // Each percentage is bucket size over total times 100, with the cast forcing float
        // division: 3 low readings out of 10 give 3f/10*100 = "30.00%".
        everyData.add("低血糖时间百分比"+"(>3.9)#"+  String.format("%.2f",(float)lowList.size()/data1.size()*100f) +"%");
        everyData.add("正常血糖时间百分比"+"(3.9-7.8)#"+  String.format("%.2f",(float)normalList.size()/data1.size()*100f) +"%" );
        everyData.add("高血糖时间百分比"+"(>7.8)#"+    String.format("%.2f",(float)heightList.size()/data1.size()*100f) +"%");
        everyData.add("高血糖时间百分比"+"(>11.1)#"+    String.format("%.2f",(float)superHeightList .size()/data1.size()*100f) +"%");
        everyData.add("单日平均血糖值#"+    String.format("%.2f",getAverage()));
        // getStandardDevition returns an already formatted two-decimal string, unlike the two
        // float methods around it.
        String SDBG=getStandardDevition();
        everyData.add("血糖水平标准差(SDBG)#"+   SDBG);
        everyData.add("最大血糖波动幅度(LAGE)#"+   String.format("%.2f",getDifferenceVal()) );


        GlucoseAnalysisAdapter analysisAdapter =new GlucoseAnalysisAdapter( everyData,this);
        mRecycleView.setAdapter(analysisAdapter);

    }

    private void initView() {
        // All view ids come from the activity_test1 layout set just before this call.
        mRecycleView = (ListView) findViewById(R.id.ry);
        imgBack = (ImageView) findViewById(R.id.img_back);
        llTop=(LinearLayout)findViewById(R.id.ll_top);
        selectDate=(TextView)findViewById(R.id.tv_select_data);
        tvextremum=(TextView)findViewById(R.id.tv_extremum);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String endTime = simpleDateFormat.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH,-6);
        String startTime = simpleDateFormat.format(c.getTime());

    }

    private void initListener() {
        // The activity is the click listener; onClick switches on the view id, so any new
        // clickable view needs its own case.
        imgBack.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The base handler runs first, then the back image closes the screen through
        // onBackPressed.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
    private void initCalendar() {
        ArrayList<Date> mListDays =  new ArrayList<>();
        Date dateStartCalendar = null;
        Date dateEndCalendar = null;
        String formatDate = "dd/MM/yyyy";
        // Formatting to "dd/MM/yyyy" and parsing back drops the time of day, so both bounds sit at
        // midnight and stepping one day at a time from the start lands exactly on the end.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatDate);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,-10);
        String startTime=simpleDateFormat.format(c.getTime());
        // The range runs from today minus ten to today plus ten, giving twenty days.
        int diff=20;
        c.add(Calendar.DAY_OF_MONTH,diff);
        String endTime = simpleDateFormat.format(c.getTime());
        try {

            dateStartCalendar = simpleDateFormat.parse(startTime);
            dateEndCalendar = simpleDateFormat.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar calMax = new GregorianCalendar();
        calMax.setTime(dateEndCalendar);
        Date dateEndAfter =calMax.getTime();
        GregorianCalendar calMin = new GregorianCalendar();
        calMin.setTime(dateStartCalendar);
        Date dateStartBefore =calMin.getTime() ;
        // List Date
        Date dateStart = dateStartBefore;
        // The end date itself is never added, because the loop stops as soon as dateStart equals
        // it.
        while (!dateStart.equals(dateEndAfter)) {
            //add date to list
            calMin.setTime(dateStart);
            mListDays.add(dateStart);
            calMin.add(calMin.DATE, 1);
            dateStart = calMin.getTime();
        }
        //display KBCalendar
        KBCalendar mKBCalendar = new KBCalendar(DataAnalysisActivity.this, this);
        mKBCalendar.setListDays(mListDays);
        mKBCalendar.loadKBCalendar();
    }
    @Override
    public void onDateSelect(Date date) {
        Logger.e("Date* : " + DateFormat.format("dd/MM/yyyy", date).toString());
        selectDate.setText(DateFormat.format("yyyy年MM月dd日", date).toString());
     // The selected day and the following day form the query range, matching the one-day window
     // used at startup.
     String startTime=    DateFormat.format("yyyy-MM-dd", date).toString();
        Calendar cal = Calendar.getInstance ();
        cal.setTime(date);
        int diff=1;
        cal.add (Calendar.DATE,diff);
        Date tempDate = cal.getTime();
        Logger.e(startTime+"###"+    DateFormat.format("yyyy-MM-dd", date).toString());
        getNetData(startTime,  DateFormat.format("yyyy-MM-dd", tempDate).toString());

    }
    @Override
    public void onListScroll(Date date) {
        //---------List view scroll ---------
        Log.i("KBCalendar", "Date : " + DateFormat.format("dd/MM/yyyy", date).toString());
    }


    /***
     * 平均值
     */
   public float getAverage(){
      // Divides the sum by the count; readings 4 and 6 give 10/2 = 5.
      float sum = 0;
          for(int i = 0;i<data1.size();i++){
              sum += data1.get(i).getValue();
             }
      return sum/ data1.size();

   }
    //求标准差
    public String getStandardDevition(){
        float sum = 0;
        for(int i = 0;i< data1.size();i++){
            // The average is recomputed on each pass, so the work grows with the square of the
            // number of readings while the value stays the same.
            float d = data1.get(i).getValue()-getAverage();
            // Squared deviations are summed; the result is the square root of their mean. For 4
            // and 6 the average is 5, so the sum is 1+1=2, divided by 2, giving 1.00.
            sum += d*d;
        }
        // The population form is used, dividing by the count rather than count minus one.
        return String.format("%.2f",Math.sqrt(sum/data1.size()));
    }

    //取一组数字中最大值与最小值之差
    public float getDifferenceVal(){

        // Both extremes start from the first reading, so data1 must hold at least one entry or
        // get(0) throws.
        float maxVal=data1.get(0).getValue();
        float minVal=data1.get(0).getValue();
        for(int i = 0;i< data1.size();i++){
            // The negated comparison also replaces on equal values, which leaves the result
            // unchanged; for 5.2, 9.8 and 4.1 it ends with max 9.8 and min 4.1, returning 5.70
            // once formatted.
            if(!(maxVal > data1.get(i).getValue()))
                maxVal=data1.get(i).getValue();
            if(!(minVal < data1.get(i).getValue()))
                minVal=data1.get(i).getValue();
        }
        return maxVal-minVal;

    }
}
