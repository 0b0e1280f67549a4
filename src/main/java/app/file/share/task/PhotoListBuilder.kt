/*
 * Builds photo entries for a set of scan files, each pointing at the file's puzzle image path and
 * carrying a type tag. For "certificate", files come from ScanFileList.allFiles, and files whose
 * path is empty or missing are skipped. For any other type, every file is added unselected with
 * the given type as its tag.
 */
package app.file.share.task

import android.graphics.Bitmap
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import app.common.BitmapUtil
import app.common.FileUtils
import file.selection.ScanFileList
import app.scan.sync.task.ScanPathResolver

/**
 * Builds the List&lt;Photo&gt; for the given scan files.
 */
object PhotoListBuilder {

    @JvmStatic
    fun buildPhotos(scanFileList: List<ScanFile>, type: String): List<Photo> {
        val photos = ArrayList<Photo>()
        if ("certificate" == type) {
            // The cast needs the caller to pass an ArrayList; any other List implementation throws
            // ClassCastException.
            val scanFileListObj = ScanFileList.create(scanFileList as ArrayList<ScanFile>)
            for (file in scanFileListObj.allFiles) {
                val path = ScanPathResolver.getPuzzlePath(file)
                if (path.isNotEmpty() && FileUtils.fileExists(path)) {
                    var cardType = file.cardType
                    // Card type 20 is replaced by orgCardType for the tag, and files with that
                    // type are preselected.
                    if (cardType == 20) {
                        cardType = file.orgCardType
                    }
                    val bitmap: Bitmap = BitmapUtil.decodeBitmap(path)
                    // Ratios are compared as one-decimal strings. A 1000x1414 image gives "0.7",
                    // equal to the A4 string, while a 1000x1000 image gives "1.0".
                    val imageRatio: String = String.format("%.1f", bitmap.getWidth() * 1.0f / bitmap.getHeight())
                    val a4Ratio: String = String.format("%.1f", 0.7070707f)
                    BitmapUtil.recycleBitmap(bitmap)
                    val photo: Photo = Photo(file.fileName, null, path, 0L, 0, 0, 0L, 0L, cardType.toString())
                    photo.selected = file.cardType == 20
                    // A file is kept if it is preselected, if its ratio differs from A4, or if
                    // haveA4Image is 1.
                    if (photo.selected || imageRatio != a4Ratio) {
                        photos.add(photo)
                    } else if (1 == file.haveA4Image) {
                        photos.add(photo)
                    }
                }
            }
        } else {
            for (file in scanFileList) {
                val path = ScanPathResolver.getPuzzlePath(file)
                val photo: Photo = Photo(file.fileName, null, path, 0L, 0, 0, 0L, 0L, type)
                photo.selected = false
                photos.add(photo)
            }
        }
        return photos
    }
}
