/*
 * Builds a table of the last 14 days of fasting and after-meal glucose readings from the arrays
 * shared through MyApplication. The days are split into two blocks of seven columns, one block per
 * week. onCreateView first loads the four normal-range limits through initData, then builds the
 * table once through initGui. Each non-zero value outside its limits gets the tab_shadow1
 * background and adds to count. The total is shown in textView1 as the number of abnormal readings
 * over the two weeks. onResume reloads the limits and invalidates the table.
 */
package net.jallarex.health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.record.healthtest.FoodSchemeActivity;
import net.jallarex.health.util.SharedPreferencesUtil;

public class Data4MonthFgmActivity extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "Data4MonthFgmActivity";
	private View mMainView;
	private TableLayout tb_day;
	private FoodSchemeActivity activity;
	private SharedPreferencesUtil sp;
	/**
	 * Bounds of the normal range: the b fields for fasting values and the a fields for after-meal
	 * values. They stay 0.0 until initData reads them.
	 */
	private double bupperlimit;
    private double blowerlimit;
    private double aupperlimit;
    private double alowerlimit;
    private TextView textview1;

    /**
     * Passed to addView as width and height. They give the corner icon a wrap-content width and a
     * match-parent height.
     */
    private final int MP = LinearLayout.LayoutParams.MATCH_PARENT;
    private final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.activity_data4monthfgm, container, false);
		tb_day = (TableLayout) mMainView.findViewById(R.id.tb_day);
        textview1 = (TextView)mMainView.findViewById(R.id.textView1);
        initData();
        initGui();
		return mMainView;
	}

    /**
     * Reads each limit as a string from SharedPreferences. A missing key or an empty value falls
     * back to 6.1, 4.4, 7.8 and 4.4.
     */
    protected void initData() {
        sp = SharedPreferencesUtil.getInstance(act);
        if(sp != null) {
            String bupperlimitStr = sp.getString("BUPPERLIMIT", "6.1");
            String blowerlimitStr = sp.getString("BLOWERLIMIT", "4.4");
            String aupperlimitStr = sp.getString("AUPPERLIMIT", "7.8");
            String alowerlimitStr = sp.getString("ALOWERLIMIT", "4.4");

            if(TextUtils.isEmpty(bupperlimitStr)) {
                bupperlimitStr = "6.1";
            }
            if(TextUtils.isEmpty(blowerlimitStr)) {
                blowerlimitStr = "4.4";
            }
            if(TextUtils.isEmpty(aupperlimitStr)) {
                aupperlimitStr = "7.8";
            }
            if(TextUtils.isEmpty(alowerlimitStr)) {
                alowerlimitStr = "4.4";
            }
            // A stored string that is not a number makes parseDouble throw here.
            bupperlimit = Double.parseDouble(bupperlimitStr);
            blowerlimit = Double.parseDouble(blowerlimitStr);
            aupperlimit = Double.parseDouble(aupperlimitStr);
            alowerlimit = Double.parseDouble(alowerlimitStr);
        }
    }
    /**
     * Number of highlighted cells. initGui resets it to 0 on each call, so it counts only the
     * table just built.
     */
    private int count =0;
	/**
	 * Each block has three rows: dates, fasting values and after-meal values. Column 0 holds the
	 * row heading and columns 1 to 7 hold the days.
	 */
	protected void initGui() {
        count=0;
		for (int i = 0; i < 3; i++) {
			TableRow tableRow = new TableRow(act);
			for (int j = 0; j < 8; j++) {
				if ((i == 0) & (j == 0)) {
					ImageView iv = new ImageView(act);
					iv.setBackgroundResource(R.drawable.tab_shadow2);
					iv.setImageResource(R.drawable.iv_icon_tab);
					tableRow.addView(iv, WC, MP);
				} else if ((i == 1) & (j == 0)) {
					TextView tv = new TextView(act);
					tv.setBackgroundResource(R.drawable.tab_shadow);
					tv.setTextSize(12);
					tv.setText("空腹");
					tv.setGravity(Gravity.CENTER);
					tableRow.addView(tv);
				} else if ((i == 2) & (j == 0)) {
					TextView tv = new TextView(act);
					tv.setBackgroundResource(R.drawable.tab_shadow);
					tv.setTextSize(12);
					tv.setText("餐后");
					tv.setGravity(Gravity.CENTER);
					tableRow.addView(tv);
				} else if (i == 0) {
					TextView tv = new TextView(act);
					tv.setBackgroundResource(R.drawable.tab_shadow);
					// Columns 1 to 7 of the first block show 13 down to 7 days ago. For example, j
					// = 1 gives 14 - 1 = 13 days ago.
					Date dateBefore = getDateBefore(new Date(),14-j);
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
					String dateNowStr = sdf.format(dateBefore);
					tv.setText(dateNowStr);
					tv.setTextSize(12);
					tv.setGravity(Gravity.CENTER);
					tableRow.addView(tv);
				} else {
					TextView tv = new TextView(act);
					tv.setTextSize(12);
					tv.setBackgroundResource(R.drawable.tab_shadow);
					if(i==1){
						// Slot j - 1 (0 to 6) lines up with the date above it, so slot 0 holds the
						// reading from 13 days ago.
						tv.setText(String.valueOf(MyApplication.getDbBef()[j - 1]));
						// A value above the upper limit or below the lower limit counts as
						// abnormal. For example, a fasting value of 6.5 with the default upper
						// limit of 6.1 is highlighted.
						if(bupperlimit<MyApplication.getDbBef()[j - 1]||blowerlimit>MyApplication.getDbBef()[j - 1]){
                            // A zero is treated as no reading, so it is neither highlighted nor
                            // counted.
                            if(MyApplication.getDbBef()[j - 1]!=0){
                                tv.setBackgroundResource(R.drawable.tab_shadow1);
                                count++;
                            }
						}
					}else if(i==2){
						tv.setText(String.valueOf(MyApplication.getDbAft()[j - 1]));
                        if(aupperlimit<MyApplication.getDbAft()[j - 1]||alowerlimit>MyApplication.getDbAft()[j - 1]){
                            if(MyApplication.getDbAft()[j - 1]!=0){
                                tv.setBackgroundResource(R.drawable.tab_shadow1);
                                count++;
                            }
						}
					}
					tv.setTextSize(12);
					tv.setGravity(Gravity.CENTER);
					tableRow.addView(tv);
				}
			}
			tb_day.addView(tableRow);
		}
		// A 10-pixel spacer row that spans all 8 columns and separates the two weeks.
		TableRow tableRow = new TableRow(act);
		TextView tv = new TextView(act);
		tv.setHeight(10);
		tv.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		tv.setBackgroundResource(R.drawable.tab_shadow);
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.span = 8;
		tableRow.addView(tv, lp);
		tb_day.addView(tableRow);
		for (int i = 0; i < 3; i++) {
			tableRow = new TableRow(act);
			for (int j = 0; j < 8; j++) {
				if ((i == 0) & (j == 0)) {
					ImageView iv = new ImageView(act);
					iv.setBackgroundResource(R.drawable.tab_shadow2);
					tableRow.addView(iv, WC, MP);
				} else if ((i == 1) & (j == 0)) {
					TextView tv_ = new TextView(act);
					tv_.setBackgroundResource(R.drawable.tab_shadow);
					tv_.setTextSize(12);
					tv_.setText("空腹");
					tv_.setGravity(Gravity.CENTER);
					tableRow.addView(tv_);
				} else if ((i == 2) & (j == 0)) {
					TextView tv_ = new TextView(act);
					tv_.setBackgroundResource(R.drawable.tab_shadow);
					tv_.setTextSize(12);
					tv_.setText("餐后");
					tv_.setGravity(Gravity.CENTER);
					tableRow.addView(tv_);
				} else if (i == 0) {
					TextView tv_ = new TextView(act);
					tv_.setBackgroundResource(R.drawable.tab_shadow);
					// Columns 1 to 7 of the second block show 6 days ago through today. For
					// example, j = 7 gives 7 - 7 = 0 days ago.
					Date dateBefore = getDateBefore(new Date(),7-j);
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
					String dateNowStr = sdf.format(dateBefore);
					tv_.setTextSize(12);
					tv_.setText(dateNowStr);
					tv_.setGravity(Gravity.CENTER);
					tableRow.addView(tv_);
				} else {
					TextView tv_ = new TextView(act);
					tv_.setTextSize(12);
					tv_.setBackgroundResource(R.drawable.tab_shadow);
					if(i==1){
						// The + 7 offset reads slots 7 to 13, so slot 13 holds today's reading.
						tv_.setText(String.valueOf(MyApplication.getDbBef()[j - 1 + 7]));
						if(bupperlimit<MyApplication.getDbBef()[j - 1 + 7]||blowerlimit>MyApplication.getDbBef()[j - 1 + 7]){
                            if(MyApplication.getDbBef()[j - 1 + 7]!=0){
                                tv_.setBackgroundResource(R.drawable.tab_shadow1);
                                count++;
                            }
						}

					}else if(i==2){
						tv_.setText(String.valueOf(MyApplication.getDbAft()[j - 1 + 7]));
						if(MyApplication.getDbAft()[j - 1 + 7]>aupperlimit||alowerlimit>MyApplication.getDbAft()[j - 1 + 7]){
                            if(MyApplication.getDbAft()[j - 1 + 7]!=0){
                                tv_.setBackgroundResource(R.drawable.tab_shadow1);
                                count++;
                            }
						}
					}
					tv_.setGravity(Gravity.CENTER);
					tableRow.addView(tv_);
				}
			}
			tb_day.addView(tableRow);
		}
        textview1.setText("这两周你出现的异常次数为"+count+"次，继续注意身体。坚持锻炼，控制好饮食。");
	}

	@Override
	public void onResume() {
		super.onResume();
        // Only the limit fields and the redraw request change here. The cell backgrounds and count
        // from initGui stay as they were.
        initData();
        tb_day.invalidate();
	}

	public void onEventMainThread(ResultEvent action){
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		}
	}
    /**
     * Goes back the given number of days and keeps the time of day. For example, the 3rd of a
     * month minus 5 gives day -2, which the lenient Calendar carries into the previous month.
     */
    public static Date getDateBefore(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
        return now.getTime();
    }
}
