/*
 * Gson target for the personal-history response. data holds smoking as a time and an amount,
 * drinking as a time, a frequency and three kinds of drink, a separate stop field for each habit,
 * and a remark. Habit values are strings kept verbatim; only code and id are ints.
 */
package net.jallarex.health.http.model;

/**
 * 健康档案：个人史 (/api/person/edit)
 */
public class PersonalBean {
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
        private SmokeBean smoke;
        private DrinkBean drink;
        /**
         * The stop fields sit beside the smoke and drink objects rather than inside them, so
         * reading a complete habit needs both getters.
         */
        private String stop_smoke;
        private String stop_drink;
        private String remark;

        public int getId() {
            return id;
        }

        public SmokeBean getSmoke() {
            return smoke;
        }

        public DrinkBean getDrink() {
            return drink;
        }

        public String getStop_smoke() {
            return stop_smoke;
        }

        public String getStop_drink() {
            return stop_drink;
        }

        public String getRemark() {
            return remark;
        }

        public static class SmokeBean {
            private String time;
            /**
             * The amount is held as text, so parse it before doing any arithmetic.
             */
            private String many;

            public String getTime() {
                return time;
            }

            public String getMany() {
                return many;
            }
        }

        public static class DrinkBean {
            private String time;
            private String frequency;
            /**
             * whiteSpirit and redSpirit are camelCase while most of this model is snake_case; Gson
             * matches names exactly, so these must keep the JSON spelling.
             */
            private String whiteSpirit;
            private String redSpirit;
            private String beer;

            public String getTime() {
                return time;
            }

            public String getFrequency() {
                return frequency;
            }

            public String getWhiteSpirit() {
                return whiteSpirit;
            }

            public String getRedSpirit() {
                return redSpirit;
            }

            public String getBeer() {
                return beer;
            }
        }
    }
}
