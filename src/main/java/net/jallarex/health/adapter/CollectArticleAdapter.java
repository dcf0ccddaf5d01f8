/*
 * Lists Paper entries in a ListView-style adapter, reusing each row's child views through a holder
 * kept in the row's tag. The constructor builds one set of image display options that all rows
 * share. getView fills title, sketch and creation time, and hands the image URL to the shared
 * ImageLoader singleton.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.entity.Paper;

public class CollectArticleAdapter extends BaseAdapter{
    DisplayImageOptions mOptions;
    private Context context;
    private List<Paper> mListData;

    public CollectArticleAdapter(Context context, List<Paper> mList) {
        this.context = context;
        this.mListData = mList;

        initImageLoder();
    }

    /**
     * 初始化ImageLoader图片加载框架
     */
    private void initImageLoder() {

        // The same placeholder serves as the stub while loading, for an empty URI and on failure,
        // so a recycled row does not keep showing the previous image while loading; results are
        // cached in memory and on disk.
        mOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.collect_no_article)
                .showImageForEmptyUri(R.drawable.collect_no_article)
                .showImageOnFail(R.drawable.collect_no_article)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Neither getItem nor getItemId reflects the data: each call gives null or 0 whatever the
     * index.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // A new row is inflated and its four views looked up only once; recycled rows reuse the
        // holder from the tag, so every view must be assigned below on each call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_collectarticle_adapter, null);
            holder = new ViewHolder();

            holder.tv_collect_title = (TextView) convertView.findViewById(R.id.tv_collect_title);
            holder.tv_collect_des = (TextView) convertView.findViewById(R.id.tv_collect_des);
            holder.iv_collect_img = (ImageView) convertView.findViewById(R.id.iv_collect_img);
            holder.tv_collect_time = (TextView) convertView.findViewById(R.id.tv_collect_time);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The title view shows the entry's CONTENT field.
        holder.tv_collect_title.setText(mListData.get(i).getCONTENT());
        ImageLoader.getInstance().displayImage(mListData.get(i).getIMAGE(), holder.iv_collect_img, mOptions);
        holder.tv_collect_des.setText(mListData.get(i).getSKETCH());
        holder.tv_collect_time.setText(mListData.get(i).getCREATTIME());

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_collect_title, tv_collect_des, tv_collect_time;
        private ImageView iv_collect_img;
    }
}
