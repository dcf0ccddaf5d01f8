/*
 * Shows the user's family-history form as a master checkbox and eight relative checkboxes, loading
 * the saved answers when the screen opens and saving them on demand. Both the load and the save
 * run on plain background threads and report back only through integer messages to the handler,
 * which makes all view changes. Each relative maps to a string field holding "1" when checked and
 * "0" otherwise, in both the loaded entity and the outgoing save bean. The shared exit flag
 * decides whether a successful save closes the screen or only shows a message.
 */
package net.jallarex.health.medicalrecord.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.google.gson.Gson;

import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.medicalrecord.bean.GetFamilyHistoryBean;
import net.jallarex.health.medicalrecord.bean.SaveFamilyBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.Bean2MapUtils;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;

public class FamilyHistoryActivity extends TTBaseActivity implements CompoundButton.OnCheckedChangeListener {
	private CheckBox cb_family, cb_father, cb_monther, cb_sister, cb_brother, cb_grand, cb_grandPa, cb_uncle, cb_aunt;  //家族史
	private RelativeLayout rl2;
	private ImageView iv_1;
	private LinearLayout ll_family;

	/**
	 * Messages come only from the two runnables: 0 is save failed, 1 is save succeeded, 2 is load
	 * succeeded with outTableEntity filled in, and 3 is load failed; the handler is built with the
	 * activity, so these cases run on that thread, not the worker's.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					snackbar = Snackbar.make(rootView, R.string.SaveFailure, Snackbar.LENGTH_LONG);
					snackbar.show();
					snackbar.setAction("知道了", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							snackbar.dismiss();
						}
					});
					break;
				case 1:
					// exit is true only when the save came from the "save and exit" dialog, so a
					// save from the button keeps the screen open.
					if (exit) {
						finish();
					} else {
						showSnack(getString(R.string.SaveSuccess), rootView);
					}
					break;
				case 2:
					waitLayer.closeDialog();
					// Only the exact string "1" checks a box; null, empty or any other value
					// unchecks it. Setting cb_family also fires onCheckedChanged, which shows or
					// hides the member list to match.
					if (!StringUtils.isNull(outTableEntity.ISHISTORY) && outTableEntity.ISHISTORY.equals("1")) {
						cb_family.setChecked(true);
					} else {
						cb_family.setChecked(false);
					}
					if (!StringUtils.isNull(outTableEntity.FATHER) && outTableEntity.FATHER.equals("1")) {
						cb_father.setChecked(true);
					} else {
						cb_father.setChecked(false);
					}
					if (!StringUtils.isNull(outTableEntity.MOTHER) && outTableEntity.MOTHER.equals("1")) {
						cb_monther.setChecked(true);
					} else {
						cb_monther.setChecked(false);
					}
					if (!StringUtils.isNull(outTableEntity.SISTER) && outTableEntity.SISTER.equals("1")) {
						cb_sister.setChecked(true);
					} else {
						cb_sister.setChecked(false);
					}
					if (!StringUtils.isNull(outTableEntity.BROTHER) && outTableEntity.BROTHER.equals("1")) {
						cb_brother.setChecked(true);
					} else {
						cb_brother.setChecked(false);
					}
					// GRANDMOTHER drives cb_grandPa and MATERNALGRANDMOTHER drives cb_grand;
					// saveInfo writes them back with the same pairing, so a load followed by a
					// save keeps each value on the same box.
					if (!StringUtils.isNull(outTableEntity.GRANDMOTHER) && outTableEntity.GRANDMOTHER.equals("1")) {
						cb_grandPa.setChecked(true);
					} else {
						cb_grandPa.setChecked(false);
					}
					if (!StringUtils.isNull(outTableEntity.MATERNALGRANDMOTHER) && outTableEntity.MATERNALGRANDMOTHER.equals("1")) {
						cb_grand.setChecked(true);
					} else {
						cb_grand.setChecked(false);
					}
					if (!StringUtils.isNull(outTableEntity.UNCLE ) && outTableEntity.UNCLE.equals("1")) {
						cb_uncle.setChecked(true);
					} else {
						cb_uncle.setChecked(false);
					}
					if (!StringUtils.isNull(outTableEntity.AUNT) && outTableEntity.AUNT.equals("1")) {
						cb_aunt.setChecked(true);
					} else {
						cb_aunt.setChecked(false);
					}
					break;
				case 3:
					waitLayer.closeDialog();
					snackbar = Snackbar.make(rootView, R.string.GetFailure, Snackbar.LENGTH_LONG);
					snackbar.show();
					snackbar.setAction("知道了", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							snackbar.dismiss();
						}
					});
					break;
			}
		}
	};
	/**
	 * Runs off the main thread: fetches the record for the current user's medical ID, parses it
	 * with Gson, and accepts only a RETVAL of "S". It takes the first row of the first table, and
	 * any exception, such as an empty table, is reported as load failure (message 3).
	 */
	Runnable getFamilyHistroy = new Runnable() {
		@Override
		public void run() {
			try {
				String familyHistory = commonService.getFamilyHistory(MyApplication.getCurrentUser().getMedicID());
				Gson json = new Gson();
				GetFamilyHistoryBean getFamilyHistoryBean = json.fromJson(familyHistory, GetFamilyHistoryBean.class);
				if (getFamilyHistoryBean.Result.OutField.RETVAL.equals("S")) {
					// The entity is written here before message 2 is sent, so the handler reads a
					// filled value.
					outTableEntity = getFamilyHistoryBean.Result.OutTable.get(0).get(0);
					handler.sendEmptyMessage(2);
				} else {
					handler.sendEmptyMessage(3);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(3);
			}
		}
	};

	/**
	 * Runs off the main thread: flattens saveFamilyBean into a map for the service call and
	 * reports success (1) only when the result tag is "1"; any other tag or any exception reports
	 * failure (0).
	 */
	Runnable saveFamilyHistory = new Runnable() {
		@Override
		public void run() {
			try {
				Map<String, Object> stringObjectMap = Bean2MapUtils.bean2Map(saveFamilyBean);
				ResultEntity resultEntity = commonService.saveFamilyHistory(stringObjectMap);
				if (resultEntity.getTag().equals("1")) {
					//	后台返回
					LogUtils.e("" + resultEntity.getResult().getOutField().get("RETVAL"));
					handler.sendEmptyMessage(1);

				} else {
					handler.sendEmptyMessage(0);
				}

			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);
			}
		}
	};
	/**
	 * Created once per screen with the account, device and medical ID fixed; saveInfo overwrites
	 * only the nine "1"/"0" fields before each save.
	 */
	private SaveFamilyBean saveFamilyBean;
	private ImageView imgBack;
	/**
	 * Set only by the load runnable and read only in handler case 2.
	 */
	private GetFamilyHistoryBean.ResultEntity.OutTableEntity outTableEntity;
	private TextView btSave;
	private WaitLayer waitLayer;
	private Snackbar snackbar;
	private View rootView;
	private CommonServiceImpl commonService;


	@Override
	protected void initStatusBarColor() {
		setStatusBarColor(getResources().getColor(R.color.black));
	}

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
		commonService = new CommonServiceImpl();
		saveFamilyBean = new SaveFamilyBean();
		saveFamilyBean.ACCOUNT = MyApplication.getCurrentUser().getAccount();
		saveFamilyBean.DEVICE = "ANDROID";
		saveFamilyBean.MEDICALID = MyApplication.getCurrentUser().getMedicID();

		waitLayer = new WaitLayer(this);
		// The wait layer opens before the load thread starts and is closed only in handler cases 2
		// and 3, so it stays up until the load ends either way.
		waitLayer.show();
		new Thread(getFamilyHistroy).start();
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_family_history, null);
		setContentView(rootView);

		//	初始化视图
		imgBack = (ImageView) findViewById(R.id.img_back);
		// imgBack gets a second listener further down, and that later call replaces this one; both
		// paths lead to onBackPressed.
		imgBack.setOnClickListener(this);

		ll_family = (LinearLayout) findViewById(R.id.family_ll);
		btSave = (TextView) findViewById(R.id.bt_save);
		rl2 = (RelativeLayout) findViewById(R.id.rl_2);
		iv_1 = (ImageView) findViewById(R.id.iv_1);

		// The boxes must be looked up after setContentView, since each getter does a fresh
		// findViewById on the inflated layout.
		cb_aunt = getCbAunt();
		cb_monther = getCbMother();
		cb_brother = getCbBrother();
		cb_father = getCbFather();
		cb_grand = getCbGrand();
		cb_grandPa = getCbGrandpa();
		cb_sister = getCbSister();
		cb_uncle = getCbUncle();
		cb_family = getCbFamilyHistory();

		//	设置监听,用于控制个别LinearLayout的显示与隐藏
		cb_aunt.setOnCheckedChangeListener(this);
		// All nine boxes report here, but onCheckedChanged acts only on cb_family.
		cb_family.setOnCheckedChangeListener(this);
		cb_uncle.setOnCheckedChangeListener(this);
		cb_grand.setOnCheckedChangeListener(this);
		cb_sister.setOnCheckedChangeListener(this);
		cb_grandPa.setOnCheckedChangeListener(this);
		cb_brother.setOnCheckedChangeListener(this);
		cb_monther.setOnCheckedChangeListener(this);
		cb_father.setOnCheckedChangeListener(this);

		// Clicks on rl2 go to onClick, which handles no case for it beyond the superclass call.
		rl2.setOnClickListener(this);

		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		btSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset before saving so a success after an earlier dialog choice does not close
				// the screen.
				exit = false;
				saveInfo();
			}
		});
	}

	/**
	 * Copies each box into saveFamilyBean as "1" or "0", for example father checked and mother
	 * unchecked gives FATHER "1" and MOTHER "0", then starts the save thread; the result arrives
	 * later as message 0 or 1.
	 */
	public void saveInfo() {
		if (getCbFamilyHistory().isChecked()) {
			saveFamilyBean.ISHISTORY = "1";
		} else {
			saveFamilyBean.ISHISTORY = "0";
		}
		if (cb_father.isChecked()) {
			saveFamilyBean.FATHER = "1";
		} else {
			saveFamilyBean.FATHER = "0";
		}
		if (cb_monther.isChecked()) {
			saveFamilyBean.MOTHER = "1";
		} else {
			saveFamilyBean.MOTHER = "0";
		}
		if (cb_sister.isChecked()) {
			saveFamilyBean.SISTER = "1";
		} else {
			saveFamilyBean.SISTER = "0";
		}
		if (cb_brother.isChecked()) {
			saveFamilyBean.BROTHER = "1";
		} else {
			saveFamilyBean.BROTHER = "0";
		}
		if (cb_grandPa.isChecked()) {
			saveFamilyBean.GRANDMOTHER = "1";
		} else {
			saveFamilyBean.GRANDMOTHER = "0";
		}
		if (cb_grand.isChecked()) {
			saveFamilyBean.MATERNALGRANDMOTHER = "1";
		} else {
			saveFamilyBean.MATERNALGRANDMOTHER = "0";
		}
		if (cb_uncle.isChecked()) {
			saveFamilyBean.UNCLE = "1";
		} else {
			saveFamilyBean.UNCLE = "0";
		}
		if (cb_aunt.isChecked()) {
			saveFamilyBean.AUNT = "1";
		} else {
			saveFamilyBean.AUNT = "0";
		}
		// Each call starts a new thread, so repeated taps can send overlapping saves.
		new Thread(saveFamilyHistory).start();
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back action with a yes/no dialog; the answer comes back through
		// onPositiveButtonClicked or onNegativeButtonClicked.
		SimpleDialogFragment.createBuilder(mContext, getSupportFragmentManager()).setTitle(R.string.save_exit)
				.setPositiveButtonText("是").setNegativeButtonText("否").show();
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		super.onNegativeButtonClicked(requestCode);
		// "No" closes the screen without saving anything.
		exit = false;
		finish();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// "Yes" saves first; the screen closes only when message 1 arrives with exit true, and a
		// failed save leaves it open with the failure snackbar.
		exit = true;
		saveInfo();
	}

	/**
	 * Written on the main thread by the dialog and save button, and read on the main thread in
	 * handler case 1.
	 */
	boolean exit = false;

	/**
	 * 家族史
	 */
	private CheckBox getCbFamilyHistory() {
		return (CheckBox) findViewById(R.id.cb_family_history);
	}

	/***   家族成员  ***/
	//	姐
	private CheckBox getCbSister() {
		return (CheckBox) findViewById(R.id.cb_sister);
	}

	//	兄弟
	private CheckBox getCbBrother() {
		return (CheckBox) findViewById(R.id.cb_brother);
	}

	//	母亲
	private CheckBox getCbMother() {
		return (CheckBox) findViewById(R.id.cb_mother);
	}

	//	父亲
	private CheckBox getCbFather() {
		return (CheckBox) findViewById(R.id.cb_father);
	}

	private CheckBox getCbGrandpa() {
		return (CheckBox) findViewById(R.id.cb_grandpa);
	}

	private CheckBox getCbGrand() {
		return (CheckBox) findViewById(R.id.cb_grand);
	}

	//	姨妈
	private CheckBox getCbAunt() {
		return (CheckBox) findViewById(R.id.cb_aunt);
	}

	//	舅舅
	private CheckBox getCbUncle() {
		return (CheckBox) findViewById(R.id.cb_uncle);
	}

	//	家族史点击，线性布局显示与隐藏
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Only the family-history box changes layout: checked shows the member list with a down
		// arrow, unchecked hides it with GONE, so it takes no space, and shows a right arrow.
		if (isChecked) {
			switch (compoundButton.getId()) {
				case R.id.cb_family_history:
					ll_family.setVisibility(View.VISIBLE);
					iv_1.setImageResource(R.drawable.green_down_arrow);
					break;
			}
		} else {
			switch (compoundButton.getId()) {
				case R.id.cb_family_history:
					ll_family.setVisibility(View.GONE);
					iv_1.setImageResource(R.drawable.right_arror);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The superclass handles the click first; only img_back is handled here.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.img_back:
				onBackPressed();
				break;
		}
	}
}
