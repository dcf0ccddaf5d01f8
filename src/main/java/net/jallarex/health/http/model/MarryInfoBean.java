/*
 * Gson target for the marriage-and-childbearing history response. data nests marriage details, a
 * keyed macrosomia answer, menstruation details, a menopause age and a remark. Menstruation splits
 * further into menarche, period and cycle (each a days string plus a law key), the last time, and
 * the volume. Values arrive as strings and are kept verbatim; only code, id and the macrosomia key
 * are ints.
 */
package net.jallarex.health.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * 健康档案：婚育史 (/api/marriage/edit)
 */
public class MarryInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private MarriageBean marriage;
        private MacrosomiaBean macrosomia;
        private MenstruationBean menstruation;
        private MenopauseBean menopause;
        private String remark;

        public int getId() {
            return id;
        }

        public MarriageBean getMarriage() {
            return marriage;
        }

        public MacrosomiaBean getMacrosomia() {
            return macrosomia;
        }

        public MenstruationBean getMenstruation() {
            return menstruation;
        }

        public MenopauseBean getMenopause() {
            return menopause;
        }

        public String getRemark() {
            return remark;
        }

        public static class MarriageBean {
            private String time;
            /**
             * son and daughter are strings, so the caller must parse them into counts; a
             * non-numeric or null value passes through untouched.
             */
            private String son;
            private String daughter;

            public String getTime() {
                return time;
            }

            public String getSon() {
                return son;
            }

            public String getDaughter() {
                return daughter;
            }
        }

        public static class MacrosomiaBean {
            /**
             * An int key, unlike LawBean.key, which is a String; an absent key reads as 0, not
             * null.
             */
            private int key;

            public int getKey() {
                return key;
            }
        }

        public static class MenstruationBean {
            private String menarche;
            private PeriodBean period;
            private CycleBean cycle;
            /**
             * The Java field last_time keeps the JSON snake_case name, because no annotation
             * renames it.
             */
            private LastTimeBean last_time;
            private String menstrual_volume;

            public String getMenarche() {
                return menarche;
            }

            public PeriodBean getPeriod() {
                return period;
            }

            public CycleBean getCycle() {
                return cycle;
            }

            public LastTimeBean getLast_time() {
                return last_time;
            }

            public String getMenstrual_volume() {
                return menstrual_volume;
            }

            /**
             * PeriodBean and CycleBean have the same shape but stay separate types; both reuse
             * LawBean for the law key.
             */
            public static class PeriodBean {
                private String days;
                private LawBean law;

                public String getDays() {
                    return days;
                }

                public LawBean getLaw() {
                    return law;
                }
            }

            public static class CycleBean {
                private String days;
                private LawBean law;

                public String getDays() {
                    return days;
                }

                public LawBean getLaw() {
                    return law;
                }
            }

            public static class LastTimeBean {
                /**
                 * continue is a Java keyword and cannot name a field, so SerializedName maps the
                 * JSON key continue onto continueX.
                 */
                @SerializedName("continue")
                private String continueX;
                private String date;

                public String getContinueX() {
                    return continueX;
                }

                public String getDate() {
                    return date;
                }
            }

            public static class LawBean {
                /**
                 * A String key, not an int as in MacrosomiaBean, so compare it as text.
                 */
                private String key;

                public String getKey() {
                    return key;
                }
            }
        }

        public static class MenopauseBean {
            /**
             * The menopause age is kept as a string, not a number.
             */
            private String age;

            public String getAge() {
                return age;
            }
        }
    }
}
