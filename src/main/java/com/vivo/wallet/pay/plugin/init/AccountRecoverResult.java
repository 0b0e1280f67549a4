package com.vivo.wallet.pay.plugin.init;

/**
 * Outcome of restoring the login state: whether it succeeded, the new open id and token, or the error message.
 */
public class AccountRecoverResult {
    private boolean mRecoverSuccess;
    private String mOpenId;
    private String mUserToken;
    private String mErrorMsg;

    public AccountRecoverResult(boolean recoverSuccess, String openId, String userToken, String errorMsg) {
        mRecoverSuccess = recoverSuccess;
        mOpenId = openId;
        mUserToken = userToken;
        mErrorMsg = errorMsg;
    }

    public boolean isRecoverSuccess() {
        return mRecoverSuccess;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
