// Stand-in for the Yuntongxun IM kit's group verification notices screen (the stand-in keeps none).
package com.yuntongxun.kitsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ECGroupNoticeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText("暂无群组通知");
		setContentView(tv);
	}
}
