/*
 * Holds, as public fields, Tag, Message and Type strings and a Result with OutField and a list of
 * lists of rows. Each row carries one record's smoking and drinking answers as String codes and
 * counts.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class GetMeHistoryBean {

    public ResultEntity Result;
    public String Tag;
    public String Message;
    public String Type;

    public static class ResultEntity {

        public OutFieldEntity OutField;
        public List<List<OutTableEntity>> OutTable;

        public static class OutFieldEntity {

            public String RETMSG;
            public String RETVAL;
        }

        public static class OutTableEntity {

            public String MEDICALID;// 病历ID
            /**
             * Coded answers stay Strings such as "1" or "3", so they are compared as text, not
             * numbers; an unset field reads null.
             */
            public String ISSMOKE; //是否吸烟 （ 1不吸烟 2已戒烟 3吸烟）
            public String SMOKEDAY; //吸烟（日）
            public String SMOKEYEAR; //吸烟年数
            public String ISQUITSMOKE;// 是否戒烟(1否 2已戒）
            public String QUITSMOKEYEAR;//戒烟年数
            public String ISDRINKALCOHOL; // 是否饮酒 （1（不饮酒）2（已戒酒）3（饮酒））
            public String DRINKSPIRIT; //白酒（两)
            public String DRINKBEER;// 啤酒(罐)
            public String DRINKREDWINE;// 红酒(瓶)
            public String DRINKYEAR; //饮年
            public String ISQUITALCOHOL;//是否戒酒 （1（否）2（已戒酒））
            public String QUITALCOHOLYEAR; //戒年
        }
    }
}
