/*
 * Shows a list of scanned pages in a horizontal pager and lets the user change each page's color
 * filter, crop and rotate, watermark, repair, recognize, sign and pick a printer size before
 * saving through A4AdjustViewModel. Pages arrive through ScanFileListTransManager and are kept
 * twice: scanFiles is the flat list and fileList is a ScanList built from it, whose group
 * positions drive currentIndex, the pager and most lookups. The active edit mode lives in status;
 * entering crop, filter or signature editing swaps scanFiles for clones via backupOrRestoreFiles,
 * and back press either restores the originals or returns to COLOR_EDIT. View-model LiveData and
 * widget callbacks are routed to numbered A4Adjust* helper classes, and edit counters collect
 * until reportEditStats sends one summary and zeroes most of them. onCreate expects fileList to be
 * filled by the time super.onCreate returns and finishes the screen otherwise.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Message
import android.text.InputFilter
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.ViewAnimatorListener
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseActivity2
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import com.dorrador.bigbang.ocr.common.ui.views.layoutManager.CenterLayoutManager
import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.adapter.A4CropPagerAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.A4PagerAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorMenuAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener
import com.dorrador.bigbang.ocr.file.ui.controller.AnimController
import com.dorrador.bigbang.ocr.file.ui.controller.BottomEditController
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeController
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController
import com.dorrador.bigbang.ocr.file.ui.controller.DelayedTask
import com.dorrador.bigbang.ocr.file.ui.controller.FolderClassifyCallback
import com.dorrador.bigbang.ocr.file.ui.controller.WatermarkController
import com.dorrador.bigbang.ocr.file.ui.fragment.FileListCallback
import com.dorrador.bigbang.ocr.file.ui.fragment.TableResultRunnable
import com.dorrador.bigbang.ocr.file.ui.fragment.ValueCallbackHandler
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileItemFragment
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTableResultItem
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment
import com.dorrador.bigbang.ocr.file.ui.presenter.MultiTaskRunnable
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupWindow
import com.dorrador.bigbang.ocr.file.ui.view.RepairBottomPanel
import com.dorrador.bigbang.ocr.file.ui.view.StickerPhotoView
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustTask
import panel.size.LayoutItem
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel
import com.dorrador.bigbang.ocr.file.viewmodel.ViewModelTask
import com.dorrador.bigbang.ocr.file.views.CropImageView
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

import ui.callback.ViewActionListener
import org.greenrobot.eventbus.EventBus
import app.scan.file.business.ScanFileUtils
import app.card.DeviceUtils2
import app.card.TaskRunnable
import app.bean.event.ErrorEvent
import app.helpers.ScanFileHelper
import app.scanutil.ScanUtils
import app.ui2.LoadingDialogBuilder
import app.common.TouchAreaExpander
import app.file.task.PreloadPagesTask
import app.ui2.TipDialog
import app.log2.Logger
import payment.PayService
import app.settings.MultiTargetHandler
import app.dialog3.GuideDialog
import app.dialog3.PrinterDialog
import api.PaperSizes
import app.model.ScanList
import app.imaging2.ScanImageProcessor
import app.event.SortChangedEvent
import app.tasks.DialogUtils
import app.tasks.LoadingProgressDialog
import app.app.tasks.SwitchRunnable
import app.resource.ThemeManager
import app.thread.ThreadManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Routed under "a4_color_filter_activity", the same key initIntent and onNewIntent use to read the
 * page list from ScanFileListTransManager, so a caller stores the list under that key before
 * forwarding here.
 */
@RouterAnno(path = "a4_color_filter_activity", desc = "卡证编辑界面")
open class A4AdjustActivity : BaseActivity2<A4AdjustViewModel>(), FileListCallback,
    CompoundButton.OnCheckedChangeListener {

    /**
     * COLOR_EDIT is both the starting status and the main screen; onBackPressed tells the two
     * apart by whether filterController is visible, and each cancel* method puts status back to
     * COLOR_EDIT when its panel closes.
     */
    enum class Status {
        NORMAL, ROTATE_CROP_EDIT, //旋转裁剪
        COLOR_EDIT,  //颜色滤镜
        BROWSER,  //浏览
        RECOGNIZE_EDIT,
        REPAIR_EDIT;
    }

    /**
     * Clicking it flips mBatchRecog; it is shown in recognize mode only when fileList has more
     * than one group.
     */
    @BindView(703)
    lateinit var btnRecognizeCheckbox: ButtonLayout

    /**
     * The activity is its checked-change listener, so toggling it runs setApplyAllColor through
     * onCheckedChanged; it is faded to 0.45 and disabled while the shown page's color is 7.
     */
    @BindView(724)
    lateinit var ckColorBatch: CheckBox

    /**
     * Hint shown beside ckColorBatch when batch apply is disabled; every path that hides
     * ckColorBatch hides this too.
     */
    @BindView(726)
    lateinit var ckColorTips: TextView

    /**
     * Holds the "n/total" counter and arrows; updateIndexText shows it only when there is more
     * than one page and showPrinterDialog makes it INVISIBLE so restoreChromeVisibility can bring
     * it back.
     */
    @BindView(953)
    lateinit var includeIndex: LinearLayout

    /**
     * Its checked state is reported as batchRecogFlag ("1" or "0") by reportEditStats.
     */
    @BindView(727)
    lateinit var mBatchRecog: CheckBox

    /**
     * Parent view given to the filter, crop, recognize, repair and signature controllers for their
     * panels.
     */
    @BindView(680)
    lateinit var mBottomBarContainer: ViewGroup

    /**
     * Main bottom bar; each edit mode slides it out together with mTopBar and the matching cancel
     * path shows both again.
     */
    @BindView(682)
    lateinit var mBottomBtn: ViewGroup

    @BindView(692)
    lateinit var mBtnBack: AppCompatImageView

    //裁剪
    @BindView(789)
    lateinit var mCropPagerRecyclerView: RecyclerView

    @BindView(920)
    lateinit var mFragmentContainer: ViewGroup

    @BindView(1005)
    lateinit var mIvLeftArrow: ImageView

    @BindView(1018)
    lateinit var mIvRightArrow: ImageView

    /**
     * Main page pager; its adapter positions match fileList group positions, which
     * getCurrentPosition reads back through pagerSnapHelper.
     */
    @BindView(1131)
    lateinit var mPagerRecyclerView: RecyclerView

    @BindView(891)
    lateinit var mRightArrowLyout: FrameLayout

    /**
     * Shown in place of mPagerRecyclerView in signature mode and scrolled alongside it in
     * scrollByOffset while the signature controller is editing.
     */
    @BindView(1307)
    lateinit var mSignatureRecycler: RecyclerView

    /**
     * Hidden and shown in pairs with mBottomBtn when edit panels open and close.
     */
    @BindView(1382)
    lateinit var mTopBar: RelativeLayout

    //颜色
    @BindView(1443)
    lateinit var mTvColor: TextView

    @BindView(1414)
    lateinit var mTvColorEditCancel: TextView

    @BindView(1415)
    lateinit var mTvColorEditFinish: TextView

    //裁剪
    @BindView(1423)
    lateinit var mTvCropRotate: TextView

    @BindView(1451)
    lateinit var mTvIndex: TextView   //显示如：1/3

    /**
     * Opens the printer dialog; onCreate shows the first-time printer guide only while this button
     * is visible.
     */
    @BindView(1466)
    lateinit var mTvPrinter: TextView

    //识别
    @BindView(1467)
    lateinit var mTvRecognition: TextView

    //修复
    @BindView(1483)
    lateinit var mTvRepair: TextView

    @BindView(1486)
    lateinit var mTvRetake: TextView

    @BindView(1487)
    lateinit var mTvRetakeBottom: TextView

    @BindView(1490)
    lateinit var mTvRotate: TextView

    //水印
    @BindView(1518)
    lateinit var mTvWatermark: TextView

    //水印
    @BindView(1519)
    lateinit var mTvWatermarkBottom: TextView

    /**
     * Set by updatePrinterTitle to the big or small printer title, with text size 16 sp in Chinese
     * locales and 14 sp otherwise.
     */
    @BindView(1511)
    lateinit var tvTitle: TextView

    @BindView(1535)
    lateinit var vLine: View

    //是否保存大图
    @JvmField
    var largerPicture = false
    /**
     * Read from the "signature" extra; when true onCreate opens signature editing at once and
     * updateColorBatchVisibility keeps the batch checkbox hidden.
     */
    @JvmField
    var signatureMode = false
    /**
     * Read from the "type" extra: "type_retake" marks every page as retaken in initIntent,
     * "type_add" lets saveAndExit pass appendIndexEnd, and "certificate" adds sub_mode_type to
     * dialog report params.
     */
    @JvmField
    var bizType: String? = null
    /**
     * Read from "card_type" with -1 as default and replaced by the parent folder's card type when
     * opened from the scan list; DeviceUtils2.isSupportedCardType on it decides whether delete,
     * adjust, retake and batch-color controls appear.
     */
    @JvmField
    var cardType = 0
    @JvmField
    var signatureController: SignatureController? = null
    @JvmField
    var pagerAdapter: A4PagerAdapter? = null  //图片列表
    @JvmField
    var cropPagerAdapter: A4CropPagerAdapter? = null  //裁剪图片
    @JvmField
    var printerGuide: GuideDialog? = null
    @JvmField
    var pagerSnapHelper: PagerSnapHelper? = null
    @JvmField
    var cropSnapHelper: PagerSnapHelper? = null
    /**
     * Reused map filled by buildPageParams; keys stay between calls, so pic_id from an earlier
     * page remains when the current group yields an empty id string.
     */
    @JvmField
    var commonParams: HashMap<String, String>? = null
    @JvmField
    var cropLayoutManager: LinearLayoutManager? = null
    @JvmField
    var snackBarContainer: View? = null
    @JvmField
    var animator: ValueAnimator? = null
    /**
     * fileId to chosen color, created lazily; reportEditStats tallies its values 0 to 6 into the
     * colorCount fields.
     */
    @JvmField
    var fileColorMap: HashMap<String, Int>? = null
    /**
     * Sent as "repair_res" with the recpro_finish click; its string form is never empty, so the
     * key is always present there.
     */
    @JvmField
    var finishCount = 0
    @JvmField
    var retakeDialog: AlertDialog? = null
    /**
     * When true, color changes go to every page: selectColor and setApplyAllColor pass all files
     * to updateColorFilter, and color 7 forces it back to false.
     */
    @JvmField
    var batchApply = false  //批量编辑
    @JvmField
    var cancelDialog: AlertDialog? = null
    /**
     * Reset on every onResume; reportEditStats measures commit time from it unless
     * DrawUtils.cacheTime is set.
     */
    @JvmField
    var startTime = 0L
    @JvmField
    var backDialog: AlertDialog? = null
    @JvmField
    var deleteDialog: AlertDialog? = null
    @JvmField
    var defaultDialog: TipDialog? = null
    /**
     * Starts at -1 and grows by at most one per updateIndexText call when the shown index is past
     * it, so it trails the furthest page reached; the arrow background depends on whether the
     * shown page equals it.
     */
    @JvmField
    var lastIndex = -1
    @JvmField
    var recognizeDialog: TipDialog? = null
    @JvmField
    var cardTypeFlag: String? = null
    @JvmField
    var saveDialog: TipDialog? = null
    @JvmField
    var fullScreenDialog: TipDialog? = null
    @JvmField
    var recognizeSource: String? = null //识别入口
    @JvmField
    var signatureEditCount = 0
    @JvmField
    var stickerCount = 0
    @JvmField
    var moreButton: TextView? = null
    @JvmField
    var bottomBtnGroup: ViewGroup? = null
    /**
     * Pairs showMoreMenu with the "more" button: showMoreMenu acts only while this is true and
     * clears it, and the more button acts only while it is false and sets it.
     */
    @JvmField
    var chromeShown = true
    @JvmField
    var downArrow: View? = null
    @JvmField
    var divisionLine1: View? = null
    @JvmField
    var divisionLine2: View? = null
    @JvmField
    var bottomBarSecondLine: ViewGroup? = null
    @JvmField
    var colorPanel: ViewGroup? = null
    @JvmField
    var colorRecycler: RecyclerView? = null
    /**
     * Built once in onCreate; selectColor indexes it by adapter position and selectColorItem flags
     * the entry whose color matches.
     */
    @JvmField
    var colorItems: MutableList<ColorItemBean>? = null
    @JvmField
    var colorAdapter: ColorMenuAdapter? = null
    @JvmField
    var colorLayoutManager: CenterLayoutManager? = null
    /**
     * fileId to stashed bitmap; on a cancelling restore each non-null entry is written back as
     * JPEG to the page's photo path, recycled, and the map is cleared.
     */
    @JvmField
    var repairBitmaps: HashMap<String, Bitmap?>? = null
    @JvmField
    var printerDialog: PrinterDialog? = null
    /**
     * Current edit mode; starts at COLOR_EDIT, which onBackPressed treats as the main screen while
     * the filter panel is hidden.
     */
    @JvmField
    var status: Status = Status.COLOR_EDIT
    @JvmField
    var filterController: BottomEditController? = null //滤镜切换控制器
    @JvmField
    var animController: AnimController? = null
    @JvmField
    var cropController: ColorAdjustCropController? = null //裁剪编辑控制器
    @JvmField
    var watermarkController: WatermarkController? = null  //水印切换控制器
    @JvmField
    var recognizeController: RecognizeController? = null //识别控制
    @JvmField
    var repairView: RepairBottomPanel? = null   //修复
    /**
     * After a backup it holds the original pages while scanFiles holds clones; restoring puts it
     * back into scanFiles only when cancelling, and it is set to null either way.
     */
    @JvmField
    var backupList: ArrayList<ScanFile>? = null //复位
    /**
     * Starts as clones of the incoming pages; a retake replaces it with the retake sources, and
     * saveAndExit passes it to deleteLocalFilesById together with scanFiles.
     */
    @JvmField
    var retakeSourceList: ArrayList<ScanFile?>? = null //copy文档
    /**
     * Flat page list; fileList is rebuilt with ScanList.create whenever this is replaced, and a
     * few methods index it with currentIndex directly.
     */
    @JvmField
    var scanFiles: ArrayList<ScanFile>? = null
    @JvmField
    var fileList: ScanList? = null
    /**
     * Group position in fileList of the shown page; onEvent(SortChangedEvent) resets it to 0 when
     * out of range and onNewIntent moves it past an append point.
     */
    @JvmField
    var currentIndex = 0
    /**
     * Both this and appendIndexEnd come from the "append_index" extra in initIntent; onNewIntent
     * updates only this one, and saveAndExit passes appendIndexEnd for "type_add" when the two
     * differ.
     */
    @JvmField
    var appendIndexStart: Int = -1//追拍index
    @JvmField
    var appendIndexEnd: Int = -1//批量index
    @JvmField
    var folder: Folder? = null
    /** The filter-loading progress dialog, made on the first progress report. */
    @JvmField
    var viewModelHolder: LoadingProgressDialog? = null
    @JvmField
    var fromActivity: String? = null
    /**
     * One-shot guard so finishWithRecognize saves and exits at most once.
     */
    @JvmField
    var canFinish = true
    /**
     * Passed unchanged to viewModel.saveFileList.
     */
    @JvmField
    var editDialogSource: String? = null //新增入口
    /**
     * reportEditStats compares it index by index with scanFiles, takes the size difference as
     * cardCountDelta and then clears it.
     */
    @JvmField
    val touchedList = ArrayList<ScanFile>()  //暂存改变列表

    /**
     * Each base/changes pair below is sent by reportEditStats as "base-changes", for example
     * recognizeBase 2 and recognizeChanges 1 give "2-1", and is zeroed after the report.
     */
    @JvmField
    var recognizeBase = 0
    @JvmField
    var recognizeChanges = 0
    @JvmField
    var cropBase = 0
    @JvmField
    var cropChanges = 0
    @JvmField
    var colorEdits = 0
    @JvmField
    var colorChanges = 0
    @JvmField
    var watermarkCount = 0
    @JvmField
    var watermarkChanges = 0
    @JvmField
    var cardCountDelta = 0
    @JvmField
    var cardCountBase = 0
    @JvmField
    var angleChanged = 0
    @JvmField
    var rotateCount = 0
    /**
     * Sent as the edit count in the summary while DrawUtils.cacheTime is 0; otherwise
     * DrawUtils.retryCount is sent instead.
     */
    @JvmField
    var editCost = 0

    @JvmField
    var batchRecogFlag: String? = null//是否批量识别
    @JvmField
    var filterFlag: String? = null
    /**
     * singleCount and repairCount tally fileRepairType values 1 and 2 in reportEditStats.
     */
    @JvmField
    var singleCount = 0
    @JvmField
    var repairCount = 0
    /**
     * These seven counters tally fileColorMap values 0 to 6, one per file, each time
     * reportEditStats runs.
     */
    @JvmField
    var colorCount0 = 0
    @JvmField
    var colorCount4 = 0
    @JvmField
    var colorCount6 = 0
    @JvmField
    var colorCount2 = 0
    @JvmField
    var colorCount1 = 0
    @JvmField
    var colorCount3 = 0
    @JvmField
    var colorCount5 = 0
    @JvmField
    var signatureCount = 0

    /**
     * When set, finishWithRecognize saves the table result content first and only then leaves
     * through A4AdjustRunnable2 case 4.
     */
    @JvmField
    var tableFragment: TableSlideRecognitionResultFragment? = null
    // Set by the table result panel when the user cancels a running recognition.
    @JvmField
    var recognitionCancelled = false
    @JvmField
    var rootView: View? = null
    @JvmField
    var adjustButton: View? = null
    @JvmField
    var emptyView: AdjustPopupWindow? = null
    /** Run once by A4AdjustObserver (case 12) when the launched task reports back. */
    @JvmField
    var pendingAction: A4AdjustRunnable2? = null
    /** Pages deleted in this session. */
    @JvmField
    var colorDelta = 0
    /**
     * Cleared both on entering repair mode and on leaving it through cancelRepairEdit.
     */
    @JvmField
    val repairSelections = ArrayList<Any?>()
    /**
     * Adapter position of the last chosen color; selectColor uses it as the start position of the
     * centering scroll.
     */
    @JvmField
    var selectedColorIndex = 0
    /**
     * fileId to repair type, written by setFileRepairType for the first page of the current group
     * and tallied in reportEditStats.
     */
    @JvmField
    val fileRepairType: HashMap<String, Int> = HashMap()
    /** Pager position of the last onPageSelected; moving past it posts the page position type. */
    @JvmField
    var selectedPosition = 0
    /** Files of the last recognition result shown in tableFragment. */
    @JvmField
    var appendedFiles: ArrayList<ScanFile>? = null
    /** Index in the current card group chosen for a retake (sent as "card_step"). */
    @JvmField
    var repairChanged = 0
    /** "table" or "recognize": which recognition the result panel is waiting for. */
    @JvmField
    var pendingTag: String? = null
    @JvmField
    var recognizeFinished = false
    /** Positions in scanFiles of the pages sent to text recognition. */
    @JvmField
    val recognizingIndexes = ArrayList<Int>()

    /**
     * Reloads the page list stored under "sort_activity" after a reorder; an empty list posts
     * ClearDataEvent and closes the screen, otherwise the pager, bars and counter are rebuilt and
     * the shown page's filter is applied again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SortChangedEvent?) {
        scanFiles = ScanFileListTransManager.getDataList("sort_activity")
        fileList = ScanList.create(scanFiles)

        if (scanFiles!!.size == 0) {
            EventBus.getDefault().post(ClearDataEvent())
            finish()
        } else {
            pagerAdapter?.updatePages(fileList)

            updateColorBatchVisibility()
            updateBottomBar()
            // Clamps the position after pages were removed, for example currentIndex 4 with three
            // pages left becomes 0.
            if (!AppUtils2.isValidIndex(currentIndex, scanFiles)) currentIndex = 0
            updateIndexAndArrows()

            val idx = if (AppUtils2.isValidIndex(currentIndex, scanFiles)) currentIndex else 0
            val file: ScanFile? = scanFiles!![idx]

            if (file != null) {
                selectColorItem(file.color)
                // With batchApply on, all files are passed so the whole list gets the shown page's
                // color again.
                viewModel.updateColorFilter(
                    file.color, fileList!!.getFiles(currentIndex), fileList!!.getAllFiles(),
                    currentIndex, batchApply
                )
            }
        }
    }

    /**
     * Drops repair state after an error: every file in the shown group gets repairFlag 0 and the
     * view model's repair cache is emptied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ErrorEvent?) {
        val files = fileList!!.getFiles(currentIndex)
        if (files != null && files.size > 0) {
            for (scanFile in files) {
                scanFile.repairFlag = 0
            }
        }
        viewModel.repairCache.clear()
    }

    /**
     * Static helpers take the activity as a parameter so the Java listeners can call them.
     */
    companion object {
        /** Read by the screen's Java listeners; it carries no state. */
        const val DEFAULT_FLAG = 0

        /**
         * A null list only refreshes the repair selection for the shown page when the repair panel
         * is open; a non-null list refreshes each file's pager item, but is ignored while
         * pagerAdapter is still null.
         */
        @JvmStatic
        fun refreshScanFiles(activity: A4AdjustActivity, files: List<ScanFile>?) {
            if (files == null) {
                if (activity.repairView!!.panelVisible) {
                    activity.refreshFile(null)
                }
            } else if (activity.pagerAdapter != null) {
                for (file in files) {
                    activity.refreshFile(file)
                }
            }
        }

        /**
         * 主要处理图片的追拍逻辑：未达到100张上限时跳转拍摄页，否则提示已达上限。
         */
        @JvmStatic
        fun appendPhotos(activity: A4AdjustActivity, index: Int) {
            // The limit is 100 cards in total; for 37 existing cards the capture screen is told 63
            // more are allowed.
            val count = DeviceUtils2.countCards(activity.fileList)
            if (count < 100) {
                UploadHelper.cacheDirPath = "1"
                VCodePrefs.setExpPhotoType("4")
                // Stores the full current list under "scan/main" so the capture screen receives
                // it; onNewIntent later reads "append_index" from an incoming intent to jump past
                // the append point.
                ScanFileListTransManager.putDataList("scan/main", activity.fileList!!.getAllFiles())
                Router.with(activity)
                    .hostAndPath("scan/main")
                    .putString("type", "type_append")
                    .putInt("append_index", index)
                    .putString("document_type", activity.bizType)
                    .putInt("card_type", activity.cardType)
                    .putInt(
                        "document_position",
                        ScanFileUtils.mapCardTypeToIndex(
                            activity.fileList!!.getFirstFile(activity.currentIndex).cardType
                        )
                    )
                    .putInt("number_of_photos_allowed", 100 - count)
                    .putString("retake_from", "from_color_adjust_activity")
                    .putBoolean("card_append_all_type", activity.isFromScanList())
                    .forward()
            } else {
                // The limit 100 is also the number shown in the toast text.
                ToastUtils.showToast(
                    activity.getString(
                        com.dorrador.bigbang.ocr.resource.R.string.card_photo_max_num_tips,
                        100
                    )
                )
            }
        }

        //设置修复类型
        @JvmStatic
        fun setFileRepairType(activity: A4AdjustActivity, type: Int) {
            // Keyed by the first file of the current group; a null group leaves the map unchanged.
            val scanFile = activity.fileList!!.getFirstFile(activity.currentIndex)
            if (scanFile != null) {
                activity.fileRepairType[scanFile.fileId] = type
            }
        }

        // 恢复被隐藏视图的可见性
        @JvmStatic
        fun restoreChromeVisibility(activity: A4AdjustActivity) {
            // Undoes showPrinterDialog: colorPanel is shown again unconditionally, while the other
            // views are shown only if they are INVISIBLE, so views that were GONE before the
            // dialog stay GONE.
            setVisibilityAll(View.VISIBLE, activity.colorPanel)
            if (activity.ckColorBatch.visibility == View.INVISIBLE) {
                setVisibilityAll(View.VISIBLE, activity.ckColorBatch)
            }
            if (activity.ckColorTips.visibility == View.INVISIBLE) {
                setVisibilityAll(View.VISIBLE, activity.ckColorTips)
            }
            if (activity.includeIndex.visibility == View.INVISIBLE) {
                setVisibilityAll(View.VISIBLE, activity.includeIndex)
            }
            if (activity.mBtnBack.visibility == View.INVISIBLE) {
                setVisibilityAll(View.VISIBLE, activity.mBtnBack)
            }
            val adjust = activity.adjustButton
            if (adjust != null && adjust.visibility == View.INVISIBLE) {
                setVisibilityAll(View.VISIBLE, activity.adjustButton)
            }
            // Re-enables the delete button under the same condition showPrinterDialog used to hide
            // it.
            if (!activity.isFromScanList() && !DeviceUtils2.isSupportedCardType(activity.cardType)) {
                val adapter = activity.pagerAdapter!!
                adapter.showDelete = true
                adapter.notifyDataSetChanged()
            }
        }

        /**
         * 显示或隐藏视图
         *
         * @param visibility 视图的可见性状态
         * @param views 需要设置可见性的视图列表
         */
        @JvmStatic
        fun setVisibilityAll(visibility: Int, vararg views: View?) {
            // Values other than VISIBLE, INVISIBLE and GONE are ignored; every view passed must be
            // non-null because each one is dereferenced with !!.
            if (visibility != View.VISIBLE && visibility != View.INVISIBLE && visibility != View.GONE) {
                return
            }
            for (view in views) {
                view!!.visibility = visibility
            }
        }
    }

    // 为每个页面的水印文字生成水印位图，并释放不再使用的水印位图
    fun refreshWatermarks(): Boolean {
        // Returns false and does nothing when fileList is null; otherwise the first file of each
        // group is collected for the steps below.
        if (fileList == null) {
            Logger.logError("A4AdjustActivity", "mScanFileList is null , return")
            return false
        }
        val files = ArrayList<ScanFile>()
        val count = fileList!!.size2()
        for (i in 0 until count) {
            files.add(fileList!!.getFirstFile(i))
        }
        val controller = watermarkController!!
        // Bitmap size follows the screen: for a 1080 px wide screen at density 3, width is 1080 -
        // 96 = 984 and height is (984 × 1.4142857) truncated to 1391.
        val width = AppUtils2.getScreenRealWidth() - AppUtils2.dpToPx(16.0f) * 2
        val height = (width * 1.4142857f).toInt()
        val watermarks = ArrayList<String>()
        for (file in files) {
            // Pages with cardType 20 get no watermark bitmap; pages sharing the same text share
            // one cached bitmap because the cache is keyed by text.
            if (20 != file.cardType && !TextUtils.isEmpty(file.watermark)) {
                watermarks.add(file.watermark)
            }
        }
        val bitmaps = controller.cache
        val iterator = bitmaps.entries.iterator()
        var changed = false
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // A cached text no longer on any page is handed to the controller's handler as message
            // 0 after 300 ms and removed from the map here, so the bitmap is not used again
            // through the cache.
            if (!watermarks.contains(entry.key)) {
                val handler = controller.handler
                handler.sendMessageDelayed(Message.obtain(handler, 0, entry.value), 300L)
                iterator.remove()
                changed = true
            }
        }
        for (file in files) {
            if (20 == file.cardType) {
                continue
            }
            val watermark = file.watermark
            if (!TextUtils.isEmpty(watermark)) {
                val bitmap = bitmaps[watermark] as Bitmap?
                if (bitmap == null || bitmap.isRecycled) {
                    val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    DrawUtils.drawWatermark(newBitmap, Canvas(newBitmap), width, watermark)
                    bitmaps[watermark] = newBitmap
                }
                // changed becomes true for any page with watermark text, even when its bitmap was
                // already cached.
                changed = true
            }
        }
        return changed
    }

    override fun getLayoutId(): Int = R.layout.activity_a4_adjust

    //  获取传入参数
    override fun initIntent(intent: Intent) {
        // Files arrive through ScanFileListTransManager, not through intent extras.
        val dataList = ScanFileListTransManager.getDataList("a4_color_filter_activity")
        scanFiles = dataList
        // Snapshots clones of the incoming pages before any edit, so retakeSourceList keeps the
        // state as received.
        var copies: ArrayList<ScanFile?>? = null
        if (dataList != null) {
            copies = ArrayList()
            for (item in dataList) {
                val scanFile: ScanFile? = item
                if (scanFile != null) {
                    copies.add(scanFile.clone())
                }
            }
        }
        retakeSourceList = copies

        val files = scanFiles
        if (files != null && !files.isEmpty()) {
            // groupCards runs on scanFiles before ScanList.create, so fileList is built from the
            // grouped list.
            DeviceUtils2.groupCards(scanFiles)
            val list = ScanList.create(scanFiles)
            fileList = list
            if (list != null && list.getAllFiles() != null && !fileList!!.isEmpty()) {
                for (item in fileList!!.getAllFiles()) {
                    val scanFile: ScanFile? = item
                    if (scanFile == null) {
                        continue
                    }
                    // Records each page's starting color so reportEditStats counts every page even
                    // if its color is never changed.
                    if (fileColorMap == null) {
                        fileColorMap = HashMap()
                    }
                    fileColorMap!![scanFile.fileId] = scanFile.color
                }
            }
            // The retake position, default 0, becomes the first shown group.
            val retakePos = intent.getIntExtra("retake_pos", 0)
            appendIndexStart = intent.getIntExtra("append_index", -1)
            appendIndexEnd = intent.getIntExtra("append_index", -1)
            currentIndex = retakePos
            bizType = intent.getStringExtra("type")
            cardType = intent.getIntExtra("card_type", -1)
            folder = intent.getSerializableExtra("folder") as Folder?
            signatureMode = intent.getBooleanExtra("signature", false)
            fromActivity = intent.getStringExtra("from_activity_path")
            largerPicture = intent.getBooleanExtra("larger_picture", false)

            // "0" for several pages and "2" for one page, delivered to A4AdjustObserver case 6.
            val checkBoxStatus = viewModel.checkBoxInitialStatus
            if (scanFiles!!.size > 1) {
                checkBoxStatus.postValue("0")
            } else {
                checkBoxStatus.postValue("2")
            }

            val sourceFiles = scanFiles
            if (sourceFiles != null) {
                val clones = ArrayList<ScanFile>()
                for (scanFile in sourceFiles) {
                    clones.add(scanFile.clone())
                }
                // Clones, not the live pages, are posted to refreshAllScanFile, which
                // A4AdjustObserver case 5 receives.
                viewModel.refreshAllScanFile.postValue(clones)
            }

            // Starts a new summary window: reportEditStats reads both DrawUtils values to choose
            // how commit time and edit count are computed.
            DrawUtils.cacheTime = 0L
            DrawUtils.retryCount = 0
            editCost = (if (DrawUtils.cacheTime == 0L) editCost else 0)

            // From the scan list, cardType is replaced by the card type of the folder holding the
            // first page.
            if (isFromScanList()) {
                val scanFile: ScanFile? = scanFiles!![0]
                if (scanFile != null) {
                    cardType = BusinessFileManager.folderManager()
                        .queryFoldersById(scanFile.parentFileId).cardType
                }
            }
            if (!isFromScanList()) {
                // TaskRunnable case 20 runs on ThreadManager for pages not opened from the scan
                // list.
                ThreadManager.execute(TaskRunnable(20, viewModel, fileList, false))
            }

            // For a retake, retakeSourceList becomes either the serialized
            // "card_retake_more_source" list or the single "retake" page, and every page id is
            // recorded as retaken and marked modified.
            if ("type_retake" == bizType) {
                if (intent.getBooleanExtra("card_retake_more", false)) {
                    retakeSourceList =
                        intent.getSerializableExtra("card_retake_more_source") as ArrayList<ScanFile?>?
                } else {
                    val retake = intent.getParcelableExtra<ScanFile>("retake")
                    val retakeList = ArrayList<ScanFile?>()
                    retakeList.add(retake)
                    retakeSourceList = retakeList
                }
                for (item in scanFiles!!) {
                    val scanFile: ScanFile? = item
                    if (scanFile != null) {
                        viewModel.retakeFileIds.add(scanFile.fileId)
                    }
                    viewModel.markModified(scanFile)
                }
            }
            return
        }
        // Reached only when the list is null or empty.
        finish()
    }

    /**
     * Loads the first group into the view model; relies on fileList and currentIndex already set
     * by initIntent.
     */
    override fun onPreCreate() {
        viewModel.loadFiles(fileList!!.getFiles(currentIndex))
    }

    /**
     * Each LiveData gets an A4AdjustObserver tied to this lifecycle with a case number; the two
     * toast-not-finished streams share case 17 and the two retake-scroll streams share case 19.
     */
    override fun loadData() {
        viewModel.folderLive.observe(this, A4AdjustObserver(this, 2))
        viewModel.batchRecogFinish.observe(this, A4AdjustObserver(this, 12))
        viewModel.batchRecogFailedFinish.observe(this, A4AdjustObserver(this, 16))
        viewModel.batchRecogToastNotFinish.observe(this, A4AdjustObserver(this, 17))
        viewModel.recogToastNotFinish.observe(this, A4AdjustObserver(this, 17))
        viewModel.batchRecogSheetNotFinish.observe(this, A4AdjustObserver(this, 18))
        viewModel.retakeScroll.observe(this, A4AdjustObserver(this, 19))
        viewModel.retakeScrollImmediately.observe(this, A4AdjustObserver(this, 19))
        viewModel.invalidFile.observe(this, A4AdjustObserver(this, 1))
        viewModel.filterOverLimit.observe(this, A4AdjustObserver(this, 20))
        viewModel.updateFileData.observe(this, A4AdjustObserver(this, 3))
        viewModel.refreshFileData.observe(this, A4AdjustObserver(this, 4))
        viewModel.refreshAllScanFile.observe(this, A4AdjustObserver(this, 5))
        viewModel.checkBoxInitialStatus.observe(this, A4AdjustObserver(this, 6))
        viewModel.saveResultLive.observe(this, A4AdjustObserver(this, 7))
        viewModel.showSelectionUi.observe(this, A4AdjustObserver(this, 0))
        viewModel.batchScenesClassify.observe(this, A4AdjustObserver(this, 8))
        viewModel.showSignatureLoading.observe(this, A4AdjustObserver(this, 9))
        viewModel.dismissSignatureLoading.observe(this, A4AdjustObserver(this, 10))
        viewModel.statusLive.observe(this, A4AdjustObserver(this, 11))
        viewModel.showMessageData.observe(this, A4AdjustObserver(this, 13))
        viewModel.saveProgress.observe(this, A4AdjustObserver(this, 14))
        viewModel.showDialogData2.observe(this, A4AdjustObserver(this, 15))
    }

    /**
     * Gives every page the same color; colorEdits rises once per page, so four pages add four.
     */
    fun markColorChanged(colorItem: Int) {
        for (file in scanFiles!!) {
            colorEdits++
            if (fileColorMap == null) {
                fileColorMap = HashMap()
            }
            fileColorMap!![file.fileId] = colorItem
        }
    }

    /**
     * Unchecking only clears batchApply and leaves other pages' colors as they are; checking in
     * COLOR_EDIT applies the shown page's color to all pages, stores it as the user's default
     * filter and records it for every page.
     */
    fun setApplyAllColor(checked: Boolean) {
        batchApply = checked
        if (checked && status == Status.COLOR_EDIT) {
            colorEdits++
            if (fileList!!.getFirstFile(currentIndex) != null) {
                val color = fileList!!.getFirstFile(currentIndex).color
                viewModel.updateColorFilter(
                    color, fileList!!.getFiles(currentIndex), fileList!!.getAllFiles(),
                    currentIndex, batchApply
                )
                MultiTargetHandler.sInstance.putInt("user_card_filter_type", color)
                markColorChanged(color)
            }
        }
    }

    /**
     * Records the color for the first file of the shown group only; a null group does nothing.
     */
    fun recordFileColor(colorItem: Int) {
        val item = fileList!!.getFirstFile(currentIndex) ?: return
        if (fileColorMap == null) {
            fileColorMap = HashMap()
        }
        fileColorMap!![item.fileId] = colorItem
    }

    /**
     * mTvRepair is in both calls, so it ends GONE because the GONE call runs second.
     */
    fun updateBottomBar() {
        setVisibilityAll(View.VISIBLE, colorPanel, mTvCropRotate, mTvWatermark, mTvRepair, mTvPrinter)
        setVisibilityAll(View.GONE, moreButton, mTvColor, mTvRetake, mTvRepair)
        updateColorBatchVisibility()
    }

    /**
     * Backup clones scanFiles, then swaps so scanFiles holds the clones being edited and
     * backupList holds the originals: [A,B] becomes scanFiles [A',B'] and backupList [A,B].
     * Restore with cancelEdit true puts the originals back and writes stashed repair bitmaps to
     * disk; with cancelEdit false the edited clones stay.
     */
    fun backupOrRestoreFiles(backup: Boolean, cancelEdit: Boolean) {
        if (backup) {
            var copies = scanFiles
            if (copies != null) {
                val beatFiles = ArrayList<ScanFile>()
                for (item in copies) {
                    val scanFile: ScanFile? = item
                    if (scanFile != null) {
                        beatFiles.add(scanFile.clone())
                    }
                }
                copies = beatFiles
            }
            backupList = copies
            if (copies != null) {
                val tmp = scanFiles
                scanFiles = copies
                // After the swap backupList points at the original list, not at the clones
                // assigned just above.
                backupList = tmp
                val list = ScanList.create(copies)
                fileList = list
                pagerAdapter!!.updatePages(list)
            }
        } else {
            val saved = backupList
            if (saved != null) {
                if (cancelEdit) {
                    scanFiles = saved
                    if (repairBitmaps != null) {
                        for (scanFile in saved) {
                            if (repairBitmaps!!.containsKey(scanFile.fileId)) {
                                val bitmap = repairBitmaps!![scanFile.fileId]
                                if (bitmap != null) {
                                    val scanTime = scanFile.createTime
                                    // The target path is rootDir/createTime/photo/fileName, where
                                    // the page's image is read from.
                                    val image = scanFile.fileName
                                    // 将暂存的位图写回原图片路径
                                    BitmapUtils.saveJpeg(
                                        bitmap,
                                        StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(scanTime).append("/photo/").append(image).toString(),
                                        true
                                    )
                                    bitmap.recycle()
                                }
                            }
                        }
                        repairBitmaps!!.clear()
                    }
                    val list = ScanList.create(scanFiles)
                    fileList = list
                    pagerAdapter!!.updatePages(list)
                }
                // Cleared in both restore cases, so a second restore without a new backup does
                // nothing.
                backupList = null
            }
        }
    }

    /**
     * Without isApply, a background SwitchRunnable case 24 receives both the backup and the
     * current list before backupList is cleared, then the edited list is kept.
     */
    fun cancelColorEdit(isApply: Boolean) {
        status = Status.COLOR_EDIT
        if (!isApply) {
            val model: BaseViewModel = viewModel
            model.postBackground(SwitchRunnable(model, backupList, 24, scanFiles))
        }
        backupOrRestoreFiles(false, false)
        filterController?.setVisible(false)

        mTopBar.visibility = View.VISIBLE
        mBottomBtn.visibility = View.VISIBLE
    }

    /**
     * Does not restore pages itself; onBackPressed restores the originals before calling this.
     */
    fun cancelCropEdit() {
        status = Status.COLOR_EDIT
        cropController!!.setCropVisible(false)
        mTopBar.visibility = View.VISIBLE
        mBottomBtn.visibility = View.VISIBLE
        ViewUtils2.setViewVisibility(View.VISIBLE, colorPanel)
        updateColorBatchVisibility()
        updateIndexAndArrows()
    }

    /**
     * Runs only when both the checkbox and the index group are shown; the index group's value
     * moves from 32 to the centering offset, for example 1080/2 − 200/2 = 440 for a 200 px group,
     * and the checkbox slides from the right edge to center while a second value fades from 1 to
     * 0.
     */
    fun cancelRecognizeEdit() {
        status = Status.COLOR_EDIT
        if (ViewUtils2.isViewShown(btnRecognizeCheckbox) && ViewUtils2.isViewShown(includeIndex)) {
            val mCheckList: View = btnRecognizeCheckbox
            val mIndexGroup: View = includeIndex
            if (mIndexGroup.visibility == View.VISIBLE) {
                val animSlideList = ValueAnimator.ofFloat(
                    32f,
                    AppUtils2.getScreenRealWidth() * 1f / 2f - mIndexGroup.width * 1f / 2f
                )
                animSlideList.addUpdateListener(com.vivo.wallet.pay.plugin.ui.fragment.PropertyAnimationListener(mIndexGroup, 6))
                animSlideList.duration = 300L
                animSlideList.start()
            }

            if (mCheckList.visibility == View.VISIBLE) {
                val animSlideRight = ValueAnimator.ofFloat(
                    (AppUtils2.getScreenRealWidth() - mCheckList.width - 32).toFloat(),
                    AppUtils2.getScreenRealWidth() * 1f / 2f - mCheckList.width * 1f / 2f
                )
                animSlideRight.addUpdateListener(com.vivo.wallet.pay.plugin.ui.fragment.PropertyAnimationListener(mCheckList, 7))
                val animDis = ValueAnimator.ofFloat(1f, 0f)
                animDis.addUpdateListener(com.vivo.wallet.pay.plugin.ui.fragment.PropertyAnimationListener(mCheckList, 8))
                animDis.addListener(ViewAnimatorListener(mCheckList, 2))
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animSlideRight, animDis)
                animatorSet.duration = 300L
                animatorSet.start()
            }
        }

        recognizeController?.setVisible(false)
        mTopBar.visibility = View.VISIBLE
        mBottomBtn.visibility = View.VISIBLE
        ckColorTips.visibility = View.GONE
    }

    /**
     * Leaves repair editing without restoring pages; onBackPressed also calls
     * viewModel.resetRepair afterwards.
     */
    fun cancelRepairEdit() {
        status = Status.COLOR_EDIT
        repairSelections.clear()
        repairView!!.setPanelVisible(false)
        mTopBar.visibility = View.VISIBLE
        mBottomBtn.visibility = View.VISIBLE
        ViewUtils2.setViewVisibility(View.VISIBLE, colorPanel)
        updateColorBatchVisibility()
    }

    fun selectColor(which: Int) {
        // While the first page of the group has applyColorStatus 100 the tap is ignored; the group
        // must be non-empty because its item 0 is read.
        if (fileList!!.getFiles(currentIndex) != null &&
            fileList!!.getFiles(currentIndex)[0].applyColorStatus == 100
        ) {
            return
        }

        val layoutManager = colorLayoutManager!!
        val recycler = colorRecycler
        val state = RecyclerView.State()
        val lastPosition = selectedColorIndex
        // The shared start and target positions are set before smoothScrollToPosition so
        // CenterLayoutManager can center the tapped color.
        CenterLayoutManager.startPosition = lastPosition
        CenterLayoutManager.targetPosition = which
        layoutManager.smoothScrollToPosition(recycler, state, which)
        if (selectedColorIndex != which) {
            selectedColorIndex = which
        }
        val colorItem = colorItems!![which]
        // Color 7 cannot be batch-applied: the checkbox is disabled, its hint shown if the box is
        // visible, and a running batch apply is switched off with a toast.
        if (colorItem.color == 7) {
            ckColorBatch.alpha = 0.45f
            ckColorBatch.isEnabled = false
            if (ckColorBatch.visibility == View.VISIBLE) {
                ckColorTips.visibility = View.VISIBLE
            }
            if (batchApply) {
                batchApply = false
                ToastUtils.showToastById(
                    com.dorrador.bigbang.ocr.resource.R.string.de_moire_all_apply_tips,
                    0
                )
                ckColorBatch.isChecked = false
            }
        } else {
            ckColorTips.visibility = View.GONE
            ckColorBatch.alpha = 1.0f
            ckColorBatch.isEnabled = true
        }

        selectColorItem(colorItem.color)

        if (batchApply) {
            markColorChanged(colorItem.color)
        } else {
            colorEdits++
            recordFileColor(colorItem.color)
        }
        if (batchApply) {
            // Batch mode passes all files; single mode passes null so only the shown group
            // changes.
            viewModel.updateColorFilter(
                colorItem.color, fileList!!.getFiles(currentIndex),
                fileList!!.getAllFiles(), currentIndex, batchApply
            )
        } else {
            viewModel.updateColorFilter(
                colorItem.color, fileList!!.getFiles(currentIndex),
                null, currentIndex, batchApply
            )
        }

        // The chosen color is stored as the user's default filter and reported with the page
        // params.
        MultiTargetHandler.sInstance.putInt("user_card_filter_type", colorItem.color)
        VCodeTracker.INSTANCE.reportWordEvent(colorItem.vcodeColor, "card", buildPageParams())
    }

    /**
     * Includes sub_mode_type and repair_res only when their values are non-empty.
     */
    fun buildClickParams(repairRes: String?): HashMap<String, String> {
        val params = HashMap<String, String>()
        val subMode = ScanFileUtils.getCardTypeKey(cardType)
        if (!TextUtils.isEmpty(subMode)) {
            params["sub_mode_type"] = subMode
        }
        if (!TextUtils.isEmpty(repairRes)) {
            params["repair_res"] = repairRes!!
        }
        return params
    }

    /**
     * shot_mode is "1" when single_photo_select is true (its default) and "2" otherwise; pic_id
     * joins the shown group's image ids.
     */
    fun buildPageParams(): HashMap<String, String> {
        if (commonParams == null) {
            commonParams = HashMap()
        }
        val single = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("single_photo_select", true)
        commonParams!!["shot_mode"] = if (single) "1" else "2"
        val picIds = ScanUtils.joinImageIds(fileList!!.getFiles(currentIndex))
        if (!TextUtils.isEmpty(picIds)) {
            commonParams!!["pic_id"] = picIds
        }
        commonParams!!["sub_mode_type"] = ScanFileUtils.getCardTypeKey(cardType)
        return commonParams!!
    }

    /**
     * Returns the CropImageView in the snapped crop page, or null when there is no layout manager,
     * no snapped view or the view is another type.
     */
    fun getCurrentCropView(): CropImageView? {
        val layoutManager = mCropPagerRecyclerView.layoutManager
        val snapView = if (layoutManager == null) null else cropSnapHelper!!.findSnapView(layoutManager)
        if (snapView != null) {
            val cropView = snapView.findViewById<View>(R.id.iv_photoview)
            if (cropView is CropImageView) {
                return cropView
            }
        }
        return null
    }

    /**
     * With one group it returns 0 without a lookup; otherwise the custom layout manager is made
     * scrollable just for findSnapView and then set back, and 0 is returned when nothing is
     * snapped.
     */
    fun getCurrentPosition(): Int {
        val list = fileList
        if (list != null && list.size2() == 1) {
            return 0
        }
        val layoutManager = mPagerRecyclerView.layoutManager
        val customLayoutManager = mPagerRecyclerView.layoutManager as CustomHorizontalLayoutManager?
        val snapView: View?
        if (customLayoutManager == null) {
            snapView = null
        } else {
            val ori = customLayoutManager.scrollable
            customLayoutManager.scrollable = true
            snapView = pagerSnapHelper!!.findSnapView(customLayoutManager)
            customLayoutManager.scrollable = ori
        }
        if (layoutManager != null && snapView != null) {
            return layoutManager.getPosition(snapView)
        }
        return 0
    }

    /**
     * rename_type "other" is always added; sub_mode_type is added only for "certificate" and a
     * non-empty key.
     */
    fun buildDialogParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        if (!TextUtils.isEmpty("other")) {
            params["rename_type"] = "other"
        }
        if ("certificate" == bizType) {
            val subMode = ScanFileUtils.getCardTypeKey(cardType)
            if (!TextUtils.isEmpty(subMode)) {
                params["sub_mode_type"] = subMode
            }
        }
        return params
    }

    fun showTopBottomBars() {
        app.common2.AppUtils2.slideInPair(mTopBar, mBottomBtn)
    }

    /**
     * Decides most scan-list behavior: saving, back dialogs, card type, and which edit controls
     * appear.
     */
    fun isFromScanList(): Boolean {
        return "scan_file_list_activity" == fromActivity
    }

    /**
     * True unless both lists exist, have equal size and are equal item by item with equals; for
     * example a null backup gives true and two equal [A,B] lists give false.
     */
    fun hasFileChanged(): Boolean {
        val current = scanFiles
        val backup = backupList
        var same = false
        if (current != null && backup != null && current.size == backup.size) {
            val size = current.size
            var i = 0
            while (true) {
                if (i >= size) {
                    same = true
                    break
                }
                if (current[i] != backup[i]) {
                    break
                }
                i++
            }
        }
        return !same
    }

    /**
     * Counts groups in fileList, not flat pages.
     */
    fun hasMultipleFiles(): Boolean {
        val list = fileList
        return list != null && list.size2() > 1
    }

    /**
     * In crop mode the crop controller's index moves with no bounds check here; otherwise the
     * target must lie in 0 until the group count, and out-of-range taps are ignored.
     */
    fun scrollByOffset(offset: Int) {
        if (status == Status.ROTATE_CROP_EDIT) {
            val controller = cropController!!
            controller.selectIndex(controller.currentIndex + offset)
            mCropPagerRecyclerView.smoothScrollToPosition(cropController!!.currentIndex)
            updateIndexAndArrows()
        } else {
            val target = getCurrentPosition() + offset
            if (target >= 0 && target < fileList!!.size2()) {
                currentIndex = target
                mPagerRecyclerView.smoothScrollToPosition(target)
                refreshCurrentFile()
                if (signatureController!!.editing) {
                    // In signature editing the signature list follows the main pager and the
                    // focused sticker is cleared when the page changes.
                    mSignatureRecycler.smoothScrollToPosition(getCurrentPosition() + offset)
                    //当翻页时，清除面板现有的焦点
                    val currentStickerView: StickerPhotoView? =
                        signatureController!!.getCurrentStickerView()
                    currentStickerView?.setFocusedSticker(null)
                }
            }
        }
    }

    /**
     * Posts A4AdjustRunnable2 case 6 for show; otherwise collapses the bar to the single-line
     * layout. Nothing happens when chromeShown is already false.
     */
    fun showMoreMenu(show: Boolean) {
        if (chromeShown) {
            chromeShown = false
            if (show) {
                rootView!!.post(A4AdjustRunnable2(this, 6))
            } else {
                moreButton!!.visibility = View.VISIBLE
                mTvRepair.visibility = View.GONE
                downArrow!!.visibility = View.GONE
                bottomBarSecondLine!!.visibility = View.GONE
                divisionLine1!!.visibility = View.GONE
                divisionLine2!!.visibility = View.GONE
                colorPanel!!.visibility = View.VISIBLE
                mTvColor.visibility = View.GONE
            }
        }
    }

    /**
     * Runs once per screen: with a table result panel its content is saved first and
     * A4AdjustRunnable2 case 4 continues afterwards; without one saveAndExit(true) runs directly.
     */
    fun finishWithRecognize() {
        if (!canFinish) {
            return
        }
        canFinish = false
        val fragment = tableFragment
        if (fragment != null) {
            val afterTableFinish = A4AdjustRunnable2(this, 4)
            fragment.saveEditedContent()
            val position = fragment.currentPosition
            val resultAdapter: SlideRecognitionResultPagerAdapter? = fragment.pagerAdapter
            val currentFragment: ScanFileItemFragment? = resultAdapter?.getFragment(position)
            val textItem: SlideTableResultItem? =
                if (resultAdapter != null && currentFragment is SlideTableResultItem) currentFragment else null
            // A focused text item hands its HTML to ValueCallbackHandler before continuing;
            // otherwise the plain-text save runs in the background through SwitchRunnable case 29
            // with the same continuation.
            if (textItem != null && textItem.hasFocus) {
                textItem.getHtml(ValueCallbackHandler(fragment, textItem, afterTableFinish, 0))
            } else {
                val viewModel = fragment.viewModel as SlideRecognitionResultViewModel
                val savePlainTextRunnable = TableResultRunnable(fragment, 1)
                BaseViewModel.runAsync(SwitchRunnable(viewModel, savePlainTextRunnable, 29, afterTableFinish))
            }
        } else {
            saveAndExit(true)
        }
        // The scanner processor service, when present, is told to finish its activity right after
        // saving starts.
        val processor = ServiceManager.get(ScanImageProcessor::class.java)
        processor?.FinishScannerActivity()
    }

    /**
     * Compares touchedList with scanFiles by position and counts changes per kind, then sends one
     * summary tagged with how and resets the counters.
     */
    fun reportEditStats(how: String) {
        val list = touchedList
        val files = scanFiles
        if (files != null) {
            for (i in 0 until list.size) {
                if (i < scanFiles!!.size) {
                    val before = list[i]
                    val after = scanFiles!![i]
                    // Recognition counts as changed when exactly one side is empty or both are
                    // non-empty and differ; crop only counts when the earlier coordinates were
                    // non-empty.
                    if (TextUtils.isEmpty(before.recognize) != TextUtils.isEmpty(after.recognize)) {
                        recognizeChanges++
                    } else if (!TextUtils.isEmpty(before.recognize) && before.recognize != after.recognize) {
                        recognizeChanges++
                    }
                    if (!TextUtils.isEmpty(before.cropCoords) && before.cropCoords != after.cropCoords) {
                        cropChanges++
                    }
                    if (before.color != after.color) {
                        colorChanges++
                    }
                    if (TextUtils.isEmpty(after.watermark) != TextUtils.isEmpty(before.watermark)) {
                        watermarkChanges++
                    } else if (!TextUtils.isEmpty(before.watermark) && before.watermark != after.watermark) {
                        watermarkChanges++
                    }
                    if (before.angle != after.angle) {
                        angleChanged++
                    }
                    // Set on every compared index, so it reflects whether the last compared page's
                    // cardType differs from the first page's.
                    cardTypeFlag = if (scanFiles!![0].cardType != scanFiles!![i].cardType) "1" else "0"
                }
            }
            val colors = fileColorMap
            if (colors != null) {
                for (key in colors.keys) {
                    when (fileColorMap!![key]!!) {
                        0 -> colorCount0++
                        1 -> colorCount1++
                        2 -> colorCount2++
                        3 -> colorCount3++
                        4 -> colorCount4++
                        5 -> colorCount5++
                        6 -> colorCount6++
                    }
                }
            }
            for (key in fileRepairType.keys) {
                when (fileRepairType[key]!!) {
                    1 -> singleCount++
                    2 -> repairCount++
                }
            }
            batchRecogFlag = if (mBatchRecog.isChecked) "1" else "0"
            filterFlag = if (batchApply) "1" else "0"
            // Removed pages give a positive delta, for example three touched and two current give
            // 1.
            cardCountDelta = list.size - scanFiles!!.size
        }
        // outcome is "0" for how "2" or "3" and "1" otherwise.
        val outcome = if (how != "3" && how != "2") "1" else "0"
        val current = System.currentTimeMillis()
        val cacheTime = DrawUtils.cacheTime
        // Measured from DrawUtils.cacheTime when set, else from startTime: now 10000 and startTime
        // 4000 give "6000".
        val commitTime = (current - (if (cacheTime == 0L) startTime else cacheTime)).toString()
        val editCount = (if (DrawUtils.cacheTime == 0L) editCost else DrawUtils.retryCount).toString()
        val currentFiles = scanFiles
        val imagesValue = if (currentFiles == null) 0.toString() else currentFiles.size.toString()
        val recognizeTimes = "$recognizeBase-$recognizeChanges"
        val cropTimes = "$cropBase-$cropChanges"
        val colorTimes = "$colorEdits-$colorChanges"
        val watermarkTimes = "$watermarkCount-$watermarkChanges"
        val rotateTimes = "$rotateCount-$angleChanged"
        val modifyTimes = StringBuilder().append(editCount).append("-").append(editCount).toString()
        val batchInfo = "$cardCountBase-$cardCountDelta"
        val picType = (MultiTargetHandler.sInstance.target as MMKV).decodeString("key_vcode_pic_type", "2")
        val repairTimes = "$repairCount-$repairCount"
        val singleTimes = "$singleCount-$singleCount"
        val color0Times = "$colorCount0-$colorCount0"
        val color4Times = "$colorCount4-$colorCount4"
        val color2Times = "$colorCount2-$colorCount2"
        val color1Times = "$colorCount1-$colorCount1"
        val color3Times = "$colorCount3-$colorCount3"
        val color5Times = "$colorCount5-$colorCount5"
        val stickerTimes = "$stickerCount-$stickerCount"
        val signatureEditTimes = "$signatureEditCount-$signatureEditCount"
        val color6Times = "$colorCount6-$colorCount6"
        val isDefault = VCodePrefs.getStartPhotoType().toString()
        VCodeTracker.INSTANCE.reportScanSummary(
            imagesValue,
            how,
            outcome,
            commitTime,
            recognizeTimes,
            cropTimes,
            colorTimes,
            watermarkTimes,
            rotateTimes,
            modifyTimes,
            batchInfo,
            cardTypeFlag,
            batchRecogFlag,
            filterFlag,
            recognizeSource,
            picType,
            repairTimes,
            singleTimes,
            color0Times,
            color4Times,
            color2Times,
            color1Times,
            color3Times,
            stickerTimes,
            signatureEditTimes,
            isDefault,
            StringBuilder().append(signatureCount).append("").toString(),
            color5Times,
            color6Times,
            null
        )

        // Clears the window counters so the next summary starts fresh; the colorCount, singleCount
        // and repairCount tallies are not reset here.
        DrawUtils.cacheTime = 0L
        DrawUtils.retryCount = 0
        list.clear()
        recognizeBase = 0
        recognizeChanges = 0
        cropBase = 0
        cropChanges = 0
        colorEdits = 0
        colorChanges = 0
        watermarkCount = 0
        watermarkChanges = 0
        angleChanged = 0
        rotateCount = 0
        editCost = 0
        cardCountBase = 0
    }

    /**
     * From the scan list the checkbox shows whenever there are several groups; otherwise it also
     * needs an unsupported card type; signature mode hides it in every case.
     */
    fun updateColorBatchVisibility() {
        if (isFromScanList()) {
            if (hasMultipleFiles()) {
                ckColorBatch.visibility = View.VISIBLE
            } else {
                ckColorBatch.visibility = View.GONE
                ckColorTips.visibility = View.GONE
            }
        } else if (!DeviceUtils2.isSupportedCardType(cardType) && hasMultipleFiles()) {
            ckColorBatch.visibility = View.VISIBLE
        } else {
            ckColorBatch.visibility = View.GONE
            ckColorTips.visibility = View.GONE
        }
        if (signatureMode) {
            ckColorBatch.visibility = View.GONE
            ckColorTips.visibility = View.GONE
        }
    }

    /**
     * Alpha 0.25 with enabled false is the look of a disabled arrow in every caller.
     */
    fun setArrowState(
        leftAlpha: Float,
        leftEnable: Boolean,
        rightAlpha: Float, rightEnable: Boolean
    ) {
        mIvLeftArrow.alpha = leftAlpha
        mIvLeftArrow.isEnabled = leftEnable
        mIvRightArrow.alpha = rightAlpha
        mIvRightArrow.isEnabled = rightEnable
    }

    /**
     * On the main screen (COLOR_EDIT with the filter panel hidden) the summary is reported as "3"
     * before any dialog. Each edit mode, the filter panel included, returns to the main screen
     * instead of leaving.
     */
    override fun onBackPressed() {
        val current = status
        if (current == Status.COLOR_EDIT && filterController?.visible != true) {
            // The summary is reported as "3" before any dialog, even if the user then stays.
            reportEditStats("3")
            if (isFromScanList()) {
                // From the scan list a confirmation appears only when pages were modified;
                // otherwise the screen closes at once.
                if (!viewModel.modifiedFileIds.isEmpty()) {
                    val message = getString(com.dorrador.bigbang.ocr.resource.R.string.crop_back_dialog_msg)
                    val negative = getString(com.dorrador.bigbang.ocr.resource.R.string.cancel)
                    val positive = getString(com.dorrador.bigbang.ocr.resource.R.string.conform)
                    val dismissListener = ViewActionListener(11)
                    DialogUtils.showSimpleDialog(
                        this, message, positive, negative,
                        A4AdjustClickListener3(this, 1), dismissListener
                    )
                } else {
                    super.onBackPressed()
                }
            } else {
                // The dialog is built once; its message is chosen for one or several pages at that
                // moment and reused afterwards.
                if (backDialog == null) {
                    val files = scanFiles
                    val message = if (files != null && files.size > 1)
                        getString(com.dorrador.bigbang.ocr.resource.R.string.more_edit_back_dialog_msg)
                    else
                        getString(com.dorrador.bigbang.ocr.resource.R.string.edit_back_dialog_msg)
                    val negative = getString(com.dorrador.bigbang.ocr.resource.R.string.cancel)
                    val positive = getString(com.dorrador.bigbang.ocr.resource.R.string.conform)
                    val negativeListener = A4AdjustClickListener3(this, 3)
                    backDialog = DialogUtils.showSimpleDialog(
                        this, message, positive, negative,
                        A4AdjustClickListener3(this, 4), negativeListener
                    )
                }
                if (!backDialog!!.isShowing) {
                    backDialog!!.show()
                }
                VCodeTracker.INSTANCE.reportPopupShow("back", buildDialogParams(), true)
            }
        } else if (current == Status.COLOR_EDIT) {
            cancelColorEdit(false)
            app.common2.AppUtils2.slideInPair(mTopBar, mBottomBtn)
        } else if (current == Status.ROTATE_CROP_EDIT) {
            // Leaving crop by back restores the original pages before the crop panel closes.
            backupOrRestoreFiles(false, true)
            cancelCropEdit()
            app.common2.AppUtils2.slideInPair(mTopBar, mBottomBtn)
        } else if (current == Status.RECOGNIZE_EDIT) {
            cancelRecognizeEdit()
            showTopBottomBars()
        } else if (current == Status.REPAIR_EDIT) {
            cancelRepairEdit()
            app.common2.AppUtils2.slideInPair(mTopBar, mBottomBtn)
            viewModel.resetRepair(scanFiles)
        }
    }

    /**
     * Reports "apply_all" only when checked; both states go to setApplyAllColor.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            VCodeTracker.INSTANCE.reportFileWithExtras("apply_all", buildPageParams())
        }
        setApplyAllColor(isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drops the support library's saved fragment state so no fragments are recreated from the
        // bundle.
        if (savedInstanceState != null && savedInstanceState.containsKey("android:support:fragments")) {
            savedInstanceState.remove("android:support:fragments")
        }
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val list = fileList
        // fileList must be filled by now; otherwise the screen closes before any view setup.
        if (list == null || list.isEmpty()) {
            Logger.logError("A4AdjustActivity", "ScanFileList is null or empty, finish Activity")
            finish()
            return
        }
        rootView = findViewById(R.id.complete_root)
        moreButton = findViewById(R.id.more)
        bottomBtnGroup = findViewById(R.id.bottom_btn)
        downArrow = findViewById(R.id.down_arrow)

        //底部
        bottomBarSecondLine = findViewById(R.id.bottom_bar_second_line)
        divisionLine1 = findViewById(R.id.division_line_1)
        divisionLine2 = findViewById(R.id.division_line_2)
        colorPanel = findViewById(R.id.color_panel)
        colorRecycler = findViewById(R.id.rv_color)

        // The color menu uses a centering layout manager so selectColor can scroll the picked
        // color to the middle.
        val centerLayoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
        colorLayoutManager = centerLayoutManager
        colorRecycler!!.layoutManager = centerLayoutManager
        val items = ColorItemBean.createColorItemList(applicationContext, true)
        colorItems = items
        val menuAdapter = ColorMenuAdapter()
            .apply { padding = 0 }
            .apply { activity = this@A4AdjustActivity }
            .apply { this.items = items }
        colorAdapter = menuAdapter
        colorRecycler!!.adapter = menuAdapter
        colorRecycler!!.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, -1)
        colorAdapter!!.listener = A4AdjustClickListener2(this, 3)
        mTvRepair = findViewById(R.id.tv_repair)
        tvTitle.visibility = View.VISIBLE
        if (AppUtils2.isChineseLocale()) {
            tvTitle.setTextSize(1, 16.0f)
        } else {
            tvTitle.setTextSize(1, 14.0f)
        }
        (findViewById<View>(R.id.tv_left_title) as TextView).text = ""
        // Starts with the left arrow faded and disabled, matching the first page.
        setArrowState(0.25f, false, 1f, true)
        mRightArrowLyout.background = ThemeManager.getInstance()
            .getDrawable(R.drawable.bg_bottom_first_back)
        if (largerPicture) {
            mTvIndex.visibility = View.GONE
        }
        updatePrinterTitle()
        mPagerRecyclerView.layoutManager = CustomHorizontalLayoutManager(this)

        val adapter = A4PagerAdapter()
            .apply {
                logTag = "A4PagerAdapter"
                pages = ArrayList<Any?>()
                showDelete = true
                viewModel = null
                activity = this@A4AdjustActivity
                // Page frame width is the screen minus 26 dp per side, for example 1080 − 156 =
                // 924 px at density 3; the height is 0.
                pageFrameSize = Size(
                    AppUtils2.getScreenRealWidth() - AppUtils2.dpToPx(26.0f) * 2,
                    0
                )
                updatePages(fileList)
            }
        pagerAdapter = adapter
        adapter.callback = ColorEditSwitcher(this)
        // Delete is hidden when opened from the scan list or for supported card types.
        if (isFromScanList() || DeviceUtils2.isSupportedCardType(cardType)) {
            pagerAdapter!!.showDelete = false
        }
        mPagerRecyclerView.adapter = pagerAdapter
        pagerAdapter!!.viewModel = viewModel

        val snapHelper = PagerSnapHelper()
        pagerSnapHelper = snapHelper
        snapHelper.attachToRecyclerView(mPagerRecyclerView)

        //批量编辑
        ckColorBatch.setOnCheckedChangeListener(this)
        // Page changes in the main pager go to A4AdjustClickListener2 case 4 through the snap
        // helper.
        mPagerRecyclerView.addOnScrollListener(
            RvViewPageChangeListener(
                pagerSnapHelper,
                A4AdjustClickListener2(this, 4)
            )
        )
        mPagerRecyclerView.scrollToPosition(currentIndex)

        snackBarContainer = findViewById(R.id.snack_bar_container)

        mTvRepair.visibility = View.VISIBLE
        findViewById<View>(R.id.top_button_area).visibility = View.GONE
        findViewById<View>(R.id.adjust).visibility = View.VISIBLE
        (findViewById<View>(R.id.tv_left_title) as TextView).text = ""
        showMoreMenu(false)
        updateBottomBar()
        // 扩大左右箭头的点击区域
        val arrowViews = arrayOf<View>(mIvRightArrow, mIvLeftArrow)
        for (view in arrowViews) {
            // Each arrow's tap area is widened by 150 after its parent is laid out, which is why
            // it is posted.
            val parent = view.parent as View
            parent.post(TouchAreaExpander(view, 150, parent))
        }
        // Loading dialogs are built once here; the recognize, save and full-screen ones each get
        // their own cancel listener case.
        recognizeDialog = LoadingDialogBuilder(this).apply {
            showTip = true
            text = getString(com.dorrador.bigbang.ocr.resource.R.string.recognizing)
            showCancel = true
            showTipText = true
            cancelListener = A4AdjustClickListener2(this@A4AdjustActivity, 0)
        }.build()
        defaultDialog = LoadingDialogBuilder(this).build()

        val fullScreenType = LoadingDialog.Type.Full_screen
        saveDialog = LoadingDialogBuilder(this).apply {
            showTip = true
            type = fullScreenType
            useMoireAnimation()
            showCancel = true
            showTipText = true
            cancelListener = A4AdjustClickListener2(this@A4AdjustActivity, 1)
        }.build()

        fullScreenDialog = LoadingDialogBuilder(this).apply {
            showTip = true
            type = fullScreenType
            useShadowAnimation()
            showCancel = true
            showTipText = true
            cancelListener = A4AdjustClickListener2(this@A4AdjustActivity, 2)
        }.build()

        adjustButton = findViewById(R.id.adjust)
        if (isFromScanList()) {
            adjustButton!!.visibility = View.GONE
        } else {
            // The adjust button appears only outside the scan list and for unsupported card types.
            adjustButton!!.visibility =
                if (DeviceUtils2.isSupportedCardType(cardType)) View.GONE else View.VISIBLE
        }
        adjustButton!!.setOnClickListener(A4AdjustClickListener3(this, 5))

        filterController = BottomEditController(
            this,
            mBottomBarContainer,
            A4AdjustActionHandler(this, 2),
            true
        )
        val anim = AnimController(this, 1)
        anim.cache = HashMap<Any?, Any?>()
        animController = anim
        // Each panel controller gets A4AdjustActionHandler with its own case number to report back
        // to the activity.
        val crop = ColorAdjustCropController(
            this,
            this,
            mBottomBarContainer,
            A4AdjustActionHandler(this, 0),
            1
        )
        cropController = crop
        val isSupport = DeviceUtils2.isSupportedCardType(cardType)
        val retakeButton = crop.retakeButton
        if (retakeButton != null) {
            // The crop panel's retake button is shown only for supported card types.
            retakeButton.visibility = if (isSupport) View.VISIBLE else View.GONE
        }

        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        cropLayoutManager = linearLayoutManager
        mCropPagerRecyclerView.layoutManager = linearLayoutManager
        val cropAdapter = A4CropPagerAdapter()
        cropAdapter.scanFiles = ArrayList()
        cropAdapter.gson = Gson()
        cropAdapter.activity = this
        cropPagerAdapter = cropAdapter
        mCropPagerRecyclerView.adapter = cropAdapter

        val cropHelper = PagerSnapHelper()
        cropSnapHelper = cropHelper
        cropHelper.attachToRecyclerView(mCropPagerRecyclerView)

        mCropPagerRecyclerView.addOnScrollListener(
            RvViewPageChangeListener(cropSnapHelper, A4AdjustActionHandler(this, 1))
        )
        cropPagerAdapter!!.listener = A4AdjustActionHandler(this, 8)
        val watermark = WatermarkController(this, A4AdjustActionHandler(this, 3))
        watermarkController = watermark
        // The pager adapter and refreshWatermarks share this controller and its bitmap cache.
        pagerAdapter!!.controller = watermark
        watermark.watermarkMode = true
        recognizeController =
            RecognizeController(this, mBottomBarContainer, A4AdjustActionHandler(this, 4))
        repairView = RepairBottomPanel(this, mBottomBarContainer, A4AdjustActionHandler(this, 5))
        // Created only if no signature controller exists yet.
        if (signatureController == null) {
            signatureController = SignatureController(
                this, mBottomBarContainer, mTopBar,
                A4AdjustActionHandler(this, 6)
            )
        }

        val model = viewModel
        // Pages around currentIndex are preloaded in the background, and A4AdjustRunnable case 3
        // is passed with them.
        BaseViewModel.runAsync(
            PreloadPagesTask(
                model, fileList, currentIndex, A4AdjustRunnable(this, 3)
            )
        )

        refreshCurrentFile()
        val files = fileList
        if (files != null && files.size2() > 1) {
            setVisibilityAll(View.VISIBLE, includeIndex)
        } else {
            setVisibilityAll(View.GONE, includeIndex)
        }
        // Signature mode decodes each page's image into cachedBitmaps keyed by fileId, skipping
        // invalid results, backs up the pages and shows the signature list in place of the main
        // pager.
        if (signatureMode) {
            val bitmaps = viewModel.cachedBitmaps
            bitmaps.clear()
            for (scanFile in fileList!!.getAllFiles()) {
                val bitmap = BitmapUtils.decodeBitmapFile(app.util2.AppUtils2.getImagePath(scanFile))
                if (BitmapUtils.isBitmapValid(bitmap)) {
                    bitmaps[scanFile.fileId] = bitmap
                }
            }
            backupOrRestoreFiles(true, false)
            ViewUtils2.setViewVisibility(View.VISIBLE, mSignatureRecycler)
            ViewUtils2.setViewVisibility(View.INVISIBLE, mPagerRecyclerView)
            ViewUtils2.setViewsVisibility(View.GONE, ckColorBatch, colorPanel)
            ckColorTips.visibility = View.GONE
            signatureController!!.setEditMode(true)
            signatureController!!.setPictures(ScanList.create(scanFiles))
            signatureController!!.setCurrentIndex(currentIndex)
            app.common2.AppUtils2.slideInFromTop(bottomBtnGroup)
        }

        // 底部打印按钮可见且引导未显示过时，显示打印引导
        if (!signatureMode && !isFinishing && !isDestroyed &&
            mTvPrinter.visibility == View.VISIBLE &&
            !(MultiTargetHandler.sInstance.target as MMKV).decodeBool("show_first_time_printer_guide", false)
        ) {
            if (printerGuide == null) {
                printerGuide = GuideDialog(this)
            }
            mTvPrinter.post(A4AdjustRunnable(this, 1))
        }
    }

    /**
     * Unregisters from EventBus, runs ViewModelTask case 2 on the page list in the background,
     * cancels cached animators and releases bitmaps and dialogs.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        val model = viewModel
        BaseViewModel.runAsync(ViewModelTask(model, fileList, 2))
        val anim = animController
        if (anim != null) {
            val animators = anim.cache
            for (value in animators.values) {
                (value as ValueAnimator?)?.cancel()
            }
            animators.clear()
        }
        val watermark = watermarkController
        if (watermark != null) {
            // Unlike refreshWatermarks, teardown recycles the watermark bitmaps right away.
            val bitmaps = watermark.cache
            for (value in bitmaps.values) {
                BitmapUtils.recycleBitmap(value as Bitmap?)
            }
            bitmaps.clear()
        }
        if (recognizeDialog != null) {
            recognizeDialog!!.dismiss()
            recognizeDialog = null
        }
        if (backDialog != null) {
            backDialog!!.dismiss()
            backDialog = null
        }
        if (animator != null) {
            animator!!.cancel()
            animator = null
        }
        // Empties the recognition library's AI filter cache held outside this screen.
        RecognitionNetUtils.getInstance().clearAiFilterCache()
    }

    /**
     * Reloads and regroups the page list from the same key as initIntent, then handles either a
     * retake (no append_index) or an append.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        scanFiles = ScanFileListTransManager.getDataList("a4_color_filter_activity")
        appendIndexStart = intent.getIntExtra("append_index", -1)

        DeviceUtils2.groupCards(scanFiles)
        fileList = ScanList.create(scanFiles)
        if (!isFromScanList()) {
            ThreadManager.execute(TaskRunnable(20, viewModel, fileList, false))
        }
        val retakePos: Int = intent.getIntExtra("retake_pos", -1)
        val retake = intent.getParcelableExtra<ScanFile>("retake")
        // Retake path: with a valid retake_pos the new page's color is recorded and applied to the
        // shown group; from the scan list the new page is marked modified and the replaced
        // original is dropped from the modified set.
        if (appendIndexStart == -1) {
            val files = scanFiles
            if (files != null && files.size > 0 && retakePos != -1) {
                if (AppUtils2.isValidIndex(retakePos, scanFiles)) {
                    val re: ScanFile? = scanFiles!![retakePos]
                    if (re != null) {
                        if (fileColorMap == null) {
                            fileColorMap = HashMap()
                        }
                        fileColorMap!![re.fileId] = re.color
                    }
                    viewModel.updateColorFilter(
                        re!!.color,
                        fileList!!.getFiles(currentIndex),
                        null,
                        currentIndex,
                        batchApply
                    )
                    if (isFromScanList()) {
                        viewModel.retakeFileIds.add(re.fileId)
                        viewModel.markModified(re)
                        if (AppUtils2.isValidIndex(currentIndex, retakeSourceList)) {
                            val origin = retakeSourceList!![currentIndex]
                            if (origin != null) {
                                val modified = viewModel.modifiedFileIds
                                if (modified.contains(origin.fileId)) {
                                    modified.remove(origin.fileId)
                                }
                            }
                        }
                    }
                    // The replaced page's color entry is removed so reportEditStats does not count
                    // it.
                    if (retake != null && !TextUtils.isEmpty(retake.fileId)) {
                        fileColorMap!!.remove(retake.fileId)
                    }
                }
                val firstFile = fileList!!.getFirstFile(currentIndex)
                if (firstFile != null) {
                    // The shown page's watermark is cleared after a retake.
                    firstFile.watermark = ""
                }
            }
        }

        val files = scanFiles
        if (files != null && files.size > 0) {
            var lastFile = appendIndexStart
            // Append path: the shown page moves just past the append point, for example start 2
            // with five pages gives 3, while start 4 with five pages stays at 4.
            if (lastFile != -1) {
                lastFile++
                if (AppUtils2.isValidIndex(lastFile, scanFiles)) {
                    currentIndex = lastFile
                } else {
                    currentIndex = appendIndexStart
                }
                // Batch mode gives all pages the first page's color; otherwise the new page keeps
                // its own color.
                if (batchApply) {
                    val colorInit = scanFiles!![0]
                    viewModel.updateColorFilter(
                        colorInit.color, fileList!!.getFiles(currentIndex), fileList!!.getAllFiles(),
                        currentIndex, batchApply
                    )
                } else {
                    val colorInit = scanFiles!![currentIndex]
                    viewModel.updateColorFilter(
                        colorInit.color, fileList!!.getFiles(currentIndex),
                        null, currentIndex, batchApply
                    )
                }
            }
        }

        mPagerRecyclerView.scrollToPosition(currentIndex)
        updateIndexAndArrows()
        val crop = cropController!!
        // When the crop panel is open its pages are replaced by the shown group.
        if (crop.isShowing && fileList!!.getFiles(currentIndex) != null) {
            crop.setScanFiles(fileList!!.getFiles(currentIndex))
            val adapter = cropPagerAdapter!!
            adapter.scanFiles = cropController!!.scanFiles
            adapter.notifyDataSetChanged()
            hasFileChanged()
            cropController!!
        }
        updateColorBatchVisibility()
        pagerAdapter?.updatePages(fileList)
    }

    /**
     * Each resume restarts the commit-time clock and reports a page enter with mode, page count
     * and card type.
     */
    override fun onResume() {
        super.onResume()

        startTime = System.currentTimeMillis()

        val map = HashMap<String, String>()
        map["sub_mode"] = VCodePrefs.getScanMode()
        val files = scanFiles
        map["pic_num"] = (if (files != null) files.size else 0).toString()
        map["sub_mode_type"] = ScanFileUtils.getCardTypeKey(cardType)

        VCodeTracker.INSTANCE.reportPageEnterWithExtras(
            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_recpro),
            map
        )
    }

    /**
     * Clicks from all these views arrive in onViewClicked and are told apart by view id.
     */
    @OnClick(
        1005, 1018, 692, 1414, 1415, 1486, 1423, 1443, 1096, 822, 1409, 1467, 1518, 1519, 1483, 1490, 695, 703,
        1466
    )
    fun onViewClicked(view: View) {
        val id = view.id
        // Arrow clicks are handled before the fast-click check, so paging is not throttled.
        if (R.id.iv_left_arrow == id) {
            scrollByOffset(-1)
            VCodeTracker.INSTANCE.reportFileWithExtras("click_flipover", buildClickParams(null))
        } else if (R.id.iv_right_arrow == id) {
            scrollByOffset(1)
            VCodeTracker.INSTANCE.reportFileWithExtras("click_flipover", buildClickParams(null))
        }
        // Other buttons return early when ClickUtils2.isFastClick(500L) is true.
        if (ClickUtils2.isFastClick(500L)) {
            return
        }
        when (id) {
            R.id.btn_back -> {
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_back", buildClickParams(null))
                onBackPressed()
            }

            R.id.btn_recognize_checkbox -> {
                mBatchRecog.isChecked = !mBatchRecog.isChecked
            }

            R.id.tv_retake -> {
                //重拍
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_retry", buildClickParams(null))
                showRetakeDialog(this)
            }

            R.id.tv_repair -> {
                // 修复
                VCodeTracker.INSTANCE.reportFileWithExtras("repair", buildClickParams(null))
                // Repair mode opens with a fresh selection and preselects the first page's
                // repairFlag when the panel is visible.
                status = Status.REPAIR_EDIT
                repairSelections.clear()
                repairView!!.setPanelVisible(true)
                val firstFile = fileList!!.getFirstFile(currentIndex)
                if (firstFile != null) {
                    val panel = repairView!!
                    if (panel.panelVisible) {
                        panel.selectIndex(firstFile.repairFlag)
                    }
                }
                ViewUtils2.setViewVisibility(View.GONE, colorPanel)
                ViewUtils2.setViewVisibility(View.GONE, ckColorBatch)
                ckColorTips.visibility = View.GONE
                app.common2.AppUtils2.slideOutPair(mTopBar, mBottomBtn)
            }

            R.id.tv_color_edit_cancel -> {
                val tracker = VCodeTracker.INSTANCE
                tracker.reportFileWithExtras("recpro_cancel", buildClickParams(null))
                // The cancel dialog is built once and shown again on later taps.
                if (cancelDialog == null) {
                    val message = getString(com.dorrador.bigbang.ocr.resource.R.string.edit_cancel_dialog_msg)
                    val negative = getString(com.dorrador.bigbang.ocr.resource.R.string.cancel)
                    val positive = getString(com.dorrador.bigbang.ocr.resource.R.string.conform)
                    val negativeListener = ViewActionListener(11)
                    cancelDialog = DialogUtils.showSimpleDialog(
                        this, message, positive, negative,
                        A4AdjustClickListener(this, 3), negativeListener
                    )
                }
                if (!cancelDialog!!.isShowing) {
                    cancelDialog!!.show()
                }
                tracker.reportPopupShow("cancel", buildDialogParams(), true)
            }

            R.id.tv_color_edit_finish, R.id.tv_bottom_bar_edit -> {
                VCodeTracker.INSTANCE.reportFileWithExtras(
                    "recpro_finish",
                    buildClickParams(finishCount.toString())
                )
                // The summary is reported as "1" before either path runs.
                reportEditStats("1")
                // From the scan list with no retakes it saves straight away; otherwise
                // PayService.checkModule runs first with A4AdjustRunnable2 case 3.
                if (isFromScanList() && viewModel.retakeFileIds.isEmpty()) {
                    finishWithRecognize()
                } else {
                    ServiceManager.get(PayService::class.java)
                        .checkModule(this, 10, A4AdjustRunnable2(this, 3), true)
                }
            }

            R.id.tv_crop_rotate -> {
                // 裁剪
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_prune", buildClickParams(null))
                mCropPagerRecyclerView.visibility = View.INVISIBLE
                ViewUtils2.setViewVisibility(View.GONE, colorPanel)
                ViewUtils2.setViewVisibility(View.GONE, ckColorBatch)
                ckColorTips.visibility = View.GONE
                // Originals are backed up before cropping so back can restore them.
                backupOrRestoreFiles(true, false)
                app.common2.AppUtils2.slideOutPair(mTopBar, mBottomBtn)
                status = Status.ROTATE_CROP_EDIT
                if (cropController != null) {
                    var list: ArrayList<ScanFile>? = ArrayList()
                    // From the scan list only the shown group is cropped and its first file is
                    // prepared; otherwise every page is handed to the crop controller.
                    if (isFromScanList()) {
                        list = fileList!!.getFiles(currentIndex)
                        if (list != null && list.size >= 1) {
                            val scanFile = list[0]
                            viewModel.prepareCrop(scanFile)
                        }
                    } else {
                        list!!.addAll(fileList!!.getAllFiles())
                    }
                    cropController!!.setScanFiles(list)
                    val adapter = cropPagerAdapter!!
                    adapter.scanFiles = cropController!!.scanFiles
                    adapter.notifyDataSetChanged()
                    mCropPagerRecyclerView.scrollToPosition(getCurrentPosition())

                    val controller = cropController!!
                    val cropFiles = controller.scanFiles
                    val pos: Int
                    // With exactly one crop file the index is 0; otherwise it comes from the
                    // snapped crop view, falling back to 0.
                    if (cropFiles == null || cropFiles.size != 1) {
                        val layoutManager = mCropPagerRecyclerView.layoutManager
                        var snapView: View? = null
                        if (layoutManager != null) {
                            snapView = cropSnapHelper!!.findSnapView(layoutManager)
                        }
                        val manager = cropLayoutManager
                        pos = if (manager != null && snapView != null) manager.getPosition(snapView) else 0
                    } else {
                        pos = 0
                    }
                    controller.selectIndex(pos)
                    cropController!!.setCropVisible(true)
                    updateIndexAndArrows()
                }
                // A4AdjustRunnable case 0 runs 300 ms later, after the crop pager was made
                // invisible above.
                mCropPagerRecyclerView.postDelayed(A4AdjustRunnable(this, 0), 300L)
            }

            R.id.tv_filter -> {
                // 色彩
                VCodeTracker.INSTANCE.reportFileWithExtras("color", buildClickParams(null))
                filterController?.updateSelectedColor(fileList!!.getFirstFile(currentIndex).color)
                status = Status.COLOR_EDIT
                // Opening the filter panel backs up the pages so cancelColorEdit can compare or
                // discard.
                backupOrRestoreFiles(true, false)
                filterController!!.batchCheckBox.visibility = if (!hasMultipleFiles()) View.GONE else View.VISIBLE
                filterController?.setVisible(true)
                ViewUtils2.setViewVisibility(View.GONE, btnRecognizeCheckbox)
                app.common2.AppUtils2.slideOutPair(mTopBar, mBottomBtn)
            }

            R.id.tv_watermark, R.id.tv_watermark_bottom -> {
                val tracker = VCodeTracker.INSTANCE
                tracker.reportFileWithExtras("recpro_water_mark", buildClickParams(null))
                val controller = watermarkController!!
                val scanFile = fileList!!.getFirstFile(currentIndex)
                // With no watermark on the shown page a text dialog opens, built once and kept on
                // the controller; otherwise the watermark is removed from all pages.
                if (TextUtils.isEmpty(scanFile.watermark)) {
                    val context = controller.data as FragmentActivity
                    val builder = FolderEditDialog.Builder(context)
                    val dialog = controller.editDialog
                    if (dialog == null) {
                        val created = builder
                            .setTitle(context.getString(com.dorrador.bigbang.ocr.resource.R.string.watermark_dialog_title))
                            .setMessageVisibility(8)
                            .setLeftButton(
                                context.getString(com.dorrador.bigbang.ocr.resource.R.string.cancel),
                                DelayedTask(controller, builder)
                            )
                            .setRightButton(
                                context.getString(com.dorrador.bigbang.ocr.resource.R.string.add),
                                FolderClassifyCallback(controller, builder)
                            )
                            .create()
                        controller.editDialog = created
                        created.show()
                    } else {
                        dialog.show()
                    }
                    if (controller.watermarkMode) {
                        tracker.reportPopupShow("add_watermk", HashMap<String, String>(), false)
                    }
                    val editView = builder.editView
                    editView.setSingleLine()
                    editView.hint = context.resources.getString(
                        com.dorrador.bigbang.ocr.resource.R.string.watermark_hint, 30
                    )
                    // The hint shows 30 and the length filter is built with 31.
                    editView.filters = arrayOf<InputFilter>(
                        FolderEditDialog.MaxTextLengthFilter(editView.context, 31)
                    )
                    if (TextUtils.isEmpty(scanFile.watermark)) {
                        builder.setEditInfo(context.getString(com.dorrador.bigbang.ocr.resource.R.string.default_watermark_text))
                    } else {
                        builder.setSelectLocation(scanFile.watermark, scanFile.watermark.length)
                    }
                } else {
                    // 已有水印时清除所有页面的水印
                    val activity = controller.actionHandler.activity
                    // Removal counts as a watermark edit and resets the bottom label.
                    activity.watermarkCount++
                    activity.mTvWatermarkBottom.setText(com.dorrador.bigbang.ocr.resource.R.string.watermark)
                    val model: BaseViewModel = activity.viewModel
                    val allFiles = activity.fileList!!.getAllFiles()
                    val callback = ActivityAdjustCallable(activity)
                    // An empty text is written to all files and the bitmaps are refreshed through
                    // ActivityAdjustCallable.
                    model.postBackground(MultiTaskRunnable(model, allFiles, "", callback, 7))
                    controller.updateWatermarkText(false)
                }
            }

            R.id.tv_recognition -> {
                // 识别
                status = Status.RECOGNIZE_EDIT
                // The batch-recognize box appears only with several groups, and the popup
                // animation runs only when both it and the index are shown.
                ViewUtils2.setViewVisibility(
                    if (!hasMultipleFiles()) View.GONE else View.VISIBLE,
                    btnRecognizeCheckbox
                )
                if (ViewUtils2.isViewShown(btnRecognizeCheckbox) && ViewUtils2.isViewShown(includeIndex)) {
                    app.common2.AppUtils2.showPopupAnimations(null, btnRecognizeCheckbox, includeIndex)
                }
                recognizeController?.setVisible(true)
                ckColorTips.visibility = View.GONE
                app.common2.AppUtils2.slideOutPair(mTopBar, mBottomBtn)
            }

            R.id.tv_delete -> {
                // 删除
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_delete", buildClickParams(null))
                // The delete dialog is built once and shown again on later taps;
                // A4AdjustClickListener case 2 handles confirmation.
                if (deleteDialog == null) {
                    val message = getString(com.dorrador.bigbang.ocr.resource.R.string.color_delete_dialog_msg)
                    val negative = getString(com.dorrador.bigbang.ocr.resource.R.string.cancel)
                    val positive = getString(com.dorrador.bigbang.ocr.resource.R.string.sure)
                    val negativeListener = ViewActionListener(10)
                    deleteDialog = DialogUtils.buildDialog(
                        this,
                        "",
                        message,
                        positive,
                        negative,
                        null,
                        1,
                        A4AdjustClickListener(this, 2),
                        negativeListener,
                        true
                    )
                }
                if (!deleteDialog!!.isShowing) {
                    deleteDialog!!.show()
                }
            }

            R.id.more -> {
                if (!chromeShown) {
                    chromeShown = true
                    rootView!!.post(A4AdjustRunnable2(this, 7))
                }
            }

            R.id.down_arrow -> {
                showMoreMenu(true)
            }

            R.id.tv_printer -> {
                showPrinterDialog()
            }
        }
    }

    /**
     * Marks exactly the items whose color equals which and redraws the whole menu.
     */
    fun selectColorItem(which: Int) {
        for (colorItemBean in colorItems!!) {
            colorItemBean.setSelect(colorItemBean.color == which)
        }
        val adapter = colorAdapter!!
        adapter.items = colorItems
        adapter.notifyDataSetChanged()
    }

    /**
     * Hides chrome views as INVISIBLE rather than GONE so restoreChromeVisibility can tell which
     * ones to bring back; printer type defaults to 1.
     */
    fun showPrinterDialog() {
        if (printerDialog == null) {
            val dialog = PrinterDialog(this)
            printerDialog = dialog
            dialog.host = A4AdjustActionHandler(this, 10)
        }
        val current = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("select_printer_type", 1)
        setVisibilityAll(View.INVISIBLE, colorPanel)
        if (ckColorBatch.visibility == View.VISIBLE) {
            setVisibilityAll(View.INVISIBLE, ckColorBatch)
        }
        if (ckColorTips.visibility == View.VISIBLE) {
            setVisibilityAll(View.INVISIBLE, ckColorTips)
        }
        if (includeIndex.visibility == View.VISIBLE) {
            setVisibilityAll(View.INVISIBLE, includeIndex)
        }
        if (mBtnBack.visibility == View.VISIBLE) {
            setVisibilityAll(View.INVISIBLE, mBtnBack)
        }
        val adjust = adjustButton
        if (adjust != null && adjust.visibility == View.VISIBLE) {
            setVisibilityAll(View.INVISIBLE, adjustButton)
        }
        // Delete is hidden while the dialog is open under the same condition
        // restoreChromeVisibility uses to show it again.
        if (!isFromScanList() && !DeviceUtils2.isSupportedCardType(cardType)) {
            val adapter = pagerAdapter!!
            adapter.showDelete = false
            adapter.notifyDataSetChanged()
        }
        val dialog = printerDialog!!
        dialog.selectedType = current
        dialog.updateSelection()
        dialog.show()
    }

    /**
     * The dialog is built once with this activity's listener case 0; later taps only show it and
     * report the popup.
     */
    fun showRetakeDialog(activity: Activity) {
        if (retakeDialog == null) {
            val message = getString(com.dorrador.bigbang.ocr.resource.R.string.edit_retake_dialog_msg)
            val negative = getString(com.dorrador.bigbang.ocr.resource.R.string.cancel)
            val positive = getString(com.dorrador.bigbang.ocr.resource.R.string.conform)
            val negativeListener = ViewActionListener(8)
            retakeDialog = DialogUtils.showSimpleDialog(
                activity, message, positive, negative,
                A4AdjustClickListener(this, 0), negativeListener
            )
        }
        if (!retakeDialog!!.isShowing) {
            retakeDialog!!.show()
        }
        VCodeTracker.INSTANCE.reportPopupShow("retake", buildDialogParams(), true)
    }

    /**
     * From the scan list retaken files are deleted locally, groups with haveA4Image 1 are marked
     * modified, and modified pages are saved through A4AdjustTask; with nothing modified the
     * result is returned at once.
     */
    fun saveAndExit(recognize: Boolean) {
        if (isFromScanList()) {
            viewModel.modifiedFileIds.isEmpty()
            fileList!!.size2()
            val model = viewModel
            val source = retakeSourceList
            val current = scanFiles
            if (!model.retakeFileIds.isEmpty()) {
                ScanFileHelper.deleteLocalFilesById(source, current, model.retakeFileIds)
            }
            for (fileGroup in fileList!!.getRepresentatives()) {
                if (fileGroup.haveA4Image == 1) {
                    viewModel.markModified(fileGroup)
                }
            }
            if (!viewModel.modifiedFileIds.isEmpty()) {
                val saveModel = viewModel
                val list = fileList
                val pages = pagerAdapter!!.pages
                // Saving runs only when the group count equals the pager's page count; otherwise
                // success is reported without saving.
                if (list != null && pages != null && list.size2() == pages.size) {
                    val size = saveModel.modifiedFileIds.size
                    // A progress bar with the modified count is shown when recognizing while the
                    // model is requesting; otherwise a plain saving message.
                    if (recognize && saveModel.requesting) {
                        saveModel.saveProgress.setValue(ProgressBean(0, size, true))
                    } else {
                        saveModel.loadingMessage.setValue(
                            saveModel.appContext.getString(com.dorrador.bigbang.ocr.resource.R.string.saving)
                        )
                    }
                    BaseViewModel.runAsync(A4AdjustTask(saveModel, list, pages as ArrayList<LayoutItem>, 0))
                } else {
                    saveModel.saveResultLive.setValue(BaseViewModel.SUCCESS)
                }
            } else {
                finishWithResult()
            }
        } else {
            viewModel.modifiedFileIds.isEmpty()
            fileList!!.size2()
            // For "type_add" with different append start and end, the end index is passed; every
            // other case passes appendIndexStart.
            if ("type_add" == bizType) {
                val start = appendIndexStart
                val end = appendIndexEnd
                if (start != end) {
                    viewModel.saveFileList(fileList, pagerAdapter!!.pages as ArrayList<ScanFile>, editDialogSource, recognize, end)
                    return
                }
            }
            viewModel.saveFileList(fileList, pagerAdapter!!.pages as ArrayList<ScanFile>, editDialogSource, recognize, appendIndexStart)
        }
    }

    /**
     * Returns the folder, its name when present, and whether any page was modified, then clears
     * the modified set before finishing.
     */
    fun finishWithResult() {
        val rspIntent = Intent()
        rspIntent.putExtra("folder", folder)
        val currentFolder = folder
        if (currentFolder != null) {
            rspIntent.putExtra("folder_rename", currentFolder.name)
        }
        if (!viewModel.modifiedFileIds.isEmpty()) {
            rspIntent.putExtra("image_has_modify", true)
        } else {
            rspIntent.putExtra("image_has_modify", false)
        }
        viewModel.modifiedFileIds.clear()
        setResult(RESULT_OK, rspIntent)
        finish()
    }

    /**
     * In crop mode the counter follows the crop controller; otherwise it follows fileList and
     * currentIndex.
     */
    fun updateIndexAndArrows() {
        val totalCount: Int
        val index: Int
        if (status == Status.ROTATE_CROP_EDIT) {
            totalCount = cropController!!.scanFiles!!.size
            index = cropController!!.currentIndex
        } else {
            totalCount = fileList!!.size2()
            index = currentIndex
        }
        updateIndexText(index, totalCount)
        // scanFiles is indexed with the group position here; color 7 switches batch apply off and
        // posts the hint.
        val file: ScanFile? = scanFiles!![currentIndex]
        if (file != null && scanFiles!![currentIndex].color == 7) {
            batchApply = false
            ckColorBatch.isChecked = false
            ckColorBatch.alpha = 0.45f
            ckColorBatch.isEnabled = false
            ckColorTips.post(A4AdjustRunnable(this, 1))
        } else {
            ckColorBatch.alpha = 1.0f
            ckColorBatch.isEnabled = true
            ckColorTips.visibility = View.GONE
        }
    }

    /**
     * Trace with three pages: index 0 sets lastIndex 0 and disables left; index 1 sets lastIndex 1
     * and enables both with the first-back background; index 2 disables right; going back to 0
     * with lastIndex above 0 disables left with the plain background.
     */
    fun updateIndexText(index: Int, totalCount: Int) {
        if (totalCount > 1) {
            includeIndex.visibility = View.VISIBLE
            val position = index + 1
            mTvIndex.text = "$position/$totalCount"
            val last = lastIndex
            if (last < index) {
                lastIndex = last + 1
            }
            if (index == 0 && lastIndex == 0) {
                setArrowState(0.25f, false, 1f, true)
            } else if (index == 0 && lastIndex != index) {
                setArrowState(0.25f, false, 1f, true)
                mRightArrowLyout.background = getDrawable(R.drawable.bg_bottom_back)
            } else if (position == totalCount) {
                setArrowState(1f, true, 0.25f, false)
                mRightArrowLyout.background = getDrawable(R.drawable.bg_bottom_back)
            } else if (lastIndex == index && position != totalCount) {
                setArrowState(1f, true, 1f, true)
                mRightArrowLyout.background =
                    ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back)
            } else {
                setArrowState(1f, true, 1f, true)
                mRightArrowLyout.background = getDrawable(R.drawable.bg_bottom_back)
            }
        } else {
            includeIndex.visibility = View.GONE
        }
    }

    /**
     * A null file only syncs the repair selection of the shown page; otherwise that file's pager
     * item is redrawn and the watermark, filter and repair controls are synced.
     */
    fun refreshFile(file: ScanFile?) {
        if (file == null) {
            if (repairView!!.panelVisible) {
                val files = scanFiles
                if (files != null && !files.isEmpty()) {
                    if (AppUtils2.getListItemOrDefault(scanFiles, currentIndex, null) != null) {
                        repairView!!.selectIndex(
                            (AppUtils2.getListItemOrDefault(scanFiles, currentIndex, null) as ScanFile).repairFlag
                        )
                    }
                }
            }
            return
        }
        pagerAdapter?.notifyItemChanged(fileList!!.indexOf(file))
        watermarkController!!.updateWatermarkText(!TextUtils.isEmpty(file.watermark))
        val firstFile = fileList!!.getFirstFile(currentIndex)
        filterController!!.updateSelectedColor(firstFile.color)
        val panel = repairView!!
        if (panel.panelVisible) {
            panel.selectIndex(file.repairFlag)
        }
    }

    /**
     * Type 1 (the default) gives the big title and scale 0.95; any other type gives the small
     * title and 0.9.
     */
    fun updatePrinterTitle() {
        val type = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("select_printer_type", 1)
        if (type == 1) {
            tvTitle.text = getString(com.dorrador.bigbang.ocr.resource.R.string.for_printer_big)
        } else {
            tvTitle.text = getString(com.dorrador.bigbang.ocr.resource.R.string.for_printer_small)
        }
        if (type == 1) {
            PaperSizes.setScale(0.95f)
        } else {
            PaperSizes.setScale(0.9f)
        }
    }

    /**
     * Syncs the batch box, counter, filter, watermark, repair panel and color menu with the first
     * page of the shown group.
     */
    fun refreshCurrentFile() {
        updateColorBatchVisibility()
        updateIndexAndArrows()
        val firstFile = fileList!!.getFirstFile(currentIndex)
        filterController!!.updateSelectedColor(firstFile.color)
        val watermarkFile = fileList!!.getFirstFile(currentIndex)
        watermarkController!!.updateWatermarkText(!TextUtils.isEmpty(watermarkFile.watermark))
        val file = fileList!!.getFirstFile(currentIndex)
        if (file != null) {
            val panel = repairView!!
            if (panel.panelVisible) {
                panel.selectIndex(file.repairFlag)
            }
        }
        selectColorItem(fileList!!.getFirstFile(currentIndex).color)
    }
}
