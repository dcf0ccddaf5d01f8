/*
 * Draws a column of drug categories with one position, selectionPos, highlighted by blue text, a
 * white background and a visible line. Every other row gets grey text on a light background with
 * the line hidden.
 */
package net.jallarex.health.wiki.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.wiki.bean.DrugEntity;

public class DrugOneAdapter extends BaseQuickAdapter<DrugEntity.ResultBean.OutTableBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any choice. setSelectionPos only stores
     * the value, so the caller must refresh the adapter for the rows to be redrawn.
     */
    private int selectionPos=0;

    public DrugOneAdapter(List<DrugEntity.ResultBean.OutTableBean> data) {
        super(R.layout.item_drug_one, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugEntity.ResultBean.OutTableBean item) {

        // Compared with the holder's adapter position at bind time, so each rebind re-decides
        // which single row gets the highlight style.
        if(selectionPos==helper.getAdapterPosition()){
            helper.setTextColor(R.id.item_drug_one_tv, Color.parseColor("#40a5f3"));
            helper.setBackgroundColor(R.id.item_drug_one_bg,Color.parseColor("#FFFFFF"));
            helper.setVisible(R.id.item_drug_one_line,true);
        }else{
            helper.setTextColor(R.id.item_drug_one_tv, Color.parseColor("#333333"));
            helper.setBackgroundColor(R.id.item_drug_one_bg,Color.parseColor("#f7f7f7"));
            helper.setVisible(R.id.item_drug_one_line,false);
        }


        helper.setText(R.id.item_drug_one_tv,item.getName());
    }

    public int getSelectionPos() {
        return selectionPos;
    }

    public void setSelectionPos(int selectionPos) {
        this.selectionPos = selectionPos;
    }
}
