package net.jallarex.health.medicalrecord.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.bean.HistoryTypeEntity;
import net.jallarex.health.medicalrecord.widget.RatingBar;

/**
 * A ListView BaseAdapter that shows history details in three layouts chosen from each item's type,
 * and fills every field of each layout. getViewTypeCount returns 3 and getItemViewType maps type 0
 * and type 1 to themselves and any other type to 2. ListView therefore hands back only recycled
 * views of the same type, and the holder in the tag already has the widgets that type needs.
 * Rating rows show the name and a star value parsed from the content, type 1 rows show the name
 * and the content, and type 0 rows show only the content.
 */
public class LvHistoryItemAdapter extends BaseAdapter {


    private final static int TV_MODE = 0;
    private final static int TV2_MODE = 1;
    private final static int TV_RATING_MODE = 2;
    private ArrayList<HistoryTypeEntity.Detail> mDatas;

    public LvHistoryItemAdapter(ArrayList<HistoryTypeEntity.Detail> data) {
        mDatas = data;
    }


    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the record at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps separate recycling pools per type, and getItemViewType must return a
        // value from 0 to this count minus one; it only returns 0, 1 or 2.
        return 3;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder vh;
        if (v == null) {
            // Each branch fills only the holder fields that its layout has, and leaves the others
            // null.
            if (getItemViewType(position) == TV_MODE) {
                vh = new ViewHolder();
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_rv_item, parent, false);
                vh.item_history_gv_info = (TextView) v.findViewById(R.id.item_history_gv_info);
                v.setTag(vh);
            } else if (getItemViewType(position) == TV2_MODE) {
                vh = new ViewHolder();
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_rv_item2, parent, false);
                vh.item_history_gv_title = (TextView) v.findViewById(R.id.item_history_gv_title);
                vh.item_history_gv_info = (TextView) v.findViewById(R.id.item_history_gv_info);
                v.setTag(vh);
            } else if (getItemViewType(position) == TV_RATING_MODE) {
                vh = new ViewHolder();
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_rv_item3, parent, false);
                vh.item_history_gv_title = (TextView) v.findViewById(R.id.item_history_gv_title);
                vh.item_history_gv_rattingbar = (RatingBar) v.findViewById(R.id.item_history_gv_ratingbar);
                v.setTag(vh);
            } else {
                vh = new ViewHolder();
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_rv_item, parent, false);
                vh.item_history_gv_info = (TextView) v.findViewById(R.id.item_history_gv_info);
                v.setTag(vh);
            }
        } else
            vh = (ViewHolder) v.getTag();


        HistoryTypeEntity.Detail detail = mDatas.get(position);
        if (getItemViewType(position) == TV_RATING_MODE) {
            vh.item_history_gv_title.setText(detail.getName());
            // The content must be numeric text: "3.5" gives 3.5, other text throws
            // NumberFormatException, and null throws NullPointerException.
            float num = Float.parseFloat(detail.getContent());
            vh.item_history_gv_rattingbar.setStar(num);
            // This is set on every bind, including recycled rows.
            vh.item_history_gv_rattingbar.setmClickable(false);
        } else if (getItemViewType(position) == TV2_MODE) {
            vh.item_history_gv_title.setText(detail.name);
            vh.item_history_gv_info.setText(detail.content);
        } else {
            vh.item_history_gv_info.setText(detail.content);
        }
        return v;
    }

    @Override
    public int getItemViewType(int position) {
        HistoryTypeEntity.Detail detail = mDatas.get(position);
        // For example, type 0 gives TV_MODE, type 1 gives TV2_MODE, and types 2, 7 or -1 give
        // TV_RATING_MODE.
        return detail.type == 0 ? TV_MODE :
                detail.type == 1 ? TV2_MODE : TV_RATING_MODE;
    }

    /**
     * Kept in the row view's tag; fields for widgets that the row's layout lacks stay null.
     */
    public class ViewHolder {

        TextView item_history_gv_title;
        TextView item_history_gv_info;
        RatingBar item_history_gv_rattingbar;

    }


}
