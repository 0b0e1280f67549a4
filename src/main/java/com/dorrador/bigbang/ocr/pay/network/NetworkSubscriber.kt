/*
 * Makes one blocking HTTP call per subscription and reports its outcome to an RxJava emitter,
 * choosing the endpoint by mode: 1 reports module use, any value outside 0..1 fetches paid module
 * usage, and 0 fetches plans. The usage branches AES-encrypt the JSON {"module": id} with a key
 * built from device id plus uid. The usage response is decrypted with that same key and wrapped in
 * a new RspMsg. A business code of 0 emits the body, while any other code or an HTTP failure emits
 * an error. In test channels the plans branch also starts the Google product load.
 */
package com.dorrador.bigbang.ocr.pay.network

import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.CryptoUtils
import com.dorrador.bigbang.ocr.pay.bean.ModuleUsageBean
import com.dorrador.bigbang.ocr.pay.network.NetworkManager.api
import com.dorrador.bigbang.ocr.pay.network.NetworkManager.getDeviceId
import com.dorrador.bigbang.ocr.pay.network.NetworkManager.getGoogleProducts
import com.dorrador.bigbang.ocr.pay.network.NetworkManager.getTimestamp
import com.dorrador.bigbang.ocr.pay.network.NetworkManager.syncErrorTip
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class NetworkSubscriber(
    val moduleId: Int,
    val mode: Int
) : ObservableOnSubscribe<RspMsg<*>> {


    @Throws(IOException::class)
    override fun subscribe(emmit: ObservableEmitter<RspMsg<*>>) {
        when (mode) {
            1 -> {
                val params = HashMap<String, Any>()
                params["module"] = moduleId
                val plainText = Gson().toJson(params)
                val deviceId = getDeviceId()
                // The same concatenated string keys the request encryption here and, in the usage
                // branch, the response decryption.
                val encryptKey = deviceId + DeviceIdManager.uid
                val encryptText = CryptoUtils.encryptAes(plainText, encryptKey)
                val builder1 = HashMap<String, String?>()
                // A null encryption result is sent as an empty encrypt_text instead of failing the
                // call.
                builder1["encrypt_text"] = encryptText ?: ""
                val encryptRequestJson = Gson().toJson(builder1)
                val body =
                    encryptRequestJson.toRequestBody(
                        "application/json;charset=UTF8".toMediaTypeOrNull()
                    )
                val call =
                    api.reportModuleUsed(
                        body,
                        DeviceIdManager.getPhoneId(),
                        deviceId,
                        getTimestamp(),
                        DeviceIdManager.uid
                    )
                val encryptResponse = call.execute()

                if (encryptResponse.isSuccessful && encryptResponse.body() != null) {
                    val response = encryptResponse.body()!!
                    if (response.code == 0) {
                        emmit.onNext(response)
                    } else {
                        // The error text is the HTTP status message of the response, not a field
                        // of the body.
                        emmit.onError(Throwable(encryptResponse.message()))
                    }
                } else {
                    emmit.onError(Throwable(syncErrorTip))
                }
                emmit.onComplete()
            }

            // every mode other than 0 and 1
            !in 0..1 -> {
                val params = HashMap<String, Any>()
                params["module"] = moduleId
                val plainText = Gson().toJson(params)
                val deviceId = getDeviceId()
                val encryptKey = deviceId + DeviceIdManager.uid
                val encryptText = CryptoUtils.encryptAes(plainText, encryptKey)

                // Unlike mode 1, the encrypted text goes as a plain argument instead of a JSON
                // body, and no uid is passed.
                val paidModuleUsage = api.getPaidModuleUsage(
                    encryptText ?: "",
                    DeviceIdManager.getPhoneId(),
                    deviceId,
                    getTimestamp()
                )
                val encryptResponse =
                    paidModuleUsage.execute()

                if (encryptResponse.isSuccessful && encryptResponse.body() != null) {
                    val rspMsg = encryptResponse.body()!!
                    if (rspMsg.code == 0) {
                        val encryptText = rspMsg.result.encrypt_text
                        var plainText: String? = null
                        try {
                            // 解密
                            val decodedBytes: ByteArray =
                                Base64.decode(encryptText, Base64.NO_WRAP)
                            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                            // Key and IV are both derived from the SHA-256 hex of device id plus
                            // uid, which matches the key used to encrypt the request.
                            val aesKey = CryptoUtils.sha256Hex(encryptKey)
                            cipher.init(
                                Cipher.DECRYPT_MODE,
                                CryptoUtils.buildKey(aesKey),
                                IvParameterSpec(CryptoUtils.buildIv(aesKey))
                            )
                            val datas = cipher.doFinal(decodedBytes)
                            plainText = String(datas, Charset.defaultCharset())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e(CryptoUtils.TAG, CryptoUtils.TAG + e)
                        }

                        // With a null plainText, Gson parses an empty string and returns null, so
                        // the emitted RspMsg carries code 0 and a null result.
                        val usageBean = Gson().fromJson(
                            plainText ?: "",
                            ModuleUsageBean::class.java
                        )
                        val rspUsageBean = RspMsg<ModuleUsageBean>()
                        rspUsageBean.code = rspMsg.code
                        rspUsageBean.result = usageBean

                        emmit.onNext(rspUsageBean)
                    } else {
                        emmit.onError(Throwable(encryptResponse.message()))
                    }
                } else {
                    emmit.onError(Throwable(syncErrorTip))
                }
                emmit.onComplete()
            }

            else -> {
                val call = api.getPlans(
                    moduleId.toString(),
                    DeviceIdManager.getPhoneId(),
                    getDeviceId(),
                    getTimestamp()
                )
                // 同步调用
                val response = call.execute()

                if (response.isSuccessful && response.body() != null) {
                    val rspMsg = response.body()!!
                    if (rspMsg.code == 0) {
                        if (AppUtils2.isTestChannel()) {
                            // Starts the async product load from the subscribing thread, and the
                            // plans are emitted without waiting for it.
                            getGoogleProducts(rspMsg.result)
                        }
                        emmit.onNext(rspMsg)
                    } else {
                        emmit.onError(Throwable(response.message()))
                    }
                } else {
                    emmit.onError(Throwable(syncErrorTip))
                }
                emmit.onComplete()
            }
        }
    }
}
