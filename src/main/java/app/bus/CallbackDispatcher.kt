/*
 * Routes several unrelated callbacks through one class: `type` picks a branch and `target` holds
 * the object that each method casts to its own expected type. Progress and completion callbacks
 * reach a `ColorAdjustPresenter`, and OkHttp results go to an `ObservableEmitter<String>`.
 * Keyboard events are pushed into an `AIInterviewWebActivity` web page. The PNM-style readers pull
 * characters from an `InputStream` target, and `setMaskParams` writes uniforms into the
 * `RuntimeShader` built by the `ContextBridge` constructor. Only `onProgress` and `onComplete`
 * check `type`; every other method relies on the caller having supplied a matching target.
 */
package app.bus

import android.graphics.Color
import android.graphics.RuntimeShader
import android.view.View

import callbacks.RequestCallback
import app.upload.UploadCallback
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.common.utils.KeyboardListener
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIInterviewWebActivity
import com.torviria.resmap.bridge.ContextBridge
import com.torviria.widget.button.R
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityResultRunnable
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import com.dorrador.bigbang.ocr.file.bean.ScanFile

import io.reactivex.ObservableEmitter

import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.ArrayList

import app.segments.Segment
import app.segments.SegmentList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import threading.FoldUtils

class CallbackDispatcher : Callback, TextRecognizeCallback, RequestCallback, KeyboardListener {

    /**
     * Only value 10 is acted on by `onProgress` and `onComplete`; the shader constructor fixes it
     * at 17.
     */
    val type: Int
    /**
     * Each method casts this to a different type, so a mismatched or null target throws at the
     * cast.
     */
    var target: Any? = null

    /**
     * Leaves `target` null until it is assigned through the public var.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * The resulting `RuntimeShader` becomes the target that `setMaskParams` later fills with
     * uniforms.
     */
    constructor(contextBridge: ContextBridge) {
        type = 17
        // RuntimeShader exists from API 33 on.
        if (android.os.Build.VERSION.SDK_INT < 33) throw UnsupportedOperationException("RuntimeShader needs API 33")
        var shaderSource = ""
        try {
            val inputStream = contextBridge.resources.openRawResource(R.raw.blur_filter_shader_radius)
            // The buffer is sized from `available()` and filled with a single `read`.
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            shaderSource = String(bytes, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            // A read failure is only logged, and construction goes on to build the shader.
            e.printStackTrace()
        }
        val shader = RuntimeShader(shaderSource)
        target = shader
    }

    companion object {
        /**
         * 通过反射把全局材质配置应用到 view
         */
        @JvmStatic
        @Throws(Exception::class)
        fun applyMaterialCustomized(view: View) {
            // Precondition: the global `SegmentList` must be set up beforehand, otherwise a plain
            // `Exception` is thrown.
            val config = SegmentList.instance ?: throw Exception("Must initialize global config first!")
            // Positional layout: material type, 0f, then three (color, weight, id) triples, then
            // 1f and 0.
            val args = arrayOfNulls<Any>(13)
            val params = config.items
            // `items` must hold at least three `Segment` entries, each with at least three channel
            // values.
            val first = params[0] as Segment
            val second = params[1] as Segment
            val third = params[2] as Segment
            args[0] = config.materialType
            args[1] = 0.0f
            // `Color.rgb` packs the channels with full alpha; for example, values [255, 0, 0] give
            // 0xFFFF0000.
            args[2] = Color.rgb(first.values[0], first.values[1], first.values[2])
            args[3] = first.weight
            args[4] = first.id
            args[5] = Color.rgb(second.values[0], second.values[1], second.values[2])
            args[6] = second.weight
            args[7] = second.id
            args[8] = Color.rgb(third.values[0], third.values[1], third.values[2])
            args[9] = third.weight
            args[10] = third.id
            args[11] = 1.0f
            args[12] = 0
            // The method is looked up by name at runtime, and the 13 arguments are spread in the
            // order above.
            FoldUtils.invokeMethod(view, "setMaterialCustomized", *args)
        }
    }

    override fun onProgress(progress: Int, total: Int) {

        when (type) {
            10 -> {
                // Note the argument order: `total` is passed before `progress`.
                ColorAdjustPresenter.updateProgressText(target as ColorAdjustPresenter, total, progress)
            }
        }

    }

    override fun onComplete(success: Boolean, complete: Boolean, comment: String?, filterList: ArrayList<*>?) {

        // Type 10 goes to ColorAdjustPresenter.
        when (type) {
            10 -> {
                val presenter = target as ColorAdjustPresenter
                // If the presenter no longer has a view, neither the UI update nor the usage
                // report happens.
                val baseView: IBaseView = presenter.view ?: return
                val colorAdjustActivity = baseView as ColorAdjustActivity
                // `runOnUiThread` executes the result runnable on the main thread, whichever
                // thread delivered the callback.
                colorAdjustActivity.runOnUiThread(ActivityResultRunnable(colorAdjustActivity, success, filterList, complete))
                // When the presenter is marked cancelled, a fixed cancellation reason is reported
                // in place of `comment`.
                if (presenter.cancelled) {
                    presenter.reportUsage(filterList as ArrayList<ScanFile>?, "用户取消", "text", success)
                } else {
                    presenter.reportUsage(filterList as ArrayList<ScanFile>?, comment, "text", success)
                }
            }
        }

    }

    /**
     * 读取一个字符，遇到 '#' 注释时读到行尾
     */
    @Throws(IOException::class)
    fun readCharSkippingComment(): Char {
        var current = readChar()
        // Code 35 is '#'; the loop then reads up to '\n' (10) or '\r' (13) and returns that
        // terminator, which `readToken` treats as whitespace.
        if (current.code == 35) {
            while (current.code != 10 && current.code != 13) {
                current = readChar()
            }
        }
        return current
    }

    @Throws(IOException::class)
    fun readChar(): Char {
        // Reads one byte, so the resulting char code is always 0–255.
        val value = (target as InputStream).read()
        // Turning EOF into an `IOException` is what ends the otherwise unbounded read loops.
        if (value < 0) {
            throw IOException("PNM: Unexpected EOF")
        } else {
            return value.toChar()
        }
    }

    /**
     * 读取一行，空行返回 null
     */
    @Throws(IOException::class)
    fun readHeaderLine(): String? {
        val builder = StringBuilder()
        while (true) {

            val current = readChar()
            // Given "P5\r\n", one call returns "P5"; the next call immediately hits '\n' and
            // returns null.
            if (current.code == 10 || current.code == 13) {
                return if (builder.isNotEmpty()) builder.toString() else null
            }

            builder.append(current)
        }
    }

    /**
     * 跳过空白后读取下一个以空白分隔的词
     */
    @Throws(IOException::class)
    fun readToken(): String {
        // Leading whitespace and '#' comments are skipped before the token starts.
        var current = readCharSkippingComment()
        while (Character.isWhitespace(current)) {
            current = readCharSkippingComment()
        }

        val builder = StringBuilder()
        // The whitespace that ends the token is consumed; for "  255\n" the call returns "255" and
        // the '\n' is gone.
        while (!Character.isWhitespace(current)) {
            builder.append(current)
            current = readCharSkippingComment()
        }
        return builder.toString()
    }

    fun setMaskParams(filterParams: ArrayList<Segment>) {
        val masks = IntArray(5)
        val weakens = FloatArray(5)
        // With anything other than exactly five segments, no uniform is changed.
        if (filterParams.size != 5) {
            LogUtils.error(
                "FifthFilterShader",
                "Set params size not match agsl!", Exception()
            )
            return
        }
        for (index in filterParams.indices) {
            // Each segment feeds slot i of the mask and weaken arrays and sets `uCustomMask1`
            // through `uCustomMask5` with colors scaled to 0..1, e.g. 128 becomes about 0.502.
            masks[index] = filterParams[index].id
            weakens[index] = filterParams[index].weight
            (target as RuntimeShader).setFloatUniform(
                "uCustomMask${index + 1}",
                floatArrayOf(
                    filterParams[index].values[0] / 255f,
                    filterParams[index].values[1] / 255f,
                    filterParams[index].values[2] / 255f
                )
            )
        }
        (target as RuntimeShader).setIntUniform("uCustomMaskType", masks)
        (target as RuntimeShader).setFloatUniform("uCustomWeaken", weakens)
    }

    /**
     * The emitter receives the error, then completion, and the call is cancelled afterwards.
     */
    override fun onFailure(call: Call, e: IOException) {
        (target as ObservableEmitter<String>).apply {
            onError(e)
            onComplete()
            call.cancel()
        }
    }

    override fun onResponse(call: Call, response: Response) {

        val str = try {
            // Reading the body can fail; that failure is routed through `onFailure`, so the
            // emitter gets an error rather than a value.
            response.body!!.string()
        } catch (e: IOException) {
            onFailure(call, e)
            return
        }
        (target as ObservableEmitter<String>).apply {
            // Exactly one value is emitted before completion.
            onNext(str)
            onComplete()
            call.cancel()
        }

    }

    /**
     * Type 23: the result code of an upload request goes on to the UploadCallback in target.
     */
    override fun onResult(code: Int) {
        (target as UploadCallback).onResult(code)
    }


    /**
     * 键盘高度变化响应
     */
    override fun onKeyboardShown(height: Int) {
        val aiInterviewWebActivity = target as AIInterviewWebActivity
        // The height is stored only when the activity has a `jsInterface`.
        aiInterviewWebActivity!!.jsInterface?.let { it.keyboardHeight = height }
        aiInterviewWebActivity.webView.loadUrl("javascript:keyBoardShow()")
        StringBuilder("javascript:getSoftKeyboardHeight(").append(height).append(")")
        // The page gets `keyBoardShow()` first, then the height; for example, 600 yields
        // "javascript:getSoftKeyboardHeight(600)".
        aiInterviewWebActivity.webView.loadUrl("javascript:getSoftKeyboardHeight($height)")

    }

    /**
     * 键盘隐藏
     */
    override fun onKeyboardHidden(height: Int) {
        val aiInterviewWebActivity = target as AIInterviewWebActivity
        // On hide, the reported height is stored as well, but only `keyBoardHide()` is called on
        // the page.
        aiInterviewWebActivity!!.jsInterface?.let { it.keyboardHeight = height }
        aiInterviewWebActivity.webView.loadUrl("javascript:keyBoardHide()")
    }

}
