/*
 * Represents a group entry with eight string fields and passes it between Android components as a
 * Parcelable. writeToParcel, the Parcel constructor used by CREATOR and the eight-argument
 * constructor all list the fields in declaration order, from user_name to isusername, so a field
 * added anywhere must go at the matching position in all three. Unlike Groups, it carries g_isopen
 * and isusername and has no image field. Values such as g_isopen are stored as strings, and
 * nothing here checks or interprets them.
 */
package com.ixrodex.imiu.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeGroup implements  Parcelable {
    private String user_name;
    private String g_userid;
    private String g_name;
    private String g_text;
    private String g_count;
    private String g_sum;
    private String g_isopen;
    private String isusername;
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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
    public String getG_isopen() {
        return g_isopen;
    }

    public void setG_isopen(String g_isopen) {
        this.g_isopen = g_isopen;
    }
    public String getIsusername() {
        return isusername;
    }

    public void setIsusername(String isusername) {
        this.isusername = isusername;
    }
    public HomeGroup() {
    }

    /**
     * The eight reads pair with the eight writes in writeToParcel; for example, g_isopen, the
     * seventh value written, is the seventh value read back.
     */
    public HomeGroup(Parcel in) {
        user_name = in.readString();
        g_userid = in.readString();
        g_name = in.readString();
        g_text = in.readString();
        g_count = in.readString();
        g_sum = in.readString();
        g_isopen = in.readString();
        isusername = in.readString();
    }


    /**
     * Every parameter is a String matched by position, so the compiler cannot catch two swapped
     * arguments such as g_count and g_sum.
     */
    public HomeGroup(String user_name, String g_userid, String g_name, String g_text,String g_count,String g_sum,String g_isopen,String isusername) {
        // 创建构造函数。通过构造函数赋值。
        this.user_name = user_name;
        this.g_userid = g_userid;
        this.g_name = g_name;
        this.g_text = g_text;
        this.g_count = g_count;
        this.g_sum = g_sum;
        this.g_isopen = g_isopen;
        this.isusername = isusername;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_name);
        dest.writeString(g_userid);
        dest.writeString(g_name);
        dest.writeString(g_text);
        dest.writeString(g_count);
        dest.writeString(g_sum);
        dest.writeString(g_isopen);
        dest.writeString(isusername);
    }
    /**
     * newArray fills nothing; it only sizes an array for the platform to populate.
     */
    public static final Creator CREATOR = new Creator() {
        //创建Parcelable.Creator接口
        @Override
        public HomeGroup createFromParcel(Parcel source) {
            return new HomeGroup(source);
        }

        @Override
        public HomeGroup[] newArray(int size) {
            return new HomeGroup[size];
        }
    };

}
