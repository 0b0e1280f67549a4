/*
 * Declares ID photo detection and creation; both report through IdPhotoCallback, giving either a
 * URL on success or a code and message on failure.
 */
package com.dorrador.bigbang.ocr.file.manager

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager
import com.dorrador.bigbang.ocr.file.protocol.IdPhotoRequest

interface IIdPhoto : IBaseManager {
    /**
     * 证件照检测
     */
    fun detectImage(idPhotoRequest: IdPhotoRequest, callback: IdPhotoCallback)

    /**
     * 证件照制作
     */
    fun makePhoto(idPhotoRequest: IdPhotoRequest, callback: IdPhotoCallback)

    /**
     * 证件照回调
     */
    interface IdPhotoCallback{
        fun onSuccess(url:String)

        fun onFailure(code:Int, error:String)
    }
}
