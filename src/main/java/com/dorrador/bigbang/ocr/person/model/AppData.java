/*
 * Holds a user's account record, filled from JSON through Gson's SerializedName keys and passed
 * between Android components as a Parcelable. Fields are plain get and set pairs, except that
 * syncType is also public and getNationCodeValue parses nationCode into an int. writeToParcel and
 * the Parcel constructor must handle the same 20 values in the same order, with currency and
 * nationCode last, because Parcel data carries no field names.
 */
package com.dorrador.bigbang.ocr.person.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AppData implements Parcelable {
    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild instances through the
     * Parcel constructor and to allocate typed arrays.
     */
    public static final Creator<AppData> CREATOR = new Creator<AppData>() {
        @Override
        public AppData createFromParcel(Parcel source) {
            return new AppData(source);
        }

        @Override
        public AppData[] newArray(int size) {
            return new AppData[size];
        }
    };
    /**
     * Declared first but parcelled second to last; field declaration order and parcel order are
     * independent.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("avatar")
    private String avatar;
    /**
     * The JSON key nickname maps to userName. Keys and field names also differ for phone and the
     * storage fields, so JSON lookups must use the annotation value.
     */
    @SerializedName("nickname")
    private String userName;
    @SerializedName("phone")
    private String userPhone;
    @SerializedName("oral")
    private int oral;
    @SerializedName("uid")
    private String uid;
    @SerializedName("used_storage")
    private long usedSpace;
    @SerializedName("total_storage")
    private long totalSpace;
    @SerializedName("icode")
    private String icode;
    @SerializedName("invitation_code")
    private String invitationCode;
    /**
     * Public as well as settable through setSyncType, so either path changes the value that gets
     * parcelled.
     */
    @SerializedName("sync_type")
    public int syncType;
    @SerializedName("user_type")
    private int userType;
    @SerializedName("vip_storage")
    private long vipStorage;
    @SerializedName("renewal_status")
    private int renewalStatus;
    /**
     * 下次付款时间
     */
    @SerializedName("next_pay_time")
    private String nextPayTime;
    /**
     * 下次续费金额
     */
    @SerializedName("next_pay_price")
    private String nextPayPrice;
    /**
     * 会员截止日期
     */
    @SerializedName("end_time")
    private String endTime;
    /**
     * 用户邮箱。
     */
    @SerializedName("email")
    private String email;
    @SerializedName("subscribe_pay_type")
    private int subscribePayType;
    /**
     * Kept as a String; getNationCodeValue converts it to a number on demand.
     */
    @SerializedName("nationCode")
    private String nationCode;


    /**
     * Gson can build instances through this constructor. Fields that the JSON omits keep Java
     * defaults: null for strings and 0 for numbers.
     */
    public AppData() {
    }

    /**
     * Reads must follow writeToParcel exactly. One value out of place shifts every later read,
     * mixing up strings, ints and longs.
     */
    public AppData(Parcel source) {
        avatar = source.readString();
        userName = source.readString();
        userPhone = source.readString();
        oral = source.readInt();
        uid = source.readString();
        usedSpace = source.readLong();
        totalSpace = source.readLong();
        icode = source.readString();
        invitationCode = source.readString();
        syncType = source.readInt();
        userType = source.readInt();
        vipStorage = source.readLong();
        renewalStatus = source.readInt();
        nextPayTime = source.readString();
        nextPayPrice = source.readString();
        endTime = source.readString();
        email = source.readString();
        subscribePayType = source.readInt();
        currency = source.readString();
        nationCode = source.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIcode() {
        return icode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getNationCode() {
        return nationCode;
    }

    /**
     * Null or empty gives -1; otherwise Integer.parseInt applies, so "86" gives 86 and a
     * non-numeric string such as "86a" throws NumberFormatException.
     */
    public int getNationCodeValue(){
        if(TextUtils.isEmpty(nationCode)){
            return -1;
        }
        return Integer.parseInt(nationCode);
    }

    public String getNextPayPrice() {
        return nextPayPrice;
    }

    public String getNextPayTime() {
        return nextPayTime;
    }

    public int getOral() {
        return oral;
    }

    public int getRenewalStatus() {
        return renewalStatus;
    }

    public int getSubscribePayType() {
        return subscribePayType;
    }

    public int getSyncType() {
        return syncType;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public String getUid() {
        return uid;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getUserType() {
        return userType;
    }

    public long getVipStorage() {
        return vipStorage;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIcode(String icode) {
        this.icode = icode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setNextPayPrice(String nextPayPrice) {
        this.nextPayPrice = nextPayPrice;
    }

    public void setNextPayTime(String nextPayTime) {
        this.nextPayTime = nextPayTime;
    }

    public void setOral(int oral) {
        this.oral = oral;
    }

    public void setRenewalStatus(int renewalStatus) {
        this.renewalStatus = renewalStatus;
    }

    public void setSubscribePayType(int subscribePayType) {
        this.subscribePayType = subscribePayType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVipStorage(long vipStorage) {
        this.vipStorage = vipStorage;
    }

    @Override
    public String toString() {
        // Omits currency, usedSpace, totalSpace and nationCode; unset strings print as null.
        final StringBuilder sb = new StringBuilder("AppData{");
        sb.append("avatar='").append(avatar).append('\'');
        sb.append(", userName='").append(userName).append('\'');
        sb.append(", userPhone='").append(userPhone).append('\'');
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", oral=").append(oral);
        sb.append(", uid=").append(uid);
        sb.append(", icode=").append(icode);
        sb.append(", invitationCode=").append(invitationCode);
        sb.append(", syncType =").append(syncType);
        sb.append(", userType=").append(userType);
        sb.append(", vipStorage=").append(vipStorage);
        sb.append(", renewalStatus=").append(renewalStatus);
        sb.append(", nextPayTime=").append(nextPayTime);
        sb.append(", nextPayPrice=").append(nextPayPrice);
        sb.append(", endTime=").append(endTime);
        sb.append(", email=").append(email);
        sb.append(", subscribePayType=").append(subscribePayType);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; the flags argument is not used.
        dest.writeString(avatar);
        dest.writeString(userName);
        dest.writeString(userPhone);
        dest.writeInt(oral);
        dest.writeString(uid);
        dest.writeLong(usedSpace);
        dest.writeLong(totalSpace);
        dest.writeString(icode);
        dest.writeString(invitationCode);
        dest.writeInt(syncType);
        dest.writeInt(userType);
        dest.writeLong(vipStorage);
        dest.writeInt(renewalStatus);
        dest.writeString(nextPayTime);
        dest.writeString(nextPayPrice);
        dest.writeString(endTime);
        dest.writeString(email);
        dest.writeInt(subscribePayType);
        dest.writeString(currency);
        dest.writeString(nationCode);
    }
}
