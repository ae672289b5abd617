/*
 * Reuses the friend-circle composer for world posts. It rewrites the request type, remaps the
 * success broadcast and tags every intent it starts with its own class name.
 */
package com.ixrodex.imiu.activity;

import android.content.Intent;
import android.os.Bundle;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 发表世界说说：与朋友圈发表页相同，type=w；成功后通知世界页刷新
 */
public class W_WriteTalk_Activity extends WriteTalk_Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The client is replaced after the parent's onCreate, so requests made there keep the
		// original client. Only an inner "&type=f&" is rewritten: "?a=1&type=f&b=2" changes, but a
		// trailing "&type=f" does not.
		fh = new FinalHttp() {
			@Override
			public <T> void get(String url, AjaxCallBack<T> callBack) {
				super.get(url.replace("&type=f&", "&type=w&"), callBack);
			}
		};
	}

	// 发表成功：世界页等待 WWRITE 和 SEND_SUCCESS
	@Override
	public void sendBroadcast(Intent intent) {
		if ("UPADTE".equals(intent.getAction())) {
			super.sendBroadcast(new Intent("WWRITE"));
			super.sendBroadcast(new Intent("SEND_SUCCESS"));
			// The original intent becomes the result data.
			setResult(RESULT_OK, intent);
			return;
		}
		super.sendBroadcast(intent);
	}

	// 选图页面完成后回到世界发表页
	@Override
	public void startActivity(Intent intent) {
		intent.putExtra("composer", W_WriteTalk_Activity.class.getName());
		super.startActivity(intent);
	}
}
