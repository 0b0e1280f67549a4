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
import com.xiaojinzi.component.anno.RouterAnno
import app.ui2.TipDialog
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import pub.devrel.easypermissions.EasyPermissions
import app.scanner.params.model.ScanSettings
import handler.MainHandler
import option.SelectableItem
import app.ui.view.PreviewView2
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileEmitter
import com.dorrador.bigbang.ocr.scan.ui.widget.ScanConfigPopup
import guide.GuideView
import app.helpers.StickerHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cover.CoverModel
import app.thread.ThreadManager
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import com.huantansheng.easyphotos.setting.Setting
import album.ImageEngineProvider
import android.graphics.Canvas
import app.animation.PulseAnimator
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.scan.R as ScanR
import app.tasks.PermissionPurposeDialog
import app.permission.PermissionUtils
import app.log2.Logger
import api.PermissionConstants
import detect.DocumentDetectState
import android.view.MotionEvent
import android.widget.Toast
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.signature.ObjectKey
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import app.common.FileUtils
import app.scan.handlers.CropAnimationTask
import app.scan.file.business.ScanFileUtils
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.MemoryAlertHelper
import app.settings.MultiTargetHandler
import app.tasks.DialogUtils
import app.ocr.scan.core.common.event.OralRedDotEvent
import android.app.Dialog
import android.graphics.PixelFormat
import android.util.TypedValue
import com.flyco.tablayout.listener.CustomTabEntity
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.scan.ai.AIManager
import app.ui2.LoadingDialogBuilder
import app.tasks.LoadingProgressDialog
import presenter.BasePresenter
import ob.TabEntity
import app.common.ShowNoSpaceDialogTask
import app.file.ui.listener.NoOpClickListener
import com.dorrador.bigbang.ocr.scan.ui.adapter.CountdownSelection
import com.dorrador.bigbang.ocr.scan.ui.widget.ScanPopupState
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import app.tasks.OralCollectTipDialog
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import android.Manifest
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus
import com.dorrador.bigbang.ocr.common.base.bean.ImportPdfEvent
import com.dorrador.bigbang.ocr.common.base.bean.ImportPdfResultEvent
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import butterknife.OnClick
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.dorrador.bigbang.ocr.scan.ui.adapter.CameraCountdownAdapter
import com.dorrador.bigbang.ocr.scan.ui.widget.DefaultPopupWindow
import com.dorrador.bigbang.ocr.scan.ui.widget.FlashlightSelectPopup
import app.card.DeviceUtils2
import android.graphics.BitmapFactory
import android.view.animation.ScaleAnimation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import anim.AnimUtils
import com.dorrador.bigbang.ocr.file.ui.activity.ClickDispatcher
import com.dorrador.bigbang.ocr.scan.R2


/**
 * Registered under router path main. It is the presenter's view (PreviewView2) and receives
 * EasyPermissions callbacks, so the permission results for requests 0, 666 and 777 land in the
 * overrides further down.
 */
@RouterAnno(path = "main")
open class ScannerActivity : BaseMvpActivity<ScannerPresenter?>(), PreviewView2, EasyPermissions.PermissionCallbacks {
    /**
     * Adapter for the card-type strip rvCardMenu, built in initView over cardTypeItems;
     * selectScanMode flips the items' selected flags and then calls notifyDataSetChanged on it.
     */
    @JvmField
    var cardsSelectAdapter: CardsSelectAdapter? = null
    @JvmField
    var cardMenuList: ArrayList<Any?>? = null
    /**
     * Adapter for the ID-photo size strip; onActivityResult replaces its items when a size comes
     * back from request 333, and selectSpecification redraws it.
     */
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
    /**
     * The AlbumPictureTask that processImages last posted to ThreadUtils.workHandler.
     */
    @JvmField
    var scanTask: AlbumPictureTask? = null
    @JvmField
    var exitDialog: AlertDialog? = null
    @JvmField
    var loadingDialog: TipDialog? = null
    /** The photo limit updateMaxPicCount works out: maxPhotoCount under the name the shot and album checks use. */
    var maxPicCount: Int
        get() = maxPhotoCount
        set(value) { maxPhotoCount = value }
    @JvmField
    var isFirstResume: Boolean = false
    @JvmField
    var lastCaptureTime: Long = 0
    @JvmField
    var specificationList: ArrayList<SpecificationBean>? = null
    /**
     * Bitmap of the latest shot when one is kept in memory. showCropImage and showPreviewImage
     * fall back to currentFilePath when it is null or recycled, and back presses, clear events,
     * album results and onDestroy recycle it.
     */
    @JvmField
    var previewBitmap: Bitmap? = null
    @JvmField
    var cropBitmap: Bitmap? = null
    @JvmField
    var captureQueue: LinkedBlockingQueue<Any?>? = null
    @JvmField
    var processQueue: LinkedBlockingQueue<Any?>? = null
    /**
     * Set from the from_activity_path intent extra in initView.
     */
    @JvmField
    var currentFolderName: String? = null
    @JvmField
    var linearLayoutManager: LinearLayoutManager? = null
    @JvmField
    var tipDialog: TipDialog? = null
    @JvmField
    var rvActionScrollLayoutManager: ScanCenterLayoutManager? = null
    @JvmField
    var guideDialog: TipDialog? = null
    /**
     * True while the single-page tab is chosen. Mode switches read it from MMKV
     * (single_photo_select, or single_photo_recognize_select for recognize, both defaulting to
     * true). In doc_scan and transform_word a single-page shot goes to the crop view instead of
     * the thumbnail.
     */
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
    /**
     * onResume resets this to the current time on every resume. takePhoto asks the presenter for a
     * new folder id only when it is 0, and reportExit measures its duration from it.
     */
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
    /**
     * Cleared on mode switches, on back and on clear events unless the crop view is open;
     * dealPdfPhotos sets it while imported pages are handed on.
     */
    @JvmField
    var isCapturing2: Boolean = false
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
    /**
     * True in certificate mode (selectCardScanMode and initView set it) and false after every
     * other mode switch. It steers the card retake paths here and in the presenter, such as
     * isBackSide and isCertificateRetake.
     */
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
     * CameraX preview surface. onCreate selects the COMPATIBLE implementation, applyModeUi
     * disables it while a mode guide covers the screen, and several runnables are posted on it so
     * they run after layout.
     */
    @BindView(353)
    lateinit var viewFinder: PreviewView  // 相机预览
    @JvmField
    var captureStartTime: Long = 0
    @JvmField
    var fromPage: String? = null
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
    val scannerCallback = ScannerCallback(this, 0)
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
     * Session photo cap: 200, or 100 for a certificate once hasCaptured is set
     * (updateMaxPicCount). It is also the default for the number_of_photos_allowed extra.
     */
    @JvmField
    var addPhotoLimit: Int = 200
    @JvmField
    var cardLimit: Int = 100
    /**
     * Fixed at 20 by updateMaxPicCount and used only as the cap for recognize and table. The
     * ID-photo timer uses countdownSeconds, a separate field.
     */
    @JvmField
    var countDownSeconds: Int = 20
    @JvmField
    val freeBatchLimit: Int = 10
    @JvmField
    val vipBatchLimit: Int = 100
    @JvmField
    val thumbnailList: ArrayList<Any?> = ArrayList()
    /**
     * Session kind taken from the type extra: type_default for new photos, type_retake to replace
     * a file, type_add or type_append to extend a document. Most branches compare against these
     * exact strings.
     */
    @JvmField
    var retakeType: String = "type_default"
    /**
     * Index of the trailing "more" entry in specificationList, which is size - 1 after initView. A
     * size picked through request 333 that is not already listed goes into this slot.
     */
    @JvmField
    var cameraIndex: Int = -1
    @JvmField
    var isRetake: Boolean = false
    /**
     * Files of the document being extended or retaken, read from ScanFileListTransManager under
     * scan/main. Counts subtract its size so that only new photos count, and clearScanCache
     * removes these files before deleting.
     */
    @JvmField
    var appendFiles: ArrayList<ScanFile>? = ArrayList()
    /**
     * Current scan mode string. Every mode switch sets it, and most also store it in MMKV as
     * currentDocMode; switchToIdPhotoMode stores doc_scan instead of id_photo.
     */
    @JvmField
    var docMode: String = "doc_scan"
    /**
     * Source files for a multi-file card retake (card_retake_more_source extra). handlePhotoResult
     * copies their parent id, user, seq, group, color and A4 flag onto the new files by index.
     */
    @JvmField
    var retakeSourceFiles: ArrayList<ScanFile>? = ArrayList()
    @JvmField
    var selectedCardIndex: Int = -1
    /**
     * Card type code derived from cameraMode in selectScanMode, 2 by default. It selects the tip
     * text, surface guide, hollow card shape and the track name in goNext.
     */
    @JvmField
    var cardType: Int = 2
    @JvmField
    var selectedSpecIndex: Int = -1
    /**
     * Selected position in the card-type strip. onDestroy saves it as card_type in certificate
     * mode, and initView restores it for add and append sessions, where document_position
     * overrides it.
     */
    @JvmField
    var cameraMode: Int = 0
    @JvmField
    var isRecognizing: Boolean = false
    init {
        MultiTargetHandler.sInstance.getBoolean("first_show_single_a4_guide__tips", true)
    }
    /**
     * Read once when the activity object is built; a missing key reads as true.
     */
    @JvmField
    var firstShowMultiA4Guide: Boolean =
        (MultiTargetHandler.sInstance.target as MMKV).decodeBool("first_show_multi_a4_guide__tips", true)
    init {
        MultiTargetHandler.sInstance.getBoolean("user_guide_change_auto_crop", true)
        MultiTargetHandler.sInstance.getBoolean("first_enter_scanner", true)
        MultiTargetHandler.sInstance.getBoolean("first_scanner", true)
    }
    /**
     * Whether the single/multi tab may be changed. refreshCompleteButton sets it false once new
     * photos exist, and updateBatchMode shows the tab only while it is true, for recognize,
     * doc_scan and transform_word.
     */
    @JvmField
    var isBatchMode: Boolean = true
    @JvmField
    var isPaused: Boolean = false
    @JvmField
    var folderName: String = ""
    @JvmField
    var photoIndex: Int = 0
    @JvmField
    var maxFileSize: Long = 10485760L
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
    val hideTipsRunnable = ScannerUiRunnable(this, 1)
    @JvmField
    var storageDialog: AlertDialog? = null
    @JvmField
    var isCardFrameChecked: Boolean = false
    @JvmField
    val capturedPaths: ArrayList<Any?> = ArrayList()
    /**
     * FLAG_SCAN_MODE is the value onCreate stores under user_guide_scan.
     */
    companion object {
        @JvmField
        val FLAG_SCAN_MODE = 0

        // Marks only the item at selectedIndex as selected and clears every other item. An index outside
        // the list leaves nothing selected, and a null or empty list is left as is. Every element
        // must be a SelectableItem, or the cast throws ClassCastException.
        @JvmStatic
        fun selectOnlyItem(scannerActivity: ScannerActivity?, arrayList: ArrayList<*>?, selectedIndex: Int) {
            if (arrayList != null && arrayList.size != 0) {
                var index = 0
                while (index < arrayList.size) {
                    val scanBottomMenuModel = arrayList[index] as SelectableItem
                    scanBottomMenuModel.selected = index == selectedIndex
                    index++
                }
            }
        }

        // The same string as the type_retake literals used throughout; isRetakeType and
        // isRetakeFlow compare retakeType against it.
        const val TYPE_RETAKE_PHOTO = "type_retake"
        const val defaultIndex = 0
    }

    /**
     * Moves only the tab. Callers set isSinglePhotoMode and the MMKV choice themselves.
     */
    fun selectSingleTab(isSinglePhoto: kotlin.Boolean) {
        if (isSinglePhoto) {
            tabLayout!!.currentTab = 0 // 单页
        } else {
            tabLayout!!.currentTab = 1 // 多页
        }
    }
    /**
     * Compares ignoring case, unlike the plain == checks on transform_word elsewhere.
     */
    fun isTransformWordMode(): kotlin.Boolean {
        return "transform_word".equals(docMode, ignoreCase = true)
    }
    /**
     * filePath reaches animateToThumbnail as its type argument and is empty when null; without a
     * bound ivPreview nothing happens.
     */
    fun showPreview(filePath: kotlin.String?) {
        // Flies the preview into the thumbnail (showPreviewImage calls this once the preview is loaded).
        animateToThumbnail(ivPreview ?: return, null, filePath ?: "")
    }
    /**
     * Hands the photos to an AlbumPictureTask (kind 1) on the work thread, and one second later
     * posts ScannerUiRunnable kind 4 on the preview view. The list must hold ScanFile items,
     * because the generic cast is unchecked.
     */
    fun processImages(source: kotlin.String?, extra: kotlin.String?, list: ArrayList<*>?) {
        // The delayed runnable is posted before the task starts, so it fires about 1 s after the
        // hand-off whatever the task's duration.
        viewFinder.postDelayed(ScannerUiRunnable(this, 4), 1000L)
        scanTask = AlbumPictureTask(this, list as ArrayList<ScanFile>?, source, 1)
        ThreadUtils.workHandler().post(scanTask!!)
    }
    /**
     * Applies the mode at a bottom-selector position: 0 oral correction, 1 paper erasure, 2 table
     * or transform_word (office tabs), 3 document scan, 4 text recognition, 5 card, 6 photo
     * translate, 7 ID photo, 8 photo repair. Any other value changes only the shared state reset
     * at the top. Each case records the tracking scan mode first, and the camera facing is checked
     * after the switch.
     */
    fun switchScanMode(scanMode: Int) {
        isCapturing2 = false
        // The photo-source tracking bits are reset to 0 on each switch; goNext reports the picture
        // view only while bit 8 of this key is clear.
        MultiTargetHandler.sInstance.putInt("key_vcode_photo_source", 0)
        setOfficeTabLayoutVisible(false)
        when (scanMode) {
            0 -> {
                VCodePrefs.setScanMode("oral_check")
                switchToOralCorrectionMode()
            }
            1 -> {
                VCodePrefs.setScanMode("paper_erasure")
                switchToPaperErasureMode()
            }
            2 -> {
                setOfficeTabLayoutVisible(true)
                VCodePrefs.setScanMode("table")
                // Position 2 holds two submodes and keeps whichever was active: transform_word if
                // docMode already was, otherwise table.
                if ("transform_word" == docMode) {
                    switchToTransformWordMode()
                } else {
                    selectedExcelRecognitionMode("switchMode")
                }
                // The office tab bar follows the submode (tab 1 for transform_word, 0 for table),
                // and ScannerPositionRunnable kind 1 is posted to run after the bar's next layout
                // pass.
                if (officeTabLayout != null && officeTabLayout!!.tabCount > 0) {
                    val tabPosition = if ("transform_word" == docMode) 1 else 0
                    officeTabLayout!!.currentTab = tabPosition
                    officeTabLayout!!.post(ScannerPositionRunnable(this, tabPosition, 1))
                }
            }
            3 -> {
                VCodePrefs.setScanMode("doc")
                ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
                // The document single/multi choice is remembered under single_photo_select and
                // defaults to single page.
                isSinglePhotoMode =
                    (MultiTargetHandler.sInstance.target as MMKV).decodeBool("single_photo_select", true)
                isBatchMode = true
                selectSingleTab(isSinglePhotoMode)
                setModeTipsVisibility(8, "selectedDocumentScanMode")
                setModeGuideVisibility(8, "selectedDocumentScanMode")
                ViewUtils2.setVisibility(View.GONE, rlCardTips)
                ScanSettings.configVisible = true
                mScannerConfig!!.visibility = View.VISIBLE
                ivCounter!!.visibility = View.GONE
                cameraPxIv!!.visibility = View.VISIBLE
                setTabLayoutVisible(true)
                ScanSettings.detectEnabled = true
                isAppendMode = false
                ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
                ViewUtils2.setVisibility(View.GONE, groupCardTips)
                (presenter as ScannerPresenter).checkDocument = ScanSettings.isDetectEnabled()
                docMode = "doc_scan"
                MultiTargetHandler.sInstance.putString("currentDocMode", docMode)
                refreshModeView()
                setGuideMode("selectedDocumentScanMode", false)
                showModeTips("selectedDocumentScanMode", false)
                surfaceview!!.clearGuide()
                // Document and text pages are captured as type 1; card mode passes cardType to the
                // presenter instead.
                updateCaptureType(1)
            }
            4 -> {
                VCodePrefs.setScanMode("text")
                ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
                // Text recognition keeps its own single/multi choice under
                // single_photo_recognize_select.
                isSinglePhotoMode =
                    (MultiTargetHandler.sInstance.target as MMKV).decodeBool(
                        "single_photo_recognize_select",
                        true
                    )
                setModeTipsVisibility(8, "selectedTextRecognitionMode")
                setModeGuideVisibility(8, "selectedTextRecognitionMode")
                ViewUtils2.setVisibility(View.GONE, rlCardTips)
                ScanSettings.configVisible = true
                setTabLayoutVisible(true)
                ScanSettings.detectEnabled = true
                mScannerConfig!!.visibility = View.VISIBLE
                ivCounter!!.visibility = View.GONE
                cameraPxIv!!.visibility = View.VISIBLE
                isAppendMode = false
                isBatchMode = true
                selectSingleTab(isSinglePhotoMode)
                ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
                ViewUtils2.setVisibility(View.GONE, groupCardTips)
                (presenter as ScannerPresenter).checkDocument = ScanSettings.isDetectEnabled()
                docMode = "recognize"
                MultiTargetHandler.sInstance.putString("currentDocMode", docMode)
                refreshModeView()
                setGuideMode("selectedTextRecognitionMode", false)
                showModeTips("selectedTextRecognitionMode", false)
                updateCaptureType(1)
            }
            5 -> {
                VCodePrefs.setScanMode("card")
                selectCardScanMode("switchMode")
                (presenter as ScannerPresenter).scheduleReset()
                // The card type chosen during selectCardScanMode becomes the presenter's capture
                // type.
                updateCaptureType(cardType)
            }
            6 -> {
                VCodePrefs.setScanMode("photo_translate")
                switchToTranslateScanMode()
            }
            7 -> {
                VCodePrefs.setScanMode("id_photo")
                switchToIdPhotoMode()
            }
            8 -> {
                VCodePrefs.setScanMode("repic")
                switchToOldPicScanMode()
            }
        }
        // The ID photo mode uses the front camera, every other mode the back camera
        val scannerPresenter = presenter as ScannerPresenter
        // isIdPhotoType is read through the presenter's view, which is this activity. The switch
        // to the front camera waits until isCameraPreviewReady, while leaving ID photo rebinds the
        // back camera even before the preview is ready.
        if ((scannerPresenter.view as ScannerActivity).isIdPhotoType() && scannerPresenter.isCameraPreviewReady) {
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
        goToEdit("jumpToNextActivityFromCropPicture")
    }
    /**
     * Slides the office tab bar over 300 ms. Position 0 returns to translationX 0; any other
     * position moves left by half the bar width (a 720 px bar moves to -360).
     */
    fun animateOfficeTab(tabPosition: Int) {
        val width = officeTabLayout!!.width / 2
        val targetX = if (tabPosition == 0) 0f else -width.toFloat()
        val ofFloat =
            ObjectAnimator.ofFloat(officeTabLayout, "translationX", officeTabLayout!!.translationX, targetX)
        ofFloat.duration = 300
        ofFloat.start()
    }
    /**
     * Runs one shutter press. It locks the shutter and the mode bar, refuses the shot with a toast
     * when the mode's cap is reached (unlocking both again), then builds the target file and calls
     * ImageCapture.takePicture on the presenter's single executor. The CaptureCallback carries the
     * folder id, file, name and parent id.
     */
    fun takePhoto() {
        isCardFrameChecked = false
        isCapturing2 = false
        dismissShootGuide(true)
        captureStartTime = System.currentTimeMillis()
        setShootEnabled(false)
        mHorizontalSelectedView!!.setDisallowTouch(true)
        // A press while the mode bar is still moving is dropped, and both controls come back.
        if (mHorizontalSelectedView!!.isBusy()) {
            setShootEnabled(true)
            mHorizontalSelectedView!!.setDisallowTouch(false)
            return
        }
        // The caps are recomputed before counting, since docMode and hasCaptured may have changed
        // since the last shot.
        updateMaxPicCount()
        val photoCount = getCurrentPhotoCount()
        val cardCount = getFinalCardNum()
        // Tracking records source 1 for the first photo of a batch and 2 for each later one.
        VCodePrefs.addPhotoSource(if (photoCount >= 1) 2 else 1)
        // doc_scan is checked against addPhotoLimit (200) before the per-mode branches; with 200
        // photos already taken the press ends here with scan_file_max_tips.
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
            // In certificate mode a visible hollow card ignores the press. Otherwise the card
            // count (getFinalCardNum) is compared with maxPicCount, which is 2 after a capture and
            // up to 100 before.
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
        val scannerPresenter = presenter as ScannerPresenter
        val folderId = currentFolderId
        val files = appendFiles
        if (scannerPresenter.view != null) {
            scannerPresenter.isTakingPicture = true
            scannerPresenter.prepareCapture()
            val photoDir: String?
            if (folderId == 0L) {
                val newFolderId = scannerPresenter.createFolderId()
                photoDir = AppUtils.fileContentsManager().getPhotoDir(newFolderId)
            } else {
                photoDir = AppUtils.fileContentsManager().getPhotoDir(folderId)
            }
            FileUtils.ensureDir(photoDir)
            // The file name depends on whether photos are added or retaken
            val view: IBaseView? = scannerPresenter.view
            val fileName: String
            // A type_add session with null appendFiles names the file 0.jpg. The other paths shown
            // name it by the current millisecond timestamp while the presenter still has its view.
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
            // Parent id of the document being extended, taken from the first appended file; it is
            // empty when there are none.
            val parentFileId = if (files != null && files.size > 0) files[0].parentFileId else ""
            val file = File(photoDir, fileName)
            // The device orientation recorded by this activity is copied to the presenter right
            // before the capture starts.
            scannerPresenter.captureOrientation = (scannerPresenter.view as ScannerActivity).captureOrientation
            // Without an ImageCapture no picture is taken, and the shutter and mode bar are
            // released.
            if (scannerPresenter.imageCapture != null) {
                System.currentTimeMillis()
                scannerPresenter.imageCapture!!.takePicture(
                    scannerPresenter.singleExecutor,
                    CaptureCallback(scannerPresenter, folderId, file, fileName, parentFileId)
                )
            } else {
                setShootEnabled(true)
                mHorizontalSelectedView!!.setDisallowTouch(false)
            }
        }
    }
    /**
     * Settings popup under the top bar; the first scannerConfig click creates it and later clicks
     * reuse it.
     */
    var bottomWidget: ScanConfigPopup? = null
    /**
     * Holds a copy of the last album result list from request 23; onDestroy clears it and sets it
     * to null.
     */
    @JvmField
    var cardList: ArrayList<Any>? = ArrayList()
    var cardOrientation = 0
    var viewWidth = 0
    var viewHeight = 0
    @JvmField
    var lastPhotoTime: Long = 0
    @JvmField
    var currentDocMode: String? = null
    /**
     * onDestroy removes this task from MainHandler when it is set.
     */
    @JvmField
    var delayedHideTask: AlbumPictureTask? = null
    @JvmField
    var maxPhotoCount = 0          //允许拍摄图片数量最大值
    @JvmField
    var isCropping = false
    /**
     * Free space of the root directory, read in initView. Shooting and opening the album need at
     * least 10485760 (10 MiB); below that the no-space dialog shows instead.
     */
    var lastCheckTime: Long = 0
    /**
     * Files of the latest capture batch. Its last entry names the thumbnail path and is the file
     * saveAndExit deletes; append mode reverses it in place.
     */
    @JvmField
    var cachedBitmapList: ArrayList<ScanFile>? = null
    /**
     * This queue and resultQueue are created with capacity 200 in initData, and onDestroy recycles
     * every bitmap still in them.
     */
    @JvmField
    var bitmapQueue: LinkedBlockingQueue<Bitmap>? = null
    @JvmField
    var resultQueue: LinkedBlockingQueue<Bitmap>? = null
    /**
     * Path of the latest capture. showCropImage decodes its bounds and loads it whenever
     * previewBitmap is missing or recycled.
     */
    @JvmField
    var currentFilePath: String? = null
    /**
     * Orientation listener, enabled in onCreate and onResume and disabled in onPause.
     */
    var cameraHelper: OrientationListener? = null
    /**
     * Cancelable tip dialog built in initView; updateLoadingState posts ScannerViewRefresher kind
     * 1 only when it exists.
     */
    @JvmField
    var pagerImageLoader: TipDialog? = null
    /**
     * From is_hide_file_import; in doc_scan it keeps the PDF import entry hidden.
     */
    var isAlbumHidden = false
    /**
     * From is_home_album_import. The screen then opens the album at once from initView, recognize
     * mode sets isCapturing, a cancelled album finishes the activity, and initData skips the
     * camera request.
     */
    @JvmField
    var finishOnResult = false
    /**
     * From is_import_album_from_app. initView then imports the paths in
     * is_import_album_from_app_list, and initData skips the camera permission request.
     */
    var isCameraReady = false
    var isSingleShotMode = false
    var limitDialog: AlertDialog? = null
    var entrySource: String? = null
    @JvmField
    var countdownStartTime: Long = 0
    /**
     * Page allowance saved while storage permission 777 is requested for a PDF import;
     * onPermissionsGranted posts it in ImportPdfEvent.
     */
    var cropState = 0
    /**
     * Listener that initView sets on cropSingleView.
     */
    val uiHandler = ScannerCropListener(this)
    /**
     * When true in certificate mode, cards are two-sided pairs: updateMaxPicCount caps at 2 and
     * sets addPhotoLimit to 100, openAlbum allows 2 images, and counts double.
     */
    @JvmField
    var hasCaptured = false
    /**
     * While true, dispatchTouchEvent swallows every touch, and back is ignored in ID-photo mode.
     * The crop, reject, preview and card-point paths clear it.
     */
    @JvmField
    var isCaptureLocked = false
    /**
     * Card shots in the current pair. handleTakePictureResult increments it in certificate mode;
     * for two-sided cards an even value after a shot goes to edit and an odd one waits for the
     * other side.
     */
    @JvmField
    var captureIndex = 0
    @JvmField
    var appendCount = 0
    /**
     * Labels of the bottom mode selector. updateModeTitle replaces them with the single title of
     * the current mode; otherwise they come from the scan_type array.
     */
    var mediaList: ArrayList<String>? = ArrayList()
    /**
     * Card-mode cap (100) before any card has been captured.
     */
    var batchLimit = 100
    // the most photos per paper-erasure batch
    val cardWidth: Int = 10
    // the most photos per photo-to-Word batch
    val cardMaxCount: Int = 20
    /**
     * Every photo of this session in capture order, including appendFiles in append sessions.
     * Counts, thumbnails, exit reports and processImages all read it.
     */
    @JvmField
    val allPhotoList: ArrayList<ScanFile> = ArrayList()
    /**
     * Insert base for append mode: each new batch goes in at appendIndex + hideState.
     */
    @JvmField
    var appendIndex = 0
    /**
     * When true, append card counting skips the pair arithmetic and the office tabs stay hidden.
     */
    var hasPendingPhotos = false
    var pendingPhotoList: ArrayList<Any>? = null
    var lastPosition = 0
    var cardFrameType = 0
    @JvmField
    var captureCount = 0
    var allowedPhotoCount = 0      //允许拍摄图片数量总数
    var pageEnterTime: Long = 0
    /**
     * Guide bubble anchored on the shutter. dismissShootGuide closes it, and when asked also
     * stores user_guide_take_photo as 0.
     */
    var shootGuide: GuideView? = null
    var isCaptureEnabled = false
    /**
     * Number of batches inserted in this append session; it shifts each insert one slot further,
     * and saveAndExit resets it.
     */
    var hideState = 0
    @JvmField
    var fadeAnimation: Animation? = null
    @JvmField
    var hideAnim: Animation? = null
    // hides the focus view (ScannerUiRunnable kind 1) after the enter animation
    @JvmField
    val backHandler: ScannerUiRunnable = ScannerUiRunnable(this, 1)
    /**
     * Weak references to bitmaps made by captureViewBitmap, so they are tracked without being kept
     * alive.
     */
    val bitmapRefs: ArrayList<WeakReference<Bitmap?>> = ArrayList()
    //点击左下角返回按钮
    fun resetOnBack() {
        // Returns to the empty capture layout: the hollow card is hidden and released, the album
        // entry shows and the bottom back button hides. In certificate mode outside add/append,
        // the selector is rebuilt from scan_type, the surface guide cleared and card mode
        // re-entered with both counters at 0.
        captureIndex = 0
        ViewUtils2.setVisibility(View.GONE, hollowCardView)
        hollowCardView!!.release()
        setScanAlbumVisibility(View.VISIBLE) //显示左下角相册入口
        setBottomBarVisible(View.INVISIBLE, "onBottomLeftBack") //隐藏底部容器
        if ("type_retake" == retakeType) {
            switchToCardMenu(View.GONE, "onB ottomLeftBack")
        }
        if ("certificate" == docMode) {
            if (!isTypeAddMode() && !isAppendType()) {
                val list = mediaList
                if (list != null) {
                    list.clear()
                } else {
                    mediaList = ArrayList()
                }
                mediaList!!.addAll(Arrays.asList(*resources.getStringArray(R.array.scan_type)))
                setupTabView("onBottomLeftBack", mediaList!!, false)
            }
            surfaceview!!.clearGuide()
            runOnUiThread(ScannerUiRunnable(this, 3))
            val scannerPresenter = presenter as ScannerPresenter
            // An append-mode card session sends the presenter back to the front side.
            if ((scannerPresenter.view as ScannerActivity).isAppendMode) {
                scannerPresenter.isBackSide = false
            }
            selectCardScanMode("onBottomLeftBack")
            captureIndex = 0
            appendCount = 0
        }
    }
    fun showNoNetTip() {
        ToastUtils.showToast(getString(R.string.sync_no_net_tip))
    }
    //上报重拍统计，未拦截时进入编辑页
    fun reportRepicStats(path: String?, result: Boolean, msg: String?, statsOnly: Boolean) {
        // Capture time runs from countdownStartTime, and the page-load figure is the presenter's
        // mPageLoadTime minus mCaptureAfterEnabled, both sent as strings.
        val photoCost = System.currentTimeMillis() - countdownStartTime
        val scannerPresenter = presenter as ScannerPresenter
        VCodeTracker.INSTANCE.reportRecognizeOutcome(
            result, path, "repic", "1", photoCost.toString(),
            (scannerPresenter.mPageLoadTime - scannerPresenter.mCaptureAfterEnabled).toString(), msg
        )
        // When statsOnly is true, only the statistics are reported and the edit page is not opened.
        if (statsOnly) return
        goToEdit("onRepairPic")
    }
    /**
     * Handles a shot whose card or document corners were not accepted. A frame already checked
     * only resets card state and the thumbnail; otherwise the mode decides between dropping the
     * last card photo, opening the crop view with points, processing directly, or returning to
     * live shooting.
     */
    fun onUncheckCardPoint(points: PointList?, reason: String?) {
        val photoList = allPhotoList
        if (isCardFrameChecked) {
            resetCardState()
            resetThumbnail("unCheckCardPoint_2")
            return
        }
        // Certificate mode rejects the shot: controls unlock, the previews hide, multi-sided cards
        // get their frame redrawn, captureIndex steps back and the last photo is removed.
        if (docMode!! == "certificate") {
            hideLoading()
            isCaptureLocked = false
            ViewUtils2.setVisibility(View.GONE, ivPreview)
            ViewUtils2.setVisibility(View.GONE, ivPreviewWhite)
            if (!isSingleCardMode()) {
                updateCardFrame(cardFrameType, "unCheckCardPoint_1")
            }
            ToastUtils.showToast(getString(R.string.uncheck_card_tips))
            captureIndex--
            if (photoList != null) {
                // removeAt(size - 1) takes the rejected shot off the end; on an empty list it
                // throws IndexOutOfBoundsException.
                photoList.removeAt(photoList.size - 1)
            }
        } else if (isPhotoRepairMode()) {
            showCropImage(points!!, "unCheckCardPoint")
        } else if (isPhotoTranslateMode()) {
            processImages("type_default", "", photoList)
        } else if (isOralCorrectionType()) {
            finishWithDefaultType()
        } else if (isIdPhotoType()) {
            finishWithRetakeType()
        } else if ("type_retake" == retakeType) {
            if ("doc_scan" != docMode && "recognize" != docMode && "table" != docMode && !isPaperErasureMode() && !isTransformWordMode()) {
                refreshScanModeState()
            } else {
                (presenter as ScannerPresenter).isCardChecking = false
                showCropImage(points!!, "unCheckCardPoint")
            }
        } else {
            // An album-only visit opens the crop view unless the frame was checked, then stops.
            if (finishOnResult) {
                (presenter as ScannerPresenter).isCardChecking = false
                if (!isCardFrameChecked) {
                    showCropImage(points!!, "unCheckCardPoint2")
                }
                return
            }
            if ("doc_scan" != docMode && "recognize" != docMode && "transform_word" != docMode
                && "signature" != docMode) {
                if (isPaperErasureMode()) {
                    refreshScanModeState()
                } else {
                    refreshScanModeState()
                }
            } else if (isSingleShotMode) {
                if (photoList!!.size == 1) {
                    (presenter as ScannerPresenter).isCardChecking = false
                    showCropImage(points!!, "unCheckCardPoint3")
                }
            } else if (isSinglePhotoMode) {
                (presenter as ScannerPresenter).isCardChecking = false
                showCropImage(points!!, "unCheckCardPoint4")
            } else {
                refreshScanModeState()
            }
        }
    }
    //没有图片时清空列表并恢复界面
    fun onPhotoCountChanged(count: Int) {
        // Acts only on a count of 0 or less. Certificate and ID photo keep their thumbnail area;
        // others hide it and show the album entry. Pending and session lists are emptied, doc_scan
        // posts ScannerActionRunnable kind 4, and table or transform_word refreshes the office
        // tabs.
        if (count <= 0) {
            if (!isCertificateType() && !isIdPhotoType()) {
                ViewUtils2.setVisibility(View.INVISIBLE, rlCompletedPic)
                setScanAlbumVisibility(View.VISIBLE)
            }
            val pendingList = pendingPhotoList
            pendingList?.clear()
            val photoList = allPhotoList
            if (photoList != null) {
                photoList.clear()
                if ("doc_scan" == docMode) {
                    runOnUiThread(ScannerActionRunnable(this, 4))
                }
                if ("table" == docMode || "transform_word" == docMode) {
                    refreshMenuState()
                }
                mHorizontalSelectedView!!.setDisallowTouch(false)
            }
        }
    }
    //根据证件类型和页码更新拍摄提示
    fun updateCardTips(type: Int, page: Int, reason: String?) {
        // Sets the tip text and rotation for a card type. Only types 2 and 7 leave the tips
        // visible; every other type ends hidden. Types 5, 6 and 8 turn the text 90 degrees, and
        // type 9 sets no text. Example: type 2 on page 1 shows 1/2.
        var showTips = true
        when (type) {
            0, 1, 10 -> {
                val tipsView = groupCardTips!!
                tipsView.setRotation(0f)
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card))
                tipsView.setStepVisibility(View.GONE)
                showTips = false
            }
            2 -> {
                val tipsView = groupCardTips!!
                tipsView.setRotation(0f)
                // Page 1 shows 1/2 and any other page 2/2.
                tipsView.setTipsText(if (page == 1) "1/2" else "2/2")
                tipsView.updateStep(page)
                tipsView.setStepVisibility(View.GONE)
            }
            3 -> {
                val tipsView = groupCardTips!!
                tipsView.setRotation(0f)
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card_and_divide_two_pages))
                tipsView.setStepVisibility(View.GONE)
                showTips = false
            }
            4 -> {
                val tipsView = groupCardTips!!
                tipsView.setRotation(0f)
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card_and_divide_two_pages))
                tipsView.setStepVisibility(View.GONE)
                showTips = false
            }
            5 -> {
                val tipsView = groupCardTips!!
                tipsView.setRotation(90f)
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card_and_divide_two_pages))
                tipsView.updateStep(page)
                tipsView.setStepVisibility(View.GONE)
                showTips = false
            }
            6 -> {
                val tipsView = groupCardTips!!
                tipsView.setRotation(90f)
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card_and_divide_two_pages))
                tipsView.setStepVisibility(View.GONE)
                showTips = false
            }
            7 -> {
                // Type 7 asks for one card on page 1 and the other on later pages.
                val tipText = if (page == 1) getString(R.string.please_frame_your_id_card_protagonist)
                else getString(R.string.please_frame_your_id_card_personage)
                val tipsView = groupCardTips!!
                tipsView.setRotation(0f)
                tipsView.setTipsText(tipText)
                tipsView.updateStep(page)
                tipsView.setStepVisibility(View.GONE)
            }
            8 -> {
                val tipsView = groupCardTips!!
                tipsView.setRotation(90f)
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card))
                tipsView.setStepVisibility(View.GONE)
                showTips = false
            }
            9 -> {
                val tipsView = groupCardTips!!
                tipsView.setRotation(0f)
                tipsView.updateStep(page)
                tipsView.setStepVisibility(View.GONE)
                showTips = false
            }
            else -> {
                val tipsView = groupCardTips!!
                tipsView.setRotation(0f)
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card))
                tipsView.setStepVisibility(View.GONE)
                showTips = false
            }
        }
        ViewUtils2.setVisibility(if (showTips) View.VISIBLE else View.GONE, groupCardTips)
    }
    final override fun getLayoutId(): Int {
        return com.dorrador.bigbang.ocr.scan.R.layout.activity_scan_main
    }
    /**
     * 重置预览
     */
    fun resetPreview() {
        // Unlocks the screen and shutter and clears the preview image; the presenter shows its
        // next-step tips only when photos already exist.
        hideLoading()
        mHorizontalSelectedView!!.setDisallowTouch(false)

        isCaptureLocked = false
        setShootEnabled(true)
        ivPreview!!.setImageBitmap(null)
        val photoList = allPhotoList
        if (photoList != null && photoList.size > 0) {
            (presenter as ScannerPresenter).showNextTips()
        }
    }
    //计算可拍摄图片数量
    fun updateMaxPicCount() {
        // addPhotoLimit becomes 100 for a certificate with a captured card, else 200; batchLimit
        // and countDownSeconds return to 100 and 20 on every call.
        if (docMode!! == "certificate" && hasCaptured) {
            addPhotoLimit = 100
        } else {
            addPhotoLimit = 200
        }
        batchLimit = 100
        countDownSeconds = 20

        // With allowedPhotoCount 200 this yields: recognize/table 20, certificate 2 after a
        // capture else 100, repair/translate/oral/ID 1, paper erasure 10, transform_word 20,
        // others 200. An allowed count of 5 lowers every branch except the fixed 2 and 1 to 5.
        if ("recognize" == docMode || "table" == docMode) {
            maxPhotoCount = Math.min(allowedPhotoCount, countDownSeconds)
        } else if (isCertificateType()) {
            if (hasCaptured) {
                maxPhotoCount = 2
            } else {
                maxPhotoCount = Math.min(allowedPhotoCount, batchLimit)
            }
        } else if (isPhotoRepairMode() || isPhotoTranslateMode() || isOralCorrectionType() || isIdPhotoType()) {
            maxPhotoCount = 1
        } else if (isPaperErasureMode()) {
            maxPhotoCount = Math.min(allowedPhotoCount, cardWidth)
        } else if (isTransformWordMode()) { // 拍照转Word
            maxPhotoCount = Math.min(allowedPhotoCount, cardMaxCount)
        } else {
            maxPhotoCount = Math.min(allowedPhotoCount, addPhotoLimit)
        }
    }
    /**
     * Requests the camera unless the screen came for an import (isCameraReady) or the album
     * (finishOnResult), then creates both bitmap queues. onDestroy dereferences them with !!, so
     * this must have run first.
     */
    final override fun initData() {
        // 检查相机权限
        if (!isCameraReady && !finishOnResult) {
            requestCameraPermission()
        }
        bitmapQueue = LinkedBlockingQueue<Bitmap>(200)
        resultQueue = LinkedBlockingQueue<Bitmap>(200)
    }
    /**
     * Runs AlbumPictureTask kind 0 with the cards and points on the UI thread.
     */
    fun postCardPoints(cards: ArrayList<ScanFile>?, points: PointList?, reason: String?) {
        runOnUiThread(AlbumPictureTask(this, cards, points, 0))
    }
    /**
     * 刷新菜单状态
     */
    fun refreshMenuState() {
        // The office tabs (table/transform_word switch) show only in a fresh session of those
        // modes before any photo is taken. Retake, append, pending and add sessions, and any
        // non-empty batch, hide them.
        if ("type_retake" == retakeType || isAppendType() || hasPendingPhotos || isTypeAddMode()) {
            //重拍照片和补拍模式，不显示底部按钮栏
            setOfficeTabLayoutVisible(false)
        } else {
            val photoList = allPhotoList
            if (photoList != null && photoList.size > 0) {
                setOfficeTabLayoutVisible(false)
            } else if (docMode!! == "table" || docMode == "transform_word") { // 拍照转表格或Word
                setOfficeTabLayoutVisible(true)
            } else {
                setOfficeTabLayoutVisible(false)
            }
        }
    }
    /**
     * Creates the presenter; the many casts of presenter to ScannerPresenter elsewhere depend on
     * this having run.
     */
    final override fun initListener() {
        presenter = ScannerPresenter(this@ScannerActivity, StickerHelper(), this@ScannerActivity)
    }
    fun onCardResult(cards: ArrayList<ScanFile>?, filePath: String?, points: PointList?, reason: String?) {
        currentFilePath = filePath
        postCardPoints(cards, points, reason)
    }
    /**
     * 刷新完成按钮状态
     */
    fun refreshCompleteButton() {
        // Retakes always call updateBatchMode(false). Otherwise it is true until new photos exist;
        // in append mode only photos beyond appendFiles count, so 5 appended files with 5 photos
        // give true and 6 photos give false.
        if ("type_retake" == retakeType) {
            updateBatchMode(false)
        } else {
            val appendType = isAppendType()
            val photoList = allPhotoList
            if (appendType) {
                val files = appendFiles
                val appendFileCount = if (files != null && files.size > 0) files.size else 0
                if (photoList != null && photoList.size > appendFileCount) {
                    updateBatchMode(false)
                } else {
                    updateBatchMode(true)
                }
            } else if (photoList != null && photoList.size > 0) {
                updateBatchMode(false)
            } else {
                updateBatchMode(true)
            }
        }
    }
    /**
     * 处理拍照结果
     */
    fun handleTakePictureResult(key: String?, bitmap: ArrayList<ScanFile>) {
        // Takes a finished capture batch: tracks it with the time since captureStartTime (rephoto
        // in retakes), stores the batch and path, adds the photos, replaces the retaken file where
        // needed, counts a card shot and posts ScannerActionRunnable kind 1. Nothing happens once
        // the activity is destroyed.
        if (isDestroyed) return
        // abs keeps the duration non-negative even if captureStartTime is later than now.
        val number = Math.abs(System.currentTimeMillis() - captureStartTime)
        val photoParams = getTrackParams()
        photoParams["photo_dur"] = "" + number
        if ("type_retake" == retakeType) {
            VCodeTracker.INSTANCE.reportPhotoWithExtras("rephoto", app.common2.AppUtils2.getScanSettingsJson(), photoParams)
        } else {
            VCodeTracker.INSTANCE.reportPhotoWithExtras("photo", app.common2.AppUtils2.getScanSettingsJson(), photoParams)
        }
        cachedBitmapList = bitmap
        currentFilePath = key
        mHorizontalSelectedView!!.setDisallowTouch(false) //把底部菜单重新设置可点击
        val photoList = allPhotoList
        if (photoList != null) {
            // Append mode bumps hideState first and reverses the batch in place (the list
            // cachedBitmapList now holds). With appendIndex 3, the first batch goes in at 4 and
            // the next at 5.
            if (isAppendType()) {  //判断是否是补拍模式
                hideState++
                Collections.reverse(bitmap)
                photoList.addAll(appendIndex + hideState, bitmap)
            } else {
                photoList.addAll(bitmap)
            }
        }
        // Retakes in table, recognize, doc_scan, certificate, paper erasure and transform_word
        // write the new shot into appendFiles at completedCount.
        if (isRetakeType() && ("table" == docMode || "recognize" == docMode ||
                    "doc_scan" == docMode ||
                    isAppendMode || isPaperErasureMode() || isTransformWordMode())) {
            replaceRetakenPhoto("onTakePictureResult")
        }

        if (!isFinishing) {
            if (docMode!! == "certificate") {
                captureIndex++
            }
            runOnUiThread(ScannerActionRunnable(this, 1))
        }
    }
    /**
     * Marks only position as selected, redraws the strip and posts ScannerPositionRunnable kind 0
     * to scroll to it after layout. A null list or adapter changes nothing.
     */
    fun selectSpecification(adapter: SpecificationSelectAdapter?, list: ArrayList<SpecificationBean>?, position: Int) {
        if (list != null && adapter != null) {
            for (index in 0 until list.size) {
                (list[index] as SpecificationBean).setSelected(position == index)
            }
            adapter.notifyDataSetChanged()
            rvSpecificationMenu!!.post(ScannerPositionRunnable(this, position, 0))
        }
    }
    fun trackBitmap(bitmap: Bitmap?) {
        bitmapRefs.add(WeakReference(bitmap))
    }
    /**
     * Stops the presenter's capture and sends the whole batch on under the current retakeType.
     */
    fun finishWithRetakeType() {
        (presenter as ScannerPresenter).stopCapture()
        val photoList = allPhotoList
        processImages(retakeType, "", photoList)
    }
    /**
     * With markGuideShown false, as onPause passes, the guide closes but will show again later.
     */
    fun dismissShootGuide(markGuideShown: Boolean) {
        val guide = shootGuide
        if (guide != null) {
            guide.dismiss(ivShoot)
            if (markGuideShown) {
                MultiTargetHandler.sInstance.putInt("user_guide_take_photo", 0)
            }
        }
    }
    /**
     * Stops capture and sends the batch on as type_default.
     */
    fun finishWithDefaultType() {
        (presenter as ScannerPresenter).stopCapture()
        processImages("type_default", "", allPhotoList)
    }
    /**
     * 有已拍图片时删除最后一张对应文件，否则直接结束或刷新拍摄模式
     */
    fun saveAndExit() {
        // Appending restarts insert offsets at appendIndex.
        if (isAppendType()) {
            hideState = 0
        }
        val photoList = allPhotoList
        if (photoList != null && photoList.size > 0) {
            reportPhotoPageView()
            // With photos present it deletes the last file of the latest batch (not of
            // allPhotoList) through ScanFileEmitter on the io scheduler, and ScannerRemoveFileTask
            // gets the result on the main thread. cachedBitmapList must be non-null here.
            val scanFile = cachedBitmapList!!.get(cachedBitmapList!!.size - 1) as ScanFile
            val observable = Observable.create(ScanFileEmitter(1, scanFile))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(ScannerRemoveFileTask(this, scanFile))
            return
        }
        if (finishOnResult) {
            finish()
        } else {
            reportPhotoPageView()
            refreshScanModeState()
        }
    }
    /**
     * 更新拍照界面-缩略图
     */
    fun updateThumbnail(bitmap: Bitmap?) {
        // Switches to multi-photo state, hides the single/multi tab, marks the card frame as
        // checked and restarts the camera if permission is held.
        isSinglePhotoMode = false
        ViewUtils2.setVisibility(View.GONE, tabLayout)
        isCardFrameChecked = true
        startCameraIfGranted()
        val photoList = allPhotoList
        if (photoList != null && !photoList.isEmpty()) {
            // 更新缩略图数量显示并展示缩略图区域
            ViewUtils2.setVisibility(View.VISIBLE, rlCompletedPic)
            tvPicCount!!.text = photoList.size.toString()
            // 加载缩略图预览
            val scanFile = cachedBitmapList!!.get(cachedBitmapList!!.size - 1) as ScanFile
            val createTimestamp = scanFile.createTime
            val fileName = scanFile.fileName
            // The path is rootDir/<createTime>/photo/<fileName> of the latest batch's last file.
            // updateThumbnail(Int) reads tempPath instead.
            val photoPath: String = StringBuilder().append(AppUtils.fileContentsManager().rootDir).append("/").append(createTimestamp).append("/photo/").append(fileName).toString()
            val targetPicModel: Any = photoPath
            // A valid bitmap is shown directly. Otherwise files that BitmapUtils.isVscFile accepts
            // load through CoverModel, and others load as a plain path.
            if (BitmapUtils.isBitmapValid(bitmap)) {
                Glide.with(this@ScannerActivity).load(bitmap).into(ivThumbnail!!)
            } else {
                // 判断文件格式并加载对应图片
                Glide.with(this@ScannerActivity)
                    .load(if (BitmapUtils.isVscFile(photoPath)) CoverModel(photoPath) else targetPicModel)
                    .into(ivThumbnail!!)
            }
        }
    }
    /**
     * Posts ScannerViewRefresher kind 1 on the UI thread, only when the tip dialog exists.
     */
    fun updateLoadingState(show: Boolean) {
        if (pagerImageLoader != null) {
            runOnUiThread(ScannerViewRefresher(this, show, 1))
        }
    }
    //重置缩略图
    fun resetThumbnail(reason: String?) {
        // Same as updateThumbnail(null): the frame is marked checked and the thumbnail reloads
        // from the latest batch.
        updateThumbnail(null)
    }
    /**
     * 加载外部传入图片
     */
    fun importAlbumImages() {
        // Images arrive as paths in the is_import_album_from_app_list extra.
        val selectedImages: ArrayList<String>? = intent.getStringArrayListExtra("is_import_album_from_app_list")
        if (selectedImages != null && selectedImages.size > 0) {
            // More paths than maxPhotoCount are refused as a whole with a toast; for example, cap
            // 20 and 25 paths imports nothing. Otherwise loading shows and PhotoImportTask kind 1
            // runs on ThreadManager.
            if (selectedImages.size > maxPhotoCount) {
                if ("recognize" == docMode) {
                    ScannerPresenter.showToast(getString(R.string.scan_file_max_tips_2))
                } else {
                    ScannerPresenter.showToast(getString(R.string.scan_file_max_tips))
                }
                return
            }
            showLoading()
            ThreadManager.execute(PhotoImportTask(this, selectedImages, 1))
        }
    }
    /**
     * Skipped for album-only visits. exp_type defaults to 1 when unset, and the map is cleared
     * after reporting.
     */
    fun reportPhotoPageView() {
        if (finishOnResult) {
            return
        }
        val map = HashMap<String, Any>()
        map["exp_type"] = (MultiTargetHandler.sInstance.target as MMKV).decodeString("_vcode_exp_photo_type", "1")!!
        map["shot_mode"] = VCodePrefs.getShotMode()
        map["sub_mode"] = VCodePrefs.getScanMode()
        VCodeTracker.INSTANCE.reportPageEnterWithExtras(
            FileUtils.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_pic),
            map
        )
        map.clear()
    }
    /**
     * Permission settings dialog; showPermissionDialog creates it once, and onDestroy dismisses
     * it.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Created on the first card-mode entry while first_show_a4_card_scan_tips is set; it fires
     * ScannerUiRunnable kind 2 after 2 s, and onDestroy clears it.
     */
    var cardTipsHandler: SpecificationSearchHandler? = null
    @JvmField
    var cameraController: SpecificationSearchHandler? = null
    /**
     * One map reused by getTrackParams across calls.
     */
    var cacheMap: HashMap<String, Any>? = null
    /**
     * The file being retaken (retake extra). Its ids, seq, group, color and A4 flag are copied
     * onto the replacement, and its createTime and type set the folder and mode.
     */
    @JvmField
    var currentScanFile: ScanFile? = null
    /**
     * Becomes Setting.keepOriginal in openAlbum unless albumOptionLocked is set, in which case
     * false is used.
     */
    var albumOptionEnabled = false
    var isGuideShowing = false
    /**
     * Index into appendFiles of the file being replaced, also used to pick which new file receives
     * the copied fields.
     */
    @JvmField
    var completedCount = 0
    var isPreviewReady = false
    var albumOptionLocked = false
    var sourceTag: String? = null
    /**
     * Card types built in initView, one per icon; null when the name array and icon array differ
     * in length.
     */
    var cardTypeItems: ArrayList<SelectableItem>? = null
    /**
     * The 1-based card side being captured. updateThumbnail(Int) sets it and maps 0 to 1.
     */
    var cardStep = 1
    /**
     * Index into specificationList reported as id_photo_template.
     */
    var specificationIndex = 0
    /**
     * Completed two-sided pairs. Each pair is two files but one card, so card counts come to size
     * - cardPairCount.
     */
    var cardPairCount = 0
    var lastPhotoCount = 0
    var currentDocTag: String? = null
    var pulseAnimator: PulseAnimator? = null
    /**
     * With isAppendMode and hasCaptured, a retake may take two images and copy fields from
     * retakeSourceFiles.
     */
    @JvmField
    var isCardRetakeMore = false
    /**
     * Selects the card type at strip position mode: sets cameraMode and cardType, moves the
     * selection and scroll, shows next tips when photos exist, and updates tips, guide and guide
     * view. The source and flag arguments do not change the result.
     */
    fun selectScanMode(mode: Int, source: String?, flag: Boolean) {
        cameraMode = mode
        val logTag = Logger.TAG
        // Maps the tab position to the card type used by the guide and thumbnails.
        cardType = if (mode != 0) {
            // Worked values: position 0 → 1, 2 → 2, 4 → 7, 6 → 4, 8 → 5, and 1 or 9 fall to the
            // else branch → 9.
            when (mode) {
                2 -> 2
                3 -> 3
                4 -> 7
                5 -> 10
                6 -> 4
                7 -> 6
                8 -> 5
                else -> 9
            }
        } else {
            1
        }
        val adapterTag: RecyclerView.Adapter<*>? = cardsSelectAdapter
        val listTag = cardTypeItems
        // Selection flags follow the position index and the strip scrolls to the same index; this
        // is skipped when cardTypeItems failed to build.
        if (listTag != null && adapterTag != null) {
            var i = 0
            while (i < listTag.size) {
                val item: SelectableItem = listTag.get(i)
                item.selected = mode == i
                i++
            }

            adapterTag.notifyDataSetChanged()
            linearLayoutManager!!.scrollToPosition(mode)
        }
        val listPray = allPhotoList
        if (listPray != null) {
            if (listPray.size > 0) {
                (presenter as ScannerPresenter).showNextTips()
            }
        }
        setThumbnailMode(cardType)
        val guideView = mCommonGuideView
        if (guideView != null) {
            guideView.bindSubMode(
                docMode,
                cardType,
                guideView
            )
        }
    }
    /**
     * With camera permission, ScannerActionRunnable kind 6 is posted on the preview. Otherwise the
     * purpose dialog shows and request code 0 is sent; onPermissionsGranted answers it with kind
     * 15.
     */
    fun requestCameraPermission() {
        val permission: Array<String> = PermissionConstants.CAMERA_PERMISSIONS
        if (PermissionUtils.hasPermissions(this, *permission)) {
            viewFinder.post(ScannerActionRunnable(this, 6))
        } else {
            PermissionPurposeDialog.showPermissionPurposeDialog(this)
            requestPermissions(permission, 0)
        }
    }
    /**
     * Removes appended files from allPhotoList itself, then deletes the rest through
     * RecycleBinDeleteSubscriber on io; ScanCacheClearTask receives the result and the finish flag
     * on the main thread. An empty list does nothing.
     */
    fun clearScanCache(finish: Boolean) {
        val all = allPhotoList
        if (all!!.isNotEmpty()) {
            val appendFiles = appendFiles
            if (appendFiles != null && appendFiles.isNotEmpty()) {
                all!!.removeAll(appendFiles)
            }
            val observable = Observable.create(RecycleBinDeleteSubscriber(all, 1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(ScanCacheClearTask(this, finish))
        }
    }
    /**
     * Replaces the selector labels with only the current mode's title. Unknown modes, signature
     * among them, get the scan_file title.
     */
    fun updateModeTitle() {
        mediaList!!.clear()
        when (docMode) {
            "transform_word" -> mediaList!!.add(AppUtils2.getStringRes(R.string.transform_word)!!)
            "photo_repair_scan" -> mediaList!!.add(AppUtils2.getStringRes(R.string.pic_repair)!!)
            "id_photo" -> mediaList!!.add(AppUtils2.getStringRes(R.string.id_photo)!!)
            "paper_erasure" -> mediaList!!.add(AppUtils2.getStringRes(R.string.paper_erasure)!!)
            "table" -> mediaList!!.add(this.getString(R.string.table_recognize))
            "doc_scan" -> mediaList!!.add(this.getString(R.string.scan_file))
            "photo_oral_correction" -> mediaList!!.add(AppUtils2.getStringRes(R.string.pic_oral_correction)!!)
            "recognize" -> mediaList!!.add(this.getString(R.string.recognize))
            "photo_translate" -> mediaList!!.add(AppUtils2.getStringRes(R.string.pic_translate)!!)
            "certificate" -> mediaList!!.add(this.getString(R.string.menu_card))
            else -> mediaList!!.add(this.getString(R.string.scan_file))
        }
    }
    /**
     * Runs GalleryScanTask on the UI thread; the task takes the flags in a different order from
     * this method's parameters, with start last.
     */
    fun showPhotoResult(
        start: Boolean, toast: Boolean, next: Boolean, path: String?,
        mLists: ArrayList<ScanFile>?, bean: String?, dismiss: Boolean,
    ) {
        val logTag = Logger.TAG
        runOnUiThread(GalleryScanTask(
            this,
            path,
            toast,
            mLists,
            bean,
            next,
            dismiss,
            start
        ))
    }
    /**
     * Puts the new shot in place of the retaken file: appendFiles[completedCount] becomes
     * allPhotoList[0] marked as a retake, and a captured certificate keeps the old group id. With
     * completedCount 2 in a 5-file list slot 2 changes, and slot 3 too for two sides. An
     * out-of-range completedCount changes nothing.
     */
    fun replaceRetakenPhoto(file: String?) {
        val allFile = allPhotoList
        val logTag = Logger.TAG

        // 里面第一张图片为当前重拍的图片
        val allList = appendFiles
        if (allList != null) {
            if (completedCount in 0..<allList.size) {
                val scanFile = allList[0]
                val index = scanFile.groupId
                if (allFile!!.size > 0) {
                    allList.set(completedCount, allFile[0])
                    allList[completedCount].setRetake(true)
                    if (isCertificateType() && hasCaptured) {
                        allList[completedCount].groupId = index
                    }
                }
                if (docMode.equals("certificate") && hasCaptured && allFile!!.size > 1) {
                    // completedCount + 1 must also be a valid index for the back side, or set
                    // throws.
                    allList.set(completedCount + 1, allFile[1])
                    allList[completedCount + 1].setRetake(true)
                }
                lastPhotoCount++
            }
        }
    }
    /**
     * Copies a visible HollowCardView into a new bitmap. The drawing cache is enabled temporarily;
     * if it is empty the view is measured and laid out unconstrained and the cache rebuilt, with a
     * plain draw into ARGB_8888 as the last resort. The original cache flags are restored, and a
     * null or hidden view gives null.
     */
    fun captureViewBitmap(view: HollowCardView?): Bitmap? {
        var bitmap: Bitmap? = null
        if (view != null && view.getVisibility() == View.VISIBLE) {
            val enabled = view.isDrawingCacheEnabled()
            val notCache = view.willNotCacheDrawing()
            view.setDrawingCacheEnabled(true)
            view.setWillNotCacheDrawing(false)
            val cacheBitmap = view.getDrawingCache()
            // UNSPECIFIED specs let the view take its own preferred size when it has not been laid
            // out yet.
            if (cacheBitmap == null) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight())
                view.buildDrawingCache()
                val newCache = view.getDrawingCache()
                if (newCache != null) {
                    bitmap = Bitmap.createBitmap(newCache)
                } else {
                    bitmap = Bitmap.createBitmap(
                        view.getMeasuredWidth(),
                        view.getMeasuredHeight(), Bitmap.Config.ARGB_8888
                    )
                    view.draw(Canvas(bitmap))
                }
            } else {
                bitmap = Bitmap.createBitmap(cacheBitmap)
            }
            view.destroyDrawingCache()
            view.setWillNotCacheDrawing(notCache)
            view.setDrawingCacheEnabled(enabled)
            trackBitmap(bitmap)
        }
        return bitmap
    }
    /**
     * Posts ScannerActionRunnable kind 14 only when camera permission is already held; nothing is
     * requested here.
     */
    fun startCameraIfGranted() {
        val allow = PermissionConstants.CAMERA_PERMISSIONS
        if (PermissionUtils.hasPermissions(this, *allow)) {
            viewFinder.post(ScannerActionRunnable(this, 14))
        }
    }
    fun getCurrentStep(): Int {
        StringBuilder("console：cur step = ").append(cardStep)
        val logTag = Logger.TAG
        return cardStep
    }
    /**
     * Routes processed photos. Outside a retake they go to ScanResultNavigator on the UI thread.
     * In a retake, the new files inherit the replaced file's parent, user, seq, group, color (0
     * for ID photos) and A4 flag. Batch retakes then navigate; single ones first run
     * ScanFileEmitter kind 1 on the old file and continue in ScannerUiTask.
     */
    fun handlePhotoResult(
        file: String?,
        bean: String?,
        mLists: ArrayList<ScanFile>?,
    ) {
        if ("type_retake" == retakeType) {
            if (isBatchMode) {
                if (mLists != null && mLists.size > 0) {
                    val sourceFiles = retakeSourceFiles
                    // A multi-card retake copies from retakeSourceFiles by index, falling back to
                    // currentScanFile when sources run out; 3 new files with 2 sources make the
                    // third copy currentScanFile.
                    if (isAppendMode && isCardRetakeMore && sourceFiles != null && sourceFiles.size > 0) {
                        for (i in mLists.indices) {
                            val newFile = mLists[i]
                            val sources = retakeSourceFiles
                            val sourceFile: ScanFile = if (sources != null && sources.size > i) {
                                retakeSourceFiles!![i]
                            } else {
                                currentScanFile!!
                            }
                            newFile.parentFileId = sourceFile.parentFileId
                            newFile.user = sourceFile.user
                            newFile.seq = sourceFile.seq
                            newFile.groupId = sourceFile.groupId
                            if (isIdPhotoType()) {
                                newFile.color = 0
                            } else {
                                newFile.color = sourceFile.color
                            }
                            newFile.haveA4Image = sourceFile.haveA4Image
                        }
                    } else {
                        // Otherwise one file is updated: mLists[completedCount] when in range,
                        // else the first.
                        val newFile: ScanFile = if (completedCount < mLists.size) {
                            mLists[completedCount]
                        } else {
                            mLists[0]
                        }
                        newFile.parentFileId = currentScanFile!!.parentFileId
                        newFile.user = currentScanFile!!.user
                        newFile.seq = currentScanFile!!.seq
                        newFile.groupId = currentScanFile!!.groupId
                        if (isIdPhotoType()) {
                            newFile.color = 0
                        } else {
                            newFile.color = currentScanFile!!.color
                        }
                        newFile.haveA4Image = currentScanFile!!.haveA4Image
                    }
                }
                runOnUiThread(ScanResultNavigator(this, mLists, bean, file))
            } else {
                // A non-batch retake only copies the color before the old file is processed.
                if (mLists != null && mLists.size > 0) {
                    val newFile: ScanFile = if (completedCount < mLists.size) {
                        mLists[completedCount]
                    } else {
                        mLists[0]
                    }
                    newFile.color = currentScanFile!!.color
                }
                val scanFile = currentScanFile
                Observable.create(ScanFileEmitter(1, scanFile)).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    ScannerUiTask(this, mLists, file, bean)
                )
            }
        } else {
            runOnUiThread(ScanResultNavigator(this, mLists, bean, file))
        }
    }
    /**
     * Reuses one map, so a key set in certificate or ID-photo mode stays after the mode changes;
     * shot_mode is refreshed on every call.
     */
    fun getTrackParams(): HashMap<String, Any> {
        if (cacheMap == null) {
            cacheMap = HashMap()
        }
        if (isCertificateType()) {
            cacheMap!!["sub_mode_type"] = ScanFileUtils.getCardTypeKey(cardType)
        }
        // The template joins the bean's category and specificationContent with an underscore.
        // specificationIndex must be within specificationList.
        if (isIdPhotoType()) {
            val params = cacheMap
            val bean: SpecificationBean = specificationList!![specificationIndex]
            params!!["id_photo_template"] = "${bean.category}_${bean.specificationContent}"
        }
        cacheMap!!["shot_mode"] = VCodePrefs.getShotMode()
        return cacheMap!!
    }
    /**
     * Enters certificate mode: stops auto detection and clears the presenter's pending messages,
     * swaps the size strip for the card strip, shows first-use tips once, turns off auto shoot and
     * document checking, hides grid lines, then reselects the card type and binds the guide.
     */
    fun selectCardScanMode(tag: String?) {
        val logTag = Logger.TAG
        val presenter = presenter as ScannerPresenter
        (presenter as ScannerPresenter).autoDetect = false
        (presenter as ScannerPresenter).handler.removeCallbacksAndMessages(null)
        (presenter as ScannerPresenter).stopDetection()
        switchToSpecificationMenu(8, "selectCardScanMode")
        switchToCardMenu(0, "selectCardScanMode")
        // The tips auto-hide after 2 s through ScannerUiRunnable kind 2; the handler is created
        // only once per activity.
        if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("first_show_a4_card_scan_tips", true)) {
            ViewUtils2.setVisibility(View.VISIBLE, rlCardTips)
            if (cardTipsHandler == null) {
                val handler = SpecificationSearchHandler(this)
                cardTipsHandler = handler
                handler.postDelayed(ScannerUiRunnable(this, 2), 2000L)
            }
        }
        DocumentDetectState.autoShoot = false
        ScanSettings.checkDocument = false
        mScannerConfig!!.setVisibility(View.GONE)
        ivCounter!!.setVisibility(View.GONE)
        cameraPxIv!!.setVisibility(View.VISIBLE)
        setTabLayoutVisible(false)
        isAppendMode = true
        docMode = "certificate"
        MultiTargetHandler.sInstance.putString("currentDocMode", "certificate")
        surfaceview!!.hideGridLines()
        ivGridLine!!.setImageResource(ScanR.drawable.svg_grid_black_off)
        selectScanMode(cameraMode, "selectCardScanMode", false)
        val guideView = mCommonGuideView
        guideView!!.bindSubMode(docMode, cardType, guideView)
        applyModeUi("selectCardScanMode", true)
        ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
        isTypeAddMode()
    }
    /**
     * Photos counted against the cap. Certificate counts cards, doubled after a capture while
     * captureIndex is 0; with a half-taken pair it is size - 1 - cardPairCount. Append counts only
     * new photos. Example: 7 photos, 2 pairs, captureIndex 1 → 7 - 1 - 4 + 2 = 4.
     */
    fun getCurrentPhotoCount(): Int {
        val list = allPhotoList
        if (list == null) {
            return 0
        }
        if (docMode.equals("certificate")) {
            if (hasCaptured) {
                if (captureIndex != 0) {
                    val count = cardPairCount
                    return list.size - 1 - cardPairCount * 2 + count
                }
                return getFinalCardNum() * 2
            }
            return getFinalCardNum()
        }
        if (isAppendType()) {
            return list.size - appendFiles!!.size
        }
        return list.size
    }
    /**
     * Opens the album picker as request 23, with Setting.count set to how many images still fit. A
     * retake allows 1, or 2 for a two-sided multi-card retake; a captured certificate allows 2.
     * Other modes allow the cap minus what is counted. A full cap shows the mode's toast and
     * returns.
     */
    fun openAlbum() {
        val builder = AlbumBuilder.createAlbum(this, false, true, ImageEngineProvider.getInstance())
        val retake = isRetakeType()
        val disabled = false
        val doubleSideCount = 2
        if (retake) {
            if (isAppendMode && hasCaptured && isCardRetakeMore) {
                Setting.count = 2
            } else {
                Setting.count = 1
            }
        } else {
            updateMaxPicCount()
            val photoCount = getCurrentPhotoCount()
            val cardNum = getFinalCardNum()
            // Card-like modes compare getFinalCardNum with the cap; the general branch compares
            // getCurrentPhotoCount.
            if ("certificate" == docMode) {
                if (cardNum >= maxPicCount) {
                    ScannerPresenter.showToast(getString(R.string.card_photo_max_num_tips, 100))
                    return
                }
            } else if ("recognize" == docMode) {
                if (cardNum >= maxPicCount) {
                    ScannerPresenter.showToast(getString(R.string.add_recognize_photo_max_num_tips))
                    return
                }
            } else if ("table" == docMode) {
                if (cardNum >= maxPicCount) {
                    ScannerPresenter.showToast(getString(R.string.add_table_photo_max_num_tips))
                    return
                }
            } else if (isPaperErasureMode()) {
                if (cardNum >= maxPicCount) {
                    ScannerPresenter.showToast(getString(R.string.scan_file_max_tips_4))
                    return
                }
            } else if (isTransformWordMode()) {
                if (cardNum >= maxPicCount) {
                    ScannerPresenter.showToast(getString(R.string.scan_file_max_tips_5, 100))
                    return
                }
            } else if (photoCount >= maxPicCount) {
                val maxTips = getString(R.string.max_num_tips, 300)
                val text = if (photoCount == 200) getString(R.string.add_photo_max_num_tips, 200) else maxTips
                ScannerPresenter.showToast(text)
                return
            }
            // Before a capture a certificate allows the cap minus cards, floored at 0: a cap of
            // 100 with 30 cards allows 70. After one, 2 is used whatever the count.
            if (isCertificateType()) {
                var cardCount = getFinalCardNum()
                val limit: Int
                if (hasCaptured) {
                    limit = maxPicCount * 2
                    cardCount *= 2
                } else {
                    limit = maxPicCount
                }
                val max = Math.max(limit - cardCount, 0)
                Setting.count = if (!hasCaptured) max else doubleSideCount
            } else {
                val appendType = isAppendType()
                val list = allPhotoList
                // Only new photos count in append mode: a cap of 200 with 180 photos, 30 of them
                // appended, allows 200 - 150 = 50.
                val max: Int = if (appendType) {
                    Math.max(0, maxPicCount - (list!!.size - appendFiles!!.size))
                } else {
                    Math.max(0, maxPicCount - list!!.size)
                }
                if (max == 0) {
                    if ("certificate" == docMode) {
                        ScannerPresenter.showToast(getString(R.string.card_photo_max_num_tips, 100))
                    } else if ("recognize" == docMode) {
                        ScannerPresenter.showToast(getString(R.string.add_recognize_photo_max_num_tips))
                    } else if ("recognize" == docMode) {
                        ScannerPresenter.showToast(getString(R.string.scan_file_max_tips_5, 100))
                    } else {
                        val maxTips = getString(R.string.max_num_tips, 300)
                        val text = if (photoCount == 200) getString(R.string.add_photo_max_num_tips, 200) else maxTips
                        ScannerPresenter.showToast(text)
                    }
                    return
                }
                Setting.count = max
            }
        }
        // The picker is image-only, and the certificate two-sided flag, retake flag and docMode
        // are passed along through the static Setting.
        Setting.showCamera = false
        Setting.showVideo = false
        Setting.isCardDoubleSide = if ("certificate" == docMode) hasCaptured else false
        Setting.isRetake = isRetakeType()
        Setting.docMode = docMode
        Setting.keepOriginal = if (!albumOptionLocked) albumOptionEnabled else disabled
        builder.start(23)
    }
    /**
     * Cards as the user counts them: each pair is two files but one card, so size - 2 ×
     * cardPairCount + cardPairCount = size - cardPairCount. Append modes also subtract appendFiles
     * (certificate only without pending photos), and a half-taken pair drops one more. Example: 9
     * files, 3 pairs, captureIndex 1 → 5.
     */
    fun getFinalCardNum(): Int {
        val builder = StringBuilder("console : getFinalCardNum =").append(cardPairCount).append(",mAllPhotoList = ")
        val list = allPhotoList
        builder.append(list!!.size)
        val logTag = Logger.TAG
        if (isAppendType()) {
            if (!isCertificateType()) {
                return list!!.size - appendFiles!!.size
            }
            if (!hasPendingPhotos) {
                val count = cardPairCount
                return list!!.size - cardPairCount * 2 + count - appendFiles!!.size
            }
        }
        if (hasCaptured) {
            if (captureIndex != 0) {
                val count = cardPairCount
                return list!!.size - 1 - cardPairCount * 2 + count
            }
            val count = cardPairCount
            return list!!.size - cardPairCount * 2 + count
        }
        val count = cardPairCount
        return list!!.size - cardPairCount * 2 + count
    }
    /**
     * Enters table mode: hides the language, size and card strips and tips, turns auto shoot off
     * and document checking on, and copies DocumentDetectState's setting into the presenter's
     * autoDetect. The grid lines are redrawn last.
     */
    fun selectedExcelRecognitionMode(tag: String?) {
        ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
        val logTag = Logger.TAG
        switchToSpecificationMenu(8, "selectedExcelRecognitionMode")
        switchToCardMenu(8, "selectedExcelRecognitionMode")
        ViewUtils2.setVisibility(View.GONE, rlCardTips)
        DocumentDetectState.autoShoot = false
        setTabLayoutVisible(false)
        ScanSettings.checkDocument = true
        mScannerConfig!!.setVisibility(View.VISIBLE)
        ivCounter!!.setVisibility(View.GONE)
        cameraPxIv!!.setVisibility(View.VISIBLE)
        isAppendMode = false
        ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
        ViewUtils2.setVisibility(View.GONE, groupCardTips)
        val detectOn = DocumentDetectState.isDocumentDetectOn()
        val presenter = presenter as ScannerPresenter
        (presenter as ScannerPresenter).autoDetect = detectOn
        docMode = "table"
        MultiTargetHandler.sInstance.putString("currentDocMode", "table")
        refreshModeView()
        applyModeUi("selectedExcelRecognitionMode", false)
        setGuideMode("selectedExcelRecognitionMode", false)
        surfaceview!!.updateGridLines()
    }
    /**
     * Set by album clicks and album results in recognize; isRetakeFlow treats single-page
     * recognize as a retake flow only while it is false.
     */
    @JvmField
    var isCapturing = false
    /**
     * From is_single_photo_from_scan; it decides single-page mode for retakes outside recognize,
     * doc_scan and transform_word.
     */
    var isFocused: Boolean = false
    /**
     * From is_home_file_import; initView then deals the PDF pages stored under
     * import_pdf_activity_result.
     */
    @JvmField
    var isCounting = false
    /**
     * Pulse animation on the shutter, started in onResume while user_guide_take_photo is 1.
     */
    var cameraController2: PulseAnimator? = null
    /**
     * Set by a clear event that arrives while the crop view is open; refreshScanModeState clears
     * it.
     */
    @JvmField
    var isNeedRefresh = false
    // the camera permission request code (requestCameraPermission)
    val CALL_PERMISSION: Int = 0
    @JvmField
    var loadingDialog2: TipDialog? = null
    @JvmField
    var isCountDownShowing: Boolean = false
    @JvmField
    var centerLayoutManager: ScanCenterLayoutManager? = null
    // the mode selector's position before a switch that waits for confirmation (cancel restores it)
    @JvmField
    var cropIndex = 0
    /**
     * Set by goNext in append sessions from the size of retakeFileList.
     */
    var retakeIndex = 0
    var docTitle: String? = null
    var isCardStepMode = false
    var openType: String? = null
    var openPosition = 0
    var retakeFileList: ArrayList<ScanFile>? = null
    /**
     * Its size is reported as the selected count in goNext.
     */
    var selectedFileList: ArrayList<*>? = null
    var isPreviewStarted = false
    var isSingleModeSupported = false
    var lastDocMode: String? = null
    var isTakingPhoto = false
    /**
     * Close confirmation dialog from showCloseDialog.
     */
    @JvmField
    var cameraDialog: AlertDialog? = null
    fun updateCardStepMode(type: Int) {
        isCardStepMode = ScanFileUtils.isDoubleSidedCard(type)
    }
    /**
     * ID-photo mode stops detection, shows the size strip and the countdown button instead of
     * config and resolution, turns cropping and detection off and draws the ic_guid_id_photo
     * outline on the surface.
     */
    fun switchToIdPhotoMode() {
        (presenter as ScannerPresenter).checkDocument = false
        (presenter as ScannerPresenter).handler.removeCallbacksAndMessages(null)
        (presenter as ScannerPresenter).stopDetect()
        ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
        isSinglePhotoMode =
            (MultiTargetHandler.sInstance.target as MMKV).decodeBool("single_photo_select", true)
        isSingleModeSupported = true
        selectSingleTab(isSinglePhotoMode)
        setTipsViewVisible(View.GONE, "selectedIDPhotoMode")
        setIdPhotoViewVisible(View.VISIBLE, "selectedIDPhotoMode")
        ViewUtils2.setVisibility(View.GONE, rlCardTips)
        DocumentDetectState.isCropMode = false
        DocumentDetectState.isDetectMode = false
        mScannerConfig!!.setVisibility(View.GONE)
        ivCounter!!.setVisibility(View.VISIBLE)
        cameraPxIv!!.setVisibility(View.GONE)
        setTextModeEnabled(false)
        isAppendMode = false
        ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
        ViewUtils2.setVisibility(View.GONE, groupCardTips)
        docMode = "id_photo"
        // MMKV currentDocMode is stored as doc_scan even though docMode becomes id_photo.
        MultiTargetHandler.sInstance.putString("currentDocMode", "doc_scan")
        mCommonGuideView!!.bindSubMode(docMode, -1, mCommonGuideView!!)
        surfaceview!!.isShowGuide = true
        surfaceview!!.guideResId = ScanR.drawable.ic_guid_id_photo
        surfaceview!!.invalidate()
        surfaceview!!.showGuide()
        ivGridLine!!.setImageResource(ScanR.drawable.svg_grid_black_off)
        applyModeUi("selectedIDPhotoMode", false)
        setGuideMode("selectedIDPhotoMode", true)
    }
    fun getThumbnailView(): ImageView? {
        return ivThumbnail
    }
    /**
     * photo_repair_scan disables single page, turns detection on but cropping and document
     * checking off; presenter detection is allowed only while the mode guide is hidden.
     */
    fun switchToOldPicScanMode() {
        isSinglePhotoMode = false
        ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
        isSingleModeSupported = false
        selectSingleTab(false)
        setIdPhotoViewVisible(View.GONE, "selectedOldPicScanMode")
        setTipsViewVisible(View.GONE, "selectedOldPicScanMode")
        ViewUtils2.setVisibility(View.GONE, rlCardTips)
        DocumentDetectState.isCropMode = false
        setTextModeEnabled(false)
        DocumentDetectState.isDetectMode = true
        mScannerConfig!!.setVisibility(View.VISIBLE)
        ivCounter!!.setVisibility(View.GONE)
        cameraPxIv!!.setVisibility(View.VISIBLE)
        isAppendMode = false
        ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
        ViewUtils2.setVisibility(View.GONE, groupCardTips)
        (presenter as ScannerPresenter).checkDocument = false
        docMode = "photo_repair_scan"
        MultiTargetHandler.sInstance.putString("currentDocMode", "photo_repair_scan")
        refreshModeView()
        mCommonGuideView!!.bindSubMode(docMode, -1, mCommonGuideView!!)
        val guideShow = mCommonGuideView!!.getGuideShow()
        applyModeUi("selectedOldPicScanMode", false)
        setGuideMode("selectedOldPicScanMode", guideShow)
        (presenter as ScannerPresenter).canDetect = !guideShow
        surfaceview!!.clearGuide()
    }
    fun getScanTipsView(): TextView? {
        return tvScanTips
    }
    /**
     * Paper erasure shows its guide unless this is an append or retake. Document checking runs
     * only when no guide shows, and presenter detection starts with canDetect false.
     */
    fun switchToPaperErasureMode() {
        isSinglePhotoMode = false
        isSingleModeSupported = false
        ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
        selectSingleTab(false)
        setIdPhotoViewVisible(View.GONE, "selectedPaperErasureMode")
        setTipsViewVisible(View.GONE, "selectedPaperErasureMode")
        ViewUtils2.setVisibility(View.GONE, rlCardTips)
        DocumentDetectState.isCropMode = false
        setTextModeEnabled(false)
        DocumentDetectState.isDetectMode = true
        mScannerConfig!!.setVisibility(View.VISIBLE)
        ivCounter!!.setVisibility(View.GONE)
        cameraPxIv!!.setVisibility(View.VISIBLE)
        isAppendMode = false
        ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
        ViewUtils2.setVisibility(View.GONE, groupCardTips)
        docMode = "paper_erasure"
        mCommonGuideView!!.bindSubMode("paper_erasure", -1, mCommonGuideView!!)
        var guideShow = mCommonGuideView!!.getGuideShow()
        // no guide when appending or retaking
        if (isAppendType() || isRetakeType() || isRetakeCardMode()) {
            guideShow = false
        }
        (presenter as ScannerPresenter).checkDocument = !guideShow
        applyModeUi("selectedPaperErasureMode", false)
        setGuideMode("selectedPaperErasureMode", guideShow)
        MultiTargetHandler.sInstance.putString("currentDocMode", "paper_erasure")
        refreshModeView()
        (presenter as ScannerPresenter).canDetect = false
        surfaceview!!.clearGuide()
        (presenter as ScannerPresenter).startDetect()
    }
    fun getScanTipsView2(): TextView? {
        return tvScanTips2
    }
    /**
     * The red-dot flag is stored and OralRedDotEvent posted only on the first entry; later entries
     * skip both.
     */
    fun switchToOralCorrectionMode() {
        if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("should_show_oral_red_dot", false)) {
            MultiTargetHandler.sInstance.putBoolean("should_show_oral_red_dot", true)
            EventBus.getDefault().post(OralRedDotEvent())
        }
        isSinglePhotoMode = false
        isSingleModeSupported = false
        ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
        selectSingleTab(false)
        setIdPhotoViewVisible(View.GONE, "selectedPicOralCorrectionMode")
        setTipsViewVisible(View.GONE, "selectedPicOralCorrectionMode")
        ViewUtils2.setVisibility(View.GONE, rlCardTips)
        DocumentDetectState.isCropMode = false
        setTextModeEnabled(false)
        DocumentDetectState.isDetectMode = true
        mScannerConfig!!.setVisibility(View.VISIBLE)
        ivCounter!!.setVisibility(View.GONE)
        cameraPxIv!!.setVisibility(View.VISIBLE)
        isAppendMode = false
        ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
        ViewUtils2.setVisibility(View.GONE, groupCardTips)
        docMode = "photo_oral_correction"
        mCommonGuideView!!.bindSubMode("photo_oral_correction", -1, mCommonGuideView!!)
        mCommonGuideView!!.getGuideShow()
        (presenter as ScannerPresenter).checkDocument = false
        applyModeUi("selectedPicOralCorrectionMode", false)
        setGuideMode("selectedPicOralCorrectionMode", true)
        MultiTargetHandler.sInstance.putString("currentDocMode", "photo_oral_correction")
        refreshModeView()
        (presenter as ScannerPresenter).canDetect = false
        surfaceview!!.clearGuide()
        (presenter as ScannerPresenter).startDetect()
    }
    /**
     * False when the shutter view is not bound.
     */
    fun isShootEnabled(): Boolean {
        val ivShoot = this.ivShoot ?: return false
        return ivShoot.isEnabled
    }
    /**
     * Photo translate turns crop mode on, text mode and document checking off, and shows its
     * guide.
     */
    fun switchToTranslateScanMode() {
        isSinglePhotoMode = false
        isSingleModeSupported = false
        selectSingleTab(false)
        setIdPhotoViewVisible(View.GONE, "selectedPicTranslateScanMode")
        setTipsViewVisible(View.GONE, "selectedPicTranslateScanMode")
        ViewUtils2.setVisibility(View.GONE, rlCardTips)
        DocumentDetectState.isCropMode = true
        setTextModeEnabled(false)
        DocumentDetectState.isDetectMode = true
        mScannerConfig!!.setVisibility(View.VISIBLE)
        ivCounter!!.setVisibility(View.GONE)
        cameraPxIv!!.setVisibility(View.VISIBLE)
        isAppendMode = false
        ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
        ViewUtils2.setVisibility(View.GONE, groupCardTips)
        docMode = "photo_translate"
        mCommonGuideView!!.bindSubMode("photo_translate", -1, mCommonGuideView!!)
        mCommonGuideView!!.getGuideShow()
        (presenter as ScannerPresenter).checkDocument = false
        ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
        MultiTargetHandler.sInstance.putString("currentDocMode", "photo_translate")
        refreshModeView()
        applyModeUi("selectedPicTranslateScanMode", false)
        setGuideMode("selectedPicTranslateScanMode", true)
        (presenter as ScannerPresenter).canDetect = false
        surfaceview!!.clearGuide()
    }
    fun getGLSurfaceView(): GridSurfaceView? {
        return surfaceview
    }
    /**
     * transform_word enables text mode, cropping and detection, takes single/multi from
     * single_photo_select and document checking from DocumentDetectState.
     */
    fun switchToTransformWordMode() {
        ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
        isSinglePhotoMode =
            (MultiTargetHandler.sInstance.target as MMKV).decodeBool("single_photo_select", true)
        isSingleModeSupported = true
        selectSingleTab(isSinglePhotoMode)
        setIdPhotoViewVisible(View.GONE, "selectedTransformWordMode")
        setTipsViewVisible(View.GONE, "selectedTransformWordMode")
        ViewUtils2.setVisibility(View.GONE, rlCardTips)
        DocumentDetectState.isCropMode = true
        mScannerConfig!!.setVisibility(View.VISIBLE)
        ivCounter!!.setVisibility(View.GONE)
        cameraPxIv!!.setVisibility(View.VISIBLE)
        setTextModeEnabled(true)
        DocumentDetectState.isDetectMode = true
        isAppendMode = false
        ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
        ViewUtils2.setVisibility(View.GONE, groupCardTips)
        // Document checking follows the shared check setting rather than a fixed value.
        val checkEnabled = DocumentDetectState.isCheckEnabled()
        (presenter as ScannerPresenter).checkDocument = checkEnabled
        docMode = "transform_word"
        MultiTargetHandler.sInstance.putString("currentDocMode", "transform_word")
        refreshModeView()
        mCommonGuideView!!.bindSubMode(docMode, -1, mCommonGuideView!!)
        mCommonGuideView!!.getGuideShow()
        applyModeUi("selectedTransformWordMode", false)
        setGuideMode("selectedTransformWordMode", true)
        surfaceview!!.clearGuide()
    }
    /**
     * While capture is locked every touch is consumed here, so no child view receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isCaptureLocked) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
    fun reportExit(exitType: String) {
        // currentFolderId is set to the current time in onResume, so duration is milliseconds
        // since the last resume; pic_num is the session's photo count.
        val duration = (System.currentTimeMillis() - this.currentFolderId).toString()
        val picNum = allPhotoList!!.size.toString()
        val params = hashMapOf<String, Any>("pic_num" to picNum, "duration" to duration)
        params["exit_type"] = exitType
        VCodeTracker.INSTANCE.sendEvent("A553|6|1|14", params)
    }
    /**
     * Leaves the camera with the batch. The picture view is reported unless bit 8 of
     * key_vcode_photo_source is set. Then a table click goes to recognizeTable when allowed, a
     * retake sends either the list or retakeFileList, and other cases send allPhotoList with
     * openType.
     */
    fun goNext(action: String) {
        MultiTargetHandler.sInstance.putBoolean("IS_SHOW_NEXT_TIPS", true)
        (presenter as ScannerPresenter).clearPendingCallbacks()
        val isCard = isCardMode()
        val list = allPhotoList
        if (isCard) {
            // A nonzero result of and 8 means bit 8 is set, and the report is skipped.
            if (((MultiTargetHandler.sInstance.target as MMKV).decodeInt("key_vcode_photo_source", 0) and 8) <= 0) {
                val picNum = list!!.size.toString()
                val selectedCount = (selectedFileList?.size ?: 0).toString()
                // Card names by type, for example 2 → twoside and 5 → drvpmt; unlisted types
                // report oneside.
                val cardTypeName = when (cardType) {
                    2 -> "twoside"
                    3 -> "rsdcbkt"
                    4 -> "passport"
                    5 -> "drvpmt"
                    6 -> "drvlcs"
                    7 -> "rsdcbkt_two"
                    else -> "oneside"
                }
                VCodeTracker.INSTANCE.reportPicView(picNum, selectedCount, cardTypeName, getTrackParams())
            }
        } else if (!isSinglePhotoMode) {
            if (((MultiTargetHandler.sInstance.target as MMKV).decodeInt("key_vcode_photo_source", 0) and 8) <= 0) {
                val picNum = list!!.size.toString()
                val selectedCount = (selectedFileList?.size ?: 0).toString()
                VCodeTracker.INSTANCE.reportPicView(picNum, selectedCount, "", getTrackParams())
            }
        }
        if (action == "click" && "table" == docMode) {
            if ((presenter as ScannerPresenter).canRecognizeTable()) {
                fromPage = "scan/main"
                (presenter as ScannerPresenter).recognizeTable(list, docMode, docTitle, openType, openPosition)
            }
        } else if ("type_retake" == openType) {
            // Retakes in doc-like, append, oral, paper erasure and ID modes send retakeFileList as
            // type_retake; other retakes send the full list as type_default.
            if ("table" != docMode && "recognize" != docMode && "doc_scan" != docMode && !isAppendMode
                && !isOralCorrectionType() && !isPaperErasureMode() && !isIdPhotoType()
            ) {
                processImages("type_default", "goToEdit2_retake_$openType", list)
            } else {
                processImages("type_retake", "goToEdit4_retake_$openType", retakeFileList)
            }
        } else {
            // In append mode retakeIndex points past the retake list when the session grew beyond
            // it, else at its last entry: 3 retakes with 5 photos give 3.
            if (isAppendType()) {
                val retakeList = retakeFileList
                if (retakeList != null && !retakeList.isEmpty()) {
                    val size = retakeList.size
                    if (size < list!!.size) {
                        retakeIndex = size
                    } else {
                        retakeIndex = size - 1
                    }
                }
            }
            processImages(openType, "goToEdit1_$openType", list)
        }
    }
    fun setBottomBarVisible(visibility: Int, reason: String?) {
        ViewUtils2.setVisibility(visibility, ivBottomBack)
    }
    /**
     * The presenter's scan files are cleared before every finish, whichever path calls it.
     */
    override fun finish() {
        (presenter as ScannerPresenter).clearScanFiles()
        super.finish()
    }
    /**
     * Records shot mode 3 (album), blocks while a presenter task is pending, and opens the album
     * only with the mode bar idle and enough free space. Otherwise the no-space dialog is posted
     * to the top activity unless MemoryAlertHelper's dialog already shows.
     */
    fun onAlbumClick() {
        isCardFrameChecked = false
        this.isCapturing = true

        VCodePrefs.setShotMode("3")

        VCodeTracker.INSTANCE.reportPhotoOptional("album", getTrackParams(), true)

        if ((presenter as ScannerPresenter).hasPendingTask()) {
            ToastUtils.showToastById(R.string.last_task_need_finish, Toast.LENGTH_SHORT)
            return
        }
        // 10 MB
        if (!mHorizontalSelectedView!!.isBusy() && lastCheckTime >= 10L * 1024 * 1024) {
            openAlbum()
        } else {
            val dialog = MemoryAlertHelper.alertDialog
            if (dialog == null || !dialog.isShowing) {
                val activity = ActivityStackManager.getInstance()?.top()
                activity?.runOnUiThread(ShowNoSpaceDialogTask(activity, null))
            }
        }
    }
    /**
     * With showGuide true the mode guide replaces the capture controls: preview disabled, shutter
     * and side buttons gone. The oral, notice and countdown tips are always hidden here.
     */
    fun applyModeUi(reason: String, showGuide: Boolean) {
        val enabled = !showGuide
        viewFinder!!.isEnabled = enabled
        ViewUtils2.setVisibility(if (showGuide) View.VISIBLE else View.GONE, mCommonGuideView)
        ViewUtils2.setVisibility(View.GONE, mOralCorrectTipView)
        ViewUtils2.setVisibility(View.GONE, mOralCorrectNoticeView)
        ViewUtils2.setVisibility(View.GONE, mCountDowntNoticeView)
        // The album entry shows only in card mode, and only when no guide is shown.
        if (isCardMode()) {
            // The certificate album entry follows the inverse of showGuide; outside card mode it
            // is hidden.
            setCardCertificateViewShow("setCardCertificateViewShow1", enabled)
        } else {
            setCardCertificateViewShow("setCardCertificateViewShow2", false)
        }
        ViewUtils2.setVisibility(if (showGuide) View.GONE else View.VISIBLE, ivShoot)
        setSideButtonsVisible(if (showGuide) View.GONE else View.VISIBLE)
        // Card mode drops the thumbnail area (GONE); other modes keep its space (INVISIBLE).
        if (isCardMode()) {
            ViewUtils2.setVisibility(View.GONE, rlCompletedPic)
        } else {
            ViewUtils2.setVisibility(View.INVISIBLE, rlCompletedPic)
        }
    }
    fun showCloseDialog(showRetakeDialog: Boolean) {
        // An append session whose latest batch is empty finishes without asking.
        if (isAppendType() && null != cachedBitmapList && cachedBitmapList!!.isEmpty()) {
            finish()
            return
        }
        val tips: String?
        val cancelTips: String?
        val okTips: String
        // Certificate mode asks only when photos exist, answering with RetakeClickListener; other
        // modes always ask, with ScannerClickListener kind 4.
        if (isAppendMode) {
            if (allPhotoList!!.size > 0) {
                tips = getString(R.string.take_pic_close_tips)
                cancelTips = getString(R.string.cancel)
                okTips = getString(R.string.sure)
                cameraDialog = DialogUtils.showSimpleDialog(
                    this,
                    tips,
                    okTips,
                    cancelTips,
                    RetakeClickListener(this@ScannerActivity, showRetakeDialog),
                    NoOpClickListener.INSTANCE
                )
            }
        } else {
            tips = getString(R.string.take_pic_close_tips)
            cancelTips = getString(R.string.cancel)
            okTips = getString(R.string.sure)
            cameraDialog = DialogUtils.showSimpleDialog(
                this,
                tips,
                okTips,
                cancelTips,
                ScannerClickListener(this, 4),
                NoOpClickListener.INSTANCE
            )
        }
    }
    var isFromDetail: Boolean = false
    var scanFilePos: Int = 0
    /**
     * Folder timestamp of the session: the time_stamp extra, replaced by the createTime of an
     * appended or retaken file.
     */
    var currentFolderIdValue: Long = 0
    @JvmField
    var albumLoaderPrimary: LoadingProgressDialog? = null
    @JvmField
    var albumLoaderSecondary: LoadingProgressDialog? = null
    @JvmField
    var alertDialog2: AlertDialog? = null
    @JvmField
    var docId: String? = null
    var currentIndex: Int = 0
    var isHandled = false
    var cardCount = 0
    @JvmField
    var cardPageCount = 0
    var retakePos: Int = 0
    /**
     * From card_append_all_type; when set, initView applies the capture layout for append
     * sessions.
     */
    var cardAppendAllType: Boolean = false
    var additionalPhotoCapture: Boolean = false
    var scanAnimation: Animation? = null
    /**
     * Does nothing unless loadingDialog2 is showing; the dismissal runs as ScannerActionRunnable
     * kind 7 on the UI thread.
     */
    final override fun hideLoading() {
        if (this.loadingDialog2 == null || !this.loadingDialog2!!.isShowing()) {
            return
        }
        runOnUiThread(ScannerActionRunnable(this, 7))
    }
    /**
     * Shutter entry point: records shot mode 1 or 2, refuses while a presenter task runs or with
     * less than 10 MiB free, and takes the photo once the document-region model is loaded.
     * Otherwise it toasts and waits on AIManager.checkListener with ScannerCallbacks kind 1.
     */
    fun checkAndTakePhoto() {
        VCodePrefs.setShotMode(if (isSinglePhotoMode) "1" else "2")
        if ((presenter as ScannerPresenter).hasRunningTask()) {
            ToastUtils.showToast(R.string.last_task_need_finish, 0)
            return
        }
        if (lastCheckTime < 10485760L) {
            // not enough free storage: show the warning dialog unless it is already up
            val dialog: Dialog? = AppUtils2.dialog
            if (dialog == null || !dialog.isShowing) {
                val curActivity = ActivityStackManager.getInstance()!!.top()
                curActivity?.runOnUiThread(
                    ShowNoSpaceDialogTask(curActivity, null)
                )
            }
        } else if ("table" == docMode) {
            // Table mode first needs the presenter's canTakeTablePhoto; when that is false the
            // press does nothing.
            if ((presenter as ScannerPresenter).canTakeTablePhoto()) {
                if (!AIManager.documentRegionManager().isLoaded()) {
                    ToastUtils.showToast(R.string.model_loading, 0)
                    AIManager.checkListener(ScannerCallbacks(this, 1))
                } else {
                    takePhoto()
                }
            }
        } else if (!AIManager.documentRegionManager().isLoaded()) {
            ToastUtils.showToast(R.string.model_loading, 0)
            AIManager.checkListener(ScannerCallbacks(this, 1))
        } else {
            takePhoto()
        }
    }
    /**
     * Card retake layout: resets counters and the pending capture, shapes the hollow card for
     * cardType (type 5 uses the svg_yellow_car hole), turns detection and image_correction off,
     * hides config, album and thumbnail, and shows the certificate view.
     */
    fun showCardRetakeView() {
        val scannerPresenter = presenter as ScannerPresenter
        scannerPresenter.pendingCapture = false
        cardCount = 0
        cardPageCount = 0
        setThumbnailMode(cardType)
        hollowCardView!!.setCardType(cardType)
        if (cardType == 5) {
            hollowCardView!!.setHoleDrawable(com.dorrador.bigbang.ocr.scan.R.drawable.svg_yellow_car)
        }
        DocumentDetectState.detectionPaused = false
        DocumentDetectState.detectionEnabled = false
        MultiTargetHandler.sInstance.putBoolean("image_correction", false)
        mScannerConfig!!.setVisibility(View.GONE)
        ivCounter!!.setVisibility(View.GONE)
        cameraPxIv!!.setVisibility(View.VISIBLE)
        surfaceview!!.resetGrid()
        setBottomBarVisible(View.GONE, "setCardRetakeView")
        setScanAlbumVisibility(View.INVISIBLE)
        ViewUtils2.setViewVisibility(View.GONE, this.rlCompletedPic)
        refreshCertificateView("setCardRetakeView", true)
        val retakePresenter = presenter as ScannerPresenter
        if ((retakePresenter.view as ScannerActivity).isAppendMode) {
            retakePresenter.isCertificateRetake = true
        }
        updateModeTitle()
        updateCardLayout(cardType, "setCardRetakeView")
    }
    /**
     * Builds the screen from the intent and MMKV: reads session and mode extras, derives caps and
     * single/multi state, builds the single/multi tabs, card strip, size strip and office tabs,
     * then lays out retake, add, append or signature sessions. Import flags at the end open the
     * album, deal PDF pages or import images.
     */
    final override fun initView() {
        var sceneType = 1
        // Free space is read once here and compared with 10485760 before shooting or opening the
        // album.
        this.lastCheckTime =
            app.util3.CommonUtils2.getFileContentsManager().getRootDirAvailableBlocks()

        // The oral notice uses 20 dp text in Chinese locales and 16 dp otherwise.
        this.mOralCorrectNoticeView!!.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP, (if (AppUtils2.isChineseLocale()) 20 else 16).toFloat()
        )

        val arrayList = ArrayList<CustomTabEntity?>()
        arrayList.add(
            TabEntity(
                this.getString(R.string.single_mode), 0, 0
            )
        )
        arrayList.add(
            TabEntity(
                this.getString(R.string.multi_mode), 0, 0
            )
        )

        this.tabLayout!!.setTabData(arrayList)
        this.tabLayout!!.setOnTabSelectListener(ScannerCallbacks(this, 4))

        val intent = this.getIntent()
        if (intent == null) {
            Logger.logErrorArgs(" intent == null")
        } else {
            // A missing type extra keeps type_default, and a missing document_type becomes
            // doc_scan.
            retakeType = intent.getStringExtra("type") ?: retakeType
            retakePos = intent.getIntExtra("append_index", -1)
            cardAppendAllType = intent.getBooleanExtra("card_append_all_type", false)
            scanFilePos = intent.getIntExtra("retake_pos", -1)
            docMode = intent.getStringExtra("document_type") ?: "doc_scan"

            if (docMode == null) {
                docMode = "doc_scan"
            }

            if (docMode == "table") {
                (presenter as ScannerPresenter).tableV2 = intent.getBooleanExtra("tablev2", true)
            }

            this.cardType = intent.getIntExtra("card_type", this.cardType)
            val lastThumbnailPosition = intent.getIntExtra(
                "card_step", this.cardStep
            )
            // The Int overload sets cardStep to card_step + 1, so with the default step of 1 the
            // screen starts at step 2.
            this.updateThumbnail(lastThumbnailPosition + 1)
            this.docId = intent.getStringExtra("retake_from")
            this.lastPosition = intent.getIntExtra("retake_size", 1)
            this.additionalPhotoCapture = intent.getBooleanExtra("card_retake_more", false)
            // New sessions take cameraMode from card_type when present; add and append sessions
            // use the saved card_type (default 1), overridden by document_position.
            if (!this.isTypeAddMode() && !this.isAppendType()) {
                val intExtra = intent.getIntExtra("card_type", -1)
                if (intExtra >= 0) {
                    this.cameraMode = intExtra
                }
            } else {
                this.cameraMode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("card_type", 1)
                val documentPosition = intent.getIntExtra("document_position", -1)
                if (documentPosition >= 0) {
                    this.cameraMode = documentPosition
                }
            }

            this.currentScanFile = intent.getParcelableExtra<ScanFile>("retake")

            // A multi-card retake reads its source files and fixes lastPosition at 2.
            if (additionalPhotoCapture) {
                @Suppress("UNCHECKED_CAST")
                retakeSourceFiles = intent.getSerializableExtra(
                    "card_retake_more_source"
                ) as ArrayList<ScanFile>?

                this.lastPosition = 2
            }
            this.isFromDetail = intent.getBooleanExtra("is_from_detail", false)
            this.currentFolderIdValue = intent.getLongExtra("time_stamp", 0L)

            // appendFiles comes from the shared list under scan/main, which may be null.
            this.appendFiles = ScanFileListTransManager.getDataList("scan/main")
            // allowedPhotoCount defaults to addPhotoLimit (200) when the extra is absent.
            this.allowedPhotoCount =
                intent.getIntExtra("number_of_photos_allowed", this.addPhotoLimit)
            // Worked caps with the default allowed count of 200: general modes give min(200, 200)
            // = 200. recognize and table give min(200, countDownSeconds 20) = 20. certificate
            // gives 2 when a card has been captured, else min(200, batchLimit 100) = 100. Photo repair
            // and ID photo give 1 whatever the intent asked for.
            this.maxPhotoCount = Math.min(this.allowedPhotoCount, this.addPhotoLimit)
            if ("recognize" == this.docMode || "table" == this.docMode) {
                this.maxPhotoCount = Math.min(this.allowedPhotoCount, this.countDownSeconds)
            } else if ("certificate" == this.docMode) {
                this.maxPhotoCount = if (this.hasCaptured) Math.min(
                    this.allowedPhotoCount, 2
                ) else Math.min(
                    this.allowedPhotoCount, this.batchLimit
                )
            } else if (this.isTransformWordMode()) {
                this.maxPhotoCount = Math.min(this.allowedPhotoCount, this.cardMaxCount)
            } else if (this.isPhotoRepairMode() || this.isIdPhotoType()) {
                this.maxPhotoCount = 1
            }

            this.isCameraReady = intent.getBooleanExtra("is_import_album_from_app", false)
            this.finishOnResult = intent.getBooleanExtra("is_home_album_import", false)
            if (this.finishOnResult && "recognize" == this.docMode) {
                this.isCapturing = true
            }

            this.isCounting = intent.getBooleanExtra("is_home_file_import", false)
            this.isAlbumHidden = intent.getBooleanExtra("is_hide_file_import", false)
            // An appended list, then a retake file, set the folder timestamp from createTime and,
            // outside ID photo, replace docMode with the file's type; the retake file wins because
            // it is read second.
            if (this.appendFiles != null && this.appendFiles!!.size > 0) {
                val scanFile = appendFiles!!.get(0)!!
                this.currentFolderIdValue = scanFile.createTime
                if (!isIdPhotoType()) {
                    this.docMode = scanFile.type
                }
            }
            val scanFile = this.currentScanFile
            if (scanFile != null) {
                this.currentFolderIdValue = scanFile.createTime
                if (!isIdPhotoType()) {
                    this.docMode = scanFile.type
                }
            }

            // Certificate sessions always run in append mode.
            if (docMode.equals("certificate")) {
                this.isAppendMode =
                    true
            }
            if (intent.getStringExtra("from_home_card_type") != null) {
                this.currentDocTag =
                    intent.getStringExtra("from_home_card_type")
            }
            this.currentFolderName =
                intent.getStringExtra("from_activity_path")
            this.isFocused = intent.getBooleanExtra("is_single_photo_from_scan", false)
            intent.getBooleanExtra("guide", false)

            intent.getSerializableExtra("paint_task") as PaintTask?
        }

        // Registering only when not yet registered avoids EventBus's error on a second register of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(
                this
            )
        }

        // The blocking loading dialog cannot be cancelled or closed by an outside touch; the
        // second dialog has a cancel button wired to ScannerCallback kind 5.
        val loadingBuilder = LoadingDialogBuilder(this)
        loadingBuilder.cancelable = false
        loadingBuilder.canceledOnTouchOutside = false
        loadingBuilder.showCancel = false
        loadingBuilder.showTipText = true
        loadingDialog2 = loadingBuilder.build()

        val tipBuilder = LoadingDialogBuilder(this)
        tipBuilder.showTip = true
        tipBuilder.showCancel = true
        tipBuilder.showTipText = true
        tipBuilder.cancelListener = ScannerCallback(this, 5)
        pagerImageLoader = tipBuilder.build()

        // Retakes in recognize, doc_scan and transform_word are always single page; other retakes
        // follow is_single_photo_from_scan, and new sessions read the MMKV choice.
        if ("type_retake" == this.retakeType) {
            if ("recognize" == this.docMode || "doc_scan" == this.docMode || isTransformWordMode()) {
                isSinglePhotoMode = true
            } else {
                isSinglePhotoMode = this.isFocused
            }
        } else {
            if ("recognize" == this.docMode) {
                isSinglePhotoMode =
                    (MultiTargetHandler.sInstance.target as MMKV).decodeBool("single_photo_recognize_select", true)
            } else {
                isSinglePhotoMode =
                    (MultiTargetHandler.sInstance.target as MMKV).decodeBool("single_photo_select", true)
            }
        }

        this.selectSingleTab(this.isSinglePhotoMode)

        // Retake layout: certificate goes to the card retake view, ID photo to its mode, and
        // doc-like modes only refresh the complete button and show the capture controls.
        if ("type_retake" == this.retakeType) {
            this.updateModeTitle()
            ViewUtils2.setViewVisibility(View.INVISIBLE, this.rlCompletedPic)
            this.setTabLayoutVisible(false)

            if (docMode.equals("certificate")) {
                showCardRetakeView()
            } else if (this.isIdPhotoType()) {
                switchToIdPhotoMode()
            } else if ("doc_scan" == this.docMode || "recognize" == this.docMode || this.isPaperErasureMode() || this.isTransformWordMode()) {
                this.refreshCompleteButton()
                this.applyModeUi("initView_retake", false)
            }
        } else if (this.isTypeAddMode()) {
            this.updateModeTitle()
            this.applyModeUi("initView_add", false)
        } else if (this.isAppendType()) {
            // Append sessions start with the existing files in allPhotoList and show the last one
            // as the thumbnail, except in certificate mode.
            val append = appendFiles
            if (append != null && append.size >= 1) {
                allPhotoList?.addAll(append)
                val ivShowFile = append.get(append.size - 1) as ScanFile
                if (!this.isFinishing() && !this.isDestroyed() && !"certificate".equals(
                        this.docMode
                    )
                ) {
                    if (this.isAppendType()) {
                        ViewUtils2.setViewVisibility(View.INVISIBLE, this.rlCompletedPic)
                        ViewUtils2.setViewVisibility(View.GONE, this.rightAlbum)
                    } else {
                        ViewUtils2.setViewVisibility(View.VISIBLE, this.rlCompletedPic)
                    }
                    this.getFinalCardNum()
                    // The count shown is getFinalCardNum, which for non-certificate append counts
                    // only new photos.
                    this.setPicCount(this.getFinalCardNum(), "showThumbnail_scanfile")
                    val createTime = ivShowFile.createTime
                    val fileName = ivShowFile.fileName
                    val path = StringBuilder().append(AppUtils.fileContentsManager().rootDir).append("/").append(createTime).append("/tempPath/").append(fileName).toString()
                    // The timestamp signature makes Glide reload the thumbnail instead of reusing
                    // a cached image for the same path.
                    val model: Any = if (BitmapUtils.isVscFile(path)) CoverModel(path) else path
                    Glide.with(this)
                        .load(model)
                        .signature(ObjectKey(System.currentTimeMillis()))
                        .into(ivThumbnail!!)
                }
            }

            this.updateModeTitle()
            if (this.cardAppendAllType) {
                this.applyModeUi("initView_append", false)
            }
        } else if ("signature" == this.docMode || "signature" == this.currentDocTag) {
            this.updateModeTitle()
            this.applyModeUi("initView_fromHomeCardType", false)
            DocumentDetectState.detectionEnabled = true
            DocumentDetectState.detectionPaused = true
        } else if (this.mediaList != null) {
            // Ordinary sessions fill the selector from the scan_type array.
            this.mediaList!!.addAll(
                Arrays.asList<String>(
                    *this.getResources()
                        .getStringArray(R.array.scan_type)
                )
            )
        }

        // The flashlight icon shows the stored setting; onDestroy stores false, so a new screen
        // starts with the light off.
        val boolean = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)
        if (boolean) {
            ivFlashlight!!.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_on)
        } else {
            ivFlashlight!!.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_off)
        }

        // The grid surface draws on top of the preview with a transparent format, so only its
        // lines are seen.
        this.surfaceview!!.setZOrderOnTop(true)
        this.surfaceview!!.getHolder().setFormat(PixelFormat.TRANSPARENT)
        this.surfaceHolder = this.surfaceview!!.getHolder()

        this.linearLayoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL,
            false
        )

        var cardTypeItems: ArrayList<SelectableItem>? = ArrayList()
        val resourceIDIconId = intArrayOf(
            com.dorrador.bigbang.ocr.scan.R.drawable.ic_a4_single_card,
            com.dorrador.bigbang.ocr.scan.R.drawable.ic_id,
            com.dorrador.bigbang.ocr.scan.R.drawable.ic_a4_multi_card,
            com.dorrador.bigbang.ocr.scan.R.drawable.ic_household_register,
            com.dorrador.bigbang.ocr.scan.R.drawable.ic_household_register_joint,
            com.dorrador.bigbang.ocr.scan.R.drawable.ic_business_card,
            com.dorrador.bigbang.ocr.scan.R.drawable.ic_passport,
            com.dorrador.bigbang.ocr.scan.R.drawable.ic_driving_licence,
            com.dorrador.bigbang.ocr.scan.R.drawable.ic_vehicle_license
        )
        val arrayOfStrings =
            this.getResources().getStringArray(R.array.card_name_scanner)
        // Card items are built only when the name array and the nine icons have the same length;
        // otherwise cardTypeItems stays null and selection updates skip it.
        val namesMatchIcons = arrayOfStrings.size == resourceIDIconId.size
        if (!namesMatchIcons) {
            cardTypeItems = null
        } else {
            var index = 0
            while (index < resourceIDIconId.size) {
                cardTypeItems!!.add(
                    SelectableItem(
                        arrayOfStrings[index], resourceIDIconId[index]
                    )
                )
                ++index
            }
        }
        this.cardTypeItems = cardTypeItems
        this.cardsSelectAdapter = CardsSelectAdapter(this, cardTypeItems)
        val rvCardMenu = this.rvCardMenu
        if (rvCardMenu != null) {
            rvCardMenu.setLayoutManager(this.linearLayoutManager)
            this.rvCardMenu!!.setAdapter(this.cardsSelectAdapter)
        }

        this.cardsSelectAdapter!!.delegate = ScannerCallback(this, 4)

        this.centerLayoutManager = ScanCenterLayoutManager(
            this, RecyclerView.HORIZONTAL,
            false
        )

        val arrayList2 = ArrayList<SpecificationBean>()
        // The size strip takes at most 4 beans whose categoryId is 10, selects the first and
        // appends a "more" entry; with 4 beans cameraIndex becomes 4.
        for (bean in SpecificationBean.loadData(this)) {
            if (10 == bean.categoryId && arrayList2.size < 4) {
                arrayList2.add(bean)
            }
        }

        if (arrayList2.toArray().size > 0) {
            arrayList2[0].setSelected(true)
        }

        val moreBean = SpecificationBean()
        moreBean.isMore = true
        arrayList2.add(moreBean)
        this.specificationList = arrayList2
        if (arrayList2.size > 0) {
            this.cameraIndex = this.specificationList!!.size - 1
        }

        this.specificationAdapter =
            SpecificationSelectAdapter(
                this,
                this.specificationList!!
            )
        val rvSpecificationMenu = this.rvSpecificationMenu
        if (rvSpecificationMenu != null) {
            rvSpecificationMenu.setLayoutManager(this.centerLayoutManager)
            this.rvSpecificationMenu!!.setAdapter(this.specificationAdapter)
        }

        this.specificationAdapter!!.listener = ScannerCallback(this, 3)

        val commonGuideView = this.mCommonGuideView
        commonGuideView!!.bindSubMode(this.docMode, -1, commonGuideView)

        this.mCommonGuideView!!.setStartCallBack(ScannerCallback(this, 2))

        this.mOralCorrectTipView!!.setOnClickListener(OralCorrectTipClickListener(this))

        val arrayList4 = ArrayList<CustomTabEntity?>()
        arrayList4.add(
            TabEntity(
                this.getString(R.string.tab_excel),
                com.dorrador.bigbang.ocr.main.R.drawable.ic_tab_excel,
                com.dorrador.bigbang.ocr.main.R.drawable.ic_tab_excel_un
            )
        )
        arrayList4.add(
            TabEntity(
                this.getString(R.string.tab_word),
                com.dorrador.bigbang.ocr.main.R.drawable.ic_tab_word,
                com.dorrador.bigbang.ocr.main.R.drawable.ic_tab_word_un
            )
        )
        this.officeTabLayout!!.setTabData(arrayList4)
        this.officeTabLayout!!.setTextBold(1)
        // The office tab starts on 1 for transform_word and 0 otherwise; ScannerPositionRunnable
        // kind 2 runs after the bar's layout.
        val posTtt = if ("transform_word" == this.docMode) 1 else 0
        this.officeTabLayout!!.post(ScannerPositionRunnable(this, posTtt, 2))

        this.officeTabLayout!!.setOnTabSelectListener(ScannerCallbacks(this, 3))

        this.refreshMenuState()
        val size1 = mediaList!!.size
        // setupTabView runs after the mode fields are final, because it switches into the mode
        // that docMode names.
        setupTabView("initView", mediaList!!, true)

        this.albumLoaderPrimary =
            LoadingProgressDialog(this, false, ScannerCallbacks(this, 5))
        this.albumLoaderSecondary =
            LoadingProgressDialog(this, true, ScannerCallbacks(this, 6))

        // An album-only visit opens the picker straight away, under the same space and busy checks
        // as an album click.
        if (this.finishOnResult) {
            VCodePrefs.setShotMode("3")
            VCodeTracker.INSTANCE.reportPhotoOptional("album", this.getTrackParams(), true)
            if (!this.mHorizontalSelectedView!!.isBusy() && this.lastCheckTime >= 10485760L) {
                this.openAlbum()
            } else {
                val dialog: Dialog? = AppUtils2.dialog
                if (dialog == null || !dialog.isShowing) {
                    val curActivity = ActivityStackManager.getInstance()!!.top()
                    curActivity?.runOnUiThread(
                        ShowNoSpaceDialogTask(curActivity, null)
                    )
                }
            }
        }

        // PDF pages handed in by the import screen are dealt like a capture result.
        if (this.isCounting) {
            this.dealPdfPhotos(ScanFileListTransManager.getDataList("import_pdf_activity_result"))
        }

        this.cropSingleView!!.setListener(uiHandler)

        val model = VCodePrefs.getPhotoTranslateModel()
        mLanguageSelectView!!.setModel(model)
        mLanguageSelectView!!.setListener(TranslateModelListener())

        // For image imports docMode maps to a scene number: doc_scan 10, certificate 12,
        // photo_repair_scan 6, photo_translate 5, photo_oral_correction 4, paper_erasure 3, table
        // 7, recognize keeps 1, anything else -1.
        if (this.isCameraReady) {
            val basePresenter: BasePresenter? = presenter as ScannerPresenter
            if (basePresenter != null) {
                val scannerPresenter = basePresenter as ScannerPresenter
                if ("doc_scan" == (scannerPresenter.view as ScannerActivity).docMode) {
                    sceneType = 10
                } else if ("certificate" == (scannerPresenter.view as ScannerActivity).docMode) {
                    sceneType = 12
                } else if ("photo_repair_scan" == (scannerPresenter.view as ScannerActivity).docMode) {
                    sceneType = 6
                } else if ("photo_translate" == (scannerPresenter.view as ScannerActivity).docMode) {
                    sceneType = 5
                } else if ("photo_oral_correction" == (scannerPresenter.view as ScannerActivity).docMode) {
                    sceneType = 4
                } else if ("paper_erasure" == (scannerPresenter.view as ScannerActivity).docMode) {
                    sceneType = 3
                } else if ("recognize" != (scannerPresenter.view as ScannerActivity).docMode) {
                    sceneType = if ("table" == (scannerPresenter.view as ScannerActivity).docMode) 7 else -1
                }
                val importRunnable = ScannerUiRunnable(this, 5)
                val loginModuleApi: ILoginModuleApi? = scannerPresenter.loginApi
                // Without a login API the import runnable (ScannerUiRunnable kind 5) runs at once;
                // otherwise checkUpdate receives it together with the scene number.
                if (loginModuleApi == null) {
                    importRunnable.run()
                } else {
                    loginModuleApi.checkUpdate(scannerPresenter.activity, sceneType, importRunnable)
                }
            } else {
                importAlbumImages()
            }
        }
    }
    @JvmField
    var secondTipDialog: TipDialog? = null
    @JvmField
    var searchHandler: SpecificationSearchHandler? = null
    @JvmField
    var guideHelper: OralCollectTipDialog? = null
    /**
     * Position in the size strip of the specification selected through request 333.
     */
    @JvmField
    var cardIndex: Int = 0
    /**
     * Cached result of isDoubleSidedCard from setDocumentPoints.
     */
    @JvmField
    var isDoubleSidedCard: Boolean = false
    /**
     * Selected resolution index; when it is -1, the resolution click looks up the saved key among
     * the items.
     */
    @JvmField
    var cardSize: Int = 0
    @JvmField
    var lastShotTime: Long = 0
    @JvmField
    val actionList: ArrayList<Int?> = ArrayList<Int?>()
    /**
     * Returns to live shooting after a crop or reject. Document checking is on for paper erasure,
     * off for repair and table, and otherwise follows auto-scan availability. The crop view hides,
     * the status bar turns black again and the processing and refresh flags clear.
     */
    fun refreshScanModeState() {
        if (isPaperErasureMode()) {
            (presenter as ScannerPresenter).checkDocument = true
        } else if (isPhotoRepairMode()) {
            (presenter as ScannerPresenter).checkDocument = false
        } else if ("table" == this.docMode) {
            (presenter as ScannerPresenter).checkDocument = false
        } else {
            (presenter as ScannerPresenter).checkDocument = !isPhotoRepairMode() && DocumentDetectState.isAutoScanAvailable()
        }
        cropSingleView!!.hide()
        AppUtils2.setStatusBarBlack(this)
        (presenter as ScannerPresenter).processing = false
        this.isNeedRefresh = false
    }
    fun setGuideMode(source: String?, show: Boolean) {
        (presenter as ScannerPresenter).isGuideShowing = show
        // The mode guide and the bottom menu are exclusive: one shows while the other is gone.
        ViewUtils2.setVisibility(if (show) View.VISIBLE else View.GONE, mCommonGuideView)
        ViewUtils2.setVisibility(if (show) View.GONE else View.VISIBLE, llBottomMenu)
        // Only oral correction without its guide shows the oral tip and notice; the countdown
        // notice is hidden in every case.
        if (!show && isOralCorrectionType()) {
            ViewUtils2.setVisibility(View.VISIBLE, mOralCorrectTipView)
            ViewUtils2.setVisibility(View.VISIBLE, mOralCorrectNoticeView)
            ViewUtils2.setVisibility(View.GONE, mCountDowntNoticeView)
        } else {
            ViewUtils2.setVisibility(View.GONE, mOralCorrectTipView)
            ViewUtils2.setVisibility(View.GONE, mOralCorrectNoticeView)
            ViewUtils2.setVisibility(View.GONE, mCountDowntNoticeView)
        }
    }
    fun postUiRefreshAndWait() {
        runOnUiThread(ScannerActionRunnable(this, 9))
        // Activity.runOnUiThread runs the action at once on the UI thread and queues it elsewhere;
        // the calling thread then sleeps 300 ms either way.
        android.os.SystemClock.sleep(300L)
    }
    /**
     * Handles detected corners after a capture. In certificate mode, retakes open the crop view,
     * two-sided cards alternate between sides, and single-sided cards animate the crop when points
     * exist. Other modes turn document checking off and choose between the crop view, a preview
     * flight and direct processing by mode, retake and single/multi.
     */
    fun setDocumentPoints(points: Array<DocumentPoint>?, pointList: PointList?) {
        val photoList = allPhotoList
        val mode = docMode
        if (mode!! == "certificate") {
            isCaptureLocked = false
            if (isRetakeType() && !isCardRetakeMore) {
                setBottomBarVisible(if (isRetakeType()) View.GONE else View.VISIBLE, "onTakePicResultInCardModel")
                showCropImage(pointList!!, "onTakePicResultInCardModel")
            } else if (ScanFileUtils.isDoubleSidedCard(cardType).also { isDoubleSidedCard = it }) {
                // For two-sided cards captureIndex 1 (front done) shows the bottom bar for the
                // back, and 2 (back done) goes to edit; both redraw the guide for step 2.
                if (captureIndex % 2 == 0) {
                    goToEdit("setDocumentPoints1")
                    updateThumbnail(2)
                    surfaceview!!.setGuideType(cardType, getCurrentStep())
                    updateCardTips(cardType, getCurrentStep(), "onTakePicResultInCardModel1")
                } else {
                    setBottomBarVisible(if (isRetakeType()) View.GONE else View.VISIBLE, "onTakePicResultInCardModel2")
                    setScanAlbumVisibility(View.INVISIBLE)
                    updateThumbnail(2)
                    surfaceview!!.setGuideType(cardType, getCurrentStep())
                    updateCardTips(cardType, getCurrentStep(), "onTakePicResultInCardModel2")
                }
            } else {
                if (photoList!!.size <= 1) {
                    ViewUtils2.setVisibility(View.INVISIBLE, rlCompletedPic)
                }
                if (points != null && points.isNotEmpty()) {
                    // The white flash shows only while the shutter is disabled.
                    ViewUtils2.setVisibility(if (isShootEnabled()) View.GONE else View.VISIBLE, ivPreviewWhite)
                    // Append sessions without pending photos drop the side album entry and keep
                    // the thumbnail's space instead of removing it.
                    if (isAppendType() && !hasPendingPhotos) {
                        if (rightAlbum!!.visibility == View.INVISIBLE || rightAlbum!!.visibility == View.VISIBLE) {
                            rightAlbum!!.visibility = View.GONE
                        }
                        if (rlCompletedPic!!.visibility == View.GONE) {
                            ViewUtils2.setVisibility(View.INVISIBLE, rlCompletedPic)
                        }
                    }
                    ivPreviewWhite!!.post(CropAnimationTask(this, points))
                } else {
                    isCaptureLocked = false
                }
            }
        } else {
            (presenter as ScannerPresenter).checkDocument = false
            if ("type_retake" == retakeType) {
                if (isIdPhotoType()) {
                    finishWithRetakeType()
                } else if ("doc_scan" != docMode && "recognize" != docMode && !isPaperErasureMode() && !isTransformWordMode()) {
                    showPreviewImage()
                } else {
                    showCropImage(pointList!!, "setDocumentPoints2")
                }
            } else if (("doc_scan" != docMode && "transform_word" != docMode) || !isSinglePhotoMode) {
                // Reached for multi-page batches and for modes other than doc_scan and
                // transform_word; single-page doc_scan and transform_word go to the crop view
                // below.
                if (isPhotoRepairMode()) {
                    showCropImage(pointList!!, "isOldPhotoModel = true")
                } else if (isPhotoTranslateMode()) {
                    processImages("type_default", "", photoList)
                } else if (isOralCorrectionType()) {
                    finishWithDefaultType()
                } else if (isPaperErasureMode()) {
                    showPreviewImage()
                } else if (isIdPhotoType()) {
                    finishWithRetakeType()
                } else {
                    showPreviewImage()
                }
            } else {
                showCropImage(pointList!!, "setDocumentPoints3")
            }
        }
    }
    fun dealPdfPhotos(targetList: ArrayList<ScanFile>?) {
        // Does nothing for a null or empty list.
        if (targetList != null && targetList.size > 0) {
            isCapturing2 = true
            val scannerPresenter = presenter as ScannerPresenter
            val resultList = scannerPresenter.resultFiles
            resultList.clear()
            if (targetList.isEmpty()) {
                val baseView: IBaseView? = scannerPresenter.view
                if (baseView != null) {
                    (baseView as ScannerActivity).postCardPoints(resultList as ArrayList<ScanFile>, null, "dealPdfPhoto_1")
                }
            } else {
                // Imported pages become the presenter's result files, replacing any earlier ones.
                resultList.addAll(targetList)
                if (scannerPresenter.view != null) {
                    val scanFile = resultList.get(resultList.size - 1) as ScanFile
                    // The last page's coords JSON becomes its PointList, and its photo path
                    // (rootDir/<createTime>/photo/<fileName>) becomes the current file path.
                    val pointList: PointList? = JsonUtils.gson.fromJson(scanFile.coords, PointList::class.java)
                    val baseView = scannerPresenter.view
                    val path: String = StringBuilder().append(AppUtils.fileContentsManager().rootDir).append("/").append(scanFile.createTime).append("/photo/").append(scanFile.fileName).toString()
                    (baseView as ScannerActivity).onCardResult(resultList as ArrayList<ScanFile>, path, pointList, "dealPdfPhoto_2")
                }
            }
        }
    }
    /**
     * The album entry always takes the given visibility. The PDF entry follows it only in doc_scan
     * (unless hidden), recognize and transform_word for add or default sessions, and is gone
     * otherwise.
     */
    fun setScanAlbumVisibility(visibility: Int) {
        ViewUtils2.setVisibility(visibility, llScanAlbum)
        if ((docMode!! == "doc_scan" && !isAlbumHidden) || docMode!! == "recognize" || docMode!! == "transform_word") {
            if (this.isTypeAddMode()) {
                ViewUtils2.setVisibility(visibility, llScanPdf)
            } else if (this.retakeType == null || "type_default" == this.retakeType) {
                ViewUtils2.setVisibility(visibility, llScanPdf)
            } else {
                ViewUtils2.setVisibility(View.GONE, llScanPdf)
            }
        } else {
            ViewUtils2.setVisibility(View.GONE, llScanPdf)
        }
    }
    /**
     * The grid is translucent only while detection is enabled and a document is detected.
     */
    fun updateGridStyle() {
        if (DocumentDetectState.detectionEnabled && DocumentDetectState.isDetected) {
            surfaceview!!.setGridTranslucent()
        } else {
            surfaceview!!.setGridTransparent()
        }
    }
    fun setOfficeTabLayoutVisible(visible: Boolean) {
        ViewUtils2.setVisibility((if (visible) View.VISIBLE else View.GONE), officeTabLayout)
    }
    /**
     * Fills the bottom selector with actionList, selects the middle item (9 labels → index 4) and
     * listens for changes only with more than one label. It then applies the mode: retakes
     * re-enter paper erasure or table; other sessions move the selector to the mode's position (as
     * numbered in switchScanMode) and switch into it.
     */
    fun setupTabView(source: String?, actionList: ArrayList<String>, selectedFirst: Boolean) {
        Objects.toString(this.mHorizontalSelectedView)
        val menuBar = this.mHorizontalSelectedView!!
        val data = menuBar.data
        if (data == null) {
            menuBar.data = ArrayList<Any?>()
        } else {
            data.clear()
        }
        if (!AppUtils2.isListEmpty(actionList)) {
            menuBar.data.addAll(actionList)
        }
        menuBar.updateItemSizes()
        menuBar.setmSelected(menuBar.data.size / 2)
        // Any previous listener is dropped before the data changes, so selection events from the
        // refill are not delivered to it.
        if (menuBar.listener != null) {
            menuBar.listener = null
        }
        menuBar.invalidate()
        actionList.size
        if (actionList.size > 1) {
            this.mHorizontalSelectedView!!.setOnSelectedListener(ScannerCallback(this, 0))
        } else if ("certificate" == this.docMode || "table" == this.docMode || isPhotoRepairMode()) {
            this.setTabLayoutVisible(false)
        }

        if ("type_retake" == this.retakeType) {
            if (isPaperErasureMode()) {
                this.switchToPaperErasureMode()
            } else if ("table" == this.docMode) {
                this.selectedExcelRecognitionMode("switchToExcelMode")
            }
        } else if ("doc_scan" == this.docMode) {
            this.mHorizontalSelectedView!!.setSelectedPosition(3)
            updateGridStyle()
        } else if ("transform_word" == this.docMode) {
            this.mHorizontalSelectedView!!.setSelectedPosition(2)
            if (this.officeTabLayout != null && this.officeTabLayout!!.getTabCount() > 0) {
                this.officeTabLayout!!.setCurrentTab(1)
                this.officeTabLayout!!.post(ScannerActionRunnable(this, 10))
            }

            this.switchToTransformWordMode()
        } else if ("recognize" == this.docMode) {
            this.mHorizontalSelectedView!!.setSelectedPosition(4)
            updateGridStyle()
        } else if ("table" == this.docMode) {
            this.mHorizontalSelectedView!!.setSelectedPosition(2)
            this.selectedExcelRecognitionMode("switchToExcelMode")
        } else if (isPhotoRepairMode()) {
            if (this.isTypeAddMode()) {
                this.switchToOldPicScanMode()
            } else {
                mHorizontalSelectedView!!.setSelectedPosition(8)
                updateGridStyle()
            }
        } else if (isOralCorrectionType()) {
            this.mHorizontalSelectedView!!.setSelectedPosition(0)
            this.switchToOralCorrectionMode()
        } else if (isPhotoTranslateMode()) {
            this.mHorizontalSelectedView!!.setSelectedPosition(6)
            this.switchToTranslateScanMode()
        } else if (isPaperErasureMode()) {
            this.mHorizontalSelectedView!!.setSelectedPosition(1)
            this.switchToPaperErasureMode()
        } else if ("signature".equals(this.docMode, ignoreCase = true)) {
            // Signature has no selector position; it is configured inline as a document mode with
            // signature detection on.
            ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
            val singlePhoto =
                (MultiTargetHandler.sInstance.target as MMKV).decodeBool("single_photo_select", true)
            this.isSinglePhotoMode = singlePhoto
            this.isBatchMode = true
            this.selectSingleTab(singlePhoto)
            this.switchToSpecificationMenu(8, "selectedSignatureScanMode")
            this.switchToCardMenu(8, "selectedSignatureScanMode")
            ViewUtils2.setVisibility(View.GONE, rlCardTips)
            DocumentDetectState.isSignatureMode = true
            mScannerConfig!!.setVisibility(View.VISIBLE)
            ivCounter!!.setVisibility(View.GONE)
            cameraPxIv!!.setVisibility(View.VISIBLE)
            this.setTabLayoutVisible(true)
            DocumentDetectState.detectionEnabled = true
            this.isAppendMode = false
            ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
            ViewUtils2.setVisibility(View.GONE, groupCardTips)
            (presenter as ScannerPresenter).checkDocument = DocumentDetectState.isAutoScanAvailable()
            this.docMode = "signature"
            MultiTargetHandler.sInstance.putString("currentDocMode", "signature")
            updateGridStyle()
            this.applyModeUi("selectedSignatureScanMode", false)
            this.setGuideMode("selectedSignatureScanMode", false)
            this.surfaceview!!.clearGuide()
        } else if (isIdPhotoType()) {
            mHorizontalSelectedView!!.setSelectedPosition(7)
            this.switchToIdPhotoMode()
        } else {
            // The remaining branch is card mode at position 5, where selectedFirst reselects the
            // stored card type.
            this.mHorizontalSelectedView!!.setSelectedPosition(5)
            if (selectedFirst) {
                this.selectScanMode(this.cameraMode, "initTabView", true)
            }
            this.surfaceview!!.setGridTransparent()
            // Card add/append sessions either re-enter card mode (pending or add, unless the
            // presenter has cropped) or build the append layout directly with counters reset,
            // album and thumbnail hidden and detection off.
            if ("type_add" == this.retakeType || isAppendType()) {
                if (this.hasPendingPhotos || this.isTypeAddMode()) {
                    if (!(presenter as ScannerPresenter).cropped) {
                        this.selectCardScanMode("initTabView")
                    }
                } else {
                    captureIndex = 0
                    appendCount = 0
                    this.setThumbnailMode(cardType)
                    hollowCardView!!.setCardType(cardType)
                    if (cardType == 5) {
                        hollowCardView!!.setHoleDrawable(R.drawable.svg_yellow_car)
                    }
                    surfaceview!!.setGridTransparent()
                    (presenter as ScannerPresenter).checkDocument = false
                    viewFinder!!.setEnabled(false)
                    this.setScanAlbumVisibility(View.GONE)
                    this.updateCardLayout(cardType, "setCardModeAppendViewShow")
                    this.updateModeTitle()
                    ViewUtils2.setVisibilities(
                        View.GONE,
                        rlCompletedPic,
                        mOralCorrectTipView,
                        mOralCorrectNoticeView,
                        mCountDowntNoticeView,
                        mCommonGuideView,
                        tabLayout
                    )
                    DocumentDetectState.detectionEnabled = false
                    DocumentDetectState.isSignatureMode = false
                    ViewUtils2.setVisibilities(View.VISIBLE, rightAlbum, ivShoot)
                }
                (presenter as ScannerPresenter).scheduleReset()
            }
        }
    }
    fun setTabLayoutVisible(visible: Boolean) {
        ViewUtils2.setVisibility((if (visible) View.VISIBLE else View.GONE), tabLayout)
    }
    fun setPicCount(count: Int, caller: String?) {
        tvPicCount!!.text = count.toString()
    }
    /**
     * Request 23 passes album images to the presenter's dealPhoto with appendFiles, and request
     * 333 returns an ID-photo size as JSON. A cancel keeps the pending state while the crop view
     * shows and finishes an album-only visit. Request 995 is checked only when the result is
     * neither OK nor cancelled.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 23) {
                val autoCutEnabled: Boolean = DocumentDetectState.detectionEnabled
                // The check flag is read with default true and written back, so a missing key is
                // stored as true.
                ScanSettings.checkDocument =
                    (MultiTargetHandler.sInstance.target as MMKV).decodeBool("check_document", true)
                MultiTargetHandler.sInstance.putBoolean(
                    "check_document",
                    ScanSettings.checkDocument
                )
                val imageList: ArrayList<Parcelable>? =
                    data!!.getParcelableArrayListExtra<Parcelable>("keyOfEasyPhotosResult")
                if (imageList != null) {
                    if ("recognize" == this.docMode) {
                        isCapturing = true
                    }
                    if (this.cardList != null) {
                        this.cardList!!.clear()
                        this.cardList!!.addAll(imageList)
                    }
                    // The presenter is marked processing only when images were picked.
                    if (imageList.size > 0) {
                        (presenter as ScannerPresenter).processing = true
                    }
                    VCodePrefs.addPhotoSource(3)
                    (presenter as ScannerPresenter).dealPhoto(imageList, this.appendFiles)
                    // Album images replace the in-memory shot, so the preview bitmap is recycled.
                    BitmapUtils.recycleBitmap(previewBitmap)
                }
            } else if (requestCode == 333) {
                val dataJson: String? = data!!.getStringExtra("SpecificationData")
                if (!TextUtils.isEmpty(dataJson)) {
                    val specificationBean: SpecificationBean? =
                        JsonUtils.gson.fromJson<SpecificationBean?>(
                            dataJson,
                            SpecificationBean::class.java
                        )
                    if (specificationBean != null) {
                        val newList: ArrayList<SpecificationBean> = ArrayList()
                        newList.addAll(this.specificationList!!)
                        // Looks for the returned size among the listed ones, stopping at the
                        // "more" entry; a match is selected at its index.
                        var found = false
                        // The search stops at the first "more" entry.
                        for (i in newList.indices) {
                            val bean: SpecificationBean = newList.get(i)
                            if (bean.isMore) {
                                break
                            }
                            if (bean.specificationId
                                    .equals(specificationBean.specificationId, ignoreCase = true)
                                && bean.categoryId == specificationBean.categoryId
                            ) {
                                bean.setSelected(true)
                                this.cardIndex = i
                                found = true
                                break
                            }
                        }
                        // A new size goes into the cameraIndex slot: inserted before "more" when
                        // that slot holds it, else replacing the entry. With 4 sizes plus "more",
                        // the new size lands at 4 and "more" moves to 5.
                        if (!found) {
                            val position: Int = (if (cameraIndex > 0) cameraIndex else 0)
                            specificationBean.setSelected(true)
                            this.cardIndex = position
                            val selectedSpecification: SpecificationBean = newList.get(position)
                            if (selectedSpecification.isMore) {
                                newList.add(position, specificationBean)
                            } else {
                                newList.set(position, specificationBean)
                            }
                        }
                        // selectSpecification then clears every other selection, including beans
                        // marked selected earlier.
                        this.specificationList = newList
                        val adapter = specificationAdapter
                        adapter!!.items = newList
                        adapter.notifyDataSetChanged()
                        this.selectSpecification(
                            specificationAdapter!!,
                            this.specificationList!!,
                            this.cardIndex
                        )
                        return
                    }
                }
            }
        } else if (Activity.RESULT_CANCELED == resultCode) {
            // With the crop view still open the pending state is kept.
            if (cropSingleView != null && cropSingleView!!.getVisibility() == View.VISIBLE) {
                // The crop view is still open, so the pending state is kept.
            } else {
                isCapturing2 = false
            }
            refreshCompleteButton()
            if (finishOnResult && requestCode == 23) {
                val autoCutEnabled: Boolean = DocumentDetectState.detectionEnabled
                ScanSettings.checkDocument =
                    (MultiTargetHandler.sInstance.target as MMKV).decodeBool("check_document", true)
                MultiTargetHandler.sInstance.putBoolean(
                    "check_document",
                    ScanSettings.checkDocument
                )
                this.finish()
            }
        } else if (requestCode == 995) {
            // Without storage read permission the settings dialog shows; with it the purpose
            // dialog is dismissed.
            if (!PermissionUtils.hasPermission(
                    this,
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            ) {
                this.showPermissionDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
    }
    /**
     * Ignored during a locked ID-photo capture. With the crop view open it discards the latest
     * shot and restarts the camera, returning certificate mode to step 1. With photos it asks
     * before closing; otherwise it reports exit type 3 (and cancel_rephoto for retakes) and
     * leaves.
     */
    final override fun onBackPressed() {
        if (this.isCaptureLocked && isIdPhotoType()) {
            return
        }
        this.isCapturing2 = false
        if (cropSingleView != null && cropSingleView!!.getVisibility() == View.VISIBLE) {
            BitmapUtils.recycleBitmap(previewBitmap)
            this.saveAndExit()
            this.startCameraIfGranted()
            // In certificate mode the card guide goes back to step 1 after the shot is discarded.
            if (isAppendMode) {
                this.updateThumbnail(1)
                surfaceview!!.setGuideType(cardType, this.getCurrentStep())
            }
        } else if (this.allPhotoList!!.size > 0) {
            this.showCloseDialog(true)
        } else {
            if ("type_retake" == this.retakeType) {
                VCodeTracker.INSTANCE.reportPhotoOptional(
                    "cancel_rephoto",
                    this.getTrackParams(), true
                )
            }
            this.reportExit("3")
            super.onBackPressed()
        }
    }
    /**
     * Dialog dismissed and cleared in onDestroy.
     */
    @JvmField
    var cardSizeSpec: Dialog? = null
    var scanCenterLayoutManager: ScanCenterLayoutManager? = null
    var isFocusing = false
    var isSwitching = false
    var isImporting = false
    var isSaving = false
    /**
     * Resolution choices built by the resolution click; onDestroy clears and nulls them.
     */
    var resolutionItems: ArrayList<SelectableItem>? = null
    var startTime: Long = 0L
    var oralCollectTipDialog: OralCollectTipDialog? = null
    var cardTypeList: ArrayList<Any?>? = null
    var selectedIndex = 0
    var currentMode = 0
    var shootAnimation: Animation? = null
    /**
     * Runs after the base onCreate: enables the orientation listener, uses the COMPATIBLE preview
     * implementation, stores FLAG_SCAN_MODE (0) under user_guide_scan, initialises AIManager with
     * 0 and clears the import_pdf_activity list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.setStatusBarBlack(this)
        cameraHelper = OrientationListener(this, this)
        cameraHelper?.enable()
        viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        if ((MultiTargetHandler.sInstance.target as MMKV).decodeInt("user_guide_scan", -1) != FLAG_SCAN_MODE) {
            MultiTargetHandler.sInstance.putInt("user_guide_scan", FLAG_SCAN_MODE)
        }
        AIManager.init(0)
        ScanFileListTransManager.putDataList("import_pdf_activity", null)
    }
    override fun onResume() {
        super.onResume()

        // Every resume restarts the folder clock, which reportExit and takePhoto read.
        currentFolderId = System.currentTimeMillis()
        // With the crop view up the presenter stays in processing and the crop popup is reported;
        // otherwise the page view is reported.
        cropSingleView?.let {
            (presenter as ScannerPresenter).processing = it.visibility == View.VISIBLE
            if ((presenter as ScannerPresenter).processing) {
                val hashMap: HashMap<String, Any> = HashMap<String, Any>()
                hashMap["shot_mode"] = VCodePrefs.getShotMode()
                VCodeTracker.INSTANCE.reportPopupShow("crop_pic", hashMap, true)
                hashMap.clear()
            } else {
                reportPhotoPageView()
            }
        } ?: run {
            (presenter as ScannerPresenter).processing = false
            reportPhotoPageView()
        }
        (presenter as ScannerPresenter).singleShot = false
        (presenter as ScannerPresenter).analyzing = false
        //启用角度监听功能
        cameraHelper?.enable()

        (presenter as ScannerPresenter).dealingPhotos = false
        // Shooting is re-enabled on every resume, whatever state a paused capture left.
        setShootEnabled(true)
        mHorizontalSelectedView!!.setDisallowTouch(false)

        allPhotoList?.let {
            if (it.size > 0) {
                (presenter as ScannerPresenter).showNextTips()
            }
        }

        // New users (user_guide_take_photo 1) get a pulse on the shutter; the animator is created
        // once.
        if ((MultiTargetHandler.sInstance.target as MMKV).decodeInt("user_guide_take_photo", -1) == 1) {
            if (null == cameraController2) {
                cameraController2 = PulseAnimator()
            }
            cameraController2?.startPulse(ivShoot)
        }
        // 以下模式跳过文件检测
        if (!isPhotoRepairMode() && !isOralCorrectionType() && !isPaperErasureMode() && !isPhotoTranslateMode()
            && "table" != docMode && !isIdPhotoType() && !isCertificateType()) {
            // Modes that use document detection sync check_document and its icon with the current
            // detection setting.
            if (DocumentDetectState.isDetectEnabled()) {
                MultiTargetHandler.sInstance.putBoolean("check_document", true)
                ivFileDetection!!.setImageResource(R.drawable.svg_scan_on)
                (presenter as ScannerPresenter).checkDocument = true
            } else {
                MultiTargetHandler.sInstance.putBoolean("check_document", false)
                ivFileDetection!!.setImageResource(R.drawable.svg_scan_off)
                (presenter as ScannerPresenter).checkDocument = false
            }
        }
        // The flashlight is reapplied only when the camera is bound.
        if ((presenter as ScannerPresenter).imageCapture != null) {
            (presenter as ScannerPresenter).updateFlashlight()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 将权限结果交给 PermissionUtils 处理
        PermissionUtils.handleRequestResult(requestCode, permissions, grantResults, this)
    }
    /**
     * The presenter is told it is dealing photos while hidden; onResume clears that flag.
     */
    override fun onPause() {
        super.onPause()
        (presenter as ScannerPresenter).dealingPhotos = true
        // 在页面隐藏时把页面方向监听禁用
        cameraHelper?.disable()
        dismissShootGuide(false)
    }
    /**
     * Resets the flashlight to off, saves the card type in certificate mode and marks
     * first_scanner done, then releases dialogs, handlers, EventBus registrations, lists and
     * bitmaps.
     */
    override fun onDestroy() {
        super.onDestroy()
        MultiTargetHandler.sInstance.putBoolean("flashlight", false)
        if (isCertificateType()) {
            MultiTargetHandler.sInstance.putInt("card_type", cameraMode)
        }
        MultiTargetHandler.sInstance.putBoolean("first_scanner", false)
        loadingDialog2?.let {
            if (it.isShowing) {
                it.dismiss()
                loadingDialog2 = null
            }
        }
        mCommonGuideView?.let {
            EventBus.getDefault().unregister(it)
        }
        EventBus.getDefault().unregister(this)
        mediaList?.clear()
        cardList?.let {
            it.clear()
            cardList = null
        }
        resolutionItems?.let {
            it.clear()
            resolutionItems = null
        }
        delayedHideTask?.let {
            MainHandler.getHandler().removeCallbacks(it)
        }
        cardSizeSpec?.let {
            it.dismiss()
            cardSizeSpec = null
        }
        cameraController?.removeCallbacksAndMessages(null)
        cardTipsHandler?.removeCallbacksAndMessages(null)
        ivThumbnailNextLight?.clearAnimation()
        alertDialog?.let {
            it.dismiss()
            alertDialog = null
        }
        Glide.get(this).clearMemory()
        // 释放资源
        BitmapUtils.recycleBitmaps(cropBitmap, previewBitmap)
        // currentDocMode is treated as a file path and deleted when non-empty.
        if (!TextUtils.isEmpty(currentDocMode)) {
            AppUtils2.deleteFileByPath(currentDocMode)
        }
        // The queues are read with !!, so initData must have run.
        for (bitmap in bitmapQueue!!) {
            BitmapUtils.recycleBitmap(bitmap)
        }

        for (bitmap in resultQueue!!) {
            BitmapUtils.recycleBitmap(bitmap)
        }
    }
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only request 777, the storage request behind a PDF import, is handled.
        if (requestCode == 777) {
            PermissionPurposeDialog.dismissPermissionDialog()
            // The flag stays true only if each denied permission is past its rationale and was
            // already recorded as permanently denied. A first permanent denial records
            // PermanentlyDenied<perm> and counts as false, so the settings dialog appears from the
            // second permanent denial on.
            var isAllPermPermanentDenied = true

            for (perm in perms) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                    // 已记录为永久拒绝的权限不影响结果
                    if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("PermanentlyDenied$perm", false)) {
                        continue
                    }
                    MultiTargetHandler.sInstance.putBoolean("PermanentlyDenied$perm", true)
                }
                isAllPermPermanentDenied = false
            }

            if (isAllPermPermanentDenied) {
                showPermissionDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
    }
    /**
     * Broadcasts PermissionGrantedEvent, then handles the request. Code 0 with CAMERA starts the
     * preview via ScannerActionRunnable kind 15. Code 666 with both storage permissions imports
     * the intent's images. Code 777 posts the waiting PDF import with cropState as the page
     * allowance.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        PermissionGrantedEvent.send(perms)

        if (requestCode == 0 && perms.contains(Manifest.permission.CAMERA)) {
            PermissionPurposeDialog.dismissPermissionDialog()
            viewFinder.post(ScannerActionRunnable(this, 15))
        } else if (requestCode == 666 && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionPurposeDialog.dismissPermissionDialog()
            importAlbumImages()
        } else if (requestCode == 777 && perms.contains(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            PermissionPurposeDialog.dismissPermissionDialog()
            EventBus.getDefault().post(ImportPdfEvent(docMode, cropState, isTypeAddMode()))
        }
    }
    /**
     * Discards the session. In doc_scan or transform_word with the crop view open and no
     * isClearData flag, it only marks isNeedRefresh and re-requests the camera, keeping the crop.
     * Otherwise scan files are cleared, the camera re-requested, the hollow card released and card
     * mode reset to step 1. The session layout is rebuilt as in initView.
     */
    @Subscribe
    fun onClearData(event: ClearDataEvent?) {
        if (cropSingleView?.visibility != View.VISIBLE) {
            isCapturing2 = false
        }
        cropSingleView?.let {
            if (it.visibility != View.VISIBLE) {
                BitmapUtils.recycleBitmap(previewBitmap)
            }
        }
        // Only doc_scan and transform_word can keep an open crop view through a clear event.
        if ("doc_scan" == docMode || "transform_word" == docMode) {
            cropSingleView?.let {
                if (it.visibility == View.VISIBLE) {
                    if (event?.isClearData != true) {
                        isNeedRefresh = true
                        requestCameraPermission()
                        return
                    } else {
                        refreshScanModeState()
                    }
                }
            }
        }
        (presenter as ScannerPresenter).clearScanFiles()
        requestCameraPermission()
        (presenter as ScannerPresenter).scheduleReset()
        hollowCardView!!.release()
        ViewUtils2.setViewVisibility(View.GONE, hollowCardView)
        if (isCertificateType()) {
            ViewUtils2.setViewVisibility(View.VISIBLE, rvCardMenu)
            updateThumbnail(1)
            setBottomBarVisible(View.VISIBLE, "onClearData")
            setScanAlbumVisibility(View.GONE)
            captureIndex = 0
            appendCount = 0
            ViewUtils2.setViewVisibility(View.GONE, rlCompletedPic)
            val realType = cardType
            if (!isRetakeType()) {
                updateThumbnail(1)
            }

            updateCardTips(realType, getCurrentStep(), "updateCardNameAndGuideLine")
            surfaceview!!.setGuideType(realType, getCurrentStep())
        }
        updateModeTitle()
        if ("type_retake" == retakeType) {
            updateModeTitle()
            ViewUtils2.setViewVisibility(View.INVISIBLE, rlCompletedPic)
            setTabLayoutVisible(false)
            if (docMode == "certificate") {
                showCardRetakeView()
            } else if (isIdPhotoType()) {
                switchToIdPhotoMode()
            } else if ("doc_scan" == docMode ||
                "recognize" == docMode || isPaperErasureMode() || isTransformWordMode()) {
                refreshCompleteButton()
                applyModeUi("initView_retake", false)
            }
        } else if (isTypeAddMode()) {
            if (isIdPhotoType()) {
                switchToIdPhotoMode()
            }
        } else {
            // Oral correction, translate and ID photo re-enter their mode through switchScanMode
            // at the selector's position.
            if (isOralCorrectionType() || isPhotoTranslateMode()) {
                switchScanMode(mHorizontalSelectedView!!.selectedPosition)
            }
            if (isIdPhotoType()) {
                switchScanMode(mHorizontalSelectedView!!.selectedPosition)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(pdfResult: ImportPdfResultEvent) {
        // Marks photo source 4 and imports the PDFs without a size check; results return through
        // ScannerCallbacks kind 2.
        VCodePrefs.addPhotoSource(4)
        PdfImportTask2.instance2
            .importPdfFilesWithoutSizeCheck(
                pdfResult.uris,
                pdfResult.pkg,
                pdfResult.src_dir,
                pdfResult.src_dir_name,
                pdfResult.type,
                pdfResult.maxSize,
                ScannerCallbacks(this, 2)
            )
    }
    /**
     * A DialogStatus event that reports closing hides the loading dialog; other events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(baseEventBus: BaseEventBus) {
        if (baseEventBus is DialogStatus) {
            if (baseEventBus.isClose()) {
                hideLoading()
            }
        }
    }
    @JvmField
    var cropStartTime: Long = 0
    var savedDocMode: String? = null
    var previewStartTime: Long = 0
    @JvmField
    var scanMode: Int = 1
    /**
     * Timer length for ID-photo shots, 0, 3 or 5 seconds from the counter popup; 0 shoots at once.
     */
    @JvmField
    var countdownSeconds: Int = 0
    // 倒数状态标志：true表示正在倒数
    var isCountingDown: Boolean = false
    fun isCertificateType(): Boolean {
        return "certificate" == docMode
    }
    /**
     * True only for doc_scan in single-page mode.
     */
    fun isDocScanMode(): Boolean {
        return "doc_scan" == docMode && isSinglePhotoMode
    }
    fun switchToSpecificationMenu(
        specificationIndex: Int, slogan: String?
    ) {
        // 0 shows the size strip and hides the card views. Any other value hides the size views
        // and the card scroll view but leaves rvCardMenu as it is.
        if (specificationIndex == 0) {
            ViewUtils2.setVisibility(View.VISIBLE, rvSpecificationMenu)
            ViewUtils2.setVisibility(View.VISIBLE, specificationView)
            ViewUtils2.setVisibility(View.GONE, rvCardMenu)
            ViewUtils2.setVisibility(View.GONE, reboundHScrollView)
            this.specificationView!!.setAlpha(1.0f)
        } else {
            ViewUtils2.setVisibility(View.GONE, rvSpecificationMenu)
            ViewUtils2.setVisibility(View.GONE, reboundHScrollView)
            ViewUtils2.setVisibility(View.GONE, rvSpecificationMenu)
            ViewUtils2.setVisibility(View.GONE, specificationView)
            this.specificationView!!.setAlpha(0f)
        }
    }
    fun switchToCardMenu(
        cardMenuIndex: Int, slogan: String?
    ) {
        // 0 shows the card strip and its scroll view and hides the size views; any other value
        // hides all four.
        if (cardMenuIndex == 0) {
            ViewUtils2.setVisibility(View.VISIBLE, rvCardMenu)
            ViewUtils2.setVisibility(View.VISIBLE, reboundHScrollView)
            ViewUtils2.setVisibility(View.GONE, rvSpecificationMenu)
            ViewUtils2.setVisibility(View.GONE, specificationView)
            this.reboundHScrollView!!.setAlpha(1.0f)
        } else {
            ViewUtils2.setVisibility(View.GONE, rvCardMenu)
            ViewUtils2.setVisibility(View.GONE, reboundHScrollView)
            ViewUtils2.setVisibility(View.GONE, rvSpecificationMenu)
            ViewUtils2.setVisibility(View.GONE, specificationView)
            this.reboundHScrollView!!.setAlpha(0f)
        }
    }
    /**
     * Runs ScannerViewRefresher kind 0 on the UI thread with visible.
     */
    fun refreshCertificateView(certificateMode: String?, visible: Boolean) {
        isCertificateType()
        runOnUiThread(ScannerViewRefresher(this, visible, 0))
    }
    fun isOralCorrectionType(): Boolean {
        return "photo_oral_correction".equals(docMode, ignoreCase = true)
    }
    fun isAppendType(): Boolean {
        return "type_append" == this.retakeType
    }
    fun isIdPhotoType(): Boolean {
        return "id_photo".equals(docMode, ignoreCase = true)
    }
    fun setShootEnabled(isEnabled: Boolean) {
        val shootView: View? = ivShoot
        if (shootView != null) {
            shootView.setEnabled(isEnabled)
        }
    }
    /**
     * Shows the loading dialog through ScannerActionRunnable kind 16, only when it exists, is not
     * showing and the activity is not finishing.
     */
    final override fun showLoading() {
        if (loadingDialog2 != null && !this.isFinishing && !loadingDialog2!!.isShowing) {
            runOnUiThread(ScannerActionRunnable(this, 16))
        }
    }
    /**
     * Records whether the tab may change; for recognize, doc_scan and transform_word the tab bar
     * shows only then. Both branches leave the tab matching isSinglePhotoMode.
     */
    fun updateBatchMode(isBatchMode: Boolean) {
        this.isBatchMode = isBatchMode
        if ("recognize" == docMode || "doc_scan" == docMode || isTransformWordMode()) {
            this.setTabLayoutVisible(isBatchMode)
        }
        if (isBatchMode) {
            this.selectSingleTab(isSinglePhotoMode)
        } else {
            if (isSinglePhotoMode) {
                this.tabLayout!!.setCurrentTab(0)
            } else {
                this.tabLayout!!.setCurrentTab(1)
            }
        }
    }
    /**
     * One handler for all bound buttons, routed by view id; repeated fast clicks are dropped by
     * ClickUtils2.
     */
    @OnClick(254, 261, 271, 270, 334, 341, 304, 260, 308, 263, 262, 255, 337, 313, 258, 305)
    open fun onViewClicked(view: View) {
        val id = view.id

        if (ClickUtils2.isFastClick()) {
            return
        }

        if (R.id.iv_back == id) {
            VCodeTracker.INSTANCE.reportPhotoOptional("back", getTrackParams(), false)
            this.onBackPressed()
        }

        else if (R.id.iv_shoot == id) {
            // ID photo with a timer set locks the shutter and mode bar and starts
            // ScannerCountDownTimer for countdownSeconds × 1000 ms; a 3-second timer runs 3000 ms.
            if (isIdPhotoType() && countdownSeconds > 0) {
                dismissShootGuide(true)
                setShootEnabled(false)
                this.mHorizontalSelectedView!!.setDisallowTouch(true)
                isCountingDown = true
                ScannerCountDownTimer(this, countdownSeconds * 1000L).start()
            } else {
                // Photo repair shows its model hint dialog until isRepairPhotoModelHint is stored;
                // the album entry checks the same flag.
                if (this.isPhotoRepairMode() && (MultiTargetHandler.sInstance.target as MMKV)
                        .decodeBool("isRepairPhotoModelHint", false) == false
                ) {
                    showRepairDialog(false)
                } else {
                    checkAndTakePhoto()
                }

            }
        } else if (R.id.tv_album == id || R.id.right_album == id) {
            if (this.isPhotoRepairMode() && (MultiTargetHandler.sInstance.target as MMKV)
                    .decodeBool("isRepairPhotoModelHint", false) == false
            ) {
                showRepairDialog(true)
            } else {
                onAlbumClick()
            }
        } else if (R.id.tv_pdf == id) {
            ///1.判断如果Presenter有未完成的任务，则禁止
            if ((presenter as ScannerPresenter).hasPendingTask()) {
                ToastUtils.showToastById(ResourceR.string.last_task_need_finish, 0)
                return
            }
            // Every mode but transform_word hands its current photos to the PDF import screen.
            if ("transform_word" != docMode) {
                ScanFileListTransManager.putDataList(
                    "import_pdf_activity", this.allPhotoList
                )
            }

            ///注意分支判断顺序
            if ("doc_scan" == this.docMode) {
                maxPhotoCount = 300
            } else if (isTransformWordMode()) {
                maxPhotoCount = 100
            } else {
                maxPhotoCount = 30
            }

            ///进入pdf页可继续追加的页数
            var count = Math.max(0, maxPhotoCount - this.allPhotoList!!.size)


            ///表示本次进入是追加类型，则需重新计算count
            if (isTypeAddMode()) {
                // type_add counts the existing document too. doc_scan with 40 existing and 10 new
                // photos allows 300 - 50 = 250; other modes take the smaller of their own
                // allowance and 300 minus the total.
                val totalPhotoList = ArrayList<ScanFile>()
                totalPhotoList.addAll(appendFiles!!)
                totalPhotoList.addAll(this.allPhotoList)

                ScanFileListTransManager.putDataList(
                    "import_pdf_activity", totalPhotoList
                )

                if ("doc_scan" == docMode) {
                    count = Math.max(
                        0,
                        maxPhotoCount - totalPhotoList.size
                    )
                } else {
                    count = Math.min(count,
                        Math.max(
                            0,
                            300 - totalPhotoList.size
                        )
                    )
                }
                if (!(appendFiles!!).isEmpty()) {
                    PdfImportTask2.instance2
                    // Added pages join the existing document's parent id; a new session gets a
                    // fresh random id.
                    val parentFileId = appendFiles!!.get(0).parentFileId
                    PdfImportTask2.pdfDirectoryId = parentFileId
                }
            } else {
                // 生成PDF存储目录ID
                val pdfDirectoryId: String = ToastUtils.randomUuid()
                PdfImportTask2.instance2
                PdfImportTask2.pdfDirectoryId = pdfDirectoryId
            }
            ///权限检查
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11及以上
                if (!AppUtils2.requestAllFilesAccess(this)) {
                    // 未获得权限则返回
                    return
                }
            } else if (!PermissionUtils.hasPermission(
                    this,
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            ) {
                // Android 11以下需要存储权限
                PermissionPurposeDialog.showPermissionPurposeDialog(this)
                // Below Android 11 the allowance is saved in cropState while storage is requested
                // as 777, and onPermissionsGranted posts the import later.
                requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 777)
                cropState = count
                return
            }

            EventBus.getDefault().post(
                ImportPdfEvent(this.docMode, count, isTypeAddMode())
            )
        } else if (R.id.rl_completed_pic == id || R.id.iv_thumbnail == id) {
            // 证件模式下镂空卡片可见时直接返回
            if ("certificate" == docMode && (this.hollowCardView != null) && (this.hollowCardView!!.getVisibility() == View.VISIBLE)) {
                return
            }
            // A captured certificate with a half-taken pair asks before abandoning it;
            // ScannerClickListener kind 2 handles the answer.
            if (docMode!!.equals("certificate") && hasCaptured) {
                if (captureIndex != 0) {
                    var tipText = getString(ResourceR.string.abandon_pic_tips)
                    var leftBtn = getString(ResourceR.string.cancel)
                    var rightBtn = getString(ResourceR.string.sure)
                    val cancelListener = MultiActionClickListener(0)
                    DialogUtils.showSimpleDialog(
                        this,
                        tipText,
                        rightBtn,
                        leftBtn,
                        ScannerClickListener(this, 2),
                        cancelListener
                    )
                } else {
                    // 处理缩略图点击逻辑
                    goToEdit("click_CERTIFICATE")
                }
            } else {
                goToEdit("click")
            }
        } else if (R.id.iv_flashlight == id) {
            // The flashlight toggles the stored flag and icon, updates the presenter when the
            // camera is bound, and shows a centred toast with the custom background.
            VCodeTracker.INSTANCE.reportPhotoOptional("fls", getTrackParams(), false)
                //1.闪光灯
            if ((MultiTargetHandler.sInstance.target as MMKV)
                    .decodeBool("flashlight", false)
            ) {
                // 已开启 -> 关闭
                MultiTargetHandler.sInstance.putBoolean(
                    "flashlight", false
                )
                ivFlashlight!!.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_off)
                if ((presenter as ScannerPresenter).imageCapture != null) {
                    (presenter as ScannerPresenter).updateFlashlight()
                }
                // 1. 构造提示信息
                val tip =
                    getString(ResourceR.string.flashlight_close)

                // 2. 设置显示参数 (显示在屏幕中间)
                ToastUtils.setToastParams(
                    Gravity.CENTER,  // 显示在中间
                    0,                           // X轴偏移
                    0                            // Y轴偏移
                )

                // 3. 设置自定义背景
                ToastUtils.toastBackgroundRes = com.dorrador.bigbang.ocr.common.utils.R.drawable.custom_toast_bg

                // 4. 显示吐司
                ToastUtils.showToast(tip)
            } else {
                // 未开启 -> 打开
                MultiTargetHandler.sInstance.putBoolean(
                    "flashlight", true
                )
                ivFlashlight!!.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_on)
                if ((presenter as ScannerPresenter).imageCapture != null) {
                    (presenter as ScannerPresenter).updateFlashlight()
                }
                // 1. 构造提示信息
                val tip =
                    getString(ResourceR.string.flashlight_open)

                // 2. 设置显示参数 (显示在屏幕中间)
                ToastUtils.setToastParams(
                    Gravity.CENTER,  // 显示在中间
                    0,                           // X轴偏移
                    0                            // Y轴偏移
                )

                // 3. 设置自定义背景
                ToastUtils.toastBackgroundRes = com.dorrador.bigbang.ocr.common.utils.R.drawable.custom_toast_bg

                // 4. 显示吐司
                ToastUtils.showToast(tip)
            }
        } else if (R.id.iv_hd == id) {
            VCodeTracker.INSTANCE.reportPhotoOptional("hd", getTrackParams(), false)
            //  1.拿到相机支持的所有尺寸
            val sizes: Array<Size>? =
                AppUtils2.getCameraSizes(this)

            // Offers up to three capture resolutions, found near 12, 8 and 5 megapixels, in a
            // popup under the top bar.
            val scannerPresenter = presenter as ScannerPresenter
            val supportedResolution = ArrayList<SelectableItem>()
            if (sizes != null && sizes.size != 0) {
                val saved = AppUtils2.getFromPreferences(this, "") as String?
                val activity = scannerPresenter.activity
                var superSize = ScannerPresenter.findPreviewSize(activity, 12000000, true)
                var hdSize = ScannerPresenter.findPreviewSize(activity, 8000000, true)
                var sdSize = ScannerPresenter.findPreviewSize(activity, 5000000, true)
                // 三档尺寸不全或有重复时，改用不限制比例的查找
                if (superSize == null || hdSize == null || sdSize == null || superSize == hdSize
                    || hdSize == sdSize
                ) {
                    superSize = ScannerPresenter.findPreviewSize(activity, 12000000, false)
                    hdSize = ScannerPresenter.findPreviewSize(activity, 8000000, false)
                    sdSize = ScannerPresenter.findPreviewSize(activity, 5000000, false)
                }
                // Each found size is stored on the presenter as "widthxheight" and titled with its
                // pixel count.
                if (superSize != null) {
                    val resolution = "${superSize.width}x${superSize.height}"
                    scannerPresenter.superResolution = resolution
                    val item = SelectableItem(resolution, -1)
                    item.title = getString(ResourceR.string.super_clear_pixels) + getString(ResourceR.string.pre_space_en) +
                        ToastUtils.formatPixels(superSize.height, superSize.width)
                    item.size = superSize
                    // With no saved choice the middle (hd) size is selected; otherwise the size
                    // whose key contains the saved value.
                    item.isSelected = !TextUtils.isEmpty(saved) && resolution.contains(saved!!)
                    supportedResolution.add(item)
                }
                if (hdSize != null) {
                    val resolution = "${hdSize.width}x${hdSize.height}"
                    scannerPresenter.hdResolution = resolution
                    val item = SelectableItem(resolution, -1)
                    item.title = getString(ResourceR.string.hd_clear_pixels) + getString(ResourceR.string.pre_space_en) +
                        ToastUtils.formatPixels(hdSize.height, hdSize.width)
                    item.size = hdSize
                    item.isSelected = TextUtils.isEmpty(saved) || resolution.contains(saved!!)
                    // hd is listed only when it differs from super, and sd only when it differs
                    // from hd, so equal sizes appear once.
                    if (!scannerPresenter.superResolution!!.equals(scannerPresenter.hdResolution, ignoreCase = true)) {
                        supportedResolution.add(item)
                    }
                }
                if (sdSize != null) {
                    val resolution = "${sdSize.width}x${sdSize.height}"
                    scannerPresenter.sdResolution = resolution
                    val item = SelectableItem(resolution, -1)
                    item.title = getString(ResourceR.string.sd_clear_pixels) + getString(ResourceR.string.pre_space_en) +
                        ToastUtils.formatPixels(sdSize.height, sdSize.width)
                    item.size = sdSize
                    item.isSelected = !TextUtils.isEmpty(saved) && resolution.contains(saved!!)
                    if (!scannerPresenter.hdResolution!!.equals(scannerPresenter.sdResolution, ignoreCase = true)) {
                        supportedResolution.add(item)
                    }
                }
            }

            this.resolutionItems = supportedResolution
            // With cardSize -1, the index of the saved key in the list becomes cardSize, or 0 when
            // none matches.
            if (cardSize == -1) {
                val current = AppUtils2.getFromPreferences(
                    this, ""
                ) as String?
                var selectedIndex = 0
                if (!TextUtils.isEmpty(current) && supportedResolution.size != 0) {
                    for (item in supportedResolution) {
                        if (item != null && current == item.key) {
                            selectedIndex = supportedResolution.indexOf(item)
                            break
                        }
                    }
                }
                this.cardSize = selectedIndex
            }

            val items = this.resolutionItems
            val anchor: FrameLayout = this.topBar!!
            val resolutionPopup = FlashlightSelectPopup()
            resolutionPopup.activity = this
            resolutionPopup.items = items
            resolutionPopup.listener = ScannerItemAction(this, items, 1)
            resolutionPopup.show(this, anchor)
        } else if (R.id.right_flip_camera == id) {
            VCodeTracker.INSTANCE.reportPhotoOptional("reverse_shot", getTrackParams(), true)
            val scannerPresenter = presenter as ScannerPresenter
            // Flipping unbinds, toggles useFrontCamera and binds again with the other camera.
            scannerPresenter.unbindCamera()
            scannerPresenter.useFrontCamera = !scannerPresenter.useFrontCamera
            scannerPresenter.initCamera(this)
        } else if (R.id.iv_bottom_back == id) {
            // An append session with no new photos goes straight back; otherwise photos trigger
            // the close dialog.
            if (isAppendType()) {
                val files = this.appendFiles
                if (files != null && allPhotoList != null && files.size == this.allPhotoList.size) {
                    resetOnBack()
                    return
                }
            }
            if ((allPhotoList != null) && (allPhotoList.size > 0)) {
                showCloseDialog(false)
            } else {
                resetOnBack()
            }
        } else if (R.id.iv_grid_line == id) {
            // 此处不处理
        } else if (R.id.tv_i_know == id) {
            // Closes the card tips for good by storing first_show_a4_card_scan_tips as false.
            ViewUtils2.setVisibility(View.GONE, this.rlCardTips)
            MultiTargetHandler.sInstance.putBoolean("first_show_a4_card_scan_tips", false)
        } else if (R.id.scannerConfig == id) {
            VCodeTracker.INSTANCE.reportPhotoOptional("more", getTrackParams(), false)
            // The settings popup spans the real screen width and refreshes its switches before
            // each show.
            if (bottomWidget == null) {
                bottomWidget = ScanConfigPopup(
                    this, ScannerCallbacks(this, 0)
                )
            }

            bottomWidget!!.setWidth(AppUtils2.getScreenRealWidth())
            bottomWidget!!.refreshSwitches()
            bottomWidget!!.showAsDropDown(topBar)
        } else if (R.id.iv_file_detection == id) {
            // 此处不处理
        } else if (R.id.iv_counter == id) {
            VCodeTracker.INSTANCE.reportPhotoOptional("countdown", getTrackParams(), false)
            val currentSeconds = this.countdownSeconds
            // Countdown choices are 0, 3 and 5 seconds, with the current value marked.
            val items = ArrayList<SelectableItem>()
            items.add(SelectableItem(0, currentSeconds == 0))
            items.add(SelectableItem(3, currentSeconds == 3))
            items.add(SelectableItem(5, currentSeconds == 5))
            val anchor: View = this.topBar!!
            val countdownPopup = FlashlightSelectPopup()
            countdownPopup.popupWindow = DefaultPopupWindow()
            countdownPopup.activity = this
            countdownPopup.items = items
            countdownPopup.listener = ScannerItemAction(this, items, 0)
            if (!isFinishing) {
                val contentView = LayoutInflater.from(anchor.context)
                    .inflate(R.layout.popup_flashlight_select, null)
                val manager = LinearLayoutManager(anchor.context)
                manager.setOrientation(LinearLayoutManager.VERTICAL)
                countdownPopup.recyclerView = contentView.findViewById<RecyclerView>(R.id.recycleView)
                countdownPopup.recyclerView.setLayoutManager(manager)
                val adapter = CameraCountdownAdapter(this, items)
                countdownPopup.recyclerView.setAdapter(adapter)
                // A chosen row goes to the popup's menu, the list redraws and the popup closes.
                val popupState = ScanPopupState()
                // A chosen row goes through CountdownSelection to the popup's ScannerItemAction,
                // which receives the shared state.
                popupState.activity = this
                popupState.items = items
                popupState.menu = countdownPopup.listener as ScannerItemAction
                popupState.recyclerView = countdownPopup.recyclerView
                adapter.delegate = CountdownSelection(popupState, adapter)
                if (countdownPopup.popupWindow == null) {
                    countdownPopup.popupWindow = PopupWindow(anchor.context)
                }
                popupState.popupWindow = countdownPopup.popupWindow
                countdownPopup.popupWindow.setContentView(contentView)
                val windowManager = anchor.context
                    .getSystemService("window") as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val widthPixels = metrics.widthPixels
                countdownPopup.popupWindow.setWidth(widthPixels)
                countdownPopup.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                countdownPopup.popupWindow.setBackgroundDrawable(
                    ContextCompat.getDrawable(countdownPopup.activity, R.color.black_transparent)
                )
                countdownPopup.popupWindow.setTouchable(true)
                countdownPopup.popupWindow.setFocusable(true)
                // The later BitmapDrawable replaces the earlier background, and with focus and
                // outside touch the popup closes on a tap outside.
                countdownPopup.popupWindow.setBackgroundDrawable(BitmapDrawable())
                countdownPopup.popupWindow.setOutsideTouchable(true)
                // 先测量内容宽度，再计算水平偏移
                val popupContent = countdownPopup.popupWindow.getContentView()
                val width = countdownPopup.popupWindow.getWidth()
                val widthMode =
                    if (width == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
                val widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(width), widthMode)
                val height = countdownPopup.popupWindow.getHeight()
                val heightMode =
                    if (height == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
                popupContent.measure(
                    widthSpec,
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(height), heightMode)
                )
                countdownPopup.popupWindow.setFocusable(true)
                // The popup is centred under the anchor: content 1080 px wide under a 1080 px
                // anchor gives offset 0, and content 900 px gives 90.
                val offsetX = Math.abs(countdownPopup.popupWindow.getContentView().measuredWidth - anchor.width) / 2
                PopupWindowCompat.showAsDropDown(countdownPopup.popupWindow, anchor, offsetX, 0, Gravity.START)
            }
        }
    }
    val progressListener: ProgressListener = ProgressListener(this)
    var isShotFinish = false
    /**
     * Outside retakes it returns to step 1, then updates tips and guide for index at the current
     * step.
     */
    fun updateCardLayout(index: Int, type: String) {
        if (!isRetakeType()) {
            updateThumbnail(1)
        }
        updateCardTips(index, getCurrentStep(), "updateCardNameAndGuideLine")
        surfaceview!!.setGuideType(index, getCurrentStep());
    }
    fun isPaperErasureMode(): Boolean = "paper_erasure".equals(docMode, true)
    /**
     * Opens the crop view on the latest capture. It waits via postUiRefreshAndWait, turns the
     * flashlight off, clears the overlay and stops document checking, reports the crop popup, then
     * loads previewBitmap or the file uncached into CropPictureTarget with the points. Nothing
     * happens once finishing or destroyed.
     */
    fun showCropImage(rect: PointList, type: String) {
        postUiRefreshAndWait()
        if (!isFinishing && !isDestroyed()) {
            val dataSp = MultiTargetHandler.sInstance.target as MMKV
            val openFlash = dataSp.decodeBool("flashlight", false)
            if (openFlash) {
                MultiTargetHandler.sInstance.putBoolean("flashlight", false)
                ivFlashlight?.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_off)
                (presenter as ScannerPresenter?)?.imageCapture?.let { (presenter as ScannerPresenter?)?.updateFlashlight() }
            }
            (presenter as ScannerPresenter).clearOverlay()
            (presenter as ScannerPresenter).checkDocument = false
            val map: HashMap<String, Any> = HashMap<String, Any>()
            map.put("shot_mode", VCodePrefs.getShotMode())
            VCodeTracker.INSTANCE.reportPopupShow("crop_pic", map, true)
            map.clear()

            cropSingleView!!.hidePic()
            // Bounds are decoded only from the file; with a usable previewBitmap, override
            // receives the Options' untouched width and height.
            val newOpts = BitmapFactory.Options()
            newOpts.inJustDecodeBounds = true
            // 预览位图不可用时，只从文件读取图片尺寸
            if (previewBitmap == null || previewBitmap!!.isRecycled) {
                BitmapFactory.decodeFile(currentFilePath, newOpts)
            }
            val previewImgWidth = newOpts.outWidth
            val previewImgHeight = newOpts.outHeight
            // No memory or disk cache and a timestamp signature make Glide load the fresh image
            // every time.
            Glide.with(this).asDrawable()
                .load(if (previewBitmap == null || previewBitmap!!.isRecycled) currentFilePath else previewBitmap)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(previewImgWidth, previewImgHeight)
                .signature(ObjectKey(System.currentTimeMillis())).into(CropPictureTarget(this, rect))
            isCaptureLocked = false
        }
    }
    fun isPhotoTranslateMode(): Boolean = "photo_translate".equals(docMode, true)
    //显示预览图
    fun showPreviewImage() {
        //界面销毁时直接返回
        if (isFinishing || isDestroyed()) return
        val isDocCheck = DocumentDetectState.isDocCheck()
        // Loads previewBitmap or, when unusable, the file through CoverModel without caches, fades
        // the white overlay and restores document checking (off for table) before the preview
        // flies to the thumbnail.
        val coverModel = CoverModel(currentFilePath)
        //Glide 以ImageView控件方式加载图片设置
        Glide
            .with(ivPreview!!)
            .load(if (previewBitmap == null || previewBitmap!!.isRecycled) coverModel else previewBitmap)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(ivPreview!!) //待加载至控件中
        AnimUtils.whiteToTransparent(0, ivPreview)

        //表格类型不检测文档
        (presenter as ScannerPresenter).checkDocument = if ("table" == docMode) false else isDocCheck
        showPreview("showPreviewFrameAnim")
    }
    //图片是来自重拍
    fun isRetakeFlow(): Boolean {
        // True for table and recognize retakes, single-page signature, and single-page recognize
        // not opened from the album (isCapturing false).
        if ("table" == docMode && TYPE_RETAKE_PHOTO == retakeType) return true
        if ("recognize" == docMode && TYPE_RETAKE_PHOTO == retakeType) return true
        if ("signature" == docMode && isSinglePhotoMode) return true
        return "recognize" == docMode && isSinglePhotoMode && !isCapturing
    }
    //显示是否修复模型提示框
    fun showRepairDialog(isSingle: Boolean?) {
        // The agree answer goes to RepairModelClickListener with isSingle; the decline answer to
        // MultiActionClickListener kind 0.
        val title = getString(R.string.common_title)
        val content = getString(R.string.repair_photo_hit)
        val positive = getString(R.string.agreement)
        val negative = getString(R.string.no_agreement)
        DialogUtils.buildDialog(
            this,
            title,
            content,
            positive,
            negative,
            null,
            0,
            RepairModelClickListener(this, isSingle),
            MultiActionClickListener(0),
            false
        )
    }
    //智慧矫正模式
    fun isPhotoRepairMode(): Boolean = "photo_repair_scan".equals(docMode, true)
    //显示权限提示框
    fun showPermissionDialog() {
        // Built once and reused; later calls only show it again when hidden.
        if (alertDialog == null) {
            alertDialog = DialogUtils.showSimpleDialog(
                this,
                getString(R.string.permission_setting),
                getString(R.string.permission_go_open),
                getString(R.string.permission_cancel),
                ScannerClickListener(this, 3),
                ClickDispatcher(29)
            )
        }
        if (!alertDialog!!.isShowing()) {
            alertDialog!!.show()
        }
    }
    //是否来自重拍
    fun isRetakeType(): Boolean {
        return TYPE_RETAKE_PHOTO == retakeType
    }
    fun animateToThumbnail(drawable: View, bitmap: Bitmap?, type: String) {
        // Needs a bound thumbnail and a non-empty latest batch; otherwise no animation runs.
        val ivThumbnail = ivThumbnail ?: return
        if (cachedBitmapList == null || cachedBitmapList!!.size == 0) return

        val startLoc = IntArray(2)
        ivThumbnail.getLocationInWindow(startLoc)

        // The pivot sits at the thumbnail's horizontal centre and above it by its height plus 20
        // dp. For a thumbnail at (40, 2000), 120 px square, with 20 dp = 60 px, the pivot is (100,
        // 1820).
        val endX = startLoc[0] + ivThumbnail.width / 2f
        val endY = startLoc[1] - ivThumbnail.height - AppUtils2.dpToPx(20f)

        // Scales from full size to 0 in both axes over 400 ms; ThumbnailAnimationListener handles
        // the view and bitmap when it ends.
        val zoomOutAnim = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.ABSOLUTE, endX,
            Animation.ABSOLUTE, endY.toFloat()
        )
        zoomOutAnim.duration = 400
        zoomOutAnim.fillBefore = true

        zoomOutAnim.setAnimationListener(ThumbnailAnimationListener(this, drawable, bitmap))

        drawable.startAnimation(zoomOutAnim)
    }
    fun updateThumbnail(step: Int) {
        // Step 0 is treated as 1.
        cardStep = if (step == 0) 1 else step
        // Card retakes hide the thumbnail and show the certificate album entry.
        if (isRetakeCardMode()) {
            ViewUtils2.setVisibility(View.GONE, rlCompletedPic)
            setCardCertificateViewShow("setCardModeStep_retake", true)
        } else if (!isCardStepMode) {
            // Modes without card steps show the latest photo from
            // rootDir/<createTime>/tempPath/<fileName>, and the side album only while no photo
            // exists.
            ViewUtils2.setVisibility(View.GONE, rlCompletedPic)
            val list = allPhotoList
            ViewUtils2.setVisibility(if (list!!.size <= 0) View.VISIBLE else View.GONE, rightAlbum)
            if (list!!.size > 0) {
                val file = list!!.get(list!!.size - 1) as ScanFile
                ViewUtils2.setVisibility(View.VISIBLE, rlCompletedPic)
                setThumbnailCountVisible(getThumbnailCountVisibility(), "showThumbnail_scanfile")
                val createTime = file.createTime
                val fileName = file.fileName
                val path = StringBuilder().append(AppUtils.fileContentsManager().rootDir).append("/").append(createTime).append("/tempPath/").append(fileName).toString()
                Glide.with(this)
                    .load(if (BitmapUtils.isVscFile(path)) CoverModel(path) else path)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .into(ivThumbnail!!)
            }
        } else {
            // Stepped card modes show the album entry at every step except 2.
            setCardCertificateViewShow("setCardModeStep", step != 2)
        }
    }

    // Mode and view helpers the merged pieces call.
    fun isTypeAddMode(): Boolean = "type_add" == retakeType

    fun isCardMode(): Boolean = isCertificateType()

    fun isRetakeCardMode(): Boolean = isRetakeType() && isCertificateType()

    /**
     * True for every card type that ScanFileUtils does not count as double-sided.
     */
    fun isSingleCardMode(): Boolean = !ScanFileUtils.isDoubleSidedCard(cardType)

    fun setTipsViewVisible(visibility: Int, reason: String?) {
        ViewUtils2.setVisibility(visibility, tvScanTips)
    }

    fun setIdPhotoViewVisible(visibility: Int, reason: String?) {
        ViewUtils2.setVisibility(visibility, specificationView)
    }

    fun setModeTipsVisibility(visibility: Int, reason: String?) {
        ViewUtils2.setVisibility(visibility, tvScanTips2)
    }

    fun setModeGuideVisibility(visibility: Int, reason: String?) {
        ViewUtils2.setVisibility(visibility, mCommonGuideView)
    }

    fun showModeTips(reason: String?, show: Boolean) {
        setModeTipsVisibility(if (show) View.VISIBLE else View.GONE, reason)
    }

    fun setSideButtonsVisible(visibility: Int) {
        ViewUtils2.setVisibility(visibility, rightAlbum)
        ViewUtils2.setVisibility(visibility, rightFlipCamera)
    }

    /**
     * The photo count is hidden in single-page mode.
     */
    fun getThumbnailCountVisibility(): Int = if (isSinglePhotoMode) View.GONE else View.VISIBLE

    fun setThumbnailCountVisible(visibility: Int, reason: String?) {
        ViewUtils2.setVisibility(visibility, tvPicCount)
    }

    /** The surface's grid and guide for the current mode. */
    fun refreshModeView() {
        surfaceview!!.updateGridLines()
        if (!surfaceview!!.isShowGuide) {
            surfaceview!!.clearGuide()
        }
    }

    /**
     * The card mode's album entry beside the shutter: shown (show) while no thumbnail shows; hidden
     * keeps its place (INVISIBLE) when the thumbnail area is gone. Outside card mode it is gone.
     */
    fun setCardCertificateViewShow(reason: String?, show: Boolean) {
        if (!isCertificateType()) {
            ViewUtils2.setVisibility(View.GONE, rightAlbum)
        } else if (show) {
            ViewUtils2.setVisibility(if (rlCompletedPic!!.visibility != View.VISIBLE) View.VISIBLE else View.GONE, rightAlbum)
        } else if (rlCompletedPic!!.visibility == View.INVISIBLE) {
            ViewUtils2.setVisibility(View.GONE, rightAlbum)
        } else if (rlCompletedPic!!.visibility == View.GONE) {
            ViewUtils2.setVisibility(View.INVISIBLE, rightAlbum)
        }
    }

    fun goToEdit(reason: String?) {
        MultiTargetHandler.sInstance.putBoolean("IS_SHOW_NEXT_TIPS", true)
        // Retakes always send type_retake; other sessions send their own retakeType with the whole
        // batch.
        if ("type_retake" == retakeType) {
            processImages("type_retake", "goToEdit_retake_$reason", allPhotoList)
        } else {
            processImages(retakeType, "goToEdit_$reason", allPhotoList)
        }
    }

    /** The card tips and the surface guide for a card type, at the current step. */
    fun setThumbnailMode(type: Int) {
        updateCardTips(type, getCurrentStep(), "setThumbnailMode")
        surfaceview!!.setGuideType(type, getCurrentStep())
    }

    /** Whether the current mode recognises text (photo to Word); set on every mode switch. */
    var isTextMode = false
    fun setTextModeEnabled(enabled: Boolean) {
        isTextMode = enabled
    }

    /** Leaves a checked card frame: card checking stops and capture is unlocked. */
    fun resetCardState() {
        isCardFrameChecked = false
        (presenter as ScannerPresenter).isCardChecking = false
        isCaptureLocked = false
        hideLoading()
    }

    /** The card tips and the surface guide for a card frame type, at the current step. */
    fun updateCardFrame(type: Int, reason: String?) {
        updateCardTips(type, getCurrentStep(), reason)
        surfaceview!!.setGuideType(type, getCurrentStep())
    }

    /** What the presenter captures: 1 for a document or text page, otherwise the card type. */
    fun updateCaptureType(type: Int) {
        (presenter as ScannerPresenter).captureType = type
    }
}
