/*
 * Search result list that picks one of three row layouts by item type and colors every occurrence
 * of the search keyword in each title.
 */
package net.jallarex.health.wiki.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jallarex.health.R;
import net.jallarex.health.http.model.SearchBean;
import net.jallarex.health.utils.StringUtils;

public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchBean.ResultEntity.OutTableEntity, BaseViewHolder> {
    /**
     * Compiled once from the keyword in the constructor and reused for every row.
     */
    Pattern p;
    Context context;
    String keyWord;

    public SearchAdapter(Context context, List data,String keyWord) {
        super(data);
        this.keyWord=keyWord;
        this.context=context;
        // the keyword is matched literally, not as a regular expression
        p = Pattern.compile(Pattern.quote(keyWord));
        // Item types 0, 1 and 2 map to the article, video and medic layouts; convert switches on
        // the same values.
        addItemType(0, R.layout.item_search_article);
        addItemType(1, R.layout.item_search_video);
        addItemType(2, R.layout.item_search_medic);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.ResultEntity.OutTableEntity item) {
        SpannableString title = new SpannableString(StringUtils.nullStr(item.getTITLE()));
        Matcher m = p.matcher(title);
        // Each non-overlapping match gets its own blue span. Matching is case-sensitive, so the
        // keyword "heart" in "Heart and heart" colors only the second word.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            title.setSpan(new ForegroundColorSpan(Color.parseColor("#40A5F3")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.title,title);
        switch (item.getItemType()){
            // Articles show the creation time, video and medic rows load PIC into img, and any
            // other type shows only the title.
            case 0:
                helper.setText(R.id.date,item.getCREATTIME());
                break;
            case 1:
            case 2:
                Glide.with(context).load(item.getPIC()).into((ImageView) helper.getView(R.id.img));
                break;
        }
    }
}
