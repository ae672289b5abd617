// Stand-in for the Alibaba OSS Android SDK's connection settings.
package com.alibaba.sdk.android.oss.model;

public class ClientConfiguration {
	int connectTimeout = 15000;
	int socketTimeout = 15000;

	public void setConnectTimeout(int ms) {
		connectTimeout = ms;
	}

	public void setSocketTimeout(int ms) {
		socketTimeout = ms;
	}

	/**
	 * Ignored in this stub; the OSS SDK caps its connections with it.
	 */
	public void setMaxConnections(int n) {
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}
}
