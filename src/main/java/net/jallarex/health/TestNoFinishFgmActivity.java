/*
 * Offers a back button and a link that replaces this screen with the user step of the health test.
 * The Context field is set in onBeforeOnCreate, and onAfterOnCreate then inflates the layout,
 * finds the two click targets and points them at onClick.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.record.healthtest.HealthTestUserActivity;

/**
 * Screen shown while the assessment is not finished. Its link leads to HealthTestUserActivity.
 */
public class TestNoFinishFgmActivity extends TTBaseActivity implements View.OnClickListener {

    /**
     * Used as the Context for the intent that opens HealthTestUserActivity.
     */
    private FragmentActivity act;
    private ImageView img_back, iv_link;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onEventMainThread(ResultEvent rst) {

    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        act = this;
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_testnofinishfgm);
        // initGui must come after setContentView, because findViewById returns null before the
        // layout is inflated and the listener calls would then throw.
        initGui();
    }

    protected void initGui() {
        iv_link = (ImageView) findViewById(R.id.iv_link);
        img_back = (ImageView) findViewById(R.id.img_back);
        iv_link.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, and ids other than these two are ignored.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_link:
                Intent intent = new Intent();
                intent.setClass(act, HealthTestUserActivity.class);
                startActivity(intent);
                // Finishing here removes this screen, so Back from HealthTestUserActivity does not
                // return to it.
                finish();
                break;
        }
    }
}
