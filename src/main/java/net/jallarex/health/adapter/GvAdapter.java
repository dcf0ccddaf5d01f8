/*
 * Feeds an adapter view with cells that pair an icon and a name taken from two parallel arrays at
 * the same index. The count comes from nameItems, so picItems must be at least as long. Recycled
 * cells reuse a holder kept in the view tag.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.R;

public class GvAdapter extends BaseAdapter {

    private Context context;
    private String[] nameItems;
    private Integer[] picItems;

    public GvAdapter(Context context, String[] nameItems, Integer[] picItems) {
        this.context = context;
        this.nameItems = nameItems;
        this.picItems = picItems;
    }

    @Override
    public int getCount() {
        return nameItems.length;
    }

    /**
     * No item object or id is exposed, so callers work with the position alone.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if(view == null){
            view = View.inflate(context,R.layout.item_gv_adapter,null);
            vh = new ViewHolder();
            vh.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }
        // Both fields are set on every call so that a recycled cell never keeps the previous
        // position's icon or name.
        vh.iv_icon.setImageResource(picItems[i]);
        vh.tv_name.setText(nameItems[i]);

        return view;
    }

    private class ViewHolder{
        ImageView iv_icon;
        TextView tv_name;
    }
}
