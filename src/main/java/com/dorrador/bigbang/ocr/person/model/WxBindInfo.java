/*
 * Carries one success flag across Parcelable boundaries, encoding it as a single byte: 1 for true
 * and 0 for false.
 */
package com.dorrador.bigbang.ocr.person.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WxBindInfo implements Parcelable {
    public static final Parcelable.Creator<WxBindInfo> CREATOR = new Parcelable.Creator<WxBindInfo>() {
        @Override
        public WxBindInfo createFromParcel(Parcel source) {
            return new WxBindInfo(source);
        }

        @Override
        public WxBindInfo[] newArray(int size) {
            return new WxBindInfo[size];
        }
    };
    private boolean isSuccess = false;

    public WxBindInfo(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public WxBindInfo(Parcel in) {
        // Any nonzero byte reads as true, so only 0 decodes as false; CREATOR routes unparcelling
        // here.
        this.isSuccess = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }
}
