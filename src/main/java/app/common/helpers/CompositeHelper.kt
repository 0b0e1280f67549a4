/*
 * Bundles several unrelated jobs in one class, chosen by the constructor: type records the role,
 * target holds the object that role works on, and position holds that role's number. The version
 * constructor fills a ContentValues that setData and setSubtype extend and report() posts to a
 * lazily started background handler. The Context constructor supplies a density-based radius that
 * stackBlur passes to RenderScript, falling back to a software stack blur. The InputStream
 * constructor backs little-endian readers that count consumed bytes in position, and the remaining
 * constructors wrap a DialogBuilder or take any target, such as an adapter used by end() and
 * subscribe() or a BillingClient used by zza(). Each method casts target with `as`, so calling it
 * on a helper built for another role throws a ClassCastException.
 */
package app.common.helpers

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.renderscript.Allocation
import android.renderscript.BaseObj
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ContextThemeWrapper
import app.callback2.TaskCallback
import cn.peldevo.commons.intent.CommonHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.lowagie.text.Utilities
import com.torviria.resmap.bridge.ContextBridge
import com.torviria.widget.dialog.R.attr
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanItem
import com.dorrador.bigbang.ocr.file.ui.view.UiCallback
import dialog.DialogBuilder
import dialog.ResourceIds
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import java.awt.Color
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import app.util.ReportHandler
import vivo.util.VLog

class CompositeHelper : ObservableOnSubscribe<String>, UiCallback, DownloadListener {

    /**
     * Role tag set by each constructor: 0 report fields, 1 blur context, 7 dialog builder, 8 byte
     * reader; the primary constructor takes any value, and zza() treats only 2 specially.
     */
    val type: Int
    /**
     * Role object: a ContentValues, a WeakReference to a Context, a DialogBuilder, an InputStream,
     * or whatever the primary constructor was given.
     */
    @JvmField
    val target: Any
    /**
     * Meaning depends on the role: report id and subtype prefix, blur radius, original theme id,
     * bytes consumed from the stream, or the adapter row used by end() and subscribe().
     */
    var position: Int

    /**
     * Generic form used for roles whose target is passed in directly, such as an adapter with a
     * row index or a BillingClient.
     */
    constructor(position: Int, type: Int, target: Any) {
        this.type = type
        this.target = target
        this.position = position
    }

    /**
     * The context is held weakly, so the blur path returns null once it has been collected.
     */
    constructor(context: Context) {
        type = 1
        target = WeakReference(context)
        // Radius grows with screen density and is capped at 25, the largest radius
        // ScriptIntrinsicBlur accepts; for example a stable density of 320 gives 320 / 160 * 10 =
        // 20, while 480 gives 30 and is capped to 25.
        position = min(25, (DisplayMetrics.DENSITY_DEVICE_STABLE / 160.0f * 10).roundToInt())
    }

    /**
     * Starts a report record with level 2 and trouble 1 already set, so report() later only finds
     * version missing when the given version was empty.
     */
    constructor(appVersion: String?) {
        type = 0
        target = ContentValues()
        position = 10094
        if (TextUtils.isEmpty(appVersion)) {
            VLog.e("FFPM", "Error. Your app version should not be empty !")
        } else {
            (target as ContentValues).put("version", appVersion)
        }
        (target as ContentValues).put("level", 2)
        (target as ContentValues).put("trouble", 1)
    }

    /**
     * Position starts at 0 and then counts every byte the read methods consume.
     */
    constructor(stream: InputStream) {
        type = 8
        target = stream
        position = 0
    }

    constructor(bridge: ContextBridge, themeResId: Int) {
        type = 7
        val theme: Int
        // A theme id with an alpha-like high byte is used as is, otherwise fall back to the dialog theme attribute
        if (((themeResId ushr 24) and 0xff) >= 1) {
            theme = themeResId
        } else {
            val value = TypedValue()
            bridge.theme.resolveAttribute(attr.alertDialogTheme, value, true)
            theme = value.resourceId
        }
        // The resolved theme only styles the wrapper; position keeps the themeResId that was
        // passed in, even when it was replaced by the attribute lookup.
        val wrapper = ContextThemeWrapper(bridge, theme)
        target = DialogBuilder(wrapper)
        position = themeResId
    }

    /**
     * Dispatches on type. The returned string names the operation that was started; callback gets
     * its result code.
     */
    fun zza(callback: (Int) -> Unit): Any {
        when (type) {
            2 -> {
                // No billing override service is bound outside Play's test tooling, so the
                // callback gets 0 (no override), as on a failing call.
                callback(0)
                return "billingOverrideService.getBillingOverride"
            }

            else -> {
                // For every type other than 2, target must be a BillingClient: a ready client
                // answers at once, any other is connected first.
                val client = target as BillingClient
                // A ready client runs the callback synchronously, before the string is returned;
                // otherwise the callback runs later, once setup finishes.
                if (client.isReady) {
                    callback(BillingClient.BillingResponseCode.OK)
                } else {
                    client.startConnection(object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            callback(billingResult.responseCode)
                        }

                        // A disconnect never reaches the callback, so a caller waiting on it hears
                        // only about setup results.
                        override fun onBillingServiceDisconnected() {
                        }
                    })
                }
                return "reconnectIfNeeded"
            }
        }
    }

    /**
     * Left empty: of these listener methods, only end() acts.
     */
    override fun onFolderSyncSuccess(folder: String) {

    }

    override fun start(disposable: Disposable?) {

    }

    override fun progress(current: Int, total: Int) {

    }

    override fun onScanFileSyncSuccess(folder: String, file: String) {

    }

    override fun error(code: Int, message: String) {

    }

    /**
     * Redraws the adapter row at position; target must be a ScanFileListAdapter.
     */
    override fun end() {
        (target as ScanFileListAdapter).notifyItemChanged(position)
    }

    /**
     * Emits exactly one path and completes; target must be a ColorAdjustAdapter whose item at
     * position is a ScanItem, otherwise the cast throws inside the subscription.
     */
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val item = (target as ColorAdjustAdapter).items[position] as ScanItem
        val scanFile: ScanFile = item.scanFile
        val createTime = scanFile.createTime
        val fileName = scanFile.fileName
        val sb = StringBuilder()
        val rootDir = CommonHelper.getRootDirPath("getRootDir(...)")
        // The path is root/createTime/photo/fileName; for example root "/r", createTime 123 and
        // file "a.jpg" give "/r/123/photo/a.jpg".
        sb.append(rootDir)
        sb.append("/")
        sb.append(createTime)
        sb.append("/photo/")
        sb.append(fileName)
        emitter.onNext(sb.toString())
        emitter.onComplete()
    }

    companion object {
        /**
         * Shared by every report helper; created at most once in report(), under the class lock.
         */
        @Volatile
        @JvmField
        var handlerThread: HandlerThread? = null

        /**
         * Set only after its looper exists, so a non-null value always has a running thread behind
         * it.
         */
        @Volatile
        @JvmField
        var reportHandler: ReportHandler? = null

        /**
         * Takes its radius from helper.position and, for RenderScript, its context from helper's
         * weak reference, so helper must come from the Context constructor.
         */
        @JvmStatic
        fun stackBlur(helper: CompositeHelper, bitmap: Bitmap): Bitmap? {
            val radius = helper.position
            val width = bitmap.width
            val height = bitmap.height
            // A bitmap with zero width or height yields null.
            if (width != 0 && height != 0) {
                // The input is drawn onto a fresh ARGB_8888 copy, so the caller's bitmap is never
                // modified and every pixel has four 8-bit channels.
                val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                var result: Bitmap? = createBitmap
                val canvas = Canvas(createBitmap)
                val f = 1.0f / 1.0f
                canvas.scale(f, f)
                val paint = Paint()
                paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                // A fully transparent color under SRC_ATOP leaves the drawn pixels unchanged.
                paint.colorFilter = PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP)
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
                try {
                    // If the context is gone this returns null, and the method returns null
                    // without trying the software path.
                    result = helper.blurWithRenderScript(createBitmap, radius)
                } catch (e: RSRuntimeException) {
                    // A radius below 1 gives an empty window, so no software blur is attempted.
                    if (radius < 1) {
                        result = null
                    } else {
                        // Software stack blur, used when RenderScript is not available
                        val blurWidth = createBitmap.width
                        val blurHeight = createBitmap.height
                        val pixelCount = blurWidth * blurHeight
                        val pixels = IntArray(pixelCount)
                        createBitmap.getPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight)
                        val widthMax = blurWidth - 1
                        val heightMax = blurHeight - 1
                        // The window spans radius pixels on each side plus the center, so div = 2r
                        // + 1 entries.
                        val diameter = radius + radius
                        val div = diameter + 1
                        val reds = IntArray(pixelCount)
                        val greens = IntArray(pixelCount)
                        val blues = IntArray(pixelCount)
                        val vmin = IntArray(max(blurWidth, blurHeight))
                        // divSum is r + 1, and the triangular weights r+1-|i| add up to (r + 1)^2;
                        // for r = 2 the weights 1,2,3,2,1 sum to 9.
                        val divSum = (diameter + 2) shr 1
                        val divSumSquared = divSum * divSum
                        val tableSize = divSumSquared * 256
                        // Maps any weighted sum (at most 255 * (r+1)^2) straight to its average;
                        // with r = 2 a flat channel of 100 sums to 900, and divTable[900] = 100.
                        val divTable = IntArray(tableSize)
                        for (i in 0 until tableSize) {
                            divTable[i] = i / divSumSquared
                        }
                        // Ring buffer of the window's RGB values; the slot being left is refilled
                        // with the pixel entering.
                        val stack = Array(div) { IntArray(3) }
                        val outerWeight = radius + 1
                        var rowIndex = 0
                        var rowStart = 0
                        for (y in 0 until blurHeight) {
                            var redSum = 0
                            var greenSum = 0
                            var blueSum = 0
                            var redOutSum = 0
                            var greenOutSum = 0
                            var blueOutSum = 0
                            var redInSum = 0
                            var greenInSum = 0
                            var blueInSum = 0
                            // Primes the window for the row's first pixel: positions left of the
                            // edge repeat pixel 0, and a window wider than the row repeats the
                            // last pixel.
                            for (i in -radius..radius) {
                                val pixel = pixels[min(widthMax, max(i, 0)) + rowIndex]
                                val entry = stack[i + radius]
                                entry[0] = (pixel and 0xff0000) shr 16
                                entry[1] = (pixel and 0xff00) shr 8
                                entry[2] = pixel and 0xff
                                val weight = outerWeight - abs(i)
                                redSum += entry[0] * weight
                                greenSum += entry[1] * weight
                                blueSum += entry[2] * weight
                                // inSums hold the right half; outSums hold the left half including
                                // the center, whose weights fall by one on each step.
                                if (i > 0) {
                                    redInSum += entry[0]
                                    greenInSum += entry[1]
                                    blueInSum += entry[2]
                                } else {
                                    redOutSum += entry[0]
                                    greenOutSum += entry[1]
                                    blueOutSum += entry[2]
                                }
                            }
                            // The center entry sits at slot radius after priming.
                            var stackPointer = radius
                            for (x in 0 until blurWidth) {
                                reds[rowIndex] = divTable[redSum]
                                greens[rowIndex] = divTable[greenSum]
                                blues[rowIndex] = divTable[blueSum]
                                redSum -= redOutSum
                                greenSum -= greenOutSum
                                blueSum -= blueOutSum
                                // Slot of the leftmost entry, which leaves the window now; with r
                                // = 2 and stackPointer 2 it is slot 0, the one filled for i = -2.
                                var entry = stack[(stackPointer - radius + div) % div]
                                redOutSum -= entry[0]
                                greenOutSum -= entry[1]
                                blueOutSum -= entry[2]
                                // The entering column depends only on x, so it is computed on the
                                // first row and reused for the rest.
                                if (y == 0) {
                                    vmin[x] = min(x + radius + 1, widthMax)
                                }
                                val pixel = pixels[rowStart + vmin[x]]
                                entry[0] = (pixel and 0xff0000) shr 16
                                entry[1] = (pixel and 0xff00) shr 8
                                entry[2] = pixel and 0xff
                                redInSum += entry[0]
                                greenInSum += entry[1]
                                blueInSum += entry[2]
                                // Adding inSum raises each right-half pixel's weight by one after
                                // the entering pixel joins.
                                redSum += redInSum
                                greenSum += greenInSum
                                blueSum += blueInSum
                                // The next center moves from the right half to the left, so its
                                // value shifts from inSum to outSum.
                                stackPointer = (stackPointer + 1) % div
                                entry = stack[stackPointer]
                                redOutSum += entry[0]
                                greenOutSum += entry[1]
                                blueOutSum += entry[2]
                                redInSum -= entry[0]
                                greenInSum -= entry[1]
                                blueInSum -= entry[2]
                                rowIndex++
                            }
                            rowStart += blurWidth
                        }
                        // Second pass: the same sliding window runs down each column over the
                        // horizontal result, so the two passes together give the 2D blur.
                        for (x in 0 until blurWidth) {
                            var i = -radius
                            // offset starts radius rows above the top; max(0, offset) repeats row
                            // 0 for those rows.
                            var offset = i * blurWidth
                            var redSum = 0
                            var greenSum = 0
                            var blueSum = 0
                            var redOutSum = 0
                            var greenOutSum = 0
                            var blueOutSum = 0
                            var redInSum = 0
                            var greenInSum = 0
                            var blueInSum = 0
                            while (i <= radius) {
                                val index = max(0, offset) + x
                                val entry = stack[i + radius]
                                entry[0] = reds[index]
                                entry[1] = greens[index]
                                entry[2] = blues[index]
                                val weight = outerWeight - abs(i)
                                redSum += reds[index] * weight
                                greenSum += greens[index] * weight
                                blueSum += blues[index] * weight
                                if (i > 0) {
                                    redInSum += entry[0]
                                    greenInSum += entry[1]
                                    blueInSum += entry[2]
                                } else {
                                    redOutSum += entry[0]
                                    greenOutSum += entry[1]
                                    blueOutSum += entry[2]
                                }
                                // Once i reaches heightMax, offset stops advancing, so rows below
                                // the bottom repeat the last row.
                                if (i < heightMax) {
                                    offset += blurWidth
                                }
                                i++
                            }
                            var stackPointer = radius
                            var pixelIndex = x
                            for (y in 0 until blurHeight) {
                                // Keeps the original alpha byte and replaces only the RGB bytes
                                // with the averaged values.
                                pixels[pixelIndex] = (pixels[pixelIndex] and 0xffffff.inv()) or
                                    (divTable[redSum] shl 16) or (divTable[greenSum] shl 8) or divTable[blueSum]
                                redSum -= redOutSum
                                greenSum -= greenOutSum
                                blueSum -= blueOutSum
                                var entry = stack[(stackPointer - radius + div) % div]
                                redOutSum -= entry[0]
                                greenOutSum -= entry[1]
                                blueOutSum -= entry[2]
                                // vmin is reused here as the byte offset of the entering row; it
                                // is sized max(width, height) to serve both passes.
                                if (x == 0) {
                                    vmin[y] = min(y + outerWeight, heightMax) * blurWidth
                                }
                                val source = vmin[y] + x
                                entry[0] = reds[source]
                                entry[1] = greens[source]
                                entry[2] = blues[source]
                                redInSum += entry[0]
                                greenInSum += entry[1]
                                blueInSum += entry[2]
                                redSum += redInSum
                                greenSum += greenInSum
                                blueSum += blueInSum
                                stackPointer = (stackPointer + 1) % div
                                entry = stack[stackPointer]
                                redOutSum += entry[0]
                                greenOutSum += entry[1]
                                blueOutSum += entry[2]
                                redInSum -= entry[0]
                                greenInSum -= entry[1]
                                blueInSum -= entry[2]
                                pixelIndex += blurWidth
                            }
                        }
                        // Writes into createBitmap, which result still points to, so the software
                        // blur is returned.
                        createBitmap.setPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight)
                    }
                }
                if (result != null) {
                    return result
                }
            }
            return null
        }

    }

    /** Other names callers give report(). */
    fun postReport() = report()

    /**
     * Both names simply call report().
     */
    fun send() = report()

    fun submit() = report()

    // Sends the collected FFPM fields to the shared report handler thread
    fun report() {
        // Level and trouble are set by the version constructor, so these two checks fail only if
        // those keys are later removed.
        if ((target as ContentValues).get("level") == null) {
            VLog.e("FFPM", "ErrorState. You may have forgotten to call the setLevel method!")
            return
        }
        if ((target as ContentValues).get("trouble") == null) {
            VLog.e("FFPM", "ErrorState. You may have forgotten to call the setTrouble method!")
            return
        }
        if (TextUtils.isEmpty((target as ContentValues).getAsString("version"))) {
            VLog.e("FFPM", "ErrorState. You may have forgotten to call the setAppVersion method!")
            return
        }
        // Below API 28 the report is dropped without logging.
        if (Build.VERSION.SDK_INT < 28) {
            return
        }
        // Double-checked creation: the volatile read skips the lock once the handler exists.
        if (reportHandler == null) {
            synchronized(CompositeHelper::class.java) {
                if (reportHandler == null) {
                    val thread = HandlerThread("FFPMThread")
                    handlerThread = thread
                    thread.start()
                    val looper: Looper? = thread.looper
                    // Returning here leaves reportHandler null, so a later report() tries again.
                    if (looper == null) {
                        VLog.e("FFPM", "ErrorState. Can not get Looper!")
                        return
                    }
                    reportHandler = ReportHandler(looper, 1)
                }
            }
        }
        val handler = reportHandler!!
        val message: Message = handler.obtainMessage()
        // arg1 carries position, the value set by the version constructor.
        message.arg1 = position
        // A copy is queued, so setData or setSubtype calls after report() do not change a message
        // already sent.
        message.obj = ContentValues(target as ContentValues)
        handler.sendMessage(message)
    }

    /**
     * Blurs inputBitmap in place and returns it; needs target to be a WeakReference to a Context
     * and returns null once that context is gone.
     */
    fun blurWithRenderScript(inputBitmap: Bitmap, radius: Int): Bitmap? {
        val context = (target as WeakReference<*>).get() as Context? ?: return null
        var renderScript: RenderScript? = null
        var inputAllocation: Allocation? = null
        var outputAllocation: Allocation? = null
        var scriptBlur: BaseObj? = null
        return try {
            val instance = RenderScript.create(context)
            renderScript = instance
            instance.setMessageHandler(RenderScript.RSMessageHandler())
            // Input and output share one type, and U8_4 matches ARGB_8888's four 8-bit channels.
            val inputAllocation2 = Allocation.createFromBitmap(instance, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1)
            inputAllocation = inputAllocation2
            val outputAllocation2 = Allocation.createTyped(instance, inputAllocation2.type)
            outputAllocation = outputAllocation2
            val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(instance, Element.U8_4(instance))
            scriptBlur = scriptIntrinsicBlur
            scriptIntrinsicBlur.setInput(inputAllocation2)
            scriptIntrinsicBlur.setRadius(radius.toFloat())
            scriptIntrinsicBlur.forEach(outputAllocation2)
            // The blurred output overwrites the input bitmap's pixels.
            outputAllocation2.copyTo(inputBitmap)
            inputBitmap
        } finally {
            // All four objects are released even when a step throws; an RSRuntimeException then
            // reaches stackBlur, which falls back to software.
            renderScript?.destroy()
            inputAllocation?.destroy()
            outputAllocation?.destroy()
            scriptBlur?.destroy()
        }
    }

    /**
     * Only slots 1 to 20 are kept; other indexes are logged and ignored, and a null message is
     * stored as null.
     */
    fun setData(index: Int, message: String?) {
        if (index !in 1..20) {
            VLog.e("FFPM", "Invalid index. Your index should between 1 to 20.")
            return
        }

        // For example index 3 writes key "data3", replacing any earlier value.
        val key = "data$index"
        (target as ContentValues).put(key, message)
    }

    /**
     * Null or empty subtypes are ignored without logging.
     */
    fun setSubtype(subtype: String?) {
        if (subtype.isNullOrEmpty()) {
            return
        }
        val index = this.position

        val startChar = "${index}_"

        // The subtype must be "<position>_" plus at least one more character; with position 10094,
        // "10094_a" is stored, while "10094_" and "5_a" are logged and dropped.
        if (!subtype.startsWith(startChar)) {
            VLog.e("FFPM", "Error. Your subtype is not starts with $startChar")
        } else if (subtype.length == startChar.length) {
            VLog.e("FFPM", "Error. The length of your subtype is non-compliant.")
        } else {
            (target as ContentValues).put("subtype", subtype)
        }
    }

    /**
     * Requires a stream target; position grows by the requested n before skipping.
     */
    @Throws(IOException::class)
    fun skipBytes(n: Int) {
        val count = n
        position += count
        Utilities.skip(target as InputStream, count)
    }

    @Throws(IOException::class)
    fun readByte(): Int {
        // At end of stream read() returns -1, and masking turns it into 255.
        position++
        return (target as InputStream).read() and 0xff
    }

    @Throws(IOException::class)
    fun readInt(): Int {
        // position advances by 4 even when the stream ends early.
        position += 4

        val stream = target as InputStream
        val ch1 = stream.read()
        if (ch1 < 0) {
            return 0
        }
        // Little-endian: bytes 0x01, 0x02, 0x00, 0x00 give 1 + 0x200 = 513; a first read of -1
        // returns 0.
        return ch1 + (stream.read() shl 8) + (stream.read() shl 16) + (stream.read() shl 24)
    }

    @Throws(IOException::class)
    fun readUnsignedShort(): Int {
        position += 2

        val stream = target as InputStream
        val ch1 = stream.read()
        if (ch1 < 0) {
            return 0
        }
        // Low byte first: bytes 0x34, 0x12 give 0x1234 = 4660, masked to 16 bits.
        return 0xffff and (ch1 + (stream.read() shl 8))
    }

    @Throws(IOException::class)
    fun readSignedShort(): Int {
        var value = readUnsignedShort()
        // Two's complement: 0xFFFE (65534) becomes 65534 - 65536 = -2.
        if (value > 0x7fff) {
            value -= 0x10000
        }
        return value
    }

    /**
     * Consumes four bytes in red, green, blue order, so position grows by 4.
     */
    @Throws(IOException::class)
    fun readColor(): Color {
        val red = readByte()
        val green = readByte()
        val blue = readByte()
        // The fourth byte is read only to keep the stream aligned; its value is dropped.
        readByte()
        return Color(red, green, blue)
    }
}
