/*
 * Describes the outcome of a login: a result code, whether a phone number still has to be bound,
 * the openid, and optionally the Context the login finished on. Gson fills needBindPhone and
 * openid from need_bind_phone and openid, and fills code from a key of the same name. A Parcel
 * keeps code, needBindPhone and openid but not the context.
 */
package com.dorrador.bigbang.ocr.login.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util2.AppUtils;

public class LoginInfo implements Parcelable {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = -1;

    @SerializedName("need_bind_phone")
    private int needBindPhone;
    /**
     * Starts at CODE_FAIL. A result built by the no-arg constructor, or parsed from JSON that
     * lacks code, therefore reads as failed (-1) until setCode or a constructor sets it, for
     * example to CODE_SUCCESS (0).
     */
    private int code = CODE_FAIL;
    @SerializedName("openid")
    private String openid;
    /** The screen the login finished on, for follow-up dialogs; not serialized or parceled. */
    private transient Context context;

    public LoginInfo() {
    }

    public int getCode() {
        return code;
    }

    public int getNeedBindPhone() {
        return needBindPhone;
    }

    public String getOpenid() {
        return openid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setNeedBindPhone(int needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    /**
     * 设置openid
     */
    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = AppUtils.newBuilderWith("LoginInfo{needBindPhone=");
        sb.append(needBindPhone);
        sb.append(", code=").append(code);
        sb.append(", openid='").append(openid).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeInt(this.needBindPhone);
        dest.writeString(this.openid);
    }

    /**
     * Leaves needBindPhone at 0 and openid and context null.
     */
    public LoginInfo(int code) {
        this.code = code;
    }

    /**
     * A login result carrying the screen it finished on.
     */
    public LoginInfo(int code, Context context) {
        this.code = code;
        this.context = context;
    }

    /** The screen the login finished on; null when the result was built without one. */
    public Context getContext() {
        return context;
    }

    public LoginInfo(Parcel in) {
        this.code = in.readInt();
        this.needBindPhone = in.readInt();
        this.openid = in.readString();
    }

    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
