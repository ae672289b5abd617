// Stand-in for afinal's FinalHttp: GET, form POST and file download through HttpURLConnection on a worker thread, callbacks on the main thread.
package net.tsz.afinal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import android.os.Handler;
import android.os.Looper;

public class FinalHttp {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r);
		t.setDaemon(true);
		return t;
	});
	private int timeout = 10 * 1000;

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public <T> void get(String url, AjaxCallBack<T> callBack) {
		request(url, null, null, callBack);
	}

	public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		request(url, params.toString(), null, callBack);
	}

	public void download(String url, String target, AjaxCallBack<File> callBack) {
		request(url, null, new File(target), callBack);
	}

	/**
	 * Each request is tried only once; afinal's FinalHttp retries failed requests through its
	 * retry handler, and this stub has no retry.
	 */
	@SuppressWarnings("unchecked")
	private void request(final String url, final String form, final File target, AjaxCallBack<?> cb) {
		final AjaxCallBack<Object> callBack = (AjaxCallBack<Object>) cb;
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(() -> callBack.onStart());
		POOL.execute(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(encode(url)).openConnection();
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				if (form != null) {
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream body = conn.getOutputStream()) {
						body.write(form.getBytes(StandardCharsets.UTF_8));
					}
				}
				final int code = conn.getResponseCode();
				if (code >= 300) {
					conn.disconnect();
					String msg = "response status error code:" + code;
					main.post(() -> callBack.onFailure(new IOException(msg), code, msg));
					return;
				}
				long total = conn.getContentLengthLong();
				if (target != null && target.getParentFile() != null) {
					target.getParentFile().mkdirs();
				}
				OutputStream out = target == null ? new ByteArrayOutputStream() : new FileOutputStream(target);
				try (InputStream in = conn.getInputStream()) {
					byte[] buf = new byte[8192];
					long current = 0;
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
						current += n;
						final long done = current;
						if (target != null) {
							main.post(() -> callBack.onLoading(total, done));
						}
					}
				} finally {
					out.close();
				}
				Object result = target != null ? target
						: new String(((ByteArrayOutputStream) out).toByteArray(), StandardCharsets.UTF_8);
				main.post(() -> callBack.onSuccess(result));
			} catch (Exception e) {
				main.post(() -> callBack.onFailure(e, 0, e.getMessage()));
			}
		});
	}

	// Non-ASCII bytes, spaces and control characters are percent-encoded as UTF-8; the rest is sent as written.
	private static String encode(String url) {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			if (b <= 0x20 || b == 0x7f) {
				sb.append(String.format("%%%02X", b & 0xff));
			} else {
				sb.append((char) b);
			}
		}
		return sb.toString();
	}
}
