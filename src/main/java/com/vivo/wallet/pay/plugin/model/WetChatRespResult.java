package com.vivo.wallet.pay.plugin.model;

/**
 * What WeChat pay answered: its error code ("0" paid, "-1" failed, "-2" cancelled), its message
 * and whether it succeeded.
 */
public class WetChatRespResult {
    private final String mResultCode;
    private final String mResultMsg;
    private final boolean mSuccess;

    public WetChatRespResult(String resultCode, String resultMsg, boolean success) {
        mResultCode = resultCode;
        mResultMsg = resultMsg;
        mSuccess = success;
    }

    public String getResultCode() {
        return mResultCode;
    }

    public String getResultMsg() {
        return mResultMsg;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
