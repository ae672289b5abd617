/*
 * Keeps app settings and one user's account fields in the private preferences file
 * mobilesaletrack. getInstance must run before any other method, since it fills the static
 * preferences and editor that the getters and setters use. Each setter puts values on that one
 * shared editor and commits them synchronously. Getters return fixed defaults for missing keys,
 * and listeners can be attached to watch changes.
 */
package com.ixrodex.imiu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrodex.imiu.vo.UserInfo1;

/**
 * 基本信息本地存储类
 * 
 */
public class ShareDataLocal {
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editor;
	private static ShareDataLocal _sSharedDataLocal = null;

	/**
	 * Lazily builds the singleton without locking; the context is read only on the first call, and
	 * later calls return the same instance.
	 */
	public static ShareDataLocal getInstance(Context ctx) {
		if (_sSharedDataLocal == null) {
			_sSharedDataLocal = new ShareDataLocal();
			sharedPreferences = ctx.getSharedPreferences("mobilesaletrack",
					Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
		}
		return _sSharedDataLocal;
	}

	private ShareDataLocal() {
	}

	/**
	 * 是否第一次登陆
	 * 
	 * @return
	 */
	public boolean getFirstLogin() {
		// True until setFirstLogin stores a value.
		return sharedPreferences.getBoolean("firstLogin", true);
	}

	public void setFirstLogin(boolean first) {
		editor.putBoolean("firstLogin", first);
		editor.commit();
	}

	/**
	 * 设置用户消息数
	 * 
	 */
	public void setMsgCount(int msgCount) {
		editor.putInt("userMsgCount", msgCount);
		ShareDataLocal.editor.commit();
	}

	/**
	 * 用户消息数
	 * 
	 * @return
	 */
	public int getMsgCount() {
		return sharedPreferences.getInt("userMsgCount", 0);
	}

	public void setRouteRecordCount(int routeCount) {
		editor.putInt("routeRecordCount", routeCount);
		ShareDataLocal.editor.commit();
	}

	/**
	 * 获取路线记录数
	 * 
	 * @return
	 */
	public int getRouteRecordCount() {
		return sharedPreferences.getInt("routeRecordCount", 0);
	}

	/**
	 * 取上次的地址
	 * 
	 * @return
	 */
	public String getLastGeoAddr() {
		return sharedPreferences.getString("lastGeoAddr", ""); // 默认为空
	}

	/**
	 * 设置上次地址
	 * 
	 * @param lastAddr
	 */
	public void setLastGeoAddr(String lastAddr) {
		// Null removes the key, so getLastGeoAddr falls back to its empty default.
		if (lastAddr == null) {
			editor.remove("lastGeoAddr");
		} else {
			editor.putString("lastGeoAddr", lastAddr);
		}
		editor.commit();
	}

	/**
	 * 路线轨迹数据
	 * 
	 * @return
	 */
	public String getRouteData() {
		return sharedPreferences.getString("routeData", ""); // 默认为空
	}

	/**
	 * 设置轨迹数据
	 * 
	 * @param routeData
	 */
	public void setRouteData(String routeData) {
		// Null again removes the key, restoring the empty default of getRouteData.
		if (routeData == null) {
			editor.remove("routeData");
		} else {
			editor.putString("routeData", routeData);
		}
		editor.commit();
	}

	/**
	 * 设置帐号信息
	 */
	public void setUserInfo(String userid, String username,
			String user_openname, String language_zh, String user_country,
			String user_sign, String user_language, String user_image,
			String user_phone, String user_city, String user_languagef) {
		// A null argument here removes that key, as putString with null does, so its getter then
		// returns an empty string.
		editor.putString("userid", userid);
		editor.putString("username", username);
		editor.putString("user_openname", user_openname);
		editor.putString("language_zh", language_zh);
		editor.putString("user_country", user_country);
		editor.putString("user_sign", user_sign);
		editor.putString("user_language", user_language);
		editor.putString("user_image", user_image);
		editor.putString("user_phone", user_phone);
		editor.putString("user_city", user_city);
		editor.putString("user_languagef", user_languagef);
		editor.commit();
	}

	/**
	 * 获取帐号信息
	 */
	public UserInfo1 getUserInfo() {
		UserInfo1 user = null;
		// An empty or missing user id means no account, so null is returned; clearUserInfo relies
		// on this by writing empty strings.
		String user_id = sharedPreferences.getString("userid", "");
		if ("".equals(user_id)) {
			return null;
		} else {
			user = new UserInfo1();
			user.userid = sharedPreferences.getString("userid", "");
			user.username = sharedPreferences.getString("username", "");
			user.user_openname = sharedPreferences.getString("user_openname", "");
			user.language_zh = sharedPreferences.getString("language_zh", "");
			user.user_country = sharedPreferences.getString("user_country", "");
			user.user_sign = sharedPreferences.getString("user_sign", "");
			user.user_language = sharedPreferences.getString("user_language", "");
			user.user_image = sharedPreferences.getString("user_image", "");
			user.user_phone = sharedPreferences.getString("user_phone", "");
			user.user_city = sharedPreferences.getString("user_city", "");
			user.user_languagef = sharedPreferences.getString("user_languagef", "");
			return user;
		}
	}

	/**
	 * 清空用户数据
	 */
	public void clearUserInfo() {
		// Clears by overwriting every account field with an empty string rather than removing
		// keys, which makes getUserInfo return null.
		setUserInfo("", "", "", "", "", "", "", "", "", "", "");
		editor.commit();
	}

	// 注册一个用于监听数据变化的监听器
	public void register(
			SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
		// SharedPreferences keeps only a weak reference to the listener, so callers must hold
		// their own reference for callbacks to keep arriving.
		sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
	}

	// 去掉一个用于监听数据变化的监听器
	public void unregister(
			SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
	}

	public void setStrack(boolean isStrack) {
		editor.putBoolean("Strack", isStrack);
		editor.commit();
	}

	public boolean getStrack() {
		// Defaults to true when never set.
		return sharedPreferences.getBoolean("Strack", true);
	}
	
	//第一次进入程序时的日期
		public void setFirstLoginDate(String dateString){
			// Stores the given text as is under the key date; no format is checked.
			editor.putString("date", dateString);
			editor.commit();
		}
		public String getFirstLoginDate(){
			return sharedPreferences.getString("date","");
		}
}
