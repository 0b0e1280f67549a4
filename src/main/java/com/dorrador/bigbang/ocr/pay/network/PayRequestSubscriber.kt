/*
 * Runs one blocking backend request, chosen by requestType, each time an RxJava observer
 * subscribes, and turns the response into emitter events. A successful HTTP response whose body
 * has code 0 goes to onNext; anything else goes to onError. Every request in subscribe sends the
 * token, device id and timestamp, and types 1 and 5 also send a JSON body and report failures as
 * PayThrowable. The companion's handlePurchaseUpdate reports a Google Play purchase result to
 * NetworkManager.paymentDialog. For a successful result it checks the first purchase token with
 * the server on an IO coroutine, then reports success or failure.
 */
package com.dorrador.bigbang.ocr.pay.network

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import app.log2.Logger
import cn.peldevo.commons.intent.CommonHelper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.pay.ui.error.PayThrowable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.IOException

/**
 * Each subscription repeats the chosen request, so subscribing twice to the same Observable sends
 * two requests.
 */
class PayRequestSubscriber(
    val requestType: Int
) : ObservableOnSubscribe<RspMsg<*>> {

    /**
     * An IOException from execute is not caught here; the create operator catches what subscribe
     * throws and passes it to onError.
     */
    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<RspMsg<*>>) {
        when (requestType) {
            1 -> {
                // The JSON body is Gson's serialization of what CommonHelper.createEmptyMap
                // returns for the key and emitter; the same string is passed twice to
                // createRequestBody.
                val jsonValue = Gson().toJson(CommonHelper.createEmptyMap("emmit", emitter))
                val requestBody =
                    CommonHelper.createRequestBody(
                        MediaType.Companion,
                        "application/json;charset=UTF8",
                        jsonValue,
                        RequestBody.Companion,
                        jsonValue
                    )
                val response = NetworkManager.api.cancelSubscribe(
                    requestBody,
                    DeviceIdManager.getToken(),
                    NetworkManager.getDeviceId(),
                    NetworkManager.getTimestamp()
                ).execute()
                // Both an HTTP failure and an empty body fall to the else branch.
                if (response.isSuccessful && response.body() != null) {
                    val bean = response.body()!!
                    if (bean.code == 0) {
                        emitter.onNext(bean)
                    } else {
                        // A non-zero code puts the whole response bean into PayThrowable, unlike
                        // types 2 to 4 and the default, which pass only the HTTP status message.
                        emitter.onError(PayThrowable(bean))
                    }
                } else {
                    // Transport failures and empty bodies are reported with the fixed code -1000
                    // and NetworkManager.syncErrorTip.
                    emitter.onError(PayThrowable(-1000, NetworkManager.syncErrorTip))
                }
                // After onError the emitter is disposed, so this onComplete only reaches the
                // observer after onNext.
                emitter.onComplete()
            }
            // Types 2, 3, 4 and the default branch share this shape and differ only in the API
            // call; none sends a request body.
            2 -> {
                val response =
                    NetworkManager.api.getStorageDetail(
                        DeviceIdManager.getToken(),
                        NetworkManager.getDeviceId(),
                        NetworkManager.getTimestamp()
                    ).execute()
                if (response.isSuccessful && response.body() != null) {
                    val bean = response.body()!!
                    if (bean.code == 0) {
                        emitter.onNext(bean)
                    } else {
                        // A non-zero code reports the HTTP status message, not anything from the
                        // body.
                        emitter.onError(Throwable(response.message()))
                    }
                } else {
                    emitter.onError(Throwable(NetworkManager.syncErrorTip))
                }
                emitter.onComplete()
            }
            3 -> {
                val response =
                    NetworkManager.api.getDiscountPlans(
                        DeviceIdManager.getToken(),
                        NetworkManager.getDeviceId(),
                        NetworkManager.getTimestamp()
                    ).execute()
                if (response.isSuccessful && response.body() != null) {
                    val bean = response.body()!!
                    if (bean.code == 0) {
                        emitter.onNext(bean)
                    } else {
                        emitter.onError(Throwable(response.message()))
                    }
                } else {
                    emitter.onError(Throwable(NetworkManager.syncErrorTip))
                }
                emitter.onComplete()
            }
            4 -> {
                val response =
                    NetworkManager.api.getPaidModules(
                        DeviceIdManager.getToken(),
                        NetworkManager.getDeviceId(),
                        NetworkManager.getTimestamp()
                    ).execute()
                if (response.isSuccessful && response.body() != null) {
                    val bean = response.body()!!
                    if (bean.code == 0) {
                        emitter.onNext(bean)
                    } else {
                        emitter.onError(Throwable(response.message()))
                    }
                } else {
                    emitter.onError(Throwable(NetworkManager.syncErrorTip))
                }
                emitter.onComplete()
            }
            // Same flow as type 1 but posting to createCoupon; this is the type PayDialogTask
            // uses.
            5 -> {
                val jsonValue = Gson().toJson(CommonHelper.createEmptyMap("emmit", emitter))
                val requestBody =
                    CommonHelper.createRequestBody(
                        MediaType.Companion,
                        "application/json;charset=UTF8",
                        jsonValue,
                        RequestBody.Companion,
                        jsonValue
                    )
                val response =
                    NetworkManager.api.createCoupon(
                        requestBody,
                        DeviceIdManager.getToken(),
                        NetworkManager.getDeviceId(),
                        NetworkManager.getTimestamp()
                    ).execute()
                if (response.isSuccessful && response.body() != null) {
                    val bean = response.body()!!
                    if (bean.code == 0) {
                        emitter.onNext(bean)
                    } else {
                        emitter.onError(PayThrowable(bean))
                    }
                } else {
                    emitter.onError(PayThrowable(-1000, NetworkManager.syncErrorTip))
                }
                emitter.onComplete()
            }
            else -> {
                // Any type other than 1 to 5, including 0, fetches questions.
                val response =
                    NetworkManager.api.getQuestions(
                        DeviceIdManager.getToken(),
                        NetworkManager.getDeviceId(),
                        NetworkManager.getTimestamp()
                    ).execute()
                if (response.isSuccessful && response.body() != null) {
                    val bean = response.body()!!
                    if (bean.code == 0) {
                        emitter.onNext(bean)
                    } else {
                        emitter.onError(Throwable(response.message()))
                    }
                } else {
                    emitter.onError(Throwable(NetworkManager.syncErrorTip))
                }
                emitter.onComplete()
            }
        }
    }

    companion object {
        /**
         * Called with a Play Billing purchase update; every result, whatever its response code, is
         * first forwarded to paymentDialog.
         */
        @JvmStatic
        fun handlePurchaseUpdate(billingResult: BillingResult, list: MutableList<Purchase>?) {

            billingResult.toString()
            Logger.TAG
            // With no paymentDialog set, every callback here is skipped silently while the server
            // check still runs.
            NetworkManager.paymentDialog?.onPurchasesUpdated(billingResult)
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Logger.logInfoArgs("PurchasesUpdatedListener ok" + list?.size)
                Logger.logInfoArgs("PurchasesUpdatedListener ok" + list?.get(0))
                Logger.logInfoArgs("PurchasesUpdatedListener ok" + list?.get(0)?.purchaseToken)
                // Only the first purchase's token is checked; other purchases in the list are not
                // sent.
                if (list != null && !list.isEmpty()) {
                    NetworkManager.paymentDialog?.showClearLoading()
                    val purchaseToken = list[0].purchaseToken
                    // The blocking check runs on a GlobalScope IO coroutine that no lifecycle
                    // cancels, so the listener callbacks below are made from an IO thread.
                    GlobalScope.launch(Dispatchers.IO) {
                        // 检测是是否上传服务器
                        val map = HashMap<String, String>()
                        map["purchase_token"] = purchaseToken
                        val jsonValue = Gson().toJson(map)
                        val requestBody =
                            CommonHelper.createRequestBody(
                                MediaType.Companion,
                                "application/json;charset=UTF8",
                                jsonValue,
                                RequestBody.Companion,
                                jsonValue
                            )
                        // Unlike the requests in subscribe, this check sends no DeviceIdManager
                        // token, only the device id and timestamp.
                        val response =
                            NetworkManager.api.checkGooglePurchase(
                                requestBody,
                                NetworkManager.getDeviceId(),
                                NetworkManager.getTimestamp()
                            ).execute()
                        if (response.isSuccessful && response.body() != null) {
                            val bean = response.body()
                            // Loading is hidden only when a body arrives; an HTTP failure goes
                            // straight to payError without a hideClearLoading call.
                            NetworkManager.paymentDialog?.hideClearLoading()
                            if (bean!!.code == 0) {
                                val pay_status = bean.result.pay_status
                                // pay_status 1 counts as success and calls onConsumeSus with a
                                // null plan; any other status, or a non-zero code, calls payError.
                                if (pay_status == 1) {
                                    NetworkManager.paymentDialog?.onConsumeSus(null)
                                } else {
                                    NetworkManager.paymentDialog?.payError()
                                }
                            } else {
                                NetworkManager.paymentDialog?.payError()
                            }
                        } else {
                            NetworkManager.paymentDialog?.payError()
                        }
                    }
                }
            }
        }
    }
}
