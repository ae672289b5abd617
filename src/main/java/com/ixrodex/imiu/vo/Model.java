/*
 * Holds one post with its author, text, media, location and counters, plus lists of likes,
 * comments and reprints. It implements Parcelable so it can be passed between Android components:
 * writeToParcel writes each field in a fixed sequence, the private Parcel constructor reads them
 * back in that same sequence, and CREATOR is the entry point Android calls to rebuild one. The
 * three lists are written with writeSerializable, which is why Praise, Comment and Reprint are
 * Serializable. Details extends it to read city and comments under other names.
 */
package com.ixrodex.imiu.vo;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 说说（动态）信息类
 */
public class Model implements Parcelable {

	/**
	 * Set only through setId; the full constructor leaves it at 0.
	 */
	private int id;
	private String name;
	private String content;
	private String address;
	private String date;
	private String image;
	private String f_username;
	private String sex;
	private String yuyin;
	private String attent;
	private String f_city;
	private String isgif;
	private String language;
	private String f_voicetime;
	private String shuoimage;
	private String turn;
	// "" where a feed does not send them (IxrodexWorld, SearchActivity): WorldBaseAdapter compares them
	private String country = "";
	private String f_link = "";
	private String user_ver = "";
	/**
	 * These three counters are strings, unlike f_count and f_country, which are ints; the full
	 * constructor sets none of them, so they stay null until a setter runs.
	 */
	private String c_count;
	private String t_count;
	private String r_count;
	private int f_count;
	private int f_country;
	/**
	 * The like and comment lists start null; only the reprint list is created up front, so readers
	 * of these two must allow for null.
	 */
	private ArrayList<Praise> agreec;
	private ArrayList<Comment> comments;
	/**
	 * Created empty so getReprint never returns null on a new Model; with no setter, callers add
	 * to the list it returns.
	 */
	private ArrayList<Reprint> reprint = new ArrayList<Reprint>();

	/**
	 * Leaves every String null except country, f_link and user_ver, which keep their empty-string
	 * defaults, and the lists as described above.
	 */
	public Model() {
	}

	// the DAOs pass f_nameimage both as image and as f_nameimage
	public Model(String isgif, String shuoimage, String f_username, String sex, String image, String name,
			String date, String address, String yuyin, String attent, String turn, String f_city, String content,
			String language, String f_voicetime, String country, String f_nameimage, String f_link,
			String user_ver, int f_count, int f_country) {
		// Assigns every field except id, the three string counters and the like and comment lists,
		// which keep their defaults until set.
		this.isgif = isgif;
		this.shuoimage = shuoimage;
		this.f_username = f_username;
		this.sex = sex;
		this.image = image;
		this.name = name;
		this.date = date;
		this.address = address;
		this.yuyin = yuyin;
		this.attent = attent;
		this.turn = turn;
		this.f_city = f_city;
		this.content = content;
		this.language = language;
		this.f_voicetime = f_voicetime;
		// Passing null for country, f_link or user_ver replaces their empty-string defaults with
		// null.
		this.country = country;
		this.f_link = f_link;
		this.user_ver = user_ver;
		this.f_count = f_count;
		this.f_country = f_country;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getF_username() {
		return f_username;
	}

	public void setF_username(String f_username) {
		this.f_username = f_username;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getYuyin() {
		return yuyin;
	}

	public void setYuyin(String yuyin) {
		this.yuyin = yuyin;
	}

	public String getAttent() {
		return attent;
	}

	public void setAttent(String attent) {
		this.attent = attent;
	}

	public String getF_city() {
		return f_city;
	}

	public void setF_city(String f_city) {
		this.f_city = f_city;
	}

	public String getIsgif() {
		return isgif;
	}

	public void setIsgif(String isgif) {
		this.isgif = isgif;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getF_voicetime() {
		return f_voicetime;
	}

	public void setF_voicetime(String f_voicetime) {
		this.f_voicetime = f_voicetime;
	}

	public String getShuoimage() {
		return shuoimage;
	}

	public void setShuoimage(String shuoimage) {
		this.shuoimage = shuoimage;
	}

	public String getTurn() {
		return turn;
	}

	public void setTurn(String turn) {
		this.turn = turn;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getF_link() {
		return f_link;
	}

	public void setF_link(String f_link) {
		this.f_link = f_link;
	}

	public String getUser_ver() {
		return user_ver;
	}

	public void setUser_ver(String user_ver) {
		this.user_ver = user_ver;
	}

	public String getC_count() {
		return c_count;
	}

	public void setC_count(String c_count) {
		this.c_count = c_count;
	}

	public String getT_count() {
		return t_count;
	}

	public void setT_count(String t_count) {
		this.t_count = t_count;
	}

	public String getR_count() {
		return r_count;
	}

	public void setR_count(String r_count) {
		this.r_count = r_count;
	}

	public int getF_count() {
		return f_count;
	}

	public void setF_count(int f_count) {
		this.f_count = f_count;
	}

	public int getF_country() {
		return f_country;
	}

	public void setF_country(int f_country) {
		this.f_country = f_country;
	}

	public ArrayList<Praise> getAgreec() {
		return agreec;
	}

	public void setAgreec(ArrayList<Praise> agreec) {
		this.agreec = agreec;
	}

	public ArrayList<Comment> getComments() {
		return comments;
	}

	public void setComments(ArrayList<Comment> comments) {
		this.comments = comments;
	}

	public ArrayList<Reprint> getReprint() {
		return reprint;
	}

	@Override
	public String toString() {
		// Debug text with only some fields: id, name, content, date, author username, image, turn
		// and the three string counters.
		return "Model [id=" + id + ", name=" + name + ", content=" + content + ", date=" + date + ", f_username="
				+ f_username + ", shuoimage=" + shuoimage + ", turn=" + turn + ", t_count=" + t_count + ", c_count="
				+ c_count + ", r_count=" + r_count + "]";
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are zero.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes is the parcel format: any field added, removed or moved must
		// change the Parcel constructor in exactly the same way, or every later read shifts and
		// fields receive the wrong values.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(content);
		dest.writeString(address);
		dest.writeString(date);
		dest.writeString(image);
		dest.writeString(f_username);
		dest.writeString(sex);
		dest.writeString(yuyin);
		dest.writeString(attent);
		dest.writeString(f_city);
		dest.writeString(isgif);
		dest.writeString(language);
		dest.writeString(f_voicetime);
		dest.writeString(shuoimage);
		dest.writeString(turn);
		dest.writeString(country);
		dest.writeString(f_link);
		dest.writeString(user_ver);
		dest.writeString(c_count);
		dest.writeString(t_count);
		dest.writeString(r_count);
		// The two ints follow all the strings, and the reader reads them at that same point.
		dest.writeInt(f_count);
		dest.writeInt(f_country);
		// Lists go out as serialized objects, so their element classes must be Serializable; a
		// null list is written as null and read back as null.
		dest.writeSerializable(agreec);
		dest.writeSerializable(comments);
		dest.writeSerializable(reprint);
	}

	// reads in the order writeToParcel writes
	@SuppressWarnings("unchecked")
	private Model(Parcel in) {
		id = in.readInt();
		name = in.readString();
		content = in.readString();
		address = in.readString();
		date = in.readString();
		image = in.readString();
		f_username = in.readString();
		sex = in.readString();
		yuyin = in.readString();
		attent = in.readString();
		f_city = in.readString();
		isgif = in.readString();
		language = in.readString();
		f_voicetime = in.readString();
		shuoimage = in.readString();
		turn = in.readString();
		// A null written here reads back as null, so the empty-string default is not restored
		// after a round trip.
		country = in.readString();
		f_link = in.readString();
		user_ver = in.readString();
		c_count = in.readString();
		t_count = in.readString();
		r_count = in.readString();
		f_count = in.readInt();
		f_country = in.readInt();
		// The casts are unchecked because readSerializable returns a plain Serializable; elements
		// of another type would fail only when an element is later used.
		agreec = (ArrayList<Praise>) in.readSerializable();
		comments = (ArrayList<Comment>) in.readSerializable();
		reprint = (ArrayList<Reprint>) in.readSerializable();
	}

	/**
	 * Android looks up this static field by name to rebuild a Model from a Parcel, so it must stay
	 * public, static, final and named CREATOR.
	 */
	public static final Parcelable.Creator<Model> CREATOR = new Parcelable.Creator<Model>() {
		@Override
		public Model createFromParcel(Parcel in) {
			return new Model(in);
		}

		@Override
		public Model[] newArray(int size) {
			// Returns an array of nulls of the requested size, used when Android unparcels arrays
			// of Model.
			return new Model[size];
		}
	};
}
