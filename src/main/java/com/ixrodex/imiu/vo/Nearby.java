/*
 * Holds one nearby user as eleven strings: name, username, sex, image, time, range, a data field,
 * longitude, latitude, country and signature. Every value, including the coordinates and the
 * range, is kept as text, so any numeric use needs parsing by the caller, and nothing here checks
 * or converts it.
 */
package com.ixrodex.imiu.vo;

/**
 * 附近的人信息类
 */
public class Nearby {

	private String name;
	private String user_username;
	private String sex;
	private String image;
	private String time;
	/**
	 * The distance is kept as text exactly as set; no unit or number format is enforced.
	 */
	private String range;
	private String user_data;
	/**
	 * Longitude and latitude are strings; parse them before comparing or computing distances, and
	 * expect null until set.
	 */
	private String user_lon;
	private String user_lat;
	private String country;
	private String sign;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUser_username() {
		return user_username;
	}

	public void setUser_username(String user_username) {
		this.user_username = user_username;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getUser_data() {
		return user_data;
	}

	public void setUser_data(String user_data) {
		this.user_data = user_data;
	}

	public String getUser_lon() {
		return user_lon;
	}

	public void setUser_lon(String user_lon) {
		this.user_lon = user_lon;
	}

	public String getUser_lat() {
		return user_lat;
	}

	public void setUser_lat(String user_lat) {
		this.user_lat = user_lat;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
