/*
 * Gson target for the family-history response: data holds two ids plus one object per disease.
 * Each disease object reads select and two groups of relatives. The six disease classes add
 * nothing to DiseaseBean, so code that handles one disease can take a DiseaseBean and work on any
 * of them. LinealBean holds five relative flags and NotLinealBean holds eight, each as a string.
 */
package net.jallarex.health.http.model;

/**
 * 健康档案：家族史 (/api/family/edit)。每种疾病：select 是否有，lineal 直系亲属、notLineal 旁系亲属 ("1" 有、"0" 无)
 */
public class FamilyDataBean {
    private int code;
    /**
     * Null when the response has no data key, so check it before calling the getters below.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int record_id;
        private DiabetesBean diabetes;
        private ChdBean chd;
        private EmbolismBean embolism;
        private HyperlipidemiaBean hyperlipidemia;
        private HypertensionBean hypertension;
        private TumorBean tumor;

        public int getId() {
            return id;
        }

        public int getRecord_id() {
            return record_id;
        }

        public DiabetesBean getDiabetes() {
            return diabetes;
        }

        public ChdBean getChd() {
            return chd;
        }

        public EmbolismBean getEmbolism() {
            return embolism;
        }

        public HyperlipidemiaBean getHyperlipidemia() {
            return hyperlipidemia;
        }

        public HypertensionBean getHypertension() {
            return hypertension;
        }

        public TumorBean getTumor() {
            return tumor;
        }

        /** 一种疾病的家族史 */
        public static class DiseaseBean {
            /**
             * Flag kept as the received string, not a boolean; compare it with "1" or "0", and
             * expect null when the key is missing.
             */
            private String select;
            private LinealBean lineal;
            /**
             * The Java name notLineal must match the JSON key exactly, because no SerializedName
             * annotation renames it.
             */
            private NotLinealBean notLineal;

            public String getSelect() {
                return select;
            }

            public LinealBean getLineal() {
                return lineal;
            }

            public NotLinealBean getNotLineal() {
                return notLineal;
            }
        }

        /**
         * Adds no members, like the five classes below; Gson fills the private fields inherited
         * from DiseaseBean.
         */
        public static class DiabetesBean extends DiseaseBean {
        }

        public static class ChdBean extends DiseaseBean {
        }

        public static class EmbolismBean extends DiseaseBean {
        }

        public static class HyperlipidemiaBean extends DiseaseBean {
        }

        public static class HypertensionBean extends DiseaseBean {
        }

        public static class TumorBean extends DiseaseBean {
        }

        /**
         * Every relative flag here is a String, so an absent key leaves null rather than "0";
         * FamilyMultiBean instead defaults its flags to "0".
         */
        public static class LinealBean {
            private String father;
            private String mother;
            private String brother;
            private String sister;
            private String children;

            public String getFather() {
                return father;
            }

            public String getMother() {
                return mother;
            }

            public String getBrother() {
                return brother;
            }

            public String getSister() {
                return sister;
            }

            public String getChildren() {
                return children;
            }
        }

        public static class NotLinealBean {
            private String grandfather;
            private String grandmother;
            /**
             * grandpa and grandma are separate keys from grandfather and grandmother, and each of
             * the four is read independently.
             */
            private String grandpa;
            private String grandma;
            private String uncle;
            private String aunt;
            private String wifeSister;
            private String motherBrother;

            public String getGrandfather() {
                return grandfather;
            }

            public String getGrandmother() {
                return grandmother;
            }

            public String getGrandpa() {
                return grandpa;
            }

            public String getGrandma() {
                return grandma;
            }

            public String getUncle() {
                return uncle;
            }

            public String getAunt() {
                return aunt;
            }

            public String getWifeSister() {
                return wifeSister;
            }

            public String getMotherBrother() {
                return motherBrother;
            }
        }
    }
}
