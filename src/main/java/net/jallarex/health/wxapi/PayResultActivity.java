/*
 * Shows the outcome of a payment or refund request as an icon plus messages, chosen by the
 * "pay_result" string extra on the launching intent. onCreate reads that extra first. It then
 * inflates the layout, binds the views and lets initView set the image, texts and visibility for
 * code S, E, A, B or C. The back icon closes the screen with RESULT_OK, and the second success
 * button replaces this screen with MyServerActivity.
 */
package net.jallarex.health.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.server.MyServerActivity;

public class PayResultActivity extends STActivity {

    private ImageView imgBack, ivImg;
    private View rootView;
    private TextView tv_title, tvPayResult, tvPayContent, tvPaySuccess1, tvPaySuccess2;
    /**
     * Holds the pay_result code. An intent without that extra leaves it null, and initView then
     * throws NullPointerException on type.equals.
     */
    private String type;

    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        type = intent.getStringExtra("pay_result");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onBeforeOnCreate must run before onAfterOnCreate, because initView reads type.
        onBeforeOnCreate(savedInstanceState);
        onAfterOnCreate(savedInstanceState);
    }

    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_payresult, null);
        setContentView(rootView);
        assignViews();

    }

    private void assignViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        imgBack = (ImageView) findViewById(R.id.img_back);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        tvPayResult = (TextView) findViewById(R.id.tv_pay_result);
        tvPayContent = (TextView) findViewById(R.id.tv_pay_content);

        tvPaySuccess1 = (TextView) findViewById(R.id.tv_pay_success_1);
        tvPaySuccess2 = (TextView) findViewById(R.id.tv_pay_success_2);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code is RESULT_OK whatever outcome the screen showed.
                setResult(RESULT_OK);
                finish();
            }
        });

        // initView runs before the listener below is set, so in the S case its empty listener on
        // tvPaySuccess2 is replaced, and the button opens MyServerActivity.
        initView();
        tvPaySuccess2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PayResultActivity.this, MyServerActivity.class);
                // finish() only schedules this activity to close, so startActivity still runs and
                // MyServerActivity takes its place rather than stacking above it.
                finish();
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Codes S and A show the success icon; E, B and C show the failure icon. A, B and C also
        // retitle the screen as refund details. Any other code leaves the layout's defaults.
        if (type.equals("S")) {
            ivImg.setImageResource(R.drawable.pay_success);
            tvPayResult.setText("支付成功");
            tvPayContent.setVisibility(View.GONE);
            tvPaySuccess2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
        } else if (type.equals("E")) {

            ivImg.setImageResource(R.drawable.pay_failure);
            tvPayResult.setText("支付失败");
            tvPayContent.setVisibility(View.VISIBLE);
            // The failure case hides both success buttons and shows tvPayContent with whatever
            // text the layout gives it.
            tvPaySuccess1.setVisibility(View.GONE);
            tvPaySuccess2.setVisibility(View.GONE);

        } else if (type.equals("A")) {
            ivImg.setImageResource(R.drawable.pay_success);
            tvPayResult.setText("您的申请提交成功");
            tv_title.setText("退款详情");
            tvPayContent.setVisibility(View.VISIBLE);
            tvPayContent.setText("审核后，退款将于3个工作日返回至您的支付宝账户");
            tvPaySuccess1.setVisibility(View.GONE);
            tvPaySuccess2.setVisibility(View.GONE);

        } else if (type.equals("B")) {
            ivImg.setImageResource(R.drawable.pay_failure);
            tvPayResult.setText("您的申请提交失败");
            tv_title.setText("退款详情");
            tvPayContent.setVisibility(View.VISIBLE);
            tvPayContent.setText("请重新申请退款");
            tvPaySuccess1.setVisibility(View.GONE);
            tvPaySuccess2.setVisibility(View.GONE);

        } else if (type.equals("C")) {
            ivImg.setImageResource(R.drawable.pay_failure);
            tv_title.setText("退款详情");
            tvPayResult.setText("审核后，您的退款将于3个工作日内返回至您的支付宝账户");
            tvPayContent.setVisibility(View.GONE);
            tvPaySuccess1.setVisibility(View.GONE);
            tvPaySuccess2.setVisibility(View.GONE);
        }
    }


}
