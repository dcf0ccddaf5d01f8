/*
 * Shows a small progress dialog built from one inflated layout whose message can be set at
 * construction or on each show. The view is inflated in every constructor but attached only in
 * onCreate, so text set beforehand is kept. Each show call sizes the window to 130 by 120 dp
 * without dimming the screen.
 */
package net.jallarex.health.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;

import net.jallarex.health.R;

public class WaitLayout extends AlertDialog {

    View rootView; //根布局
    /**
     * Holds the value given to the boolean constructor and defaults to true.
     */
    boolean isCancle = true;
    public Context mContext;

    public WaitLayout(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);
    }

    public WaitLayout(@NonNull Context context, String str) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);
        TextView loadingTv = (TextView) rootView.findViewById(R.id.loadingTv);
        loadingTv.setText(str);
    }

    public WaitLayout(@NonNull Context context, boolean cancel) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);
        isCancle = cancel;
        this.setCancelable(cancel);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show() has set up the window. dimAmount 0 leaves the
        // screen behind undimmed, and dip2px turns 120 dp into 240 px at density 2.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.dimAmount = 0.0f;
        attributes.height = DensityUtil.dip2px(mContext, 120);
        attributes.width = DensityUtil.dip2px(mContext, 130);
        getWindow().setAttributes(attributes);
    }

    public void show(String msg) {
        // A showing dialog is dismissed first, then its message is replaced and it is shown again
        // with the same size settings as show().
        if (isShowing()) {
            dismiss();
        }
        TextView loadingTv = (TextView) rootView.findViewById(R.id.loadingTv);
        loadingTv.setText(msg);
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.dimAmount = 0.0f;
        attributes.height = DensityUtil.dip2px(mContext, 120);
        attributes.width = DensityUtil.dip2px(mContext, 130);
        getWindow().setAttributes(attributes);
    }


    /**
     * closeDialog and disMiss both dismiss only while showing, so calling either on a hidden
     * dialog does nothing.
     */
    public void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void disMiss() {
        if (isShowing()) {
            dismiss();
        }
    }
}
