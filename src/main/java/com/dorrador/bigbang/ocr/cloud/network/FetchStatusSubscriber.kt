/*
 * Asks the server for the sync status of one file id and type, emits one RspMsg or raw body, and
 * then completes. If the uid is empty it emits code -100 with uidEmptyMessage and makes no
 * request. A 401 whose error body mentions "clock" becomes code 2147483645 with a localized
 * clock-skew message. Any other failure carries the HTTP code and message.
 */
package com.dorrador.bigbang.ocr.cloud.network

import android.text.TextUtils
import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.cloud.bean.StatusBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.resource.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException

class FetchStatusSubscriber(val fileId: Long, val type: Int) : ObservableOnSubscribe<Any> {
    @Throws(IOException::class)
    override fun subscribe(emmit: ObservableEmitter<Any>) {
        if (TextUtils.isEmpty(DeviceIdManager.uid)) {
            //uid 为空
            val msg = RspMsg<StatusBean>()
            msg.code = -100
            msg.desc = NetworkManager.uidEmptyMessage
            emmit.onNext(msg)
        } else {
            val response = NetworkManager.api
                .getSync(
                    DeviceIdManager.getPhoneId(),
                    fileId,
                    NetworkManager.newId(),
                    NetworkManager.currentTimestamp(),
                    type
                )
                .execute()
            if (response.isSuccessful && response.body() != null) {
                emmit.onNext(response.body()!!)
            } else {
                // The error body is read only for a 401, and only once, because okhttp's
                // ResponseBody.string() consumes the stream. The "clock" match ignores case.
                val errorBody = if (response.code() == 401) response.errorBody()?.string() else null
                if (response.code() == 401 && errorBody != null && errorBody.contains("clock", ignoreCase = true)) {
                    //设备时钟偏差过大
                    val msg = RspMsg<StatusBean>()
                    msg.code = 2147483645
                    msg.desc = ModuleApplication.getApplication().getString(R.string.sync_clock_skew_exceeded)
                    emmit.onNext(msg)
                } else {
                    val msg = RspMsg<StatusBean>()
                    msg.code = response.code()
                    msg.desc = response.message()
                    emmit.onNext(msg)
                }
            }
        }
        // Every branch reaches this line, so each subscription gets exactly one onNext before
        // completion unless execute() throws.
        emmit.onComplete()
    }
}
