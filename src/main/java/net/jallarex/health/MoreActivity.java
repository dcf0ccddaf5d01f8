/*
 * Shows a menu of five rows and a back button. Each row opens NewsListActivity with its own typeId
 * extra, and back returns to MainActivity. onAfterOnCreate sets the layout and then binds the
 * views. The bound listeners route every click to onClick, which picks the destination by view id.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.TTBaseActivity;

public class MoreActivity extends TTBaseActivity  {

	
	@Bind(R.id.rl_back) RelativeLayout rlBack;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.img_back) ImageView imgBack;
	@Bind(R.id.rl_1) RelativeLayout rl1;
	@Bind(R.id.rl_2) RelativeLayout rl2;
	@Bind(R.id.view2) View view2;
	@Bind(R.id.img2) ImageView img2;
	@Bind(R.id.rl_3) RelativeLayout rl3;
	@Bind(R.id.LinearLayout1) LinearLayout LinearLayout1;
	@Bind(R.id.img3) ImageView img3;
	@Bind(R.id.rl_4) RelativeLayout rl4;
	@Bind(R.id.view4) View view4;
	@Bind(R.id.img4) ImageView img4;
	@Bind(R.id.rl_5) RelativeLayout rl5;
	@Bind(R.id.LinearLayout2) LinearLayout LinearLayout2;

	
	
	/**
	 * Left empty: this screen reads nothing from its intent.
	 */
	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		// The layout must be set before ButterKnife.bind, because binding fails on any required
		// view it cannot find.
		setContentView(R.layout.activity_more);
		ButterKnife.bind(this);
	}
	@OnClick({R.id.img_back,R.id.rl_1,R.id.rl_2,R.id.rl_3,R.id.rl_4,R.id.rl_5})
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.img_back:
			// Back starts MainActivity explicitly and then finishes this screen, so MoreActivity
			// is not left on the back stack under it.
			Intent intentback = new Intent();
			intentback.setClass(this, MainActivity.class);
			startActivity(intentback);
			finish();
			break;
		case R.id.rl_1:
			// The rows differ only in the typeId string given to NewsListActivity; for example,
			// rl_3 sends "160". The shared intent is built once before the switch and filled per
			// case.
			intent.putExtra("typeId", "158");
			intent.setClass(this, NewsListActivity.class);
			startActivity(intent);break;
		case R.id.rl_2:
			intent.putExtra("typeId", "159");
			intent.setClass(this, NewsListActivity.class);
			startActivity(intent);break;
		case R.id.rl_3:
			intent.putExtra("typeId", "160");
			intent.setClass(this, NewsListActivity.class);
			startActivity(intent);break;
		case R.id.rl_4:
			intent.putExtra("typeId", "161");
			intent.setClass(this, NewsListActivity.class);
			startActivity(intent);break;
		case R.id.rl_5:
			intent.putExtra("typeId", "162");
			intent.setClass(this, NewsListActivity.class);
			startActivity(intent);break;

		}
		
	}

}
