/*
 * Shows a refund form for one order and submits the request. It takes the fee, order number and id
 * from intent extras before the layout is set, and shows the fee and order number. Submit requires
 * a non-empty reason, then calls the refund service on a background thread. It opens
 * PayResultActivity with "A" or "B" depending on the reply and finishes this screen either way.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.wxapi.PayResultActivity;

public class RefundActivity extends TTBaseActivity {


    private ImageView imgBack;
    private View rootView;
    private String fee;
    private TextView tvRefundMoney;
    private TextView tvRefundOrderid;
    private TextView tv_refund_submit;
    private String orderNum;
    private CommonServiceImpl commonService;
    private EditText ed_refund_reason;
    private String id;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Read in onBeforeOnCreate so the values are ready when assignViews fills the text views.
        fee = getIntent().getStringExtra("fee");
        orderNum  = getIntent().getStringExtra("orderNum");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_refund_pay, null);
        setContentView(rootView);
        commonService = new CommonServiceImpl();
        assignViews();
    }

    private void assignViews() {
        imgBack =(ImageView)findViewById(R.id.img_back);
        tvRefundMoney = (TextView)findViewById(R.id.tv_refund_money);
        tvRefundOrderid = (TextView)findViewById(R.id.tv_refund_orderid);
        tv_refund_submit = (TextView)findViewById(R.id.tv_refund_submit);
        ed_refund_reason = (EditText)findViewById(R.id.ed_refund_reason);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvRefundMoney.setText(fee);
        tvRefundOrderid.setText(orderNum);
        tv_refund_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when StringUtils.isNull rejects neither an empty nor a
                // missing reason.
                if (StringUtils.isNull(ed_refund_reason.getText().toString())) {
                    Toast.makeText(RefundActivity.this, "退款理由不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    new Thread(refundOrder).start();
                }
            }
        });
    }
    private Runnable refundOrder = new Runnable() {
        @Override
        public void run() {
           // The reply is raw response text, and the reason is taken from the edit box at the time
           // the thread runs.
           String result = commonService.refundOrder(id,orderNum,ed_refund_reason.getText()+"");

           // Success is a plain substring test on the reply, e.g. text containing "RETVAL":"S"
           // yields pay_result "A". Any other reply yields "B".
           if(result.contains("RETVAL\":\"S")){
               Intent intent=new Intent(RefundActivity.this, PayResultActivity.class);
               intent.putExtra("pay_result","A");
               // This screen closes in both branches, so backing out of the result does not return
               // to the form.
               finish();
               startActivity(intent);
           }else{
               Intent intent=new Intent(RefundActivity.this, PayResultActivity.class);
               intent.putExtra("pay_result","B");
               finish();
               startActivity(intent);
           }

        }
    };
}
