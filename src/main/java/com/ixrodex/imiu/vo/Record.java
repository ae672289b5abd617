/*
 * Holds one chat-history entry as an integer id and six strings for name, key, image, city, sex
 * and time. Every accessor reads or writes its field directly, so values are whatever was last
 * set: the strings default to null and the id to 0.
 */
package com.ixrodex.imiu.vo;

/**
 * 聊天记录信息类
 */
public class Record {

	private int id;
	private String name;
	private String c_key;
	private String image;
	private String city;
	private String sex;
	/**
	 * The time is kept as text, and no format is checked.
	 */
	private String c_time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getC_key() {
		return c_key;
	}

	public void setC_key(String c_key) {
		this.c_key = c_key;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getC_time() {
		return c_time;
	}

	public void setC_time(String c_time) {
		this.c_time = c_time;
	}
}
