/*
 * Fills one row per instruction entry with only the entry's title, in item_devices_title, the same
 * row layout that ReportAdapter uses.
 */
package net.jallarex.health.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.bean.CGMInstruBean;

/**
 * 动态血糖使用说明列表：每行一篇说明的标题
 */
public class CGMInstrueAdapter extends BaseQuickAdapter<CGMInstruBean.DataBean.ListBean, BaseViewHolder> {

    public CGMInstrueAdapter(List<CGMInstruBean.DataBean.ListBean> data) {
        super(R.layout.item_devices_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CGMInstruBean.DataBean.ListBean item) {
        // A null title leaves the row blank instead of failing, since TextView.setText treats null
        // as empty text.
        helper.setText(R.id.item_devices_title, item.getTitle());
    }
}
