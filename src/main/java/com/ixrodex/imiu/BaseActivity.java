/*
 * Base for the app's screens: it records the display size in pixels once at creation and forwards
 * the logout broadcast to handleReceiver, which subclasses override.
 */
package com.ixrodex.imiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 所有界面的父类：记下屏幕宽高，并把IM退出广播交给 handleReceiver
 */
public class BaseActivity extends Activity {

	public int width_Display;
	public int height_Display;

	private BroadcastReceiver internalReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Intents without an action are dropped before they reach subclasses.
			if (intent != null && intent.getAction() != null) {
				handleReceiver(context, intent);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width_Display = dm.widthPixels;
		height_Display = dm.heightPixels;
		// This registration must stay paired with the unregister in onDestroy, so a subclass
		// overriding onDestroy has to call super.
		registerReceiver(internalReceiver, new IntentFilter("com.yuntongxun.ECDemo_logout"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(internalReceiver);
		super.onDestroy();
	}

	/**
	 * 收到广播时调用，子类覆盖
	 */
	protected void handleReceiver(Context context, Intent intent) {
	}
}
