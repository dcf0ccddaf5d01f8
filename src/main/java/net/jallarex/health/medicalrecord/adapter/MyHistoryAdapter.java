/*
 * Supplies a grid of history categories: seven icon cells followed by two blank, disabled cells.
 * The constructor picks one of two title arrays from the type it is given. Cells are recycled
 * through a holder, and each bind sets or clears both the icon and the title, so a reused cell
 * shows nothing from its previous position.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.R;

public class MyHistoryAdapter extends BaseAdapter {
    /**
     * Icon resources, one per real cell; its length also sets the cell count.
     */
    int[] imgIds;
    /**
     * Titles matched by index to imgIds, so the array needs at least seven entries.
     */
    String[] titles;
    private Context mContext;
    /**
     * Type 0 selects the my_history_man_gv titles; any other value selects my_history_gv.
     */
    public MyHistoryAdapter(Context context,int type) {
        this.mContext = context;
        if(type == 0){
             titles = mContext.getResources().getStringArray(R.array.my_history_man_gv);
        }else{
            titles = mContext.getResources().getStringArray(R.array.my_history_gv);
        }

        imgIds = new int[]{
                R.drawable.icon_myhistory_0,
                R.drawable.icon_myhistory_1,
                R.drawable.icon_myhistory_2,
                R.drawable.icon_myhistory_3,
                R.drawable.icon_myhistory_4,
                R.drawable.icon_myhistory_5,
                R.drawable.icon_myhistory_6
        };
    }

    @Override
    public int getCount() {
        // Seven icons plus two padding cells gives 9 cells.
        return imgIds.length +2;
    }

    @Override
    public Object getItem(int position) {
        // Indexes titles directly, so positions 7 and 8 work only if the chosen array has entries
        // for them.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as a stable id, since cells never move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflated against the parent without attaching, so the grid's layout parameters
            // apply.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_history_gv, parent, false);

            vh.item_iv = (ImageView) convertView.findViewById(R.id.item_history_icon);
            vh.item_tv = (TextView) convertView.findViewById(R.id.item_history_name);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Cells past the icon list are disabled and have their icon and title cleared.
        if (position < imgIds.length) {
            // Example: position 3 gets icon_myhistory_3 and the fourth title, and the cell is
            // enabled.
            vh.item_iv.setImageDrawable(mContext.getResources().getDrawable(imgIds[position]));
            vh.item_tv.setText(titles[position]);
            convertView.setEnabled(true);
        } else {
            vh.item_iv.setImageDrawable(null);
            vh.item_tv.setText(null);
            convertView.setEnabled(false);
        }

        return convertView;
    }

    /**
     * Caches the cell's icon and title views.
     */
    class ViewHolder {
        ImageView item_iv;
        TextView item_tv;
    }
}
