/*
 * Runs the body-scale screen. On open it requests the signed-in account's profile from the server
 * and turns Bluetooth on. When the profile arrives, it either reuses the last stored measurement
 * for that account or builds a new record from the profile. Picking a scale in SearchActivity
 * returns its address here, and the activity connects through the QN API using the record's
 * height, sex and birthday. The scale callbacks animate the pointer icon while connecting; once
 * data arrives they copy each reading into the shared record, show it with a score line, store a
 * timestamped copy and disconnect. Bluetooth is turned off again when the screen is left unless it
 * was already on, and that fact is kept across rotation.
 */
package net.jallarex.health.intelligentdevice.yolanda.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleCallback;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.yolanda.entity.Yolanda_User;
import net.jallarex.health.intelligentdevice.yolanda.utils.StandardUtil;
import net.jallarex.health.leftmenu.entity.UserBean;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.StringUtils;

/**
 * BluetoothManager, used to get the adapter, needs API level 18. The class is also the QN callback
 * that doConnect hands to connectDevice.
 */
@TargetApi(18)
public class ScalesActivity extends STActivity implements QNBleCallback {

	private static final String TAG = "ScalesActivity";

	private ImageView mBackImageView;

	private ImageView mAddImageView;

	private RelativeLayout mCenterRelativeLayout;

	private TextView mTvShowTextView;

	private TextView mTvMoreTextView;

	private ImageView mIvCenterImageView;

	private ImageView mIvPointImageView;

	private TextView mTvPointShowImageView;

	private TextView mTvWeightTextView;

	private TextView mTvBmiTextView;

	private TextView mTvMuscularTextView;

	private TextView mTvHintTextView;

	private TextView mTitleTextView;

	/**
	 * Set once a record is ready to show: a stored measurement was loaded, or a scale was picked.
	 * While it is false, taps on the center or the point open device search instead of the detail
	 * screen.
	 */
	private boolean isOk;

	/**
	 * The one record shared by every path. The profile reply fills or replaces it, doConnect reads
	 * it, onReceivedData writes readings into it, and the detail and history screens receive it or
	 * its account.
	 */
	Yolanda_User user = new Yolanda_User();

	/**
	 * Becomes true after the first reading arrives and is never cleared during this activity. It
	 * is passed on to RecordActivity and DetailActivity.
	 */
	private boolean testFlag;

	private BluetoothAdapter mBluetoothAdapter;

	/**
	 * Obtained in initView(Bundle). It serves both the connect call in doConnect and disconnectAll
	 * after a reading.
	 */
	private QNBleApi bleApi;

	/**
	 * The first row of the profile reply. Its ACCOUNT keys the stored measurements.
	 */
	private UserBean.ResultEntity.OutTableEntity patient;

	/**
	 * Whether Bluetooth was already on before this screen turned it on.
	 */
	private boolean mBtWasEnabled;

	/**
	 * Takes weight in kilograms and height in centimetres, rounds to one decimal through the
	 * format, stores the result back in the record and shows it. For 70 kg and 175 cm: 70 / 30625
	 * * 10000 = 22.857, shown as 22.9. The height square is multiplied as ints before the cast.
	 * The only caller sets a positive height first.
	 */
	protected void BMICount() {
		DecimalFormat df = new DecimalFormat("#.0");
		Double rate = ((user.getWeight()
				/ (double) (user.getHeight() * user.getHeight()) * 10000));
		String bmi = df.format(rate);
		user.setBmi(Double.parseDouble(bmi));
		mTvBmiTextView.setText(bmi + "");
	}

	/**
	 * Starts the profile request and turns Bluetooth on without waiting for the reply. The
	 * subscriber fills the record later, so a scale can be picked before the record has a height.
	 */
	private void initView() {
		// The dialog is closed in both onError and onNext.
		dialog.show();
		final STSubScriber<UserBean> userBeanSTSubScriber = new STSubScriber<UserBean>(
				this) {
			@Override
			public void onError(final Throwable e) {
				dialog.closeDialog();
				MobclickAgent.reportError(mContext, e);
				Toast.makeText(ScalesActivity.this, "网络不稳定,请稍候再试",
						Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onNext(UserBean userBean) {
				dialog.closeDialog();
				Logger.json(new Gson().toJson(userBean));
				// Only the first row of the first result table is used. A missing or empty table shows
				// the same message as a failed request.
				if (userBean.getResult() == null || userBean.getResult().getOutTable() == null
						|| userBean.getResult().getOutTable().isEmpty()
						|| userBean.getResult().getOutTable().get(0) == null
						|| userBean.getResult().getOutTable().get(0).isEmpty()) {
					Toast.makeText(ScalesActivity.this, "网络不稳定,请稍候再试",
							Toast.LENGTH_SHORT).show();
					return;
				}
				patient = userBean.getResult().getOutTable().get(0).get(0);
				// The last row the query returns becomes the starting record, so the screen opens
				// with the previous weight and water values.
				List<Yolanda_User> yolanda_users = DbUtils.getInstance()
						.getQueryByWhere(Yolanda_User.class, "account",
								new String[] { patient.getACCOUNT() });
				if (yolanda_users != null && !yolanda_users.isEmpty()) {
					user = yolanda_users.get(yolanda_users.size() - 1);
					mTvWeightTextView.setText(user.getWeight() + "kg");
					mTvMuscularTextView.setText(user.getWater() + "%");
					// HEIGHT is read as a float and truncated, e.g. "172.5" becomes 172. A missing
					// HEIGHT (read as "0") or a non-numeric one keeps the stored height, and without
					// that the default a new user gets below. The stored BMI is then recomputed from
					// the stored weight and this height.
					try {
						int height = (int) Float.parseFloat(patient.getHEIGHT());
						if (height > 0) {
							user.setHeight(height);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					if (user.getHeight() == null || user.getHeight() <= 0) {
						user.setHeight(user.getSex() == 0 ? 173 : 163);
					}
					BMICount();
					mIvCenterImageView
							.setImageResource(R.drawable.iconfont_bluetooth_open);
					mIvPointImageView
							.setImageResource(R.drawable.iconfont_bluetooth_point);
					mTvPointShowImageView.setVisibility(View.VISIBLE);
					isOk = true;
				} else {
					// With no stored measurement, a fresh record is built from the profile. BMI,
					// weight and water are not shown here and isOk is left as it was.
					user = new Yolanda_User();
					user.setName(patient.getNICKNAME());
					// A missing SEX is read as 0. That is the sex that later gets the 173 cm
					// default and is sent to the scale with isMale 1.
					user.setSex(Integer.parseInt(patient.getSEX() == null ? "0"
							: patient.getSEX()));
					// AGE is parsed as a double and truncated, so "45.0" and "45.9" both give 45.
					double parseDouble = Double.valueOf(patient.getAGE());
					user.setAge((int) parseDouble);
					// Date(int, int, int) counts years from 1900
					if (StringUtils.isEmpty(patient.getBIRTHDAY())) {
						// The same fixed fallback birthday is used when BIRTHDAY is empty or fails
						// to parse as yyyy-MM-dd.
						Date date = new Date(1993 - 1900, 11, 30);
						user.setBirthday(date);
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd");
						try {
							Date date = sdf.parse(patient.getBIRTHDAY());
							user.setBirthday(date);
						} catch (Exception e) {
							Date date = new Date(1993 - 1900, 11, 30);
							user.setBirthday(date);
						}
					}
					user.setAccount(patient.getACCOUNT());
					try {
						// Integer.parseInt rejects decimal text such as "172.5". That case, like a
						// missing value (read as "0"), falls back to the sex-based default below.
						user.setHeight(Integer.parseInt(patient.getHEIGHT()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Sex 0 gets 173 cm and any other value 163 cm, matching the defaults in the
					// stored-record branch.
					if (user.getHeight() == null || user.getHeight() <= 0) {
						if (user.getSex() == 0) {
							user.setHeight(173);
						} else {
							user.setHeight(163);
						}
					}
				}
			}
		};
		// The request uses the account held by UserInfo. The reply's own ACCOUNT is what keys the
		// database lookup above.
		STClient.getInstance().getUserInfo(
				UserInfo.getInstance(mContext).getACCOUNT(),
				userBeanSTSubScriber);
		// Read before enable() so it reflects the state before this screen touched Bluetooth.
		// onDestroy relies on it.
		mBtWasEnabled = mBluetoothAdapter.isEnabled();
		mBluetoothAdapter.enable();

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init is empty here. initView(Bundle) does all setup and needs savedInstanceState to
		// restore mBtWasEnabled.
		init(savedInstanceState);
		initView(savedInstanceState);
	}

	protected void init(Bundle bundle) {

	}

	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_scales);
		mBackImageView = (ImageView) findViewById(R.id.img_back);
		mAddImageView = (ImageView) findViewById(R.id.img_add);
		mCenterRelativeLayout = (RelativeLayout) findViewById(R.id.scales_rl_center);
		mTvShowTextView = (TextView) findViewById(R.id.scales_tv_show);
		mTvMoreTextView = (TextView) findViewById(R.id.scales_tv_more);
		mIvCenterImageView = (ImageView) findViewById(R.id.scales_iv_center);
		mIvPointImageView = (ImageView) findViewById(R.id.scales_iv_point);
		mTvPointShowImageView = (TextView) findViewById(R.id.scales_tv_point_show);
		mTvWeightTextView = (TextView) findViewById(R.id.scales_tv_weight);
		mTvBmiTextView = (TextView) findViewById(R.id.scales_tv_bmi);
		mTvMuscularTextView = (TextView) findViewById(R.id.scales_tv_muscular);
		mTvHintTextView = (TextView) findViewById(R.id.scales_tv_hint);
		mBackImageView = (ImageView) findViewById(R.id.img_back);
		mTitleTextView = (TextView) findViewById(R.id.tv_title);
		mAddImageView = (ImageView) findViewById(R.id.img_add);
		mTvWeightTextView = (TextView) findViewById(R.id.scales_tv_weight);
		mTvBmiTextView = (TextView) findViewById(R.id.scales_tv_bmi);
		mTvMuscularTextView = (TextView) findViewById(R.id.scales_tv_muscular);

		// onClick dispatches these five views by id.
		mAddImageView.setOnClickListener(this);
		mBackImageView.setOnClickListener(this);
		mCenterRelativeLayout.setOnClickListener(this);
		mTvMoreTextView.setOnClickListener(this);
		mIvPointImageView.setOnClickListener(this);

		// finish() does not end this method, so each check returns right after it.
		if (!this.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT)
					.show();
			finish();
			return;
		}

		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT)
					.show();
			finish();
			return;
		}
		// Created only after both BLE checks pass, so an early finish leaves bleApi and
		// mBluetoothAdapter unset.
		bleApi = QNApiManager.getApi(this);
		// initView() sets mBtWasEnabled from the current adapter state. For that reason the saved
		// value is restored after this call, not before it.
		initView();
		// After a rotation Bluetooth is still on, so whether it was on before this screen turned it
		// on comes from the saved state.
		if (savedInstanceState != null) {
			mBtWasEnabled = savedInstanceState.getBoolean("btWasEnabled");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets a recreated activity keep the state from before this screen first called enable().
		outState.putBoolean("btWasEnabled", mBtWasEnabled);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is null when setup ended early for missing BLE support, so nothing is
		// disabled then.
		if (mBluetoothAdapter != null && !mBtWasEnabled && !isChangingConfigurations()) {
			// Bluetooth is turned off when this screen is left, unless it was on before initView()
			// turned it on. A rotation keeps it on.
			mBluetoothAdapter.disable();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Sends the record's account, height and birthday to the scale, with this activity receiving
	 * the callbacks. Sex 0 is passed as isMale 1 and any other value as 0. onActivityResult checks
	 * that a height exists before calling this.
	 */
	void doConnect(String mac) {
		int isMale;
		isMale = user.getSex() == 0 ? 1 : 0;
		bleApi.connectDevice(mac, user.getAccount(), user.getHeight(), isMale,
				user.getBirthday(), this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SearchActivity, started with request code 17, returns the chosen scale's address under
		// "mac". Only the result code and data are checked here.
		if (resultCode == Activity.RESULT_OK && data != null) {
			String macAddress = data.getStringExtra("mac");
			// Without the profile (its request failed) there is no height to set the scale up with.
			if (user.getHeight() == null) {
				Toast.makeText(ScalesActivity.this, "网络不稳定,请稍候再试", Toast.LENGTH_SHORT).show();
				return;
			}

			// Bluetooth may have been turned off since initView(), so it is enabled again before
			// connecting.
			if (!mBluetoothAdapter.isEnabled()) {
				mBluetoothAdapter.enable();
			}

			// The connected look and isOk are set before the link exists. Progress then shows
			// through onConnectStart, onDisconnected and onReceivedData.
			mTvShowTextView.setText("已连接设备");
			isOk = true;
			mTvShowTextView.setTextColor(Color.rgb(0xF5, 0xA6, 0x23));
			mIvCenterImageView.setImageResource(R.drawable.iconfont_bluetooth_open);
			mIvPointImageView.setImageResource(R.drawable.iconfont_bluetooth_point);
			mTvPointShowImageView.setVisibility(View.VISIBLE);

			doConnect(macAddress);
		}
	}

	/**
	 * The center and point taps open DetailActivity when isOk is set and the record has an age.
	 * Without an age they show a toast and close the screen. When isOk is false they open search.
	 * The add icon always opens search with request code 17.
	 */
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {

			case R.id.img_back:
				onBackPressed();
				break;
			case R.id.img_add:
				intent = new Intent(ScalesActivity.this, SearchActivity.class);
				startActivityForResult(intent, 17);
				break;
			case R.id.scales_rl_center:
				if (isOk) {
					if (user.getAge() != null) {
						intent = new Intent(ScalesActivity.this,
								DetailActivity.class);
						intent.putExtra("user", user);
						startActivity(intent);
					} else {
						Toast.makeText(ScalesActivity.this, "暂无信息",
								Toast.LENGTH_SHORT).show();
						finish();
					}
				} else {
					intent = new Intent(ScalesActivity.this,
							SearchActivity.class);
					startActivityForResult(intent, 17);
				}
				break;
			// History is looked up by the record's account. testFlag tells RecordActivity whether
			// a reading arrived during this visit.
			case R.id.scales_tv_more:
				intent = new Intent(ScalesActivity.this, RecordActivity.class);
				intent.putExtra("account", user.getAccount());
				intent.putExtra("testFlag", testFlag);
				startActivity(intent);

				break;
			case R.id.scales_iv_center:
				if (user.getAge() != null) {
					intent = new Intent(ScalesActivity.this,
							DetailActivity.class);
					intent.putExtra("user", user);
					startActivity(intent);
				} else {
					Toast.makeText(ScalesActivity.this, "暂无信息",
							Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			case R.id.scales_iv_point:
				if (isOk) {
					if (user.getAge() != null) {
						intent = new Intent(ScalesActivity.this,
								DetailActivity.class);
						intent.putExtra("user", user);
						intent.putExtra("testFlag", testFlag);
						startActivity(intent);
					} else {
						Toast.makeText(ScalesActivity.this, "暂无信息",
								Toast.LENGTH_SHORT).show();
						finish();
					}
				} else {
					intent = new Intent(ScalesActivity.this,
							SearchActivity.class);
					startActivityForResult(intent, 17);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Swings the pointer icon between -60 and 60 degrees about its centre, 500 ms each way,
	 * reversing until onDisconnected or onReceivedData clears it.
	 */
	@Override
	public void onConnectStart(QNBleDevice bleDevice) {
		// 开始连接
		RotateAnimation rotate = new RotateAnimation(
				-60, 60,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(500);
		rotate.setInterpolator(ScalesActivity.this,
				android.R.anim.accelerate_interpolator);
		// 重复
		rotate.setRepeatCount(Animation.INFINITE);
		// 反复
		rotate.setRepeatMode(Animation.REVERSE);
		mIvPointImageView.startAnimation(rotate);
		Toast.makeText(ScalesActivity.this, "正在连接", Toast.LENGTH_SHORT).show();
	}

	/**
	 * This callback and the completion and model-update ones below leave the screen unchanged.
	 * Only start, disconnect and received data update it.
	 */
	@Override
	public void onConnected(QNBleDevice bleDevice) {
	}

	@Override
	public void onCompete(int code) {
	}

	@Override
	public void onDeviceModelUpdate(QNBleDevice bleDevice) {
	}

	@Override
	public void onDisconnected(QNBleDevice bleDevice) {
		// 断开连接
		mIvPointImageView.clearAnimation();
		Toast.makeText(ScalesActivity.this, "设备已断开", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Copies each reading into the shared record by type code, then shows weight, water and BMI
	 * with a score line. It stores a timestamped copy and disconnects. Codes without a case are
	 * skipped. A value that fails to parse leaves that field as it was.
	 */
	@Override
	public void onReceivedData(QNBleDevice bleDevice, QNData data) {
		// 接收到数据
		mIvPointImageView.clearAnimation();
		testFlag = true;
		Toast.makeText(ScalesActivity.this, "测试完成", Toast.LENGTH_SHORT).show();
		List<QNItemData> list = data.getAll();
		// Parsing does not round to this pattern: the value's text is read as far as it is
		// numeric, so 65.35 stays 65.35.
		DecimalFormat df = new DecimalFormat("#0.0");
		Logger.i("蓝牙:" + new Gson().toJson(list));
		for (QNItemData itemData : list) {
			switch (itemData.type) {
				// Each case turns the value into text and back into a Double for one setter. The
				// BMI set by case 3 comes from the scale and replaces the one BMICount may have
				// stored.
				case 2:
					String weight = itemData.value + "";
					try {
						Number num = df.parse(weight);
						user.setWeight(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 3:
					String bmi = itemData.value + "";
					try {
						Number num = df.parse(bmi);
						user.setBmi(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 4:
					String fat = itemData.value + "";
					try {
						Number num = df.parse(fat);
						user.setFat(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 5:
					String subfat = itemData.value + "";
					try {
						Number num = df.parse(subfat);
						user.setSubfat(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 6:
					String visfat = itemData.value + "";
					try {
						Number num = df.parse(visfat);
						user.setVisfat(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 7:
					String water = itemData.value + "";
					try {
						Number num = df.parse(water);
						user.setWater(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 9:
					String skeletal = itemData.value + "";
					try {
						Number num = df.parse(skeletal);
						user.setSkeletal_mus(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 10:
					String bone = itemData.value + "";
					try {
						Number num = df.parse(bone);
						user.setBone(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 11:
					String protein = itemData.value + "";
					try {
						Number num = df.parse(protein);
						user.setProtein(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 12:
					String bmr = itemData.value + "";
					try {
						Number num = df.parse(bmr);
						user.setBmr(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 13:
					String bodyshape = itemData.value + "";
					try {
						Number num = df.parse(bodyshape);
						user.setBodyshape(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 14:
					String norderive = itemData.value + "";
					try {
						Number num = df.parse(norderive);
						user.setFfm(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 15:
					String whr = itemData.value + "";
					try {
						Number num = df.parse(whr);
						user.setWhr(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 16:
					String ffm = itemData.value + "";
					try {
						Number num = df.parse(ffm);
						user.setFfm(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 17:
					String bodyage = itemData.value + "";
					try {
						Number num = df.parse(bodyage);
						user.setBodyage(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				case 18:
					String mus = itemData.value + "";
					try {
						Number num = df.parse(mus);
						user.setMus(num.doubleValue());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}

		// These read the record after the loop, so a type missing from this reading still shows
		// the value loaded earlier.
		mTvWeightTextView.setText(user.getWeight() + "kg");
		mTvMuscularTextView.setText(user.getWater() + "%");
		mTvBmiTextView.setText(user.getBmi() + "");

		// bmi的处理
		int BMIlevel = StandardUtil.standardBMI(user);
		int Fatlevel = StandardUtil.standardWeight(user);
		int Musleve = StandardUtil.standardMUS(user);
		// The score is 100 minus the sum of the absolute BMI, weight and muscle levels from
		// StandardUtil. For example, levels 1, -2 and 0 give 100 - 3 = 97.
		int level = 100 - Math.abs((Math.abs(BMIlevel) + Math.abs(Fatlevel) + Math
				.abs(Musleve)));
		StringBuilder builder = new StringBuilder();
		builder.append("您成功击败了" + level + "%的糖友");
		builder.append("\n加强保养提升战斗力");
		Spannable spanText = new SpannableString(builder.toString());
		int end = builder.indexOf("%") + 1;
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(
				this, 19));
		// The text before the number is six characters long. The span from 6 to one past the first
		// "%" therefore covers just the number and its percent sign, e.g. "97%", which is enlarged
		// to 19 dp and coloured.
		spanText.setSpan(sizeSpan, 6, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(
				Color.parseColor("#FB6073"));
		spanText.setSpan(colorSpan, 6, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvHintTextView.setText(spanText);

		// The stored row is this copy with the current time. The shared record stays in memory for
		// the detail screens. initView() later takes the last stored row for the account as its
		// starting record.
		Yolanda_User user_new = new Yolanda_User(user);
		user_new.setTime(new Date());
		DbUtils.getInstance().insert(user_new);
		// The connection ends after one reading, so another measurement needs a new pick through
		// search, which runs doConnect again.
		bleApi.disconnectAll();
	}

	/**
	 * Weights passed here are neither shown nor stored. The screen updates only in onReceivedData.
	 */
	@Override
	public void onUnsteadyWeight(QNBleDevice bleDevice, float weight) {
	}

	/**
	 * Stored readings passed here are neither saved nor shown.
	 */
	@Override
	public void onReceivedStoreData(QNBleDevice bleDevice, List<QNData> dataList) {
	}
}
