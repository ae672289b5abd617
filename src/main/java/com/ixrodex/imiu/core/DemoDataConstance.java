/*
 * Two mutable static values: a flag that defaults to false and an ID string.
 */
package com.ixrodex.imiu.core;

public class DemoDataConstance {
	public static boolean isShowCustom = false;

	public static String USERID = "123456";

}
