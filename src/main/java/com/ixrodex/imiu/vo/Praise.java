/*
 * Holds one like on a post as four strings: an id, the liker's name, image and username, all null
 * until set.
 */
package com.ixrodex.imiu.vo;

import java.io.Serializable;

/**
 * 点赞信息类
 */
public class Praise implements Serializable {

	/**
	 * Stream id for Java serialization, used when a Model writes or reads its like list through
	 * writeSerializable.
	 */
	private static final long serialVersionUID = 1L;

	private String f_id;
	private String name;
	private String image;
	private String t_username;

	public void setF_id(String f_id) {
		this.f_id = f_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getT_username() {
		return t_username;
	}

	public void setT_username(String t_username) {
		this.t_username = t_username;
	}
}
