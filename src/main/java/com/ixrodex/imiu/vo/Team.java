/*
 * Holds one team member as an integer id and six strings (country, image, language, name, open
 * name, username), and defines value equality over all seven. hashCode and equals read the same
 * fields, so Teams that are equal always hash alike and work in hash sets and as map keys;
 * changing any field after insertion changes the hash and the entry can no longer be found.
 */
package com.ixrodex.imiu.vo;

/**
 * 队伍成员信息类
 */
public class Team {

	private int id;
	private String user_country;
	private String user_image;
	private String user_language;
	private String user_name;
	private String user_openname;
	private String user_username;

	public void setId(int id) {
		this.id = id;
	}

	public String getUser_country() {
		return user_country;
	}

	public void setUser_country(String user_country) {
		this.user_country = user_country;
	}

	public String getUser_image() {
		return user_image;
	}

	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}

	public void setUser_language(String user_language) {
		this.user_language = user_language;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_openname(String user_openname) {
		this.user_openname = user_openname;
	}

	public String getUser_username() {
		return user_username;
	}

	public void setUser_username(String user_username) {
		this.user_username = user_username;
	}

	@Override
	public int hashCode() {
		// Each field is folded in order with the 31 multiplier, and nulls count as 0. Example: id
		// 2 with all strings null gives 31*1+2 = 33, then 33 times 31 to the sixth power, with int
		// overflow wrapping.
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		result = prime * result + ((user_country == null) ? 0 : user_country.hashCode());
		result = prime * result + ((user_image == null) ? 0 : user_image.hashCode());
		result = prime * result + ((user_language == null) ? 0 : user_language.hashCode());
		result = prime * result + ((user_name == null) ? 0 : user_name.hashCode());
		result = prime * result + ((user_openname == null) ? 0 : user_openname.hashCode());
		result = prime * result + ((user_username == null) ? 0 : user_username.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals a plain Team.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Team other = (Team) obj;
		return id == other.id && same(user_country, other.user_country) && same(user_image, other.user_image)
				&& same(user_language, other.user_language) && same(user_name, other.user_name)
				&& same(user_openname, other.user_openname) && same(user_username, other.user_username);
	}

	/**
	 * Null-tolerant string equality: two nulls match, while null and non-null do not.
	 */
	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
