package com.ixrodex.imiu.bean;

/**
 * List item carrying its view type
 */
public class BaseItem {

	private int item_type;

	public BaseItem(int item_type) {
		this.item_type = item_type;
	}

	public int getItem_type() {
		return item_type;
	}
}
