/*
 * Lets the user enter a blood-glucose reading by dragging a ruler, typing, or voice, and draws a
 * chart of the fasting and after-meal arrays held in MyApplication. onCreateView binds the views,
 * then init wires clicks and the meal-type radio group, initVoice creates the recognizer and
 * toast, and initScrollView converts ruler scroll offsets into values. onResume either redraws
 * from the cached arrays or starts a worker thread that fills them from the server. Saving also
 * runs on a worker thread, which posts back through the shared handler to show a message and
 * redraw. The fields strBloodVal, isOpen and currentState are read by several of these paths and
 * decide what gets saved.
 */
package net.jallarex.health;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.activity.BackRecordActivity;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.dialog.MorePopWindow;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.entity.User;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.util.VoiceJsonParser;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view it binds, and as the state listener for the
 * input-mode popup.
 */
public class TopContentFragment extends BaseFragment implements
		View.OnClickListener,MorePopWindow.OnStateChangeListener{
	private TextView tv_switch, bg_time, ll_top;
	private RelativeLayout rl_top,r2_top,r3_top;
	private ImageView bm_menu2, bm_menu3, bm_menu4, bm_menu1;
	/**
	 * Message from the last successful save, written on the worker thread and then shown by
	 * showMsg.
	 */
	private String strMessage="";
	/**
	 * Created when the fragment is constructed, so its posts run on that thread's looper; worker
	 * threads post results to it.
	 */
	private Handler handler = new Handler();
	private RelativeLayout bg_item_ruler;
	private HorizontalScrollView hsv_scaleplate;// 血糖尺
	private TextView tvScale;// 血糖Text
	private SharedPreferences mSharedPreferences;
	private EditText et_value;
	private TextView tv_value;
	private TextView tv_value_yuyin;
	private RadioButton rb_shoudong;
	private RadioButton rb_huadong;
	private RadioButton rb_voice;
	private RadioButton rb_other;
	private TextView tv_save;
	private TextView tv_save2;
	private TextView tv_save3;
	private ImageView img_voice;
	private RadioButton tv_canhou;
	private RadioButton tv_kongfu;
	private TextView tv_more;
	private RadioGroup radioGroup;
	private ResultEntity entity;
	private View mMainView;
	private GraphicalView mChartView;
	private CommonServiceImpl commonServiceImpl;
	/**
	 * Shared between the ruler, the radio group, the loader thread and the save thread, and is the
	 * value sent when saving in ruler mode.
	 */
	private String strBloodVal = "";// 当前血糖值
	private String bef_blood_value = "";
	private String aft_blood_value = "";
	private Toast mToast;
	private RecognizerDialog mIatDialog;
	/**
	 * Maps each recognition chunk's "sn" to its text; insertion order keeps the chunks in arrival
	 * order when they are joined.
	 */
	private HashMap<String, String> mIatResults = new LinkedHashMap<>();
	private SpeechRecognizer mIat;
	private String mEngineType = "cloud";
	/**
	 * Set by the dialog listener before printResult, which joins the chunks only once this is
	 * true.
	 */
	private boolean mIsLastChunk;
	/**
	 * True while the after-meal button is checked; it picks the save type "1" over "0" and which
	 * cached array is updated.
	 */
	private boolean isOpen = false;
	private WaitLayer waitlayout = null;
	/**
	 * Input mode set through stateChange; the save button acts on "huadong", "shoudong" and
	 * "voice", and any other value saves nothing.
	 */
	private String currentState = "huadong";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The setup calls below must stay in this order: init uses radioGroup and img_voice bound
		// just above, and initScrollView uses hsv_scaleplate bound inside init.
		mMainView = inflater.inflate(R.layout.topfram1, null);
		waitlayout = new WaitLayer(act);
		tv_switch = (TextView) mMainView.findViewById(R.id.tv_switch);
		tv_switch.setOnClickListener(this);
		rl_top = (RelativeLayout) mMainView.findViewById(R.id.rl_top);
		r2_top = (RelativeLayout) mMainView.findViewById(R.id.r2_top);
		r3_top = (RelativeLayout) mMainView.findViewById(R.id.yuyin);
		tv_more = (TextView) mMainView.findViewById(R.id.tv_more);
		tv_more.setOnClickListener(this);
		et_value = (EditText) mMainView.findViewById(R.id.et_value);
		et_value.setMaxEms(2);
		// Checks each typed value against the 1 to 33 range after one decimal of rounding.
		// Example: typing "40" gives 40.0, so a toast appears and the text is reset to "1". That
		// setText runs this watcher again: onTextChanged sets flag to true, "1" is in range, so
		// flag becomes false. The outer call then also sets flag to false, so the reset happens
		// only once.
		et_value.addTextChangedListener(new TextWatcher() {
			CharSequence temp;
			boolean flag = true;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				flag = true;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp=s;
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty input does nothing, and text that is not a number, such as "abc", ends at
				// the NumberFormatException.
				String blood = temp.toString();
				if (!StringUtils.isNull(blood)) {
						DecimalFormat df = new DecimalFormat("#0.0");
						String blood_value;
						try {
							blood_value = df.format(Double.parseDouble(blood));
						} catch (NumberFormatException e) {
							return;
						}
						// The check uses the rounded text, so "0.96" becomes "1.0" and passes
						// while "0.94" becomes "0.9" and fails.
						if (!TextUtils.isEmpty(blood_value) && (Double.parseDouble(blood_value)>33 || Double.parseDouble(blood_value)<1)) {
							Toast.makeText(act, "可输入范围1-33mmol/L", Toast.LENGTH_SHORT).show();
							// flag is true only after a fresh onTextChanged, which keeps the reset
							// from firing on its own setText pass.
							if (flag) {
								et_value.setText("1");
								flag=false;
							}else {
								flag=true;
							}
						}else {
							if (flag) {
								flag=false;
							}else {
								flag=true;
							}
						}
					}
				}
			});
		img_voice = (ImageView) mMainView.findViewById(R.id.img_voice);
		ll_top = (TextView) mMainView.findViewById(R.id.ll_top);
		ll_top.setOnClickListener(this);
		tv_value = (TextView) mMainView.findViewById(R.id.tv_value);
		tv_kongfu = (RadioButton) mMainView.findViewById(R.id.tv_kongfu);
		tv_canhou = (RadioButton) mMainView.findViewById(R.id.tv_canhou);
		radioGroup = (RadioGroup) mMainView.findViewById(R.id.rb_checked);
		init();
		initVoice();
		initScrollView();
		return mMainView;
	}
	float nDensity;// 像素密度的倒数，px 乘以此值可换算为 dp
	/**
	 * nDensity must be set here before scaleRuler runs from onResume, because scaleRuler divides
	 * by it.
	 */
	private void initScrollView() {
		final DecimalFormat df = new DecimalFormat("#0.0");
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		nDensity = 1 / mDisplayMetrics.density;
		hsv_scaleplate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// The position is read one second after the finger lifts, so movement that
					// keeps going after the lift counts only if it has stopped by then.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Each 80 dp of scroll is one mmol/L, starting from 1. Example:
							// density 2 gives nDensity 0.5, so scrollX 560 px gives 560 × 0.5 / 80
							// + 1 = 4.5, shown as "4.5mmol/L".
							float progress = (hsv_scaleplate.getScrollX()
									* nDensity / 80) + 1;
							tvScale.setText(df.format(progress) + "mmol/L");
							strBloodVal = df.format(progress);
						}
					}, 1000);
					break;
				}
				// Returning false lets the scroll view still handle the touch and scroll.
				return false;
			}
		});
	}
	
	/**
	 * Any code other than 0 is treated as a failure and shown in a toast, together with the code.
	 */
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			if (code != 0) {
				showTip("初始化失败，错误码：" + code);
			}
		}
	};
	
	private void showTip(final String str) {
		mToast.setText(str);
		mToast.show();
	}
	
	/**
	 * Must run before each dialog session. It first clears all parameters so nothing from an
	 * earlier session carries over, then applies the settings saved in the "SP" preferences. Where
	 * a setting is missing, the defaults are 4000 ms leading silence, 1000 ms trailing silence,
	 * and 0 for punctuation and dynamic correction.
	 */
	public void setParam() {
		// 清空参数
		mIat.setParameter("params", null);
		// 设置听写引擎
		mIat.setParameter("engine_type", mEngineType);
		// 设置返回结果格式
		mIat.setParameter("result_type", "json");
		String lag = mSharedPreferences.getString("iat_language_preference",
				"mandarin");
		// Any stored value other than "en_us" selects Chinese, and the stored value is passed as
		// the accent; with nothing stored, the accent is "mandarin".
		if (lag.equals("en_us")) {
			// 设置语言
			mIat.setParameter("language", "en_us");
		} else {
			// 设置语言
			mIat.setParameter("language", "zh_cn");
			// 设置语言区域
			mIat.setParameter("accent", lag);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter("vad_bos", mSharedPreferences
				.getString("iat_vadbos_preference", "4000"));

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		mIat.setParameter("vad_eos", mSharedPreferences
				.getString("iat_vadeos_preference", "1000"));

		// 设置标点符号
		mIat.setParameter("asr_ptt", mSharedPreferences
				.getString("iat_punc_preference", "0"));

		// 设置音频保存格式和路径
		mIat.setParameter("audio_format", "wav");
		// Recorded audio is written under the external storage directory, in health/iflytek.
		mIat.setParameter("asr_audio_path", Environment
				.getExternalStorageDirectory() + "/health/iflytek/wavaudio.pcm");

		// 设置听写结果是否动态修正
		mIat.setParameter("asr_dwa", mSharedPreferences
				.getString("iat_dwa_preference", "0"));
	}

	/**
	 * 量尺自动定位到当前值
	 * 
	 * @param iscale
	 *            当前值换算出的量尺滚动位置
	 */
	public void scrollToRuler(final int iscale) {
		// The Handler is created on the calling thread, which is the main thread for every caller
		// here, and the scroll runs 500 ms later.
		final int ic = iscale;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				hsv_scaleplate.scrollTo(ic, 0);
			}
		}, 500);
	}
	@Override
	public void onResume() {
		super.onResume();
		// A full reload from the server happens only when the modification flag is set, the user
		// is logged in and has an account. Otherwise the chart and ruler are rebuilt from the
		// arrays already cached.
		if (MyApplication.modify_boold && MyApplication.isLogin
				&& null != (MyApplication.getCurrentUser().getAccount())) {
			waitlayout.show("正在加载...");
			new Thread(getBloodValueByDateBef).start();
		} else {
			// An empty value defaults to 4.4. Values that fail JudgeBefBlood only move the ruler
			// and leave the text fields unchanged.
			initChar();
			if (StringUtils.isNull(strBloodVal)) {
				strBloodVal = "4.4";
			}
			if (JudgeBefBlood(strBloodVal)) {
				scaleRuler(Float.parseFloat(strBloodVal), tvScale,
						hsv_scaleplate);
				et_value.setText(strBloodVal);
				tvScale.setText(strBloodVal + "mmol/L");
				tv_value_yuyin.setText(strBloodVal);
			} else {
				scaleRuler(Float.parseFloat(strBloodVal), tvScale,
						hsv_scaleplate);
			}
		}
	}

	@Override
	public void onEventMainThread(ResultEvent event) {
	}

	/**
	 * Posted to the handler by the loader thread and by showMsg, so the views change on the main
	 * thread. It closes the wait layer first, so a failure while redrawing cannot leave the layer
	 * open.
	 */
	private Runnable updateView = new Runnable() {
		@Override
		public void run() {
			waitlayout.closeDialog();
			try {
				initChar();
				if (StringUtils.isNull(strBloodVal)) {
					strBloodVal = "4.4";
				}
				if (JudgeBefBlood(strBloodVal)) {
					scaleRuler(Float.parseFloat(strBloodVal), tvScale,
							hsv_scaleplate);
					et_value.setText(strBloodVal);
					tvScale.setText(strBloodVal + "mmol/L");
					tv_value_yuyin.setText(strBloodVal);
				} else {
					scaleRuler(Float.parseFloat(strBloodVal), tvScale,
							hsv_scaleplate);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Returns true only for non-empty numeric text no greater than 33, and shows a toast above 33.
	 * It checks no lower bound, so values below 1 are left to the callers.
	 */
	private boolean JudgeBefBlood(String bef_blood_value) {
		boolean IsTrue=false;
		if (!TextUtils.isEmpty(bef_blood_value)
				&& StringUtils.isNumeric(bef_blood_value)) {
			if (Double.parseDouble(bef_blood_value) > 33) {
				TTDialogUtil.showMyToast(act, "可输入范围1-33mmol/L");
			}else {
				IsTrue=true;
			}
		}	
		return IsTrue;
	}

	/**
	 * Calls check(R.id.tv_kongfu) before registering the listener, so the first fasting selection
	 * does not run the listener; the user's cached values are read instead.
	 */
	public void init() {
		commonServiceImpl = new CommonServiceImpl();
		hsv_scaleplate = (HorizontalScrollView) mMainView
				.findViewById(R.id.hsv_scaleplate);
		tvScale = (TextView) mMainView.findViewById(R.id.tv_value);
		tv_value_yuyin = (TextView) mMainView.findViewById(R.id.tv_value_yuyin);
		bm_menu2 = (ImageView) mMainView.findViewById(R.id.bm_menu2);
		bm_menu3 = (ImageView) mMainView.findViewById(R.id.bm_menu3);
		bm_menu4 = (ImageView) mMainView.findViewById(R.id.bm_menu4);
		bm_menu1 = (ImageView) mMainView.findViewById(R.id.bm_menu1);
		bm_menu2.setOnClickListener(this);
		bm_menu3.setOnClickListener(this);
		bm_menu4.setOnClickListener(this);
		bm_menu1.setOnClickListener(this);
		ll_top.setOnClickListener(this);
		img_voice.setOnClickListener(this);
		tv_save = (TextView)mMainView.findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		bef_blood_value = MyApplication.getCurrentUser().getBloodValueBef();
		aft_blood_value = MyApplication.getCurrentUser().getBloodValueAft();
		radioGroup.check(R.id.tv_kongfu);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// On every switch, both values are replaced by the newest element of each cached
				// array, and these are the same slots that a successful save writes. Example:
				// switching to after-meal with getDbAft ending in 6.2 sets "6.2" on the text
				// field, ruler and voice field.
				aft_blood_value = ""+MyApplication.getDbAft()[MyApplication.getDbAft().length - 1];
				bef_blood_value = ""+MyApplication.getDbBef()[MyApplication.getDbBef().length - 1];
				// isOpen changes here before anything else, so a save started afterwards uses the
				// new meal type.
				if (checkedId == R.id.tv_canhou) {
					isOpen = true;
					tv_kongfu.setTextColor(Color.parseColor("#5b5c59"));
					tv_canhou.setTextColor(Color.parseColor("#f93e55"));
					if (StringUtils.isNull(aft_blood_value)) {
						aft_blood_value = "4.4";
					}
					if (JudgeBefBlood(aft_blood_value)) {
						et_value.setText(aft_blood_value);
						strBloodVal = aft_blood_value;
						tvScale.setText(aft_blood_value + "mmol/L");
						scaleRuler(Float.parseFloat(aft_blood_value),
								tvScale, hsv_scaleplate);
						tv_value_yuyin.setText(aft_blood_value);
					}
				} else {
					isOpen = false;
					if (StringUtils.isNull(bef_blood_value)) {
						bef_blood_value = "4.4";
					}
					tv_canhou.setTextColor(Color.parseColor("#5b5c59"));
					tv_kongfu.setTextColor(Color.parseColor("#6ec94a"));
					if (JudgeBefBlood(bef_blood_value)) {
						et_value.setText(bef_blood_value);
						strBloodVal = bef_blood_value;
						tvScale.setText(bef_blood_value + "mmol/L");
						scaleRuler(Float.parseFloat(bef_blood_value),
								tvScale, hsv_scaleplate);
						tv_value_yuyin.setText(bef_blood_value);
					}
				}
			}
		});
	}

	// 图形
	private void initChar() {
		// Draws two lines, fasting in green and after-meal in red, both using the same day labels
		// in MyApplication.day14 as their x values.
		String[] titles = new String[] { "空腹血糖值", "餐后血糖值" };
		List<String[]> x = new ArrayList<String[]>();
		String[] days = MyApplication.day14;
		for (int i = 0; i < titles.length; i++) {
			x.add(days);
		}
		List<double[]> values = new ArrayList<double[]>();
		values.add(MyApplication.getDbBef());
		values.add(MyApplication.getDbAft());
		int[] colors = new int[] { Color.parseColor("#6ec94a"),
				Color.parseColor("#f93e55") };
		PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE,
				PointStyle.CIRCLE };
		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
		int length = renderer.getSeriesRendererCount();
		for (int i = 0; i < length; i++) {
			((XYSeriesRenderer) renderer.getSeriesRendererAt(i))
					.setFillPoints(true);
		}
		// The labels sit at integer x positions 0, 1, 2 and on, which match the indexes
		// addXYSeries uses for the points. Automatic labels are turned off just below, so only
		// these are drawn.
		for (int i = 0; i < days.length; i++) {
			renderer.addXTextLabel(i, ""+days[i]);
		}

		renderer.setPanEnabled(false, false);
		renderer.setYLabels(10);
		renderer.setShowGridX(true);
		renderer.setShowGridY(true);
		renderer.setXLabelsAlign(Paint.Align.RIGHT);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setZoomButtonsVisible(false);
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.WHITE);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setGridColor(Color.BLACK);
		renderer.setAxesColor(Color.BLACK);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setZoomEnabled(false);
		renderer.setXLabels(0); // 去除X轴刻度值自动生成。
		renderer.setFitLegend(true);
		renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL); // 标签水平显示
		renderer.setZoomEnabled(false, false); // 设置不可以缩放
		renderer.setClickEnabled(true);
		renderer.setShowLegend(false); // 不显示标签框。
		// Fixes the y axis at −1 to 20 mmol/L, so values above 20 are drawn outside the visible
		// range.
		setChartSettings(renderer, "", "", "mmol/L", 0, 14, -1, 20,
				Color.BLACK, Color.BLACK);
		XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);

		LinearLayout layout = (LinearLayout) mMainView.findViewById(R.id.chart);
		mChartView = ChartFactory.getLineChartView(act, dataset, renderer);
		// Removing the old chart first makes repeated calls from onResume and updateView replace
		// the chart instead of stacking copies.
		layout.removeAllViews();
		layout.addView(mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Stops the parent from taking touches that start on the chart. Returning false still
		// passes each touch on to the chart's own handling.
		mChartView.setOnTouchListener(new View.OnTouchListener() {// 图表响应滑动冲突
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
						return false;
					}
				});
		mChartView.setClickable(true);
	}

	/**
	 * Uses the position k as the x value and yV[k] as the y value. The x array's length sets the
	 * point count, so each y array must be at least that long.
	 */
	public void addXYSeries(XYMultipleSeriesDataset dataset, String[] titles,
			List<String[]> xValues, List<double[]> yValues, int scale) {
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			XYSeries series = new XYSeries(titles[i], scale);
			String[] xV = xValues.get(i);
			double[] yV = yValues.get(i);

			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.add(k, yV[k]);
			}
			dataset.addSeries(series);
		}
	}

	protected XYMultipleSeriesRenderer buildRenderer(int[] colors,
			PointStyle[] styles) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		setRenderer(renderer, colors, styles);
		return renderer;
	}

	/**
	 * styles is indexed with the same i as colors, so it must have at least as many entries, one
	 * series renderer per color.
	 */
	protected void setRenderer(XYMultipleSeriesRenderer renderer, int[] colors,
			PointStyle[] styles) {
		renderer.setAxisTitleTextSize(DensityUtil.sp2px(act, 8));
		renderer.setChartTitleTextSize(DensityUtil.sp2px(act, 10));
		renderer.setLabelsTextSize(DensityUtil.sp2px(act, 8));
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);
		renderer.setXLabelsPadding(DensityUtil.sp2px(act, 8));// X轴与刻度的距离
		renderer.setLegendTextSize(DensityUtil.sp2px(act, 10));
		renderer.setPointSize((float) 5);
		int down = DensityUtil.dip2px(act, 15);
		int left = DensityUtil.dip2px(act, 20);
		int right = DensityUtil.dip2px(act, 5);
		int up = DensityUtil.dip2px(act, 10);

		// achartengine reads the margins in the order top, left, bottom, right.
		renderer.setMargins(new int[] { up, left, down, right });

		int length = colors.length;
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
	}

	protected void setChartSettings(XYMultipleSeriesRenderer renderer,
			String title, String xTitle, String yTitle, double xMin,
			double xMax, double yMin, double yMax, int axesColor,
			int labelsColor) {
		renderer.setChartTitle(title);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setYTitle(yTitle);
		renderer.setAxesColor(axesColor);
		renderer.setLabelsColor(labelsColor);
	}

	protected XYMultipleSeriesDataset buildDataset(String[] titles,
			List<String[]> xValues, List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		addXYSeries(dataset, titles, xValues, yValues, 0);
		return dataset;
	}

	/**
	 * Reverses the ruler formula in initScrollView.
	 */
	private void scaleRuler(float bgvalue, TextView nTvScale,
			HorizontalScrollView nHsv_scaleplate) {
		tvScale.setText(bgvalue + "mmol/L");
		// Example: 4.4 at density 2 gives (4.4 − 1) × 80 / 0.5 = 544 px. If nDensity were still 0,
		// the float division would give Infinity, which casts to Integer.MAX_VALUE.
		int iScale = (int) ((bgvalue - 1) * 80 / nDensity);
		scrollToRuler(iScale);
	}

	@Override
	public void onClick(View v) {
		// Guests are sent to LoginActivity and the host activity is finished, whichever view they
		// tapped.
		if (!MyApplication.isLogin) {
			TTDialogUtil.showMyToast(act, "抱歉,您当前的身份为游客,更多功能请注册登录!");
			Intent intent = new Intent();
			intent.setClass(act, LoginActivity.class);
			startActivity(intent);
			act.finish();
		} else {
			switch (v.getId()) {
			// The input mode picks where the saved value comes from: ruler mode keeps strBloodVal
			// as set by the ruler or radio group, while manual and voice modes first copy it from
			// their text field. A value below 2.8 only adds a warning, and the save still goes
			// ahead.
			case R.id.tv_save:
				if ("huadong".equals(currentState)) {
					if (JudgeBefBlood(strBloodVal)) {
						judgeSugerError(strBloodVal);
						waitlayout.show("正在保存...");
						new Thread(saveBloodValue).start();
					}
				}
				if ("shoudong".equals(currentState)) {
					strBloodVal = et_value.getText().toString();
					if (JudgeBefBlood(strBloodVal)) {
						judgeSugerError(strBloodVal);
						waitlayout.show("正在保存");
						new Thread(saveBloodValue).start();
					}
				}
				if ("voice".equals(currentState)) {
					strBloodVal = tv_value_yuyin.getText().toString();
					if (JudgeBefBlood(strBloodVal)) {
						judgeSugerError(strBloodVal);
						waitlayout.show("正在保存...");
						new Thread(saveBloodValue).start();
					}
				}
				break;
			case R.id.bm_menu1:
				Intent intent = new Intent();
				intent.setClass(act, FoodSchemeActivity.class);
				startActivity(intent);
				break;
			case R.id.bm_menu2:
				Intent intent2 = new Intent();
				intent2.setClass(act, SportActivity.class);
				startActivity(intent2);
				break;
			case R.id.ll_top:
				Intent intent3 = new Intent();
				intent3.setClass(act, BackRecordActivity.class);
				startActivity(intent3);
				break;
			// Clears the previous text and chunk map before a new session, so earlier fragments
			// are not joined with the new result.
			case R.id.img_voice:
				tv_value_yuyin.setText("");
				mIatResults.clear();
				setParam();
				mIatDialog.setListener(recognizerDialogListener);
				mIatDialog.show();
				break;
			// This fragment registers as the popup's listener, so a choice there reaches
			// stateChange and changes currentState.
			case R.id.tv_switch:
				mIatResults.clear();
				MorePopWindow morePopWindow = new MorePopWindow(act, tv_switch);
				morePopWindow.showPopupWindow(tv_switch);
				morePopWindow.setOnStateChangeListener(this);
				break;
			case R.id.tv_more:
				Intent intent4 = new Intent();
				intent4.setClass(act, Data4WeekActivity.class);
				startActivity(intent4);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * The value must already be numeric; every caller checks it first with JudgeBefBlood.
	 */
	public void judgeSugerError(String bef_blood_value) {
		if (Double.parseDouble(bef_blood_value) < 2.8) {
			TTDialogUtil.showMyToast(act, "危险！血糖值过低，及时进食或就医.");
		}
	}
	/**
	 * 听写监听器。
	 */
	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
		// The last-chunk flag is stored before printResult, because printResult reads it to decide
		// whether to join the chunks.
		public void onResult(RecognizerResult results, boolean isLast) {
			mIsLastChunk = isLast;
			printResult(results);
		}

		/**
		 * 识别回调错误.
		 */
		public void onError(SpeechError error) {
			
			// Only code 10118 produces a toast; every other error code is ignored.
			int errorCoder = error.getErrorCode();
			switch (errorCoder) {
			case 10118:
				Toast.makeText(act, "您好像沒有说话.", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Stores each chunk and shows a value only once the last chunk has arrived.
	 */
	private void printResult(RecognizerResult results) {
		String text = VoiceJsonParser.parseIatResult(results.getResultString());
		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A repeated sn replaces its text while keeping its first position. If the JSON fails to
		// parse, sn stays null, which the map accepts as a key.
		mIatResults.put(sn, text);
		// Returns early for every chunk except the last, so the joined result covers the whole
		// session.
		if (!mIsLastChunk) {
			return;
		}

		StringBuffer resultBuffer = new StringBuffer();
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
		}
		// Example: chunks "五" and nothing more join to "五", which replaceCode turns into "5", so
		// the field shows 5.
		String result = replaceCode(resultBuffer.toString());
		// A numeric result outside 1 to 33 still goes into the field after the toast, and
		// JudgeBefBlood rejects it later at save. A non-numeric result leaves the field empty,
		// because img_voice cleared it.
		if (StringUtils.isNumeric(result)) {// 判断是否是数字
			String blood = result;
			if (!TextUtils.isEmpty(blood)&&(Double.parseDouble(blood)>33||Double.parseDouble(blood)<1)) {
				Toast.makeText(act, "可输入范围1-33mmol/L", Toast.LENGTH_SHORT).show();
			}
			tv_value_yuyin.setText(blood);
		} else {
			Toast.makeText(act, "可输入范围1-33mmol/L", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Matches only the whole string, so a phrase that only contains a numeral is returned
	 * unchanged. "寺" maps to 4 along with "四", and "十一" gives "11".
	 */
	private String replaceCode(String param) {
		if (param.equals("一")) {
			param = "1";
		} else if (param.equals("二")) {
			param = "2";
		} else if (param.equals("三")) {
			param = "3";
		} else if (param.equals("四") || param.equals("寺")) {
			param = "4";
		} else if (param.equals("五")) {
			param = "5";
		} else if (param.equals("六")) {
			param = "6";
		} else if (param.equals("七")) {
			param = "7";
		} else if (param.equals("八")) {
			param = "8";
		} else if (param.equals("九")) {
			param = "9";
		} else if (param.equals("十")) {
			param = "10";
		} else if (param.equals("十一")) {
			param = "11";
		}
		return param;
	}

	/**
	 * Shows the server message and then redraws through updateView, which also closes the wait
	 * layer and shows the array slot just written.
	 */
	private Runnable showMsg = new Runnable() {

		@Override
		public void run() {
			TTDialogUtil.showMyToast(act.getApplication(), strMessage);
			handler.post(updateView);
		};
	};
	// 保存历史血糖值
	private Runnable saveBloodValue = new Runnable() {
		@Override
		public void run() {
			// The save type follows isOpen: "1" for after-meal and "0" for fasting.
			String sType = "";
			if (isOpen)
				sType = "1";
			else
				sType = "0";
			ResultEntity entity = commonServiceImpl.SaveBloodValue(strBloodVal,
					sType, "");
			// Runs on a worker thread. Only a result with tag "1" updates the cached user and
			// arrays and posts a message; any other result only closes the wait layer.
			if (null != entity) {
				if (entity.getTag().equals("1")) {
					User user = MyApplication.getCurrentUser();
					if (isOpen) {
						user.setBloodValueAft(strBloodVal);
						// Index 13 is the last slot of the 14-day window, the one initChar draws
						// at the right edge and the radio group reads back.
						MyApplication.getDbAft()[13] = Double
								.parseDouble(strBloodVal);
					} else {
						user.setBloodValueBef(strBloodVal);
						MyApplication.getDbBef()[13] = Double
								.parseDouble(strBloodVal);
					}
					MyApplication.setCurrentUser(user);
					String retVal = (String) entity.getResult().getOutField()
							.get("RETVAL");
					String retmsg = (String) entity.getResult().getOutField()
							.get("RETMSG");
					strMessage = retmsg;
					handler.post(showMsg);
					return;
				}
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					waitlayout.closeDialog();
				}
			});
		}
	};

	/**
	 * Runs on a worker thread and fills the fasting array, then the after-meal array, from the
	 * last 14 days on the server. It always ends by posting updateView, even if both requests
	 * fail.
	 */
	private Runnable getBloodValueByDateBef = new Runnable() {
		@Override
		public void run() {
			// The entity field is overwritten by each request.
			entity = commonServiceImpl.GetBloodValList("0", 14);
			if (null != entity && entity.getTag().equals("1")
					&& null != entity.getResult()) {

				List<List<Map<String, Object>>> list = entity.getResult()
						.getOutTable();
				if (null != list) {
					// Only the first table in the result is read.
					List<Map<String, Object>> table = list.get(0);
					for (Map<String, Object> map : table) {
						// 日期
						int day;
						try {
							// DAY is 1-based. Example: DAY "3" with VAL "5.8" stores 5.8 at index
							// 2. Rows with missing or unparseable fields, or a DAY outside the
							// array, are skipped silently.
							day = Integer.parseInt((String) map.get("DAY"));
							MyApplication.getDbBef()[day - 1] = Double
									.parseDouble((String) map.get("VAL"));
						} catch (Exception e) {
						}
					}
				}
			}

			// The second request fetches type "1" (after-meal) and is handled the same way as the
			// first.
			entity = commonServiceImpl.GetBloodValList("1", 14);
			if (null != entity && entity.getTag().equals("1")
					&& null != entity.getResult()) {

				List<List<Map<String, Object>>> list = entity.getResult()
						.getOutTable();
				if (null != list) {
					List<Map<String, Object>> table = list.get(0);
					for (Map<String, Object> map : table) {
						// 日期
						int day;
						try {
							day = Integer.parseInt((String) map.get("DAY"));
							MyApplication.getDbAft()[day - 1] = Double
									.parseDouble((String) map.get("VAL"));
						} catch (Exception e) {
						}
					}
				}
			}
			// Puts the newest value of the current meal type into strBloodVal for updateView.
			// Example: fasting with 5.6 in the last slot gives "5.6".
			if (!isOpen) {
				strBloodVal = ""
						+ MyApplication.getDbBef()[MyApplication.dbBef.length - 1];
			} else {
				strBloodVal = ""
						+ MyApplication.getDbAft()[MyApplication.dbAft.length - 1];
			}
			handler.post(updateView);
		}
	};

	/**
	 * The recognizer and dialog share mInitListener, so a failure in either one is reported
	 * through the same toast.
	 */
	private void initVoice() {
		mToast = Toast.makeText(act, "", Toast.LENGTH_SHORT);
		mIat = SpeechRecognizer.createRecognizer(act, mInitListener);
		mIatDialog = new RecognizerDialog(act, mInitListener);
		mSharedPreferences = act.getSharedPreferences("SP",
				Activity.MODE_PRIVATE);
	}
	/**
	 * Cancels any session still running before releasing the recognizer.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mIat.cancel();
		mIat.destroy();
	}
	/**
	 * Called from MorePopWindow, and the value it receives selects the input mode the save button
	 * reads.
	 */
	@Override
	public void stateChange(String state) {
		currentState = state;
	}

}
