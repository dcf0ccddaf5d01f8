/*
 * BaseQuickAdapter for address rows: convert fills the receiver, phone and address text views of
 * each row from the public fields of one AddressBean.
 */
package net.jallarex.health.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.order.entity.AddressBean;

/**
 * The shipping address list: receiver, phone and address of each row.
 */
public class SelectAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public SelectAddressAdapter(int layoutResId, List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // Each setText returns the holder, so the three calls chain in one statement.
        helper.setText(R.id.receiver, item.receiver)
                .setText(R.id.tv_phone, item.phone)
                .setText(R.id.my_address, item.address);
    }
}
