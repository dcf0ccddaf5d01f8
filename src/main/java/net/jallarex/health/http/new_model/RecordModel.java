/*
 * Gson target for patient info with records included, nested as records.data. Each DataBean
 * implements MultiItemEntity, so a multi-type adapter can choose a row layout from getItemType
 * alone.
 */
package net.jallarex.health.http.new_model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 病人信息的就诊记录 (/api/patient/info?include=records): records.data, one row per visit.
 */
public class RecordModel {
    private RecordsBean records;

    public RecordsBean getRecords() {
        return records;
    }

    public static class RecordsBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements MultiItemEntity {
            private int id;
            private int doctor_id;
            private String clinic_at;
            private VisitTypeBean visit_type;

            public int getId() {
                return id;
            }

            public int getDoctor_id() {
                return doctor_id;
            }

            public String getClinic_at() {
                return clinic_at;
            }

            public VisitTypeBean getVisit_type() {
                return visit_type;
            }

            /**
             * 1 首诊, 2 复诊; 3 and 4 the same for a record not saved yet (id 0).
             */
            @Override
            public int getItemType() {
                // A null visit_type, or any key other than 1, counts as 2; for example, key 3
                // gives 2.
                int type = visit_type != null && visit_type.getKey() == 1 ? 1 : 2;
                // Unsaved rows (id 0) shift up by 2, so key 1 with id 0 yields 3 and any other key
                // yields 4; the int default of id doubles as the not-saved marker.
                return id == 0 ? type + 2 : type;
            }

            public static class VisitTypeBean {
                private int key;

                public int getKey() {
                    return key;
                }
            }
        }
    }
}
