// Stand-in for the Alibaba OSS Android SDK's retry settings (kept, not used).
package com.alibaba.sdk.android.oss.model;

public class ResumableTaskOption {
	public void setAutoRetryTime(int n) {
	}

	public void setThreadNum(int n) {
	}
}
