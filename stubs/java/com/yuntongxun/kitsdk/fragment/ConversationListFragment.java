// Stand-in for the Yuntongxun IM kit's ConversationListFragment: only its unread-count listener type is used.
package com.yuntongxun.kitsdk.fragment;

public class ConversationListFragment {

	public interface OnUpdateMsgUnreadCountsListener {
		void OnUpdateMsgUnreadCounts();
	}
}
