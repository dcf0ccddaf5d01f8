/*
 * Lets the user pick therapy options with five checkboxes and sends the picks back to the caller
 * as a list of label strings. onCreate ticks the boxes that match the labels in the incoming
 * "data" extra. onCheckedChanged keeps the "暂无" box from being checked together with the other
 * four. Before the screen closes, from either the toolbar back icon or the hardware back key,
 * setResultOK turns the current checks into the result list.
 */
package net.jallarex.health.leftmenu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;

public class TherapyActivity extends STActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox mFoodCheckBox;
    private CheckBox mSportCheckBox;
    private CheckBox mDrugCheckBox;
    private CheckBox mInsulinCheckBox;
    private CheckBox mNoCheckBox;
    private ImageView mToolbarBack;
    private TextView mToolbarTitle;
    /**
     * Copy of the labels passed in by the caller; only onCreate reads it.
     */
    private ArrayList<String> therapyList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_therapy);
        mToolbarBack = (ImageView) findViewById(R.id.toolbar_back);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mFoodCheckBox = (CheckBox) findViewById(R.id.cb_therapy_food);
        mSportCheckBox = (CheckBox) findViewById(R.id.cb_therapy_sport);
        mDrugCheckBox = (CheckBox) findViewById(R.id.cb_therapy_drug);
        mInsulinCheckBox = (CheckBox) findViewById(R.id.cb_therapy_insulin);
        mNoCheckBox = (CheckBox) findViewById(R.id.cb_therapy_no);
        // The listeners are attached before the preload loop, so the exclusivity rule in
        // onCheckedChanged also applies while the boxes are being preloaded.
        mFoodCheckBox.setOnCheckedChangeListener(this);
        mSportCheckBox.setOnCheckedChangeListener(this);
        mDrugCheckBox.setOnCheckedChangeListener(this);
        mInsulinCheckBox.setOnCheckedChangeListener(this);
        mNoCheckBox.setOnCheckedChangeListener(this);
        mToolbarBack.setOnClickListener(this);
        mToolbarTitle.setText("治疗方式");
        // The extra must be a non-null ArrayList<String>, because addAll on null throws a
        // NullPointerException.
        ArrayList<String> therapy = (ArrayList<String>) getIntent().getSerializableExtra("data");
        therapyList.addAll(therapy);
        // The loop stops at "暂无". Checking that box also unchecks the others through the listener,
        // so an input of ["饮食控制", "暂无"] ends with only "暂无" checked.
        for (String tt : therapyList) {
            if(tt.equals("暂无")){
                mNoCheckBox.setChecked(true);
                break;
            }else if(tt.equals("饮食控制")){
                mFoodCheckBox.setChecked(true);
                continue;
            }else if(tt.equals("运动控制")){
                mSportCheckBox.setChecked(true);
                continue;
            }else if(tt.equals("口服药")){
                mDrugCheckBox.setChecked(true);
                continue;
            }else if(tt.equals("胰岛素")){
                mInsulinCheckBox.setChecked(true);
                continue;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_back:
                // The result is set before onBackPressed, so it is already in place when the
                // activity finishes.
                setResultOK();
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is only set for the back key, and the key is still passed to super so the
        // normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultOK();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the result list. If "暂无" is checked, the list is just that label. Otherwise it holds
     * the checked labels in a fixed order (food, sport, drug, insulin), whatever their order on
     * input. For example, drug and food checked gives ["饮食控制", "口服药"].
     */
    private void setResultOK(){
        Intent intent = new Intent();
        ArrayList<String> checked = new ArrayList<>();
        if(mNoCheckBox.isChecked()){
            checked.add("暂无");
        }else{
            if(mFoodCheckBox.isChecked()){
                checked.add("饮食控制");
            }
            if(mSportCheckBox.isChecked()){
                checked.add("运动控制");
            }
            if(mDrugCheckBox.isChecked()){
                checked.add("口服药");
            }
            if(mInsulinCheckBox.isChecked()){
                checked.add("胰岛素");
            }
        }

        // All boxes can be unchecked at once, because unchecking triggers no rule, so an empty
        // pick falls back to "暂无".
        if(checked.size() == 0){
            checked.add("暂无");
        }
        intent.putExtra("data",checked);
        setResult(RESULT_OK,intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean b) {
        // Only a box becoming checked is handled. The setChecked(false) calls below call back in
        // with b false, so they do nothing more and cannot loop.
        if(b){
            switch (cb.getId()){
                case R.id.cb_therapy_food:
                    mNoCheckBox.setChecked(false);
                    break;
                case R.id.cb_therapy_sport:
                    mNoCheckBox.setChecked(false);
                    break;
                case R.id.cb_therapy_drug:
                    mNoCheckBox.setChecked(false);
                    break;
                case R.id.cb_therapy_insulin:
                    mNoCheckBox.setChecked(false);
                    break;
                case R.id.cb_therapy_no:
                    mFoodCheckBox.setChecked(false);
                    mSportCheckBox.setChecked(false);
                    mDrugCheckBox.setChecked(false);
                    mInsulinCheckBox.setChecked(false);
                    break;
            }
        }
    }
}
