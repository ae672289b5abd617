// Stand-in for the Yuntongxun IM kit's ToastUtil: shows the toast on the main thread from any thread.
package com.yuntongxun.kitsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.yuntongxun.kitsdk.ECDeviceKit;

public class ToastUtil {

	public static void showMessage(final int resId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ECDeviceKit.getContext(), resId, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
