/*
 * Holds one response made of a code string, a page descriptor and a list of entries, where each
 * entry is a session with join links, tokens, times and a subject. The outer class and both nested
 * classes implement Serializable, so the whole tree can go through Java serialization. A field of
 * a non-serializable type added to any of them would make that fail. Every field is reached only
 * through its plain getter and setter.
 */
package net.jallarex.health.scene.entity;

import java.io.Serializable;
import java.util.List;

public class LiveEntity implements Serializable {
    /**
     * Kept as a string; its value is not checked here.
     */
    private String code;

    /**
     * Null until setPage is called.
     */
    private PageEntity page;

    /**
     * Held by reference; getList returns this same list, so changes made through it alter this
     * object.
     */
    private List<ListEntity> list;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getCode() {
        return code;
    }

    public PageEntity getPage() {
        return page;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Counters for a paged result; a field that is never set stays 0, so a totalPages of 0 can
     * mean either no pages or no value given.
     */
    public static class PageEntity implements Serializable{
        private int pageNo;
        private int totalCounts;
        private int totalPages;

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setTotalCounts(int totalCounts) {
            this.totalCounts = totalCounts;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getTotalCounts() {
            return totalCounts;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }

    public static class ListEntity implements Serializable{
        /**
         * Attendee and panelist each get a join URL and a token, while the organizer gets only a
         * token.
         */
        private String attendeeJoinUrl;
        private String attendeeToken;
        /**
         * This class fixes no unit or epoch for the value; when it is never set it stays 0, as
         * startTime does.
         */
        private long createdTime;
        private String description;
        private String id;
        /**
         * An int, not a boolean, whose meaning is left to callers; it reads 0 when it is never
         * set.
         */
        private int online;
        private String organizerToken;
        private String panelistJoinUrl;
        private String panelistToken;
        private long startTime;
        private String subject;

        public void setAttendeeJoinUrl(String attendeeJoinUrl) {
            this.attendeeJoinUrl = attendeeJoinUrl;
        }

        public void setAttendeeToken(String attendeeToken) {
            this.attendeeToken = attendeeToken;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setOrganizerToken(String organizerToken) {
            this.organizerToken = organizerToken;
        }

        public void setPanelistJoinUrl(String panelistJoinUrl) {
            this.panelistJoinUrl = panelistJoinUrl;
        }

        public void setPanelistToken(String panelistToken) {
            this.panelistToken = panelistToken;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getAttendeeJoinUrl() {
            return attendeeJoinUrl;
        }

        public String getAttendeeToken() {
            return attendeeToken;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public int getOnline() {
            return online;
        }

        public String getOrganizerToken() {
            return organizerToken;
        }

        public String getPanelistJoinUrl() {
            return panelistJoinUrl;
        }

        public String getPanelistToken() {
            return panelistToken;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getSubject() {
            return subject;
        }
    }
}
