/*
 * Persists the phone and device ids as JSON in a file under the config directory. A
 * DeviceIdManager hash guards the file, so contents that don't match it are discarded. saveIds
 * calls loadIds to keep the stored ids the caller leaves blank. refreshUnlockState runs a
 * one-value Rx stream into a callback.
 */
package com.dorrador.bigbang.ocr.common.base.manager

import android.content.Context
import com.dorrador.bigbang.ocr.cloud.task.FunctionConsumer2
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.wxapi.WXEntryActivity
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import app.util3.CommonUtils2
import java.io.File
import java.nio.charset.StandardCharsets

/**
 * 设备ID持久化工具
 */
object DeviceIdHelper {

    /**
     * Returns both ids when the stored hash matches a recomputed one, and two empty strings when
     * it does not. Any failure, such as a missing file or invalid JSON, gives null.
     */
    @JvmStatic
    fun loadIds(context: Context): Array<String>? {
        return try {
            val file = File(CommonUtils2.getFileContentsManager().configDir + ".id")
            val content = AppUtils2.readFileToString(
                file,
                StandardCharsets.UTF_8.name()
            )
            val obj = JSONObject(content)
            val phoneId = obj.optString("p", "")
            val deviceId = obj.optString("d", "")
            val code = obj.optString("c", "")
            val calculated = DeviceIdManager.computeDeviceHash(phoneId, deviceId)

            if (calculated == code) arrayOf(phoneId, deviceId) else arrayOf("", "")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Blank arguments keep the stored value: with A and B on disk, passing a blank phone id and C
     * writes A and C with a fresh hash. Returns the writer's result, or false on an exception.
     */
    @JvmStatic
    fun saveIds(context: Context, phoneId: String, deviceId: String): Boolean {
        return try {
            val existing = loadIds(context) ?: arrayOf("", "")
            val finalPhone = if (phoneId.isBlank()) existing[0] else phoneId
            val finalDevice = if (deviceId.isBlank()) existing[1] else deviceId

            val hash = DeviceIdManager.computeDeviceHash(finalPhone, finalDevice)

            val file = File(CommonUtils2.getFileContentsManager().configDir + ".id")
            val obj = JSONObject()
            obj.put("p", finalPhone).put("d", finalDevice).put("c", hash)

            AppUtils2.writeStringToFile(file, obj.toString(), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Emits whether the activity is still open on an io thread and delivers it on the main thread
     * to FunctionConsumer2 with OralCorrectionUnlockCallback.
     */
    @JvmStatic
    fun refreshUnlockState(activity: WXEntryActivity) {
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            emitter.onNext(!activity.isFinishing)
            emitter.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(FunctionConsumer2(12, OralCorrectionUnlockCallback))
    }
}
