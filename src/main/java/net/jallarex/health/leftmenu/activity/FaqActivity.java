/*
 * Feedback screen that sends the text typed in the edit field to the server through
 * STClient.savefeedback when commit is tapped. An empty field only shows a prompt toast, and no
 * request is made. Otherwise the progress dialog is shown before the request and closed in both
 * onComplete and onError, so it stays up until the call ends either way. A reply tagged "1" shows
 * the server's RETMSG, and the screen closes only when RETVAL is "S" (any letter case). Other tags
 * show the reply's own message.
 */
package net.jallarex.health.leftmenu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.utils.StringUtils;

/**
* 意见反馈
*/
public class FaqActivity extends STActivity {

	private EditText mFaqEditText;
	private TextView mImgbtnCommitTextView;
	private ImageView mBackImageView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		mBackImageView= (ImageView) findViewById(R.id.img_back);
		mImgbtnCommitTextView= (TextView) findViewById(R.id.imgbtnCommit);
		mFaqEditText= (EditText) findViewById(R.id.edt_faq);
		mBackImageView.setOnClickListener(this);
		mImgbtnCommitTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.img_back:
				onBackPressedSupport();
				break;
			case R.id.imgbtnCommit:
				if (StringUtils.isEmpty(mFaqEditText.getText())){
					Toast.makeText(this,"让我们来倾听你的心声！",Toast.LENGTH_SHORT).show();
				}else{
					// The text is read only after the emptiness check, so the content that is sent
					// is never empty.
					String content=mFaqEditText.getText().toString();
					dialog.show();
					STSubScriber<ResultEntity> subScriber = new STSubScriber<ResultEntity>(this) {
						@Override
						public void onComplete() {
							super.onComplete();
							FaqActivity.this.dialog.closeDialog();
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);
							FaqActivity.this.dialog.closeDialog();
						}

						@Override
						public void onNext(ResultEntity mResultEntity) {
							super.onNext(mResultEntity);
							if ("1".equalsIgnoreCase(mResultEntity.getTag())) {
								showToast((String) mResultEntity.getResult().getOutField().get("RETMSG"),Toast.LENGTH_SHORT);
								if ("S".equalsIgnoreCase((String) mResultEntity.getResult().getOutField().get("RETVAL"))){
									finish();
								}
							} else {
								showToast(mResultEntity.getMessage(),Toast.LENGTH_SHORT);
							}
						}
					};
					STClient.getInstance().savefeedback(mContext,content,subScriber);
				}
				break;
			default:
				break;
		}
	}
}
