/*
 * Shows a full-screen popup form for adding a medication, built from one inflated layout whose
 * widgets are looked up once in initView. The constructor configures the window before calling
 * initView, so every widget field is set before any click can arrive. Tapping confirm broadcasts a
 * ResultEvent tagged ADDDRUG on the default EventBus for subscribers elsewhere, and tapping close
 * dismisses the popup. The class also acts as a notifier-event listener that only logs each event
 * it receives.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import de.greenrobot.event.EventBus;

import net.jallarex.health.R;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.common.EventThing;

/**
 * 描述:用药添加
 */
public class DrugSearchPop extends PopupWindow implements View.OnClickListener, EMEventListener {
    /**
     * Activity that supplied the inflater; it is kept for the popup's lifetime.
     */
    private Activity mcontext;
    private View rootView;
    private ImageView mCloseImageView;
    private TextView mComfirmTextView;
    private RelativeLayout rl_time;
    private AutoCompleteTextView mTvAutoAutoCompleteTextView;
    private ImageView m1ImageView;
    private TextView mTvTimeTextView;
    private EditText mEtJiliangEditText;
    private EditText mEtYongfaEditText;
    private RadioButton mRbYongyao1RadioButton;
    private RadioButton mRbYongyao2RadioButton;
    private RadioGroup mRgYongfaRadioGroup;
    private RadioButton mRbZhengzhuang1RadioButton;
    private RadioButton mRbZhengzhuang2RadioButton;
    private RadioGroup mRgZhengzhuangRadioGroup;
    private EditText mEtKongfuEditText;
    private EditText mEtCanhouEditText;

    /**
     * initView must run after rootView is inflated, because it searches that tree for every widget
     * it stores.
     */
    public DrugSearchPop(Activity context) {
        mcontext = context;
        // The layout is inflated with a null parent, so the layout's own root params are not
        // applied; the width and height set below decide the popup's size.
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_drug_add, null);
        //设置高宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the popup receive outside touches and dismiss on them on
        // older Android versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // Focusable is needed so the edit texts and the autocomplete field can take keyboard input
        // while the popup is shown.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(rootView);
        initView();
        super.update();
    }

    private void initView() {
        mCloseImageView = (ImageView) rootView.findViewById(R.id.iv_close);
        mComfirmTextView = (TextView) rootView.findViewById(R.id.tv_comfirm);
        rl_time = (RelativeLayout) rootView.findViewById(R.id.rl_time);

        mTvAutoAutoCompleteTextView = (AutoCompleteTextView) rootView.findViewById(R.id.pop_tv_auto);
        m1ImageView = (ImageView) rootView.findViewById(R.id.iv_1);
        mTvTimeTextView = (TextView) rootView.findViewById(R.id.pop_tv_time);
        mEtJiliangEditText = (EditText) rootView.findViewById(R.id.pop_et_jiliang);
        mEtYongfaEditText = (EditText) rootView.findViewById(R.id.pop_et_yongfa);
        mRbYongyao1RadioButton = (RadioButton) rootView.findViewById(R.id.pop_rb_yongyao1);
        mRbYongyao2RadioButton = (RadioButton) rootView.findViewById(R.id.pop_rb_yongyao2);
        mRgYongfaRadioGroup = (RadioGroup) rootView.findViewById(R.id.pop_rg_yongfa);
        mRbZhengzhuang1RadioButton = (RadioButton) rootView.findViewById(R.id.pop_rb_zhengzhuang1);
        mRbZhengzhuang2RadioButton = (RadioButton) rootView.findViewById(R.id.pop_rb_zhengzhuang2);
        mRgZhengzhuangRadioGroup = (RadioGroup) rootView.findViewById(R.id.pop_rg_zhengzhuang);
        mEtKongfuEditText = (EditText) rootView.findViewById(R.id.pop_et_kongfu);
        mEtCanhouEditText = (EditText) rootView.findViewById(R.id.pop_et_canhou);

        // Three views share this listener, and onClick tells them apart by view id.
        mCloseImageView.setOnClickListener(this);
        mComfirmTextView.setOnClickListener(this);
        rl_time.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The payload is the fixed value 1111 rather than anything typed into the form, and
            // the popup stays open after posting.
            case R.id.tv_comfirm:
                EventBus.getDefault().post(new ResultEvent(EventThing.ADDDRUG, 1111));

                break;
            case R.id.iv_close:
                this.dismiss();
                break;
            // Any other click, including one on rl_time, is ignored.
            default:
                break;
        }

    }


    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {
        // The event is only logged and is not otherwise acted on.
        LogUtils.e(emNotifierEvent.getEvent().toString());

    }
}
