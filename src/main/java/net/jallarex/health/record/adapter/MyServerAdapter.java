/*
 * Binds one service-order row in the fixed item_my_server layout: the activity photo loaded with
 * Glide, its title, the order fee after "￥", and the doctor's name after "服务医生:".
 */
package net.jallarex.health.record.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.MyOrderBean;

public class MyServerAdapter extends BaseQuickAdapter<MyOrderBean.ResultBean.OutTableBean, BaseViewHolder> {


    public MyServerAdapter(List<MyOrderBean.ResultBean.OutTableBean> data) {
        super(R.layout.item_my_server, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.ResultBean.OutTableBean item) {
        // The activity, order and doctor objects are dereferenced without checks, so a null one
        // throws during binding.
        Glide.with(helper.convertView.getContext()).load(item.getActivity().getPhoto()).into((ImageView) helper.getView(R.id.item_my_server_pic));
        helper.setText(R.id.item_my_server_title, item.getActivity().getTitle());
        // The fee is concatenated as is, so a fee of 99 shows as "￥99".
        helper.setText(R.id.item_my_server_price, "￥" + item.getOrder().getFee());
        helper.setText(R.id.item_my_server_doctor, "服务医生:" + item.getDoctor().getUSERNAME());
    }
}
