/*
 * Shows ten checkboxes and requires at least one to be ticked before moving on. When next is
 * pressed, the labels of the ticked boxes are joined into one string, stored on the shared
 * registration entity through setJUDGE, and StyleActivity is opened. The layout and field binding
 * happen in onAfterOnCreate, so the click handling works only after that.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.util.TTDialogUtil;

/**
 * @Description 高危因素
 */
public class DangerActivity extends TTBaseActivity {
	@Bind(R.id.img_back)      ImageView imgBack;
	@Bind(R.id.tv_title)      TextView tvTitle;
	@Bind(R.id.rl_back)       RelativeLayout rlBack;
	@Bind(R.id.ck1)
	CheckBox ck1;
	@Bind(R.id.ck2)
	CheckBox ck2;
	@Bind(R.id.ck3)
	CheckBox ck3;
	@Bind(R.id.ck4)
	CheckBox ck4;
	@Bind(R.id.ck5)
	CheckBox ck5;
	@Bind(R.id.ck6)
	CheckBox ck6;
	@Bind(R.id.ck7)
	CheckBox ck7;
	@Bind(R.id.ck8)
	CheckBox ck8;
	@Bind(R.id.ck9)
	CheckBox ck9;
	@Bind(R.id.ck10)
	CheckBox ck10;
	@Bind(R.id.btn_next)
	Button btnNext;

	/**
	 * Appended after every ticked label, including the last one: ticking ck2 labelled A and ck5
	 * labelled B gives "A|B|".
	 */
	private String tag="|";
	@Override
	protected void initStatusBarColor()
	{
		setStatusBarColor(getResources().getColor(R.color.black));
	}
	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_danger);
		// Binding has to follow setContentView, because the views it looks up exist only once the
		// layout is inflated.
		ButterKnife.bind(this);

	}

	@Override
	@OnClick({R.id.img_back, R.id.btn_next})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				onBackPressed();
				break;
			case R.id.btn_next:
				// With nothing ticked, the toast asks the user to choose at least one item, and
				// break leaves before anything is stored or any screen is opened.
				if(!ck1.isChecked()&&!ck2.isChecked()&&!ck3.isChecked()&&!ck4.isChecked()&&!ck5.isChecked()&&!ck6.isChecked()&&
						!ck7.isChecked()&&!ck8.isChecked()&&!ck9.isChecked()&&!ck10.isChecked()){
					TTDialogUtil.showMyToast(DangerActivity.this, "请至少选择一项");
					break;
				}
				// Labels are added in checkbox order, ck1 to ck10, whatever order the user ticked
				// them in.
				String sParam="";
				if(ck1.isChecked()){
					sParam+=(ck1.getText()+tag);
				}
				if(ck2.isChecked()){
					sParam+=(ck2.getText()+tag);
				}
				if(ck3.isChecked()){
					sParam+=(ck3.getText()+tag);
				}
				if(ck4.isChecked()){
					sParam+=(ck4.getText()+tag);
				}
				if(ck5.isChecked()){
					sParam+=(ck5.getText()+tag);
				}
				if(ck6.isChecked()){
					sParam+=(ck6.getText()+tag);
				}
				if(ck7.isChecked()){
					sParam+=(ck7.getText()+tag);
				}
				if(ck8.isChecked()){
					sParam+=(ck8.getText()+tag);
				}
				if(ck9.isChecked()){
					sParam+=(ck9.getText()+tag);
				}
				if(ck10.isChecked()){
					sParam+=(ck10.getText()+tag);
				}
				// Replaces any earlier value, so coming back and pressing next again stores only
				// the current selection.
				MyApplication.getRegisterEntity().setJUDGE(sParam);
				Intent intent=new Intent();
				intent.setClass(DangerActivity.this,StyleActivity.class);
				startActivity(intent);
				break;
		}

	}


}
