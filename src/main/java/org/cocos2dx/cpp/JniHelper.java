/*
 * Lets native code request a tip dialog by posting a message with what 1 and a DialogMessage to
 * the Handler given to init.
 */
package org.cocos2dx.cpp;

import android.os.Handler;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxHandler;

public class JniHelper {
	private static Handler mHandler;
	public static void init(Handler h){
		mHandler = h;
	}

	// Reached from native code; posts a dialog request to the handler
	private static void showTipDialog(String title, String text){
		// init must run before this call, or mHandler is still null.
		Message msg = mHandler.obtainMessage();
		msg.what = 1;
		Cocos2dxHandler.DialogMessage dm = new Cocos2dxHandler.DialogMessage(title, text);
		msg.obj = dm;
		msg.sendToTarget();
	}

	public native static void setOnActivity(String pack, String mainAct, String g_extpath);

}
