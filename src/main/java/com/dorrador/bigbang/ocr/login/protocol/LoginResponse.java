/*
 * Login-module response type that hands the raw response string to BaseHttpLogicResponse and adds
 * nothing else.
 */
package com.dorrador.bigbang.ocr.login.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicResponse;

/**
 * 登录模块响应类
 */
public class LoginResponse extends BaseHttpLogicResponse {

    public LoginResponse(String responseString) {
        super(responseString);
    }
}
