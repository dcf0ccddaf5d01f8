/*
 * Data holder for one record category and its detail lines. LvHistoryTypeAdapter prints the name
 * as a heading and formats each Detail by its type.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.ArrayList;

/**
 * 病历中的一类记录：类名和各条内容
 */
public class HistoryTypeEntity {

    public String name;
    /**
     * May be null; the adapter then shows the heading alone.
     */
    public ArrayList<Detail> details;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Detail> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<Detail> details) {
        this.details = details;
    }

    /**
     * 一条内容。type 0：只有内容；1：有名称的内容；2：患者依从性
     */
    public static class Detail {

        /**
         * Chooses the formatting in the adapter: 0 prints the content only, any other value puts
         * the name before it, and 2 also turns the line red.
         */
        public int type;
        public String name;
        public String content;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
