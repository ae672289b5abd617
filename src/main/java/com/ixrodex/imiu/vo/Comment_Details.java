/*
 * Holds one comment entry as seven strings and moves it between Android components through a
 * Parcel. writeToParcel writes the fields in a fixed order, and the private Parcel constructor,
 * reached only through CREATOR, reads them back in that same order, so the two lists must change
 * together. Outside the parcel path, the object is filled field by field through its setters after
 * the no-argument constructor.
 */
package com.ixrodex.imiu.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Comment_Details implements  Parcelable{
   private  String ctr_name;
   private  String ctr_time;
    private  String image;
    private String ctr_text;
    private String f_image;
    private String f_country;

    private String ctr_fid;
    public String getCtr_fid() {
        return ctr_fid;
    }

    public void setCtr_fid(String ctr_fid) {
        this.ctr_fid = ctr_fid;
    }

    public String getF_country() {
        return f_country;
    }

    public void setF_country(String f_country) {
        this.f_country = f_country;
    }

    public String getCtr_name() {
        return ctr_name;
    }

    public void setCtr_name(String ctr_name) {
        this.ctr_name = ctr_name;
    }

    public String getCtr_time() {
        return ctr_time;
    }

    public void setCtr_time(String ctr_time) {
        this.ctr_time = ctr_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCtr_text() {
        return ctr_text;
    }

    public void setCtr_text(String ctr_text) {
        this.ctr_text = ctr_text;
    }

    public String getF_image() {
        return f_image;
    }

    public void setF_image(String f_image) {
        this.f_image = f_image;
    }

    public Comment_Details() {
    }
    /**
     * Reads strings by position: each readString takes the next value that writeToParcel wrote, so
     * swapping two lines here silently swaps the fields' contents rather than failing. A field
     * written as null comes back as null.
     */
    private Comment_Details(Parcel in) {
        ctr_name = in.readString();
        ctr_time = in.readString();
        image = in.readString();
        ctr_text = in.readString();
        f_image = in.readString();
        f_country = in.readString();
        ctr_fid = in.readString();

    }
    /**
     * The platform looks this field up by this exact name when rebuilding an object from a parcel;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<Comment_Details> CREATOR = new Creator<Comment_Details>() {
        @Override
        public Comment_Details createFromParcel(Parcel in) {
            return new Comment_Details(in);
        }

        @Override
        public Comment_Details[] newArray(int size) {
            return new Comment_Details[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ctr_name);
        dest.writeString(ctr_time);
        dest.writeString(image);
        dest.writeString(ctr_text);
        dest.writeString(f_image);
        dest.writeString(f_country);
        dest.writeString(ctr_fid);

    }
}
