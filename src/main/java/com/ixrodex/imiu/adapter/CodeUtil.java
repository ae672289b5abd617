/*
 * Integer status codes for the app-update steps, one for fetching version info and one for the apk
 * download.
 */
package com.ixrodex.imiu.adapter;


public class CodeUtil {
	
	public static final int APK_DOWNLOAD_SUCCEED = 101;//apk下载成功
	public static final int MSG_UPDATE_INFO_SUCCEED = 100;//获取服务器apk版本号信息成功

}
