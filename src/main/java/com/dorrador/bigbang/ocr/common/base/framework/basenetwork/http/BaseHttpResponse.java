/*
 * Base for server replies that holds msg, code and retcode, with both codes starting at -1; the
 * constructor ignores its argument.
 */
package com.dorrador.bigbang.ocr.common.base.framework.basenetwork.http;

import java.io.Serializable;

/**
 * @Description 服务回包基类BaseHttpResponse，所有server回包必须继承此类 ，且定义msg 和 code两个字段
 */
public abstract class BaseHttpResponse implements Serializable {
    protected String msg;
    protected int code = -1;    //错误码
    protected int retcode = -1;

    public BaseHttpResponse(String response) {
    }

    //服务器返回的错误码
    public int getCode() {
        return code;
    }
}
