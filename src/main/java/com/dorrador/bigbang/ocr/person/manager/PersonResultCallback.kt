/*
 * Handles responses for the three request kinds listed below, choosing a branch by the type code
 * the manager passed in. For WeChat binding, the outcome is published as a WxBindInfo event on the
 * default EventBus. A toast is shown on a transport failure and on a non-zero business code.
 */
package com.dorrador.bigbang.ocr.person.manager

import org.greenrobot.eventbus.EventBus
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.person.model.WxBindInfo
import dao.HttpResponseCallback

// Handles responses of feedback (0), WeChat binding (1) and login-out (2) requests
class PersonResultCallback(val manager: PersonModuleManager, val type: Int) : HttpResponseCallback {

    override fun onFailed(code: Int, content: String) {
        when (type) {
            0 -> {
                throw NullPointerException()
            }
            1 -> {
                // Subscribers learn that binding failed, and the raw failure content is shown as a
                // toast.
                EventBus.getDefault().post(WxBindInfo(false))
                ToastUtils.showToastFormat(0, content)
            }
        }
    }

    override fun onSuccess(code: Int, content: String) {
        when (type) {
            0 -> {
                val jsonResult: BaseData<Any> = manager.gson.fromJson(content, object : TypeToken<BaseData<Any?>>() {}.type)
                if (jsonResult.code != 0) {
                    throw NullPointerException()
                } else {
                    throw NullPointerException()
                }

            }
            1 -> {
                // A successful HTTP response can still carry a non-zero business code. In that
                // case it counts as a failed binding and the server's msg is shown.
                val jsonResult: BaseData<Any> = manager.gson.fromJson(content, object : TypeToken<BaseData<Any?>>() {}.type)
                if (jsonResult.code != 0) {
                    ToastUtils.showToastFormat(0, jsonResult.msg)
                    EventBus.getDefault().post(WxBindInfo(false))
                } else {
                    EventBus.getDefault().post(WxBindInfo(true))
                }
            }
            else -> {
                val jsonResult: BaseData<Any> = manager.gson.fromJson(content, object : TypeToken<BaseData<Any?>>() {}.type)
                if (jsonResult.code != 0) {
                    throw NullPointerException()
                } else {
                    throw NullPointerException()
                }
            }
        }
    }
}
