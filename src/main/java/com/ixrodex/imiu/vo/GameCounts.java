/*
 * Immutable pair of a name and an integer score, both set once in the constructor.
 */
package com.ixrodex.imiu.vo;

/**
 * 飞行员积分类
 */
public class GameCounts {

	private String name;
	private int count;

	public GameCounts(String name, int count) {
		this.name = name;
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}
}
