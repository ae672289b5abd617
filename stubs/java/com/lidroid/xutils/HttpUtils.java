// Stand-in for xUtils' HttpUtils: GET and file download, done by the afinal stand-in FinalHttp.
package com.lidroid.xutils;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {
	private final FinalHttp http = new FinalHttp();

	public HttpUtils() {
		http.configTimeout(15 * 1000);
	}

	public void configTimeout(int timeout) {
		http.configTimeout(timeout);
	}

	/**
	 * The method argument is ignored and a GET is always sent, unlike xUtils, which sends the
	 * method it is given.
	 */
	public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
		http.get(url, adapt(callBack));
	}

	/**
	 * autoResume and autoRename are ignored in this stub; xUtils uses them to resume a partial
	 * download and to rename the saved file.
	 */
	public void download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callBack) {
		http.download(url, target, adapt(callBack));
	}

	private static <T> AjaxCallBack<T> adapt(final RequestCallBack<T> callBack) {
		return new AjaxCallBack<T>() {
			@Override
			public void onStart() {
				callBack.onStart();
			}

			@Override
			public void onLoading(long count, long current) {
				callBack.onLoading(count, current, false);
			}

			@Override
			public void onSuccess(T t) {
				callBack.onSuccess(new ResponseInfo<T>(t));
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				callBack.onFailure(new HttpException(t), strMsg);
			}
		};
	}
}
