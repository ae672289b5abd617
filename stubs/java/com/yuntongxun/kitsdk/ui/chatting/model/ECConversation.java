// Stand-in for the Yuntongxun IM kit's ECConversation: one session of the local store.
package com.yuntongxun.kitsdk.ui.chatting.model;

public class ECConversation {

	private String sessionId;
	private String username;
	private String content;
	private long dateTime;
	private int unreadCount;

	public ECConversation(String sessionId, String username, String content, long dateTime, int unreadCount) {
		this.sessionId = sessionId;
		this.username = username;
		this.content = content;
		this.dateTime = dateTime;
		this.unreadCount = unreadCount;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public long getDateTime() {
		return dateTime;
	}

	public int getUnreadCount() {
		return unreadCount;
	}
}
