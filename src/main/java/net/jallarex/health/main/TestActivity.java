package net.jallarex.health.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.http.STClient;
import net.jallarex.health.record.activity.ActivityBloodlineActivity;
import net.jallarex.health.rongim.ui.RongConversationListActivity;
import net.jallarex.health.ui.archives.FamilyHistoryActivity;
import net.jallarex.health.ui.archives.HealthArchivesActivity;
import net.jallarex.health.ui.archives.MarryHistoryActivity;
import net.jallarex.health.ui.archives.PersonalHistoryActivity;
import net.jallarex.health.ui.recordlog.RecordLogActivityV2;

public class TestActivity extends STActivity {
	private STClient stClient;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}

	/**
	 * Chooses the target screen by the id of the clicked view; ids not listed do nothing.
	 */
	public void testClick(View view) {
		switch (view.getId()) {
			case R.id.tv_text1: {
				//和指定医生聊天
				// doctor 代表和这个聊天对象是医生，1461836510435代表这个医生的id（也就是userid，来源于后台）doctor_1461836510435
				jumpToChat("doctor_1461836510435");
			}
			break;
			case R.id.tv_text2: {
				//和指定患者聊天
				jumpToChat("patient_1511406939800");
			}
			break;
			case R.id.tv_text3: {
				startActivity(new Intent(mContext,RongConversationListActivity.class));
			}
			break;
			case R.id.tv_text4: {
				startActivity(new Intent(mContext,HealthArchivesActivity.class));
			}
			break;
			case R.id.tv_text5: {
				startActivity(new Intent(mContext,PersonalHistoryActivity.class));
			}
			break;
			case R.id.tv_text6: {
				startActivity(new Intent(mContext,FamilyHistoryActivity.class));
			}
			break;
			case R.id.tv_text7: {
				startActivity(new Intent(mContext,MarryHistoryActivity.class));
			}
			break;
			case R.id.tv_text8: {
				startActivity(new Intent(mContext, RecordLogActivityV2.class));
			}
			break;
			case R.id.tv_text9: {
				Intent intent=new Intent(this, ActivityBloodlineActivity.class);
				// Year and month are passed as strings, not integers.
				intent.putExtra("year","2018");
				intent.putExtra("month","12");
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * 直接跳转到聊天页面
	 * @param targetId  聊天对象的id
	 */
	private void jumpToChat(String targetId) {
		// The part after the first underscore becomes user_account, so "patient_1511406939800"
		// gives "1511406939800". An id without an underscore makes strs[1] throw
		// ArrayIndexOutOfBoundsException.
		String[] strs=targetId.split("_");
		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation").appendPath("private")
				.appendQueryParameter("targetId", targetId)
				.appendQueryParameter("user_name", "doctor_3211438")
				.appendQueryParameter("title", "name")
				.appendQueryParameter("user_icon", "icon")
				.appendQueryParameter("user_account", strs[1])
				.build();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(uri);
		startActivity(intent);
	}

}
