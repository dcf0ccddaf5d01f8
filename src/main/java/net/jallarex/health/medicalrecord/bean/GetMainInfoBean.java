/*
 * Holds, as public fields with no logic, a wrapper of Tag, Message and Type strings plus a Result
 * that carries OutField and a nested list of rows. Each row mixes weight fields, four groups of
 * symptom timing fields and three blood fields. Every value is a String, including weights, counts
 * and readings, so callers must parse numbers themselves and must expect null for anything that
 * was never filled.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class GetMainInfoBean {

    public ResultEntity Result;
    public String Tag;
    public String Message;
    public String Type;

    public static class ResultEntity {

        public OutFieldEntity OutField;
        /**
         * Rows sit in a list of lists, so reaching the first row takes two indexes, as in
         * Result.OutTable.get(0).get(0); either level may be empty or null, and nothing here
         * checks.
         */
        public List<List<OutTableEntity>> OutTable;

        public static class OutFieldEntity {

            public String RETMSG;
            public String RETVAL;
        }

        public static class OutTableEntity {

            public String weightloss;
            public String currentweight;
            public String lossnumber;
            public String lossdate;
            /**
             * Each of the four symptom slots repeats one pattern: a symptom field, its year, month
             * and day, then aggravate year, month and day, all kept as separate strings with no
             * link between them.
             */
            public String symptom1;
            public String symptom1year;
            public String symptom1month;
            public String symptom1day;
            public String aggravate1year;
            public String aggravate1month;
            public String aggravate1day;
            public String symptom2;
            public String symptom2year;
            public String symptom2month;
            public String symptom2day;
            public String aggravate2year;
            public String aggravate2month;
            public String aggravate2day;
            public String symptom3;
            public String symptom3year;
            public String symptom3month;
            public String symptom3day;
            public String aggravate3year;
            public String aggravate3month;
            public String aggravate3day;
            public String symptom4year;
            public String symptom4;
            public String symptom4month;
            public String symptom4day;
            public String aggravate4year;
            public String aggravate4month;
            public String aggravate4day;
            public String fastingblood;
            public String afterblood;
            public String randomblood;
            public String id;
            public String userbaseid;
            public String nocturianum;
            public String drinkofday;
        }
    }
}
