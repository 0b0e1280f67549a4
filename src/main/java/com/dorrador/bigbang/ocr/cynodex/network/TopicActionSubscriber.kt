/*
 * Performs one blocking action on a topic, chosen by mode: 0 fetches the post detail, 1 calls
 * cancelFavorite, 2 addPostUp, 3 cancelPostUp, 4 favoritePost, and any other value reportPost.
 * Modes 0 and above 0 differ in shape. The detail fetch passes pid and uid as call arguments and
 * emits only the body's data. Every other mode serializes pid and uid, plus the prompt for a
 * report, into a JSON body and hands a successful response to CommonHelper.emitResponseBody. In
 * all modes a failure becomes an error whose text depends on connectivity, and the emitter is
 * completed at the end.
 */
package com.dorrador.bigbang.ocr.cynodex.network

import app.util2.AppUtils
import cynodex.api.CynoDexRepository
import android.text.TextUtils
import cn.peldevo.commons.intent.CommonHelper
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.resource.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.MediaType
import okhttp3.RequestBody

class TopicActionSubscriber(val mode:Int, val topic: Topic?) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when(mode){
            0 /*topic detail*/->{
                // A null topic makes both checks see null, which counts as empty, so it takes the
                // error branch instead of throwing; a topic with pid "p1" but an empty uid is
                // rejected the same way.
                if(!TextUtils.isEmpty(topic?.pid) && !TextUtils.isEmpty(topic?.uid)){
                    // Unlike the other modes, pid and uid travel as call arguments rather than in
                    // a JSON body.
                    val call = CynoDexRepository.service.getPostDetail(AppUtils.generateUuid(), topic?.pid, topic?.uid, System.currentTimeMillis().toString())
                    val response = call?.execute()
                    // Success here requires non-null data inside the body, not just a non-null
                    // body.
                    if (response?.isSuccessful == true && response.body()?.data != null) {
                        // Only the data payload is emitted, not the whole response body as in the
                        // other modes.
                        emitter.onNext(response.body()!!.data)
                    }else{
                        // This branch also covers a missing response and a successful response
                        // whose data is null, so those report the server-error or no-network text
                        // too.
                        val errorMsg = if (!AppUtils2.isNetworkConnected()) AppUtils2.app.getString(R.string.sync_no_net_tip) else AppUtils2.app.getString(R.string.sync_server_error_tip)
                        emitter.onError(Throwable(errorMsg))
                    }
                }else{
                    // Missing identifiers produce a fixed parameter-error message without any
                    // request being made.
                    emitter.onError(Throwable("参数异常"))
                }
                emitter.onComplete()
            }
            1/*取消收藏*/->{
                val paramsMap: MutableMap<String, String> = HashMap()
                // From this mode on, the topic must be non-null, since the !! throws before any
                // request is built.
                paramsMap["pid"] = topic!!.pid
                paramsMap["uid"] = topic.uid
                // Gson turns the two entries into a JSON object, for example pid "p1" and uid "u1"
                // give an object with exactly those two keys.
                val json = Gson().toJson(paramsMap)
                val requestBody: RequestBody = CommonHelper.createRequestBody(
                    MediaType.Companion, "application/json;charset=UTF8", json, RequestBody.Companion, json
                )
                // Each call gets a new generated id and the current millisecond time as a string.
                val call = CynoDexRepository.service.cancelFavorite(requestBody, AppUtils.generateUuid(), System.currentTimeMillis().toString())
                // execute() blocks the subscribing thread until the server answers.
                val response = call?.execute()
                if (response?.isSuccessful == true && response.body() != null) {
                    // The full body is handed to CommonHelper.emitResponseBody, which decides what
                    // reaches the subscriber.
                    CommonHelper.emitResponseBody(response, emitter)
                }else{
                    // Offline, the no-network text is chosen; online, any rejected or empty
                    // response gets the server-error text.
                    val errorMsg = if (!AppUtils2.isNetworkConnected()) AppUtils2.app.getString(R.string.sync_no_net_tip) else AppUtils2.app.getString(R.string.sync_server_error_tip)
                    emitter.onError(Throwable(errorMsg))
                }
                emitter.onComplete()
            }
            2/*点赞*/->{
                val paramsMap: MutableMap<String, String> = HashMap()
                paramsMap["pid"] = topic!!.pid
                paramsMap["uid"] = topic.uid
                val json = Gson().toJson(paramsMap)
                val requestBody: RequestBody = CommonHelper.createRequestBody(
                    MediaType.Companion, "application/json;charset=UTF8", json, RequestBody.Companion, json
                )
                // Same body shape as the other post actions; only the service method differs.
                val call = CynoDexRepository.service.addPostUp(requestBody, AppUtils.generateUuid(), System.currentTimeMillis().toString())
                val response = call?.execute()
                if (response?.isSuccessful == true && response.body() != null) {
                    CommonHelper.emitResponseBody(response, emitter)
                }else{
                    val errorMsg = if (!AppUtils2.isNetworkConnected()) AppUtils2.app.getString(R.string.sync_no_net_tip) else AppUtils2.app.getString(R.string.sync_server_error_tip)
                    emitter.onError(Throwable(errorMsg))
                }
                emitter.onComplete()
            }
            3/*取消点赞*/->{
                val paramsMap: MutableMap<String, String> = HashMap()
                paramsMap["pid"] = topic!!.pid
                paramsMap["uid"] = topic.uid
                val json = Gson().toJson(paramsMap)
                val requestBody: RequestBody = CommonHelper.createRequestBody(
                    MediaType.Companion, "application/json;charset=UTF8", json, RequestBody.Companion, json
                )
                // Same pid and uid body as the like call, sent to cancelPostUp.
                val call = CynoDexRepository.service.cancelPostUp(requestBody, AppUtils.generateUuid(), System.currentTimeMillis().toString())
                val response = call?.execute()
                if (response?.isSuccessful == true && response.body() != null) {
                    CommonHelper.emitResponseBody(response, emitter)
                }else{
                    val errorMsg = if (!AppUtils2.isNetworkConnected()) AppUtils2.app.getString(R.string.sync_no_net_tip) else AppUtils2.app.getString(R.string.sync_server_error_tip)
                    emitter.onError(Throwable(errorMsg))
                }
                emitter.onComplete()
            }
            4/*收藏*/->{
                val paramsMap: MutableMap<String, String> = HashMap()
                paramsMap["pid"] = topic!!.pid
                paramsMap["uid"] = topic.uid
                val json = Gson().toJson(paramsMap)
                val requestBody: RequestBody = CommonHelper.createRequestBody(
                    MediaType.Companion, "application/json;charset=UTF8", json, RequestBody.Companion, json
                )
                // Same pid and uid body, sent to favoritePost.
                val call = CynoDexRepository.service.favoritePost(requestBody, AppUtils.generateUuid(), System.currentTimeMillis().toString())
                val response = call?.execute()
                if (response?.isSuccessful == true && response.body() != null) {
                    CommonHelper.emitResponseBody(response, emitter)
                }else{
                    val errorMsg = if (!AppUtils2.isNetworkConnected()) AppUtils2.app.getString(R.string.sync_no_net_tip) else AppUtils2.app.getString(R.string.sync_server_error_tip)
                    emitter.onError(Throwable(errorMsg))
                }
                emitter.onComplete()
            }else->{
                val paramsMap: MutableMap<String, String> = HashMap()
                paramsMap["pid"] = topic!!.pid
                paramsMap["uid"] = topic.uid
                // The report adds the topic's prompt under the content key, so the body has three
                // keys instead of two.
                paramsMap["content"] = topic.prompt
                val json = Gson().toJson(paramsMap)
                val requestBody: RequestBody = CommonHelper.createRequestBody(
                    MediaType.Companion, "application/json;charset=UTF8", json, RequestBody.Companion, json
                )
                val call = CynoDexRepository.service.reportPost(requestBody, AppUtils.generateUuid(), System.currentTimeMillis().toString())
                val response = call?.execute()
                if (response?.isSuccessful == true && response.body() != null) {
                    CommonHelper.emitResponseBody(response, emitter)
                }else{
                    val errorMsg = if (!AppUtils2.isNetworkConnected()) AppUtils2.app.getString(R.string.sync_no_net_tip) else AppUtils2.app.getString(R.string.sync_server_error_tip)
                    emitter.onError(Throwable(errorMsg))
                }
                emitter.onComplete()
            }
        }
    }
}
