/*
 * Binds one report per row in the shared item_devices_title layout; the text shown is
 * getExcel_url, so the row displays the address itself rather than a name.
 */
package net.jallarex.health.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.bean.ReportListBean;

/**
 * 动态血糖报告列表：每行一份报告，显示其表格地址
 */
public class ReportAdapter extends BaseQuickAdapter<ReportListBean.DataBean, BaseViewHolder> {

    public ReportAdapter(List<ReportListBean.DataBean> data) {
        super(R.layout.item_devices_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListBean.DataBean item) {
        helper.setText(R.id.item_devices_title, item.getExcel_url());
    }
}
