/*
 * A full-screen single-date calendar that returns the chosen date to its caller. The current year,
 * month and day are read once in onCreate and used as the calendar's starting month and as a
 * fallback date. Each pick in the calendar updates selectDate. Confirming sends that date back
 * with result code 18 under the "DATE" extra, or asks whether to exit if nothing has been picked.
 * Cancelling finishes without setting a result.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.ZoomExit.ZoomInExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.datepicker.cons.DPMode;
import net.jallarex.health.widght.datepicker.views.DatePicker;

public class DatePickerActivity extends STActivity {

    ImageView toolBack;
    TextView toolTitle;
    TextView toolLeft,toolRight;
    DatePicker datePicker;
    /**
     * Today's date is captured once in onCreate and not refreshed, even if the screen stays open
     * past midnight.
     */
    Calendar c;
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Stays null until the calendar reports a pick; confirm treats null or empty as "no date
     * chosen".
     */
    String selectDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_picker);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        toolLeft = (TextView) findViewById(R.id.toolbar_left_tv);
        toolRight = (TextView) findViewById(R.id.toolbar_right);
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to make a 1-based month for setDate and for
        // the fallback string.
        mMonth = c.get(Calendar.MONTH)+1;
        mDay = c.get(Calendar.DATE);
        initView();

    }

    private void initView() {
        toolLeft.setVisibility(View.VISIBLE);
        toolLeft.setText("取消");
        toolRight.setText("确定");
        toolTitle.setText("选择日期");

        // The toolbar's back icon is hidden because the left "取消" text takes its place as the way
        // out.
        toolBack.setVisibility(View.GONE);
        toolRight.setTextColor(getResources().getColor(R.color.blue));
        toolLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the caller with Android's default
                // RESULT_CANCELED and no date.
                finish();
            }
        });
        toolRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A date is returned only once one has been picked. The caller must check for
                // result code 18 and read the "DATE" extra.
                if (!StringUtils.isEmpty(selectDate)){
                    Intent intent=new Intent();
                    intent.putExtra("DATE",selectDate);
                    setResult(18, intent);
                    finish();
                }else {
                    showExitDialog();
                }
            }
        });

        datePicker.setMode(DPMode.SINGLE);
        // Opens on the current month, in single-selection mode.
        datePicker.setDate(mYear, mMonth);
        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                try {
                    // DateUtils.DateCompare(now, date) decides whether the pick is kept. When it
                    // returns false, today's date replaces it, built without zero padding, so
                    // month 3 day 5 ends in "-3-5". If the comparison throws, selectDate keeps its
                    // earlier value.
                    if (DateUtils.DateCompare(DateUtils.getNowTime(),date)){
                        selectDate=date;
                        Logger.e(date);
                    }
                    else {
                        // fall back to today's date
                        selectDate = mYear+"-"+mMonth+"-"+mDay;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content("日期不能选择")
                .contentGravity(Gravity.CENTER)
                .btnTextSize(15.5f, 15.5f)
                .btnPressColor(Color.parseColor("#4a4a4a"))
                .widthScale(0.85f)
                .showAnim(new BounceEnter())
                .dismissAnim(new ZoomInExit())
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();

                    }
                }
        );
    }
    /**
     * The first button only dismisses the dialog and leaves the calendar open. The second finishes
     * the activity without a result, just like cancel.
     */
    private void showExitDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content("日期未选择,是否退出?")
                .contentGravity(Gravity.CENTER)
                .btnTextSize(15.5f, 15.5f)
                .btnPressColor(Color.parseColor("#4a4a4a"))
                .widthScale(0.85f)
                .showAnim(new BounceEnter())
                .dismissAnim(new ZoomInExit())
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DatePickerActivity.this.finish();
                    }
                }
        );
    }
}
