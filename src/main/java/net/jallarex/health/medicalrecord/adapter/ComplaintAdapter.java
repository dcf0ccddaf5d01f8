/*
 * Shows complaint categories as a single-selection list. The row whose adapter position equals
 * selectionPos gets a grey background and a visible check icon, and every other row is drawn white
 * with the icon hidden. Changing the selection redraws all rows, so the old highlight clears as
 * the new one appears.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.new_model.ComplaintModel;

public class ComplaintAdapter extends BaseQuickAdapter<ComplaintModel, BaseViewHolder> {

    public ComplaintAdapter(int layoutResId, List<ComplaintModel> data) {
        super(layoutResId, data);
    }

    /**
     * Starts at 0, so the first row is highlighted before any selection is made. It is compared
     * with the holder's adapter position, not with an index into the data list.
     */
    private int selectionPos = 0;

    @Override
    protected void convert(BaseViewHolder helper, ComplaintModel item) {
        if (selectionPos == helper.getAdapterPosition()) {
            helper.setBackgroundColor(R.id.item_complain_menu, Color.parseColor("#f3f3f3"));
            helper.setVisible(R.id.item_complain_iv_select, true);
        } else {
            helper.setBackgroundColor(R.id.item_complain_menu, Color.parseColor("#FFFFFF"));
            helper.setVisible(R.id.item_complain_iv_select, false);
        }
        helper.setText(R.id.item_complain_tv_title, item.getTitle());
    }

    public int getSelectionPos() {
        return selectionPos;
    }

    public void setSelectionPos(int selectionPos) {
        this.selectionPos = selectionPos;
        // A full refresh is needed because both the previously selected row and the new one must
        // be rebound for their colours to swap.
        notifyDataSetChanged();
    }
}
