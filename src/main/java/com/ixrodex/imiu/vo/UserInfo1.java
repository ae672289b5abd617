/*
 * Holds a user's login, profile and language fields as public Strings, which can be filled in part
 * from a server JSON object and passed between Android components as a Parcelable. The write and
 * read sides of the parcel must list the same thirteen Strings in the same order.
 */
package com.ixrodex.imiu.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserInfo1 implements Parcelable {

    /**
     * Android uses this to rebuild instances from a parcel; newArray gives an array of nulls.
     */
    public static final Creator<UserInfo1> CREATOR = new Creator<UserInfo1>() {
        @Override
        public UserInfo1 createFromParcel(Parcel in) {
            return new UserInfo1(in);
        }

        @Override
        public UserInfo1[] newArray(int size) {
            return new UserInfo1[size];
        }
    };
    public String username;
    public String userid;
    public String loginname;
    public String user_openname;
    public String loginpwd;
    public String language_zh;

    public String user_country;
    public String user_sign;
    public String user_language;

    public String user_image;
    public String user_phone;
    public String user_city;
    public String user_languagef;

    public UserInfo1() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order differs from the declaration order and starts with userid and
        // loginname; the Parcel constructor must follow this sequence, not the field list.
        dest.writeString(userid);
        dest.writeString(loginname);
        dest.writeString(loginpwd);
        dest.writeString(username);
        dest.writeString(user_openname);

        dest.writeString(language_zh);

        dest.writeString(user_country);
        dest.writeString(user_sign);
        dest.writeString(user_language);

        dest.writeString(user_image);
        dest.writeString(user_phone);
        dest.writeString(user_city);
        dest.writeString(user_languagef);
    }


    private UserInfo1(Parcel in) {
        this.userid = in.readString();
        this.loginname = in.readString();
        this.loginpwd = in.readString();
        this.username = in.readString();
        this.user_openname = in.readString();

        this.language_zh = in.readString();

        this.user_country = in.readString();
        this.user_sign = in.readString();
        this.user_language = in.readString();
        this.user_image = in.readString();

        this.user_phone = in.readString();
        this.user_city = in.readString();
        this.user_languagef = in.readString();
    }

    /**
     * Sets only five fields; the rest keep whatever they held. A missing key makes getString throw
     * after earlier fields were already assigned.
     */
    public void loadFromServerData(JSONObject obj) throws Exception {
        this.userid = obj.getString("id");
        this.username = obj.getString("user_username");
        this.user_openname = obj.getString("user_openname");
        this.language_zh = obj.getString("language_zh");
        this.user_image = obj.getString("user_image");
    }

}
