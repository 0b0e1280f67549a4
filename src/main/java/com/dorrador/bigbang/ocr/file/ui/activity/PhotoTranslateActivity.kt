/*
 * Drives a photo translation screen for a list of scanned pages handed over through
 * ScanFileListTransManager under the route path. initView binds the views and builds the adapter,
 * crop controller and zoom helper; initData then takes the first page as currentFile and shows its
 * picture loaded from disk. Recognition outcomes arrive through finishTranslation, which schedules
 * a timer task; the result view, the error views and the text translation dialog are shown from
 * there or from the click handler. Crop mode works on a cloned copy of scanFiles, with the prior
 * list kept in originalList; applyEditChanges either keeps or discards the edits. Export and copy
 * go through ShareHandler, built in saveTempImages from rotated bitmaps that are cached in fields.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import anim.ViewAnimUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.bean.PhotoTranslateTextBean
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.RotateTransformation
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.R2
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager
import com.dorrador.bigbang.ocr.file.ui.dialog.TranslateDialog
import com.dorrador.bigbang.ocr.file.ui.presenter.MultiTaskRunnable
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter2
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn
import com.dorrador.bigbang.ocr.file.ui.view.PhotoviewZoomFrameLayout
import com.dorrador.bigbang.ocr.file.utils.PhotoZoomController
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.views.CropImageView
import com.dorrador.bigbang.ocr.file.views.FreeCountView
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import api.PermissionConstants
import app.fileview.UploadView
import handler.MainHandler
import app.helper.FlingEffectHelper
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import payment.PayService
import app.permission.PermissionUtils
import app.scanutil.ScanUtils
import app.tasks.ClickDispatcher
import app.tasks.DismissClickListener
import app.tasks.PermissionPurposeDialog
import app.app.tasks.SwitchRunnable
import app.resource.ThemeManager
import java.lang.ref.WeakReference
import java.util.Timer
import pub.devrel.easypermissions.EasyPermissions

/**
 * The router path here is the same key initData passes to ScanFileListTransManager.getDataList, so
 * the caller must store the page list under this string before navigating.
 */
@RouterAnno(
    path = "photo_translate_activity",
    desc = "拍照翻译"
)
class PhotoTranslateActivity : BaseMvpActivity<OfficeFilePresenter2>(), UploadView,
    View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Owns the bottom crop bar and its crop view; built in initView, and enterCropMode and
     * applyEditChanges switch it in and out of crop mode.
     */
    @JvmField
    var bottomBarController: ColorAdjustCropController? = null
    /**
     * Base time for the elapsed values in finishTranslation, which both reports it and uses it to
     * work out how long to wait before showing a result.
     */
    @JvmField
    var startTime: Long = 0
    /**
     * Runs the delayed result tasks scheduled by finishTranslation; onDestroy cancels it and sets
     * it to null.
     */
    @JvmField
    var timer: Timer? = Timer()
    @JvmField
    @BindView(R2.id.tv_recognize_multi_translate)
    var mTranslate: View? = null

    @JvmField
    @BindView(R2.id.re_resize)
    var mResize: View? = null

    @JvmField
    @BindView(R2.id.cl_extract_copy_share)
    var mBottomBar: View? = null

    @JvmField
    @BindView(R2.id.ll_bottom_bar)
    var mBottomBarContainer: ViewGroup? = null

    @JvmField
    @BindView(R2.id.cross_translated_image)
    var mTranslateResultImage: PhotoView? = null

    @JvmField
    @BindView(R2.id.language_select_view)
    var mLanguageSelectView: LanguageSelectView? = null

    @JvmField
    @BindView(R2.id.include_index)
    var includeIndex: LinearLayout? = null

    @JvmField
    @BindView(R2.id.iv_image_content_scanning)
    var mImageContent: ViewGroup? = null

    @JvmField
    @BindView(R2.id.iv_scanning_image)
    var ivScanning: ImageView? = null

    @JvmField
    @BindView(R2.id.btn_back)
    var mBack: View? = null

    @JvmField
    @BindView(R2.id.cross_image)
    var mTranslateImage: PhotoView? = null

    @JvmField
    @BindView(R2.id.tv_origin_photo_do)
    var mOrgTextView: TextView? = null

    @JvmField
    @BindView(R2.id.translate_error_tip)
    var mErrorTip: View? = null

    @JvmField
    @BindView(R2.id.translate_error_tip_text)
    var mErrorTipText: TextView? = null

    @JvmField
    @BindView(R2.id.btn_error_tip)
    var mErrorTipBtn: View? = null

    @JvmField
    @BindView(R2.id.id_show_top)
    var mTopBar: View? = null

    @JvmField
    @BindView(R2.id.tv_crop_rotate)
    var mCropBtn: View? = null

    @JvmField
    @BindView(R2.id.rv_recognize)
    var mRecyclerView: RecyclerView? = null

    @JvmField
    @BindView(R2.id.photo_counting)
    var freeCountView: FreeCountView? = null

    /**
     * Assigned in initView; getCurrentPosition and getCurrentCropView cast the RecyclerView's
     * layout manager instead of reading this field.
     */
    lateinit var layoutManager: CustomHorizontalLayoutManager
    /**
     * Attached to mRecyclerView so that one page snaps into place; its snap view defines the
     * "current" page for getCurrentPosition and getCurrentCropView.
     */
    lateinit var snapHelper: PagerSnapHelper
    lateinit var colorAdapter: ColorAdjustAdapter
    @JvmField
    var durationAnimator: ValueAnimator? = null
    @JvmField
    var secondAnimator: ValueAnimator? = null

    @JvmField
    @BindView(R2.id.tv_re_take)
    var mRetake: TextView? = null
    /**
     * Working page list shown by colorAdapter. While crop mode is active this is a cloned copy
     * being edited, and originalList holds the list from before editing.
     */
    @JvmField
    var scanFiles: ArrayList<ScanFile>? = ArrayList()
    @JvmField
    val photoEditor = PhotoZoomController()
    @JvmField
    var fileSaver: ShareHandler? = null
    @JvmField
    var currentFile: ScanFile? = null
    /**
     * Non-null only between entering crop mode and leaving it through swapLists(false, ...);
     * applyEditChanges compares it item by item against scanFiles.
     */
    @JvmField
    var originalList: ArrayList<ScanFile>? = null
    /**
     * Set by the two error views and cleared by showResultView.
     */
    @JvmField
    var errorShown = false
    /**
     * True while the untranslated picture (mTranslateImage) is visible in place of the result; the
     * tv_origin_photo_do click flips it.
     */
    @JvmField
    var showingOrigin = false
    @JvmField
    var translateDialog: TranslateDialog? = null
    @JvmField
    var translateText: PhotoTranslateTextBean? = null
    @JvmField
    var loadingDialog: TipDialog? = null

    @JvmField
    @BindView(R2.id.crop_image_view_pager)
    var mContainer: PhotoviewZoomFrameLayout? = null
    /**
     * Rotated decode of the tempPhoto file, cached by saveTempImages; recycled in onDestroy and,
     * for cached replies, in finishTranslation.
     */
    @JvmField
    var originalBitmap: Bitmap? = null
    /**
     * Rotated decode of the tempPath file, cached by saveTempImages; recycled and cleared on every
     * finishTranslation call and in onDestroy.
     */
    @JvmField
    var resultBitmap: Bitmap? = null
    /**
     * Created lazily by getPhotoParams and reused afterwards, so keys written by earlier calls
     * stay in it.
     */
    @JvmField
    var extraParams: HashMap<String, String>? = null
    /**
     * Used as the share file name when it is not empty; otherwise saveTempImages builds a name
     * from a string resource plus the current time.
     */
    @JvmField
    var temporaryName: String? = null
    @JvmField
    var pageId: String? = null

    override fun getLayoutId(): Int = R.layout.activity_photo_translate

    /**
     * Reads the shared page list and shows the first page. colorAdapter is lateinit and is only
     * assigned in initView, so initView must already have run. A null or empty list finishes the
     * activity at once.
     */
    override fun initData() {
        val intent = intent
        if (intent != null) {
            scanFiles = ScanFileListTransManager.getDataList("photo_translate_activity")
        }
        val files = scanFiles
        if (files != null && !files.isEmpty()) {
            currentFile = files[0]
            colorAdapter.setItems(files)
            colorAdapter.hideToolButton = true
            showOriginPhoto()
            // Page id for tracking: the "page_id" extra when it is not empty, otherwise the recpro
            // string resource, as also happens when there is no intent.
            pageId = if (intent == null) {
                getString(CommonR.string.vcode_page_recpro)
            } else {
                val extra = intent.getStringExtra("page_id")
                if (TextUtils.isEmpty(extra)) {
                    getString(CommonR.string.vcode_page_recpro)
                } else extra
            }
            return
        }
        finish()
    }

    override fun initListener() {
        mPresenter = OfficeFilePresenter2()
    }

    /**
     * ButterKnife.bind has to come first, because every later line dereferences the bound views
     * with !!, and the crop controller needs mBottomBarContainer.
     */
    override fun initView() {
        ButterKnife.bind(this)
        bottomBarController = ColorAdjustCropController(
            this, this, mBottomBarContainer!!, PhotoTranslateListener(this), 0
        )
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mRecyclerView)
        layoutManager = CustomHorizontalLayoutManager(this)
        mRecyclerView!!.layoutManager = layoutManager
        layoutManager.requestLayout()
        // The adapter gets the application context, not the activity, plus a callback object that
        // holds this activity.
        colorAdapter =
            ColorAdjustAdapter(applicationContext, PhotoTranslateCallback(this))
        colorAdapter.presenterCallback = PhotoTranslateListener(this)
        mRecyclerView!!.adapter = colorAdapter
        // Restores the saved language pair; onClick later reads the same preference to pick the
        // source and target languages.
        val savedModel = VCodePrefs.getPhotoTranslateModel()
        mLanguageSelectView!!.setModel(savedModel)
        mLanguageSelectView!!.setIsNeedCheckNet(true)
        mLanguageSelectView!!.setListener(PhotoTranslateListener(this))
        // A minimum scale of 1 keeps both photo views from being zoomed out below fit size.
        mTranslateResultImage!!.minimumScale = 1f
        mTranslateImage!!.minimumScale = 1f
        this.photoEditor.setActive(true)
        ivScanning!!.setImageDrawable(
            ThemeManager.getInstance().getDrawable(R.drawable.ic_scanning)
        )
        // Ties the zoom controller to the result image inside mContainer, using the theme's
        // primary background color.
        photoEditor.attach(
            mTranslateResultImage, mContainer, ContextCompat.getColor(
                AppUtils.application, CommonUiR.color.Primary_background
            )
        )
        mErrorTipBtn!!.background = ThemeManager.getInstance().getDrawable(
            CommonUiR.drawable.priamary_btn_bg
        )
        // The retake label color depends on night mode: a fixed secondary-info color at night, and
        // the theme's main text color otherwise.
        if (ThemeManager.getInstance().isNightMode) {
            mRetake!!.setTextColor(
                ContextCompat.getColor(
                    AppUtils.application,
                    CommonUiR.color.Secondary_info
                )
            )
        } else {
            mRetake!!.setTextColor(
                ThemeManager.getInstance().getColor(CommonUiR.color.text_main_color)
            )
        }
    }

    // Resets the global animator duration scale through reflection, falling back to a fixed duration.
    fun restoreAnimatorScale() {
        try {
            ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType)
                .invoke(this.durationAnimator, 1f)
        } catch (exc: Exception) {
            this.durationAnimator?.duration = 1200L
        }
    }

    /**
     * After the default back handling it also routes to the scan screen, just as the in-page back
     * button does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        navigateToScan()
    }

    @OnClick(
        R2.id.tv_origin_photo_do,
        R2.id.tv_crop_rotate,
        R2.id.tv_recognize_multi_translate,
        R2.id.btn_back,
        R2.id.btn_error_tip,
        R2.id.tv_bottom_bar_edit,
        R2.id.tv_export_file,
        R2.id.re_resize
    )
    /**
     * Calls that ClickUtils2.isFastClick(500L) flags are dropped before anything happens, the zoom
     * controller is re-activated, and then the handler branches on the view id.
     */
    override fun onClick(v: View) {
        if (ClickUtils2.isFastClick(500L)) {
            return
        }
        this.photoEditor.setActive(true)
        val id = v.id
        // Crop and resize both go into crop mode; only the tracking tag differs.
        if (id == R.id.tv_crop_rotate) {
            enterCropMode()
            VCodeTracker.INSTANCE.reportTranslateBtn("recpro_prune")
        } else if (id == R.id.re_resize) {
            VCodeTracker.INSTANCE.reportTranslateBtn("resize")
            enterCropMode()
        } else if (id == R.id.tv_recognize_multi_translate) {
            val reportTranslateBtn = VCodeTracker.INSTANCE
            reportTranslateBtn.reportTranslateBtn("extract_trans")
            showTranslatingDialog(AppUtils.getStringRes(ResourceR.string.translating))
            // Single-slot holder for the target language. It is filled only when a saved pair
            // exists, so with the default pair it stays null when passed to NetworkRepository.
            val targetHolder: Array<String?> = arrayOfNulls(1)
            var langArray: Array<String?> = arrayOfNulls(2)
            val pair = VCodePrefs.getPhotoTranslateModel()
            val leftPair: String?
            val rightPair: String?
            if (AppUtils.isEmpty(pair)) {
                leftPair = "zh-CHS"
                rightPair = "en"
            } else {
                langArray = pair.split(" ").toTypedArray<String?>()
                leftPair = langArray[0]
                rightPair = langArray[1]
                targetHolder[0] = rightPair
            }
            val langParam = rightPair
            val translationResult = SingleTranslationResult()
            translationResult.from = leftPair
            translationResult.to = langParam
            val textBuilder = StringBuilder()
            val transBuilder = StringBuilder()
            // Joins every recognized line and its translation, each followed by a newline: lines
            // "A" and "B" give content "A\nB\n". translateText must already be set, or the !!
            // throws.
            for (line in translateText!!.result) {
                textBuilder.append(line.content)
                textBuilder.append("\n")
                transBuilder.append(line.trans_content)
                transBuilder.append("\n")
            }
            translationResult.content = textBuilder.toString()
            translationResult.translation = transBuilder.toString()
            // The dialog is created once and reused; showTranslateResult needs it to exist,
            // because it dereferences it with !!.
            if (translateDialog == null) {
                translateDialog = TranslateDialog();
            }
            val presenter = mPresenter as OfficeFilePresenter2
            val content = translationResult.content
            // Stores the polling task on the presenter and posts it on the main handler. The
            // translation then flows back through showTranslateResult, which closes the loading
            // dialog shown above.
            presenter.pollTask = MultiTaskRunnable(presenter, content, leftPair, langParam, 5)
            MainHandler.getInstance().post(presenter.pollTask)
            translateDialog!!.translationCallback =
                NetworkRepository(this, translationResult, targetHolder, langArray)
        } else if (id == R.id.tv_bottom_bar_edit) {
            VCodeTracker.INSTANCE.reportTranslateBtn("photo_more")
            ServiceManager.get(PayService::class.java).checkModule(this, 7, ActivityActionRunnable(this, 7), false)
        } else if (id == R.id.btn_back) {
            VCodeTracker.INSTANCE.reportTranslateBtn("back")
            navigateToScan()
        } else if (id == R.id.tv_export_file) {
            // On Android R and later, export waits on all-files access. Before R it needs both
            // external-storage permissions; if either is missing, it shows the purpose dialog and
            // requests them with code 888, and onPermissionsGranted then resumes this same export
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!AppUtils.requestAllFilesAccess(this)) {
                    return
                }
            } else {
                val hasAllPermissions = PermissionUtils.hasPermissions(
                    this,
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                if (!hasAllPermissions) {
                    PermissionPurposeDialog.showPermissionPurposeDialog(this)
                    requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 888)
                    return
                }
            }
            // Opens the export sheet and reports the export click, tagging the share popup with
            // source 1 and shot_mode 1.
            showExportDialog()
            val reportTranslateBtn2 = VCodeTracker.INSTANCE
            reportTranslateBtn2.reportTranslateBtn("export")
            val endIntentParams = HashMap<String, String>()
            endIntentParams.put("source", "1")
            endIntentParams.put("shot_mode", "1")
            reportTranslateBtn2.reportPopupWithExtras("share_trans_content", endIntentParams, true)
        } else if (id == R.id.tv_origin_photo_do) {
            // Switches between the result image and the original picture, and sets the button
            // label to the action the next tap will take.
            if (this.showingOrigin) {
                mTranslateImage!!.visibility = View.GONE
                mTranslateResultImage!!.visibility = View.VISIBLE
                mOrgTextView!!.text = getString(ResourceR.string.show_origin_photo)
            } else {
                mTranslateImage!!.visibility = View.VISIBLE
                mTranslateResultImage!!.visibility = View.GONE
                mOrgTextView!!.text = getString(ResourceR.string.hide_origin_photo)
            }
            this.showingOrigin = !this.showingOrigin
        }
    }

    /**
     * Frees both cached bitmaps and posts a TaskRunnable for the current page on the main handler
     * before tearing down the presenter. It then resets the animator scale and cancels the timer,
     * so no scheduled result task runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.freeCountView!!.onDestroy()
        BitmapUtils.recycleBitmap(this.resultBitmap)
        BitmapUtils.recycleBitmap(this.originalBitmap)
        val presenter = this.mPresenter as OfficeFilePresenter2
        presenter.exportTask = TaskRunnable(presenter, this.currentFile, 1)
        MainHandler.getInstance().post(presenter.exportTask)
        (this.mPresenter as OfficeFilePresenter2).onDestroy()
        restoreAnimatorScale()
        val temp = this.timer
        if (temp != null) {
            temp.cancel()
            this.timer = null
        }
    }

    override fun onPermissionsDenied(i: Int, list: MutableList<String?>) {
        PermissionPurposeDialog.dismissPermissionDialog()
    }

    /**
     * Forwards the granted permissions as an event first. Only request code 888 with both storage
     * permissions granted goes on to open the export dialog, which completes the export click that
     * asked for them.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String?>) {
        PermissionGrantedEvent.send(perms)
        if (requestCode == 999) {
            if (perms.contains("android.permission.READ_EXTERNAL_STORAGE") && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                return
            }
            return
        }
        if (requestCode == 888 && perms.contains("android.permission.READ_EXTERNAL_STORAGE") && perms.contains(
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            PermissionPurposeDialog.dismissPermissionDialog()
            showExportDialog()
            val tracker = VCodeTracker.INSTANCE
            tracker.reportTranslateBtn("export")
            val tracker2 = HashMap<String, String>()
            tracker2["source"] = "1"
            tracker2["shot_mode"] = "1"
            tracker.reportPopupWithExtras("share_trans_content", tracker2, true)
        }
    }

    /**
     * Hands the raw result to PermissionUtils together with this activity, which receives the
     * granted and denied callbacks above.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        val reportPageView = VCodeTracker.INSTANCE
        val files = scanFiles
        // Reports the page view with the page count, or 0 when the list is null.
        reportPageView.reportPageView(files?.size ?: 0, pageId, "photo_translate")
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * On entry (isCropVisible true), scanFiles is replaced by a list of clones, which is what crop
     * mode edits; the list from before moves to originalList and the adapter shows the clones. On
     * exit, fromCancel true restores that earlier list into scanFiles and the adapter, and
     * fromCancel false keeps the edited clones. Either way originalList is cleared.
     */
    fun swapLists(isCropVisible: Boolean, fromCancel: Boolean) {
        if (isCropVisible) {
            var deepCopy: ArrayList<ScanFile>? = this.scanFiles
            if (deepCopy != null) {
                // Each item is cloned, and null items or null clones are left out, so the copy can
                // be shorter than the source; applyEditChanges skips its comparison when the sizes
                // differ.
                deepCopy = deepCopy.mapNotNullTo(ArrayList()) { it?.clone() }
            }
            this.originalList = deepCopy
            if (deepCopy != null) {
                val temp = this.scanFiles
                this.scanFiles = deepCopy
                this.originalList = temp
                this.colorAdapter.setItems(deepCopy)
            }
            return
        }
        val backup = this.originalList
        if (backup != null) {
            if (fromCancel) {
                this.scanFiles = backup
                this.colorAdapter.setItems(backup)
            }
            this.originalList = null
        }
    }

    /**
     * Error view after a failed recognition. It hides the page list, the scan animation and the
     * original picture, and shows the tip with a server or no-network message. The button becomes
     * a retry with mode 0, and the unprocessed tempPath image is loaded into the result view.
     */
    fun showErrorState(serverError: Boolean) {
        if (this.isFinishing) {
            return
        }
        this.errorShown = true
        mOrgTextView!!.visibility = View.GONE
        mBottomBarContainer!!.visibility = View.VISIBLE
        mTopBar!!.visibility = View.VISIBLE
        FlingEffectHelper.fadeIn(WeakReference(mLanguageSelectView))
        mBack!!.visibility = View.VISIBLE
        mResize!!.visibility = View.GONE
        mTranslate!!.visibility = View.GONE
        ivScanning!!.visibility = View.GONE
        mTranslateImage!!.visibility = View.GONE
        mBottomBar!!.visibility = View.GONE
        mRecyclerView!!.visibility = View.GONE
        mErrorTip!!.visibility = View.VISIBLE
        mErrorTipText!!.text = AppUtils.getStringRes(
            if (serverError) ResourceR.string.sync_server_tip else ResourceR.string.sync_no_net_tip
        )
        mRetake!!.text = getString(ResourceR.string.re_try)
        mErrorTipBtn!!.setOnClickListener(PhotoTranslateClickListener(this, 0))
        // Memory and disk caching are both skipped, so the file that was just written is decoded
        // fresh, rotated by the page angle.
        Glide.with(this)
            .load(
                StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(this.currentFile!!.createTime).append("/tempPath/").append(this.currentFile!!.fileName).toString()
            )
            .skipMemoryCache(true).transform(
                RotateTransformation(
                    this.currentFile!!.angle,
                    0
                )
            ).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.mTranslateResultImage!!)
        FlingEffectHelper.crossFade(WeakReference(mTranslateResultImage), WeakReference(mTranslateImage))
    }

    /**
     * Error view for a failed edit. Unlike showErrorState, it leaves mResize visible so the user
     * can crop again, uses listener mode 3, and makes the result image visible without a
     * cross-fade.
     */
    fun showEditError() {
        if (this.isFinishing) {
            return
        }
        this.errorShown = true
        mOrgTextView!!.visibility = View.GONE
        mBottomBarContainer!!.visibility = View.VISIBLE
        mTopBar!!.visibility = View.VISIBLE
        FlingEffectHelper.fadeIn(WeakReference(this.mLanguageSelectView))
        mBack!!.visibility = View.VISIBLE
        mTranslate!!.visibility = View.GONE
        ivScanning!!.visibility = View.GONE
        mBottomBar!!.visibility = View.GONE
        mRecyclerView!!.visibility = View.GONE
        mTranslateImage!!.visibility = View.GONE
        mErrorTip!!.visibility = View.VISIBLE
        mErrorTipText!!.text = getString(ResourceR.string.photo_translate_edit_error_tip)
        mRetake!!.text = getString(ResourceR.string.one_again)
        mErrorTipBtn!!.setOnClickListener(PhotoTranslateClickListener(this, 3))
        mTranslateResultImage!!.visibility = View.VISIBLE
        mResize!!.visibility = View.VISIBLE
        Glide.with(this)
            .load(
                StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(this.currentFile!!.createTime).append("/tempPath/").append(this.currentFile!!.fileName).toString()
            )
            .skipMemoryCache(true).transform(
                RotateTransformation(
                    this.currentFile!!.angle,
                    0
                )
            ).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.mTranslateResultImage!!)
    }

    /**
     * Shows the translated result and hides the scan animation, the page list and the error tip.
     * With animate, the result cross-fades in over the original and the bottom bar slides up from
     * one bar-height below to its place over 300 ms; without it, the visibilities are set
     * directly.
     */
    fun showResultView(animate: Boolean) {
        this.errorShown = false
        mTopBar!!.visibility = View.VISIBLE
        mBack!!.visibility = View.VISIBLE
        ivScanning!!.visibility = View.GONE
        mRecyclerView!!.visibility = View.GONE
        mErrorTip!!.visibility = View.GONE
        mTranslate!!.visibility = View.VISIBLE
        mResize!!.visibility = View.GONE
        mTranslateResultImage!!.visibility = View.VISIBLE
        mBottomBarContainer!!.visibility = View.VISIBLE
        if (animate) {
            FlingEffectHelper.crossFade(
                WeakReference(this.mTranslateResultImage),
                WeakReference(this.mTranslateImage)
            )
            val bottomRef = WeakReference(this.mBottomBar)
            if (bottomRef.get() != null) {
                val bottomView = bottomRef.get()!!
                val slideUp = TranslateAnimation(
                    0.0f,
                    0.0f,
                    bottomView.height.toFloat(),
                    0.0f
                )
                slideUp.duration = 300L
                bottomView.startAnimation(slideUp)
            }
        } else {
            mTranslateResultImage!!.visibility = View.VISIBLE
            mTranslateImage!!.visibility = View.GONE
            mBottomBar!!.visibility = View.VISIBLE
        }
        FlingEffectHelper.fadeIn(WeakReference(this.mLanguageSelectView))
    }

    /**
     * Starting view after initData: it shows the unprocessed picture with the bottom container
     * invisible and the language selector hidden, and resets showingOrigin together with the label
     * that goes with it.
     */
    fun showOriginPhoto() {
        if (this.isFinishing()) {
            return
        }
        this.showingOrigin = false
        mOrgTextView!!.text = getString(ResourceR.string.show_origin_photo)
        mRecyclerView!!.visibility = View.GONE
        mLanguageSelectView!!.visibility = View.GONE
        ivScanning!!.visibility = View.INVISIBLE
        mTranslateImage!!.visibility = View.VISIBLE
        mBottomBarContainer!!.visibility = View.INVISIBLE
        mTopBar!!.visibility = View.VISIBLE
        mBack!!.visibility = View.VISIBLE
        mBottomBar!!.visibility = View.VISIBLE
        mOrgTextView!!.visibility = View.GONE
        // Every layout change resets the picture to scale 1 with animation, unless the activity is
        // finishing.
        mTranslateImage!!.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (!this@PhotoTranslateActivity.isFinishing) {
                    this@PhotoTranslateActivity.mTranslateImage!!.setScale(1.0f, true)
                }
            }
        })
        Glide.with(this)
            .load(
                StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(this.currentFile!!.createTime).append("/tempPath/").append(this.currentFile!!.fileName).toString()
            )
            .skipMemoryCache(true).transform(
                RotateTransformation(
                    this.currentFile!!.angle,
                    0
                )
            ).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.mTranslateImage!!)
    }

    /**
     * Switches to crop mode for the snapped page and returns at once when the current position
     * maps to no page. It hides both photo views, slides the bars out, snapshots the list through
     * swapLists, and hands the cloned list and index to the controller.
     */
    fun enterCropMode() {
        if (getCurrentScanFile() == null) {
            return
        }
        this.mTranslateImage!!.setVisibility(View.GONE)
        this.mTranslateResultImage!!.visibility = View.GONE
        this.mTranslateImage!!.visibility = View.GONE
        val cropView1 = bottomBarController!!.cropView
        if (cropView1 != null) {
            cropView1.visibility = View.VISIBLE
        }
        ViewAnimUtils.slideOutPair(mTopBar, mBottomBar)
        swapLists(true, false)
        val controller = bottomBarController
        if (controller != null) {
            val currentPos = getCurrentPosition()
            controller.setScanFiles(scanFiles)
            controller.setCurrentIndex(currentPos)
            controller.setCropVisible(true)
        }
        mRecyclerView!!.visibility = View.VISIBLE
        mErrorTip!!.visibility = View.GONE
        val files = scanFiles
        // The page index bar appears only when there is more than one page.
        if (files != null && files.size > 1) {
            includeIndex!!.visibility = View.VISIBLE
        } else {
            includeIndex!!.visibility = View.GONE
        }
        if (scanFiles != null) {
            val idx = getCurrentPosition()
            // findViewByPosition returns null for positions that are not laid out, so only visible
            // pages switch to their crop view. Crop frame mode is on only for the current index,
            // and each delete button is hidden.
            for (i in scanFiles!!.indices) {
                val cropView2 = (mRecyclerView!!.layoutManager as CustomHorizontalLayoutManager?)?.findViewByPosition(i)
                val photoViewWithDeleteBtn = cropView2?.findViewById<PhotoViewWithDeleteBtn>(R.id.iv_content)
                val photoView = photoViewWithDeleteBtn?.photoView
                val cropImageView = (this.mRecyclerView!!.layoutManager as CustomHorizontalLayoutManager?)
                    ?.findViewByPosition(i)
                    ?.findViewById<CropImageView>(R.id.iv_photoview)
                cropImageView?.let { cropImageView ->
                    cropImageView.setVisibility(View.VISIBLE)
                    cropImageView.setCropFrameMode(idx == i)
                }
                photoView?.visibility = View.GONE
                val deleteView = this.mRecyclerView!!.layoutManager
                    .let { it as CustomHorizontalLayoutManager? }
                    ?.findViewByPosition(i)
                    ?.let { it.findViewById<PhotoViewWithDeleteBtn>(R.id.iv_content) }
                    ?.deleteBtn
                ViewUtils2.setVisibility(8, deleteView)
            }
            bottomBarController!!.setCurrentIndex(idx)
        }
    }

    /**
     * Returns the crop view inside the item that the snap helper currently considers snapped, or
     * null when there is none.
     */
    fun getCurrentCropView(): CropImageView? {
        val layoutManager = this.mRecyclerView!!.layoutManager as CustomHorizontalLayoutManager? ?: return null
        val snapView = this.snapHelper.findSnapView(layoutManager)
        return snapView?.findViewById<CropImageView>(R.id.iv_photoview)
    }

    /**
     * Null when the list is null or the snapped position falls outside it, for example after the
     * list shrinks.
     */
    fun getCurrentScanFile(): ScanFile? {
        val files = this.scanFiles
        if (files == null) {
            return null
        }
        val position = getCurrentPosition()
        if (position < 0 || position >= files.size) {
            return null
        }
        return files.get(position)
    }

    /**
     * Falls back to 0 when there is no layout manager or no snapped item, so callers treat
     * "nothing snapped" as the first page.
     */
    fun getCurrentPosition(): Int {
        val layoutManager = this.mRecyclerView!!.layoutManager as CustomHorizontalLayoutManager? ?: return 0
        return this.snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: 0
    }

    /**
     * Opens the bottom export sheet at full screen width, with a transparent background. The two
     * action buttons dispatch to PhotoTranslateClickListener modes 1 and 2 through ClickDispatcher
     * with the dialog, and cancel only dismisses it.
     */
    fun showExportDialog() {
        val fileName = getString(ResourceR.string.copy);
        val cameraClickListener = PhotoTranslateClickListener(this, 1);
        val photoClickListener = PhotoTranslateClickListener(this, 2);
        val dialogView = LayoutInflater.from(this).inflate(CommonUiR.layout.dialog_export_result, null);
        val alertDialogBuilder = AlertDialog.Builder(this, CommonUiR.style.dialog_style);
        val alertDialog =
            alertDialogBuilder.setView(dialogView).setCancelable(true).show()
        alertDialog.window!!.let { window ->
            window.setWindowAnimations(CommonUiR.style.AppTipDialog);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Width comes from the default display metrics. If the window manager is null, the
            // metrics keep their default values.
            val windowManager = window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?;
            val displayMetrics = DisplayMetrics();
            windowManager?.defaultDisplay?.getMetrics(displayMetrics);
            val screenWidth = displayMetrics.widthPixels;
            val layoutParams = window.attributes;
            layoutParams.width = screenWidth;
            dialogView.findViewById<View>(CommonUiR.id.camera_btn).setOnClickListener(
                ClickDispatcher(
                    cameraClickListener,
                    alertDialog,
                    7
                )
            );
            dialogView.findViewById<View>(CommonUiR.id.photo_btn).setOnClickListener(
                ClickDispatcher(
                    photoClickListener,
                    alertDialog,
                    8
                )
            );
            dialogView.findViewById<View>(CommonUiR.id.cancel_btn).setOnClickListener(
                DismissClickListener(
                    alertDialog,
                    5
                )
            );
            (dialogView.findViewById<View>(CommonUiR.id.title) as TextView).setText(fileName);
            window.setAttributes(layoutParams);
            window.setGravity(80);
        };
    }

    /**
     * Tracking parameters for sharing. currentFile must be set, or the !! throws.
     */
    fun buildShareParams(): HashMap<String, String> {
        val shareParams = HashMap<String,String>()
        shareParams.put("source", "1")
        shareParams.put("popup_type", "share_trans_content")
        shareParams.put("file_id", this.currentFile!!.fileId)
        shareParams.put("pic_id", this.currentFile!!.imageId)
        shareParams.put("shot_mode", "1")
        return shareParams
    }

    /**
     * A pic_id is written only when joinImageIds returns a non-empty string, so a value from an
     * earlier call can remain in the reused map.
     */
    fun getPhotoParams(): HashMap<String, String> {
        this.extraParams = this.extraParams ?: HashMap<String, String>()
        val map = this.extraParams
        map!!.put("shot_mode", "1")
        val joinImageIds: String? = ScanUtils.joinImageIds(this.scanFiles)
        if (!TextUtils.isEmpty(joinImageIds)) {
            val map2 = this.extraParams
            map2!!.put("pic_id", joinImageIds!!)
        }
        return this.extraParams as HashMap<String, String>
    }

    /**
     * The dialog is built once, cancellable and with a tip text area. A call while it is already
     * showing does nothing, and an empty message keeps the previous tip.
     */
    fun showTranslatingDialog(message: String?) {
        if (loadingDialog == null) {
            val dialogBuilder = LoadingDialogBuilder(this)
            dialogBuilder.showTip = true
            dialogBuilder.showCancel = true
            dialogBuilder.showTipText = true
            dialogBuilder.listener = PhotoTranslateCallback(this)
            loadingDialog = dialogBuilder.build()
        }
        loadingDialog?.let {
            if (!it.isShowing) {
                if (!TextUtils.isEmpty(message)) {
                    loadingDialog?.showTip(message)
                }
                loadingDialog?.show()
            }
        }
    }

    /**
     * Always closes the loading dialog first. On failure it only shows the error as a toast. On
     * success with a result, it fills the reused TranslateDialog and shows it unless it is already
     * added, which prevents adding the fragment twice.
     */
    fun showTranslateResult(translateResult: SingleTranslationResult?, errorMessage: String?, success: Boolean) {
        if (loadingDialog != null) {
            loadingDialog?.cancel()
        }
        if (!success) {
            ToastUtils.showToast(errorMessage)
            return
        }
        if (translateResult != null) {
            if (loadingDialog != null) {
                loadingDialog?.cancel()
            }
            translateDialog!!.apply {
                sourceText = translateResult.content
                translationResult = translateResult
                textTranslationLayout?.bindResult(sourceText, translateResult)
                if (isAdded) {
                    return@apply
                }
                show(supportFragmentManager, "TranslateDialog")
            }
        }
    }

    /**
     * Prepares a ShareHandler for the current page. With a filePath it shares text (data type 1);
     * with none it exports the image (data type 2). The image written to tempPhoto is the
     * translated bitmap, or the original when isCopy is true.
     */
    fun saveTempImages(filePath: String?, isCopy: Boolean) {
        val temp: ArrayList<ScanFile?> = ArrayList(1)
        fileSaver = ShareHandler(this)
        fileSaver!!.setFileName(this.currentFile!!.fileName)
        fileSaver!!.taskHolder = ShareCallbackAdapter(this.fileSaver!!, 1)
        if (!TextUtils.isEmpty(filePath)) {
            fileSaver!!.setWordShare(ActivityActionHandler(this, filePath, 4))
            fileSaver!!.setShareText(filePath)
        }

        // If cloning fails, the copy stays null, no bitmaps are decoded or saved, and a null entry
        // is still added to the export list.
        var currentFileCopy: ScanFile? = null
        try {
            currentFileCopy = this.currentFile!!.clone()
        } catch (e: Exception) {
        }
        if (currentFileCopy != null) {
            // Both bitmaps are decoded and rotated by the page angle only when no cached copy
            // exists; finishTranslation and onDestroy clear these caches.
            if (this.originalBitmap == null) {
                this.originalBitmap = BitmapUtils.rotateBitmapAroundCenter(
                    BitmapUtils.decodeBitmapFile(
                        StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(currentFileCopy.createTime).append("/tempPhoto/").append(currentFileCopy.fileName).toString()
                    ), this.currentFile!!.angle
                )
            }
            if (this.resultBitmap == null) {
                this.resultBitmap = BitmapUtils.rotateBitmapAroundCenter(
                    BitmapUtils.decodeBitmapFile(
                        StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(currentFileCopy.createTime).append("/tempPath/").append(currentFileCopy.fileName).toString()
                    ), this.currentFile!!.angle
                )
            }
            if (!isCopy) {
                val result = this.resultBitmap
                if (result != null) {
                    BitmapUtils.saveJpeg(
                        result,
                        StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(currentFileCopy.createTime).append("/tempPhoto/").append(currentFileCopy.fileName).toString(),
                        true
                    )
                }
            } else {
                val original = this.originalBitmap
                if (original != null) {
                    BitmapUtils.saveJpeg(
                        original,
                        StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(currentFileCopy.createTime).append("/tempPhoto/").append(currentFileCopy.fileName).toString(),
                        true
                    )
                }
            }
        }
        temp.add(currentFileCopy)
        // Overrides the file name set above: temporaryName when present, otherwise a resource
        // prefix followed by the current time.
        fileSaver!!.setFileName(
            if (!TextUtils.isEmpty(this.temporaryName)) this.temporaryName else
                getString(ResourceR.string.file_temporary_name) + AppUtils.getCurrentTime()
        )
        if (filePath == null) {
            fileSaver!!.dataType = 2
        } else {
            fileSaver!!.dataType = 1
            val temp2: ArrayList<String> = ArrayList()
            temp2.add(filePath)
            fileSaver!!.setShareTexts(temp2)
        }
        if (filePath == null) {
            fileSaver!!.setExportImage(temp)
        }
        fileSaver!!.setExportPdfTask(com.vivo.wallet.pay.plugin.ui.adapter.e(this, filePath, 3, temp))
        fileSaver!!.taskHolder = PhotoTranslateCallback(this)
        // Called after the jpeg write so that Glide does not serve an outdated cached image for
        // the rewritten file.
        BitmapUtils.updateGlideCacheKey()
        val saver = fileSaver!!
        saver.sceneTag = "5"
        saver.showShareDialog()
    }

    fun finishTranslation(recognitionResult: PhotoTranslateTextBean?, success: Boolean, errorMessage: String, isCached: Boolean, isFinal: Boolean, tag: String?) {
        // Cached bitmaps are dropped here, so the next saveTempImages call decodes fresh images
        // from disk; the original only when a reply saved a new picture over tempPhoto (isCached),
        // as saveTempImages writes its turned copy there.
        if (isCached) {
            BitmapUtils.recycleBitmap(this.originalBitmap)
            this.originalBitmap = null
        }
        BitmapUtils.recycleBitmap(this.resultBitmap)
        this.resultBitmap = null
        // Reports the total time since startTime and the presenter's check-minus-update interval
        // as strings, together with the cached flag, the error and the tag.
        val elapsedText = "${System.currentTimeMillis() - startTime}"
        val presenter = mPresenter as OfficeFilePresenter2
        VCodeTracker.INSTANCE.reportRecognizeOutcome(
            isCached, errorMessage, "photo_translate", "1", elapsedText,
            "${presenter.lastCheckTime - presenter.lastUpdateTime}", tag
        )
        // Waits until at least 1300 ms have passed since startTime, plus a fixed 1200 ms. At 500
        // ms elapsed the delay is 800 + 1200 = 2000 ms; at 2000 ms elapsed it is 0 + 1200 = 1200
        // ms.
        val elapsed = System.currentTimeMillis() - this.startTime
        val totalDelay = if (1300L - elapsed > 0) {
            1300L - elapsed
        } else {
            0L
        }
        timer!!.schedule(PhotoTranslateTimerTask(this, success, isFinal, isCached, recognitionResult, errorMessage), (totalDelay + 1200))
    }

    /**
     * Routes to the scan screen with the photo_translate document type, position 7 and album
     * import off; a callback runs after forwarding.
     */
    fun navigateToScan() {
        Router.with(this)
            .hostAndPath("scan/main")
            .putString(
                "document_type",
                "photo_translate"
            )
            .putInt(
                "document_position",
                7
            )
            .putBoolean(
                "is_home_album_import",
                false
            )
            .afterAction(PhotoTranslateCallback(this))
            .forward()
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0

        /**
         * Ends crop mode. With needSave, when both lists have the same size, it collects pages
         * whose crop coordinates changed (clearing their recognize and excel results) and pages
         * whose angle changed, then posts one SwitchRunnable for both sets. Without needSave the
         * edits are thrown away through swapLists(false, true).
         */
        @JvmStatic
        fun applyEditChanges(activity: PhotoTranslateActivity, needSave: Boolean) {
            if (needSave) {
                val files = activity.scanFiles
                if (files != null && activity.originalList != null && files.size == activity.originalList!!.size) {
                    val cropChanged = ArrayList<ScanFile>()
                    val rotated = ArrayList<ScanFile>()

                    for (i in activity.scanFiles!!.indices) {
                        if (i >= activity.originalList!!.size) break

                        val current = activity.scanFiles!![i]
                        val original = activity.originalList!![i]

                        // 检测裁剪变化
                        if (!TextUtils.equals(current.cropCoords, original.cropCoords)) {
                            cropChanged.add(current)
                            current.recognize = ""
                            current.excelResult = ""
                        }

                        // 检测旋转变化
                        val rotationDiff = (current.angle - original.angle) % 360
                        if (rotationDiff != 0) {
                            rotated.add(current)
                        }
                    }

                    val presenter = activity.mPresenter as OfficeFilePresenter2
                    val attachedView: IBaseView? = presenter.mView
                    // The loading view is shown only while the presenter still has a view
                    // attached.
                    if (attachedView != null) {
                        (attachedView as UploadView).showLoading()
                    }
                    MainHandler.getInstance()
                        .post(
                            SwitchRunnable(
                                presenter,
                                rotated, 19, cropChanged
                            )
                        )
                }

                // The bars slide back in only on save; on cancel they stay as they are.
                ViewAnimUtils.slideInPair(activity.mTopBar, activity.mBottomBar)
            }
            activity.swapLists(false, !needSave)
            // The controller leaves crop mode after the list swap, so it hides its crop view with
            // the final list already in place.
            activity.bottomBarController?.setCropVisible(false)
        }

        // Walks both lists while their items are equal; the result is not used.
        @JvmStatic
        fun compareLists(activity: PhotoTranslateActivity) {
            val current = activity.scanFiles
            val original = activity.originalList
            if (current != null && original != null && current.size == original.size) {
                val size = current.size
                var i = 0
                while (i < size && current[i] == original[i]) {
                    i++
                }
            }
        }
    }
}
