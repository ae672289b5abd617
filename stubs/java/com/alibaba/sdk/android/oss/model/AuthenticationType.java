// Stand-in for the Alibaba OSS Android SDK's signing setting.
package com.alibaba.sdk.android.oss.model;

public enum AuthenticationType {
	ORIGIN_AKSK
}
