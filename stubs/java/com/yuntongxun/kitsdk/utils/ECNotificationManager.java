// Stand-in for the Yuntongxun IM kit's ECNotificationManager (the stand-in posts no notifications).
package com.yuntongxun.kitsdk.utils;

public class ECNotificationManager {

	private static final ECNotificationManager INSTANCE = new ECNotificationManager();

	public static ECNotificationManager getInstance() {
		return INSTANCE;
	}

	public void forceCancelNotification() {
	}
}
