package net.jallarex.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.jallarex.health.R;

/**
 * Holds a single static Dialog shared by every caller.
 */
public class CommonDialog {


	private static final String TAG = "CommonDialog";
	private static Dialog dialog;


	/**
	 * The dialog stays bound to the context of the call that created it; later contexts are
	 * ignored until the dialog is dismissed or dismiss() clears the reference.
	 */
	public static Dialog getDialog(Context context) {
		if (dialog == null) {
			final Dialog created = new Dialog(context, R.style.loading_dialog);
			created.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface di) {
					if (dialog == created) {
						dialog = null;
					}
				}
			});
			dialog = created;
		}
		return dialog;
	}
	
	/**
	 * 
	 * @param context
	 * @param message  提示内容
	 * @param leftBtn 左侧按钮的内容
	 * @param ll 左侧按钮点击事件
	 * @param rightBtn 右侧按钮的内容
	 * @param rl 右侧按钮的点击事件
	 */
	public static void createDialog(Context context, String message,String leftBtn,View.OnClickListener ll,String rightBtn,View.OnClickListener rl) {
		
		// Each call replaces the content view of the shared dialog, so a dialog already showing
		// gets the new message and listeners.
		dialog = getDialog(context);

		View v = LayoutInflater.from(context).inflate(
				R.layout.dialog_user_hint, null, false);
		TextView tv = (TextView) v.findViewById(R.id.hint_text);
		Button Negative = (Button) v.findViewById(R.id.btn_pass);
		Button Positive = (Button) v.findViewById(R.id.btn_test);

		tv.setText(message);
		Negative.setText(leftBtn);
		Positive.setText(rightBtn);
		
		Negative.setOnClickListener(ll);
		Positive.setOnClickListener(rl);
		dialog.setContentView(v);
		
		dialog.show();
		
	}
	/**
	 * The dialog is dismissed if showing, and the reference is always cleared.
	 */
	public static void dismiss(){
		if (dialog != null&&dialog.isShowing()) {
			dialog.dismiss();
			dialog.cancel();
		}
		dialog=null;
	}
	
}
