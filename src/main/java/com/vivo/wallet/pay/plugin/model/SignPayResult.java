package com.vivo.wallet.pay.plugin.model;

/**
 * What a sign-and-pay flow hands back to its caller: result code (20000 success, 20001 failure,
 * 20009 timeout, 20011 left while loading), error code and message, the response JSON on success,
 * and the order and agreement numbers.
 */
public class SignPayResult {
    private int mResultCode;
    private String mErrorCode;
    private String mErrorMsg;
    private String mResponseData;
    private String mTradeOrderNo;
    private String mAgreementNo;

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    public String getResponseData() {
        return mResponseData;
    }

    public void setResponseData(String responseData) {
        mResponseData = responseData;
    }

    public String getTradeOrderNo() {
        return mTradeOrderNo;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        mTradeOrderNo = tradeOrderNo;
    }

    public String getAgreementNo() {
        return mAgreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        mAgreementNo = agreementNo;
    }
}
