/*
 * Parses the user info response into BaseData of AppData with the manager's shared Gson. It
 * reports either the result or a failure to the caller.
 */
package com.dorrador.bigbang.ocr.person.manager

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi
import com.dorrador.bigbang.ocr.person.model.AppData
import dao.HttpResponseCallback

class UserInfoResponseCallback(val manager: PersonModuleManager, val callback: IPersonModuleApi.IUserInfoCallback) : HttpResponseCallback {

    override fun onFailed(code: Int, content: String) {
        callback.onFailure(code, content)
    }

    override fun onSuccess(code: Int, content: String) {
        val jsonResult: BaseData<AppData> = manager.gson.fromJson(content, object : TypeToken<BaseData<AppData?>>() {}.type)
        // A non-zero business code is reported through onFailure with the server's code and msg.
        // This means callers handle it the same way as a transport failure.
        if (jsonResult.code != 0) {
            callback.onFailure(jsonResult.code, jsonResult.msg)
        } else {
            callback.onSuccess(jsonResult.result)
        }
    }
}
