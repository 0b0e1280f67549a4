/*
 * Runs a background job chosen by taskType, and onSuccess routes the result to a listener held in
 * the args. The three args hold different objects per type, placed by the constructors. Types 0
 * and 1 persist the phone and device ids, and 2 turns a photo into a stored signature. Types 3 and
 * 4 rebuild a processed, rotated page bitmap. Any other type renders signatures onto a bitmap.
 * Unlisted types fall back to the parent's onSuccess.
 */
package com.dorrador.bigbang.ocr.common.base.manager

import android.view.View
import android.Manifest
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import app.callback2.TaskCallback
import com.tencent.mmkv.MMKV
import handler.MainHandler
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityActionRunnable3
import com.dorrador.bigbang.ocr.file.ui.controller.BitmapLoadListener
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController
import com.dorrador.bigbang.ocr.file.ui.controller.StickerTextController
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import com.xiaojinzi.component.impl.service.ServiceManager
import app.imaging2.ScanImageProcessor
import app.permission.PermissionUtils
import app.settings.MultiTargetHandler
import app.transform.SignatureRenderer
import java.io.File
import java.util.UUID

/**
 * 后台任务
 */
class BackgroundTask : SimpleTaskCallback {
    /**
     * Selects the branch in both doInBackground and onSuccess.
     */
    @JvmField
    val taskType: Int
    /**
     * The args have no fixed type and each branch casts them, so a constructor must put every
     * object in the slot its branch expects.
     */
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val thirdArg: Any?

    constructor(presenter: ColorAdjustPresenter, scanFile: ScanFile, target: Any?, type: Int) : super() {
        taskType = type
        thirdArg = presenter
        secondArg = scanFile
        firstArg = target
    }

    constructor(second: Any?, first: Any?, type: Int, third: Any?) : super() {
        taskType = type
        secondArg = second
        firstArg = first
        thirdArg = third
    }

    /**
     * The signature job takes the image path, the action to post when done, and the controller
     * that receives the new uuid.
     */
    constructor(path: String, action: ActivityActionRunnable3, controller: SignatureController) : super() {
        taskType = 2
        firstArg = path
        secondArg = action
        thirdArg = controller
    }

    /**
     * The device id goes to thirdArg and the context to secondArg, matching the casts in branch 1.
     */
    constructor(phoneId: String, deviceId: String, context: ContextWrapper) : super() {
        taskType = 1
        firstArg = phoneId
        thirdArg = deviceId
        secondArg = context
    }

    override fun doInBackground(): Any? {
        when (taskType) {
            // Returns true only when both storage permissions are held and the id file was
            // written; without permission saveIds is never called.
            0 -> {
                val application = secondArg as Application
                return PermissionUtils.hasPermissions(
                    application,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) && DeviceIdHelper.saveIds(application, firstArg as String, thirdArg as String)
            }

            1 -> {
                val context = secondArg as ContextWrapper
                val phoneId = firstArg as String
                val deviceId = thirdArg as String
                // Each non-blank id goes to the key-value store; failures there are ignored so the
                // broadcast still goes out.
                try {
                    if (!phoneId.isBlank()) {
                        MultiTargetHandler.sInstance.putString("KEY_PHONE_ID", phoneId)
                    }
                    if (!deviceId.isBlank()) {
                        MultiTargetHandler.sInstance.putString("KEY_DEVICE_ID", deviceId)
                    }
                } catch (e: Exception) {
                }
                // Removing the old sticky broadcast first leaves one current copy. It carries the
                // ids and their hash under the same keys the id file uses.
                try {
                    context.removeStickyBroadcast(Intent("com.dorrador.bigbang.ACTION_KEEP_ID"))
                    val intent = Intent("com.dorrador.bigbang.ACTION_KEEP_ID")
                    val hash = DeviceIdManager.computeDeviceHash(phoneId, deviceId)
                    intent.putExtra("p", phoneId)
                    intent.putExtra("d", deviceId)
                    intent.putExtra("c", hash)
                    context.sendStickyBroadcast(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The file write's result is ignored; the branch returns true once it gets this
                // far.
                if (PermissionUtils.hasPermissions(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    DeviceIdHelper.saveIds(context, phoneId, deviceId)
                }
                return true
            }

            // Example: with key_signature empty, one run saves a WebP named by a new uuid in the
            // app's signs dir and deletes the source. It also sets key_signature to 1, inserts one
            // SignatureInfo and posts the action.
            2 -> {
                val uuid = UUID.randomUUID().toString()
                val sourcePath = firstArg as String
                val decodeBitmapFile = BitmapUtils.decodeBitmapFile(sourcePath)
                val generateWhiteMask = ServiceManager.get(ScanImageProcessor::class.java)
                    ?.makeSign(decodeBitmapFile)
                val action = secondArg as ActivityActionRunnable3
                // A missing processor service or a null mask still posts the action, then returns
                // false.
                if (generateWhiteMask == null) {
                    MainHandler.getHandler().post(action)
                    return false
                }
                BitmapUtils.recycleBitmap(decodeBitmapFile)
                // Copies the mask into a fresh ARGB_8888 bitmap drawn at the origin, so the saved
                // file keeps an alpha channel.
                val createBitmap = Bitmap.createBitmap(
                    generateWhiteMask.width,
                    generateWhiteMask.height,
                    Bitmap.Config.ARGB_8888
                )
                Canvas(createBitmap).drawBitmap(generateWhiteMask, 0.0f, 0.0f, null)
                BitmapUtils.recycleBitmap(generateWhiteMask)
                val signPath = File(
                    ModuleApplication.getApplication().getDir("signs", 0),
                    uuid
                ).path
                BitmapUtils.saveWebp(createBitmap, signPath)
                BitmapUtils.recycleBitmap(createBitmap)
                AppUtils2.deleteFileByPath(sourcePath)
                (thirdArg as SignatureController).pendingUuid = uuid
                // key_signature grows by one character per saved signature; for example, 11
                // becomes 111.
                val string: String =
                    (MultiTargetHandler.sInstance.target as MMKV).decodeString("key_signature", "")!!
                if (string.isEmpty()) {
                    MultiTargetHandler.sInstance.putString("key_signature", "1")
                } else {
                    MultiTargetHandler.sInstance.putString("key_signature", string + "1")
                }
                BusinessFileManager.signatureInfoManager().insert(
                    SignatureInfo(
                        0L, uuid, signPath, false, System.currentTimeMillis(), 100, 100,
                        color = Color.parseColor("#FF010000"), type = "scan")
                )
                MainHandler.getHandler().post(action)
                return true
            }

            // Types 3 and 4 differ only in the processing steps requested before the temporary
            // rotation is applied.
            3 -> {
                val scanFile = secondArg as ScanFile
                val presenter = thirdArg as ColorAdjustPresenter
                val processWithAlgorithms: Bitmap? = presenter
                    .getFileProcessor(scanFile).getSubChainBitmap(
                        scanFile, intArrayOf(7, 5, 10)
                )
                return ColorAdjustPresenter.applyTempRotation(presenter, processWithAlgorithms, scanFile)
            }

            4 -> {
                val scanFile = secondArg as ScanFile
                val presenter = thirdArg as ColorAdjustPresenter
                val processWithAlgorithms2: Bitmap? = presenter
                    .getFileProcessor(scanFile).getSubChainBitmap(
                        scanFile, intArrayOf(5, 10, 9)
                    )
                return ColorAdjustPresenter.applyTempRotation(presenter, processWithAlgorithms2, scanFile)
            }
            else -> {
                // Encodes the bitmap as JPEG at quality 100, renders the scan file's signatures
                // onto those bytes, and decodes the result back to a Bitmap.
                val bitmapToJpegByte = BitmapUtils.toJpegBytes(
                    firstArg as Bitmap,
                    100
                )
                val applyToImage = SignatureRenderer.renderSignatures(
                    secondArg as ScanFile?,
                    bitmapToJpegByte
                )
                val decodeByteArray = BitmapFactory.decodeByteArray(
                    applyToImage,
                    0,
                    applyToImage!!.size
                )
                return decodeByteArray
            }
        }
    }

    /**
     * Null results are skipped, and types 0 and 1 need no follow-up. Types 3 and 5 pass the bitmap
     * and scan file to the listener in firstArg or thirdArg. Type 4 shows the bitmap in the
     * sticker text controller and reveals its bottom bar.
     */
    override fun onSuccess(result: Any?) {
        when (taskType) {
            0 -> {
            }

            1 -> {
            }

            3 -> {
                (result as Bitmap?)?.let {
                    (firstArg as BitmapLoadListener).onBitmapLoaded(it, secondArg as ScanFile)
                }
            }

            4 -> {
                (result as Bitmap?)?.let {
                    val stickerTextController =
                        (firstArg as TaskCallback).target as StickerTextController
                    stickerTextController.photoView.setImageBitmap(it)
                    ViewUtils2.setVisibility(View.VISIBLE, stickerTextController.bottomBinding.root)
                }
            }

            5 -> {
                (result as Bitmap?)?.let {
                    (thirdArg as BitmapLoadListener).onBitmapLoaded(it, secondArg as ScanFile)
                }
            }

            else -> super.onSuccess(result)
        }
    }
}
