/*
 * Binds a sectioned health-record list: header entries show a hospital name through convertHead,
 * and ordinary entries show the visit record wrapped in item.t through convert, each kind with its
 * own layout.
 */
package net.jallarex.health.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.SectionArchivesBean;

/**
 * 健康档案列表：医院为分组标题，其下为首诊/复诊记录
 */
public class ArchivesListAdapter extends BaseSectionQuickAdapter<SectionArchivesBean, BaseViewHolder> {

    public ArchivesListAdapter(List<SectionArchivesBean> data) {
        super(R.layout.item_archives_record, R.layout.item_archives_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionArchivesBean item) {
        helper.setText(R.id.tv_archives_hospital, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionArchivesBean item) {
        // Only a visit_type key of exactly 1 reads as a first visit and any other key reads as a
        // follow-up; the doctor view is shown only when doctor_id is non-zero.
        helper.setText(R.id.tv_archives_visit, item.t.getVisit_type().getKey() == 1 ? "首诊" : "复诊")
                .setVisible(R.id.tv_archives_doctor, item.t.getDoctor_id() != 0);
    }
}
