/*
 * Shown after a successful application; it binds the toolbar views and returns on the back icon.
 */
package net.jallarex.health.record.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;

public class ApplySuccessActivity extends STActivity {

    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private Toolbar mToolbarToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);

        mBackImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressedSupport();
                break;
        }
    }
}
