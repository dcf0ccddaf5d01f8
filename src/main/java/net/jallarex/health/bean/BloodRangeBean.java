/*
 * Holds the decoded response of the blood sugar target list: a status code, a message, and one
 * DataBean per target, each giving a type with the lowest and highest value of its range.
 */
package net.jallarex.health.bean;

import java.util.List;

/**
 * 血糖控制目标 (/api/bloodGlucose/bloodContrast/getList)：type 1 空腹/餐前、2 餐后、3 睡前、4 凌晨，0 表示未设置
 */
public class BloodRangeBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private double min_value;
        private double max_value;

        public int getType() {
            return type;
        }

        public double getMin_value() {
            return min_value;
        }

        public double getMax_value() {
            return max_value;
        }
    }
}
