/*
 * Runs photo-repair jobs as RxJava observables: each function wraps a task object in
 * Observable.create, does the work on the IO scheduler and delivers the result on the Android main
 * thread. The shared api holder is built once with the object; if it is null, every function
 * returns without calling back. Failures reach the caller as text, or, for colour detection, as a
 * default answer.
 */
package com.dorrador.bigbang.photo.repair.presenter

import android.graphics.Bitmap
import app.photo.repair.service.ColorDetectTask
import app.photo.repair.service.ColorRepairSubscriber
import app.photo.repair.service.RepairPhotoModelImpl
import app.photo.repair.service.SuperResolutionSubscriber
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.log2.Logger
import app.repair.RepairCallback

object RepairPhotoRequests {
    private const val TAG = "RepairPhotoPresenterImpl"

    // 网络请求时 持有者 (its constructor builds the shared Retrofit before creating the service)
    val api: RepairPhotoModelImpl? = RepairPhotoModelImpl()

    /**
     *  彩色老照片转换
     */
    fun colorOldPhoto(
        repairPhotoResultBean: RepairPhotoResultBean,
        onRepairPhotoListener: NetworkRepository
    ) {
        // The non-null holder is captured once and handed to the subscriber that does the request.
        val holder = api ?: return
        Observable.create<RepairPhotoResultBean>(
            ColorRepairSubscriber(
                repairPhotoResultBean,
                holder
            )
        ).subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // Errors reach the listener as the throwable's toString(), without logging.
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
        // Same flow as colorOldPhoto with a bitmap input, but errors are logged under TAG before
        // the listener gets the error text.
        Observable.create<RepairPhotoResultBean>(
            SuperResolutionSubscriber(
                bitmap,
                holder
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
        callback: Consumer<Boolean>
    ) {
        // api is only checked here, not passed on; ColorDetectTask works from the activity and
        // bitmap alone.
        if (api == null) return
        Observable.create<Boolean>(
            ColorDetectTask(
                context,
                bitmap
            )
        ).subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            {
                callback.accept(
                    it!!
                )
            },
            {
                // On any error the photo is treated as colour (true) before logging, so the caller
                // still gets an answer.
                callback.accept(true)
                Logger.logErrorArgs(
                    TAG, "detectIsColorPhoto $it"
                )
            })
    }
}
