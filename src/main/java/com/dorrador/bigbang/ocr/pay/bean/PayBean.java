/*
 * Plain holder of seven public string fields, with no accessors and no Serializable support.
 */
package com.dorrador.bigbang.ocr.pay.bean;

public class PayBean {
    public String appId;
    public String bizContent;
    public String method;
    public String sign;
    public String signType;
    public String timestamp;
    public String version;
}
