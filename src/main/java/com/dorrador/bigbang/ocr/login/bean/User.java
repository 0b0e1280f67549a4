/*
 * Holds one signed-in account's profile, cloud storage quota, sync setting and subscription data
 * as a Room row in the user table keyed by uid, and lets the same object be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, because a parcel carries no field names and each read simply takes the next value of the
 * expected type. Some answers are derived from stored fields rather than stored directly:
 * getSyncType turns onlyWifiSync back into a sync type, getTotalUserCloudSpace adds vipStorage for
 * non-free users, and isYuanSymbol decides from currency.
 */
package com.dorrador.bigbang.ocr.login.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "user")
public class User implements Parcelable, Cloneable {

    /**
     * Android calls this to rebuild a User from a parcel through the Parcel constructor, and to
     * allocate typed arrays when a list of users is unparcelled.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    /**
     * Room requires the primary key to be non-null, so the empty-string default keeps a freshly
     * constructed User insertable until setUid assigns the real id; rows are distinguished only by
     * this value.
     */
    @NonNull
    @ColumnInfo(name = "uid")
    @PrimaryKey(autoGenerate = false)
    private String uid = "";
    @ColumnInfo(name = "userName")
    private String userName;
    @ColumnInfo(name = "nick")
    private String nick;
    @ColumnInfo(name = "totalCloudSpace")
    private long totalCloudSpace;
    @ColumnInfo(name = "usedCloudSpace")
    private long usedCloudSpace;
    @ColumnInfo(name = "integral")
    private int integral;
    @ColumnInfo(name = "loginStatus")
    private int loginStatus;
    @ColumnInfo(name = "loginTime")
    private long loginTime;
    @ColumnInfo(name = "syncTime")
    private long syncTime;
    /**
     * 同步网络设置，由 convertToOnlyWifiSync 从同步类型换算：
     * 1 -> 0，2 -> 1，3 -> -1
     */
    @ColumnInfo(name = "onlyWifiSync")
    private int onlyWifiSync;
    /**
     * 上传标志
     */
    @ColumnInfo(name = "uploadTag")
    private int uploadTag;
    /**
     * 首次捐赠
     */
    @ColumnInfo(name = "firstDonate")
    private int firstDonate;
    /**
     * 捐赠时间
     */
    @ColumnInfo(name = "donateEverydayTime")
    private long donateEverydayTime;
    /**
     * 邀请码
     */
    @ColumnInfo(name = "icode")
    private String icode;
    @ColumnInfo(name = "admin")
    private int admin;
    /*上一次提交反馈和帮助的id*/
    @ColumnInfo(name = "lastTaskId")
    private String lastTaskId;
    @ColumnInfo(name = "lastNoticeTaskId")
    private String lastNoticeTaskId;
    @ColumnInfo(name = "prompt")
    private String prompt;
    @ColumnInfo(name = "module")
    private int module;
    @ColumnInfo(name = "nextPayTime")
    private String nextPayTime;
    @ColumnInfo(name = "nextPayPrice")
    private String nextPayPrice;
    @ColumnInfo(name = "endTime")
    private String endTime;


    @ColumnInfo(name = "email")
    private String email;
    /**
     * Defaults apply only to objects made with the no-argument constructor; the Parcel constructor
     * overwrites autoPost, userType, vipStorage, renewalStatus and subscribePayType with whatever
     * the parcel holds.
     */
    @ColumnInfo(name = "autoPost")
    private int autoPost = 1;
    /**
     * 个人头像
     */
    @ColumnInfo(name = "avatar")
    private String avatar;
    /**
     * 用户类型：-1 免费用户，其他值时总云空间包含 vipStorage
     */
    @ColumnInfo(name = "userType")
    private int userType = -1;
    /**
     * vip云存储空间
     */
    @ColumnInfo(name = "vipStorage")
    private long vipStorage = 0;

    @ColumnInfo(name = "renewalStatus")
    private int renewalStatus = 0;

    @ColumnInfo(name = "subscribePayType")
    private int subscribePayType = 0;
    @ColumnInfo(name = "currency")
    private String currency;

    /**
     * Leaves every field at its declared default: uid empty, autoPost 1, userType -1 (so
     * getTotalUserCloudSpace ignores vipStorage), all other numbers 0 and other strings null.
     */
    public User() {

    }

    /**
     * Reads in exactly the order writeToParcel writes, which differs from declaration order
     * (avatar follows onlyWifiSync, email and currency come last); adding or moving a field on
     * only one side shifts every later read onto the wrong field. Values are assigned directly, so
     * the null-to-empty rule of setLastTaskId and setPrompt does not apply to data arriving here.
     */
    public User(Parcel in) {
        uid = in.readString();
        userName = in.readString();
        nick = in.readString();
        totalCloudSpace = in.readLong();
        usedCloudSpace = in.readLong();
        integral = in.readInt();
        loginStatus = in.readInt();
        loginTime = in.readLong();
        syncTime = in.readLong();
        onlyWifiSync = in.readInt();
        avatar = in.readString();
        uploadTag = in.readInt();
        firstDonate = in.readInt();
        donateEverydayTime = in.readLong();
        admin = in.readInt();
        icode = in.readString();
        autoPost = in.readInt();
        lastTaskId = in.readString();
        lastNoticeTaskId = in.readString();
        prompt = in.readString();
        module = in.readInt();
        userType = in.readInt();
        vipStorage = in.readLong();
        renewalStatus = in.readInt();
        nextPayTime = in.readString();
        nextPayPrice = in.readString();
        endTime = in.readString();
        email = in.readString();
        subscribePayType = in.readInt();
        currency = in.readString();
    }

    /**
     * Stores a sync type in onlyWifiSync using the mapping documented on that field; any type
     * outside 1 to 3, such as 0 or 4, leaves the current value unchanged rather than resetting it.
     */
    public void convertToOnlyWifiSync(int type) {
        switch (type) {
            case 1:
                onlyWifiSync = 0;
                break;
            case 2:
                onlyWifiSync = 1;
                break;
            case 3:
                onlyWifiSync = -1;
                break;
            default:
                break;
        }

    }

    /**
     * No file descriptors are written into the parcel, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAdmin() {
        return admin;
    }

    public int getAutoPost() {
        return autoPost;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCurrency() {
        return currency;
    }

    public long getDonateEverydayTime() {
        return donateEverydayTime;
    }

    public String getEmail() {
        return email;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFirstDonate() {
        return firstDonate;
    }

    public String getIcode() {
        return icode;
    }

    public int getIntegral() {
        return integral;
    }

    public String getLastNoticeTaskId() {
        return lastNoticeTaskId;
    }

    public String getLastTaskId() {
        return lastTaskId;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public int getModule() {
        return module;
    }

    public String getNextPayPrice() {
        return nextPayPrice;
    }

    public String getNextPayTime() {
        return nextPayTime;
    }

    public String getNick() {
        return nick;
    }

    public int getOnlyWifiSync() {
        return onlyWifiSync;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getRenewalStatus() {
        return renewalStatus;
    }

    public int getSubscribePayType() {
        return subscribePayType;
    }

    public long getSyncTime() {
        return syncTime;
    }

    /**
     * Inverse of convertToOnlyWifiSync: onlyWifiSync 0 gives type 1, 1 gives 2 and -1 gives 3. A
     * value the conversion never produces, such as 5 set through setOnlyWifiSync, yields 0.
     */
    public int getSyncType() {
        switch (onlyWifiSync) {
            case 0:
                return 1;
            case 1:
                return 2;
            case -1:
                return 3;
            default:
                return 0;
        }
    }

    public long getTotalCloudSpace() {
        return totalCloudSpace;
    }

    /**
     * Free users (userType -1) get totalCloudSpace alone; any other type adds vipStorage. Example:
     * totalCloudSpace 1000 and vipStorage 500 give 1500 for userType 1 but 1000 for userType -1.
     * getTotalCloudSpace returns the raw value without the VIP share.
     */
    public long getTotalUserCloudSpace() {
        if (userType != -1) {
            return totalCloudSpace + vipStorage;
        } else {
            return totalCloudSpace;
        }
    }

    public String getUid() {
        return uid;
    }

    public int getUploadTag() {
        return uploadTag;
    }

    public long getUsedCloudSpace() {
        return usedCloudSpace;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public long getVipStorage() {
        return vipStorage;
    }

    /**
     * True when currency is null, empty or exactly "CNY"; the comparison is case-sensitive, so
     * "cny" or "USD" return false.
     */
    public boolean isYuanSymbol() {
        if (TextUtils.isEmpty(currency)) {
            return true;
        } else if ("CNY".equals(currency)) {
            return true;
        }
        return false;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setAutoPost(int autoPost) {
        this.autoPost = autoPost;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDonateEverydayTime(long donateEverydayTime) {
        this.donateEverydayTime = donateEverydayTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFirstDonate(int firstDonate) {
        this.firstDonate = firstDonate;
    }

    public void setIcode(String icode) {
        this.icode = icode;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setLastNoticeTaskId(String lastNoticeTaskId) {
        this.lastNoticeTaskId = lastNoticeTaskId;
    }

    /**
     * Null or empty input is stored as an empty string, so a value set through this method is
     * never null.
     */
    public void setLastTaskId(String lastTaskId) {
        this.lastTaskId = TextUtils.isEmpty(lastTaskId) ? "" : lastTaskId;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setNextPayPrice(String nextPayPrice) {
        this.nextPayPrice = nextPayPrice;
    }

    public void setNextPayTime(String nextPayTime) {
        this.nextPayTime = nextPayTime;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOnlyWifiSync(int onlyWifiSync) {
        this.onlyWifiSync = onlyWifiSync;
    }

    /**
     * Same null-to-empty rule as setLastTaskId.
     */
    public void setPrompt(String prompt) {
        this.prompt = TextUtils.isEmpty(prompt) ? "" : prompt;
    }

    public void setRenewalStatus(int renewalStatus) {
        this.renewalStatus = renewalStatus;
    }

    public void setSubscribePayType(int subscribePayType) {
        this.subscribePayType = subscribePayType;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setTotalCloudSpace(long totalCloudSpace) {
        this.totalCloudSpace = totalCloudSpace;
    }

    /**
     * Takes the value as given; because it is the Room primary key, changing it makes the object
     * address a different row.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadTag(int uploadTag) {
        this.uploadTag = uploadTag;
    }

    public void setUsedCloudSpace(long usedCloudSpace) {
        this.usedCloudSpace = usedCloudSpace;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVipStorage(long vipStorage) {
        this.vipStorage = vipStorage;
    }

    /**
     * Writes every persisted field in the order the Parcel constructor reads them; string fields
     * may be null, since writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(userName);
        dest.writeString(nick);
        dest.writeLong(totalCloudSpace);
        dest.writeLong(usedCloudSpace);
        dest.writeInt(integral);
        dest.writeInt(loginStatus);
        dest.writeLong(loginTime);
        dest.writeLong(syncTime);
        dest.writeInt(onlyWifiSync);
        dest.writeString(avatar);
        dest.writeInt(uploadTag);
        dest.writeInt(firstDonate);
        dest.writeLong(donateEverydayTime);
        dest.writeInt(admin);
        dest.writeString(icode);
        dest.writeInt(autoPost);
        dest.writeString(lastTaskId);
        dest.writeString(lastNoticeTaskId);
        dest.writeString(prompt);
        dest.writeInt(module);
        dest.writeInt(userType);
        dest.writeLong(vipStorage);
        dest.writeInt(renewalStatus);
        dest.writeString(nextPayTime);
        dest.writeString(nextPayPrice);
        dest.writeString(endTime);
        dest.writeString(email);
        dest.writeInt(subscribePayType);
        dest.writeString(currency);
    }

}
