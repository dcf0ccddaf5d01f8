/*
 * Binds each star entry of the service page to an item row, setting the name text and loading a
 * picture with Glide into the row's image view.
 */
package net.jallarex.health.main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.ServerStarBean;
import net.jallarex.health.utils.StringUtils;

/**
 * 控糖明星：服务页横向列表，每项显示头像和名字
 */
public class HeaderStarAdapter extends BaseQuickAdapter<ServerStarBean.ResultBean.OutTableBean, BaseViewHolder> {

    public HeaderStarAdapter(List<ServerStarBean.ResultBean.OutTableBean> data) {
        super(R.layout.item_header_star, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, ServerStarBean.ResultBean.OutTableBean item) {
        vh.setText(R.id.item_header_star_name, item.getUsername());
        // 有头像用头像，否则用照片
        String photo = !StringUtils.isEmpty(item.getPhoto()) ? item.getPhoto() : item.getPic();
        // A failed load shows the default image in place of the picture.
        Glide.with(mContext).load(photo).error(R.drawable.ease_default_image).into((ImageView) vh.getView(R.id.item_header_star_iv));
    }
}
