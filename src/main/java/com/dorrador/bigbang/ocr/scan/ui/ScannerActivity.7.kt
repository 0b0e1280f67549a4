package com.dorrador.bigbang.ocr.scan.ui

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import app.animation.PulseAnimator
import bus.EventBusManager
import butterknife.BindView
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus
import com.dorrador.bigbang.ocr.common.base.bean.ImportPdfEvent
import com.dorrador.bigbang.ocr.common.base.bean.ImportPdfResultEvent
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2
import com.dorrador.bigbang.ocr.file.views.CropSingleView
import com.dorrador.bigbang.ocr.scan.R
import com.dorrador.bigbang.ocr.scan.ai.AIManager
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView
import com.dorrador.bigbang.ocr.scan.ui.view.layoutManager.ScanCenterLayoutManager
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView
import com.xiaojinzi.component.anno.RouterAnno
import app.settings.MultiTargetHandler
import contract.ScannerView
import detect.DocumentDetectState
import dialog.CommonDialog
import java.util.concurrent.LinkedBlockingQueue
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionUtils
import pub.devrel.easypermissions.EasyPermissions
import app.tasks.OralCollectTipDialog
import app.tasks.PermissionPurposeDialog
import utils.DayOfWeekUtils

@RouterAnno(path = "main")
class ScannerActivity : BaseMvpActivity<ScannerPresenter>()
    , ScannerView
    , EasyPermissions.PermissionCallbacks {

    var cardsSelectAdapter: CardsSelectAdapter? = null
    var currentFolderId: Long = 0L
    var delayedHideTask: DelayedHideTask? = null
    var alertDialog: AlertDialog? = null
    var cardSizeSpec: CommonDialog? = null
    var photoList: ArrayList<Any?>? = null
    var previewBitmap: Bitmap? = null
    var cropBitmap: Bitmap? = null
    lateinit var bitmapQueue: LinkedBlockingQueue<Bitmap>
    lateinit var resultQueue: LinkedBlockingQueue<Bitmap>
    var cameraController: ScannerHandler? = null
    var loadingDialog2: CommonDialog? = null
    var scanCenterLayoutManager: ScanCenterLayoutManager? = null

    @JvmField
    @BindView(224)
    var cropSingleView: CropSingleView? = null

    var isFocusing = false
    var isSwitching = false
    var isImporting = false

    @BindView(241)
    lateinit var hollowCardView: HollowCardView

    var isSaving = false

    @BindView(260)
    lateinit var ivFileDetection: ImageView

    @BindView(270)
    lateinit var ivShoot: ImageView

    @JvmField
    @BindView(272)
    var ivThumbnailNextLight: ImageView? = null

    var lastShootTime: Long = 0L
    var isCapturing2 = false

    @JvmField
    @BindView(291)
    var mCommonGuideView: CommonGuideView? = null

    @BindView(354)
    lateinit var mHorizontalSelectedView: CustomMenuBar

    var isPreviewReady = false
    var currentDocMode: String? = null

    @BindView(308)
    lateinit var rlCompletedPic: FrameLayout

    @BindView(311)
    lateinit var rvCardMenu: RecyclerView

    var cameraHelper: ScannerOrientationListener? = null
    var lastClickTime: Long = 0L

    @BindView(324)
    lateinit var surfaceview: GridSurfaceView

    var resolutionItems: ArrayList<Any?>? = null
    var previewSize: Size? = null

    @BindView(353)
    lateinit var viewFinder: PreviewView

    var startTime: Long = 0L
    var oralCollectTipDialog: OralCollectTipDialog? = null
    var cardTypeList: ArrayList<Any?>? = null
    var cameraMode = 1
    var cropState = 0
    val scannerCallback = ScannerCallback(this)
    var captureIndex = 0
    var appendCount = 0
    var mediaList: ArrayList<Any?>? = ArrayList()
    var maxPhotoCount = 20
    val allPhotoList: ArrayList<Any?>? = ArrayList()
    var retakeType: String? = null
    var docMode: String? = null
    var cardList: ArrayList<Any?>? = null
    var selectedIndex = 0
    var cardType = 0
    var isNeedRefresh = false
    var currentMode = 0
    var cameraController2: PulseAnimator? = null
    var shootAnimation: Animation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.setStatusBarBlack(this)
        cameraHelper = ScannerOrientationListener(this, this)
        cameraHelper?.enable()
        viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        // An unset key reads as -1, so the first launch also writes the flag. Later launches skip
        // the write once it already holds the value.
        if ((MultiTargetHandler.instance.store as MMKV).decodeInt("user_guide_scan", -1) != FLAG_SCAN_MODE) {
            MultiTargetHandler.instance.putInt("user_guide_scan", FLAG_SCAN_MODE)
        }
        AIManager.init(0)
        ScanFileListTransManager.putDataList("import_pdf_activity", null)
    }

    override fun onResume() {
        super.onResume()

        // A new id is taken from wall-clock milliseconds on every resume. Returning to the screen
        // therefore starts a new folder id.
        currentFolderId = System.currentTimeMillis()
        // The processing flag follows the crop view's visibility, and a missing view means not
        // processing. The crop popup is reported in place of the page view when processing.
        cropSingleView?.let {
            presenter.processing = it.visibility == View.VISIBLE
            if (presenter.processing) {
                val hashMap: HashMap<String, String> = HashMap<String, String>()
                hashMap["shot_mode"] = VCodePrefs.getShotMode()
                VCodeTracker.reportPopupWithExtras("crop_pic", hashMap, true)
                hashMap.clear()
            } else {
                reportPhotoPageView()
            }
        } ?: run {
            presenter.processing = false
            reportPhotoPageView()
        }
        presenter.singleShot = false
        presenter.analyzing = false
        //启用角度监听功能
        cameraHelper?.enable()

        // This pairs with onPause, which sets the flag to true. Photo handling is marked idle only
        // while the screen is in the foreground.
        presenter.dealingPhotos = false
        setShootEnabled(true)
        mHorizontalSelectedView.setDisallowTouch(false)

        allPhotoList?.let {
            if (it.size > 0) {
                presenter.showNextTips()
            }
        }

        // The pulse hint runs only while the stored guide value is exactly 1, and an unset key
        // reads as -1. The animator is created once and reused across resumes.
        if ((MultiTargetHandler.instance.store as MMKV).decodeInt("user_guide_take_photo", -1) == 1) {
            if (null == cameraController2) {
                cameraController2 = PulseAnimator()
            }
            cameraController2?.startPulse(ivShoot)
        }
        // 以下模式跳过文件检测
        if (!isPhotoRepairMode() && !isOralCorrectionType() && !isPaperErasureMode() && !isPhotoTranslateMode()
            && "table" != docMode && !isIdPhotoType() && !isCertificateType()) {
            if (DocumentDetectState.isDetectEnabled()) {
                MultiTargetHandler.instance.putBoolean("check_document", true)
                ivFileDetection.setImageResource(R.drawable.svg_scan_on)
                presenter.checkDocument = true
            } else {
                MultiTargetHandler.instance.putBoolean("check_document", false)
                ivFileDetection.setImageResource(R.drawable.svg_scan_off)
                presenter.checkDocument = false
            }
        }
        // The flashlight is updated only once an image capture use case exists. Before the camera
        // is bound there is nothing to apply it to.
        if (presenter.imageCapture != null) {
            presenter.updateFlashlight()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 将权限结果交给 PermissionUtils 处理
        PermissionUtils.handleRequestResult(requestCode, permissions, grantResults, this)
    }

    override fun onPause() {
        super.onPause()
        presenter.dealingPhotos = true
        // 在页面隐藏时把页面方向监听禁用
        cameraHelper?.disable()
        showShootGuide(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        MultiTargetHandler.instance.putBoolean("flashlight", false)
        // The chosen card mode is persisted only when leaving in certificate mode. The other modes
        // keep the earlier stored value.
        if (isCertificateType()) {
            MultiTargetHandler.instance.putInt("card_type", cameraMode)
        }
        MultiTargetHandler.instance.putBoolean("first_scanner", false)
        loadingDialog2?.let {
            if (it.isShowing) {
                it.dismiss()
                loadingDialog2 = null
            }
        }
        // The guide view is subscribed on its own, so it must be unregistered along with the
        // activity to drop the bus's references.
        mCommonGuideView?.let {
            EventBusManager.getDefault().unregister(it)
        }
        EventBusManager.getDefault().unregister(this)
        mediaList?.clear()
        cardList?.let {
            it.clear()
            cardList = null
        }
        resolutionItems?.let {
            it.clear()
            resolutionItems = null
        }
        // Removing the pending hide task stops it from running on the main handler after the
        // activity is gone.
        delayedHideTask?.let {
            DayOfWeekUtils.getMainHandler().removeCallbacks(it)
        }
        cardSizeSpec?.let {
            it.dismiss()
            cardSizeSpec = null
        }
        cameraController?.removeCallbacksAndMessages(null)
        ivThumbnailNextLight?.clearAnimation()
        alertDialog?.let {
            it.dismiss()
            alertDialog = null
        }
        Glide.get(this).clearMemory()
        // 释放资源
        BitmapUtils.recycleBitmaps(cropBitmap, previewBitmap)
        // The value is used as a file path here. A null or empty value skips the deletion.
        if (!TextUtils.isEmpty(currentDocMode)) {
            AppUtils2.deleteFileByPath(currentDocMode)
        }
        // Both queues are lateinit, so they must be assigned before the screen is destroyed.
        // Otherwise reading them here throws.
        for (bitmap in bitmapQueue) {
            BitmapUtils.recycleBitmap(bitmap)
        }

        for (bitmap in resultQueue) {
            BitmapUtils.recycleBitmap(bitmap)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only request 777, the PDF import storage request, gets this handling. Denials for any
        // other request code are ignored.
        if (requestCode == 777) {
            PermissionPurposeDialog.dismissPermissionDialog()
            var isAllPermPermanentDenied = true

            // A perm only keeps the flag true if the system will no longer show a rationale for it
            // and it was already stored as permanently denied before this call. A newly permanent
            // denial is recorded here but still clears the flag, so the settings dialog appears
            // only on a later denial. An empty list leaves the flag true.
            for (perm in perms) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                    // 已记录为永久拒绝的权限不影响结果
                    if ((MultiTargetHandler.instance.store as MMKV).decodeBool("PermanentlyDenied$perm", false)) {
                        continue
                    }
                    MultiTargetHandler.instance.putBoolean("PermanentlyDenied$perm", true)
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

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        PermissionGrantedEvent.send(perms)

        // Request codes map to flows: 0 resumes the camera, 666 imports album images, and 777
        // starts the PDF import. The storage flows need both read and write in the granted list. A
        // partial grant falls through and does nothing.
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
            EventBusManager.getDefault().post(ImportPdfEvent(docMode, cropState, isTypeAddMode()))
        }
    }

    @Subscribe
    fun onClearData(event: ClearDataEvent?) {
        // A null crop view counts as not visible, so the capture flag is reset. The recycle below
        // is skipped in that case, because it needs a non-null view.
        if (cropSingleView?.visibility != View.VISIBLE) {
            isCapturing2 = false
        }
        cropSingleView?.let {
            // The preview bitmap is recycled only while the crop view is hidden. While the view is
            // shown, the bitmap is left alone.
            if (it.visibility != View.VISIBLE) {
                BitmapUtils.recycleBitmap(previewBitmap)
            }
        }
        if ("doc_scan" == docMode || "transform_word" == docMode) {
            cropSingleView?.let {
                if (it.visibility == View.VISIBLE) {
                    // A null event counts as not clearing data. With the crop view showing in
                    // these two modes, this path only flags a refresh and re-requests the camera,
                    // then returns before scan files are cleared.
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
        presenter.clearScanFiles()
        requestCameraPermission()
        presenter.scheduleReset()
        hollowCardView.recycleBitmaps()
        ViewUtils2.setViewVisibility(View.GONE, hollowCardView)
        if (isCertificateType()) {
            ViewUtils2.setViewVisibility(View.VISIBLE, rvCardMenu)
            updateThumbnail(1)
            setBottomBarVisible(View.VISIBLE, "onClearData")
            setScanAlbumVisibility(View.GONE)
            // The capture counters are reset, so the certificate flow starts again from its first
            // step before the tips and guide are redrawn.
            captureIndex = 0
            appendCount = 0
            ViewUtils2.setViewVisibility(View.GONE, rlCompletedPic)
            val realType = cardType
            if (!isRetakeType()) {
                updateThumbnail(1)
            }

            updateCardTips(realType, getCurrentStep(), "updateCardNameAndGuideLine")
            surfaceview.setGuideType(realType, getCurrentStep())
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
            if (isOralCorrectionType() || isPhotoTranslateMode()) {
                switchScanMode(mHorizontalSelectedView.selectedPosition)
            }
            if (isIdPhotoType()) {
                switchScanMode(mHorizontalSelectedView.selectedPosition)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(pdfResult: ImportPdfResultEvent) {
        VCodePrefs.addPhotoSource(4)
        PdfImportTask2.getInstance()
            .importPdfFilesWithoutSizeCheck(
                pdfResult.uris,
                pdfResult.pkg,
                pdfResult.src_dir,
                pdfResult.src_dir_name,
                pdfResult.type,
                pdfResult.maxSize,
                ImportListener(this, 2)
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(baseEventBus: BaseEventBus) {
        if (baseEventBus is DialogStatus) {
            // Only a DialogStatus that reports closed hides the loading UI. Every other event on
            // the bus is ignored here.
            if (baseEventBus.isClose()) {
                hideLoading()
            }
        }
    }

    companion object {
        private const val FLAG_SCAN_MODE = 0
    }

}
