/*
 * Clears recycle-bin entries either on the server or locally, depending on the mode, and emits one
 * value before completing. Mode 0 collects each RecycleBinBean's rid into a JSON body for
 * flushRecycleBin. It then emits the server body, or an RspMsg with the HTTP code and message on
 * failure. Any other mode hands the beans to ScanFileNetworkManager as ScanFile objects and emits
 * true.
 */
package com.dorrador.bigbang.ocr.cloud.network

import com.google.gson.Gson
import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.file.manager.ScanFileNetworkManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

/**
 * 删除回收站数据
 */
class RecycleBinDeleteSubscriber(
    val beans: List<*>?,
    //0：清除服务端回收站记录，其他：删除本地扫描文件
    val mode: Int
) : ObservableOnSubscribe<Any> {
    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (mode) {
            0 -> {
                val resthIds: MutableList<String> = ArrayList()
                // In mode 0 the beans are read as RecycleBinBean items. For example, two beans
                // with rids "a" and "b" produce {"del_opflow_rids":["a","b"]}.
                for (bean in (beans as List<RecycleBinBean>)) {
                    resthIds.add(bean.rid)
                }
                val params: MutableMap<String, Any> = HashMap()
                params["del_opflow_rids"] = resthIds
                val paramString = Gson().toJson(params)
                println("json = $paramString")
                // The JSON is sent as the raw request body with an application/json content type,
                // unlike the multipart form used by the donation calls.
                val response = NetworkManager.api.flushRecycleBin(
                    RequestBody.Companion.create(
                        "application/json;charset=UTF8".toMediaTypeOrNull(), paramString
                    ),
                    DeviceIdManager.getPhoneId(),
                    NetworkManager.newId(),
                    NetworkManager.currentTimestamp()
                ).execute()
                if (!response.isSuccessful || response.body() == null) {
                    val msg: RspMsg<ResultBean> = RspMsg<ResultBean>()
                    msg.code = response.code()
                    msg.desc = response.message()
                    emitter.onNext(msg)
                } else {
                    emitter.onNext(response.body()!!)
                }
                emitter.onComplete()
            }
            else -> {
                // A null or empty list skips the local delete, but true is still emitted, so the
                // subscriber cannot tell whether anything was removed.
                if (beans != null && beans.isNotEmpty()) {
                    ScanFileNetworkManager.getInstance().deleteLocalScanFile(beans as List<ScanFile>)
                }
                emitter.onNext(true)
                emitter.onComplete()
            }
        }
    }
}
