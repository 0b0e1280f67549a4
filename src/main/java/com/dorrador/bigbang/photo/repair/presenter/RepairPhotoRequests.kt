package com.dorrador.bigbang.photo.repair.presenter

import android.graphics.Bitmap
import androidx.camera.camera2.interop.f_2
import androidx.credentials.playservices.c_2
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.dorrador.bigbang.photo.repair.manager.RetrofitHolder
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean
import ai.api.ImageEnhanceApi
import ai.api.ModuleRequestHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.log2.Logger
import app.repair.RepairCallback

object RepairPhotoRequests {
    private const val TAG = "RepairPhotoPresenterImpl"

    // 网络请求时 持有者
    val api: ModuleRequestHolder? = ModuleRequestHolder().apply {
        // The value read here is discarded; only the read itself happens before retrofit is used.
        RetrofitHolder.instance
        service = RetrofitHolder.retrofit.create(ImageEnhanceApi::class.java)
    }

    /**
     *  彩色老照片转换
     */
    fun colorOldPhoto(
        repairPhotoResultBean: RepairPhotoResultBean,
        onRepairPhotoListener: NetworkRepository
    ) {
        // With no holder the call returns without calling either onResult or onError.
        val holder = api ?: return
        // The request runs on an IO thread, and the listener is always called on the main thread.
        Observable.create<RepairPhotoResultBean>(
            f_2(
                repairPhotoResultBean,
                holder,
                14
            )
        ).subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                onRepairPhotoListener.onResult(
                    it!!
                )
            }
                , { onRepairPhotoListener.onError(it.toString()) })
    }

    /**
     * 图片超分
     */
    fun convertToSuperResolution(
        bitmap: Bitmap,
        onRepairPhotoListener: RepairCallback
    ) {
        val holder = api ?: return
        Observable.create<RepairPhotoResultBean>(
            f_2(
                bitmap,
                holder,
                13
            )
        ).subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                onRepairPhotoListener.onResult(
                    it!!
                )
            }, {
                Logger.logErrorArgs(TAG, "convertToSuperResolution $it")
                onRepairPhotoListener.onError(it.toString())
            })
    }

    /**
     * 是否彩色老照片
     */
    fun detectIsColorPhoto(
        context: ScannerActivity,
        bitmap: Bitmap,
        callback: c_2
    ) {
        // With no api holder the callback is never called.
        if (api == null) return
        Observable.create<Boolean>(
            f_2(
                context,
                bitmap,
                15
            )
        ).subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            {
                callback.a(
                    it!!
                )
            },
            {
                // Any error is reported to the callback as true, the same as a positive detection,
                // and is only logged otherwise.
                callback.a(true)
                Logger.logErrorArgs(
                    TAG, "detectIsColorPhoto $it"
                )
            })
    }
}
