package com.dorrador.bigbang.ocr.scan.ui

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.flyco.tablayout.CommonTabLayout
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.ImportPdfEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.ui.views.ReboundHScrollView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import app.util3.CommonUtils2
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.dorrador.bigbang.ocr.scan.R
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CameraCountdownAdapter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView
import com.dorrador.bigbang.ocr.scan.ui.widget.CountdownSelectPopup
import com.dorrador.bigbang.ocr.scan.ui.widget.DefaultPopupWindow
import com.dorrador.bigbang.ocr.scan.ui.widget.ResolutionSelectPopup
import com.dorrador.bigbang.ocr.scan.ui.widget.ScanConfigPopup
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus
import camera.CameraSession
import app.settings.MultiTargetHandler
import app.ui2.TipDialog
import app.card.DeviceUtils2
import app.permission.PermissionUtils
import listener.ClickDispatcher
import logging.LogTag
import option.SelectableItem
import api.PermissionConstants
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import app.ui.view.PreviewView2
import pub.devrel.easypermissions.EasyPermissions

/*
 * This file is one section of the ScannerActivity class. The section covers the tap handler for the
 * scan screen's buttons and the helpers that show or hide the card and specification menus,
 * and that switch batch and loading state. Members it uses that are declared in other sections:
 * fun isTransformWordMode(): Boolean
 * fun buildReportParams(): HashMap<*, *>
 * fun showShootGuide(z1: Boolean)
 * fun resetOnBack()
 * fun isTypeAddMode(): Boolean
 * fun selectSingleTab(z1: Boolean)
 * fun goToEdit(s: String)
 * fun onAlbumClick()
 * fun showCloseDialog(z1: Boolean)
 * fun checkAndStartScan()
 * fun setTabLayoutVisible(z1: Boolean)
 * fun showRepairDialog(b1: Boolean?)
 * fun isPhotoRepairMode(): Boolean
 */
@RouterAnno(path = "main")
open class ScannerActivity : BaseMvpActivity<ScannerPresenter>(), PreviewView2,
    EasyPermissions.PermissionCallbacks {

    var cardsSelectAdapter: CardsSelectAdapter? = null

    var bottomWidget: ScanConfigPopup? = null

    var hideState: Int = 0

    var maxPhotoCount: Int = 0

    var loadingDialog: TipDialog? = null

    var isSinglePhotoMode: Boolean = false

    var isCardFrameChecked: Boolean = false

    var lastPosition: Int = 0

    @JvmField
    @BindView(241)
    var hollowCardView: HollowCardView? = null

    var countdownStartTime: Long = 0

    var isAlbumHidden: Boolean = false

    @BindView(261)
    lateinit var ivFlashlight: ImageView

    @JvmField
    @BindView(270)
    var ivShoot: ImageView? = null

    var cropStartTime: Long = 0

    @BindView(354)
    lateinit var mHorizontalSelectedView: CustomMenuBar

    var isAppendMode: Boolean = false

    var alertDialog: AlertDialog? = null

    var savedDocMode: String? = null

    @BindView(243)
    lateinit var reboundHScrollView: ReboundHScrollView

    @BindView(307)
    lateinit var rlCardTips: RelativeLayout

    @BindView(311)
    lateinit var rvCardMenu: RecyclerView

    @BindView(312)
    lateinit var rvSpecificationMenu: RecyclerView

    var uiHandler: ScannerCropListener? = null

    var previewStartTime: Long = 0

    @BindView(321)
    lateinit var specificationView: View

    var resolutionItems: ArrayList<SelectableItem>? = null

    @BindView(282)
    lateinit var tabLayout: CommonTabLayout

    @BindView(332)
    lateinit var topBar: FrameLayout

    var scanMode: Int = 1

    var cropState: Int = 0

    var countdownSeconds: Int = 0

    val cameraHelper: OrientationListener = OrientationListener(this)

    var hasCaptured: Boolean = false

    // 倒数状态标志：true表示正在倒数
    var isCountingDown: Boolean = false

    var captureIndex: Int = 0

    var mediaList: ArrayList<ScanFile> = ArrayList()

    var addPhotoLimit: Int = 200

    var batchLimit: Int = 100

    val cardWidth: Int

    val allPhotoList: ArrayList<ScanFile>

    var retakeType: String? = null

    var appendFiles: ArrayList<ScanFile>? = null

    var docMode: String? = null

    var retakeSourceFiles: ArrayList<ScanFile>? = null

    var cardSize: Int = 0

    var cardType: Int = 0

    var cameraIndex: Int = 0

    var isBatchMode: Boolean = false

    var completedCount: Int = 0

    var cameraSession: CameraSession? = null

    var cardList: ArrayList<ScanFile>? = null

    var allowedPhotoCount: Int = 0

    var fadeAnimation: Animation? = null

    var isCaptureLocked: Boolean = false

    fun isCertificateType(): Boolean {
        return "certificate" == docMode
    }

    fun isDocScanMode(): Boolean {
        // doc_scan counts only in single photo mode.
        return "doc_scan" == docMode && isSinglePhotoMode
    }

    // 同时记录当前卡片类型是否受支持
    val isCaptureEnabled: Boolean
        get() {
            hasCaptured = DeviceUtils2.isSupportedCardType(cardType)
            // Reading this property also overwrites hasCaptured with whether cardType is
            // supported. It is true only for a supported type and an even captureIndex: 0 or 2
            // give true, 1 gives false.
            return hasCaptured && captureIndex % 2 == 0
        }

    fun switchToSpecificationMenu(
        specificationIndex: Int, slogan: String?
    ) {
        val tag = LogTag.TAG
        // Index 0 shows the specification menu and hides the card menu. Any other index hides both
        // menus.
        if (specificationIndex == 0) {
            ViewUtils2.setVisibility(View.VISIBLE, rvSpecificationMenu)
            ViewUtils2.setVisibility(View.VISIBLE, specificationView)
            ViewUtils2.setVisibility(View.GONE, rvCardMenu)
            ViewUtils2.setVisibility(View.GONE, reboundHScrollView)
            // Alpha is restored to 1 because the hide branch leaves it at 0.
            this.specificationView.setAlpha(1.0f)
        } else {
            ViewUtils2.setVisibility(View.GONE, rvSpecificationMenu)
            ViewUtils2.setVisibility(View.GONE, reboundHScrollView)
            ViewUtils2.setVisibility(View.GONE, rvSpecificationMenu)
            ViewUtils2.setVisibility(View.GONE, specificationView)
            this.specificationView.setAlpha(0f)
        }
    }

    fun switchToCardMenu(
        cardMenuIndex: Int, slogan: String?
    ) {
        val tag = LogTag.TAG
        // Index 0 shows the card menu and hides the specification menu. Any other index hides both
        // menus.
        if (cardMenuIndex == 0) {
            ViewUtils2.setVisibility(View.VISIBLE, rvCardMenu)
            ViewUtils2.setVisibility(View.VISIBLE, reboundHScrollView)
            ViewUtils2.setVisibility(View.GONE, rvSpecificationMenu)
            ViewUtils2.setVisibility(View.GONE, specificationView)
            this.reboundHScrollView.setAlpha(1.0f)
        } else {
            ViewUtils2.setVisibility(View.GONE, rvCardMenu)
            ViewUtils2.setVisibility(View.GONE, reboundHScrollView)
            ViewUtils2.setVisibility(View.GONE, rvSpecificationMenu)
            ViewUtils2.setVisibility(View.GONE, specificationView)
            this.reboundHScrollView.setAlpha(0f)
        }
    }

    fun refreshCertificateView(certificateMode: String?, visible: Boolean) {
        isCertificateType()
        val tag = LogTag.TAG
        // The refresh is posted to the UI thread, so this may be called from any thread.
        runOnUiThread(ScannerViewRefresher(this, visible, 0))
    }

    fun isOralCorrectionType(): Boolean {
        // Matched ignoring case, unlike the exact comparisons for certificate and doc_scan.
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

    final override fun showLoading() {
        // Posts only when the dialog exists, the activity is not finishing and the dialog is not
        // already showing.
        if (loadingDialog != null && !this.isFinishing && !loadingDialog!!.isShowing) {
            runOnUiThread(ScannerActionRunnable(this, 16))
        }
    }

    fun updateBatchMode(isBatchMode: Boolean) {
        this.isBatchMode = isBatchMode
        // Only recognize, doc_scan and transform word modes show the tab layout, and only in batch
        // mode.
        if ("recognize" == docMode || "doc_scan" == docMode || isTransformWordMode()) {
            this.setTabLayoutVisible(isBatchMode)
        }
        if (isBatchMode) {
            this.selectSingleTab(isSinglePhotoMode)
        } else {
            // Outside batch mode, tab 0 means single photo and tab 1 multiple photos.
            if (isSinglePhotoMode) {
                this.tabLayout.setCurrentTab(0)
            } else {
                this.tabLayout.setCurrentTab(1)
            }
        }
    }

    @OnClick(254, 261, 271, 270, 334, 341, 304, 260, 308, 263, 262, 255, 337, 313, 258, 305)
    open fun onViewClicked(view: View) {
        val id = view.id

        // One 500 ms fast-click guard covers every button, including back.
        if (ClickUtils2.isFastClick(500)) {
            return
        }

        if (R.id.iv_back == id) {
            VCodeTracker.sInstance.reportPhotoOptional("back", buildReportParams(), false)
            this.onBackPressed()
        }

        else if (R.id.iv_shoot == id) {
            // In ID photo mode with a countdown, shooting waits for the timer. The shoot button
            // and menu bar stay locked meanwhile. 3 seconds becomes 3000 ms.
            if (isIdPhotoType() && countdownSeconds > 0) {
                showShootGuide(true)
                setShootEnabled(false)
                this.mHorizontalSelectedView.setDisallowTouch(true)
                val tag = LogTag.TAG
                isCountingDown = true
                ShootCountDownTimer(this, countdownSeconds * 1000).start()
            } else {
                // The repair hint dialog appears until the MMKV flag "isRepairPhotoModelHint" is
                // true. It is false when unset, so first use shows it.
                if (this.isPhotoRepairMode() && (MultiTargetHandler.sInstance.target as MMKV)
                        .decodeBool("isRepairPhotoModelHint", false) == false
                ) {
                    showRepairDialog(false)
                } else {
                    checkAndStartScan()
                }

            }
        } else if (R.id.tv_album == id || R.id.right_album == id) {
            if (this.isPhotoRepairMode() && (MultiTargetHandler.sInstance.target as MMKV)
                    .decodeBool("isRepairPhotoModelHint", false) == false
            ) {
                // true marks the album path, false the shoot path.
                showRepairDialog(true)
            } else {
                onAlbumClick()
            }
        } else if (R.id.tv_pdf == id) {
            ///1.判断如果Presenter有未完成的任务，则禁止
            if (presenter.hasPendingTask()) {
                // A new PDF import is refused while the presenter still has a task running.
                CommonUtils2.showToastById(ResourceR.string.last_task_need_finish, 0)
                return
            }
            if ("transform_word" != docMode) {
                // The taken photos go to the import screen under "import_pdf_activity", except in
                // transform_word mode.
                ScanFileListTransManager.putDataList(
                    "import_pdf_activity", this.allPhotoList
                )
            }

            ///注意分支判断顺序
            if ("doc_scan" == this.docMode) {
                // doc_scan is tested first, so it keeps the 300 limit even when
                // isTransformWordMode() also holds.
                maxPhotoCount = 300
            } else if (isTransformWordMode()) {
                maxPhotoCount = 100
            } else {
                maxPhotoCount = 30
            }

            ///进入pdf页可继续追加的页数
            var count = Math.max(0, maxPhotoCount - this.allPhotoList.size)


            ///表示本次进入是追加类型，则需重新计算count
            if (isTypeAddMode()) {
                val totalPhotoList = ArrayList<ScanFile>()
                totalPhotoList.addAll(appendFiles!!)
                totalPhotoList.addAll(this.allPhotoList)

                // In add mode this replaces the list stored above with appended files first, then
                // the new photos.
                ScanFileListTransManager.putDataList(
                    "import_pdf_activity", totalPhotoList
                )

                if ("doc_scan" == docMode) {
                    // In doc_scan the budget is recomputed against appended plus taken pages. With
                    // 250 appended and 40 taken, count = max(0, 300 - 290) = 10.
                    count = Math.max(
                        0,
                        maxPhotoCount - totalPhotoList.size
                    )
                } else {
                    // Outside doc_scan, appending is also capped by 300 total pages. With
                    // transform word (max 100), 40 taken photos and 250 appended files, count =
                    // min(60, 300 - 290) = 10.
                    count = Math.min(count,
                        Math.max(
                            0,
                            300 - totalPhotoList.size
                        )
                    )
                }
                // Imports join the directory of the first appended file. With no appended files,
                // pdfDirectoryId is left as it was.
                if (!(appendFiles!!).isEmpty()) {
                    PdfImportTask2.getInstance()
                    val parentFileId = appendFiles!!.get(0).parentFileId
                    PdfImportTask2.pdfDirectoryId = parentFileId
                }
            } else {
                // 生成PDF存储目录ID
                val pdfDirectoryId: String = CommonUtils2.randomUuid()
                // Outside add mode, each import gets a fresh random directory id.
                PdfImportTask2.getInstance()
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
                requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 777)
                // count is kept in cropState because this path returns before ImportPdfEvent is
                // posted. Permission results come back under request code 777.
                cropState = count
                return
            }

            // Reached only when storage access is already granted. The event carries the page
            // budget and whether this is an append.
            EventBus.getDefault().post(
                ImportPdfEvent(this.docMode, count, isTypeAddMode())
            )
        } else if (R.id.rl_completed_pic == id || R.id.iv_thumbnail == id) {
            // 证件模式下镂空卡片可见时直接返回
            if ("certificate" == docMode && (this.hollowCardView != null) && (this.hollowCardView!!.getVisibility() == View.VISIBLE)) {
                // While the hollow card frame is shown in certificate mode, thumbnail taps are
                // ignored.
                return
            }
            if (docMode!!.equals("certificate") && hasCaptured) {
                // With a supported card type and a capture already in progress, the user must
                // confirm abandoning the pictures before leaving.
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
            VCodeTracker.sInstance.reportPhotoOptional("fls", buildReportParams(), false)
                //1.闪光灯
            if ((MultiTargetHandler.sInstance.target as MMKV)
                    .decodeBool("flashlight", false)
            ) {
                // 已开启 -> 关闭
                MultiTargetHandler.sInstance.putBoolean(
                    "flashlight", false
                )
                ivFlashlight.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_off)
                // The camera flash is updated only when the presenter already has an image
                // capture.
                if (presenter.imageCapture != null) {
                    presenter.updateFlashlight()
                }
                // 1. 构造提示信息
                val info2 =
                    getString(ResourceR.string.flashlight_close)

                // 2. 设置显示参数 (显示在屏幕中间)
                CommonUtils2.setToastParams(
                    Gravity.CENTER,  // 显示在中间
                    0,                           // X轴偏移
                    0                            // Y轴偏移
                )

                // 3. 设置自定义背景
                CommonUtils2.toastBackgroundRes = com.dorrador.bigbang.ocr.common.utils.R.drawable.custom_toast_bg

                // 4. 显示吐司
                CommonUtils2.showToast(info2)
            } else {
                // 未开启 -> 打开
                MultiTargetHandler.sInstance.putBoolean(
                    "flashlight", true
                )
                ivFlashlight.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_on)
                if (presenter.imageCapture != null) {
                    presenter.updateFlashlight()
                }
                // 1. 构造提示信息
                val info2 =
                    getString(ResourceR.string.flashlight_open)

                // 2. 设置显示参数 (显示在屏幕中间)
                CommonUtils2.setToastParams(
                    Gravity.CENTER,  // 显示在中间
                    0,                           // X轴偏移
                    0                            // Y轴偏移
                )

                // 3. 设置自定义背景
                CommonUtils2.toastBackgroundRes = com.dorrador.bigbang.ocr.common.utils.R.drawable.custom_toast_bg

                // 4. 显示吐司
                CommonUtils2.showToast(info2)
            }
        } else if (R.id.iv_hd == id) {
            VCodeTracker.sInstance.reportPhotoOptional("hd", buildReportParams(), false)
            //  1.拿到相机支持的所有尺寸
            val sizes: Array<Size>? =
                AppUtils2.getCameraOutputSizes(this)

            val scannerPresenter = presenter
            val supportedResolution = ArrayList<SelectableItem>()
            if (sizes != null && sizes.size != 0) {
                val saved = AppUtils2.getPictureResolution(this, "") as String?
                val activity = scannerPresenter.activity
                // Targets are 12, 8 and 5 megapixels. The lookup passes true first, and false only
                // as the fallback.
                var superSize = ScannerPresenter.getOutputSize(activity, 12000000, true)
                var hdSize = ScannerPresenter.getOutputSize(activity, 8000000, true)
                var sdSize = ScannerPresenter.getOutputSize(activity, 5000000, true)
                // 三档尺寸不全或有重复时，改用不限制比例的查找
                if (superSize == null || hdSize == null || sdSize == null || superSize == hdSize
                    || hdSize == sdSize
                ) {
                    superSize = ScannerPresenter.getOutputSize(activity, 12000000, false)
                    hdSize = ScannerPresenter.getOutputSize(activity, 8000000, false)
                    sdSize = ScannerPresenter.getOutputSize(activity, 5000000, false)
                }
                if (superSize != null) {
                    val resolution = "${superSize.width}x${superSize.height}"
                    scannerPresenter.superResolution = resolution
                    val item = SelectableItem(resolution, -1)
                    item.title = getString(ResourceR.string.super_clear_pixels) + getString(ResourceR.string.pre_space_en) +
                        CommonUtils2.formatPixels(superSize.height, superSize.width)
                    item.size = superSize
                    // Selection matches by substring of the saved resolution.
                    item.isSelected = resolution.contains(saved!!)
                    supportedResolution.add(item)
                }
                if (hdSize != null) {
                    val resolution = "${hdSize.width}x${hdSize.height}"
                    scannerPresenter.hdResolution = resolution
                    val item = SelectableItem(resolution, -1)
                    item.title = getString(ResourceR.string.hd_clear_pixels) + getString(ResourceR.string.pre_space_en) +
                        CommonUtils2.formatPixels(hdSize.height, hdSize.width)
                    item.size = hdSize
                    // HD is also selected when nothing is saved, so it is the default choice.
                    item.isSelected = TextUtils.isEmpty(saved) || resolution.contains(saved!!)
                    // HD is listed only when it differs from the super size. SD is listed only
                    // when it differs from HD, so equal sizes are never shown twice.
                    if (!scannerPresenter.superResolution!!.equals(scannerPresenter.hdResolution, ignoreCase = true)) {
                        supportedResolution.add(item)
                    }
                }
                if (sdSize != null) {
                    val resolution = "${sdSize.width}x${sdSize.height}"
                    scannerPresenter.sdResolution = resolution
                    val item = SelectableItem(resolution, -1)
                    item.title = getString(ResourceR.string.sd_clear_pixels) + getString(ResourceR.string.pre_space_en) +
                        CommonUtils2.formatPixels(sdSize.height, sdSize.width)
                    item.size = sdSize
                    item.isSelected = resolution.contains(saved!!)
                    if (!scannerPresenter.hdResolution!!.equals(scannerPresenter.sdResolution, ignoreCase = true)) {
                        supportedResolution.add(item)
                    }
                }
            }

            this.resolutionItems = supportedResolution
            // -1 means the index has not been resolved yet. It becomes the position of the saved
            // resolution among the listed items: a match on the second item gives 1, and no match
            // or nothing saved gives 0.
            if (cardSize == -1) {
                val current = AppUtils2.getPictureResolution(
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
            val anchor: FrameLayout = this.topBar
            val resolutionPopup = ResolutionSelectPopup()
            resolutionPopup.activity = this
            resolutionPopup.items = items
            resolutionPopup.listener = PopupItemSelectListener(this, items, 1)
            resolutionPopup.show(this, anchor)
        } else if (R.id.right_flip_camera == id) {
            VCodeTracker.sInstance.reportPhotoOptional("reverse_shot", buildReportParams(), true)
            val scannerPresenter = presenter
            // The camera is unbound before the facing flips, and startCamera then binds with the
            // new facing.
            scannerPresenter.unbindCamera()
            scannerPresenter.useFrontCamera = !scannerPresenter.useFrontCamera
            scannerPresenter.startCamera(this)
        } else if (R.id.iv_bottom_back == id) {
            if (isAppendType()) {
                val files = this.appendFiles
                // When appending and no photo was taken beyond the appended ones, leave without
                // asking.
                if (files != null && allPhotoList != null && files.size == this.allPhotoList.size) {
                    resetOnBack()
                    return
                }
            }
            // Any photo on the list triggers a confirmation before closing.
            if ((allPhotoList != null) && (allPhotoList.size > 0)) {
                showCloseDialog(false)
            } else {
                resetOnBack()
            }
        } else if (R.id.iv_grid_line == id) {
            // 此处不处理
        } else if (R.id.tv_i_know == id) {
            ViewUtils2.setVisibility(View.GONE, this.rlCardTips)
            // The A4 card tip stays dismissed after this tap.
            MultiTargetHandler.sInstance.putBoolean("first_show_a4_card_scan_tips", false)
        } else if (R.id.scannerConfig == id) {
            VCodeTracker.sInstance.reportPhotoOptional("more", buildReportParams(), false)
            // The config popup is created once and reused. Width and switch states are refreshed
            // on every show.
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
            VCodeTracker.sInstance.reportPhotoOptional("countdown", buildReportParams(), false)
            val currentSeconds = this.countdownSeconds
            val items = ArrayList<SelectableItem>()
            // Choices are 0, 3 and 5 seconds. Only the one equal to the current countdownSeconds
            // is marked, so any other value leaves none selected.
            items.add(SelectableItem(0, currentSeconds == 0))
            items.add(SelectableItem(3, currentSeconds == 3))
            items.add(SelectableItem(5, currentSeconds == 5))
            val anchor: View = this.topBar
            val countdownPopup = CountdownSelectPopup()
            countdownPopup.popupWindow = DefaultPopupWindow()
            countdownPopup.activity = this
            countdownPopup.items = items
            countdownPopup.listener = PopupItemSelectListener(this, items, 0)
            // The popup is only built and shown while the activity is not finishing.
            if (!isFinishing) {
                val contentView = LayoutInflater.from(anchor.context)
                    .inflate(R.layout.popup_flashlight_select, null)
                val manager = LinearLayoutManager(anchor.context)
                manager.setOrientation(LinearLayoutManager.VERTICAL)
                countdownPopup.recyclerView = contentView.findViewById<RecyclerView>(R.id.recycleView)
                countdownPopup.recyclerView.setLayoutManager(manager)
                val adapter = CameraCountdownAdapter(countdownPopup.activity, countdownPopup.items)
                countdownPopup.recyclerView.setAdapter(adapter)
                adapter.itemClickListener = ClickDispatcher(countdownPopup, adapter, 11)
                if (countdownPopup.popupWindow == null) {
                    countdownPopup.popupWindow = PopupWindow(anchor.context)
                }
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
                countdownPopup.popupWindow.setBackgroundDrawable(BitmapDrawable())
                countdownPopup.popupWindow.setOutsideTouchable(true)
                // 先测量内容宽度，再计算水平偏移
                val popupContent = countdownPopup.popupWindow.getContentView()
                val width = countdownPopup.popupWindow.getWidth()
                val widthMode =
                    if (width == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
                // Width was set to the screen width, so it is measured EXACTLY. Height is
                // WRAP_CONTENT, so it is measured UNSPECIFIED and measuredWidth is known before
                // showing.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(width), widthMode)
                val height = countdownPopup.popupWindow.getHeight()
                val heightMode =
                    if (height == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
                popupContent.measure(
                    widthSpec,
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(height), heightMode)
                )
                countdownPopup.popupWindow.setFocusable(true)
                // Centres the popup under the anchor. With a 1080 px anchor and 800 px content the
                // offset is |800 - 1080| / 2 = 140. Equal widths give 0.
                val offsetX = Math.abs(countdownPopup.popupWindow.getContentView().measuredWidth - anchor.width) / 2
                PopupWindowCompat.showAsDropDown(countdownPopup.popupWindow, anchor, offsetX, 0, Gravity.START)
            }
        }
    }
}
