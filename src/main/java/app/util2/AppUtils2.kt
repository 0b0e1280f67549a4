/*
 * Collects stateless helpers used around image scanning: reading photo size and EXIF rotation
 * through the content resolver, and turning text stickers to and from a JSON array stored on a
 * ScanFile. parseStickers and serializeStickers share one key set, so a list written by one can be
 * rebuilt by the other. The ROM checks form a chain: getRomVersion and getRomName fill caches held
 * in FoldUtils, getMergedRomVersion combines the ROM version with an app meta-data limit into its
 * own cache, and the isRom and support checks compare against that merged value. Because those
 * values are cached for the life of the process, a later change of system properties is not picked
 * up.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import app.card.DeviceUtils2
import app.folder.TaskHandler
import app.log2.Logger
import app.sticker.StickerItem
import app.sticker.TextSticker
import app.util.ListUtils
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.torviria.core.utils.TorviRiaLog
import com.torviria.resmap.bridge.ContextBridge
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.TextStickerEntity
import threading.FoldUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import kotlin.math.max
import org.json.JSONArray
import org.json.JSONObject

object AppUtils2 {

    var keyText = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

    var enabled = false

    /**
     * 保存信息，保存在sharePreference中
     */
    fun saveStringMap(context: Context, preName: String, map: HashMap<String, String>) {
        // All pairs go into one editor; commit writes them synchronously on the calling thread and
        // returns after the disk write, so they land together or not at all.
        val editor = context.getSharedPreferences(preName, Context.MODE_PRIVATE).edit()
        editor?.let {
            for (key in map.keys) {
                it.putString(key, map[key])
            }
            it.commit()
        }
    }

    fun readPhotoSize(context: Context, photo: Photo) {
        var inputStream: InputStream? = null

        try {
            inputStream = context.contentResolver.openInputStream(
                photo.uri
            )

            val options = BitmapFactory.Options()
            // With inJustDecodeBounds only the image header is read and no bitmap is allocated;
            // outWidth and outHeight are set to -1 when decoding fails, and those values are
            // copied onto the photo as they are.
            options.inJustDecodeBounds = true

            BitmapFactory.decodeStream(inputStream, null, options)

            photo.width = options.outWidth
            photo.height = options.outHeight


        } catch (e: FileNotFoundException) {
        } finally {
            // A missing file is swallowed and leaves the photo's size untouched, while other
            // exceptions from the resolver propagate after the stream is closed here.
            inputStream?.close()
        }
    }

    fun ensureDirectory(path: String?) {
        // A null or empty path does nothing; otherwise mkdirs also creates any missing parent
        // directories.
        if (TextUtils.isEmpty(path)) {
            return
        }

        val dir = File(path)
        if (!dir.exists()) {
            try {
                dir.mkdirs()
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    fun parseStickers(scanFile: ScanFile?): ArrayList<TextSticker?> {
        val entities = ArrayList<TextStickerEntity>()
        // One drawable instance is fetched once and given to every sticker built below, so all
        // stickers share it.
        var background =
            ContextCompat.getDrawable(
                ModuleApplication.getContext(),
                R.drawable.sticker_transparent_background
            )
        val stickers = ArrayList<TextSticker?>()
        val json: String? = scanFile?.getInsertText()
        // A ScanFile that is null or has no stored text yields an empty list.
        if (json == null || json.isEmpty()) {
            return stickers
        }
        // This parse sits outside the per-item try, so text that is not a JSON array throws
        // JSONException to the caller instead of returning a partial list.
        val jsonArray: JSONArray = JSONArray(json)
        val length: Int = jsonArray.length()
        for (i in 0 until length) {
            try {
                val itemObj: JSONObject? = jsonArray.optJSONObject(i)
                if (itemObj != null) {
                    val entity: TextStickerEntity = TextStickerEntity()
                    entity.setText(itemObj.optString("text"))
                    entity.setTextColor(itemObj.optInt("textColor"))
                    // getJSONArray throws when matrixValues is missing; the catch below logs it
                    // and skips only this item, and later items still load.
                    val matrixArray: JSONArray = itemObj.getJSONArray("matrixValues")
                    val matrixValues: FloatArray = FloatArray(matrixArray.length())
                    for (j in 0 until matrixArray.length()) {
                        matrixValues[j] = matrixArray.getDouble(j).toFloat()
                    }
                    entity.setMatrixValues(matrixValues)
                    entity.setDrawableWidth(itemObj.optInt("drawableWidth"))
                    entity.setDrawableHeight(itemObj.optInt("drawableHeight"))
                    entity.setTextRectLeft(itemObj.optInt("textRectLeft"))
                    entity.setTextRectTop(itemObj.optInt("textRectTop"))
                    entity.setTextRectRight(itemObj.optInt("textRectRight"))
                    entity.setTextRectBottom(itemObj.optInt("textRectBottom"))

                    entity.setStickerWidth(itemObj.optInt("stickerWidth"))
                    entity.setStickerHeight(itemObj.optInt("stickerHeight"))

                    val sticker: TextSticker =
                        TextSticker(ModuleApplication.getContext())

                    val matrix: Matrix = Matrix()
                    matrix.setValues(entity.getMatrixValues())
                    sticker.setMatrix(matrix)

                    // The stored text color is kept in lineCount and then applied to the paint;
                    // serializeStickers reads the color back from lineCount, so the two fields
                    // must stay paired.
                    sticker.lineCount = entity.getTextColor()
                    sticker.paint.color = sticker.lineCount

                    if (background != null) {
                        sticker.background = background
                        // The shared background's padding is copied into the sticker's padding
                        // rect, and both bound rects are reset to the sticker's current width and
                        // height.
                        background.getPadding(sticker.padding)
                        val w = sticker.width
                        val h = sticker.height
                        sticker.drawBounds.set(0, 0, w, h)
                        sticker.textBounds.set(0, 0, w, h)
                    }
                    sticker.flipped = true
                    // The saved stickerWidth and stickerHeight go into alignment and minSize, the
                    // same two fields serializeStickers reads them from.
                    sticker.alignment = entity.getStickerWidth()
                    sticker.minSize = entity.getStickerHeight()
                    sticker.text = entity.getText()
                    // The layout is recomputed once the text is set, so the sticker's size follows
                    // the new text before it is added.
                    sticker.updateLayout()
                    sticker.flipped = true
                    sticker.updateLayout()

                    entities.add(entity)
                    stickers.add(sticker)
                }
            } catch (e: Exception) {
                Logger.logErrorArgs("InsertTextUtils", e)
            }
        }
        return stickers
    }

    @JvmStatic
    fun getRomVersion(): Float {
        // A cached value above -1 is returned as is; otherwise a static getRomVersion is looked up
        // by reflection on a class found by name, and the Method is cached too so later calls skip
        // the lookup.
        try {
            // 直接获取过缓存直接返回，缺点是一直启动服务的话就无法进行重新获取
            if (FoldUtils.sRomVersion > -1f) {
                return FoldUtils.sRomVersion
            }
            if (FoldUtils.sRomVersionMethod == null) {
                val clazz = Class.forName("android.os.FtBuild")
                FoldUtils.sRomVersionMethod = clazz.getDeclaredMethod("getRomVersion")
            }
            FoldUtils.sRomVersion = FoldUtils.sRomVersionMethod!!.invoke(null) as Float
            return FoldUtils.sRomVersion
        } catch (e: Exception) {
            // When reflection fails for any reason, the version is read from two system properties
            // in turn, the second used only when the first is empty.
            TorviRiaLog.logErrorTagged("ReflectionUtils", "getRomVersion failed: ")
            var verStr =
                DrawUtils.getSystemPropertyString("ro.vivo.os.version", "")
            if (verStr.isNullOrEmpty()) {
                verStr = DrawUtils.getSystemPropertyString("ro.vivo.rom.version", "")
            }
            var version = 0f
            if (!verStr.isNullOrEmpty()) {
                // For a value with an underscore the second part is parsed: "abc_13.5" gives 13.5
                // and "abc_x" gives 0; without one the whole text is parsed, so "12" gives 12.
                val verArr = verStr.split("_").toTypedArray()
                version = if (verArr.size >= 2) {
                    try {
                        verArr[1].toFloat()
                    } catch (ex: Exception) {
                        0f
                    }
                } else {
                    try {
                        verStr.toFloat()
                    } catch (ex: Exception) {
                        0f
                    }
                }
            }
            // The fallback result is cached as well, so even 0 counts as known and is never looked
            // up again.
            FoldUtils.sRomVersion = version
            return version
        }
    }

    fun getRomName(): String? {
        // A non-empty cached name is returned; a null result from the reflected call leaves the
        // cache empty, so the lookup is tried again next time, while any exception stores a fixed
        // fallback name for good.
        var osName: String?
        try {
            // 直接获取过缓存直接返回，缺点是一直启动服务的话就无法进行重新获取
            if (!TextUtils.isEmpty(
                    FoldUtils.sOsName
                )
            ) {
                osName = FoldUtils.sOsName
            } else {
                if (FoldUtils.sOsNameMethod == null) {
                    val clazz = Class.forName("android.os.FtBuild")
                    FoldUtils.sOsNameMethod = clazz.getDeclaredMethod("getOsName")
                }
                osName = FoldUtils.sOsNameMethod!!.invoke(null) as String?
                FoldUtils.sOsName = osName
            }
        } catch (e: Exception) {
            osName = "Funtouch"
            FoldUtils.sOsName = "Funtouch"
        }
        return osName
    }

    /** 与getRomVersion区别是未获得版本号时会尝试读取并记录以下字段 */
    var sMergedRomVersion = -1f

    fun logDebug(tag: String, msg: String) {
        // Output is written only when TorviRiaLog.DEBUG is true.
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged(tag, msg)
        }
    }

    @JvmStatic
    fun getMergedRomVersion(context: Context?): Float {
        if (sMergedRomVersion != -1f) {
            return sMergedRomVersion
        }

        if (context == null) {
            // With no context the sentinel -1 is returned and nothing is cached, so a later call
            // with a context still computes the value.
            return sMergedRomVersion
        }
        try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            var versionLimit: String? = null
            if (info.metaData != null) {
                // The meta-data entry may be a number or a string; it is turned to text and parsed
                // as a float, and a non-numeric value throws and is caught below, falling back to
                // the plain ROM version.
                val version = info.metaData["torviria.version.limit"]
                if (version != null) {
                    versionLimit = version.toString()
                    if (!TextUtils.isEmpty(versionLimit)) {
                        val limit = versionLimit.toFloat()
                        if (limit == -1f) {
                            // 排除这个标签
                            sMergedRomVersion = Float.MAX_VALUE
                        } else {
                            if (FoldUtils.isOverseas() && !TextUtils.equals(
                                    getRomName(), "vos"
                                )
                            ) {
                                // 海外版非vos进行拦截
                                TorviRiaLog.logInfo("overseas is not vos")
                                sMergedRomVersion = 1.0f
                            } else {
                                // The larger of the two wins: a limit of 14 with a ROM version of
                                // 13 gives 14, and a limit of 10 with 13 gives 13.
                                sMergedRomVersion =
                                    max(versionLimit.toFloat(), getRomVersion())
                            }
                        }
                        TorviRiaLog.logInfo(
                            "getMergedRomVersion sMergedRomVersion : "
                                    + sMergedRomVersion + " , vcore_6.1.0.1"
                        )
                        return sMergedRomVersion
                    }
                }
            }
        } catch (e: Exception) {
            TorviRiaLog.logErrorWithException(
                "VRomVersionUtils",
                "getMergedRomVersion error = ",
                e
            )
        }
        // Reached when there is no meta-data, no entry, an empty entry or a parse error; the ROM
        // version alone becomes the cached merged value.
        sMergedRomVersion = getRomVersion()
        return sMergedRomVersion
    }

    /**
     * Outside the overseas case every device counts as supported; overseas devices must pass the
     * edition and ROM name check.
     */
    fun isOsSupported(context: Context?): Boolean {
        if (FoldUtils.isOverseas()) {
            return isVivoOsSupported(context)
        }
        return true
    }

    @JvmStatic
    fun isRomAtLeast16(context: Context?): Boolean {
        // The numeric test applies only when not overseas; failing it, the support check can still
        // return true, for example a merged version of 7 with the name that needs only more than
        // 6.
        if (!FoldUtils.isOverseas() && getMergedRomVersion(context) >= 16.0f) {
            return true
        }
        if (isVivoOsSupported(context)) {
            return true
        }
        return false
    }

    fun isRomAtLeast15(context: Context?): Boolean {
        if (!FoldUtils.isOverseas() && getMergedRomVersion(context) >= 15.0f) {
            return true
        }
        if (isVivoOsSupported(context)) {
            return true
        }
        return false
    }

    /**
     * Non-domestic editions always fail; otherwise each of the two recognized names has its own
     * strict threshold, compared case-insensitively, and any other name fails.
     */
    @JvmStatic fun isVivoOsSupported(context: Context?): Boolean {
        if (!DeviceUtils2.isDomesticEdition()) {
            return false
        }

        val romName = getRomName()
        if ("vos".equals(romName, ignoreCase = true)) {
            if (getMergedRomVersion(context) > 6.0f) {
                return true
            }
        } else if ("funtouch".equals(romName, ignoreCase = true)) {
            if (getMergedRomVersion(context) > 15.0f) {
                return true
            }
        }

        return false
    }

    @JvmStatic fun isVosAbove(context: Context?, version: Float): Boolean {
        val mergedRomVersion = getMergedRomVersion(context)
        val romName = getRomName()
        // Both parts must hold: a merged version strictly above the given one (equal does not
        // count) and a matching ROM name.
        if (mergedRomVersion > version) {
            if ("vos".equals(romName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isRomBelow15(version: Float): Boolean {
        // Strictly below: 14.9 gives true, 15.0 gives false.
        if (version < 15.0f) {
            return true
        }
        return false
    }

    fun isRotated90(context: Context, photo: Photo): Boolean {
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(
                photo.uri
            )
            if (inputStream == null) return false

            // A missing orientation tag counts as normal, so such images report false.
            val exif = ExifInterface(inputStream)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            // Only the 90 and 270 degree tags mean width and height are swapped on display; flips
            // and 180 degrees give false.
            return orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                    orientation == ExifInterface.ORIENTATION_ROTATE_270

        } catch (e: FileNotFoundException) {
            return false
        } catch (e: IOException) {
            return false
        } catch (e: SecurityException) {
            return false
        } finally {
            // I/O, security and missing-file errors all give false, and other runtime exceptions
            // propagate; the stream is closed on every path.
            inputStream?.close()
        }
    }

    fun isTouchExplorationEnabled(contextBridge: ContextBridge): Boolean {
        // True only when the service exists, accessibility is on and touch exploration is on.
        val am = contextBridge.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled
    }

    fun setNightMode(dialog: Any?, className: String) {
        var method: Method? = try {
            // getMethod finds only a public setNightMode taking a primitive int, including
            // inherited ones; any lookup failure leaves method null and nothing happens.
            Class.forName(className).getMethod("setNightMode", Integer.TYPE)
        } catch (e: Exception) {
            null
        }
        if (method != null) {
            try {
                // The dialog is passed as the receiver with 0 as the mode; errors from the call,
                // such as a receiver of the wrong type, are ignored.
                method.invoke(dialog, 0)
            } catch (e: Exception) {
            }
        }
    }

    fun serializeStickers(stickers: ArrayList<StickerItem?>?): String {

        // A null or empty list gives an empty string; every item is cast to TextSticker, so a null
        // item or any other StickerItem throws here.
        var entities = stickers?.takeIf { !it.isEmpty() }?.map { item ->
            val sticker = item as TextSticker

            TextStickerEntity().apply {
                text = sticker.text
                textColor = sticker.lineCount
                // The current transform is copied out as the nine Matrix values, which
                // parseStickers feeds back through setValues.
                matrixValues = FloatArray(9).also {
                    sticker.matrix.getValues(it)
                }
                drawableWidth = sticker.width
                drawableHeight = sticker.height

                sticker.textBounds.let {
                    textRectLeft = it.left
                    textRectTop = it.top
                    textRectRight = it.right
                    textRectBottom = it.bottom
                }

                stickerWidth = sticker.alignment
                stickerHeight = sticker.minSize
            }
        } ?: arrayListOf()

        if (entities == null || entities.isEmpty()) {
            return ""
        }

        val jsonArray = JSONArray()
        for (entity in entities) {
            val itemObj = JSONObject()
            itemObj.put("text", entity.getText())
            itemObj.put("textColor", entity.getTextColor())
            // The float array is wrapped as a JSON array of numbers, read back one element at a
            // time with getDouble.
            itemObj.put("matrixValues", JSONArray(entity.getMatrixValues()))
            itemObj.put("drawableWidth", entity.getDrawableWidth())
            itemObj.put("drawableHeight", entity.getDrawableHeight())
            itemObj.put("textRectLeft", entity.getTextRectLeft())
            itemObj.put("textRectTop", entity.getTextRectTop())
            itemObj.put("textRectRight", entity.getTextRectRight())
            itemObj.put("textRectBottom", entity.getTextRectBottom())

            itemObj.put("stickerWidth", entity.getStickerWidth())
            itemObj.put("stickerHeight", entity.getStickerHeight())
            jsonArray.put(itemObj)
        }
        // Each object carries the same keys parseStickers reads, so the output can be fed straight
        // back to rebuild the stickers.
        return jsonArray.toString()

    }

    fun getImagePath(
        scanFile: ScanFile,
    ): String {
        val createTime = scanFile.createTime
        val fileName = scanFile.fileName
        // The path is the root directory, then the create time, then tempPhoto, then the file
        // name: createTime 1700 and "a.jpg" give "<root>/1700/tempPhoto/a.jpg".
        val finalpath = StringBuilder().append(app.util3.CommonUtils2.getFileContentsManager().getRootDir()).append("/").append(createTime).append("/tempPhoto/").append(fileName).toString()
        // The OCR image directory is used only when the built path is empty.
        return if (TextUtils.isEmpty(finalpath)) {
            app.util3.CommonUtils2.getFileContentsManager().getOcrImageDir(
                scanFile.createTime
            ) + scanFile.fileName
        } else {
            finalpath
        }

    }

}
