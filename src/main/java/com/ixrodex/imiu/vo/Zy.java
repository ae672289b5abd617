/*
 * Holds one occupation name as a string with direct accessors.
 */
package com.ixrodex.imiu.vo;

/**
 * 职业信息类
 */
public class Zy {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
