// Stand-in for the Yuntongxun IM kit's preference keys.
package com.yuntongxun.kitsdk.setting;

public enum ECPreferenceSettings {
	SETTINGS_REGIST_AUTO, SETTINGS_NEW_MSG_SOUND, SETTINGS_NEW_MSG_SHAKE, SETTINGS_FULLY_EXIT
}
