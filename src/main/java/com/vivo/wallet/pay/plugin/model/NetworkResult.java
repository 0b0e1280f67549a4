package com.vivo.wallet.pay.plugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every server answer of the pay plug-in: a result code and its message.
 */
public class NetworkResult {
    @SerializedName("code")
    private String mCode;

    @SerializedName("msg")
    private String mMessage;

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
