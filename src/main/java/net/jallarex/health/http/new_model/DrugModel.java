/*
 * Keeps only the drug name from each JSON item; any other keys are ignored.
 */
package net.jallarex.health.http.new_model;

/**
 * 药物列表 (/api/drug/list) 的一项
 */
public class DrugModel {

    private String name;

    public String getName() {
        return name;
    }
}
