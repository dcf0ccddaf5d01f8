/*
 * Popup menu with five add options for the glucose screen. One option posts an event on the
 * default EventBus. The other four each open a record activity for food, sport, medicine or
 * insulin. Every handled choice dismisses the popup afterwards.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;

import net.jallarex.health.R;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.activity.RecordFoodActivity;
import net.jallarex.health.record.activity.RecordInsulinActivity;
import net.jallarex.health.record.activity.RecordMedicActivity;
import net.jallarex.health.record.activity.RecordSportActivity;

import org.greenrobot.eventbus.EventBus;

public class AddPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Root view inflated from pop_cgm_add. initView looks up all five options inside it, so it
     * must be set before initView runs.
     */
    private View conentView;
    private Activity act;
    private View reference_view;
    private TextView mCgmAddCanbiTextView;
    private TextView mCgmAddFoodTextView;
    private TextView mCgmAddSportTextView;
    private TextView mCgmAddMedicalTextView;
    private TextView mCgmAddInsulinTextView;

    /**
     * Order matters here: the layout is inflated and set as content first, then the width and
     * height of 293 by 50 dp are converted to pixels. The window is made focusable and touchable
     * outside before the options are wired in initView.
     */
    public AddPopWindow(final Activity act) {
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_cgm_add, null);
        this.act = act;
        setContentView(conentView);

        // 设置外部可点击
        setOutsideTouchable(true);

        this.setWidth(DensityUtil.dip2px(act, 293f));
        this.setHeight(DensityUtil.dip2px(act, 50f));

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // Must follow the inflation above; each findViewById runs against conentView.
        initView();

        this.update();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.AnimationPreview);

    }

    /**
     * Registers this popup as the single click listener for all five options. onClick then tells
     * them apart by view id.
     */
    private void initView() {
        mCgmAddCanbiTextView = conentView.findViewById(R.id.pop_cgm_add_canbi);
        mCgmAddFoodTextView = conentView.findViewById(R.id.pop_cgm_add_food);
        mCgmAddSportTextView = conentView.findViewById(R.id.pop_cgm_add_sport);
        mCgmAddMedicalTextView = conentView.findViewById(R.id.pop_cgm_add_medical);
        mCgmAddInsulinTextView = conentView.findViewById(R.id.pop_cgm_add_insulin);

        mCgmAddCanbiTextView.setOnClickListener(this);
        mCgmAddFoodTextView.setOnClickListener(this);
        mCgmAddSportTextView.setOnClickListener(this);
        mCgmAddMedicalTextView.setOnClickListener(this);
        mCgmAddInsulinTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        MessageEvent messageEvent = null;

        // Only the five option ids are handled. Any other id leaves the popup open.
        switch (view.getId()) {
            case R.id.pop_cgm_add_canbi:
                // Posts a MessageEvent with code 26209 and no payload. Subscribers must match on
                // that exact code, and no activity is started for this option.
                messageEvent = new MessageEvent(26209, null);
                EventBus.getDefault().post(messageEvent);
                dismiss();
                break;
            case R.id.pop_cgm_add_food://增加饮食
                // Starts the activity from the Activity passed to the constructor, then dismisses
                // the popup.
                intent = new Intent(act, RecordFoodActivity.class);
                act.startActivity(intent);
                dismiss();
                break;
            case R.id.pop_cgm_add_sport://增加运动
                intent = new Intent(act, RecordSportActivity.class);
                act.startActivity(intent);
                dismiss();
                break;
            case R.id.pop_cgm_add_medical://增加药品
                intent = new Intent(act, RecordMedicActivity.class);
                act.startActivity(intent);
                dismiss();
                break;
            case R.id.pop_cgm_add_insulin://增加胰岛素
                intent = new Intent(act, RecordInsulinActivity.class);
                // Only the insulin option adds the "dynamic" extra, set to true, so the insulin
                // screen can tell it was opened from here.
                intent.putExtra("dynamic", true);
                act.startActivity(intent);
                dismiss();
                break;
            default:
                break;
        }
    }

}
