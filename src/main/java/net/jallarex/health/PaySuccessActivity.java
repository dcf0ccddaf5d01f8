/*
 * Shows a success screen whose headline is the "title" extra. Setup is done in onCreate after
 * super, and the before/after hooks stay empty. The back arrow and the link view both send their
 * clicks to onClick.
 */
package net.jallarex.health;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.base.TTBaseActivity;

public class PaySuccessActivity extends TTBaseActivity {
    private String mTitle;
    private TextView mTvSuccessName;
    private TextView mTvLink;
    private ImageView mIvBack;

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        // initTitle and initResourceId must run before initListener, which registers mIvBack and
        // mTvLink. Reordering would leave those fields null when the listeners are set.
        initTitle();
        initResourceId();
        initListener();
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvLink.setOnClickListener(this);
    }

    private void initResourceId() {
        mTitle = getIntent().getStringExtra("title");
        mTvSuccessName = (TextView) findViewById(R.id.tv_successname);
        mTvLink = (TextView) findViewById(R.id.tv_link);
        mTvSuccessName.setText(mTitle);
    }

    private void initTitle() {
        mIvBack = (ImageView) findViewById(R.id.img_back);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has a case. A click on the link view matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
