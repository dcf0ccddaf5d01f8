/*
 * Collects the systolic blood pressure step of the health test: the user taps one of seven band
 * tiles, may tick two checkboxes, and presses next. The current choice lives in each tile's tag
 * ("def" or "active") and in nSZY, and resetBackGroudDefault clears all seven tiles before the
 * tapped one is marked. On next, the band's score, plus 6 when rl1 is ticked, goes to
 * STApplication.doRegisteAdd and into grade. The band text and sick type go into the shared
 * HealthTestEntity, grade is stored as STEP2, and HealthWorkActiviity opens. onRestart later hands
 * grade to STApplication.doRigisteResta and clears it.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;

/**
 * 选择收缩压
 */

public class ChoiseActivity extends STActivity{

    private Button btnnext;
    private HorizontalScrollView hsvchoice;
    private RelativeLayout rlssy7;
    private ImageView imgssy7;
    private RelativeLayout rlssy6;
    private ImageView imgssy6;
    private RelativeLayout rlssy5;
    private ImageView imgssy5;
    private RelativeLayout rlssy4;
    private ImageView imgssy4;
    private RelativeLayout rlssy3;
    private ImageView imgssy3;
    private RelativeLayout rlssy2;
    private ImageView imgssy2;
    private RelativeLayout rlssy1;
    private ImageView imgssy1;
    private CheckBox rl2;
    private CheckBox rl1;

    /**
     * Selected band, 1 to 7. It starts at 1, so pressing next without tapping any tile scores band
     * 1, which gives 0 points and "小于110".
     */
    private int nSZY=1;
    /**
     * Only the latest press is kept: each next press assigns it afresh and then adds the rl1
     * bonus, rather than summing across presses.
     */
    private int grade = 0;//本页计入的分数，返回本页时回退
    TextView toolTitle;
    ImageView toolBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise);

        btnnext= (Button) findViewById(R.id.btn_next);
        hsvchoice= (HorizontalScrollView) findViewById(R.id.hsv_choice);
        rlssy7= (RelativeLayout) findViewById(R.id.rl_ssy7);
        imgssy7= (ImageView) findViewById(R.id.img_ssy7);
        rlssy6= (RelativeLayout) findViewById(R.id.rl_ssy6);
        imgssy6= (ImageView) findViewById(R.id.img_ssy6);
        rlssy5= (RelativeLayout) findViewById(R.id.rl_ssy5);
        imgssy5= (ImageView) findViewById(R.id.img_ssy5);
        rlssy4= (RelativeLayout) findViewById(R.id.rl_ssy4);
        imgssy4= (ImageView) findViewById(R.id.img_ssy4);
        rlssy3= (RelativeLayout) findViewById(R.id.rl_ssy3);
        imgssy3= (ImageView) findViewById(R.id.img_ssy3);
        rlssy2= (RelativeLayout) findViewById(R.id.rl_ssy2);
        imgssy2= (ImageView) findViewById(R.id.img_ssy2);
        rlssy1= (RelativeLayout) findViewById(R.id.rl_ssy1);
        imgssy1= (ImageView) findViewById(R.id.img_ssy1);
        rl2= (CheckBox) findViewById(R.id.rl_2);
        rl1= (CheckBox) findViewById(R.id.rl_1);
        toolTitle= (TextView) findViewById(R.id.toolbar_title);
        toolBack= (ImageView) findViewById(R.id.toolbar_back);
        setView();
    }

    /**
     * Wires the toolbar back arrow, all seven tiles and the next button to this activity's
     * onClick. The two checkboxes get no listener and are only read when next is pressed.
     */
    private void setView() {
        toolTitle.setText("选择您的信息");
        toolBack.setOnClickListener(this);
        rlssy1.setOnClickListener(this);
        rlssy2.setOnClickListener(this);
        rlssy2.setOnClickListener(this);
        rlssy3.setOnClickListener(this);
        rlssy4.setOnClickListener(this);
        rlssy5.setOnClickListener(this);
        rlssy6.setOnClickListener(this);
        rlssy7.setOnClickListener(this);
        btnnext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_ssy1:
                // getTag() is compared without a null check, so each tile must already carry a tag
                // before its first tap, or this throws.
                if(v.getTag().equals("def")){
                    // Clearing every tile first leaves exactly one tile active; without it the
                    // earlier choice would stay highlighted while nSZY moves on.
                    resetBackGroudDefault();
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    v.setTag("active");
                    nSZY=1;
                }
                break;
            case R.id.rl_ssy2:
                if(v.getTag().equals("def")){
                    resetBackGroudDefault();
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    v.setTag("active");
                    nSZY=2;
                }
                break;
            case R.id.rl_ssy3:
                if(v.getTag().equals("def")){
                    resetBackGroudDefault();
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    v.setTag("active");
                    nSZY=3;
                }
                break;
            case R.id.rl_ssy4:
                if(v.getTag().equals("def")){
                    resetBackGroudDefault();
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    v.setTag("active");
                    nSZY=4;
                }
                break;
            case R.id.rl_ssy5:
                if(v.getTag().equals("def")){
                    resetBackGroudDefault();
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    v.setTag("active");
                    nSZY=5;
                }
                break;
            case R.id.rl_ssy6:
                if(v.getTag().equals("def")){
                    resetBackGroudDefault();
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    v.setTag("active");
                    nSZY=6;
                }
                break;
            case R.id.rl_ssy7:
                if(v.getTag().equals("def")){
                    resetBackGroudDefault();
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    v.setTag("active");
                    nSZY=7;
                }
                break;
            case R.id.btn_next:
                // Maps the band to its score: 1→0, 2→1, 3→3, 4→6, 5→7, 6→8, 7→10. Each value is
                // both passed to doRegisteAdd and assigned to grade, so onRestart later hands over
                // the same amount.
                switch (nSZY){
                    case 1:
                        STApplication.doRegisteAdd(0);
                        grade=0;
                        break;
                    case 2:
                        STApplication.doRegisteAdd(1);
                        grade=1;
                        break;
                    case 3:
                        STApplication.doRegisteAdd(3);
                        grade=3;
                        break;
                    case 4:
                        STApplication.doRegisteAdd(6);
                        grade=6;
                        break;
                    case 5:
                        STApplication.doRegisteAdd(7);
                        grade=7;
                        break;
                    case 6:
                        STApplication.doRegisteAdd(8);
                        grade=8;
                        break;
                    case 7:
                        STApplication.doRegisteAdd(10);
                        grade=10;
                        break;
                }
                // Ticking rl1 adds 6 more and sets SICKTYPE to "1"; otherwise SICKTYPE is "2". For
                // example, band 4 with rl1 ticked calls doRegisteAdd(6) twice and leaves grade at
                // 12, which is then stored under STEP2.
                if(rl1.isChecked()){
                    STApplication.doRegisteAdd(6);
                    grade+=6;
                    STApplication.getHealthTestEntity().setSICKTYPE("1");
                }else{
                    STApplication.getHealthTestEntity().setSICKTYPE("2");
                }
                // Records the band as display text on the shared entity, from "小于110" for band 1
                // to "大于160" for band 7. It is keyed on the same nSZY used for scoring.
                switch (nSZY){
                    case 1:
                        STApplication.getHealthTestEntity().setSBP("小于110");
                        break;
                    case 2:
                        STApplication.getHealthTestEntity().setSBP("110~119");
                        break;
                    case 3:
                        STApplication.getHealthTestEntity().setSBP("120~129");
                        break;
                    case 4:
                        STApplication.getHealthTestEntity().setSBP("130~139");
                        break;
                    case 5:
                        STApplication.getHealthTestEntity().setSBP("140~149");
                        break;
                    case 6:
                        STApplication.getHealthTestEntity().setSBP("150~159");
                        break;
                    case 7:
                        STApplication.getHealthTestEntity().setSBP("大于160");
                        break;
                }
                STApplication.getStepScroe().put("STEP2",grade);
                Intent intent=new Intent();
                intent.setClass(this,HealthWorkActiviity.class);
                // rl2's state is passed to the next screen as the boolean extra "isCheck"; it
                // plays no part in the score here.
                intent.putExtra("isCheck",rl2.isChecked());
                startActivity(intent);
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
        }
    }
    /**
     * Puts all seven tiles back to the default background and the "def" tag. That tag is what the
     * click handler checks before it accepts a tap.
     */
    private void resetBackGroudDefault() {
        rlssy1.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlssy1.setTag("def");
        rlssy2.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlssy2.setTag("def");
        rlssy3.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlssy3.setTag("def");
        rlssy4.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlssy4.setTag("def");
        rlssy5.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlssy5.setTag("def");
        rlssy6.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlssy6.setTag("def");
        rlssy7.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlssy7.setTag("def");

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        STApplication.doRigisteResta(grade);
        grade = 0;
    }
}
