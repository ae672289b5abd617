// Stand-in for the Yuntongxun IM kit's ECDeviceKit: keeps the logged-in account and context for the local
// message store, reports init/logout to the listeners, and opens the chat screen.
package com.yuntongxun.kitsdk;

import android.content.Context;
import android.content.Intent;

import com.yuntongxun.kitsdk.listener.OnInitSDKListener;
import com.yuntongxun.kitsdk.listener.OnLogoutSDKListener;
import com.yuntongxun.kitsdk.ui.ECChattingActivity;

public class ECDeviceKit {

	static Context context;
	static String account;

	public static void init(String userId, Context ctx, OnInitSDKListener l) {
		context = ctx.getApplicationContext();
		account = userId;
		if (l != null) {
			l.onInitialized();
		}
	}

	public static void logout(OnLogoutSDKListener l) {
		account = null;
		if (l != null) {
			l.onLogout();
		}
	}

	public static void unInitial() {
		account = null;
	}

	public static Context getContext() {
		return context;
	}

	public static String getAccount() {
		return account;
	}

	public static IMKitManager getIMKitManager() {
		return new IMKitManager();
	}

	public static class IMKitManager {

		/** Opens the 1-to-1 chat with contactId; the flag ("0"/"1") is not used by the stand-in. */
		public void startConversationActivity(String contactId, String flag, String name) {
			Intent intent = new Intent(context, ECChattingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(ECChattingActivity.TARGET, contactId);
			intent.putExtra("contact_user", name);
			context.startActivity(intent);
		}
	}
}
