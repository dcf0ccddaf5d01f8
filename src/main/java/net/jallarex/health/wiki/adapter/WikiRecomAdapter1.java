/*
 * Binds news entries into one of two row layouts by item type: type 0 uses item_type1 with a plain
 * picture, and type 1 uses item_wiki_recom with a wide banner picture sized from the screen width.
 * Screen size and margins in pixels are computed once in the constructor and reused on every bind.
 * Both types show title, read and collect counts and a collect icon, and both register the share
 * and collect-count views as child clicks.
 */
package net.jallarex.health.wiki.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DensityUtil;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.NewsListBean;

public class WikiRecomAdapter1 extends BaseMultiItemQuickAdapter<NewsListBean.ResultBean.OutTableBean, BaseViewHolder> {
    List<NewsListBean.ResultBean.OutTableBean> mWikiRecom;

    Context mContext;
    /**
     * Screen width in pixels, read once; the type-1 picture is sized from it.
     */
    int width;
    int height;
    int leftMargin;
    int topMargin;
    int bottomMargin;

    public WikiRecomAdapter1(Context context, List wikiRecom) {
        super(wikiRecom);
        mContext = context;
        addItemType(0, R.layout.item_type1);
        addItemType(1, R.layout.item_wiki_recom);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        // A 15 dp side margin and 5 dp top and bottom margins, converted to pixels for this
        // display.
        leftMargin = DensityUtil.dip2px(mContext,15f);
        topMargin = DensityUtil.dip2px(mContext,5f);
        bottomMargin = DensityUtil.dip2px(mContext,5f);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.ResultBean.OutTableBean item) {
        helper.setText(R.id.tv_title, item.getTITLE())
                .setText(R.id.item_wiki_more_read_num, item.getCLICKNUM())
                .setText(R.id.item_wiki_more_collect_num, item.getCOLLECTNUM());
        helper.addOnClickListener(R.id.ll_collection_num)
                .addOnClickListener(R.id.item_wiki_more_share);
        ImageView collectIv = helper.getView(R.id.item_wiki_more_collect_iv);
        ImageView picIv = helper.getView(R.id.item_wiki_more_pic);
        // getCOLLECTSTATUS must not be null here; "0" shows the plain icon and any other value
        // shows the checked one.
        if (item.getCOLLECTSTATUS().equals("0")) {
            collectIv.setImageResource(R.drawable.wiki_collection);
        } else {
            collectIv.setImageResource(R.drawable.wiki_collection_check);
        }
        // An item type other than 0 or 1 loads no picture.
        switch (item.getItemType()) {
            case 0:
                Glide.with(mContext).load(item.getSPIC()).into(picIv);
                break;
            case 1:
                // Starts from the picture's current layout params, sets 15 dp side margins and 5
                // dp top and bottom margins, then wraps them as RelativeLayout params.
                ViewGroup.MarginLayoutParams mMarginLP = new ViewGroup.MarginLayoutParams(picIv.getLayoutParams());
                mMarginLP.setMargins(leftMargin, topMargin, leftMargin, bottomMargin);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mMarginLP);
                double d = 2.2;
                // Height is the screen width divided by 2.2, e.g. a 1080-pixel-wide screen gives
                // 490 pixels, while the width spans the full screen.
                layoutParams.height = (int) (width / d);
                layoutParams.width = width;
                picIv.setLayoutParams(layoutParams);
                Glide.with(mContext).load(item.getSPIC()).into(picIv);
                break;
        }

    }

}
