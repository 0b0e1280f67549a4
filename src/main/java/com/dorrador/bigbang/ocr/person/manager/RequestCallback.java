/*
 * Declares a callback that receives either a BaseData result or an error message string.
 */
package com.dorrador.bigbang.ocr.person.manager;

import com.dorrador.bigbang.ocr.common.base.bean.BaseData;

public interface RequestCallback {

    void onSuccess(BaseData data);

    void onError(String error);

}
