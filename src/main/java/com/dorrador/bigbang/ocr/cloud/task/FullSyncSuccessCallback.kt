/*
 * Handles a full-sync response for a DataDownTask. When the code is 0, it marks every returned
 * file as "add", sets SyncSettingUtils.onlyWifi to true, stores the data with the server's
 * max_synctime and completes the task. Any other code is logged and reported with the server's
 * code and desc.
 */
package com.dorrador.bigbang.ocr.cloud.task

import app.log2.Logger
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud.utils.SyncSettingUtils
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class FullSyncSuccessCallback(val task: DataDownTask) : Lambda<Unit>(1),
        UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val msg = value as RspMsg<MutableList<FileBean>>
        if (msg.code == 0) {
            // If data is null, run skips the marking, and dealCloudData still receives null.
            msg.data?.run { forEach { item -> item.optype = "add" } }
            SyncSettingUtils.onlyWifi = true
            task.dealCloudData(true, msg.data, msg.max_synctime)
            task.netRequest?.onTaskComplete(task.taskType, false)
        } else {
            Logger.logError(task.logTag, "<fullSync> error code = ${msg.code} message = ${msg.desc}")
            task.netRequest?.onTaskError(msg.code, msg.desc)
        }
        return null
    }
}
