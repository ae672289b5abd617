/*
 * Plain mutable holder, filled through setters and read through getters, with no parcel support,
 * unlike the other entries in this package. A new instance starts with all ints at zero and all
 * references null, so user_list stays null until setUser_list is called.
 */
package com.ixrodex.imiu.vo;

import java.util.ArrayList;

/**
 * 队伍挑战列表 信息类
 */
public class JoinGame {
	
	/*
	 * id:队伍ID f_name:队伍名 f_image：队伍头像链接 f_psd：队伍密码 f_ispsd:是否有密码 int
	 * f_use :队伍状态 f_username : 创建队伍者id f_members:队伍成员 用 “,”号
	 * 隔开。 f_count：队伍人数
	 * 
	 */
	
	private int id;
	private String f_name;
	private String f_image;
	private String f_psd;
	private int f_ispsd;
	private String f_username;
	private String f_members;
	/**
	 * Kept separately from f_members: no method here counts the comma-separated names, so the two
	 * values can disagree unless the caller sets both.
	 */
	private int f_count;
	private int f_use;
	private ArrayList<Team> user_list;
	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getF_name() {
		return f_name;
	}

	public void setF_name(String f_name) {
		this.f_name = f_name;
	}

	public String getF_image() {
		return f_image;
	}

	public void setF_image(String f_image) {
		this.f_image = f_image;
	}

	public String getF_psd() {
		return f_psd;
	}

	public void setF_psd(String f_psd) {
		this.f_psd = f_psd;
	}

	public int getF_ispsd() {
		return f_ispsd;
	}

	public void setF_ispsd(int f_ispsd) {
		this.f_ispsd = f_ispsd;
	}

	public String getF_username() {
		return f_username;
	}

	public void setF_username(String f_username) {
		this.f_username = f_username;
	}

	public String getF_members() {
		return f_members;
	}

	public void setF_members(String f_members) {
		this.f_members = f_members;
	}

	public int getF_count() {
		return f_count;
	}

	public void setF_count(int f_count) {
		this.f_count = f_count;
	}

	public int getF_use() {
		return f_use;
	}

	public void setF_use(int f_use) {
		this.f_use = f_use;
	}

	public ArrayList<Team> getUser_list() {
		return user_list;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list are visible through
	 * getUser_list.
	 */
	public void setUser_list(ArrayList<Team> user_list) {
		this.user_list = user_list;
	}

	@Override
	public String toString() {
		// Builds the text from every field and calls toString on user_list, which prints as null
		// when no list was set.
		return "JoinGame [id=" + id + ", f_name=" + f_name + ", f_image=" + f_image + ", f_psd=" + f_psd
				+ ", f_ispsd=" + f_ispsd + ", f_username=" + f_username + ", f_members=" + f_members + ", f_count="
				+ f_count + ", f_use=" + f_use + ", user_list=" + user_list + "]";
	}

}
