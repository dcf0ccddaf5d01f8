/*
 * Mutable row for editing one disease's family history. name and key are fixed by the constructor,
 * while type and thirteen relative flags can be changed through setters. Every flag starts as "0",
 * so a row that is built and never touched reports no relative as affected. Most of its relative
 * names match FamilyDataBean's LinealBean and NotLinealBean, so loaded values can be copied across
 * field by field.
 */
package net.jallarex.health.http.model;

/**
 * 家族史一行：疾病名称、是否选中（type "1"/"0"）、提交字段前缀 key，以及各亲属是否患病（"1"/"0"）
 */
public class FamilyMultiBean {
    private String name;
    private String type;
    /**
     * There is no setter, so this stays as the value passed to the constructor, like name.
     */
    private String key;
    private String father = "0";
    /**
     * Spelled monther here, while FamilyDataBean.LinealBean uses mother, so code copying between
     * the two must map these names by hand.
     */
    private String monther = "0";
    private String brother = "0";
    private String sister = "0";
    private String children = "0";
    private String grandfather = "0";
    private String grandmother = "0";
    private String grandpa = "0";
    private String grandma = "0";
    private String uncle = "0";
    private String aunt = "0";
    private String wifeSister = "0";
    private String motherBrother = "0";
    /**
     * other starts at "0" and has no setter, so getOther returns "0" on every instance.
     */
    private String other = "0";

    /**
     * type is stored as given, with no check that it is "1" or "0"; null is accepted.
     */
    public FamilyMultiBean(String name, String type, String key) {
        this.name = name;
        this.type = type;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public String getMonther() {
        return monther;
    }

    public void setMonther(String monther) {
        this.monther = monther;
    }

    public String getBrother() {
        return brother;
    }

    public void setBrother(String brother) {
        this.brother = brother;
    }

    public String getSister() {
        return sister;
    }

    public void setSister(String sister) {
        this.sister = sister;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getGrandfather() {
        return grandfather;
    }

    public void setGrandfather(String grandfather) {
        this.grandfather = grandfather;
    }

    public String getGrandmother() {
        return grandmother;
    }

    public void setGrandmother(String grandmother) {
        this.grandmother = grandmother;
    }

    public String getGrandpa() {
        return grandpa;
    }

    public void setGrandpa(String grandpa) {
        this.grandpa = grandpa;
    }

    public String getGrandma() {
        return grandma;
    }

    public void setGrandma(String grandma) {
        this.grandma = grandma;
    }

    public String getUncle() {
        return uncle;
    }

    public void setUncle(String uncle) {
        this.uncle = uncle;
    }

    public String getAunt() {
        return aunt;
    }

    public void setAunt(String aunt) {
        this.aunt = aunt;
    }

    public String getWifeSister() {
        return wifeSister;
    }

    public void setWifeSister(String wifeSister) {
        this.wifeSister = wifeSister;
    }

    public String getMotherBrother() {
        return motherBrother;
    }

    public void setMotherBrother(String motherBrother) {
        this.motherBrother = motherBrother;
    }

    public String getOther() {
        return other;
    }
}
