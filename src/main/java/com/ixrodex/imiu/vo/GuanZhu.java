/*
 * Holds a four-string user entry on top of the EMContact base type and makes it parcelable. The
 * Parcel constructor, reached through CREATOR, reads user_nname, image, user_username and
 * user_sign in the same order writeToParcel writes them, and the four-argument constructor takes
 * them in that order too. Only these four fields travel in the parcel.
 */
package com.ixrodex.imiu.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.chat.EMContact;

public class GuanZhu extends EMContact  implements Parcelable {
    private String user_nname;
    private String image;
    private String user_username;
    private String user_sign;
    public String getUser_username() {
        return user_username;
    }

    public void setUser_username(String user_username) {
        this.user_username = user_username;
    }


    public String getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }
    public String getUser_nname() {
        return user_nname;
    }

    public void setUser_nname(String user_nname) {
        this.user_nname = user_nname;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public GuanZhu() {
    }
    /**
     * Strings are taken by position, so inserting a field means making the same insertion in
     * writeToParcel at the same index.
     */
    public GuanZhu(Parcel in) {
        user_nname = in.readString();
        image = in.readString();
        user_username = in.readString();
        user_sign = in.readString();
    }

    /**
     * No base-type constructor is called explicitly, so the implicit no-argument one runs first.
     */
    public GuanZhu(String user_nname, String image,String user_username, String user_sign) {
      // 创建构造函数。通过构造函数赋值。
        this.user_nname = user_nname;
        this.image = image;
        this.user_username = user_username;
        this.user_sign = user_sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_nname);
        dest.writeString(image);
        dest.writeString(user_username);
        dest.writeString(user_sign);
    }
    public static final Creator CREATOR = new Creator() {
        //创建Parcelable.Creator接口
        @Override
        public GuanZhu createFromParcel(Parcel source) {
            return new GuanZhu(source);
        }

        @Override
        public GuanZhu[] newArray(int size) {
            return new GuanZhu[size];
        }
    };

}
