/*
 * Dropdown menu for choosing how a reading is entered: sliding, manual, voice or external device.
 * Checking an option clears the other buttons, shows the matching region of the host activity's
 * layout, hides the other two regions, toggles the popup and reports "huadong", "shoudong" or
 * "voice" to the listener. The external-device option only shows a toast. Initial checks mirror
 * whichever host region is visible at construction, so the host layout must already contain
 * rl_top, r2_top and yuyin.
 */
package net.jallarex.health.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import net.jallarex.health.R;
import net.jallarex.health.util.TTDialogUtil;

public class MorePopWindow extends PopupWindow{
	
	/**
	 * Host activity; its layout owns the three input regions this popup shows and hides.
	 */
	private final Activity mycontext;
	/**
	 * Anchor passed to showPopupWindow by every option's listener.
	 */
	private final View v_parent;
	private View conentView;
	private RadioButton rb_huadong;//滑动测量
	private RadioButton rb_shoudong;//手动输入
	private RadioButton rb_voice;//语音输入
	private RadioButton rb_other;//外接设备
	private RelativeLayout rl_top;// 划动区域
	private RelativeLayout r2_top;
	private RelativeLayout r3_top;
	private OnStateChangeListener onStateChangeListener;

	@SuppressWarnings("deprecation")
	public MorePopWindow(final Activity context, View v_parent) {
		super();
		this.v_parent=v_parent;
        mycontext = context;
   		//获取布局填充器    
   		LayoutInflater inflater = (LayoutInflater) mycontext .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);   
   		// 获取自定义布局文件的视图   
   		conentView = inflater.inflate(R.layout.more_popup_dialog, null);   
   		//获取屏幕的高宽   
   		int height = context.getWindowManager().getDefaultDisplay().getHeight();    
   		int width = context.getWindowManager().getDefaultDisplay().getWidth(); 
   		this.setContentView(conentView);//设置弹出窗体的视图 
        Display d = context.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        // Width is half the display width, so a 1080 px screen gives 540 px; height follows the
        // content.
        this.setWidth(d.getWidth()/2); 
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
   		//设置弹出窗体可获得焦点，点击外部可关闭 
   		this.setFocusable(true);   
   		this.setOutsideTouchable(true);   
   		this.update();    
   		//实例化一个ColorDrawable颜色为透明    
   		ColorDrawable dw = new ColorDrawable(0x00);   
   		//设置弹出窗体的背景 
   		this.setBackgroundDrawable(dw);  
   		//设置弹出窗体动画效果 
   		this.setAnimationStyle(R.style.AnimationPreview);
		rb_huadong = (RadioButton) conentView.findViewById(R.id.rb_huadong);
		rb_shoudong = (RadioButton) conentView.findViewById(R.id.rb_shoudong);
		rb_voice = (RadioButton) conentView.findViewById(R.id.rb_voice);
		rb_other = (RadioButton) conentView.findViewById(R.id.rb_other);


		// Looked up in the activity rather than in conentView, because these regions belong to the
		// host layout.
		rl_top=(RelativeLayout) context.findViewById(R.id.rl_top);
		r2_top=(RelativeLayout) context.findViewById(R.id.r2_top);
		r3_top= (RelativeLayout) context.findViewById(R.id.yuyin);
		// This runs before any listener is attached, so syncing the buttons with the visible
		// regions fires no callbacks and does not open the popup.
		resetRadioState();
		if (rl_top.getVisibility()==View.VISIBLE){
             rb_huadong.setChecked(true);
		}
		if (r2_top.getVisibility()==View.VISIBLE){
			rb_shoudong.setChecked(true);
		}
		if (r3_top.getVisibility()==View.VISIBLE){
			rb_voice.setChecked(true);
		}

   		rb_huadong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//OnCheckedChangeListener 按钮改变事件
			@Override
			 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// resetRadioState also unchecks buttonView, hence the recheck on the next
					// line; the other buttons' listeners receive isChecked false and do nothing.
					resetRadioState();
					buttonView.setChecked(true);
					// 滑动区域显示，其它区域隐藏
					rl_top.setVisibility(View.VISIBLE);
					r2_top.setVisibility(View.GONE);
					r3_top.setVisibility(View.GONE);
					// Options are tapped inside the open popup, so this call normally dismisses
					// it.
					showPopupWindow(v_parent);
					onStateChangeListener.stateChange("huadong");
				}
			}
   		});

   		rb_shoudong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//OnCheckedChangeListener 按钮改变事件
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
               resetRadioState();
               buttonView.setChecked(true);
               // 手动输入区域显示，其它区域隐藏
				  rl_top.setVisibility(View.GONE);
				  r2_top.setVisibility(View.VISIBLE);
				  r3_top.setVisibility(View.GONE);
				   EditText et_value= (EditText) r2_top.findViewById(R.id.et_value);
				   showPopupWindow(v_parent);
				  onStateChangeListener.stateChange("shoudong");
            }
         }
   		});

   		rb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//OnCheckedChangeListener 按钮改变事件
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
               resetRadioState();
               buttonView.setChecked(true);
                  rl_top.setVisibility(View.GONE);
				  r2_top.setVisibility(View.GONE);
				  r3_top.setVisibility(View.VISIBLE);
				showPopupWindow(v_parent);
				onStateChangeListener.stateChange("voice");
            }
         }
   		});

   		rb_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//OnCheckedChangeListener 按钮改变事件
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
               resetRadioState();
               buttonView.setChecked(true);
               // This option leaves the regions unchanged and sends nothing to the listener.
               TTDialogUtil.showMyToast(context, "外接设备敬请期待");
				showPopupWindow(v_parent);
            }
         }
   		});
	}

	/**
	 * Toggles the popup: if hidden it drops below parent, otherwise it is dismissed. The x offset
	 * is half the anchor's layout-params width, so 200 px places it 100 px right and 18 px down. A
	 * MATCH_PARENT or WRAP_CONTENT width (-1 or -2) gives an x offset of 0 or -1.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
		} else {
			this.dismiss();
		}
	}
	private void resetRadioState() {
		rb_huadong.setChecked(false);
		rb_shoudong.setChecked(false);
		rb_voice.setChecked(false);
		rb_other.setChecked(false);

	}
	/**
	 * Must be set before the user taps the first three options, because their listeners call it
	 * without a check.
	 */
	public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
		this.onStateChangeListener = onStateChangeListener;
	}

	public interface OnStateChangeListener{
		void stateChange(String state);
	}
}
