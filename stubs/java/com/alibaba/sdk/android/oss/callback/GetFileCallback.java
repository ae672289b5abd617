// Stand-in for the Alibaba OSS Android SDK's download callback (called on the main thread).
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface GetFileCallback {
	void onSuccess(String objectKey, String filePath);

	void onFailure(String objectKey, OSSException e);

	void onProgress(String objectKey, int byteCount, int totalSize);
}
