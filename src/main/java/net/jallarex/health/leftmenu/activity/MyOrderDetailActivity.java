/*
 * Shows one order in detail: it reads the order passed in the intent extra "entity", splits it
 * into the order, the service it bought and the doctor, and fills the title bar, image, texts and
 * status from them; the back button finishes the activity.
 */
package net.jallarex.health.leftmenu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.http.model.MyOrderBean;
import net.jallarex.health.utils.StringUtils;

/**
 * 订单详情：服务、订单号、金额、状态、时间和医生
 */
public class MyOrderDetailActivity extends STActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder_detail);
        // The extra is required: entity, its order and its activity are used without null checks,
        // while a missing doctor only leaves the doctor line blank.
        MyOrderBean.ResultBean.OutTableBean entity = (MyOrderBean.ResultBean.OutTableBean) getIntent().getSerializableExtra("entity");
        MyOrderBean.ResultBean.OutTableBean.OrderBean order = entity.getOrder();
        MyOrderBean.ResultBean.OutTableBean.ActivityBean activity = entity.getActivity();
        MyOrderBean.ResultBean.OutTableBean.DoctorBean doctor = entity.getDoctor();
        ((TextView) findViewById(R.id.toolbar_title)).setText("订单详情");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load(activity.getPhoto()).into((ImageView) findViewById(R.id.order_detail_img_iv));
        ((TextView) findViewById(R.id.order_detail_title_tv)).setText(activity.getTitle());
        ((TextView) findViewById(R.id.order_detail_number_tv)).setText("订单编号: " + order.getOrdernumber());
        ((TextView) findViewById(R.id.order_detail_price_tv)).setText("￥" + order.getFee());
        ((TextView) findViewById(R.id.order_detail_status_tv)).setText(status(order));
        ((TextView) findViewById(R.id.order_detail_addtime_tv)).setText("创建时间: " + StringUtils.emptyStr(order.getAddtime()));
        // The service-time line stays empty whenever there is no begin time, even if an end time
        // exists; only the end time is passed through emptyStr.
        String period = StringUtils.isEmpty(order.getBegintime()) ? "" : "服务时间: " + order.getBegintime() + " — " + StringUtils.emptyStr(order.getEndtime());
        ((TextView) findViewById(R.id.order_detail_time_tv)).setText(period);
        ((TextView) findViewById(R.id.order_detail_doctor_tv)).setText(doctor == null ? "" : StringUtils.emptyStr(doctor.getUSERNAME()));
    }

    /**
     * 与订单列表相同的状态文字
     */
    private String status(MyOrderBean.ResultBean.OutTableBean.OrderBean order) {
        // Status codes: "1" paid, "2" refunding, "3" refunded; any other value, null included,
        // reads as awaiting payment, and comparing from the literal keeps a null status from
        // throwing.
        if ("1".equals(order.getOrderstatus())) {
            return "支付成功";
        } else if ("2".equals(order.getOrderstatus())) {
            return "退款中";
        } else if ("3".equals(order.getOrderstatus())) {
            return "退款成功";
        }
        return "待付款";
    }
}
