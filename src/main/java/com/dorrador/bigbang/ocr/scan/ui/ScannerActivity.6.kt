package com.dorrador.bigbang.ocr.scan.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.flyco.tablayout.CommonTabLayout
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.views.CropSingleView
import com.dorrador.bigbang.ocr.scan.R
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.view.CardScanTextTipsView
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView
import com.dorrador.bigbang.ocr.scan.ui.view.layoutManager.ScanCenterLayoutManager
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView
import com.xiaojinzi.component.anno.RouterAnno
import app.animation.PulseAnimator
import card.CardTypeUtils
import app.permission.PermissionUtils
import detect.DocumentDetectState
import app.ui2.TipDialog
import app.ui.view.PreviewView2
import app.settings.MultiTargetHandler
import app.tasks.LoadingProgressDialog
import app.tasks.OralCollectTipDialog
import app.tasks.PermissionPurposeDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.LinkedBlockingQueue

@RouterAnno(path = "main")
open class ScannerActivity : BaseMvpActivity<ScannerPresenter>(), PreviewView2, EasyPermissions.PermissionCallbacks {

    @JvmField
    var cardsSelectAdapter: CardsSelectAdapter? = null
    @JvmField
    var specificationList: ArrayList<SpecificationBean>? = null
    @JvmField
    var specificationAdapter: SpecificationSelectAdapter? = null
    @JvmField
    var captureStartTime: Long = 0
    @JvmField
    var currentFolderName: String? = null
    @JvmField
    var secondTipDialog: TipDialog? = null
    @JvmField
    var cardWidth: Int = 0
    @JvmField
    var previewBitmap: Bitmap? = null
    @JvmField
    var cropBitmap: Bitmap? = null
    @JvmField
    var resultQueue: LinkedBlockingQueue<Any?>? = null
    @JvmField
    var searchHandler: SpecificationSearchHandler? = null
    @JvmField
    var linearLayoutManager: LinearLayoutManager? = null
    @JvmField
    var tipDialog: TipDialog? = null
    @JvmField
    var centerLayoutManager: ScanCenterLayoutManager? = null
    @JvmField
    var isSinglePhotoMode: Boolean = false
    @JvmField
    var cacheMap: HashMap<Any?, Any?>? = null
    @BindView(263)
    @JvmField
    var cameraPxIv: ImageView? = null
    @BindView(224)
    @JvmField
    var cropSingleView: CropSingleView? = null
    @JvmField
    var isCountDownShowing: Boolean = false
    @JvmField
    var isCounting: Boolean = false
    @JvmField
    var finishOnResult: Boolean = false
    @JvmField
    var isFocused: Boolean = false
    @BindView(206)
    @JvmField
    var groupCardTips: CardScanTextTipsView? = null
    @JvmField
    var allowedPhotoCount: Int = 0
    @JvmField
    var isCameraReady: Boolean = false
    @BindView(241)
    @JvmField
    var hollowCardView: HollowCardView? = null
    @JvmField
    var isAlbumHidden: Boolean = false
    @BindView(257)
    @JvmField
    var ivCardGuide: ImageView? = null
    @BindView(258)
    @JvmField
    var ivCounter: ImageView? = null
    @BindView(268)
    @JvmField
    var ivPreviewWhite: ImageView? = null
    @BindView(270)
    @JvmField
    var ivShoot: ImageView? = null
    @JvmField
    var lastCheckTime: Long = 0
    @JvmField
    var isCapturing2: Boolean = false
    @JvmField
    var albumLoaderPrimary: LoadingProgressDialog? = null
    @BindView(278)
    @JvmField
    var llBottomMenu: LinearLayout? = null
    @BindView(334)
    @JvmField
    var llScanAlbum: View? = null
    @BindView(341)
    @JvmField
    var llScanPdf: View? = null
    @JvmField
    var albumLoaderSecondary: LoadingProgressDialog? = null
    @BindView(291)
    @JvmField
    var mCommonGuideView: CommonGuideView? = null
    @BindView(217)
    @JvmField
    var mCountDowntNoticeView: TextView? = null
    @BindView(354)
    @JvmField
    var mHorizontalSelectedView: CustomMenuBar? = null
    @BindView(273)
    @JvmField
    var mLanguageSelectView: LanguageSelectView? = null
    @BindView(292)
    @JvmField
    var mOralCorrectNoticeView: TextView? = null
    @BindView(293)
    @JvmField
    var mOralCorrectTipView: TextView? = null
    @BindView(313)
    @JvmField
    var mScannerConfig: ImageView? = null
    @JvmField
    var isAppendMode: Boolean = false
    @BindView(288)
    @JvmField
    var officeTabLayout: CommonTabLayout? = null
    @JvmField
    var permissionDialog: AlertDialog? = null
    @JvmField
    var lastDocMode: String? = null
    @BindView(304)
    @JvmField
    var rightAlbum: View? = null
    @BindView(307)
    @JvmField
    var rlCardTips: RelativeLayout? = null
    @BindView(308)
    @JvmField
    var rlCompletedPic: FrameLayout? = null
    @BindView(324)
    @JvmField
    var surfaceview: GridSurfaceView? = null
    @BindView(282)
    @JvmField
    var tabLayout: CommonTabLayout? = null
    @BindView(342)
    @JvmField
    var tvPicCount: TextView? = null
    @JvmField
    var previewSize: Size? = null
    @BindView(353)
    @JvmField
    var viewFinder: PreviewView? = null
    @JvmField
    var currentFolderId: Long = 0
    @JvmField
    var guideHelper: OralCollectTipDialog? = null
    @JvmField
    var cardList2: ArrayList<Any?>? = null
    @JvmField
    var cameraMode: Int = 1
    @JvmField
    var cardIndex: Int = 0
    @JvmField
    var isDoubleSidedCard: Boolean = false
    @JvmField
    var isCaptureLocked: Boolean = false
    @JvmField
    var captureIndex: Int = 0
    @JvmField
    var appendCount: Int = 0
    @JvmField
    var countDownSeconds: Int = 20
    @JvmField
    val maxPhotoCount: Int
    @JvmField
    val allPhotoList: ArrayList<Any?> = ArrayList<Any?>()
    @JvmField
    var retakeType: String? = null
    @JvmField
    var hasPendingPhotos: Boolean = false
    @JvmField
    var appendFiles: ArrayList<Any?>? = null
    @JvmField
    var docMode: String? = null
    @JvmField
    var cardList: ArrayList<Any?>? = null
    @JvmField
    var completedCount: Int = 0
    @JvmField
    var cardType: Int = 0
    @JvmField
    var cameraIndex: Int = 0
    @JvmField
    var isCapturing: Boolean = false
    @JvmField
    var isBatchMode2: Boolean = false
    @JvmField
    var isBatchMode: Boolean = false
    @JvmField
    var isNeedRefresh: Boolean = false
    @JvmField
    var currentDocTag: String? = null
    @JvmField
    var cardSize: Int = 0
    @JvmField
    var lastShotTime: Long = 0
    @JvmField
    var pulseAnimator: PulseAnimator? = null
    @JvmField
    var isCardRetakeMore: Boolean = false
    @JvmField
    var hideState: Int = 0
    @JvmField
    var hideAnim: Animation? = null
    @JvmField
    val scannerCallback: ScannerCallback
    @JvmField
    var cameraDialog: AlertDialog? = null
    @JvmField
    val actionList: ArrayList<Int?> = ArrayList<Int?>()


    fun refreshScanModeState() {
        if (isPaperErasureMode()) {
            presenter.checkDocument = true
        } else if (isPhotoRepairMode()) {
            presenter.checkDocument = false
        } else if ("table" == this.docMode) {
            presenter.checkDocument = false
        } else {
            // Outside paper erasure, photo repair and table mode, the automatic document check
            // follows whether auto scan is available.
            presenter.checkDocument = !isPhotoRepairMode() && DocumentDetectState.isAutoScanAvailable()
        }
        // The crop view is hidden and processing is cleared so the next capture starts from a
        // clean camera state.
        cropSingleView!!.hide()
        AppUtils2.setStatusBarBlack(this)
        presenter.processing = false
        this.isNeedRefresh = false
    }

    fun setGuideMode(source: String?, show: Boolean) {
        presenter.isGuideShowing = show
        // The guide and the bottom menu are mutually exclusive.
        ViewUtils2.setVisibility(if (show) View.VISIBLE else View.GONE, mCommonGuideView)
        ViewUtils2.setVisibility(if (show) View.GONE else View.VISIBLE, llBottomMenu)
        // The oral correction tips appear only when the guide is hidden, and the countdown notice
        // is hidden in both cases.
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
        runOnUiThread(ScannerRunnable(this, 9))
        ClickUtils2.delay(300L)
    }

    fun setDocumentPoints(points: Array<DocumentPoint>?, pointList: PointList?) {
        val photoList = allPhotoList
        val mode = docMode
        if (mode!! == "certificate") {
            isCaptureLocked = false
            if (isRetakeType() && !isCardRetakeMore) {
                // isRetakeType() is always true inside this branch, so the bottom bar is always
                // hidden here.
                setBottomBarVisible(if (isRetakeType()) View.GONE else View.VISIBLE, "onTakePicResultInCardModel")
                showCropImage(pointList, "onTakePicResultInCardModel")
            } else if (CardTypeUtils.isDoubleSided(cardType).also { isDoubleSidedCard = it }) {
                // An even captureIndex sends the double-sided card to the editor. An odd one keeps
                // the camera open and moves the guide and tips to the step from getCurrentStep.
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
                if (photoList.size <= 1) {
                    ViewUtils2.setVisibility(View.INVISIBLE, rlCompletedPic)
                }
                // An empty or null points array releases the capture lock at once, because there
                // is nothing to post for drawing.
                if (points != null && points.isNotEmpty()) {
                    ViewUtils2.setVisibility(if (isCaptureEnabled()) View.GONE else View.VISIBLE, ivPreviewWhite)
                    if (isAppendType() && !hasPendingPhotos) {
                        // The album entry is hidden only when it is VISIBLE or INVISIBLE, so a
                        // view that is already GONE is left alone.
                        if (rightAlbum!!.visibility == View.INVISIBLE || rightAlbum!!.visibility == View.VISIBLE) {
                            rightAlbum!!.visibility = View.GONE
                        }
                        if (rlCompletedPic!!.visibility == View.GONE) {
                            ViewUtils2.setVisibility(View.INVISIBLE, rlCompletedPic)
                        }
                    }
                    // Posting to ivPreviewWhite makes the points run on the UI thread after the
                    // visibility changes above are queued.
                    ivPreviewWhite!!.post(DocumentPointsRunnable(this, points, 0))
                } else {
                    isCaptureLocked = false
                }
            }
        } else {
            // Automatic document checking is turned off for every mode except certificate before
            // routing the result.
            presenter.checkDocument = false
            if ("type_retake" == retakeType) {
                if (isIdPhotoType()) {
                    submitCurrentType()
                } else if ("doc_scan" != docMode && "recognize" != docMode && !isPaperErasureMode() && !isTransformWordMode()) {
                    showPreviewImage()
                } else {
                    showCropImage(pointList, "setDocumentPoints2")
                }
            } else if (("doc_scan" != docMode && "transform_word" != docMode) || !isSinglePhotoMode) {
                if (isPhotoRepairMode()) {
                    showCropImage(pointList, "isOldPhotoModel = true")
                } else if (isPhotoTranslateMode()) {
                    startPhotoTask("type_default", "", photoList)
                } else if (isOralCorrectionType()) {
                    submitDefaultType()
                } else if (isPaperErasureMode()) {
                    showPreviewImage()
                } else if (isIdPhotoType()) {
                    submitCurrentType()
                } else {
                    showPreviewImage()
                }
            } else {
                showCropImage(pointList, "setDocumentPoints3")
            }
        }
    }

    fun dealPdfPhotos(targetList: ArrayList<Any?>?) {
        if (targetList != null && targetList.size > 0) {
            // isCapturing2 marks a batch in progress. onBackPressed clears it, and so does a
            // cancelled result when the crop view is not showing.
            isCapturing2 = true
            val scannerPresenter = presenter
            val resultList = scannerPresenter.resultFiles
            // resultFiles is cleared and refilled, so it holds only this call's targets.
            resultList.clear()
            if (targetList.isEmpty()) {
                val baseView: IBaseView? = scannerPresenter.view
                if (baseView != null) {
                    (baseView as ScannerActivity).postCardPoints(resultList, null, "dealPdfPhoto_1")
                }
            } else {
                resultList.addAll(targetList)
                if (scannerPresenter.view != null) {
                    val scanFile = resultList.get(resultList.size - 1) as ScanFile
                    val pointList: PointList? = JsonUtils.gson.fromJson(scanFile.coords, PointList::class.java)
                    val baseView = scannerPresenter.view
                    // The path is built from the file's createTime under a photo folder and ends
                    // with its fileName.
                    val path: String = StringBuilder().append(cn.peldevo.commons.b.b_2.f("getRootDir(...)")).append("/").append(scanFile.createTime).append("/photo/").append(scanFile.fileName).toString()
                    (baseView as ScannerActivity).onCardResult(resultList, path, pointList, "dealPdfPhoto_2")
                }
            }
        }
    }

    fun setScanAlbumVisibility(visibility: Int) {
        ViewUtils2.setVisibility(visibility, llScanAlbum)
        // The PDF entry shows only in doc_scan with the album not hidden, in recognize and in
        // transform_word. It also needs retakeType to be null, "type_default" or "type_add". In
        // every other case it is GONE, while llScanAlbum always takes the given visibility.
        if ((docMode!! == "doc_scan" && !isAlbumHidden) || docMode!! == "recognize" || docMode!! == "transform_word") {
            if (this.isTypeAddMode) {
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

    fun updateGridStyle() {
        // The grid turns translucent only when detection is enabled and a document is currently
        // detected.
        if (DocumentDetectState.isDetectEnabled && DocumentDetectState.isDetected) {
            surfaceview!!.setGridTranslucent()
        } else {
            surfaceview!!.setGridTransparent()
        }
    }

    fun setOfficeTabLayoutVisible(visible: Boolean) {
        ViewUtils2.setVisibility((if (visible) View.VISIBLE else View.GONE), officeTabLayout)
    }

    fun setupTabView(source: String?, actionList: ArrayList<Int?>, selectedFirst: Boolean) {
        Objects.toString(this.mHorizontalSelectedView)
        val menuBar = this.mHorizontalSelectedView!!
        // The menu data is cleared or created before refilling, so repeated calls never append
        // duplicates.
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
        // The middle item is selected by integer division, so 5 items select index 2 and 4 items
        // also select index 2.
        menuBar.setmSelected(menuBar.data.size / 2)
        // The old listener is dropped first. A new one is attached only when there is more than
        // one action, so a single-entry bar never reports selections.
        if (menuBar.listener != null) {
            menuBar.listener = null
        }
        menuBar.invalidate()
        actionList.size
        if (actionList.size > 1) {
            this.mHorizontalSelectedView!!.setOnSelectedListener(ScannerMenuListener(this, 0))
        } else if ("certificate" == this.docMode || "table" == this.docMode || isPhotoRepairMode()) {
            this.setTabLayoutVisible(false)
        }

        // A retake keeps the current menu position and only re-applies the erasure or table mode.
        if ("type_retake" == this.retakeType) {
            if (isPaperErasureMode()) {
                this.switchToPaperErasureMode()
            } else if ("table" == this.docMode) {
                this.switchToExcelMode()
            }
        } else if ("doc_scan" == this.docMode) {
            this.mHorizontalSelectedView!!.setSelectedPosition(3)
            updateGridStyle()
        } else if ("transform_word" == this.docMode) {
            this.mHorizontalSelectedView!!.setSelectedPosition(2)
            if (this.officeTabLayout != null && this.officeTabLayout!!.getTabCount() > 0) {
                this.officeTabLayout!!.setCurrentTab(1)
                this.officeTabLayout!!.post(ScannerRunnable(this, 10))
            }

            this.switchToTransformWordMode()
        } else if ("recognize" == this.docMode) {
            this.mHorizontalSelectedView!!.setSelectedPosition(4)
            updateGridStyle()
        } else if ("table" == this.docMode) {
            this.mHorizontalSelectedView!!.setSelectedPosition(2)
            this.switchToExcelMode()
        } else if (isPhotoRepairMode()) {
            if (this.isTypeAddMode) {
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
            ViewUtils2.setVisibility(View.GONE, mLanguageSelectView)
            // single_photo_select defaults to true when the key has never been stored.
            val singlePhoto =
                (MultiTargetHandler.instance.mmkv as MMKV).decodeBool("single_photo_select", true)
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
            // Signature mode forces detection on and persists "signature" as currentDocMode before
            // the UI is applied.
            DocumentDetectState.isDetectEnabled = true
            this.isAppendMode = false
            ViewUtils2.setVisibility(View.INVISIBLE, ivCardGuide)
            ViewUtils2.setVisibility(View.GONE, groupCardTips)
            presenter.checkDocument = DocumentDetectState.isAutoScanAvailable()
            this.docMode = "signature"
            MultiTargetHandler.instance.putString("currentDocMode", "signature")
            updateGridStyle()
            this.applyModeUi("selectedSignatureScanMode", false)
            this.setGuideMode("selectedSignatureScanMode", false)
            this.surfaceview!!.clearGuide()
        } else if (isIdPhotoType()) {
            mHorizontalSelectedView!!.setSelectedPosition(7)
            this.switchToIdPhotoMode()
        } else {
            this.mHorizontalSelectedView!!.setSelectedPosition(5)
            if (selectedFirst) {
                this.selectScanMode(this.cameraMode, "initTabView", true)
            }
            this.surfaceview!!.setGridTransparent()
            if ("type_add" == this.retakeType || isAppendType()) {
                // With pending photos or in type_add, the certificate mode is restored unless the
                // presenter has already cropped.
                if (this.hasPendingPhotos || this.isTypeAddMode) {
                    if (!presenter.cropped) {
                        this.switchToCertificateMode("initTabView")
                    }
                } else {
                    // A fresh append resets the capture and append counters before the card layout
                    // is rebuilt.
                    captureIndex = 0
                    appendCount = 0
                    this.setThumbnailMode(cardType)
                    hollowCardView!!.setCardType(cardType)
                    // cardType 5 gets its own hole drawable, and every other type keeps the
                    // default from setCardType.
                    if (cardType == 5) {
                        hollowCardView!!.setHoleDrawable(R.drawable.svg_yellow_car)
                    }
                    surfaceview!!.setGridTransparent()
                    presenter.checkDocument = false
                    // The viewfinder is disabled and detection is turned off, so no automatic
                    // capture fires while the card frame is shown.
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
                    DocumentDetectState.isDetectEnabled = false
                    DocumentDetectState.isSignatureMode = false
                    ViewUtils2.setVisibilities(View.VISIBLE, rightAlbum, ivShoot)
                }
                // A reset is scheduled for both append branches.
                presenter.scheduleReset()
            }
        }
    }

    fun setTabLayoutVisible(visible: Boolean) {
        ViewUtils2.setVisibility((if (visible) View.VISIBLE else View.GONE), tabLayout)
    }

    /**
     * This is true only when retakeType is exactly "type_add".
     */
    val isTypeAddMode: Boolean
        get() = "type_add" == this.retakeType

    fun setPicCount(count: Int, caller: String?) {
        tvPicCount!!.text = count.toString()
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 23) {
                val autoCutEnabled: Boolean = DocumentDetectState.isDetectEnabled
                // check_document is read with a default of true and written straight back, so the
                // key is always stored after a picker result.
                DocumentDetectState.isCheckDocumentEnabled =
                    (MultiTargetHandler.instance.mmkv as MMKV).decodeBool("check_document", true)
                MultiTargetHandler.instance.putBoolean(
                    "check_document",
                    DocumentDetectState.isCheckDocumentEnabled
                )
                val imageList: ArrayList<Parcelable>? =
                    data!!.getParcelableArrayListExtra<Parcelable>("keyOfEasyPhotosResult")
                if (imageList != null) {
                    if ("recognize" == this.docMode) {
                        isCapturing = true
                    }
                    // cardList is replaced by the picked images only when it already exists. It is
                    // never created here.
                    if (this.cardList != null) {
                        this.cardList!!.clear()
                        this.cardList!!.addAll(imageList)
                    }
                    // processing is set only for a non-empty selection, but dealPhoto is called
                    // even when the list is empty.
                    if (imageList.size > 0) {
                        presenter.processing = true
                    }
                    VCodePrefs.addPhotoSource(3)
                    presenter.dealPhoto(imageList, this.appendFiles)
                    // The preview bitmap is recycled after the picked images are handed to the
                    // presenter.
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
                        var found = false
                        // The search stops at the first "more" entry.
                        for (i in newList.indices) {
                            val bean: SpecificationBean = newList.get(i)
                            if (bean.isMore) {
                                break
                            }
                            // A bean matches only when its specificationId is equal ignoring case
                            // and its categoryId is also equal.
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
                        if (!found) {
                            // A negative cameraIndex falls back to slot 0. The index must be below
                            // the list size, because get throws IndexOutOfBoundsException
                            // otherwise.
                            val position: Int = (if (cameraIndex > 0) cameraIndex else 0)
                            specificationBean.setSelected(true)
                            this.cardIndex = position
                            // If cameraIndex points at the trailing "more" entry, the picked bean
                            // is inserted before it so "more" stays last; otherwise it replaces
                            // the bean at that slot. For example, with [A, B, More] and
                            // cameraIndex 2 the list becomes [A, B, X, More], and with cameraIndex
                            // 1 it becomes [A, X, More].
                            val selectedSpecification: SpecificationBean = newList.get(position)
                            if (selectedSpecification.isMore) {
                                newList.add(position, specificationBean)
                            } else {
                                newList.set(position, specificationBean)
                            }
                        }
                        this.specificationList = newList
                        val adapter = specificationAdapter
                        adapter!!.items = newList
                        adapter.notifyDataSetChanged()
                        this.selectSpecification(
                            specificationAdapter!!,
                            this.specificationList!!,
                            this.cardIndex
                        )
                        // Returning here skips the RESULT_CANCELED and permission handling, which
                        // belong to other result codes anyway.
                        return
                    }
                }
            }
        } else if (Activity.RESULT_CANCELED == resultCode) {
            // While the crop view is visible, the pending capture flag is kept so the crop can
            // still finish.
            if (cropSingleView != null && cropSingleView!!.getVisibility() == View.VISIBLE) {
                // The crop view is still open, so the pending state is kept.
            } else {
                isCapturing2 = false
            }
            refreshCompleteButton()
            // When the activity was opened only for the picker, cancelling it stores
            // check_document and closes the scanner.
            if (finishOnResult && requestCode == 23) {
                val autoCutEnabled: Boolean = DocumentDetectState.isDetectEnabled
                DocumentDetectState.isCheckDocumentEnabled =
                    (MultiTargetHandler.instance.mmkv as MMKV).decodeBool("check_document", true)
                MultiTargetHandler.instance.putBoolean(
                    "check_document",
                    DocumentDetectState.isCheckDocumentEnabled
                )
                this.finish()
            }
        } else if (requestCode == 995) {
            if (!PermissionUtils.hasPermission(
                    this,
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            ) {
                // Returning from settings without read access shows the dialog again. Otherwise
                // the purpose dialog is dismissed.
                this.showPermissionDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
    }

    final override fun onBackPressed() {
        // Back is ignored while an ID photo capture is locked.
        if (this.isCaptureLocked && isIdPhotoType()) {
            return
        }
        this.isCapturing2 = false
        // With the crop view open, back discards the preview and returns to the camera instead of
        // leaving the activity. Append mode then restores the thumbnail and guide for the current
        // step.
        if (cropSingleView != null && cropSingleView!!.getVisibility() == View.VISIBLE) {
            BitmapUtils.recycleBitmap(previewBitmap)
            this.saveAndExit()
            this.startCameraIfGranted()
            if (isAppendMode) {
                this.updateThumbnail(1)
                surfaceview!!.setGuideType(cardType, this.getCurrentStep())
            }
        } else if (this.allPhotoList.size > 0) {
            this.showCloseDialog(true)
        } else {
            if ("type_retake" == this.retakeType) {
                VCodeTracker.instance.reportPhotoOptional(
                    "cancel_rephoto",
                    this.buildReportParams(), true
                )
            }
            // The exit is reported with "3" only when nothing is pending. A cancelled retake is
            // also reported before this.
            this.reportExit("3")
            super.onBackPressed()
        }
    }

}
