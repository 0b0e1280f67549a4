/*
 * Holds device and card-list helpers as static companion functions, plus an abstract stream parser
 * for subclasses. Device checks read system state, such as files, permissions, build brand and a
 * device type looked up by reflection and cached in companion fields, so every later call reuses
 * the first lookup. Card helpers work on ScanFile lists: groupCards assigns shared group ids, and
 * countGroups and countCards count the results. subtractRect recursively splits a rectangle around
 * stored rectangles and reports each uncovered piece through a callback.
 */
package app.card

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import app.helpers.ScanFileHelper
import app.model.ScanList
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.resource.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.Locale
import threading.FoldUtils
import geometry.RectCallback

/**
 * Subclasses supply parseStream; everything else lives in the companion and needs no instance.
 */
abstract class DeviceUtils2 {

    companion object {

        // Looks for an su binary in the usual system paths
        fun isRooted(): Boolean {
            val binPaths = arrayOf("/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/")
            for (binPath in binPaths) {
                try {
                    // Returns on the first listed directory that contains su.
                    if (File(binPath + "su").exists()) {
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }
            }
            return false
        }

        @JvmStatic
        fun requestPermissionsIfNeeded(activity: Activity, vararg permissions: String): Boolean {
            val missing = mutableListOf<String>()
            for (permission in permissions) {
                val n = PermissionChecker.checkSelfPermission(activity, permission)
                if (n != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission)
                }
            }
            if (missing.isEmpty()) {
                return true
            }
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 12)
            return false
        }

        /**
         * deviceType caches the reflected device type; "unknown" marks a failed lookup so the
         * reflection is not retried.
         */
        var getDeviceTypeMethod: Method? = null
        var deviceType: String? = null
        @JvmStatic
        fun isDeviceType(deviceType: String?): Boolean {
            // The parameter shadows the field, so the qualified name always means the cached
            // value.
            if ((DeviceUtils2.deviceType == "unknown")) return false
            if (DeviceUtils2.deviceType.isNullOrEmpty()) {
                // A no-argument static call, resolved by name on a system class; a null result is
                // cached as "unknown".
                val result = FoldUtils.invokeStatic(
                    "android.util.FtDeviceInfo",
                    "getDeviceType",
                    arrayOf(),
                    arrayOf()
                )
                if (result != null) {
                    DeviceUtils2.deviceType = result.toString()
                } else {
                    DeviceUtils2.deviceType = "unknown"
                }
            }
            return (deviceType == DeviceUtils2.deviceType)
        }

        /**
         * Gives ungrouped supported cards group ids, pairing each card with the next one if both
         * have the same cardType; e.g. types [2,2,5,2] give one id to the first two cards and
         * separate ids to the 5 and the last 2.
         */
        @JvmStatic
        fun groupCards(list: MutableList<ScanFile>?) {
            if (list == null) {
                return
            }
            val ungrouped = mutableListOf<ScanFile>()
            list.forEach { scanFile ->
                if (isSupportedCardType(scanFile.cardType) && TextUtils.isEmpty(scanFile.groupId)) {
                    ungrouped.add(scanFile)
                }
            }
            if (ungrouped.isEmpty()) {
                return
            }
            val size = ungrouped.size
            var index = 0
            while (index < size) {
                val uuid = ToastUtils.randomUuid()
                ungrouped[index].groupId = uuid
                // After a pair is formed, index skips both members so no card joins two groups.
                if (index + 1 < size && ungrouped[index + 1].cardType == ungrouped[index].cardType) {
                    ungrouped[index + 1].groupId = uuid
                    index += 2
                } else {
                    index++
                }
            }
        }

        /**
         * toIndex is an exclusive end, so toIndex == size passes.
         */
        fun checkRangeBounds(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Counts positions of the ScanList whose first file has a cardType other than 20.
         */
        @JvmStatic
        fun countCards(list: ScanList?): Int {
            var cardCount = 0
            if (list == null) {
                return 0
            }
            val count = list.size2()
            for (i in 0 until count) {
                if (list.getFirstFile(i).cardType != 20) {
                    cardCount++
                }
            }
            return cardCount
        }

        /**
         * Each distinct non-empty groupId counts once, and each file without a group counts on its
         * own; e.g. ids [a, a, "", b] give 3.
         */
        @JvmStatic
        fun countGroups(list: MutableList<ScanFile>?): Int {
            var groupCount = 0
            if (list == null || list.isEmpty()) {
                return 0
            }
            val set = HashSet<String?>()
            for (scanFile in list) {
                val groupId = scanFile.groupId
                if (!TextUtils.isEmpty(groupId)) {
                    if (set.contains(groupId)) {
                        continue
                    } else {
                        set.add(groupId)
                        groupCount++
                    }
                } else groupCount++
            }
            return groupCount
        }

        var isDomesticCache : Boolean? = null
        @JvmStatic
        fun isDomesticEdition(): Boolean {
            // The result is computed on the first call and then served from isDomesticCache.
            if (isDomesticCache == null) {
                isDomesticCache = ("EX" == "Demestic")
            }
            return isDomesticCache?:false
        }

        /**
         * Only card types 2, 5, 7 and 9 are grouped by groupCards.
         */
        @JvmStatic
        fun isSupportedCardType(cardType: Int): Boolean {
            return cardType == 2
                    || cardType == 5
                    || cardType == 7
                    || cardType == 9
        }

        /**
         * Each isDeviceType call after the first reads the cached type, so this costs at most one
         * reflective lookup.
         */
        fun isPhoneForm(): Boolean {
            return !isDeviceType("tablet") && !isDeviceType("foldable") && !isDeviceType("flip")
        }

        @JvmStatic
        fun isFlipInnerScreen(context: Context): Boolean {
            if (!isDeviceType("flip")) return false
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Only flip devices reach this check; otherwise the result is false without querying
            // the display.
            return wm.defaultDisplay.displayId == 1
        }

        @JvmStatic
        fun isNotExcludedType(type: Int): Boolean {
            return type != 7 && type != 10
        }

        fun isHexDigit(c: Char): Boolean {
            // Upper bounds are exclusive: ':' follows '9', and 'g' and 'G' follow 'f' and 'F'.
            return '0' <= c && c < ':' || 'a' <= c && c < 'g' || 'A' <= c && c < 'G'
        }

        @JvmStatic
        fun isVivoDevice(): Boolean {
            // Lowercases the build brand so the comparison ignores case.
            val brand = Build.BRAND.lowercase(Locale.getDefault())
            return ("vivo" == brand || "iqoo" == brand || "jovi" == brand)
        }

        var debugEnabled: Boolean = false
        var initialized: Boolean = false

        // Reports the parts of the given rectangle that are not covered by the rects stored
        // four ints apiece from startIndex; rects[0] holds the end index of that data
        fun subtractRect(x1: Int, y1: Int, x2: Int, y2: Int, rects: IntArray, startIndex: Int, callback: RectCallback) {
            // Coordinates are inclusive, so the pieces are bounded by rtop - 1, rbottom + 1 and
            // the like.
            val rectCount = rects[0]
            for (i in startIndex until rectCount step 4) {
                val rleft = rects[i]
                val rtop = rects[i + 1]
                val rright = rects[i + 2]
                val rbottom = rects[i + 3]
                // On the first overlapping rect, the area is split into up to four bands; each
                // band is tested only against later rects, because this rect already excludes it.
                // E.g. (0,0,9,9) minus (3,3,5,5) yields (0,0,9,2), (0,6,9,9), (0,3,2,5) and
                // (6,3,9,5).
                if (x1 <= rright && x2 >= rleft && y1 <= rbottom && y2 >= rtop) {
                    var y1 = y1
                    var y2 = y2
                    if (y1 < rtop) {
                        subtractRect(x1, y1, x2, rtop - 1, rects, i + 4, callback)
                        y1 = rtop
                    }
                    if (y2 > rbottom) {
                        subtractRect(x1, rbottom + 1, x2, y2, rects, i + 4, callback)
                        y2 = rbottom
                    }
                    if (x1 < rleft) {
                        // The left and right bands use the y range already clipped to the rect, so
                        // they do not overlap the top and bottom bands.
                        subtractRect(x1, y1, rleft - 1, y2, rects, i + 4, callback)
                    }
                    if (x2 > rright) {
                        subtractRect(rright + 1, y1, x2, y2, rects, i + 4, callback)
                    }
                    // The overlapped middle is covered, so nothing more is reported for this
                    // rectangle.
                    return
                }
            }
            // Reached only when no remaining rect overlaps, so the whole rectangle is reported.
            callback.onRect(x1, y1, x2, y2)
        }

    }

    /**
     * Implementations may throw IOException while reading the stream.
     */
    @Throws(IOException::class)
    abstract fun parseStream(input: InputStream): Int

}
