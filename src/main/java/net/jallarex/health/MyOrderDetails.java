/*
 * Shows one service order passed in through the launching Intent and lets the user pay for it or
 * ask for a refund. onBeforeOnCreate reads the order into outTableEntity; onAfterOnCreate inflates
 * the layout, binds the views, then chooses panels and labels from the order status and activity
 * type, with refundView and tuwenView filling alternate panels. onClick routes the back, pay and
 * refund taps. Payment goes through WXPayUtils or AilPay depending on the order's pay type, and
 * the AilPay path reports back through the handler, which opens PayResultActivity with "S" or "E".
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.MyServiceBean;
import net.jallarex.health.pay.AilPay;
import net.jallarex.health.pay.PayInfo;
import net.jallarex.health.pay.PayResult;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.wxapi.PayResultActivity;
import net.jallarex.health.wxapi.WXPayUtils;

public class MyOrderDetails extends TTBaseActivity {
    private View rootView;
    /**
     * The order shown on this screen, taken from the "order" extra; every display helper and click
     * branch reads it, so it must be set before onAfterOnCreate runs.
     */
    private MyServiceBean.ResultEntity.OutTableEntity outTableEntity;
    private int position;
    private ImageView imgBack,iv_refund;
    private RelativeLayout rlBack;
    private LinearLayout ll_myorder_top,ll_service,ll_refund,ll_tuwen,ll_myorder_bottom;
    private TextView tvTitle,tvOrderdetailsName,tvOrderdetailsNum,tvOrderdetailsDiscount,tvOrderdetailsMoney,tvOrderDetailsService,tvOrderdetailsTime,
    tvOrderDetailsIntroduct,tvOrderDetailsBuytime,tvOrderDetailsOrdernum,tv_refund_money,tv_orderDetails_introduct,
            tv_pay ,tv_orderdetails_payTime,tv_tips,tv_success;
    /**
     * Values of Message.what that handleMessage switches on; any other value is ignored by its
     * default branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // The cast assumes the "order" extra holds this entity type; if the extra is absent this
        // stays null and the first getOrder call in onAfterOnCreate throws into its catch.
        outTableEntity=(MyServiceBean.ResultEntity.OutTableEntity)getIntent().getSerializableExtra("order");
        position=getIntent().getIntExtra("num",1);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout is inflated by hand so assignViews can look up children on rootView before
        // setContentView attaches it.
        rootView= LayoutInflater.from(this).inflate(R.layout.activity_myorder_details,null);
        assignViews();
        // setContentView must come before refundView and tuwenView, because those look views up
        // through the activity's findViewById, which only searches the attached content.
        setContentView(rootView);
        initListener();
        try {
            // Refund button visibility: hidden when the order disallows refunds or the activity
            // type is "3", shown when the flag is "1", otherwise left as the layout defines it.
            if (outTableEntity.getOrder().getIsRefund().equals("0")||"3".equals(outTableEntity.getActivity().getType())){//是否允许退款
                tv_refund_money.setVisibility(View.GONE);
            }else if(outTableEntity.getOrder().getIsRefund().equals("1")){
                tv_refund_money.setVisibility(View.VISIBLE);
            }
            // Exactly one status branch runs; an unknown status leaves icon, tips, buttons and
            // time label as laid out in XML while the shared fields below are still filled.
            if(outTableEntity.getOrder().getOrderstatus().equals("0")){//待付款
                iv_refund.setBackgroundResource(R.drawable.icon_tips);
                tv_tips.setText("待付款");
                tv_pay.setVisibility(View.VISIBLE);
                tv_success.setVisibility(View.GONE);
                tv_orderdetails_payTime.setText("创建时间");
               // Type "3" orders use the ll_tuwen panel instead of ll_service; passing 1 makes it
               // label the time as creation time from addtime.
               if("3".equals(outTableEntity.getActivity().getType())){
                   tuwenView(1);
               }
                tvOrderDetailsBuytime.setText(""+outTableEntity.getOrder().getAddtime());
            }else if(outTableEntity.getOrder().getOrderstatus().equals("1")){//支付成功
                iv_refund.setBackgroundResource(R.drawable.pay_success);
                tv_tips.setText("支付成功");
                tv_success.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                // Shows the service period as begin and end converted by DateUtils.strToDate and
                // joined by "-".
                tvOrderdetailsTime.setText(DateUtils.strToDate(""+outTableEntity.getOrder().getBegintime())+
                        "-"+DateUtils.strToDate(""+outTableEntity.getOrder().getEndtime()));
                tv_orderdetails_payTime.setText("支付时间");
                if("3".equals(outTableEntity.getActivity().getType())){
                    // Passing 2 makes tuwenView show the pay time from begintime instead of the
                    // creation time.
                    tuwenView(2);
                }
                tvOrderDetailsBuytime.setText(""+outTableEntity.getOrder().getBegintime());
            }else if(outTableEntity.getOrder().getOrderstatus().equals("2")){//正在退款
                iv_refund.setBackgroundResource(R.drawable.icon_tips);
                tv_tips.setText("正在退款");
                tv_success.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                // Swaps the normal panels for the refund panel before the refund time label is
                // written below.
                refundView();
                tv_orderdetails_payTime.setText("退款时间");
                tvOrderDetailsBuytime.setText(""+outTableEntity.getOrder().getRefundAddtime());
            }else if(outTableEntity.getOrder().getOrderstatus().equals("3")){//退款成功
                iv_refund.setBackgroundResource(R.drawable.pay_success);
                tv_tips.setText("退款成功");
                tv_success.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                refundView();
                tv_orderdetails_payTime.setText("退款时间");
                tvOrderDetailsBuytime.setText(outTableEntity.getOrder().getRefundAddtime());
            }
            tvOrderdetailsName.setText(""+outTableEntity.getActivity().getTitle());//活动名称
            tvOrderdetailsNum.setText(""+outTableEntity.getOrder().getBuynumber());//数量
            // Example: a discount of 0.8 is multiplied by 10 and shown as "8.0折"; an empty or null
            // discount skips this, leaving the layout text.
            if(!StringUtils.isNull(""+outTableEntity.getActivity().getDiscountnum())){
                // Concatenating with "" turns the value into text first, so a numeric or string
                // discount both reach Double.parseDouble; non-numeric text throws and ends the
                // whole block in the catch.
                tvOrderdetailsDiscount.setText(Double.parseDouble(""+outTableEntity.getActivity().getDiscountnum())*10+"折");//折扣
            }
            tvOrderdetailsMoney.setText(""+outTableEntity.getOrder().getFee());//金额
            tv_orderDetails_introduct.setText(StringUtils.nullStr(outTableEntity.getActivity().getIntroduction()));
            tvOrderDetailsOrdernum.setText(""+outTableEntity.getOrder().getOrdernumber());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //添加OnClickListener的监听的方法
    private void initListener() {
        // Both register this activity as listener, so taps arrive in onClick; the pay button is
        // registered at the end of assignViews instead.
        imgBack.setOnClickListener(this);
        tv_refund_money.setOnClickListener(this);
    }

    //获取到子XML里面的元素的方法
    private void assignViews() {
        imgBack = (ImageView) rootView.findViewById(R.id.img_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvOrderdetailsName=(TextView)rootView.findViewById(R.id.tv_orderdetails_name);
        tvOrderdetailsNum=(TextView)rootView.findViewById(R.id.tv_orderdetails_num);
        tvOrderdetailsDiscount=(TextView)rootView.findViewById(R.id.tv_orderdetails_discount);
        tvOrderdetailsMoney=(TextView)rootView.findViewById(R.id.tv_orderdetails_money);
        tvOrderDetailsService=(TextView)rootView.findViewById(R.id.tv_orderDetails_service);
        tvOrderdetailsTime=(TextView)rootView.findViewById(R.id.tv_orderdetails_time);
        tvOrderDetailsIntroduct=(TextView)rootView.findViewById(R.id.tv_orderDetails_introduct);
        tvOrderDetailsBuytime=(TextView)rootView.findViewById(R.id.tv_orderDetails_buytime);
        tvOrderDetailsOrdernum=(TextView)rootView.findViewById(R.id.tv_orderDetails_ordernum);
        tv_refund_money=(TextView)rootView.findViewById(R.id.tv_refund_money);
        tv_orderDetails_introduct=(TextView)rootView.findViewById(R.id.tv_orderDetails_introduct);
        tv_pay=(TextView)rootView.findViewById(R.id.tv_go_pay);
        tv_orderdetails_payTime=(TextView)rootView.findViewById(R.id.tv_orderdetails_payTime);
        ll_myorder_top=(LinearLayout)rootView.findViewById(R.id.ll_myorder_top);
        ll_myorder_bottom=(LinearLayout)rootView.findViewById(R.id.ll_myorder_bottom);
        ll_service=(LinearLayout)rootView.findViewById(R.id.ll_service);
        ll_refund=(LinearLayout)rootView.findViewById(R.id.ll_refund);
        ll_tuwen=(LinearLayout)rootView.findViewById(R.id.ll_tuwen);
        // ll_myorder_bottom is looked up twice; the second lookup returns the same view, so the
        // field ends the same.
        ll_myorder_bottom=(LinearLayout)rootView.findViewById(R.id.ll_myorder_bottom);
        iv_refund=(ImageView)rootView.findViewById(R.id.iv_refund);
        tv_tips=(TextView)rootView.findViewById(R.id.tv_tips);
        tv_success=(TextView)rootView.findViewById(R.id.tv_success);

        tv_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回
                onBackPressed();
                break;
            case R.id.tv_go_pay:
                // Pay type "2" is sent through WXPayUtils with the activity and order pricing
                // fields; every other pay type, including null, takes the PayInfo and AilPay path.
                MyServiceBean.ResultEntity.OutTableEntity entity=outTableEntity;
                MyServiceBean.ResultEntity.OutTableEntity.OrderEntity item = outTableEntity.getOrder();
                MyServiceBean.ResultEntity.OutTableEntity.ActivityEntity activityEntity=outTableEntity. getActivity();
                String payType = item.getPaytype();
                if("2".equals(payType)){//微信支付
                    WXPayUtils wxPayUtils=new WXPayUtils(this, activityEntity.getTitle());
                    String type=activityEntity.getType();
                    String fee=item.getFee();
                    String unitprice=item.getUnitprice();
                    String buynumber=item.getBuynumber();
                    String activityId=activityEntity.getId();
                    String idbytype = activityEntity.getIdbytype();
                    wxPayUtils.pay(activityEntity.getTitle(),type,activityId,fee,unitprice,buynumber,idbytype);
                }else{
                    PayInfo payinfo=new PayInfo();
                    payinfo.setName(entity.getActivity().getTitle());
                    payinfo.setDesc(entity.getActivity().getTitle());
                    // The price comes from parsing the fee text, e.g. "12.50" becomes 12.5;
                    // non-numeric fee text throws NumberFormatException here, which onClick does
                    // not catch.
                    payinfo.setPrice(Double.parseDouble(entity.getOrder().getFee()));
                    String Ordernumber=entity.getOrder().getOrdernumber();
                    String url = "www.health-app.example/MobileApi/alipayNotifyUrl";
                    // The handler is passed in so that messages tagged SDK_PAY_FLAG or
                    // SDK_CHECK_FLAG reach handleMessage below on the main thread; nothing else is
                    // done with the AilPay object here.
                    AilPay ailPay=new AilPay(payinfo,handler,this,url,Ordernumber);
                }
                break;
            case R.id.tv_refund_money://申请退款
                Intent intent=new Intent(this,RefundActivity.class);
                // Fee and order number go as strings, while the order id is passed with whatever
                // type getId returns, so RefundActivity must read it with the matching getter.
                intent.putExtra("fee",""+outTableEntity.getOrder().getFee());
                intent.putExtra("orderNum",""+outTableEntity.getOrder().getOrdernumber());
                intent.putExtra("id",outTableEntity.getOrder().getId());
                // Finishing before starting keeps this screen off the back stack, so leaving
                // RefundActivity does not return to this order; the start still proceeds after
                // finish.
                finish();
                startActivity(intent);
                break;
        }
    }
    /**
     * Runs on the thread whose Looper created it, which for a field initialised in the activity is
     * the main thread, so it can start activities and show toasts directly.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the raw result text carried in msg.obj; only the status part decides
                    // which branch runs.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(MyOrderDetails.this,PayResultActivity.class);
                        intent.putExtra("pay_result", "S");
                        startActivity(intent);
                        Toast.makeText(MyOrderDetails.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Intent intent = new Intent(MyOrderDetails.this, PayResultActivity.class);
                            // Both a pending result and a failure send "E", so PayResultActivity
                            // cannot tell them apart; only the toast text differs.
                            intent.putExtra("pay_result", "E");
                            startActivity(intent);// 跳转到错误界面
                            Toast.makeText(MyOrderDetails.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Intent intent = new Intent(MyOrderDetails.this, PayResultActivity.class);
                            intent.putExtra("pay_result", "E");
                            startActivity(intent);
                            Toast.makeText(MyOrderDetails.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }

                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows the check result by appending msg.obj to the label; a null obj prints
                    // as "null".
                    Toast.makeText(MyOrderDetails.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Hides the top and service panels, shows ll_refund and fills it with fee, title, refund time
     * and order number from outTableEntity.
     */
    private void refundView(){//退款
        ll_myorder_top.setVisibility(View.GONE);
        ll_service.setVisibility(View.GONE);
        ll_refund.setVisibility(View.VISIBLE);
        TextView tv_money=(TextView)findViewById(R.id.refund_orderdetails_money);
        TextView tv_name=(TextView)findViewById(R.id.refund_orderdetails_name);
        TextView tv_status=(TextView)findViewById(R.id.refund_orderdetails_status);
        TextView tv_refundtime=(TextView)findViewById(R.id.refund_orderDetails_buytime);
        TextView tv_ordernum=(TextView)findViewById(R.id.refund_orderDetails_ordernum);
        tv_money.setText(outTableEntity.getOrder().getFee());
        tv_name.setText(outTableEntity.getActivity().getTitle());
        tv_refundtime.setText(outTableEntity.getOrder().getRefundAddtime());
        tv_ordernum.setText(outTableEntity.getOrder().getOrdernumber());
        // Only a refunded order gets a status text and success icon here; for status "2" the
        // refund status view keeps its layout text, and the icon set by the caller stays.
        if(outTableEntity.getOrder().getOrderstatus().equals("3")){
            iv_refund.setBackgroundResource(R.drawable.pay_success);
            tv_status.setText("退款成功");
            tv_success.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the ll_tuwen panel used for type "3" activities; type 1 labels the time as creation
     * time using addtime, and any other value labels it as pay time using begintime.
     */
    private void tuwenView(int type){
        ll_service.setVisibility(View.GONE);
        ll_tuwen.setVisibility(View.VISIBLE);
        TextView tv_money=(TextView)findViewById(R.id.tw_orderdetails_money);
        TextView tv_name=(TextView)findViewById(R.id.tw_orderdetails_name);
        TextView tw_orderDetails_buytime=(TextView)findViewById(R.id.tw_orderDetails_buytime);
        TextView tv_ordernum=(TextView)findViewById(R.id.tw_orderDetails_ordernum);
        TextView tw_orderdetails_payTime=(TextView)findViewById(R.id.tw_orderdetails_payTime);
        // Fee, title and order number are set directly without "" concatenation, so these getters
        // must return CharSequence values; a null makes the TextView empty.
        tv_money.setText(outTableEntity.getOrder().getFee());
        tv_name.setText(outTableEntity.getActivity().getTitle());
        tv_ordernum.setText(outTableEntity.getOrder().getOrdernumber());
        if(1==type){
            tw_orderdetails_payTime.setText("创建时间");
            tw_orderDetails_buytime.setText(outTableEntity.getOrder().getAddtime());
        }else{
            tw_orderdetails_payTime.setText("支付时间");
            tw_orderDetails_buytime.setText(outTableEntity.getOrder().getBegintime());
        }
    }
}
