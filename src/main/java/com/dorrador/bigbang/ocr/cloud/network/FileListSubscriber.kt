/*
 * Fetches the incremental sync list for one folder id with a blocking incrSync call and then
 * completes. It emits the response body on success, or an RspMsg with the HTTP code and message if
 * the call fails or returns no body.
 */
package com.dorrador.bigbang.ocr.cloud.network

import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException

class FileListSubscriber(val folderId: Long) : ObservableOnSubscribe<Any> {
    @Throws(IOException::class)
    override fun subscribe(emmit: ObservableEmitter<Any>) {
        val response = NetworkManager.api
            .incrSync(DeviceIdManager.getPhoneId(), NetworkManager.newId(), NetworkManager.currentTimestamp(), folderId).execute()
        // A 2xx response with a null body is handled the same way as an HTTP error.
        if (!response.isSuccessful || response.body() == null) {
            val msg = RspMsg<List<FileBean>>()
            msg.code = response.code()
            msg.desc = response.message()
            emmit.onNext(msg)
        } else if (response.body() != null) {
            emmit.onNext(response.body()!!)
        }
        emmit.onComplete()
    }


}
