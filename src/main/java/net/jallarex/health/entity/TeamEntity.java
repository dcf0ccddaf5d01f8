/*
 * Plain holder for two strings, teamName and yiyuanname. Each setter stores and each getter
 * returns its value, which is null until set.
 */
package net.jallarex.health.entity;

public class TeamEntity {

    private String teamName;

    private String yiyuanname;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getYiyuanname() {
        return yiyuanname;
    }

    public void setYiyuanname(String yiyuanname) {
        this.yiyuanname = yiyuanname;
    }
}
