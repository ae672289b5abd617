package com.ixrodex.imiu.focus.bean;

/**
 * The same list item as com.ixrodex.imiu.bean.BaseItem
 */
public class BaseItem extends com.ixrodex.imiu.bean.BaseItem {

	public BaseItem(int item_type) {
		super(item_type);
	}
}
