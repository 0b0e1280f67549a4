/*
 * Unchecked exception whose four constructors hand whatever message and cause they receive
 * straight to RuntimeException.
 */
package com.dorrador.bigbang.ocr.common.utils.log.xlog.formatter;

public class FormatException extends RuntimeException {
    private static final long serialVersionUID = -5365630128856068164L;

    public FormatException() {
    }

    public FormatException(String str) {
        super(str);
    }

    public FormatException(String str, Throwable th) {
        super(str, th);
    }

    public FormatException(Throwable th) {
        super(th);
    }
}
