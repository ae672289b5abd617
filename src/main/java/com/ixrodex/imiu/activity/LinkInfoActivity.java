/*
 * Shows a title taken from one extra and loads a web address from another extra inside a WebView.
 */
package com.ixrodex.imiu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;

/**
 * 打开链接：标题为名字，网页在 WebView 里显示（extras name, uri）
 */
public class LinkInfoActivity extends BaseActivity {
	/**
	 * The keys are fields so that subclasses can swap them. A subclass instance initializer runs
	 * before onCreate reads them.
	 */
	protected String nameKey = "name";
	protected String uriKey = "uri";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.link_activity);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(nameKey));
		// The address extra must be present, because calling trim on null throws.
		String url = getIntent().getStringExtra(uriKey).trim();
		if (!url.contains("://")) {
			url = "http://" + url;
		}
		WebView webView = (WebView) findViewById(R.id.MyWebview);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	public void back(View view) {
		finish();
	}
}
