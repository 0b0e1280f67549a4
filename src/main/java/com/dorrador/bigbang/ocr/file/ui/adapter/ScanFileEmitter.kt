/*
 * Emits exactly one value per subscription, then completes. Mode 0 builds the file's path under
 * the root directory and its createTime folder. Any other mode deletes the local scan file, if one
 * is given, and emits true. For example, createTime 123 and fileName a.jpg with the original photo
 * shown gives root + "/123/tempPath/a.jpg".
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileNetworkManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ScanFileEmitter(private val mode: Int, private val scanFile: ScanFile?) : ObservableOnSubscribe<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (mode) {
            0 -> {
                // Mode 0 requires a non-null scanFile. The flag picks tempPath for the original
                // photo and tempPhoto otherwise.
                if (scanFile!!.isShowOriginPhoto) {
                    emitter.onNext(
                        app.util3.CommonUtils2.getFileContentsManager().getRootDir() +
                                "/" + scanFile.createTime + "/tempPath/" + scanFile.fileName
                    )
                } else {
                    emitter.onNext(
                        app.util3.CommonUtils2.getFileContentsManager().getRootDir() +
                                "/" + scanFile.createTime + "/tempPhoto/" + scanFile.fileName
                    )
                }
                emitter.onComplete()
            }
            else -> {
                // A null file skips the delete, but true is still emitted.
                if (scanFile != null) {
                    ScanFileNetworkManager.getInstance().deleteLocalScanFile(listOf(scanFile))
                }
                emitter.onNext(true)
                emitter.onComplete()
            }
        }
    }
}
