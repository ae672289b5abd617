// Stand-in for the Alibaba OSS Android SDK's OSSService: keeps the settings; buckets live on <bucket>.<host id>.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public class OSSService {
	private String hostId = "oss-cn-hangzhou.aliyuncs.com";
	private ClientConfiguration conf = new ClientConfiguration();

	public void setApplicationContext(Context context) {
	}

	public void setGlobalDefaultHostId(String hostId) {
		this.hostId = hostId;
	}

	public void setGlobalDefaultACL(AccessControlList acl) {
	}

	public void setAuthenticationType(AuthenticationType type) {
	}

	/**
	 * This stub drops the generator, so it never signs a request, unlike the OSS SDK, which calls
	 * it to sign each request.
	 */
	public void setGlobalDefaultTokenGenerator(TokenGenerator generator) {
	}

	public void setCustomStandardTimeWithEpochSec(long seconds) {
	}

	public void setClientConfiguration(ClientConfiguration conf) {
		this.conf = conf;
	}

	public OSSBucket getOssBucket(String name) {
		return new OSSBucket(name, hostId);
	}

	public OSSFile getOssFile(OSSBucket bucket, String key) {
		return new OSSFile(bucket, key, conf);
	}
}
