/*
 * Provides two blank checks. checkNotNull treats only null or zero-length values as empty and then
 * shows msg, while isBlank also counts whitespace-only strings as blank.
 */
package com.ixrodex.imiu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class StringUtils {

	// 非空返回true；为空时提示msg并返回false
	public static boolean checkNotNull(Context context, String value, String msg) {
		if (!TextUtils.isEmpty(value))
			return true;
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		return false;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
