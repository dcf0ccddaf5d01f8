/*
 * Screen for adding or deleting one contact. When a Contactor arrives in the "contact" extra, it
 * fills in name and phone, turns the save button into delete and hides the urgent toggle;
 * otherwise it edits a new Contactor through input dialogs. Save or delete runs saveContactUser or
 * delContact on a new thread. Each of these posts updateView or showErrorMessage back through
 * handler.
 */
package net.jallarex.health;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Contactor;
import net.jallarex.health.entity.Doctor;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.TTDialogUtil;

/**
 * 添加联系人页面
 *
 */
public class AddContactActivity extends TTBaseActivity {

	private CommonServiceImpl commonServiceImpl;
	private ImageView img_back;
	private TextView tv_name;
	private TextView tv_phone;
	private TextView tv_save;
	private TextView tv_set;
	private WaitLayer waitlayer;
	/**
	 * True only when an existing contact was passed in; while true, tapping name or phone opens no
	 * dialog.
	 */
	private boolean isDel;
	private Contactor contactor;
	private Doctor doctor;
	/**
	 * Created during construction on the main thread, so runnables posted to it run on the UI
	 * thread.
	 */
	private Handler handler = new Handler();
	private String ID;
	/**
	 * The toggle's own text is its state: onClick compares tv_set's text with SET_CONTENT to
	 * decide which way to flip.
	 */
	private String SET_CONTENT = "设为紧急联系人";
	private String CANCEL_CONTENT = "取消为紧急联系人";
	/**
	 * Text toasted by updateView and showErrorMessage, written on the worker thread before
	 * posting; paths that never assign it show whatever was stored last, empty at first.
	 */
	private String RETMSG = "";

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {

	}

	@Override
	protected void initStatusBarColor() {
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_addcontact);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setOnClickListener(this);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_phone.setOnClickListener(this);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		tv_set = (TextView) findViewById(R.id.tv_set);
		tv_set.setOnClickListener(this);
		commonServiceImpl = new CommonServiceImpl();
		Intent intent = getIntent();
		waitlayer = new WaitLayer(this);
		if (intent != null) {
			contactor = (Contactor) intent.getSerializableExtra("contact");

			if (contactor != null) {
				tv_name.setText(contactor.getNAME());
				tv_phone.setText(contactor.getPHONE());
				tv_save.setText("删除");
				isDel = true;
			}
		}

		// Makes sure the dialogs and the urgent toggle always have an object to write into.
		if (contactor == null) {
			contactor = new Contactor();
		}
		
		if (isDel) {
			tv_set.setVisibility(View.GONE);
		} 
		
		{
			tv_set.setText(SET_CONTENT);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_save:
			// Rejects an empty name or one equal to the literal 姓名; the phone check below works
			// the same way with 手机号.
			if (tv_name.getText().toString().trim().equals("姓名") || tv_name.getText().toString().trim().isEmpty()) {
				TTDialogUtil.showMyToast(AddContactActivity.this, "姓名不能为空");
				break;
			}

			if (tv_phone.getText().toString().trim().equals("手机号") || tv_phone.getText().toString().trim().isEmpty()) {
				TTDialogUtil.showMyToast(AddContactActivity.this, "手机号不能为空");
				break;
			}

			// The button label picks the action: it reads 删除 only when a contact was passed in, so
			// this branch deletes and the one below saves.
			if (tv_save.getText().toString().equals("删除")) {

				waitlayer.show("正在删除");
				new Thread(delContact).start();
				break;
			}

			waitlayer.show("正在保存");
			new Thread(saveContactUser).start();

			break;
		case R.id.tv_name:
			if (!isDel) {
				showNameDialog();
			}
			break;
		case R.id.tv_phone:
			if (!isDel) {
				showPhoneDialog();
			}
			break;
		case R.id.tv_set:
			// Flips URGENT between "1" and "0" on the shared contactor and swaps the label, so the
			// saved record carries the last choice.
			if (tv_set.getText().toString().equals(SET_CONTENT)) {
				contactor.setURGENT("1");
				tv_set.setText(CANCEL_CONTENT);
				break;
			}

			contactor.setURGENT("0");
			tv_set.setText(SET_CONTENT);

			break;
		default:
			break;
		}

	}

	/**
	 * On 确定, the trimmed text from edit_dialog's et_input goes to both tv_name and contactor,
	 * keeping view and entity in step; 取消 changes nothing.
	 */
	private void showNameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请输入姓名");

		View view = LayoutInflater.from(this).inflate(R.layout.edit_dialog, null);
		builder.setView(view);
		final EditText et_input = (EditText) view.findViewById(R.id.et_input);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String input = et_input.getText().toString().trim();
				tv_name.setText(input);
				contactor.setNAME(input);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	/**
	 * Same flow as showNameDialog, but fills tv_phone and the contactor's PHONE.
	 */
	private void showPhoneDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请输入手机号");

		View view = LayoutInflater.from(this).inflate(R.layout.edit_dialog, null);
		builder.setView(view);
		final EditText et_input = (EditText) view.findViewById(R.id.et_input);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String input = et_input.getText().toString().trim();
				tv_phone.setText(input);
				contactor.setPHONE(input);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	/**
	 * Success needs Tag "1", a non-null result and RETVAL "S"; every other outcome, including an
	 * exception, posts showErrorMessage.
	 */
	private Runnable saveContactUser = new Runnable() {

		@Override
		public void run() {
			ResultEntity resultEntity;
			try {
				resultEntity = commonServiceImpl.SaveUserMobile(contactor);
				if (resultEntity != null) {
					if (resultEntity.getTag().equals("1")) {
						// 接口调用成功
						if (resultEntity.getResult() != null) {
							// RETMSG is read before RETVAL is checked, so the reply's message is
							// shown on both success and failure.
							RETMSG = resultEntity.getResult().getOutField().get("RETMSG");
							String RETVAL = resultEntity.getResult().getOutField().get("RETVAL");
							if (RETVAL.equals("S")) { // 保存成功

								handler.post(updateView);
							} else { // 保存失败
								handler.post(showErrorMessage);
							}
						} else {
							handler.post(showErrorMessage);
						}
					} else {
						RETMSG = resultEntity.getMessage();

						// 网络连接失败、接口返回失败
						handler.post(showErrorMessage);
					}
				} else {
					handler.post(showErrorMessage);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.post(showErrorMessage);
			}
		}
	};

	private Runnable delContact = new Runnable() {

		@Override
		public void run() {
			ResultEntity resultEntity;
			try {
			// Deletes by the current user's account and the phone shown in tv_phone, with the same
			// Tag and RETVAL checks as saveContactUser.
			resultEntity = commonServiceImpl.delUserMobile(MyApplication.currentUser.getAccount(), tv_phone.getText().toString());
			if (resultEntity != null) {
				if (resultEntity.getTag().equals("1")) {
					// 接口调用成功
					if (resultEntity.getResult() != null) {
						RETMSG = resultEntity.getResult().getOutField().get("RETMSG");
						String RETVAL = resultEntity.getResult().getOutField().get("RETVAL");
						if (RETVAL.equals("S")) { // 删除成功
							handler.post(updateView);
						} else { // 删除失败
							handler.post(showErrorMessage);
						}
					} else {
						handler.post(showErrorMessage);
					}
				} else {
					RETMSG = resultEntity.getMessage();
					// 网络连接失败、接口返回失败
					handler.post(showErrorMessage);
				}
			} else {
				handler.post(showErrorMessage);
			}
			} catch (Exception e) {
				e.printStackTrace();
				handler.post(showErrorMessage);
			}
		}
	};

	/**
	 * Runs on the UI thread after a successful save or delete: it closes the wait layer, shows
	 * RETMSG and leaves the screen.
	 */
	private Runnable updateView = new Runnable() {
		@Override
		public void run() {
			waitlayer.closeDialog();
			TTDialogUtil.showMyToast(AddContactActivity.this, RETMSG);
			onBackPressed();
		}
	};

	/**
	 * Same as updateView, except that it stays on this screen.
	 */
	private Runnable showErrorMessage = new Runnable() {

		@Override
		public void run() {
			waitlayer.closeDialog();
			TTDialogUtil.showMyToast(AddContactActivity.this, RETMSG);
		}
	};

}
