/*
 * Shows a placeholder screen titled by the title extra, with an empty-state hint formed by putting
 * fixed text before that title; the back icon is the only click target and leaves through
 * onBackPressedSupport.
 */
package net.jallarex.health.server;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;

public class SystemActivity extends STActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private Toolbar mToolbarToolbar;
    private TextView mEmptyHintTextView;
    private String title;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);
        title = getIntent().getStringExtra("title");
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mEmptyHintTextView = (TextView) findViewById(R.id.system_empty_hint);
        // Both texts come from one extra; the hint is the fixed prefix followed by the title.
        mTitleTextView.setText(title);
        mEmptyHintTextView.setText("暂无"+title);
        // The activity itself is the listener, so clicks arrive in onClick.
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
