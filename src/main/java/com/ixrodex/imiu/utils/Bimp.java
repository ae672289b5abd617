/*
 * Process-wide static state; nothing in this class resets it.
 */
package com.ixrodex.imiu.utils;

import java.util.ArrayList;

/**
 * 已选图片：选择器和发表页共用；max 为发表页已显示的张数
 */
public class Bimp {
	public static int max = 0;
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
