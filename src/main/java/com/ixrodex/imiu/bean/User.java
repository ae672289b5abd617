/*
 * Plain data holder for one home-screen user: seven string fields, each with a getter and setter,
 * plus the view type passed up to BaseItem. The constructor sets none of the strings, so each one
 * stays null until its setter runs.
 */
package com.ixrodex.imiu.bean;

/**
 * 首页气球用户; item_type picks the balloon layout
 */
public class User extends BaseItem {

	private String user_name;
	private String user_sign;
	private String user_sex;
	private String imagePath;
	private String ensign;
	private String user_username;
	private String bgTag;

	/**
	 * The view type is fixed here, because BaseItem offers no setter for it.
	 */
	public User(int item_type) {
		super(item_type);
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_sign() {
		return user_sign;
	}

	public void setUser_sign(String user_sign) {
		this.user_sign = user_sign;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getEnsign() {
		return ensign;
	}

	public void setEnsign(String ensign) {
		this.ensign = ensign;
	}

	public String getUser_username() {
		return user_username;
	}

	public void setUser_username(String user_username) {
		this.user_username = user_username;
	}

	public String getBgTag() {
		return bgTag;
	}

	public void setBgTag(String bgTag) {
		this.bgTag = bgTag;
	}
}
