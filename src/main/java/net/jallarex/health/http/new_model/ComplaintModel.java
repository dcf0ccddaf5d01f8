/*
 * Groups symptoms under a titled category. Each DataBean pairs a fixed name with a date and a
 * check flag, which callers change directly through public fields.
 */
package net.jallarex.health.http.new_model;

import java.io.Serializable;
import java.util.List;

/**
 * 症状分类：标题及其下的症状
 */
public class ComplaintModel {
    private String title;
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        /**
         * 患病时间 yyyy-MM
         */
        public String date;
        /**
         * Public and false by default, so a new item starts unchecked; the one-argument
         * constructor also leaves date null.
         */
        public boolean isCheck;

        public DataBean(String name) {
            this.name = name;
        }

        public DataBean(String name, String date) {
            this.name = name;
            this.date = date;
        }

        public String getName() {
            return name;
        }
    }
}
