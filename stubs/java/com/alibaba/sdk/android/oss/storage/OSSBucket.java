// Stand-in for the Alibaba OSS Android SDK's bucket: its name and host.
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {
	final String name;
	final String hostId;

	public OSSBucket(String name, String hostId) {
		this.name = name;
		this.hostId = hostId;
	}

	/** http://<bucket>.<host id>/ */
	public String getUrl() {
		return "http://" + name + "." + hostId + "/";
	}

	@Override
	public String toString() {
		return getUrl();
	}
}
