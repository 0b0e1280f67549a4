/*
 * Unchecked exception carrying an integer code and a message, both of which can be changed through
 * setters after construction. The message is kept in its own field rather than in
 * RuntimeException's, so callers read it with getMsg. toString prints both fields inside braces.
 */
package com.dorrador.bigbang.ocr.common.base.framework.logicmanager.websocket.exception;

/**
 * 检查url时抛出的异常
 */

public class CheckUrlException extends RuntimeException {

    private static final long serialVersionUID = 7610866477265339037L;
    private static final String TAG = "SpeechException";
    protected String mMsg;
    protected int mCode;

    public CheckUrlException(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setCode(int code) {
        this.mCode = code;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SpeechException{");
        sb.append("mMsg='").append(mMsg).append('\'');
        sb.append(", mCode=").append(mCode);
        sb.append('}');
        return sb.toString();
    }
}
