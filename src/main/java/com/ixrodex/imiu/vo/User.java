/*
 * Carries a user profile that can be filled from a server JSON object and handed between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor form a pair that
 * must write and read the same fourteen Strings in the same order. The static isLogin flag is
 * shared across the process rather than belonging to any one instance.
 */
package com.ixrodex.imiu.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class User implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance; newArray returns an array whose slots
     * are all null.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    /**
     * Static and never parceled, so it does not travel with a parcel, and one value serves every
     * User.
     */
    public static boolean isLogin = false;
    public String userid;
    public String user_area;
    public String user_hxpassword;
    public String loginpwd;
    public String username;
    public String user_date;
    public String userphone;
    public String user_name;
    public String user_image;
    public String user_sex;
    public String phone;
    public String user_open;
    public String user_language;
    public String user_work;

    public String getUser_area() {
		return user_area;
	}

	public void setUser_area(String user_area) {
		this.user_area = user_area;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public User() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format: adding or moving a field here without the same change in
     * the Parcel constructor shifts every later value into the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(user_area);
        dest.writeString(user_hxpassword);
        dest.writeString(loginpwd);
        dest.writeString(username);
        dest.writeString(user_date);
        dest.writeString(userphone);
        dest.writeString(user_name);
        dest.writeString(user_image);
        dest.writeString(user_sex);
        dest.writeString(phone);
        dest.writeString(user_open);
        dest.writeString(user_language);
        dest.writeString(user_work);
    }


    private User(Parcel in) {
        this.userid = in.readString();
        this.user_area = in.readString();
        this.user_hxpassword = in.readString();
        this.loginpwd = in.readString();
        this.username = in.readString();
        this.user_date = in.readString();
        this.userphone = in.readString();
        this.user_name = in.readString();
        this.user_image = in.readString();
        this.user_sex = in.readString();
        this.phone = in.readString();
        this.user_open = in.readString();
        this.user_language = in.readString();
        this.user_work = in.readString();
    }

    /**
     * JSON keys differ from field names, e.g. user_username fills username, user_phone fills phone
     * and user_openname fills user_open; loginpwd and userphone are left untouched. getString
     * throws when a key is absent, and any assignments made before that key stay in place.
     */
    public void loadFromServerData(JSONObject obj) throws Exception {
        this.userid = obj.getString("id");
        this.user_hxpassword = obj.getString("user_hxpassword");
        this.username = obj.getString("user_username");
        this.user_name = obj.getString("user_name");
        this.user_image = obj.getString("user_image");
        this.user_date = obj.getString("user_date");
        this.user_sex = obj.getString("user_sex");
        this.user_area = obj.getString("user_area");
        this.phone = obj.getString("user_phone");
        this.user_open = obj.getString("user_openname");
        this.user_language = obj.getString("user_language");
        this.user_work = obj.getString("user_work");
    }

}
