// Stand-in for the Yuntongxun IM kit's logout listener.
package com.yuntongxun.kitsdk.listener;

public interface OnLogoutSDKListener {

	void onLogout();
}
