// Stand-in for the Yuntongxun IM kit's NetWarnBannerView: a connection warning line, hidden when online.
package com.yuntongxun.kitsdk.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NetWarnBannerView extends TextView {

	public NetWarnBannerView(Context context) {
		super(context);
		setPadding(24, 12, 24, 12);
	}

	public void setNetWarnText(String text) {
		setText(text);
	}

	public void reconnect(boolean reconnecting) {
		setVisibility(View.VISIBLE);
	}

	public void hideWarnBannerView() {
		setVisibility(View.GONE);
	}
}
