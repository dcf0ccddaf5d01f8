/*
 * Holds one row of body measurements for an account, mirroring the columns the DAO reads and
 * writes. Most Double getters return 0.0 for null, and getSex stores 0 when unset, so readers see
 * zeros for those values. Id, name, time, height, age, account and birthday pass null through
 * unchanged.
 */
package net.jallarex.health.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, so a whole instance can be passed between Android components, for example in an
 * Intent.
 */
public class Yolanda_User implements Serializable {

	/**
	 * Stays null until a row id is set, either directly or through the full constructor.
	 */
	private Long id;
	private Double weight;
	private String name;
	/**
	 * Separate from birthday, and the field DBHelper sorts on when listing an account's rows
	 * newest first.
	 */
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
	private Date birthday;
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

	public Yolanda_User() {
	}

	/**
	 * Copies every measurement except id and time, so the copy carries no row identity or
	 * timestamp. Because it reads through the getters, null Doubles arrive as 0.0 and a null sex
	 * arrives as 0, and the source's own sex field is set to 0 as a side effect.
	 */
	public Yolanda_User(Yolanda_User user) {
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
	 * Builds an entity carrying only its key, with every other field null.
	 */
	public Yolanda_User(Long id) {
		this.id = id;
	}

	/**
	 * Argument order follows the field order, with account before birthday, so positional calls
	 * must match it exactly.
	 */
	public Yolanda_User(Long id, Double weight, String name, Date time,
			Integer sex, Integer height, Double bone, Double fat, Double tbw,
			Double mus, Double bmi, Integer age, String account,Date birthday, Double bmr,
			Double bodyage, Double bodyshape, Double ffm, Double protein,
			Double skeletal_mus, Double subfat, Double visfat, Double water,
			Double whr) {
		super();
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
	 * Null reads as 0.0, so a missing weight and a stored zero look the same to callers.
	 */
	public Double getWeight() {
		return null == weight ? Double.valueOf(0.0) : weight;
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

	public Integer getSex() {
		// Unlike the Double getters, this writes the default back into the field, so a later save
		// stores 0 instead of null.
		if (null == sex) {
			sex = 0;
		}
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	/**
	 * Has no default: height, like age, can come back null, and unboxing a null to int throws
	 * NullPointerException.
	 */
	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Double getBone() {
		return null == bone ? Double.valueOf(0.0) : bone;
	}

	public void setBone(Double bone) {
		this.bone = bone;
	}

	public Double getFat() {
		return null == fat ? Double.valueOf(0.0) : fat;
	}

	public void setFat(Double fat) {
		this.fat = fat;
	}

	public Double getTbw() {
		return null == tbw ? Double.valueOf(0.0) : tbw;
	}

	public void setTbw(Double tbw) {
		this.tbw = tbw;
	}

	public Double getMus() {
		return null == mus ? Double.valueOf(0.0) : mus;
	}

	public void setMus(Double mus) {
		this.mus = mus;
	}

	public Double getBmi() {
		return null == bmi ? Double.valueOf(0.0) : bmi;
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
		return null == bmr ? Double.valueOf(0.0) : bmr;
	}

	public void setBmr(Double bmr) {
		this.bmr = bmr;
	}

	public Double getBodyage() {
		return null == bodyage ? Double.valueOf(0.0) : bodyage;
	}

	public void setBodyage(Double bodyage) {
		this.bodyage = bodyage;
	}

	public Double getBodyshape() {
		return null == bodyshape ? Double.valueOf(0.0) : bodyshape;
	}

	public void setBodyshape(Double bodyshape) {
		this.bodyshape = bodyshape;
	}

	public Double getFfm() {
		return null == ffm ? Double.valueOf(0.0) : ffm;
	}

	public void setFfm(Double ffm) {
		this.ffm = ffm;
	}

	public Double getProtein() {
		return null == protein ? Double.valueOf(0.0) : protein;
	}

	public void setProtein(Double protein) {
		this.protein = protein;
	}

	public Double getSkeletal_mus() {
		return null == skeletal_mus ? Double.valueOf(0.0) : skeletal_mus;
	}

	public void setSkeletal_mus(Double skeletal_mus) {
		this.skeletal_mus = skeletal_mus;
	}

	public Double getSubfat() {
		return null == subfat ? Double.valueOf(0.0) : subfat;
	}

	public void setSubfat(Double subfat) {
		this.subfat = subfat;
	}

	public Double getVisfat() {
		return null == visfat ? Double.valueOf(0.0) : visfat;
	}

	public void setVisfat(Double visfat) {
		this.visfat = visfat;
	}

	public Double getWater() {
		return null == water ? Double.valueOf(0.0) : water;
	}

	public void setWater(Double water) {
		this.water = water;
	}

	public Double getWhr() {
		return null == whr ? Double.valueOf(0.0) : whr;
	}

	public void setWhr(Double whr) {
		this.whr = whr;
	}

}
