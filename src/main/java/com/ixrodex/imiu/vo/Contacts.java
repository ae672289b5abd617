/*
 * Carries a user record of nine strings on top of the EMContact base type and makes the whole
 * object parcelable. Values arrive through the nine-argument constructor, the setters, or the
 * Parcel constructor that CREATOR calls. writeToParcel and the Parcel constructor share one field
 * order, from IssueNumber to user_sign, which differs from the declaration order, so a new field
 * must go at the same position in both. Only the fields declared in this class are written to the
 * parcel.
 */
package com.ixrodex.imiu.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.chat.EMContact;

public class Contacts extends EMContact implements Parcelable {
	private String user_country;
	private String user_sign;
	private String user_openname;
	private String IssueNumber;
	private String guestname;
	private String hostname;
	private String nicheng;
	private String user_date;
	private String user_sex;

	public String getUser_sign() {
		return user_sign;
	}

	public void setUser_sign(String user_sign) {
		this.user_sign = user_sign;
	}

	public String getUser_country() {
		return user_country;
	}

	public void setUser_country(String user_country) {
		this.user_country = user_country;
	}

	public String getUser_openname() {
		return user_openname;
	}

	public void setUser_openname(String user_openname) {
		this.user_openname = user_openname;
	}

	public String getNicheng() {
		return nicheng;
	}

	public void setNicheng(String nicheng) {
		this.nicheng = nicheng;
	}

	public String getUser_date() {
		return user_date;
	}

	public void setUser_date(String user_date) {
		this.user_date = user_date;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}

	public String getGuestname() {
		return guestname;
	}

	public void setGuestname(String guestname) {
		this.guestname = guestname;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	/**
	 * Returns the same shared CREATOR instance on every call; it creates nothing new.
	 */
	public static Creator getCreator() {
		return CREATOR;
	}

	public Contacts() {
	}

	/**
	 * This constructor is public, so callers can build an object from a parcel directly. It must
	 * read the strings in exactly the order writeToParcel wrote them: for example, the fourth read
	 * lands in nicheng because nicheng was written fourth.
	 */
	public Contacts(Parcel in) {
		IssueNumber = in.readString();
		guestname = in.readString();
		hostname = in.readString();
		nicheng = in.readString();
		user_date = in.readString();
		user_sex = in.readString();
		user_openname = in.readString();
		user_country = in.readString();
		user_sign = in.readString();
	}

	/**
	 * The parameters follow the parcel order, not the field declarations, so an argument list
	 * written in declaration order would put the country value into IssueNumber.
	 */
	public Contacts(String IssueNumber, String guestname, String hostname, String nicheng, String user_date,
			String user_sex, String user_openname, String user_country, String user_sign) {
		super();
		this.IssueNumber = IssueNumber;
		this.guestname = guestname;
		this.hostname = hostname;
		this.nicheng = nicheng;
		this.user_date = user_date;
		this.user_sex = user_sex;
		this.user_openname = user_openname;
		this.user_country = user_country;
		this.user_sign = user_sign;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(IssueNumber);
		dest.writeString(guestname);
		dest.writeString(hostname);
		dest.writeString(nicheng);
		dest.writeString(user_date);
		dest.writeString(user_sex);
		dest.writeString(user_openname);
		dest.writeString(user_country);
		dest.writeString(user_sign);

	}

	public static final Creator CREATOR = new Creator() {

		@Override
		public Contacts createFromParcel(Parcel source) {
			return new Contacts(source);
		}

		@Override
		public Contacts[] newArray(int size) {
			return new Contacts[size];
		}
	};

	public String getIssueNumber() {
		return IssueNumber;
	}

	public void setIssueNumber(String issueNumber) {
		IssueNumber = issueNumber;
	}

	@Override
	public String toString() {
		// Lists the fields in yet another order and leaves out any state held by the base type.
		return "Contacts [guestname=" + guestname + ", hostname=" + hostname + ", IssueNumber=" + IssueNumber
				+ ", nicheng=" + nicheng + ", user_date=" + user_date + ", user_sex=" + user_sex + ", user_country="
				+ user_country + ", user_sign=" + user_sign + ", user_openname=" + user_openname + "]";
	}

}
