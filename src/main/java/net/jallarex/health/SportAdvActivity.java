/*
 * Shows a sport-plan screen whose commit button saves the plan for the current user off the main
 * thread, then reports the outcome on the main thread. onClick checks the network and shows a wait
 * layer before starting commitSportPlan on a worker thread. The worker stores the server reply or
 * a failure text in strReturn and posts updateView, which closes the wait layer and then either
 * opens SportActivity or shows a toast. strReturn is the state handed from the worker to the main
 * thread.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.util.TTNetWorkUtil;

public class SportAdvActivity extends TTBaseActivity {

	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.rl_back)
	RelativeLayout rlBack;
	@Bind(R.id.img1)
	ImageView img1;
	@Bind(R.id.ln1)
	LinearLayout ln1;
	@Bind(R.id.imgbtn_commit)
	ImageButton imgbtnCommit;
	private Context context;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted from the
	 * worker run there.
	 */
	private Handler handle = new Handler();
	private WaitLayer waitDialog;
	private String strReturn;

	private CommonServiceImpl commonServiceImpl;

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {

	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		// The layout must be set before ButterKnife.bind, because binding looks views up in it.
		setContentView(R.layout.activity_sportadv);
		ButterKnife.bind(this);
		commonServiceImpl = new CommonServiceImpl(this);
		this.context = this;
		// context is assigned on the line above because the wait layer is built from it.
		waitDialog = new WaitLayer(context, false, false);
	}

	@OnClick({ R.id.img_back, R.id.imgbtn_commit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.imgbtn_commit:
			// With no network, nothing is started and the wait layer is never shown, so nothing
			// needs closing.
			if (TTNetWorkUtil.isNetworkConnected(context)) {
				waitDialog.show("正在保存运动方案...");
				new Thread(commitSportPlan).start();
			} else {
				TTDialogUtil.showMyToast(this, "当前无网络");
			}
			break;
		}
	}

	private Runnable commitSportPlan = new Runnable() {

		@Override
		public void run() {
			try {
				// Any exception replaces the reply with a fixed failure text, so updateView always
				// has a message to act on.
				strReturn = commonServiceImpl.CommitSportPaln(MyApplication.currentUser.getAccount());
				handle.post(updateView);
			} catch (Exception e) {
				e.printStackTrace();
				strReturn = "保存运动方案失败";
				handle.post(updateView);
			}
		}
	};

	private Runnable updateView = new Runnable() {

		@Override
		public void run() {
			waitDialog.closeDialog();
			Intent intent = new Intent();
			// Only the exact reply "SUCCESS" counts as saved; any other text, including the
			// failure text, is shown to the user as is.
			if (strReturn.equals("SUCCESS")) {
				intent.putExtra("STATE", "SUCCESS");
				intent.setClass(context, SportActivity.class);
				// Marks the in-memory user's plan as finished, and finish removes this screen so
				// Back does not return to it.
				MyApplication.getCurrentUser().setSportPlanIsFinish(true);
				startActivity(intent);
				finish();
			} else {
				TTDialogUtil.showMyToast(context, strReturn);
			}
		}
	};

}
