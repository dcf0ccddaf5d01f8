/*
 * Holds, as public fields, an int Tag, Message, Type and a Result whose rows each carry remark,
 * name, smallpicurl, bigpicurl and addtime.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class GetOtherHistory {

    public ResultEntity Result;
    public int Tag;
    public String Message;
    public String Type;

    public static class ResultEntity {

        public OutFieldEntity OutField;
        /**
         * OutTable is one flat list here, not a list of lists, so a row needs a single index.
         */
        public List<OutTableEntity> OutTable;

        public static class OutFieldEntity {

            public String RETMSG;
            public String RETVAL;
        }

        public static class OutTableEntity {

            public String remark;
            public String name;
            public String smallpicurl;
            public String bigpicurl;
            public String addtime;
        }
    }
}
