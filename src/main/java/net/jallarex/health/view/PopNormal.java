/*
 * Confirmation popup that shows a given message with close, cancel and confirm controls. The
 * constructor inflates the layout and wires all three to onClick. Cancel and confirm first call
 * their optional listener and then dismiss, and every dismissal restores the host activity window
 * to full opacity.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.jallarex.health.R;

public class PopNormal extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private ImageView iv_close;
    private Button btn_cancle;
    private Button btn_commit;
    private String content;
    private TextView tv_content;
    /**
     * Both listeners are optional; a null one is skipped when its button is pressed.
     */
    onClickOkListencer onClickOkListencer = null;
    onCancalListener onCancalListener = null;

    public PopNormal(final Activity mContext, String content) {
        super(mContext);
        this.content = content;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_normal, null, false);
        setContentView(rootView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with outside touch, lets a tap outside the popup
        // dismiss it; focusable lets the popup take key events such as Back.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        btn_cancle = (Button) rootView.findViewById(R.id.btn_cancle);
        btn_commit = (Button) rootView.findViewById(R.id.btn_commit);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);

        tv_content.setText(content);
        iv_close.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Sets the activity window alpha back to 1, undoing any dimming the caller applied
                // when showing the popup; this runs however the popup was dismissed.
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
        super.update();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon only dismisses and notifies neither listener.
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_cancle:
                if (onCancalListener != null) {
                    onCancalListener.OnCanCle();
                }
                dismiss();
                break;
            case R.id.btn_commit:
                // The callback runs before dismiss, so it sees the popup still showing and the
                // window alpha not yet restored.
                if (onClickOkListencer != null) {
                    onClickOkListencer.OnClickOk();
                }
                dismiss();
                break;
        }

    }

    public interface onClickOkListencer {
        public void OnClickOk();
    }

    /**
     * @param onClickOkListencer 确定监听
     */
    public void setOnClickOkListencer(onClickOkListencer onClickOkListencer) {
        this.onClickOkListencer = onClickOkListencer;
    }

    public interface onCancalListener {
        public void OnCanCle();
    }

    /**
     * @param onCancalListener 取消监听
     */
    public void setOnCancalListener(onCancalListener onCancalListener) {
        this.onCancalListener = onCancalListener;
    }
}
