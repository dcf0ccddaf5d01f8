/*
 * Popup window offering camera capture or gallery pick. The choice goes to the host activity
 * through startActivityForResult, with request code 1 for the camera and 2 for the gallery, so the
 * picture arrives in that activity's result handling. Dismissing the popup resets the activity
 * window's alpha to fully opaque.
 */
package net.jallarex.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import net.jallarex.health.R;

/**
 * 获取图片途径类
 * 
 */
public class SystemPhotoWindow extends PopupWindow implements
		android.view.View.OnClickListener {
	// 拍照请求码
	private int REQUEST_CODE_CAPTURE_CAMEIA = 1;
	// 相册选图请求码
	private int REQUEST_CODE_PICK_IMAGE = 2;

	private View pop_View;
	private Button btn_cancel;
	private Button btn_photo;
	private Button btn_picLibrary;
	/**
	 * The host activity, which launches both intents and owns the window whose alpha is reset.
	 */
	private Activity mcontext;

	public SystemPhotoWindow(Activity context) {
		super();
		// 拿到上下文
		this.mcontext = context;
		// 获取布局
		pop_View = LayoutInflater.from(mcontext).inflate(
				R.layout.activity_userupdatephoto, null, false);
		// 初始化控件
		initView();
		// pop_View must already be inflated and wired, since initView looks up the buttons inside
		// it.
		setContentView(pop_View);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		// A non-null background lets outside-touch and back-key dismissal work on older Android
		// releases.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);// 此方法是用来设定点击其他地方或者点击返回键时消失的方法。
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mcontext.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				mcontext.getWindow().setAttributes(lp);

			}
		});
	}

	public void initView() {
		btn_cancel = (Button) pop_View.findViewById(R.id.btn_cancel);
		btn_photo = (Button) pop_View.findViewById(R.id.btn_photo);
		btn_picLibrary = (Button) pop_View.findViewById(R.id.btn_picLibrary);

		btn_cancel.setOnClickListener(this);
		btn_picLibrary.setOnClickListener(this);
		btn_photo.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The camera and album choices leave the popup open, and only cancel dismisses it.
		switch (v.getId()) {
		// 拍照
		case R.id.btn_photo:
			getImageFromCamera();
			break;
		// 从相册选择
		case R.id.btn_picLibrary:
			getImageFromAlbum();
			break;

		case R.id.btn_cancel:
			dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * 拍照获取图片
	 * */
	 protected void getImageFromCamera() {
         String state = Environment.getExternalStorageState();
         // The camera opens only while external storage is mounted. Otherwise a Snackbar anchored
         // in the popup reports it, with an action that closes the Snackbar.
         if (state.equals(Environment.MEDIA_MOUNTED)) {
                 Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                 mcontext.startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
         } else {
        	 final Snackbar snackbar = Snackbar.make(pop_View, "未检测到SD卡", Snackbar.LENGTH_LONG);
        	 snackbar.show();
        	 snackbar.setAction("知道了",new View.OnClickListener() {
 				@Override
 				public void onClick(View v) {
 					snackbar.dismiss();
 				}
 			});
         }
	 }
	 
	   /**
	         * 从相册获取
	         */
	 protected void getImageFromAlbum() {
	         Intent intent = new Intent(Intent.ACTION_PICK);
	         intent.setType("image/*");// 相片类型
	         mcontext.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
	 }
}
