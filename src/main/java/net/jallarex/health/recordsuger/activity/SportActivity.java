/*
 * Records one exercise entry (start time, exercise type and duration) and saves it to the server.
 * Each row opens a bottom popup. The popup sends its choice back as a ResultEvent, which
 * onEventMainThread writes into the matching field. The dialogType field records which list popup
 * was opened last, so list results land in the right TextView. On save, the entry is sent to the
 * dynamic upload endpoint when a stored user id exists, and always to CommonHTTP.saveBloodMotion;
 * only that second response decides success and closes the screen.
 */
package net.jallarex.health.recordsuger.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.bloodsugar.activity.TableDataActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.dynamicblood.entity.DynamicSportEntity;
import net.jallarex.health.dynamicblood.http.DynamicHTTP;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.recordsuger.widget.SportWeight;
import net.jallarex.health.recordsuger.widget.TimeSelectWidget;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.common.EventThing;

public class SportActivity extends TTBaseActivity {

    private TextView tvTime,tvType,tvCountiueTime,tvSave;//时间
    private RelativeLayout rlTime,rlType,rlCountiueTime;
    private ImageView ivForm;
    private View rootView;

    private ImageView ivBack;
    /**
     * Holds 1 after the type popup opens and 2 after the duration popup opens. It starts at -1, so
     * SPORT_RECORD results arriving before either popup has opened are ignored.
     */
    private int  dialogType=-1;
    private WaitLayer  waitLayer;
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Created before the layout is inflated, so it already exists by the time any click
        // handler can show it.
        waitLayer=new WaitLayer(this);
    }
    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView=LayoutInflater.from(this).inflate(R.layout.activity_sport_record,null,false);
        setContentView(rootView);
        initView();
        initListener();
    }

    private void initView(){
        ivBack=findViewById(R.id.img_back);
        tvTime=findViewById(R.id.tv_sport_time);
        tvType=findViewById(R.id.tv_sport_intype);
        tvCountiueTime=findViewById(R.id.tv_sport_continued_time);
        tvSave=findViewById(R.id.tv_save);

        ivForm=findViewById(R.id.iv_form);

        rlTime=findViewById(R.id.rl_sport_time);
        rlType=findViewById(R.id.rl_sport_type);
        rlCountiueTime=findViewById(R.id.rl_sport_countiue_time);
    }

    private void initListener(){
        rlTime.setOnClickListener(this);
        rlType.setOnClickListener(this);
        rlCountiueTime.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivForm.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }
    /**
     * Holds the chosen start time as "date time", built from the "date#time" string of a
     * TIMESELECT event. It stays null until a time is picked, which is what the save check relies
     * on.
     */
    private String druationTime=null;
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                //保存信息到服务器
                if(StringUtils.isNull(tvTime.getText()+"") || StringUtils.isNull(tvType.getText()+"") || StringUtils.isNull(druationTime)){
                    Toast.makeText(this,"请完整填写信息",Toast.LENGTH_SHORT).show();
                    break;
                }
                waitLayer.show();
                SharedPreferences  spfs1 = this.getSharedPreferences("dynamicblood", Context.MODE_PRIVATE);
                //获取Value
                int USERID = spfs1.getInt("USERID", 0);
                if(USERID != 0 && druationTime != null && !StringUtils.isNull(tvCountiueTime.getText()+"")){
                    DynamicSportEntity.DataBean  dataBean = new DynamicSportEntity.DataBean();
                    // Strips the unit so the number parses; for example "30分钟" becomes "30" and
                    // then the int 30. List items always have this form, so parseInt sees only
                    // digits.
                    String cTime = tvCountiueTime.getText().toString().replace("分钟","");
                    // Appends seconds to the stored value; a TIMESELECT result "A#B" ends up here
                    // as "A B:00".
                    dataBean.setEventTime(druationTime+":00");
                    dataBean.setExerciseTime(Integer.parseInt(cTime));
                    // This request runs alongside the main save and is not waited for; its outcome
                    // is only logged and never shown to the user.
                    DynamicHTTP.uploadExercise(USERID, dataBean, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.d("动态上传运动成功:"+response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogUtils.d("动态上传运动失败:"+error.getMessage());
                        }
                    });
                }
                // The duration is sent with the unit replaced by a space, so "30分钟" is sent as "30
                // ". The wait layer shown above is closed only by this request's callbacks.
                CommonHTTP.saveBloodMotion(druationTime, tvType.getText() + "", null, tvCountiueTime.getText().toString().replace("分钟", " "), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        waitLayer.closeDialog();
                        LogUtils.e(response);
                        // Success is detected by a plain substring match on the raw response body,
                        // not by parsing it.
                        if (response.contains("Tag\":\"1")) {
                            Toast.makeText(SportActivity.this,"保存数据成功",Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(SportActivity.this,"保存数据失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the layer is closed with no message, and the screen
                        // stays open so the user can save again.
                        waitLayer.closeDialog();
                    }
                });
                break;
            case R.id.iv_form:
                Intent  intent = new Intent(this, TableDataActivity.class);
                // Opens the table screen, passing an index of 3.
                intent.putExtra("index", 3);
                startActivity(intent);
                break;
            case R.id.rl_sport_time://运动时间
                // The time popup does not touch dialogType, because its result arrives as a
                // TIMESELECT event rather than SPORT_RECORD.
                TimeSelectWidget  timeSelect = new TimeSelectWidget(this);
                timeSelect.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                timeSelect.setAnimationStyle(R.style.dialog_animation);
                OtherUtils.windowChange(SportActivity.this);
                timeSelect.showAtLocation(rootView, Gravity.BOTTOM,0,0);
                break;
            case R.id.rl_sport_type://运动类型
                dialogType = 1;
                ArrayList<String> sports = new ArrayList<>();
                sports.add("休闲运动");
                sports.add("剧烈运功");
                sports.add("放松运功");
                SportWeight sportWeight = new SportWeight(SportActivity.this, sports);
                sportWeight.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                sportWeight.setAnimationStyle(R.style.dialog_animation);
                OtherUtils.windowChange(SportActivity.this);
                sportWeight.showAtLocation(rootView, Gravity.BOTTOM,0,0);
                break;
            case R.id.rl_sport_countiue_time://运动持续时间
                dialogType = 2;
                ArrayList<String> times = new ArrayList<>();
                // i runs 0, 5, ..., 115, giving 24 items from "5分钟" to "120分钟" in five-minute
                // steps.
                for(int i=0;i<120;){
                    String item = (5+i) + "分钟";
                    times.add(item);
                    i +=5;
                }
                SportWeight  contiuneTime = new SportWeight(SportActivity.this, times);
                contiuneTime.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                contiuneTime.setAnimationStyle(R.style.dialog_animation);
                OtherUtils.windowChange(SportActivity.this);
                contiuneTime.showAtLocation(rootView, Gravity.BOTTOM,0,0);
                break;
        }

    }

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        super.onEventMainThread(resultEvent);
        // SPORT_RECORD results are shared by both list popups; dialogType decides which field
        // receives the text.
        if(resultEvent.getType() == EventThing.SPORT_RECORD){
            //运动类型设置
            LogUtils.e(resultEvent.getResult()+"");
            if(dialogType == 1){
                tvType.setText(resultEvent.getResult() +"");
            }else if(dialogType ==2){
                tvCountiueTime.setText(resultEvent.getResult() + "");
            }
        }else if(resultEvent.getType() == EventThing.TIMESELECT){
            // The result must contain a "#"; without one, chInfo has a single element and reading
            // index 1 throws.
            String  str = (String) resultEvent.getResult();
            druationTime = str.replace("#"," ");
            String[] chInfo = str.split("#");//日期#时间
            // Shows the time part before the date part; for "A#B" the label reads "B    A".
            tvTime.setText(chInfo[1] + "    " + chInfo[0]);
        }
    }
}
