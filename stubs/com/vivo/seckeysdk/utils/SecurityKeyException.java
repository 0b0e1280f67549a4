// Stand-in for vivo's security-key SDK (com.vivo.seckeysdk.utils.SecurityKeyException): a failure with its error code.
package com.vivo.seckeysdk.utils;

public class SecurityKeyException extends Exception {
    private final int errorCode;

    public SecurityKeyException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
