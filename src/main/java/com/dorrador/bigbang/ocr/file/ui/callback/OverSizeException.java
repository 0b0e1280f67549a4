/*
 * Checked exception that carries a type string alongside its message; the no-argument constructor
 * leaves both null.
 */
package com.dorrador.bigbang.ocr.file.ui.callback;

public class OverSizeException extends Exception{
    public String type;

    public OverSizeException(){}

    public OverSizeException(String type, String message) {
        super(message);
        this.type = type;
    }
}
