/*
 * Shows a month picker label above five paged log tabs. initView fills the title and page lists in
 * the same order, so index i of one matches index i of the other. It hands both lists to the
 * adapter and links the tab strip to the pager. initData then shows the current year and month.
 * Picking a month updates the label and posts an EventRecordLogBean on the default EventBus for
 * its subscribers.
 */
package net.jallarex.health.ui.recordlog;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.bean.event.EventRecordLogBean;
import net.jallarex.health.record.adapter.RecordLogFragmentAdapter;
import net.jallarex.health.record.fragment.CalendarFragment1;
import net.jallarex.health.record.fragment.FoodFragment;
import net.jallarex.health.record.fragment.InsulinFragment;
import net.jallarex.health.record.fragment.MedicFragment;
import net.jallarex.health.record.fragment.SportFragment;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.widght.HeadViewPager.ScrollableLayout;
import net.jallarex.health.widght.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;

public class RecordLogFragment extends BaseFragment {

	@BindView(R.id.tv_log_time)
	TextView tvLogTime;
	@BindView(R.id.tl_log)
	SlidingTabLayout tlLog;
	@BindView(R.id.vp_log)
	ViewPager vpLog;
	@BindView(R.id.ll_top)
	LinearLayout llTop;
	@BindView(R.id.scrollableLayout)
	ScrollableLayout scrollableLayout;

	List<String> titleData = new ArrayList<>();
	List<Fragment> mFragemnt = new ArrayList<>();
	RecordLogFragmentAdapter recordLogAdapter;
	private int year;
	private int month;

	@Override
	protected void initView() {
		LogUtil.i("血糖日志","initView");
		titleData.add("血糖");
		titleData.add("饮食");
		titleData.add("口服药");
		titleData.add("胰岛素");
		titleData.add("运动");

		mFragemnt.add(new CalendarFragment1());
		mFragemnt.add(new FoodFragment());
		mFragemnt.add(new MedicFragment());
		mFragemnt.add(new InsulinFragment());
		mFragemnt.add(new SportFragment());

		// A limit of 4 with five pages keeps every page alive, because from any page the others
		// are at most 4 positions away.
		vpLog.setOffscreenPageLimit(4);
		// The pages are registered with this fragment's child FragmentManager.
		recordLogAdapter = new RecordLogFragmentAdapter(getChildFragmentManager(), mFragemnt, titleData);
		vpLog.setAdapter(recordLogAdapter);

		tlLog.setSelectedIndicatorColors(getResources().getColor(R.color.blue));
		tlLog.setBackgroundColor(getResources().getColor(R.color.white));
		tlLog.setCustomTabView(R.layout.tab_view, R.id.tabText);
		tlLog.setViewPager(vpLog);
		// The starting page comes from the host activity's intent extra SELECT and falls back to
		// page 0 when that extra is absent.
		vpLog.setCurrentItem(getActivity().getIntent().getIntExtra("SELECT", 0));
	}

	@Override
	protected void initData() {
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar months are zero-based, so month index 2 becomes 3, and the label shows it
		// without a leading zero, as year-3.
		month = c.get(Calendar.MONTH)+ 1;
		tvLogTime.setText(year + "-" + month);
	}

	@OnClick(R.id.tv_log_time)
	public void onClick(View view) {
		// Only the year and month columns are enabled, and the latest selectable time is now. A
		// selection updates the fields and label the same way initData does, then notifies
		// subscribers.
		TimePickerView pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				tvLogTime.setText(year + "-" + month);
				EventBus.getDefault().post(new EventRecordLogBean(year, month, 1));
			}
		}).setRangDate(null, Calendar.getInstance()).setType(new boolean[]{true, true, false, false, false, false}).build();
		pvCustomTime.show(tvLogTime);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_record_log;
	}
}
