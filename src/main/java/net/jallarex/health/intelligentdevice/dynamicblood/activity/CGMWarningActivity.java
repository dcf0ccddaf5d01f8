/*
 * Shows a list of glucose readings passed in by the caller, and lets the user edit the high and
 * low warning thresholds that the list adapter uses to flag them. init reads the stored thresholds
 * and the intent's readings, and initView builds the list with those values, so init must run
 * first. Tapping the hint area opens a dialog. Saving it writes both thresholds to shared
 * preferences, updates the fields and rebuilds the adapter, so the list and the range label show
 * the new values at once.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.intelligentdevice.dynamicblood.adapter.RealReportAdapter;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.utils.StringUtils;

public class CGMWarningActivity extends STActivity{

    private ImageView mBackImageView;
    private RelativeLayout mHintRelativeLayout;
    private ListView mReportLvListView;
    private TextView mControllerTextView;
    /**
     * Sorted copy of the readings from the intent's "warning" extra. Every adapter this activity
     * builds shares this same list.
     */
    private List<SamGlucoseBean.ResultBean.OutTableBean> mData;
    private RealReportAdapter adapter;
    /**
     * Current upper threshold. Together with lowValue it is handed to each RealReportAdapter and
     * shown as "low-high" with one decimal place.
     */
    private float highValue;
    private float lowValue;

    private EditText highEditText;
    private EditText lowEditText;

    private SharedPreferences sp;

    private MaterialDialog.Builder md;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        init();
        initView(savedInstanceState);
    }

    protected void init(){

        mData = new ArrayList<>();
        // Thresholds persist in the "dynamicblood" preferences file opened in mode 0. If nothing
        // was saved yet, the defaults give high 7.8 and low 3.9.
        sp =  getApplicationContext().getSharedPreferences("dynamicblood", 0);
        highValue = sp.getFloat("high_value",7.8f);
        lowValue = sp.getFloat("low_value",3.9f);

        // The extra must be an ArrayList of readings. Its items are added to mData rather than
        // keeping the passed list itself.
        ArrayList<SamGlucoseBean.ResultBean.OutTableBean> data =  (ArrayList<SamGlucoseBean.ResultBean.OutTableBean>)getIntent().getSerializableExtra("warning");
        mData.addAll(data);

        // Orders the readings by the bean's own natural ordering, so OutTableBean must implement
        // Comparable.
        Collections.sort(mData);

    }

    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_early_warning);
        mBackImageView= (ImageView) findViewById(R.id.img_back);
        mHintRelativeLayout= (RelativeLayout) findViewById(R.id.rl_early_warning_hint);
        mReportLvListView = (ListView) findViewById(R.id.real_report_lv);
        mControllerTextView = (TextView) findViewById(R.id.tv_early_warning_controller);

        mBackImageView.setOnClickListener(this);
        mHintRelativeLayout.setOnClickListener(this);

        // The adapter receives the thresholds in its constructor, which is why a save builds a
        // fresh adapter instead of changing these fields alone.
        adapter=new RealReportAdapter(mData,CGMWarningActivity.this,highValue,lowValue);
        mReportLvListView.setAdapter(adapter);
        // With the default thresholds this label reads "3.9-7.8".
        mControllerTextView.setText(String.format("%.1f-%.1f",lowValue,highValue));
    }

    /**
     * Builds and shows the threshold dialog. The edit fields are kept as members so the save
     * callback can read them after the user types.
     */
    private void recordWarning(){
        md=new MaterialDialog.Builder(CGMWarningActivity.this);
        View warningView= LayoutInflater.from(CGMWarningActivity.this).inflate(R.layout.view_blood_warning,null);

        highEditText = (EditText) warningView.findViewById(R.id.view_warning_high_value);
        lowEditText = (EditText) warningView.findViewById(R.id.view_warning_low_value);

        // Tapping a field clears it, so a new value can be typed without first deleting the old
        // one.
        highEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highEditText.setText("");
            }
        });
        lowEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lowEditText.setText("");
            }
        });

        md.customView(warningView, false);

        // Prefills the current values; for example, 7.8f becomes the text "7.8".
        highEditText.setText(highValue+"");
        lowEditText.setText(lowValue+"");

        md.positiveText("保存");
        md.negativeText("取消");
        md.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                // A blank field shows a toast and returns before anything is parsed or stored.
                if (StringUtils.isEmpty(highEditText.getText().toString()) || StringUtils.isEmpty(lowEditText.getText().toString())) {
                    Toast.makeText(CGMWarningActivity.this,"输入值不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                Float high;
                Float low;
                // Non-numeric text such as "7..8" makes valueOf throw. In that case the toast is
                // shown and nothing is saved.
                try {
                    high = Float.valueOf(highEditText.getText().toString());
                    low = Float.valueOf(lowEditText.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(CGMWarningActivity.this,"输入值无效",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each commit writes synchronously. The isWarning flag is set to true on every
                // successful save.
                sp.edit().putFloat("high_value",high).commit();
                sp.edit().putFloat("low_value",low).commit();
                sp.edit().putBoolean("isWarning",true).commit();

                // The fields change only after both values parsed, so a rejected input leaves the
                // old thresholds in effect.
                highValue = high;
                lowValue = low;

                // Replacing the adapter makes the list re-evaluate every reading against the new
                // thresholds.
                adapter = new RealReportAdapter(mData,CGMWarningActivity.this,highValue,lowValue);
                mReportLvListView.setAdapter(adapter);
                mControllerTextView.setText(String.format("%.1f-%.1f",lowValue,highValue));
                Toast.makeText(CGMWarningActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        md.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                dialog.dismiss();
            }
        });

        md.build().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
               dialogInterface.dismiss();
            }
        });
        md.show();

    }

    /**
     * The activity is the click listener for both the back icon and the hint area. The back icon
     * goes through onBackPressed, and the hint area opens the threshold dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_early_warning_hint:
                recordWarning();
                break;
        }
    }
}
