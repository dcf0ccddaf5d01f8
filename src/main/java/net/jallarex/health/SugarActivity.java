/*
 * Lets the user view, edit and save four limits: a fasting pair and an after-meal pair, each with
 * an upper and a lower bound, in mmol/L. The starting values come from the Patient in the intent,
 * fall back to defaults when empty, and are shown with one decimal place. Tapping a limit stores
 * which one in Myswitch and opens an input dialog, which writes a checked value back into that
 * text view. The text views therefore hold the working copy. Save reads them on a background
 * thread, calls the service, and posts the result toast and the preference update back to the main
 * thread through handler.
 */
package net.jallarex.health;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Patient;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.SharedPreferencesUtil;

public class SugarActivity extends TTBaseActivity implements View.OnClickListener {

	private CommonServiceImpl commonServiceImpl;
	private Patient patient;
	/**
	 * The B* strings feed the fasting views and the A* strings the after-meal views, as init
	 * shows.
	 */
	private String BUPPERLIMIT;
	private String BLOWERLIMIT;
	private String AUPPERLIMIT;
	private String ALOWERLIMIT;
	/**
	 * Pattern "#.0" always gives one decimal place and no forced leading zero.
	 */
	private DecimalFormat df;// df是一个DecimalFormat对象
	/**
	 * Static, so it is shared by every instance and replaced each time a new screen is created.
	 */
	private static WaitLayer waitDialog;

	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.rl_back)
	RelativeLayout rlBack;
	@Bind(R.id.textView1)
	TextView textView1;
	@Bind(R.id.textView2)
	TextView textView2;
	@Bind(R.id.imageView1)
	ImageView imageView1;
	@Bind(R.id.imageView2)
	ImageView imageView2;
	@Bind(R.id.textView5)
	TextView textView5;
	@Bind(R.id.tv_fasting_up)
	TextView tvFastingUp;
	@Bind(R.id.textView3)
	TextView textView3;
	@Bind(R.id.tv_fasting_down)
	TextView tvFastingDown;
	@Bind(R.id.linearLayout1)
	LinearLayout linearLayout1;
	@Bind(R.id.tv_afters_up)
	TextView tvAftersUp;
	@Bind(R.id.tv_afters_down)
	TextView tvAftersDown;
	@Bind(R.id.tv_save)
	TextView tvSave;

	/**
	 * Holds the most recently created SugarActivity; it is used as the WaitLayer's context.
	 */
	public static TTBaseActivity instance;

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
		// The intent must carry a Patient under "patient"; its four limit strings become the
		// starting values.
		if (getIntent() != null) {
			patient = (Patient) getIntent().getSerializableExtra("patient");
			BUPPERLIMIT = patient.getBUPPERLIMIT();
			BLOWERLIMIT = patient.getBLOWERLIMIT();
			AUPPERLIMIT = patient.getAUPPERLIMIT();
			ALOWERLIMIT = patient.getALOWERLIMIT();
		}
	}

	/**
	 * Must run after binding, because it writes into the limit views.
	 */
	private void init() {
		df = new DecimalFormat("#.0");
		// An empty or missing limit falls back to a default: 6.1 and 4.4 for fasting, 7.8 and 4.4
		// after meals.
		if (TextUtils.isEmpty(BUPPERLIMIT)) {
			BUPPERLIMIT = "6.1";
		}
		if (TextUtils.isEmpty(BLOWERLIMIT)) {
			BLOWERLIMIT = "4.4";
		}
		if (TextUtils.isEmpty(AUPPERLIMIT)) {
			AUPPERLIMIT = "7.8";
		}
		if (TextUtils.isEmpty(ALOWERLIMIT)) {
			ALOWERLIMIT = "4.4";
		}

		// Normalizes each limit to one decimal place; for example, "6" becomes "6.0" and "7.84"
		// becomes "7.8". Double.parseDouble throws on non-numeric text.
		BUPPERLIMIT = df.format(Double.parseDouble(BUPPERLIMIT));
		BLOWERLIMIT = df.format(Double.parseDouble(BLOWERLIMIT));
		AUPPERLIMIT = df.format(Double.parseDouble(AUPPERLIMIT));
		ALOWERLIMIT = df.format(Double.parseDouble(ALOWERLIMIT));

		tvFastingUp.setText(BUPPERLIMIT);
		tvFastingDown.setText(BLOWERLIMIT);
		tvAftersUp.setText(AUPPERLIMIT);
		tvAftersDown.setText(ALOWERLIMIT);
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sugar);
		ButterKnife.bind(this);
		instance = this;
		commonServiceImpl = new CommonServiceImpl();
		waitDialog = new WaitLayer(SugarActivity.instance, false, false);
		// sp is assigned here and is used later by updateView after a successful save.
		sp = SharedPreferencesUtil.getInstance(this);
		init();
	}

	@OnClick({ R.id.img_back, R.id.tv_save, R.id.tv_fasting_up,
			R.id.tv_fasting_down, R.id.tv_afters_up, R.id.tv_afters_down })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_save:
			// The service call runs off the main thread; its outcome returns through handler.
			new Thread(editBloodLimit).start();
			break;
		case R.id.tv_fasting_up:
			// Records which limit the dialog should edit before opening it; the dialog reads
			// Myswitch when OK is pressed.
			Myswitch = 1;
			showNickDialog();
			break;
		case R.id.tv_fasting_down:
			Myswitch = 2;
			showNickDialog();
			break;
		case R.id.tv_afters_up:
			Myswitch = 3;
			showNickDialog();
			break;
		case R.id.tv_afters_down:
			Myswitch = 4;
			showNickDialog();
			break;
		}
	}

	/**
	 * 1 is fasting upper, 2 fasting lower, 3 after-meal upper and 4 after-meal lower. It keeps the
	 * last tapped value.
	 */
	private int Myswitch = 0;
	/**
	 * Created while the activity is constructed on the main thread, so posted runnables run there,
	 * where toasts and view access are allowed.
	 */
	private Handler handler = new Handler();
	private Runnable saveFailed = new Runnable() {

		@Override
		public void run() {
			Toast.makeText(SugarActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();

		}

	};

	private Runnable editBloodLimit = new Runnable() {

		@Override
		public void run() {
			ResultEntity Result = commonServiceImpl.editBloodLimit(tvFastingUp
					.getText().toString().trim(), tvFastingDown.getText()
					.toString().trim(), tvAftersUp.getText().toString().trim(),
					tvAftersDown.getText().toString().trim());
			// A null result, a missing result body, or any RETVAL other than "S" all lead to the
			// same failure toast.
			if (Result != null && Result.getResult() != null) {
				String RETVAL = (String) Result.getResult().getOutField()
						.get("RETVAL");
				if ("S".equals(RETVAL)) {
					handler.post(updateView);
				} else {
					handler.post(saveFailed);
				}
			} else {
				handler.post(saveFailed);
			}
		}
	};

	private Runnable updateView = new Runnable() {
		@Override
		public void run() {
			Toast.makeText(SugarActivity.this, "保存成功!", Toast.LENGTH_SHORT)
					.show();
			// Local copies are written only after the server reports success, so the stored limits
			// match what was saved.
			sp.putString("BUPPERLIMIT", tvFastingUp.getText().toString().trim());
			sp.putString("BLOWERLIMIT", tvFastingDown.getText().toString().trim());
			sp.putString("AUPPERLIMIT", tvAftersUp.getText().toString().trim());
			sp.putString("ALOWERLIMIT", tvAftersDown.getText().toString().trim());
			// ANAMNESIS is copied unchanged from the Patient passed in.
			sp.putString("ANAMNESIS", patient.getANAMNESIS());

		}
	};

	private SharedPreferencesUtil sp;

	private void showNickDialog() {
		// 修改所用dialog
		AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
		builder2.setTitle("请输入值");
		View view = LayoutInflater.from(this).inflate(R.layout.edit_dialog,
				null);
		builder2.setView(view);
		final EditText et_input = (EditText) view.findViewById(R.id.et_input);
		// 设置只能输入数字和小数点
		et_input.setKeyListener(new DigitsKeyListener(false, true));
		builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// 获取输入的值
				String value = et_input.getText().toString().trim();
				if (!TextUtils.isEmpty(value)) {
					// A lone "." gets past the key filter but would make parseDouble throw, so it
					// is rejected first. The bounds are inclusive: 33 is accepted, while 0.9 and
					// 33.5 get the range toast.
					if (!".".equals(value) && 1 <= Double.parseDouble(value)
							&& Double.parseDouble(value) <= 33) {
						// Rounds to one decimal place before display; for example, 12.34 becomes
						// "12.3".
						value = df.format(Double.parseDouble(value));
						switch (Myswitch) {
						case 1:
							if (value.isEmpty()) {
								value = "6.1";
							}
							tvFastingUp.setText(value);
							break;
						case 2:
							if (value.isEmpty()) {
								value = "4.4";
							}
							tvFastingDown.setText(value);
							break;
						case 3:
							if (value.isEmpty()) {
								value = "7.8";
							}
							tvAftersUp.setText(value);
							break;
						case 4:
							if (value.isEmpty()) {
								value = "4.4";
							}
							tvAftersDown.setText(value);
							break;
						}
					} else {
						Toast.makeText(SugarActivity.this, "可输入范围1-33mmol/L",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(SugarActivity.this, "不能为空!",
							Toast.LENGTH_SHORT).show();
				}
			}

		});
		// Cancel closes the dialog and leaves the displayed value unchanged.
		builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder2.show();
	}
}
