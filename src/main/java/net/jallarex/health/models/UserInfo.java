/*
 * Keeps one process-wide user profile cached in memory and backed by the "user_info" preferences
 * file through SpUtil. getInstance builds it lazily from stored values. Setters change only the
 * cached copy until save writes it back. clear wipes the file but not the cache, while logout
 * clears the file, drops the cache and logs out of RongIM. NICKNAME, BEGINTIME, ENDTIME and
 * HUAN_USERNAME are neither loaded nor saved, so values set on them last only while the cached
 * instance lives.
 */
package net.jallarex.health.models;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imkit.RongIM;

import java.util.HashMap;

import net.jallarex.health.utils.SpUtil;

public class UserInfo {
    /**
     * The single shared instance. It is null before the first getInstance call and again after
     * logout.
     */
    private static UserInfo bean;
    private String PHONE;
    private String ACCOUNT;
    private String AGE;
    private String ID;
    private String USERNAME;
    private String SEX;
    private String BEGINTIME;
    private String ENDTIME;
    private String NICKNAME;
    private String avater;
    private String rong_token;
    private String user_id;
    private String INVITE_CODE;
    private String HUAN_USERNAME;
    private String RET_FACE;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getRong_token() {
        return rong_token;
    }

    public void setRong_token(String rong_token) {
        this.rong_token = rong_token;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getACCOUNT() {
        return ACCOUNT;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }

    public String getBEGINTIME() {
        return BEGINTIME;
    }

    public void setBEGINTIME(String BEGINTIME) {
        this.BEGINTIME = BEGINTIME;
    }

    public String getENDTIME() {
        return ENDTIME;
    }

    public void setENDTIME(String ENDTIME) {
        this.ENDTIME = ENDTIME;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    public String getINVITE_CODE() {
        return INVITE_CODE;
    }

    public void setINVITE_CODE(String INVITE_CODE) {
        this.INVITE_CODE = INVITE_CODE;
    }

    public String getHUAN_USERNAME() {
        return HUAN_USERNAME;
    }

    public void setHUAN_USERNAME(String HUAN_USERNAME) {
        this.HUAN_USERNAME = HUAN_USERNAME;
    }

    public String getRET_FACE() {
        return RET_FACE;
    }

    public void setRET_FACE(String RET_FACE) {
        this.RET_FACE = RET_FACE;
    }

    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Reads one key per persisted field. USERNAME is filled from the "nickname" key, which is the
     * key save writes it under.
     */
    private UserInfo(Context context) {

        SpUtil sp = SpUtil.init(context, "user_info", Context.MODE_PRIVATE);

        this.PHONE = sp.getString("phone");
        this.ACCOUNT = sp.getString("account");
        this.AGE = sp.getString("age");
        this.ID = sp.getString("id");
        this.avater = sp.getString("avater");
        this.USERNAME = sp.getString("nickname");
        this.SEX = sp.getString("sex");
        this.token = sp.getString("token");
        this.rong_token = sp.getString("rong_token");
        this.INVITE_CODE = sp.getString("invite_code");
        this.RET_FACE = sp.getString("ret_face");
        this.user_id = sp.getString("user_id");

    }


    /**
     * The class lock makes concurrent first calls create only one instance. The context is used
     * only when the instance is created, and later calls ignore it.
     */
    public static UserInfo getInstance(Context context) {
        synchronized (UserInfo.class) {
            if (bean == null) {
                bean = new UserInfo(context);
            }
            return bean;
        }
    }

    /**
     * If nothing is cached yet, this first builds the instance from the stored values, so saving
     * never dereferences null. It then writes the twelve persisted fields in one SpUtil put, using
     * the same keys the constructor reads.
     */
    public static void save(Context context) {

        if (bean == null)
            getInstance(context);

        SpUtil sp = SpUtil.init(context, "user_info", Context.MODE_PRIVATE);
        HashMap<String, Object> params = new HashMap<>();

        params.put("nickname", bean.getUSERNAME());
        params.put("account", bean.getACCOUNT());
        params.put("age", bean.getAGE());
        params.put("avater", bean.getAvater());
        params.put("id", bean.getID());
        params.put("phone", bean.getPHONE());
        params.put("rong_token", bean.getRong_token());
        params.put("sex", bean.getSEX());
        params.put("token", bean.getToken());
        params.put("user_id", bean.getUser_id());
        params.put("invite_code", bean.getINVITE_CODE());
        params.put("ret_face", bean.getRET_FACE());

        sp.put(params);

    }

    /**
     * Only empties the preferences file. The cached bean keeps its values, so getInstance still
     * returns them until logout sets bean to null.
     */
    public static void clear(Context context) {

        SpUtil sp = SpUtil.init(context, "user_info", Context.MODE_PRIVATE);
        sp.clear();

    }

    /**
     * Clearing storage before dropping the cache means the next getInstance rebuilds from the
     * emptied file rather than the old values.
     */
    public static void logout(Context context) {

        clear(context);

        bean = null;

        RongIM.getInstance().logout();
    }

    /**
     * Tests the static bean rather than this object. An instance held across logout therefore
     * reports false even if its own token is set. A null or empty token also counts as logged out.
     */
    public boolean isLogin() {
        if (bean != null && !TextUtils.isEmpty(getToken()))
            return true;
        return false;
    }
}
