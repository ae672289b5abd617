// Stand-in for the Yuntongxun IM kit's ECKitCustomProviderManager: no custom providers are set, so the
// callers take the kit's default behaviour.
package com.yuntongxun.kitsdk.core;

import com.yuntongxun.kitsdk.custom.provider.conversation.ECCustomConversationListActionProvider;

public class ECKitCustomProviderManager {

	public static ECCustomConversationListActionProvider getCustomConversationAction() {
		return null;
	}

	public static Object getCustomConversationListUIProvider() {
		return null;
	}
}
