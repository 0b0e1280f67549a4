/*
 * Sends ID photo requests through the inherited JSON request call and turns each reply into a
 * single IdPhotoCallback result. Both methods parse the body into a BaseData envelope with one
 * shared Gson. A code of 0 passes one URL field from the result to onSuccess, any other code
 * passes the envelope's code and msg to onFailure, and a transport failure passes its own code and
 * content.
 */
package com.dorrador.bigbang.ocr.file.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManager
import com.dorrador.bigbang.ocr.file.bean.ImagePhoto
import com.dorrador.bigbang.ocr.file.bean.MakePhoto
import com.dorrador.bigbang.ocr.file.protocol.IdPhotoRequest
import dao.HttpResponseCallback

class IdPhotoLogic : BaseHttpLogicManager(), IIdPhoto {

    /**
     * Created on first use, then shared by both request methods.
     */
    val gson: Gson by lazy { Gson() }

    override fun detectImage(idPhotoRequest: IdPhotoRequest, callback: IIdPhoto.IdPhotoCallback) {
        sendRequestForJson(idPhotoRequest, object : HttpResponseCallback {
            override fun onSuccess(code: Int, content: String) {
                val imagePhotoBaseData: BaseData<ImagePhoto> = gson.fromJson(
                    content,
                    object : TypeToken<BaseData<ImagePhoto>>() {}.type
                )
                // Here the URL comes from the result's url field; makePhoto takes it from sd_photo
                // instead.
                if (imagePhotoBaseData.code == 0) {
                    callback.onSuccess(imagePhotoBaseData.result.url)
                } else {
                    callback.onFailure(imagePhotoBaseData.code, imagePhotoBaseData.msg)
                }
            }

            // Request-level failure: the raw code and body are forwarded without parsing.
            override fun onFailed(code: Int, content: String) {
                callback.onFailure(code, content)
            }
        })
    }

    override fun makePhoto(idPhotoRequest: IdPhotoRequest, callback: IIdPhoto.IdPhotoCallback) {
        sendRequestForJson(idPhotoRequest, object : HttpResponseCallback {
            override fun onSuccess(code: Int, content: String) {
                val imagePhotoBaseData: BaseData<MakePhoto> = gson.fromJson(
                    content,
                    object : TypeToken<BaseData<MakePhoto>>() {}.type
                )
                if (imagePhotoBaseData.code == 0) {
                    callback.onSuccess(imagePhotoBaseData.result.sd_photo)
                } else {
                    callback.onFailure(imagePhotoBaseData.code, imagePhotoBaseData.msg)
                }
            }

            override fun onFailed(code: Int, content: String) {
                callback.onFailure(code, content)
            }
        })
    }

    override fun init() {

    }

    override fun unInit() {

    }
}
