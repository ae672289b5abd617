/*
 * Describes a group as seven strings and carries it across Android component boundaries as a
 * Parcelable. The Parcel constructor, used by CREATOR, reads the strings in the same order
 * writeToParcel writes them, and that order also matches the seven-argument constructor's
 * parameters. g_count and g_sum are strings like the rest, so any numeric use needs parsing by the
 * caller, and no range is checked here.
 */
package com.ixrodex.imiu.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Groups implements  Parcelable {
    private String g_username;
    private String g_userid;
    private String g_name;
    private String g_text;
    private String g_count;
    private String g_sum;
    private String g_image;

    public String getG_username() {
        return g_username;
    }

    public void setG_username(String g_username) {
        this.g_username = g_username;
    }

    public String getG_userid() {
        return g_userid;
    }

    public void setG_userid(String g_userid) {
        this.g_userid = g_userid;
    }

    public String getG_name() {
        return g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public String getG_text() {
        return g_text;
    }

    public void setG_text(String g_text) {
        this.g_text = g_text;
    }

    public String getG_count() {
        return g_count;
    }

    public void setG_count(String g_count) {
        this.g_count = g_count;
    }

    public String getG_sum() {
        return g_sum;
    }

    public void setG_sum(String g_sum) {
        this.g_sum = g_sum;
    }

    public String getG_image() {
        return g_image;
    }

    public void setG_image(String g_image) {
        this.g_image = g_image;
    }

    public Groups() {
    }
    /**
     * Each readString consumes the next value in the parcel; this sequence must stay identical to
     * writeToParcel, or every later field shifts by one position.
     */
    public Groups(Parcel in) {
        g_username = in.readString();
        g_userid = in.readString();
        g_name = in.readString();
        g_text = in.readString();
        g_count = in.readString();
        g_sum = in.readString();
        g_image = in.readString();
       }

    public Groups(String g_username, String g_userid, String g_name, String g_text, String g_count,String g_sum,String g_image) {
      //创建构造函数。通过构造函数赋值。
    	this.g_username = g_username;
    	this.g_userid = g_userid;
        this.g_name = g_name;
        this.g_text = g_text;
        this.g_count = g_count;
        this.g_sum = g_sum;
        this.g_image = g_image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(g_username);
        dest.writeString(g_userid);
        dest.writeString(g_name);
        dest.writeString(g_text);
        dest.writeString(g_count);
        dest.writeString(g_sum);
        dest.writeString(g_image);
    }
    /**
     * Must keep this public static final name so the platform can find it when rebuilding a Groups
     * from a parcel; newArray returns an array whose slots are all null.
     */
    public static final Creator CREATOR = new Creator() {
        //创建Parcelable.Creator接口
        @Override
        public Groups createFromParcel(Parcel source) {
            return new Groups(source);
        }

        @Override
        public Groups[] newArray(int size) {
            return new Groups[size];
        }
    };
}
