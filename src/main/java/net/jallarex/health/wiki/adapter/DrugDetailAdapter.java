/*
 * Shows one row per drug picture in the item_drug_detail layout, with the name as the title and
 * the image loaded by Glide from the item's picture value with a cross-fade.
 */
package net.jallarex.health.wiki.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.wiki.bean.DrugImgEntity;

public class DrugDetailAdapter extends BaseQuickAdapter<DrugImgEntity.ResultBean.OutTableBean,BaseViewHolder> {

    public DrugDetailAdapter(List<DrugImgEntity.ResultBean.OutTableBean> data) {
        super(R.layout.item_drug_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugImgEntity.ResultBean.OutTableBean item) {
        // With an empty name the title view is cleared, so a recycled view does not keep the text
        // it last held.
        if(!StringUtils.isEmpty(item.getName())){
            helper.setText(R.id.item_drug_detail_title, item.getName());
        } else {
            helper.setText(R.id.item_drug_detail_title, "");
        }

        ImageView ivPic = (ImageView) helper.getView(R.id.item_drug_detail_iv);
        // The load is tied to mContext's lifecycle, and loading into the recycled ImageView
        // replaces any earlier request on that view, so a scrolled row does not show the previous
        // item's image.
        Glide.with(mContext).load(item.getPicture()).crossFade().into(ivPic);

    }
}
