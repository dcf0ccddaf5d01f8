/*
 * Gson target for the record-list response: data is a list of hospital groups, each holding its
 * id, its name and the records under it. Each record carries its id, a doctor id and a visit type
 * reduced to an int key. Only getters are provided, and any list is null when its key is absent
 * from the JSON.
 */
package net.jallarex.health.http.model;

import java.util.List;

/**
 * 健康档案列表 (/api/record/list)：按医院分组的问诊记录
 */
public class ArchivesListBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int hospital_id;
        private String name;
        private List<RecordsBean> records;

        public int getHospital_id() {
            return hospital_id;
        }

        public String getName() {
            return name;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private int id;
            private int doctor_id;
            /**
             * The visit type is an object wrapping key rather than a bare int, mirroring the JSON
             * shape; RecordModel reads the same shape and treats key 1 as a first visit.
             */
            private VisitTypeBean visit_type;

            public int getId() {
                return id;
            }

            public int getDoctor_id() {
                return doctor_id;
            }

            public VisitTypeBean getVisit_type() {
                return visit_type;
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
