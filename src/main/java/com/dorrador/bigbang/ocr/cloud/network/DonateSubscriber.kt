/*
 * Reserves cloud storage through "donation" requests and reads the donation record, running
 * blocking Retrofit calls inside an RxJava ObservableOnSubscribe. The mode picks one of three
 * paths. Mode 0 makes a single addStorage request for the given DonateType. Mode 1 only reads
 * getDonateRecord. Any other mode reads the record and then calls addStorage for each donation the
 * record shows as still open. Each path that returns normally emits exactly one RspMsg or raw
 * response body and then completes, and HTTP failures become an RspMsg rather than an error.
 * Successful donations write the new total storage back to the user held by ILoginModuleApi.
 */
package com.dorrador.bigbang.ocr.cloud.network

import android.widget.Toast
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud.bean.DonateBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import events.CloudSpaceChangedEvent
import org.greenrobot.eventbus.EventBus
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.settings.MultiTargetHandler
import java.io.IOException
import java.util.HashMap

/**
 * 捐赠云空间及获取捐赠记录
 */
class DonateSubscriber(
    val donateType: DonateType,
    //0：按类型捐赠空间，1：获取设备捐赠记录，其他：获取捐赠记录并补齐未领取的捐赠
    val mode: Int
) : ObservableOnSubscribe<Any> {
    /**
     * execute() blocks the calling thread, so this runs on whatever scheduler the Observable is
     * subscribed on. An IOException from execute() leaves this method, Observable.create turns it
     * into onError, and no onNext is sent.
     */
    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (mode) {
            0 -> {
                // This is the server's rtype code: FIRST_TIME is 1, EVERYDAY is 2, and ALL falls
                // through to 0. The other two branches repeat the same mapping.
                val type = when (donateType) {
                    DonateType.FIRST_TIME -> 1
                    DonateType.EVERYDAY -> 2
                    else -> 0
                }
                // If the configured everyday size is 0 or negative, it falls back to 5 * 1024 *
                // 1024 = 5242880. The first-time size is sent exactly as configured, with no
                // fallback, and ALL sends 0.
                val size = when (donateType) {
                    DonateType.FIRST_TIME -> CloudConfigConstant.firstLoginDonateSize
                    DonateType.EVERYDAY -> {
                        if (CloudConfigConstant.everydayLoginDonateSize > 0) CloudConfigConstant.everydayLoginDonateSize else 5 * 1024 * 1024
                    }
                    else -> 0
                }
                // Gson turns the map into a JSON object such as
                // {"rtype":2,"phone_id":...,"size":5242880}. Because it is a HashMap, the key
                // order is not fixed.
                val params: MutableMap<String, Any> = HashMap()
                params["rtype"] = type
                params["phone_id"] = DeviceIdManager.getPhoneId()
                params["size"] = size
                val paramString = Gson().toJson(params)
                // Each call gets a fresh request id. The same id is joined with the uid to form
                // the first argument of getRequestSign, and it is also passed to addStorage.
                val requestID = NetworkManager.newId()
                val sign = NetworkManager.getRequestSign(
                    requestID + DeviceIdManager.uid,
                    paramString
                )
                // The only form part is the string returned by getRequestSign, named "data" with
                // filename "data" and a text/plain UTF-8 body. The plain JSON built above is not
                // sent separately.
                val multipartBody: MultipartBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", "data", sign.toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull()))
                    .build()
                // The phone id, request id and current timestamp are sent as separate arguments
                // next to the multipart body.
                val response = NetworkManager.api
                    .addStorage(multipartBody, DeviceIdManager.getPhoneId(), requestID, NetworkManager.currentTimestamp()).execute()
                // The call counts as failed if the HTTP status is not 2xx, the body is missing, or
                // the body's own code is non-zero. In every one of these cases the emitted RspMsg
                // carries response.code() and response.message() from the HTTP layer, not from the
                // body.
                if (!response.isSuccessful || response.body() == null || response.body()!!.code != 0) {
                    val rspMsg: RspMsg<DonateBean> = RspMsg<DonateBean>()
                    rspMsg.code = response.code()
                    rspMsg.desc = response.message()
                    emitter.onNext(rspMsg)
                    emitter.onComplete()
                    return
                } else {
                    val dataBean = response.body()!!.data
                    // The bean is marked with the donation that happened. For FIRST_TIME, the
                    // user's firstDonate is also set to 1, and both types set totalCloudSpace to
                    // current_total_storage from the response.
                    if (donateType == DonateType.FIRST_TIME) {
                        dataBean.donateFirstTime = true
                        // The user is read from the login service, changed in place, then assigned
                        // back through the userInfo setter. The service is looked up a second time
                        // for that write. Each ?. skips the read or the field update when the
                        // service or user is null.
                        val iLoginModuleApi =
                            ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                        val user = iLoginModuleApi?.userInfo
                        user?.firstDonate = 1
                        user?.totalCloudSpace = response.body()!!.data.current_total_storage
                        val iLoginModuleApi1 =
                            ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                        iLoginModuleApi1?.userInfo = user
                    } else if (donateType == DonateType.EVERYDAY) {
                        // Everyday donations leave firstDonate alone and change only the storage
                        // total.
                        dataBean.donateEveryDay = true
                        val iLoginModuleApi =
                            ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                        val user = iLoginModuleApi?.userInfo
                        user?.totalCloudSpace = response.body()!!.data.current_total_storage
                        val iLoginModuleApi1 =
                            ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                        iLoginModuleApi1?.userInfo = user
                    }
                    // Success is reported as code 0 with the marked bean; the server's code field
                    // was already checked to be 0.
                    val rspMsg: RspMsg<DonateBean> = RspMsg<DonateBean>()
                    rspMsg.code = 0
                    rspMsg.data = dataBean
                    emitter.onNext(rspMsg)
                    emitter.onComplete()
                }
            }
            // Mode 1 only reads the record for the mapped rtype and never calls addStorage.
            1 -> {
                // This when has no else branch because it covers the three DonateType constants;
                // mode 0 needs an else because it names only two of them.
                val type = when (donateType) {
                    DonateType.FIRST_TIME -> 1
                    DonateType.EVERYDAY -> 2
                    DonateType.ALL -> 0
                }
                val response = NetworkManager.api.getDonateRecord(type, DeviceIdManager.getPhoneId(), NetworkManager.newId(), NetworkManager.currentTimestamp())
                    .execute()
                if (response.isSuccessful && response.body() != null) {
                    // The is-check also makes sure data is not null before its fields are read. If
                    // the code is non-zero or data is missing, the server body is passed on
                    // unchanged.
                    if (response.body()!!.code == 0 && response.body()!!.data is DonateBean) {
                        val dataBean = response.body()!!.data
                        //全量获取设置是否捐赠
                        val isShouleDonateFirst = dataBean.newer_status == 0
                        // A status of 0 marks a donation as still open; the last mode calls
                        // addStorage in exactly that case.
                        val isShouleDonateEveryDay = dataBean.daily_status == 0
                        // If both donations are already made, the current time is stored as the
                        // user's everyday donation time. Otherwise the user is not touched.
                        if (!isShouleDonateFirst && !isShouleDonateEveryDay) {
                            val iLoginModuleApi =
                                ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                            val user = iLoginModuleApi?.userInfo
                            user?.setDonateEverydayTime(System.currentTimeMillis())
                            val iLoginModuleApi1 =
                                ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                            iLoginModuleApi1?.userInfo = user
                        }
                        val rspMsg: RspMsg<DonateBean> = RspMsg<DonateBean>()
                        rspMsg.code = 0
                        rspMsg.data = dataBean
                        emitter.onNext(rspMsg)
                    } else {
                        emitter.onNext(response.body()!!)
                    }
                } else {
                    // This covers a non-2xx status or an empty body, reported with the HTTP code
                    // and message.
                    val rspMsg: RspMsg<DonateBean> = RspMsg<DonateBean>()
                    rspMsg.code = response.code()
                    rspMsg.desc = response.message()
                    emitter.onNext(rspMsg)
                }
                // Reached after every one of the three outcomes above, so completion always
                // follows the single onNext.
                emitter.onComplete()
            }
            else -> {
                // This mode repeats the mode 1 read. Then, using the same status flags, it makes
                // each open donation in turn, so one subscription brings the account up to date.
                val type = when (donateType) {
                    DonateType.FIRST_TIME -> 1
                    DonateType.EVERYDAY -> 2
                    DonateType.ALL -> 0
                }
                val response = NetworkManager.api.getDonateRecord(type, DeviceIdManager.getPhoneId(), NetworkManager.newId(), NetworkManager.currentTimestamp())
                    .execute()
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.code == 0 && response.body()!!.data is DonateBean) {
                        val dataBean = response.body()!!.data
                        //全量获取设置是否捐赠
                        val isShouleDonateFirst = dataBean.newer_status == 0
                        val isShouleDonateEveryDay = dataBean.daily_status == 0
                        if (!isShouleDonateFirst && !isShouleDonateEveryDay) {
                            val iLoginModuleApi =
                                ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                            val user = iLoginModuleApi?.userInfo
                            user?.setDonateEverydayTime(System.currentTimeMillis())
                            val iLoginModuleApi1 =
                                ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                            iLoginModuleApi1?.userInfo = user
                        }
                        //首次是否捐赠过
                        if (isShouleDonateFirst) {
                            // This mirrors mode 0 for FIRST_TIME, with rtype 1 and
                            // firstLoginDonateSize. A failed response is ignored: donateFirstTime
                            // stays unset and the everyday step still runs.
                            val upFirstParams: MutableMap<String, Any> = HashMap()
                            upFirstParams["rtype"] = 1
                            upFirstParams["phone_id"] = DeviceIdManager.getPhoneId()
                            upFirstParams["size"] = CloudConfigConstant.firstLoginDonateSize
                            val paramFirstString = Gson().toJson(upFirstParams)
                            val requestFirstID = NetworkManager.newId()
                            val signFirst = NetworkManager.getRequestSign(
                                requestFirstID + DeviceIdManager.uid,
                                paramFirstString
                            )
                            val multipartBody: MultipartBody = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart(
                                    "data", "data", signFirst.toRequestBody(
                                        "text/plain; charset=utf-8".toMediaTypeOrNull()
                                    )
                                )
                                .build()
                            val responseFirst = NetworkManager.api.addStorage(
                                multipartBody, DeviceIdManager.getPhoneId(),
                                requestFirstID, NetworkManager.currentTimestamp()
                            ).execute()
                            // Only a zero body code counts as success. In that case the bean and
                            // user are updated the same way as in mode 0 FIRST_TIME.
                            if (responseFirst.isSuccessful && responseFirst.body() != null && responseFirst.body()!!.code == 0) {
                                dataBean.donateFirstTime = true
                                val iLoginModuleApi =
                                    ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                                val user = iLoginModuleApi?.userInfo
                                user?.firstDonate = 1
                                user?.totalCloudSpace =
                                    responseFirst.body()!!.data.current_total_storage
                                val iLoginModuleApi1 =
                                    ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                                iLoginModuleApi1?.userInfo = user
                            }
                        }
                        //每日是否当天捐赠过
                        if (isShouleDonateEveryDay) {
                            // The everyday request uses rtype 2 and the same fallback as mode 0,
                            // so a non-positive configured size sends 5242880.
                            val donateEveryParams: MutableMap<String, Any> = HashMap()
                            donateEveryParams["rtype"] = 2
                            donateEveryParams["phone_id"] = DeviceIdManager.getPhoneId()
                            val size =
                                if (CloudConfigConstant.everydayLoginDonateSize > 0) CloudConfigConstant.everydayLoginDonateSize else 5 * 1024 * 1024
                            donateEveryParams["size"] = size
                            val paramEveryString = Gson().toJson(donateEveryParams)
                            val requestEveryID = NetworkManager.newId()
                            val signEvery = NetworkManager.getRequestSign(
                                requestEveryID + DeviceIdManager.uid,
                                paramEveryString
                            )
                            val multipartBody: MultipartBody = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart(
                                    "data", "data", signEvery.toRequestBody(
                                        "text/plain; charset=utf-8".toMediaTypeOrNull()
                                    )
                                )
                                .build()
                            val reponseEvery = NetworkManager.api.addStorage(
                                multipartBody, DeviceIdManager.getPhoneId(),
                                requestEveryID, NetworkManager.currentTimestamp()
                            ).execute()
                            // On success, CloudSpaceChangedEvent is posted on the default EventBus
                            // before the bean and user are updated. The first-time path above
                            // posts no such event.
                            if (reponseEvery.isSuccessful && reponseEvery.body() != null && reponseEvery.body()!!.code == 0) {
                                //通知云空间已变化
                                EventBus.getDefault().post(CloudSpaceChangedEvent())
                                dataBean.donateEveryDay = true
                                val iLoginModuleApi =
                                    ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                                val user = iLoginModuleApi?.userInfo
                                user?.totalCloudSpace =
                                    reponseEvery.body()!!.data.current_total_storage
                                val iLoginModuleApi1 =
                                    ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
                                iLoginModuleApi1?.userInfo = user
                            } else if (reponseEvery.isSuccessful && reponseEvery.body() != null
                                && reponseEvery.body()!!.code == 100100
                            ) {
                                //每天最多提示一次
                                val size5 = size / (1024 * 1024)
                                // size5 is the everyday size divided by 1024 * 1024 with integer
                                // division. The fallback 5242880 gives 5, and any size below
                                // 1048576 gives 0, which stops the toast. The last show time is
                                // read under "show_user_steal_space_notice" through the handler's
                                // target cast to MMKV, with 0 as the default.
                                var  userStealSpaceTime  = (MultiTargetHandler.sInstance.target as MMKV).decodeLong("show_user_steal_space_notice", 0L)
                                if (!DateUtils2.isToday(userStealSpaceTime) && size5 > 0) {
                                    // The show time is written under the same key that was read
                                    // above, so the two keys must stay identical for the daily
                                    // limit to work. The time is stored before the toast appears,
                                    // and size5 fills the format argument of
                                    // user_steal_space_notice.
                                    MultiTargetHandler.sInstance.putLong( System.currentTimeMillis(), "show_user_steal_space_notice")
                                    ToastUtils.showToastByIdFormat(R.string.user_steal_space_notice, Toast.LENGTH_LONG, size5.toString())
                                }
                            }
                        }
                        // The result is code 0 whenever the record read succeeded, even if one or
                        // both donation calls failed. Callers can tell which donations were made
                        // from donateFirstTime and donateEveryDay on the bean.
                        val rspMsg: RspMsg<DonateBean> = RspMsg<DonateBean>()
                        rspMsg.code = 0
                        rspMsg.data = dataBean
                        emitter.onNext(rspMsg)
                    } else {
                        // A non-zero code or missing data from the record read is passed on as the
                        // raw body, and no donation is attempted.
                        emitter.onNext(response.body()!!)
                    }
                } else {
                    // This covers a non-2xx status or an empty body from the record read, reported
                    // with the HTTP code and message.
                    val rspMsg: RspMsg<DonateBean> = RspMsg<DonateBean>()
                    rspMsg.code = response.code()
                    rspMsg.desc = response.message()
                    emitter.onNext(rspMsg)
                }
                emitter.onComplete()
            }
        }
    }
}
