/*
 * Keeps the current user's identity and several integer flags in static fields, so every part of
 * the process reads and writes one shared copy without creating an instance.
 */
package com.ixrodex.imiu.vo;

public class UserInfo {

	/**
	 * state has no getter or setter, so it is reached only through the public field.
	 */
	public static String state;	//用户查询用的ID
	public static String username;	//用户昵称
	public static String userid;	//用户登陆名
	/**
	 * id is an int while userid is a String; they are stored separately and neither is derived
	 * from the other.
	 */
	public static int id;	//正在使用软件的用户ID
	public static String user_image;	//正在使用软件用户的头像
	public static String user_name;	//正在使用软件用户的昵称
	/**
	 * These int values start at 0 until something assigns them.
	 */
	public static int user_iu;	//i U用户
	public static int fanyi;	//符合条件的翻译结果
	public static int fanyif;	//翻译提示消息
	public static int chatf;	//聊天界面
	public static int xiaoxi;// 聊天消息提示
	
	
	
	public static int getXiaoxi() {
		return xiaoxi;
	}

	/**
	 * The setters qualify the target with UserInfo because each parameter shadows the static field
	 * of the same name.
	 */
	public static void setXiaoxi(int xiaoxi) {
		UserInfo.xiaoxi = xiaoxi;
	}

	public static int getChatf() {
		return chatf;
	}

	public static void setChatf(int chatf) {
		UserInfo.chatf = chatf;
	}

	public static int getFanyif() {
		return fanyif;
	}

	public static void setFanyif(int fanyif) {
		UserInfo.fanyif = fanyif;
	}

	public static int getFanyi() {
		return fanyi;
	}

	public static void setFanyi(int fanyi) {
		UserInfo.fanyi = fanyi;
	}

	public static int getUser_iu() {
		return user_iu;
	}

	public static void setUser_iu(int user_iu) {
		UserInfo.user_iu = user_iu;
	}

	public static String getUser_name() {
		return user_name;
	}

	public static void setUser_name(String user_name) {
		UserInfo.user_name = user_name;
	}

	public static String getUser_image() {
		return user_image;
	}

	public static void setUser_image(String user_image) {
		UserInfo.user_image = user_image;
	}

	public static int getId() {
		return id;
	}

	public static void setId(int id) {
		UserInfo.id = id;
	}

	public static String getUsername() {
		return username;
	}

	public static void setUsername(String username) {
		UserInfo.username = username;
	}

	public static String getUserid() {
		return userid;
	}

	public static void setUserid(String userid) {
		UserInfo.userid = userid;
	}
	
}
