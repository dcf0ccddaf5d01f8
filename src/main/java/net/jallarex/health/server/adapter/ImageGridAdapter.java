/*
 * Grid adapter over image-picker items: Glide loads each non-null item's path into the cell's
 * ImageView.
 */
package net.jallarex.health.server.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

import net.jallarex.health.R;

/**
 * 图片网格：每格显示一张已选图片；null 条目显示"添加图片"格
 */
public class ImageGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public ImageGridAdapter(List<ImageItem> data) {
        super(R.layout.item_image_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView iv = helper.getView(R.id.item_image_grid_iv);
        // A null entry stands for the add tile, so a caller can append null to the list to show an
        // add cell after the chosen images.
        if (item == null) {
            iv.setImageResource(R.drawable.shape_image_add);
        } else {
            Glide.with(mContext).load(item.path).into(iv);
        }
    }
}
