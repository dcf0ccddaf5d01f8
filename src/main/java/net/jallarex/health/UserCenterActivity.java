/*
 * Shows a user's profile. On creation and on each restart, it fetches the user's info on a worker
 * thread and posts either a success or a failure runnable back through the handler. The success
 * path fills in the name and loads the avatar, and the failure path shows a toast. The loaded
 * Patient is kept in patient, and the avatar click passes it to UserBaseInfoActivity. A static
 * instance reference and a static wait layer are shared across instances, and onDestroy clears
 * both.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Patient;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.util.TTNetWorkUtil;
import net.jallarex.health.view.CircularImage;

public class UserCenterActivity extends TTBaseActivity {
	/**
	 * Points at the most recently created screen; onDestroy clears it only while it still points
	 * at this one, so a newer screen's reference is kept.
	 */
	public static TTBaseActivity instance;
	private CommonServiceImpl commonServiceImpl;
	/**
	 * Static, so a later instance replaces the wait layer; the posted runnables check it for null
	 * because onDestroy may already have cleared it.
	 */
	private static WaitLayer waitDialog;
	private Patient patient;
	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.rl_back)
	RelativeLayout rlBack;
	@Bind(R.id.imglogo)
	CircularImage imglogo;
	@Bind(R.id.tv_username)
	TextView tvUsername;
	@Bind(R.id.tv_userid)
	TextView tvUserid;
	@Bind(R.id.ln1)
	RelativeLayout ln1;
	@Bind(R.id.img1)
	ImageView img1;
	@Bind(R.id.img2)
	ImageView img2;
	@Bind(R.id.img_right)
	ImageView imgRight;
	@Bind(R.id.rl_medical_history)
	RelativeLayout rlMedicalHistory;

	private Handler handler = new Handler();
	private SharedPreferencesUtil sp;

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_usercenter);
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {

	}

	private void init() {
		instance = this;
		commonServiceImpl = new CommonServiceImpl(getApplicationContext());

		waitDialog = new WaitLayer(instance, false, false);
		// Shown before the network check; the no-network branch dismisses it right away.
		waitDialog.show();

		if (TTNetWorkUtil.isNetworkConnected(instance)) {
			new Thread(getUserInfoDate).start();
		} else {
			waitDialog.dismiss();
			TTDialogUtil.showMyToast(instance, "当前无网络");
		}
	}

	@Override
	protected void onDestroy() {
		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		if (TTNetWorkUtil.isNetworkConnected(instance)) {
			new Thread(getUserInfoDate).start();
		} else {
			TTDialogUtil.showMyToast(instance, "当前无网络");
		}
	}

	private Runnable getUserInfoDate = new Runnable() {
		@Override
		public void run() {
			// Runs on the worker thread. A null result counts as failure, and patient is replaced
			// only on success, so a failed refresh keeps the earlier data.
			Patient loaded = commonServiceImpl.GetUserInfo();
			if (loaded != null) {
				patient = loaded;
				handler.post(GetUserSuccess);
			} else {
				handler.post(GetUserFail);
			}
		}
	};

	private Runnable GetUserFail = new Runnable() {
		@Override
		public void run() {
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			TTDialogUtil.showMyToast(getApplicationContext(), "获取失败");
		}
	};

	private Runnable GetUserSuccess = new Runnable() {
		@Override
		public void run() {
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			// patient is non-null here because this runnable is posted only after a non-null load.
			tvUsername.setText(patient.getUSERNAME());
			// imageLoader comes from the base activity, and the avatar address is read from
			// MyApplication rather than from patient.
			imageLoader.displayImage(MyApplication.getFACE(), imglogo);
		}
	};

	@OnClick({ R.id.img_back, R.id.imglogo, R.id.rl_medical_history })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.imglogo:
			Intent intent = new Intent(UserCenterActivity.this, UserBaseInfoActivity.class);
			// Passes the last loaded Patient; until a load succeeds, this extra is null.
			intent.putExtra("patient", patient);
			startActivity(intent);
			break;
		}
	}
}
