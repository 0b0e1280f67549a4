/*
 * Carries the result of binding a phone number: whether the user is new, the openid and the phone,
 * plus app access and refresh tokens that have getters but no setters. Gson maps the JSON keys
 * new_user, openid and phone onto the fields through @SerializedName, while the two token fields
 * use their own names as keys. Only isNewUser, openid and phone go through the Parcel, so a copy
 * rebuilt by CREATOR has null tokens.
 */
package com.dorrador.bigbang.ocr.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util2.AppUtils;

public class BindPhoneNumberBean implements Parcelable {
    /** The app's access and refresh tokens sent with the login result; stored as app_access_token / app_refresh_token. */
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    @SerializedName("new_user")
    private int isNewUser;
    @SerializedName("openid")
    private String openid;
    @SerializedName("phone")
    private String phone;

    /**
     * Used by CREATOR to rebuild an instance. Any field added to writeToParcel must be read here
     * at the same position.
     */
    public BindPhoneNumberBean(Parcel in) {
        this.isNewUser = in.readInt();
        this.openid = in.readString();
        this.phone = in.readString();
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhone() {
        return phone;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    /**
     * 设置openid
     */
    public void setOpenid(String openid) {
        this.openid = openid;
    }
    /**
     * 设置手机号
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        StringBuilder sb = AppUtils.newBuilderWith("BindPhoneNumberBean{isNewUser=");
        sb.append(isNewUser);
        sb.append(", openid='");
        AppUtils.appendSeparated(sb, openid, '\'', ", phone='");
        return sb.append(phone).append('\'').append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isNewUser);
        dest.writeString(this.openid);
        dest.writeString(this.phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BindPhoneNumberBean> CREATOR = new Creator<BindPhoneNumberBean>() {
        @Override
        public BindPhoneNumberBean createFromParcel(Parcel in) {
            return new BindPhoneNumberBean(in);
        }

        @Override
        public BindPhoneNumberBean[] newArray(int size) {
            return new BindPhoneNumberBean[size];
        }
    };
}
