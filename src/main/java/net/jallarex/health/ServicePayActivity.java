/*
 * Shows a screen for buying a service, works out the amount due from the unit price, quantity and
 * discount, and starts payment through AilPay or the WeChat SDK. onBeforeOnCreate reads the intent
 * extras and a SerializableMap. A non-null "TW" extra selects the ask-doctor layout, filled from
 * plain extras; otherwise the map drives the layout and the quantity stepper. Either pay button
 * runs a background Runnable that submits the order through CommonServiceImpl and parses the JSON
 * reply with Gson. On success, the first path passes the order number and notify URL to aliPay;
 * the WeChat path posts message 4 to mHandler, which signs and posts an XML order, reads the
 * prepay id and sends a signed PayReq.
 */
package net.jallarex.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.FaqServerEntity;
import net.jallarex.health.pay.PayInfo;
import net.jallarex.health.http.model.PayResultBean;
import net.jallarex.health.entity.SerializableMap;
import net.jallarex.health.pay.MD5;
import net.jallarex.health.pay.PayResult;
import net.jallarex.health.pay.WxPayEntity;
import net.jallarex.health.pay.wxUtil;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.pay.AilPay;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.wxapi.PayResultActivity;

import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

/**
 * 购买服务页面
 */
public class ServicePayActivity extends TTBaseActivity {
    /**
     * The fields ending in 1, together with discountnumStr and doctor_id, hold raw intent extras.
     * The ask-doctor display reads them, and order submission sends them; the map-driven display
     * reads the same keys from serializableMap instead.
     */
    private String title1;
    private String unitprice1;
    private String discounttype1;
    private String discountnumStr;
    /**
     * praseDiscount sets this to the discount times ten, so 0.85 becomes 8.5. It is only set when
     * a type "1" discount with a non-empty number is parsed.
     */
    private Double discountnum;
    private String cash1;
    private String doctor_id;
    private CommonServiceImpl commonService;
    private String id1;
    private String type1;
    private String buymaxnumber1;
    private View rootView;
    /**
     * Unit price parsed from the map or from the unitprice extra; numChange and the discount
     * formulas multiply it by the quantity.
     */
    private Double onemoney;
    private RelativeLayout rlBack;
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvServiceName;
    private ImageView ivReduce;
    private TextView tvNum;
    private RelativeLayout rl_tv_discount;
    private ImageView ivAdd;
    private TextView tvDiscount;
    private TextView tvMony;
    private TextView tvDiscountMoney;
    private TextView tvRealPay;
    private LinearLayout llAskService;
    /**
     * what codes for mHandler. The WeChat follow-up uses the literal 4 rather than a named
     * constant.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";// 微信开放平台申请到的app_id
    private RelativeLayout rlPrice;
    /**
     * Current quantity. It starts at 1, onClick keeps it between 1 and maxNumber, and both order
     * submissions send it as text.
     */
    private Integer payNum = 1;
    private Double unitPrice;
    private IWXAPI wxApi;
    private LinearLayout wxPay;
    private LinearLayout ll_tv_discount;
    private LinearLayout llAlipay;
    private SerializableMap serializableMap = new SerializableMap();
    private RelativeLayout rlPayNum;
    /**
     * The "TW" extra. When it is non-null, it switches layout, pricing source, order arguments and
     * the pay-info name to the ask-doctor path.
     */
    private String message;
    /**
     * Upper bound for payNum, taken from the map's buymaxnumber.
     */
    private int maxNumber;
    private FaqServerEntity.ResultEntity.OutTableEntity activityInfo;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Replaces the list created by the field initializer; submitOrder(double, ...) clears and
        // refills it on each call.
        nvps = new ArrayList<BasicNameValuePair>();
        title1 = getIntent().getStringExtra("title");
        unitprice1 = getIntent().getStringExtra("unitprice");
        discounttype1 = getIntent().getStringExtra("discounttype");
        // String concatenation turns a missing extra into the four-letter text "null", so
        // discountnumStr itself is never null.
        discountnumStr = "" + getIntent().getStringExtra("discountnum");
        cash1 = getIntent().getStringExtra("cash");
        doctor_id = getIntent().getStringExtra("doctor_id");
        buymaxnumber1 = getIntent().getStringExtra("buymaxnumber");
        id1 = getIntent().getStringExtra("id");
        type1 = getIntent().getStringExtra("type");
        // The "map" extra must be a SerializableMap. Its keys feed initDate, numChange, aliPay and
        // the non-ask order submission.
        serializableMap = (SerializableMap) getIntent().getExtras().get("map");
        try {
            // Any failure (missing key, non-numeric text, or a missing map whose getMap throws)
            // falls back to 1. The add button then allows no step beyond the first quantity.
            maxNumber = Integer.parseInt((String) serializableMap.getMap().get("buymaxnumber"));
        } catch (Exception e) {
            maxNumber = 1;
        }
        message = getIntent().getStringExtra("TW");
        // Created once here. onClick checks its install and API level, and genPayReq sends the
        // PayReq through it.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);// 通过WXAPIFactory工厂，获取IWXAPI的实例
        commonService = new CommonServiceImpl();
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The inflated view is kept in rootView because assignViews looks up most widgets through
        // it.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_buy_service, null);
        setContentView(rootView);
        assignViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 998 is the request code used whenever PayResultActivity is started for a result.
            // Both branches finish, so returning from that page closes this screen whatever the
            // result code.
            case 998:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void assignViews() {
        // Widgets must be bound before the mode-specific init and initListener run, since both
        // read these fields.
        wxPay = (LinearLayout) rootView.findViewById(R.id.ll_alipay_wx);
        rlBack = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        imgBack = (ImageView) rootView.findViewById(R.id.img_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvServiceName = (TextView) rootView.findViewById(R.id.tv_service_name);
        tvMony = (TextView) findViewById(R.id.tv_mony);
        rlPrice = (RelativeLayout) rootView.findViewById(R.id.rl_price);
        ivReduce = (ImageView) rootView.findViewById(R.id.iv_reduce);
        tvNum = (TextView) rootView.findViewById(R.id.tv_num);
        ivAdd = (ImageView) rootView.findViewById(R.id.iv_add);
        tvDiscount = (TextView) rootView.findViewById(R.id.tv_discount);
        tvDiscountMoney = (TextView) rootView.findViewById(R.id.tv_discount_money);
        tvRealPay = (TextView) rootView.findViewById(R.id.tv_real_pay);
        llAlipay = (LinearLayout) rootView.findViewById(R.id.ll_alipay);
        ll_tv_discount = (LinearLayout) rootView.findViewById(R.id.ll_tv_discount);
        llAskService = (LinearLayout) rootView.findViewById(R.id.ll_ask_service);
        rlPayNum = (RelativeLayout) rootView.findViewById(R.id.rl_pay_num);
        rl_tv_discount = (RelativeLayout) rootView.findViewById(R.id.rl_tv_discount);
        ivAdd.setImageResource(R.drawable.add_click);
        // A non-null message picks the per-use ask-doctor display and hides the quantity row;
        // otherwise the stepper row is shown and filled from the map.
        if (message != null) {
            rlPayNum.setVisibility(View.GONE);
            llAskService.setVisibility(View.VISIBLE);
            initAskData();
        } else {
            rlPayNum.setVisibility(View.VISIBLE);
            llAskService.setVisibility(View.GONE);
            initDate();
        }
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // Any parse or cast failure in this block is caught and printed, leaving the widgets as
        // far as they were filled.
        try {
            tvServiceName.setText("" + serializableMap.getMap().get("title"));
            if (StringUtils.isNull((CharSequence) serializableMap.getMap().get("unitprice"))) {
                tvMony.setText("暂无");
            } else {
                onemoney = Double.parseDouble((String) serializableMap.getMap().get("unitprice"));
                // A buynumber of "1", or an empty one, shows the price row with a per-month
                // suffix. Any other value hides it and shows a plain amount.
                if ("1".equals("" + serializableMap.getMap().get("buynumber")) || (StringUtils.isNull("" + serializableMap.getMap().get("buynumber")))) {
                    rlPrice.setVisibility(View.VISIBLE);
                    tvMony.setText(onemoney + "元/月");
                } else {
                    rlPrice.setVisibility(View.GONE);
                    tvMony.setText(onemoney + "元");
                }
            }
            String slogan = (String) serializableMap.getMap().get("slogan");
            // Type "1" is a rate discount. For example, discountnum "0.85" becomes 8.5, and with
            // onemoney 100 and quantity 1 the pay text is 85.00 and the discount text -15.00.
            if ("1".equals(serializableMap.getMap().get("discounttype"))) {
                if (!StringUtils.isNull((CharSequence) serializableMap.getMap().get("discountnum"))) {
                    ll_tv_discount.setVisibility(View.VISIBLE);
                    tvDiscount.setVisibility(View.VISIBLE);
                    discountnum = praseDiscount((String) serializableMap.getMap().get("discountnum"));
                    tvDiscount.setText(slogan);
                    DecimalFormat df = new DecimalFormat("######0.00");
                    // The quantity comes from the tvNum text as laid out. numChange(1) at the end
                    // recomputes these amounts anyway.
                    String payMoney = df.format(discountnum / 10 * onemoney * Integer.parseInt("" + tvNum.getText()));
                    String discountMoney = df.format((1 - discountnum / 10) * onemoney * Integer.parseInt("" + tvNum.getText()));
                    tvDiscountMoney.setText("-" + discountMoney);
                    tvRealPay.setText(payMoney);
                }
            } else if ("2".equals(serializableMap.getMap().get("discounttype"))) {
                ll_tv_discount.setVisibility(View.VISIBLE);
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(slogan);
                tvDiscountMoney.setText((CharSequence) serializableMap.getMap().get("cash"));
                Double cashDiscount = Double.parseDouble("" + serializableMap.getMap().get("unitprice"));
                DecimalFormat df = new DecimalFormat("######0.00");
                String realpay = df.format(onemoney - cashDiscount);
                tvRealPay.setText(realpay);
            }
            // An empty discountnum hides the discount row afterwards, including a row that type
            // "2" has just made visible.
            if (StringUtils.isNull((CharSequence) serializableMap.getMap().get("discountnum"))) {
                tvDiscount.setVisibility(View.GONE);
                ll_tv_discount.setVisibility(View.GONE);
            }
            // Recomputes the final pay text for a quantity of 1 from the map, overwriting the
            // real-pay value set above.
            numChange(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化问医生数据
     */
    private void initAskData() {
        // The ask-doctor variant: price is per use, quantity stays at 1, and every value comes
        // from intent extras.
        try {
            tvServiceName.setText(title1);
            if (StringUtils.isNull(unitprice1)) {
                tvMony.setText("暂无");
            } else {
                unitPrice = Double.parseDouble((String) unitprice1);
                tvMony.setText(doubleTo2(unitPrice) + "元/次");
            }
            // onemoney stays null when there is no unit price.
            if (!StringUtils.isNull(unitprice1)) {

                onemoney = Double.parseDouble((String) unitprice1);
            }
            // A rate discount needs both a non-empty discount number and type "1". The example
            // from initDate applies: "0.9" on a 50.00 price gives 45.00 to pay and -5.00 off.
            if (!StringUtils.isNull(discountnumStr) && discounttype1.equals("1")) {
                if (!StringUtils.isNull(discountnumStr)) {
                    discountnum = praseDiscount((String) discountnumStr);
                    ll_tv_discount.setVisibility(View.VISIBLE);
                    tvDiscount.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("######0.00");
                    String payMoney = df.format(discountnum / 10 * onemoney * Integer.parseInt("" + tvNum.getText()));
                    String discountMoney = df.format((1 - discountnum / 10) * onemoney * Integer.parseInt("" + tvNum.getText()));
                    tvDiscountMoney.setText("-" + discountMoney);
                    tvRealPay.setText(payMoney);
                }
            } else if (discounttype1.equals("2")) {
                ll_tv_discount.setVisibility(View.VISIBLE);
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscountMoney.setText(cash1);
                // An empty cash extra counts as 0.0, so the amount to pay equals the unit price.
                Double cashDiscount = StringUtils.isNull(cash1) ? 0.0 : Double.parseDouble(cash1);
                DecimalFormat df = new DecimalFormat("######0.00");
                String realpay = df.format(onemoney - cashDiscount);
                tvRealPay.setText(realpay);
            }

            // With no discount number, the discount row is hidden and the pay text is reset to the
            // plain unit price, overriding any value set above.
            if (StringUtils.isNull(discountnumStr)) {
                tvDiscount.setVisibility(View.GONE);
                rl_tv_discount.setVisibility(View.GONE);
                tvRealPay.setText(doubleTo2(unitPrice));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理小数点
     */
    private Double praseDiscount(String num) {
        // Scales the decimal discount by ten, going through a string round trip: "0.85" gives 8.5,
        // and callers divide by 10 to get the 0.85 multiplier.
        Double discountnum = Double.parseDouble("" + (Double.parseDouble((String) num) * 10));
        return discountnum;
    }

    /**
     * 截取金额为小数点后两位
     */
    private String doubleTo2(Double value) {
        // Rounds with DecimalFormat's default HALF_EVEN mode to exactly two decimals, with no
        // grouping separators, so 12.5 gives "12.50". aliPay and mHandler parse this text back
        // into a double.
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(value);
    }

    /**
     * 监听事件
     */
    private void initListener() {
        // The activity is the listener for all five views, so every click lands in onClick and is
        // dispatched by view id.
        imgBack.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        wxPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_reduce:
                ivAdd.setImageResource(R.drawable.add_click);
                // At the lower bound, the quantity is pinned to 1 and the amounts are recomputed
                // without changing the text.
                if (payNum <= 1) {
                    payNum = 1;
                    numChange(payNum);
                } else {
                    payNum--;
                    // The minus icon shows as disabled once the quantity is back at 1.
                    if (payNum == 1) {
                        ivReduce.setImageResource(R.drawable.reduce_unclick);
                    } else {
                        ivReduce.setImageResource(R.drawable.reduce_click);
                    }
                    tvNum.setText(payNum + "");
                    numChange(payNum);
                }
                break;
            case R.id.iv_add:
                // An increase is only allowed up to maxNumber; when it reaches the bound, the plus
                // icon switches to its disabled image.
                if (payNum + 1 <= maxNumber) {
                    payNum++;
                    tvNum.setText(payNum + "");
                    numChange(payNum);
                    ivAdd.setImageResource(R.drawable.add_click);
                    if (payNum <= 1) {
                        ivReduce.setImageResource(R.drawable.reduce_unclick);
                    } else {
                        ivReduce.setImageResource(R.drawable.reduce_click);
                    }
                    if (payNum == maxNumber) {
                        ivAdd.setImageResource(R.drawable.add_unclick);
                    }
                } else {
                    // The limit message gives maxNumber as a number of months.
                    Toast.makeText(this, "最多可购买" + maxNumber + "个月", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_alipay:
                // The progress dialog is shown before the background submission. The ask-doctor
                // path of submitOrder dismisses it on the main thread.
                dialog.show();
                new Thread(submitOrder).start();
                break;
            case R.id.ll_alipay_wx:
                // WeChat must be installed and must report an API level of at least the SDK's pay
                // level before any order is submitted.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(this, "未安装微信", Toast.LENGTH_LONG).show();
                } else if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                    Toast.makeText(this, "当前版本不支持支付功能", Toast.LENGTH_LONG).show();
                } else {
                    new Thread(submitWxOrder).start();
                }
                break;
        }
    }

    /**
     * 提交订单并发起支付宝支付
     */
    private Runnable submitOrder = new Runnable() {
        // Runs on its own thread because commonService.submitOrder is a blocking call whose result
        // is read straight away.
        @Override
        public void run() {
            if (message != null) {
                // The pay channel argument is "1" here and "2" on the WeChat path. The amount sent
                // is the displayed real-pay text.
                String resultEntity = commonService.submitOrder(type1, id1, "" + tvRealPay.getText(), unitprice1, "" + payNum, "1", "");
                // dismiss is posted to mHandler so it runs on the thread that created the handler
                // rather than this worker thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                Gson json = new Gson();
                PayResultBean payResult = json.fromJson(resultEntity, PayResultBean.class);
                // A RETVAL of "S" means the server accepted the order and returned a notify URL
                // and order number for the payment step.
                if (payResult.getResult().getOutField().getRETVAL().equals("S")) {
                    String notifyUrl = payResult.getResult().getOutField().getNotifyUrl();
                    String ordernumber = payResult.getResult().getOutField().getOrdernumber();
                    LogUtils.d("参数返回:" + notifyUrl + "地址");
                    aliPay(notifyUrl, ordernumber);
                } else {
                    // On failure, the result page is started with request code 998, so coming back
                    // from it closes this screen.
                    Intent intent = new Intent(ServicePayActivity.this, PayResultActivity.class);
                    intent.putExtra("pay_result", "E");
                    startActivityForResult(intent, 998);
                }
            } else {
                // The map-driven path takes type, id and unit price from the map, and also passes
                // doctor_id.
                String type = (String) serializableMap.getMap().get("type");
                String id = (String) serializableMap.getMap().get("id");
                String unitprice = (String) serializableMap.getMap().get("unitprice");
                LogUtils.d(type + "***" + id);
                String resultEntity = commonService.submitOrder(type, id, "" + tvRealPay.getText(), unitprice, "" + payNum, "1", doctor_id);
                Gson json = new Gson();
                PayResultBean payResult = json.fromJson(resultEntity, PayResultBean.class);
                if (payResult.getResult().getOutField().getRETVAL().equals("S")) {
                    String notifyUrl = payResult.getResult().getOutField().getNotifyUrl();
                    String ordernumber = payResult.getResult().getOutField().getOrdernumber();
                    LogUtils.d("参数返回:" + notifyUrl + "地址");
                    aliPay(notifyUrl, ordernumber);
                } else {
                    // This failure branch uses startActivity, not 998, so returning from the
                    // result page leaves this screen open.
                    Intent intent = new Intent(ServicePayActivity.this, PayResultActivity.class);
                    intent.putExtra("pay_result", "E");
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * Raw reply text of the unified-order request, kept only for logging.
     */
    String wxOneResult;

    /**
     * Submits the order with pay channel "2". On success it hands the order number and notify URL
     * to the main thread as message 4, where the WeChat signing begins.
     */
    private Runnable submitWxOrder = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("提交微信订单");
            String resultEntity = commonService.submitOrder(type1, id1, "" + tvRealPay.getText(), unitprice1, "" + payNum, "2", doctor_id);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
            Gson json = new Gson();
            PayResultBean payResult = json.fromJson(resultEntity, PayResultBean.class);
            if (payResult.getResult().getOutField().getRETVAL().equals("S")) {
                String notifyUrl = payResult.getResult().getOutField().getNotifyUrl();
                String ordernumber = payResult.getResult().getOutField().getOrdernumber();
                LogUtils.d("参数返回:" + notifyUrl + "地址");
                // The bundle carries the order number and notify URL to case 4 of mHandler.
                Message msg = new Message();
                msg.what = 4;
                Bundle bundle = new Bundle();
                bundle.putString("order", ordernumber);
                bundle.putString("notifyUrl", notifyUrl);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } else {
                Intent intent = new Intent(ServicePayActivity.this, PayResultActivity.class);
                intent.putExtra("pay_result", "E");
                startActivityForResult(intent, 998);
            }
        }
    };
    /**
     * Parameter list shared between submitOrder(double, ...) and its worker thread; it is rebuilt
     * on each call.
     */
    List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
    /**
     * Field-level log buffer. It is never cleared, so each genPayReq call appends another
     * signature block to the logged text.
     */
    private StringBuffer sb = new StringBuffer();

    public static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";// 微信开放平台申请到的商家
    public static final String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
    public static final String key = "YOUR_WX_API_KEY";
    /**
     * Signature of the most recent unified-order request.
     */
    String sign;

    /**
     * 微信支付签名
     */
    public void submitOrder(double realPayPrice, int tradeType, String orderNum, String notifyUrl, String content) {

        // The cast truncates toward zero, so an amount of 1250.0 hundredths becomes 1250. Callers
        // pass the displayed price already multiplied by 100.
        int realpayPrice = (int) (1 * realPayPrice);
        // Cleared first so that a second payment attempt does not carry the previous parameters or
        // signature.
        nvps.clear();
        // Keys are added in ascending ASCII order. The signed string follows list order, so any
        // new parameter must be inserted at its sorted place.
        nvps.add(new BasicNameValuePair("appid", "YOUR_WX_APP_ID"));
        nvps.add(new BasicNameValuePair("body", content));
        nvps.add(new BasicNameValuePair("mch_id", WX_PARTNER_ID));
        // A UUID string without its four dashes gives a 32-character hex nonce.
        nvps.add(new BasicNameValuePair("nonce_str", UUID.randomUUID().toString().replace("-", "")));
        nvps.add(new BasicNameValuePair("notify_url", notifyUrl));
        nvps.add(new BasicNameValuePair("out_trade_no", orderNum));
        nvps.add(new BasicNameValuePair("spbill_create_ip", "192.168.1.1"));
        nvps.add(new BasicNameValuePair("total_fee", realpayPrice + ""));
        nvps.add(new BasicNameValuePair("trade_type", "APP"));
        // This local sb shadows the field of the same name; it only builds the string to be
        // signed.
        StringBuffer sb = new StringBuffer();
        for (BasicNameValuePair nvp : nvps) {
            sb.append(nvp.getName() + "=" + nvp.getValue() + "&");
        }
        String signA = sb.toString();
        // signA already ends with '&', so the string becomes "k1=v1&...&trade_type=APP&key=" plus
        // the key before it is hashed with MD5 and uppercased.
        String stringSignTemp = signA + "key=" + key;
        System.out.println(signA);
        sign = MD5.getMessageDigest(stringSignTemp.getBytes()).toUpperCase();
        // sign is appended after hashing, so it is not part of its own input, and it becomes the
        // last XML element.
        nvps.add(new BasicNameValuePair("sign", sign));
        //发起网络请求
        Runnable task = new Runnable() {
            // Runs on a new thread because wxUtil.httpPost is read synchronously. The parsed
            // prepay id then goes straight to sendPayReq from this thread.
            @Override
            public void run() {
                byte[] buf = new byte[0];
                InputStream in;
                try {
                    //包含微信所要求的各个参数,进行转换
                    buf = wxUtil.httpPost(url, new String(toXml(nvps).getBytes(), "ISO8859-1"));
                    in = new ByteArrayInputStream(buf);
                    // Pull-parses the XML reply into a WxPayEntity, reading only the text of the
                    // known tags.
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, "UTF-8");
                    // The first event is START_DOCUMENT, so the entity is created before any tag
                    // is matched.
                    int eventType = parser.getEventType();
                    WxPayEntity wxPayEntity = null;
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                wxPayEntity = new WxPayEntity();
                                break;
                            case XmlPullParser.START_TAG:
                                // For each matched tag, next() moves onto its text node and
                                // getText reads it; the loop's own next() then steps past it. Both
                                // return_code and result_code write to result_code, so whichever
                                // appears later wins.
                                if (parser.getName().equals("return_code")) {
                                    eventType = parser.next();
                                    wxPayEntity.result_code = parser.getText();
                                } else if (parser.getName().equals("return_msg")) {
                                    eventType = parser.next();
                                    wxPayEntity.return_msg = parser.getText();
                                } else if (parser.getName().equals("appid")) {
                                    eventType = parser.next();
                                    wxPayEntity.appid = parser.getText();
                                } else if (parser.getName().equals("mch_id")) {
                                    eventType = parser.next();
                                    wxPayEntity.mch_id = parser.getText();
                                } else if (parser.getName().equals("nonce_str")) {
                                    eventType = parser.next();
                                    wxPayEntity.nonce_str = parser.getText();
                                } else if (parser.getName().equals("sign")) {
                                    eventType = parser.next();
                                    wxPayEntity.sign = parser.getText();
                                } else if (parser.getName().equals("result_code")) {
                                    eventType = parser.next();
                                    wxPayEntity.result_code = parser.getText();
                                } else if (parser.getName().equals("prepay_id")) {
                                    eventType = parser.next();
                                    wxPayEntity.prepay_id = parser.getText();
                                } else if (parser.getName().equals("trade_type")) {
                                    eventType = parser.next();
                                    wxPayEntity.trade_type = parser.getText();
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                break;
                        }
                        eventType = parser.next();
                    }
                    // prepay_id is still null if the reply had no prepay_id tag, and that null is
                    // passed on.
                    LogUtils.e(wxPayEntity.prepay_id + "预订单ID");
                    sendPayReq(wxPayEntity.prepay_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If httpPost threw, buf keeps its zero-length initial array and the logged reply
                // is empty.
                wxOneResult = new String(buf);
                System.out.println(wxOneResult);
                LogUtils.e("返回值：" + wxOneResult);
            }
        };
        // submitOrder returns at once; signing and the PayReq happen later on payThread.
        Thread payThread = new Thread(task);
        payThread.start();
        System.out.println(sign);
    }

    /**
     * 拼接xml参数
     */
    private String toXml(List<BasicNameValuePair> params) {
        // Wraps each pair as <name>value</name> inside a single <xml> root, in list order.
        StringBuilder sb1 = new StringBuilder();
        sb1.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb1.append("<" + params.get(i).getName() + ">");
            sb1.append(params.get(i).getValue());
            sb1.append("</" + params.get(i).getName() + ">");
        }
        sb1.append("</xml>");
        LogUtils.e(sb1.toString() + "拼接xml参数");
        return sb1.toString();
    }

    /**
     * 微信支付的方法
     */
    private void sendPayReq(String prepayId) {
        // genPayReq builds, signs and sends the request; then the app id is registered with the
        // api instance.
        genPayReq(prepayId);
        wxApi.registerApp(WX_APP_ID);// 将应用的appId注册到微信
    }

    /**
     * 具体微信支付的方法
     */
    private void genPayReq(String prepayId) {
        // The second signature covers the client-side fields of the PayReq built from the prepay
        // id.
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = WX_PARTNER_ID;
        req.prepayId = prepayId;
        // The package value is the fixed text that the request's package field is signed with.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        req.timeStamp = String.valueOf(genTimeStamp());

        // These signing keys are lowercase without underscores and are listed in ascending ASCII
        // order, as genAppSign hashes them in list order.
        List<BasicNameValuePair> signParams = new LinkedList<BasicNameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        req.sign = genAppSign(signParams);

        sb.append("sign\n" + req.sign + "\n\n");
        LogUtils.e("签名参数：" + sb.toString());

        // sendReq hands the signed request to the installed WeChat app.
        wxApi.sendReq(req);
    }

    /**
     * 此处是生成随机数
     */
    private String genNonceStr() {
        // Hashes a random integer from 0 to 9999, so there are only 10000 possible nonces, each a
        // hex MD5 string.
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * 此处是生成时间戳
     */
    private long genTimeStamp() {
        // Whole seconds since the Unix epoch, as the timestamp field in the PayReq.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 此处是生成二次签名
     */
    private String genAppSign(List<BasicNameValuePair> params) {
        // Same scheme as the first signature: "name=value&" for each pair in list order, then
        // "key=" and the key, then MD5 uppercased.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");

        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase(Locale.CHINA);
        return appSign;
    }

    /**
     * 根据购买个数改变显示金额
     *
     * @param num 购买个数
     */
    private void numChange(int num) {
        // Recomputes amounts from onemoney times num. For a type "1" discount of 8.5 with onemoney
        // 100 and num 2, the total is 200, the discount text -30.00 and the pay text 170.00. The
        // map must contain discounttype as a String for this check.
        if (!StringUtils.isNull((CharSequence) serializableMap.getMap().get("discountnum")) && ((String) serializableMap.getMap().get("discounttype")).equals("1")) {
            double sumPrivace = onemoney * num;
            tvDiscountMoney.setText("-" + doubleTo2((double) (1 - discountnum / 10) * sumPrivace));
            tvRealPay.setText(doubleTo2((double) (discountnum / 10) * sumPrivace));
        } else if ("2".equals("" + serializableMap.getMap().get("discounttype"))) {
            double sumPrivace = onemoney * num;
            Double cashDiscount = Double.parseDouble("" + serializableMap.getMap().get("cash"));
            tvRealPay.setText("" + doubleTo2(sumPrivace - cashDiscount));
        } else {
            double sumPrivace = onemoney * num;
            tvRealPay.setText("" + doubleTo2(sumPrivace));
        }
    }

    /**
     * 支付宝支付
     *
     * @param notifyUrl   参数url
     * @param ordernumber 订单号
     */
    private void aliPay(String notifyUrl, String ordernumber) {
        // The pay-info name and description come from title1 on the ask-doctor path and from the
        // map's title otherwise.
        try {
            PayInfo payinfo = new PayInfo();
            if (message != null) {
                payinfo.setName(title1);
                payinfo.setDesc(title1);
            } else {
                payinfo.setName(serializableMap.getMap().get("title") + "");
                payinfo.setDesc(serializableMap.getMap().get("title") + "");
            }
            // The price is parsed back from the displayed two-decimal text, so that text must stay
            // a plain number.
            payinfo.setPrice(Double.parseDouble(tvRealPay.getText() + ""));
            // The AilPay instance is built with mHandler and the server-issued notify URL and
            // order number.
            new AilPay(payinfo, mHandler, this, notifyUrl, ordernumber);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread during construction, so handleMessage runs there; every UI change
     * in this class that starts from a worker thread goes through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult is built from the string carried in msg.obj, and only its status
                    // code is checked.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the result page is opened without a request code, so this
                        // screen stays open underneath it.
                        Intent intent = new Intent(ServicePayActivity.this, PayResultActivity.class);
                        intent.putExtra("pay_result", "S");
                        startActivity(intent);
                        Toast.makeText(ServicePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Intent intent = new Intent(ServicePayActivity.this, PayResultActivity.class);
                        intent.putExtra("pay_result", "E");
                        startActivityForResult(intent, 998);
                        Toast.makeText(ServicePayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(ServicePayActivity.this, PayResultActivity.class);
                        intent.putExtra("pay_result", "E");
                        startActivityForResult(intent, 998);
                        Toast.makeText(ServicePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(ServicePayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Message 4 from submitWxOrder starts the WeChat signing on the main thread, using
                // the order number and notify URL from the bundle.
                case 4:
                    LogUtils.e("订单号" + msg.getData().getString("order"));
                    // Multiplies the displayed amount by 100 to get hundredths, so "12.50" becomes
                    // 1250.0 before submitOrder truncates it to an int.
                    submitOrder(Double.parseDouble("" + tvRealPay.getText()) * 100, 1, msg.getData().getString("order"), msg.getData().getString("notifyUrl"), title1);
                    break;
                default:
                    break;
            }
        }
    };

}
