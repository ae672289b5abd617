/*
 * Uploads the avatar chosen during registration to object storage, using the new user's number as
 * both the folder and the file name. It reads static fields of UserRegistActivity, so ossService
 * and IU_NUM must be set before upload is called; with no photo path it returns at once.
 */
package up_image;

import android.util.Log;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.ixrodex.imiu.activity.UserRegistActivity;

import java.io.FileNotFoundException;

/**
 * 注册成功后上传新用户的头像：UserRegistActivity 保存的头像文件 → 存储 imiu/<IU>/<IU>
 */
public class NewRegistPhotoImage {

	public void upload() {
		if (UserRegistActivity.photoPath == null) {
			return; // 没有选择头像
		}
		OSSBucket bucket = UserRegistActivity.ossService.getOssBucket("imiu");
		OSSFile file = UserRegistActivity.ossService.getOssFile(bucket,
				UserRegistActivity.IU_NUM + "/" + UserRegistActivity.IU_NUM);
		try {
			file.setUploadFilePath(UserRegistActivity.photoPath, "image/png");
			// The resumable upload runs in the background and this call returns at once; the
			// outcome is only logged, so callers learn nothing of success or failure.
			file.ResumableUploadInBackground(new SaveCallback() {
				@Override
				public void onSuccess(String objectKey) {
					Log.e("", "[onSuccess] - " + objectKey + " upload success!");
				}

				@Override
				public void onFailure(String objectKey, OSSException e) {
					Log.e("", "[onFailure] - upload " + objectKey + " failed!");
				}

				@Override
				public void onProgress(String objectKey, int byteCount, int totalSize) {
				}
			});
		} catch (FileNotFoundException e) {
			// A missing file is caught and printed here, and no upload starts.
			e.printStackTrace();
		}
	}
}
