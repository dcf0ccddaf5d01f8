/*
 * User fields from the Weibo sign-in result: string id, display name, profile image URL and
 * gender, with snake_case names matching the response keys.
 */
package net.jallarex.health.main.entity;

/**
 * 微博授权后返回的用户信息（"result" 字段）
 */
public class SinaEntity {
    private String idstr;
    private String screen_name;
    private String profile_image_url;
    private String gender;

    public String getIdstr() {
        return idstr;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getGender() {
        return gender;
    }
}
