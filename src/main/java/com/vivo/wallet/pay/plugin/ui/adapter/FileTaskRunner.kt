/*
 * Holds three generic slots, target, value and extra, plus a mode, and gives them a concrete
 * meaning for each callback it serves. It ends a coupon arrow animation on a
 * CashierCouponListAdapter, and it delegates a translation save to PhotoTranslateCallback2. When
 * subscribed, it dispatches on mode. Mode 1 runs a document task, and mode 2 uploads a file as
 * multipart form data. The remaining modes write edited scan files back through a presenter or
 * view model and emit true. Each subscribe branch casts the slots to the types it expects, so a
 * mismatched mode and argument set fails with ClassCastException.
 */
package com.vivo.wallet.pay.plugin.ui.adapter

import android.widget.ImageView

import com.vivo.wallet.pay.plugin.model.CouponInfo
import com.vivo.wallet.pay.plugin.util.common.AnimatorUtil
import com.dorrador.bigbang.ocr.algoLibs.manager.DocToolManagerImpl
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorFilterPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter2
import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognitionPresenter
import com.dorrador.bigbang.ocr.file.utils.CompletionListener
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.File
import java.io.IOException

import app.cloud.request.CloudApi2
import app.file.ui.listener.PhotoTranslateCallback2
import app.log2.Logger

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The types of target, value and extra are not fixed here; each callback and each subscribe mode
 * casts them differently.
 */
class FileTaskRunner(
    @JvmField val target: Any?,
    @JvmField val value: Any?,
    @JvmField val mode: Int,
    @JvmField val extra: Any?
) : AnimatorUtil.AnimateCallback, ObservableOnSubscribe<Any?>, CompletionListener {

    /**
     * Expects value to be the arrow ImageView and extra the CouponInfo it belongs to.
     */
    override fun animationEnd() {
        (target as CashierCouponListAdapter).updateArrowIcon(value as ImageView, extra as CouponInfo)
    }

    override fun onComplete() {
        // The built PhotoTranslateActivity (the .java one) keeps its save step in
        // PhotoTranslateCallback2: no text file (value null) builds a PDF from the pages in extra,
        // otherwise the text file is converted.
        PhotoTranslateCallback2(target as PhotoTranslateActivity, value as String?, extra as List<*>?).onComplete()
    }

    @Throws(IOException::class)
    override fun subscribe(observableEmitter: ObservableEmitter<Any?>) {
        // Mode 3 and any value without its own branch fall to the else branch, which expects an
        // A4AdjustViewModel.
        when (mode) {
            1 -> {
                // Mode 1 passes the emitter on to runDocTask, so this branch emits nothing itself.
                DocToolManagerImpl.runDocTask(
                    target as DocToolManagerImpl,
                    value as String?,
                    extra as String?,
                    observableEmitter
                )
                return
            }
            2 -> {
                // Mode 2: target is a log tag, value the file path, and extra the form field name,
                // which also picks the file type sent with the upload.
                val tag = target as String?
                val filePath = value as String
                val fieldName = extra as String
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                AppUtils2.logFileInfo(tag, filePath)
                val file = File(filePath)
                // A missing file is reported as an RspMsg with code -9999 and then completed,
                // without any request being made.
                if (!file.exists()) {
                    Logger.log("NetworkManager", "file is not exists")
                    val msg = RspMsg<ResultBean>()
                    msg.code = -9999
                    msg.desc = "file is not exists"
                    observableEmitter.onNext(msg)
                    observableEmitter.onComplete()
                } else {
                    builder.addFormDataPart(
                        fieldName,
                        file.name,
                        RequestBody.create("text/plain; charset=utf-8".toMediaTypeOrNull(), file)
                    )
                    val body = builder.build()
                    val response = CloudApi2.service.uploadFile(
                        body, fieldName, CloudApi2.getDeviceId(), CloudApi2.getUserId(),
                        CloudApi2.timestamp, CloudApi2.getFileType(fieldName)
                    ).execute()
                    // No outcome of the request is sent through onError. Failures arrive as an
                    // RspMsg in onNext, so subscribers must check its code.
                    if (response.isSuccessful && response.body() != null) {
                        observableEmitter.onNext(response.body()!!)
                    } else if (response.code() == 429) {
                        val msg = RspMsg<ResultBean>()
                        msg.code = 2147483644
                        msg.desc = CloudApi2.syncServerErrorTip
                        observableEmitter.onNext(msg)
                    } else {
                        val msg = RspMsg<ResultBean>()
                        msg.code = response.code()
                        msg.desc = response.message()
                        observableEmitter.onNext(msg)
                    }
                    // The local file is deleted after any HTTP response, successful or not. An
                    // IOException from execute leaves subscribe before this step, so the file is
                    // kept.
                    AppUtils2.deleteFileByPath(filePath)
                    observableEmitter.onComplete()
                }
                return
            }
            4 -> {
                // Modes 4, 5, 7 and the default differ only in where the file model comes from.
                // value is the original scan file and extra the edited result.
                val scanFile = value as ScanFile
                val fileModel = (target as ColorAdjustPresenter).getFileProcessor(scanFile)
                val result = extra as ScanFile
                // The model is applied only when applyChanges finds a change. The picture record is updated
                // either way.
                if (fileModel.applyChanges(result)) {
                    fileModel.applyFinal(result)
                }
                BusinessFileManager.pictureManager().updatePictures(false, result)
                // Emits true after the picture record update, whether or not applyChanges found a
                // change.
                observableEmitter.onNext(true)
                observableEmitter.onComplete()
                return
            }
            5 -> {
                val paperErasurePresenter = target as PaperErasurePresenter
                val scanFile = value as ScanFile
                val result = extra as ScanFile
                // The result is asserted non-null, so a null from getOrCreateFileTask throws
                // inside subscribe.
                val fileModel = paperErasurePresenter.getOrCreateFileTask(scanFile)!!
                if (fileModel.applyChanges(result)) {
                    fileModel.applyFinal(result)
                }
                BusinessFileManager.pictureManager().updatePictures(false, result)
                observableEmitter.onNext(true)
                observableEmitter.onComplete()
                return
            }
            6 -> {
                val recognitionPresenter = target as RecognitionPresenter
                // Example: files [a, b, c] with processedIds {b} updates only b, using results[1].
                // Empty processedIds skips the loop and the cache-key update but still emits true.
                if (!recognitionPresenter.processedIds.isEmpty()) {
                    val files = value as ArrayList<ScanFile>
                    val results = extra as ArrayList<ScanFile>
                    files.forEachIndexed { i, scanFile ->
                        if (recognitionPresenter.processedIds.contains(scanFile.fileId)) {
                            // results is read in step with files by index, so it must hold at
                            // least as many entries as files.
                            val result = results[i]
                            val fileModel = recognitionPresenter.getSession(scanFile)
                            if (fileModel.applyChanges(result)) {
                                fileModel.applyFinal(result)
                            }
                            BusinessFileManager.pictureManager().updatePictures(false, result)
                        }
                    }
                    BitmapUtils.updateGlideCacheKey()
                    // Clearing the ids means a later run with no new processing does no writes.
                    recognitionPresenter.processedIds.clear()
                }
                observableEmitter.onNext(true)
                observableEmitter.onComplete()
                return
            }
            7 -> {
                val scanFile = value as ScanFile
                // Same write-back as mode 4, with the file model taken from a
                // ColorFilterPresenter.
                val fileModel = (target as ColorFilterPresenter).getFileProcessor(scanFile)
                val result = extra as ScanFile
                if (fileModel.applyChanges(result)) {
                    fileModel.applyFinal(result)
                }
                BusinessFileManager.pictureManager().updatePictures(false, result)
                observableEmitter.onNext(true)
                observableEmitter.onComplete()
                return
            }
            else -> {
                val scanFile = value as ScanFile
                // The default branch takes its file model from an A4AdjustViewModel.
                val fileModel = (target as A4AdjustViewModel).getFileModel(scanFile)
                val result = extra as ScanFile
                if (fileModel.applyChanges(result)) {
                    fileModel.applyFinal(result)
                }
                BusinessFileManager.pictureManager().updatePictures(false, result)
                observableEmitter.onNext(true)
                observableEmitter.onComplete()
                return
            }
        }
    }
}
