/*
 * Binds one date row of a monthly log summary: the date, a line counting blood sugar, diet and
 * medication records, and a normal or abnormal status label. Any exception while binding is
 * printed and swallowed.
 */
package net.jallarex.health.record.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.MonthNote;

public class MonthLogAdapter extends BaseQuickAdapter<MonthNote.ResultEntity.OutTableEntity, BaseViewHolder> {
    Context context;
    public MonthLogAdapter(Context context, int layoutResId, List data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MonthNote.ResultEntity.OutTableEntity item) {
        try {
            // With counts 3, 1 and 2 the detail reads "3次血糖记录，1次饮食记录，2次用药记录".
            baseViewHolder.setText(R.id.item_table_two_title, item.getDate())
                    .setText(R.id.item_table_two_detail, item.getCOUNTBLOOD() + "次血糖记录，" + item.getCOUNTDIET() + "次饮食记录，" + item.getCOUNTMEDICATION() + "次用药记录");
            TextView tv = baseViewHolder.getView(R.id.item_table_two_status);
            // Only an ISABNORMAL of "0" counts as normal; any other value, null included, shows 异常
            // in red.
            if("0".equalsIgnoreCase(item.getISABNORMAL())){
                tv.setText("正常");
                tv.setTextColor(Color.parseColor("#424242"));
            }else{
                tv.setText("异常");
                tv.setTextColor(Color.parseColor("#F33232"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
