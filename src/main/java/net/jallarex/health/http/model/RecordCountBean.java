/*
 * Gson target for blood-glucose statistics. data holds one bucket per window (week, month and
 * three months), each with integer normal, high and low counts, a total count and an average. The
 * three bucket classes share a shape but name their count and average fields differently, so code
 * covering all three needs each bucket's own getters. Averages are strings, kept as sent.
 */
package net.jallarex.health.http.model;

/**
 * 血糖统计 (/api/bloodGlucose/bloodTest/statistics)：近一周、一月、三月的正常、偏高、偏低次数和均值
 */
public class RecordCountBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WeekArrayBean week_array;
        private MonthArrayBean month_array;
        private ThreeMonthArrayBean three_month_array;

        public WeekArrayBean getWeek_array() {
            return week_array;
        }

        public MonthArrayBean getMonth_array() {
            return month_array;
        }

        public ThreeMonthArrayBean getThree_month_array() {
            return three_month_array;
        }

        public static class WeekArrayBean {
            private int normal;
            private int high;
            private int low;
            /**
             * The average is kept as a string; parse it before comparing or summing.
             */
            private String week_avg;
            /**
             * Read from the JSON, not derived: nothing here checks it against normal + high + low,
             * for example 3 + 1 + 0 = 4.
             */
            private int week_count;

            public int getNormal() {
                return normal;
            }

            public int getHigh() {
                return high;
            }

            public int getLow() {
                return low;
            }

            public String getWeek_avg() {
                return week_avg;
            }

            public int getWeek_count() {
                return week_count;
            }
        }

        public static class MonthArrayBean {
            private int normal;
            private int high;
            private int low;
            /**
             * Named month_avg, matching the month_ prefix of month_count.
             */
            private String month_avg;
            private int month_count;

            public int getNormal() {
                return normal;
            }

            public int getHigh() {
                return high;
            }

            public int getLow() {
                return low;
            }

            public String getMonth_avg() {
                return month_avg;
            }

            public int getMonth_count() {
                return month_count;
            }
        }

        public static class ThreeMonthArrayBean {
            private int normal;
            private int high;
            private int low;
            /**
             * Named three_avg rather than three_month_avg, while the count is three_month_count;
             * each must match its JSON key exactly.
             */
            private String three_avg;
            private int three_month_count;

            public int getNormal() {
                return normal;
            }

            public int getHigh() {
                return high;
            }

            public int getLow() {
                return low;
            }

            public String getThree_avg() {
                return three_avg;
            }

            public int getThree_month_count() {
                return three_month_count;
            }
        }
    }
}
