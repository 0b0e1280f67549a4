/*
 * Static helpers in the companion decode Base64 images, turn on platform spring overscroll through
 * reflection, write to a log printer, build log records from a lazily created DelayedTask, make
 * ripple and text-color drawables, and assemble the bottom-anchored more-operations dialog. The
 * spring-effect helpers share springEffectMethod: enableSpringEffect either stores a view-level
 * setter or calls initSpringEffectMethod to store the OverScroller setter, and applySpringEffect
 * invokes whatever is stored. writeXLog needs initialized and logConfig set first. createLogRecord
 * holds lock throughout and passes each record through computeChecksum.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.OverScroller
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.FileSortLabel
import app.dialog3.ItemPickCallback
import app.dialog3.PrimaryGuardedItemListener
import app.dialog3.SecondaryGuardedItemListener
import app.dialog3.TertiaryGuardedItemListener
import app.folder.TaskHandler
import app.resource.ThemeManager
import app.log3.LogPrinter
import app.tasks.DismissClickListener
import android.util.Base64
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import com.dorrador.bigbang.ocr.common.ui.R.dimen
import com.dorrador.bigbang.ocr.common.ui.R.style
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.R.id
import com.dorrador.bigbang.ocr.file.R.layout
import com.dorrador.bigbang.ocr.file.ui.adapter.MoreOperationAdapter
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView
import com.dorrador.bigbang.pdfium.LoggerInterface
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import sybenix.log.SybeNixLog
import strings.StringUtils
import java.io.ByteArrayInputStream
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.zip.Adler32

abstract class ViewUtils : LoggerInterface {

    companion object {
        var cloudStorageUrl = "https://www.app-host.example/cloud_storage/"
        var logger: LoggerInterface? = null
        /**
         * Monitor held by createLogRecord for its whole body.
         */
        val lock = Any()
        var lastRecord: LogRecord? = null

        /**
         * Decodes the encoded image string into a drawable scaled for this display.
         */
        fun loadBitmapDrawable(activity: Activity, path: String): BitmapDrawable? {
            var inputStream: ByteArrayInputStream? = null
            var bitmapDrawable: BitmapDrawable? = null
            try {
                // The path argument is Base64 text, not a file path. Malformed text throws
                // IllegalArgumentException, which is caught below, so the method returns null.
                inputStream = ByteArrayInputStream(Base64.decode(path, Base64.DEFAULT))
                val options = BitmapFactory.Options()
                // Treating the source as 480 dpi makes the decoder scale by target/480. On a 240
                // dpi screen, a 300 px wide image decodes 150 px wide.
                options.inDensity = DisplayMetrics.DENSITY_XXHIGH
                options.inTargetDensity = activity.resources.displayMetrics.densityDpi
                val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                bitmapDrawable = BitmapDrawable(activity.resources, bitmap)
            } catch (th: Throwable) {

            } finally {
                // Closing is guarded on its own, so a close failure cannot discard a drawable that
                // was already built.
                try {
                    inputStream?.close()
                } catch (th: Throwable) {
                }
            }
            return bitmapDrawable
        }

        @JvmStatic
        fun enableSpringEffect(context: Context?, view: View?) {
            when (view) {
                is AbsListView, is ScrollView, is HorizontalScrollView -> {
                    // The setter is looked up on the framework class by name and stored in the
                    // shared springEffectMethod. This replaces any OverScroller setter that a
                    // RecyclerView or NestedScrollView call left there.
                    try {
                        springEffectMethod = when (view) {
                            is AbsListView -> Class.forName("android.widget.AbsListView")
                                .getMethod("setSpringEffect", Boolean::class.java)
                            is ScrollView -> Class.forName("android.widget.ScrollView")
                                .getMethod("setSpringEffect", Boolean::class.java)
                            is HorizontalScrollView -> Class.forName("android.widget.HorizontalScrollView")
                                .getMethod("setSpringEffect", Boolean::class.java)
                            else -> {}
                        } as Method?
                    } catch (e: Exception) {
                        SybeNixLog.error(
                            "SpringEffectHelper",
                            "initMethod fail e: ${e.message}")
                    }
                    // Called with a single true argument. A failing invoke is logged and leaves
                    // the view as it was.
                    springEffectMethod?.let {
                        try {
                            it.invoke(view, true)
                        } catch (e: Exception) {
                            SybeNixLog.error("SpringEffectHelper",
                                "setSpringEffect e: ${e.message}")
                        }
                    }
                }
                is RecyclerView -> {
                    view?.let {
                        // Stores the two-argument OverScroller setter in springEffectMethod for
                        // applySpringEffect below.
                        initSpringEffectMethod()
                        try {
                            // RecyclerView keeps its scroller inside the private mViewFlinger
                            // object, so reflection reads that object first and then its scroller
                            // field.
                            val mViewFlingerField = RecyclerView::class.java.getDeclaredField("mViewFlinger")
                            mViewFlingerField.isAccessible = true
                            val mViewFlinger = mViewFlingerField.get(view)
                            val flingClassType: Class<*> = mViewFlinger.javaClass
                            // Fall back to the other scroller field name
                            val scrollerField: Field? = try {
                                flingClassType.getDeclaredField("mScroller")
                            } catch (e: NoSuchFieldException) {
                                // If neither field name exists, this second NoSuchFieldException
                                // reaches the outer catch and is only logged.
                                flingClassType.getDeclaredField("mOverScroller")
                            }
                            scrollerField?.isAccessible = true
                            // Only an OverScroller gets the effect; a scroller of any other type
                            // is skipped.
                            val mScroller = scrollerField!![mViewFlinger]
                            if (mScroller is OverScroller) {
                                applySpringEffect(context, mScroller)
                            }
                        } catch (e: Exception) {
                            SybeNixLog.error("SpringEffectHelper",
                                "flinger exception : ${e.message}")
                        }
                    }
                }
                is NestedScrollView -> {
                    view?.let {
                        initSpringEffectMethod()
                        try {
                            // Fall back to the other scroller field name
                            val scrollerField: Field? = try {
                                NestedScrollView::class.java.getDeclaredField("mScroller")
                            } catch (e: NoSuchFieldException) {
                                NestedScrollView::class.java.getDeclaredField("mOverScroller")
                            }
                            scrollerField?.isAccessible = true
                            // Unlike RecyclerView, NestedScrollView holds its scroller directly,
                            // so the field is read from the view itself.
                            val mScroller = scrollerField!![view]
                            if (mScroller is OverScroller) {
                                applySpringEffect(context, mScroller)
                            }
                        } catch (e: Exception) {
                            SybeNixLog.error("SpringEffectHelper",
                                "nestedScrollView exception : ${e.message}")
                        }
                    }
                }
                else -> {}
            }
        }

        /**
         * Holds whichever setter was stored last: the view-level one taking one Boolean, or the
         * OverScroller one taking a Context and a Boolean.
         */
        var springEffectMethod: Method? = null

        /**
         * Callers ignore the Boolean result and rely on springEffectMethod having been set.
         */
        fun initSpringEffectMethod(): Boolean {
            try {
                springEffectMethod = Class.forName("android.widget.OverScroller")
                    .getMethod("setSpringEffect", Context::class.java, Boolean::class.java)
            } catch (e: Exception) {
                SybeNixLog.error("SpringEffectHelper", "initMethod fail e: $e")
            }
            return false
        }

        /**
         * Returns true only when a stored method was invoked without throwing. A null scroller, no
         * stored method or a failed call all give false. It expects the stored method to take a
         * Context and a Boolean, so it belongs after initSpringEffectMethod.
         */
        fun applySpringEffect(context: Context?, mScroller: OverScroller?): Boolean {
            if (mScroller == null) return false
            springEffectMethod?.let {
                try {
                    it.invoke(mScroller, context, true)
                    return true
                } catch (e: Exception) {
                    SybeNixLog.error("SpringEffectHelper", "setSpringEffect e: $e")
                }
            }
            return false
        }

        /**
         * Must be true, with logConfig assigned, before writeXLog is called.
         */
        var initialized = false
        lateinit var logConfig: TaskHandler

        fun writeXLog(msg: String) {
            // If initialized is false, check throws IllegalStateException before logConfig is
            // touched.
            check(initialized) { "Do you forget to initialize XLog?" }
            // The secondary member of logConfig must be a LogPrinter, or the cast throws
            // ClassCastException.
            logConfig.let {
                (it.secondary as LogPrinter).print("" + msg)
            }
        }

        var payView: PayLayoutView? = null

        // True when the angle lies within one degree of a multiple of 90.
        fun isAxisAligned(degrees: Float): Boolean {
            // Adding 360 before the second modulo maps negative angles into [0, 360): -91 stays
            // -91, becomes 269, stays 269, and counts as near 270.
            val degreesTemp = ((degrees % 360) + 360) % 360
            val isNearZero = degreesTemp.toDouble() in 0.0..1.0
            val isNear90 = degreesTemp.toDouble() in 89.0..91.0
            val isNear180 = degreesTemp.toDouble() in 179.0..181.0
            val isNear270 = degreesTemp.toDouble() in 269.0..271.0
            // This band catches values just under a full turn, such as 359.5, which the 0..1 band
            // misses.
            val isNear360 = degreesTemp.toDouble() in 359.0..360.0

            return isNearZero || isNear90 || isNear180 || isNear270 || isNear360
        }

        /**
         * Returns null for a null context or when no logs are collected; otherwise builds one
         * record stamped with the current time.
         */
        fun createLogRecord(context: Context?): LogRecord? {
            if (context == null) return null
            // Locks are taken in the order lock, DelayedTask.lock, then the instance. Other code
            // taking them should keep this order to avoid deadlock.
            synchronized(lock) {
                // Creates and starts the shared task only when none exists; later calls reuse
                // DelayedTask.instance.
                if (DelayedTask.instance == null) {
                    synchronized(DelayedTask.lock) {
                        if (DelayedTask.instance == null) {
                            DelayedTask(context).also { DelayedTask.instance = it }.start()
                        }
                    }
                }
                var collectedLogs: String?
                DelayedTask.instance!!.let { instance ->
                    // Read the cached value, loading it when it is missing
                    synchronized(instance) {
                        // The cached value wins, and loadValue runs only when it is null. Holding
                        // the instance monitor makes the check and load one step for other holders
                        // of that monitor.
                        collectedLogs = instance.cachedValue ?: instance.loadValue()
                    }
                }
                // Null and empty both return here, because null is replaced by an empty string
                // first.
                if (StringUtils.isEmpty(collectedLogs ?: "")) return null
                return let {
                    val currentLog = collectedLogs ?: ""
                    // Only one trailing newline is removed, so text ending in two newlines keeps
                    // one.
                    val sanitizedLog = if (currentLog.endsWith("\n")) {
                        currentLog.substring(0, currentLog.length - 1)
                    } else {
                        currentLog
                    }
                    LogRecord().apply {
                        // The blank assignments reset every field before the real values are set.
                        // spanId then reuses the fresh id, and traceId stays empty.
                        id = ""
                        traceId = ""
                        spanId = ""
                        data = ""
                        timestamp = 0L
                        val currentTime = System.currentTimeMillis()
                        id = ToastUtils.generateId()
                        spanId = id
                        timestamp = currentTime
                        traceId = ""
                        data = sanitizedLog
                        // The checksum runs last, so it sees the final id, timestamp and data.
                        computeChecksum(this)
                    }
                }
            }
        }

        // The checksum is computed but not kept.
        fun computeChecksum(record: LogRecord) {
            val data = record.data
            val id = record.id
            val timestamp = record.timestamp
            val traceId = record.traceId
            val spanId = record.spanId
            // Fields are joined with no separator in the order data, spanId, timestamp, traceId,
            // id. For example, data "log", both ids "7", timestamp 5 and an empty traceId give
            // "log757".
            val inputString = "$data$spanId$timestamp$traceId$id"
            if (StringUtils.isEmpty(inputString)) return
            // Adler32 runs over the string's UTF-8 bytes; calling reset() on a fresh instance
            // leaves its starting state unchanged.
            val adler32 = Adler32().apply {
                reset()
                update(inputString.toByteArray())
            }
            adler32.value
        }

        /**
         * The oval mask keeps the ripple round, and the same oval shows as content only while the
         * view is selected.
         */
        fun createRippleDrawable(color: Int): RippleDrawable {
            val rippleColor = ColorStateList.valueOf(color)
            val drawableShape = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // Two equal gradient stops give a solid fill of the color.
                colors = intArrayOf(color, color)
            }

            val statefulDrawable = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), drawableShape)
            }
            return RippleDrawable(rippleColor, statefulDrawable, drawableShape)
        }

        /**
         * Convert `drawableResId` into a [drawable][Drawable] and create a new
         * [bitmap][Bitmap] for it.
         * @param drawableResId The drawable.
         * @return A bitmap.
         */
        fun drawableToBitmap(drawableResId: Int, context: Context?): Bitmap {
            val drawable: Drawable = ThemeManager.getInstance().getDrawable(drawableResId)
            // A BitmapDrawable returns its own bitmap, not a copy, so recycling or editing the
            // result also affects the drawable.
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            // Other drawables are drawn at their intrinsic size. One with no intrinsic size
            // reports -1, and createBitmap then throws IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * Create more operation dialog
         *
         * @param context  A context
         * @param callback Item pick callback
         * @return More operation dialog
         */
        fun createMoreOperationDialog(
            context: Context,
            callback: ItemPickCallback?,
            type: Int,
            mode: String?,
            vip: Boolean,
            share: Boolean,
            organized: Boolean
        ): AlertDialog {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied.
            val contentView = LayoutInflater.from(context)
                .inflate(layout.dialog_more_operation, null)
            val dialog = AlertDialog.Builder(context, style.dialog_style).create()
            // show() comes before setContentView because AlertDialog installs its own layout when
            // first shown, which would replace a view set earlier.
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(contentView)
            contentView.findViewById<View>(id.close)
                .setOnClickListener(DismissClickListener(dialog, 15))
            val recyclerView1 = contentView.findViewById<RecyclerView>(id.recycler_view_1)
            val recyclerView2 = contentView.findViewById<RecyclerView>(id.recycler_view_2)
            // type selects the label sets and listener classes; 0 to 3 each fill both lists. Any
            // other value leaves both RecyclerViews without adapters but still shows the dialog.
            if (type == 0) {
                val currentList = ArrayList<FileSortLabel>()
                currentList.add(FileSortLabel(vip))
                currentList.add(FileSortLabel(1))
                currentList.add(FileSortLabel(2))
                val oneAdapter =
                    MoreOperationAdapter(context, currentList, 0, PrimaryGuardedItemListener(callback, dialog, 0))
                val width = AppUtils2.getScreenRealWidth() / currentList.size
                val itemWidth = (width - currentList.size * context.resources.getDimensionPixelOffset(dimen.dp_20)) / currentList.size
                // One grid column per label keeps the whole top row on one line, here three
                // columns.
                recyclerView1.layoutManager = GridLayoutManager(context, currentList.size)
                recyclerView1.adapter = oneAdapter
                val items = ArrayList<FileSortLabel>()
                items.add(FileSortLabel(3))
                items.add(FileSortLabel(4))
                val twoAdapter =
                    MoreOperationAdapter(context, items, 1, SecondaryGuardedItemListener(callback, dialog, 0))
                recyclerView2.layoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL,
                    false)
                recyclerView2.adapter = twoAdapter
            } else if (type == 1) {
                val currentList = ArrayList<FileSortLabel>()
                currentList.add(FileSortLabel(vip))
                currentList.add(FileSortLabel(1))
                currentList.add(FileSortLabel(2))
                val oneAdapter =
                    MoreOperationAdapter(context, currentList, 0, TertiaryGuardedItemListener(callback, dialog, 0))
                val width = AppUtils2.getScreenRealWidth() / currentList.size
                val itemWidth = (width - currentList.size * context.resources.getDimensionPixelOffset(dimen.dp_20)) / currentList.size
                recyclerView1.layoutManager = GridLayoutManager(context, currentList.size)
                recyclerView1.adapter = oneAdapter
                val items = ArrayList<FileSortLabel>()
                // When organized is true, labels 5 and 6 are left out, so the bottom list has 3
                // entries instead of 5.
                if (!organized) {
                    items.add(FileSortLabel(5))
                }
                items.add(FileSortLabel(3))
                items.add(FileSortLabel(4))
                if (!organized) {
                    items.add(FileSortLabel(6))
                }
                items.add(FileSortLabel(-1))

                val twoAdapter =
                    MoreOperationAdapter(context, items, 1, PrimaryGuardedItemListener(callback, dialog, 1))
                recyclerView2.layoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL,
                    false)
                recyclerView2.adapter = twoAdapter
            } else if (type == 2) {
                val currentList = ArrayList<FileSortLabel>()
                // An empty or null mode gives 7 and 8, "recognize" gives only 8, "table" only 7,
                // and any other mode 7 and 8. Label 11 is added unless mode is "certificate", so
                // "certificate" yields two columns and an empty mode three.
                if (!TextUtils.isEmpty(mode)) {
                    if (mode == "doc_scan") {
                    }
                    if (mode == "recognize") {
                        currentList.add(FileSortLabel(8))
                    } else if (mode == "table") {
                        currentList.add(FileSortLabel(7))
                    } else {
                        currentList.add(FileSortLabel(7))
                        currentList.add(FileSortLabel(8))
                    }
                } else {
                    currentList.add(FileSortLabel(7))
                    currentList.add(FileSortLabel(8))
                }
                if (!TextUtils.equals(mode, "certificate")) {
                    currentList.add(FileSortLabel(11))
                }
                val oneAdapter =
                    MoreOperationAdapter(context, currentList, 0, SecondaryGuardedItemListener(callback, dialog, 1))
                val width = AppUtils2.getScreenRealWidth() / currentList.size
                val itemWidth = (width - currentList.size * context.resources.getDimensionPixelOffset(dimen.dp_20)) / currentList.size
                recyclerView1.layoutManager = GridLayoutManager(context, currentList.size)
                recyclerView1.adapter = oneAdapter
                val items = ArrayList<FileSortLabel>()
                // Label 9 leads the bottom list only when share is false.
                if (!share) {
                    items.add(FileSortLabel(9))
                }
                items.add(FileSortLabel(12))
                items.add(FileSortLabel(10))
                items.add(FileSortLabel(-1))

                val twoAdapter =
                    MoreOperationAdapter(context, items, 1, TertiaryGuardedItemListener(callback, dialog, 1))
                recyclerView2.layoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL,
                    false)
                recyclerView2.adapter = twoAdapter
            } else if (type == 3) {
                // Uses the same top-row rules as type 2; only the listener classes and the fixed
                // bottom labels differ.
                val currentList = ArrayList<FileSortLabel>()
                if (!TextUtils.isEmpty(mode)) {
                    if (mode == "doc_scan") {
                    }
                    if (mode == "recognize") {
                        currentList.add(FileSortLabel(8))
                    } else if (mode == "table") {
                        currentList.add(FileSortLabel(7))
                    } else {
                        currentList.add(FileSortLabel(7))
                        currentList.add(FileSortLabel(8))
                    }
                } else {
                    currentList.add(FileSortLabel(7))
                    currentList.add(FileSortLabel(8))
                }
                if (!TextUtils.equals(mode, "certificate")) {
                    currentList.add(FileSortLabel(11))
                }
                val adapter =
                    MoreOperationAdapter(context, currentList, 0, PrimaryGuardedItemListener(callback, dialog, 2))
                val width = AppUtils2.getScreenRealWidth() / currentList.size
                val itemWidth = (width - currentList.size * context.resources.getDimensionPixelOffset(dimen.dp_20)) / currentList.size
                recyclerView1.layoutManager = GridLayoutManager(context, currentList.size)
                recyclerView1.adapter = adapter
                val items = ArrayList<FileSortLabel>()
                items.add(FileSortLabel(13))
                items.add(FileSortLabel(12))
                items.add(FileSortLabel(10))
                items.add(FileSortLabel(-1))

                val twoAdapter =
                    MoreOperationAdapter(context, items, 1, SecondaryGuardedItemListener(callback, dialog, 2))
                recyclerView2.layoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL,
                    false)
                recyclerView2.adapter = twoAdapter
            }
            val window = dialog.window!!
            // Customize window animations
            window.setWindowAnimations(style.AppTipDialog)
            // A transparent window background lets the inflated layout's own background and shape
            // show through.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val wlp = window.attributes
            val wm = window.context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val displaymetrics = DisplayMetrics()
            if (wm != null) {
                wm.defaultDisplay.getMetrics(displaymetrics)
            }
            val width = displaymetrics.widthPixels
            // The dialog spans the display's full pixel width and sits at the bottom edge,
            // animated with AppTipDialog.
            wlp.width = width
            window.attributes = wlp
            window.setGravity(Gravity.BOTTOM)
            return dialog
        }


        /**
         * Returns a [ColorStateList] for the disabled, enabled and selected states.
         *
         * @param context      A context used to resolve the theme text colors
         * @param primaryColor The selected text color
         * @param autoContrast If on, the selected color becomes white or black by the brightness of [primaryColor]
         * @return The color state list
         */
        fun createTextColorStateList(
            context: Context, primaryColor: Int,
            autoContrast: Boolean
        ): ColorStateList {
            // ColorStateList uses the color of the first matching spec, so the disabled spec comes
            // first, and the two enabled specs differ only by the selected state.
            val disSelected = intArrayOf(
                -android.R.attr.state_enabled
            )
            val enabled = intArrayOf(
                android.R.attr.state_enabled,
                -android.R.attr.state_selected
            )
            val selected = intArrayOf(
                android.R.attr.state_enabled,
                android.R.attr.state_selected
            )
            // Colors resolved from textColorPrimaryDisableOnly and textColorPrimary fill the
            // disabled and unselected slots.
            val primaryTextColor =
                app.util3.CommonUtils2.resolveColor(context, android.R.attr.textColorPrimaryDisableOnly)
            val current =
                app.util3.CommonUtils2.resolveColor(context, android.R.attr.textColorPrimary)
            var selectedColor = primaryColor
            if (autoContrast) {
                if (selectedColor != Color.TRANSPARENT) {
                    // One minus BT.601 luma over 255 measures darkness. Pure red gives 1 -
                    // 76.2/255 = 0.70, so white text; yellow gives 1 - 225.9/255 = 0.11, so black.
                    selectedColor = if (1 -
                        (0.299 * Color.red(selectedColor) + 0.587 * Color.green(selectedColor) +
                                0.114 * Color.blue(selectedColor)) / 255 >= 0.5
                    ) {
                        Color.WHITE
                    } else {
                        Color.BLACK
                    }
                } else {
                    // Fully transparent is forced to black, because its zero RGB would otherwise
                    // pick white.
                    selectedColor = Color.BLACK
                }
            }
            return ColorStateList(arrayOf(disSelected, enabled, selected), intArrayOf(
                primaryTextColor, current, selectedColor
            )
            )
        }

    }
}
