/*
 * Creates a payment order in one blocking call when subscribed and emits either the response body
 * or a PayThrowable. The request is plain JSON of plan, pay type, module and an optional coupon,
 * with phone id, device id and timestamp passed alongside.
 */
package com.dorrador.bigbang.ocr.pay.network

import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.pay.network.NetworkManager.api
import com.dorrador.bigbang.ocr.pay.network.NetworkManager.getDeviceId
import com.dorrador.bigbang.ocr.pay.network.NetworkManager.getTimestamp
import com.dorrador.bigbang.ocr.pay.network.NetworkManager.syncErrorTip
import com.dorrador.bigbang.ocr.pay.ui.error.PayThrowable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class PayOrderSubscriber(
    val planId: String,
    val payType: Int,
    val couponId: String?,
    val moduleId: Int
) : ObservableOnSubscribe<Any> {

    @Throws(IOException::class)
    override fun subscribe(emmit: ObservableEmitter<Any>) {
        val requestMap = HashMap<String, Any>()
        requestMap["plan_id"] = planId
        requestMap["pay_type"] = payType
        // coupon_id is left out of the JSON entirely when couponId is null.
        couponId?.let {
            requestMap["coupon_id"] = it
        }
        requestMap["module"] = moduleId
        val encryptRequestJson = Gson().toJson(requestMap)
        val body = encryptRequestJson.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
        val call =
            api.createPayment(
                body,
                DeviceIdManager.getPhoneId(),
                getDeviceId(),
                getTimestamp()
            )
        val response = call.execute()

        if (response.isSuccessful && response.body() != null) {
            val bean = response.body()!!
            if (bean.code == 0) {
                emmit.onNext(bean)
            } else {
                // A non-zero business code wraps the whole body, so error handlers receive the
                // server's code along with it.
                emmit.onError(PayThrowable(bean))
            }
        } else {
            // An HTTP failure or an empty body is reported with code -1000 and the sync error tip.
            emmit.onError(
                PayThrowable(
                    -1000,
                    syncErrorTip
                )
            )
        }

        emmit.onComplete()
    }
}
