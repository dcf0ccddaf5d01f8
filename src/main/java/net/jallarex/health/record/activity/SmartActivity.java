/*
 * Shows a two-item menu of smart devices, and each item opens its device screen. The first item,
 * for the scales, first checks login and sends a logged-out user to the login flow instead. The
 * second item opens CGM2Activity with no login check. Both build their Intent in startIntent, a
 * field this class does not declare.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.intelligentdevice.dynamicblood.activity.CGM2Activity;
import net.jallarex.health.intelligentdevice.yolanda.activity.ScalesActivity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.OtherUtils;

/**
 * Description:智能设备
 */

public class SmartActivity extends STActivity {
    private ImageView mBackImageView;
    private TextView mToolbarLeftTvTextView;
    private TextView mTitleTextView;
    private Toolbar mToolbarToolbar;
    private LinearLayout mItemOneLinearLayout;
    private LinearLayout mItemTwoLinearLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart);

        // The left text, title and toolbar views are looked up, but only the back image gets a
        // listener.
        mToolbarLeftTvTextView = (TextView) findViewById(R.id.toolbar_left_tv);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);

        mItemOneLinearLayout = (LinearLayout) findViewById(R.id.smart_item_one);
        mItemTwoLinearLayout = (LinearLayout) findViewById(R.id.smart_item_two);

        mBackImageView.setOnClickListener(this);
        mItemOneLinearLayout.setOnClickListener(this);
        mItemTwoLinearLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressedSupport();
                break;
            case R.id.smart_item_one:
                // A logged-out user is routed to login and the scales screen is not opened.
                if (!UserInfo.getInstance(mContext).isLogin()) {
                    OtherUtils.toLogin(this);
                } else {
                    startIntent = new Intent(SmartActivity.this, ScalesActivity.class);
                    startActivity(startIntent);
                }
                break;
            case R.id.smart_item_two:
                // Unlike the first item, this entry opens without checking whether the user is
                // logged in.
                startIntent = new Intent(SmartActivity.this, CGM2Activity.class);
                startActivity(startIntent);
                break;
        }
    }


}
