/*
 * Two-step picker for a blood sugar range, shown as a popup. Two cyclic wheels form an
 * "integer.digit" value, with the integer taken from start to end and the digit from 0 to 9. The
 * first confirm tap stores that value as the lower bound and switches to the upper bound. The
 * second tap either rejects a lower bound above the upper one with a shake and a Snackbar, or
 * posts "lower-upper" as a SUGERSELECT ResultEvent through EventBus and then dismisses.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.jallarex.health.R;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.widght.wheelview.NumericWheelAdapter;
import net.jallarex.health.widght.wheelview.OnWheelChangedListener;
import net.jallarex.health.widght.wheelview.WheelView;
import net.jallarex.health.common.EventThing;

public class SugerPopWindow extends PopupWindow implements View.OnClickListener {

    private View sugerView;
    private TextView tv_pop_weight;
    private TextView tv_pop_weight2;
    private Button btn_cancle;
    private Button btn_commit;
    private WheelView mWheelView1;
    private WheelView mWheelView2;
    private String label;
    /**
     * Wheel 1 is built over start to end, and its index i is shown as start + i.
     */
    private int start;
    private int end;
    /**
     * False while the lower bound is picked into tv_pop_weight; true once the first confirm has
     * moved picking to tv_pop_weight2.
     */
    private boolean mNext;
    /**
     * The view the Snackbar attaches to; it comes from the caller and is separate from the popup's
     * own content, sugerView.
     */
    private View rootView;
    /**
     * Lower bound text captured on the first confirm, such as "8.5".
     */
    private String firstEndValue;
    private Context mContext;
    private static Integer endValue;
    private int type;


    public SugerPopWindow(Activity mContext, String label, int start, int end, View rootView) {
        super(mContext);
        this.label = label;
        this.start = start;
        this.end = end;
        this.type = type;
        this.mContext = mContext;
        this.rootView = rootView;
        sugerView = LayoutInflater.from(mContext).inflate(R.layout.pop_suger, null, false);
        setContentView(sugerView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        // These locals find the same views that initView later stores in the fields, so the
        // setCurrentItem calls below act on the wheels that initView configured.
        WheelView mWheelView1 = (WheelView) sugerView.findViewById(R.id.wl_pop_weight1);
        mWheelView1.setGreen(true);
        WheelView mWheelView2 = (WheelView) sugerView.findViewById(R.id.wl_pop_weight2);
        mWheelView2.setGreen(true);
        initView();
        // Both wheels start on index 5 once initView has set their adapters; with start 3, that
        // gives 8 and 5, the value 8.5.
        mWheelView1.setCurrentItem(5);
        mWheelView2.setCurrentItem(5);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
        super.update();
    }

    private void initView() {
        btn_cancle = (Button) sugerView.findViewById(R.id.btn_cancle);
        btn_commit = (Button) sugerView.findViewById(R.id.btn_commit);
        tv_pop_weight = (TextView) sugerView.findViewById(R.id.tv_pop_weight);
        tv_pop_weight2 = (TextView) sugerView.findViewById(R.id.tv_pop_weight2);
        mWheelView1 = (WheelView) sugerView.findViewById(R.id.wl_pop_weight1);
        mWheelView2 = (WheelView) sugerView.findViewById(R.id.wl_pop_weight2);
        btn_cancle.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_commit.setText("下一步");
        mWheelView1.setAdapter(new NumericWheelAdapter(start, end));
        mWheelView1.setCyclic(true);
        mWheelView2.setAdapter(new NumericWheelAdapter(0, 9));
        mWheelView2.setCyclic(true);
        // Labels read "start + index . digit": with start 3, wheel 1 on index 2 and wheel 2 on
        // index 7 show "5.7".
        tv_pop_weight.setText(mWheelView1.getCurrentItem() + start + "." + mWheelView2.getCurrentItem());
        mWheelView1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the new wheel index, so start is added to get the integer shown;
                // which label is updated depends on the current step.
                if (!mNext) {
                    tv_pop_weight.setText(start + newValue + "." + mWheelView2.getCurrentItem());
                } else {
                    tv_pop_weight2.setText(start + newValue + "." + mWheelView2.getCurrentItem());
                }

            }
        });

        mWheelView2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!mNext) {
                    tv_pop_weight.setText(mWheelView1.getCurrentItem() + start + "." + mWheelView2.getCurrentItem());
                } else {
                    tv_pop_weight2.setText(mWheelView1.getCurrentItem() + start + "." + mWheelView2.getCurrentItem());
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Cancel closes the popup at either step without posting any event.
                this.dismiss();
                break;
            case R.id.btn_commit:
                // Second tap: both labels always have the form "integer.digit", so they parse as
                // doubles. A lower bound of 8.5 against an upper of 5.0 fails and shakes; an equal
                // upper of 8.5 passes and posts "8.5-8.5".
                if (mNext) {
                    //点击第二次执行
                    if (Double.parseDouble(firstEndValue) > Double.parseDouble(tv_pop_weight2.getText() + "")) {
                        //开始动画效果,将输入值抖动起来
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                        tv_pop_weight2.startAnimation(animation);
                        Snackbar snackbar = Snackbar.make(rootView, "血糖区间输入有误", Snackbar.LENGTH_SHORT);
                        snackbar.show();

                    } else {
                        EventBus.getDefault().post(new ResultEvent(EventThing.SUGERSELECT, firstEndValue + "-" + tv_pop_weight2.getText().toString()));
                        this.dismiss();
                    }
                } else {
                    //点击第一次的时候执行
                    mNext = true;
                    btn_commit.setText("完成");
                    firstEndValue = tv_pop_weight.getText() + "";
                    LogUtils.e(firstEndValue);
                    // The wheels are reset to index 5 and the upper label is filled at once, so
                    // the second step starts from the same value the first did.
                    mWheelView1.setCurrentItem(5);
                    mWheelView2.setCurrentItem(5);
                    tv_pop_weight2.setText(mWheelView1.getCurrentItem() + start + "." + mWheelView2.getCurrentItem());
                }

                break;
        }
    }
}
