/*
 * Back-fills a blood glucose reading for a chosen day. A horizontal scroll ruler sets the value,
 * and the scroll offset is converted to mmol/L when a touch ends. A CalendarView writes the tapped
 * day into currentDate, and a RadioGroup sets isOpen. The save button starts saveBloodValue on a
 * worker thread, which reads strBloodVal, isOpen and currentDate and posts showMsg through the
 * main-thread handler to show the reply and close the wait layer. initScrollView must run before
 * scaleRuler, because the ruler position is divided by nDensity, which stays zero until
 * initScrollView sets it.
 */
package net.jallarex.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.view.CalendarView;

/**
 * 补录
 */
public class BackRecordActivity extends TTBaseActivity {

	private ImageView img_back;
	private LinearLayout ll_top;

	private TextView tvScale;
	private HorizontalScrollView hsv_scaleplate;
	private RadioGroup rb_checked;
	private TextView tv_value, tv_save, bg_time;
	private RelativeLayout bg_item_ruler;

	/**
	 * Built during construction on the main thread, so runnables posted here from the touch
	 * listener or from the save thread run on the UI thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Current ruler reading as text and the value that saveBloodValue sends. It places the ruler
	 * at 4.4 in onAfterOnCreate and is rewritten after each scroll gesture.
	 */
	private String strBloodVal = "4.4";

	private TextView calendarCenter;
	private ImageButton calendarLeft, calendarRight;
	private SimpleDateFormat format;
	private CalendarView calendar;

	private CommonServiceImpl commonServiceImpl;
	private WaitLayer waitLayer;
	private String strMessage = "";
	/**
	 * Date sent with the reading. It starts as the application's current date and is replaced in
	 * yyyy-MM-dd form once a day is tapped.
	 */
	private String currentDate = MyApplication.getInstance().getCurrentDate();

	private boolean isEnable = false;

	/**
	 * True while tv_canhou is checked; saveBloodValue sends it as flag "1", otherwise "0".
	 */
	private boolean isOpen = false;

	DecimalFormat df = new DecimalFormat("#0.0");

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {

	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_backrecord);
		waitLayer = new WaitLayer(this);
		initView();
		MyOnclick();
		initScrollView();
		scaleRuler(Float.parseFloat(strBloodVal), tvScale, hsv_scaleplate);

	}

	/**
	 * Reciprocal of the display density, so a pixel offset times nDensity gives dp; it is zero
	 * until initScrollView sets it.
	 */
	float nDensity;

	private void initScrollView() {
		// 获取屏幕分辨率
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		// 1/mDisplayMetrics.density得到的是屏幕密度比
		nDensity = 1 / mDisplayMetrics.density;

		hsv_scaleplate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the finger lift is handled, and the one-second delay lets a fling settle
				// before scrollX is read. Returning false leaves the scroll view to handle the
				// touch itself.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {

							// 80 dp of scroll equals 1 mmol/L and the ruler starts at 1. At
							// density 2 (nDensity 0.5), scrollX 544 gives 1 + 544 × 0.5 / 80 =
							// 4.4.
							float offset = 1
									+ hsv_scaleplate.getScrollX() * nDensity
									/ 80.0f;
							tvScale.setText(df.format(offset) + "mmol/L");
							strBloodVal = df.format(offset);
						}
					}, 1000);
				}
				return false;
			}
		});
	}

	private void initView() {
		format = new SimpleDateFormat("yyyy-MM-dd");

		calendar = (CalendarView) findViewById(R.id.calendar);
		calendar.setSelectMore(false);
		calendarLeft = (ImageButton) findViewById(R.id.calendarLeft);
		calendarCenter = (TextView) findViewById(R.id.calendarCenter);
		calendarRight = (ImageButton) findViewById(R.id.calendarRight);
		img_back = (ImageView) findViewById(R.id.img_back);

		// A parse failure is only printed, and setCalendarData is then skipped.
		try {
			Date date = format.parse("2015-01-01");
			calendar.setCalendarData(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// getYearAndmonth must return at least a year and a month separated by '-'; fewer parts
		// would throw when ya[1] is read.
		String[] ya = calendar.getYearAndmonth().split("-");
		calendarCenter.setText(ya[0] + "年" + ya[1] + "月");

		hsv_scaleplate = (HorizontalScrollView) findViewById(R.id.hsv_scaleplate);
		rb_checked = (RadioGroup) findViewById(R.id.rb_checked);

		// tvScale holds the view with id tv_value; this is the label that scaleRuler and the touch
		// listener update.
		tvScale = (TextView) findViewById(R.id.tv_value);

		img_back.setOnClickListener(this);

		commonServiceImpl = new CommonServiceImpl();

		tv_save = (TextView) findViewById(R.id.tv_save);
		RadioButton kongfuRadio = (RadioButton) findViewById(R.id.tv_kongfu);
		RadioButton canhouRadio = (RadioButton) findViewById(R.id.tv_canhou);

		kongfuRadio.setTextColor(Color.parseColor("#6ec94a"));
		canhouRadio.setTextColor(Color.parseColor("#CCCCCC"));

		tv_save.setOnClickListener(this);
		// The listener is attached before the check below, so checking tv_kongfu fires it and sets
		// isOpen and both colours together.
		rb_checked.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.tv_kongfu:
					isOpen = false;
					kongfuRadio.setTextColor(Color.parseColor("#6ec94a"));
					canhouRadio.setTextColor(Color.parseColor("#CCCCCC"));
					break;
				case R.id.tv_canhou:
					isOpen = true;
					canhouRadio.setTextColor(Color.parseColor("#f93e55"));
					kongfuRadio.setTextColor(Color.parseColor("#CCCCCC"));
					break;

				}
			}
		});
		rb_checked.check(R.id.tv_kongfu);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void MyOnclick() {
		calendarLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] ya = calendar.clickLeftMonth().split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
			}
		});
		calendarRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] ya = calendar.clickRightMonth().split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
			}
		});
		calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {

			@Override
			public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
				// Because initView calls setSelectMore(false), the single-day branch is the one
				// taken: the tapped day becomes currentDate and is shown in a toast.
				if (calendar.isSelectMore()) {
					Toast.makeText(getApplicationContext(),
							format.format(selectedStartDate) + "到" + format.format(selectedEndDate), Toast.LENGTH_SHORT).show();
				} else {
					currentDate = format.format(downDate);
					Toast.makeText(getApplicationContext(), format.format(downDate), Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	private void scaleRuler(float bgvalue, TextView nTvScale, final HorizontalScrollView nHsv_scaleplate) {
		// Inverse of the touch-listener formula: 4.4 at nDensity 0.5 gives (4.4 − 1) × 80 / 0.5 =
		// 544 pixels.
		final int iScale = (int) ((bgvalue - 1) * 80 / nDensity);

		tvScale.setText(bgvalue + "mmol/L");

		Handler handler = new Handler();
		// The label is set at once from bgvalue, but the scroll is delayed 500 ms so that the
		// ruler has been laid out before it moves.
		handler.postDelayed(new Runnable() {
			public void run() {
				nHsv_scaleplate.scrollTo(iScale, 0);
				LogUtils.i("正在滑动...");

			}
		}, 500);// 延迟500毫秒滚动到初始刻度

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_save: {
			// A null account marks a guest, who only gets a toast asking them to register.
			if (MyApplication.getCurrentUser().getAccount() != null) {

				// When the button reads 修改, a tap only resets it to 保存. Otherwise the wait layer
				// is shown before the save thread starts, and showMsg later closes it.
				if (tv_save.getText().toString().equals("修改")) {
					tv_save.setText("保存");
					isEnable = false;
				} else {
					waitLayer.show("正在保存...");
					new Thread(saveBloodValue).start();
					isEnable = true;
				}
			} else {
				TTDialogUtil.showMyToast(BackRecordActivity.this, "抱歉,您当前的身份为游客,更多功能请注册登录!");
			}

		}

		}
		// Every click, whether handled above or not, is also passed to the base activity's
		// onClick.
		super.onClick(v);
	}

	/**
	 * Runs on a worker thread and reads the fields when it runs, so values changed after the tap
	 * but before this starts are the ones sent.
	 */
	private Runnable saveBloodValue = new Runnable() {
		@Override
		public void run() {

			String openFlag = isOpen ? "1" : "0";
			ResultEntity entity = commonServiceImpl.SaveBloodValue(strBloodVal, openFlag, currentDate);

			// Every outcome posts showMsg; a failed save shows a failure message. The handler was
			// created on the main thread, so the toast and closing the wait layer happen there.
			if (entity != null && "1".equals(entity.getTag())) {
				String retval = (String) entity.getResult().getOutField().get("RETVAL");
				String retmsg = (String) entity.getResult().getOutField().get("RETMSG");
				// The server's RETMSG is shown as it comes; if the out field lacks that key, the
				// message is null.
				strMessage = retmsg;
			} else {
				strMessage = "保存失败";
			}
			handler.post(showMsg);
		}
	};

	/**
	 * Posted through handler, so it runs on the main thread and closes the wait layer that onClick
	 * opened.
	 */
	private Runnable showMsg = new Runnable() {
		@Override
		public void run() {
			TTDialogUtil.showMyToast(BackRecordActivity.this, strMessage);
			waitLayer.closeDialog();
		}

	};
}
