// Stand-in for the Yuntongxun IM SDK's ECDevice: connection states and unInitial (no network here).
package com.yuntongxun.ecsdk;

public class ECDevice {

	public enum ECDeviceState {
		ONLINE, OFFLINE
	}

	public static void unInitial() {
	}
}
