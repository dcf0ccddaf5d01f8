/*
 * Runs the splash screen and decides where the app goes next. Before the layout is set, it records
 * whether a step-counter sensor exists, stores today's date, starts the step service and
 * configures the update, analytics and push SDKs. After the layout is set, it loads an ad image on
 * a worker thread and, three seconds later, opens the guide, opens the main screen, or logs in
 * automatically. Automatic login with a stored phone and password runs through LoginSync and
 * LoginHandle; a stored third-party login runs through other3Login. Either successful login fills
 * a User in MyApplication, starts the chat login in hxLogin on a new thread and opens
 * MainActivity.
 */
package net.jallarex.health;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.tencent.stat.StatService;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.activity.GuideActivity;
import net.jallarex.health.aynstask.LoginSync;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.common.CommonTwo;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.entity.OtherLoginBean;
import net.jallarex.health.entity.User;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.pedometer.service.SensorListener;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.TTDialogUtil;

public class StartActivity extends TTBaseActivity implements SensorEventListener {
    /**
     * Delay in milliseconds before the delayed runnable in onAfterOnCreate leaves the splash
     * screen.
     */
    private final int SPLASH_DISPLAY_LENGHT = 3000;
	public static TTBaseActivity instance = null;
	/**
	 * Static so that LoginHandle can write the phone and password back to SP_ST_LOGIN and into the
	 * User after the login task finishes; only toLogin sets them.
	 */
	private static String strPhone;
	private static String strPass;
	/**
	 * Push registration id, passed to LoginSync as its third argument.
	 */
	private String devices_token = "";
	/**
	 * Created on the activity's thread, so runnables posted from the ad thread run where views may
	 * be touched; it also runs the splash delay.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Written by the ad thread before the post, then read by the posted runnable.
	 */
	String adsUrl;
	private ImageView mAdsImageView;
	private Button mSkip;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private Sensor sensor;
	private CommonServiceImpl commonServiceImpl;
	/**
	 * Empty override, so this activity does nothing in this hook.
	 */
	@Override
	protected void initStatusBarColor() {
	};

	@TargetApi(19)
	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {

		// The manager is used only to probe for TYPE_STEP_COUNTER, and the static
		// MyApplication.hasSensor keeps the result. This activity never registers itself as a
		// listener here.
		final SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		if (countSensor==null){
			LogUtils.e("无处理器");
			MyApplication.hasSensor = false;
		}else {
			MyApplication.hasSensor = true;
		}

		// Formats the current day in the default time zone as a zero-padded year-month-day string.
		// The string overwrites SPORT_DATA on every launch.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
		String str = formatter.format(curDate);
		SharedPreferencesUtil.getInstance(this).putString("SPORT_DATA",str);
		Logger.e(str);

		// Started on every launch; for a service that is already running, Android delivers another
		// start command instead of creating a second instance.
		startService(new Intent(this, SensorListener.class));



		MobclickAgent.updateOnlineConfig(mContext);
		/*配置UMeng升级所需要的信息*/
		UmengUpdateAgent.update(this);
		AnalyticsConfig.enableEncrypt(true);

		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.silentUpdate(this);

		UmengUpdateAgent.setAppkey(null);
		UmengUpdateAgent.setChannel(null);
		// 增量更新
		UmengUpdateAgent.setDeltaUpdate(true);
		/*腾讯统计*/
		StatService.registerActivityLifecycleCallbacks(getApplication());
		StatService.trackCustomEvent(this, "onCreate", "");

		/*百度统计*/
		com.baidu.mobstat.StatService.setAppKey("YOUR_BAIDU_APP_KEY");
		PushAgent mPushAgent = PushAgent.getInstance(this);
		/*Umeng推送的注册*/
		mPushAgent.enable();
		mPushAgent.onAppStart();
		mPushAgent.setPushCheck(false);
		mPushAgent.setDebugMode(false);
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		// The views, preferences and service object must exist before the click listener, ad
		// thread and delayed runnable below use them.
		setContentView(R.layout.activity_start);
		mAdsImageView = (ImageView) findViewById(R.id.start_ads);
		mSkip = (Button) findViewById(R.id.btn_skip);
		preferences = getSharedPreferences("ISFIRST", MODE_PRIVATE);
		commonServiceImpl = new CommonServiceImpl(this);

		// Skip uses the same first-start test as the delayed runnable but never calls toLogin. A
		// returning user who taps skip goes to MainActivity without automatic login. Because
		// finish() makes isFinishing() true, the delayed runnable then does nothing.
		mSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (preferences.getBoolean("firststart", true)) {
					editor = preferences.edit();
					editor.putBoolean("firststart", false);
					editor.commit();
					Intent intent = new Intent();
					intent.setClass(StartActivity.this, GuideActivity.class);
					startActivity(intent);
					finish();
				} else {
					startActivity(new Intent(StartActivity.this, MainActivity.class));
					finish();
				}
			}
		});

		// getAds runs off the main thread. Any RETVAL other than "S", or a missing field that
		// throws, ends in the catch and is only logged, so the splash goes on without an ad.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultEntity resultEntity = commonServiceImpl.getAds();
				try {
					if ("S".equalsIgnoreCase((String) resultEntity.getResult().getOutField()
							.get("RETVAL")))
					{
						// Takes row 0 of out table 0. Concatenating with "" turns a null Photo
						// into the string "null".
						adsUrl = ""+resultEntity.getResult().getOutTable().get(0).get(0).get("Photo");
						// The image view may only be updated on the thread that owns mHandler, so
						// the load is posted there; imageLoader comes from the base class.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								imageLoader.displayImage(adsUrl,mAdsImageView);
							}
						});
					}else		throw new NullPointerException("error data");
				} catch (Exception e) {
					LogUtils.d("获取失败");
					e.printStackTrace();
				}
			}
		}).start();

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// If skip or the back dialog already finished the activity, this returns, so the
				// app never navigates twice.
				if (isFinishing()) {
					return;
				}
				// 是否第一次启动程序
				if (preferences.getBoolean("firststart", true)) {
					editor = preferences.edit();
					editor.putBoolean("firststart", false);
					editor.commit();
					//第一次启动，引导界面
					Intent intent = new Intent();
					intent.setClass(StartActivity.this, GuideActivity.class);
					startActivity(intent);
					finish();
				} else {
					toLogin();
				}
			}
		}, SPLASH_DISPLAY_LENGHT);
	}

	/**
	 * 跳转到登陆
	 */
	private void toLogin() {
		// Defaults to false, and only a successful LoginHandle result sets it to true, so the
		// first automatic login needs an earlier manual one.
		boolean autoLoginStatus = getSharedPreferences("autoLogin", MODE_PRIVATE).getBoolean("autoLogin", false);
		if (autoLoginStatus) {
			SharedPreferences sp = getSharedPreferences("SP_ST_LOGIN",
					MODE_PRIVATE);
			strPhone = sp.getString("CURRENT_USERNAME", "");
			strPass = sp.getString("CURRENT_PASSWORD", "");
			devices_token = UmengRegistrar.getRegistrationId(this);
			// The login result comes back as a Message; LoginHandle, stored in the static
			// CommonTwo.loginHandle on the main looper, is the code here that reads it.
			LoginSync loginSync = new LoginSync(StartActivity.this, false);
			loginSync.execute(new String[]{strPhone, strPass, devices_token});
			CommonTwo.loginHandle = new LoginHandle(Looper.getMainLooper());
		} else {
			SharedPreferences preferences2 = getSharedPreferences("otherLogin",MODE_PRIVATE);
			// "0" is the default and opens MainActivity with first_login. "1" replays the stored
			// third-party profile. Any other value does nothing and leaves the splash screen
			// showing.
			String otherlogin = preferences2.getString("OTHERLOGIN", "0");
			LogUtils.e(otherlogin.toString() + "登录状态" + preferences2.toString());
			if (otherlogin.equals("0")) {
				Intent intent = new Intent();
				intent.setClass(StartActivity.this, MainActivity.class);

				intent.putExtra("first_login",true);
				startActivity(intent);
				finish();
			} else if (otherlogin.equals("1")) {
				String na = preferences2.getString("NA", "");
				String sex = preferences2.getString("SEX", "");
				String face = preferences2.getString("FACE", "");
				String uid = preferences2.getString("UID", "");
				String type = preferences2.getString("TYPE", "");
				// Rebuilds the third-party login request from stored fields, with ACCOUNTTYPE
				// fixed to "1", an empty device token and DEVICE "0".
				Map<String, String> login3Map = new HashMap<String, String>();
				login3Map.put("UID", uid);
				login3Map.put("USERNAME", na);
				login3Map.put("FACE", face);
				login3Map.put("SEX", "" + sex);
				login3Map.put("ACCOUNTTYPE", "1");
				login3Map.put("DEVICESTOKEN", "");
				login3Map.put("DEVICE", "0");
				login3Map.put("TYPE", "" + type);
				other3Login(login3Map);
			}
		}
	}

	/**
	 * 环信登陆
	 */
	private void hxLogin(final String username, final String pass) {

		// 调用sdk登陆方法登陆聊天服务器
		EMChatManager.getInstance().login(username, pass, new EMCallBack() {

			// Runs in the chat SDK's callback. It may run after this activity has finished,
			// because the caller starts MainActivity without waiting for the chat login.
			@Override
			public void onSuccess() {
				// 登陆成功，保存用户名密码
				MyApplication.getInstance().setUserName(username);
				MyApplication.getInstance().setPassword(pass);
				// 加载所有本地会话
				try {
					// Failing to load conversations is ignored, so the nick update below still
					// runs.
					EMChatManager.getInstance().loadAllConversations();
				} catch (Exception e) {
				}

				boolean updatenick = EMChatManager.getInstance()
						.updateCurrentUserNick(MyApplication.currentUserNick.trim());
				if (!updatenick) {
					Log.e("LoginActivity", "update current user nick fail");
				}


				if (!StartActivity.this.isFinishing()){
				}
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			// A chat login failure is only logged and does not affect navigation.
			@Override
			public void onError(int code, final String message) {
				LogUtils.d("登陆失败:"+message);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back shows the exit dialog instead of closing the splash screen right away.
		exitAppDialog(this);
	}

	/**
	 * Bound to the main looper, so its toasts and activity starts run on the UI thread.
	 */
	public class LoginHandle extends Handler {

		public LoginHandle(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			try {
				if (msg != null && msg.getData() != null) {
					Bundle mBundle = msg.getData();
					// A missing entity is treated as no network: a toast appears and the splash
					// screen stays.
					ResultEntity returnEntity = (ResultEntity) mBundle.getSerializable("ReturnEntity");
					if (returnEntity == null) {
						TTDialogUtil.showMyToast(StartActivity.this, "当前无网络");
					} else if (returnEntity.getTag().equals("0")) {
						String retmsg = returnEntity.getMessage();
						TTDialogUtil.showMyToast(StartActivity.this, retmsg);
					} else if (returnEntity.getTag().equals("1")) {
						String RETVAL = (String) returnEntity.getResult().getOutField().get("RETVAL");
						// An "E" result sends the user to manual login. Any other RETVAL counts as
						// success.
						if (RETVAL.equals("E")) {
							String RETMSG = (String) returnEntity.getResult().getOutField().get("RETMSG");
							TTDialogUtil.showMyToast(StartActivity.this, RETMSG);
							Intent intent = new Intent(StartActivity.this,
									LoginActivity.class);
							startActivity(intent);
							finish();
						} else {

							String s = (String) returnEntity.getResult().getOutField().get("RET_STYPE");
							String userId = (String) returnEntity.getResult().getOutField().get("ACCOUNT");
							//获取环信账户
							String huanUser = (String) returnEntity.getResult().getOutField().get("HUAN_USERNAME");

							// Writes the same credentials back and adds the returned account as
							// userid.
							SharedPreferences sp0 = StartActivity.this.getSharedPreferences("SP_ST_LOGIN",
									MODE_PRIVATE);
							SharedPreferences.Editor edite = sp0.edit();
							edite.putString("CURRENT_USERNAME", strPhone);
							edite.putString("CURRENT_PASSWORD", strPass);
							edite.putString("userid", userId);
							edite.commit();
							MyApplication.isLogin = true;
							User user = new User();
							user.setAccount(userId);
							user.setPassword(strPass);
							user.setPhone(strPhone);
							// Any value other than "0" counts as finished. A null field throws and
							// ends in the outer catch, which shows a toast and does not navigate.
							if (((String) returnEntity.getResult().getOutField().get("RET_FOOD_RECORD")).equals("0")) {
								user.setFoodPlanIsFinish(false);
							} else {
								user.setFoodPlanIsFinish(true);
							}
							if (((String) returnEntity.getResult().getOutField().get("RET_SPORT_RECORD")).equals("0")) {
								user.setSportPlanIsFinish(false);
							} else {
								user.setSportPlanIsFinish(true);
							}
							user.setUsername((String) returnEntity.getResult().getOutField().get("USERNAME"));
							user.setNickname((String) returnEntity.getResult().getOutField().get("NICKNAME"));
							String sex = (String) returnEntity.getResult().getOutField().get("SEX");
							if (!TextUtils.isEmpty(sex)) {
								// A sex value that is not a number also throws into the outer
								// catch; an empty value defaults to 0.
								user.setSex(Integer.parseInt(sex));
							} else {
								user.setSex(0);
							}
							user.setAge((String) returnEntity.getResult().getOutField().get("AGE"));
							user.setBloodValueBef((String) returnEntity.getResult().getOutField().get("RET_BLOOD_BEF"));
							user.setBloodValueAft((String) returnEntity.getResult().getOutField().get("RET_BLOOD_AFT"));
							MyApplication.setFACE((String) returnEntity.getResult().getOutField().get("RET_FACE"));
							MyApplication.setSOS((String) returnEntity.getResult().getOutField().get("RET_SOS"));
							user.setType((String) returnEntity.getResult().getOutField().get("RET_STYPE"));
							MyApplication.setRET_DATE((String) returnEntity.getResult().getOutField().get("RET_DATE"));
							MyApplication.setCurrentUser(user);
							SharedPreferences userInfo = MyApplication.getInstance().getSharedPreferences("userInfo", MODE_PRIVATE);
							SharedPreferences.Editor ed1 = userInfo.edit();
							ed1.putString("userFace", MyApplication.getFACE()).commit();
							MobclickAgent.onProfileSignIn(strPhone);

							//登录环信
							new Thread(new Runnable() {
								public void run() {
									hxLogin(huanUser, "HX_PASSWORD_PLACEHOLDER");
								}
							}).start();

							// Saving true here makes the next launch take the automatic login path
							// again.
							SharedPreferences sp = getSharedPreferences("autoLogin", MODE_PRIVATE);
							sp.edit().putBoolean("autoLogin", true).commit();
							Intent intent = new Intent(StartActivity.this, MainActivity.class);
							StartActivity.this.startActivity(intent);
							finish();
						}
					}
				}
			} catch (Exception e) {
				// Catches every failure in parsing the result; the user sees a toast and stays on
				// the splash screen.
				Toast.makeText(StartActivity.this, "登陆错误", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Logs values[0], the step count, and accuracy with timestamp. This activity does not
		// register as a listener in the code shown.
		LogUtils.e("当前步数"+String.valueOf(event.values[0]));
		LogUtils.e(event.accuracy + "\n" + event.timestamp + "\n");
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
	/**
	 * Sends the stored third-party profile through CommonHTTP and parses the reply with Gson. Tag
	 * "1" logs in like LoginHandle but never saves autoLogin. Any other tag does nothing. A
	 * network error clears the stored profile so the next launch takes the "0" path.
	 */
	public void other3Login(Map map) {
		CommonHTTP.otherToLogin(map, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				LogUtils.e(s.toString()+"："+"三方登录返回");
				Gson gson = new Gson();
				OtherLoginBean otherLoginBean = gson.fromJson(s, OtherLoginBean.class);
				// outField is read before the tag check, so a reply without a result object throws
				// inside the listener.
				OtherLoginBean.ResultEntity.OutFieldEntity outField = otherLoginBean.getResult().getOutField();
				if (otherLoginBean.getTag().equals("1")) {

					User user = new User();
					user.setAccount(outField.getACCOUNT());
					if (outField.getRET_FOOD_RECORD().equals("0")) {
						user.setFoodPlanIsFinish(false);
					} else {
						user.setFoodPlanIsFinish(true);
					}
					if (outField.getRET_SPORT_RECORD().equals("0")) {
						user.setSportPlanIsFinish(false);
					} else {
						user.setSportPlanIsFinish(true);
					}
					user.setUsername(outField.getUSERNAME());
					// The nickname is also taken from USERNAME, because this path reads no
					// separate nickname field.
					user.setNickname(outField.getUSERNAME());
					String sex = outField.getSEX();
					if (!TextUtils.isEmpty(sex)) {
						user.setSex(Integer.parseInt(sex));
					} else {
						user.setSex(0);
					}
					MyApplication.isLogin = true;
					// Concatenating with "" stores a null field as the string "null".
					user.setAge("" + outField.getAGE());
					user.setBloodValueBef("" + outField.getRET_BLOOD_BEF());
					user.setBloodValueAft("" + outField.getRET_BLOOD_AFT());
					MyApplication.setFACE("" + outField.getRET_FACE());
					MyApplication.setSOS("" + outField.getRET_SOS());
					user.setType("" + outField.getRET_STYPE());
					MyApplication.setRET_DATE("" + outField.getRET_DATE());
					MyApplication.setCurrentUser(user);
					SharedPreferences userInfo = MyApplication.getInstance().getSharedPreferences("userInfo", MODE_PRIVATE);
					SharedPreferences.Editor ed1 = userInfo.edit();
					ed1.putString("userFace", MyApplication.getFACE()).commit();
					MobclickAgent.onProfileSignIn(strPhone);
					new Thread(new Runnable() {
						public void run() {
							hxLogin(outField.getHUAN_USERNAME(), "HX_PASSWORD_PLACEHOLDER");
						}
					}).start();

					Intent intent = new Intent(StartActivity.this, MainActivity.class);
					StartActivity.this.startActivity(intent);
					finish();

				}
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// These locals shadow the preferences and editor fields. Resetting OTHERLOGIN to
				// "0" and blanking the profile means the next launch opens MainActivity directly.
				SharedPreferences preferences = getSharedPreferences("otherLogin", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("OTHERLOGIN", "0");
				editor.putString("NA", "");
				editor.putString("SEX", "");
				editor.putString("FACE", "");
				editor.putString("UID", "");
				editor.putString("TYPE", "");
				editor.commit();

				Intent intent = new Intent(StartActivity.this, MainActivity.class);
				StartActivity.this.startActivity(intent);
				finish();
			}
		});
	}
}
