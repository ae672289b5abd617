// Stand-in for the Alibaba OSS Android SDK's object: uploads the file's bytes by HTTP PUT to
// http://<bucket>.<host id>/<key> and downloads them by GET, on a worker thread; callbacks on the main thread.
package com.alibaba.sdk.android.oss.storage;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.GetFileCallback;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class OSSFile {
	private final OSSBucket bucket;
	private final String key;
	private final ClientConfiguration conf;
	private String path;
	private String contentType;
	private final Handler main = new Handler(Looper.getMainLooper());

	public OSSFile(OSSBucket bucket, String key, ClientConfiguration conf) {
		this.bucket = bucket;
		this.key = key;
		this.conf = conf;
	}

	public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
		if (!new File(path).isFile()) {
			throw new FileNotFoundException(path);
		}
		this.path = path;
		this.contentType = contentType;
	}

	private HttpURLConnection open(String method) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(bucket.getUrl() + key).openConnection();
		c.setRequestMethod(method);
		c.setConnectTimeout(conf.getConnectTimeout());
		c.setReadTimeout(conf.getSocketTimeout());
		return c;
	}

	/**
	 * Unlike the SDK's resumable upload, which sends the file in parts and can resume after a
	 * break, this stub reads the whole file into memory and sends it in one PUT, with no signature
	 * header set by open.
	 */
	public void ResumableUploadInBackground(final SaveCallback callback) {
		new Thread(() -> {
			try {
				byte[] bytes = Files.readAllBytes(new File(path).toPath());
				HttpURLConnection c = open("PUT");
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = c.getOutputStream()) {
					out.write(bytes);
				}
				int code = c.getResponseCode();
				c.disconnect();
				if (code / 100 != 2) {
					throw new IOException("upload " + key + ": HTTP " + code);
				}
				main.post(() -> {
					// Progress is reported only once here, after the transfer, with the full size
					// as both values; the SDK reports it as the bytes go.
					callback.onProgress(key, bytes.length, bytes.length);
					callback.onSuccess(key);
				});
			} catch (IOException e) {
				main.post(() -> callback.onFailure(key, new OSSException(e)));
			}
		}).start();
	}

	/** Writes the object to localPath only when the storage host has it (HTTP 200). */
	public void ResumableDownloadToInBackground(final String localPath, final GetFileCallback callback) {
		new Thread(() -> {
			try {
				HttpURLConnection c = open("GET");
				if (c.getResponseCode() != 200) {
					throw new IOException("download " + key + ": HTTP " + c.getResponseCode());
				}
				byte[] bytes;
				try (InputStream in = c.getInputStream()) {
					bytes = in.readAllBytes();
				}
				try (OutputStream out = new FileOutputStream(localPath)) {
					out.write(bytes);
				}
				main.post(() -> {
					callback.onProgress(key, bytes.length, bytes.length);
					callback.onSuccess(key, localPath);
				});
			} catch (IOException e) {
				main.post(() -> callback.onFailure(key, new OSSException(e)));
			}
		}).start();
	}
}
