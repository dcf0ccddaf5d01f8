package net.jallarex.health.medicalrecord.bean;

import java.util.List;

/**
 * 妇产科
 */

public class GetHerHistoryBean {

    public ResultEntity Result;
    public String Tag;
    public String Message;
    public String Type;

    public static class ResultEntity {

        public OutFieldEntity OutField;
        /**
         * Rows arrive as a list of lists, so a record is read as OutTable.get(0).get(0). Either
         * level may be empty or null.
         */
        public List<List<OutTableEntity>> OutTable;

        public static class OutFieldEntity {

            public String RETMSG;
            public String RETVAL;
        }

        public static class OutTableEntity {

            public String MEDICALID;// 病历ID
            /**
             * Every field is text, so coded answers are compared as strings, for example
             * "2".equals(ISMARRIED) for married.
             */
            public String ISMARRIED; //婚姻状况 1(未婚) 2(已婚)
            public String BOYNUMBER; // 儿子个数
            public String GIRLNUMBER; // 女儿个数
            public String ISBIGBOY;// 子宫类型（1.肥大   2.正常）
            public String PERIOD; // 月经周期
            public String MENSESVOLUME; // 经量
            public String ISPERIODLAW; // 经期规则：（ 1规则 2不规则）
            public String CYCLE; // 经期
            public String ISCYCLELAW;// 周期规则（ 1规则 2不规则）
            public String MENSESAGE; //初潮年令
            public String ISMENOPAUSE; //是否绝经（ 1绝经 2未绝经）
            public String MARRIEDYEAR;// 结婚年数
            public String MENOPAUSEAGE;// 绝经年令
        }
    }
}
