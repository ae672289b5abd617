/*
 * Holds nine string fields describing a contact and lets Android carry it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them back in that same order. The getters and
 * setters do no checks, so any field may be null.
 */
package com.yuntongxun.kitsdk.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class Contacts implements Parcelable {

    private String IssueNumber;
    private String guestname;
    private String hostname;
    private String nicheng;
    private String user_date;
    private String user_sex;
    private String user_openname;
    private String user_country;
    private String user_sign;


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
     * Returns the same object as CREATOR, typed as a raw Creator.
     */
    public static Creator getCreator() {
        return CREATOR;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public Contacts() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added or moved in
     * one method but not the other shifts every later value into the wrong field.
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
     * All nine arguments are Strings, so passing two of them in swapped order still compiles and
     * silently stores values in the wrong fields.
     */
    public Contacts(String IssueNumber, String guestname, String hostname, String nicheng, String user_date, String user_sex, String user_openname, String user_country,String user_sign) {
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

    /**
     * Android finds this field by its name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<Contacts> CREATOR = new Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel in) {
            return new Contacts(in);
        }

        @Override
        public Contacts[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Contacts[size];
        }
    };

    public String getIssueNumber() {
        return IssueNumber;
    }

    public void setIssueNumber(String IssueNumber) {
        this.IssueNumber = IssueNumber;
    }

    @Override
    public int describeContents() {
        // Zero reports that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString gives null back, so unset fields survive
        // the round trip.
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
}
