/*
 * A logged-in user's account data as a Serializable bean, so it can be passed in an Intent or
 * Bundle; every field has a getter and a setter.
 */
package net.jallarex.health.entity;

import java.io.Serializable;

/**
 * 登录用户（医生、患者、问诊记录的父类）
 */
public class User implements Serializable {

    /**
     * A fixed serial version, so a serialized copy still reads back after fields are added, as
     * long as this value stays 1.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String account;
    private String password;
    private String phone;
    private String username;
    private String nickname;
    /**
     * Sex is an int and reads 0 when unset, while age is kept as a string.
     */
    private int sex;
    private String age;
    /**
     * medicID is public as well as having a getter and setter, so other code can also change it
     * directly.
     */
    public String medicID;
    private String type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 用户类型（医生的类型 "2" 才有未读消息）
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMedicID() {
        return medicID;
    }

    public void setMedicID(String medicID) {
        this.medicID = medicID;
    }
}
