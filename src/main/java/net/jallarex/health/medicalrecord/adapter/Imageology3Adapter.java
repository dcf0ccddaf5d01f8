/*
 * A BaseAdapter for a GridView that maps a table to cells the same way Imageology2Adapter does.
 * getView inflates a cell only when no view is recycled, keeps its holder in the view tag, and
 * gives each new cell an equal share of the screen width and a fixed height. It then sets the text
 * and style from the row and column of the position. getItem and getItemId return fixed values, so
 * only getCount and getView carry the table's data.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.util.DensityUtil;

public class Imageology3Adapter extends BaseAdapter {


    private List<List<String>> mData;
    private int rowNum;
    private int column;
    private GridView mGv;

    public Imageology3Adapter(List<List<String>> detail, GridView gv) {
        mData = detail;
        rowNum = mData.size();
        // The first row's width sets the column count used for both the cell count and the cell
        // width, so detail must not be empty.
        column = mData.get(0).size();
        mGv = gv;

    }

    @Override
    public int getCount() {
        return mData == null ? 0 : rowNum * column;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Imageology2ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item2_imageology, viewGroup, false);
            holder = new Imageology2ViewHolder(view);
            view.setTag(holder);

            // The screen width, minus 12dp converted by DensityUtil.dip2px and minus one pixel per
            // column, is split evenly and the remainder is dropped. For example, on a 1080 px
            // screen where dip2px gives 36, 4 columns give (1080 - 36 - 4) / 4 = 260 px.
            int itemWidth = (viewGroup.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(viewGroup.getContext(), 12) - column) / column;
            int itemHeight = DensityUtil.dip2px(viewGroup.getContext(), 55);
            // AbsListView.LayoutParams fits the GridView parent. The size is applied only to newly
            // inflated cells, and recycled cells keep the size they already have.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, itemHeight);
            view.setLayoutParams(param);
        } else
            holder = (Imageology2ViewHolder) view.getTag();

        // For example, with 2 columns, position 5 passes row 0 (end 2) and row 1 (end 4) and stops
        // at row 2, column 5 % 2 = 1.
        for (int row = 0; row < rowNum; row++) {
            if (position < (row + 1) * column) {
                int col = position % column;
                holder.mItem2ImagelolgyValueTextView.setText(mData.get(row).get(col));
                // Both branches set the size and the colour, so a recycled cell is restyled for
                // its new row.
                if (row == 0) {
                    holder.mItem2ImagelolgyValueTextView.setTextSize(14);
                    holder.mItem2ImagelolgyValueTextView.setTextColor(Color.parseColor("#6ec94a"));
                } else {
                    holder.mItem2ImagelolgyValueTextView.setTextSize(16);
                    holder.mItem2ImagelolgyValueTextView.setTextColor(Color.parseColor("#4a4a4a"));
                }
                break;
            }


        }
        return view;

    }


    public class Imageology2ViewHolder {
        private TextView mItem2ImagelolgyValueTextView;

        public Imageology2ViewHolder(View itemView) {

            mItem2ImagelolgyValueTextView = (TextView) itemView.findViewById(R.id.item2_imagelolgy_value);

        }
    }
}
