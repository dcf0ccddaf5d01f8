/*
 * Dims and restores an activity's whole window by changing its alpha. windowChange also hides a
 * keyboard whose mode is set to visible, and windowChangeNormal resets only the alpha.
 */
package net.jallarex.health.utils;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtils {
	
	public final static void windowChange(Activity activity) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();  
		params.alpha = 0.7f;  
		activity.getWindow().setAttributes(params); 
		//键盘处于显示状态时将其隐藏
		if(activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE ){
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}
	
	public final static void windowChangeNormal(Activity activity){
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();  
		params.alpha = 1f;  
		activity.getWindow().setAttributes(params); 
	}
	
	
}
