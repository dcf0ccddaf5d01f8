/*
 * BaseQuickAdapter over the OutTable entries of an ActivityBean response. Each row binds the
 * entry's title text, and Glide loads its photo into the row image.
 */
package net.jallarex.health.server.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.ActivityBean;

/**
 * 更多服务：每项显示服务图片和标题
 */
public class MoreServerAdapter extends BaseQuickAdapter<ActivityBean.ResultBean.OutTableBean, BaseViewHolder> {

    public MoreServerAdapter(List<ActivityBean.ResultBean.OutTableBean> data) {
        super(R.layout.item_more_server, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, ActivityBean.ResultBean.OutTableBean item) {
        vh.setText(R.id.item_more_server_title, item.getTitle());
        // getPhoto is passed to Glide unchanged, so it must be something Glide can load, such as a
        // URL.
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) vh.getView(R.id.item_more_server_iv));
    }
}
