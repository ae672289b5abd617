/*
 * An empty hook: calling initCustomUI registers nothing and changes nothing.
 */
package com.ixrodex.imiu.customrovider;

/**
 * IM 界面定制：不设置定制的会话列表界面和动作，使用IM默认的
 */
public class CustomUIAndActionManager {

	public static void initCustomUI() {
	}
}
