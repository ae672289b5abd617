// Stand-in for the Yuntongxun IM kit's ECPreferences: settings kept in the app's shared preferences.
package com.yuntongxun.kitsdk.setting;

import android.content.Context;

import com.yuntongxun.kitsdk.ECDeviceKit;

import java.io.InvalidClassException;

public class ECPreferences {

	public static void savePreference(ECPreferenceSettings key, Object value, boolean commit) throws InvalidClassException {
		Context ctx = ECDeviceKit.getContext();
		if (ctx != null) {
			ctx.getSharedPreferences("ec_kit", Context.MODE_PRIVATE).edit().putString(key.name(), String.valueOf(value)).commit();
		}
	}
}
