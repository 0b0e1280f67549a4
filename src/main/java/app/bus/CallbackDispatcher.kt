package app.bus

import album.SelectedPhotos
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.RuntimeShader
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.util.Pair
import android.view.View
import android.view.ViewGroupOverlay

import androidx.core.text.HtmlCompat

import zalrinix.BlurCallback
import app.topic.tasks.ResultCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.torviria.core.blur.VBlurRelativeLayout
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.torviria.core.utils.MaterialUtils
import com.torviria.resmap.bridge.ContextBridge
import com.torviria.widget.button.R
import com.torviria.widget.dialog.VCustomScrollView
import com.torviria.widget.vcoordinatorlayout.resources.TypefaceApplier
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vivo.vcodecommon.RuleUtil
import com.dorrador.bigbang.ocr.GuideActivity
import cynodex.api.CynoDexRepository
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIInterviewWebActivity
import com.dorrador.bigbang.ocr.cynodex.ui.activity.CropResultRunnable
import com.dorrador.bigbang.ocr.cynodex.ui.activity.MyComicActivity
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment
import com.dorrador.bigbang.ocr.cynodex.ui.present.TopicListPresenter
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.cloud.task.CloudSyncTask
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView
import com.dorrador.bigbang.ocr.common.net.NetResult
import com.dorrador.bigbang.ocr.common.utils.ColorAdjustHost
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.MultiTaskRunnable
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.StatusListener
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityResultRunnable
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import com.dorrador.bigbang.ocr.file.utils.ZoomHelper
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel
import com.dorrador.bigbang.ocr.resource.R as AppR
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView
import com.youth.banner.listener.OnPageChangeListener

import config.PickSettings

import edit.CompatEditCallback
import edit.DefaultEditCallback
import edit.EditCallback

import io.reactivex.ObservableEmitter

import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.ArrayList

import jsbridge.JsResultCallback

import app.refresh.ScrollListenerRegistry

import app.segments.Segment
import app.segments.SegmentList
import material.ShaderSupport

import node.ScannerPresenter

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject
import org.jsoup.nodes.p_2
import org.jsoup.nodes.r_2

import payment.PayCheckCallback

import app.geometry.PathUtils

import photoview.ScrollCallback

import app.ui.listeners.PopupCallback

import reflect.ReflectHelper

import refresh.RefreshLayout

import scroll.FastScrollCallback
import scroll.FastScrollListener

import settings.AppSettings

import shape.TrimPathContent

import task.TaskCallback

import text.WhitespaceUtils

import title.TitleTextHelper

/**
 * One object serves many callback interfaces. `type` picks the branch where several targets share
 * a callback, and each callback casts `target` to the class it expects, so calling a callback
 * whose target has another class throws ClassCastException.
 */
class CallbackDispatcher : BlurCallback, OnPageChangeListener, PopupCallback, ColorAdjustHost, StatusListener,
    Callback, TextRecognizeCallback, ResultCallback, PayCheckCallback, EditCallback, TypefaceApplier, ScrollListenerRegistry,
    TaskCallback, FastScrollCallback, ScrollCallback, ScannerPresenter {

    val type: Int
    var target: Any? = null

    /**
     * flag is not used, and target stays null until it is assigned.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Type 17 keeps the shader built here in target, and setMaskParams relies on target being a
     * RuntimeShader. A failed resource read is only printed, and construction goes on.
     */
    constructor(contextBridge: ContextBridge) {
        type = 17
        ShaderSupport.checkSupported()
        var shaderSource = ""
        try {
            val inputStream = contextBridge.resources.openRawResource(R.raw.blur_filter_shader_radius)
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            shaderSource = String(bytes, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val shader = RuntimeShader(shaderSource)
        target = shader
        androidx.activity.e.l(shader)
        androidx.activity.e.x(shader)
    }

    /**
     * Type 28 holds the trim-path list used by applyTrimPaths. Every other type holds the
     * EditCallback that readByte, isSupported, release, isConnected, execute, isAvailable and
     * initialize delegate to. AppSettings is read only once, at construction.
     */
    constructor(type: Int) {
        this.type = type
        if (type == 28) {
            target = ArrayList<Any>()
        } else {
            target = if (AppSettings.instance.enabled) DefaultEditCallback() else CompatEditCallback()
        }
    }

    companion object {
        /**
         * 通过反射把全局材质配置应用到 view
         */
        @JvmStatic
        @Throws(Exception::class)
        fun applyMaterialCustomized(view: View) {
            // This throws if the global config has not been created yet. maskParams must hold at
            // least three entries, and each colour channel must lie in 0..255 for Color.rgb.
            val config = SegmentList.instance ?: throw Exception("Must initialize global config first!")
            val args = arrayOfNulls<Any>(13)
            val params = config.segments
            val first = params[0]
            val second = params[1]
            val third = params[2]
            args[0] = config.materialType
            args[1] = 0.0f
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
            // The thirteen arguments are positional and must match the order of parameters of
            // setMaterialCustomized on the view.
            ReflectHelper.invoke(view, "setMaterialCustomized", args)
        }
    }

    /**
     * 用于判断返回结果的
     */
    override fun onSuccess(result: Any?) {
        // A null result is reported as error -1, and a "data" value that is not a legal file URI
        // as error 1.
        val callback = target as JsResultCallback
        val jsonObject = result as JSONObject?
        if (jsonObject == null) {
            callback.sendError(-1)
            return
        }
        val str = jsonObject.optString("data")
        if (RuleUtil.isLegalFileUri(str)) {
            callback.sendResult(str)
        } else {
            callback.sendError(1)
        }
    }

    /**
     * 用于隐藏显示panel的
     */
    override fun onCropFail() {

        // Type 4 targets AIArtMakeActivity; every other type targets MyComicActivity.
        if (type == 4) {
            (target as AIArtMakeActivity).apply {
                mJournal?.loadingLayout?.visibility = View.GONE
                mJournal?.contentLayout?.visibility = View.VISIBLE
            }
        } else {
            (target as MyComicActivity).apply {
                loadingView?.visibility = View.GONE
            }
        }
    }

    override fun onFail(code: Int, message: String?) {
        val callback = target as JsResultCallback
        callback.sendError(code)
    }

    override fun head(node: p_2?, depth: Int) {
        val accum = target as StringBuilder

        when (node) {
            is r_2 -> {
                val text = node.A()
                if (org.jsoup.nodes.k_2.O(node.r) || node is org.jsoup.nodes.e) {
                    accum.append(text)
                } else {
                    WhitespaceUtils.appendNormalised(text, accum, r_2.C(accum))
                }
            }
            is org.jsoup.nodes.k_2 -> {
                if (accum.isNotEmpty()) {
                    if (node.t.b_4 || node.t.a == "br") {
                        if (!r_2.C(accum)) {
                            accum.append(' ')
                        }
                    }
                }
            }

        }
    }
    /**
     * 用于滑动刷新的
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // With no network the refresh ends at once and no page is requested.
        if (!AppUtils2.isNetworkAvailable()) {
            ToastUtils.show(AppR.string.sync_no_net_tip, 0)
            (target as TopicListFragment).refresh_header
            (refreshLayout as SmartRefreshLayout).j()
            return
        }

        (target as TopicListFragment).apply {
            VCodeTracker.instance.reportEvent(-1, page_id, "refresh", "", "")

            // A refresh restarts from page 1 and clears the accumulated topic paging first.
            CynoDexRepository.clearTopicList(mType)
            (mPresenter as TopicListPresenter).loadTopicList(mType, 1, true, null)

        }
    }

    /**
     * 键盘高度变化响应
     */
    override fun onKeyboardShow(height: Int) {
        val aiInterviewWebActivity = target as AIInterviewWebActivity
        // The height goes to jsInterface only when it exists, but both JavaScript calls run either
        // way.
        aiInterviewWebActivity!!.jsInterface?.let { it.keyboardHeight = height }
        aiInterviewWebActivity.webView.loadUrl("javascript:keyBoardShow()")
        StringBuilder("javascript:getSoftKeyboardHeight(").append(height).append(")")
        aiInterviewWebActivity.webView.loadUrl("javascript:getSoftKeyboardHeight($height)")

    }
    override fun onStopped() {
        (target as CloudSyncTask).isRunning = false
    }

    override fun getHorizontalExtent(): Int {
        return (target as VCustomScrollView).horizontalScrollOExtent
    }

    /**
     * 从后往前依次对路径做裁剪
     */
    fun applyTrimPaths(path: Path) {
        // Trims are applied from the last list entry back to the first, and null or hidden entries
        // are skipped. Start and end are percentages and offset is degrees, all scaled to 0..1:
        // start 25, end 75 and offset 90 give 0.25, 0.75 and 0.25.
        val trimPaths = target as ArrayList<*>
        for (index in trimPaths.indices.reversed()) {
            val trimPath = trimPaths[index] as TrimPathContent?
            if (trimPath != null && !trimPath.hidden) {
                PathUtils.applyTrimPath(
                    path,
                    trimPath.start.floatValue() / 100.0f,
                    trimPath.end.floatValue() / 100.0f,
                    trimPath.offset.floatValue() / 360.0f
                )
            }
        }
    }

    /**
     * 读取一个字符，遇到 '#' 注释时读到行尾
     */
    @Throws(IOException::class)
    fun readCharSkippingComment(): Char {
        // '#' starts a comment that runs to '\n' or '\r'. The line-end character is returned, so
        // callers see it as whitespace, and the '#' itself is never returned.
        var current = readChar()
        if (current.code == 35) {
            while (current.code != 10 && current.code != 13) {
                current = readChar()
            }
        }
        return current
    }

    @Throws(IOException::class)
    fun readChar(): Char {
        // End of stream throws instead of returning a value, so the readers above cannot loop
        // forever. Each byte 0..255 becomes the char with the same code.
        val value = (target as InputStream).read()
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
        // Reading stops at the first '\n' or '\r', and that character is consumed. After a "\r\n"
        // ending, the next call meets the '\n' at once and returns null, just as it does for an
        // empty line.
        val builder = StringBuilder()
        while (true) {

            val current = readChar()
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
        // Leading whitespace and '#' comments are skipped, and the token ends at the first
        // whitespace, which is consumed. For "  P6 # x\n640", the first call returns "P6" and the
        // next returns "640". Hitting end of stream before a trailing whitespace throws.
        var current = readCharSkippingComment()
        while (Character.isWhitespace(current)) {
            current = readCharSkippingComment()
        }

        val builder = StringBuilder()
        while (!Character.isWhitespace(current)) {
            builder.append(current)
            current = readCharSkippingComment()
        }
        return builder.toString()
    }

    fun setMaskParams(filterParams: ArrayList<Segment>) {
        val masks = IntArray(5)
        val weakens = FloatArray(5)
        // The shader expects exactly five masks. Any other count is logged and returns before any
        // uniform is set.
        if (filterParams.size != 5) {
            LogUtils.error(
                "FifthFilterShader",
                "Set params size not match agsl!", Exception()
            )
            return
        }
        for (index in filterParams.indices) {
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
     * 按范围批量选中或取消选中图片
     */
    fun selectRange(startPosition: Int, endPosition: Int, isSelected: Boolean) {

        (target as EasyPhotosActivity).photosAdapter.apply {

            // The range is walked inclusively in either direction, with d as the step: start 5 and
            // end 2 visit 5, 4, 3, 2.
            var n = startPosition
            val d = if (startPosition <= endPosition) 1 else -1
            while (if (startPosition <= endPosition) n <= endPosition else n >= endPosition) {
                val photo = photoList[n] as Photo
                // This check runs on every pass, so the range stops as soon as the selection
                // becomes full. The photo at that point is either deselected or reported through
                // onSelectionFull, and any later positions are left untouched.
                if (isSelectionFull) {

                    if (photo.selected) {
                        photo.selected = false
                        SelectedPhotos.photos.remove(photo)
                        if (isSelectionFull) {
                            isSelectionFull = false
                        }

                        (mPopupCallback as EasyPhotosActivity).apply {
                            onSelectionChanged()
                            onSelectionChanged()
                        }
                        notifyDataSetChanged()
                        return
                    } else {
                        (mPopupCallback as EasyPhotosActivity).apply {
                            onSelectionFull(null)
                            onSelectionChanged()
                        }
                        notifyDataSetChanged()
                        return
                    }
                }
                if (isSelected) {
                    if (!SelectedPhotos.photos.contains(photo)) {
                        val maxPhotoSize = PickSettings.maxPhotoSize
                        // A maxPhotoSize of -1 means no size limit. An oversized photo ends the
                        // walk with a toast, skipping the final onSelectionChanged and
                        // notifyDataSetChanged, while photos already added stay selected.
                        if (maxPhotoSize != -1L && photo.size > maxPhotoSize) {
                            ToastUtils.show(AppR.string.picture_to_big_tips, 0)
                            return
                        }

                        selectedPositions.add(n)
                        SelectedPhotos.addPhoto(photo)
                        // Reaching maxCount sets isSelectionFull, so the next pass takes the
                        // full-selection branch above.
                        if (SelectedPhotos.photos.size == PickSettings.maxCount) {
                            isSelectionFull = true
                        }
                    }
                } else {
                    selectedPositions.remove(n)
                    photo.selected = false
                    SelectedPhotos.photos.remove(photo)
                    if (isSelectionFull) {
                        isSelectionFull = false
                    }
                }
                n += d
            }

            (mPopupCallback as EasyPhotosActivity).onSelectionChanged()
            notifyDataSetChanged()
        }
    }

    override fun apply(typeface: Typeface?) {
        // Any pending font callback is cancelled so it cannot overwrite this typeface later.
        // Layout is recalculated only when the typeface instance actually changes.
        val helper: TitleTextHelper = target as TitleTextHelper
        val callback = helper.fontCallback
        if (callback != null) {
            callback.cancelled = true
        }
        if (helper.typeface !== typeface) {
            helper.typeface = typeface
            helper.recalculate(false)
        }
    }

    override fun onProgress(progress: Int, total: Int) {

        when (type) {
            10 -> {
                ColorAdjustPresenter.dispatchProgress(target as ColorAdjustPresenter, progress, total)
            }
            else -> {
                (target as A4AdjustViewModel).apply {
                    // The pair holds total first, then progress.
                    progressLiveData.postValue(Pair(total, progress))
                }
            }
        }

    }

    override fun readByte(index: Int): Byte {
        return (target as EditCallback)!!.readByte(index)
    }

    override fun isSupported(flag: Int): Boolean {

        return (target as EditCallback)!!.isSupported(flag)
    }

    override fun onRecognizeFinish(success: Boolean, complete: Boolean, comment: String?, filterList: ArrayList<*>?) {

        // Type 10 goes to ColorAdjustPresenter, any other type to A4AdjustViewModel.
        when (type) {
            10 -> {
                val presenter = target as ColorAdjustPresenter
                // If the view is already gone, nothing is shown and nothing is reported.
                val baseView: IBaseView = presenter.mView ?: return
                val colorAdjustActivity = baseView as ColorAdjustActivity
                colorAdjustActivity.runOnUiThread(ActivityResultRunnable(colorAdjustActivity, success, filterList, complete))
                // A cancelled run is reported with a fixed cancel message in place of the given
                // comment.
                if (presenter.isCancelled) {
                    presenter.reportRecognizeResult(filterList, "用户取消", "text", success)
                } else {
                    presenter.reportRecognizeResult(filterList, comment, "text", success)
                }
            }
            else -> {
                A4AdjustViewModel.handleRecognizeResult(target as A4AdjustViewModel, success, complete, comment, "text", filterList)
            }
        }

    }

    override fun onRequestStart() { }

    override fun getVerticalExtent(): Int {
        return (target as VCustomScrollView).verticalScrollExtent
    }

    override fun release() {
        (target as EditCallback)!!.release()
    }

    /**
     * 上滑加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (!AppUtils2.isNetworkAvailable()) {
            ToastUtils.show(AppR.string.sync_no_net_tip, 0)
            (refreshLayout as SmartRefreshLayout).j()
            return
        }

        (target as TopicListFragment).apply {
            VCodeTracker.instance.reportEvent(-1, page_id, "load", "", "")

            // Loading more asks for mCurPage, using the last loaded topic as the anchor, or null
            // when the list is empty.
            var data: Topic? = null
            if (mList.size > 0) {
                data = mList.last()
            }
            (mPresenter as TopicListPresenter).loadTopicList(mType, mCurPage, false, data)
        }
    }

    /**
     * blurSucceeded is cached first. The material, plus the group id when it is not -1, is applied
     * only on success, and notifyBlurResult is called in both cases.
     */
    override fun isBlurSuccess(success: Boolean) {
        (target as VBlurRelativeLayout).apply {
            //缓存一下是否模糊成功了
            blurSucceeded = success
            LogUtils.log("VBlurRelativeLayoutBase", "blurBackground-result:$success")
            if (success) {
                MaterialUtils.applyMaterial(this, blurMaterial)
                if (materialGroupId != -1) {
                    MaterialUtils.enableMaterialGroup(this)
                    ReflectHelper.invokeWithTypes(
                        this,
                        "setMaterialGroupID",
                        arrayOf(Integer.TYPE),
                        arrayOf<Any>(materialGroupId),
                        null
                    )
                }
            }

            if (success) {
                background = ColorDrawable(Color.TRANSPARENT)
            }

            //是否模糊成功回调
            notifyBlurResult(this, success)
        }
    }

    override fun isConnected(): Boolean {
        return (target as EditCallback)!!.isConnected()
    }

    override fun execute(code: Int, key: String?, value: String?): Boolean {
        return (target as EditCallback)!!.execute(code, key, value)
    }


    override fun getVerticalOffset(): Int {
        return (target as VCustomScrollView?)!!.verticalScrollOffset
    }

    /**
     * -1 is returned for every view.
     */
    override fun getScrollBarInset(): Int {
        return -1
    }

    override fun onFinished() {
        (target as CloudSyncTask).isRunning = false
    }

    override fun tail(node: p_2?, depth: Int) {
        val accum = target as StringBuilder
        if (node is org.jsoup.nodes.k_2) {
            if (node.t.b_4 && (node.r() is r_2)) {
                if (!r_2.C(accum)) {
                    accum.append(' ')
                }
            }
        }

    }

    override fun isAvailable(): Boolean {
        return (this.target as EditCallback).isAvailable()
    }

    override fun onFailure(call: Call, e: IOException) {
        (target as ObservableEmitter<String>).apply {
            // The emitter is terminated before the call is cancelled.
            onError(e)
            onComplete()
            call.cancel()
        }
    }


    override fun onMatrixChanged(rect: RectF?) {

        (target as ZoomHelper).apply {
            // width == 0 marks that no zoom has been handled yet, so onZoomed runs at most once
            // until width is reset, and only for scales above 1.02. rect must be non-null on that
            // path.
            if (isZoomEnabled.get() && mAdjustBitmap == null && width == 0f && photoView.getScale() > 1.02f) {
                width = rect!!.width()
                ZoomHelper.onZoomed(this, rect)
            }
        }

    }
    /**
     * 页面滑动监听
     */
    override fun onPageScrollStateChanged(state: Int) {
    }
    /**
     * 页面滑动监听
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        StringBuilder(" onPageScrolled  ").append(position)
    }

    /**
     * 页面选中监听
     */
    override fun onPageSelected(position: Int) {
        val guideActivity = target as GuideActivity
        // pageSelectCounts must have an entry for every page position.
        guideActivity.pageSelectCounts[position] = guideActivity.pageSelectCounts[position] + 1
        StringBuilder("  onPageSelected  ").append(position)
    }

    override fun onResponse(call: Call, response: Response) {

        // The body must be present and is read in full before the emitter gets it. onNext comes
        // before onComplete.
        val str = response.body!!.string()
        (target as ObservableEmitter<String>).apply {
            onNext(str)
            onComplete()
            call.cancel()
        }

    }

    override fun onResult(
        isLoginSuc: Boolean,
        responseOk: Boolean,
        code: Int,
        pageCategory: Int,
        vipValidUntil: Long,
        qualityType: Int
    ) {
        (target as CommonGuideView).apply {
            // The count text is shown only when login and response both succeed and code is
            // non-zero. A pageCategory of -1 marks the service as unusable, and 0 adds the limit
            // tip. The free timer starts on every path.
            if (responseOk && isLoginSuc && code != 0) {
                isServiceUseOk = true
                val title = context.getString(
                    AppR.string.vip_month_count_title,
                    StringBuilder().append("<font color=\"#F84141\">").append(pageCategory).append("</font>").toString()
                )
                // Flag 0 parses the HTML in legacy mode.
                val text: Spanned = HtmlCompat.fromHtml(title, 0)
                count_tv?.text = text
                if (pageCategory != -1) {
                    if (pageCategory == 0) {
                        showLimitCountTip()
                    }
                } else {
                    isServiceUseOk = false
                }
            } else {
                isServiceUseOk = false
            }
            startFreeTimerAndCount()
        }
    }
    override fun scrollVertically(dy: Int) {
        (target as VCustomScrollView).scrollBy(0, dy)
    }

    override fun getVerticalRange(): Int {
        return (target as VCustomScrollView?)!!.verticalScrollRange
    }

    override fun postScroll(value: Int) {
        (target as VCustomScrollView).post(MultiTaskRunnable(value, 3, target as VCustomScrollView))
    }

    override fun getHorizontalRange(): Int {
        return (target as VCustomScrollView?)!!.horizontalScrollRange
    }

    override fun getHorizontalOffset(): Int {
        return (target as VCustomScrollView?)!!.horizontalScrollOffset
    }


    override fun setFastScrollListener(listener: FastScrollListener?) {
    }

    override fun initialize(context: Context?) {
        (target as EditCallback)!!.initialize(context)
    }

    override fun onCropSuccess(cropImagePath: String) {

        // Type 4 targets AIArtMakeActivity, and every other type MyComicActivity. In both cases
        // the result is handled on the UI thread.
        if (type == 4) {
            (target as AIArtMakeActivity).let { activity ->
                activity.runOnUiThread(
                    CropResultRunnable(
                        activity,
                        cropImagePath,
                        2
                    )
                )
            }
        } else {
            (target as MyComicActivity).let { activity ->
                activity.runOnUiThread(
                    androidx.constraintlayout.motion.widget.a_2(
                        activity,
                        cropImagePath,
                        12
                    )
                )
            }
        }
    }

    override fun getScrollOverlay(): ViewGroupOverlay {
        return (target as VCustomScrollView).overlay
    }

    override fun onNetResult(result: NetResult?) {
    }

    /**
     * 键盘隐藏
     */
    override fun onKeyboardHide(height: Int) {
        val aiInterviewWebActivity = target as AIInterviewWebActivity
        aiInterviewWebActivity!!.jsInterface?.let { it.keyboardHeight = height }
        aiInterviewWebActivity.webView.loadUrl("javascript:keyBoardHide()")
    }

}
