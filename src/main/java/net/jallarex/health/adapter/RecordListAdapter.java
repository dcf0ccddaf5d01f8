/*
 * Lists one row per hospital in the archive reply; each row's tv_add_record click goes to the
 * adapter's child click listener along with the row position.
 */
package net.jallarex.health.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.ArchivesListBean;

/**
 * 添加病例：每家医院一行，tv_add_record 在该医院下添加病例
 */
public class RecordListAdapter extends BaseQuickAdapter<ArchivesListBean.DataBean, BaseViewHolder> {

    public RecordListAdapter(List<ArchivesListBean.DataBean> data) {
        super(R.layout.item_record_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArchivesListBean.DataBean item) {
        // A null name shows the placeholder text instead.
        helper.setText(R.id.tv_record_hospital, item.getName() == null ? "暂未绑定医院" : item.getName())
                .addOnClickListener(R.id.tv_add_record);
    }
}
