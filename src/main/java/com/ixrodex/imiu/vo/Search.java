/*
 * Holds one user search result as four strings: username, display name, image and a line of text.
 * Each accessor reads or writes its field directly; all four start null and nothing is checked,
 * and subclasses reuse these accessors unchanged.
 */
package com.ixrodex.imiu.vo;

/**
 * 搜索结果信息类 (Hi and Friend are the same record)
 */
public class Search {

	private String user_username;
	private String user_name;
	private String user_image;
	private String text;

	public String getUser_username() {
		return user_username;
	}

	public void setUser_username(String user_username) {
		this.user_username = user_username;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_image() {
		return user_image;
	}

	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
