/*
 * Turns HTTP results for the device list request (type 0) and the phone unbinding request (type 1)
 * into callbacks or toasts. Both success paths parse the body into BaseData with the manager's
 * shared Gson. Device results are passed to a RequestCallback, and unbinding results become a
 * toast.
 */
package com.dorrador.bigbang.ocr.person.manager

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import dao.HttpResponseCallback

// Handles responses of device list (0) and phone unbinding (1) requests
class DeviceUnbindCallback(val manager: PersonModuleManager, val callback: Any, val type: Int) : HttpResponseCallback {

    /**
     * Only device list failures are forwarded. A failed unbinding request produces no callback and
     * no toast.
     */
    override fun onFailed(code: Int, content: String) {
        when (type) {
            0 -> {
                val deviceCallback = callback as RequestCallback
                deviceCallback.onError(content)
            }
        }
    }

    override fun onSuccess(code: Int, content: String) {
        when (type) {
            0 -> {
                // The parsed result goes to the callback whatever its business code, so the
                // receiver has to check code itself.
                val jsonResult: BaseData<Any> = manager.gson.fromJson(content, object : TypeToken<BaseData<Any?>>() {}.type)
                val deviceCallback = callback as RequestCallback
                deviceCallback.onSuccess(jsonResult)
            }
            else -> {
                val jsonResult: BaseData<Any> = manager.gson.fromJson(content, object : TypeToken<BaseData<Any?>>() {}.type)
                val unbindCallback = callback as PersonManagerMarkerThree
                // A non-zero code shows the server's msg, and zero shows a fixed success text.
                if (jsonResult.code != 0) {
                    ToastUtils.showToastFormat(0, jsonResult.msg)
                } else {
                    ToastUtils.showToastFormat(0, "解绑成功")
                }
            }
        }
    }

}
