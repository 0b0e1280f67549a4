package com.dorrador.bigbang.ocr.scan.ui

import android.graphics.Bitmap
import android.util.Size
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.flyco.tablayout.CommonTabLayout
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.CommonUtils2
import com.dorrador.bigbang.ocr.common.utils.StringResUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileEmitter
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.view.CardScanTextTipsView
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar
import com.dorrador.bigbang.ocr.scan.ui.view.FrameImageView
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView
import com.dorrador.bigbang.ocr.scan.ui.widget.ScanConfigPopup
import com.xiaojinzi.component.anno.RouterAnno
import app.ui.view.PreviewView2
import app.ui2.TipDialog
import app.common2.AppUtils2
import guide.GuideView
import app.helpers.StickerHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cover.CoverModel
import prefs.AppPrefs
import pub.devrel.easypermissions.EasyPermissions
import app.thread.ThreadManager
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue

@RouterAnno(path = "main")
open class ScannerActivity : BaseMvpActivity<ScannerPresenter>(), PreviewView2,
    EasyPermissions.PermissionCallbacks {

    var cardsSelectAdapter: CardsSelectAdapter? = null
    var bottomWidget: ScanConfigPopup? = null
    var cardList: ArrayList<Any>? = null
    var cardOrientation = 0
    var viewWidth = 0
    var viewHeight = 0
    var lastPhotoTime: Long = 0
    var permissionDialog: AlertDialog? = null
    var currentDocMode: String? = null
    var delayedHideTask: AlbumPictureTask? = null
    var exitDialog: AlertDialog? = null
    var loadingDialog: TipDialog? = null
    /**
     * This is the upper bound set by updateMaxPicCount, and it never exceeds allowedPhotoCount
     * except for the fixed 1 or 2 cases.
     */
    var maxPhotoCount = 0          //允许拍摄图片数量最大值
    var isCropping = false
    var lastCheckTime: Long = 0
    var cachedBitmapList: ArrayList<Any>? = null
    var previewBitmap: Bitmap? = null
    var bitmapQueue: LinkedBlockingQueue<Any>? = null
    var resultQueue: LinkedBlockingQueue<Any>? = null
    var currentFilePath: String? = null
    var cameraHelper: ScannerHelper? = null
    var pagerImageLoader: TipDialog? = null
    var isSinglePhotoMode = false
    var isAlbumHidden = false
    var finishOnResult = false
    var isCameraReady = false

    @BindView(206)
    lateinit var groupCardTips: CardScanTextTipsView

    @BindView(241)
    lateinit var hollowCardView: HollowCardView
    var isBatchMode = false

    @BindView(267)
    lateinit var ivPreview: FrameImageView

    @BindView(268)
    lateinit var ivPreviewWhite: ImageView

    @BindView(270)
    lateinit var ivShoot: ImageView

    @BindView(271)
    lateinit var ivThumbnail: ImageView
    var lastClickTime: Long = 0
    var isSingleShotMode = false

    @BindView(354)
    lateinit var mHorizontalSelectedView: CustomMenuBar
    var isAppendMode = false
    var limitDialog: AlertDialog? = null
    var entrySource: String? = null

    @BindView(308)
    lateinit var rlCompletedPic: FrameLayout

    @BindView(312)
    lateinit var rvSpecificationMenu: RecyclerView
    var countdownStartTime: Long = 0

    @BindView(324)
    lateinit var surfaceview: GridSurfaceView

    @BindView(282)
    lateinit var tabLayout: CommonTabLayout

    @BindView(342)
    lateinit var tvPicCount: TextView
    var previewSize: Size? = null
    var captureStartTime: Long = 0    //拍照开始时间
    var specificationList: ArrayList<Any>? = null
    var cropState = 0
    var cardType = 0
    val uiHandler = ScannerCropListener(this)
    var hasCaptured = false
    var isCaptureLocked = false
    var captureIndex = 0
    var appendCount = 0
    var mediaList: ArrayList<String>? = ArrayList()
    var addPhotoLimit = 200
    var batchLimit = 100
    var countDownSeconds = 20
    val cardWidth: Int
    val cardMaxCount: Int
    val allPhotoList: ArrayList<Any>?
    var retakeType: String? = null
    var appendIndex = 0
    var hasPendingPhotos = false
    var appendFiles: ArrayList<Any>? = null
    var docMode: String? = null
    var pendingPhotoList: ArrayList<Any>? = null
    var lastPosition = 0
    var cardFrameType = 0
    var captureCount = 0
    var allowedPhotoCount = 0      //允许拍摄图片数量总数
    var pageEnterTime: Long = 0
    var shootGuide: GuideView? = null
    var isCaptureEnabled = false
    /**
     * This is the offset from appendIndex for the next appended batch. It is incremented per batch
     * and reset to 0 in saveAndExit.
     */
    var hideState = 0
    var fadeAnimation: Animation? = null
    var hideAnim: Animation? = null
    val backHandler: ScannerUiRunnable
    var isCardFrameChecked = false
    val bitmapRefs: ArrayList<WeakReference<Bitmap?>>

    //点击左下角返回按钮
    fun resetOnBack() {
        captureIndex = 0
        ViewUtils2.setVisibility(View.GONE, hollowCardView)
        hollowCardView.recycleBitmaps()
        setScanAlbumVisibility(View.VISIBLE) //显示左下角相册入口
        setBottomBarVisible(View.INVISIBLE, "onBottomLeftBack") //隐藏底部容器
        // Only the retake flow hides the card menu here.
        if ("type_retake" == retakeType) {
            switchToCardMenu(View.GONE, "onB ottomLeftBack")
        }
        if ("certificate" == docMode) {
            // In add or append mode the tab list keeps its current entries. Otherwise it is
            // rebuilt from the scan_type string array.
            if (!isTypeAddMode() && !isAppendType()) {
                val list = mediaList
                if (list != null) {
                    list.clear()
                } else {
                    mediaList = ArrayList()
                }
                mediaList!!.addAll(Arrays.asList(*resources.getStringArray(R.array.scan_type)))
                setupTabView("onBottomLeftBack", mediaList, false)
            }
            surfaceview.clearGuide()
            runOnUiThread(ScannerUiRunnable(this, 3))
            val scannerPresenter = presenter as ScannerPresenter
            // The back-side flag is cleared only when the presenter's view is in append mode.
            if ((scannerPresenter.view as ScannerActivity).isAppendMode) {
                scannerPresenter.isBackSide = false
            }
            switchToCertificateMode("onBottomLeftBack")
            // The capture counters are zeroed after the mode switch, together with appendCount.
            captureIndex = 0
            appendCount = 0
        }
    }

    fun showNoNetTip() {
        CommonUtils2.showToast(getString(R.string.sync_no_net_tip))
    }

    //上报重拍统计，未拦截时进入编辑页
    fun reportRepicStats(path: String?, result: Boolean, msg: String?, result2: Boolean) {
        // The cost is measured from countdownStartTime, so that field must be set before the
        // repair flow starts.
        val photoCost = System.currentTimeMillis() - countdownStartTime
        val scannerPresenter = presenter as ScannerPresenter
        VCodeTracker.instance.reportRecognizeOutcome(
            result, path, "repic", "1", photoCost.toString(),
            (scannerPresenter.mPageLoadTime - scannerPresenter.mCaptureAfterEnabled).toString(), msg
        )
        // When result2 is true, only the statistics are reported and the edit page is not opened.
        if (result2) return
        goToEdit("onRepairPic")
    }

    fun onUncheckCardPoint(points: PointList?, reason: String?) {
        val photoList = allPhotoList
        // Once a card frame has been checked, a later uncheck only resets card state and the
        // thumbnail. None of the mode-specific handling below runs.
        if (isCardFrameChecked) {
            resetCardState()
            resetThumbnail("unCheckCardPoint_2")
            return
        }
        // docMode!! throws if docMode is null. The certificate branch rolls back the capture: it
        // decrements captureIndex and drops the last photo. removeAt(size - 1) throws when the
        // list is empty.
        if (docMode!! == "certificate") {
            hideLoading()
            isCaptureLocked = false
            ViewUtils2.setVisibility(View.GONE, ivPreview)
            ViewUtils2.setVisibility(View.GONE, ivPreviewWhite)
            if (!isSingleCardMode()) {
                updateCardFrame(cardFrameType, "unCheckCardPoint_1")
            }
            CommonUtils2.showToast(getString(R.string.uncheck_card_tips))
            captureIndex--
            if (photoList != null) {
                photoList.removeAt(photoList.size - 1)
            }
        } else if (isPhotoRepairMode()) {
            applyCardPoints(points, "unCheckCardPoint")
        } else if (isPhotoTranslateMode()) {
            openEditPage("type_default", "", photoList)
        } else if (isOralCorrectionType()) {
            finishWithDefaultType()
        } else if (isIdPhotoType()) {
            finishWithRetakeType()
        } else if ("type_retake" == retakeType) {
            if ("doc_scan" != docMode && "recognize" != docMode && "table" != docMode && !isPaperErasureMode() && !isTransformWordMode()) {
                resumeCapture("unCheckCardPoint")
            } else {
                (presenter as ScannerPresenter).isCardChecking = false
                applyCardPoints(points, "unCheckCardPoint")
            }
        } else {
            // When the activity finishes with a result, points are applied directly and capture is
            // never resumed.
            if (finishOnResult) {
                (presenter as ScannerPresenter).isCardChecking = false
                if (!isCardFrameChecked) {
                    applyCardPoints(points, "unCheckCardPoint2")
                }
                return
            }
            if ("doc_scan" != docMode && "recognize" != docMode && "transform_word" != docMode
                && "signature" != docMode) {
                if (isPaperErasureMode()) {
                    resumeCapture("isPaperErasureModel")
                } else {
                    resumeCapture("unCheckCardPoint_3")
                }
            } else if (isSingleShotMode) {
                // In single-shot mode, points are applied only when exactly one photo exists. Any
                // other count does nothing.
                if (photoList!!.size == 1) {
                    (presenter as ScannerPresenter).isCardChecking = false
                    applyCardPoints(points, "unCheckCardPoint3")
                }
            } else if (isSinglePhotoMode) {
                (presenter as ScannerPresenter).isCardChecking = false
                applyCardPoints(points, "unCheckCardPoint4")
            } else {
                resumeCapture("unCheckCardPoint_2")
            }
        }
    }

    //没有图片时清空列表并恢复界面
    fun onPhotoCountChanged(count: Int) {
        // The lists are cleared only when the count drops to zero or below. Certificate and
        // ID-photo types keep the completed-picture area and album entry as they are.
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
                mHorizontalSelectedView.setDisallowTouch(false)
            }
        }
    }

    //根据证件类型和页码更新拍摄提示
    fun updateCardTips(type: Int, page: Int, reason: String?) {
        var showTips = true
        // Only types 2 and 7 leave the tips view visible. Types 5, 6 and 8 rotate it by 90
        // degrees.
        when (type) {
            0, 1, 10 -> {
                val tipsView = groupCardTips
                tipsView.setRotation(0f)
                tipsView.setTipText(getString(R.string.please_frame_your_id_card))
                tipsView.setIconVisibility(View.GONE)
                showTips = false
            }
            2 -> {
                val tipsView = groupCardTips
                tipsView.setRotation(0f)
                // For type 2, page 1 shows "1/2" and every other page value shows "2/2".
                tipsView.setTipText(if (page == 1) "1/2" else "2/2")
                tipsView.setPageIndex(page)
                tipsView.setIconVisibility(View.GONE)
            }
            3 -> {
                val tipsView = groupCardTips
                tipsView.setRotation(0f)
                tipsView.setTipText(getString(R.string.please_frame_your_id_card_and_divide_two_pages))
                tipsView.setIconVisibility(View.GONE)
                showTips = false
            }
            4 -> {
                val tipsView = groupCardTips
                tipsView.setRotation(0f)
                tipsView.setTipText(getString(R.string.please_frame_your_id_card_and_divide_two_pages))
                tipsView.setIconVisibility(View.GONE)
                showTips = false
            }
            5 -> {
                val tipsView = groupCardTips
                tipsView.setRotation(90f)
                tipsView.setTipText(getString(R.string.please_frame_your_id_card_and_divide_two_pages))
                tipsView.setPageIndex(page)
                tipsView.setIconVisibility(View.GONE)
                showTips = false
            }
            6 -> {
                val tipsView = groupCardTips
                tipsView.setRotation(90f)
                tipsView.setTipText(getString(R.string.please_frame_your_id_card_and_divide_two_pages))
                tipsView.setIconVisibility(View.GONE)
                showTips = false
            }
            7 -> {
                val tipText = if (page == 1) getString(R.string.please_frame_your_id_card_protagonist)
                else getString(R.string.please_frame_your_id_card_personage)
                val tipsView = groupCardTips
                tipsView.setRotation(0f)
                tipsView.setTipText(tipText)
                tipsView.setPageIndex(page)
                tipsView.setIconVisibility(View.GONE)
            }
            8 -> {
                val tipsView = groupCardTips
                tipsView.setRotation(90f)
                tipsView.setTipText(getString(R.string.please_frame_your_id_card))
                tipsView.setIconVisibility(View.GONE)
                showTips = false
            }
            // Type 9 sets no tip text, so whatever text was last set stays in the view, which is
            // then hidden.
            9 -> {
                val tipsView = groupCardTips
                tipsView.setRotation(0f)
                tipsView.setPageIndex(page)
                tipsView.setIconVisibility(View.GONE)
                showTips = false
            }
            else -> {
                val tipsView = groupCardTips
                tipsView.setRotation(0f)
                tipsView.setTipText(getString(R.string.please_frame_your_id_card))
                tipsView.setIconVisibility(View.GONE)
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
        hideLoading()
        mHorizontalSelectedView.setDisallowTouch(false)

        isCaptureLocked = false
        setShootEnabled(true)
        ivPreview.setImageBitmap(null)
        val photoList = allPhotoList
        // The next tip is shown only after at least one photo has been taken.
        if (photoList != null && photoList.size > 0) {
            (presenter as ScannerPresenter).showNextTips()
        }
    }

    //计算可拍摄图片数量
    fun updateMaxPicCount() {
        // docMode!! throws if docMode is null. The add limit drops from 200 to 100 once a
        // certificate has been captured. The batch limit and countdown value are reset on every
        // call.
        if (docMode!! == "certificate" && hasCaptured) {
            addPhotoLimit = 100
        } else {
            addPhotoLimit = 200
        }
        batchLimit = 100
        countDownSeconds = 20

        // Each mode caps the count by its own limit. For example, in recognize mode with
        // allowedPhotoCount 35, the result is min(35, 20) = 20. A certificate that is already
        // captured allows exactly 2, and the single-image modes allow 1.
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

    final override fun initData() {
        // 检查相机权限
        if (!isCameraReady && !finishOnResult) {
            requestCameraPermission()
        }
        // Both queues are bounded at 200 entries. When a queue is full, put() blocks and offer()
        // returns false.
        bitmapQueue = LinkedBlockingQueue<Any>(200)
        resultQueue = LinkedBlockingQueue<Any>(200)
    }

    fun postCardPoints(cards: ArrayList<Any>?, points: PointList?, reason: String?) {
        runOnUiThread(AlbumPictureTask(this, cards, points, 0))
    }

    /**
     * 刷新菜单状态
     */
    fun refreshMenuState() {
        // Retake, append, pending and add modes never show the office tab. Otherwise it appears
        // only for table or transform_word with no photos taken.
        if ("type_retake" == retakeType || isAppendType() || hasPendingPhotos || isTypeAddMode()) {
            //重拍照片和补拍模式，不显示底部按钮栏
            setOfficeTabVisible(false)
        } else {
            val photoList = allPhotoList
            if (photoList != null && photoList.size > 0) {
                setOfficeTabVisible(false)
            } else if (docMode!! == "table" || docMode == "transform_word") { // 拍照转表格或Word
                setOfficeTabVisible(true)
            } else {
                setOfficeTabVisible(false)
            }
        }
    }

    final override fun initListener() {
        presenter = ScannerPresenter(this@ScannerActivity, StickerHelper(), this@ScannerActivity)
    }

    fun onCardResult(cards: ArrayList<Any>?, filePath: String?, points: PointList?, reason: String?) {
        currentFilePath = filePath
        postCardPoints(cards, points, reason)
    }

    /**
     * 刷新完成按钮状态
     */
    fun refreshCompleteButton() {
        if ("type_retake" == retakeType) {
            updateBatchMode(false)
        } else {
            val appendType = isAppendType()
            val photoList = allPhotoList
            // In append mode the existing appendFiles do not count as new work. For example, with
            // 3 append files and 3 photos, updateBatchMode(true) is called, while 4 photos gives
            // updateBatchMode(false).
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
    fun handleTakePictureResult(key: String?, bitmap: ArrayList<Any>) {
        // Once the activity is destroyed the result is dropped, and nothing is reported or added
        // to the photo list.
        if (isDestroyed) return
        // Math.abs keeps the reported duration non-negative even if the clock moved backwards
        // after captureStartTime was set.
        val number = Math.abs(System.currentTimeMillis() - captureStartTime)
        val photoParams = buildReportParams()
        photoParams["photo_dur"] = "" + number
        if ("type_retake" == retakeType) {
            VCodeTracker.instance.reportPhotoWithExtras("rephoto", AppUtils2.getScanSettingsJson(), photoParams)
        } else {
            VCodeTracker.instance.reportPhotoWithExtras("photo", AppUtils2.getScanSettingsJson(), photoParams)
        }
        cachedBitmapList = bitmap
        currentFilePath = key
        mHorizontalSelectedView.setDisallowTouch(false) //把底部菜单重新设置可点击
        val photoList = allPhotoList
        if (photoList != null) {
            // In append mode each batch is reversed and then inserted at appendIndex + hideState,
            // after hideState has been incremented. For example, with appendIndex 2 the first
            // batch goes in at index 3. The insert throws IndexOutOfBoundsException if that index
            // is larger than the list size.
            if (isAppendType()) {  //判断是否是补拍模式
                hideState++
                Collections.reverse(bitmap)
                photoList.addAll(appendIndex + hideState, bitmap)
            } else {
                photoList.addAll(bitmap)
            }
        }
        if (isRetakeMode() && ("table" == docMode || "recognize" == docMode ||
                    "doc_scan" == docMode ||
                    isAppendMode || isPaperErasureMode() || isTransformWordMode())) {
            replaceRetakenPhoto("onTakePictureResult")
        }

        if (!isFinishing) {
            // Only certificate mode counts captures here. onUncheckCardPoint decrements the same
            // counter when a card frame is rejected.
            if (docMode!! == "certificate") {
                captureIndex++
            }
            runOnUiThread(ScannerActionRunnable(this, 1))
        }
    }

    fun selectSpecification(adapter: SpecificationSelectAdapter?, list: ArrayList<Any>?, position: Int) {
        if (list != null && adapter != null) {
            // Exactly the item at position is marked selected. A position outside the list clears
            // every selection, while the scroll is still posted.
            for (index in 0 until list.size) {
                (list[index] as SpecificationBean).setSelected(position == index)
            }
            adapter.notifyDataSetChanged()
            rvSpecificationMenu.post(ScannerPositionRunnable(this, position, 0))
        }
    }

    fun trackBitmap(bitmap: Bitmap?) {
        // Weak references let tracked bitmaps be collected, so entries may later hold null.
        bitmapRefs.add(WeakReference(bitmap))
    }

    fun finishWithRetakeType() {
        (presenter as ScannerPresenter).stopCapture()
        val photoList = allPhotoList
        openEditPage(retakeType, "", photoList)
    }

    fun dismissShootGuide(markGuideShown: Boolean) {
        val guide = shootGuide
        if (guide != null) {
            guide.dismiss(ivShoot)
            // The guide flag is written only when the caller asks, and a null guide writes
            // nothing.
            if (markGuideShown) {
                AppPrefs.instance.putInt("user_guide_take_photo", 0)
            }
        }
    }

    fun finishWithDefaultType() {
        (presenter as ScannerPresenter).stopCapture()
        openEditPage("type_default", "", allPhotoList)
    }

    /**
     * 有已拍图片时删除最后一张对应文件，否则直接结束或刷新拍摄模式
     */
    fun saveAndExit() {
        if (isAppendType()) {
            // This resets the insertion offset used by handleTakePictureResult, so the next
            // appended batch starts again at appendIndex + 1.
            hideState = 0
        }
        val photoList = allPhotoList
        // If photos exist, the file for the first cached bitmap is removed in the background and
        // the method returns without finishing. Finishing and the mode refresh happen only when
        // the list is empty.
        if (photoList != null && photoList.size > 0) {
            reportPhotoPageView()
            val scanFile = cachedBitmapList.get(cachedBitmapList.size - 1) as ScanFile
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
        isSinglePhotoMode = false
        ViewUtils2.setVisibility(View.GONE, tabLayout)
        isCardFrameChecked = true
        startCameraIfGranted()
        val photoList = allPhotoList
        // The count label and thumbnail area update only when at least one photo exists. The
        // camera start and the flag changes above always run.
        if (photoList != null && !photoList.isEmpty()) {
            // 更新缩略图数量显示并展示缩略图区域
            ViewUtils2.setVisibility(View.VISIBLE, rlCompletedPic)
            tvPicCount.text = photoList.size.toString()
            // 加载缩略图预览
            val scanFile = cachedBitmapList.get(cachedBitmapList.size - 1) as ScanFile
            val createTimestamp = scanFile.createTime
            val fileName = scanFile.fileName
            val photoPath: String = StringBuilder().append(cn.peldevo.commons.b.b_2.f("getRootDir(...)")).append("/").append(createTimestamp).append("/photo/").append(fileName).toString()
            val targetPicModel: Any = photoPath
            // A valid in-memory bitmap is preferred. Otherwise the image loads from the stored
            // path, and .vsc files are wrapped in CoverModel. resetThumbnail passes null, so it
            // always loads from the path.
            if (BitmapUtils.isBitmapValid(bitmap)) {
                Glide.with(this@ScannerActivity).load(bitmap).into(ivThumbnail)
            } else {
                // 判断文件格式并加载对应图片
                Glide.with(this@ScannerActivity)
                    .load(if (BitmapUtils.isVscFile(photoPath)) CoverModel(photoPath) else targetPicModel)
                    .into(ivThumbnail)
            }
        }
    }

    fun updateLoadingState(show: Boolean) {
        // Without pagerImageLoader nothing is posted.
        if (pagerImageLoader != null) {
            runOnUiThread(ScannerViewRefresher(this, show, 1))
        }
    }

    //重置缩略图
    fun resetThumbnail(reason: String?) {
        updateThumbnail(null)
    }

    /**
     * 加载外部传入图片
     */
    fun importAlbumImages() {
        val selectedImages: ArrayList<String>? = intent.getStringArrayListExtra("is_import_album_from_app_list")
        if (selectedImages != null && selectedImages.size > 0) {
            // An oversized selection is rejected as a whole, with no partial import. maxPhotoCount
            // must already be computed by updateMaxPicCount, since a value of 0 rejects every
            // selection.
            if (selectedImages.size > maxPhotoCount) {
                if ("recognize" == docMode) {
                    ScannerPresenter.showScanMessage(getString(R.string.scan_file_max_tips_2))
                } else {
                    ScannerPresenter.showScanMessage(getString(R.string.scan_file_max_tips))
                }
                return
            }
            showLoading()
            // Import runs off the main thread. The loading dialog shown just before is expected to
            // be hidden by the import task.
            ThreadManager.execute(PhotoImportTask(this, selectedImages, 1))
        }
    }

    fun reportPhotoPageView() {
        // No page view is reported when the activity finishes with a result.
        if (finishOnResult) {
            return
        }
        val map = HashMap<String, String?>()
        // exp_type falls back to "1" when the key has never been stored.
        map["exp_type"] = (AppPrefs.instance.mmkv as MMKV).decodeString("_vcode_exp_photo_type", "1")
        map["shot_mode"] = VCodePrefs.getShotMode()
        map["sub_mode"] = VCodePrefs.getSubMode()
        VCodeTracker.instance.reportPageView(
            StringResUtils.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_pic),
            map
        )
        map.clear()
    }
}
