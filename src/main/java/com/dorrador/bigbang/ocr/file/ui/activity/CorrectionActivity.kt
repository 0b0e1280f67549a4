/*
 * Runs the scan-and-correct screen for the first page of a transferred scan list, from the
 * scanning animation through an error or result panel to export. initData loads scanFiles, wires
 * the views and calls startScanning. Recognition outcomes arrive through recognizeFail,
 * recognizeSuccess or showCorrectionResult, and each is delayed by doOnceAnimationAtLeast so the
 * switch happens no sooner than HEIGHT_ANIM_DURATION after lastRecognizeTime. The stage field
 * moves from 1 (onCreate) to 2 (failure) or 3 (success). Wrong questions are gathered once into
 * wrongQuestions, which selectQuestion, showMarkAt and scrollToQuestion read. Export checks
 * storage access, snapshots bgImageView and then opens a ShareHandler dialog.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import callback.UnaryCallback
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gyf.immersionbar.ImmersionBar
import com.dorrador.bigbang.ocr.cynodex.ui.activity.UiActionRunnable
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel.SlidingUpPanelLayout
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.DensityUtils
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileEmitter
import com.dorrador.bigbang.ocr.file.ui.presenter.LambdaAnimationListener
import com.dorrador.bigbang.ocr.file.ui.presenter.OralCheckPresenter
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.views.FreeCountView
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionCardView
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionImageView
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionScrollView
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionView
import com.dorrador.bigbang.ocr.file.views.oralcorrection.QuestionImageCache
import com.dorrador.bigbang.ocr.file.views.oralcorrection.ResourceUtils
import com.dorrador.bigbang.ocr.file.views.oralcorrection.onClick
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import pub.devrel.easypermissions.EasyPermissions
import app.permission.PermissionUtils
import app.tasks.PermissionPurposeDialog
import payment.PayService
import api.PermissionConstants
import app.fileview.PdfView
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.resource.ThemeManager
import app.scanutil.ScanUtils
import action.ActionFunction
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import com.dorrador.bigbang.ocr.resource.R as ResR

/**
 * Registered under the router path oral_correction_activity, which initData also uses as the key
 * to fetch its scan list. The activity acts as the PdfView for its presenter, as a coroutine scope
 * on the main thread, and as the EasyPermissions callback target.
 */
@RouterAnno(desc = "口算批改", path = "oral_correction_activity")
class CorrectionActivity : BaseMvpActivity<OralCheckPresenter>(), PdfView, CoroutineScope, EasyPermissions.PermissionCallbacks {
    /**
     * RC_READ_STORAGE_PERMISSION is the request code that onPermissionsGranted matches before it
     * retries an export. HEIGHT_ANIM_DURATION (1200 ms) is both the minimum wait before a
     * recognition result is shown and the fallback animator duration. The panel heights are read
     * from resources once, when the class loads, and PANEL_HEIGHT is the same value as
     * WRONG_PANEL_HEIGHT.
     */
    companion object {
        private const val RC_READ_STORAGE_PERMISSION = 888
        private const val HEIGHT_ANIM_DURATION = 1200L
        private val ERROR_PANEL_HEIGHT = ResourceUtils.getDimen(R.dimen.error_panel_height)
        @JvmField
        val RESULT_PANEL_HEIGHT = ResourceUtils.getDimen(R.dimen.result_panel_height)
        @JvmField
        val WRONG_PANEL_HEIGHT = ResourceUtils.getDimen(R.dimen.wrong_question_panel_height)
        @JvmField
        val PANEL_HEIGHT = WRONG_PANEL_HEIGHT
    }

    private val scope = MainScope()
    /**
     * Delegates to the MainScope, so any coroutine launched from this activity runs on the main
     * dispatcher by default.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    @JvmField
    var exportFileName: String? = null
    @JvmField
    var heightAnimator: ValueAnimator? = null
    /**
     * In initData this listener is added to the sliding panel's panelSlideListeners, inside a lock
     * on that list.
     */
    @JvmField
    val panelListener = CorrectionPanelListener(this)

    @JvmField
    var imageRect = RectF(0f, 0f, 1f, 1f)
    /** Set when the result image is placed with a negative top margin. */
    @JvmField
    var useImageOffset = false
    private val markRect = RectF()
    private val questionRect = RectF()

    // Cancel all animations
    fun cancelAnimations() {
        scanningImage?.animation?.cancel()
        scanningImage?.clearAnimation()
        heightAnimator?.cancel()
        heightAnimator?.removeAllUpdateListeners()
        heightAnimator?.removeAllListeners()
    }

    @JvmField
    val cachedQuestions = ArrayList<CorrectionImageView.QuestionInfo>()

    @JvmField
    var exportHelper: ShareHandler? = null

    // Scroll to the correct position by wrong question index.
    fun scrollToQuestion(wrongQuestionIndex: Int) {
        var questionInfo: CorrectionImageView.QuestionInfo? = null
        val list = wrongQuestions
        if (list != null && wrongQuestionIndex < list.size && wrongQuestionIndex >= 0) {
            questionInfo = list[wrongQuestionIndex]
        }
        if (questionInfo != null) {
            val location = IntArray(2)
            correctionView?.getCorrectionImageView()?.getLocationInWindow(location)
            scrollView?.postDelayed({
                questionInfo?.let { info ->
                    scrollView?.smoothScrollTo(0, info.rect.top.toInt())
                }
            }, 100)
        }
    }

    @JvmField
    var loadingDialog: TipDialog? = null

    @JvmField
    var freeCountView: FreeCountView? = null
    @JvmField
    var cardFreeCountView: FreeCountView? = null

    @JvmField
    var isFirstLoad = true
    /**
     * Works only on the first scan file. If the image view has no height yet, it loads the image
     * and reruns itself from a layout listener. Once the view has a height, it works out the
     * window band the scan runs over and posts it to UiActionRunnable.
     */
    fun startScanning() {
        cardView?.visibility = View.GONE
        val files = scanFiles ?: return
        if (files.size <= 0) return

        currentFile = files[0]
        val height = correctionView?.getCorrectionImageView()?.height ?: 0
        // A height of 0 means the view has not been laid out yet, so the band cannot be computed.
        // The layout listener calls this method again once layout is done.
        if (height == 0) {
            correctionView?.getCorrectionImageView()?.setOnLayoutListener {
                startScanning()
            }

            correctionView?.getCorrectionImageView()?.also { imageView ->
                val file = currentFile!!
                // The path is rootDir/createTime/tempPath/fileName. Skipping both the memory cache
                // and the disk cache makes Glide read the file fresh on every load.
                val path = app.file.api.FilePaths.rootDir + "/" + file.createTime + "/tempPath/" + file.fileName
                Glide.with(this).load(path).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
            }
        } else {
            val startOffset = AppUtils2.getStatusBarHeight() + contentOffset
            val verticalScrollOffset = scrollView?.scrollY ?: 0
            // The top edge is pushed up by the scroll amount until the scroll passes the status
            // bar, and it is never below 0. Example: status bar 60, contentOffset 0, scrollY 20
            // gives 40; scrollY 80 gives 0.
            val realTopY = if (verticalScrollOffset < AppUtils2.getStatusBarHeight()) {
                startOffset - verticalScrollOffset
            } else {
                0
            }.let { if (it < 0) 0 else it }
            val imageBottom = (scrollView?.top ?: 0) + height
            val bottomY = AppUtils2.getStatusBarHeight() + imageBottom
            // The bottom edge is capped at the content layout's height. Example: status bar 60,
            // scrollView.top 0, image 1500 gives 1560, or 1400 if contentLayout is 1400 tall.
            val realBottomY = if (bottomY >= (contentLayout?.height ?: 0)) {
                contentLayout?.height ?: 0
            } else {
                bottomY
            }
            correctionView?.mBgImageView?.post(UiActionRunnable(realTopY, realBottomY, 3, this))
        }
    }

    @JvmField
    var currentFile: ScanFile? = null
    /**
     * ScanFileEmitter runs for currentFile on the io scheduler. Its result is delivered on the
     * main thread to DispatchTask, which carries the action, so callers such as onBackPressed act
     * only after that work has emitted.
     */
    fun saveTempFileAndRun(action: ActionFunction) {
        Observable.create(ScanFileEmitter(1, currentFile)).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(DispatchTask(action))
    }

    /**
     * Read by updateWrongCountText, which uses it for the count text and hides the wrong-answer
     * tip when it is 0 or less.
     */
    @JvmField
    var wrongCount = 0
    /**
     * Stays null until collectWrongQuestions fills it, and after that it is not rebuilt. Null
     * therefore means "not collected yet", which is different from an empty list.
     */
    @JvmField
    var wrongQuestions: ArrayList<CorrectionImageView.QuestionInfo>? = null
    @JvmField
    var scanFiles: ArrayList<ScanFile>? = null

    /**
     * Reports the button press with the shared analytics map, then hands control to
     * PayService.checkModule. Nothing more happens when no PayService is registered.
     */
    fun onMoreClicked() {
        VCodeTracker.INSTANCE.reportPageBtnWithExtras("photo_more", buildAnalyticsParams())
        val payService = ServiceManager.get(PayService::class.java) ?: return
        payService.checkModule(this, 5, ActivityActionRunnable(this, 0), false)
    }

    @JvmField
    var correctionBean: CorrectionBean? = null
    @JvmField
    var snapshotBitmap: Bitmap? = null

    /**
     * Set to 1 in onCreate, 2 by recognizeFail and 3 by recognizeSuccess.
     */
    @JvmField
    var stage = 0
    /**
     * The baseline for doOnceAnimationAtLeast. While it is 0, the elapsed time is huge and the
     * action runs at once.
     */
    @JvmField
    var lastRecognizeTime = 0L
    @JvmField
    var pageIndex = 0
    /**
     * Makes sure at least HEIGHT_ANIM_DURATION has passed since lastRecognizeTime before the
     * action runs. Example: if the last recognition was 400 ms ago, the action is delayed by about
     * 800 ms. Only the delayed path checks isDestroyed; the immediate path goes straight to the UI
     * thread.
     */
    fun doOnceAnimationAtLeast(action: ActionFunction) {
        val diff = System.currentTimeMillis() - lastRecognizeTime
        if (diff < HEIGHT_ANIM_DURATION) {
            // The remaining wait is computed from a fresh clock reading, so it can be a little
            // less than 1200 minus diff.
            Observable.timer(HEIGHT_ANIM_DURATION - (System.currentTimeMillis() - lastRecognizeTime), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ConsumerCallbackAdapter(1, UnaryCallback {
                    if (!isDestroyed) action.invoke()
                    null
                }))
        } else {
            runOnUiThread(ActionRunnable2(action))
        }
    }

    /**
     * Fills in the error texts and styling and does not change errorLayout's visibility. Code 109
     * hides the retake button and uses the plain background. Any other code shows retake, and its
     * styling depends on whether the current theme is 1.
     */
    fun recognizeFail(code: Int, errorMsg: String) = doOnceAnimationAtLeast {
        stage = 2
        errorBottomText?.text = errorMsg
        if (code == 109) {
            retakeLayout?.visibility = View.GONE
            errorText?.text = getString(ResR.string.question_removed)
            errorLayout?.background = ThemeManager.getInstance().getDrawable(R.drawable.button_clear_bg)
            errorBottomText?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.text_main_color))
        } else {
            retakeLayout?.visibility = View.VISIBLE
            errorText?.text = getString(ResR.string.oral_correction_recognition_error)
            if (ThemeManager.getInstance().getCurrTheme() == 1) {
                errorLayout?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_100026_100001_100r)
                errorBottomText?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.primary_color))
            } else {
                errorLayout?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_ffffcf_f6ffdc_100r)
                errorBottomText?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.text_main_color))
            }
        }
    }

    /** The server's corrections: marked on the page and counted in the result panel (RecognizeSuccessTask). */
    fun showCorrectionResult(bean: CorrectionBean) = doOnceAnimationAtLeast(RecognizeSuccessTask(this, bean))

    /**
     * Stores the bean, gathers the wrong questions and loads the snapshot into the image view,
     * then releases the snapshot reference. bean.state picks the error layout: 4 shows it without
     * retake, 3 or 5 show it with retake, and any other state hides it. Finally the result panel
     * is shown.
     */
    fun recognizeSuccess(bean: CorrectionBean) = doOnceAnimationAtLeast {
        stage = 3
        correctionBean = bean
        collectWrongQuestions()
        correctionView?.getCorrectionImageView()?.loadAdjustBitmap(snapshotBitmap)
        if (bean.state == 4) {
            errorLayout?.visibility = View.VISIBLE
            retakeLayout?.visibility = View.GONE
            errorText?.text = getString(ResR.string.content_incorrect)
            errorLayout?.background = ThemeManager.getInstance().getDrawable(R.drawable.button_clear_bg)
            errorBottomText?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.text_main_color))
            errorBottomText?.text = getString(ResR.string.no_formula_full_view)
        } else if (bean.state == 3 || bean.state == 5) {
            errorLayout?.visibility = View.VISIBLE
            retakeLayout?.visibility = View.VISIBLE
            errorText?.text = getString(ResR.string.failed_recognize)
            if (ThemeManager.getInstance().getCurrTheme() == 1) {
                errorLayout?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_100026_100001_100r)
                errorBottomText?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.primary_color))
            } else {
                errorLayout?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_ffffcf_f6ffdc_100r)
                errorBottomText?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.text_main_color))
            }
            errorBottomText?.text = getString(ResR.string.no_formula_half_view)
        } else {
            errorLayout?.visibility = View.GONE
        }
        // Drops the activity's reference to the snapshot once the image view has been given it, so
        // the bitmap is not held here any longer.
        snapshotBitmap = null
        // errorContainer is switched only inside this action. If the result panel is already
        // visible, showResultPanel returns before using the action, and errorContainer keeps its
        // previous visibility.
        showResultPanel {
            if (bean.state == 3 || bean.state == 5) {
                errorContainer?.visibility = View.VISIBLE
            } else {
                errorContainer?.visibility = View.GONE
            }
        }
    }

    @JvmField
    var analyticsParams: HashMap<String, String>? = null
    /**
     * Creates the map on first use and returns that same instance on later calls, so every caller
     * shares it. pic_id is overwritten only when joinImageIds returns a non-empty string;
     * otherwise any earlier pic_id stays in the map.
     */
    fun buildAnalyticsParams(): HashMap<String, String>? {
        if (analyticsParams == null) {
            analyticsParams = HashMap()
        }

        val picId = ScanUtils.joinImageIds(scanFiles)
        if (!TextUtils.isEmpty(picId)) {
            analyticsParams?.put("pic_id", picId)
        }

        return analyticsParams
    }

    @JvmField
    var tipTextView: TextView? = null
    /**
     * selectQuestion uses this list's size, not wrongQuestions, as its valid index range.
     */
    @JvmField
    val wrongAnswers: ArrayList<CorrectionImageView.QuestionInfo> = ArrayList()
    @JvmField
    var isExportBusy = false
    @JvmField
    var selectedIndex = -1 // position in wrong answer list, -1 means none

    fun selectQuestion(index: Int) {
        // The first branch admits index from 0 up to but excluding wrongAnswers.size. The second
        // branch sets the index without marking or scrolling. Anything else, including -1, clears
        // the selection and hides the wrong answer.
        if (index >= 0 && index < wrongAnswers.size && selectedIndex <= wrongAnswers.size) {
            correctionBean?.isShowWrongAnswer = true
            this.selectedIndex = index
            // Makes sure wrongQuestions exists before showMarkAt indexes it. showMarkAt checks its
            // own bounds against that list.
            collectWrongQuestions()
            if (index >= 0) {
                showMarkAt(index)

                // The scroll happens only if the panel was already expanded. The check comes
                // before the panel is forced to EXPANDED just below.
                if (slidingPanel?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    scrollToQuestion(index)
                }

                slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                hideResultPanel()
                cardView?.visibility = View.VISIBLE
                cardView?.showQuestionLayout()
                cardView?.changeCard(index)
            }
        } else if (index >= 0 && index < wrongAnswers.size) {
            this.selectedIndex = index
            correctionBean?.isShowWrongAnswer = true
        } else {
            this.selectedIndex = -1
            correctionBean?.isShowWrongAnswer = false
        }
    }

    /**
     * Does nothing unless the panel is visible and a presenter exists. It hides the panel and
     * plays a 300 ms slide down by the panel's height, the reverse of showResultPanel.
     */
    fun hideResultPanel() {
        val txtResultLayout = resultLayout ?: return
        if (txtResultLayout.visibility != View.VISIBLE) {
            return
        }
        if (presenter == null) {
            return
        }
        txtResultLayout.visibility = View.GONE
        val tAnim = TranslateAnimation(0f, 0f, 0f, txtResultLayout.height.toFloat())
        tAnim.duration = 300
        txtResultLayout.startAnimation(tAnim)
    }

    /**
     * The layout params are reassigned only when the height actually changes. With null params,
     * both statements do nothing.
     */
    fun setContentHeight(height: Int) {
        val layoutParams = contentLayout?.layoutParams
        if (layoutParams == null || height != layoutParams.height) {
            layoutParams?.height = height
            contentLayout?.layoutParams = layoutParams
        }
    }

    /**
     * Animates from the current height (0 without params) to the target height over 100 ms.
     * Updates go to HeightUpdateListener and the end goes to AnimationEndListener(action). This
     * animator is not stored in heightAnimator, so cancelAnimations does not stop it.
     */
    fun animateContentHeight(height: Int, action: ActionFunction) {
        val layoutParams = contentLayout?.layoutParams
        val animator = ValueAnimator.ofInt(layoutParams?.height ?: 0, height)
        animator.addUpdateListener(HeightUpdateListener(layoutParams, this, 1))
        animator.addListener(AnimationEndListener(action))
        animator.duration = 100
        animator.start()
    }

    // Places the mark view above the selected wrong question.
    fun showMarkAt(index: Int) {
        val list = wrongQuestions
        val questionInfo = if (list != null && index < list.size && index >= 0) list[index] else null
        if (questionInfo != null) {
            val rect = RectF(questionInfo.rect)
            val location = IntArray(2)
            correctionView?.getCorrectionImageView()?.getLocationInWindow(location)
            val markParams = correctionView?.getMarkViewLayoutParams()
            val locInfo = questionInfo.locInfo
            val centerX: Float
            val top: Float
            if (locInfo == null) {
                val left = rect.left
                centerX = (rect.right - left) / 2f + left
                top = rect.top
            } else {
                // Corner coordinates are truncated to Int before they are averaged. Example:
                // topLeft (100.7, 200) and topRight (300, 220) give centerX 200 and top 210.
                val leftX = locInfo.topLeft[0].toInt()
                centerX = (locInfo.topRight[0].toInt() + leftX) / 2f
                val leftY = locInfo.topLeft[1].toInt()
                top = (locInfo.topRight[1].toInt() + leftY) / 2f
            }
            // Example: centerX 200, image window x 0, and 14 dp = 42 px at density 3 give
            // leftMargin 158.
            markParams?.leftMargin = (centerX + location[0] - DensityUtils.dp2px(14f)).toInt()
            // When correctionViewVisibility is true, the top is measured from the image view's own
            // top margin; otherwise it is measured from the status bar height.
            if (correctionViewVisibility) {
                if (markParams != null) {
                    val markTop = (top - DensityUtils.dp2px(28f)).toInt()
                    val imageParams = correctionView?.getCorrectionImageView()?.layoutParams as? ViewGroup.MarginLayoutParams
                    markParams.topMargin = markTop + (imageParams?.topMargin ?: 0)
                }
            } else if (markParams != null) {
                val markTop = (top - DensityUtils.dp2px(28f)).toInt()
                markParams.topMargin = AppUtils2.getStatusBarHeight() + markTop
            }
            // The label is one-based, so index 0 shows as "1".
            correctionView?.setMarkText((index + 1).toString())
            correctionView?.showMarkView()
        }
    }

    /**
     * This view is drawn into the export snapshot in onExport.
     */
    @JvmField
    var bgImageView: ImageView? = null
    @JvmField
    var correctionView: CorrectionView? = null
    @JvmField
    var scrollView: CorrectionScrollView? = null
    /** Half the panel's top offset: where a selected question is scrolled to. */
    @JvmField
    var counter = 0
    @JvmField
    var scanningImage: ImageView? = null
    @JvmField
    var errorLayout: FrameLayout? = null
    @JvmField
    var errorBottomText: TextView? = null
    @JvmField
    var retakeLayout: FrameLayout? = null
    @JvmField
    var retakeText: TextView? = null
    @JvmField
    var contentLayout: LinearLayout? = null
    @JvmField
    var backLayout: FrameLayout? = null
    @JvmField
    var slidingPanel: SlidingUpPanelLayout? = null
    @JvmField
    var resultLayout: View? = null
    @JvmField
    var resultTextTopLayout: LinearLayout? = null
    @JvmField
    var exportLayout: FrameLayout? = null
    @JvmField
    var errorText: TextView? = null
    @JvmField
    var resultText: TextView? = null
    @JvmField
    var wrongTipLayout: View? = null
    @JvmField
    var errorContainer: View? = null
    @JvmField
    var cardView: CorrectionCardView? = null


    /**
     * Binds every view field and builds the loading dialog. It applies the theme drawables and
     * colours, reserves RESULT_PANEL_HEIGHT below the content, and builds the tip text with an
     * inline icon.
     */
    override fun initView() {
        correctionView = findViewById(R.id.correctionView)
        scrollView = findViewById(R.id.scrollView)
        cardView = findViewById(R.id.correctionCardView)
        scanningImage = findViewById(R.id.ivScanning)
        errorLayout = findViewById(R.id.flError)
        errorBottomText = findViewById(R.id.tvErrorBottom)
        retakeLayout = findViewById(R.id.flRetake)
        retakeText = findViewById(R.id.tvRetake)
        contentLayout = findViewById(R.id.contentLayout)
        backLayout = findViewById(R.id.flBack)
        slidingPanel = findViewById(R.id.slidingLayout)
        resultLayout = findViewById(R.id.mCorrectionResultLayout)
        resultTextTopLayout = findViewById(R.id.llResultTextTop)
        exportLayout = findViewById(R.id.flExport)
        errorText = findViewById(R.id.tvError)
        resultText = findViewById(R.id.resultTextTv)
        wrongTipLayout = findViewById(R.id.wrongTipLl)
        errorContainer = findViewById(R.id.clErrorLayout)
        bgImageView = findViewById(R.id.mBgImageView)
        loadingDialog = LoadingDialogBuilder(this).build()
        scanningImage?.background = ThemeManager.getInstance().getDrawable(R.drawable.ic_scanning)
        errorLayout?.background = ThemeManager.getInstance().getDrawable(UiR.drawable.priamary_btn_bg)
        errorBottomText?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.text_main_color))
        retakeLayout?.background = ThemeManager.getInstance().getDrawable(UiR.drawable.priamary_btn_bg)
        retakeText?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.text_main_color))
        contentLayout?.let {
            // The cast requires contentLayout's parent to give it FrameLayout.LayoutParams;
            // otherwise a ClassCastException is thrown.
            val contentParams = it.layoutParams as FrameLayout.LayoutParams
            contentParams.bottomMargin = RESULT_PANEL_HEIGHT
            it.layoutParams = contentParams
        }
        freeCountView = findViewById(R.id.free_layout)
        cardFreeCountView = findViewById(R.id.card_free_layout)
        freeCountView?.setCloseRunnnable { freeCountView?.visibility = View.GONE }
        cardFreeCountView?.setCloseRunnnable { cardFreeCountView?.visibility = View.GONE }
        tipTextView = findViewById(R.id.ti_mu_tap)
        // getText returns a SpannedString only when the resource carries markup. A plain string
        // would make this cast throw.
        val text = getText(ResR.string.wrong_tip2_new) as SpannedString
        val annotations = text.getSpans(0, text.length, Annotation::class.java)
        val spannableString = SpannableString(text)
        for (annotation in annotations) {
            // Only annotations with key img and value icon are replaced. Any other annotation is
            // left as text.
            if (annotation.key == "img") {
                if (annotation.value == "icon") {
                    val cgIcon = ContextCompat.getDrawable(this, R.drawable.svg_wrong_icon)
                    cgIcon?.let {
                        // The icon is 28 by 9 dp. Example: at density 3.0 that is 84 by 27 px.
                        it.setBounds(
                            0,
                            0,
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics
                            )
                                .toInt(),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 9f, resources.displayMetrics
                            )
                                .toInt()
                        )
                        // The ImageSpan covers exactly the annotated range, so the text under the
                        // annotation is drawn as the icon.
                        spannableString.setSpan(
                            ImageSpan(it, ImageSpan.ALIGN_BASELINE),
                            text.getSpanStart(annotation),
                            text.getSpanEnd(annotation),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        tipTextView?.text = spannableString
    }

    /**
     * Runs its body only while wrongQuestions is null. It keeps the adjusted result entries whose
     * expType is 2, and uses an empty list when the view or its result is missing. To collect
     * again, wrongQuestions must first be set back to null.
     */
    fun collectWrongQuestions() {
        if (wrongQuestions == null) {
            wrongQuestions = ArrayList()
            val correctionResult = correctionView?.getCorrectionImageView()?.getAdjustResultInfo() ?: ArrayList()
            for (result in correctionResult) {
                if (result.expType == 2) {
                    wrongQuestions?.add(result)
                }
            }
        }
    }

    fun updateWrongCountText() {
        // Builds the text only while resultText is blank, so later calls leave the first text in
        // place. A null resultText compares as null, not "", and is skipped.
        if (resultText?.text?.trim() == "") {
            val builder = SpanBuilder.create(resultText)
            // The total is the size of examArray, or 0 when the bean or the array is null. The
            // wrong count and the suffix follow, each with its own colour.
            builder.append(getString(ResR.string.question_result_result_1, correctionBean?.examArray?.size ?: 0))
            builder.foregroundColor = ContextCompat.getColor(AppUtils2.app, UiR.color.Secondary_info)
            builder.append("$wrongCount ")
            builder.foregroundColor = ContextCompat.getColor(AppUtils2.app, R.color.rp_correction_rect_color)
            builder.append(getString(ResR.string.question_result_result_2))
            builder.foregroundColor = ContextCompat.getColor(AppUtils2.app, UiR.color.Secondary_info)
            builder.apply()

            // The tip is hidden when the wrong count is 0 or less. This happens only on the same
            // first pass as the text.
            wrongTipLayout?.visibility = if (wrongCount <= 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returns early, without running action, if the panel is already visible. The count text is
     * refreshed even when no presenter exists yet. The panel then slides up from its height to 0
     * over 300 ms, with action carried by LambdaAnimationListener.
     */
    fun showResultPanel(action: ActionFunction) {
        val txtResultLayout = resultLayout ?: return
        if (txtResultLayout.visibility == View.VISIBLE) {
            return
        }
        updateWrongCountText()
        if (presenter == null) {
            return
        }
        txtResultLayout.visibility = View.VISIBLE
        // A panel that has not been laid out reports height 0, so it is measured here with
        // unspecified specs to get a real slide distance.
        val measuredHeight = if (txtResultLayout.height == 0) {
            txtResultLayout.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            txtResultLayout.measuredHeight
        } else {
            txtResultLayout.height
        }
        val tAnim = TranslateAnimation(0f, 0f, measuredHeight.toFloat(), 0f)
        tAnim.duration = 300
        tAnim.setAnimationListener(LambdaAnimationListener(0, action))
        txtResultLayout.startAnimation(tAnim)
    }

    /**
     * The retake button also leads here, so leaving the screen always waits for the temp file save
     * to emit before the normal back handling runs.
     */
    override fun onBackPressed() {
        // Save the temp file before leaving.
        saveTempFileAndRun { super.onBackPressed() }
    }

    /**
     * Wrapped in runOnUiThread so the presenter can call it from any thread; showLoading works the
     * same way.
     */
    override fun hideLoading() {
        runOnUiThread { loadingDialog?.dismiss() }
    }

    /**
     * Sets up the transparent status bar and loads the scan list for this route, finishing the
     * activity when the list is null or empty before any wiring. It attaches the click, scroll and
     * panel listeners, moves the image below the status bar, starts scanning, and records
     * panelTopOffset.
     */
    override fun initData() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBarMarginTop(R.id.flBack)
            .init()
        val dataList = ScanFileListTransManager.getDataList("oral_correction_activity")
        scanFiles = dataList
        if (dataList.isNullOrEmpty()) {
            finish()
            return
        }
        backLayout?.onClick { onBackPressed() }
        cardView?.setCardViewListener(CorrectionCardListener(this))
        resultLayout?.setOnTouchListener(CorrectionTouchListener())
        resultTextTopLayout?.onClick { }
        exportLayout?.onClick { onExport() }
        retakeLayout?.onClick { onBackPressed() }
        scrollView?.setOnScrollChangeListener(ScrollChangeListener(this))
        scrollView?.setUserTouchMoveListener { }
        // The slide listener list is locked while adding, because something else may be iterating
        // over it.
        slidingPanel?.let { panel ->
            synchronized(panel.panelSlideListeners) {
                panel.panelSlideListeners.add(panelListener)
            }
        }

        // The image view's top margin is set to the status bar height before startScanning, whose
        // calculations assume the image sits below a transparent bar.
        val params = correctionView?.getCorrectionImageView()?.layoutParams as? FrameLayout.LayoutParams
        params?.topMargin = AppUtils2.getStatusBarHeight()
        correctionView?.getCorrectionImageView()?.layoutParams = params
        startScanning()
        // This local val shadows the footerOffset field, so the field keeps its previous value.
        val footerOffset = AppUtils2.calcFooterOffset(WRONG_PANEL_HEIGHT, this)
        panelTopOffset = AppUtils2.getStatusBarHeight() + footerOffset
    }

    @JvmField
    var panelTopOffset = 0
    // The most the content may grow while the result panel is dragged (set once the result shows).
    @JvmField
    var extraOffset = 0
    /**
     * Looks up ValueAnimator.setDurationScale(float) by reflection and calls it with 1. Any
     * exception, for example the method not being found or access being refused, sets
     * heightAnimator's duration to HEIGHT_ANIM_DURATION instead.
     */
    fun resetAnimatorDuration() {
        try {
            val durationField = ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType)
            durationField.invoke(heightAnimator, 1)
        } catch (e: Exception) {
            heightAnimator?.duration = HEIGHT_ANIM_DURATION
        }
    }

    @JvmField
    var correctionViewVisibility = false
    /**
     * Added to the status bar height to give the scan band's starting top in startScanning.
     */
    @JvmField
    var contentOffset = 0
    @JvmField
    var footerOffset = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_correction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stage = 1
    }

    /**
     * Releases the shared question image cache and stops the animators. The dialog is set to null
     * so later showLoading or hideLoading calls find nothing to act on.
     */
    override fun onDestroy() {
        super.onDestroy()
        QuestionImageCache.instance.release()
        resetAnimatorDuration()
        cancelAnimations()
        loadingDialog?.dismiss()
        loadingDialog = null
        freeCountView?.onDestroy()
        cardFreeCountView?.onDestroy()
    }

    override fun initListener() {
        presenter = OralCheckPresenter()
    }

    /**
     * A denial only closes the purpose dialog; the export is not retried.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        PermissionPurposeDialog.dismissPermissionDialog()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == RC_READ_STORAGE_PERMISSION) {
            // Only request 888 with both read and write granted closes the dialog and reruns
            // onExport. A partial grant leaves the dialog showing.
            if (perms.contains("android.permission.READ_EXTERNAL_STORAGE")
                && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")
            ) {
                PermissionPurposeDialog.dismissPermissionDialog()
                onExport()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are also forwarded to PermissionUtils after the framework's handling.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Reports page entry with the scan mode, shot_mode fixed at "1", and pic_num equal to the
        // number of scan files (0 when there are none). The local map is emptied after the report.
        val params = HashMap<String, String>()
        val oralModule = VCodePrefs.getScanMode()
        params["sub_mode"] = oralModule
        params["shot_mode"] = "1"
        val pageNum = scanFiles?.size ?: 0
        params["pic_num"] = pageNum.toString()
        VCodeTracker.INSTANCE.reportPageEnterWithExtras(
            AppUtils2.getStringRes(CommonR.string.vcode_page_recpro),
            params
        )
        params.clear()
    }

    override fun showLoading() {
        runOnUiThread { loadingDialog?.show() }
    }

    fun onExport() {
        // On API 30 and above, a false from requestAllFilesAccess stops the export here. Below
        // 30, the request's result comes back through onPermissionsGranted, which calls onExport
        // again.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!AppUtils2.requestAllFilesAccess(this)) {
                return
            }
        } else if (!PermissionUtils.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            PermissionPurposeDialog.showPermissionPurposeDialog(this)
            requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, RC_READ_STORAGE_PERMISSION)
            return
        }
        VCodeTracker.INSTANCE.reportPageBtnWithExtras("export", buildAnalyticsParams())
        // Without bgImageView, the export stops here, after the analytics event has already been
        // sent.
        val bgImageView = bgImageView ?: return

        // The first export takes a fresh snapshot and runs ActivityActionHandler on the io
        // scheduler, then marks the export busy and saves. While busy, later calls go straight to
        // saveAsFile without a new snapshot.
        if (!isExportBusy) {
            var snapshotBitmap: Bitmap? = null
            if (presenter != null) {
                // The bitmap matches the view's current size at 4 bytes per pixel. Example: 1080
                // by 2000 is 8,640,000 bytes. A width or height of 0 makes createBitmap throw.
                val bitmap = Bitmap.createBitmap(bgImageView.width, bgImageView.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                bgImageView.draw(canvas)
                // Detaches the bitmap from the canvas after drawing, so only snapshotBitmap holds
                // it.
                canvas.setBitmap(null)
                snapshotBitmap = bitmap
            }
            Observable.create(ActivityActionHandler(this, snapshotBitmap, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    ConsumerCallbackAdapter(2, UnaryCallback {
                        isExportBusy = true
                        saveAsFile()
                        null
                    })
                )
        } else {
            saveAsFile()
        }
    }

    /**
     * Does nothing when currentFile is null. Otherwise it builds a new ShareHandler on every call,
     * set up to share only the current file as an image or as a PDF, and opens its dialog.
     */
    fun saveAsFile() {
        currentFile?.also { currentFile ->
            val scanFiles = ArrayList<ScanFile>(1).apply {
                add(currentFile)
            }
            val file = this.currentFile
            exportHelper = if (file != null) {
                ShareHandler(this).apply {
                    setFileName2(file.fileName)
                    shareCallBack = ShareCallbackAdapter(this, 0)
                }
            } else {
                null
            }
            // This overrides the fileName set just above. The name is exportFileName when
            // non-empty, else the temporary-name string (which ends in its space) and
            // AppUtils2.getCurrentTime().
            exportHelper?.setFileName2(if (!TextUtils.isEmpty(exportFileName)) {
                exportFileName
            } else {
                getString(ResR.string.file_temporary_name) + AppUtils2.getCurrentTime()
            })
            // The image share gets the single-file list, and the PDF share is produced by
            // ActivityActionHandler over that same list.
            exportHelper?.setImageShare(scanFiles)
            exportHelper?.setPdfShare(ActivityActionHandler(this, scanFiles, 1))
            // Replaces the ShareCallbackAdapter set when the helper was created, so
            // ActivityCallbacks is the callback that remains.
            exportHelper!!.shareCallBack = ActivityCallbacks(this)
            exportHelper?.sceneTag = "2"
            exportHelper?.showShareDialog()
        }
    }
}
