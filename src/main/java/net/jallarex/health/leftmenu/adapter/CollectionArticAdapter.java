/*
 * Fills article rows from collected-article entries with the title, a center-cropped picture, the
 * collect count and the read count. The collect-count area is registered as a child click target,
 * so the owner of the adapter handles taps on it.
 */
package net.jallarex.health.leftmenu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.CollectionArticleBean;

public class CollectionArticAdapter extends BaseQuickAdapter<CollectionArticleBean.ResultBean.OutTableBean, BaseViewHolder> {


    public CollectionArticAdapter(List<CollectionArticleBean.ResultBean.OutTableBean> listdata){
        super(R.layout.item_type1,listdata);
    }
    @Override
    protected void convert(BaseViewHolder mBaseViewHolder, CollectionArticleBean.ResultBean.OutTableBean data) {
        mBaseViewHolder.setText(R.id.tv_title, data.getTITLE());

        Glide.with(mBaseViewHolder.convertView.getContext())
                .load(data.getPIC())
                .centerCrop()
                .into((ImageView) mBaseViewHolder.getView(R.id.item_wiki_more_pic));
        // Every row shows the checked collect icon, whatever the data says.
        mBaseViewHolder.setImageResource(R.id.item_wiki_more_collect_iv, R.drawable.wiki_collection_check);
        mBaseViewHolder.setText(R.id.item_wiki_more_collect_num,data.getCOLLECTNUM());
        mBaseViewHolder.setText(R.id.item_wiki_more_read_num,data.getCLICKNUM());

        // Taps on this area reach the owner through BaseQuickAdapter's item-child click listener.
        mBaseViewHolder.addOnClickListener(R.id.ll_collection_num);
    }


}
