/*
 * Generic serializable response envelope holding a numeric code, a description, an optional typed
 * payload and a max_synctime value. The constructors let callers leave out the payload or every
 * field.
 */
package com.dorrador.bigbang.ocr.cloud.network.bean;

import java.io.Serializable;

public class RspMsg<T> implements Serializable {

    private static final long serialVersionUID = 2036523140700685190L;
    public int code;
    public String desc;
    public T data;
    public long max_synctime;

    public RspMsg() {
    }

    public RspMsg(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public RspMsg(int code, String desc, T data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }
}
