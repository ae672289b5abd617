/*
 * Holds one chat message's text and a direction flag, each read and written directly through plain
 * accessors with no checks.
 */
package com.ixrodex.imiu.vo;

/**
 * 聊天消息类; msgType true = incoming message
 */
public class ChatMsgEntity {

	private String text;
	private boolean msgType;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean getMsgType() {
		return msgType;
	}

	public void setMsgType(boolean msgType) {
		this.msgType = msgType;
	}
}
