/*
 * Routes error, info and debug messages to android.util.Log through one private print method,
 * which does nothing while isPrint is false; each level has a variant that uses the fixed tag
 * IMIU.
 */
package com.ixrodex.imiu.utils;

import android.util.Log;

/**
 * Log统一管理类
 */
public class LogUtil {

	public static final String TAG = "IMIU";

	public static final String MSG = "log msg is null.";
	// true时输出日志
	private static boolean isPrint = true;

	public static void e(String tag, String msg) {
		LogUtil.print(Log.ERROR, tag, msg);
	}

	public static void e(String msg) {
		LogUtil.e(TAG, msg);
	}

	public static void i(String tag, String msg) {
		LogUtil.print(Log.INFO, tag, msg);
	}

	public static void i(String msg) {
		LogUtil.i(TAG, msg);
	}

	public static void d(String tag, String msg) {
		LogUtil.print(Log.DEBUG, tag, msg);
	}

	public static void d(String msg) {
		LogUtil.d(TAG, msg);
	}

	private static void print(int mode, String tag, String msg) {
		if (!isPrint)
			return;

		// A null message is replaced by the fixed MSG text at error level, whatever level was
		// asked for.
		if (msg == null) {
			Log.e(tag, MSG);
		} else {
			switch (mode) {
			case Log.VERBOSE:
				Log.v(tag, msg);
				break;
			case Log.DEBUG:
				Log.d(tag, msg);
				break;
			case Log.INFO:
				Log.i(tag, msg);
				break;
			case Log.WARN:
				Log.w(tag, msg);
				break;
			case Log.ERROR:
				Log.e(tag, msg);
				break;
			// Unlisted levels fall back to debug.
			default:
				Log.d(tag, msg);
				break;
			}
		}

	}
}
