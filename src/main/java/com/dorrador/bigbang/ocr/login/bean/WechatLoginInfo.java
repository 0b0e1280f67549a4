/*
 * Carries the outcome of a WeChat login: the openid, access and refresh tokens, phone and
 * bind-phone flag that Gson fills from the snake_case keys, a status code, and two local flags for
 * whether a verification code was sent and whether follow-up handling should run. code starts at
 * CODE_FAIL and only becomes CODE_SUCCESS when set, for example by the int constructor, setCode or
 * a "code" key matched by field name. As a Parcelable it carries code, needBindPhone, openid,
 * phone and both tokens; sendVcode and isNeedDealEvent are not in the parcel, so a rebuilt copy
 * gets false and true.
 */
package com.dorrador.bigbang.ocr.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WechatLoginInfo implements Parcelable {

    public static final int CODE_FAIL = -1;
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_LOGIN_LIMIT = 50011;// 登录当前账号已达到上限

    /**
     * Rebuilds an instance through the Parcel constructor and allocates typed arrays for
     * unparcelled lists.
     */
    public static final Creator<WechatLoginInfo> CREATOR = new Creator<WechatLoginInfo>() {
        @Override
        public WechatLoginInfo createFromParcel(Parcel in) {
            return new WechatLoginInfo(in);
        }

        @Override
        public WechatLoginInfo[] newArray(int size) {
            return new WechatLoginInfo[size];
        }
    };
    @SerializedName(value = "need_bind_phone")
    private int needBindPhone;
    @SerializedName(value = "openid")
    private String openid;
    @SerializedName(value = "phone")
    private String phone;
    private boolean sendVcode;//是否发送了验证码
    @SerializedName(value = "access_token")
    private String access_token;
    @SerializedName(value = "refresh_token")
    private String refresh_token;
    private int code = CODE_FAIL;// 0 成功 ，其他失败
    private boolean isNeedDealEvent = true;// 标记是否需要执行任何业务

    public WechatLoginInfo() {

    }

    /**
     * Builds a status-only result, e.g. new WechatLoginInfo(CODE_LOGIN_LIMIT); strings stay null,
     * needBindPhone 0, and isNeedDealEvent keeps its initial true.
     */
    public WechatLoginInfo(int code) {
        this.code = code;
    }

    /**
     * Must read in the order writeToParcel writes: code, needBindPhone, openid, phone,
     * access_token, refresh_token. Field initializers run first, so isNeedDealEvent is true and
     * sendVcode false afterwards.
     */
    public WechatLoginInfo(Parcel in) {
        code = in.readInt();
        needBindPhone = in.readInt();
        openid = in.readString();
        phone = in.readString();
        access_token = in.readString();
        refresh_token = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccess_token() {
        return access_token;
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

    public String getPhone() {
        return phone;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public boolean isNeedDealEvent() {
        return isNeedDealEvent;
    }

    public boolean isSendVcode() {
        return sendVcode;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setNeedBindPhone(int needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public void setNeedDealEvent(boolean needDealEvent) {
        isNeedDealEvent = needDealEvent;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setSendVcode(boolean sendVcode) {
        this.sendVcode = sendVcode;
    }

    /**
     * Lists every field except sendVcode.
     */
    @Override
    public String toString() {
        return "WechatLoginInfo{" +
                "needBindPhone=" + needBindPhone +
                ", openid='" + openid + '\'' +
                ", phone='" + phone + '\'' +
                ", code=" + code +
                ", isNeedDealEvent=" + isNeedDealEvent +
                ", access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                '}';
    }

    /**
     * Order here defines the parcel layout read by the Parcel constructor; adding a field means
     * appending it at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(needBindPhone);
        dest.writeString(openid);
        dest.writeString(phone);
        dest.writeString(access_token);
        dest.writeString(refresh_token);
    }
}
