/*
 * Carries one notice entry as four strings: a name, an identifier kept in the status field, a time
 * and a username. Each accessor reads or writes its field directly; all four start null and
 * nothing is validated or parsed.
 */
package com.ixrodex.imiu.vo;

/**
 * 通知信息类; online_status holds the notice id
 */
public class Child {

	private String ctr_name;
	private String online_status;
	/**
	 * The time is kept as text, and no format is enforced here.
	 */
	private String user_time;
	private String user_username;

	public String getCtr_name() {
		return ctr_name;
	}

	public void setCtr_name(String ctr_name) {
		this.ctr_name = ctr_name;
	}

	public String getOnline_status() {
		return online_status;
	}

	public void setOnline_status(String online_status) {
		this.online_status = online_status;
	}

	public String getUser_time() {
		return user_time;
	}

	public void setUser_time(String user_time) {
		this.user_time = user_time;
	}

	public String getUser_username() {
		return user_username;
	}

	public void setUser_username(String user_username) {
		this.user_username = user_username;
	}
}
