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
@JvmStatic
fun hasButtonsOrPrompt(dialogActionButtonLayout: DialogActionButtonLayout?): Boolean {
    // A null layout counts as having neither buttons nor prompt.
    return if (dialogActionButtonLayout == null) {
        false
    } else dialogActionButtonLayout.visibleButtons.size !== 0 || ScanUtils.isViewVisible(
        dialogActionButtonLayout.checkBoxPrompt
    )
}

@JvmStatic
fun slideOutDown(view: View) {
    // 创建一个平移动画，从当前位置向下移动
    val translateAnimation: Animation = TranslateAnimation(
        0f, 0f,
        0f, view.height.toFloat()
    )
    translateAnimation.duration = 300
    translateAnimation.setAnimationListener(RetakeAnimationListener(view, 2))
    view.startAnimation(translateAnimation)
}


@JvmStatic
fun slideOutPair(view: View, view2: View) {
    // 创建第一个ViewTranslateAnimation，从当前位置滑出
    val translateAnimation1: Animation = TranslateAnimation(0f, 0f, 0f, -view.height.toFloat())
    // 创建第二个ViewTranslateAnimation，直接移动到原位置的下方
    val translateAnimation2: Animation = TranslateAnimation(0f, 0f, 0f, view2.height.toFloat())
    // 同时启动两个动画
    translateAnimation1.duration = 300
    translateAnimation2.duration = 300
    // The listener sits only on the second animation and hides both views as the pair starts.
    translateAnimation2.setAnimationListener(HideBothOnStartListener(view, view2))
    view.startAnimation(translateAnimation1)
    view2.startAnimation(translateAnimation2)
}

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
    if (v == null) return
    val viewHeight = getMeasuredViewHeight(v)
    ViewUtils2.setViewVisibility(View.GONE, v)
    val translateAnimation: Animation = TranslateAnimation(0f, 0f, 0f, -viewHeight.toFloat())
    translateAnimation.duration = 300
    v.startAnimation(translateAnimation)
}

@JvmStatic
fun showPopupAnimations(view1: View?, view2: View?, view3: View?) {
    if (view2 != null) {
        val v2EndX: Float
        var v2Width = 0
        // A height of 0 is taken to mean the view has not been laid out, so its natural width is
        // measured instead.
        if (view2.height == 0) {
            // 测量视图以确定其尺寸
            view2.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                )
            )
            v2Width = view2.measuredWidth
        } else {
            v2Width = view2.width
        }
        // This is the x that centres view2 on screen; with a screen width of 1080 and a width of
        // 200 the view moves from 440 to 848, 32 px from the right edge.
        v2EndX = (CommonAppUtils2.getScreenRealWidth() * 1.0f / 2) + 0f - (v2Width * 1.0f / 2) - 0
        val v2StartX: Float = CommonAppUtils2.getScreenRealWidth() - v2Width - 32f

        val xAnim: ValueAnimator = ValueAnimator.ofFloat(v2EndX, v2StartX)
        val alphaAnim: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        xAnim.addUpdateListener(PropertyAnimationListener(view2, 3))
        alphaAnim.addUpdateListener(PropertyAnimationListener(view2, 4))
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(xAnim, alphaAnim)
        animatorSet.duration = 300
        animatorSet.start()
    }
    if (view3 != null) {
        // view3 moves from screen centre to x = 32, mirroring view2 on the left side.
        val view3EndX: Float = (CommonAppUtils2.getScreenRealWidth() * 1.0f / 2) + 0f - (view3.width * 1.0f / 2)
        val view3StartX: Float = 32f
        val view3XAnim: ValueAnimator = ValueAnimator.ofFloat(view3EndX, view3StartX)
        view3XAnim.addUpdateListener(PropertyAnimationListener(view3, 5))
        view3XAnim.duration = 300
        view3XAnim.start()
    }
    if (view1 != null) {
        val viewHeight = getMeasuredViewHeight(view1)
        // 创建一个平移动画，从当前位置向上移动相当于viewHeight的距离
        val translateAnimation: Animation = TranslateAnimation(0f, 0f, viewHeight.toFloat(), 0f)
        translateAnimation.duration = 300
        view1.startAnimation(translateAnimation)
    }
}


/**
 * Returns null only when the file does not exist; lines are joined without separators, and a read
 * error returns whatever was read before it.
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
        while (bufferedReader.readLine()?.let { text = it } != null) {
            stringBuilder.append(text)
        }
    } catch (e: IOException) {
        // 读取出错时返回已读取的内容
    } finally {
        try {
            bufferedReader?.close()
        } catch (e2: Throwable) {
        }
    }
    return stringBuilder.toString()
}

/**
 * 取出字符串中方括号内的部分
 */
@JvmStatic
fun extractCharsetName(charset: Charset?): String {
    // A null charset becomes the text "null". Otherwise the text after the first "[" is kept
    // without its last character, so "abc[UTF-8]" gives "UTF-8".
    var tempCharset = charset.toString()
    val index = tempCharset.indexOf("[")
    if (index != -1) {
        tempCharset = tempCharset.substring(index + 1, tempCharset.length - 1)
    }
    return tempCharset
}

@JvmField
var serverUrl = "https://www.appserver.example/server/"
@JvmField
var invoiceUrl = "https://www.appserver.example/app/#/invoice/"
@JvmField
var paymentRecordUrl = "https://www.appserver.example/app/#/paymentRecord/"

@JvmStatic
fun getA4ImagePath(scanFile: ScanFile): String? {
    var path = ""
    // Files with a non-empty user get a path derived from the root dir; otherwise the stored A4
    // path is used, and the result is "" when both are missing.
    if (scanFile.getUser() != null && scanFile.getUser().isNotEmpty()) {
        path = "${getRootDir2()}/${scanFile.getCreateTime()}/a4Path/${scanFile.getFileName()}"
    } else if (scanFile.getA4ImgPath() != null) {
        path = scanFile.getA4ImgPath()
    }
    return path
}

@JvmStatic
fun getThumbFilePath(createTime: Long, id: String): String? {
    // Unlike the other path helpers, this one creates the directory as a side effect.
    val dir = "${getRootDir2()}/${createTime}/thumb/"
    CommonAppUtils2.createDirectory(dir)
    return "$dir$id.jpg"
}

@JvmStatic
fun getFolderThumbPath(folder: Folder): String? {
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
    val map = hashMapOf<String, String?>(
        Pair("fls", if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)) "1" else "0"),
        Pair("doc_dect", if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("check_document", true)) "1" else "0"),
        Pair("grid", if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("grid_line", true)) "1" else "0"),
        Pair("hd", CommonAppUtils2.getFromPreferences(ModuleApplication.getContext(), "") as String?)
    )
    // Gson leaves out map entries whose value is null by default, so "hd" is absent from the JSON
    // when that preference is null.
    return Gson().toJson(map)
}

@JvmStatic
fun getSignaturePath(scanFile: ScanFile): String {
    return "${getRootDir2()}/${scanFile.getCreateTime()}/signaturePath/${scanFile.getFileName()}"
}

@JvmStatic
fun getSortFilePath(folder: Folder): String {
    val dir = "${getRootDir2()}/${folder.getCreateTime()}/sort/"
    CommonAppUtils2.createDirectory(dir)
    return "$dir${folder.getId()}.txt"
}


@JvmStatic
fun getSystemProperty(property: String?): String? {
    return AccessController.doPrivileged(PrivilegedAction<String?> {
        try {
            // SystemProperties is a hidden platform class, so its get method is called by
            // reflection; any failure, including a missing property class, yields null.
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
    val dir = "${getRootDir2()}/${scanFile.getCreateTime()}/result/"
    CommonAppUtils2.createDirectory(dir)
    ToastUtils.randomUuid()
    return "$dir${ToastUtils.randomUuid()}.txt"
}

@JvmStatic
fun getRootDirPath(buildConfigName: String?): String {
    // The result always ends with "/", unlike getRootDir2, whose callers add the separator
    // themselves.
    return app.util3.CommonUtils2.getFileContentsManager().getRootDir(buildConfigName) + "/"
}

@JvmStatic
fun hideSlideDown(view: View?) {
    if (view == null) return
    // The view is set to GONE before the slide starts, and no listener is attached, so nothing
    // runs when it ends.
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
        // Padding scales with the raw ratio, but the text sizes below use its integer form, so a
        // fractional ratio affects only the padding.
        val padding = (3 * ratio)
        nameView.text = this
        nameView.textSize = (ratio.roundToInt() * 6f)
        textView.textSize = (ratio.roundToInt() * 5f)
        ViewUtils.setTextWeight(40, *textViewArray)
        textView.setPadding(CommonAppUtils2.dpToPx(padding), 0, CommonAppUtils2.dpToPx(padding), 0)
        val windowManager =
            ActivityStackManager.getInstance().getStackTopActivity()?.windowManager
        val displayMetrics = DisplayMetrics()
        if (windowManager != null) {
            windowManager.defaultDisplay?.getMetrics(displayMetrics)
        }
        // The width is fixed at screen width times the integer form of ratio, while the height may
        // only shrink to fit; with no top activity the metrics stay zero and the view measures to
        // zero width.
        val width = (displayMetrics.widthPixels * ratio.roundToInt())
        val height = (displayMetrics.heightPixels * ratio.roundToInt())

        inflate.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        )
        // The corner radius below needs textView.height, which is known only after this layout
        // pass, so the background must be built after it.
        inflate.layout(0, 0, inflate.measuredWidth, inflate.measuredHeight)

        val colorTag = Color.parseColor("#FFFFFF")
        val backDrawable = try {
            GradientDrawable().apply {
                this.shape = GradientDrawable.RECTANGLE
                this.setColor(colorTag)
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
        // The finished bitmap is halved in both dimensions; any exception from inflating onward
        // makes the function return null.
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
    view: View?, view2: View?
) {
    // Both views are required; if either is null, neither animates.
    if(view2 == null || view == null ) return
    // 创建第一个ViewTranslateAnimation，从上方移动到原位置
    val translateAnimation1: Animation = TranslateAnimation(0f, 0f, -view.height.toFloat(), 0f)
    // 创建第二个ViewTranslateAnimation，直接从下方移动到原位置
    val translateAnimation2: Animation = TranslateAnimation(0f, 0f, view2.height.toFloat(), 0f)

    // 设置动画持续时间
    translateAnimation1.duration = 300
    translateAnimation2.duration = 300

    // 同时启动两个动画
    view.startAnimation(translateAnimation1)
    view2.startAnimation(translateAnimation2)
}

@JvmStatic
fun isJsonMediaType(mediaType: MediaType?): Boolean {
    return if (mediaType?.subtype != null) {
        mediaType.subtype.lowercase(Locale.getDefault()).contains("json")
    } else false
}

@JvmStatic
fun isTextMediaType(mediaType: MediaType?): Boolean {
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
        mediaType.subtype.lowercase(Locale.getDefault()).contains("xml")
    } else false
}

/**
 * Returns 0 for null; an unlaid view is measured without constraints to get its natural height.
 */
@JvmStatic
fun getMeasuredViewHeight(view: View?): Int {
    if (view == null) return 0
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
        // The pager's inner RecyclerView and its touch slop are private fields, so both are
        // reached by reflection; if either lookup fails, the catch keeps the default slop.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView");
        recyclerViewField.isAccessible = true;
        val recyclerView = recyclerViewField.get(viewPager) as RecyclerView;
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop");
        touchSlopField.isAccessible = true;
        // Each call multiplies whatever slop the RecyclerView holds now, so a second call on the
        // same pager gives 36 times the default distance.
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * 6);
    } catch (e: Exception) {
    }
}
}
