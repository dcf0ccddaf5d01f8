/*
 * Small popup offering two search choices, by hospital or by address, each of which forwards a tap
 * to its own listener and closes the popup. Both listeners must be set before a choice is tapped,
 * since onClick calls them unconditionally.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.jallarex.health.R;

public class SearchPop extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private TextView tv_search_hosiptal;
    private TextView tv_search_address;
    /**
     * Null until the matching setter is called; a tap on that choice before then throws
     * NullPointerException.
     */
    onClickHosiptalListencer onClickHosiptalListencer = null;
    onClickAddressListencer onClickAddressListencer = null;

    public SearchPop(final Activity mContext) {
        super(mContext);
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_search, null, false);
        setContentView(rootView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // The background drawable plus outside touch let a tap outside close the popup; unlike
        // PopNormal, this popup is not made focusable.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        tv_search_hosiptal = (TextView) rootView.findViewById(R.id.tv_search_hosiptal);
        tv_search_address = (TextView) rootView.findViewById(R.id.tv_search_address);

        tv_search_hosiptal.setOnClickListener(this);
        tv_search_address.setOnClickListener(this);
        super.update();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The order differs between the two choices: the hospital choice dismisses before
            // calling its listener, while the address choice calls its listener first.
            case R.id.tv_search_hosiptal:
                dismiss();
                onClickHosiptalListencer.OnClickOk();
                break;
            case R.id.tv_search_address:
                onClickAddressListencer.OnClick();
                dismiss();
                break;
        }
    }

    public interface onClickHosiptalListencer {
        public void OnClickOk();
    }

    public void setOnClickHosiptalListencer(onClickHosiptalListencer onClickOkListencer) {
        this.onClickHosiptalListencer = onClickOkListencer;
    }

    public interface onClickAddressListencer {
        public void OnClick();
    }

    public void setOnClickAddressListencer(onClickAddressListencer onClickAddressListencer) {
        this.onClickAddressListencer = onClickAddressListencer;
    }
}
