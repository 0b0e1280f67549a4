/*
 * Serializable holder for a single pay_status value, reachable only through its getter and setter.
 */
package com.dorrador.bigbang.ocr.pay.bean;

import java.io.Serializable;

public class PurchaseBean implements Serializable {
    private static final long serialVersionUID = -44761356654673000L;
    private int pay_status;

    public int getPay_status() { return this.pay_status; }

    public void setPay_status(int value) { this.pay_status = value; }
}
