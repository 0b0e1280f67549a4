/*
 * Wraps one blocking comment request as an RxJava source: mode 0 posts a new comment through
 * addPostComment, and any other mode removes one through deletePostComment. Both branches turn the
 * comment's fields into a JSON request body with Gson. They pass a success body to
 * CommonHelper.emitResponseBody, turn a failed response into an error, and then complete.
 */
package com.dorrador.bigbang.ocr.cynodex.network

import app.util2.AppUtils
import cynodex.api.CynoDexRepository
import cn.peldevo.commons.intent.CommonHelper
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.resource.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.MediaType
import okhttp3.RequestBody

class CommentActionSubscriber(val comment: Comment?, val mode: Int) :
    ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val paramsMap = CommonHelper.createEmptyMap("emmit", emitter)
        when (mode) {
            0 -> {
                // The comment must be non-null in both modes, or the !! throws; the uid key is
                // filled from the comment's puid.
                paramsMap["pid"] = comment!!.pid
                paramsMap["uid"] = comment.puid
                paramsMap["content"] = comment.content
                val json: String = Gson().toJson(paramsMap)
                val requestBody: RequestBody = CommonHelper.createRequestBody(
                    MediaType.Companion, "application/json;charset=UTF8", json, RequestBody.Companion, json
                )
                // Each request carries a freshly generated id and the current time in milliseconds
                // as a string.
                val call = CynoDexRepository.service.addPostComment(requestBody,AppUtils.generateUuid(), System.currentTimeMillis().toString())
                // execute() blocks until the server answers, so subscription has to happen on a
                // background scheduler.
                val response = call?.execute()
                if (response?.isSuccessful == true && response.body() != null) {
                    CommonHelper.emitResponseBody(response,emitter)
                }else{
                    if (response != null) {
                        // Connectivity picks the text: a rejected request while online gets the
                        // server-error string, and the same request offline gets the no-network
                        // string.
                        val errorMsg = if (!AppUtils2.isNetworkConnected()) AppUtils2.app.getString(R.string.sync_no_net_tip) else AppUtils2.app.getString(R.string.sync_server_error_tip)
                        emitter.onError(Throwable(errorMsg))
                    }
                }
                emitter.onComplete()
            }
            else -> {
                paramsMap["pid"] = comment!!.pid
                // Removal identifies the comment by cid as well as pid and sends no content.
                paramsMap["cid"] = comment.cid
                paramsMap["uid"] = comment.puid
                val json: String = Gson().toJson(paramsMap)
                val requestBody: RequestBody = CommonHelper.createRequestBody(
                    MediaType.Companion, "application/json;charset=UTF8",json,RequestBody.Companion,json
                )
                val call = CynoDexRepository.service.deletePostComment(requestBody, AppUtils.generateUuid(), System.currentTimeMillis().toString())
                val response = call?.execute()
                if (response?.isSuccessful == true && response.body() != null) {
                    CommonHelper.emitResponseBody(response,emitter)
                }else{
                    if (response != null) {
                        val errorMsg = if (!AppUtils2.isNetworkConnected()) AppUtils2.app.getString(R.string.sync_no_net_tip) else  AppUtils2.app.getString(R.string.sync_server_error_tip)
                        emitter.onError(Throwable(errorMsg))
                    }
                }
                emitter.onComplete()
            }
        }
    }
}
