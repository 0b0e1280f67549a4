/*
 * Sends one cloud sync request for a FileBean and reports the server's reply as a single RspMsg
 * item followed by completion. The JSON fields and the CloudApi endpoint both depend on opCode.
 * For each code, subscribe copies selected FileBean fields into a HashMap and serialises it with
 * Gson into a JSON request body. It then calls the endpoint through NetworkManager.api with the
 * DeviceIdManager phone id, the bean's id and NetworkManager.currentTimestamp(). A successful
 * reply with a body is emitted as is; otherwise a locally built RspMsg carrying the HTTP status is
 * emitted, so server-side failures arrive through onNext rather than onError. Nothing is cached
 * between subscriptions, so each subscription sends its own request.
 */
package com.dorrador.bigbang.ocr.cloud.network

import android.text.TextUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 按 opCode 选择云端接口，发送文件同步请求并发射服务器返回结果
 */
class FileSyncSubscriber(
    val fileBean: FileBean,
    val opCode: Int
) : ObservableOnSubscribe<Any> {

    /**
     * Every branch calls execute() and blocks until the server answers, so this runs on whatever
     * thread subscribes. Subscribing on Android's main thread would make the network call there.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val emitTitle = "emmit"
        // Codes 0 through 8 each select one endpoint with its own field set. Any other value,
        // including a negative one, falls to the else branch, which sends the full buildParams map
        // to updateScanFile.
        when (opCode) {
            0 -> {
                val param = HashMap<String, Any?>()
                param["fid"] = fileBean.fid
                param["utime"] = fileBean.utime
                param["version"] = fileBean.version
                // private_folder is sent as 1 only when the flag is true. When it is false the key
                // is left out entirely rather than sent as 0.
                if (fileBean.private_folder) {
                    param["private_folder"] = 1
                }
                // The map keys become the JSON field names the server receives, so renaming a key
                // changes what is sent.
                val requestContent = Gson().toJson(param)
                val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())

                // execute() is synchronous. If it throws, for example on a network error, the
                // exception leaves subscribe and Observable.create routes it to onError, so no
                // fallback RspMsg is emitted in that case.
                val rsp: retrofit2.Response<RspMsg<ResultBean>> = NetworkManager.api.rmFile(
                    body,
                    DeviceIdManager.getPhoneId(),
                    fileBean.id,
                    NetworkManager.currentTimestamp()
                ).execute()
                // A 2xx reply with a null body takes the else path, as does any non-2xx reply.
                if (rsp.isSuccessful && rsp.body() != null) {
                    emitter.onNext(rsp.body()!!)
                } else {
                    // The fallback carries only the HTTP status code and reason phrase, e.g. a 500
                    // reply gives code 500 and desc from rsp.message(). A 2xx reply with no body
                    // also lands here and keeps its 2xx code, so code alone does not show that the
                    // body was missing.
                    val defaultBean: RspMsg<ResultBean> = RspMsg()
                    defaultBean.code = rsp.code()
                    defaultBean.desc = rsp.message()
                    emitter.onNext(defaultBean)
                }

                // Each branch emits one onNext before onComplete, so a subscriber that waits for a
                // single item always gets it when execute() returns.
                emitter.onComplete()
                return
            }
            // Sends the same fields as code 0 (fid, utime, version and the optional
            // private_folder), but to rmDir.
            1 -> {

                val param = HashMap<String, Any?>()
                param["fid"] = fileBean.fid
                param["utime"] = fileBean.utime
                param["version"] = fileBean.version
                if (fileBean.private_folder) {
                    param["private_folder"] = 1
                }
                val requestContent = Gson().toJson(param)
                val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
                val rsp: retrofit2.Response<RspMsg<ResultBean>> = NetworkManager.api.rmDir(
                    body,
                    DeviceIdManager.getPhoneId(),
                    fileBean.id,
                    NetworkManager.currentTimestamp()
                ).execute()
                if (rsp.isSuccessful && rsp.body() != null) {
                    emitter.onNext(rsp.body()!!)
                } else {
                    val defaultBean: RspMsg<ResultBean> = RspMsg()
                    defaultBean.code = rsp.code()
                    defaultBean.desc = rsp.message()
                    emitter.onNext(defaultBean)
                }

                emitter.onComplete()
                return
            }
            // Code 2 sends content and optype even when they are empty, unlike code 6, which drops
            // empty content. It never adds private_folder.
            2 -> {
                val param = HashMap<String, Any?>()
                param["fid"] = fileBean.fid
                param["content"] = fileBean.content
                param["optype"] = fileBean.optype
                param["utime"] = fileBean.utime
                param["version"] = fileBean.version
                val requestContent = Gson().toJson(param)
                val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
                val rsp: retrofit2.Response<RspMsg<ResultBean>> = NetworkManager.api.updateFile(
                    body,
                    DeviceIdManager.getPhoneId(),
                    fileBean.id,
                    NetworkManager.currentTimestamp()
                ).execute()
                if (rsp.isSuccessful && rsp.body() != null) {
                    emitter.onNext(rsp.body()!!)
                } else {
                    val defaultBean: RspMsg<ResultBean> = RspMsg()
                    defaultBean.code = rsp.code()
                    defaultBean.desc = rsp.message()
                    emitter.onNext(defaultBean)
                }

                emitter.onComplete()
                return
            }
            // Adds pid to fid, utime and version before calling moveDir. Code 8 builds the
            // identical map and sends it to moveFile.
            3 -> {

                val param = HashMap<String, Any?>()
                param["fid"] = fileBean.fid
                param["pid"] = fileBean.pid
                param["utime"] = fileBean.utime
                param["version"] = fileBean.version
                val requestContent = Gson().toJson(param)
                val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
                val rsp: retrofit2.Response<RspMsg<ResultBean>> = NetworkManager.api.moveDir(
                    body,
                    DeviceIdManager.getPhoneId(),
                    fileBean.id,
                    NetworkManager.currentTimestamp()
                ).execute()
                if (rsp.isSuccessful && rsp.body() != null) {
                    emitter.onNext(rsp.body()!!)
                } else {
                    val defaultBean: RspMsg<ResultBean> = RspMsg()
                    defaultBean.code = rsp.code()
                    defaultBean.desc = rsp.message()
                    emitter.onNext(defaultBean)
                }

                emitter.onComplete()
                return
            }
            // Sends the same fields as codes 0 and 1 minus private_folder, to rmScanFile.
            4 -> {

                val param = HashMap<String, Any?>()
                param["fid"] = fileBean.fid
                param["utime"] = fileBean.utime
                param["version"] = fileBean.version
                val requestContent = Gson().toJson(param)
                val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
                val rsp: retrofit2.Response<RspMsg<ResultBean>> = NetworkManager.api.rmScanFile(
                    body,
                    DeviceIdManager.getPhoneId(),
                    fileBean.id,
                    NetworkManager.currentTimestamp()
                ).execute()
                if (rsp.isSuccessful && rsp.body() != null) {
                    emitter.onNext(rsp.body()!!)
                } else {
                    val defaultBean: RspMsg<ResultBean> = RspMsg()
                    defaultBean.code = rsp.code()
                    defaultBean.desc = rsp.message()
                    emitter.onNext(defaultBean)
                }

                emitter.onComplete()
                return
            }
            // Codes 5 and 6 send mtime in place of utime, together with pid and title.
            5 -> {

                val param = HashMap<String, Any?>()
                param["fid"] = fileBean.fid
                param["pid"] = fileBean.pid
                param["title"] = fileBean.title
                param["mtime"] = fileBean.mtime
                param["version"] = fileBean.version
                val requestContent = Gson().toJson(param)
                val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
                val rsp: retrofit2.Response<RspMsg<ResultBean>> = NetworkManager.api.mkdir(
                    body,
                    DeviceIdManager.getPhoneId(),
                    fileBean.id,
                    NetworkManager.currentTimestamp()
                ).execute()
                if (rsp.isSuccessful && rsp.body() != null) {
                    emitter.onNext(rsp.body()!!)
                } else {
                    val defaultBean: RspMsg<ResultBean> = RspMsg()
                    defaultBean.code = rsp.code()
                    defaultBean.desc = rsp.message()
                    emitter.onNext(defaultBean)
                }

                emitter.onComplete()
                return
            }
            // Extends the code 5 field set with sub_type and card_type. content is added only when
            // TextUtils.isEmpty is false, so a null or empty content leaves the key out.
            6 -> {

                val param = HashMap<String, Any?>()
                param["fid"] = fileBean.fid
                param["pid"] = fileBean.pid
                param["title"] = fileBean.title
                param["mtime"] = fileBean.mtime
                param["version"] = fileBean.version
                param["sub_type"] = fileBean.sub_type
                param["card_type"] = fileBean.card_type
                if (!TextUtils.isEmpty(fileBean.content)) {
                    param["content"] = fileBean.content
                }
                val requestContent = Gson().toJson(param)
                val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
                val rsp: retrofit2.Response<RspMsg<ResultBean>> = NetworkManager.api.createFile(
                    body,
                    DeviceIdManager.getPhoneId(),
                    fileBean.id,
                    NetworkManager.currentTimestamp()
                ).execute()
                if (rsp.isSuccessful && rsp.body() != null) {
                    emitter.onNext(rsp.body()!!)
                } else {
                    val defaultBean: RspMsg<ResultBean> = RspMsg()
                    defaultBean.code = rsp.code()
                    defaultBean.desc = rsp.message()
                    emitter.onNext(defaultBean)
                }

                emitter.onComplete()
                return
            }
            // Sends title with fid, utime and version, but no pid, to rename.
            7 -> {

                val param = HashMap<String, Any?>()
                param["fid"] = fileBean.fid
                param["title"] = fileBean.title
                param["utime"] = fileBean.utime
                param["version"] = fileBean.version
                val requestContent = Gson().toJson(param)
                val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
                val rsp: retrofit2.Response<RspMsg<ResultBean>> = NetworkManager.api.rename(
                    body,
                    DeviceIdManager.getPhoneId(),
                    fileBean.id,
                    NetworkManager.currentTimestamp()
                ).execute()
                if (rsp.isSuccessful && rsp.body() != null) {
                    emitter.onNext(rsp.body()!!)
                } else {
                    val defaultBean: RspMsg<ResultBean> = RspMsg()
                    defaultBean.code = rsp.code()
                    defaultBean.desc = rsp.message()
                    emitter.onNext(defaultBean)
                }

                emitter.onComplete()
                return
            }
            8 -> {

                val param = HashMap<String, Any?>()
                param["fid"] = fileBean.fid
                param["pid"] = fileBean.pid
                param["utime"] = fileBean.utime
                param["version"] = fileBean.version
                val requestContent = Gson().toJson(param)
                val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
                val rsp: retrofit2.Response<RspMsg<ResultBean>> = NetworkManager.api.moveFile(
                    body,
                    DeviceIdManager.getPhoneId(),
                    fileBean.id,
                    NetworkManager.currentTimestamp()
                ).execute()
                if (rsp.isSuccessful && rsp.body() != null) {
                    emitter.onNext(rsp.body()!!)
                } else {
                    val defaultBean: RspMsg<ResultBean> = RspMsg()
                    defaultBean.code = rsp.code()
                    defaultBean.desc = rsp.message()
                    emitter.onNext(defaultBean)
                }

                emitter.onComplete()
                return
            }
            else -> {
                // Unlike the numbered branches, this map comes from NetworkManager.buildParams.
                // That method omits empty string fields and always includes size, ftype, sub_type,
                // card_type, version, mtime, synctime and utime.
                val map = NetworkManager.buildParams(fileBean)

                val requestContent = Gson().toJson(map)
                val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
                val rsp = NetworkManager.api.updateScanFile(
                    body,
                    DeviceIdManager.getPhoneId(),
                    fileBean.id,
                    NetworkManager.currentTimestamp()
                ).execute()
                if (rsp.isSuccessful && rsp.body() != null) {
                    emitter.onNext(rsp.body()!!)
                } else {
                    val defaultBean: RspMsg<ResultBean> = RspMsg()
                    defaultBean.code = rsp.code()
                    defaultBean.desc = rsp.message()
                    emitter.onNext(defaultBean)
                }
                emitter.onComplete()
                return
            }
        }
    }
}
