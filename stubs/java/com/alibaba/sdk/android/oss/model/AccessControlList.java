// Stand-in for the Alibaba OSS Android SDK's bucket access setting.
package com.alibaba.sdk.android.oss.model;

public enum AccessControlList {
	PRIVATE
}
