/*
 * Serializable three-level tree: a province, its cities and their districts, each level with an id
 * and a name. The levels nest as static classes, so SelectCityAdapter can be handed any one
 * level's list on its own.
 */
package net.jallarex.health.order.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province of assets/city.json, with its cities and their districts (id and name at each level).
 */
public class CityBean implements Serializable {
    private String id;
    private String name;
    private List<ChildrenBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * The nested classes implement Serializable too, because serializing a CityBean also writes
     * its children list and every element in it.
     */
    public static class ChildrenBean implements Serializable {
        private String id;
        private String name;
        private List<Children2Bean> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        /**
         * If this is null, SelectCityAdapter.setData3 shows an empty list.
         */
        public List<Children2Bean> getChildren() {
            return children;
        }

        public static class Children2Bean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
