/*
 * Converts the image at signPath to black and white with the DocumentImageProcessor service,
 * copies it into a new ARGB_8888 bitmap, and writes it as WEBP at quality 100 under a random UUID
 * name in the app's private signs directory. After that it deletes the source file, stores the id
 * on the controller, registers a SignatureInfo with the folder store, and posts mTask to the UI
 * thread. mTask is posted on every path that returns, so the caller's follow-up runs whether or
 * not saving worked.
 */
package app.scan.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.common.BitmapUtil
import app.common.FileUtils
import app.scan.file.business.ScanFileUtils
import app.raltevel.api.DocumentImageProcessor
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController
import com.xiaojinzi.component.impl.service.ServiceManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * 将签名图片转为黑白后保存到私有目录，并登记为新签名。
 */
class SignatureSaveTask(
    private val signPath: String,
    private val mTask: Runnable,
    private val mController: SignatureController
) : ThreadUtils.Task() {

    override fun doInBackground(): Any? {
        // One UUID serves as both the file name and the signature id, so the stored record and the
        // file on disk share it.
        val signatureId = UUID.randomUUID().toString()
        val decodeBitmap = BitmapUtil.decodeBitmap(signPath)
        val documentImageProcessor = ServiceManager.get(DocumentImageProcessor::class.java) as DocumentImageProcessor?
        val bitmapGray = documentImageProcessor?.toBlackWhite(decodeBitmap)
        // A missing service or a null conversion ends the task here, leaving the source file in
        // place.
        if (bitmapGray == null) {
            ThreadUtils.runOnUiThread(mTask)
            return false
        }
        BitmapUtil.recycleBitmap(decodeBitmap)
        // The gray bitmap is drawn onto a fresh ARGB_8888 copy, and only that copy is written.
        val trasnferBitmap = Bitmap.createBitmap(bitmapGray.width, bitmapGray.height, Bitmap.Config.ARGB_8888)
        Canvas(trasnferBitmap).drawBitmap(bitmapGray, 0F, 0F, null)
        BitmapUtil.recycleBitmap(bitmapGray)
        val application = ModuleApplication.getApplication()
        // getDir creates the private directory when it does not exist yet.
        val dir = application.getDir("signs", Context.MODE_PRIVATE)
        val outPath = File(dir, signatureId).path
        if (trasnferBitmap == null || trasnferBitmap.isRecycled) {
            LogUtils.e("BitmapUtils", "the saveBitmap bitmap is null or isrecycled")
        } else {
            var out: FileOutputStream? = null
            try {
                val imageFile = File(outPath)
                if (!imageFile.exists()) {
                    imageFile.parentFile.mkdirs()
                    imageFile.createNewFile()
                }
                out = FileOutputStream(imageFile)
                // A failed compress becomes an IOException, so the same catch recycles the copy,
                // posts mTask and returns false.
                if (!trasnferBitmap.compress(Bitmap.CompressFormat.WEBP, 100, out)) {
                    throw IOException("compress failed")
                }
                out.flush()
            } catch (ignored: IOException) {
                BitmapUtil.recycleBitmap(trasnferBitmap)
                ThreadUtils.runOnUiThread(mTask)
                return false
            } finally {
                // Runs on success and on failure; errors while closing are ignored.
                try {
                    out?.close()
                } catch (ignored: Exception) {
                }
            }
        }
        BitmapUtil.recycleBitmap(trasnferBitmap)

        // Reached unless an earlier step returned false; the source image is removed only at this
        // point.
        FileUtils.deleteFile(signPath)
        mController.mSignatureId = signatureId
        // The record carries the same UUID and the output path built above.
        ScanFileUtils.getFolderStore().addSignature(SignatureInfo(0, signatureId, outPath, false, System.currentTimeMillis(), 100, 100))

        ThreadUtils.runOnUiThread(mTask)
        // true means converted and registered; false means the conversion or the write produced nothing.
        return true
    }

}
