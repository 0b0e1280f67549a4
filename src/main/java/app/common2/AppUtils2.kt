/*
 * Helper object for a scan and document app, covering four areas: short view slide animations,
 * file paths under a per-file folder of the app's root directory, classification of HTTP media
 * types, and a few reflection-based tweaks. The path helpers all build
 * "<root>/<createTime>/<subfolder>/<name>" from getRootDir2(). Only the thumbnail, sort and result
 * helpers also create their directory. The slide helpers share getMeasuredViewHeight, so views
 * that have not been laid out still get a travel distance. The watermark helper inflates a layout,
 * lays it out off screen and draws it into a bitmap.
 */
package app.common2

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.scanutil.ScanUtils
import app.settings.MultiTargetHandler
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.vivo.wallet.pay.plugin.ui.fragment.PropertyAnimationListener
import com.dorrador.bigbang.ocr.cynodex.ModuleApplication
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2 as CommonAppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.controller.RetakeAnimationListener
import okhttp3.MediaType
import ui.animation.HideBothOnStartListener
import kotlin.math.roundToInt
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.security.AccessController
import java.security.PrivilegedAction
import java.util.Locale

/** The app's view animations, file paths and small helpers, called as AppUtils2.x(...). */
object AppUtils2 {
/**
 * Returns false for a null layout; otherwise true when the layout has at least one visible action
 * button or ScanUtils.isViewVisible reports the checkbox prompt as visible.
 */
@JvmStatic
fun hasButtonsOrPrompt(dialogActionButtonLayout: DialogActionButtonLayout?): Boolean {
    return if (dialogActionButtonLayout == null) {
        false
    } else dialogActionButtonLayout.visibleButtons.size !== 0 || ScanUtils.isViewVisible(
        dialogActionButtonLayout.checkBoxPrompt
    )
}

/**
 * Slides the view down by its own current height over 300 ms. The listener is given the view and
 * the value 2 and handles what happens around the animation. A view with height 0 does not move.
 */
@JvmStatic
fun slideOutDown(view: View) {
    // 创建一个平移动画，从当前位置向下移动
    val translateAnimation: Animation = TranslateAnimation(
        0f, 0f,
        0f, view.height.toFloat()
    )
    // Every animation in this object lasts 300 ms, so paired and sequential slides stay in step.
    translateAnimation.duration = 300
    translateAnimation.setAnimationListener(RetakeAnimationListener(view, 2))
    view.startAnimation(translateAnimation)
}


/**
 * The top bar moves up and the bottom bar moves down, each by its own height, so both leave the
 * screen in opposite directions at the same time.
 */
@JvmStatic
fun slideOutPair(topBar: View, bottomBar: View) {
    // 创建第一个ViewTranslateAnimation，从当前位置滑出
    val topAnimation: Animation = TranslateAnimation(0f, 0f, 0f, -topBar.height.toFloat())
    // 创建第二个ViewTranslateAnimation，直接移动到原位置的下方
    val bottomAnimation: Animation = TranslateAnimation(0f, 0f, 0f, bottomBar.height.toFloat())
    // 同时启动两个动画
    topAnimation.duration = 300
    bottomAnimation.duration = 300
    // The listener sits only on the second animation and hides both views as the pair starts.
    bottomAnimation.setAnimationListener(HideBothOnStartListener(topBar, bottomBar))
    topBar.startAnimation(topAnimation)
    bottomBar.startAnimation(bottomAnimation)
}

/**
 * A null view is ignored. The view starts viewHeight pixels below its place and moves up into it,
 * so it enters from below its final position.
 */
@JvmStatic
fun slideInFromTop(v: View?) {
    if (v == null) return
    val viewHeight = getMeasuredViewHeight(v)
    // 创建一个平移动画，从当前位置向上移动相当于viewHeight的距离
    val translateAnimation: Animation = TranslateAnimation(0f, 0f, viewHeight.toFloat(), 0f)
    translateAnimation.duration = 300
    v.startAnimation(translateAnimation)
}


/** The counterpart of slideInFromTop: the view is hidden and slides up by its own height. */
@JvmStatic
fun slideOutToTop(v: View?) {
    // The view is set to GONE before the animation starts, and it then moves from its place to
    // viewHeight pixels above it.
    if (v == null) return
    val viewHeight = getMeasuredViewHeight(v)
    ViewUtils2.setViewVisibility(View.GONE, v)
    val translateAnimation: Animation = TranslateAnimation(0f, 0f, 0f, -viewHeight.toFloat())
    translateAnimation.duration = 300
    v.startAnimation(translateAnimation)
}

/**
 * Each of the three views is handled independently and skipped when null. checkView slides and
 * fades in (alpha 0 to 1) at the same time, indexView only slides, and editView rises by its
 * height as in slideInFromTop.
 */
@JvmStatic
fun showPopupAnimations(editView: View?, checkView: View?, indexView: View?) {
    if (checkView != null) {
        val checkEndX: Float
        var checkWidth = 0
        // Before first layout the width is 0, so the view is measured unconstrained to get its
        // natural width.
        if (checkView.height == 0) {
            // 测量视图以确定其尺寸
            checkView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                )
            )
            checkWidth = checkView.measuredWidth
        } else {
            checkWidth = checkView.width
        }
        // This is the x that centres checkView on screen; with a screen width of 1080 and a width of
        // 200 the view moves from 440 to 848, 32 px from the right edge.
        checkEndX = (CommonAppUtils2.getScreenRealWidth() * 1.0f / 2) + 0f - (checkWidth * 1.0f / 2) - 0
        val checkStartX: Float = CommonAppUtils2.getScreenRealWidth() - checkWidth - 32f

        // The animator runs from the centred x to the right-edge x; the listeners apply each
        // animated value to the view.
        val xAnim: ValueAnimator = ValueAnimator.ofFloat(checkEndX, checkStartX)
        val alphaAnim: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        xAnim.addUpdateListener(PropertyAnimationListener(checkView, 3))
        alphaAnim.addUpdateListener(PropertyAnimationListener(checkView, 4))
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(xAnim, alphaAnim)
        animatorSet.duration = 300
        animatorSet.start()
    }
    if (indexView != null) {
        // indexView moves from screen centre to x = 32, mirroring checkView on the left side.
        val indexEndX: Float = (CommonAppUtils2.getScreenRealWidth() * 1.0f / 2) + 0f - (indexView.width * 1.0f / 2)
        val indexStartX: Float = 32f
        val indexXAnim: ValueAnimator = ValueAnimator.ofFloat(indexEndX, indexStartX)
        indexXAnim.addUpdateListener(PropertyAnimationListener(indexView, 5))
        indexXAnim.duration = 300
        indexXAnim.start()
    }
    if (editView != null) {
        val viewHeight = getMeasuredViewHeight(editView)
        // 创建一个平移动画，从当前位置向上移动相当于viewHeight的距离
        val translateAnimation: Animation = TranslateAnimation(0f, 0f, viewHeight.toFloat(), 0f)
        translateAnimation.duration = 300
        editView.startAnimation(translateAnimation)
    }
}


/**
 * Returns null only when the file does not exist. readLine strips line breaks and they are not
 * added back, so the lines "a" and "b" come back as "ab". A null dir makes File resolve fileName
 * on its own.
 */
@JvmStatic
fun readTextFile(dir: String?, fileName: String?): String? {
    var bufferedReader: BufferedReader? = null
    val stringBuilder = StringBuilder()
    try {
        val path = File(dir, fileName)
        if (!path.exists()) {
            return null
        }
        bufferedReader =
            BufferedReader(InputStreamReader(FileInputStream(path), "UTF-8"))
        var text: String? = ""
        // The let block stores each line in text and yields it, so the loop stops at end of
        // stream, when readLine gives null.
        while (bufferedReader.readLine()?.let { text = it } != null) {
            stringBuilder.append(text)
        }
    } catch (e: IOException) {
        // 读取出错时返回已读取的内容
    } finally {
        try {
            // Errors while closing are swallowed, so the builder's contents are still returned.
            bufferedReader?.close()
        } catch (e: Throwable) {
        }
    }
    return stringBuilder.toString()
}

/**
 * 取出字符串中方括号内的部分
 */
@JvmStatic
fun extractCharsetName(charset: Charset?): String {
    // A null charset becomes the string "null". The substring keeps everything between the first
    // "[" and the last character, so "x[UTF-8]" gives "UTF-8". If the last character is not a
    // bracket, it is still dropped.
    var tempCharset = charset.toString()
    val index = tempCharset.indexOf("[")
    if (index != -1) {
        tempCharset = tempCharset.substring(index + 1, tempCharset.length - 1)
    }
    return tempCharset
}

/**
 * These are mutable static fields for Java callers, so any assignment changes the base address for
 * every later reader.
 */
@JvmField
var serverUrl = "https://www.appserver.example/server/"
@JvmField
var invoiceUrl = "https://www.appserver.example/app/#/invoice/"
@JvmField
var paymentRecordUrl = "https://www.appserver.example/app/#/paymentRecord/"

@JvmStatic
fun getA4ImagePath(scanFile: ScanFile): String? {
    // A non-empty user picks the path under the root folder. Otherwise the stored A4 path is used.
    // When there is no user and no stored path, the result is the empty string.
    var path = ""
    if (scanFile.getUser() != null && scanFile.getUser().isNotEmpty()) {
        path = "${getRootDir2()}/${scanFile.getCreateTime()}/a4Path/${scanFile.getFileName()}"
    } else if (scanFile.getA4ImgPath() != null) {
        path = scanFile.getA4ImgPath()
    }
    return path
}

@JvmStatic
fun getThumbFilePath(createTime: Long, id: String): String? {
    // getRootDir2 may return null, and a string template then writes "null" into the path. For
    // createTime 42 and id "abc" the result is "<root>/42/thumb/abc.jpg".
    val dir = "${getRootDir2()}/${createTime}/thumb/"
    // Only this helper and the sort and result helpers create their folder. The other path getters
    // assume the folder is created elsewhere.
    CommonAppUtils2.createDirectory(dir)
    return "$dir$id.jpg"
}

@JvmStatic
fun getFolderThumbPath(folder: Folder): String? {
    // Folder thumbnails share the thumb folder with page thumbnails but are named by folder id
    // plus ".jpg".
    return getThumbFilePath(folder.getCreateTime(), folder.getId())
}


@JvmStatic
fun getCropPath(scanFile: ScanFile): String {
    return "${getRootDir2()}/${scanFile.getCreateTime()}/cropPath/${scanFile.getFileName()}"
}

@JvmStatic
fun getRootDir2(): String? {
    return app.util3.CommonUtils2.getFileContentsManager().getRootDir()
}

@JvmStatic
fun getTempPhotoPath(scanFile: ScanFile): String {
    return "${getRootDir2()}/${scanFile.getCreateTime()}/tempPhoto/${scanFile.getFileName()}"
}


@JvmStatic
fun getPhotoPath(scanFile: ScanFile): String {
    return "${getRootDir2()}/${scanFile.getCreateTime()}/photo/${scanFile.getFileName()}"
}

@JvmStatic
fun getScanSettingsJson(): String? {
    // Each switch is stored as "1" or "0". The flashlight setting defaults to off when no value is
    // stored; document detection and grid lines default to on. HashMap gives no fixed key order in
    // the JSON.
    val map = hashMapOf<String, String?>(
        Pair("fls", if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)) "1" else "0"),
        Pair("doc_dect", if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("check_document", true)) "1" else "0"),
        Pair("grid", if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("grid_line", true)) "1" else "0"),
        Pair("hd", CommonAppUtils2.getFromPreferences(ModuleApplication.getContext(), "") as String?)
    )
    return Gson().toJson(map)
}

@JvmStatic
fun getSignaturePath(scanFile: ScanFile): String {
    return "${getRootDir2()}/${scanFile.getCreateTime()}/signaturePath/${scanFile.getFileName()}"
}

@JvmStatic
fun getSortFilePath(folder: Folder): String {
    // The sort file of a folder lives in its own "sort" folder and is named by the folder id, e.g.
    // "<root>/42/sort/abc.txt".
    val dir = "${getRootDir2()}/${folder.getCreateTime()}/sort/"
    CommonAppUtils2.createDirectory(dir)
    return "$dir${folder.getId()}.txt"
}


@JvmStatic
fun getSystemProperty(property: String?): String? {
    // SystemProperties.get is called through reflection. Any failure, including a missing class, a
    // refused call or a null result failing the String cast, is caught and returned as null.
    return AccessController.doPrivileged(PrivilegedAction<String?> {
        try {
            Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java).invoke(
                null,
                property
            ) as String
        } catch (e: Exception) {
            null
        }
    })
}

@JvmStatic
fun getTempPath(scanFile: ScanFile): String {
    return "${getRootDir2()}/${scanFile.getCreateTime()}/tempPath/${scanFile.getFileName()}"
}

@JvmStatic
fun getScanThumbPath(scanFile: ScanFile): String {
    return "${getRootDir2()}/${scanFile.getCreateTime()}/thumb/${scanFile.getFileName()}"
}

@JvmStatic
fun getResultTextPath(scanFile: ScanFile): String {
    // Each call returns a new random file name in the result folder, so callers must keep the
    // returned path to find the file again.
    val dir = "${getRootDir2()}/${scanFile.getCreateTime()}/result/"
    CommonAppUtils2.createDirectory(dir)
    ToastUtils.randomUuid()
    return "$dir${ToastUtils.randomUuid()}.txt"
}

@JvmStatic
fun getRootDirPath(buildConfigName: String?): String {
    // Unlike getRootDir2, this passes the given name to the manager and always ends the path with
    // "/".
    return app.util3.CommonUtils2.getFileContentsManager().getRootDir(buildConfigName) + "/"
}

@JvmStatic
fun hideSlideDown(view: View?) {
    if (view == null) return
    // As in slideOutToTop, visibility is changed before the animation starts, and the move goes
    // down by the current height.
    ViewUtils2.setViewVisibility(View.GONE, view)
    // 创建一个平移动画，从当前位置向下移动
    val translateAnimation: Animation = TranslateAnimation(
        0f, 0f,
        0f, view.height.toFloat()
    )
    translateAnimation.duration = 300
    view.startAnimation(translateAnimation)
}


/**
 * 转为水印
 */
@JvmStatic
fun String.createWatermarkBitmap(ratio: Float): Bitmap? {
    // Any exception during inflation, layout or drawing makes the function return null.
    return try {
        val layoutInflater =
            LayoutInflater.from(ModuleApplication.getContext())
        val inflate =
            layoutInflater.inflate(R.layout.ai_paint_watermark, null, false)
        val textViewArray = arrayOfNulls<TextView>(2)
        val nameView = inflate.findViewById<TextView>(R.id.name)
        textViewArray[0] = nameView
        val textView = inflate.findViewById<TextView>(R.id.app_name)
        textViewArray[1] = textView
        val padding = (3 * ratio)
        nameView.text = this
        // Text sizes use the rounded ratio but padding uses the raw ratio. With ratio 1.6 the
        // sizes become 12 and 10, and the padding is 4.8 dp on each side.
        nameView.textSize = (ratio.roundToInt() * 6f)
        textView.textSize = (ratio.roundToInt() * 5f)
        ViewUtils.setTextWeight(40, *textViewArray)
        textView.setPadding(CommonAppUtils2.dpToPx(padding), 0, CommonAppUtils2.dpToPx(padding), 0)
        val windowManager =
            ActivityStackManager.getInstance().getStackTopActivity()?.windowManager
        val displayMetrics = DisplayMetrics()
        // With no activity on top of the stack, the metrics stay zero, the layout measures 0 wide,
        // and createBitmap throws, which yields null.
        if (windowManager != null) {
            windowManager.defaultDisplay?.getMetrics(displayMetrics)
        }
        val width = (displayMetrics.widthPixels * ratio.roundToInt())
        val height = (displayMetrics.heightPixels * ratio.roundToInt())

        // The width is fixed to the screen width times the rounded ratio. The height may grow up
        // to the scaled screen height.
        inflate.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        )
        inflate.layout(0, 0, inflate.measuredWidth, inflate.measuredHeight)

        val colorTag = Color.parseColor("#FFFFFF")
        val backDrawable = try {
            GradientDrawable().apply {
                this.shape = GradientDrawable.RECTANGLE
                this.setColor(colorTag)
                // The background is set after layout, so textView.height is known and half of it
                // gives fully rounded ends.
                this.cornerRadius = (textView.height / 2).toFloat()
            }
        } catch (e: Exception) {
            GradientDrawable()
        }
        textView.background = backDrawable

        val bitmap = Bitmap.createBitmap(
            inflate.width,
            inflate.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        inflate.draw(canvas)
        // The drawn bitmap is returned after being halved in size by BitmapUtils.
        BitmapUtils.scaleBitmap(bitmap, 0.5f)
    } catch (e: Exception) {
        null
    }
}

@JvmStatic
fun getWordPath(scanFile: ScanFile): String? {
    return "${getRootDir2()}/${scanFile.getCreateTime()}/word/${scanFile.getFileName()}"
}

@JvmStatic
fun slideInPair(
    topBar: View?, bottomBar: View?
) {
    // The call does nothing unless both bars are non-null. Each bar starts off screen by its own
    // height and returns to its place. No visibility is changed here, unlike the slide-out
    // helpers.
    if(bottomBar == null || topBar == null ) return
    // 创建第一个ViewTranslateAnimation，从上方移动到原位置
    val topAnimation: Animation = TranslateAnimation(0f, 0f, -topBar.height.toFloat(), 0f)
    // 创建第二个ViewTranslateAnimation，直接从下方移动到原位置
    val bottomAnimation: Animation = TranslateAnimation(0f, 0f, bottomBar.height.toFloat(), 0f)

    // 设置动画持续时间
    topAnimation.duration = 300
    bottomAnimation.duration = 300

    // 同时启动两个动画
    topBar.startAnimation(topAnimation)
    bottomBar.startAnimation(bottomAnimation)
}

@JvmStatic
fun isJsonMediaType(mediaType: MediaType?): Boolean {
    // A null type or subtype gives false. Matching is by substring, so "application/vnd.api+json"
    // counts as JSON.
    return if (mediaType?.subtype != null) {
        mediaType.subtype.lowercase(Locale.getDefault()).contains("json")
    } else false
}

@JvmStatic
fun isTextMediaType(mediaType: MediaType?): Boolean {
    // A type of "text" counts on its own. Otherwise the subtype decides, and any of plain, JSON,
    // form-urlencoded, html or XML makes it text; e.g. "application/xhtml+xml" is true.
    return if (mediaType?.type != null) {
        "text".equals(mediaType.type) || mediaType.subtype.lowercase(Locale.getDefault())
            .contains("plain") || isJsonMediaType(mediaType) || mediaType.subtype.lowercase(
            Locale.getDefault()
        ).contains("x-www-form-urlencoded") || mediaType.subtype.lowercase(Locale.getDefault())
            .contains("html") || isXmlMediaType(mediaType)
    } else false
}

@JvmStatic
fun isXmlMediaType(mediaType: MediaType?): Boolean {
    return if (mediaType?.subtype != null) {
        // A substring match, so "application/rss+xml" and "text/xml" both return true.
        mediaType.subtype.lowercase(Locale.getDefault()).contains("xml")
    } else false
}

@JvmStatic
fun getMeasuredViewHeight(view: View?): Int {
    if (view == null) return 0
    // A laid-out height is used as is. When the height is 0, the view is measured without limits
    // and its natural height is returned, which also replaces its stored measured size until the
    // next layout.
    return if (view.height == 0) {
        // 测量视图以确定其尺寸
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
        )
        view.measuredHeight
    } else {
        view.height
    }
}

@JvmStatic
fun setViewPagerTouchSlop(viewPager: ViewPager2) {
    try {
        // Private fields of ViewPager2 and RecyclerView are reached by name. If either is absent,
        // the exception is swallowed and the slop stays unchanged.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView");
        recyclerViewField.isAccessible = true;
        val recyclerView = recyclerViewField.get(viewPager) as RecyclerView;
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop");
        touchSlopField.isAccessible = true;
        val touchSlop = touchSlopField.get(recyclerView) as Int
        // The slop grows six times, e.g. 8 px becomes 48 px, so a drag must travel farther before
        // paging starts. Calling this again multiplies the slop once more.
        touchSlopField.set(recyclerView, touchSlop * 6);
    } catch (e: Exception) {
    }
}
}
