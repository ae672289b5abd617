/*
 * Represents one post with its author, text, image, country, good and bad counts, location,
 * language, link and like state, and implements Parcelable so it can be passed between Android
 * components. Instances come from the empty constructor plus setters, from the all-fields
 * constructor, or from the Parcel constructor that CREATOR uses. writeToParcel and the Parcel
 * constructor define one fixed sequence of fourteen Strings and two ints, which must stay
 * identical on both sides.
 */
package com.ixrodex.imiu.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class WorldText implements Parcelable {

    /**
     * Android looks up this static field to turn a parcel back into a WorldText; newArray returns
     * an array of nulls.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public WorldText createFromParcel(Parcel in) {
            return new WorldText(in);
        }

        @Override
        public WorldText[] newArray(int size) {
            return new WorldText[size];
        }
    };

    private String c_fid;
    private String c_username;
    private String c_name;
    private String c_text;
    private String c_image;
    private String c_time;
    private String c_country;

    /**
     * The only int fields, so they are parceled with writeInt and readInt rather than as Strings,
     * and they default to 0.
     */
    private int c_good;
    private int c_bad;

    private String city;
    private String sex;
    private String language;
	private String c_link;
	
	/**
	 * c_img is a separate field from c_image; each is set, read and parceled on its own.
	 */
	private String c_img;

    private String id; //服务器端唯一标识
	/**
	 * The like state is kept as a String, so callers compare text values rather than a boolean.
	 */
	private String c_isgood;//点赞状态

	public String getC_isgood() {
		return c_isgood;
	}

	public void setC_isgood(String c_isgood) {
		this.c_isgood = c_isgood;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getC_img() {
		return c_img;
	}

	public void setC_img(String c_img) {
		this.c_img = c_img;
	}

	public String getC_fid() {
        return c_fid;
    }

    public String getC_username() {
        return c_username;
    }

    public String getC_name() {
        return c_name;
    }

    public String getC_text() {
        return c_text;
    }

    public String getC_image() {
        return c_image;
    }

    public String getC_time() {
        return c_time;
    }

    public String getC_country() {
        return c_country;
    }

    public int getC_good() {
        return c_good;
    }

    public int getC_bad() {
        return c_bad;
    }

    public String getCity() {
        return city;
    }

    public String getSex() {
        return sex;
    }

    public String getLanguage() {
        return language;
    }

    public String getC_link() {
		return c_link;
	}

	public void setC_fid(String c_fid) {
        this.c_fid = c_fid;
    }

    public void setC_username(String c_username) {
        this.c_username = c_username;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setC_text(String c_text) {
        this.c_text = c_text;
    }

    public void setC_image(String c_image) {
        this.c_image = c_image;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public void setC_country(String c_country) {
        this.c_country = c_country;
    }

    public void setC_good(int c_good) {
        this.c_good = c_good;
    }

    public void setC_bad(int c_bad) {
        this.c_bad = c_bad;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setC_link(String c_link) {
		this.c_link = c_link;
	}

	/**
	 * Leaves every String null and both counts at 0; the setters fill in the rest.
	 */
	public WorldText() {

    }

    /**
     * Reads in the exact write order: the two readInt calls sit at positions eight and nine, and
     * reading a String there instead would misalign every later value.
     */
    public WorldText(Parcel in) {
        this.c_fid = in.readString();
        this.c_username = in.readString();
        this.c_name = in.readString();
        this.c_text = in.readString();
        this.c_image = in.readString();
        this.c_time = in.readString();
        this.c_country = in.readString();
        this.c_good = in.readInt();
        this.c_bad = in.readInt();
        this.city = in.readString();
        this.sex = in.readString();
        this.language = in.readString();
        this.c_link = in.readString();
        this.c_img = in.readString();
        this.id = in.readString();
        this.c_isgood = in.readString();
    }
    
    /**
     * Parameters follow the same order as the parcel layout, so the two int counts come eighth and
     * ninth among the String arguments; swapping two neighbouring Strings still compiles.
     */
    public WorldText(String c_fid, String c_username, String c_name, String c_text, String c_image,
                     String c_time, String c_country, int c_good, int c_bad, String city, String sex,
                     String language, String c_link, String c_img, String id, String c_isgood) {
        super();
        this.c_fid = c_fid;
        this.c_username = c_username;
        this.c_name = c_name;
        this.c_text = c_text;
        this.c_image = c_image;
        this.c_time = c_time;
        this.c_country = c_country;
        this.c_good = c_good;
        this.c_bad = c_bad;
        this.city = city;
        this.sex = sex;
        this.language = language;
        this.c_link = c_link;
        this.c_img = c_img;
        this.id = id;
        this.c_isgood = c_isgood;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written in declaration order; any change here needs the matching change in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(c_fid);
        dest.writeString(c_username);
        dest.writeString(c_name);
        dest.writeString(c_text);
        dest.writeString(c_image);
        dest.writeString(c_time);
        dest.writeString(c_country);
        dest.writeInt(c_good);
        dest.writeInt(c_bad);
        dest.writeString(city);
        dest.writeString(sex);
        dest.writeString(language);
        dest.writeString(c_link);
        dest.writeString(c_img);
        dest.writeString(id);
        dest.writeString(c_isgood);
    }

}
