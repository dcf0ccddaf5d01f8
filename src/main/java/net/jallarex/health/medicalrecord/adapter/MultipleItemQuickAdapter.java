/*
 * Shows visit entries as a timeline, choosing one of four row layouts from each entry's item type
 * and writing its clinic date into the row.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.new_model.RecordModel;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.StringUtils;

/**
 * 用于展示就诊时间
 *
 */
public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<RecordModel.RecordsBean.DataBean, BaseViewHolder> {
    int listSize;
    public MultipleItemQuickAdapter(List data) {
        super(data);
        listSize = data.size();
        addItemType(3, R.layout.item_illnesscase_add_first);
        addItemType(4, R.layout.item_illnesscase_add_second);
        addItemType(1, R.layout.item_illnesscase_first);
        addItemType(2, R.layout.item_illnesscase_second);
    }

    @Override
    public List getData() {
        return super.getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordModel.RecordsBean.DataBean item) {
        listSize = mData.size();
        // The connector line is hidden only when the adapter position equals the data count; since
        // positions start at 0, that is the last entry only when one extra row precedes the data.
        if (listSize == helper.getAdapterPosition()) {
            helper.getView(R.id.ill_line).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ill_line).setVisibility(View.VISIBLE);
        }

        String time = StringUtils.nullStr(item.getClinic_at());
        // Parsing and formatting with the same pattern normalises the date; if it throws, the raw
        // text stays.
        try {
            time = DateUtils.StringPattern(time, "yyyy-MM-dd", "yyyy-MM-dd");
        } catch (Exception e) {
        }
        helper.setText(R.id.tv_user_name, time);


    }
}
