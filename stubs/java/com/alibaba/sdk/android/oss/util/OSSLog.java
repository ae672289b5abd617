// Stand-in for the Alibaba OSS Android SDK's log switch.
package com.alibaba.sdk.android.oss.util;

public class OSSLog {
	public static void enableLog() {
	}
}
