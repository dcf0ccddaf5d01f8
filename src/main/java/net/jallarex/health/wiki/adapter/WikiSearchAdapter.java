/*
 * Shows each search entry's name in an item_wiki_search row and registers its delete view as a
 * child click, so taps on it reach the owner's item-child click listener.
 */
package net.jallarex.health.wiki.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.wiki.bean.SearchEntity;

public class WikiSearchAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {
    public WikiSearchAdapter(List<SearchEntity> data) {
        super(R.layout.item_wiki_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity item) {
        helper.setText(R.id.item_wiki_search_title, item.getName());
        helper.addOnClickListener(R.id.item_wiki_search_del);
    }
}
