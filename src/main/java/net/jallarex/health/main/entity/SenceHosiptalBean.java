/*
 * Response shape for the hospital list: Tag and Message plus a Result whose OutTable is a list of
 * lists of hospital entries with id, name, picture, click count and group id, all strings.
 */
package net.jallarex.health.main.entity;

import java.util.List;

/**
 * 医院列表 (getSceneListByType) 的返回: the hospitals in Result.OutTable[0]
 */
public class SenceHosiptalBean {
    private String Tag;
    private String Message;
    /**
     * This ResultEntity is the nested class below, which inside this file shadows the generic
     * ResultEntity of the same package.
     */
    private ResultEntity Result;

    public String getTag() {
        return Tag;
    }

    public String getMessage() {
        return Message;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public static class ResultEntity {
        /**
         * Reading entries needs get(0) on the outer list first, which fails when that list is
         * empty.
         */
        private List<List<OutTableEntity>> OutTable;

        public List<List<OutTableEntity>> getOutTable() {
            return OutTable;
        }

        public static class OutTableEntity {
            private String id;
            private String name;
            private String pic;
            private String clicknum;
            private String huanxingroupid;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getClicknum() {
                return clicknum;
            }

            public String getHuanxingroupid() {
                return huanxingroupid;
            }
        }
    }
}
