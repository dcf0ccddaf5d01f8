/*
 * Hosts four record tabs in one frame and switches between them by hiding and showing fragments
 * instead of replacing them. initView first takes back any tab fragments the fragment manager
 * restored, then opens tab 0. Each label click maps to a position and goes through
 * checkTabFragment, which resets all four labels and hides every existing fragment. It then
 * highlights the chosen label and adds its fragment on first use or shows it otherwise, all in one
 * transaction. The four fragment fields are the shared state: a null field means that tab has not
 * been created yet.
 */
package net.jallarex.health.ui.recordlog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.utils.LogUtil;

public class RecordLogActivityV2 extends BaseActivity {

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_record_log)
	TextView tvRecordLog;
	@BindView(R.id.tv_record_lis)
	TextView tvRecordLis;
	@BindView(R.id.tv_record_qu)
	TextView tvRecordQu;
	@BindView(R.id.tv_record_count)
	TextView tvRecordCount;
	@BindView(R.id.frame_record)
	FrameLayout frameRecord;

	/**
	 * Each field stays null until its tab is first opened or a restored instance is taken back in
	 * initView, and checkTabFragment relies on that to choose between add and show.
	 */
	private RecordLogFragment recordLogFragment;
	private MonitorRecordFragment monitorRecordFragment;
	private CountRecordFragment countRecordFragment;
	private BloodCurveFragment bloodCurveFragment;

	@Override
	public int getLayoutId() {
		return R.layout.activity_record_log_v2;
	}

	@Override
	public void initView() {
		// Tabs restored after a recreation are taken back, so no second copy is added beside them.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof RecordLogFragment) {
				recordLogFragment = (RecordLogFragment) fragment;
			} else if (fragment instanceof MonitorRecordFragment) {
				monitorRecordFragment = (MonitorRecordFragment) fragment;
			} else if (fragment instanceof BloodCurveFragment) {
				bloodCurveFragment = (BloodCurveFragment) fragment;
			} else if (fragment instanceof CountRecordFragment) {
				countRecordFragment = (CountRecordFragment) fragment;
			}
		}
		// Opening tab 0 also hides any other restored tabs, so a recreated screen starts on the
		// first tab.
		checkTabFragment(0);
		tvTitle.setText("血糖日志");
	}

	/**
	 * Label to position: tv_record_log is 0, tv_record_lis is 1, tv_record_qu is 2 and
	 * tv_record_count is 3; any other id does nothing.
	 */
	@OnClick({R.id.tv_record_log, R.id.tv_record_lis, R.id.tv_record_qu, R.id.tv_record_count})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.tv_record_log:
				checkTabFragment(0);
				break;
			case R.id.tv_record_lis:
				checkTabFragment(1);
				break;
			case R.id.tv_record_qu:
				checkTabFragment(2);
				break;
			case R.id.tv_record_count:
				checkTabFragment(3);
				break;
		}
	}

	public void checkTabFragment(int position) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hiding runs first in the same transaction, so after the switch below exactly one
		// fragment is visible and one label is highlighted; a position outside 0 to 3 leaves every
		// tab hidden and unhighlighted.
		hideFragment(transaction);

		switch (position) {
			case 0:
				tvRecordLog.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_top_blue));
				tvRecordLog.setTextColor(ContextCompat.getColor(mContext, R.color.white));

				if (recordLogFragment == null) {
					LogUtil.i("血糖日志","0");
					recordLogFragment = new RecordLogFragment();
					// The new fragment is added without being hidden, so it becomes the visible
					// one; the field is set at once, so a later call shows it instead of adding a
					// second copy.
					transaction.add(R.id.frame_record, recordLogFragment);
				} else {
					transaction.show(recordLogFragment);
				}
				break;
			case 1:
				tvRecordLis.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_top_blue));
				tvRecordLis.setTextColor(ContextCompat.getColor(mContext, R.color.white));
				
				if (monitorRecordFragment == null) {
					monitorRecordFragment = new MonitorRecordFragment();
					transaction.add(R.id.frame_record, monitorRecordFragment);
				} else {
					transaction.show(monitorRecordFragment);
				}
				break;
			case 2:
				tvRecordQu.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_top_blue));
				tvRecordQu.setTextColor(ContextCompat.getColor(mContext, R.color.white));

				if (bloodCurveFragment == null) {
					bloodCurveFragment = new BloodCurveFragment();
					transaction.add(R.id.frame_record, bloodCurveFragment);
				} else {
					transaction.show(bloodCurveFragment);
				}
				break;
			case 3:
				tvRecordCount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_top_blue));
				tvRecordCount.setTextColor(ContextCompat.getColor(mContext, R.color.white));

				if (countRecordFragment == null) {
					countRecordFragment = new CountRecordFragment();
					transaction.add(R.id.frame_record, countRecordFragment);
				} else {
					transaction.show(countRecordFragment);
				}
				break;

		}
		// Commits even if the activity state was already saved, instead of throwing; such a switch
		// may be lost if the activity is later restored.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Resets every label to the shape_record_top background and text_666 colour and hides each
	 * fragment that exists; fragments still null are skipped, since they were never added.
	 */
	private void hideFragment(FragmentTransaction transaction) {
		tvRecordLog.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_top));
		tvRecordLis.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_top));
		tvRecordQu.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_top));
		tvRecordCount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_top));

		tvRecordLog.setTextColor(ContextCompat.getColor(mContext, R.color.text_666));
		tvRecordLis.setTextColor(ContextCompat.getColor(mContext, R.color.text_666));
		tvRecordQu.setTextColor(ContextCompat.getColor(mContext, R.color.text_666));
		tvRecordCount.setTextColor(ContextCompat.getColor(mContext, R.color.text_666));

		if (recordLogFragment != null) {
			transaction.hide(recordLogFragment);
		}
		if (monitorRecordFragment != null) {
			transaction.hide(monitorRecordFragment);
		}
		if (countRecordFragment != null) {
			transaction.hide(countRecordFragment);
		}
		if (bloodCurveFragment != null) {
			transaction.hide(bloodCurveFragment);
		}
	}


	@Override
	public void initData() {

	}
}
