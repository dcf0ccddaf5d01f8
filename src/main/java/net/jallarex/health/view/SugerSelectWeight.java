/*
 * Shows a two-wheel popup for picking a decimal value: the first wheel spans the given start to
 * end, the second the digits 0 to 9, and a text view shows them as a whole part and a tenth. Each
 * wheel's change listener rewrites that text from the wheel that moved plus the other wheel's
 * current item. On commit the text is posted as-is as a weight record and the first wheel's index
 * goes into a static shared by every instance; cancel only closes the popup.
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
import net.jallarex.health.widght.wheelview.WheelView;
import net.jallarex.health.common.EventThing;

public class SugerSelectWeight extends PopupWindow implements
		android.view.View.OnClickListener {
	private Button btn_cancle, btn_commit;
	private int start;
	private int end;
	private View sugerView;
	private int type;
	private String label;
	private TextView tv_pop_weight;
	private WheelView mWheelView1, mWheelView2;
	/**
	 * Static, so it keeps the last commit from any instance; it stays null until the first commit.
	 */
	private static Integer endValue;

	public SugerSelectWeight(final Activity context, String label, int start, int end, int type) {
		super(context);
		this.label = label;
		this.start = start;
		this.end = end;
		this.type = type;
		sugerView = LayoutInflater.from(context).inflate(R.layout.pop_weight, null,
				false);
		setContentView(sugerView);
		setHeight(LayoutParams.WRAP_CONTENT);
		setWidth(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		mWheelView1 = (WheelView) sugerView.findViewById(R.id.wl_pop_weight1);
		// The green style is set here, before initView looks up the same ids again and reassigns
		// both fields to the same views.
		mWheelView1.setGreen(true);
		mWheelView2 = (WheelView) sugerView.findViewById(R.id.wl_pop_weight2);
		mWheelView2.setGreen(true);
		// initView registers the change listeners, so they are already in place when the wheels
		// are moved to items 20 and 5 below.
		initView();
		mWheelView1.setCurrentItem(20);
		mWheelView2.setCurrentItem(5);
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Restores the host window to full opacity however the popup was closed.
				Window window = context.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 1f;// 恢复屏幕透明度
				window.setAttributes(lp);
			}
		});
		super.update();
	}

	private void initView() {
		btn_cancle = (Button) sugerView.findViewById(R.id.btn_cancle);
		btn_commit = (Button) sugerView.findViewById(R.id.btn_commit);
		tv_pop_weight = (TextView) sugerView.findViewById(R.id.tv_pop_weight);
		mWheelView1 = (WheelView) sugerView.findViewById(R.id.wl_pop_weight1);
		mWheelView2 = (WheelView) sugerView.findViewById(R.id.wl_pop_weight2);
		btn_cancle.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
		mWheelView1.setAdapter(new NumericWheelAdapter(start, end));
		mWheelView1.setCyclic(true);
		mWheelView2.setAdapter(new NumericWheelAdapter(0, 9));
		mWheelView2.setCyclic(true);
		// Shows the first wheel's index plus 30, not its adapter value, then a dot and the second
		// wheel's index; items 20 and 5 give "50.5".
		tv_pop_weight.setText(mWheelView1.getCurrentItem() + 30 + "."
				+ mWheelView2.getCurrentItem());
		mWheelView1.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				tv_pop_weight.setText(newValue + 30 + "."
						+ mWheelView2.getCurrentItem());

			}
		});
		mWheelView2.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				tv_pop_weight.setText(mWheelView1.getCurrentItem() + 30 + "."
						+ newValue);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancle:
			dismiss();
			break;
		case R.id.btn_commit:
			// Keeps the raw index without the 30 offset, while the posted payload is the displayed
			// string.
			endValue = mWheelView1.getCurrentItem();
			EventBus.getDefault().post(new ResultEvent(EventThing.RECORD_WEIGHT,  tv_pop_weight.getText().toString()));
			dismiss();
			break;

		default:
			break;
		}
	}

	public static Integer getEndValue() {
		return endValue;
	}

}
