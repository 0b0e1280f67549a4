/*
 * Carries a login result: isNewUser, phone and uid, plus app access and refresh tokens that can be
 * read but not set. Gson fills new_user, phone and uid through @SerializedName and reads the
 * tokens under their field names. The Parcel gets only isNewUser, phone and uid, so an instance
 * rebuilt by CREATOR has null tokens. toString prints those three fields and leaves the tokens
 * out.
 */
package com.dorrador.bigbang.ocr.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util2.AppUtils;

public class PhoneNumberLoginBean implements Parcelable {
    /** The app's access and refresh tokens sent with the login result; stored as app_access_token / app_refresh_token. */
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }


    /**
     * The JSON new_user value is kept as a raw int, and the code here never interprets it.
     */
    @SerializedName("new_user")
    private int isNewUser;
    @SerializedName("phone")
    private String phone;
    @SerializedName("uid")
    private String uid;

    public PhoneNumberLoginBean(Parcel in) {
        this.isNewUser = in.readInt();
        this.phone = in.readString();
        this.uid = in.readString();
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getPhone() {
        return phone;
    }

    public String getUid() {
        return uid;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 设置uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        StringBuilder sb = AppUtils.newBuilderWith("PhoneNumberLoginBean{isNewUser=");
        sb.append(isNewUser);
        sb.append(", phone='");
        AppUtils.appendSeparated(sb, phone, '\'', ", uid='");
        return sb.append(uid).append('\'').append('}').toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isNewUser);
        dest.writeString(this.phone);
        dest.writeString(this.uid);
    }

    public static final Creator<PhoneNumberLoginBean> CREATOR = new Creator<PhoneNumberLoginBean>() {
        @Override
        public PhoneNumberLoginBean createFromParcel(Parcel in) {
            return new PhoneNumberLoginBean(in);
        }

        @Override
        public PhoneNumberLoginBean[] newArray(int size) {
            return new PhoneNumberLoginBean[size];
        }
    };
}
