/*
 * Carries a user's avatar URL, nickname and phone number as mutable strings. Build it with all
 * three values, or use the no-arg form and fill the fields through the setters; until then they
 * stay null.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class LoginUserInfoEventBus extends BaseEventBus {

    private String mHeadUrl;
    private String mNickName;
    private String mPhoneNumber;

    public LoginUserInfoEventBus() {
    }

    public LoginUserInfoEventBus(String headUrl, String nickName, String phoneNumber) {
        this.mHeadUrl = headUrl;
        this.mNickName = nickName;
        this.mPhoneNumber = phoneNumber;
    }

    public String getHeadUrl() {
        return mHeadUrl;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setHeadUrl(String headUrl) {
        this.mHeadUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    /**
     * Joins all three raw values, phone number included, so logging this object records them.
     */
    @Override
    public String toString() {
        return "LoginUserInfoEventBus{" +
                "mHeadUrl='" + mHeadUrl + '\'' +
                ", mNickName='" + mNickName + '\'' +
                ", mPhoneNumber='" + mPhoneNumber;
    }
}
