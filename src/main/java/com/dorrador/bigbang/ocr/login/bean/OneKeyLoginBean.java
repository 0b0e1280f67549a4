/*
 * Carries a login result: a token, a uid, a phone, whether the user is new, and app access and
 * refresh tokens that can be read but not set. Gson maps new_user, phone, token and uid through
 * @SerializedName and uses the field names access_token and refresh_token as JSON keys. The parcel
 * holds only token, isNewUser, phone and uid, so a copy rebuilt by CREATOR has null access and
 * refresh tokens.
 */
package com.dorrador.bigbang.ocr.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OneKeyLoginBean implements Parcelable {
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
    @SerializedName("phone")
    private String phone;
    @SerializedName("token")
    private String token;
    @SerializedName("uid")
    private String uid;

    public OneKeyLoginBean(Parcel in) {
        this.token = in.readString();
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

    public String getToken() {
        return token;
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

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeInt(this.isNewUser);
        dest.writeString(this.phone);
        dest.writeString(this.uid);
    }

    public static final Parcelable.Creator<OneKeyLoginBean> CREATOR = new Parcelable.Creator<OneKeyLoginBean>() {
        @Override
        public OneKeyLoginBean createFromParcel(Parcel in) {
            return new OneKeyLoginBean(in);
        }

        @Override
        public OneKeyLoginBean[] newArray(int size) {
            return new OneKeyLoginBean[size];
        }
    };
}
