/*
 * Holds one chat contact: the account, nickname and avatar have getters and setters and are the
 * fields DemoDBManager stores.
 */
package net.jallarex.health.easemob.domain;

/**
 * 聊天联系人（医生）：环信账号、昵称、头像和医生资料
 */
public class User {

    private String username;
    private String nick;
    private String avatar;
    /**
     * The doctor details from here on (skill, experience, job, hospital and an activity id) have
     * setters only, so nothing in this class reads them back.
     */
    private String SKILLED;
    private String experience;
    private String job;
    private String hospital;
    private String ACTIVITYID;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSKILLED(String SKILLED) {
        this.SKILLED = SKILLED;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setACTIVITYID(String ACTIVITYID) {
        this.ACTIVITYID = ACTIVITYID;
    }
}
