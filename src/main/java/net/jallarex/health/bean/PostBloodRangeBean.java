package net.jallarex.health.bean;

import java.util.List;

/**
 * Body of POST /api/bloodGlucose/bloodContrast/store: the user's id and the four target ranges (type 1
 * before meals, 2 after meals, 3 before sleep, 4 early morning).
 */
public class PostBloodRangeBean {
    private String user_id;
    private List<ContrastBean> contrast;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setContrast(List<ContrastBean> contrast) {
        this.contrast = contrast;
    }

    public static class ContrastBean {
        private int type;
        private Float min_value;
        private Float max_value;

        public void setType(int type) {
            this.type = type;
        }

        public void setMin_value(Float min_value) {
            this.min_value = min_value;
        }

        public void setMax_value(Float max_value) {
            this.max_value = max_value;
        }
    }
}
