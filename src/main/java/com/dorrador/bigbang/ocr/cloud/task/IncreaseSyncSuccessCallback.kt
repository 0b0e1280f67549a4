/*
 * Handles an incremental-sync response. When the code is 0, it sets SyncSettingUtils.onlyWifi to
 * false, passes the data to dealCloudData and completes the task. Other codes are logged and
 * reported with the server's code and desc.
 */
package com.dorrador.bigbang.ocr.cloud.task

import app.log2.Logger
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud.utils.SyncSettingUtils
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class IncreaseSyncSuccessCallback(val task: DataDownTask) : Lambda<Unit>(1),
        UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val msg = value as RspMsg<MutableList<FileBean>>
        if (msg.code == 0) {
            SyncSettingUtils.onlyWifi = false
            // Unlike the full-sync path, items are passed on without their optype being rewritten,
            // and -1 takes the place of a server sync time.
            task.dealCloudData(false, msg.data, -1)
            task.netRequest?.onTaskComplete(task.taskType, false)
        } else {
            Logger.logError(task.logTag, "<increaseSync> error code = ${msg.code} message = ${msg.desc}")
            task.netRequest?.onTaskError(msg.code, msg.desc)
        }
        return null
    }
}
