package com.dorrador.bigbang.ocr.scan.ui

import android.util.Size
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import butterknife.BindView
import org.greenrobot.eventbus.EventBus
import camera.CameraHelper
import card.CardTypeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView
import app.util3.CommonUtils2
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.MemoryAlertHelper
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.R as ScanR
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.view.CardScanTextTipsView
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView
import com.dorrador.bigbang.ocr.scan.ui.view.layoutManager.ScanCenterLayoutManager
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView
import com.xiaojinzi.component.anno.RouterAnno
import app.settings.MultiTargetHandler
import app.ui.view.PreviewView2
import detect.DocumentDetectState
import app.tasks.DialogUtils
import app.animation.PulseAnimator
import app.ocr.scan.core.common.event.OralRedDotEvent
import app.ocr.scan.core.common.glide.LocalImageModel
import pub.devrel.easypermissions.EasyPermissions
import app.ui2.TipDialog
import maps.MapUtils

/**
 * Scanner screen that switches between capture modes, takes or imports photos and routes them to
 * editing or table recognition; the presenter holds detection state and the scan file list is
 * cleared on finish.
 */
@RouterAnno(path = "main")
open class ScannerActivity :
    BaseMvpActivity<ScannerPresenter?>(),
    PreviewView2, EasyPermissions.PermissionCallbacks {
    @JvmField
    @BindView(206)
    var groupCardTips: CardScanTextTipsView? = null
    @JvmField
    @BindView(217)
    var mCountDowntNoticeView: TextView? = null
    @JvmField
    @BindView(258)
    var ivCounter: ImageView? = null
    @JvmField
    @BindView(345)
    var tvScanTips: TextView? = null
    @JvmField
    @BindView(257)
    var ivCardGuide: ImageView? = null
    @JvmField
    @BindView(273)
    var mLanguageSelectView: LanguageSelectView? = null
    @JvmField
    @BindView(262)
    var ivGridLine: ImageView? = null
    @JvmField
    @BindView(292)
    var mOralCorrectNoticeView: TextView? = null
    @JvmField
    @BindView(293)
    var mOralCorrectTipView: TextView? = null
    @JvmField
    @BindView(270)
    var ivShoot: ImageView? = null
    @JvmField
    @BindView(304)
    var rightAlbum: View? = null
    @JvmField
    @BindView(255)
    var ivBottomBack: View? = null
    @JvmField
    @BindView(308)
    var rlCompletedPic: FrameLayout? = null
    @JvmField
    @BindView(271)
    var ivThumbnail: ImageView? = null
    @JvmField
    @BindView(307)
    var rlCardTips: RelativeLayout? = null
    @JvmField
    @BindView(291)
    var mCommonGuideView: CommonGuideView? = null
    @JvmField
    @BindView(263)
    var cameraPxIv: ImageView? = null
    @JvmField
    @BindView(346)
    var tvScanTips2: TextView? = null
    @JvmField
    @BindView(313)
    var mScannerConfig: ImageView? = null
    @JvmField
    @BindView(354)
    var mHorizontalSelectedView: CustomMenuBar? = null
    @JvmField
    @BindView(353)
    var viewFinder: PreviewView? = null
    @JvmField
    @BindView(324)
    var surfaceview: GridSurfaceView? = null

    var isSinglePhotoMode: Boolean = false
    var isCapturing = false
    var isCardFrameChecked: Boolean = false
    var isFocused: Boolean = false

    var isCounting = false
    var cameraController2: PulseAnimator? = null
    var completedCount = 0

    var surfaceHolder: SurfaceHolder? = null
    var previewSize: Size? = null

    var hideState: Int = 0
    var docMode: String? = null

    var isNeedRefresh = false
    var isBatchMode: Boolean = false

    var currentFolderId: Long = 0

    var isCameraReady = false

    val CALL_PERMISSION: Int

    /**
     * 所有的图片文件列表
     */
    val allPhotoList: ArrayList<ScanFile> = ArrayList<ScanFile>()

    var isCaptureLocked: Boolean = false

    var loadingDialog2: TipDialog? = null
    var countdownStartTime: Long = 0

    var currentDocTag: String? = null

    var isCountDownShowing: Boolean = false

    var lastCheckTime: Long = 0L

    var pagerImageLoader: TipDialog? = null

    var cardList: ArrayList<*>? = null
    var cacheMap: HashMap<String?, String?>? = null
    var cardList2: ArrayList<*>? = null
    var specificationList: ArrayList<*>? = null
    var cardType: Int = 0

    var centerLayoutManager: ScanCenterLayoutManager? = null

    var cardsSelectAdapter: CardsSelectAdapter? = null
    var fromPage: String? = null
    var cachedBitmapList: ArrayList<*>? = null
    var currentScanFile: ScanFile? = null
    var retakeIndex = 0
    var isAppendMode = false
    var docTitle: String? = null
    var cardStep = 1
    var isCardStepMode = false
    var openType: String? = null
    var openPosition = 0
    var retakeFileList: ArrayList<ScanFile>? = null
    var selectedFileList: ArrayList<*>? = null
    var isPreviewStarted = false
    var isFlashOn = false
    var isSingleModeSupported = false
    var isPaused = false
    var lastDocMode: String? = null
    var cameraHelper: CameraHelper? = null
    var isTakingPhoto = false
    var cameraDialog: AlertDialog? = null

    fun updateCardStepMode(type: Int) {
        // Multi-side cards go through numbered capture steps; updateThumbnail uses this flag to
        // choose step handling over the thumbnail.
        isCardStepMode = CardTypeUtils.isMultiSideCard(type)
    }

    fun switchToIdPhotoMode() {
        presenter!!.checkDocument = false
        // Pending presenter messages are dropped and detection stopped first, so a queued
        // detection result cannot update the UI after switching to ID photo mode.
        presenter!!.handler.removeCallbacksAndMessages(null)
        presenter!!.stopDetect()
        ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
        // Single-photo mode defaults to true when the preference was never stored.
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
        // Every mode switch persists currentDocMode so it is restored on the next launch; this
        // mode stores "doc_scan" while docMode is "id_photo".
        MultiTargetHandler.sInstance.putString("currentDocMode", "doc_scan")
        mCommonGuideView!!.bindSubMode(docMode, -1, mCommonGuideView)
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
        presenter!!.checkDocument = false
        docMode = "photo_repair_scan"
        MultiTargetHandler.sInstance.putString("currentDocMode", "photo_repair_scan")
        refreshModeView()
        mCommonGuideView!!.bindSubMode(docMode, -1, mCommonGuideView)
        val guideShow = mCommonGuideView!!.getGuideShow()
        applyModeUi("selectedOldPicScanMode", false)
        setGuideMode("selectedOldPicScanMode", guideShow)
        // Detection stays off while the guide is showing and is allowed once it is not.
        presenter!!.canDetect = !guideShow
        surfaceview!!.clearGuide()
    }

    fun getScanTipsView(): TextView? {
        return tvScanTips
    }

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
        mCommonGuideView!!.bindSubMode("paper_erasure", -1, mCommonGuideView)
        var guideShow = mCommonGuideView!!.getGuideShow()
        // no guide when appending or retaking
        if (isAppendType() || isRetakeType() || isRetakeCardMode()) {
            guideShow = false
        }
        // Document checking runs only when no guide is shown.
        presenter!!.checkDocument = !guideShow
        applyModeUi("selectedPaperErasureMode", false)
        setGuideMode("selectedPaperErasureMode", guideShow)
        MultiTargetHandler.sInstance.putString("currentDocMode", "paper_erasure")
        refreshModeView()
        // canDetect is cleared before startDetect so detection starts from a blocked state.
        presenter!!.canDetect = false
        surfaceview!!.clearGuide()
        presenter!!.startDetect()
    }

    fun getScanTipsView2(): TextView? {
        return tvScanTips2
    }

    fun switchToOralCorrectionMode() {
        // The red-dot flag is set and the event posted only the first time this mode is entered;
        // afterwards the stored true skips both.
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
        mCommonGuideView!!.bindSubMode("photo_oral_correction", -1, mCommonGuideView)
        mCommonGuideView!!.getGuideShow()
        presenter!!.checkDocument = false
        applyModeUi("selectedPicOralCorrectionMode", false)
        setGuideMode("selectedPicOralCorrectionMode", true)
        MultiTargetHandler.sInstance.putString("currentDocMode", "photo_oral_correction")
        refreshModeView()
        presenter!!.canDetect = false
        surfaceview!!.clearGuide()
        presenter!!.startDetect()
    }

    fun isShootEnabled(): Boolean {
        // An unbound shutter view counts as disabled.
        val ivShoot = this.ivShoot ?: return false
        return ivShoot.isEnabled
    }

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
        mCommonGuideView!!.bindSubMode("photo_translate", -1, mCommonGuideView)
        mCommonGuideView!!.getGuideShow()
        presenter!!.checkDocument = false
        ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
        MultiTargetHandler.sInstance.putString("currentDocMode", "photo_translate")
        refreshModeView()
        applyModeUi("selectedPicTranslateScanMode", false)
        setGuideMode("selectedPicTranslateScanMode", true)
        presenter!!.canDetect = false
        surfaceview!!.clearGuide()
    }

    fun getGLSurfaceView(): GridSurfaceView? {
        return surfaceview
    }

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
        // Document checking in this mode follows the global check setting rather than the guide
        // state.
        val checkEnabled = DocumentDetectState.isCheckEnabled()
        presenter!!.checkDocument = checkEnabled
        docMode = "transform_word"
        MultiTargetHandler.sInstance.putString("currentDocMode", "transform_word")
        refreshModeView()
        mCommonGuideView!!.bindSubMode(docMode, -1, mCommonGuideView)
        mCommonGuideView!!.getGuideShow()
        applyModeUi("selectedTransformWordMode", false)
        setGuideMode("selectedTransformWordMode", true)
        surfaceview!!.clearGuide()
    }

    /**
     * While isCaptureLocked is set, every touch is consumed here and never reaches any child view,
     * so no button or gesture can start a second action mid-capture.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isCaptureLocked) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getViewFinder(): PreviewView? {
        return viewFinder
    }

    fun reportExit(exitType: String) {
        val duration = (System.currentTimeMillis() - this.currentFolderId).toString()
        val picNum = allPhotoList.size.toString()
        val params = MapUtils.of("pic_num", picNum, "duration", duration)
        params["exit_type"] = exitType
        VCodeTracker.report("A553|6|1|14", params)
    }

    fun goNext(action: String) {
        MultiTargetHandler.sInstance.putBoolean("IS_SHOW_NEXT_TIPS", true)
        presenter!!.prepareNext()
        val isCard = isCardMode()
        val list = allPhotoList
        if (isCard) {
            // Reports only when the bit with value 8 in key_vcode_photo_source is unset; a missing
            // key decodes as 0, so reporting happens by default.
            if (((MultiTargetHandler.sInstance.target as MMKV).decodeInt("key_vcode_photo_source", 0) and 8) <= 0) {
                val picNum = list.size.toString()
                val selectedCount = (selectedFileList?.size ?: 0).toString()
                // Card types outside 2..7 are all reported as "oneside".
                val cardTypeName = when (cardType) {
                    2 -> "twoside"
                    3 -> "rsdcbkt"
                    4 -> "passport"
                    5 -> "drvpmt"
                    6 -> "drvlcs"
                    7 -> "rsdcbkt_two"
                    else -> "oneside"
                }
                VCodeTracker.reportPhotoNext(picNum, selectedCount, cardTypeName, buildReportParams())
            }
        } else if (!isSinglePhotoMode) {
            if (((MultiTargetHandler.sInstance.target as MMKV).decodeInt("key_vcode_photo_source", 0) and 8) <= 0) {
                val picNum = list.size.toString()
                val selectedCount = (selectedFileList?.size ?: 0).toString()
                VCodeTracker.reportPhotoNext(picNum, selectedCount, "", buildReportParams())
            }
        }
        // A table click does nothing when the presenter refuses recognition; no edit screen is
        // opened in that case.
        if (action == "click" && "table" == docMode) {
            if (presenter!!.canRecognizeTable()) {
                fromPage = "scan/main"
                presenter!!.recognizeTable(list, docMode, docTitle, openType, openPosition)
            }
        } else if ("type_retake" == openType) {
            // Retake in any of these listed modes edits only retakeFileList under "type_retake";
            // other modes hand the whole photo list to edit as "type_default".
            if ("table" != docMode && "recognize" != docMode && "doc_scan" != docMode && !isAppendMode
                && !isOralCorrectionMode() && !isPaperErasureMode() && !isIdPhotoMode()
            ) {
                goToEdit("type_default", "goToEdit2_retake_$openType", list)
            } else {
                goToEdit("type_retake", "goToEdit4_retake_$openType", retakeFileList)
            }
        } else {
            // Points retakeIndex at the first photo after the retaken ones, or at the last retaken
            // one when there are no extra photos. With 3 retaken and 5 photos it becomes 3; with 5
            // and 5 it becomes 4. A null or empty retake list leaves it unchanged.
            if (isAppendType()) {
                val retakeList = retakeFileList
                if (retakeList != null && !retakeList.isEmpty()) {
                    val size = retakeList.size
                    if (size < list.size) {
                        retakeIndex = size
                    } else {
                        retakeIndex = size - 1
                    }
                }
            }
            goToEdit(openType, "goToEdit1_$openType", list)
        }
    }

    fun setBottomBarVisible(visibility: Int, reason: String?) {
        ViewUtils2.setVisibility(visibility, ivBottomBack)
    }

    override fun finish() {
        // Scan files are cleared before the activity finishes, so every close path, including the
        // dialogs, drops them.
        presenter!!.clearScanFiles()
        super.finish()
    }

    fun onAlbumClick() {
        // These flags and the album report are set before the pending-task check, so they stay set
        // even when the method returns early with the toast.
        isCardFrameChecked = false
        this.isCapturing = true

        VCodePrefs.shotMode = "3"

        VCodeTracker.reportPhotoOptional("album", buildReportParams(), true)

        if (presenter!!.hasPendingTask()) {
            CommonUtils2.showToastById(R.string.last_task_need_finish, Toast.LENGTH_SHORT)
            return
        }
        // 10 MB
        if (!mHorizontalSelectedView!!.isBusy() && lastCheckTime >= 10L * 1024 * 1024) {
            launchPhotoPicker()
        } else {
            val dialog = MemoryAlertHelper.alertDialog
            if (dialog == null || !dialog.isShowing) {
                val activity = ActivityStackManager.getInstance().getTopActivity()
                activity?.runOnUiThread(androidx.constraintlayout.motion.widget.a_2(activity, null, 15))
            }
        }
    }

    fun applyModeUi(reason: String, showGuide: Boolean) {
        // While the guide is shown, the viewfinder is disabled and the shutter and side buttons
        // are gone, so nothing can be captured until the guide is dismissed.
        val enabled = !showGuide
        viewFinder!!.isEnabled = enabled
        ViewUtils2.setVisibility(if (showGuide) View.VISIBLE else View.GONE, mCommonGuideView)
        ViewUtils2.setVisibility(View.GONE, mOralCorrectTipView)
        ViewUtils2.setVisibility(View.GONE, mOralCorrectNoticeView)
        ViewUtils2.setVisibility(View.GONE, mCountDowntNoticeView)
        // The card certificate view shows only in card mode, and only when no guide is shown.
        if (isCardMode()) {
            setCardCertificateViewShow("setCardCertificateViewShow1", enabled)
        } else {
            setCardCertificateViewShow("setCardCertificateViewShow2", false)
        }
        ViewUtils2.setVisibility(if (showGuide) View.GONE else View.VISIBLE, ivShoot)
        setSideButtonsVisible(if (showGuide) View.GONE else View.VISIBLE)
        // Outside card mode INVISIBLE keeps the thumbnail area's layout space so the bottom bar
        // does not shift when a thumbnail appears later.
        if (isCardMode()) {
            ViewUtils2.setVisibility(View.GONE, rlCompletedPic)
        } else {
            ViewUtils2.setVisibility(View.INVISIBLE, rlCompletedPic)
        }
    }

    fun showCloseDialog(showRetakeDialog: Boolean) {
        // Append type with an empty cached bitmap list closes at once with no dialog; a null list
        // does not count as empty and falls through.
        if (isAppendType() && null != cachedBitmapList && cachedBitmapList!!.isEmpty()) {
            finish()
            return
        }
        val tips: String?
        val cancelTips: String?
        val okTips: String
        // In append mode with no photos taken, no dialog is shown and the screen stays open.
        if (isAppendMode) {
            if (allPhotoList.size > 0) {
                tips = getString(R.string.take_pic_close_tips)
                cancelTips = getString(R.string.cancel)
                okTips = getString(R.string.sure)
                cameraDialog = DialogUtils.showSimpleDialog(
                    this,
                    tips,
                    okTips,
                    cancelTips,
                    RetakeClickListener(this@ScannerActivity, showRetakeDialog),
                    FolderAppBarOffsetListener(0)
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
                FolderAppBarOffsetListener(0)
            )
        }
    }

    fun updateThumbnail(step: Int) {
        // Step 0 is treated as step 1.
        cardStep = if (step == 0) 1 else step
        if (isRetakeCardMode()) {
            ViewUtils2.setVisibility(View.GONE, rlCompletedPic)
            setCardCertificateViewShow("setCardModeStep_retake", true)
        } else if (!isCardStepMode) {
            ViewUtils2.setVisibility(View.GONE, rlCompletedPic)
            val list = allPhotoList
            // The album button shows only while no photo has been taken; it gives way to the
            // thumbnail afterwards.
            ViewUtils2.setVisibility(if (list.size <= 0) View.VISIBLE else View.GONE, rightAlbum)
            if (list.size > 0) {
                val file = list.get(list.size - 1) as ScanFile
                ViewUtils2.setVisibility(View.VISIBLE, rlCompletedPic)
                setThumbnailCountVisible(getThumbnailCountVisibility(), "showThumbnail_scanfile")
                val createTime = file.createTime
                val fileName = file.fileName
                // Thumbnail path is root dir + "/" + createTime + "/tempPath/" + fileName.
                val path = StringBuilder().append(cn.peldevo.commons.b.b_2.f("getRootDir(...)")).append("/").append(createTime).append("/tempPath/").append(fileName).toString()
                // The signature uses the current time, so Glide's cache key differs on every call
                // and the thumbnail always reloads even if the file at the same path was replaced.
                Glide.with(this)
                    .load(if (FileUtils.isSpecialFile(path)) LocalImageModel(path) else path)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .into(ivThumbnail!!)
            }
        } else {
            // In multi-side card mode the certificate view is hidden only on step 2.
            setCardCertificateViewShow("setCardModeStep", step != 2)
        }
    }
}
