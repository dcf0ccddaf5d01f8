/*
 * Loads a patient's present-illness record from a service on a background thread, fills a form of
 * checkboxes, radio groups, date rows and 0–20 counters with it, and saves the edited form back
 * the same way. onBeforeOnCreate shows a wait layer and starts the getNowHistory runnable, whose
 * reply reaches the main-thread handler as message 2 or 3; message 2 copies the first returned row
 * into the views and into the mnum counter fields. onClick drives the counters and the date
 * pickers, and the shared type field records which date row the next CASEDATE event fills.
 * saveInfo reads every view into a NowHistoryBean, flattens it into inFiled and starts
 * savePresentillness, whose outcome returns as message 0 or 1. The exit flag, set by the save
 * button or by the exit dialog, decides whether a successful save closes the page or offers the
 * follow-up page.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.medicalrecord.bean.GetNowHistoryBean;
import net.jallarex.health.medicalrecord.bean.NowHistoryBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.Bean2MapUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.DateNumSelectDialog;
import net.jallarex.health.view.DateSelectWindow;
import net.jallarex.health.view.PopNormal;
import net.jallarex.health.common.EventThing;

/**
 * The dialog, mContext, showSnack, the dialog button callbacks and the click dispatch that lets
 * initListener pass this as an OnClickListener are all inherited rather than declared here.
 */
public class NowHistoryActivity extends TTBaseActivity {

    //箭头
    private ImageView img2, img3, img4, img6, img9, img10,imgBack;
    /**
     * Default answers for rg1, rg2 and rg3; the rb9 listener checks these three again each time
     * rb9 turns on.
     */
    private RadioButton rb_a, rb_b, rb_c;
    protected RelativeLayout rlBack;
    //保存信息
    private TextView btSave;

    /**
     * Inflated layout root, kept so popups and the snackbar have an anchor and so saveInfo can
     * look up the checked radio buttons by id.
     */
    private View rootView;

    /**
     * Created before the loading thread starts, so the getNowHistory runnable never sees it null;
     * both background runnables call it off the main thread.
     */
    private CommonServiceImpl commonService;

    /**
     * Covers the initial load only; saves use the inherited dialog instead.
     */
    private WaitLayer waitLayer;
    //发病日期
    private RelativeLayout rl1;

    /**
     * Onset date text, filled by a BIRTHDAY event or by the loaded ONSETDATE, and sent as
     * displayed without passing through splitTime.
     */
    private TextView tv1;
    /**
     * Holds rb21 to rb24; saveInfo turns the checked one into CAUSEID 1 to 4, and message 2 turns
     * a stored 1 to 4 back into a checked button.
     */
    private RadioGroup rg_1_1;
    //干渴
    private CheckBox rb2;
    private LinearLayout ll2;
    private RadioButton rb21, rb22, rb23, rb24;
    private RelativeLayout rl21, rl22;
    /**
     * Show the two chosen dates for this symptom; saveInfo reduces their text to digits joined by
     * dashes.
     */
    private TextView tv21, tv22;
    //头晕
    private CheckBox rb3;
    private LinearLayout ll3;
    private RelativeLayout rl31, rl32;
    private TextView tv31, tv32;
    //疲乏
    private CheckBox rb4;
    private LinearLayout ll4;
    private RelativeLayout rl41, rl42;
    private TextView tv41, tv42;
    //发病时酮症
    private CheckBox rb5;
    /**
     * Minus and plus buttons for mnum; minus is disabled at 0 and plus at 20.
     */
    private ImageView ivReduce, ivAdd;
    private TextView tvNum;
    /**
     * Counter kept between 0 and 20 and mirrored in tvNum; any value above 0 leaves rb5 checked,
     * and stepping down to 0 unchecks it.
     */
    private int mnum = 0;

    //发病时低血糖
    private CheckBox rb6;
    private LinearLayout ll7;
    private ImageView ivReduce2, ivAdd2, ivReduce3, ivAdd3;
    private TextView tvNum2, tvNum3;
    /**
     * These two counters have no checkbox link; their text is sent only when rb6 is checked.
     */
    private int mnum2 = 0, mnum3 = 0;
    //发病时意识改变
    private ImageView ivReduce4, ivAdd4;
    private TextView tvNum4;
    /**
     * Tied to rb8 in the same way mnum is tied to rb5.
     */
    private int mnum4 = 0;
    private CheckBox rb8;
    //病程中低血糖
    private CheckBox rb9;
    /**
     * Each group is expected to hold four buttons whose texts match the four answer strings
     * message 2 compares against, in child order 0 to 3.
     */
    private RadioGroup rg1, rg2, rg3;
    private LinearLayout ll9;
    private ImageView ivReduce6, ivAdd6;
    private TextView tvNum6;
    /**
     * When above 3, mycase_1_1 is shown and rl103 hidden; at 3 or below the reverse holds.
     */
    private int mnum6 = 0;
    /**
     * Free text saved as SWEATCAUSE and restored through the setText helper.
     */
    private EditText tv101;
    private RelativeLayout rl103;
    private ImageView ivReduce7, ivAdd7;
    private TextView tvNum7;
    /**
     * Drives mycase_2_1 against rl105 with the same above-3 rule as mnum6.
     */
    private int mnum7 = 0;
    private EditText tv103, tv105;
    private ImageView ivReduce8, ivAdd8;
    private TextView tvNum8;
    /**
     * Drives mycase_3_1 against rl107 with the same above-3 rule as mnum6.
     */
    private int mnum8 = 0;
    private EditText tv107;
    private CheckBox rb11;
    private ImageView ivReduce9, ivAdd9;
    private TextView tvNum9;
    /**
     * Tied to rb11 the way mnum is tied to rb5.
     */
    private int mnum9 = 0;
    /**
     * Free text saved as CAUSECONTENT.
     */
    private EditText tv_content;

    //病程中酮症
    private CheckBox rb10;
    private LinearLayout ll10;


    /**
     * Block holding counter 10, visible only while mnum6 is above 3; mycase_2_1 holds counter 11
     * and mycase_3_1 counter 12 under the same rule for mnum7 and mnum8.
     */
    private RelativeLayout mycase_1_1;
    private ImageView ivReduce10, ivAdd10, ivReduce11, ivAdd11, ivReduce12, ivAdd12;
    private TextView tvNum10, tvNum11, tvNum12;
    private RelativeLayout mycase_2_1;
    private RelativeLayout mycase_3_1;

    /**
     * Which date row, 1 to 6 for tv21, tv22, tv31, tv32, tv41 and tv42, receives the next CASEDATE
     * event; it keeps its last value, and at 0 no row has been picked so such events are ignored.
     */
    private int type = 0;
    /**
     * Cause code 1 to 5, recomputed on every save; 5 means no cause button is checked.
     */
    private int caushID;

    private int mnum10 = 0;
    private int mnum11 = 0;
    private int mnum12 = 0;

    /**
     * First row of the first table in the load reply, set when message 2 is handled.
     */
    GetNowHistoryBean.ResultEntity.OutTableEntity outTableEntity;

    /**
     * Written on the main thread by saveInfo before the save thread starts, then read by that
     * thread.
     */
    private Map<String, Object> inFiled = new HashMap<String, Object>();

    /**
     * Written by the loading thread before it sends message 2; the handler reads it only after
     * that message arrives.
     */
    private GetNowHistoryBean getNowHistoryBean;

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Runs before the layout is inflated; the handler only touches views when it processes
        // message 2 on the main thread, after the views have been assigned.
        commonService = new CommonServiceImpl(this);
        waitLayer = new WaitLayer(this);
        // Only message 2 or 3 closes this layer. If the request throws, message 3 is sent.
        waitLayer.show();
        new Thread(getNowHistory).start();
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

        // Inflated without a parent and kept in rootView so later popups can be anchored to it.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_nowhistory, null);
        setContentView(rootView);
        // assignViews must come first, because initListener registers listeners on the fields it
        // fills.
        assignViews();
        initListener();


        // Every counter starts at 0, so every minus button starts disabled; message 2 enables the
        // ones for which a stored value exists.
        ivReduce.setEnabled(false);
        ivReduce2.setEnabled(false);
        ivReduce3.setEnabled(false);
        ivReduce4.setEnabled(false);
        ivReduce6.setEnabled(false);
        ivReduce7.setEnabled(false);
        ivReduce8.setEnabled(false);
        ivReduce9.setEnabled(false);
        ivReduce10.setEnabled(false);
        ivReduce11.setEnabled(false);
        ivReduce12.setEnabled(false);
    }

    private void initListener() {


        rl1.setOnClickListener(this);

        // CompoundButton fires this only when the checked state actually changes, including
        // changes made by the handler while loading, so a loaded check also opens the matching
        // section.
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//当其选中状态发生变化时
                if (isChecked){
                    ll2.setVisibility(View.VISIBLE);
                    img2.setImageResource(R.drawable.green_down_arrow);
                }else{
                    ll2.setVisibility(View.GONE);
                    img2.setImageResource(R.drawable.right_arror);
                }
            }
        });

        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//当其选中状态发生变化时
                if (isChecked){
                    ll3.setVisibility(View.VISIBLE);
                    img3.setImageResource(R.drawable.green_down_arrow);
                }else{
                    ll3.setVisibility(View.GONE);
                    img3.setImageResource(R.drawable.right_arror);
                }
            }
        });

        rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//当其选中状态发生变化时
                if (isChecked){
                    ll4.setVisibility(View.VISIBLE);
                    img4.setImageResource(R.drawable.green_down_arrow);
                }else{
                    ll4.setVisibility(View.GONE);
                    img4.setImageResource(R.drawable.right_arror);
                }
            }
        });
        rb6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//当其选中状态发生变化时
                if (isChecked){
                    ll7.setVisibility(View.VISIBLE);
                    img6.setImageResource(R.drawable.green_down_arrow);
                }else{
                    ll7.setVisibility(View.GONE);
                    img6.setImageResource(R.drawable.right_arror);
                }
            }
        });
        // Turning rb9 on resets all three groups to their first answers. Message 2 checks rb9
        // before it restores the stored answers, so the stored ones win; reordering those steps
        // would lose them.
        rb9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//当其选中状态发生变化时
                if (isChecked){
                    img9.setImageResource(R.drawable.green_down_arrow);
                    ll9.setVisibility(View.VISIBLE);
                    rg1.check(rb_a.getId());
                    rg2.check(rb_b.getId());
                    rg3.check(rb_c.getId());
                }else{
                    ll9.setVisibility(View.GONE);
                    img9.setImageResource(R.drawable.right_arror);
                }
            }
        });
        rb10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//当其选中状态发生变化时
                if (isChecked){
                    ll10.setVisibility(View.VISIBLE);
                    img10.setImageResource(R.drawable.green_down_arrow);
                }else{
                    ll10.setVisibility(View.GONE);
                    img10.setImageResource(R.drawable.right_arror);
                }
            }
        });

        // Each date row opens the number-date picker and sets type so the result lands in the
        // matching text view.
        rl21.setOnClickListener(this);
        rl22.setOnClickListener(this);
        rl31.setOnClickListener(this);
        rl32.setOnClickListener(this);
        rl41.setOnClickListener(this);
        rl42.setOnClickListener(this);
        // Every counter button funnels into onClick, which updates the counter, its text, both
        // buttons' enabled state and any linked checkbox or block.
        ivReduce.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivReduce2.setOnClickListener(this);
        ivAdd2.setOnClickListener(this);
        ivReduce3.setOnClickListener(this);
        ivAdd3.setOnClickListener(this);
        ivReduce4.setOnClickListener(this);
        ivAdd4.setOnClickListener(this);
        ivReduce6.setOnClickListener(this);
        ivAdd6.setOnClickListener(this);
        ivReduce7.setOnClickListener(this);
        ivAdd7.setOnClickListener(this);
        ivReduce8.setOnClickListener(this);
        ivAdd8.setOnClickListener(this);
        ivReduce9.setOnClickListener(this);
        ivAdd9.setOnClickListener(this);

        // Goes through onBackPressed, so leaving by the back arrow also asks whether to save.
        imgBack.setOnClickListener(this);
        btSave.setOnClickListener(this);

        ivReduce10.setOnClickListener(this);
        ivAdd10.setOnClickListener(this);
        ivReduce11.setOnClickListener(this);
        ivAdd11.setOnClickListener(this);

        ivReduce12.setOnClickListener(this);
        ivAdd12.setOnClickListener(this);
    }

    /**
     * Casts each view found in activity_nowhistory to its field type; every id looked up here must
     * exist in that layout, or the later listener setup and handler code would hit null fields.
     */
    private void assignViews() {

        img2 = (ImageView) findViewById(R.id.img_2);
        img3 = (ImageView) findViewById(R.id.img_3);
        img4 = (ImageView) findViewById(R.id.img_4);
        img6 = (ImageView) findViewById(R.id.img_6);
        img9 = (ImageView) findViewById(R.id.img_9);
        img10 = (ImageView) findViewById(R.id.img_10);

        rb_a = (RadioButton) findViewById(R.id.rb_a);
        rb_b = (RadioButton) findViewById(R.id.rb_b);
        rb_c = (RadioButton) findViewById(R.id.rb_c);

        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        imgBack = (ImageView) findViewById(R.id.img_back);
        btSave = (TextView) findViewById(R.id.bt_save);

        rl1 = (RelativeLayout) findViewById(R.id.rl_1);
        tv1 = (TextView) findViewById(R.id.tv1);
        rg_1_1 = (RadioGroup) findViewById(R.id.rg_1_1);
        rb21 = (RadioButton) findViewById(R.id.rb_2_1);
        rb22 = (RadioButton) findViewById(R.id.rb_2_2);
        rb23 = (RadioButton) findViewById(R.id.rb_2_3);
        rb24 = (RadioButton) findViewById(R.id.rb_2_4);
        rb2 = (CheckBox) findViewById(R.id.rb_2);
        ll2 = (LinearLayout) findViewById(R.id.ll_2);
        rl21 = (RelativeLayout) findViewById(R.id.rl_2_1);
        tv21 = (TextView) findViewById(R.id.tv_2_1);
        rl22 = (RelativeLayout) findViewById(R.id.rl_2_2);
        tv22 = (TextView) findViewById(R.id.tv_2_2);


        rb3 = (CheckBox) findViewById(R.id.rb_3);
        ll3 = (LinearLayout) findViewById(R.id.ll_3);
        rl31 = (RelativeLayout) findViewById(R.id.rl_3_1);
        tv31 = (TextView) findViewById(R.id.tv_3_1);
        rl32 = (RelativeLayout) findViewById(R.id.rl_3_2);
        tv32 = (TextView) findViewById(R.id.tv_3_2);


        rb4 = (CheckBox) findViewById(R.id.rb_4);
        ll4 = (LinearLayout) findViewById(R.id.ll_4);
        rl41 = (RelativeLayout) findViewById(R.id.rl_4_1);
        tv41 = (TextView) findViewById(R.id.tv_4_1);
        rl42 = (RelativeLayout) findViewById(R.id.rl_4_2);
        tv42 = (TextView) findViewById(R.id.tv_4_2);


        rb5 = (CheckBox) findViewById(R.id.rb_5);
        ivReduce = (ImageView) findViewById(R.id.iv_reduce);
        tvNum = (TextView) findViewById(R.id.tv_num);
        ivAdd = (ImageView) findViewById(R.id.iv_add);


        rb6 = (CheckBox) findViewById(R.id.rb_6);
        ll7 = (LinearLayout) findViewById(R.id.ll_7);
        ivReduce2 = (ImageView) findViewById(R.id.iv_reduce2);
        tvNum2 = (TextView) findViewById(R.id.tv_num2);
        ivAdd2 = (ImageView) findViewById(R.id.iv_add2);
        ivReduce3 = (ImageView) findViewById(R.id.iv_reduce3);
        tvNum3 = (TextView) findViewById(R.id.tv_num3);
        ivAdd3 = (ImageView) findViewById(R.id.iv_add3);


        rb8 = (CheckBox) findViewById(R.id.rb_8);
        ivReduce4 = (ImageView) findViewById(R.id.iv_reduce4);
        tvNum4 = (TextView) findViewById(R.id.tv_num4);
        ivAdd4 = (ImageView) findViewById(R.id.iv_add4);


        rb9 = (CheckBox) findViewById(R.id.rb_9);
        ll9 = (LinearLayout) findViewById(R.id.ll_9);
        rg1 = (RadioGroup) findViewById(R.id.rg_1);
        rg2 = (RadioGroup) findViewById(R.id.rg_2);
        rg3 = (RadioGroup) findViewById(R.id.rg_3);

        rb10 = (CheckBox) findViewById(R.id.rb_10);
        ll10 = (LinearLayout) findViewById(R.id.ll_10);


        tv101 = (EditText) findViewById(R.id.tv_10_1);
        ivReduce6 = (ImageView) findViewById(R.id.iv_reduce6);
        tvNum6 = (TextView) findViewById(R.id.tv_num6);
        ivAdd6 = (ImageView) findViewById(R.id.iv_add6);

        rl103 = (RelativeLayout) findViewById(R.id.rl_10_3);
        tv103 = (EditText) findViewById(R.id.tv_10_3);
        ivReduce7 = (ImageView) findViewById(R.id.iv_reduce7);
        tvNum7 = (TextView) findViewById(R.id.tv_num7);
        ivAdd7 = (ImageView) findViewById(R.id.iv_add7);

        // rl105 and rl107 are declared further down but filled here with the other views.
        rl105 = (RelativeLayout) findViewById(R.id.rl_10_5);
        tv105 = (EditText) findViewById(R.id.tv_10_5);
        ivReduce8 = (ImageView) findViewById(R.id.iv_reduce8);
        tvNum8 = (TextView) findViewById(R.id.tv_num8);
        ivAdd8 = (ImageView) findViewById(R.id.iv_add8);

        rl107 = (RelativeLayout) findViewById(R.id.rl_10_7);
        tv107 = (EditText) findViewById(R.id.tv_10_7);

        rb11 = (CheckBox) findViewById(R.id.rb_11);
        ivReduce9 = (ImageView) findViewById(R.id.iv_reduce9);
        tvNum9 = (TextView) findViewById(R.id.tv_num9);
        ivAdd9 = (ImageView) findViewById(R.id.iv_add9);

        tv_content = (EditText) findViewById(R.id.tv_content);

        mycase_1_1 = (RelativeLayout) findViewById(R.id.mycase_1_1);
        ivReduce10 = (ImageView) findViewById(R.id.iv_reduce10);
        tvNum10 = (TextView) findViewById(R.id.tv_num10);
        ivAdd10 = (ImageView) findViewById(R.id.iv_add10);
        mycase_2_1 = (RelativeLayout) findViewById(R.id.mycase_2_1);
        ivReduce11 = (ImageView) findViewById(R.id.iv_reduce11);
        tvNum11 = (TextView) findViewById(R.id.tv_num11);
        ivAdd11 = (ImageView) findViewById(R.id.iv_add11);
        mycase_3_1 = (RelativeLayout) findViewById(R.id.mycase_3_1);
        ivReduce12 = (ImageView) findViewById(R.id.iv_reduce12);
        tvNum12 = (TextView) findViewById(R.id.tv_num12);
        ivAdd12 = (ImageView) findViewById(R.id.iv_add12);

    }

    /**
     * Shown when the matching counter is 3 or below and hidden when it rises above 3, opposite to
     * mycase_2_1 and mycase_3_1.
     */
    private RelativeLayout rl107, rl105;

    @Override
    public void onClick(View v) {
        // Built on every click, though only the six date-row cases show it.
        DateNumSelectDialog mDate = new DateNumSelectDialog(this);

        switch (v.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;

            // tv1 is filled later, when onEventMainThread receives a BIRTHDAY result.
            case R.id.rl_1:
                DateSelectWindow mdate = new DateSelectWindow(this);
                // Dims the activity window to alpha 0.7 behind the popup.
                WindChange();
                mdate.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;

            // type is set before the picker shows, so the CASEDATE result handled in
            // onEventMainThread goes to tv21.
            case R.id.rl_2_1:
                //干渴日期
                type = 1;
                WindChange();
                mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.rl_2_2:
                //干渴日期
                type = 2;
                WindChange();
                mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.rl_3_1:
                //头晕日期
                type = 3;
                WindChange();
                mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.rl_3_2:
                //头晕日期
                type = 4;
                WindChange();
                mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.rl_4_1:
                //疲乏日期
                type = 5;
                WindChange();
                mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.rl_4_2:
                //疲乏日期
                type = 6;
                WindChange();
                mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            // rb5 is checked first and unchecked again only if the count reaches 0, so after this
            // step rb5 is checked exactly when mnum is above 0. Example: mnum 1 becomes 0, rb5
            // ends unchecked, minus is disabled and the text shows 0.
            case R.id.iv_reduce:
                //降低
                mnum--;
                rb5.setChecked(true);
                if(mnum <=0){
                    ivReduce.setEnabled(false);
                    mnum = 0;
                    rb5.setChecked(false);
                    tvNum.setText(""+mnum);
                }else{
                    ivAdd.setEnabled(true);
                    ivReduce.setEnabled(true);
                    tvNum.setText(""+mnum);
                }

                break;
            // Clamps at 20. Example: mnum 19 becomes 20 and plus is disabled; a later minus brings
            // it to 19 and enables plus again.
            case R.id.iv_add:
                mnum++;
                rb5.setChecked(true);
                if(mnum >=20){
                    mnum = 20;
                    ivAdd.setEnabled(false);
                    tvNum.setText(""+mnum);
                }else{
                    ivReduce.setEnabled(true);
                    ivAdd.setEnabled(true);
                    tvNum.setText(""+mnum);
                }
                break;

            // exit is cleared so a successful save keeps this page open and offers the next page
            // instead of finishing.
            case R.id.bt_save:
                exit = false;
                saveInfo();
                break;


            //2
            case R.id.iv_reduce2:
                mnum2--;
                if(mnum2 <=0){
                    ivReduce2.setEnabled(false);
                    mnum2 = 0;
                    tvNum2.setText(""+mnum2);
                }else{
                    ivAdd2.setEnabled(true);
                    ivReduce2.setEnabled(true);
                    tvNum2.setText(""+mnum2);
                }

                break;
            case R.id.iv_add2:
                mnum2++;
                if(mnum2 >=20){
                    mnum2 = 20;
                    ivAdd2.setEnabled(false);
                    tvNum2.setText(""+mnum2);
                }else{
                    ivReduce2.setEnabled(true);
                    ivAdd2.setEnabled(true);
                    tvNum2.setText(""+mnum2);
                }
                break;

            //3
            case R.id.iv_reduce3:
                mnum3--;
                if(mnum3 <=0){
                    ivReduce3.setEnabled(false);
                    mnum3 = 0;
                    tvNum3.setText(""+mnum3);
                }else{
                    ivAdd3.setEnabled(true);
                    ivReduce3.setEnabled(true);
                    tvNum3.setText(""+mnum3);
                }

                break;
            case R.id.iv_add3:
                mnum3++;
                if(mnum3 >=20){
                    mnum3 = 20;
                    ivAdd3.setEnabled(false);
                    tvNum3.setText(""+mnum3);
                }else{
                    ivReduce3.setEnabled(true);
                    ivAdd3.setEnabled(true);
                    tvNum3.setText(""+mnum3);
                }
                break;

            //4
            case R.id.iv_reduce4:
                // Same as the first counter, with rb8 in place of rb5.
                mnum4--;
                rb8.setChecked(true);

                if(mnum4 <=0){
                    ivReduce4.setEnabled(false);
                    mnum4 = 0;
                    rb8.setChecked(false);
                    tvNum4.setText(""+mnum4);
                }else{
                    ivAdd4.setEnabled(true);
                    ivReduce4.setEnabled(true);
                    tvNum4.setText(""+mnum4);
                }

                break;
            case R.id.iv_add4:
                mnum4++;
                rb8.setChecked(true);
                if(mnum4 >=20){
                    mnum4 = 20;
                    ivAdd4.setEnabled(false);
                    tvNum4.setText(""+mnum4);
                }else{
                    ivReduce4.setEnabled(true);
                    ivAdd4.setEnabled(true);
                    tvNum4.setText(""+mnum4);
                }
                break;


            //7
            case R.id.iv_reduce7:
                mnum7--;
                if (mnum7 <= 0) {
                    ivReduce7.setEnabled(false);
                    mnum7 = 0;
                    tvNum7.setText("" + mnum7);
                } else {

                    ivAdd7.setEnabled(true);
                    ivReduce7.setEnabled(true);
                    tvNum7.setText("" + mnum7);
                }
                if (mnum7 > 3) {
                    mycase_2_1.setVisibility(View.VISIBLE);
                    rl105.setVisibility(View.GONE);
                } else {
                    rl105.setVisibility(View.VISIBLE);
                    mycase_2_1.setVisibility(View.GONE);
                }

                break;
            // Example: mnum7 going from 3 to 4 crosses the threshold, showing mycase_2_1 with
            // counter 11 and hiding rl105.
            case R.id.iv_add7:
                mnum7++;
                if (mnum7 >= 20) {
                    mnum7 = 20;
                    ivAdd7.setEnabled(false);
                    tvNum7.setText("" + mnum7);
                } else {
                    ivReduce7.setEnabled(true);
                    ivAdd7.setEnabled(true);
                    tvNum7.setText("" + mnum7);
                }
                if (mnum7 > 3) {
                    mycase_2_1.setVisibility(View.VISIBLE);
                    rl105.setVisibility(View.GONE);
                } else {
                    rl105.setVisibility(View.VISIBLE);
                    mycase_2_1.setVisibility(View.GONE);
                }
                break;
            //8
            case R.id.iv_reduce8:
                mnum8--;
                if (mnum8 <= 0) {
                    ivReduce8.setEnabled(false);
                    mnum8 = 0;
                    tvNum8.setText("" + mnum8);
                } else {

                    ivAdd8.setEnabled(true);
                    ivReduce8.setEnabled(true);
                    tvNum8.setText("" + mnum8);
                }
                if (mnum8 > 3) {
                    mycase_3_1.setVisibility(View.VISIBLE);
                    rl107.setVisibility(View.GONE);
                } else {
                    rl107.setVisibility(View.VISIBLE);
                    mycase_3_1.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_add8:
                mnum8++;
                if (mnum8 >= 20) {
                    mnum8 = 20;
                    ivAdd8.setEnabled(false);
                    tvNum8.setText("" + mnum8);
                } else {
                    ivReduce8.setEnabled(true);
                    ivAdd8.setEnabled(true);
                    tvNum8.setText("" + mnum8);
                }
                if (mnum8 > 3) {
                    mycase_3_1.setVisibility(View.VISIBLE);
                    rl107.setVisibility(View.GONE);
                } else {
                    rl107.setVisibility(View.VISIBLE);
                    mycase_3_1.setVisibility(View.GONE);
                }
                break;
            //6
            case R.id.iv_reduce6:
                mnum6--;
                if (mnum6 <= 0) {
                    ivReduce6.setEnabled(false);
                    mnum6 = 0;
                    tvNum6.setText("" + mnum6);
                } else {

                    ivAdd6.setEnabled(true);
                    ivReduce6.setEnabled(true);
                    tvNum6.setText("" + mnum6);
                }
                if (mnum6 > 3) {
                    mycase_1_1.setVisibility(View.VISIBLE);
                    rl103.setVisibility(View.GONE);
                } else {
                    rl103.setVisibility(View.VISIBLE);
                    mycase_1_1.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_add6:
                mnum6++;
                if (mnum6 >= 20) {
                    mnum6 = 20;
                    ivAdd6.setEnabled(false);
                    tvNum6.setText("" + mnum6);
                } else {
                    ivReduce6.setEnabled(true);
                    ivAdd6.setEnabled(true);
                    tvNum6.setText("" + mnum6);
                }
                if (mnum6 > 3) {
                    mycase_1_1.setVisibility(View.VISIBLE);
                    rl103.setVisibility(View.GONE);
                } else {
                    rl103.setVisibility(View.VISIBLE);
                    mycase_1_1.setVisibility(View.GONE);
                }
                break;

            // Counter 12 lives inside mycase_3_1 and has no visibility rule or checkbox of its
            // own.
            case R.id.iv_reduce12:
                mnum12--;
                if (mnum12 <= 0) {
                    ivReduce12.setEnabled(false);
                    mnum12 = 0;
                    tvNum12.setText("" + mnum12);
                } else {
                    ivAdd12.setEnabled(true);
                    ivReduce12.setEnabled(true);
                    tvNum12.setText("" + mnum12);
                }
                break;
            case R.id.iv_add12:
                mnum12++;
                if (mnum12 >= 20) {
                    mnum12 = 20;
                    ivAdd12.setEnabled(false);
                    tvNum12.setText("" + mnum12);
                } else {
                    ivReduce12.setEnabled(true);
                    ivAdd12.setEnabled(true);
                    tvNum12.setText("" + mnum12);
                }
                break;
            // Same as the first counter, with rb11 in place of rb5.
            case R.id.iv_reduce9:
                mnum9--;
                rb11.setChecked(true);

                if (mnum9 <= 0) {
                    ivReduce9.setEnabled(false);
                    mnum9 = 0;
                    rb11.setChecked(false);
                    tvNum9.setText("" + mnum9);
                } else {
                    ivAdd9.setEnabled(true);
                    ivReduce9.setEnabled(true);
                    tvNum9.setText("" + mnum9);
                }
                break;

            case R.id.iv_add9:
                mnum9++;
                rb11.setChecked(true);
                if (mnum9 >= 20) {
                    mnum9 = 20;
                    ivAdd9.setEnabled(false);
                    tvNum9.setText("" + mnum9);
                } else {
                    ivReduce9.setEnabled(true);
                    ivAdd9.setEnabled(true);
                    tvNum9.setText("" + mnum9);
                }
                break;

            // Counters 10 and 11 sit inside mycase_1_1 and mycase_2_1 and only step between 0 and
            // 20.
            case R.id.iv_reduce10:
                mnum10--;
                if (mnum10 <= 0) {
                    ivReduce10.setEnabled(false);
                    mnum10 = 0;
                    tvNum10.setText("" + mnum10);
                } else {

                    ivAdd10.setEnabled(true);
                    ivReduce10.setEnabled(true);
                    tvNum10.setText("" + mnum10);
                }

                break;

            case R.id.iv_add10:
                mnum10++;
                if (mnum10 >= 20) {
                    mnum10 = 20;
                    ivAdd10.setEnabled(false);
                    tvNum10.setText("" + mnum10);
                } else {
                    ivReduce10.setEnabled(true);
                    ivAdd10.setEnabled(true);
                    tvNum10.setText("" + mnum10);
                }
                break;
            case R.id.iv_reduce11:
                mnum11--;
                if (mnum11 <= 0) {
                    ivReduce11.setEnabled(false);
                    mnum11 = 0;
                    tvNum11.setText("" + mnum11);
                } else {

                    ivAdd11.setEnabled(true);
                    ivReduce11.setEnabled(true);
                    tvNum11.setText("" + mnum11);
                }
                break;

            case R.id.iv_add11:
                mnum11++;
                if (mnum11 >= 20) {
                    mnum11 = 20;
                    ivAdd11.setEnabled(false);
                    tvNum11.setText("" + mnum11);
                } else {
                    ivReduce11.setEnabled(true);
                    ivAdd11.setEnabled(true);
                    tvNum11.setText("" + mnum11);
                }
                break;


        }
    }

    /**
     * Runs on the main thread, reads every field from the views, and hands the network call to a
     * new thread; the result arrives later as message 0 or 1.
     */
    public void saveInfo(){
        NowHistoryBean nowHistoryBean = new NowHistoryBean();
        // Account and medical id come from the current user; the same medical id is what
        // getNowHistory loads by.
        nowHistoryBean.ACCOUNT = MyApplication.getCurrentUser().getAccount();
        nowHistoryBean.DEVICE = "0";
        nowHistoryBean.MEDICALID = MyApplication.getCurrentUser().getMedicID();
        nowHistoryBean.ONSETDATE = "" + tv1.getText();


        // Within one RadioGroup at most one button is checked, so the first match decides; with
        // none checked the code falls through to 5, which message 2 never maps back to a button.
        if (rb21.isChecked()) {
            caushID = 1;
        } else if (rb22.isChecked()) {
            caushID = 2;
        } else if (rb23.isChecked()) {
            caushID = 3;
        } else if (rb24.isChecked()) {
            caushID = 4;
        }else{
            caushID = 5;
        }
        nowHistoryBean.CAUSEID = "" + caushID;
        nowHistoryBean.CAUSECONTENT = "" + tv_content.getText();

        // Symptom blocks send 是 or 否; when unchecked, their date fields are sent as empty strings
        // whatever the rows show.
        if (rb2.isChecked()) {
            nowHistoryBean.ISDRYMOUTH = "是";
            // splitTime keeps only digit runs. Example: text x1y22z333 becomes 1-22-333.
            nowHistoryBean.DRYMOUTHDATETIME = splitTime("" + tv21.getText());
            nowHistoryBean.DRYMOUTHAGGRAVATETIME = splitTime("" + tv22.getText());

        } else {
            nowHistoryBean.ISDRYMOUTH = "否";
            nowHistoryBean.DRYMOUTHDATETIME = "";
            nowHistoryBean.DRYMOUTHAGGRAVATETIME = "";
        }

        if (rb3.isChecked()) {
            nowHistoryBean.ISDIZZY = "是";
            nowHistoryBean.DIZZYDATETIME = splitTime("" + tv31.getText());
            nowHistoryBean.DIZZYAGGRAVATETIME = splitTime("" + tv32.getText());

        } else {
            nowHistoryBean.ISDIZZY = "否";
            nowHistoryBean.DIZZYDATETIME = "";
            nowHistoryBean.DIZZYAGGRAVATETIME = "";
        }

        if (rb4.isChecked()) {
            nowHistoryBean.ISFATIGUE = "是";
            nowHistoryBean.FATIGUEDATETIME =  splitTime("" + tv41.getText());
            nowHistoryBean.FATIGUEAGGRAVATETIME = splitTime("" + tv42.getText());

        } else {
            nowHistoryBean.ISFATIGUE = "否";
            nowHistoryBean.FATIGUEDATETIME = "";
            nowHistoryBean.FATIGUEAGGRAVATETIME = "";
        }


        // The count is taken from the display text, which every counter step keeps equal to mnum.
        if (rb5.isChecked()) {
            nowHistoryBean.ONSETKETOSIS = "是";
            nowHistoryBean.ONSETKETOSISNUMBER =  "" + tvNum.getText();
        } else {
            nowHistoryBean.ONSETKETOSIS = "否";
            nowHistoryBean.ONSETKETOSISNUMBER = "";
        }

        if (rb6.isChecked()) {
            nowHistoryBean.ONSETHYPOGLYCEMIA =  "是";
            nowHistoryBean.ONSETHYPOGLYCEMIABEFOREMEAL =  "" + tvNum2.getText();
            nowHistoryBean.ONSETHYPOGLYCEMIAAFTERMEAL =  "" + tvNum3.getText();
        } else {
            nowHistoryBean.ONSETHYPOGLYCEMIA =  "否";
            nowHistoryBean.ONSETHYPOGLYCEMIABEFOREMEAL =  "";
            nowHistoryBean.ONSETHYPOGLYCEMIAAFTERMEAL = "";
        }

        if (rb8.isChecked()) {
            nowHistoryBean.ONSETCONSCIOUSNESS = "是";
            nowHistoryBean.ONSETCONSCIOUSNESSNUMBER = "" + tvNum4.getText();
        } else {
            nowHistoryBean.ONSETCONSCIOUSNESS = "否";
            nowHistoryBean.ONSETCONSCIOUSNESSNUMBER = "";
        }

        // This block sends 1 or 0 rather than 是 or 否, and message 2 compares against 1 for it.
        if (rb9.isChecked()) {
            nowHistoryBean.COURSEHYPOGLYCEMIA = "1";

            // getCheckedRadioButtonId returns -1 when nothing is selected, and looking up that id
            // gives null, which the null check handles.
            RadioButton checkedRadioButton = (RadioButton) rootView.findViewById(rg1.getCheckedRadioButtonId());
            if (checkedRadioButton != null) {
                nowHistoryBean.FLUSTERED = "" + checkedRadioButton.getText();
            } else {
                nowHistoryBean.FLUSTERED = "";
            }
            RadioButton checkedRadioButton2 = (RadioButton) rootView.findViewById(rg2.getCheckedRadioButtonId());
            if (checkedRadioButton2 != null) {
                nowHistoryBean.FLUSTERED = "" + checkedRadioButton.getText();
            } else {
                nowHistoryBean.FLUSTERED = "";
            }
            if (checkedRadioButton2 != null) {
                nowHistoryBean.HANDSHAKEN = "" + checkedRadioButton2.getText();
            }
            // The button's displayed text is what gets sent, so message 2 can only restore it when
            // that text is one of the four it compares against.
            checkedRadioButton = (RadioButton) rootView.findViewById(rg3.getCheckedRadioButtonId());
            if (checkedRadioButton != null) {
                nowHistoryBean.HUNGER = "" + checkedRadioButton.getText();
            } else {
                nowHistoryBean.HUNGER = "";
            }
        } else {
            nowHistoryBean.COURSEHYPOGLYCEMIA = "0";
            nowHistoryBean.FLUSTERED = "";
            nowHistoryBean.HANDSHAKEN = "";
            nowHistoryBean.HUNGER = "";
        }
        // Each symptom flag is 0 when StringUtils.isNull reports its count text empty and 1
        // otherwise; the frequency counters 10 to 12 are sent even while their blocks are hidden.
        if (rb10.isChecked()) {
            nowHistoryBean.PROCESSKETOSIS = "1";
            nowHistoryBean.SWEATCAUSE = "" + tv101.getText();
            nowHistoryBean.NAUSEA = StringUtils.isNull(tvNum6.getText())?"0":"1";
            nowHistoryBean.NAUSEATIMES = "" + tvNum6.getText();
            nowHistoryBean.NAUSEATIME = "" + tv103.getText();
            nowHistoryBean.BELLYACHE = StringUtils.isNull(tvNum7.getText())?"0":"1";
            nowHistoryBean.BELLYACHETIMES = "" + tvNum7.getText();
            nowHistoryBean.BELLYACHETIME = "" + tv105.getText();
            nowHistoryBean.SWEAT = StringUtils.isNull(tvNum8.getText())?"0":"1";
            nowHistoryBean.SWEATTIMES = "" + tvNum8.getText();
            nowHistoryBean.SWEATTIME = "" + tv107.getText();
            nowHistoryBean.NAUSEAFREQUENCY = "" + tvNum10.getText();
            nowHistoryBean.BELLYACHEFREQUENCY = "" + tvNum11.getText();
            nowHistoryBean.SWEATFREQUENCY = "" + tvNum12.getText();
        } else {
            nowHistoryBean.PROCESSKETOSIS = "0";
            nowHistoryBean.SWEATCAUSE = "";
            nowHistoryBean.NAUSEA = "";
            nowHistoryBean.NAUSEATIMES = "";
            nowHistoryBean.NAUSEATIME = "";
            nowHistoryBean.BELLYACHE = "";
            nowHistoryBean.BELLYACHETIMES = "";
            nowHistoryBean.BELLYACHETIME = "";
            nowHistoryBean.SWEAT = "";
            nowHistoryBean.SWEATTIMES = "";
            nowHistoryBean.SWEATTIME = "";
            nowHistoryBean.NAUSEAFREQUENCY = "";
            nowHistoryBean.BELLYACHEFREQUENCY = "";
            nowHistoryBean.SWEATFREQUENCY = "";
        }

        if (rb11.isChecked()) {
            nowHistoryBean.ISCONSCIOUSNESS = "是";
            nowHistoryBean.CONSCIOUSNESSNUMBER = "" + tvNum9.getText();
        } else {
            nowHistoryBean.ISCONSCIOUSNESS = "否";
            nowHistoryBean.CONSCIOUSNESSNUMBER = "";
        }

        // The bean is flattened into inFiled before start(), and Thread.start makes that write
        // visible to the new thread.
        inFiled = Bean2MapUtils.bean2Map(nowHistoryBean);
        // The inherited dialog stays up until message 0 or 1 closes it.
        dialog.show();
        new Thread(savePresentillness).start();
    }
    @Override
    public void onBackPressed() {
        // Back never closes the page directly: Yes saves through onPositiveButtonClicked, and No
        // finishes without saving through onNegativeButtonClicked.
        SimpleDialogFragment.createBuilder(mContext, getSupportFragmentManager()).setTitle(R.string.save_exit)
                .setPositiveButtonText("是")
                .setNegativeButtonText("否")
                .show();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        super.onNegativeButtonClicked(requestCode);
        // exit is cleared first so that no later save message finishes the page a second time.
        exit = false;
        finish();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // exit set to true makes message 1 finish the page once the save succeeds; a failure still
        // shows the snackbar and keeps the page.
        exit = true;
        saveInfo();
    }

    /**
     * Dims the whole window to alpha 0.7; nothing in this class sets it back.
     */
    public void WindChange() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * Created as a field, so it is bound to the thread that constructs the activity. Message
     * codes: 0 is a failed save, 1 a successful save, 2 a loaded record, and 3 a load with a
     * non-"S" reply or an exception.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // All four message codes are handled on the main thread, so view updates here are
            // allowed.
            super.handleMessage(msg);
            // 如果有了返回值,将加载框取消
            if (msg.what == 0) {
                dialog.closeDialog();
                showSnack(getString(R.string.SaveFailure), rootView);
            } else if (msg.what == 1) {
                dialog.closeDialog();
                if(exit){
                    finish();
                }else{
                    windowChange();
                    PopNormal pop = new PopNormal(NowHistoryActivity.this,"保存数据成功，是否继续完善？");
                    pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    pop.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                        @Override
                        public void OnClickOk() {
                            Intent intent = new Intent(NowHistoryActivity.this, NowHistoryTwoActivity.class);
                            startActivity(intent);
                        }
                    });

                }

            }else if(msg.what ==2){

                    // waitLayer is closed first, so it is gone even if restoring throws. Any
                    // exception, such as Integer.parseInt on non-numeric text or an empty table,
                    // stops the remaining fields from being restored and is only printed.
                    try {
                        waitLayer.closeDialog();

                        // Only the first row of the first table is read; an empty list throws and
                        // ends the restore in the catch below.
                        outTableEntity = getNowHistoryBean.Result.OutTable.get(0).get(0);
                        if(!StringUtils.isNull(""+outTableEntity.ONSETDATE)){
                            tv1.setText(""+outTableEntity.ONSETDATE);
                        }
                        // A stored 5 or any other value leaves the cause group as it was.
                        if(!StringUtils.isNull(outTableEntity.CAUSEID)) {
                            if (outTableEntity.CAUSEID.equals("1")){
                                rg_1_1.check(R.id.rb_2_1);
                            }else if(outTableEntity.CAUSEID.equals("2")){
                                rg_1_1.check(R.id.rb_2_2);
                            }else if(outTableEntity.CAUSEID.equals("3")){
                                rg_1_1.check(R.id.rb_2_3);
                            }else if(outTableEntity.CAUSEID.equals("4")){
                                rg_1_1.check(R.id.rb_2_4);
                            }
                        }
                        if(!StringUtils.isNull(outTableEntity.CAUSECONTENT)){
                            tv_content.setText(outTableEntity.CAUSECONTENT);
                        }
                        //干渴
                        if(!StringUtils.isNull(outTableEntity.ISDRYMOUTH)){
                            if (outTableEntity.ISDRYMOUTH.equals("是")){
                                rb2.setChecked(true);
                                ll2.setVisibility(View.VISIBLE);
                            }else{
                                rb2.setChecked(false);
                                ll2.setVisibility(View.GONE);
                            }
                        }
                        // The date row is rebuilt only when year, month and day are all present,
                        // written with 年, 月 and 日 separators that splitTime later strips back to
                        // digits.
                        if(!StringUtils.isNull(outTableEntity.DRYMOUTHYEAR)&&!StringUtils.isNull(outTableEntity.DRYMOUTHMONTH)&&!StringUtils.isNull(outTableEntity.DRYMOUTHDAY)){
                            tv21.setText(outTableEntity.DRYMOUTHYEAR+"年"+outTableEntity.DRYMOUTHMONTH+"月"+outTableEntity.DRYMOUTHDAY+"日");
                        }
                        if(!StringUtils.isNull(outTableEntity.DRYMOUTHAGGRAVATEYEAR)&&!StringUtils.isNull(outTableEntity.DRYMOUTHAGGRAVATEMONTH)&&!StringUtils.isNull(outTableEntity.DRYMOUTHAGGRAVATEDAY)){
                            tv22.setText(outTableEntity.DRYMOUTHAGGRAVATEYEAR+"年"+outTableEntity.DRYMOUTHAGGRAVATEMONTH+"月"+outTableEntity.DRYMOUTHAGGRAVATEDAY+"日");
                        }

                        //头晕
                        if(!StringUtils.isNull(outTableEntity.ISDIZZY)){
                            if (outTableEntity.ISDIZZY.equals("是")){
                                rb3.setChecked(true);
                                ll3.setVisibility(View.VISIBLE);
                            }else{
                                rb3.setChecked(false);
                                ll3.setVisibility(View.GONE);
                            }
                        }
                        if(!StringUtils.isNull(outTableEntity.DIZZYYEAR)&&!StringUtils.isNull(outTableEntity.DIZZYMONTH)&&!StringUtils.isNull(outTableEntity.DIZZYDAY)){
                            tv31.setText(outTableEntity.DIZZYYEAR+"年"+outTableEntity.DIZZYMONTH+"月"+outTableEntity.DIZZYDAY+"日");
                        }
                        if(!StringUtils.isNull(outTableEntity.DIZZYAGGRAVATEYEAR)&&!StringUtils.isNull(outTableEntity.DIZZYAGGRAVATEMONTH)&&!StringUtils.isNull(outTableEntity.DIZZYAGGRAVATEDAY)){
                            tv32.setText(outTableEntity.DIZZYAGGRAVATEYEAR+"年"+outTableEntity.DIZZYAGGRAVATEMONTH+"月"+outTableEntity.DIZZYAGGRAVATEDAY+"日");
                        }
                        //疲乏
                        if(!StringUtils.isNull(outTableEntity.ISFATIGUE)){
                            if (outTableEntity.ISFATIGUE.equals("是")){
                                rb4.setChecked(true);
                                ll4.setVisibility(View.VISIBLE);
                            }else{
                                rb4.setChecked(false);
                                ll4.setVisibility(View.GONE);
                            }
                        }
                        if(!StringUtils.isNull(outTableEntity.FATIGUEYEAR)&&!StringUtils.isNull(outTableEntity.FATIGUEMONTH)&&!StringUtils.isNull(outTableEntity.FATIGUEDAY)){
                            tv41.setText(outTableEntity.FATIGUEYEAR+"年"+outTableEntity.FATIGUEMONTH+"月"+outTableEntity.FATIGUEDAY+"日");
                        }
                        if(!StringUtils.isNull(outTableEntity.FATIGUEAGGRAVATEYEAR)&&!StringUtils.isNull(outTableEntity.FATIGUEAGGRAVATEMONTH)&&!StringUtils.isNull(outTableEntity.FATIGUEAGGRAVATEDAY)){
                            tv42.setText(outTableEntity.FATIGUEAGGRAVATEYEAR+"年"+outTableEntity.FATIGUEAGGRAVATEMONTH+"月"+outTableEntity.FATIGUEAGGRAVATEDAY+"日");
                        }

                        if(!StringUtils.isNull(outTableEntity.ONSETKETOSIS)){
                            if (outTableEntity.ONSETKETOSIS.equals("是")){
                                rb5.setChecked(true);
                            }else{
                                rb5.setChecked(false);
                            }
                        }
                        // The text, the minus button and mnum are all restored so the next step
                        // continues from the stored value. Example: a stored 5 shows 5, sets mnum
                        // to 5, and plus then makes 6. Plus stays enabled even for a stored 20,
                        // and the next plus clamps back to 20 and disables it.
                        if(!StringUtils.isNull(outTableEntity.ONSETKETOSISNUMBER)){
                            tvNum.setText(""+outTableEntity.ONSETKETOSISNUMBER);
                            ivReduce.setEnabled(true);
                            mnum = Integer.parseInt(""+outTableEntity.ONSETKETOSISNUMBER);
                        }
                        if(!StringUtils.isNull(outTableEntity.ONSETHYPOGLYCEMIA)){
                            if (outTableEntity.ONSETHYPOGLYCEMIA.equals("是")){
                                rb6.setChecked(true);
                                ll7.setVisibility(View.VISIBLE);
                            }else{
                                rb6.setChecked(false);
                                ll7.setVisibility(View.GONE);
                            }
                        }
                        if(!StringUtils.isNull(outTableEntity.ONSETHYPOGLYCEMIABEFOREMEAL)){
                            tvNum2.setText(""+outTableEntity.ONSETHYPOGLYCEMIABEFOREMEAL);
                            ivReduce2.setEnabled(true);
                            mnum2 = Integer.parseInt(""+outTableEntity.ONSETHYPOGLYCEMIABEFOREMEAL);
                        }
                        if(!StringUtils.isNull(""+outTableEntity.ONSETHYPOGLYCEMIAAFTERMEAL)){
                            tvNum3.setText(""+outTableEntity.ONSETHYPOGLYCEMIAAFTERMEAL);
                            ivReduce3.setEnabled(true);
                            mnum3 = Integer.parseInt(""+outTableEntity.ONSETHYPOGLYCEMIAAFTERMEAL);
                        }
                        // Anything other than 是, including a missing value, leaves rb8 unchecked.
                        if(!StringUtils.isNull(outTableEntity.ONSETCONSCIOUSNESS) && outTableEntity.ONSETCONSCIOUSNESS.equals("是")){
                            rb8.setChecked(true);
                        }else{
                            rb8.setChecked(false);
                        }
                        if(!StringUtils.isNull(outTableEntity.ONSETCONSCIOUSNESSNUMBER)){
                            tvNum4.setText(outTableEntity.ONSETCONSCIOUSNESSNUMBER);
                            ivReduce4.setEnabled(true);
                            mnum4 = Integer.parseInt(""+outTableEntity.ONSETCONSCIOUSNESSNUMBER);
                        }
                        // Checking rb9 fires its listener, which resets rg1 to rg3 to their
                        // defaults, so the stored answers must be applied after this step.
                        if(!StringUtils.isNull(outTableEntity.COURSEHYPOGLYCEMIA) && outTableEntity.COURSEHYPOGLYCEMIA.equals("1")){
                            ll9.setVisibility(View.VISIBLE);
                            rb9.setChecked(true);
                        }else{
                            ll9.setVisibility(View.GONE);
                            rb9.setChecked(false);
                        }
                        // The four stored answer texts map to children 0 to 3; any other text
                        // keeps the default the rb9 listener chose.
                        if(!StringUtils.isNull(outTableEntity.FLUSTERED)){
                            if(outTableEntity.FLUSTERED.equals("无")){
                                rg1.check(rg1.getChildAt(0).getId());
                            }else if(outTableEntity.FLUSTERED.equals("偶尔")){
                                rg1.check(rg1.getChildAt(1).getId());
                            }else if(outTableEntity.FLUSTERED.equals("时有")){
                                rg1.check(rg1.getChildAt(2).getId());
                            }else if(outTableEntity.FLUSTERED.equals("经常")){
                                rg1.check(rg1.getChildAt(3).getId());
                            }
                        }
                        if(!StringUtils.isNull(outTableEntity.HANDSHAKEN)){
                            if(outTableEntity.HANDSHAKEN.equals("无")){
                                rg2.check(rg2.getChildAt(0).getId());
                            }else if(outTableEntity.HANDSHAKEN.equals("偶尔")){
                                rg2.check(rg2.getChildAt(1).getId());
                            }else if(outTableEntity.HANDSHAKEN.equals("时有")){
                                rg2.check(rg2.getChildAt(2).getId());
                            }else if(outTableEntity.HANDSHAKEN.equals("经常")){
                                rg2.check(rg2.getChildAt(3).getId());
                            }
                        }
                        if(!StringUtils.isNull(outTableEntity.HUNGER)){
                            if(outTableEntity.HUNGER.equals("无")){
                                rg3.check(rg3.getChildAt(0).getId());
                            }else if(outTableEntity.HUNGER.equals("偶尔")){
                                rg3.check(rg3.getChildAt(1).getId());
                            }else if(outTableEntity.HUNGER.equals("时有")){
                                rg3.check(rg3.getChildAt(2).getId());
                            }else if(outTableEntity.HUNGER.equals("经常")){
                                rg3.check(rg3.getChildAt(3).getId());
                            }
                        }
                        // Frequencies are restored only when PROCESSKETOSIS is 1; their minus
                        // buttons are enabled further down, only where the matching count is above
                        // 3.
                        if(!StringUtils.isNull(outTableEntity.PROCESSKETOSIS) && outTableEntity.PROCESSKETOSIS.equals("1")){
                            rb10.setChecked(true);
                            if(!StringUtils.isNull(outTableEntity.NAUSEAFREQUENCY)){
                                mnum10 = Integer.parseInt(outTableEntity.NAUSEAFREQUENCY);
                                tvNum10.setText(outTableEntity.NAUSEAFREQUENCY);
                            }
                            if(!StringUtils.isNull(outTableEntity.BELLYACHEFREQUENCY)){
                                mnum11 = Integer.parseInt(outTableEntity.BELLYACHEFREQUENCY);
                                tvNum11.setText(outTableEntity.BELLYACHEFREQUENCY);
                            }
                            if(!StringUtils.isNull(outTableEntity.SWEATFREQUENCY)){
                                mnum12 = Integer.parseInt(outTableEntity.SWEATFREQUENCY);
                                tvNum12.setText(outTableEntity.SWEATFREQUENCY);
                            }
                        }else{
                            rb10.setChecked(false);
                        }
                            // setText skips empty values, so a missing SWEATCAUSE keeps whatever
                            // tv101 already holds.
                            setText(outTableEntity.SWEATCAUSE,tv101);
                        // Restores the count and applies the same above-3 rule as the counter
                        // buttons. Example: a stored 4 shows mycase_1_1, hides rl103 and enables
                        // minus for counter 10.
                        if(!StringUtils.isNull(outTableEntity.NAUSEATIMES)){
                            tvNum6.setText(""+outTableEntity.NAUSEATIMES);
                            ivReduce6.setEnabled(true);
                            mnum6 = Integer.parseInt(""+outTableEntity.NAUSEATIMES);
                            if(mnum6>3){
                                mycase_1_1.setVisibility(View.VISIBLE);
                                rl103.setVisibility(View.GONE);
                                ivReduce10.setEnabled(true);
                                mnum10 = Integer.parseInt(""+outTableEntity.NAUSEAFREQUENCY);
                            }else{
                                rl103.setVisibility(View.VISIBLE);
                                mycase_1_1.setVisibility(View.GONE);
                            }
                        }
                        setText(outTableEntity.NAUSEATIME,tv103);

                        // Same as the nausea block, but BELLYACHEFREQUENCY is parsed only when
                        // present.
                        if(!StringUtils.isNull(outTableEntity.BELLYACHETIMES)){
                            tvNum7.setText(""+outTableEntity.BELLYACHETIMES);
                            ivReduce7.setEnabled(true);
                            mnum7 = Integer.parseInt(""+outTableEntity.BELLYACHETIMES);
                            if(mnum7>3){
                                mycase_2_1.setVisibility(View.VISIBLE);
                                rl105.setVisibility(View.GONE);
                                ivReduce11.setEnabled(true);
                                if(!StringUtils.isNull(outTableEntity.BELLYACHEFREQUENCY)){
                                    mnum11 = Integer.parseInt(outTableEntity.BELLYACHEFREQUENCY);
                                }
                            }else{
                                rl105.setVisibility(View.VISIBLE);
                                mycase_2_1.setVisibility(View.GONE);
                            }
                        }
                        setText(outTableEntity.BELLYACHETIME,tv105);
                      // Same pattern for sweating, with SWEATFREQUENCY parsed only when present.
                      if(!StringUtils.isNull(outTableEntity.SWEATTIMES)){
                          tvNum8.setText(""+outTableEntity.SWEATTIMES);
                          ivReduce8.setEnabled(true);
                          mnum8 = Integer.parseInt(""+outTableEntity.SWEATTIMES);
                            if(mnum8>3){
                                mycase_3_1.setVisibility(View.VISIBLE);
                                rl107.setVisibility(View.GONE);
                                ivReduce12.setEnabled(true);
                                if(!StringUtils.isNull(outTableEntity.SWEATFREQUENCY)){
                                    mnum12 = Integer.parseInt(outTableEntity.SWEATFREQUENCY);
                                }
                            }else{
                                rl107.setVisibility(View.VISIBLE);
                                mycase_3_1.setVisibility(View.GONE);
                            }
                        }
                        setText(outTableEntity.SWEATTIME,tv107);





                        // Anything other than 是 leaves rb11 unchecked, as with rb8 above.
                        if(!StringUtils.isNull(outTableEntity.ISCONSCIOUSNESS) && outTableEntity.ISCONSCIOUSNESS.equals("是")){
                            rb11.setChecked(true);
                        }else{
                            rb11.setChecked(false);
                        }
                        if(!StringUtils.isNull(outTableEntity.CONSCIOUSNESSNUMBER)){
                            tvNum9.setText(""+outTableEntity.CONSCIOUSNESSNUMBER);
                            ivReduce9.setEnabled(true);
                            mnum9 = Integer.parseInt(""+outTableEntity.CONSCIOUSNESSNUMBER);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
            }else if (msg.what ==3){
                waitLayer.closeDialog();

            }
        }
    };
    /**
     * Runs on its own thread. RETVAL is read from the output field map and cast to String; S sends
     * message 1, and any other value, a null RETVAL or any exception sends message 0, so the
     * dialog always gets closed.
     */
    Runnable savePresentillness = new Runnable() {
        @Override
        public void run() {
            try {
                ResultEntity result = commonService.savePresentillness(inFiled);
                if (((String) result.getResult().getOutField().get("RETVAL")).equals("S")) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * Runs off the main thread and stores the parsed reply in getNowHistoryBean for message 2 to
     * read. An exception here is printed and reported as message 3.
     */
    Runnable getNowHistory = new Runnable() {
        @Override
        public void run() {
            try {
                // The reply is a JSON string parsed into GetNowHistoryBean; any RETVAL other than
                // S is reported as message 3, the same as an exception.
                String result = commonService.getNowHistory(MyApplication.getCurrentUser().getMedicID());
                Gson json = new Gson();
                getNowHistoryBean = json.fromJson(result,GetNowHistoryBean.class);
                if(getNowHistoryBean.Result.OutField.RETVAL.equals("S")){
                    handler.sendEmptyMessage(2);
                }else{
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(3);
            }
        }
    };
    @Override
    protected void initStatusBarColor() {
        // Black status bar colour taken from resources.
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Picker results arrive here on the main thread. BIRTHDAY always fills tv1, while CASEDATE
     * goes to the row that type names; with type still 0 the CASEDATE result is dropped.
     */
    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        super.onEventMainThread(resultEvent);
        switch (resultEvent.getType()){
            case EventThing.BIRTHDAY:
                tv1.setText("" + resultEvent.getResult());
                break;
            case EventThing.CASEDATE:
                if (type == 1) {
                    tv21.setText("" + resultEvent.getResult());
                } else if (type == 2) {
                    tv22.setText("" + resultEvent.getResult());
                } else if (type == 3) {
                    tv31.setText("" + resultEvent.getResult());
                } else if (type == 4) {
                    tv32.setText("" + resultEvent.getResult());
                } else if (type == 5) {
                    tv41.setText("" + resultEvent.getResult());
                } else if (type == 6) {
                    tv42.setText("" + resultEvent.getResult());
                }
                break;
            default:
                break;
        }

    }
    /**
     * True only after Yes in the exit dialog; cleared by the save button and by No. Read by
     * message 1 to choose between finishing and offering the next page.
     */
    boolean exit = false;

    /**
     * Collects every run of digits in order. When none exist it returns an empty string; otherwise
     * it joins the first three with dashes and ignores any later runs. When any digits are present
     * there must be at least three runs, since the second and third are read without a check.
     */
    public String splitTime(String text) {
        List<String> times = new ArrayList<>();
        Pattern p = Pattern.compile("(\\d+)");// 正则表达式，取数字
        Matcher m = p.matcher(text);
        while (m.find()) {
            times.add(m.group());
        }

        return times.isEmpty() ? "" : times.get(0) + "-" + times.get(1) + "-" + times.get(2);
    }

    /**
     * Leaves the view unchanged when StringUtils.isNull reports the value empty, so stored blanks
     * never wipe existing text; views that are not text views are ignored.
     */
    public void setText(String arg,View view){
        if(!StringUtils.isNull(arg)){
            if(view instanceof EditText){
                ((EditText) view).setText(arg);
            }else if(view instanceof TextView){
                ((TextView) view).setText(arg);
            }
        }
    }
    /**
     * Dims the window like WindChange, and switches a visible soft keyboard state to hidden.
     * softInputMode is compared as a whole, so a mode that also carries adjust bits does not match
     * this check.
     */
    private  void windowChange() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        if(getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE){//软键盘为显示状态时改为隐藏
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
