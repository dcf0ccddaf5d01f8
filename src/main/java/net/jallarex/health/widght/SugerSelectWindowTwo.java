/*
 * Shows a popup with two numeric wheels for picking a pair of values, each echoed in a text label
 * as its wheel moves. The constructor stores the labels and ranges, then inflates the layout;
 * initView then builds the wheel adapters from those ranges and wires the listeners, so the fields
 * must be set before initView runs. On commit, both wheel indices are stored in static fields and
 * posted on the default EventBus as a message with code 21, while cancel only dismisses. Closing
 * the popup by any route sets the host activity's window alpha back to 1.
 */
package net.jallarex.health.widght;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.widght.wheelview.NumericWheelAdapter;
import net.jallarex.health.widght.wheelview.OnWheelChangedListener;
import net.jallarex.health.widght.wheelview.WheelView;

import org.greenrobot.eventbus.EventBus;

public class SugerSelectWindowTwo extends PopupWindow implements View.OnClickListener {
    private WheelView wl_pop_weight1;
    private WheelView wl_pop_weight2;
    private TextView tv_height_press;
    private TextView tv_low_press;
    Handler handler = new Handler();
    private Button btn_cancle;
    private Button btn_save;
    private String label1;
    private String label2;

    private int start1;
    private int end1;
    private int start2;
    private int end2;
    /**
     * Static, so these hold the indices from the latest commit across every instance, and they
     * stay 0 until a commit happens.
     */
    private static int endValue1;
    private static int endValue2;

    private View sugerView;

    public SugerSelectWindowTwo(Activity mContext, String label1, String label2, int start1, int end1, int start2, int end2) {
        //将初始参数传递给对应对象
        super(mContext);
        this.label1 = label1;
        this.start1 = start1;
        this.end1 = end1;
        this.label2 = label2;
        this.start2 = start2;
        this.end2 = end2;
        sugerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_boold, null, false);
        setContentView(sugerView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty background drawable, together with setOutsideTouchable, lets touches outside
        // the popup's bounds dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        //隐藏时回归屏幕恢复原来透明度
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                // pop消失时，屏幕恢复原来透明度
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1;
                mContext.getWindow().setAttributes(lp);
            }
        });

        initView();
        update();
    }

    //初始化布局
    private void initView() {
        btn_cancle = sugerView.findViewById(R.id.btn_cancle);
        btn_save = sugerView.findViewById(R.id.btn_commit);
        wl_pop_weight1 = sugerView.findViewById(R.id.wl_pop_weight1);
        wl_pop_weight2 = sugerView.findViewById(R.id.wl_pop_weight2);
        tv_height_press = sugerView.findViewById(R.id.tv_height_press);
        tv_low_press = sugerView.findViewById(R.id.tv_low_press);
        btn_save.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);

        // 权重1
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(start1, end1);
        wl_pop_weight1.setAdapter(numericWheelAdapter1);
        // Starts at index 70, which the label below shows as 120 because every shown value is the
        // index plus 50.
        wl_pop_weight1.setCurrentItem(70);
        wl_pop_weight1.setCyclic(true);
        tv_height_press.setText(wl_pop_weight1.getCurrentItem() + 50 + "");

        // 权重2
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(start2, end2);
        wl_pop_weight2.setAdapter(numericWheelAdapter2);
        wl_pop_weight2.setCurrentItem(30);
        wl_pop_weight2.setCyclic(true);
        tv_low_press.setText(wl_pop_weight2.getCurrentItem() + 50 + "");

        wl_pop_weight1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Shows newValue plus 50 to match the initial label, so index 0 appears as 50.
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
                // Indices, not shown values, are kept here; the offset of 50 is added only when
                // the message is built.
                endValue1 = wl_pop_weight1.getCurrentItem();
                endValue2 = wl_pop_weight2.getCurrentItem();
                // The payload is the two shown values joined by '#'; for example, indices 70 and
                // 30 post "120#80".
                EventBus.getDefault().post(new MessageEvent(21, (endValue1 + 50) + "#" + (endValue2 + 50)));
                dismiss();
                break;
        }
    }

    /**
     * Returns the raw committed indices joined by '.', so the same commit gives "70.30", without
     * the offset of 50 used in the posted message.
     */
    public static String getEndValue() {
        return endValue1 + "." + endValue2;
    }
}
