/*
 * Static application context for resource lookups; it stays null until init runs.
 */
package com.ixrodex.imiu;

import android.content.Context;

/**
 * 选图页面按名字查资源时用的上下文
 */
public class Res {
	public static Context context;

	public static void init(Context c) {
		context = c.getApplicationContext();
	}
}
