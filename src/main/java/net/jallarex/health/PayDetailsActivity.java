/*
 * Sets up a payment details screen. onCreate inflates the layout, then calls initTitle,
 * initResourceId and initListener in that order, reading the type, id and title extras and finding
 * the name, price, free-time and Alipay views. Clicks from the back and Alipay views go to
 * onClick, where only back has an action: it finishes the activity.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.service.impl.CommonServiceImpl;

public class PayDetailsActivity extends TTBaseActivity {

    private ImageView mIvBack;
    private TextView mPayName;
    private TextView mPayPrice;
    private TextView mFreeTime;
    private TextView mAlipay;
    private String mType;
    private String mId;
    private String mTitle;
    private CommonServiceImpl commonServiceImpl;
    private String mPee;
    private String mAccount;
    private boolean result;
    public WaitLayer waitDialog;
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set here rather than in onAfterOnCreate, so the lookups below find the
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paydetails);
        // initListener must come last because it uses mIvBack and mAlipay, which the two init
        // calls find.
        initTitle();
        initResourceId();
        initListener();
    }

    @Override
    protected void initStatusBarColor() {
        this.setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Both views route clicks to this activity's onClick.
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mAlipay.setOnClickListener(this);
    }

    private void initResourceId() {
        Intent intent = getIntent();
        mType=intent.getStringExtra("type");
        mId=intent.getStringExtra("id");
        mTitle=intent.getStringExtra("title");
        commonServiceImpl = new CommonServiceImpl(this);
        waitDialog = new WaitLayer(this, false, false);
        mPayName=(TextView)findViewById(R.id.tv_payname);
        mPayPrice=(TextView)findViewById(R.id.tv_payprice) ;
        mFreeTime=(TextView) findViewById(R.id.tv_freetime);
        mAlipay=(TextView) findViewById(R.id.tv_alipay);
    }

    private void initTitle() {
        mIvBack = (ImageView) findViewById(R.id.img_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
