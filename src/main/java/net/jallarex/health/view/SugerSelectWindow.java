/*
 * Shows a one-wheel popup whose wheel spans the given start to end and whose text view shows the
 * current index plus 40. The constructor moves the wheel to item 40, sets the text to "80" by
 * hand, and only then adds the change listener that keeps the text in step. On commit the raw
 * index goes into a static shared by all instances and is posted as a heart or a weight record
 * depending on type; cancel only closes the popup.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.jallarex.health.R;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.widght.wheelview.NumericWheelAdapter;
import net.jallarex.health.widght.wheelview.OnWheelChangedListener;
import net.jallarex.health.widght.wheelview.OnWheelScrollListener;
import net.jallarex.health.widght.wheelview.WheelView;
import net.jallarex.health.common.EventThing;

public class SugerSelectWindow extends PopupWindow implements
		android.view.View.OnClickListener {
	private Button btn_cancle, btn_commit;
	private TextView tv_pop_heart;
	private int start;
	private String label;
	private WheelView weel_record;

	private int end;
	private View sugerView;
	private int type;
	/**
	 * Static, so it holds the last committed index from any instance; null until a commit.
	 */
	private static Integer endValue;

	public SugerSelectWindow(final Activity context, String label, int start,
			int end, int type) {
		super(context);
		this.label = label;
		this.start = start;
		this.end = end;
		this.type = type;
		sugerView = LayoutInflater.from(context).inflate(R.layout.pop_heart,
				null, false);
		setContentView(sugerView);
		setHeight(LayoutParams.WRAP_CONTENT);
		setWidth(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		// The same view as weel_record, which initView finds by the same id.
		WheelView mWheelView = (WheelView) sugerView
				.findViewById(R.id.wl_pop_view);
		initView();
		mWheelView.setCurrentItem(40);
		// Set by hand because the change listener is only added further down; 40 plus item 40
		// gives "80".
		tv_pop_heart.setText(40 + mWheelView.getCurrentItem() + "");
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				Window window = context.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 1f;// 恢复屏幕透明度
				window.setAttributes(lp);
			}
		});
		super.update();
		mWheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				tv_pop_heart.setText(newValue + 40 + "");
			}
		});
	}

	private void initView() {
		btn_cancle = (Button) sugerView.findViewById(R.id.btn_cancle);
		btn_commit = (Button) sugerView.findViewById(R.id.btn_commit);
		tv_pop_heart = (TextView) sugerView.findViewById(R.id.tv_pop_heart);
		weel_record = (WheelView) sugerView.findViewById(R.id.wl_pop_view);
		btn_cancle.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
		weel_record.setAdapter(new NumericWheelAdapter(start, end));
		weel_record.setCyclic(true);
		// Both callbacks of this listener are empty; the shown text is driven by the change
		// listener added in the constructor.
		weel_record.addScrollingListener(scrollListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancle:
			dismiss();
			break;
		case R.id.btn_commit:
			// Posts the raw index, not the index plus 40 shown in the text; a type other than 1 or
			// 2 posts nothing, but the popup still closes.
			endValue = weel_record.getCurrentItem();
			if (type == 1) {
				EventBus.getDefault().post(new ResultEvent(EventThing.RECORD_HEART,  endValue));
			} else if (type == 2) {
				EventBus.getDefault().post(new ResultEvent(EventThing.RECORD_WEIGHT,  endValue));
			}
			dismiss();
			break;

		default:
			break;
		}
	}

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
		}
	};

	public static Integer getEndValue() {
		return endValue;
	}

}
