/*
 * Shows the activity_mother layout under a black status bar. Its one action is the back image,
 * which calls onBackPressed; it reads no intent extras.
 */
package net.jallarex.health;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jallarex.health.base.TTBaseActivity;

public class MotherActivity extends TTBaseActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mother);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        // Only the back image is given this activity as its listener, so onClick checks just that
        // id and ignores any other view.
        mBackImageView.setOnClickListener(this);
    }
        @Override
        public void onClick (View v){
            int  id= v.getId();
            switch (id){
                case R.id.img_back:
                    onBackPressed();
                    break;
            }
          }
    }
