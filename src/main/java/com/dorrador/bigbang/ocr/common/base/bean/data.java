/*
 * Plain holder for a user number, avatar, name and an integer in-meet value, each with a getter
 * and setter.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class data {

    /**
     * Fields are package-private, so code in this package can also read and write them directly,
     * bypassing the accessors.
     */
    String userNum;
    String avatar;
    int InMeet;
    String name;

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getInMeet() {
        return InMeet;
    }

    public void setInMeet(int InMeet) {
        this.InMeet = InMeet;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
