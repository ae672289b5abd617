// Stand-in for the Alibaba OSS Android SDK (object storage): hands out the one OSSService.
package com.alibaba.sdk.android.oss;

public class OSSServiceProvider {
	private static final OSSService SERVICE = new OSSService();

	public static OSSService getService() {
		return SERVICE;
	}
}
