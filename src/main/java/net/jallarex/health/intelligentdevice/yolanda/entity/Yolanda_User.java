/*
 * Stores one person's profile and body-composition measurement as a row of the LiteOrm table named
 * by the @Table annotation, keyed by an auto-increment Long id. Every reading is a boxed value, so
 * a reading that was never set stays null in its field. Every Double getter except getFlr turns
 * that null into 0.0 when read, while getSex writes 0 back into the field. The copy constructor
 * reads through these getters, so a copy carries 0.0 or 0 where the source held null.
 * InstructionUtil.parse10 fills weight, fat, tbw and mus on an instance passed to it.
 */
package net.jallarex.health.intelligentdevice.yolanda.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("yolanda")
public class Yolanda_User implements Serializable {
    /**
     * Stays null on new objects; AssignType.AUTO_INCREMENT leaves the key for the database to
     * assign when the row is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private Long id;

    private Double weight;
    private String name;
    private Date time;
    private Integer sex;
    private Integer height;
    private Double bone;
    private Double fat;
    private Double tbw;
    private Double mus;
    private Double bmi;
    private Integer age;
    private String account;
    private Double bmr;
    private Double bodyage;
    private Double bodyshape;
    private Double ffm;
    private Double protein;
    private Double skeletal_mus;
    private Double subfat;
    private Double visfat;
    private Double water;
    private Double whr;
    /**
     * Neither the copy constructor nor the long constructor sets this field, so it only receives a
     * value through setFlr, and its getter returns null rather than 0.0 when unset.
     */
    private Double flr;

    public Double getFlr() {
        return flr;
    }

    public void setFlr(Double flr) {
        this.flr = flr;
    }
    /**
     * Both the copy constructor and the long constructor carry this date over, and the stored
     * reference is handed out as is by getBirthday.
     */
    private Date birthday;//出生日期

    public Yolanda_User() {
    }

    /**
     * Copies readings through the source's getters, so a null Double becomes 0.0 and a null sex
     * becomes 0; getSex also stores 0 into the source's own field. The id, time and flr are not
     * copied, so the copy has no key yet and no measurement time.
     */
    public Yolanda_User(Yolanda_User user) {
        super();
        this.weight = user.getWeight();
        this.name = user.getName();
        this.sex = user.getSex();
        this.height = user.getHeight();
        this.bone = user.getBone();
        this.fat = user.getFat();
        this.tbw = user.getTbw();
        this.mus = user.getMus();
        this.bmi = user.getBmi();
        this.age = user.getAge();
        this.account = user.getAccount();
        this.birthday = user.getBirthday();
        this.bmr = user.getBmr();
        this.bodyage = user.getBodyage();
        this.bodyshape = user.getBodyshape();
        this.ffm = user.getFfm();
        this.protein = user.getProtein();
        this.skeletal_mus = user.getSkeletal_mus();
        this.subfat = user.getSubfat();
        this.visfat = user.getVisfat();
        this.water = user.getWater();
        this.whr = user.getWhr();
    }

    /**
     * Sets only the key; every other field stays null, so the Double getters report 0.0 and
     * getHeight and getAge return null.
     */
    public Yolanda_User(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument straight to its field with no null handling; flr is not among the
     * parameters and stays null.
     */
    public Yolanda_User(Long id, Double weight, String name, Date time, Integer sex, Integer height, Double bone, Double fat, Double tbw, Double mus, Double bmi, Integer age, String account, Date birthday, Double bmr, Double bodyage, Double bodyshape, Double ffm, Double protein, Double skeletal_mus, Double subfat, Double visfat, Double water, Double whr) {
        this.id = id;
        this.weight = weight;
        this.name = name;
        this.time = time;
        this.sex = sex;
        this.height = height;
        this.bone = bone;
        this.fat = fat;
        this.tbw = tbw;
        this.mus = mus;
        this.bmi = bmi;
        this.age = age;
        this.account = account;
        this.birthday = birthday;
        this.bmr = bmr;
        this.bodyage = bodyage;
        this.bodyshape = bodyshape;
        this.ffm = ffm;
        this.protein = protein;
        this.skeletal_mus = skeletal_mus;
        this.subfat = subfat;
        this.visfat = visfat;
        this.water = water;
        this.whr = whr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    /**
     * Returns 0.0 for a null weight without storing it, so the field stays null and
     * setWeight(null) still reads back as 0.0.
     */
    public Double getWeight() {
        if(weight==null){
            return 0.0;
        }
        return weight;
    }
    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * Unlike the Double getters, this writes 0 into the field on a null read, so merely calling
     * the getter changes the object's state before it is saved.
     */
    public Integer getSex() {
        if(sex==null){
            sex=0;
        }
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    /**
     * No null default here or in getAge, so unboxing either result into an int throws
     * NullPointerException when the value was never set.
     */
    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * Follows the same rule as getWeight, as do the remaining Double getters below apart from
     * getFlr: null reads as 0.0 and the field is left untouched.
     */
    public Double getBone() {
        if(bone==null){
            return 0.0;
        }
        return bone;
    }

    public void setBone(Double bone) {
        this.bone = bone;
    }

    public Double getFat() {
        if(fat==null){
            return 0.0;
        }
        return fat;
    }

    public void setFat(Double fat) {
        this.fat = fat;
    }

    public Double getTbw() {
        if(tbw==null){
            return 0.0;
        }
        return tbw;
    }

    public void setTbw(Double tbw) {
        this.tbw = tbw;
    }

    public Double getMus() {
        if(mus==null){
            return 0.0;
        }
        return mus;
    }

    public void setMus(Double mus) {
        this.mus = mus;
    }

    public Double getBmi() {
        if(bmi==null){
            return 0.0;
        }
        return bmi;
    }

    public void setBmi(Double bmi) {
        this.bmi = bmi;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Double getBmr() {
        if(bmr==null){
            return 0.0;
        }
        return bmr;
    }

    public void setBmr(Double bmr) {
        this.bmr = bmr;
    }

    public Double getBodyage() {
        if(bodyage==null){
            return 0.0;
        }
        return bodyage;
    }

    public void setBodyage(Double bodyage) {
        this.bodyage = bodyage;
    }

    public Double getBodyshape() {
        if(bodyshape==null){
            return 0.0;
        }
        return bodyshape;
    }

    public void setBodyshape(Double bodyshape) {
        this.bodyshape = bodyshape;
    }

    public Double getFfm() {
        if(ffm==null){
            return 0.0;
        }
        return ffm;
    }

    public void setFfm(Double ffm) {
        this.ffm = ffm;
    }

    public Double getProtein() {
        if(protein==null){
            return 0.0;
        }
        return protein;
    }

    public void setProtein(Double protein) {
        this.protein = protein;
    }

    public Double getSkeletal_mus() {
        if(skeletal_mus==null){
            return 0.0;
        }
        return skeletal_mus;
    }

    public void setSkeletal_mus(Double skeletal_mus) {
        this.skeletal_mus = skeletal_mus;
    }

    public Double getSubfat() {
        if(subfat==null){
            return 0.0;
        }
        return subfat;
    }

    public void setSubfat(Double subfat) {
        this.subfat = subfat;
    }

    public Double getVisfat() {
        if(visfat==null){
            return 0.0;
        }
        return visfat;
    }

    public void setVisfat(Double visfat) {
        this.visfat = visfat;
    }

    public Double getWater() {
        if(water==null){
            return 0.0;
        }
        return water;
    }

    public void setWater(Double water) {
        this.water = water;
    }

    public Double getWhr() {
        if(whr==null){
            return 0.0;
        }
        return whr;
    }

    public void setWhr(Double whr) {
        this.whr = whr;
    }


}
