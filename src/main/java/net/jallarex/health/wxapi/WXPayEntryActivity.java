/*
 * Receives WeChat payment results through the IWXAPI SDK and shows them on the same payment result
 * layout. onCreate binds the views, then hands the launch intent to handleIntent, which reports
 * back through onResp. onNewIntent does the same for later intents. onResp turns a pay response's
 * errCode into a result code in type and reruns initView, so the screen is redrawn whenever a pay
 * response arrives.
 */
package net.jallarex.health.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.jallarex.health.R;
import net.jallarex.health.base.JNIConstant;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.server.MyServerActivity;

public class WXPayEntryActivity extends STActivity implements IWXAPIEventHandler {
    
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private ImageView imgBack, ivImg;
    private View rootView;
    private TextView tv_title, tvPayResult, tvPayContent, tvPaySuccess1, tvPaySuccess2;
    /**
     * Only onResp changes this. initView maps S, E, A, B and C to their layouts and every other
     * value to the generic failure layout.
     */
    private String type="";
    private IWXAPI api;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }



    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payresult);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_payresult, null);
        setContentView(rootView);
        assignViews();

        // handleIntent can call onResp, which calls initView on the views, so assignViews must run
        // first.
        api = WXAPIFactory.createWXAPI(this, JNIConstant.getWxAppId());
        api.handleIntent(getIntent(), this);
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
                setResult(RESULT_OK);
                finish();
            }
        });

        // As in the launch-time setup, initView runs before tvPaySuccess2 gets its
        // MyServerActivity listener, so that listener replaces any listener initView set at this
        // point.
        initView();
        tvPaySuccess2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WXPayEntryActivity.this, MyServerActivity.class);
                // finish() only schedules closing; MyServerActivity is still started and replaces
                // this screen.
                finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Called once at setup and again from onResp. Each call sets only the views its branch names,
     * so a view changed by an earlier call keeps that state unless the new branch resets it.
     */
    private void initView() {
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
        }else{
            ivImg.setImageResource(R.drawable.pay_failure);
            tvPayResult.setText("支付失败");
            tvPayContent.setVisibility(View.VISIBLE);
            tvPaySuccess1.setVisibility(View.GONE);
            tvPaySuccess2.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses update the screen.
     */
    @Override
    public void onReq(BaseReq baseReq) {}

    @Override
    public void onResp(BaseResp resp) {
        Logger.e("支付结果："+new Gson().toJson(resp));
        // Only pay-type responses change the screen. errCode 0 sets S, and 1 or 2 set E. Any other
        // errCode, negative ones included, leaves type and the screen unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0:
                    type = "S";
                    initView();
                    break;
                case 1:
                    type = "E";
                    initView();
                    break;
                case 2:
                    type = "E";
                    initView();
                    break;
            }
        }
    }
}
