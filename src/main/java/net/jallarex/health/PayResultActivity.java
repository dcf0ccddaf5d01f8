/*
 * Shows the outcome screen for a payment or refund request, chosen by a one-letter code passed in
 * the "pay_result" extra. The code is read before the layout exists. The layout is then inflated,
 * its views are looked up, and initView picks an icon and texts for that code. Codes S and E show
 * a payment that succeeded or failed. Codes A, B and C retitle the screen as refund details and
 * show a submitted, failed or under-review message. The back arrow returns RESULT_OK to the
 * caller.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.base.TTBaseActivity;

public class PayResultActivity extends TTBaseActivity {
    private View rootView;
    private TextView tvPayResult;
    private TextView tvPayContent;
    private TextView tvPaySuccess1;
    private TextView tvPaySuccess2;
    private ImageView ivImg;
    private String type;
    private ImageView imgBack;
    private TextView tv_title;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Read here so that type is set before onAfterOnCreate reaches initView, which calls
        // equals on it. A missing extra leaves type null.
        type = getIntent().getStringExtra("pay_result");
    }

    @Override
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
                // The caller gets RESULT_OK whatever outcome was shown, failures included.
                setResult(RESULT_OK);
                finish();
            }
        });
        // initView runs before the listener below is set. The no-op listener that initView
        // installs for code S is therefore replaced. Wherever the second success view stays
        // visible, tapping it opens MyServiceActivity.
        initView();
        tvPaySuccess2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayResultActivity.this, MyServiceActivity.class);
                // finish only schedules this activity's removal, so the startActivity call after
                // it still opens MyServiceActivity.
                finish();
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // type must be non-null here. Any code other than the five handled leaves the layout's
        // default image and texts as they are.
        if (type.equals("S")) {
            ivImg.setImageResource(R.drawable.pay_success);
            tvPayResult.setText("支付成功");
            tvPayContent.setVisibility(View.GONE);
            tvPaySuccess2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (type.equals("E")) {
            ivImg.setImageResource(R.drawable.pay_failure);
            tvPayResult.setText("支付失败");
            tvPayContent.setVisibility(View.VISIBLE);
            tvPaySuccess1.setVisibility(View.GONE);
            tvPaySuccess2.setVisibility(View.GONE);
        } else if (type.equals("A")) {
            ivImg.setImageResource(R.drawable.pay_success);
            tvPayResult.setText("您的申请提交成功");
            // Only the refund codes A, B and C change the title text; S and E keep the layout's
            // title.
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
            // Unlike A and B, code C puts its whole message in tvPayResult and hides tvPayContent.
            tvPayResult.setText("审核后，您的退款将于3个工作日内返回至您的支付宝账户");
            tvPayContent.setVisibility(View.GONE);
            tvPaySuccess1.setVisibility(View.GONE);
            tvPaySuccess2.setVisibility(View.GONE);
        }
    }
}
