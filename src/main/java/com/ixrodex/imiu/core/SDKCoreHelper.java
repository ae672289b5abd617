/*
 * A lazily created single instance receives the IM kit's init and logout callbacks. logout() hands
 * this instance to the kit, and when the kit reports the logout, the instance broadcasts the
 * logout action through the kit's context.
 */
package com.ixrodex.imiu.core;

import android.content.Intent;

import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.listener.OnInitSDKListener;
import com.yuntongxun.kitsdk.listener.OnLogoutSDKListener;

/**
 * IM 连接帮助类：接收IM初始化和退出的回调，退出后发出 com.yuntongxun.ECDemo_logout 广播
 */
public class SDKCoreHelper implements OnInitSDKListener, OnLogoutSDKListener {

	private static SDKCoreHelper sInstance;

	public static SDKCoreHelper getInstance() {
		if (sInstance == null) {
			sInstance = new SDKCoreHelper();
		}
		return sInstance;
	}

	public static void logout() {
		ECDeviceKit.logout(getInstance());
	}

	@Override
	public void onInitialized() {
	}

	@Override
	public void onError(Exception e) {
		// Init errors are only printed, and nothing else reacts to them.
		e.printStackTrace();
	}

	@Override
	public void onLogout() {
		ECDeviceKit.getContext().sendBroadcast(new Intent("com.yuntongxun.ECDemo_logout"));
	}
}
