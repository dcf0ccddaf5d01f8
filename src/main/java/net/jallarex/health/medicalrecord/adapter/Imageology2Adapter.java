/*
 * Shows a table, given as a list of rows of strings, as a flat run of cells for a grid whose span
 * count equals the row width. The cell count is the number of rows times the width of the first
 * row, and each position maps back to a row and a column. The first row is styled as a header in
 * smaller green text, and the other rows use larger grey text.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;

public class Imageology2Adapter extends RecyclerView.Adapter<Imageology2Adapter.Imageology2ViewHolder> {


    private List<List<String>> mData;
    private int rowNum;
    private int column;


    /**
     * The constructor reads the first row, so detail must be non-null and non-empty. Each row
     * needs at least column entries, or binding one of its cells throws.
     */
    public Imageology2Adapter(List<List<String>> detail) {
        mData = detail;
        rowNum = mData.size();
        column = mData.get(0).size();
    }

    @Override
    public Imageology2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item2_imageology, parent, false);
        return new Imageology2ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Imageology2ViewHolder holder, int position) {
        // The row is the first one whose end index is past position. For example, with column 3
        // and position 7, row 0 ends at 3 and row 1 ends at 6, so the cell is in row 2 at column 7
        // % 3 = 1.
        for (int row = 0; row < rowNum; row++) {
            if (position < (row + 1) * column) {
                int col = position % column;
                holder.mItem2ImagelolgyValueTextView.setText(mData.get(row).get(col));
                // Both branches set the size and the colour, so a recycled holder never keeps the
                // style of a cell from another row.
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


    }

    @Override
    public int getItemCount() {
        // For example, 4 rows of 3 values give 12 cells.
        return mData == null ? 0 : rowNum * column;
    }

    public class Imageology2ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItem2ImagelolgyValueTextView;

        public Imageology2ViewHolder(View itemView) {
            super(itemView);
            mItem2ImagelolgyValueTextView = (TextView) itemView.findViewById(R.id.item2_imagelolgy_value);
        }
    }
}
