/*
 * Fills one row per order with the activity's photo and title, the order time, number and fee, and
 * a status whose text, color and button layout depend on the order status code. Taps on the delete
 * and pay buttons go to the adapter's owner as child clicks, and the button text tells the owner
 * which action the pay button stands for.
 */
package net.jallarex.health.leftmenu.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.MyOrderBean;
import net.jallarex.health.utils.StringUtils;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean.ResultBean.OutTableBean, BaseViewHolder> {

    public MyOrderAdapter(List<MyOrderBean.ResultBean.OutTableBean> data) {
        super(R.layout.item_myorder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.ResultBean.OutTableBean item) {
        MyOrderBean.ResultBean.OutTableBean.ActivityBean activityBean = item.getActivity();
        item.getDoctor();
        MyOrderBean.ResultBean.OutTableBean.OrderBean orderBean = item.getOrder();
        // getActivity and getOrder must both return non-null beans, or binding fails here.
        Glide.with(helper.convertView.getContext()).load(activityBean.getPhoto()).into((ImageView) helper.getView(R.id.item_myorder_img_iv));
        helper.setText(R.id.item_myorder_title_tv, activityBean.getTitle());
        // The owner's child click listener tells the two buttons apart by view id.
        helper.addOnClickListener(R.id.item_myorder_del_btn).addOnClickListener(R.id.item_myorder_pay_btn);
        // This time is overwritten at the end of convert by the status-specific time.
        helper.setText(R.id.item_myorder_time_tv, orderBean.getAddtime());
        // Rows are recycled, so the footer and both buttons are reset first, and each status
        // branch then shows only what it needs.
        helper.setVisible(R.id.item_myorder_footer_rl, true);
        helper.setVisible(R.id.item_myorder_pay_btn, false);
        helper.setVisible(R.id.item_myorder_del_btn, false);
        String status = "";
        String time = "";
        // Status "1" is paid, "2" is refunding, "3" is refunded, and any other value, or an empty
        // one, counts as unpaid.
        if (!StringUtils.isEmpty(orderBean.getOrderstatus())) {
            if (orderBean.getOrderstatus().equals("1")) {
                status = "支付成功";
                // For a paid order with isRefund 1, the delete button shows and the pay button
                // reads "申请退款". With any other value, delete stays hidden and the button reads
                // "再次支付".
                helper.setVisible(R.id.item_myorder_del_btn,1 == orderBean.getIsRefund());
                helper.setTextColor(R.id.item_myorder_status_tv, Color.parseColor("#40a5f3"));
                time = "支付时间: " + orderBean.getBegintime();
                helper.setVisible(R.id.item_myorder_pay_btn, true);
                // Compares the same number as a string, so it agrees with the check at 496.
                if ("1".equalsIgnoreCase(orderBean.getIsRefund()+"")) {
                    helper.setText(R.id.item_myorder_pay_btn,"申请退款");
                }
                else {
                    helper.setText(R.id.item_myorder_pay_btn,"再次支付");
                }
            } else if (orderBean.getOrderstatus().equals("2")) {
                time = "申退时间: " + orderBean.getRefundAddtime();
                // While a refund is in progress, the whole footer is hidden, so neither button can
                // be tapped.
                helper.setVisible(R.id.item_myorder_footer_rl, false);
                helper.setTextColor(R.id.item_myorder_status_tv, Color.parseColor("#f93e55"));
                status = "退款中";
            } else if (orderBean.getOrderstatus().equals("3")) {
                status = "退款成功";
                time = "申退时间: " + orderBean.getRefundAddtime();
                helper.setVisible(R.id.item_myorder_del_btn, true);
                helper.setTextColor(R.id.item_myorder_status_tv, Color.parseColor("#40a5f3"));
            } else {
                helper.setTextColor(R.id.item_myorder_status_tv, Color.parseColor("#f93e55"));
                status = "待付款";
                helper.setVisible(R.id.item_myorder_del_btn, true);
                helper.setVisible(R.id.item_myorder_pay_btn, true);
                helper.setText(R.id.item_myorder_pay_btn, "立即支付");
                time = "创建时间: " + orderBean.getAddtime();
            }
        } else {
            // An empty status is handled like the unknown-code branch above: pay and delete are
            // shown, labeled "立即支付", with the creation time.
            status = "待付款";
            helper.setVisible(R.id.item_myorder_pay_btn, true);
            helper.setVisible(R.id.item_myorder_del_btn, true);
            helper.setText(R.id.item_myorder_pay_btn, "立即支付");
            helper.setTextColor(R.id.item_myorder_status_tv, Color.parseColor("#f93e55"));
            time = "创建时间: " + orderBean.getAddtime();
        }

        helper.setText(R.id.item_myorder_status_tv, status);
        helper.setText(R.id.item_myorder_time_tv, time);
        helper.setText(R.id.item_myorder_number_tv, "订单编号: " + orderBean.getOrdernumber());
        // The fee is shown as returned, prefixed with a yuan sign.
        helper.setText(R.id.item_myorder_price_tv, "￥" + orderBean.getFee());
    }
}
