// Stand-in for the Alibaba OSS Android SDK's failure report.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
	public OSSException(Exception cause) {
		super(cause);
	}

	public Exception getException() {
		return (Exception) getCause();
	}
}
