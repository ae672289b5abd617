/*
 * Static help screen without a title bar; the back handler just finishes it.
 */
package com.ixrodex.imiu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;

/**
 * 帮助页面
 */
public class Help_Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
	}

	public void back(View v) {
		finish();
	}
}
