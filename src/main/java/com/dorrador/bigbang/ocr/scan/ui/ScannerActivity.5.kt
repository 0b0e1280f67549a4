package com.dorrador.bigbang.ocr.scan.ui

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.util.Size
import android.util.TypedValue
import android.view.SurfaceHolder
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ImageFileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.views.CropSingleView
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.scan.ai.AIManager
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView
import com.dorrador.bigbang.ocr.scan.ui.view.layoutManager.ScanCenterLayoutManager
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.anno.RouterAnno
import app.ui.view.PreviewView2
import app.settings.MultiTargetHandler
import app.log2.Logger
import org.greenrobot.eventbus.EventBus
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.tasks.LoadingProgressDialog
import presenter.BasePresenter
import detect.DocumentDetectState
import option.SelectableItem
import ob.TabEntity
import app.util3.CommonUtils2
import cover.CoverModel
import app.animation.ScannerHelper
import plans.PlansListener
import java.util.Arrays
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks

@RouterAnno(path = "main")
open class ScannerActivity : BaseMvpActivity<ScannerPresenter>(), PreviewView2,
    PermissionCallbacks {
    var cardsSelectAdapter: CardsSelectAdapter? = null
    var specificationList: ArrayList<SpecificationBean>? = null
    var specificationAdapter: SpecificationSelectAdapter? = null
    var lastPosition: Int = 0
    var currentFolderName: String? = null
    var maxPhotoCount: Int = 0
    var cropBitmap: Bitmap? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var loadingDialog2: TipDialog? = null
    var centerLayoutManager: ScanCenterLayoutManager? = null
    var pagerImageLoader: TipDialog? = null
    var isSinglePhotoMode: Boolean = false

    @JvmField
    @BindView(263)
    var cameraPxIv: ImageView? = null

    @JvmField
    @BindView(224)
    var cropSingleView: CropSingleView? = null

    var currentScanFile: ScanFile? = null
    var surfaceHolder: SurfaceHolder? = null
    var isFocused = false
    var isBatchMode2: Boolean = false
    var finishOnResult: Boolean = false
    var isCameraReady: Boolean = false
    var scanFilePos: Int = 0
    var isCounting = false

    @JvmField
    @BindView(241)
    var hollowCardView: HollowCardView? = null

    var currentFolderIdValue: Long = 0
    var isAlbumHidden = false

    @JvmField
    @BindView(258)
    var ivCounter: ImageView? = null

    @JvmField
    @BindView(261)
    var ivFlashlight: ImageView? = null

    @JvmField
    @BindView(271)
    var ivThumbnail: ImageView? = null

    var albumLoaderPrimary: LoadingProgressDialog? = null
    var albumLoaderSecondary: LoadingProgressDialog? = null

    @JvmField
    @BindView(291)
    var mCommonGuideView: CommonGuideView? = null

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

    var isAppendMode = false

    @JvmField
    @BindView(288)
    var officeTabLayout: CommonTabLayout? = null

    var alertDialog2: AlertDialog? = null

    @JvmField
    @BindView(304)
    var rightAlbum: View? = null

    @JvmField
    @BindView(308)
    var rlCompletedPic: FrameLayout? = null

    @JvmField
    @BindView(311)
    var rvCardMenu: RecyclerView? = null

    @JvmField
    @BindView(312)
    var rvSpecificationMenu: RecyclerView? = null

    @JvmField
    @BindView(324)
    var surfaceview: GridSurfaceView? = null

    @JvmField
    @BindView(282)
    var tabLayout: CommonTabLayout? = null

    var previewSize: Size? = null
    var docId: String? = null
    var cardList2: ArrayList<SelectableItem?>? = null
    var cardStep: Int = 1
    var cameraMode: Int = 1
    var currentIndex: Int = 0
    val uiHandler = ScannerCropListener(this)
    var isHandled = false
    var cardCount = 0
    var cardPageCount = 0
    var mediaList: ArrayList<String>? = ArrayList()
    /**
     * Default photo cap when the intent gives no number_of_photos_allowed.
     */
    var addPhotoLimit = 200
    var batchLimit = 100
    var countDownSeconds = 20
    val cardLimit: Int
    val cardMaxCount: Int
    val allPhotoList: ArrayList<ScanFile>?
    var retakeType: String? = null
    var retakePos: Int = 0
    var cardAppendAllType: Boolean = false
    var appendFiles: ArrayList<ScanFile>? = null
    var docMode: String? = null
    var photoList: ArrayList<*>? = null
    var cardType = 0
    var cameraIndex = 0
    var isCapturing = false
    var currentDocTag: String? = null
    var allowedPhotoCount = 0
    var lastCheckTime: Long = 0
    var scannerHelper: ScannerHelper? = null
    var additionalPhotoCapture: Boolean = false
    var retakeSourceFiles: ArrayList<ScanFile>? = null
    var scanAnimation: Animation? = null

    /**
     * Does nothing when the dialog is absent or already hidden. Otherwise the work is posted to
     * the UI thread, so this may be called from any thread.
     */
    final override fun hideLoading() {
        if (this.loadingDialog2 == null || !this.loadingDialog2!!.isShowing()) {
            return
        }
        runOnUiThread(ScannerActionRunnable(this, 7))
    }

    fun checkAndTakePhoto() {
        // Shot modes: "1" single, "2" multi. initView uses "3" for album import.
        VCodePrefs.setShotMode(if (isSinglePhotoMode) "1" else "2")
        // A running task blocks capture before the storage and model checks.
        if (presenter.hasRunningTask()) {
            ToastUtils.showToast(R.string.last_task_need_finish, 0)
            return
        }
        // lastCheckTime is read only once, in initView, so this check does not see space freed or
        // used after the screen opened. The 10485760 threshold (10 * 1024 * 1024) must stay equal
        // to the one in initView's album-import path.
        if (lastCheckTime < 10485760L) {
            // not enough free storage: show the warning dialog unless it is already up
            val dialog: Dialog? = AppUtils2.dialog
            if (dialog == null || !dialog.isShowing) {
                val curActivity = ActivityStackManager.getInstance().top()
                curActivity?.runOnUiThread(
                    androidx.constraintlayout.motion.widget.a_2(curActivity, null, 15)
                )
            }
        } else if ("table" == docMode) {
            // In table mode nothing happens, not even a toast, when the presenter refuses a table
            // photo.
            if (presenter.canTakeTablePhoto()) {
                // If the detection model is still loading, capture is deferred: a listener is
                // registered instead of taking the photo now.
                if (!AIManager.documentRegionManager().isLoaded()) {
                    ToastUtils.showToast(R.string.model_loading, 0)
                    AIManager.checkListener(ScannerListener(this, 1))
                } else {
                    takePhoto()
                }
            }
        } else if (!AIManager.documentRegionManager().isLoaded()) {
            ToastUtils.showToast(R.string.model_loading, 0)
            AIManager.checkListener(ScannerListener(this, 1))
        } else {
            takePhoto()
        }
    }

    /**
     * Card counters are cleared before the thumbnail mode is set, so the retake starts from zero
     * cards.
     */
    fun showCardRetakeView() {
        val scannerPresenter = presenter
        scannerPresenter.pendingCapture = false
        cardCount = 0
        cardPageCount = 0
        setThumbnailMode(cardType)
        hollowCardView!!.setCardType(cardType)
        // cardType 5 uses a different hole drawable on top of the one set by setCardType.
        if (cardType == 5) {
            hollowCardView!!.setHoleDrawable(com.dorrador.bigbang.ocr.scan.R.drawable.svg_yellow_car)
        }
        // Document detection is switched off and image correction is persisted as off for the
        // whole card retake.
        DocumentDetectState.detectionPaused = false
        DocumentDetectState.detectionEnabled = false
        MultiTargetHandler.instance.encodeBool("image_correction", false)
        mScannerConfig!!.setVisibility(View.GONE)
        ivCounter!!.setVisibility(View.GONE)
        cameraPxIv!!.setVisibility(View.VISIBLE)
        surfaceview!!.resetGrid()
        setBottomBarVisible(View.GONE, "setCardRetakeView")
        setScanAlbumVisibility(View.INVISIBLE)
        ViewUtils2.setViewVisibility(View.GONE, this.rlCompletedPic)
        refreshCertificateView("setCardRetakeView", true)
        val retakePresenter = presenter
        // The presenter's view is this activity, so the flag is set only when certificate append
        // mode is active.
        if ((retakePresenter.view as ScannerActivity).isAppendMode) {
            retakePresenter.isCertificateRetake = true
        }
        updateModeTitle()
        updateCardLayout(cardType, "setCardRetakeView")
    }

    final override fun initView() {
        var sceneType = 1
        // Snapshot of root-directory free blocks; every later storage check compares against this
        // value.
        this.lastCheckTime =
            CommonUtils2.getFileContentsManager().getRootDirAvailableBlocks()

        // Text size is 20dp in a Chinese locale and 16dp otherwise.
        this.mOralCorrectNoticeView!!.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP, (if (AppUtils2.isChineseLocale()) 20 else 16).toFloat()
        )

        // Tab 0 is single mode and tab 1 is multi mode.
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
        this.tabLayout!!.setOnTabSelectListener(ScannerListener(this, 4))

        val intent2 = this.getIntent()
        if (intent2 == null) {
            Logger.e(" intent == null")
        } else {
            retakeType = intent2.getStringExtra("type")
            retakePos = intent2.getIntExtra("append_index", -1)
            cardAppendAllType = intent2.getBooleanExtra("card_append_all_type", false)
            scanFilePos = intent2.getIntExtra("retake_pos", -1)
            docMode = intent2.getStringExtra("document_type")

            // A missing document_type falls back to doc_scan.
            if (docMode == null) {
                docMode = "doc_scan"
            }

            // tablev2 is read only in table mode and defaults to true.
            if (docMode == "table") {
                presenter.tableV2 = intent2.getBooleanExtra("tablev2", true)
            }

            this.cardType = intent2.getIntExtra("card_type", this.cardType)
            // card_step defaults to cardStep (1), so the thumbnail is updated with 2 unless the
            // intent says otherwise.
            val lastThumbnailPosition = intent2.getIntExtra(
                "card_step", this.cardStep
            )
            this.updateThumbnail(lastThumbnailPosition + 1)
            this.docId = intent2.getStringExtra("retake_from")
            this.lastPosition = intent2.getIntExtra("retake_size", 1)
            this.additionalPhotoCapture = intent2.getBooleanExtra("card_retake_more", false)
            // Outside add and append modes, card_type from the intent sets cameraMode only when it
            // is 0 or more. In add or append modes the persisted "card_type" (default 1) is used,
            // and document_position overrides it when it is 0 or more.
            if (!this.isTypeAddMode() && !this.isAppendType()) {
                val intExtra = intent2.getIntExtra("card_type", -1)
                if (intExtra >= 0) {
                    this.cameraMode = intExtra
                }
            } else {
                this.cameraMode = (MultiTargetHandler.instance.mmkv as MMKV).decodeInt("card_type", 1)
                val documentPosition = intent2.getIntExtra("document_position", -1)
                if (documentPosition >= 0) {
                    this.cameraMode = documentPosition
                }
            }

            this.currentScanFile = intent2.getParcelableExtra<ScanFile>("retake")

            // Capturing more photos for a card forces lastPosition to 2, overriding retake_size.
            if (additionalPhotoCapture) {
                @Suppress("UNCHECKED_CAST")
                retakeSourceFiles = intent2.getSerializableExtra(
                    "card_retake_more_source"
                ) as ArrayList<ScanFile>?

                this.lastPosition = 2
            }
            this.isBatchMode2 = intent2.getBooleanExtra("is_from_detail", false)
            this.currentFolderIdValue = intent2.getLongExtra("time_stamp", 0L)

            this.appendFiles = ScanFileListTransManager.getDataList("scan/main")
            this.allowedPhotoCount =
                intent2.getIntExtra("number_of_photos_allowed", this.addPhotoLimit)
            // Worked caps with the default allowed count of 200: general modes give min(200, 200)
            // = 200. recognize and table give min(200, countDownSeconds 20) = 20. certificate
            // gives 2 when capture is enabled, else min(200, batchLimit 100) = 100. Photo repair
            // and ID photo give 1 whatever the intent asked for.
            this.maxPhotoCount = Math.min(this.allowedPhotoCount, this.addPhotoLimit)
            if ("recognize" == this.docMode || "table" == this.docMode) {
                this.maxPhotoCount = Math.min(this.allowedPhotoCount, this.countDownSeconds)
            } else if ("certificate" == this.docMode) {
                this.maxPhotoCount = if (this.isCaptureEnabled()) Math.min(
                    this.allowedPhotoCount, 2
                ) else Math.min(
                    this.allowedPhotoCount, this.batchLimit
                )
            } else if (this.isTransformWordMode()) {
                this.maxPhotoCount = Math.min(this.allowedPhotoCount, this.cardMaxCount)
            } else if (this.isPhotoRepairMode() || this.isIdPhotoType()) {
                this.maxPhotoCount = 1
            }

            this.isCameraReady = intent2.getBooleanExtra("is_import_album_from_app", false)
            this.finishOnResult = intent2.getBooleanExtra("is_home_album_import", false)
            // Home album import in recognize mode starts with isCapturing set.
            if (this.finishOnResult && "recognize" == this.docMode) {
                this.isCapturing = true
            }

            this.isCounting = intent2.getBooleanExtra("is_home_file_import", false)
            this.isAlbumHidden = intent2.getBooleanExtra("is_hide_file_import", false)
            // Order matters here. The first append file sets the folder id and docMode, then the
            // retake file below overrides both, so a retake file wins over append files. ID photo
            // mode keeps its docMode in both cases.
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

            // This must run after docMode has been replaced by the file type above, so append mode
            // follows the type of the file being edited, not the intent extra.
            if (docMode.equals("certificate")) {
                this.isAppendMode =
                    true
            }
            if (intent2.getStringExtra("from_home_card_type") != null) {
                this.currentDocTag =
                    intent2.getStringExtra("from_home_card_type")
            }
            this.currentFolderName =
                intent2.getStringExtra("from_activity_path")
            this.isFocused = intent2.getBooleanExtra("is_single_photo_from_scan", false)
            intent2.getBooleanExtra("guide", false)

            intent2.getSerializableExtra("paint_task") as PaintTask?
        }

        // The guard stops a second registration if initView runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(
                this
            )
        }

        // The loading dialog cannot be dismissed by the user. The tip dialog below can be
        // cancelled and reports through ScannerCallback.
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
        tipBuilder.dialogListener = ScannerCallback(this, 5)
        pagerImageLoader = tipBuilder.build()

        // Retakes in recognize, doc_scan and transform_word always use single-photo mode. Other
        // retakes follow is_single_photo_from_scan. New sessions restore the last choice, with a
        // separate key for recognize and single mode as the default.
        if ("type_retake" == this.retakeType) {
            if ("recognize" == this.docMode || "doc_scan" == this.docMode || isTransformWordMode()) {
                isSinglePhotoMode = true
            } else {
                isSinglePhotoMode = this.isFocused
            }
        } else {
            if ("recognize" == this.docMode) {
                isSinglePhotoMode =
                    (MultiTargetHandler.instance.mmkv as MMKV).decodeBool("single_photo_recognize_select", true)
            } else {
                isSinglePhotoMode =
                    (MultiTargetHandler.instance.mmkv as MMKV).decodeBool("single_photo_select", true)
            }
        }

        this.selectSingleTab(this.isSinglePhotoMode)

        // Branch order sets priority: retake, then add, then append, then signature. Only the
        // final branch fills mediaList in this method, so setupTabView below gets an empty list on
        // every other path.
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
            val append = appendFiles
            if (append != null && append.size >= 1) {
                allPhotoList?.addAll(append)
                val ivShowFile = append.get(append.size - 1) as ScanFile
                // Glide rejects a finishing or destroyed activity, so loading is skipped then.
                // Certificate documents never get a thumbnail here.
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
                    this.getFinalCardCount()
                    this.setPicCount(this.getFinalCardCount(), "showThumbnail_scanfile")
                    val createTime = ivShowFile.createTime
                    val fileName = ivShowFile.fileName
                    val path = StringBuilder().append(cn.peldevo.commons.b.b_2.f("getRootDir(...)")).append("/").append(createTime).append("/tempPath/").append(fileName).toString()
                    // Encrypted images are wrapped in CoverModel for loading. Plain images are
                    // passed to Glide as a path string.
                    val model: Any = if (ImageFileUtils.isEncryptedImage(path)) CoverModel(path) else path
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
            // Signature capture turns detection on but starts it paused.
            DocumentDetectState.detectionEnabled = true
            DocumentDetectState.detectionPaused = true
        } else if (this.mediaList != null) {
            this.mediaList!!.addAll(
                Arrays.asList<String>(
                    *this.getResources()
                        .getStringArray(R.array.scan_type)
                )
            )
        }

        // The flashlight icon reflects the persisted state and defaults to off.
        val boolean = (MultiTargetHandler.instance.mmkv as MMKV).decodeBool("flashlight", false)
        if (boolean) {
            ivFlashlight!!.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_on)
        } else {
            ivFlashlight!!.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_off)
        }

        // Placing the surface on top with a transparent format lets what it draws, such as the
        // grid, appear over the window instead of being hidden behind it.
        this.surfaceview!!.setZOrderOnTop(true)
        this.surfaceview!!.getHolder().setFormat(PixelFormat.TRANSPARENT)
        this.surfaceHolder = this.surfaceview!!.getHolder()

        this.linearLayoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL,
            false
        )

        var cardList2: ArrayList<SelectableItem?>? = ArrayList()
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
        // Card names and icons are paired by index, so both must have nine entries. If the string
        // array length differs, the card list becomes null and the adapter receives null.
        val size3 = arrayOfStrings.size == resourceIDIconId.size
        if (!size3) {
            cardList2 = null
        } else {
            var index = 0
            while (index < resourceIDIconId.size) {
                cardList2!!.add(
                    SelectableItem(
                        arrayOfStrings[index], resourceIDIconId[index]
                    )
                )
                ++index
            }
        }
        this.cardList2 = cardList2
        this.cardsSelectAdapter = CardsSelectAdapter(this, cardList2)
        val rvCardMenu = this.rvCardMenu
        if (rvCardMenu != null) {
            rvCardMenu.setLayoutManager(this.linearLayoutManager)
            this.rvCardMenu!!.setAdapter(this.cardsSelectAdapter)
        }

        this.cardsSelectAdapter!!.listener = ScannerCallback(this, 4)

        this.centerLayoutManager = ScanCenterLayoutManager(
            this, RecyclerView.HORIZONTAL,
            false
        )

        val arrayList2 = ArrayList<SpecificationBean>()
        for (bean in SpecificationBean.loadData(this)) {
            // Only the first four beans of category 10 are kept, in loadData order.
            if (10 == bean.categoryId && arrayList2.size < 4) {
                arrayList2.add(bean)
            }
        }

        // The first bean starts selected only when at least one category-10 bean exists. The
        // "more" entry is never preselected.
        if (arrayList2.toArray().size > 0) {
            arrayList2[0].setSelected(true)
        }

        // The "more" entry is appended after the cap, so the list holds up to five items.
        // cameraIndex then points at this last entry: with four beans it is 4, with none it is 0.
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
        // Word is tab 1 and Excel is tab 0. Selection is deferred with post so it runs after the
        // tab data set above has been applied.
        val posTtt = if ("transform_word" == this.docMode) 1 else 0
        this.officeTabLayout!!.post(ScannerPositionRunnable(this, posTtt, 2))

        this.officeTabLayout!!.setOnTabSelectListener(ScannerListener(this, 3))

        this.refreshMenuState()
        val size1 = mediaList!!.size
        setupTabView("initView", mediaList, true)

        this.albumLoaderPrimary =
            LoadingProgressDialog(this, false, ScannerListener(this, 5))
        this.albumLoaderSecondary =
            LoadingProgressDialog(this, true, ScannerListener(this, 6))

        // Album import from home records shot mode "3". The picker opens only when the menu bar is
        // not busy and free space meets the threshold. Otherwise the storage dialog is shown, even
        // if space was sufficient.
        if (this.finishOnResult) {
            VCodePrefs.setShotMode("3")
            VCodeTracker.instance.reportPhotoOptional("album", this.buildReportParams(), true)
            if (!this.mHorizontalSelectedView!!.isBusy() && this.lastCheckTime >= 10485760L) {
                this.launchPhotoPicker()
            } else {
                val dialog: Dialog? = AppUtils2.dialog
                if (dialog == null || !dialog.isShowing) {
                    val curActivity = ActivityStackManager.getInstance().top()
                    curActivity?.runOnUiThread(
                        androidx.constraintlayout.motion.widget.a_2(
                            curActivity,
                            null,
                            15
                        )
                    )
                }
            }
        }

        if (this.isCounting) {
            this.dealPdfPhotos(ScanFileListTransManager.getDataList("import_pdf_activity_result"))
        }

        this.cropSingleView!!.setListener(uiHandler)

        val model = VCodePrefs.getPhotoTranslateModel()
        mLanguageSelectView!!.setModel(model)
        mLanguageSelectView!!.setListener(PlansListener(4))

        // Scene codes for the update check: doc_scan 10, certificate 12, photo_repair_scan 6,
        // photo_translate 5, photo_oral_correction 4, paper_erasure 3, recognize keeps 1, table 7,
        // anything else -1. Without a login module the import runs at once; otherwise it runs as
        // the checkUpdate callback.
        if (this.isCameraReady) {
            val basePresenter: BasePresenter? = presenter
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
                val loginModuleApi: ILoginModuleApi? = scannerPresenter.loginModuleApi
                if (loginModuleApi == null) {
                    importRunnable.run()
                } else {
                    loginModuleApi.checkUpdate(scannerPresenter.context, sceneType, importRunnable)
                }
            } else {
                importAlbumImages()
            }
        }
    }

}
