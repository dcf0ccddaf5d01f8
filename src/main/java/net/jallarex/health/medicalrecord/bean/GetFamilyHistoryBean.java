/*
 * Holds a result through public fields only: ResultEntity pairs an OutFieldEntity of RETMSG and
 * RETVAL with OutTable, a list of lists of OutTableEntity read as OutTable.get(i).get(j). Each
 * OutTableEntity holds ten plain strings. Nothing is parsed or checked, and every field starts
 * null.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

/**
 * 家族史
 */
public class GetFamilyHistoryBean {

    public String Message;
    public ResultEntity Result;
    public String Tag;
    public String Type;

    public static class ResultEntity {
        public OutFieldEntity OutField;
        public List<List<OutTableEntity>> OutTable;

        public static class OutFieldEntity {
            public String RETMSG;
            public String RETVAL;
        }

        public static class OutTableEntity {
            public String AUNT;
            public String BROTHER;
            public String FATHER;
            public String GRANDMOTHER;
            public String ISHISTORY;
            public String MATERNALGRANDMOTHER;
            public String MEDICALID;
            public String MOTHER;
            public String SISTER;
            public String UNCLE;
        }
    }
}
