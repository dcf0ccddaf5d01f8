/*
 * First symptom screen: four CheckBoxes are made to behave as a single choice, and Next sends the
 * user to one of four follow-up screens according to the checked box. Nothing is written to the
 * shared test entity here. Later screens such as HealthSickAAActivity set the type and submit.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;

public class HealthSickAActivity extends STActivity {
    private Button btnnext;
    private CheckBox ck4, ck3, ck2, ck1;
    TextView toolTitle;
    ImageView toolBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_sicka);
        btnnext = (Button) findViewById(R.id.btn_next);
        ck4 = (CheckBox) findViewById(R.id.ck4);
        ck3 = (CheckBox) findViewById(R.id.ck3);
        ck2 = (CheckBox) findViewById(R.id.ck2);
        ck1 = (CheckBox) findViewById(R.id.ck1);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        setView();
    }

    private void setView() {
        toolTitle.setText("病症选择");
        toolBack.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        // On a check, each of the four listeners clears all boxes and then re-checks the tapped
        // one, leaving only it checked. The boxes being cleared report false, which these
        // listeners ignore. Unchecking a box by tapping it again is allowed, so Next can face no
        // selection.
        ck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    unSelectAll();
                    buttonView.setChecked(true);
                }
            }
        });
        ck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    unSelectAll();
                    buttonView.setChecked(true);
                }
            }
        });
        ck3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    unSelectAll();
                    buttonView.setChecked(true);
                }
            }
        });
        ck4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    unSelectAll();
                    buttonView.setChecked(true);
                }
            }
        });
    }

    /**
     * Also unchecks the box that was just tapped, which is why each listener re-checks buttonView
     * right after calling this.
     */
    private void unSelectAll() {
        ck1.setChecked(false);
        ck2.setChecked(false);
        ck3.setChecked(false);
        ck4.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // With no box checked, the user stays here and gets a toast.
                if (ck1.isChecked() || ck2.isChecked() || ck3.isChecked() || ck4.isChecked()) {
                    Intent intent = new Intent();
                    // Checked in order ck1 to ck3; the final else can only be ck4, since the outer
                    // test already proved one box is checked. ck1 leads to HealthSickAAActivity,
                    // ck2 to HealthSickABActivity, ck3 to HealthSickABCActivity, and ck4 to
                    // HealthSickADActivity.
                    if (ck1.isChecked()) {
                        intent.setClass(this, HealthSickAAActivity.class);
                        // This screen is not finished, so pressing Back on a follow-up screen
                        // returns here with the same box still checked.
                        startActivity(intent);
                    } else if (ck2.isChecked()) {
                        intent.setClass(this, HealthSickABActivity.class);
                        startActivity(intent);
                    } else if (ck3.isChecked()) {
                        intent.setClass(this, HealthSickABCActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(this, HealthSickADActivity.class);
                        startActivity(intent);
                    }
                } else {
                    showToast("请选择一种症状类型", Toast.LENGTH_LONG);
                }
                break;
        }
    }
}
