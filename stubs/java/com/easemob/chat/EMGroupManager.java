/*
 * Stand-in for the Easemob IM SDK's com.easemob.chat.EMGroupManager (plain: a join request is accepted, no network).
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

public class EMGroupManager {

	private static final EMGroupManager INSTANCE = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return INSTANCE;
	}

	public void applyJoinToGroup(String groupId, String reason) throws EaseMobException {
	}
}
