/*
 * Shows a year, month and day wheel popup that collects two dates in two steps. The first OK keeps
 * the date from the last finished scroll, or the start date if there was none, then moves the
 * wheels to today and relabels the button. The second OK keeps the new date and posts both dates,
 * joined by a colon, as a birthday event. The scroll listener rebuilds the day wheel for the
 * chosen month and writes a zero-padded date into birthday, and the OK handler compares that
 * against an unpadded sentinel to learn whether any scroll finished. showPopupWindow dims the host
 * window and onDismiss restores it.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.jallarex.health.R;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.widght.wheelview.NumericWheelAdapter;
import net.jallarex.health.widght.wheelview.OnWheelScrollListener;
import net.jallarex.health.widght.wheelview.WheelView;
import net.jallarex.health.common.EventThing;

public class TwoDateSelectWindow extends PopupWindow implements View.OnClickListener {

	private View pop_View;
	private WheelView day;
	private WheelView year;
	private WheelView month;
	private TextView confirm;
	private TextView cancel;
	private Activity mycontext;
	private String currTimeStr;
	/**
	 * Start date for the wheels, with the month zero-based as Calendar gives it; the defaults are
	 * year 1990, month 0, day 1.
	 */
	private int mYear = 1990;
	private int mMonth = 0;
	private int mDay = 1;
	/**
	 * True while waiting for the first date; cancel does not reset it, so a popup cancelled after
	 * the first OK resumes at the second step.
	 */
	private boolean isFirst = true;

	public TwoDateSelectWindow(final Activity context) {
		super(context);
		mycontext = context;
		pop_View = LayoutInflater.from(context).inflate(
				R.layout.dialog_twodate_select, null, false);
		getDataPick();
		setContentView(pop_View);
		setHeight(LayoutParams.WRAP_CONTENT);
		setWidth(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setFocusable(true);
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				Window window = context.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 1f;// 恢复屏幕透明度
				window.setAttributes(lp);
			}
		});

		super.update();
	}

	public TwoDateSelectWindow(final Activity context, boolean isNowDay) {
		super(context);
		mycontext = context;
		Calendar now = Calendar.getInstance();
		// Field initializers, scrollListener among them, have already run at this point, so
		// getDataPick can register it; the start date is chosen before the wheels are built from
		// it.
		mYear = isNowDay ? now.get(Calendar.YEAR) : 1990;
		mMonth = isNowDay ? now.get(Calendar.MONTH) : 0;
		mDay = isNowDay ? now.get(Calendar.DATE) : 1;
		pop_View = LayoutInflater.from(context).inflate(
				R.layout.dialog_twodate_select, null, false);
		getDataPick();
		setContentView(pop_View);
		setHeight(LayoutParams.WRAP_CONTENT);
		setWidth(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setFocusable(true);
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				Window window = context.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 1f;// 恢复屏幕透明度
				window.setAttributes(lp);
			}
		});

		super.update();
	}

	private View getDataPick() {
		Calendar c = Calendar.getInstance();

		int norYear = c.get(Calendar.YEAR);
		int curYear = mYear;
		int curMonth = mMonth + 1;// 通过Calendar算出的月数要+1
		int curDate = mDay;

		View view = pop_View;
		year = (WheelView) view.findViewById(R.id.year);
		// Years run from 1915 to the current year, so a year's item is the year minus 1915; 1990
		// is item 75.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1915,
				norYear);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);

		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12, "%02d");
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) view.findViewById(R.id.day);
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);

		// Month and day items are zero-based: curMonth 1 and curDate 1 give items 0 and 0.
		year.setCurrentItem(curYear - 1915);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);
		cancel = (TextView) view.findViewById(R.id.btn_cancel);
		confirm = (TextView) view.findViewById(R.id.btn_ok);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
		confirm.setText("下一步");
		return view;
	}

	public String calculateDatePoor(String birthday) {
		try {
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			
			// Empty input, a future date and an unparseable string all return "0".
			if(TextUtils.isEmpty(birthday))
				return "0";
			// 生日
			Date birthdayDate=sdf.parse(birthday);
			// 当前日期
			Date tempDate = new Date();// 获得当前的日期与时间组合  
			// Today is formatted and parsed back to drop the time of day, so the comparison is by
			// day and a birthday of today is not counted as later.
			currTimeStr=sdf.format(tempDate);
			Date currDate=sdf.parse(currTimeStr);
			if (birthdayDate.getTime() > currDate.getTime()){
				return "0";
			}

			// Whole calendar years: a birthday of today gives "0"; one a day short of a year ago
			// still gives "0".
			return String.valueOf(DateUtils.getAge(birthdayDate));

		} catch (ParseException e) {
			e.printStackTrace();
			return "0";
		}

	}

	private int getDay(int year, int month) {
		// Divisibility by 4 alone; for every year from 1915 through 2099 this agrees with the full
		// Gregorian rule, e.g. 2000 gives 29.
		boolean leapYear = (year % 4 == 0);

		int day;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = leapYear ? 29 : 28;
			break;
		default:
			day = 30;
		}
		return day;
	}

	/**
	 * Fills the day wheel with the number of days of the given month.
	 */
	private void initDay(int year, int month) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1,
				getDay(year, month), "%02d");
		day.setAdapter(numericWheelAdapter);
	}

	/**
	 * "1990-1-1" is unpadded while scrollListener always writes zero-padded dates, so birthday
	 * equals it only until a wheel scroll finishes; the first OK sets it back.
	 */
	String birthday = "1990-1-1";
	/**
	 * Evaluated when the object is built, before either constructor body sets the start date:
	 * 1990, "-", 0 and 1 concatenate to "1990-01"; the second step overwrites it before use.
	 */
	String result = mYear + "-" + mMonth + mDay;
	String firstResult = "1990-1-1";

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			int n_year = year.getCurrentItem() + 1915;
			int n_month = month.getCurrentItem() + 1;
			// Runs when a scroll of any of the three wheels ends, so moving the month to 2 in 1992
			// gives a 29-day wheel.
			initDay(n_year, n_month);
			// Zero-padded: items 75, 2 and 4 give "1990-03-05".
			birthday = new StringBuilder()
					.append(year.getCurrentItem() + 1915)
					.append("-")
					.append(((month.getCurrentItem() + 1) < 10) ? "0"
							+ (month.getCurrentItem() + 1) : (month
							.getCurrentItem() + 1))
					.append("-")
					.append(((day.getCurrentItem() + 1) < 10) ? "0"
							+ (day.getCurrentItem() + 1) : (day
							.getCurrentItem() + 1)).toString();
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_ok:
	

			if (isFirst) {
				// Takes whatever the last finished scroll produced, or the start date the wheels
				// show if none has.
				firstResult = birthday.equals("1990-1-1") ? mYear + "-" + (mMonth + 1) + "-" + mDay : birthday;
				// Reset to the sentinel so the second step can tell whether any scroll has
				// finished since.
				birthday = "1990-1-1";
				Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DATE);
				// Rebuilds the wheels at today's date from the fields just set, and registers
				// scrollListener on each wheel again.
				getDataPick();
				LogUtils.e(firstResult + "第一次日期");
				confirm.setText("完成");
				isFirst = false;
			} else {
				// Reset before posting so that the next OK starts a new pair.
				isFirst = true;
				result = birthday;
				// No scroll has finished since the first OK, so this falls back to today from
				// mYear, mMonth and mDay, unpadded.
				if (result.equals("1990-1-1")) {
					result = mYear + "-" + (mMonth + 1) + "-" + mDay;
				}
				LogUtils.e(result + "第二次日期");
				EventBus.getDefault().post(new ResultEvent(EventThing.BIRTHDAY, firstResult
						+ ":" + result));
				hidePopupWindow();
			}

			break;
		case R.id.btn_cancel:
			// Closes without resetting isFirst, firstResult or birthday.
			hidePopupWindow();
			break;
		}
	}

	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) mycontext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (mycontext.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(mycontext.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void showPopupWindow(View parent) {
		// Toggles: if the popup is already open it is dismissed, and onDismiss restores the host's
		// opacity.
		if (!isShowing()) {
			WindowManager.LayoutParams lp = mycontext.getWindow()
					.getAttributes();
			lp.alpha = 0.7f;
			mycontext.getWindow().setAttributes(lp);
			hideSoftInput();
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		} else {
			this.dismiss();
		}
	}

	public void hidePopupWindow() {
		// Dismisses only while showing, so extra calls do nothing.
		if (this != null && isShowing()) {
			this.dismiss();
		}
	}

}
