/*
 * Serializable holder for a single encrypt_text string, with a plain getter and setter.
 */
package com.dorrador.bigbang.ocr.pay.bean;

import java.io.Serializable;

public class EncryptBean implements Serializable {
    private static final long serialVersionUID = -447613566546733393L;
    public String encrypt_text;

    public String getEncrypt_text() { return this.encrypt_text; }

    public void setEncrypt_text(String value) { this.encrypt_text = value; }
}
