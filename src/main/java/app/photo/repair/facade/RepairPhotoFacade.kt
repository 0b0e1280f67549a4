/*
 * Exposes one entry point that super-resolves a bitmap on the IO scheduler and reports to the
 * listener on the main thread. When model is null, repairPhoto does nothing and the listener is
 * never called.
 */
package app.photo.repair.facade

import android.annotation.SuppressLint
import android.graphics.Bitmap
import app.photo.repair.service.RepairPhotoModel
import app.photo.repair.service.RepairPhotoModelImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 修复照片对外的外观类
 */
object RepairPhotoFacade {
    @JvmField
    var model: RepairPhotoModel? = RepairPhotoModelImpl()

    @SuppressLint("CheckResult")
    fun repairPhoto(bitmap: Bitmap, onRepairPhotoListener: RepairPhotoListener) {
        model?.superResolve(bitmap)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ResultDispatchConsumer(onRepairPhotoListener),
                ErrorLogConsumer(onRepairPhotoListener))
    }
}
