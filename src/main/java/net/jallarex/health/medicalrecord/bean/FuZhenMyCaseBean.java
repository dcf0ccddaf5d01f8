/*
 * Holds a message and its result as a tree of plain objects. The top level keeps the Message, Tag
 * and Type strings plus one ResultEntity, which pairs an OutFieldEntity (RETMSG and RETVAL) with a
 * single OutTableEntity. OutTableEntity gathers a general string, two single sub-objects and three
 * lists of entries, so a reader walks getResult(), then getOutTable(), then one of its getters. No
 * method does more than store or return a field, and each field stays null until its setter runs.
 * Callers must test each level for null before going deeper.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class FuZhenMyCaseBean {

    /**
     * Message, Tag and Type are kept exactly as set and are never checked. An empty string and
     * null are both possible, and this class does not tell them apart.
     */
    private String Message;
    /**
     * Result is the only route to OutField and OutTable. It is null until setResult runs, so
     * getResult().getOutTable() throws NullPointerException on a bean whose Result was never set.
     */
    private ResultEntity Result;
    private String Tag;
    private String Type;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getMessage() {
        return Message;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public String getTag() {
        return Tag;
    }

    public String getType() {
        return Type;
    }

    /**
     * ResultEntity holds one OutFieldEntity and one OutTableEntity, and either may be null on its
     * own. Here OutTable is a single object, not a nested list, so it is read without any index.
     */
    public static class ResultEntity {
        private OutFieldEntity OutField;
        private OutTableEntity OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(OutTableEntity OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public OutTableEntity getOutTable() {
            return OutTable;
        }

        /**
         * RETMSG and RETVAL are stored as given, with no conversion. Any test of RETVAL against an
         * expected value is left to the caller, which must also allow for null.
         */
        public static class OutFieldEntity {
            private String RETMSG;
            private String RETVAL;

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }
        }

        /**
         * OutTableEntity carries one string, two single sub-objects and three lists. Its list
         * fields keep the reference passed to their setters, so later changes to that list by any
         * holder also show through the getters.
         */
        public static class OutTableEntity {
            private String general;
            private PeriodsymptomEntity periodsymptom;
            private SuizhenEntity suizhen;
            /**
             * Each list may be null, empty or of any length. Nothing here keeps the lists the same
             * length or links an entry in one list to an entry in another.
             */
            private List<AuxiliarycheckEntity> auxiliarycheck;
            private List<DisposeResultEntity> dispose_result;
            private List<PicEntity> pic;

            public void setGeneral(String general) {
                this.general = general;
            }

            public void setPeriodsymptom(PeriodsymptomEntity periodsymptom) {
                this.periodsymptom = periodsymptom;
            }

            public void setSuizhen(SuizhenEntity suizhen) {
                this.suizhen = suizhen;
            }

            /**
             * Stores the given list reference itself, not a copy. Passing null clears the field,
             * and the getter then returns null rather than an empty list.
             */
            public void setAuxiliarycheck(List<AuxiliarycheckEntity> auxiliarycheck) {
                this.auxiliarycheck = auxiliarycheck;
            }

            public void setDispose_result(List<DisposeResultEntity> dispose_result) {
                this.dispose_result = dispose_result;
            }

            public void setPic(List<PicEntity> pic) {
                this.pic = pic;
            }

            public String getGeneral() {
                return general;
            }

            public PeriodsymptomEntity getPeriodsymptom() {
                return periodsymptom;
            }

            public SuizhenEntity getSuizhen() {
                return suizhen;
            }

            public List<AuxiliarycheckEntity> getAuxiliarycheck() {
                return auxiliarycheck;
            }

            public List<DisposeResultEntity> getDispose_result() {
                return dispose_result;
            }

            public List<PicEntity> getPic() {
                return pic;
            }

            /**
             * Keeps six independent strings, string1 to string6. No relation between them is
             * enforced, and each is read and written only through its own getter and setter.
             */
            public static class PeriodsymptomEntity {
                private String string6;
                private String string5;
                private String string4;
                private String string2;
                private String string3;
                private String string1;

                public void setString6(String string6) {
                    this.string6 = string6;
                }

                public void setString5(String string5) {
                    this.string5 = string5;
                }

                public void setString4(String string4) {
                    this.string4 = string4;
                }

                public void setString2(String string2) {
                    this.string2 = string2;
                }

                public void setString3(String string3) {
                    this.string3 = string3;
                }

                public void setString1(String string1) {
                    this.string1 = string1;
                }

                public String getString6() {
                    return string6;
                }

                public String getString5() {
                    return string5;
                }

                public String getString4() {
                    return string4;
                }

                public String getString2() {
                    return string2;
                }

                public String getString3() {
                    return string3;
                }

                public String getString1() {
                    return string1;
                }
            }

            /**
             * Two plain strings, blood and lastdrugs, each null until set. Neither is parsed or
             * checked.
             */
            public static class SuizhenEntity {
                private String blood;
                private String lastdrugs;

                public void setBlood(String blood) {
                    this.blood = blood;
                }

                public void setLastdrugs(String lastdrugs) {
                    this.lastdrugs = lastdrugs;
                }

                public String getBlood() {
                    return blood;
                }

                public String getLastdrugs() {
                    return lastdrugs;
                }
            }

            /**
             * One entry of auxiliarycheck: a date string and a name string, each unchecked, plus a
             * nested detail list.
             */
            public static class AuxiliarycheckEntity {
                private String date;
                private String name;
                /**
                 * detail is a list of string lists whose inner lists may differ in length. With
                 * detail holding [[a, b], [c]], getDetail().get(0).get(1) returns b, while
                 * getDetail().get(1).get(1) throws IndexOutOfBoundsException.
                 */
                private List<List<String>> detail;

                public void setDate(String date) {
                    this.date = date;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setDetail(List<List<String>> detail) {
                    this.detail = detail;
                }

                public String getDate() {
                    return date;
                }

                public String getName() {
                    return name;
                }

                public List<List<String>> getDetail() {
                    return detail;
                }
            }

            /**
             * Groups results in two levels: a name with a list of DetailEntity, and each
             * DetailEntity holds its own name with a list of strings.
             */
            public static class DisposeResultEntity {
                private String name;
                /**
                 * The field name detail means List<DetailEntity> here but List<String> one level
                 * down in DetailEntity. The two getters return different types despite the shared
                 * name.
                 */
                private List<DetailEntity> detail;

                public void setName(String name) {
                    this.name = name;
                }

                public void setDetail(List<DetailEntity> detail) {
                    this.detail = detail;
                }

                public String getName() {
                    return name;
                }

                public List<DetailEntity> getDetail() {
                    return detail;
                }

                /**
                 * The inner level of dispose_result: a name plus a flat list of strings, with no
                 * limit on size and no check on contents.
                 */
                public static class DetailEntity {
                    private String name;
                    private List<String> detail;

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setDetail(List<String> detail) {
                        this.detail = detail;
                    }

                    public String getName() {
                        return name;
                    }

                    public List<String> getDetail() {
                        return detail;
                    }
                }
            }

            /**
             * Five string fields describing one entry of pic. Because addtime and id are strings,
             * sorting by them compares text, so "10" comes before "9" under String.compareTo.
             */
            public static class PicEntity {
                private String addtime;
                /**
                 * bigpicurl and smallpicurl are two separate strings. Nothing ties one to the
                 * other, and neither is checked for format.
                 */
                private String bigpicurl;
                private String id;
                private String name;
                private String smallpicurl;

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public void setBigpicurl(String bigpicurl) {
                    this.bigpicurl = bigpicurl;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSmallpicurl(String smallpicurl) {
                    this.smallpicurl = smallpicurl;
                }

                public String getAddtime() {
                    return addtime;
                }

                public String getBigpicurl() {
                    return bigpicurl;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getSmallpicurl() {
                    return smallpicurl;
                }
            }
        }
    }
}
