/*
 * Shows one step of the visit flow, titled by the FIRSTVISIT extra, and routes onward from it.
 * When DOCTORID is positive, onCreate hands the record straight to ServerWebActivity and closes
 * itself. Otherwise the user can go back, scan a QR code once camera permission is granted, or
 * jump to HealthArchivesActivity. That jump first posts a type 97 MessageEvent, which closes this
 * screen and any subscriber that finishes on that type.
 */
package net.jallarex.health.medicalrecord;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.common.ScanQRCodeActivity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.server.ServerWebActivity;
import net.jallarex.health.ui.archives.HealthArchivesActivity;

import org.greenrobot.eventbus.EventBus;

public class FirstFourActivity extends STActivity {
    private TextView mToolbarLeftTvTextView;
    private ImageView mBackImageView;
    private ImageView mScanImageView;
    private TextView mTitleTextView;
    private TextView mImgRightTextView;
    private Toolbar mToolbarToolbar;
    private AppBarLayout mOneTopAppBarLayout;
    /**
     * Intent extras read in onCreate. Each defaults to 0 when absent, so a missing DOCTORID skips
     * the forward and a missing MEDICALID is passed on as 0.
     */
    private int FIRSTVISIT;
    private int medicalId;
    private int DOCTORID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_four);
        mToolbarLeftTvTextView = (TextView) findViewById(R.id.toolbar_left_tv);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mScanImageView = (ImageView) findViewById(R.id.first_four_scan);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mImgRightTextView = (TextView) findViewById(R.id.img_right);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mOneTopAppBarLayout = (AppBarLayout) findViewById(R.id.first_one_top);
        mImgRightTextView.setOnClickListener(this);
        mScanImageView.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        FIRSTVISIT = getIntent().getIntExtra("FIRSTVISIT", 0);
        medicalId = getIntent().getIntExtra("MEDICALID", 0);
        DOCTORID = getIntent().getIntExtra("DOCTORID", 0);
        // Only the exact value 1 picks the first title; 0 (the default) and any other value pick
        // the second.
        if (1 == FIRSTVISIT) {
            mTitleTextView.setText("首诊信息");
        } else {
            mTitleTextView.setText("复诊信息");
        }
        // With a doctor assigned, go straight to the doctor's server page
        if (DOCTORID > 0) {
            Intent intent = new Intent(this, ServerWebActivity.class);
            intent.putExtra("doctor_id", DOCTORID);
            intent.putExtra("MEDICALID", medicalId);
            intent.putExtra("server", 12);
            startActivity(intent);
            // Finishing takes this screen off the back stack, so returning from the doctor page
            // does not land here. The views and listeners bound above are set up even on this
            // path.
            this.finish();
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // The isFinishing check skips a second finish when this instance has already closed itself
        // after posting the same event.
        if (event != null && event.getType() == 97 && !this.isFinishing()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.first_four_scan:
                // The callback runs only after the grant decision, and it reads medicalId when it
                // fires rather than when the click happened.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(mContext, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mContext, ScanQRCodeActivity.class);
                        intent.putExtra("binding", true);
                        intent.putExtra("MEDICALID", FirstFourActivity.this.medicalId);
                        intent.putExtra("server", 12);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(mContext, "抱歉,我们需要使用相机权限来打开", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.img_right:
                Intent intent = new Intent(this, HealthArchivesActivity.class);
                // setFlags replaces any earlier flags with NEW_TASK, and addFlags then adds
                // CLEAR_TOP, so both flags apply.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Posted before the archives screen starts so that subscribers finishing on type
                // 97, such as FirstThreeActivity, close; this screen then finishes itself
                // explicitly.
                EventBus.getDefault().post(new MessageEvent(97, true));
                startActivity(intent);
                finish();
                break;
        }
    }
}
