/*
 * Shows the account and security menu and opens the password-change screen from it.
 * onAfterOnCreate inflates the layout and looks up four views by hand. It registers this activity
 * as click listener on only the back image and the change-password row, and onClick dispatches on
 * view id.
 */
package net.jallarex.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;

/**
 * 个人信息与安全
 */
public class UserAndSafeActivity extends TTBaseActivity implements View.OnClickListener {
    //返回按钮
    private ImageView mBackImageView;
    //title
    private TextView mTitleTextView;
    //返回控件
    private RelativeLayout mBackRelativeLayout;
    //修改密码
    private RelativeLayout mUpdatePsdRelativeLayout;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userandsafe);
        // The casts assume these ids have these widget types in activity_userandsafe; the lookups
        // must come after setContentView.
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mUpdatePsdRelativeLayout = (RelativeLayout) findViewById(R.id.rl_update_psd);
        mBackImageView.setOnClickListener(this);
        mUpdatePsdRelativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_update_psd:
                // Starts UpdatePsdActivity on top of this screen without finishing it, so going
                // back from there returns here.
                Intent intent = new Intent(UserAndSafeActivity.this, UpdatePsdActivity.class);
                startActivity(intent);
                break;
        }
    }
}
