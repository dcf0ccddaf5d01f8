/*
 * Lists news titles in a plain ListView adapter that uses a view holder. For type ids 12 to 16
 * each row also shows a thumbnail loaded with Glide, with the same placeholder and error image.
 * For other types the image is hidden.
 */
package net.jallarex.health.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.ExternalNewsBean;

public class NewsAdapter extends BaseAdapter {
    Context mContext;
    List<ExternalNewsBean.ResultBean.OutTableBean> mData;
    /**
     * Compared as a string in getView, so a null typeId throws there.
     */
    String typeId;

    public NewsAdapter(Context mContext, String typeId, List<ExternalNewsBean.ResultBean.OutTableBean> data) {
        this.mContext = mContext;
        this.typeId = typeId;

        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Neither getItem nor getItemId returns row data, so callers that need the bean must index the
     * list they passed in.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        NewViewHolder holder;
        // A new row is inflated only when there is no view to recycle, and its holder is stored as
        // the view tag for later reuse.
        if (convertView == null) {
            holder = new NewViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_exter_news, null, false);
            holder.title = (TextView) view.findViewById(R.id.content);
            holder.iv = (ImageView) view.findViewById(R.id.img1);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NewViewHolder) view.getTag();
        }
        holder.title.setText(mData.get(position).getTITLE());
        // Types 12, 13, 14, 15 and 16 show the thumbnail.
        if (typeId.equals("12") || typeId.equals("13") || typeId.equals("13") || typeId.equals("14") || typeId.equals("15") || typeId.equals("16")) {
            holder.iv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mData.get(position).getSPIC()).placeholder(R.drawable.collect_no_doctor).error(R.drawable.collect_no_doctor).into(holder.iv);

        } else {
            // Hiding it here keeps a recycled row from showing another type's image.
            holder.iv.setVisibility(View.GONE);
        }
        return view;
    }

    class NewViewHolder {
        TextView title;
        ImageView iv;
    }
}
