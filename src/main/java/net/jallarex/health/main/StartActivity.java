/*
 * Shows a splash screen with a skip button and a countdown, then opens MainActivity. When the
 * device is online, setView starts a one-second Timer whose task decrements the shared count and
 * posts message 1 to the UI-thread handler; the handler updates the button label and, once the
 * count reaches zero, forwards any "cgm_bundle" extra to MainActivity and finishes. A delayed
 * request loads an advert image into the top view. onCreate then either sends a first-run or
 * upgraded install to GuideActivity, or connects a logged-in user to RongIM. When offline, a
 * blocking dialog lets the user exit or open Wi-Fi settings instead.
 */
package net.jallarex.health.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.GlideImageLoader;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.http.NSTClient;
import net.jallarex.health.http.Result;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.new_model.LoginModel;
import net.jallarex.health.leftmenu.entity.StartPhotoBean;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.MarketUtils;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.StatusBarCompat;
import net.jallarex.health.utils.StringUtils;

public class StartActivity extends STActivity {

	/**
	 * Created only in setView when the device is online, so it stays null offline; every cancel
	 * call checks for null first.
	 */
	Timer timer;
	/**
	 * Built while the activity is created on the main thread, so handleMessage runs on the UI
	 * thread and may touch views and start activities; only message 1, sent by the TimerTask, is
	 * acted on.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// The label never shows a negative number, even if a late tick pushes count below
				// zero.
				if (count >= 0) {
					btnskip.setText(count + "秒");
				} else {
					btnskip.setText("0秒");
				}
				// Starting from 4, ticks at 1, 2, 3 and 4 seconds show 3, 2, 1 and 0; the fourth
				// tick cancels the timer and opens MainActivity.
				if (count <= 0) {
					timer.cancel();
					Intent intent = new Intent(StartActivity.this, MainActivity.class);
					// Passes the incoming bundle on unchanged, so whatever launched the splash
					// with it reaches MainActivity.
					if (getIntent().getBundleExtra("cgm_bundle") != null) {
						intent.putExtra("cgm_bundle", getIntent().getBundleExtra("cgm_bundle"));
					}
					startActivity(intent);
					finish();
				}
			}

		}
	};

	private ImageView startads;
	private Button btnskip;
	/**
	 * Remaining seconds: written by the timer thread and read on the UI thread through the
	 * handler.
	 */
	private int count = 4;

	/**
	 * Runs on the Timer's own thread, so it only decrements and posts a message rather than
	 * touching views.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			count--;
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);

		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		StatusBarCompat.translucentStatusBar(this);
		setView();
		initThirdService();

		// Offline, setView has already shown the network dialog, so neither the version check nor
		// the RongIM login runs.
		if (NetworkUtils.isConnected(this)) {
			int oldCode = CacheUtil.getInt(this, "Version_Code", 0);
			// A stored code of 0 means no version has been saved yet. With a stored 5 and an
			// installed 6, the guide opens; with both at 6, the normal splash continues.
			if (oldCode == 0 || MarketUtils.getVersionCode(this) > oldCode) {
				// Stops the countdown that setView already started before leaving for the guide.
				if (timer != null) {
					timer.cancel();
				}
				startActivity(new Intent(this, GuideActivity.class));
				finish();
			} else {
				if (UserInfo.getInstance(mContext).isLogin()) {
					loginRong();
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		handler.removeMessages(1);
		super.onDestroy();
	}

	private void loginRong() {
		final UserInfo user = UserInfo.getInstance(mContext);
		String token = user.getRong_token();
		final String id = user.getUser_id();
		final String name = user.getUSERNAME();
		final String img = user.getAvater();
		// An empty RongIM token skips the connection entirely; an incorrect token is ignored
		// without action.
		if (!TextUtils.isEmpty(token))
			RongIM.connect(token, new RongIMClient.ConnectCallback() {
				@Override
				public void onTokenIncorrect() {
				}

				@Override
				public void onSuccess(String s) {
					LogUtil.i("融云", "onSuccess");
					// Without a user id no RongIM profile is set, even though the connection
					// succeeded.
					if (TextUtils.isEmpty(id)) {
						return;
					}
					final io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(id, name,
							Uri.parse(img));
					RongIM.getInstance().setCurrentUserInfo(userInfo);
					RongIM.getInstance().setMessageAttachedUserInfo(true);
					RongIM.getInstance().refreshUserInfoCache(userInfo);
					
					// Every id the SDK asks about gets the same current-user profile; the true
					// flag lets RongIM cache the answers.
					RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
						@Override
						public io.rong.imlib.model.UserInfo getUserInfo(String s) {
							return userInfo;
						}
					}, true);
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					LogUtil.i("融云", "errorCode:  " + errorCode);
				}
			});

	}

	private void initThirdService() {
		// Runs the library setup on a background-priority thread so that onCreate is not held up;
		// it uses the application context, not the activity.
		new Thread() {
			@Override
			public void run() {
				super.run();
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				QbSdk.initX5Environment(getApplicationContext(), null);
				DbUtils.init(getApplicationContext());
				ImagePicker imagePicker = ImagePicker.getInstance();
				imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
				imagePicker.setShowCamera(true);                      //显示拍照按钮
				imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
				imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
				imagePicker.setSelectLimit(9);                        //选中数量限制
				imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
				imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
				imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
				imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
				imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
			}
		}.start();
	}

   private void toAutoLogin() {
         String loginType = CacheUtil.getString(this, "LOGINTYPE", "");
           if (!StringUtils.isEmpty(loginType)) {
             if(loginType.equals("0")) {
                   CacheUtil.getString(this, "ACCOUNT", " ");
                   CacheUtil.getString(this, "PSW", " ");
                }
        }
    }

	private void getAds() {
		// The callbacks only change the UI when the request succeeds; errors are printed and
		// reported to analytics.
		STSubScriber<StartPhotoBean> subscriber = new STSubScriber<StartPhotoBean>(this) {
			@Override
			public void onComplete() {

			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				MobclickAgent.reportError(mContext, e);
			}

			@Override
			public void onNext(StartPhotoBean startPhotoBean) {
				try {
					Logger.e(new Gson().toJson(startPhotoBean));
					// An image is shown only when the tag is "1" and RETVAL is "S". A null RETVAL
					// or an empty table throws, and the catch below swallows it.
					if (startPhotoBean != null && "1".equalsIgnoreCase(startPhotoBean.getTag())) {
						String retval = startPhotoBean.getResult().getOutField().getRETVAL();
						if (retval.equalsIgnoreCase("S")) {
							// The request fires a second after setView, so the activity may
							// already be finishing because of the skip button, the guide or the
							// countdown; Glide is not started then.
							if (!StartActivity.this.isFinishing()) {
								// Uses the photo from the first row of the first table; if loading
								// fails, the default splash drawable is shown.
								Glide.with(StartActivity.this)
										.load(startPhotoBean.getResult().getOutTable().get(0).get(0).getPhoto())
										.crossFade().error(R.drawable.pic_splash_top)
										.into(startads);
								// Hides the bottom area once an advert is being shown.
								View bottom = findViewById(R.id.start_bottom);
								if (bottom != null)
									bottom.setVisibility(View.GONE);
							}
						} else {
							Logger.e(startPhotoBean.getMessage());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		STClient.getInstance().getAds("1", "", subscriber);
	}

	private void setView() {
		startads = findViewById(R.id.start_ads);
		btnskip = findViewById(R.id.btn_skip);
		btnskip.setOnClickListener(this);

		if (NetworkUtils.isConnected(this)) {
			// A daemon timer, so its thread never keeps the process alive; the first tick comes
			// after 1000 ms.
			timer = new Timer(true);
			timer.schedule(task, 1000, 1000); // 延时1000ms后执行，1000ms执行一次
			// This local Handler is not the field, so onDestroy does not remove its pending ad
			// request; getAds relies on the isFinishing check instead.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getAds();
				}
			}, 1000);
		} else {
			showDialog();
		}

	}

	private void showDialog() {
		// The dialog cannot be cancelled or dismissed by touching outside it. The first button
		// finishes the activity; the second closes the dialog and opens Wi-Fi settings.
		final NormalDialog dialog = new NormalDialog(mContext);
		dialog.content("当前无网络连接,请检查您的网络").style(1).titleTextSize(23)
				.btnText("退出", "设置网络").showAnim(new BounceEnter()).dismissAnim(new SlideBottomExit()).show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				finish();
			}
		}, new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				dialog.dismiss();
				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_skip:
			// Skipping cancels the countdown and does the same hand-off as when the countdown
			// ends, including forwarding cgm_bundle.
			if (timer != null) {
				timer.cancel();
			}
			Intent intent = new Intent(StartActivity.this, MainActivity.class);
			if (getIntent().getBundleExtra("cgm_bundle") != null) {
				intent.putExtra("cgm_bundle", getIntent().getBundleExtra("cgm_bundle"));
			}
			startActivity(intent);
			finish();
			break;
		}
	}
	
	public void authoLogin(final String phone,final String pwd) {
		// 自动登录
		if (NetworkUtils.isConnected(this)) {
			// The anonymous TypeToken keeps the generic Result<LoginModel> type at runtime so the
			// client can parse the response into it.
			final Type type = new TypeToken<Result<LoginModel>>() {
			}.getType();
			NSTClient.login(type, phone, pwd, "patient", "patient", new STSubScriber<Result<LoginModel>>(this) {
				@Override
				public void onSubscribe(Disposable d) {
					super.onSubscribe(d);
				}

				@Override
				public void onNext(Result<LoginModel> result) {
					super.onNext(result);
					// Only code 10000 counts as success; any other code returns silently without a
					// toast.
					if (result.code != 10000)
						return;
					// Copies the token, account, profile fields and avatar into the shared
					// UserInfo singleton, sets STClient.ACCOUNT, then logs into the chat service
					// with the stored HUAN_USERNAME.
					UserInfo userInfo = UserInfo.getInstance(mContext);
					LoginModel model = result.data;
					userInfo.setToken(model.getToken());
					LoginModel.PatientBean patientBean = model.getPatient();
					LoginModel.PatientBean.PhysiqueBean physique = patientBean.getPhysique();
					STClient.ACCOUNT=physique.getACCOUNT();
					userInfo.setPHONE(phone);
					userInfo.setACCOUNT(physique.getACCOUNT());
					userInfo.setID(patientBean.getId() + "");
					userInfo.setUSERNAME(patientBean.getName());
					userInfo.setSEX(patientBean.getSex().getKey() + "");
					userInfo.setINVITE_CODE(patientBean.getInvite_code());
					userInfo.setHUAN_USERNAME(patientBean.getHuan_username());
					userInfo.setRET_FACE(physique.getPIC());
					MobclickAgent.onProfileSignIn(phone);
					EaseUI.setCurrentUser(userInfo.getUSERNAME(), physique.getPIC());
					loginHX(userInfo.getHUAN_USERNAME());
					EaseUI.setCurrentUser(userInfo.getUSERNAME(), physique.getPIC());
				}

				@Override
				public void onComplete() {
					super.onComplete();
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					e.printStackTrace();
					MobclickAgent.reportError(mContext, e);
					StartActivity.this.showToast("网络不稳定,请稍候再试", Toast.LENGTH_SHORT);
				}
			});
		}
	}
	
	
	public void loginHX(String account) {
		// The account is the HUAN_USERNAME stored by authoLogin; a failure is only logged.
		EMClient.getInstance().login(account, "HX_PASSWORD_PLACEHOLDER", new EMCallBack() {
			@Override
			public void onSuccess() {

				// Moves loading of groups and conversations onto the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 登陆成功以后把所有群和会话load到内存
						EMClient.getInstance().groupManager().loadAllGroups();
						EMClient.getInstance().chatManager().loadAllConversations();
						Logger.d("登录聊天服务器成功！");
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {
				Logger.d("main 登录聊天服务器失败！" + message);

			}
		});
	}


}
