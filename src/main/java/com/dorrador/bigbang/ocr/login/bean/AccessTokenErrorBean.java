/*
 * Holds an integer error code and a message, with setters to fill it and Parcelable support so it
 * can be passed between Android components. The Parcel constructor reads back exactly what
 * writeToParcel wrote.
 */
package com.dorrador.bigbang.ocr.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessTokenErrorBean implements Parcelable {
    private int errcode;
    private String errmsg;

    public AccessTokenErrorBean() {
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
    }

    public AccessTokenErrorBean(Parcel in) {
        this.errcode = in.readInt();
        this.errmsg = in.readString();
    }

    public static final Creator<AccessTokenErrorBean> CREATOR = new Creator<AccessTokenErrorBean>() {
        @Override
        public AccessTokenErrorBean createFromParcel(Parcel source) {
            return new AccessTokenErrorBean(source);
        }

        @Override
        public AccessTokenErrorBean[] newArray(int size) {
            return new AccessTokenErrorBean[size];
        }
    };
}
