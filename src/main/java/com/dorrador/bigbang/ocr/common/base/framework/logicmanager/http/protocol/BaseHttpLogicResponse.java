/*
 * Base class for logic-layer HTTP responses, passing the raw content string up to
 * BaseHttpResponse.
 */
package com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol;

import com.dorrador.bigbang.ocr.common.base.framework.basenetwork.http.BaseHttpResponse;

/**
 * http逻辑层response的基类
 */

public abstract class BaseHttpLogicResponse extends BaseHttpResponse {
    public BaseHttpLogicResponse(String mContent) {
        super(mContent);
    }
}
