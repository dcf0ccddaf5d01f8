/*
 * Holds, as public fields, Tag, Message and Type strings and a Result whose list of lists of rows
 * pairs a drug name, dose and usage with blood readings, a better flag, a regularity flag and a
 * date, all as Strings.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class GetMedicBean {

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

            public String id;
            public String name; //药品名称
            public String dose;//剂量
            public String usage;//用法
            public String fastingblood;//空腹血糖
            public String mealblood;//餐后血糖
            public String isbetter;//是否好转
            public String islaw;//是否规律
            public String drugsdate;//用药时间
        }
    }
}
