/*
 * Holds a user's avatar and user name, filled by Gson from the JSON keys "avatar" and "user_name",
 * and passes them between Android components as a Parcelable. The CREATOR rebuilds each instance
 * through the Parcel constructor, which reads the two strings in the same order writeToParcel
 * writes them.
 */
package com.dorrador.bigbang.ocr.person.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util2.StringBuilderUtils;

public class UserInfo implements Parcelable {

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("user_name")
    public String userName;

    /**
     * Leaves both fields null until Gson or the caller sets them.
     */
    public UserInfo() {
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderUtils.newBuilderWith("UserInfo{avatar='");
        // Null fields are written as the text null.
        return builder
                .append(avatar)
                .append('\'')
                .append(", userName='")
                .append(userName)
                .append('\'')
                .append('}')
                .toString();
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.userName);
    }

    /**
     * Must read avatar before userName to match writeToParcel, or the two values come back
     * swapped.
     */
    public UserInfo(Parcel in) {
        this.avatar = in.readString();
        this.userName = in.readString();
    }
}
