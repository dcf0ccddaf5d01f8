/*
 * List adapter over TTCommonAdapter. It inflates item_customeryy for each entry and fills the
 * title and description views from the entity's public title and des fields.
 */
package net.jallarex.health.scene.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.adapter.TTCommonAdapter;
import net.jallarex.health.adapter.TTViewHolder;
import net.jallarex.health.scene.entity.CustomeryyEntity;

/**
 * 常见问题列表：每行一个问题和它的解答
 */
public class CustomeryyAdapter extends TTCommonAdapter<CustomeryyEntity> {

    public CustomeryyAdapter(Context context, List<CustomeryyEntity> list) {
        super(context, list, R.layout.item_customeryy);
    }

    /**
     * Both views are looked up on the row's convert view on every bind rather than cached in the
     * holder.
     */
    @Override
    public void convert(TTViewHolder helper, CustomeryyEntity item) {
        ((TextView) helper.getConvertView().findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) helper.getConvertView().findViewById(R.id.tv_des)).setText(item.des);
    }
}
