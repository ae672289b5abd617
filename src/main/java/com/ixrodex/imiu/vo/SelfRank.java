/*
 * Plain mutable record of one team result row, filled through setters and read back through
 * getters, with a toString that prints every field. It defines neither equals nor hashCode, so two
 * instances holding the same values compare unequal, and it is not Parcelable.
 */
package com.ixrodex.imiu.vo;

public class SelfRank {
	/*id:队伍成绩表ID
	ftr_fid:队伍ID
	ftr_name:队伍名
	ftr_username：比赛所属者
	ftr_sum：本次比赛成绩
	ftr_time：比赛时间
	ftr_country:比赛所在国家
	ftr_uimage:参赛成员头像
	ftr_uname:参赛成员:Nickname*/
	private int id;
    /**
     * Numeric fields default to 0 until set, so a 0 here cannot be told apart from a value that
     * was never received.
     */
    private int ftr_fid;
	private String ftr_name;
	private String ftr_image;
	private String ftr_username;
	private int ftr_sum;
	/**
	 * Time and country are kept as raw strings; nothing in this class parses them or checks their
	 * format.
	 */
	private String ftr_time;
	private String ftr_country;
	private String ftr_uimage;
	private String ftr_uname;
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFtr_fid() {
		return ftr_fid;
	}

	public void setFtr_fid(int ftr_fid) {
		this.ftr_fid = ftr_fid;
	}

	public String getFtr_name() {
		return ftr_name;
	}

	public void setFtr_name(String ftr_name) {
		this.ftr_name = ftr_name;
	}

	public String getFtr_image() {
		return ftr_image;
	}

	public void setFtr_image(String ftr_image) {
		this.ftr_image = ftr_image;
	}

	public String getFtr_username() {
		return ftr_username;
	}

	public void setFtr_username(String ftr_username) {
		this.ftr_username = ftr_username;
	}

	public int getFtr_sum() {
		return ftr_sum;
	}

	public void setFtr_sum(int ftr_sum) {
		this.ftr_sum = ftr_sum;
	}
	
	public String getFtr_time() {
		return ftr_time;
	}

	public void setFtr_time(String ftr_time) {
		this.ftr_time = ftr_time;
	}

	public String getFtr_country() {
		return ftr_country;
	}

	public void setFtr_country(String ftr_country) {
		this.ftr_country = ftr_country;
	}

	public String getFtr_uimage() {
		return ftr_uimage;
	}

	public void setFtr_uimage(String ftr_uimage) {
		this.ftr_uimage = ftr_uimage;
	}

	public String getFtr_uname() {
		return ftr_uname;
	}

	public void setFtr_uname(String ftr_uname) {
		this.ftr_uname = ftr_uname;
	}

	@Override
	public String toString() {
		return "SelfRank [id=" + id + ", ftr_fid=" + ftr_fid + ", ftr_name=" + ftr_name + ", ftr_image=" + ftr_image
				+ ", ftr_username=" + ftr_username + ", ftr_sum=" + ftr_sum + ", ftr_time=" + ftr_time
				+ ", ftr_country=" + ftr_country + ", ftr_uimage=" + ftr_uimage + ", ftr_uname=" + ftr_uname + "]";
	}

}
