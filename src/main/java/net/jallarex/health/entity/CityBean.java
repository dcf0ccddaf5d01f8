/*
 * Holds a nested response: a wrapper with Result, Tag, Message and Type, whose Result splits into
 * an OutField status pair and an OutTable carrying a list of cities and a list of strings. Each
 * city has an id, a name and a list of children with their own id and name, which gives a
 * two-level tree. Every class only stores and returns values: setters keep the given reference as
 * is and getters hand it back, with no checks, copies or defaults, so unset fields read as null.
 */
package net.jallarex.health.entity;

import java.util.List;

public class CityBean {

    private ResultEntity Result;
    private String Tag;
    private String Message;
    private String Type;

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public String getTag() {
        return Tag;
    }

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    /**
     * Result groups the status pair and the payload, and either part stays null until its setter
     * is called.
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

        public static class OutFieldEntity {
            private String RETVAL;
            private String RETMSG;

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }
        }

        /**
         * Both lists are kept by reference, so a caller that changes a list returned by getCity or
         * getSkill_arr also changes the list held here.
         */
        public static class OutTableEntity {
            private List<CityEntity> city;
            private List<String> skill_arr;

            public void setCity(List<CityEntity> city) {
                this.city = city;
            }

            public void setSkill_arr(List<String> skill_arr) {
                this.skill_arr = skill_arr;
            }

            public List<CityEntity> getCity() {
                return city;
            }

            public List<String> getSkill_arr() {
                return skill_arr;
            }

            /**
             * A child is reached as getResult().getOutTable().getCity().get(i).getChild().get(j),
             * and any step in that chain may be null if its setter was never called, so callers
             * need to check each level before going deeper.
             */
            public static class CityEntity {
                private String id;
                private String name;
                private List<ChildEntity> child;

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setChild(List<ChildEntity> child) {
                    this.child = child;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<ChildEntity> getChild() {
                    return child;
                }

                /**
                 * Children carry no list of their own, so the tree stops at two levels.
                 */
                public static class ChildEntity {
                    private String id;
                    private String name;

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
