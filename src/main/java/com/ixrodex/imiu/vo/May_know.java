/*
 * Holds one suggested contact as four strings: display name, username, sex and image, each written
 * directly with no checks and null until set.
 */
package com.ixrodex.imiu.vo;

/**
 * 可能认识的人信息类
 */
public class May_know {

	private String name;
	private String user_username;
	private String sex;
	private String image;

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

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
