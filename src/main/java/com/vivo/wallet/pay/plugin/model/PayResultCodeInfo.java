/*
 * Carries the outcome of a payment: an int result code, a text description, the raw response
 * string and, optionally, the server's error code and message. It implements Serializable, and so
 * does the nested ServerErrorInfo, so the whole object can travel through Java serialization with
 * a server error attached.
 */
package com.vivo.wallet.pay.plugin.model;

import java.io.Serializable;

public class PayResultCodeInfo implements Serializable {

    /**
     * 支付结果码
     */
    private int mPayResultCode;

    /**
     * 支付结果信息
     */
    private String mPayResultInfo;

    /**
     * 支付结果响应
     */
    private String mPayResultResponse;

    /**
     * 服务端返回的错误信息
     */
    private ServerErrorInfo mServerErrorInfo;

    /**
     * The result code starts at 0 and every reference field at null until set.
     */
    public PayResultCodeInfo() {

    }

    /**
     * Leaves mServerErrorInfo null; when the server reported an error, attach it afterwards with
     * setServerErrorInfo.
     */
    public PayResultCodeInfo(int payResultCode, String payResultInfo, String payResultResponse) {
        mPayResultCode = payResultCode;
        mPayResultInfo = payResultInfo;
        mPayResultResponse = payResultResponse;
    }

    public int getPayResultCode() {
        return mPayResultCode;
    }

    public String getPayResultInfo() {
        return mPayResultInfo;
    }

    public String getPayResultResponse() {
        return mPayResultResponse;
    }

    public ServerErrorInfo getServerErrorInfo() {
        return mServerErrorInfo;
    }

    public void setPayResultCode(int payResultCode) {
        mPayResultCode = payResultCode;
    }

    public void setPayResultInfo(String payResultInfo) {
        mPayResultInfo = payResultInfo;
    }

    public void setPayResultResponse(String payResultResponse) {
        mPayResultResponse = payResultResponse;
    }

    public void setServerErrorInfo(ServerErrorInfo serverErrorInfo) {
        mServerErrorInfo = serverErrorInfo;
    }

    @Override
    public String toString() {
        // Prints the nested ServerErrorInfo through its own toString, or "null" when none is set.
        return "PayResultCodeInfo{" +
                "mPayResultCode=" + mPayResultCode +
                ", mPayResultInfo='" + mPayResultInfo + '\'' +
                ", mPayResultResponse='" + mPayResultResponse + '\'' +
                ", mServerErrorInfo=" + mServerErrorInfo +
                '}';
    }

    /**
     * Holds the server's error code and message as strings; both stay null with the no-argument
     * constructor.
     */
    public static class ServerErrorInfo implements Serializable {

        private String mErrorCode;

        private String mErrorMessage;

        public ServerErrorInfo() {

        }

        public ServerErrorInfo(String errorCode, String errorMessage) {
            mErrorCode = errorCode;
            mErrorMessage = errorMessage;
        }

        public String getErrorCode() {
            return mErrorCode;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }

        public void setErrorCode(String errorCode) {
            mErrorCode = errorCode;
        }

        public void setErrorMessage(String errorMessage) {
            mErrorMessage = errorMessage;
        }

        @Override
        public String toString() {
            return "ServerErrorInfo{" +
                    "errorCode='" + mErrorCode + '\'' +
                    ", errorMessage='" + mErrorMessage + '\'' +
                    '}';
        }
    }
}
