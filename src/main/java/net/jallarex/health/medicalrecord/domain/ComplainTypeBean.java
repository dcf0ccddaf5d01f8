/*
 * Holds a selectable complaint category: a type with an id and a name that owns a list of
 * complaint entries, each carrying its own date text and check flag.
 */
package net.jallarex.health.medicalrecord.domain;

import java.util.List;

public class ComplainTypeBean {
    public int id;
    public String name;
    public List<ComplainBean> complainBeans;
    public static class ComplainBean{
        public int id;
        public String name;
        public String date;
        public boolean isCheck;
        public ComplainBean() {

        }

        public ComplainBean(String name, boolean isCheck) {
            this.name = name;
            this.isCheck = isCheck;
        }
    }
}
