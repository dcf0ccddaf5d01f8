/*
 * Shows each VipService in the platform's two-line list row, binding through TTCommonAdapter's
 * convert.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.entity.VipService;

/**
 * 会员服务包列表：每行显示服务包的标题和简介（TeamFragment、scene.activity.TeamActivity 使用）
 */
public class VipServiceAdapter extends TTCommonAdapter<VipService> {

    public VipServiceAdapter(Context context, List<VipService> services) {
        super(context, services, android.R.layout.simple_list_item_2);
    }

    /**
     * text1 gets the title and text2 the sketch; both ids belong to
     * android.R.layout.simple_list_item_2, so the layout and the ids must change together.
     */
    @Override
    public void convert(TTViewHolder helper, VipService item) {
        ((TextView) helper.getConvertView().findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) helper.getConvertView().findViewById(android.R.id.text2)).setText(item.sketch);
    }
}
