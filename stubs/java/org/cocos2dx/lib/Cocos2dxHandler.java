// Stand-in for cocos2d-x's org.cocos2dx.lib.Cocos2dxHandler (game engine, not rebuilt): only the dialog message JniHelper posts.
package org.cocos2dx.lib;

import android.os.Handler;

public class Cocos2dxHandler extends Handler {

	public static class DialogMessage {
		public String titile;
		public String message;

		public DialogMessage(String title, String message) {
			this.titile = title;
			this.message = message;
		}
	}
}
