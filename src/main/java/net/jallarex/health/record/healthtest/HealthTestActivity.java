/*
 * Collects the first health test answers from nine checkboxes and decides which screen comes next.
 * The text of ck1 and ck2 is joined into QUOTA, and the text of ck3 to ck9 is joined into SMATCH,
 * each item followed by "|". Both are stored on the entity shared through STApplication, where
 * later screens read and submit it. Two checkbox rules then choose between HealthSickAActivity and
 * HealthDanagerActivity, and no request is sent from here.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;

/**
 * 健康测试1
 * ck1、ck2 的选项作为 QUOTA，ck3 至 ck9 的选项作为 SMATCH，以“|”分隔。
 */

public class HealthTestActivity extends STActivity {
    private LinearLayout LinearLayout1;
    private Button btnnext;
    private CheckBox ck9;
    private CheckBox ck8;
    private CheckBox ck7;
    private CheckBox ck6;
    private CheckBox ck5;
    private CheckBox ck4;
    private CheckBox ck3;
    private CheckBox ck2;
    private CheckBox ck1;
    ImageView toolBack;
    TextView toolTitle;
    /**
     * Each chosen label gets this separator appended, so a non-empty result always ends with "|",
     * and an empty selection gives "".
     */
    private  String tag = "|";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_test);

        LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
        btnnext = (Button) findViewById(R.id.btn_next);
        ck9 = (CheckBox) findViewById(R.id.ck9);
        ck8 = (CheckBox) findViewById(R.id.ck8);
        ck7 = (CheckBox) findViewById(R.id.ck7);
        ck6 = (CheckBox) findViewById(R.id.ck6);
        ck5 = (CheckBox) findViewById(R.id.ck5);
        ck4 = (CheckBox) findViewById(R.id.ck4);
        ck3 = (CheckBox) findViewById(R.id.ck3);
        ck2 = (CheckBox) findViewById(R.id.ck2);
        ck1 = (CheckBox) findViewById(R.id.ck1);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        setView();
    }

    private void setView() {
        toolBack.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        toolTitle.setText("测血糖和做糖耐试验");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String sleft = "";
                String sright = "";
               String master = "";
                // For example, ticking only ck1 sets master to ck1's text plus "|"; ticking both
                // gives ck1's text, "|", ck2's text, "|".
                if (ck1.isChecked()) {
                    master = ck1.getText()+tag;
                }
                if (ck2.isChecked()) {
                    master = master + ck2.getText()+tag;
                }

                // sleft collects ck3 to ck5 in order and is the start of SMATCH.
                if (ck3.isChecked()) {
                    sleft = ck3.getText()+tag;
                }
                if (ck4.isChecked()) {
                    sleft = sleft + ck4.getText()+tag;
                }
                if (ck5.isChecked()) {
                    sleft = sleft + ck5.getText()+tag;
                }
                // sright begins as a copy of sleft, so SMATCH lists ck3 to ck5 first and then ck6
                // to ck9.
                sright = sleft;
                if (ck6.isChecked()) {
                    sright = sright + ck6.getText()+tag;
                }
                if (ck7.isChecked()) {
                    sright = sright + ck7.getText()+tag;
                }
                if (ck8.isChecked()) {
                    sright = sright + ck8.getText()+tag;
                }
                if (ck9.isChecked()) {
                    sright = sright + ck9.getText()+tag;
                }
                // Both values are written on every click, even when empty, replacing earlier
                // values on the shared entity.
                STApplication.getHealthTestEntity().setQUOTA(master);
                STApplication.getHealthTestEntity().setSMATCH(sright);

                boolean bf = true;
                boolean bs = true;
                // bf holds when ck1 and ck2 are both ticked and at least one of ck3 to ck9 is
                // ticked. For example, ck1, ck2 and ck7 ticked gives true, while ck1 and ck7 alone
                // gives false.
                if ((ck1.isChecked()) && ck2.isChecked() && (ck3.isChecked() || ck4.isChecked() || ck5.isChecked() || ck6.isChecked() || ck7.isChecked() || ck8.isChecked() || ck9.isChecked())) {
                    bf = true;
                } else {
                    bf = false;
                }
                // bs holds when ck1 or ck2 is ticked and ck3, ck4, ck5 and ck6 are all ticked. For
                // example, ck2 plus ck3 to ck6 gives true even though ck1 is not ticked.
                if ((ck1.isChecked() || ck2.isChecked()) && ck3.isChecked() && ck4.isChecked() && ck5.isChecked() &&
                        ck6.isChecked()) {
                    bs = true;
                } else {
                    bs = false;
                }
                //任一条件成立时跳转到 HealthSickAActivity，否则跳转到 HealthDanagerActivity。
                if (bf || bs) {
                    // This screen is not finished, so back from the next screen returns here with
                    // the ticks still set.
                    Intent intent = new Intent();
                    intent.setClass(this, HealthSickAActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, HealthDanagerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
        }
    }
}
