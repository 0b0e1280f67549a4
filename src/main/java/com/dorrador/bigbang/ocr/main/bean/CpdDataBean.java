/*
 * Serializable holder for five string values (cvCustom, cvTime, cvType, userId, userIdType), each
 * with a plain getter and setter. There is no constructor logic and no validation, so every field
 * stays null until its setter runs.
 */
package com.dorrador.bigbang.ocr.main.bean;

import java.io.Serializable;

/**
 * Because every field is a String, the whole object can go through Java serialization without
 * further work.
 */
public class CpdDataBean implements Serializable {
    private String cvCustom;
    private String cvTime;
    private String cvType;
    private String userId;
    private String userIdType;

    public String getCvCustom() {
        return cvCustom;
    }

    public String getCvTime() {
        return cvTime;
    }

    public String getCvType() {
        return cvType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdType() {
        return userIdType;
    }

    public void setCvCustom(String cvCustom) {
        this.cvCustom = cvCustom;
    }

    public void setCvTime(String cvTime) {
        this.cvTime = cvTime;
    }

    public void setCvType(String cvType) {
        this.cvType = cvType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdType(String userIdType) {
        this.userIdType = userIdType;
    }
}
