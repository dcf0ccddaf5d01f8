/*
 * Lets the user record one exercise entry (start time, kind, duration), or shows a passed-in
 * SportEntity read-only when opened with isDetail. In edit mode, setView wires each row to a
 * picker. Kind and duration pickers write straight into their TextViews. The start-time widget
 * answers later through a MessageEvent with code 33, handled in onEventMainThread. Those TextViews
 * are the only store of the entry: save checks them, then saveSportData reads them again and sends
 * them through STClient. On a success reply it posts event 30578 and closes the screen.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.entity.SportEntity;
import net.jallarex.health.record.widght.TimeSelectWidget;
import net.jallarex.health.ui.recordlog.RecordLogActivityV2;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.utils.WindowUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:记录运动信息
 */

public class RecordSportActivity extends STActivity {

    ImageView toolBack;
    TextView toolTitle;
    ImageView ivRight;
    FrameLayout loadView;
    private TextView tvsave;
    private RelativeLayout rlsportcountiuetime;
    private TextView tvsportcontinuedtime;
    private RelativeLayout rlsporttype;
    private TextView tvsportintype;
    private RelativeLayout rlsporttime;
    private TextView tvsporttime;
    View rootView;
    /**
     * Option lists for the kind and duration pickers; they are only built in setView, so in detail
     * mode they stay null, and there the rows never get click listeners.
     */
    ArrayList<String> sportType;
    ArrayList<String> timelist;
    private SportEntity sport;
    private ImageView arrow;
    private ImageView arrow2;
    private ImageView arrow3;
    /**
     * True when the caller passes "isDetail"; it hides the save button, the log icon and all three
     * arrows, and skips setView.
     */
    private boolean isDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_record_sport, null, false);
        setContentView(rootView);

        tvsave = (TextView) findViewById(R.id.tv_save);
        rlsportcountiuetime = (RelativeLayout) findViewById(R.id.rl_sport_countiue_time);
        tvsportcontinuedtime = (TextView) findViewById(R.id.tv_sport_continued_time);
        rlsporttype = (RelativeLayout) findViewById(R.id.rl_sport_type);
        tvsportintype = (TextView) findViewById(R.id.tv_sport_intype);
        rlsporttime = (RelativeLayout) findViewById(R.id.rl_sport_time);
        tvsporttime = (TextView) findViewById(R.id.tv_sport_time);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);

        arrow = (ImageView) findViewById(R.id.iv_arrow);
        arrow2 = (ImageView) findViewById(R.id.iv_arrow2);
        arrow3 = (ImageView) findViewById(R.id.iv_arrow3);
        loadView = (FrameLayout) findViewById(R.id.load_view);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight.setImageResource(R.drawable.ic_yellow_data);
        toolTitle.setText("运动");
        ivRight.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Detail mode reads all three displayed fields from this entity, so a caller that sets
        // isDetail must also put a SportEntity under "SPORT".
        sport = (SportEntity) intent.getSerializableExtra("SPORT");
        isDetail = intent.getBooleanExtra("isDetail",false);
        // Back is the only listener wired in both modes; everything else is registered in setView.
        toolBack.setOnClickListener(this);
        if (isDetail){
            ivRight.setVisibility(View.GONE);
            tvsave.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            arrow2.setVisibility(View.GONE);
            arrow3.setVisibility(View.GONE);
            tvsporttime.setText(sport.getMOTIONTIME());
            tvsportintype.setText(sport.getMOTIONTYPE());
            tvsportcontinuedtime.setText(sport.getDURATIONTIME());
        }else{
            setView();
        }


    }

    private void setView() {
        ivRight.setOnClickListener(this);
        rlsporttime.setOnClickListener(this);
        rlsportcountiuetime.setOnClickListener(this);
        rlsporttype.setOnClickListener(this);
        tvsave.setOnClickListener(this);
        sportType = new ArrayList<>();
        sportType.add("休闲运动");
        sportType.add("剧烈运动");
        sportType.add("放松运动");
        timelist = new ArrayList<>();
        // Runs for i = 1 to 23, giving 23 duration options in 5-minute steps: i = 1 gives "5分钟",
        // and i = 23 gives "115分钟".
        for (int i = 1; i < 24; i++) {
            timelist.add(i * 5 + "分钟");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_save://保存运动
                String time = tvsporttime.getText().toString();
                String type = tvsportintype.getText().toString();
                String continuetime = tvsportcontinuedtime.getText().toString();
                // Any one of the three fields left empty blocks the save with the same toast, for
                // example when the kind was never picked.
                if (StringUtils.isEmpty(time)){
                    showToast("请填写运动信息",Toast.LENGTH_SHORT);
                }else  if (StringUtils.isEmpty(type)){
                    showToast("请填写运动信息",Toast.LENGTH_SHORT);
                }else  if (StringUtils.isEmpty(continuetime)){
                    showToast("请填写运动信息",Toast.LENGTH_SHORT);
                }else{
                    saveSportData();
                }

                break;
            case R.id.rl_sport_time://运动时间
                // The widget does not hand its value back here; the chosen time arrives in
                // onEventMainThread as event code 33.
                TimeSelectWidget timeSelectWidget = new TimeSelectWidget(this);
                timeSelectWidget.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                timeSelectWidget.setAnimationStyle(R.style.dialog_animation);
                WindowUtils.windowChange(this);
                timeSelectWidget.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_sport_type://运动类型
                OptionPicker picker = new OptionPicker(this, sportType);
                picker.show();
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvsportintype.setText(item);
                    }
                });
                break;
            case R.id.rl_sport_countiue_time://运动持续时间
                OptionPicker picker2 = new OptionPicker(this, timelist);
                picker2.show();
                picker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvsportcontinuedtime.setText(item);
                    }
                });
                break;
            case R.id.iv_right:
                // Opens the log screen with SELECT set to 4.
                Intent intent = new Intent(this, RecordLogActivityV2.class);
                intent.putExtra("SELECT", 4);
                startActivity(intent);
                break;

        }

    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if (null!=event){
            // result of the time picker: "date#time"
            if (event.eventCode== 33){
                String result = (String) event.eventResult;
                String split[]=result.split("#");
                // Joins the date part and the time part with a space; any text after a second '#'
                // is dropped.
                tvsporttime.setText(split[0] + " " + split[1]);
            }
        }
    }



    public void saveSportData() {
        // The loading overlay covers the form until a reply arrives; onNext and onError both hide
        // it, while onComplete leaves it as is.
        loadView.setVisibility(View.VISIBLE);
        // Values are sent exactly as displayed, so the duration goes out as text such as "15分钟",
        // not as a number.
        String time = tvsporttime.getText().toString();
        String type = tvsportintype.getText().toString();
        String continuetime = tvsportcontinuedtime.getText().toString();
        STSubScriber<ResultEntity> stSubScriber = new STSubScriber<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                loadView.setVisibility(View.GONE);
                e.printStackTrace();
                MobclickAgent.reportError(mContext,e);
                showToast("网络不稳定,请稍候再试",Toast.LENGTH_LONG);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity result) {
                loadView.setVisibility(View.GONE);
                Logger.json(new Gson().toJson(result));
                // Tag "1" means the server handled the request. RETMSG is shown either way, but
                // only a RETVAL of "S" (in any case) refreshes the log and closes this screen.
                if (result != null && result.getTag().equals("1")) {
                    showToast((String) result.getResult().getOutField().get("RETMSG"),Toast.LENGTH_LONG);
                    if ("S".equalsIgnoreCase((String) result.getResult().getOutField().get("RETVAL"))){
                        // tell the sport log to refresh
                        EventBus.getDefault().post(new MessageEvent(30578,null));
                        mContext.finish();
                    }

                } else{
                    showToast(result.getMessage(),Toast.LENGTH_LONG);
                }
            }
        };
        STClient.getInstance().saveBloodMotion(mContext,time, type, "", continuetime, stSubScriber);
    }


}
