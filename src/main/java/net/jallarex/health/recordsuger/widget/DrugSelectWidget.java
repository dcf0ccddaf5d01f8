/*
 * Shows a bottom popup where a drug is picked from a wheel of names or typed into a text field.
 * The choice is reported two ways: as a MEDICSELECT ResultEvent on the EventBus, and through
 * getValue. Typed text takes precedence over the wheel. Callers read getValue in their own dismiss
 * listener, which runs after OK or cancel has set the value.
 */
package net.jallarex.health.recordsuger.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.widght.wheelview.ArrayWheelAdapter;
import net.jallarex.health.widght.wheelview.OnWheelScrollListener;
import net.jallarex.health.widght.wheelview.WheelView;
import net.jallarex.health.common.EventThing;

/**
 * 药品选择
 */
public class DrugSelectWidget extends PopupWindow implements View.OnClickListener {

    private Activity mContext;
    private TextView mInputMedic;
    private WheelView medicInfo;
    private View rootView;
    /**
     * Holds the chosen name without the index suffix; it is null until a successful OK, and cancel
     * resets it to null. An outside tap dismisses without changing it.
     */
    private String mSelectTime;
    private ArrayList<String> medicData;
    private TextView tvCancle;
    private TextView tvOK;
    private EditText edMedic;

    public DrugSelectWidget(Activity context, ArrayList<String> medicData) {
        this.mContext = context;
        this.medicData = medicData;
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // iniView must run before initWheelData because the wheel view is found there; medicData
        // must be non-null since its toArray and size are read.
        iniView();
        initWheelData();
        super.update();
    }

    private void initWheelData() {
        medicInfo.setAdapter(new ArrayWheelAdapter(medicData.toArray(), medicData.size()));
        medicInfo.setCyclic(false);
        medicInfo.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }
        });
    }

    private void iniView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_drug_select, null, false);
        this.setContentView(rootView);
        medicInfo = (WheelView) rootView.findViewById(R.id.medic_info);
        mInputMedic = (TextView) rootView.findViewById(R.id.et_input_medic);
        tvCancle = (TextView) rootView.findViewById(R.id.btn_cancel);
        tvOK = (TextView) rootView.findViewById(R.id.btn_ok);
        // mInputMedic and edMedic refer to the same view id.
        edMedic = (EditText) rootView.findViewById(R.id.et_input_medic);
        tvCancle.setOnClickListener(this);
        tvOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // A typed name is posted with index -1, so typing N posts "N#-1".
                if (!StringUtils.isNull(edMedic.getText())) {
                    EventBus.getDefault().post(new ResultEvent(EventThing.MEDICSELECT, edMedic.getText().toString() + "#-1"));
                    mSelectTime = edMedic.getText() + "";
                } else if (!medicData.isEmpty()) {
                    // The wheel's current index is appended after '#', so the third entry posts
                    // its name followed by "#2".
                    EventBus.getDefault().post(new ResultEvent(EventThing.MEDICSELECT, medicData.get(medicInfo.getCurrentItem()) + "#" + medicInfo.getCurrentItem()));
                    mSelectTime = medicData.get(medicInfo.getCurrentItem()) + "";
                }
                // dismiss fires the caller's dismiss listener after mSelectTime is set, so
                // getValue in that listener sees this choice.
                this.dismiss();
                break;
            case R.id.btn_cancel:
                mSelectTime = null;
                this.dismiss();
                break;
        }
    }

    public String getValue() {
        return mSelectTime;
    }
}
