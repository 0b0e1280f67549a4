/*
 * Generic response envelope with code, msg and ver fields plus a result payload of type T,
 * Serializable with a fixed serialVersionUID.
 */
package com.dorrador.bigbang.ocr.common.net.bean;

import java.io.Serializable;

/**
 * 网络请求结果
 */
public class RspMsg<T> implements Serializable {

    private static final long serialVersionUID = 2036523140700685190L;

    public int code;
    public String msg;
    public String ver;
    public T result;
}
