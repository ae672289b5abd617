// Stand-in for the project's own addition to the Yuntongxun IM kit's received-text row: the chat
// translation switch (state 1 = on, 2 = off) and the language to translate into.
package com.yuntongxun.kitsdk.ui.chatting.model;

public class DescriptionRxRow {

	public static int state;
	public static String language;

	public static void sss(int s, String lan) {
		state = s;
		language = lan;
	}
}
