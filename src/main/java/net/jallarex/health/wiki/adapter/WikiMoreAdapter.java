/*
 * Binds news entries into item_type1 rows of a BaseQuickAdapter, showing title, collect and read
 * counts, a picture loaded with Glide, and a collect icon chosen from the entry's status. Taps on
 * the share view and the collect-count view are registered as child clicks, so they reach the
 * adapter's item-child click listener.
 */
package net.jallarex.health.wiki.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.NewsListBean;

public class WikiMoreAdapter extends BaseQuickAdapter<NewsListBean.ResultBean.OutTableBean, BaseViewHolder> {
    public WikiMoreAdapter(List<NewsListBean.ResultBean.OutTableBean> state) {
        super(R.layout.item_type1, state);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.ResultBean.OutTableBean item) {
        item.getCREATTIME();
        helper.setText(R.id.tv_title, item.getTITLE());
        helper.setText(R.id.item_wiki_more_collect_num, item.getCOLLECTNUM());
        helper.setText(R.id.item_wiki_more_read_num, item.getCLICKNUM());

        helper.addOnClickListener(R.id.item_wiki_more_share);
        helper.addOnClickListener(R.id.ll_collection_num);

        Glide.with(helper.convertView.getContext()).load(item.getSPIC()).into((ImageView)helper.getView(R.id.item_wiki_more_pic));
        // Only "1" shows the checked icon; any other value, including null, shows the plain one.
        if ("1".equals(item.getCOLLECTSTATUS())) {
            helper.setImageResource(R.id.item_wiki_more_collect_iv, R.drawable.wiki_collection_check);
        } else {
            helper.setImageResource(R.id.item_wiki_more_collect_iv, R.drawable.wiki_collection);
        }
    }
}
