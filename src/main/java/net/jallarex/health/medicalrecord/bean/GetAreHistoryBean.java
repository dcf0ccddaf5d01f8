/*
 * Holds a result whose data are reached only through public fields, with no getters, setters or
 * logic. ResultEntity pairs an OutFieldEntity of two strings with OutTable, a list of lists of
 * OutTableEntity, so one entry is read as Result.OutTable.get(i).get(j). Each OutTableEntity is a
 * flat set of strings plus two lists of small records, OPERATIONS and CORONARYHEARTDATES. Every
 * field starts null and may be replaced by any code that holds the object.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

/**
 * 病症史
 */
public class GetAreHistoryBean {

    public String Message;
    public ResultEntity Result;
    public String Tag;
    public String Type;

    public static class ResultEntity {
        public OutFieldEntity OutField;
        /**
         * OutTable is nested two deep. With one inner list of one entry, OutTable.get(0).get(0) is
         * that entry and OutTable.get(1) throws IndexOutOfBoundsException. Either level may also
         * be null or empty.
         */
        public List<List<OutTableEntity>> OutTable;

        public static class OutFieldEntity {
            public String RETMSG;
            public String RETVAL;
        }

        /**
         * Every value is a plain string, including those whose names read like flags, years or
         * dates. Nothing here parses them or keeps related fields consistent with each other.
         */
        public static class OutTableEntity {
            public String ALLERGICFOODDRUG;
            public String BLOODTRANSFUSIONYEAR;
            public String CEREBRALINFARCTIONDRUGS;
            public String CEREBRALINFARCTIONYEAR;
            public String CORONARYHEARTDATE;
            public String CORONARYHEARTDRUGS;
            public String CORONARYHEARTYEAR;
            public String FATDATE;
            public String GAINWEIGHT;
            public String HIGHESTHYPERTENSION;
            public String HYPERLIPEMIADRUGS;
            public String HYPERLIPEMIAYEAR;
            public String HYPERTENSIONDATE;
            public String HYPERTENSIONDRUGS;
            public String ISALLERGYHISTORY;
            public String ISBLOODTRANSFUSION;
            public String ISCEREBRALINFARCTION;
            public String ISCORONARYHEART;
            public String ISHYPERLIPEMIA;
            public String ISHYPERTENSION;
            public String ISOPERATIONHISTORY;
            public String ISPANCREAS;
            public String ISPANCREATITIS;
            public String ISSPECIALDRUGS;
            public String LOWESTHYPERTENSION;
            public String MONITORHIGHEST;
            public String MONITORLOWEST;
            public String OPERATIONTIME;
            public String PANCREATITISDATE;
            public String SPECIALDRUGS;
            /**
             * OPERATIONS and CORONARYHEARTDATES are lists of records that each carry their own id.
             * Nothing here checks that the ids are unique or that the entries are ordered.
             */
            public List<OPERATIONSEntity> OPERATIONS;
            public List<CORONARYHEARTDATESEntity> CORONARYHEARTDATES;
            public String ISFAT;
            public String FATYEAR;
            public String PCOSDRUGS;
            public String PCOSYEAR;
            public String HYPERURICEMIAYEAR;
            public String HYPERURICEMIADRUGS;
            public String RENALINSUFFICIENCYDRUGS;
            public String RENALINSUFFICIENCYYEAR;
            public String ISRENALINSUFFICIENCY;
            public String ISPANCREASOPERATION;
            public String ISHYPERURICEMIA;
            public String ISPCOS;
            public static class OPERATIONSEntity {
                public String id;
                public String operationname;
                public String operationdate;
            }

            public static class CORONARYHEARTDATESEntity {
                public String id;
                public String postingdate;
            }
        }
    }
}
