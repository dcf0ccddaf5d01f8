/*
 * A screen where the user picks one of seven tiles and sets two check boxes, then presses Next to
 * score the choice and open WorkActivity. Tile clicks only move the highlight and record the pick
 * in nSZY. All scoring happens on Next: it maps nSZY to points, adds six more when rl1 is checked,
 * and writes the range label, SICKTYPE and the STEP2 total into MyApplication's shared
 * registration state. The same total is kept in grade, so that onRestart can hand it to
 * MyApplication.doRigisteResta and then reset it. Each tile's view tag, "def" or "active", marks
 * which tile is highlighted.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;

/**
 * The onBeforeOnCreate, onAfterOnCreate and initStatusBarColor overrides come from TTBaseActivity,
 * which decides when they run.
 */
public class ChoiseActivity extends TTBaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * rl_1 and rl_2 are check boxes despite their names. rl1 adds points and sets SICKTYPE, while
     * rl2 is only forwarded to WorkActivity as the isCheck extra.
     */
    @Bind(R.id.rl_1)
    CheckBox rl1;
    @Bind(R.id.rl_2)
    CheckBox rl2;
    @Bind(R.id.img_ssy1)
    ImageView imgSsy1;
    @Bind(R.id.rl_ssy1)
    RelativeLayout rlSsy1;
    @Bind(R.id.img_ssy2)
    ImageView imgSsy2;
    @Bind(R.id.rl_ssy2)
    RelativeLayout rlSsy2;
    @Bind(R.id.img_ssy3)
    ImageView imgSsy3;
    @Bind(R.id.rl_ssy3)
    RelativeLayout rlSsy3;
    @Bind(R.id.img_ssy4)
    ImageView imgSsy4;
    @Bind(R.id.rl_ssy4)
    RelativeLayout rlSsy4;
    @Bind(R.id.img_ssy5)
    ImageView imgSsy5;
    @Bind(R.id.rl_ssy5)
    RelativeLayout rlSsy5;
    @Bind(R.id.img_ssy6)
    ImageView imgSsy6;
    @Bind(R.id.rl_ssy6)
    RelativeLayout rlSsy6;
    @Bind(R.id.img_ssy7)
    ImageView imgSsy7;
    @Bind(R.id.rl_ssy7)
    RelativeLayout rlSsy7;
    @Bind(R.id.hsv_choice)
    HorizontalScrollView hsvChoice;
    @Bind(R.id.btn_next)
    Button btnNext;

    // selected systolic pressure range, 1..7
    private int nSZY=1;
    /**
     * Points added on the last Next press: 0 to 10 from the tile plus 6 if rl1 was checked, so 0
     * to 16. Zeroed in onRestart.
     */
    private int grade=0;

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choise);

        ButterKnife.bind(this);
        // Resets the pick to the first tile on each creation. No tile background is changed here,
        // so the tiles start with whatever look and tags the layout gives them.
        nSZY=1;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Passes the score from the last Next press, then zeroes grade, so a second restart
        // without a new Next press passes 0.
        MyApplication.doRigisteResta(grade);
        grade=0;
    }

    @Override
    @OnClick({R.id.img_back, R.id.rl_ssy1, R.id.rl_ssy2, R.id.rl_ssy3, R.id.rl_ssy4, R.id.rl_ssy5, R.id.rl_ssy6, R.id.rl_ssy7, R.id.btn_next})
    public void onClick(View view) {
        // Clicks are told apart by view id; any id not listed falls through with no effect.
        switch (view.getId()) {

            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.rl_ssy1:
                // Only a tile tagged "def" reacts, so tapping the already active tile does
                // nothing; each tile therefore needs a tag before its first click. Resetting all
                // seven tiles first and marking this one afterwards leaves it as the only tile the
                // code has marked active.
                if (view.getTag().equals("def")){
                    resetBackGroudDefault();
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    view.setTag("active");
                    nSZY=1;
                }
                break;
            case R.id.rl_ssy2:
                if (view.getTag().equals("def")) {
                    resetBackGroudDefault();
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    view.setTag("active");
                    nSZY=2;
                }
                break;
            case R.id.rl_ssy3:
                if (view.getTag().equals("def")){
                    resetBackGroudDefault();
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    view.setTag("active");
                    nSZY=3;
                }
                break;
            case R.id.rl_ssy4:
                if (view.getTag().equals("def")){
                    resetBackGroudDefault();
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    view.setTag("active");
                    nSZY=4;
                }
                break;
            case R.id.rl_ssy5:
                if (view.getTag().equals("def")) {
                    resetBackGroudDefault();
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    view.setTag("active");
                    nSZY=5;
                }
                break;
            case R.id.rl_ssy6:
                if (view.getTag().equals("def")) {
                    resetBackGroudDefault();
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    view.setTag("active");
                    nSZY=6;
                }
                break;
            case R.id.rl_ssy7:
                if (view.getTag().equals("def")) {
                    resetBackGroudDefault();
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_active));
                    view.setTag("active");
                    nSZY=7;
                }
                break;
            case R.id.btn_next:
                // Maps the tile pick to points: 1→0, 2→1, 3→3, 4→6, 5→7, 6→8, 7→10. Each branch
                // reports the same amount to doRegisteAdd and stores it in grade, overwriting any
                // total from an earlier press.
                switch (nSZY){
                    case   1:
                        MyApplication.doRegisteAdd(0);
                        grade=0;
                        break;
                    case   2:
                        MyApplication.doRegisteAdd(1);
                        grade=1;
                        break;
                    case   3:
                        MyApplication.doRegisteAdd(3);
                        grade=3;
                        break;
                    case   4:
                        MyApplication.doRegisteAdd(6);
                        grade=6;
                        break;
                    case   5:
                        MyApplication.doRegisteAdd(7);
                        grade=7;
                        break;
                    case   6:
                        MyApplication.doRegisteAdd(8);
                        grade=8;
                        break;
                    case   7:
                        MyApplication.doRegisteAdd(10);
                        grade=10;
                        break;
                }
                // A checked rl1 makes a second doRegisteAdd call of 6, and grade becomes the sum.
                // For example, tile 4 with rl1 checked calls doRegisteAdd(6) twice and leaves
                // grade at 12.
                if (rl1.isChecked()){
                    MyApplication.doRegisteAdd(6);
                    grade=grade+6;
                    MyApplication.getRegisterEntity().setSICKTYPE("1");
                }else{
                MyApplication.getRegisterEntity().setSICKTYPE("2");
            }
                // A second pass over the same pick stores that tile's range label, so both
                // switches must change together if tiles are added or reordered.
                switch (nSZY){
                    case   1:
                        MyApplication.getRegisterEntity().setSBP("小于110");
                        break;
                    case   2:
                        MyApplication.getRegisterEntity().setSBP("110~119");
                        break;
                    case   3:
                        MyApplication.getRegisterEntity().setSBP("120~129");
                        break;
                    case   4:
                        MyApplication.getRegisterEntity().setSBP("130~139");
                        break;
                    case   5:
                        MyApplication.getRegisterEntity().setSBP("140~149");
                        break;
                    case   6:
                        MyApplication.getRegisterEntity().setSBP("150~159");
                        break;
                    case   7:
                        MyApplication.getRegisterEntity().setSBP("大于160");
                        break;
                }
                // STEP2 receives the combined total, matching the sum passed to doRegisteAdd on
                // this press.
                MyApplication.getStepScroe().put("STEP2",grade);
                Intent intentback = new Intent();
                intentback.setClass(ChoiseActivity.this, WorkActivity.class);
                // No finish() follows, so this screen stays on the back stack, and returning to it
                // runs onRestart.
                intentback.putExtra("isCheck",rl2.isChecked());
                startActivity(intentback);
                break;
        }
    }

    /**
     * Returns all seven tiles to the default background and "def" tag, including the one just
     * clicked, which is why callers apply the active look afterwards.
     */
    private void resetBackGroudDefault(){
        rlSsy1.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlSsy1.setTag("def");
        rlSsy2.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlSsy2.setTag("def");
        rlSsy3.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlSsy3.setTag("def");
        rlSsy4.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlSsy4.setTag("def");
        rlSsy5.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlSsy5.setTag("def");
        rlSsy6.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlSsy6.setTag("def");
        rlSsy7.setBackgroundDrawable(getResources().getDrawable(R.drawable.ssybg_def));
        rlSsy7.setTag("def");
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
