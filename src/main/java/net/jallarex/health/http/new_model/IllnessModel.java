/*
 * Plain mutable record of one illness entry: public fields and no methods, filled field by field
 * by the code that holds it, as RecordInitialModel does for each condition slot.
 */
package net.jallarex.health.http.new_model;

import java.util.ArrayList;

public class IllnessModel {
    public String name;
    public String duration;
    public String time;

    public String chronic;//二型糖尿病慢性并发症
    public String acute;//二型糖尿病急性并发症
    public String operation;//手术类型

    public Float weight;
    public Integer type;//1上2下3上下   可能无

    public boolean isCheck;

    public String cabg;//冠状动脉搭桥支数
    public ArrayList<String> stenting;//支架置入情况，部位
}
