/*
 * Second step of changing the phone number: the number in editText1 receives a verification code,
 * and the code typed in EditText01 is checked. Both network calls run on plain threads and report
 * back by message code to smshandler, which runs on the main thread and updates the UI. A send
 * that returns RETVAL "S" stores SEESSIONID and starts a 60-second TimeCount that keeps button1
 * disabled. A check uses phonestr and SEESSIONID, so it needs a successful send first. onDestroy
 * cancels the timer.
 */
package net.jallarex.health.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.common.Common;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.TTDialogUtil;

public class UpdatePhone2Activity extends TTBaseActivity implements View.OnClickListener
	{
	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.rl_back)
	RelativeLayout rlBack;
	@Bind(R.id.editText1)
	EditText editText1;
	@Bind(R.id.button1)
	Button button1;
	@Bind(R.id.rl_input_psd)
	RelativeLayout rlInputPsd;
	@Bind(R.id.btn_submit)
	TextView btnSubmit;
	@Bind(R.id.EditText01)
	EditText EditText01;
	@Bind(R.id.RelativeLayout01)
	RelativeLayout RelativeLayout01;

	/**
	 * Message what-codes for smshandler; each network outcome posts one of them with
	 * sendEmptyMessage.
	 */
	private static final int VERIFYCODE_SUCCESS = 2799;

	private static final int VERIFYCODE_FAILED = 2798;
	private WaitLayer waitDialog;
	private static final int MODIFY_FAILED = 2811;
	private static final int MODIFY_SUCCESS = 2812;
	private static final int SEND_FAILED = 2813;
	private static final int SEND_SUCCESS = 2814;
	private CommonServiceImpl commonServiceImpl;
	private ResultEntity resultEntity;
	/**
	 * Number captured when the code is requested; checkVerifyCode sends this value rather than the
	 * field's current text.
	 */
	String phonestr;
	/**
	 * Session id from the send reply. It is null until a send succeeds and is passed unchanged to
	 * checkVerifyCode.
	 */
	private String SEESSIONID;

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState)
		{
			setContentView(R.layout.activity_updatephone2);
			ButterKnife.bind(this);
			commonServiceImpl = new CommonServiceImpl();
			waitDialog = new WaitLayer(this, false, false);

		}

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState)
		{
		}

	@Override
	protected void onDestroy()
		{
			// tc_time is null if no code was ever sent. Cancelling stops ticks that would
			// otherwise keep changing button1 after the activity is gone.
			if (tc_time != null)
				{
					tc_time.cancel();
				}
			super.onDestroy();
		}

	@Override
	@OnClick(
		{
			R.id.button1, R.id.btn_submit, R.id.img_back
		})
	public void onClick(View v)
		{

			switch (v.getId())
				{
				// An empty number does nothing.
				case R.id.button1:
					if (!TextUtils.isEmpty(editText1.getText().toString()))
						{
							phonestr = editText1.getText().toString();
							// 发送验证码
							new Thread(new Runnable()
								{

									@Override
									public void run()
										{
											ResultEntity resultEntity = commonServiceImpl.send(editText1.getText().toString());
											// A null reply posts no message, so the user gets
											// neither a toast nor a countdown.
											if (resultEntity != null)

												{
													if (resultEntity != null)
														{
															String RETVAL = (String) resultEntity.getResult().getOutField().get("RETVAL");
															if ("S".equals(RETVAL))
																{
																	SEESSIONID = (String) resultEntity.getResult().getOutField().get("SEESSIONID");
																	smshandler.sendEmptyMessage(SEND_SUCCESS);
																}
															else
																{
																	smshandler.sendEmptyMessage(SEND_FAILED);
																}
														}

												}

										}
								}).start();
						}
					break;
				// With an empty code only a toast is shown. Otherwise the wait dialog is shown
				// before the check thread starts, and the failure path in smshandler closes it.
				case R.id.btn_submit:
					if (!TextUtils.isEmpty(EditText01.getText().toString()))
						{
							waitDialog.show(Common.MSG_LODDING);
							new Thread(checkVerifyCode).start();
						}
					else
						{
							Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
						}
				case R.id.img_back:
					break;
				}

		}

	/**
	 * Countdown that locks button1. Each tick greys and disables the button and shows the seconds
	 * left; onFinish restores the label, colours and clickability.
	 */
	class TimeCount extends CountDownTimer
		{

			public TimeCount(long millisInFuture, long countDownInterval)
				{
					super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
				}

			@Override
			public void onFinish()
				{// 计时完毕时触发
					button1.setText("获取验证码");
					button1.setClickable(true);
					button1.setBackgroundColor(getResources().getColor(R.color.btn_yzm));
					button1.setTextColor(getResources().getColor(R.color.white));
				}

			@Override
			public void onTick(long millisUntilFinished)
				{// 计时过程显示

					button1.setClickable(false);
					button1.setBackgroundColor(getResources().getColor(R.color.grey));
					// Integer division truncates, so 59,999 ms left shows 59.
					button1.setText(millisUntilFinished / 1000 + "秒后重新获取");
					button1.setTextColor(getResources().getColor(R.color.black));
				}

		}

	private TimeCount tc_time;

	/**
	 * A null reply, a null result or any RETVAL other than "S" counts as failure.
	 */
	private Runnable checkVerifyCode = new Runnable()
		{

			@Override
			public void run()
				{
					String phone = phonestr;
					String code = EditText01.getText().toString();
					resultEntity = commonServiceImpl.checkVerifyCode(phone, code, SEESSIONID);
					if (resultEntity != null && resultEntity.getResult() != null)
						{
							String flag = (String) resultEntity.getResult().getOutField().get("RETVAL");
							if ("S".equals(flag))
								{
									smshandler.sendEmptyMessage(VERIFYCODE_SUCCESS);
								}
							else
								{
									smshandler.sendEmptyMessage(VERIFYCODE_FAILED);

								}
						}
					else
						{
							smshandler.sendEmptyMessage(VERIFYCODE_FAILED);
						}

				}
		};

	private Runnable modifyPhone = new Runnable()
		{

			@Override
			public void run()
				{
				}
		};

	/**
	 * Created on the main thread, so handleMessage runs there. Building TimeCount inside it also
	 * ties the timer's callbacks to the main thread's looper.
	 */
	private Handler smshandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
				{
					super.handleMessage(msg);
					switch (msg.what)
						{
						case SEND_SUCCESS:
							Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
							// Each successful send makes a new timer in tc_time. button1 stays
							// unclickable during the count, so another send must wait until
							// onFinish.
							tc_time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
							tc_time.start();
							break;

						case SEND_FAILED:
							Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
							break;
						case VERIFYCODE_FAILED:
							waitDialog.closeDialog();
							TTDialogUtil.showMyToast(mContext, "验证失败");
							break;
						// Success hands off to modifyPhone on another thread.
						case VERIFYCODE_SUCCESS:
							new Thread(modifyPhone).start();
							break;
						}
				}
		};
	}
