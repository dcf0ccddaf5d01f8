/*
 * Turns grouped archive data into one flat list for a sectioned list. For each group it emits a
 * header entry, then one entry per record of that group. Records are reordered in place first, so
 * the caller's lists change too.
 */
package net.jallarex.health.http.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SectionArchivesBean extends SectionEntity<ArchivesListBean.DataBean.RecordsBean> {
    public String hospital_id;

    public SectionArchivesBean(boolean isHeader, String header, String hospital_id) {
        super(isHeader, header);
        this.hospital_id = hospital_id;
    }

    public SectionArchivesBean(ArchivesListBean.DataBean.RecordsBean record) {
        super(record);
    }

    public static List<SectionArchivesBean> getSectionArch(List<ArchivesListBean.DataBean> lists) {
        List<SectionArchivesBean> items = new ArrayList<>();
        for (ArchivesListBean.DataBean archive : lists) {
            String weekday = archive.getName() == null ? "暂未绑定医院" : archive.getName();
            // Concatenating with "" turns a null hospital id into the text "null", so header
            // entries never hold a null hospital_id. Record entries leave it null.
            items.add(new SectionArchivesBean(true, "" + weekday, "" + archive.getHospital_id()));
            // records sorted by visit type key, descending
            Collections.sort(archive.getRecords(), new Comparator<ArchivesListBean.DataBean.RecordsBean>() {
                @Override
                public int compare(ArchivesListBean.DataBean.RecordsBean o1, ArchivesListBean.DataBean.RecordsBean o2) {
                    int a1 = o1.getVisit_type().getKey();
                    int b1 = o2.getVisit_type().getKey();
                    // Example: keys 1 and 3 give 3 - 1 = 2, so the key-3 record comes first.
                    return b1 - a1;
                }
            });
            for (ArchivesListBean.DataBean.RecordsBean item : archive.getRecords()) {
                items.add(new SectionArchivesBean(item));
            }
        }
        return items;
    }

}
