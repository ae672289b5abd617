/*
 * Holds one group member's image and display name as plain strings with direct accessors.
 */
package com.ixrodex.imiu.vo;

/**
 * 群成员信息类
 */
public class Members {

	private String image;
	private String name;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
