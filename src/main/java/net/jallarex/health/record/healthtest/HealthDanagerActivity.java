/*
 * Collects which of ten risk conditions apply to the user. Pressing next with none ticked shows a
 * toast and stays on this screen. Otherwise the labels of the ticked boxes are joined into one
 * string, stored as JUDGE on the shared HealthTestEntity, and HealthStyleActivity opens.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;

/**
 * 高危人判定
 */

public class HealthDanagerActivity extends STActivity {

    private Button btnnext;
    private CheckBox ck10;
    private CheckBox ck9;
    private CheckBox ck8;
    private CheckBox ck7;
    private CheckBox ck6;
    private CheckBox ck5;
    private CheckBox ck4;
    private CheckBox ck3;
    private CheckBox ck2;
    private CheckBox ck1;
    TextView toolTitle;
    ImageView toolBack;
    /**
     * Separator appended after every ticked label, including the last one.
     */
    private String tag="|";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_danger);

        btnnext = (Button) findViewById(R.id.btn_next);
        ck10= (CheckBox) findViewById(R.id.ck10);
        ck9= (CheckBox) findViewById(R.id.ck9);
        ck8= (CheckBox) findViewById(R.id.ck8);
        ck7= (CheckBox) findViewById(R.id.ck7);
        ck6= (CheckBox) findViewById(R.id.ck6);
        ck5= (CheckBox) findViewById(R.id.ck5);
        ck4= (CheckBox) findViewById(R.id.ck4);
        ck3= (CheckBox) findViewById(R.id.ck3);
        ck2= (CheckBox) findViewById(R.id.ck2);
        ck1= (CheckBox) findViewById(R.id.ck1);
        toolBack= (ImageView) findViewById(R.id.toolbar_back);
        toolTitle= (TextView) findViewById(R.id.toolbar_title);
        setView();
    }

    private void setView() {
        toolBack.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        toolTitle.setText("高危人群判定");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // At least one box must be ticked; with none, the method returns before the entity
                // is touched or the next screen opens.
                if(!(ck1.isChecked()||ck2.isChecked()||ck3.isChecked()||ck4.isChecked()||ck5.isChecked()||ck6.isChecked()
                ||ck7.isChecked()||ck8.isChecked()||ck9.isChecked()||ck10.isChecked())){
                    showToast("请至少选择一项",Toast.LENGTH_LONG);
                     return;
                }
                // Labels are appended in order from ck1 to ck10, whatever order they were tapped
                // in. For example, ck2 labelled A and ck7 labelled B give "A|B|". The text shown
                // on each box is what gets saved, so changing a label in the layout changes the
                // stored data.
                String judge="";
                if(ck1.isChecked())
                    judge+=ck1.getText()+tag;
                if(ck2.isChecked())
                    judge+=ck2.getText()+tag;
                if(ck3.isChecked())
                    judge+=ck3.getText()+tag;
                if(ck4.isChecked())
                    judge+=ck4.getText()+tag;
                if(ck5.isChecked())
                    judge+=ck5.getText()+tag;
                if(ck6.isChecked())
                    judge+=ck6.getText()+tag;
                if(ck7.isChecked())
                    judge+=ck7.getText()+tag;
                if(ck8.isChecked())
                    judge+=ck8.getText()+tag;
                if(ck9.isChecked())
                    judge+=ck9.getText()+tag;
                if(ck10.isChecked())
                    judge+=ck10.getText()+tag;
                STApplication.getHealthTestEntity().setJUDGE(judge);
                Intent intent=new Intent();
                intent.setClass(this,HealthStyleActivity.class);
                startActivity(intent);
                break;
        }
    }
}
