package net.jallarex.health.server.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

import net.jallarex.health.R;

/**
 * 快速问诊的图片格子：每张图一格，列表里的 null 为"添加"格
 */
public class ImageGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public ImageGridAdapter(List<ImageItem> data) {
        super(R.layout.item_image_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, ImageItem item) {
        ImageView imageView = vh.getView(R.id.item_image_grid_iv);
        if (item == null) {
            imageView.setImageResource(R.drawable.service_image_add);
        } else {
            Glide.with(mContext).load(item.path).into(imageView);
        }
    }
}
