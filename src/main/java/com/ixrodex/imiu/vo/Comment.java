/*
 * Holds one comment on a post as eight strings: id, author name, text, image, time, country,
 * username and language. It is Serializable so that a Model can carry its list of comments inside
 * a parcel through writeSerializable, and every value starts null until a setter runs.
 */
package com.ixrodex.imiu.vo;

import java.io.Serializable;

/**
 * 评论信息类
 */
public class Comment implements Serializable {

	/**
	 * Fixed stream id for Java serialization, used when a Model writes or reads its comment list;
	 * a mismatch on read makes that deserialization fail.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String text;
	private String image;
	private String time;
	private String c_country;
	private String c_username;
	private String language;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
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

	public String getC_country() {
		return c_country;
	}

	public void setC_country(String c_country) {
		this.c_country = c_country;
	}

	public String getC_username() {
		return c_username;
	}

	public void setC_username(String c_username) {
		this.c_username = c_username;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
