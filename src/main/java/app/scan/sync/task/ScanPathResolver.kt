/*
 * Builds image paths for a ScanFile under rootDir/createTime. getPuzzlePath picks a folder by type
 * alone, while getShowPath checks which files exist and falls back to the thumb folder.
 */
package app.scan.sync.task

import android.text.TextUtils
import app.common.FileUtils
import app.file.api.FilePaths
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile

object ScanPathResolver {

    @JvmStatic
    fun getPuzzlePath(scanFile: ScanFile): String {
        val sb = StringBuilder()
        val path = when {
            ("certificate" == scanFile.type) && (scanFile.cardType != 20) -> {
                FilePaths.resolveA4Path(scanFile)
            }

            "doc_scan" == scanFile.type && !TextUtils.isEmpty(scanFile.signatures) -> {
                sb.append(FilePaths.rootDir).append('/').append(scanFile.createTime)
                    .append("/signaturePath/").append(scanFile.fileName).toString()
            }

            else -> {
                sb.append(FilePaths.rootDir).append('/').append(scanFile.createTime)
                    .append("/tempPhoto/").append(scanFile.fileName).toString()
            }
        }
        LogUtils.b("getPuzzlePath $path")
        return path
    }

    @JvmStatic
    fun getShowPath(scanFile: ScanFile): String {
        val sb = StringBuilder()
        var path = when {
            ("certificate" == scanFile.type) && (scanFile.cardType != 20) -> {
                FilePaths.resolveA4Path(scanFile)
            }

            FileUtils.isFileExists(FilePaths.signaturePath(scanFile)) -> {
                FilePaths.signaturePath(scanFile)
            }

            else -> {
                FilePaths.tempPhotoPath(scanFile)
            }
        }
        // Whatever the branch chose, including the A4 path, is replaced by
        // rootDir/createTime/thumb/fileName when that file is missing; the thumb file itself is
        // not checked.
        if(!FileUtils.isFileExists(path)){
            path = sb.append(FilePaths.rootDir).append('/').append(scanFile.createTime)
                .append("/thumb/").append(scanFile.fileName).toString()
        }
        LogUtils.b("getShowPath $path")
        return path
    }

}
