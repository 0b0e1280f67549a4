package com.dorrador.bigbang.ocr.scan.ui

import album.AlbumSettings
import album.ImageEngineProvider
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.PulseAnimator
import butterknife.BindView
import camera.CameraController
import com.huantansheng.easyphotos.Builder.b_2
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileEmitter
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.R as ScanR
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.view.CardScanTextTipsView
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView
import com.xiaojinzi.component.anno.RouterAnno
import app.tasks.PermissionPurposeDialog
import app.ui2.TipDialog
import app.permission.PermissionUtils
import helper.SubModeHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import app.log2.Logger
import api.PermissionConstants
import pub.devrel.easypermissions.EasyPermissions
import detect.DocumentDetectState
import option.SelectableItem
import app.ui.view.PreviewView2
import prefs.AppPrefs

@RouterAnno(path = "main")
open class ScannerActivity : BaseMvpActivity<ScannerPresenter?>(), PreviewView2,
    EasyPermissions.PermissionCallbacks {
    var cardsSelectAdapter: CardsSelectAdapter? = null
    var specificationList: ArrayList<SpecificationBean>? = null
    var alertDialog: AlertDialog? = null
    var maxPicCount = 0
    var previewBitmap: Bitmap? = null
    var cropBitmap: Bitmap? = null
    var bitmapQueue: LinkedBlockingQueue<Any?>? = null
    var resultQueue: LinkedBlockingQueue<Any?>? = null
    var currentFilePath: String? = null
    var cardTipsHandler: ScannerHandler? = null
    lateinit var linearLayoutManager: LinearLayoutManager
    var cameraController: CameraController? = null
    var cacheMap: HashMap<String, String>? = null

    @BindView(263)
    lateinit var cameraPxIv: ImageView
    var currentScanFile: ScanFile? = null
    var isBatchMode = false
    var albumOptionEnabled = false
    var isGuideShowing = false

    @BindView(206)
    lateinit var groupCardTips: CardScanTextTipsView
    var completedCount = 0
    var isPreviewReady = false

    @BindView(257)
    lateinit var ivCardGuide: ImageView

    @BindView(258)
    lateinit var ivCounter: ImageView

    @BindView(262)
    lateinit var ivGridLine: ImageView
    var albumOptionLocked = false
    var tipDialog: TipDialog? = null

    @JvmField
    @BindView(291)
    var mCommonGuideView: CommonGuideView? = null

    @BindView(273)
    lateinit var mLanguageSelectView: LanguageSelectView

    @BindView(313)
    lateinit var mScannerConfig: ImageView
    var isAppendMode = false
    var sourceTag: String? = null

    @BindView(307)
    lateinit var rlCardTips: RelativeLayout

    @BindView(324)
    lateinit var surfaceview: GridSurfaceView
    var previewSize: Size? = null

    @BindView(353)
    lateinit var viewFinder: PreviewView
    var cardList2: ArrayList<SelectableItem>? = null
    var cardStep = 1
    var cameraMode = 1
    var specificationIndex = 0
    var hasCaptured = false
    var captureIndex = 0
    var cardPairCount = 0
    var mediaList = ArrayList<String>()
    var addPhotoLimit = 200
    var batchLimit = 100
    var countDownSeconds = 20
    val cardWidth: Int
    val cardMaxCount: Int
    val allPhotoList: ArrayList<ScanFile>
    var retakeType: String? = null
    var hasPendingPhotos = false
    var appendFiles: ArrayList<ScanFile>? = null
    lateinit var docMode: String
    var photoList: ArrayList<Any?>? = null
    var cardType = 0
    var lastPhotoCount = 0
    var isCameraReady = false
    var isAlbumHidden = false
    var currentDocTag: String? = null
    var pulseAnimator: PulseAnimator? = null
    var isCardRetakeMore = false
    var retakeSourceFiles: ArrayList<ScanFile>? = null
    var hideState = 0

    fun selectScanMode(mode: Int, source: String?, flag: Boolean) {
        cameraMode = mode
        val logTag = Logger.TAG
        // Maps the tab position to the card type used by the guide and thumbnails.
        cardType = if (mode != 0) {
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
        val listTag = cardList2
        if (listTag != null && adapterTag != null) {
            var i = 0
            while (i < listTag.size) {
                val item: SelectableItem = listTag.get(i)
                // The mode value doubles as the list position: only the item at index mode is
                // selected, and the list scrolls to it.
                item.selected = mode == i
                i++
            }

            adapterTag.notifyDataSetChanged()
            linearLayoutManager.scrollToPosition(mode)
        }
        val listPray = allPhotoList
        if (listPray != null) {
            // Next tips are shown only once at least one photo has been taken.
            if (listPray.size > 0) {
                (mPresenter as ScannerPresenter).showNextTips()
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

    fun requestCameraPermission() {
        val permission: Array<String> = PermissionConstants.CAMERA_PERMISSIONS
        if (PermissionUtils.hasPermissions(this, permission)) {
            // Posting to viewFinder runs the action on the UI thread after the view is attached.
            viewFinder.post(ScannerActionRunnable(this, 6))
        } else {
            PermissionPurposeDialog.showPermissionPurposeDialog(this)
            // Request code 0. The result comes back through the EasyPermissions callbacks.
            requestPermissions(permission, 0)
        }
    }

    fun clearScanCache(finish: Boolean) {
        val all = allPhotoList
        // An empty list does nothing, and ScanCacheClearTask is then never run, so finish is not
        // acted on.
        if (all.isNotEmpty()) {
            val appendFiles = appendFiles
            if (appendFiles != null && appendFiles.isNotEmpty()) {
                // This removes the appended files from allPhotoList itself, not a copy, so they
                // are never passed to the recycle-bin delete.
                all.removeAll(appendFiles)
            }
            val observable = Observable.create(RecycleBinDeleteSubscriber(all, 1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(ScanCacheClearTask(this, finish))
        }
    }

    fun updateModeTitle() {
        // Cleared first so the list holds exactly one title. An unknown docMode falls back to the
        // scan-file title.
        mediaList.clear()
        when (docMode) {
            "transform_word" -> mediaList.add(AppUtils2.getStringRes(R.string.transform_word))
            "photo_repair_scan" -> mediaList.add(AppUtils2.getStringRes(R.string.pic_repair))
            "id_photo" -> mediaList.add(AppUtils2.getStringRes(R.string.id_photo))
            "paper_erasure" -> mediaList.add(AppUtils2.getStringRes(R.string.paper_erasure))
            "table" -> mediaList.add(this.getString(R.string.table_recognize))
            "doc_scan" -> mediaList.add(this.getString(R.string.scan_file))
            "photo_oral_correction" -> mediaList.add(AppUtils2.getStringRes(R.string.pic_oral_correction))
            "recognize" -> mediaList.add(this.getString(R.string.recognize))
            "photo_translate" -> mediaList.add(AppUtils2.getStringRes(R.string.pic_translate))
            "certificate" -> mediaList.add(this.getString(R.string.menu_card))
            else -> mediaList.add(this.getString(R.string.scan_file))
        }
    }

    fun showPhotoResult(
        start: Boolean, toast: Boolean, next: Boolean, path: String?,
        mLists: ArrayList<ScanFile>?, bean: String?, dismiss: Boolean,
    ) {
        val logTag = Logger.TAG
        // May be called off the main thread, and the result is always shown on the UI thread.
        runOnUiThread(ShowPhotoResultRunnable(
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

    fun replaceRetakenPhoto(file: String?) {
        val allFile = allPhotoList
        val logTag = Logger.TAG

        // 里面第一张图片为当前重拍的图片
        val allList = appendFiles
        if (allList != null) {
            // The retaken slot is completedCount, so it must lie inside appendFiles. The first
            // photo of allPhotoList is the new shot, and the second is the back side of a
            // double-sided certificate.
            if (completedCount in 0..<allList.size) {
                val scanFile = allList[0]
                // The group id is read from the first appended file before that slot can be
                // overwritten, so a replaced card keeps its group.
                val index = scanFile.groupId
                if (allFile.size > 0) {
                    allList.set(completedCount, allFile[0])
                    allList[completedCount].setRetake(true)
                    if (isCertificateType() && hasCaptured) {
                        allList[completedCount].groupId = index
                    }
                }
                if (docMode.equals("certificate") && hasCaptured && allFile.size > 1) {
                    // For a double-sided certificate, the back side goes into the slot right after
                    // the front.
                    allList.set(completedCount + 1, allFile[1])
                    allList[completedCount + 1].setRetake(true)
                }
                lastPhotoCount++
            }
        }
    }

    fun captureViewBitmap(view: HollowCardView?): Bitmap? {
        var bitmap: Bitmap? = null
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // The view's caching flags are saved here and restored after the capture, so capturing
            // leaves the view's caching as it was.
            val enabled = view.isDrawingCacheEnabled()
            val notCache = view.willNotCacheDrawing()
            view.setDrawingCacheEnabled(true)
            view.setWillNotCacheDrawing(false)
            val cacheBitmap = view.getDrawingCache()
            if (cacheBitmap == null) {
                // With no cache yet, the view is measured with UNSPECIFIED specs and laid out at
                // its natural size, so it can be drawn.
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
                    // If the cache still can't be built, the view is drawn straight onto a new
                    // ARGB_8888 bitmap of its measured size.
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
            // Only a captured bitmap is registered. A null or non-visible view returns null.
            addBitmapRef(bitmap)
        }
        return bitmap
    }

    fun startCameraIfGranted() {
        val allow = PermissionConstants.CAMERA_PERMISSIONS
        if (PermissionUtils.hasPermissions(this, allow)) {
            viewFinder.post(ScannerActionRunnable(this, 14))
        }
    }

    fun getCurrentStep(): Int {
        // The builder is never passed to the logger, so this line has no effect.
        StringBuilder("console：cur step = ").append(cardStep)
        val logTag = Logger.TAG
        return cardStep
    }

    fun handlePhotoResult(
        file: String?,
        bean: String?,
        mLists: ArrayList<ScanFile>?,
    ) {
        if ("type_retake" == retakeType) {
            if (isBatchMode) {
                if (mLists != null && mLists.size > 0) {
                    val sourceFiles = retakeSourceFiles
                    // In a multi-card retake, each new file takes its identity from the source
                    // file at the same index. If there are fewer sources, it falls back to
                    // currentScanFile, which must then be set.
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
                            // ID photos always get color 0 rather than the source's color.
                            if (isIdPhotoType()) {
                                newFile.color = 0
                            } else {
                                newFile.color = sourceFile.color
                            }
                            newFile.haveA4Image = sourceFile.haveA4Image
                        }
                    } else {
                        // The file at completedCount is updated, or the first file if
                        // completedCount is past the end.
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
                if (mLists != null && mLists.size > 0) {
                    val newFile: ScanFile = if (completedCount < mLists.size) {
                        mLists[completedCount]
                    } else {
                        mLists[0]
                    }
                    newFile.color = currentScanFile!!.color
                }
                val scanFile = currentScanFile
                // In single mode, currentScanFile is emitted on the io thread, and the result is
                // handled on the main thread once that finishes.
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

    fun getTrackParams(): HashMap<String, String> {
        // The map is reused across calls, so a key set earlier, such as id_photo_template, stays
        // after a mode change until it is overwritten.
        if (cacheMap == null) {
            cacheMap = HashMap()
        }
        if (isCertificateType()) {
            cacheMap!!["sub_mode_type"] = SubModeHelper.getSubModeName(cardType)
        }
        if (isIdPhotoType()) {
            val params = cacheMap
            // In ID photo mode, specificationList must be set and specificationIndex must be in
            // range.
            val bean: SpecificationBean = specificationList!![specificationIndex]
            params!!["id_photo_template"] = "${bean.category}_${bean.specificationContent}"
        }
        cacheMap!!["shot_mode"] = VCodePrefs.getShotMode()
        return cacheMap!!
    }

    fun selectCardScanMode(tag: String?) {
        val logTag = Logger.TAG
        val presenter = mPresenter as ScannerPresenter
        // Auto detection is turned off and pending detection messages are dropped before the mode
        // switches, so no queued shot fires in card mode.
        presenter.autoDetect = false
        (mPresenter as ScannerPresenter).handler.removeCallbacksAndMessages(null)
        (mPresenter as ScannerPresenter).stopDetection()
        switchToSpecificationMenu(8, "selectCardScanMode")
        switchToCardMenu(0, "selectCardScanMode")
        // The tips show only while the stored flag is true, which it is by default. The handler is
        // created once, so the delayed tips are posted at most once per activity.
        if ((AppPrefs.instance.mmkv as MMKV).decodeBool("first_show_a4_card_scan_tips", true)) {
            ViewUtils2.setVisibility(8, rlCardTips)
            if (cardTipsHandler == null) {
                val handler = ScannerHandler(this)
                cardTipsHandler = handler
                handler.postDelayed(CardTipsRunnable(this, 2), 2000L)
            }
        }
        DocumentDetectState.autoShoot = false
        DocumentDetectState.documentDetect = false
        mScannerConfig.setVisibility(8)
        ivCounter.setVisibility(8)
        cameraPxIv.setVisibility(0)
        setTabLayoutVisible(false)
        isAppendMode = true
        // docMode is set before selectScanMode, which binds the guide with the current docMode.
        docMode = "certificate"
        AppPrefs.instance.putString("currentDocMode", "certificate")
        surfaceview.hideGridLines()
        ivGridLine.setImageResource(ScanR.drawable.svg_grid_black_off)
        selectScanMode(cameraMode, "selectCardScanMode", false)
        val guideView = mCommonGuideView
        guideView!!.bindSubMode(docMode, cardType, guideView)
        applyModeUi("selectCardScanMode", true)
        ViewUtils2.setVisibility(8, mLanguageSelectView)
        isTypeAddMode()
    }

    fun getCurrentPhotoCount(): Int {
        val list = allPhotoList
        if (list == null) {
            return 0
        }
        if (docMode.equals("certificate")) {
            if (hasCaptured) {
                if (captureIndex != 0) {
                    val count = cardPairCount
                    // Each pair is counted once and one unpaired photo is left out: with 7 photos,
                    // 3 pairs and captureIndex not 0, 7 - 1 - 6 + 3 = 3 cards.
                    return list.size - 1 - cardPairCount * 2 + count
                }
                // A captured double-sided card stands for two photos, so 3 cards count as 6.
                return getFinalCardNum() * 2
            }
            return getFinalCardNum()
        }
        if (isAppendType()) {
            return list.size - appendFiles!!.size
        }
        return list.size
    }

    fun openAlbum() {
        val builder = b_2.c(this, ImageEngineProvider.getInstance())
        val retake = isRetakeType()
        val disabled = false
        val doubleSideCount = 2
        // A retake picks one photo, or two when both sides of a captured card are retaken.
        if (retake) {
            if (isAppendMode && hasCaptured && isCardRetakeMore) {
                AlbumSettings.maxCount = 2
            } else {
                AlbumSettings.maxCount = 1
            }
        } else {
            updateMaxPicCount()
            val photoCount = getCurrentPhotoCount()
            val cardNum = getFinalCardNum()
            if ("certificate" == docMode) {
                // Each mode stops with its own tip once the card count reaches maxPicCount.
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
                // Exactly 200 photos shows the 200-photo tip, and any other count shows the 300
                // tip.
                val text = if (photoCount == 200) getString(R.string.add_photo_max_num_tips, 200) else maxTips
                ScannerPresenter.showToast(text)
                return
            }
            if (isCertificateType()) {
                var cardCount = getFinalCardNum()
                val limit: Int
                if (hasCaptured) {
                    // Double-sided cards count two photos each, so the limit and the count are
                    // both doubled. When captured, the album still allows only 2 picks, one card's
                    // two sides.
                    limit = maxPicCount * 2
                    cardCount *= 2
                } else {
                    limit = maxPicCount
                }
                // A single-sided example: maxPicCount 50 and 10 cards allow 40 more picks. The
                // value never drops below 0.
                val max = Math.max(limit - cardCount, 0)
                AlbumSettings.maxCount = if (!hasCaptured) max else doubleSideCount
            } else {
                val appendType = isAppendType()
                val list = allPhotoList
                val max: Int = if (appendType) {
                    // Appended files don't count toward the limit: maxPicCount 100, 30 photos and
                    // 10 appended files allow 80 more.
                    Math.max(0, maxPicCount - (list.size - appendFiles!!.size))
                } else {
                    Math.max(0, maxPicCount - list.size)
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
                AlbumSettings.maxCount = max
            }
        }
        AlbumSettings.showCamera = false
        AlbumSettings.showVideo = false
        AlbumSettings.isCardDoubleSide = if ("certificate" == docMode) hasCaptured else false
        AlbumSettings.isRetake = isRetakeType()
        AlbumSettings.docMode = docMode
        // Keeping the original is offered only while the option is not locked.
        AlbumSettings.keepOriginal = if (!albumOptionLocked) albumOptionEnabled else disabled
        builder.f(23)
    }

    fun getFinalCardNum(): Int {
        val builder = StringBuilder("console : getFinalCardNum =").append(cardPairCount).append(",mAllPhotoList = ")
        val list = allPhotoList
        builder.append(list.size)
        val logTag = Logger.TAG
        if (isAppendType()) {
            if (!isCertificateType()) {
                return list.size - appendFiles!!.size
            }
            if (!hasPendingPhotos) {
                val count = cardPairCount
                // Appended files are not counted, and each pair counts as one card: 10 photos, 2
                // pairs and 4 appended files give 10 - 4 + 2 - 4 = 4.
                return list.size - cardPairCount * 2 + count - appendFiles!!.size
            }
        }
        if (hasCaptured) {
            if (captureIndex != 0) {
                val count = cardPairCount
                // While captureIndex is not 0, the newest photo has no partner yet and is left
                // out: 5 photos and 2 pairs give 5 - 1 - 4 + 2 = 2.
                return list.size - 1 - cardPairCount * 2 + count
            }
            val count = cardPairCount
            return list.size - cardPairCount * 2 + count
        }
        val count = cardPairCount
        return list.size - cardPairCount * 2 + count
    }

    fun selectedExcelRecognitionMode(tag: String?) {
        ViewUtils2.setVisibility(8, mLanguageSelectView)
        val logTag = Logger.TAG
        switchToSpecificationMenu(8, "selectedExcelRecognitionMode")
        switchToCardMenu(8, "selectedExcelRecognitionMode")
        ViewUtils2.setVisibility(8, rlCardTips)
        DocumentDetectState.autoShoot = false
        setTabLayoutVisible(false)
        DocumentDetectState.documentDetect = true
        // Visibility values follow View: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
        mScannerConfig.setVisibility(0)
        ivCounter.setVisibility(8)
        cameraPxIv.setVisibility(0)
        isAppendMode = false
        ViewUtils2.setVisibility(4, ivCardGuide)
        ViewUtils2.setVisibility(8, groupCardTips)
        val detectOn = DocumentDetectState.isDocumentDetectOn()
        val presenter = mPresenter as ScannerPresenter
        // In table mode, auto detection follows the stored document-detect setting, while auto
        // shoot stays off.
        presenter.autoDetect = detectOn
        docMode = "table"
        // The mode is stored so the next launch opens in the same mode.
        AppPrefs.instance.putString("currentDocMode", "table")
        refreshSurfaceView()
        applyModeUi("selectedExcelRecognitionMode", false)
        setGuideMode("selectedExcelRecognitionMode", false)
        surfaceview.updateGridLines()
    }
}
