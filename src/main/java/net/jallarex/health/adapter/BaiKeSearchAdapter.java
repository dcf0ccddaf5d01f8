/*
 * Shows search results in a RecyclerView and colors every occurrence of the search term in each
 * title. The term is compiled once in the constructor and reused on every bind. onBindViewHolder
 * fills title, sketch and time, and shows or hides the thumbnail depending on the image URL.
 * Clicks and long clicks go through the holder to the listener field, which is read at the moment
 * of the tap.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jallarex.health.R;
import net.jallarex.health.entity.SearchEntity;
import net.jallarex.health.listener.OnItemClickListener;
import net.jallarex.health.util.StringUtils;

public class BaiKeSearchAdapter extends RecyclerView.Adapter<BaiKeSearchAdapter.SearchViewHolder> {
    private Context mContext;
    private ArrayList<SearchEntity.ResultEntity.OutTableEntity> mData;

    private SpannableString spannableString;
    Pattern p;

    public BaiKeSearchAdapter(Context context, ArrayList<SearchEntity.ResultEntity.OutTableEntity> mData, String search_Context) {
        this.mContext = context;
        this.mData = mData;
        // 搜索词按字面匹配，不作为正则表达式
        p = Pattern.compile(Pattern.quote(search_Context));
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_baike_search, parent, false);
        return new SearchViewHolder(v);
    }

    /**
     * This belongs to this adapter instance only.
     */
    public OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        SearchEntity.ResultEntity.OutTableEntity outTableEntity = mData.get(position);

        // Spans go on this fresh copy, so the colored title is rebuilt on every bind and no stale
        // highlight survives recycling.
        SpannableString s = new SpannableString(StringUtils.nullStr(outTableEntity.getTITLE()));
        Matcher m = p.matcher(s);
        // find resumes after the previous match, so occurrences never overlap: with term "aa" and
        // title "aaaa" the spans cover 0-2 and 2-4; with term "糖" and title "糖尿病糖" they cover 0-1
        // and 3-4.
        while (m.find()) {  // 查找符合s的正则表达式格式的字符串
            // 改变被匹配的关键字的颜色
            int start = m.start();
            int end = m.end();//end 为exclusive
            // Each match gets its own span object, because setting one span instance again moves
            // it, which would leave only the last match colored.
            s.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#6ec94a")),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.mItemBaikeSearchTitleTextView.setText(s);
        holder.mItemBaikeSearchDesTextView.setText(StringUtils.nullStr(outTableEntity.getSKETCH()));
        holder.mItemBaikeSearchTimeTextView.setText(StringUtils.nullStr(outTableEntity.getCREATTIME()));

        String url = outTableEntity.getSPIC();
        // Visibility is set in both branches because holders are recycled, and a row that hid its
        // icon would otherwise stay hidden for a later row that has an image.
        if (StringUtils.isNull(url)) {
            holder.mItemBaikeSearchIconImageView.setVisibility(View.GONE);
        } else {
            holder.mItemBaikeSearchIconImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url).error(R.drawable.collect_no_doctor).into(holder.mItemBaikeSearchIconImageView);
        }

    }

    @Override
    public int getItemCount() {
        return null != mData ? mData.size() : 0;
    }

    /**
     * Click and long click both report the adapter position to this adapter's listener.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {
        //时间
        private TextView mItemBaikeSearchTimeTextView;
        //标题
        private TextView mItemBaikeSearchTitleTextView;
        //描述
        private TextView mItemBaikeSearchDesTextView;
        //图标
        private ImageView mItemBaikeSearchIconImageView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getPosition is read at click time, so the index reflects where the row is
                    // now rather than where it was when bound.
                    onItemClickListener.onItemClick(view, getPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemClickListener.onItemLongClick(view, getPosition());
                    // Returning false leaves the long press unconsumed, so the click listener may
                    // also fire when the finger lifts.
                    return false;
                }
            });
            mItemBaikeSearchTimeTextView = (TextView) itemView.findViewById(R.id.item_baike_search_time);
            mItemBaikeSearchTitleTextView = (TextView) itemView.findViewById(R.id.item_baike_search_title);
            mItemBaikeSearchIconImageView = (ImageView) itemView.findViewById(R.id.item_baike_search_icon);
            mItemBaikeSearchDesTextView = (TextView) itemView.findViewById(R.id.item_baike_search_des);
        }
    }
}
