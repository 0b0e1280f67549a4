/*
 * Runs one blocking sync request chosen by mode, and argument changes meaning with it. It is a
 * page number for the own-post list (0) and the favorite list (2), with 20 items per page. It is a
 * cache key for the paint config (1) and a sync_type value for the user-config update (3). Any
 * other mode passes it on to WordTaskManager. The config mode reads and writes
 * CynoDexRepository.configCache, keyed by argument and bound to DeviceIdManager.uid. The
 * user-config mode goes through NetworkManager instead of the repository service and reports
 * failures as RspMsg values through onNext rather than onError.
 */
package com.dorrador.bigbang.ocr.cynodex.network

import app.util2.AppUtils
import cynodex.api.CynoDexRepository
import android.text.TextUtils
import cn.peldevo.commons.intent.CommonHelper
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 同步apis
 */
class TopicSyncSubscriber(val argument: Int, val mode:Int) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when(mode){
            0->{
                // argument is the page number and 20 the page size.
                val call = CynoDexRepository.service.getSelfPostList(
                    AppUtils.generateUuid(), argument, 20, System.currentTimeMillis().toString()
                )
                val response = call?.execute()
                if (response?.isSuccessful == true && response.body()?.data != null) {
                    // The list is cast to MutableList so a placeholder can be inserted at its
                    // front.
                    val topicList = response.body()?.data as MutableList<Topic>
                    // Only the first page gets the pending-task placeholder, so later pages never
                    // repeat it.
                    if(argument == 1 /*最新的topic*/){
                        ServiceManager.get(ILoginModuleApi::class.java)?.userInfo?.let { user->
                            if(!TextUtils.isEmpty(user.lastTaskId)){
                                // A second blocking request checks the user's last paint task; it
                                // runs only when a user is available and its lastTaskId is
                                // non-empty.
                                val taskResponse = CynoDexRepository.service.queryPaintTask(user.lastTaskId, AppUtils.generateUuid(),System.currentTimeMillis().toString()).execute()
                                if(taskResponse.isSuccessful && taskResponse.body() !=null){
                                    val paintTask = taskResponse.body()!!
                                    // The placeholder is added only for code 0 and task status 0
                                    // or 1; any other status, or a missing body or data, leaves
                                    // the list unchanged.
                                    if(paintTask.code == 0 && paintTask.data != null && (paintTask.data!!.status == 0 || paintTask.data!!.status == 1)){
                                        // The placeholder is built locally from the user's last
                                        // task, prompt and module, with status -1 and a fixed 3:4
                                        // scale, and is placed at index 0.
                                        val topic = Topic()
                                        topic.pid = user.lastTaskId
                                        topic.prompt = user.prompt
                                        topic.status = -1
                                        topic.scale = "3:4"
                                        topic.module = user.module
                                        topicList.add(0, topic)
                                    }
                                }
                            }
                        }
                    }
                    emitter.onNext(topicList)
                }else{
                    val errorMsg = if (!AppUtils2.isNetworkConnected()) AppUtils2.app.getString(R.string.sync_no_net_tip) else AppUtils2.app.getString(R.string.sync_server_error_tip)
                    emitter.onError(Throwable(errorMsg))
                }
                emitter.onComplete()
            }
            1->{
                val cache = CynoDexRepository.configCache
                // A hit needs an entry for this key whose uid equals the current uid; for example,
                // a config cached under key 5 for uid "a" is refetched once the uid becomes "b".
                if(cache.containsKey(argument) && cache.get(argument) != null && cache.get(argument)?.uid == DeviceIdManager.uid){
                    emitter.onNext(cache.get(argument)!!)
                    emitter.onComplete()
                    // Returning here skips the network call, and the stream is already completed.
                    return
                }
                val call = CynoDexRepository.service.getPaintConfig(argument, AppUtils.generateUuid(), System.currentTimeMillis().toString())
                val response = call?.execute()
                if (response?.isSuccessful == true && response.body()?.data != null) {
                    val config = response.body()!!.data
                    config.uid = DeviceIdManager.uid/*uid上传以后防止该缓存在新的游客身份下使用*/
                    // The fresh config overwrites any older entry for the same key.
                    cache.put(argument,config)
                    emitter.onNext(config)
                }else{
                    // Unlike the other modes, the error text is the HTTP message, with no
                    // connectivity check.
                    emitter.onError(Throwable(response?.message()))
                }
                emitter.onComplete()
            }
            2 /*收藏topic List*/->{
                // argument is the favorites page number, with 20 items per page.
                val call = CynoDexRepository.service.getFavoriteList(
                    AppUtils.generateUuid(), argument, 20,System.currentTimeMillis().toString()
                )
                val response = call?.execute()
                if (response?.isSuccessful == true && response.body()?.data != null) {
                    emitter.onNext(response.body()!!.data)
                }else{
                    val errorMsg = if (!AppUtils2.isNetworkConnected()) AppUtils2.app.getString(R.string.sync_no_net_tip) else AppUtils2.app.getString(R.string.sync_server_error_tip)
                    emitter.onError(Throwable(errorMsg))
                }
                emitter.onComplete()
            }
            3->{
                // With no uid, no request is sent, and the -100 result is delivered as a normal
                // item, so subscribers must check its code.
                if (TextUtils.isEmpty(DeviceIdManager.uid)){
                    val uidError = RspMsg<Any>()
                    uidError.code = -100
                    uidError.desc = NetworkManager.uidEmptyMessage
                    emitter.onNext(uidError)
                }else{
                    val paramsMap: MutableMap<String, Int> = HashMap()
                    // argument is sent as the sync_type value in a one-key JSON object.
                    paramsMap["sync_type"] = argument
                    val json = Gson().toJson(paramsMap)
                    val requestBody: RequestBody = CommonHelper.createRequestBody(
                        MediaType.Companion, "application/json;charset=UTF8",
                        json, RequestBody.Companion, json
                    )
                    // This call goes through NetworkManager with the phone id, a new id and its
                    // timestamp, not the repository's uuid and millisecond string.
                    val call = NetworkManager.api.updateOssUserConfig(
                        requestBody,
                        DeviceIdManager.getPhoneId(),
                        NetworkManager.newId(),
                        NetworkManager.currentTimestamp()
                    )
                    val response = call?.execute()
                    if (response?.isSuccessful == true && response.body() != null) {
                        CommonHelper.emitResponseBody(response,emitter)
                    }else{
                        val error = RspMsg<Any>()
                        // Failure is also emitted as an item; the HTTP status becomes its code, or
                        // -1 when there is no response at all.
                        error.code = response?.code() ?: -1
                        error.desc = response?.message()
                        emitter.onNext(error)
                    }
                }
                emitter.onComplete()
            }
            else/*创建word任务*/->{
                // This branch does not call onComplete itself, so emitting and completing are left
                // to emitCreateWordTask.
                WordTaskManager.emitCreateWordTask(argument, emitter)
            }
        }
    }
}
