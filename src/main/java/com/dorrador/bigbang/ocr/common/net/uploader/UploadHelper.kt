/*
 * Gathers static helpers for upload and recognition work: turning content Uris into file names
 * (copying download documents into the cache when no path is found), building a view Intent for a
 * local file, merging JSON objects, counting a folder's children by type, turning scanned pages
 * into compressed image bytes, and small text, theme and rounding tweaks. Every helper sits in the
 * companion with @JvmStatic, so Java callers reach it as a static method on UploadHelper without
 * an instance. getFileNameFromUri is the largest path and leans on queryDataPath and
 * queryDisplayName. The two companion fields are mutable statics shared by the whole process.
 */
package com.dorrador.bigbang.ocr.common.net.uploader

import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.torviria.core.utils.TorviRiaLog
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import app.net.FolderBusiness
import app.card.CryptoHelper
import app.helpers.ScanFileHelper
import app.folder.FolderCount
import app.util2.AppUtils2

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses only have to supply the two abstract members at the bottom; no helper in the
 * companion needs an instance.
 */
abstract class UploadHelper {

    companion object {
        @JvmField
        var cacheDirPath: String? = null

        /** Type of the last upload; set to "0" when a recognition result is saved. */
        @JvmField
        var uploadType: String? = null

        /**
         * Returns the drawable's own bitmap when the resource is a BitmapDrawable; any other
         * drawable is rendered into a fixed 80x80 ARGB_8888 bitmap. A null drawable leaves that
         * 80x80 bitmap blank and transparent.
         */
        @JvmStatic
        fun resourceToBitmap(context: Context, resourceId: Int): Bitmap {
            val drawable = ContextCompat.getDrawable(context, resourceId)
            return if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                val width = 80
                val height = 80
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable?.setBounds(0, 0, width, height)
                drawable?.draw(canvas)
                bitmap
            }
        }

        /**
         * Copies keys from first, then second, so on a duplicate key the value from second wins.
         * For example {"a":1,"b":2} and {"b":3} give {"a":1,"b":3}. A null argument is skipped,
         * and two nulls give an empty object. A JSONException is logged and whatever was merged so
         * far is returned.
         */
        @JvmStatic
        fun mergeJson(first: JSONObject?, second: JSONObject?): JSONObject {
            val result = JSONObject()
            try {
                val arrayOfNulls = arrayOf(first, second)
                for (json in arrayOfNulls) {
                    if (json == null)
                        continue
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next() as String
                        result.put(key, json.get(key))
                    }
                }
            } catch (e: JSONException) {
                ScanFileHelper.printStackTrace(e)
            }
            return result
        }

        /**
         * A null value removes the key instead of storing JSON null, so readers see it as absent
         * rather than null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun putNullableBoolean(json: JSONObject, key: String, value: Boolean?) {
            if (value == null) {
                json.remove(key)
            } else {
                json.put(key, value)
            }
        }

        /**
         * Sets 4.5sp of extra line spacing (multiplier 1) for the first locale's language. It
         * returns early when AppUtils2.isVosAbove(context, 6.0f) is false or the locale list has
         * no entry. Both sets below are checked the same way: "en" gets the extra spacing, while
         * "th" or "zh" keep the view's current spacing.
         */
        @JvmStatic
        fun applyLocaleLineSpacing(view: TextView, context: Context) {
            if (!AppUtils2.isVosAbove(context, 6.0f)) {
                return
            }

            val language = context.resources.configuration.locales.get(0)?.language ?: return

            // 不增加行距的语种列表
            val languagesWithoutExtraSpacing = setOf(
                "ar", "lo",
                "my", "ta", "gu",
                "kn", "ml", "or",
                "te", "th"
            )

            // 排除的语种：中文、日文、韩文
            val excludedLanguages = setOf("zh", "ja", "ko")

            if (!languagesWithoutExtraSpacing.contains(language) &&
                language !in excludedLanguages
            ) {
                view.setLineSpacing(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        4.5f,
                        view.resources.displayMetrics
                    ),
                    1f
                )
            }
        }



        /**
         * Lists the direct children of folderId and counts them. Type "normal" counts as a file;
         * any other type, null included, adds to folderCount and may also add to one type bucket.
         * For children typed normal, table, table and xyz the result is fileCount 1, folderCount 3
         * and excelCount 2. A null or empty child list returns null, not a FolderCount of zeros.
         */
        @JvmStatic
        fun buildFolderStats(allItemType: Int, folderId: String): FolderCount? {
            val folderList = BusinessFileManager.folderManager()
                .queryFoldersByParentId(folderId)
            if (folderList != null && folderList.size > 0) {
                var fileCount = 0
                var folderCount = 0
                var importCount = 0
                var mixCount = 0
                var wordCount = 0
                var excelCount = 0
                var photoCount = 0
                var photoEditCount = 0
                var photoTranslateCount = 0
                var paperModelCount = 0
                for (folder in folderList) {
                    if (folder.type == "normal") {
                        ++fileCount
                    } else {
                        ++folderCount
                        if (folder.type != null) {
                            when (folder.type) {
                                "doc_scan" -> ++importCount
                                "certificate" -> ++mixCount
                                "table" -> ++excelCount
                                "recognize" -> ++wordCount
                                "photo_repair_scan" -> ++photoCount
                                "photo_oral_correction" -> ++photoEditCount
                                "photo_translate" -> ++photoTranslateCount
                                "paper_erasure" -> ++paperModelCount
                            }
                        }
                    }
                }
                // Arguments are positional, and wordCount is passed ahead of mixCount, so any edit
                // must keep this order in line with FolderCount's constructor.
                return FolderCount(allItemType, fileCount, folderCount, importCount, wordCount, mixCount,
                    excelCount, photoCount, photoEditCount, photoTranslateCount, paperModelCount)
            } else {
                return null
            }
        }


        /**
         * Reads the MediaStore DATA column from the first matching row only. Any exception is
         * printed and turns into null, including the one thrown by !! when contentUri is null. The
         * finally block closes the cursor even on the early return.
         */
        @JvmStatic
        fun queryDataPath(
            application: Application,
            contentUri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            val projection = arrayOf(MediaStore.MediaColumns.DATA)
            var cursor: Cursor? = null

            try {
                cursor = application.contentResolver.query(
                    contentUri!!,
                    projection,
                    selection,
                    selectionArgs,
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                    val path = cursor.getString(columnIndex)
                    return path
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }

            return null
        }

        /**
         * use closes the cursor. The result is null when the provider returns no cursor, has no
         * DISPLAY_NAME column or has no rows.
         */
        private fun queryDisplayName(application: Application, uri: Uri): String? {
            application.contentResolver.query(uri, null, null, null, null)?.use {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex >= 0 && it.moveToFirst()) {
                    return it.getString(nameIndex)
                }
            }
            return null
        }

        /**
         * Gets the file name for a Uri. Uris with a known type use the provider's display name; otherwise the
         * path is resolved for Storage Access Framework documents as well as for local and media documents
         * (download documents may be copied into the cache) and its last part is returned.
         */
        @JvmStatic
        fun getFileNameFromUri(application: Application, uri: Uri): String? {

            // A Uri whose MIME type the resolver knows skips all path resolution and falls through
            // to the display-name query at the end.
            val type = application.contentResolver.getType(uri)

            var filename: String? = null
            if (type == null) {
                // Each return@run leaves only this lambda with a candidate path, and null means
                // the path could not be resolved.
                val path: String? = run {
                    var selection: String? = null
                    var selectionArgs: Array<String>? = null
                    if (DocumentsContract.isDocumentUri(application, uri)) {
                        // For this app's own file provider, the document id is used as the path as
                        // it is.
                        if (application.applicationContext.packageName + ".fileprovider" == uri.authority) {
                            return@run DocumentsContract.getDocumentId(uri)
                        } else if ("com.android.externalstorage.documents" == uri.authority) {
                            val docId = DocumentsContract.getDocumentId(uri)
                            // A document id such as "primary:Download/a.pdf" splits into primary
                            // and Download/a.pdf, giving the external storage directory plus
                            // "/Download/a.pdf". The home type maps under "/documents/", and any
                            // other volume gives null.
                            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val type = split[0]
                            if ("primary".equals(type, ignoreCase = true)) {
                                return@run Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                            } else if ("home".equals(type, ignoreCase = true)) {
                                return@run Environment.getExternalStorageDirectory()
                                    .toString() + "/documents/" + split[1]
                            }
                            return@run null
                        } else if ("com.android.providers.downloads.documents" == uri.authority) {
                            var id = DocumentsContract.getDocumentId(uri)
                            // A "raw:" id already holds a file path, so the four-character prefix
                            // is removed and the rest is returned.
                            if (id != null && id.startsWith("raw:")) {
                                id = id.substring(4)
                                return@run id
                            }
                            val contentUriPrefixesToTry = arrayOf(
                                "content://downloads/public_downloads",
                                "content://downloads/my_downloads"
                            )
                            // The id is tried as a numeric row id in both download tables. A
                            // non-numeric id throws inside Long.valueOf, which is swallowed, and
                            // the next prefix is tried.
                            for (contentUriPrefix in contentUriPrefixesToTry) {
                                try {
                                    val contentUri = ContentUris.withAppendedId(
                                        Uri.parse(contentUriPrefix),
                                        java.lang.Long.valueOf(id)
                                    )
                                    val path = queryDataPath(application, contentUri, null, null)
                                    if (path != null) {
                                        return@run path
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // path could not be retrieved using ContentResolver, therefore copy
                            // file
                            // to accessible cache using streams
                            val fileName = queryDisplayName(application, uri)
                                ?.let { File(it).name }
                                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                            // File(it).name keeps only the last segment of the display name, and
                            // ".", ".." and empty names are rejected, so the copy is created
                            // directly inside cache/documents.
                            val cacheDir = File(
                                application.cacheDir,
                                "documents"
                            )
                            if (!cacheDir.exists()) {
                                cacheDir.mkdirs()
                            }
                            var file: File? = null
                            if (fileName != null) {
                                file = File(cacheDir, fileName)
                                if (file.exists()) {
                                    // On a name clash, the part before the last dot gets a
                                    // counter: with scan.pdf taken, scan(1).pdf is tried, then
                                    // scan(2).pdf and so on. A dot at index 0, as in ".nomedia",
                                    // is not treated as an extension.
                                    var fileNameWithoutExtension = fileName
                                    var extension = ""
                                    val lastIndexOfDot = fileName.lastIndexOf('.')
                                    if (lastIndexOfDot > 0) {
                                        fileNameWithoutExtension = fileName.substring(0, lastIndexOfDot)
                                        extension = fileName.substring(lastIndexOfDot)
                                    }
                                    var index = 0
                                    while (file!!.exists()) {
                                        index++
                                        file = File(
                                            cacheDir,
                                            "$fileNameWithoutExtension($index)$extension"
                                        )
                                    }
                                }
                                try {
                                    // If createNewFile returns false or throws, file becomes null,
                                    // no copy is made and the resolved path stays null.
                                    if (!file.createNewFile()) {
                                        file = null
                                    }
                                } catch (e: IOException) {
                                    file = null
                                }

                            }
                            // destinationPath is set before the stream copy, so the cache path is
                            // returned even when the copy fails partway.
                            var destinationPath: String? = null
                            if (file != null) {
                                destinationPath = file.absolutePath
                                var `is`: InputStream? = null
                                var os: OutputStream? = null
                                try {
                                    `is` = application.contentResolver.openInputStream(uri)
                                    os = BufferedOutputStream(FileOutputStream(destinationPath, false))
                                    // The copy uses 1 KB chunks and runs until read returns -1.
                                    // The output stream is opened with append false, so it
                                    // overwrites the file that was just created.
                                    val buf = ByteArray(1024)
                                    var len = `is`!!.read(buf)
                                    while (len != -1) {
                                        os.write(buf, 0, len)
                                        len = `is`.read(buf)
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } finally {
                                    try {
                                        `is`?.close()
                                        os?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }

                                }
                            }
                            return@run destinationPath
                        } else if ("com.android.providers.media.documents" == uri.authority) {
                            // An id such as "image:42" picks the Images table and queries _id=42.
                            // A type other than image, video or audio leaves contentUri null, and
                            // queryDataPath then returns null.
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val type = split[0]
                            var contentUri: Uri? = null
                            when (type) {
                                "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            }
                            selection = "_id=?"
                            selectionArgs = arrayOf(split[1])
                            return@run queryDataPath(application, contentUri, selection, selectionArgs)
                        }
                        return@run null
                    }
                    // This is reached only for non-document Uris. For the Google Photos provider
                    // the last path segment is used as the name; any other content Uri is looked
                    // up through DATA with no selection.
                    if ("content".equals(uri.scheme, ignoreCase = true)) {
                        // Return the remote address
                        return@run if ("com.google.android.apps.photos.content" == uri.authority) {
                            uri.lastPathSegment
                        } else queryDataPath(application, uri, selection, selectionArgs)
                    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                        return@run uri.path
                    }
                    null
                }
                // When no path was found, the last segment of the Uri's string form becomes the
                // name instead.
                if (path != null) {
                    filename = File(path).name
                } else {
                    filename = File(uri.toString()).name
                }
                return filename ?: run {
                    val tmp = uri.toString()
                    val slash = tmp.lastIndexOf('/')
                    tmp.substring(slash + 1)
                }
            }

            return queryDisplayName(application, uri)
        }


        /**
         * The FileProvider authority is the package name plus ".fileProvider".
         */
        @JvmStatic
        fun createOpenFileIntent(application: Application, file: File): Intent {
            val data = FileProvider.getUriForFile(
                application,
                application.applicationContext.packageName + ".fileProvider",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW)
            val string = file.toString()
            // Read and write access goes to every package returned for the ACTION_VIEW intent as
            // it is at this point, before data and type are set.
            val info = application.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            info.forEach {
                application.grantUriPermission(
                    it.activityInfo.packageName,
                    data,
                    FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            when {
                string.contains(".doc") || string.contains(".docx") -> {
                    intent.setDataAndType(
                        data,
                        "application/msword"
                    )
                }
                // pdf
                string.contains(".pdf") -> intent.setDataAndType(
                    data,
                    "application/pdf"
                )
                // ppt
                string.contains(".ppt") || string.contains(".pptx") -> intent.setDataAndType(
                    data,
                    "application/vnd.ms-powerpoint"
                )
                // excel
                string.contains(".xls") || string.contains(".xlsx") -> intent.setDataAndType(
                    data,
                    "application/vnd.ms-excel"
                )
                // zip
                string.contains(".zip") || string.contains(".rar") -> intent.setDataAndType(
                    data,
                    if (string.contains(".zip")) "application/zip" else "application/x-rar-compressed"
                )
                // rtf
                string.contains(".rtf") -> intent.setDataAndType(
                    data,
                    "application/rtf"
                )
                // wav
                string.contains(".wav") || string.contains(".mp3") -> intent.setDataAndType(
                    data,
                    "audio/x-wav"
                )
                // gif
                string.contains(".gif") -> intent.setDataAndType(
                    data,
                    "image/gif"
                )
                // jpg
                string.contains(".jpg") ||
                        string.contains(".jpeg") || string.contains(".png") -> intent.setDataAndType(
                    data,
                    "image/jpeg"
                )
                // txt
                string.contains(".txt") -> intent.setDataAndType(
                    data,
                    "text/plain"
                )
                // 视频
                string.contains(".3gp") || string.contains(".mpg") || string.contains(".mpeg") || string.contains(
                    ".mpe"
                ) || string.contains(".mp4") || string.contains(".avi") -> intent.setDataAndType(
                    data,
                    "video/*"
                )
                else -> intent.setDataAndType(data, "*/*")
            }
            // FLAG_ACTIVITY_NEW_TASK lets the Intent be started from the Application context,
            // which is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The grant flags on the Intent give the activity that handles it access to the
            // content Uri as well.
            intent.addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(FLAG_GRANT_WRITE_URI_PERMISSION)
            return intent
        }

        /**
         * Locale.ENGLISH keeps case mapping the same whatever the device locale is, which matters
         * for letters such as the Turkish dotted and dotless i. Null becomes "".
         */
        @JvmStatic
        fun toLowerCaseOrEmpty(s: String?): String {
            return if (s != null) s.lowercase(Locale.ENGLISH) else ""
        }

        /**
         * Lowercases, then trims, so " ABC " becomes "abc" and null becomes "".
         */
        @JvmStatic
        fun toLowerCaseTrimmed(s: String?): String {
            return toLowerCaseOrEmpty(s).trim()
        }


        /**
         * 从 ScanFile 列表的副本中读取每页的临时图片，按角度旋转并压缩后，
         * 将图像字节数据和文件名依次加入输出列表；无法解码或旋转的页面会被跳过。
         *
         * @param scanFiles         待处理的 ScanFile 列表
         * @param fileNameList      输出参数：文件名列表
         * @param imageDataList     输出参数：图像字节数据列表
         */
        @JvmStatic
        fun collectRecognitionData(
            scanFiles: ArrayList<ScanFile>,
            fileNameList: ArrayList<String>,
            imageDataList: ArrayList<ByteArray>
        ) {
            // The loop runs over this snapshot, so later changes to scanFiles do not affect it.
            val scanFilesCopy = CopyOnWriteArrayList(scanFiles)

            scanFilesCopy.forEach { scanFile ->
                val pageId = scanFile.createTime
                val fileName = scanFile.fileName
                // The source path is root/createTime/tempPath/fileName; for createTime 123 and
                // a.jpg that is root/123/tempPath/a.jpg.
                val fullPath = StringBuilder().append(app.util3.CommonUtils2.getFileContentsManager().getRootDir()).append("/").append(pageId).append("/tempPath/").append(fileName).toString()

                val originBitmap = BitmapUtils.decodeBitmapFile(fullPath)
                if (originBitmap == null) {
                    app.log2.Logger.logError("RecognitionUtils", "can not decode temp path bitmap: " + fullPath)
                    return@forEach
                }

                val rotatedBitmap =
                    BitmapUtils.rotateBitmapAroundCenter(originBitmap, scanFile.angle)
                if (rotatedBitmap == null) {
                    app.log2.Logger.logError("RecognitionUtils", "failed to rotate temp path bitmap: " + fullPath)
                    return@forEach
                }

                // originBitmap is recycled only when rotation produced a new object, because
                // recycling a bitmap that is also the rotated one would invalidate the page before
                // it is compressed.
                if (originBitmap != rotatedBitmap)
                    BitmapUtils.recycleBitmap(originBitmap)

                val compressedBitmap = RecognitionNetUtils.compressBitmap(rotatedBitmap)
                val compressedData = RecognitionNetUtils.bitmapToBytes(compressedBitmap)

                // Both lists are appended together, and only for pages that reached this point, so
                // index i of imageDataList always belongs to index i of fileNameList.
                imageDataList.add(compressedData)
                fileNameList.add(scanFile.fileName)

                // 回收旋转后的图片
                BitmapUtils.recycleBitmap(rotatedBitmap)
            }
        }

        /**
         * 从主题中解析指定属性的颜色值
         */
        @JvmStatic
        fun Context.resolveColor(@AttrRes attr: Int): Int {
            // This is an extension function declared inside the companion, so callers must have
            // the companion's members in scope to use it. If the attribute does not resolve to a
            // color, the result is 0x000000, which is black with zero alpha, so fully transparent.
            val attrs = theme.obtainStyledAttributes(intArrayOf(attr))
            try {
                return attrs.getColor(0, 0x000000)
            } finally {
                // Recycling in finally returns the TypedArray even when getColor throws.
                attrs.recycle()
            }
        }

        // 四舍五入
        @JvmStatic
        fun scaleAndRound(baseValue: Float, scale: Float): Int {
            // Multiplies, then rounds half up with Math.round, and any product whose magnitude is
            // at most 0.2 gives 0. For example 0.15 gives 0, 0.6 gives 1, 2.5 gives 3 and -2.5
            // gives -2.
            val result = baseValue * scale
            return if (Math.abs(result) <= 0.2f) 0 else Math.round(result)
        }


    }

    /**
     * These two abstract members are the only instance members; each concrete subclass implements
     * them, and getPixel reads from a three-level int array at offsets dx and dy.
     */
    abstract fun getDimension(): Int
    abstract fun getPixel(bitmap: Array<Array<IntArray>>, dx: Int, dy: Int): Int

}
