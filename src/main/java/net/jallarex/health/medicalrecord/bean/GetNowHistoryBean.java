package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class GetNowHistoryBean {

    public ResultEntity Result;
    /**
     * Tag is an int here, unlike the String Tag in most other beans. An absent value reads as 0.
     */
    public int Tag;
    public String Message;
    public String Type;

    public static class ResultEntity {

        public OutFieldEntity OutField;
        /**
         * Nested list. The record is OutTable.get(0).get(0).
         */
        public List<List<OutTableEntity>> OutTable;

        public static class OutFieldEntity {

            public String RETMSG;
            public String RETVAL;
        }

        public static class OutTableEntity {

            /**
             * Fields without a code note hold free text or numbers as strings.
             */
            public String ONSETDATE;
            public String CAUSEID;
            public String CAUSECONTENT;
            public String COURSEHYPOGLYCEMIA;
            public String EVERYDAYTIMES;
            public String ISAPPETITEDROP;
            public String ISSEXUALDROP;
            /**
             * Frequency codes are not in frequency order. Code 5 (every half year) comes after 4
             * (every year), so codes must not be compared as numbers.
             */
            public String ONSETHYPOGLYCEMIA; // 发作频率（1，每天2、每周  3.每月  4.每年  5.每半年  6.每两年  7.每三年  8.每四年  9.每五年）
            /**
             * "0" means no attack, so check for it before treating the value as a count.
             */
            public String ONSETHYPOGLYCEMIABEFOREMEAL;// 早餐前（0表示不发作）
            public String ONSETHYPOGLYCEMIAAFTERMEAL;// 早餐后（0表示不发作）
            public String CONSCIOUSNESSNUMBER;// 发作数频率（1，每天2、每周  3.每月  4.每年  5.每半年  6.每两年  7.每三年  8.每四年  9.每五年）
            /**
             * Yes/no flags use "1" for no and "2" for yes. A present "1" is a negative answer, not
             * true.
             */
            public String FEVER; //发烧（1.否  2.是）
            public String SWEAT;//	出汗（1.否  2.是）
            public String ISFATIGUE; //   疲劳（1.否  2.是）
            /**
             * Durations are split into separate year, month and day strings. Each part may be
             * empty on its own.
             */
            public String FATIGUEYEAR; //疲劳（年）
            public String FATIGUEMONTH; // 疲劳(月)
            public String FATIGUEDAY; //	疲劳（天）
            public String FATIGUEAGGRAVATEYEAR; // 加重（年）
            public String FATIGUEAGGRAVATEMONTH; // 加重(月)
            public String FATIGUEAGGRAVATEDAY;  // 加重（天）
            public String FLUSTERED;//潮红（1.否  2.是）
            /**
             * HANDSHAKEN, HUNGER and ISDRYMOUTH carry no code list here.
             */
            public String HANDSHAKEN;//手抖
            public String HUNGER;//饥饿
            public String ISBLURREDVISION;//是否视物模糊（1.否  2.是）
            public String NAUSEA;//恶心（1.否  2.是）
            public String DIZZYYEAR;//头晕（年）
            public String DIZZYMONTH;// 头晕(月)
            public String DIZZYDAY;//	头晕（天）
            public String DIZZYAGGRAVATEYEAR;// 加重（年）
            public String DIZZYAGGRAVATEMONTH; //加重(月)
            public String DIZZYAGGRAVATEDAY;//	加重（天）
            public String BELLYACHE;// 腹痛（1.否  2.是）
            public String CARDIOVASCULARDISEASEYEAR;// 心血管疾病（年）
            public String CARDIOVASCULARDISEASEMONTH; //    心血管疾病(月)
            public String CARDIOVASCULARDISEASEDAY;// 心血管疾病（天）
            public String CEREBRALDISEASEYEAR; // 脑血管疾病（年）
            public String CEREBRALDISEASEMONTH;// 	脑血管疾病(月)
            public String CEREBRALDISEASEDAY; // 脑血管疾病（天）
            public String MICROVASCULARDISEASEYEAR; // 微血管疾病（年）
            public String MICROVASCULARDISEASEMONTH; // 微血管疾病(月)
            public String MICROVASCULARDISEASEDAY; //微血管疾病（天）
            public String DIABETICFOOTYEAR;//糖尿病足（年）
            public String DIABETICFOOTMONTH; // 糖尿病足(月)
            public String DIABETICFOOTDAY;//	糖尿病足（天）
            public String PERIPHERALLESIONYEAR;//下肢病变（年）
            public String PERIPHERALLESIONMONTH;//	下肢病变(月)
            public String PERIPHERALLESIONDAY;// 下肢病变（天）
            public String DIABETICRETINOPATHYYEAR;// 糖尿病视网膜病变（年）
            public String DIABETICRETINOPATHYMONTH;// 	糖尿病视网膜病变(月)
            public String DIABETICRETINOPATHYDAY;// 糖尿病视网膜病变（天）
            public String DRYMOUTHYEAR;// 口干（年）
            public String DRYMOUTHMONTH;// 口干(月)
            public String DRYMOUTHDAY;//口干（天）
            public String DRYMOUTHAGGRAVATEYEAR;// 口干加重（年）
            public String DRYMOUTHAGGRAVATEMONTH;// 口干加重(月)
            public String DRYMOUTHAGGRAVATEDAY;// 口干加重（天）
            public String DIABETICNEPHROPATHYYEAR; //糖尿病肾病（年）
            public String DIABETICNEPHROPATHYMONTH; //糖尿病肾病(月)
            public String DIABETICNEPHROPATHYDAY; //糖尿病肾病（天）
            public String NOCTURIA;// 夜尿次数
            public String URINE; //尿量（1.正常  2.减少）
            public String GREASE; //滑腻（1.否  2.是）
            public String ISCHESTPAIN;//是否胸痛（1.否  2.是）
            public String ISLIMBSBIG; //下肢大血管病变（1.否  2.是）
            public String ISLIMP;//下肢水肿（1.否  2.是）
            public String ISDIZZY;//	是否头晕（1.否  2.是）
            public String ISDRYMOUTH;//是否口干
            public String ISCEREBRALDISEASE; //脑血管疾病（1.否  2.是）
            public String ISCARDIOVASCULARDISEASE; //是否心血管疾病（1.否  2.是）
            public String ISDIABETICRETINOPATHY; // 是否糖尿病视网膜病变（1.否  2.是）
            public String ISDIABETICNEPHROPATHY; //糖尿病肾病（1.否  2.是）
            public String ISDIABETICFOOT;//是否糖尿病足（1.否  2.是）
            public String ISFOAMURINE;//尿泡沫（性状尿）（1.否  2.是）
            public String ISMICROVASCULARDISEASE; //微血管病变（1.否  2.是）
            public String ISAUTONOMICNERVE; //自主神经病变（1.否  2.是）
            public String ISPERIPHERALNERVE;//周围神经病变（1.否  2.是）
            public String ISPERIPHERALLESION;//下肢病变（1.否  2.是）
            public String ISADRENALGLAND;//肾上腺功能（1.否  2.是）
            public String ISHYPOTHYROIDISM;//甲状腺功能减退（1.否  2.是）
            public String ISHYPERTHYROIDISM;//甲状腺功能亢进（1.否  2.是）
            public String ISCUSHING;//库欣（1.否  2.是）
            public String ISCHROMAFFIN;//嗜铬细胞瘤（1.否  2.是）
            /**
             * Three codes: 1 normal, 2 loose, 3 hard.
             */
            public String SHIT;// 	大便情况(1.正常  2.稀烂  3.干硬)
            /**
             * On these scales, 1 is normal and a higher code means a lower level.
             */
            public String APPETITE;//	食欲（1，正常 2.低 3.很低）
            public String SOLIDFOOD;//饮水（1，正常 2.低 3.很低）
            public String STAPLEFOOD;//	主食（1，正常 2.低 3.很低）
            public String SLEEP;//	睡眠（1，正常 2.低 3.很低）
            public String SPIRIT;// 精神（1，正常 2.低 3.很低）
            public String MOOD;//	情绪 （1，正常 2.低 3.很低）
            /**
             * SPORTS is a number of minutes, kept as text. "0" means no exercise.
             */
            public String SPORTS;// 运动（0无，单位为分钟）
            public String SPORTSMEALTIMES;//次数
            public String ISCONSCIOUSNESS;//意识障碍（1.否  2.是）
            public String ONSETCONSCIOUSNESS;//	发作频率（1，每天2、每周  3.每月  4.每年  5.每半年  6.每两年  7.每三年  8.每四年  9.每五年）
            public String ONSETCONSCIOUSNESSNUMBER;//	发作次数频率（1，每天2、每周  3.每月  4.每年  5.每半年  6.每两年  7.每三年  8.每四年  9.每五年）
            /**
             * The ketosis and coma frequencies use the same nine-code scale as ONSETHYPOGLYCEMIA.
             */
            public String ONSETKETOSIS;// 酮症发作频率（1，每天2、每周  3.每月  4.每年  5.每半年  6.每两年  7.每三年  8.每四年  9.每五年）
            public String ONSETKETOSISNUMBER;//	酮症发作频率（1，每天2、每周  3.每月  4.每年  5.每半年  6.每两年  7.每三年  8.每四年  9.每五年）
            public String PROCESSKETOSIS;// 高渗性非酮症糖尿病昏迷频率（）1，每天2、每周  3.每月  4.每年  5.每半年  6.每两年  7.每三年  8.每四年  9.每五年）
            public String BELLYACHETIME;//腹痛时长
            public String BELLYACHEFREQUENCY;//	腹痛频次
            public String BELLYACHETIMES;//	腹痛年频次次数
            public String NAUSEATIME;//恶心时长
            public String NAUSEAFREQUENCY; //恶心频次
            public String NAUSEATIMES;//恶心年频次次数
            public String SWEATTIME;// 出汗（时长）
            public String SWEATCAUSE;// 频繁原因
            public String SWEATFREQUENCY; //频率
            public String SWEATTIMES;//年的次数
        }
    }
}
