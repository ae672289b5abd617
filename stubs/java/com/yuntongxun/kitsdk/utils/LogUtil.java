// Stand-in for the Yuntongxun IM kit's LogUtil.
package com.yuntongxun.kitsdk.utils;

import android.util.Log;

public class LogUtil {

	public static void e(String msg) {
		Log.e("ECKit", msg);
	}
}
