/*
 * Hosts a paper-erasure review screen: a horizontal, snap-paged list of scanned images on which
 * the user can flip pages, show the original photo, crop and rotate, paint over areas, retake or
 * add photos, and finish or go back. initData reads the shared list from ScanFileListTransManager
 * plus the intent extras, and it relies on initView having already built the recycler, adapter and
 * containers. Erasure requests start in scheduleLoad and report back through
 * onPaperErasureResponse, which stores 1 (success) or -1 (failure) in each file's request field
 * and stops that image's processing animation. Much of the behaviour splits on isFromScanList():
 * in the scan-list flow the screen edits single images and has no add placeholder; in the capture
 * flow it manages the whole batch.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.PagerSnapHelper
import org.greenrobot.eventbus.EventBus
import callback.UnaryCallback
import ui.callback.ViewActionListener
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cynodex.ui.activity.UiActionRunnable
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.net.ActionDispatcher
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileState
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener
import com.dorrador.bigbang.ocr.file.ui.controller.GraffitiController
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeAgainEditController
import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasureRefreshTask
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupWindow
import com.dorrador.bigbang.ocr.file.ui.view.PhotoRecyclerView
import com.dorrador.bigbang.ocr.file.views.graffiti.GraffitiView
import app.common.DisplayUtils
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import app.tasks.DialogUtils
import app.event.SortChangedEvent
import app.helpers.ScanFileHelper
import app.scan.task.PaperErasureRequestTask
import app.scanutil.ScanUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.log2.Logger
import app.fileview.DownloadView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import payment.PayService
import app.imaging2.ScanImageProcessor
import settings.SettingsStore
import app.resource.ThemeManager
import handler.MainHandler
import java.util.Vector
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * 卷面擦除
 */
@RouterAnno(
    desc = "试卷擦除", path = "paper_erasure_activity"
)
/**
 * DownloadView supplies showLoading and hideLoading, CoroutineScope is backed by a MainScope, and
 * this activity is the click listener for every button that setViewEnabled enables.
 */
class PaperErasureActivity : BaseMvpActivity<PaperErasurePresenter?>(), DownloadView,
    CoroutineScope, View.OnClickListener {

    // 左箭头按钮（翻到上一页）
    private var leftArrow: ImageView? = null

    // 右箭头按钮（翻到下一页）
    private var rightArrow: ImageView? = null

    // 返回按钮
    private var backButton: ImageView? = null

    // 底部操作区域：重新拍图
    private var retakeLayout: FrameLayout? = null

    @JvmField
    var indexText: TextView? = null
    @JvmField
    var recyclerView: PhotoRecyclerView? = null

    // 底部操作区域：卷面擦除
    @JvmField
    var erasureLayout: FrameLayout? = null

    // 裁剪控制器容器
    private var cropControllerContainer: FrameLayout? = null

    // 涂鸦控制器容器
    private var graffitiControllerContainer: FrameLayout? = null

    // 底部操作区域：裁剪和旋转
    private var cropRotateLayout: FrameLayout? = null

    // 底部操作区域：保存按钮容器
    private var bottomButtonLayout: FrameLayout? = null

    // 完成按钮文字
    private var finishText: TextView? = null

    // 完成按钮图标
    private var finishIcon: ImageView? = null
    @JvmField
    var adjustButton: TextView? = null

    private var indexLayout: FrameLayout? = null

    // 处理中加载框
    @JvmField
    var loadingDialog: TipDialog? = null

    // 图片集合（页面展示的最新一份）
    @JvmField
    var imageList: ArrayList<ScanFile>? = null
    /**
     * Holds clone() results of imageList's non-null items, rebuilt whenever imageList is reloaded;
     * in retake mode it holds only the retake file. finishAndSave passes it together with
     * imageList when deleting local files.
     */
    @JvmField
    var cloneList: ArrayList<ScanFile>? = null
    /**
     * Created on first use by reportParams and then reused, so every report shares one map.
     */
    private var paramMap: HashMap<String, String>? = null
    @JvmField
    var adapter: PaperErasureAdapter? = null
    @JvmField
    var snapHelper: PagerSnapHelper? = null
    @JvmField
    var layoutManager: CustomHorizontalLayoutManager? = null
    /**
     * Only read by reportExit, which writes it twice as "n-n" into delete_stat.
     */
    private var deleteCount = 0
    @JvmField
    var pendingPosition = -1
    /**
     * Page treated as current by toggle, crop and erase. It can point past the last image when the
     * add placeholder is selected, so each user of it checks it with isValidIndex first.
     */
    @JvmField
    var currentPosition = 0
    /**
     * Highest position ever passed to updateArrowsAndIndex; once the next page has been reached,
     * the right arrow gets the plain background instead of the highlighted one.
     */
    private var maxReachedPosition = currentPosition
    /**
     * Set on every arrow click; nothing in this class clears it.
     */
    @JvmField
    var arrowClicked = false
    /**
     * True while the crop or graffiti overlay replaces the pager; back presses and paging onto a
     * non-image item leave edit mode first.
     */
    private var cropOrGraffitiMode = false
    /**
     * From the intent (default 20). The add placeholder appears only while the list has fewer
     * images than both this value and 20.
     */
    private var maxPhotosAllowed = 0

    // 从Intent传入的type
    private var type: String? = null
    @JvmField
    var documentType: String? = null

    // 初始重新拍图位置
    private var retakePosition = 0

    // 从拍图界面返回的新增图片位置
    private var appendIndex = -1

    // 从拍图界面返回的新增图片初始位置
    private var initialAppendIndex = -1

    // 从Intent获取的目标文件夹
    private var folder: Folder? = null

    // 来源Activity路径
    private var fromActivityPath: String? = null

    // 是否来自相册
    @JvmField
    var isFromAlbum = false

    @JvmField
    var confirmBackDialog: AlertDialog? = null
    /**
     * Both dialogs are built on first use and then reshown, so their messages are fixed when they
     * are first created.
     */
    private var retakeDialog: AlertDialog? = null
    private var backDialog: AlertDialog? = null
    @JvmField
    var cropController: RecognizeAgainEditController? = null
    private var graffitiController: GraffitiController? = null
    /**
     * Time of the last successful scheduleLoad; onPaperErasureResponse measures from it to keep
     * the processing animation up for at least 1200 ms.
     */
    private var lastActionTime: Long = 0
    /**
     * Ids of images whose processing preview is bound. The mark* methods check it so an image is
     * never bound twice, and removeProcessingImage takes ids out again.
     */
    @JvmField
    var processingIds: Vector<String>? = null
    /**
     * Main-looper handler used only for delayed response tasks; onDestroy clears its queue and
     * sets it to null.
     */
    @JvmField
    var handler: Handler? = null

    // 弹窗
    @JvmField
    var adjustPopup: AdjustPopupWindow? = null
    /**
     * Main-thread scope that backs coroutineContext for any coroutine launched on this activity.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getLayoutId(): Int {
        return R.layout.activity_paper_erasure
    }

    /**
     * Order matters here: the list must be set on the adapter before appendAddPlaceholder inspects
     * the adapter items, and cropControllerContainer!! throws unless initView has already found
     * it.
     */
    override fun initData() {
        handler = Handler(Looper.getMainLooper())
        processingIds = Vector()

        // 获取传入的图片集合
        imageList = ScanFileListTransManager.getDataList("paper_erasure_activity")
        // Copies item by item and skips null entries, so cloneList can be shorter than imageList.
        cloneList = imageList?.let { list ->
            val clones = ArrayList<ScanFile>()
            for (file in list) {
                if (file != null) {
                    clones.add(file.clone())
                }
            }
            clones
        }
        type = intent?.getStringExtra("type")
        documentType = intent?.getStringExtra("document_type")
        // 如果是重新拍图
        if ("type_retake" == type && imageList != null) {
            val retake = intent?.getParcelableExtra<ScanFile>("retake")
            if (retake != null) {
                cloneList = ArrayList<ScanFile>().apply {
                    add(retake)
                }
                for (scanFile in imageList!!) {
                    presenter?.markRequesting(scanFile)
                    presenter?.markSelected(scanFile)
                }
            }
        }
        // Both fields start from the same extra. onNewIntent later overwrites appendIndex but
        // never initialAppendIndex, which lets finishAndSave tell whether the append point moved.
        appendIndex = intent.getIntExtra("append_index", -1)
        initialAppendIndex = intent.getIntExtra("append_index", -1)
        retakePosition = intent?.getIntExtra("retake_pos", 0) ?: 0
        val numberOfPhotosAllowed =
            intent?.getIntExtra("number_of_photos_allowed", 20) ?: 20
        maxPhotosAllowed = numberOfPhotosAllowed
        // Set only when the extra exists; an extra of any other Serializable type would fail the
        // cast.
        val serializableExtra = intent.getSerializableExtra("folder")
        if (serializableExtra != null) {
            folder = serializableExtra as Folder
        }
        fromActivityPath = intent.getStringExtra("from_activity_path")
        isFromAlbum = intent.getBooleanExtra("is_from_album", false)
        // With no images the screen closes at once, and the return skips all adapter and
        // controller setup.
        if (imageList == null || imageList!!.isEmpty()) {
            finish()
            return
        }
        // Resets the shared counters: reportExit treats cacheTime 0 as "use presenter.startTime"
        // and reports retryCount as the retake stat.
        BitmapUtils.updateGlideCacheKey()
        DrawUtils.cacheTime = 0
        DrawUtils.retryCount = 0
        // The custom layout manager's scrollable flag is cleared only in the capture flow.
        if (!isFromScanList()) {
            layoutManager?.scrollable = false
        }
        adapter?.setFiles(imageList)
        // Must run after setFiles because it looks at the last adapter item to avoid adding a
        // second placeholder.
        appendAddPlaceholder()
        currentPosition = retakePosition
        recyclerView?.scrollToPosition(currentPosition)
        retakeLayout?.visibility = View.GONE
        val isFromScanList = isFromScanList()
        if (isFromScanList) {
            setFinishEnabled(true)
        } else {
            setFinishEnabled(false)
        }
        setIndexVisibility(View.VISIBLE)
        leftArrow?.setOnClickListener(this)
        rightArrow?.setOnClickListener(this)
        backButton?.setOnClickListener(this)

        // 绑定适配器监听器
        adapter?.actionListener = PaperErasureActionHandler(this)
        adapter?.retryListener = PaperErasureActionHandler(this)
        adapter?.cropListener = PaperErasureActionHandler(this)
        adapter?.eraseListener = PaperErasureActionHandler(this)
        adapter?.rotateListener = PaperErasureActionHandler(this)

        // 初始化裁剪控制器
        cropController = RecognizeAgainEditController(
            this,
            cropControllerContainer!!,
            PaperErasureActionHandler(
                this
            )
        )
        cropController?.recognizeMultiAgainText?.setText(getString(ResR.string.crop))
        cropController?.setupRecycler()

        // 初始化涂鸦控制器
        val graffitiContainer: ViewGroup? = graffitiControllerContainer
        // The graffiti layout is inflated without a parent and then added to its container. Its
        // views are handed to the controller by id, and the controller itself handles close,
        // confirm, eraser, rectangle, undo and redo clicks.
        val controller = GraffitiController(this, 1)
        controller.eraserHolder = PaperErasureActionHandler(this)
        val graffitiRoot = LayoutInflater.from(this).inflate(R.layout.include_graffiti_view, null)
        controller.rootView = graffitiRoot
        graffitiContainer?.addView(graffitiRoot)
        ViewUtils2.setViewVisibility(0, controller.rootView)
        controller.graffitiContainer = controller.rootView?.findViewById(R.id.graffiti_image_content)
        controller.bottomContainer = controller.rootView?.findViewById(R.id.bottomBarLayout)
        controller.eraserLabel = controller.rootView?.findViewById(R.id.eraser_text)
        controller.eraserButton = controller.rootView?.findViewById(R.id.graffiti_eraser)
        controller.rectLabel = controller.rootView?.findViewById(R.id.rect_text)
        controller.rectButton = controller.rootView?.findViewById(R.id.graffiti_rect)
        controller.sizeSeekBar = controller.rootView?.findViewById(R.id.pen_size)
        controller.pointerView = controller.rootView?.findViewById(R.id.pointer_iv)
        controller.rootView?.findViewById<View>(R.id.iv_graffiti_close)?.setOnClickListener(controller)
        controller.rootView?.findViewById<View>(R.id.iv_graffiti_sure)?.setOnClickListener(controller)
        controller.rootView?.findViewById<View>(R.id.graffiti_eraser)?.setOnClickListener(controller)
        controller.rootView?.findViewById<View>(R.id.graffiti_rect)?.setOnClickListener(controller)
        controller.redoButton = controller.rootView?.findViewById(R.id.graffiti_redo)
        controller.undoButton = controller.rootView?.findViewById(R.id.graffiti_undo)
        controller.redoIcon = controller.rootView?.findViewById(R.id.redo_iv)
        controller.undoIcon = controller.rootView?.findViewById(R.id.undo_iv)
        controller.redoLabel = controller.rootView?.findViewById(R.id.redo_text)
        controller.undoLabel = controller.rootView?.findViewById(R.id.undo_text)
        controller.undoButton?.setOnClickListener(controller)
        controller.redoButton?.setOnClickListener(controller)
        graffitiController = controller
        // The adjust button is shown only in the capture flow; onNewIntent applies the same rule
        // again.
        if (isFromScanList()) {
            adjustButton?.visibility = View.GONE
        } else {
            adjustButton?.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        // Creates the presenter; scheduleLoad, setResultFolder, onBackPressed and onDestroy
        // dereference it with !!, so this must have run before any of them.
        presenter = PaperErasurePresenter()
    }

    // 从处理中列表移除指定图片
    fun removeProcessingImage(imageId: String) {
        if (imageList != null) {
            for (scanFile in imageList!!) {
                if (imageId == scanFile.imageId) {
                    adapter?.let {
                        it.holderTags.let { anims ->
                            val animator = anims[imageId]
                            if (animator != null) {
                                Logger.TAG
                                anims.remove(imageId)
                                animator.cancel()
                                animator.removeAllUpdateListeners()
                                animator.removeAllListeners()
                            }
                        }
                    }
                    processingIds?.remove(imageId)
                    break
                }
            }
        }
    }

    /**
     * Retake, crop/rotate and erase always change together; disabled buttons stay visible but
     * ignore clicks (see setViewEnabled).
     */
    fun setActionButtonsEnabled(isEnable: Boolean) {
        setViewEnabled(retakeLayout, isEnable)
        setViewEnabled(cropRotateLayout, isEnable)
        setViewEnabled(erasureLayout, isEnable)
    }

    /**
     * Only the text gets or loses the click listener; the icon is dimmed to 25% alpha but is never
     * clickable.
     */
    fun setFinishEnabled(isEnable: Boolean) {
        setViewEnabled(finishText, isEnable)
        if (isEnable) {
            finishIcon?.alpha = 1f
        } else {
            finishIcon?.alpha = 0.25f
        }
    }

    /**
     * The index bar is shown only for two or more images; with one image it is GONE whatever value
     * is passed, and with a null list nothing changes.
     */
    private fun setIndexVisibility(visibility: Int) {
        if (imageList == null) {
            return
        }
        if (imageList!!.size > 1) {
            indexLayout?.visibility = visibility
        } else {
            indexLayout?.visibility = View.GONE
        }
    }

    /**
     * Flips the flag on the imageList item, copies the new value to the adapter item at the same
     * position and rebinds that row, then reports whether the original is now shown or hidden.
     */
    fun toggleOriginPhoto() {
        if (!AppUtils2.isValidIndex(currentPosition, imageList) || imageList == null) {
            return
        }
        imageList!![currentPosition].isShowOriginPhoto = !imageList!![currentPosition]
            .isShowOriginPhoto
        val currentAdapter = adapter
        if (currentAdapter != null) {
            val position = currentPosition
            val showOriginPhoto = imageList!![position].isShowOriginPhoto
            if (AppUtils2.isValidIndex(position, currentAdapter.items)) {
                val state = currentAdapter.items!![position]
                state?.scanFile?.isShowOriginPhoto = showOriginPhoto
                currentAdapter.notifyItemChanged(position)
            }
        }
        if (imageList!![currentPosition].isShowOriginPhoto) {
            VCodeTracker.INSTANCE.reportFileWithExtras("view_original", reportParams)
        } else {
            VCodeTracker.INSTANCE.reportFileWithExtras("hide_original", reportParams)
        }
    }

    /**
     * In the scan-list flow only the current image is backed up and edited; in the capture flow
     * the crop controller gets every image. The pager and index hide, and editingActive turns true
     * only when the bottom bar's show animation ends.
     */
    fun enterCropAndRotate() {
        if (!AppUtils2.isValidIndex(currentPosition, imageList)) {
            return
        }
        val fileArrayList = ArrayList<ScanFile>()
        if (isFromScanList()) {
            presenter?.backupPicture(imageList!![currentPosition])
            fileArrayList.add(imageList!![currentPosition])
        } else {
            imageList?.let { fileArrayList.addAll(it) }
        }
        if (presenter != null) {
            // 执行进入动画
            PaperErasurePresenter.slideOutToTop(
                backButton, adjustButton, bottomButtonLayout
            )
        }
        cropControllerContainer?.visibility = View.VISIBLE
        cropOrGraffitiMode = true
        recyclerView?.visibility = View.GONE
        setIndexVisibility(View.INVISIBLE)
        cropController?.setFiles(fileArrayList)
        cropController?.setEditMode(true)
        // Posted to the recycler's queue, so it runs after the visibility changes above have been
        // processed.
        recyclerView?.post(PaperErasureTask(this, 0))
        if (presenter != null) {
            presenter?.showWithAnimation(cropController?.bottomBar) {
                cropController?.editingActive = true
            }
        }
    }

    /**
     * Each mode is left only if active. graffitiController.hasChanges is set when the overlay is
     * shown in onClick and cleared in exitGraffiti, so here it means the graffiti overlay is up.
     */
    fun exitEditModes() {
        if (cropController != null && cropController!!.editMode) {
            exitCropAndRotate()
        }
        if (graffitiController != null && graffitiController!!.hasChanges) {
            exitGraffiti()
        }
    }

    // 裁剪与旋转
    private fun exitCropAndRotate() {
        if (presenter != null) {
            // 执行恢复动画
            PaperErasurePresenter.slideInFromTop(
                backButton, adjustButton, bottomButtonLayout,
                isFromScanList()
            )
        }
        cropControllerContainer?.visibility = View.GONE
        cropOrGraffitiMode = false
        recyclerView?.visibility = View.VISIBLE
        setIndexVisibility(View.VISIBLE)
        cropController?.setEditMode(false)
        if (presenter != null) {
            PaperErasurePresenter.hideWithAnimation(cropController?.bottomBar) {}
        }
    }

    // 画笔
    fun exitGraffiti() {
        if (presenter != null) {
            // 执行恢复动画
            PaperErasurePresenter.slideInFromTop(
                backButton, adjustButton, bottomButtonLayout,
                isFromScanList()
            )
        }
        cropControllerContainer?.visibility = View.GONE
        cropOrGraffitiMode = false
        recyclerView?.visibility = View.VISIBLE
        setIndexVisibility(View.VISIBLE)
        val controller = graffitiController
        if (controller != null && controller.hasChanges) {
            controller.hasChanges = false
            controller.rootView?.visibility = View.GONE
            controller.graffitiContainer?.visibility = View.GONE
            controller.bottomContainer?.visibility = View.GONE
        }
        if (presenter != null) {
            PaperErasurePresenter.hideWithAnimation(graffitiController?.bottomContainer) {}
        }
    }

    // 获取当前轮播图的位置
    val visiblePosition: Int
        get() {
            var view: View? = null
            val manager = recyclerView?.layoutManager as CustomHorizontalLayoutManager
            if (snapHelper != null) {
                view = snapHelper!!.findSnapView(manager)
            }
            return if (view != null) {
                manager.getPosition(view)
            } else 0
        }

    // 判断是否从扫描列表进入
    fun isFromScanList(): Boolean {
        return "scan_file_list_activity" == fromActivityPath
    }

    /**
     * In the scan-list flow, when the presenter still has pending files, local files for a copy of
     * the requesting ids are deleted using both lists. The folder split then uses the original
     * append index if an add session moved it; for example, opened with 3 and later moved to 5,
     * type_add splits at 3.
     */
    fun finishAndSave() {
        // 从扫描列表进入且存在待处理项时，清理图片
        if (isFromScanList()) {
            val presenter = presenter
            if (presenter != null) {
                val clones = cloneList
                val images = imageList
                if (presenter.hasPendingFiles()) {
                    ScanFileHelper.deleteLocalFilesById(clones, images, HashSet(presenter.requestingFileIds))
                }
            }
        }
        if ("type_add" == type && appendIndex != initialAppendIndex) {
            presenter?.runFolderSplit(
                imageList,
                folder,
                initialAppendIndex
            )
        } else {
            presenter?.runFolderSplit(imageList, folder, appendIndex)
        }
        // finish scan activity
        val scanProcessor =
            ServiceManager.get(ScanImageProcessor::class.java)
        // Asks the ScanImageProcessor service, if one is registered, to close the scanner screen.
        if (scanProcessor != null) {
            Logger.TAG
            scanProcessor.FinishScannerActivity()
        }
    }

    /**
     * Updates the adapter item whose file has this imageId and then releases its processing state.
     * An id missing from imageList maps to index 0, so it is treated as the first page when
     * compared with currentPosition.
     */
    fun onPaperErasureResponse(imageId: String, isSuccess: Boolean) {
        if (imageList != null) {
            imageList!!.size
        }
        Logger.TAG
        val task = Runnable {
            val i: Int? = if (presenter != null) {
                val index = imageList?.indexOfFirst { it.imageId == imageId } ?: -1
                if (index >= 0) index else 0
            } else {
                null
            }
            // 若请求的图片是当前展示的图片，恢复按钮可点击
            if (i == currentPosition) {
                setActionButtonsEnabled(true)
            }
            if (isSuccess) {
                // 请求成功，标记为已完成
                val currentAdapter = adapter
                if (currentAdapter != null) {
                    val items = currentAdapter.items
                    if (items != null) {
                        // position counts every adapter item, nulls included, so it matches the
                        // adapter index passed to notifyItemChanged.
                        var position = 0
                        for (state in items) {
                            if (state != null && state.scanFile != null) {
                                if (state.scanFile!!.imageId == imageId) {
                                    state.scanFile?.request = 1
                                    currentAdapter.notifyItemChanged(position)
                                    break
                                }
                            }
                            position++
                        }
                    }
                }
            } else {
                // 请求失败，标记为未完成
                val currentAdapter = adapter
                if (currentAdapter != null) {
                    val items = currentAdapter.items
                    if (items != null) {
                        var position = 0
                        for (state in items) {
                            if (state != null && state.scanFile != null) {
                                if (state.scanFile!!.imageId == imageId) {
                                    state.scanFile?.request = -1
                                    currentAdapter.notifyItemChanged(position)
                                    break
                                }
                            }
                            position++
                        }
                    }
                }
                // 若请求的图片是当前展示的图片，擦除按钮不可点击
                if (i == currentPosition) {
                    setViewEnabled(erasureLayout, false)
                }
            }
            Logger.TAG
            removeProcessingImage(imageId)
            presenter?.refreshRequestState(imageList)
        }
        // 动画至少展示 1200ms
        val currentTimeMillis = System.currentTimeMillis() - lastActionTime
        if (currentTimeMillis < 1200L) {
            handler?.postDelayed(task, 1200L - currentTimeMillis)
        } else {
            runOnUiThread(task)
        }
    }

    // 上报退出埋点事件
    fun reportExit(exitType: String?) {
        if (presenter == null) {
            return
        }
        val isValidFile: String = if (exitType != "3" && exitType != "2") {
            "1"
        } else {
            "0"
        }
        // Duration counts from DrawUtils.cacheTime, or from presenter.startTime when that is 0.
        // For example, start 10000 and now 25000 gives "15000".
        val sessionStart = DrawUtils.cacheTime
        val duration =
            (System.currentTimeMillis() - (if (sessionStart == 0L) presenter!!.startTime else sessionStart)).toString()
        val pictureCount =
            if (imageList == null) "0" else imageList!!.size.toString()
        val retakeCount: Int = DrawUtils.retryCount
        val imageEditState = "$deleteCount-$deleteCount"
        val smearState = "$retakeCount-$retakeCount"
        val graffitiController = graffitiController
        val jsonObject = JSONObject()
        // Graffiti counters are sent as JSON inside smear_params; without a controller the JSON
        // holds only the two image counts.
        if (graffitiController != null) {
            jsonObject.put("smear_t", graffitiController.smearTime)
            jsonObject.put("eraser_t", graffitiController.eraserTime)
            jsonObject.put("rectan_add_t", graffitiController.rectAddTime)
            jsonObject.put("rectan_delete_t", graffitiController.rectDeleteTime)
            jsonObject.put("rectan_keep_t", graffitiController.recSaveNum)
            jsonObject.put("rectan_zoom_t", graffitiController.rectZoomTime)
            jsonObject.put("rectan_move_t", graffitiController.rectMoveTime)
            jsonObject.put("backout_t", graffitiController.backoutTime)
            jsonObject.put("redo", graffitiController.redoCount)
        }

        // load_finish_pic_num 请求成功的图片数量
        var successPicNum = 0
        if (imageList != null) {
            for (scanFile in imageList!!) {
                if (scanFile.request == 1) {
                    successPicNum++
                }
            }
        }
        jsonObject.put("load_finish_pic_num", successPicNum)

        // load_fail_pic_num 请求失败或未完成的图片数量
        var failPicNum = 0
        if (imageList != null) {
            for (scanFile in imageList!!) {
                if (scanFile.request == -1 || scanFile.request == 0) {
                    failPicNum++
                }
            }
        }
        jsonObject.put("load_fail_pic_num", failPicNum)
        jsonObject.toString()
        Logger.TAG
        val drawTime3 = jsonObject.toString()
        val params = HashMap<String, String?>()
        params["sub_mode"] = VCodePrefs.getScanMode()
        params["exit_type"] = exitType
        params["start_photo_type"] = VCodePrefs.getStartPhotoType().toString()
        params["is_valid_file"] = isValidFile
        params["duration"] = duration
        params["pic_num"] = pictureCount
        params["rephoto_stat"] = smearState
        params["delete_stat"] = imageEditState
        // Reads the stored picture type, with "2" as the default when nothing is stored.
        params["pic_type"] =
            (SettingsStore.instance.mmkv as MMKV).decodeString("key_vcode_pic_type", "2")
        params["smear_params"] = drawTime3
        VCodeTracker.INSTANCE.sendEvent("A553|8|1|14", params as HashMap<String, Any>)
        // Resetting both counters after sending keeps a later exit report from carrying this
        // session's values.
        DrawUtils.cacheTime = 0
        DrawUtils.retryCount = 0
    }

    // 调度图片是否加载
    fun scheduleLoad(position: Int, isSuccess: Boolean) {
        Logger.TAG
        if (!isSuccess) {
            return
        }
        lastActionTime = System.currentTimeMillis()
        val presenter = presenter!!
        val list = imageList
        if (list != null) {
            val runnable = PaperErasureRequestTask(presenter, list, position)
            MainHandler.getHandler().post(runnable)
            // The same runnable is both posted and kept in the presenter's pending callbacks, which
            // onDestroy removes from the main handler.
            presenter.pendingCallbacks?.add(runnable)
        }
    }

    /**
     * Disabled views stay visible at 25% alpha and lose their click listener, so taps do nothing;
     * enabling routes their clicks back to onClick.
     */
    fun setViewEnabled(view: View?, isEnable: Boolean) {
        view?.alpha = if (isEnable) 1.0f else 0.25f
        view?.setOnClickListener(if (isEnable) this else null)
    }

    /**
     * image_has_modify is true when the presenter recorded any selected file. The set is cleared
     * right after, so a second call reports false unless new selections were made.
     */
    fun setResultFolder() {
        val intent = Intent()
        intent.putExtra("folder", folder)
        if (folder != null) {
            intent.putExtra("folder_rename", folder?.name)
        }
        intent.putExtra("image_has_modify", !presenter!!.selectedFileIds.isEmpty())
        presenter!!.selectedFileIds.clear()
        setResult(RESULT_OK, intent)
    }

    // 追加“添加”占位项
    fun appendAddPlaceholder() {
        if (isFromScanList()) {
            return
        }
        if (adapter != null && imageList != null) {
            if (!adapter!!.hasAddButton() && imageList!!.size < 20 && imageList!!.size < maxPhotosAllowed) {
                val currentAdapter = adapter
                if (currentAdapter != null) {
                    val items = currentAdapter.items
                    if (items != null) {
                        val size = items.size
                        val last = size - 1
                        if (last < 0 || items[last]!!.state != 1) {
                            items.add(size, ScanFileState())
                            currentAdapter.notifyItemInserted(size)
                        }
                    }
                }
                // The arrows are refreshed because the item count changed and the right arrow may
                // now reach the placeholder.
                updateArrowsAndIndex(visiblePosition)
            }
            // The action buttons go grey whenever the adapter reports an add button, even if no
            // item was appended in this call.
            if (adapter!!.hasAddButton()) {
                setActionButtonsEnabled(false)
            }
        }
    }

    // 显示重新拍图
    fun showRetakeDialog(activity: Activity) {
        if (retakeDialog == null) {
            val tips = getString(ResR.string.edit_retake_dialog_msg)
            val cancel = getString(ResR.string.cancel)
            val confirm = getString(ResR.string.conform)
            retakeDialog = DialogUtils.showSimpleDialog(
                activity,
                tips,
                confirm,
                cancel,
                PaperErasureClickListener(this, 3),
                ViewActionListener(19)
            )
        }
        if (retakeDialog != null && !retakeDialog!!.isShowing) {
            // 显示重新拍图对话框
            retakeDialog!!.show()
        }
        VCodeTracker.INSTANCE.reportRenameSelf("retake", "other")
    }

    // 标记正在处理的图片
    fun markProcessing(position: Int, imageId: String) {
        if (processingIds != null && !processingIds!!.contains(imageId)) {
            layoutManager?.let { manager ->
                val view = manager.findViewByPosition(position)
                processingIds?.add(imageId)
                adapter?.bindPreview(view, imageId, position, true)
            }

        }
    }

    /**
     * Same duplicate guard as markProcessing, but binds to the given view and passes position -1.
     */
    fun markProcessingView(view: View?, imageId: String, isPaperErasure: Boolean) {
        if (processingIds == null) {
            return
        }
        if (processingIds!!.contains(imageId)) {
            return
        }
        processingIds?.add(imageId)
        adapter?.bindPreview(view, imageId, -1, isPaperErasure)
    }

    /**
     * Binds to the currently snapped page; returns without recording the id when there is no
     * layout manager.
     */
    fun markProcessingSnap(imageId: String, isPaperErasure: Boolean) {
        if (processingIds == null || processingIds!!.contains(imageId)) {
            return
        }
        val manager = layoutManager ?: return
        val visibleView = snapHelper?.findSnapView(manager)
        processingIds?.add(imageId)
        adapter?.bindPreview(visibleView, imageId, -1, isPaperErasure)
    }

    // 更新箭头和索引
    private fun updateArrowsAndIndex(position: Int) {
        val nextPosition = position + 1
        val hasLeft = position - 1 >= 0
        val hasRight = nextPosition < if (adapter == null) 0 else adapter!!.itemCount
        leftArrow?.alpha = if (hasLeft) 1.0f else 0.25f
        leftArrow?.isEnabled = hasLeft
        rightArrow?.alpha = if (hasRight) 1.0f else 0.25f
        rightArrow?.isEnabled = hasRight
        if (maxReachedPosition < position) {
            maxReachedPosition = position
        }
        // The highlighted background is used only when the next page is a real image not yet
        // reached. Example with three images: at 0 with max 0, next 1 is highlighted; after
        // visiting 1 and coming back, it is plain.
        if (!hasRight || nextPosition <= maxReachedPosition || !AppUtils2.isValidIndex(
                nextPosition,
                imageList
            )
        ) {
            rightArrow?.background = ContextCompat.getDrawable(this, R.drawable.bg_bottom_back)
        } else {
            rightArrow?.background =
                ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back)
        }
        val total = imageList!!.size
        // Clamps the displayed number: position -1 shows 1, the placeholder at position 3 of three
        // images shows 3, and any other position shows position + 1.
        val currentIndex = if (position < 0) 1 else if (position >= total) total else nextPosition
        indexText?.post(
            UiActionRunnable(
                currentIndex,
                total,
                5,
                this
            )
        )
    }

    /**
     * May be called from any thread; runOnUiThread runs the task at once on the main thread and
     * posts it otherwise.
     */
    override fun showLoading() {
        runOnUiThread(
            PaperErasureTask(
                this,
                3
            )
        )
    }

    override fun hideLoading() {
        runOnUiThread(
            PaperErasureTask(
                this,
                2
            )
        )
    }

    /**
     * Landing on a non-image item, such as the add placeholder, dims the index text and leaves any
     * active edit mode.
     */
    fun onPageSelected(position: Int) {
        Logger.TAG
        updateArrowsAndIndex(position)
        if (AppUtils2.isValidIndex(position, imageList)) {
            indexText?.alpha = 1.0f
        } else {
            indexText?.alpha = 0.25f
            if (cropOrGraffitiMode) {
                exitEditModes()
            }
        }
    }

    /**
     * Builds everything initData depends on: the views, the snap helper, the custom layout manager
     * and an adapter created with the application context. The scroll listener reports page
     * changes back through a PaperErasureActionHandler.
     */
    override fun initView() {
        // 初始化加载弹框
        loadingDialog = LoadingDialogBuilder(this).build()

        // 查找页面中的各个视图控件
        backButton = findViewById(R.id.btn_back)
        indexText = findViewById(R.id.tv_index)
        leftArrow = findViewById(R.id.iv_left_arrow)
        rightArrow = findViewById(R.id.iv_right_arrow)
        recyclerView = findViewById(R.id.recyclerView)
        erasureLayout = findViewById(R.id.flErasure)
        cropControllerContainer = findViewById(R.id.cropControllerContainer)
        graffitiControllerContainer = findViewById(R.id.graffitiControllerContainer)
        retakeLayout = findViewById(R.id.flRetake)
        cropRotateLayout = findViewById(R.id.flCropRotate)
        bottomButtonLayout = findViewById(R.id.flBottomBtn)
        finishText = findViewById(R.id.tvFinish)
        finishIcon = findViewById(R.id.ivFinish)
        indexLayout = findViewById(R.id.indexLayout)

        // 设置主题背景并隐藏不需要的视图
        rightArrow?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back)
        findViewById<View>(R.id.top_button_area).visibility = View.GONE
        val titleTextView = findViewById<TextView>(R.id.tv_left_title)
        titleTextView.text = ""

        // 初始化 adjust 按钮并设置点击监听
        adjustButton = findViewById(R.id.adjust)
        adjustButton?.setOnClickListener(this)
        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(recyclerView)
        layoutManager = CustomHorizontalLayoutManager(this)
        recyclerView?.layoutManager = layoutManager
        layoutManager?.requestLayout()
        adapter = PaperErasureAdapter(applicationContext)
        recyclerView!!.adapter = adapter
        recyclerView?.addOnScrollListener(
            RvViewPageChangeListener(
                snapHelper,
                PaperErasureActionHandler(this)
            )
        )
    }

    // 系统返回按钮回调
    override fun onBackPressed() {
        if (cropOrGraffitiMode) {
            exitEditModes()
            return
        }
        if (isFromScanList()) {
            // 从扫描列表进入时的返回处理
            if (!presenter!!.selectedFileIds.isEmpty()) {
                val tips = getString(ResR.string.crop_back_dialog_msg)
                val cancel = getString(ResR.string.cancel)
                val confirm = getString(ResR.string.conform)
                DialogUtils.showSimpleDialog(
                    this, tips, confirm, cancel,
                    PaperErasureClickListener(this, 1),
                    ViewActionListener(21)
                )
            } else {
                reportExit("3")
                super.onBackPressed()
            }
            return
        }
        if (isFromScanList()) {
            EventBusPost@ run {
                EventBus.getDefault().post(ClearDataEvent())
            }
            finish()
            return
        }
        // In the capture flow the message depends on whether there is one image or several; the
        // dialog is cached, so that choice is made once.
        if (backDialog == null) {
            val tips: String =
                if (imageList == null || imageList!!.size <= 1) getString(ResR.string.edit_back_dialog_msg) else getString(
                    ResR.string.more_edit_back_dialog_msg
                )
            val cancel = getString(ResR.string.cancel)
            val confirm = getString(ResR.string.conform)
            backDialog = DialogUtils.showSimpleDialog(
                this,
                tips,
                confirm,
                cancel,
                PaperErasureClickListener(this, 0),
                PaperErasureClickListener(this, 2)
            )
        }
        if (backDialog != null && !backDialog!!.isShowing) {
            // 显示返回对话框
            backDialog!!.show()
        }
        VCodeTracker.INSTANCE.reportRenameSelf("back", "other")
    }

    /**
     * Arrow clicks skip the 800 ms fast-click guard so repeated page flips work; every other
     * button is debounced.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == R.id.iv_left_arrow) {
            arrowClicked = true
            VCodeTracker.INSTANCE.reportFileWithExtras("click_flipover", reportParams)
            val prevPosition = visiblePosition - 1
            if (prevPosition >= 0) {
                // The right arrow is brightened right away, before the scroll finishes and the
                // page listener refreshes the arrows.
                rightArrow?.alpha = 1.0f
                recyclerView?.smoothScrollToPosition(prevPosition)
            }
        } else if (v.id == R.id.iv_right_arrow) {
            arrowClicked = true
            VCodeTracker.INSTANCE.reportFileWithExtras("click_flipover", reportParams)
            val nextPosition = visiblePosition + 1
            if (adapter != null && nextPosition < adapter!!.itemCount) {
                recyclerView?.smoothScrollToPosition(nextPosition)
            }
        } else {
            if (ClickUtils2.isFastClick(800)) {
                return
            }
            if (v.id == R.id.btn_back) {
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_back", reportParams)
                onBackPressed()
            } else if (v.id == R.id.tv_origin_photo_do) {
                toggleOriginPhoto()
            } else if (v.id == R.id.flRetake) {
                // 重新拍图
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_retry", reportParams)
                showRetakeDialog(this)
            } else if (v.id == R.id.flCropRotate) {
                // 裁剪和旋转
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_prune", reportParams)
                // When the presenter already holds backed-up files, a confirm dialog comes first;
                // otherwise crop mode opens directly.
                if (presenter != null && presenter!!.backedUpFileIds.size != 0) {
                    val tips = getString(ResR.string.graffiti_close_tips)
                    val cancel = getString(ResR.string.cancel)
                    val confirm = getString(ResR.string.sure)
                    DialogUtils.showSimpleDialog(
                        this,
                        tips,
                        confirm,
                        cancel,
                        PaperErasureClickListener(this, 4),
                        ViewActionListener(21)
                    )
                } else {
                    enterCropAndRotate()
                }
            } else if (v.id == R.id.flErasure) {
                // 涂鸦擦除
                VCodeTracker.INSTANCE.reportFileWithExtras("smear", reportParams)
                // Does nothing while the add placeholder is current, since there is no image to
                // paint on.
                if (!AppUtils2.isValidIndex(currentPosition, imageList)) {
                    return
                }
                if (isFromScanList()) {
                    presenter?.backupPicture(imageList!![currentPosition])
                }
                if (presenter != null) {
                    // 执行进入动画
                    PaperErasurePresenter.slideOutToTop(
                        backButton, adjustButton, bottomButtonLayout
                    )
                }
                graffitiControllerContainer?.visibility = View.VISIBLE
                cropOrGraffitiMode = true
                recyclerView?.visibility = View.GONE
                setIndexVisibility(View.INVISIBLE)
                // The previous canvas is removed and its bitmap recycled before the temp photo at
                // rootDir/createTime/tempPhoto/fileName is decoded. If decoding fails, no canvas
                // is added, but the overlay is still shown below.
                graffitiController?.let { controller ->
                    val file = imageList!![currentPosition]
                    controller.scanFile = file
                    controller.graffitiView?.let { controller.graffitiContainer?.removeView(it) }
                    BitmapUtils.recycleBitmap(controller.bitmap)
                    val createTime = file.createTime
                    val fileName = file.fileName
                    // 读取临时目录中的原图
                    val bitmap = BitmapUtils.decodeBitmapFile(
                        StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(createTime).append("/tempPhoto/").append(fileName).toString()
                    )
                    controller.bitmap = bitmap
                    val context: Context = controller.activity as FragmentActivity
                    // Setting the density to the screen dpi makes the bitmap draw at one pixel per
                    // pixel instead of being scaled.
                    bitmap?.density = context.resources.displayMetrics.densityDpi
                    if (BitmapUtils.isBitmapValid(controller.bitmap)) {
                        // Pen width comes from stored settings (default 28), and the slider is
                        // capped at 56 dp converted to pixels.
                        val pointerSize = (SettingsStore.instance.mmkv as MMKV)
                            .decodeFloat("pointer_size_graffiti", 28.0f)
                        controller.strokeWidth = pointerSize
                        controller.sizeSeekBar?.progress = pointerSize.toInt()
                        controller.sizeSeekBar!!.max = DisplayUtils.dp2px(56.0f)
                        controller.graffitiView =
                            GraffitiView(context, controller.bitmap, ActionDispatcher(controller, 9))
                        controller.sizeSeekBar!!.setOnSeekBarChangeListener(
                            com.afollestad.materialdialogs.color.view.MultiSeekBarListener(controller, 3)
                        )
                        controller.graffitiContainer?.addView(controller.graffitiView, -1, -1)
                    }
                }
                val shownController = graffitiController
                // Shown only when the flag is clear, and the flag is then set; exitGraffiti relies
                // on it to hide these views.
                if (shownController != null && !shownController.hasChanges) {
                    shownController.hasChanges = true
                    shownController.rootView?.visibility = View.VISIBLE
                    shownController.graffitiContainer?.visibility = View.VISIBLE
                    shownController.bottomContainer?.visibility = View.VISIBLE
                }
                if (presenter != null) {
                    presenter?.showWithAnimation(graffitiController?.bottomContainer) {}
                }
            } else if (v.id == R.id.tvFinish) {
                // 完成按钮
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_finish", reportParams)
                // The exit is reported before either path. In the scan-list flow with nothing
                // pending the result is saved directly; otherwise PayService checks the module
                // first, and without that service nothing more happens.
                reportExit("1")
                if (isFromScanList() && !presenter!!.hasPendingFiles()) {
                    finishAndSave()
                } else {
                    val manager: PayService? =
                        ServiceManager.get(PayService::class.java)
                    manager?.checkModule(
                        this, 6,
                        ActivityActionRunnable(this, 6), true
                    )
                }
            } else if (v.id == R.id.adjust) {
                // 调节弹窗
                VCodeTracker.INSTANCE.reportFileWithExtras("adjust", reportParams)
                // The popup is built once and reused; it is shown from a task posted to the
                // button's queue.
                if (adjustPopup == null) {
                    adjustPopup = AdjustPopupWindow(
                        this, false,
                        PaperErasureActionHandler(this)
                    )
                }
                adjustButton?.post(PaperErasureTask(this, 4))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // startTime is set only if the presenter already exists at this point; reportExit falls
        // back to it when DrawUtils.cacheTime is 0.
        if (presenter != null) {
            presenter?.startTime = System.currentTimeMillis()
        }
    }

    /**
     * Teardown clears and nulls the handler so delayed response tasks never run, detaches the
     * adapter animations and listeners, unregisters from EventBus, releases both editors and
     * recycles the graffiti bitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
        }
        handler = null
        val currentAdapter = adapter
        if (currentAdapter != null) {
            currentAdapter.cancelAllAnimations()
            currentAdapter.animatorCache.clear()
            currentAdapter.tagMap?.clear()
            currentAdapter.tagMap = null
            currentAdapter.retryListener = null
            currentAdapter.eraseListener = null
        }
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
        EventBus.getDefault().unregister(this)
        MainHandler.getInstance()
            .post(PaperErasureRefreshTask(presenter!!, 0))
        if (cropController != null) {
            cropController?.release()
        }
        val controller = graffitiController
        if (controller != null) {
            controller.graffitiView?.release()
            BitmapUtils.recycleBitmap(controller.bitmap)
            controller.eraserHolder = null
            // The graffiti counters are zeroed so none of this screen's counts remain on the
            // controller after it is destroyed.
            controller.smearTime = 0
            controller.eraserTime = 0
            controller.rectAddTime = 0
            controller.rectDeleteTime = 0
            controller.recSaveNum = 0
            controller.rectZoomTime = 0
            controller.rectMoveTime = 0
            controller.backoutTime = 0
            controller.redoCount = 0
        }
        Glide.get(this).clearMemory()
    }

    /**
     * Reloads the list under the "sort_activity" key and rebuilds the clones. The arrows use
     * currentPosition if it is still valid and 0 otherwise, while currentPosition itself is left
     * unchanged. An empty result clears the scan data and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SortChangedEvent) { // 处理排序变更事件
        imageList = ScanFileListTransManager.getDataList("sort_activity")
        cloneList = imageList?.let { list ->
            val clones = ArrayList<ScanFile>()
            for (file in list) {
                if (file != null) {
                    clones.add(file.clone())
                }
            }
            clones
        }
        adapter?.setFiles(imageList)
        retakeLayout?.visibility = View.GONE
        isFromScanList()
        // 更新当前指定位置，若越界则重置为0
        val targetPosition =
            if (AppUtils2.isValidIndex(currentPosition, imageList)) currentPosition else 0
        // 刷新索引指示和箭头状态
        updateArrowsAndIndex(targetPosition)
        if (imageList != null && imageList!!.size == 0) {
            EventBus.getDefault().post(ClearDataEvent())
            finish()
        }
    }

    /**
     * Runs when the capture screen returns. The new list is read again and each image's request
     * state is copied onto the matching id, so finished and failed marks survive the reload.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        // 更新重拍image和新建image坐标
        retakePosition = intent.getIntExtra("retake_pos", 0)
        appendIndex = intent.getIntExtra("append_index", -1)
        val newDataList =
            ScanFileListTransManager.getDataList("paper_erasure_activity")
        val oldList = imageList
        if (oldList != null) {
            for (current in oldList) {
                if (presenter != null) {
                    val targetFile = PaperErasurePresenter.findFileByImageId(
                        current.imageId,
                        newDataList
                    )
                    if (targetFile != null && targetFile.request != current.request) {
                        targetFile.request = current.request
                    }
                }
            }
        }
        // In the scan-list flow the page after current_position is opened and marked; for example,
        // 2 opens item 3. The !! calls require the new list and that index to exist.
        if (isFromScanList()) {
            retakePosition = intent.getIntExtra("current_position", 0) + 1
            val item = newDataList!![retakePosition]
            presenter!!.markSelected(item)
            presenter!!.markRequesting(item)
        }
        this.imageList = newDataList
        adapter?.setFiles(newDataList)
        if (!isFromScanList()) {
            val currentAdapter = adapter
            // Once 20 images are reached, a trailing state-1 placeholder is removed so no more can
            // be added.
            if (currentAdapter != null && currentAdapter.hasAddButton()
                && imageList != null && imageList!!.size >= 20
            ) {
                // 达到上限时移除“添加”占位项
                val items = currentAdapter.items
                if (items != null) {
                    val last = items.size - 1
                    if (last >= 0 && items[last]!!.state == 1) {
                        items.removeAt(last)
                        currentAdapter.notifyItemRemoved(last)
                    }
                }
            }
        }
        val scrollPos: Int
        // After an append, the page after the append point is shown; for example, append_index 4
        // scrolls to 5. Otherwise the retake position is shown.
        if (appendIndex >= 0) {
            recyclerView?.scrollToPosition(appendIndex + 1)
            scrollPos = appendIndex + 1
        } else {
            recyclerView?.scrollToPosition(retakePosition)
            scrollPos = retakePosition
        }
        currentPosition = scrollPos
        updateArrowsAndIndex(scrollPos)
        onPageSelected(currentPosition)
        if (appendIndex != -1) {
            // The follow-up task runs 600 ms later, giving the scroll time to settle; it is
            // scheduled only for appended images.
            recyclerView?.postDelayed(PaperErasureTask(this, 5), 600)
        }
        if (isFromScanList()) {
            setFinishEnabled(true)
        } else {
            setFinishEnabled(false)
        }
        setIndexVisibility(View.VISIBLE)
        if (isFromScanList()) {
            adjustButton?.visibility = View.GONE
        } else {
            adjustButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Reports entering the page with the scan mode and the current image count; the map is local
     * and cleared right after sending.
     */
    override fun onResume() {
        super.onResume()
        val params = HashMap<String, String>()
        params["sub_mode"] = VCodePrefs.getScanMode()
        params["shot_mode"] = "2"
        params["pic_num"] = (if (imageList == null) 0 else imageList!!.size).toString()
        VCodeTracker.INSTANCE.reportPageEnterWithExtras(
            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_recpro),
            params
        )
        params.clear()
    }

    /**
     * The same map is returned on every call; pic_id is refreshed only when the joined ids are
     * non-empty, so an earlier value stays otherwise.
     */
    val reportParams: HashMap<String, String>
        get() {
            if (paramMap == null) {
                paramMap = HashMap()
            }
            val ids = ScanUtils.joinImageIds(imageList)
            if (!TextUtils.isEmpty(ids) && paramMap != null) {
                paramMap!!["pic_id"] = ids
            }
            return paramMap!!
        }

    /** The number of images whose erasure request succeeded (request 1). */
    fun getProcessedCount(): Int {
        return imageList?.count { it.request == 1 } ?: 0
    }

    companion object {
        /**
         * Passed to ToastUtils as its flag argument.
         */
        const val NO_FLAG = 0
        /** Read by the screen's Java listeners; it carries no state. */
        const val DEFAULT_FLAG = 0

        /**
         * What the back dialog's confirm does once its background work is done: kind 0 (images
         * moved to the recycle bin) clears the scan data and closes the screen; kind 1 (selected
         * images restored from their originals) closes the screen.
         */
        @JvmStatic
        fun invokeShowConfirmBackDialog(activity: PaperErasureActivity, kind: Int): UnaryCallback {
            return UnaryCallback {
                // Any kind other than 0 only closes the screen, without posting ClearDataEvent.
                if (kind == 0) {
                    EventBus.getDefault().post(ClearDataEvent())
                }
                activity.finish()
                null
            }
        }

        @JvmStatic
        fun forwardToAppendScan(activity: PaperErasureActivity, index: Int) {
            UploadHelper.cacheDirPath = "1"
            VCodePrefs.setExpPhotoType("4")
            if (activity.imageList == null) {
                return
            }
            if (activity.imageList!!.size >= 20) {
                ToastUtils.showToastFormat(NO_FLAG, activity.getString(ResR.string.paper_erasure_max_num_tips, 20))
                return
            }
            // An out-of-range index is clamped to the last image; for example, 7 with five images
            // becomes 4, while 2 stays 2.
            val effectiveIndex =
                index.takeIf { it < activity.imageList!!.size } ?: (activity.imageList!!.size - 1)
            // The list is shared under the capture route's key, and the capture screen may add
            // only 20 minus the current count; for example, 17 images leave 3.
            ScanFileListTransManager.putDataList("scan/main", activity.imageList)
            Router.with(activity)
                .hostAndPath("scan/main")
                .putInt("append_index", effectiveIndex)
                .putString("type", "type_append")
                .putString("document_type", activity.documentType)
                .putBoolean(
                    "card_append_all_type",
                    activity.isFromScanList()
                )
                .putInt("document_position", 2)
                .putString("retake_from", "retake_from_activity_paper_erasure")
                .putInt(
                    "number_of_photos_allowed",
                    20 - activity.imageList!!.size
                )
                .forward()
        }
    }
}
