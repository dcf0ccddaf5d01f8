/*
 * Shows a two-wheel popup for a pair of readings: the first wheel spans start1 to end1, the second
 * start2 to end2, and each has a text view that shows its wheel's index plus 50. The wheels start
 * at items 70 and 30, so the texts start at "120" and "80", and each change listener rewrites only
 * its own text. On commit both indices go into statics shared by all instances, and a press record
 * is posted as the two offset values joined by a dash; cancel only closes the popup.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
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

public class SugerSelectWindowTwo extends PopupWindow implements
		android.view.View.OnClickListener {
	private Button btn_cancle, btn_save;
	private String label1;
	private int start1;
	private int end1;
	private String label2;
	private int start2;
	private int end2;
	private View sugerView;
	private WheelView wl_pop_weight1, wl_pop_weight2;
	private TextView tv_height_press, tv_low_press;
	/**
	 * Static ints, so before any commit both are 0 and getEndValue returns "0.0".
	 */
	private static int endValue1, endValue2;
	Handler handler = new Handler();

	public SugerSelectWindowTwo(final Activity context, String label1,
			String label2, int start1, int end1, int start2, int end2) {
		super(context);
		this.label1 = label1;
		this.start1 = start1;
		this.end1 = end1;
		this.label2 = label2;
		this.start2 = start2;
		this.end2 = end2;

		sugerView = LayoutInflater.from(context).inflate(R.layout.pop_press,
				null, false);
		setContentView(sugerView);
		setHeight(LayoutParams.WRAP_CONTENT);
		setWidth(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				Window window = context.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 1f;// 恢复屏幕透明度
				window.setAttributes(lp);
			}
		});
		// initView sets each text right after positioning its wheel, so the texts are correct
		// before the change listeners exist.
		initView();
		super.update();

	}

	private void initView() {

		btn_cancle = (Button) sugerView.findViewById(R.id.btn_cancle);
		btn_save = (Button) sugerView.findViewById(R.id.btn_commit);
		wl_pop_weight1 = (WheelView) sugerView
				.findViewById(R.id.wl_pop_weight1);
		wl_pop_weight2 = (WheelView) sugerView
				.findViewById(R.id.wl_pop_weight2);
		tv_height_press = (TextView) sugerView
				.findViewById(R.id.tv_height_press);
		tv_low_press = (TextView) sugerView.findViewById(R.id.tv_low_press);
		btn_save.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);
		wl_pop_weight1.setAdapter(new NumericWheelAdapter(start1, end1));
		wl_pop_weight1.setCurrentItem(70);
		wl_pop_weight1.setCyclic(true);
		// Item 70 plus 50 gives "120"; the offset is 50 whatever start1 is.
		tv_height_press.setText(wl_pop_weight1.getCurrentItem() + 50 + "");
		wl_pop_weight2.setAdapter(new NumericWheelAdapter(start2, end2));
		wl_pop_weight2.setCurrentItem(30);
		wl_pop_weight2.setCyclic(true);
		tv_low_press.setText(wl_pop_weight2.getCurrentItem() + 50 + "");
		wl_pop_weight1.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				tv_height_press.setText(newValue + 50 + "");

			}
		});
		wl_pop_weight2.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				tv_low_press.setText(newValue + 50 + "");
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
			endValue1 = wl_pop_weight1.getCurrentItem();
			endValue2 = wl_pop_weight2.getCurrentItem();
			// With items 70 and 30 the payload is "120-80".
			EventBus.getDefault().post(new ResultEvent(EventThing.RECORD_PRESS, (endValue1+50) + "-" + (endValue2+50)));
			dismiss();
			break;

		default:
			break;
		}
	}

	public static String getEndValue() {
		// Joins the raw indices without the 50 offset, e.g. "70.30", unlike the dash-joined offset
		// values posted on commit.
		return endValue1 + "." + endValue2;
	}

}
