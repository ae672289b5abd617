// Stand-in for the Yuntongxun IM kit's conversation-list action provider interface.
package com.yuntongxun.kitsdk.custom.provider.conversation;

import android.content.Context;

import com.yuntongxun.kitsdk.ui.chatting.model.ECConversation;

public interface ECCustomConversationListActionProvider {

	boolean onCustomConversationItemClick(Context context, ECConversation conversation);

	boolean onCustonConversationLongClick(Context context, ECConversation conversation);

	boolean onCustomConversationMenuItemClick(Context context, ECConversation conversation, int position);
}
