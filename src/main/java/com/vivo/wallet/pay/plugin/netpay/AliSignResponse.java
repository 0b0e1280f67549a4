/*
 * Holds the agreement-sign response from the Alipay SDK. Gson fills each private field from its
 * snake_case JSON key through SerializedName, and the getters and setters expose every field
 * without checks or conversion. toString prints nine of the twelve fields.
 */
package com.vivo.wallet.pay.plugin.netpay;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Description: AliSign result sdk response</p>
 */
public class AliSignResponse {
    /**
     * app_id and auth_app_id are kept as separate fields, each with its own getter and setter.
     */
    @SerializedName("app_id")
    private String mAppId;
    @SerializedName("auth_app_id")
    private String mAuthAppId;
    @SerializedName("charset")
    private String mCharset;
    @SerializedName("timestamp")
    private String mTimestamp;
    /**
     * code and msg, with sub_code and sub_msg, carry the outcome of the sign call.
     */
    @SerializedName("code")
    private String mCode;
    /**
     * personal_product_code, external_logon_id and external_agreement_no have getters and setters
     * but do not appear in toString.
     */
    @SerializedName("personal_product_code")
    private String mPersonalProductCode;
    @SerializedName("external_logon_id")
    private String mExternalLogonId;
    /**
     * sign_scene is stored and printed as received, with no parsing.
     */
    @SerializedName("sign_scene")
    private String mSignScene;
    @SerializedName("external_agreement_no")
    private String mExternalAgreementNo;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("sub_code")
    private String mSubCode;
    @SerializedName("sub_msg")
    private String mSubMsg;

    public String getAppId() {
        return mAppId;
    }

    public String getAuthAppId() {
        return mAuthAppId;
    }

    public String getCharset() {
        return mCharset;
    }

    public String getCode() {
        return mCode;
    }

    public String getExternalAgreementNo() {
        return mExternalAgreementNo;
    }

    public String getExternalLogonId() {
        return mExternalLogonId;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getPersonalProductCode() {
        return mPersonalProductCode;
    }

    public String getSignScene() {
        return mSignScene;
    }

    public String getSubCode() {
        return mSubCode;
    }

    public String getSubMsg() {
        return mSubMsg;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public void setAuthAppId(String authAppId) {
        this.mAuthAppId = authAppId;
    }

    public void setCharset(String charset) {
        this.mCharset = charset;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setExternalAgreementNo(String externalAgreementNo) {
        this.mExternalAgreementNo = externalAgreementNo;
    }

    public void setExternalLogonId(String externalLogonId) {
        this.mExternalLogonId = externalLogonId;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public void setPersonalProductCode(String personalProductCode) {
        this.mPersonalProductCode = personalProductCode;
    }

    public void setSignScene(String signScene) {
        this.mSignScene = signScene;
    }

    public void setSubCode(String subCode) {
        this.mSubCode = subCode;
    }

    public void setSubMsg(String subMsg) {
        this.mSubMsg = subMsg;
    }

    public void setTimestamp(String timestamp) {
        this.mTimestamp = timestamp;
    }

    /**
     * Prints the app ids, charset, the code and message fields, timestamp and sign scene. It
     * leaves out the personal product code, external logon id and external agreement number, and
     * prints missing values as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AliSignResponse{");
        sb.append("mAppId='").append(mAppId).append('\'');
        sb.append(", mAuthAppId='").append(mAuthAppId).append('\'');
        sb.append(", mCharset='").append(mCharset).append('\'');
        sb.append(", mCode='").append(mCode).append('\'');
        sb.append(", mSubCode='").append(mSubCode).append('\'');
        sb.append(", mMsg='").append(mMsg).append('\'');
        sb.append(", mSubMsg='").append(mSubMsg).append('\'');
        sb.append(", mTimestamp='").append(mTimestamp).append('\'');
        sb.append(", mSignScene='").append(mSignScene).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
