/*
 * Binds report rows into item_read_report through BaseQuickAdapter, which calls convert for each
 * visible item with a possibly recycled holder. Each row shows the report name, its add time, a
 * thumbnail loaded by Glide and a red point for unread reports.
 */
package net.jallarex.health.record.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.http.model.ReportListBean;
import net.jallarex.health.utils.StringUtils;

public class ReadReportAdapter extends BaseQuickAdapter<ReportListBean.ResultBean.OutTableBean, BaseViewHolder> {

    public ReadReportAdapter(ArrayList<ReportListBean.ResultBean.OutTableBean> outtable) {
        super(R.layout.item_read_report, outtable);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportListBean.ResultBean.OutTableBean item) {
        // Empty fields are set to an empty string rather than skipped, so a recycled row does not
        // keep the previous report's text.
        if (!StringUtils.isEmpty(item.getName())) {
            holder.setText(R.id.item_read_report_title, item.getName());
        } else {
            holder.setText(R.id.item_read_report_title, "");
        }
        if (!StringUtils.isEmpty(item.getAddtime())) {
            holder.setText(R.id.item_read_report_time, item.getAddtime());
        } else {
            holder.setText(R.id.item_read_report_time, "");
        }
        //红点展示
        if (item.getIsread().equals("0")) {
            // An isread value of "0" shows the point and any other value hides it, so recycled
            // rows are reset either way.
            holder.getView(R.id.red_point).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.red_point).setVisibility(View.GONE);
        }

        Glide.with(mContext).load(item.getPic()).into(((ImageView) holder.getView(R.id.item_read_report_head)));

    }
}
