package com.dorrador.bigbang.ocr.scan.ui

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.util.Size
import android.view.SurfaceHolder
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.flyco.tablayout.CommonTabLayout
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView
import com.dorrador.bigbang.ocr.common.ui.views.ReboundHScrollView
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView
import com.dorrador.bigbang.ocr.common.utils.DirUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.views.CropSingleView
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.presenter.CaptureCallback
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.view.CardScanTextTipsView
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar
import com.dorrador.bigbang.ocr.scan.ui.view.DocClassificationView
import com.dorrador.bigbang.ocr.scan.ui.view.FrameImageView
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView
import com.dorrador.bigbang.ocr.scan.ui.view.layoutManager.ScanCenterLayoutManager
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView
import com.dorrador.bigbang.ocr.scan.ui.widget.ScanTipsPopup
import com.xiaojinzi.component.anno.RouterAnno
import app.ui2.TipDialog
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import kvstore.MMKVManager
import logging.EasyLog
import paths.PathProvider
import popups.ScanGuidePopup
import popups.ScanPopup
import pub.devrel.easypermissions.EasyPermissions
import scanmenu.ScanSettings
import option.SelectableItem
import app.ui.view.PreviewView2
import tasks.ScanTaskInfo
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils

@RouterAnno(path = "main")
open class ScannerActivity : BaseMvpActivity<ScannerPresenter?>(), PreviewView2, EasyPermissions.PermissionCallbacks {
    @JvmField
    var cardsSelectAdapter: CardsSelectAdapter? = null
    @JvmField
    var tipsPopup: ScanTipsPopup? = null
    @JvmField
    var cardMenuList: ArrayList<Any?>? = null
    @JvmField
    var specificationAdapter: SpecificationSelectAdapter? = null
    @JvmField
    var specificationPosition: Int = 0
    @JvmField
    var cardPosition: Int = 0
    @JvmField
    var cardOffset: Int = 0
    @JvmField
    var lastClickTime: Long = 0
    @JvmField
    var permissionDialog: AlertDialog? = null
    @JvmField
    var cardName: String? = null
    @JvmField
    var scanTask: ScanTask? = null
    @JvmField
    var exitDialog: AlertDialog? = null
    @JvmField
    var loadingDialog: TipDialog? = null
    @JvmField
    var maxPicCount: Int = 0
    @JvmField
    var isFirstResume: Boolean = false
    @JvmField
    var lastCaptureTime: Long = 0
    @JvmField
    var specificationList: ArrayList<Any?>? = null
    @JvmField
    var previewBitmap: Bitmap? = null
    @JvmField
    var cropBitmap: Bitmap? = null
    @JvmField
    var captureQueue: LinkedBlockingQueue<Any?>? = null
    @JvmField
    var processQueue: LinkedBlockingQueue<Any?>? = null
    @JvmField
    var currentFolderName: String? = null
    @JvmField
    var scanWorker: ScannerWorker? = null
    @JvmField
    var linearLayoutManager: LinearLayoutManager? = null
    @JvmField
    var tipDialog: TipDialog? = null
    @JvmField
    var rvActionScrollLayoutManager: ScanCenterLayoutManager? = null
    @JvmField
    var guideDialog: TipDialog? = null
    @JvmField
    var isSinglePhotoMode: Boolean = false
    @JvmField
    var modeTipsMap: HashMap<Any?, Any?>? = null
    @JvmField
    @BindView(263)
    var cameraPxIv: ImageView? = null
    @JvmField
    @BindView(224)
    var cropSingleView: CropSingleView? = null
    @JvmField
    var retakeFile: ScanFile? = null
    @JvmField
    var surfaceHolder: SurfaceHolder? = null
    @JvmField
    var isFirstCapture: Boolean = false
    @JvmField
    var isFlashOn: Boolean = false
    @JvmField
    var isFlashAvailable: Boolean = false
    @JvmField
    var isGridOn: Boolean = false
    @JvmField
    @BindView(206)
    var groupCardTips: CardScanTextTipsView? = null
    @JvmField
    var displayRotation: Int = 0
    @JvmField
    var isDetectOn: Boolean = false
    @JvmField
    @BindView(241)
    var hollowCardView: HollowCardView? = null
    @JvmField
    var currentFolderId: Long = 0
    @JvmField
    var isCounterOn: Boolean = false
    @JvmField
    @BindView(251)
    var ivA4PhotoNoticeArrow: ImageView? = null
    @JvmField
    @BindView(254)
    var ivBack: ImageView? = null
    @JvmField
    @BindView(255)
    var ivBottomBack: View? = null
    @JvmField
    @BindView(257)
    var ivCardGuide: ImageView? = null
    @JvmField
    @BindView(258)
    var ivCounter: ImageView? = null
    @JvmField
    @BindView(260)
    var ivFileDetection: ImageView? = null
    @JvmField
    @BindView(261)
    var ivFlashlight: ImageView? = null
    @JvmField
    @BindView(262)
    var ivGridLine: ImageView? = null
    @JvmField
    @BindView(267)
    var ivPreview: FrameImageView? = null
    @JvmField
    @BindView(268)
    var ivPreviewWhite: ImageView? = null
    @JvmField
    @BindView(270)
    var ivShoot: ImageView? = null
    @JvmField
    @BindView(271)
    var ivThumbnail: ImageView? = null
    @JvmField
    @BindView(272)
    var ivThumbnailNextLight: ImageView? = null
    @JvmField
    @BindView(259)
    var iv_docClassification: DocClassificationView? = null
    @JvmField
    var enterTime: Long = 0
    @JvmField
    var isCapturing2: Boolean = false
    @JvmField
    var configPopup: ScanPopup? = null
    @JvmField
    @BindView(278)
    var llBottomMenu: LinearLayout? = null
    @JvmField
    @BindView(334)
    var llScanAlbum: View? = null
    @JvmField
    @BindView(341)
    var llScanPdf: View? = null
    @JvmField
    var languagePopup: ScanPopup? = null
    @JvmField
    @BindView(291)
    var mCommonGuideView: CommonGuideView? = null
    @JvmField
    @BindView(217)
    var mCountDowntNoticeView: TextView? = null
    @JvmField
    @BindView(235)
    var mFocusView: ImageView? = null
    @JvmField
    @BindView(354)
    var mHorizontalSelectedView: CustomMenuBar? = null
    @JvmField
    @BindView(273)
    var mLanguageSelectView: LanguageSelectView? = null
    @JvmField
    @BindView(292)
    var mOralCorrectNoticeView: TextView? = null
    @JvmField
    @BindView(293)
    var mOralCorrectTipView: TextView? = null
    @JvmField
    @BindView(313)
    var mScannerConfig: ImageView? = null
    @JvmField
    var isAppendMode: Boolean = false
    @JvmField
    @BindView(288)
    var officeTabLayout: CommonTabLayout? = null
    @JvmField
    var vipDialog: AlertDialog? = null
    @JvmField
    var photoSource: String? = null
    @JvmField
    var captureOrientation: Int = 0
    @JvmField
    @BindView(243)
    var reboundHScrollView: ReboundHScrollView? = null
    @JvmField
    @BindView(304)
    var rightAlbum: View? = null
    @JvmField
    @BindView(305)
    var rightFlipCamera: View? = null
    @JvmField
    @BindView(307)
    var rlCardTips: RelativeLayout? = null
    @JvmField
    @BindView(308)
    var rlCompletedPic: FrameLayout? = null
    @JvmField
    @BindView(309)
    var rootCl: ConstraintLayout? = null
    @JvmField
    @BindView(311)
    var rvCardMenu: RecyclerView? = null
    @JvmField
    @BindView(312)
    var rvSpecificationMenu: RecyclerView? = null
    @JvmField
    var scannerController: ScannerController? = null
    @JvmField
    var lastShootTime: Long = 0
    @JvmField
    @BindView(321)
    var specificationView: View? = null
    @JvmField
    @BindView(324)
    var surfaceview: GridSurfaceView? = null
    @JvmField
    var languageList: ArrayList<Any?>? = null
    @JvmField
    @BindView(282)
    var tabLayout: CommonTabLayout? = null
    @JvmField
    @BindView(332)
    var topBar: FrameLayout? = null
    @JvmField
    @BindView(337)
    var tvIKnow: TextView? = null
    @JvmField
    @BindView(342)
    var tvPicCount: TextView? = null
    @JvmField
    @BindView(345)
    var tvScanTips: TextView? = null
    @JvmField
    @BindView(346)
    var tvScanTips2: TextView? = null
    @JvmField
    var previewSize: Size? = null

    /**
     * Reading this before view binding throws UninitializedPropertyAccessException; processImages
     * posts on it.
     */
    @BindView(353)
    lateinit var viewFinder: PreviewView  // 相机预览

    @JvmField
    var captureStartTime: Long = 0
    @JvmField
    var fromPage: String? = null
    @JvmField
    var guidePopup: ScanGuidePopup? = null
    @JvmField
    var menuList: ArrayList<Any?>? = null
    @JvmField
    var shootMode: Int = 1
    @JvmField
    var flashMode: Int = 1
    @JvmField
    var gridMode: Int = 0
    @JvmField
    var counterMode: Int = 0
    @JvmField
    var detectMode: Int = 0
    @JvmField
    val scannerCallback = ScannerCallback(this)
    @JvmField
    var isResumed2: Boolean = false
    @JvmField
    var isPermissionGranted: Boolean = false
    @JvmField
    var previewWidth: Int = 0
    @JvmField
    var previewHeight: Int = 0
    @JvmField
    var photoList: ArrayList<Any?> = ArrayList()
    /**
     * takePhoto checks this limit only in doc_scan mode.
     */
    @JvmField
    var addPhotoLimit: Int = 200
    @JvmField
    var cardLimit: Int = 100
    @JvmField
    var countDownSeconds: Int = 20
    @JvmField
    val freeBatchLimit: Int = 10
    @JvmField
    val vipBatchLimit: Int = 100
    @JvmField
    val thumbnailList: ArrayList<Any?> = ArrayList()
    @JvmField
    var retakeType: String = "type_default"
    @JvmField
    var cameraIndex: Int = -1
    @JvmField
    var isRetake: Boolean = false
    @JvmField
    var appendFiles: ArrayList<ScanFile>? = ArrayList()
    @JvmField
    var docMode: String = "doc_scan"
    @JvmField
    var retakeSourceFiles: ArrayList<Any?>? = ArrayList()
    @JvmField
    var selectedCardIndex: Int = -1
    @JvmField
    var cardType: Int = 2
    @JvmField
    var selectedSpecIndex: Int = -1
    @JvmField
    var cameraMode: Int = 0
    @JvmField
    var isRecognizing: Boolean = false

    init {
        MMKVManager.instance.getBoolean("first_show_single_a4_guide__tips", true)
    }

    /**
     * Reads true when the key has never been stored.
     */
    @JvmField
    var firstShowMultiA4Guide: Boolean =
        (MMKVManager.instance.mmkv as MMKV).decodeBool("first_show_multi_a4_guide__tips", true)

    init {
        MMKVManager.instance.getBoolean("user_guide_change_auto_crop", true)
        MMKVManager.instance.getBoolean("first_enter_scanner", true)
        MMKVManager.instance.getBoolean("first_scanner", true)
    }

    @JvmField
    var isBatchMode: Boolean = true
    @JvmField
    var isPaused: Boolean = false
    @JvmField
    var folderName: String = ""
    @JvmField
    var photoIndex: Int = 0
    /**
     * 10485760 bytes is 10 × 1024 × 1024, that is 10 MiB.
     */
    @JvmField
    var maxFileSize: Long = 10485760L
    @JvmField
    var pendingTask: ScanTaskInfo? = null
    @JvmField
    var isProcessing: Boolean = false
    @JvmField
    var cropList: ArrayList<Any?> = ArrayList()
    @JvmField
    var retryCount: Int = 0
    @JvmField
    var showAnimation: Animation? = null
    @JvmField
    var hideAnimation: Animation? = null
    @JvmField
    val hideTipsRunnable = ScannerRunnable(this, 1)
    @JvmField
    var storageDialog: AlertDialog? = null
    @JvmField
    var isCardFrameChecked: Boolean = false

    init {
        ScannerObserver(this, 0)
    }

    @JvmField
    val capturedPaths: ArrayList<Any?> = ArrayList()

    companion object {
        @JvmField
        val FLAG_SCAN_MODE = 0

        // Marks only the item at index i as selected and clears every other item. An index outside
        // the list leaves nothing selected, and a null or empty list is left as is. Every element
        // must be a SelectableItem, or the cast throws ClassCastException.
        @JvmStatic
        fun selectOnlyItem(scannerActivity: ScannerActivity?, arrayList: ArrayList<*>?, i: Int) {
            if (arrayList != null && arrayList.size != 0) {
                var i2 = 0
                while (i2 < arrayList.size) {
                    val scanBottomMenuModel = arrayList[i2] as SelectableItem
                    scanBottomMenuModel.selected = i2 == i
                    i2++
                }
            }
        }
    }

    /**
     * tabLayout must be bound before this call, or the !! throws.
     */
    fun selectSingleTab(z: kotlin.Boolean) {
        if (z) {
            tabLayout!!.currentTab = 0 // 单页
        } else {
            tabLayout!!.currentTab = 1 // 多页
        }
    }

    /**
     * The comparison ignores case, unlike the == check on docMode in switchScanMode.
     */
    fun isTransformWordMode(): kotlin.Boolean {
        return "transform_word".equals(docMode, ignoreCase = true)
    }

    fun showPreview(filePath: kotlin.String?) {
        showPreviewImage(ivPreview, null, filePath)
    }

    fun processImages(source: kotlin.String?, extra: kotlin.String?, list: ArrayList<*>?) {
        val lineSeparator = EasyLog.lineSeparator
        // The runnable is posted to run one second later on the preview view, while the scan task
        // runs on the work handler thread rather than the main thread.
        viewFinder.postDelayed(ScannerRunnable(this, 4), 1000L)
        scanTask = ScanTask(this, list, source, 1)
        ThreadUtils.workHandler().post(scanTask!!)
    }

    /**
     * Clears the capture flag, resets the stored photo source to 0 and hides the office tabs
     * before any mode is entered. Only mode 2 shows the tabs again. A value outside 0 to 8 enters
     * no mode, but the camera check at the end still runs.
     */
    fun switchScanMode(scanMode: Int) {
        val lineSeparator = EasyLog.lineSeparator
        isCapturing2 = false
        val vcodeEnabled = VCodePrefs.enabled
        MMKVManager.instance.putInt("key_vcode_photo_source", 0)
        showOfficeTabLayout(false)
        // Each branch sets the VCode scan mode before entering the mode, so the enter methods see
        // the new value.
        when (scanMode) {
            0 -> {
                VCodePrefs.setScanMode("oral_check")
                enterOralCheckMode()
            }
            1 -> {
                VCodePrefs.setScanMode("paper_erasure")
                enterPaperErasureMode()
            }
            2 -> {
                showOfficeTabLayout(true)
                VCodePrefs.setScanMode("table")
                if ("transform_word" == docMode) {
                    enterTransformWordMode()
                } else {
                    enterTableMode()
                }
                // Tab 1 is selected for transform_word and tab 0 otherwise. The position runnable
                // is posted so it runs after the tab layout has been laid out.
                if (officeTabLayout != null && officeTabLayout!!.tabCount > 0) {
                    val i2 = if ("transform_word" == docMode) 1 else 0
                    officeTabLayout!!.currentTab = i2
                    officeTabLayout!!.post(ScannerPositionRunnable(this, i2, 1))
                }
            }
            3 -> {
                VCodePrefs.setScanMode("doc")
                ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
                isSinglePhotoMode =
                    (MMKVManager.instance.mmkv as MMKV).decodeBool("single_photo_select", true)
                isBatchMode = true
                selectSingleTab(isSinglePhotoMode)
                // 8 is the value of View.GONE.
                setModeTipsVisibility(8, "selectedDocumentScanMode")
                setModeGuideVisibility(8, "selectedDocumentScanMode")
                ViewUtils2.setVisibility(View.GONE, rlCardTips)
                ScanSettings.configVisible = true
                mScannerConfig!!.visibility = View.VISIBLE
                ivCounter!!.visibility = View.GONE
                cameraPxIv!!.visibility = View.VISIBLE
                showTabLayout(true)
                // detectEnabled is set to true before checkDocument reads
                // ScanSettings.isDetectEnabled() a few lines below.
                ScanSettings.detectEnabled = true
                isAppendMode = false
                ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
                ViewUtils2.setVisibility(View.GONE, groupCardTips)
                presenter!!.checkDocument = ScanSettings.isDetectEnabled()
                // docMode is set and stored under "currentDocMode" before refreshModeViews and the
                // guide and tips calls, which follow the mode.
                docMode = "doc_scan"
                MMKVManager.instance.putString("currentDocMode", docMode)
                refreshModeViews()
                showModeGuide("selectedDocumentScanMode", false)
                showModeTips("selectedDocumentScanMode", false)
                surfaceview!!.clearGuide()
                updateCaptureType(1)
            }
            4 -> {
                VCodePrefs.setScanMode("text")
                ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
                isSinglePhotoMode =
                    (MMKVManager.instance.mmkv as MMKV).decodeBool(
                        "single_photo_recognize_select",
                        true
                    )
                setModeTipsVisibility(8, "selectedTextRecognitionMode")
                setModeGuideVisibility(8, "selectedTextRecognitionMode")
                ViewUtils2.setVisibility(View.GONE, rlCardTips)
                ScanSettings.configVisible = true
                showTabLayout(true)
                ScanSettings.detectEnabled = true
                mScannerConfig!!.visibility = View.VISIBLE
                ivCounter!!.visibility = View.GONE
                cameraPxIv!!.visibility = View.VISIBLE
                isAppendMode = false
                isBatchMode = true
                selectSingleTab(isSinglePhotoMode)
                ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
                ViewUtils2.setVisibility(View.GONE, groupCardTips)
                presenter!!.checkDocument = ScanSettings.isDetectEnabled()
                docMode = "recognize"
                MMKVManager.instance.putString("currentDocMode", docMode)
                refreshModeViews()
                showModeGuide("selectedTextRecognitionMode", false)
                showModeTips("selectedTextRecognitionMode", false)
                updateCaptureType(1)
            }
            5 -> {
                VCodePrefs.setScanMode("card")
                enterCardMode("switchMode")
                // Card mode uses cardType (2 by default) as its capture type; document and text
                // modes use 1.
                presenter!!.scheduleReset()
                updateCaptureType(cardType)
            }
            6 -> {
                VCodePrefs.setScanMode("photo_translate")
                enterPhotoTranslateMode()
            }
            7 -> {
                VCodePrefs.setScanMode("id_photo")
                enterIdPhotoMode()
            }
            8 -> {
                VCodePrefs.setScanMode("repic")
                enterRepicMode()
            }
        }
        // The ID photo mode uses the front camera, every other mode the back camera
        val scannerPresenter = presenter!!
        // For ID photo mode the camera is rebound only once the preview is ready and the back
        // camera is bound. Other modes rebind whenever the front camera is bound. The camera is
        // unbound before initCamera binds it again.
        if ((scannerPresenter.view as ScannerActivity).isIdPhotoMode() && scannerPresenter.isCameraPreviewReady) {
            if (scannerPresenter.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                scannerPresenter.unbindCamera()
                scannerPresenter.initCamera(this)
            }
        } else {
            if (scannerPresenter.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                scannerPresenter.unbindCamera()
                scannerPresenter.initCamera(this)
            }
        }
    }

    fun jumpToNextAfterCrop() {
        jumpToNextActivity("jumpToNextActivityFromCropPicture")
    }

    /**
     * Slides the office tabs by half their width. For example, a width of 600 moves tab 1 to
     * translationX -300, and tab 0 back to 0, over 300 ms. The animation starts from the current
     * translationX, so an interrupted slide continues from where it stopped.
     */
    fun animateOfficeTab(i: Int) {
        val width = officeTabLayout!!.width / 2
        val f2 = if (i == 0) 0f else -width.toFloat()
        val ofFloat =
            ObjectAnimator.ofFloat(officeTabLayout, "translationX", officeTabLayout!!.translationX, f2)
        ofFloat.duration = 300
        ofFloat.start()
    }

    /**
     * Disables the shoot button and blocks touch on the mode menu before any check. This stops a
     * second tap or a mode switch from starting another capture. Every early return below
     * re-enables both; a new exit path must do the same.
     */
    fun takePhoto() {
        isCardFrameChecked = false
        isCapturing2 = false
        showShootGuide(true)
        captureStartTime = System.currentTimeMillis()
        val lineSeparator = EasyLog.lineSeparator
        setShootEnabled(false)
        mHorizontalSelectedView!!.setDisallowTouch(true)
        // The mode menu is still busy, so the capture is dropped and the controls are given back.
        if (mHorizontalSelectedView!!.isBusy()) {
            setShootEnabled(true)
            mHorizontalSelectedView!!.setDisallowTouch(false)
            return
        }
        // Refreshes maxPicCount before the per-mode limits below compare against it.
        updateMaxPicCount()
        val photoCount = displayPhotoCount()
        val cardCount = finalCardCount()
        // Records source 2 when photos already exist in this session and 1 for the first photo.
        VCodePrefs.addPhotoSource(if (photoCount >= 1) 2 else 1)
        // Document scan is checked against addPhotoLimit (200 by default) before the mode-specific
        // checks. A doc_scan shot that passes here is still checked against maxPicCount in the
        // final else branch.
        if ("doc_scan" == docMode && photoCount >= addPhotoLimit) {
            hideLoading()
            if (presenter != null) {
                ScannerPresenter.showToast(getString(R.string.scan_file_max_tips))
            }
            mHorizontalSelectedView!!.setDisallowTouch(false)
            setShootEnabled(true)
            return
        }
        if ("certificate" == docMode) {
            // In certificate mode, while the hollow card overlay is shown, the shot is refused
            // without a toast.
            if (hollowCardView != null && hollowCardView!!.visibility == View.VISIBLE) {
                setShootEnabled(true)
                mHorizontalSelectedView!!.setDisallowTouch(false)
                return
            } else if (cardCount >= maxPicCount) {
                mHorizontalSelectedView!!.setDisallowTouch(false)
                setShootEnabled(true)
                ScannerPresenter.showToast(getString(R.string.card_photo_max_num_tips, 100))
                return
            }
        } else if ("recognize" == docMode) {
            if (photoCount >= maxPicCount) {
                mHorizontalSelectedView!!.setDisallowTouch(false)
                setShootEnabled(true)
                ScannerPresenter.showToast(getString(R.string.scan_file_max_tips_2))
                return
            }
        } else if ("table" == docMode) {
            if (photoCount >= maxPicCount) {
                mHorizontalSelectedView!!.setDisallowTouch(false)
                setShootEnabled(true)
                ScannerPresenter.showToast(getString(R.string.scan_file_max_tips_3))
                return
            }
        } else if (isPaperErasureMode()) {
            if (photoCount >= maxPicCount) {
                mHorizontalSelectedView!!.setDisallowTouch(false)
                setShootEnabled(true)
                ScannerPresenter.showToast(getString(R.string.scan_file_max_tips_4))
                return
            }
        } else if (isTransformWordMode()) {
            if (photoCount >= maxPicCount) {
                mHorizontalSelectedView!!.setDisallowTouch(false)
                setShootEnabled(true)
                ScannerPresenter.showToast(getString(R.string.scan_file_max_tips_5, 100))
                return
            }
        } else if (photoCount >= maxPicCount) {
            mHorizontalSelectedView!!.setDisallowTouch(false)
            setShootEnabled(true)
            // The fallback limit text shows 300. When exactly 200 photos exist, the add-photo text
            // with 200 is shown instead.
            var show: String = getString(R.string.max_num_tips, 300)
            if (photoCount == 200) {
                show = getString(R.string.add_photo_max_num_tips, 200)
            }
            ScannerPresenter.showToast(show)
            return
        }
        if ("recognize" == docMode) {
            isRecognizing = false
        }
        val scannerPresenter = presenter!!
        val folderId = currentFolderId
        val files = appendFiles
        if (scannerPresenter.view != null) {
            // Flags the presenter as taking a picture before prepareCapture and takePicture run.
            scannerPresenter.isTakingPicture = true
            scannerPresenter.prepareCapture()
            val photoDir: String?
            if (folderId == 0L) {
                val newFolderId = scannerPresenter.createFolderId()
                photoDir = PathProvider.getInstance().getPhotoDir(newFolderId)
            } else {
                photoDir = PathProvider.getInstance().getPhotoDir(folderId)
            }
            // The directory must exist before the file below is handed to the capture callback.
            DirUtils.ensureDir(photoDir)
            // The file name depends on whether photos are added or retaken
            val view: IBaseView? = scannerPresenter.view
            val fileName: String
            // In add mode with appendFiles null, the name is the fixed "0.jpg". Every other path
            // reachable here uses the current time in milliseconds plus ".jpg".
            if (view != null && "type_add" == (view as ScannerActivity).retakeType) {
                if (files != null) {
                    fileName = System.currentTimeMillis().toString() + ".jpg"
                } else {
                    fileName = "0.jpg"
                }
            } else {
                val currentView: IBaseView? = scannerPresenter.view
                if (currentView == null || "type_retake" != (currentView as ScannerActivity).retakeType) {
                    fileName = System.currentTimeMillis().toString() + ".jpg"
                } else if (scannerPresenter.view != null) {
                    fileName = System.currentTimeMillis().toString() + ".jpg"
                } else {
                    fileName = "0.jpg"
                }
            }
            // The parent id comes from the first appended file. With no appended files it is the
            // empty string.
            val parentFileId = if (files != null && files.size > 0) files[0].parentFileId else ""
            val file = File(photoDir, fileName)
            // The activity's orientation is copied to the presenter before takePicture, so the
            // capture callback sees the value current at shutter time.
            scannerPresenter.captureOrientation = (scannerPresenter.view as ScannerActivity).captureOrientation
            if (scannerPresenter.imageCapture != null) {
                System.currentTimeMillis()
                // The capture runs on the presenter's cameraExecutor; the result arrives in
                // CaptureCallback, not on this thread.
                scannerPresenter.imageCapture!!.takePicture(
                    scannerPresenter.cameraExecutor,
                    CaptureCallback(scannerPresenter, folderId, file, fileName, parentFileId)
                )
            }
        }
    }
}
