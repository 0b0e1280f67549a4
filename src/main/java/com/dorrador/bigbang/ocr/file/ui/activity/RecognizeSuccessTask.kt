/*
 * Starts showing a correction result: it stores the bean on CorrectionActivity and counts its
 * wrong entries. It then decodes and scales the current file's image on an I/O thread and delivers
 * it on the main thread to RecognizeSuccessBitmapCallback, which lays out the boxes. Usage is also
 * reported through PayService when ServiceManager returns that service.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.graphics.Bitmap
import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CommonUtils
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import payment.PayService

// 在CorrectionActivity中作为一个Task 即一个 unit 对象存在
internal class RecognizeSuccessTask(
    private val activity: CorrectionActivity,
    private val correctionBean: CorrectionBean?
) : () -> Unit {
    override fun invoke() {
        runTask()
    }

    private fun runTask() {
        activity.isFirstLoad = true
        activity.correctionBean = correctionBean
        if (activity.correctionBean?.examArray != null) {
            for (info in activity.correctionBean?.examArray!!) {
                if (info.expType == 2) {
                    // wrongCount is only added to here and never reset, so the expType 2 entries
                    // are counted on top of any earlier value.
                    activity.wrongCount++;
                    TextUtils.isEmpty(info.rightAnswer)
                }
            }
        }
        val file = activity.currentFile
        // Without a current file no bitmap is loaded and the layout callback never runs.
        if (file != null) {
            val observable =
                Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Bitmap> ->
                    emitScaledBitmap(file, activity, emitter)
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(RecognizeSuccessBitmapCallback(activity))
        }
        (ServiceManager.get(PayService::class.java)?.addModuleUsageWithCallBack(
            5,
            ActivityCallback(activity, 4))
        )
    }

    companion object {
        @JvmStatic
        fun emitScaledBitmap(
            file: ScanFile,
            activity: CorrectionActivity,
            emitter: ObservableEmitter<Bitmap>
        ) {
            // Reads the image from rootDir/createTime/tempPath/fileName and scales it to the
            // stage. If scaling returns null, neither onNext nor onComplete is called, so the
            // subscriber never fires.
            val currentDateStr = file.createTime
            val fileName = file.fileName
            val rawFullBmp =
                BitmapUtils.decodeBitmapFile("${app.file.api.FilePaths.rootDir}/$currentDateStr/tempPath/$fileName")
            val rawFullBmpFlag = CommonUtils.createScaleBitmap(rawFullBmp, activity.stage)
            if (rawFullBmpFlag != null) {
                emitter.onNext(rawFullBmpFlag)
                emitter.onComplete()
            }
        }
    }
}
