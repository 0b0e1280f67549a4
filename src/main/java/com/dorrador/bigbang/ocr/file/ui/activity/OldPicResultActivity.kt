/*
 * Shows the result of a picture repair in a compare view, lets the user drag its divider, toggle a
 * colour version on and off, and then save, share, recommend or finish. initData reads the launch
 * intent: without a folder it takes the handed-over file list, makes its first entry current and
 * posts a PictureRepairTask; with a folder it posts a folder task instead. onClick handles every
 * button: it checks storage access, then passes the action through runWithModuleCheck, and replays
 * the click once request 888 is granted. scanFile, scanFileList and currentPosition are shared
 * state that onNewIntent replaces, and onDestroy saves the list unless a back path has cleared
 * saveOnDestroy.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.permission.PermissionUtils
import api.PermissionConstants
import app.helpers.ScanFileHelper
import com.dorrador.bigbang.ocr.share.dialog.ShareAppPicRepairDialog
import com.dorrador.bigbang.ocr.share.dialog.SharePicDialog
import app.fileview.DeleteView
import app.tasks.DialogUtils
import app.tasks.LoadingProgressDialog
import app.tasks.PermissionPurposeDialog
import ui.callback.ViewActionListener
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.resource.ThemeManager
import settings.SettingsStore
import app.imaging2.ScanImageProcessor
import app.common.PathUtils
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import com.dorrador.bigbang.ocr.common.ui.widget.TextButton
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.presenter.CleanablePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.PictureRepairTask
import com.dorrador.bigbang.ocr.file.views.FreeCountView
import com.dorrador.bigbang.ocr.file.views.ImageCompareView
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import handler.MainHandler
import pub.devrel.easypermissions.EasyPermissions
import payment.PayService

@RouterAnno(path = "old_pic_result_activity", desc = "老照片修复结果界面")
class OldPicResultActivity : BaseMvpActivity<CleanablePresenter>(), View.OnClickListener, DeleteView,
    View.OnTouchListener,
    EasyPermissions.PermissionCallbacks {
    var backView: View? = null
    var docNameTextView: TextView? = null
    var allSelectLayout: LinearLayout? = null
    /**
     * Built in initView; showLoading and hideLoading switch it on the UI thread, and onDestroy
     * dismisses it and sets it to null.
     */
    var loadingDialog: TipDialog? = null

    // 分享
    var shareView: View? = null
    var saveView: View? = null
    var retakeView: View? = null
    var finishView: View? = null
    var scanFile: ScanFile? = null
    var compareView: ImageCompareView? = null
    var pushColorView: TextView? = null
    var comparePicButton: ImageButton? = null
    var tipsArea: View? = null

    /**
     * Recreated with the current file id and picType in initData and onNewIntent; onDestroy
     * dismisses it.
     */
    var progressDialog: ShareAppPicRepairDialog? = null
    var freeCountView: FreeCountView? = null
    /**
     * Baseline for isRepairFlagChanged, which decides whether leaving a folder-opened page needs a
     * confirm dialog.
     */
    var originalRepairFlag = 0

    var recommendView: View? = null

    var dialogHolder: SharePicDialog? = null

    //修复结果
    var repairResult = "0"
    /**
     * Becomes "1" after the first tap on the colour button and keeps that value; it is sent with
     * the result reports.
     */
    var colorClicked = "0"

    /**
     * Set in initView; back, finish and complete report the milliseconds elapsed since this time.
     */
    var startTime: Long = 0

    var completeView: TextView? = null
    var finishImage: ImageView? = null
    var retakeDialog: AlertDialog? = null
    /**
     * Index of the shown file in scanFileList; initData forces it to 0, and onNewIntent takes it
     * from "retake_pos".
     */
    var currentPosition = 0
    var appendIndex = -1
    /**
     * The value "scan_file_list_activity" skips the module check, changes the finish buttons and
     * makes onNewIntent keep a backup and record selected ids.
     */
    var fromActivityPath: String? = null
    var fromFolder: Boolean = false
    var documentType: String? = null

    var selectButton: TextButton? = null
    var folder: Folder? = null

    /**
     * onDestroy clears this and sets it to null; the click handlers index it with !! and so expect
     * it to still be set.
     */
    var scanFileList: ArrayList<ScanFile>? = ArrayList()
    /**
     * Deep copies (clone per entry) of the list taken in onNewIntent before the new handoff
     * replaces it.
     */
    var backupList: ArrayList<ScanFile>? = null
    /**
     * The view whose click was stopped by a permission request; onPermissionsGranted replays
     * onClick with it.
     */
    var pendingView: View? = null
    /**
     * When true, runWithModuleCheck runs its action without asking the pay service.
     */
    var moduleChecked = false
    var picType = 0
    var type: String? = null
    /**
     * Cache filled by loadTempBitmap and recycled in onDestroy.
     */
    var tempBitmap: Bitmap? = null
    /**
     * Refreshed on every onResume; the complete action reports the edit time measured from here.
     */
    var resumeTime: Long = 0
    /**
     * Set by any click other than complete and reported as "1"/"0" on completion.
     */
    var edited = false
    /**
     * True while the colour version is shown; it drives the colour button background and decides
     * which way the next tap toggles.
     */
    var colorPushed = false
    var colorStartTime: Long = 0
    /**
     * Set by reportColorResult; once true, turning colour on reuses the saved colour file instead
     * of requesting it again.
     */
    var hasColorResult = false
    var touchDownX = 0f
    var touchDownY = 0f
    /**
     * Whether the last ACTION_DOWN fell inside the compare view's draggable range; only then does
     * ACTION_MOVE move the divider.
     */
    var touchInCompareRange = false
    /**
     * Never reset, so the "pull_bar" event is reported at most once per activity instance.
     */
    var compareDragReported = false


    /**
     * Reads the launch extras and starts the first repair work; nothing happens if the activity
     * has no intent.
     */
    override fun initData() {
        intent?.let {
            folder = (it.getSerializableExtra("folder") as Folder?)
            currentPosition = it.getIntExtra("current_position", 0)
            appendIndex = it.getIntExtra("append_index", -1)
            fromActivityPath = it.getStringExtra("from_activity_path")
            documentType = it.getStringExtra("document_type")
            if (folder == null) { // 选中文件进入
                fromFolder = false
                scanFileList = ScanFileListTransManager.getDataList("old_pic_result_activity")
                // An empty handoff list leaves the page at once, because there is no file to show.
                if (scanFileList!!.size < 1) {
                    finish()
                    return
                }
                currentPosition = 0
                scanFile = scanFileList!![0]
                if (scanFile == null) {
                    finish()
                    return
                }
                picType = it.getIntExtra("pic_type", 0)
                type = it.getStringExtra("type")
                // The task is kept on the presenter and also posted to the main handler; its last
                // argument is 0 here and 1 for the colour request in requestColorRepair.
                presenter.pendingRunnable = PictureRepairTask(presenter, scanFile, 0)
                MainHandler.getInstance().post(presenter.pendingRunnable)

                // The flag is read before the posted task has run, so the toast reflects the
                // file's state on entry: -1 (or a null file) gives the "nothing repaired" message,
                // anything else the success message.
                val flag = scanFile?.repairFlag ?: -1
                if (flag == -1) {
                    ToastUtils.showToast(AppUtils2.getStringRes(string.repair_noting))
                }else{
                    ToastUtils.showToast(AppUtils2.getStringRes(string.repair_success))
                }
                progressDialog = ShareAppPicRepairDialog(this, scanFileList!![currentPosition].fileId, picType.toString())
                ServiceManager.get(PayService::class.java).addModuleUsageWithCallBack(8, ActivityCallback(this, 8))
            } else { // 文件夹进入
                fromFolder = true
                // Opened from a folder: a folder task is kept as the presenter's pendingTask and
                // posted in the same way, and no file list is read here.
                val task = androidx.constraintlayout.motion.widget.a_2(presenter, folder!!.id, 0x1b)
                presenter.pendingTask = task
                MainHandler.getInstance().post(task)
            }
        }
        // This dereferences views with !!, so initView must already have bound them.
        updateFinishButtons()
    }

    /**
     * initData and the click handlers use presenter, so it has to be created here before they run.
     */
    override fun initListener() {
        presenter = CleanablePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_old_pic_result
    }

    /**
     * Runs the action at once when coming from the list page or when the module was already
     * checked; otherwise the pay service's checkModule gets the action and decides whether to run
     * it.
     */
    fun runWithModuleCheck(action: Runnable) {
        if ("scan_file_list_activity" == fromActivityPath) {
            action.run()
        } else if (moduleChecked) {
            action.run()
        } else {
            ServiceManager.get(PayService::class.java)!!.checkModule(this, 8, action,false)
        }
    }

    /**
     * From the list page a finish icon with empty text is shown; from anywhere else the text
     * "finish" is shown instead. The retake view is hidden in both cases.
     */
    fun updateFinishButtons(){
        if ("scan_file_list_activity" == fromActivityPath) {
            retakeView!!.visibility = View.GONE
            finishImage!!.visibility = View.VISIBLE
            completeView!!.text = ""
        }else{
            retakeView!!.visibility = View.GONE
            finishImage!!.visibility = View.GONE
            completeView!!.text = getString(string.finish)
        }
    }


    /**
     * Binds the views, wires the click listeners and builds the loading dialog; startTime is taken
     * first, so the reported durations include the time spent setting up the page.
     */
    override fun initView() {
        startTime = System.currentTimeMillis()
        LoadingProgressDialog(this, false)

        backView = findViewById(R.id.iv_back)
        selectButton = findViewById(R.id.select_tv)
        completeView = findViewById(R.id.complete)
        finishImage = findViewById(R.id.iv_finish)
        tipsArea = findViewById(R.id.tips_area)
        freeCountView = findViewById(R.id.free_layout)
        val docNameView = findViewById<TextView>(R.id.tv_doc_name)
        allSelectLayout = findViewById(R.id.all_select_layout)
        docNameTextView = findViewById(R.id.tv_doc_name)
        allSelectLayout!!.visibility = View.GONE

        allSelectLayout!!.visibility = View.GONE
        selectButton!!.visibility = View.GONE
        docNameTextView!!.visibility = View.GONE

        compareView = findViewById(R.id.pic)
        pushColorView = findViewById(R.id.push_color)

        comparePicButton = findViewById<ImageButton>(R.id.compare_pic)
        pushColorView!!.setOnClickListener(this)
        // Stays invisible until updateRepairButtonState finds a repair flag of 0 or 1.
        pushColorView!!.visibility = View.INVISIBLE
        comparePicButton!!.setOnClickListener(this)
        compareView!!.setOnTouchListener(ActivityTouchListener(this, 1))

        retakeView = findViewById(R.id.retake_tv)
        saveView = findViewById(R.id.save_tv)
        shareView = findViewById(R.id.share_tv)
        recommendView = findViewById(R.id.recommend_tv)
        finishView = findViewById(R.id.finish_tv)
        finishView!!.visibility = View.GONE

        backView!!.setOnClickListener(this)
        retakeView!!.setOnClickListener(this)
        saveView!!.setOnClickListener(this)
        shareView!!.setOnClickListener(this)
        recommendView!!.setOnClickListener(this)
        finishView!!.setOnClickListener(this)
        completeView!!.setOnClickListener(this)

        // The loading dialog offers cancel and shows tip text.
        val builder = LoadingDialogBuilder(this)
        builder.showCancel = true
        builder.showTipText = true
        builder.dialog = OldPicResultTask(this, 0)
        loadingDialog = builder.build()
    }


    /**
     * Clears saveOnDestroy first, so leaving through back never triggers the automatic save in
     * onDestroy.
     */
    override fun onBackPressed() {
        saveOnDestroy = false
        // A page not opened from a folder always asks for confirmation (listener kind 1).
        if (!fromFolder) {
            val content = getString(string.take_pic_close_tips)
            val leftText = getString(string.cancel)
            val rightText = getString(string.sure)
            DialogUtils.showSimpleDialog(
                this,
                content,
                rightText,
                leftText,
                OldPicResultClickListener(
                    this,
                    1
                ),
                ViewActionListener(18)
            )
        } else {
            // From a folder, the page leaves directly only when the repair flag is unchanged and
            // nothing is selected; otherwise it asks with the discard message (listener kind 2).
            if (!isRepairFlagChanged() && presenter.selectedIds.isEmpty()) {
                super.onBackPressed()
            } else {
                val content = getString(string.edit_give_up_msg)
                val leftText = getString(string.cancel)
                val rightText = getString(string.sure)
                DialogUtils.showSimpleDialog(
                    this,
                    content,
                    rightText,
                    leftText,
                    OldPicResultClickListener(
                        this,
                        2
                    ),
                    ViewActionListener(18)
                )
            }
        }
    }

    /**
     * Lets discardAndGoBack leave without passing through the confirm logic in onBackPressed
     * again.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Saves the file list in the background: the work runs on the io scheduler, and
     * PosterResultObserver gets the result on the main thread with isFinish. A null or empty list
     * does nothing.
     */
    fun saveScanFiles(isFinish: Boolean) {
        if (scanFileList == null) {
            return
        }
        if (scanFileList!!.size == 0) {
            return
        }
        Observable.create(
            OldPicResultTask(
                this,
                2
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PosterResultObserver(
                    this,
                    0,
                    isFinish
                )
            )
    }

    var saveOnDestroy = true
    /**
     * The save is started before scanFileList is cleared and set to null, because saveScanFiles
     * returns without work once the list is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        freeCountView!!.onDestroy()
        // The "scan_file_id" setting is emptied whenever the page is destroyed.
        SettingsStore.instance.putString("scan_file_id", "")
        if (saveOnDestroy) {
            saveScanFiles(false)
        }
        BitmapUtils.recycleBitmap(tempBitmap)
        if (scanFileList != null) {
            scanFileList!!.clear()
            scanFileList = null
        }
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        compareView?.clear()
    }

    /**
     * Wrapped in runOnUiThread so presenter callbacks can call this from any thread; the isShowing
     * check stops a second show.
     */
    override fun showLoading() {
        runOnUiThread {
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Decodes rootDir/createTime/tempPath/fileName only when the cached bitmap is invalid. For
     * example, createTime 1700 and fileName a.jpg read rootDir/1700/tempPath/a.jpg; after that the
     * cached copy is reused.
     */
    fun loadTempBitmap(): Bitmap? {
        if (!BitmapUtils.isBitmapValid(tempBitmap)) {
            val createTime = scanFile!!.createTime
            val fileName = scanFile!!.fileName
            tempBitmap = BitmapUtils.decodeBitmapFile(
                StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(createTime).append("/tempPath/").append(fileName).toString()
            )
        }
        return tempBitmap
    }

    fun isRepairFlagChanged(): Boolean {
        return originalRepairFlag != scanFile!!.repairFlag
    }

    /**
     * Taps within 500 ms of the previous one are ignored before any other work is done.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (ClickUtils2.isFastClick(500)) {
            return
        }
        if (R.id.complete != id) {
            edited = true
        }
        if (R.id.iv_back == id) {
            VCodeTracker.INSTANCE.reportRecPicType(picType.toString(),"back")
            val fileId: String = scanFileList!![currentPosition].fileId
            val time = System.currentTimeMillis() - startTime
            VCodeTracker.INSTANCE.reportRepicResult(fileId, "3", picType.toString(), repairResult, colorClicked, time)
            onBackPressed()
        } else if (R.id.save_tv == id) {
            // Below Android 11 the two storage runtime permissions are checked. Without them, the
            // view is kept, the purpose dialog is shown and request 888 is made. From Android 11
            // on, AppUtils2.requestAllFilesAccess must return true to go on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val checkPermission = PermissionUtils.hasPermissions(
                    this,
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                if (!checkPermission) {
                    pendingView = view
                    PermissionPurposeDialog.showPermissionPurposeDialog(this)
                    requestPermissions(
                        PermissionConstants.storagePermissions,
                        888
                    )
                    return
                }
            } else {
                if (!AppUtils2.requestAllFilesAccess(this)) {
                    return
                }
            }
            VCodeTracker.INSTANCE.reportRecPicType(picType.toString(),"share_pic_album")
            // The runner index selects the action: 0 for save here, 1 for share, 2 for recommend
            // and 3 for complete.
            runWithModuleCheck(
                OldPicResultRunner(
                    this,
                    0
                )
            )
        } else if (R.id.share_tv == id) {
            VCodeTracker.INSTANCE.reportRecPicType(picType.toString(),"share_pic")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val checkPermission = PermissionUtils.hasPermissions(
                    this,
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                if (!checkPermission) {
                    pendingView = view
                    PermissionPurposeDialog.showPermissionPurposeDialog(this)
                    requestPermissions(
                        PermissionConstants.storagePermissions,
                        888
                    )
                    return
                }
            } else {
                if (!AppUtils2.requestAllFilesAccess(this)) {
                    return
                }
            }
            runWithModuleCheck(OldPicResultRunner(this, 1))
        } else if (R.id.recommend_tv == id) {
            VCodeTracker.INSTANCE.reportRecPicType(picType.toString(),"share_pic")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val checkPermission = PermissionUtils.hasPermissions(
                    this,
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                if (!checkPermission) {
                    pendingView = view
                    PermissionPurposeDialog.showPermissionPurposeDialog(this)
                    requestPermissions(
                        PermissionConstants.storagePermissions,
                        888
                    )
                    return
                }
            } else {
                if (!AppUtils2.requestAllFilesAccess(this)) {
                    return
                }
            }
            runWithModuleCheck(OldPicResultRunner(this, 2))
        } else if (R.id.finish_tv == id) {
            VCodeTracker.INSTANCE.reportRecPicType(picType.toString(),"recpro_finish")
            val fileId: String = scanFileList!![currentPosition].fileId
            val time = System.currentTimeMillis() - startTime
            VCodeTracker.INSTANCE.reportRepicResult(fileId, "2", picType.toString(), repairResult, colorClicked, time)
            // isFinish is true here, unlike the automatic save in onDestroy.
            saveScanFiles(true)
        } else if (R.id.push_color == id) {
            colorClicked = "1"
            VCodeTracker.INSTANCE.reportRecPicType(picType.toString(), if (colorPushed) "cancel_color_pic" else "color_pic")
            // Turning colour off shows the cropped original again and sets the flag to 1.
            if (colorPushed) {
                colorPushed = false
                showOriginalBitmap()
                updatePushColorBackground()
                scanFile!!.repairFlag = 1
            } else {
                colorPushed = true
                // The presenter is paused before the colour version is shown or requested.
                presenter.paused = true
                if(!hasColorResult){
                    requestColorRepair()
                }else{
                    // 检测一下图片状态
                    val createTime = scanFile!!.createTime
                    val fileName = scanFile!!.fileName
                    val colorPath = StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(createTime).append("/tempPhoto/").append(fileName).toString()
                    // If the saved colour file is gone, the repair is requested again and the
                    // colour view is refreshed when its result arrives.
                    if (!AppUtils2.isUriAccessible(colorPath)) {
                        requestColorRepair()
                    } else {
                        showColorBitmap()
                        updatePushColorBackground()
                    }
                }
                // The flag is set to 0 as soon as colour is chosen, before any new repair returns;
                // when offline, requestColorRepair clears colorPushed and the flag is left as is.
                if (colorPushed) scanFile!!.repairFlag = 0
            }
        }else if (  R.id.complete == id){
            // Asks the image processor service, if it exists, to finish the scanner screen before
            // the reports and the completion runner.
            ServiceManager.get(ScanImageProcessor::class.java)?.FinishScannerActivity()
            VCodeTracker.INSTANCE.reportRecPicType(picType.toString(),"recpro_finish")
            val fileId: String = scanFileList!![currentPosition].fileId
            val time = System.currentTimeMillis() - startTime
            VCodeTracker.INSTANCE.reportRepicResult(fileId, "2", picType.toString(), repairResult, colorClicked, time)
            val editTime: String = (System.currentTimeMillis() - resumeTime).toString()
            var total = "0"
            if(scanFileList != null){
                total = scanFileList!!.size.toString()
            }
            // The folder id is reported as an empty string when the page was not opened from a
            // folder; total is "0" when the list is gone.
            VCodeTracker.INSTANCE.reportFileRename(if(folder == null) "" else folder!!.id, total, editTime, if (edited) "1" else "0", "0", "0")
            val value = "0"
            UploadHelper.cacheDirPath = value
            runWithModuleCheck(OldPicResultRunner(this, 3))
        } else if (R.id.retake_tv == id) {
            VCodeTracker.INSTANCE.reportRecPicType(picType.toString(),"recpro_retake")
            // The retake dialog is created once and reused on later taps; show is only called when
            // it is not already showing.
            if (retakeDialog == null) {
                val content = getString(string.edit_retake_dialog_msg)
                val leftText = getString(string.cancel)
                val rightText = getString(string.conform)
                retakeDialog = DialogUtils.showSimpleDialog(
                    this,
                    content,
                    rightText,
                    leftText,
                    OldPicResultClickListener(
                        this,
                        0
                    ),
                    ViewActionListener(17)
                )
            }
            if (!retakeDialog!!.isShowing) {
                retakeDialog!!.show()
            }
            VCodeTracker.INSTANCE.reportRenameSelf("retake", "other")
        }
    }

    /**
     * Sets the tips area from the aspect ratio of the temp bitmap and returns true when the
     * compare view should show a single image. For example, 400x1500 gives 0.267, which is below
     * 0.33, so the tips are hidden and true is returned. A missing bitmap or zero height returns
     * true and leaves the tips area as it is.
     */
    fun updateTipsArea(): Boolean {
        val bitmap = loadTempBitmap()
        if (bitmap == null) {
            return true
        }
        if (bitmap.height == 0) {
            return true
        }
        val rate = 1f * bitmap.width / bitmap.height
        val shouldHide = rate < 0.33f || rate > 3f
        tipsArea!!.visibility = if (shouldHide) View.INVISIBLE else View.VISIBLE
        return shouldHide
    }

    /**
     * Puts the colour file (temp photo path) and the temp file into the compare view; the single
     * mode comes from the aspect ratio check.
     */
    fun showColorBitmap() {
        val isSingle = updateTipsArea()
        compareView!!.setIsSingle(isSingle)
        compareView!!.setSrc(
            BitmapUtils.decodeBitmapFile(PathUtils.getTempPhotoPath(scanFile!!)),
            BitmapUtils.decodeBitmapFile(PathUtils.getTempPath(scanFile!!)),
            "showColorBitmap=" + scanFile!!.repairFlag)
    }

    /**
     * Same as showColorBitmap, but the first image is the cropped original instead of the colour
     * file.
     */
    fun showOriginalBitmap() {
        val isSingle = updateTipsArea()
        compareView!!.setIsSingle(isSingle)
        compareView!!.setSrc(
            BitmapUtils.decodeBitmapFile(PathUtils.getCropPath(scanFile!!)),
            BitmapUtils.decodeBitmapFile(PathUtils.getTempPath(scanFile!!)),
            "showColorBitmap=" + scanFile!!.repairFlag)
    }

    fun updatePushColorBackground() {
        if (colorPushed) {
            pushColorView!!.background = ThemeManager.getCurrentTheme().getDrawable(R.drawable.bg_brand_btn)
        } else {
            pushColorView!!.background = getDrawable(R.drawable.bg_73_black_btn)
        }
    }

    /**
     * Handles a new handoff while the page stays open: a one-item list replaces the entry at
     * retake_pos, while a longer list replaces the whole list. A position out of range falls back
     * to index 0. The repair task, toast and progress dialog are then redone for the new current
     * file.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            folder = (this.intent.getSerializableExtra("folder") as Folder?)
            if ("scan_file_list_activity" == fromActivityPath) {
                // In list mode, the old entries are deep-copied before any of them can be
                // replaced; null entries are skipped.
                backupList = scanFileList?.let { fileList ->
                    val copies = ArrayList<ScanFile>()
                    for (file in fileList) {
                        if (file != null) {
                            copies.add(file.clone() as ScanFile)
                        }
                    }
                    copies
                }
            }
            val scanFileList = ScanFileListTransManager.getDataList("old_pic_result_activity")
            appendIndex = intent.getIntExtra("append_index", -1)
            currentPosition = intent.getIntExtra("retake_pos", 0)
            if (scanFileList != null && scanFileList.size > 0) {
                if (scanFileList.size == 1) {
                    this.scanFileList!![currentPosition] = scanFileList[0]
                } else {
                    this.scanFileList = scanFileList
                }
            }
            if (this.scanFileList != null && this.scanFileList!!.size > 0) {
                if(currentPosition < this.scanFileList!!.size){
                    scanFile = this.scanFileList!![currentPosition]
                }else{
                    scanFile = this.scanFileList!![0]
                }
                // In list mode, the new current file's id is added to the presenter's selected
                // ids, which later make back ask for confirmation and are passed to
                // discardChanges.
                if ("scan_file_list_activity" == fromActivityPath) {
                    if (scanFile != null) {
                        presenter.selectedIds.add(scanFile!!.fileId)
                    }
                }
            }
            picType = intent.getIntExtra("pic_type", 0)
            type = intent.getStringExtra("type")

            presenter.pendingRunnable = PictureRepairTask(presenter, scanFile, 0)
            MainHandler.getInstance().post(presenter.pendingRunnable)

            val flag = scanFile?.repairFlag ?: -1
            if (flag == -1) {
                ToastUtils.showToast(AppUtils2.getStringRes(string.repair_noting))
            }else{
                ToastUtils.showToast(AppUtils2.getStringRes(string.repair_success))
            }
            progressDialog = ShareAppPicRepairDialog(this, scanFile!!.fileId, picType.toString())
            updateFinishButtons()
        }
    }

    /**
     * Records whether colour repair succeeded and reports the time since colorStartTime together
     * with the presenter's lastTime; the view, button and toast change only on success.
     */
    fun reportColorResult(type: String, flag: Boolean) {
        hasColorResult = flag
        val time = System.currentTimeMillis() - colorStartTime
        VCodeTracker.INSTANCE.reportRecognizeOutcome(flag, type, "color_pic", "1",
            time.toString(), presenter.lastTime.toString(), scanFile!!.imageId)
        if (flag) {
            showColorBitmap()
            updatePushColorBackground()
            ToastUtils.showToast(AppUtils2.getStringRes(string.repair_color_success))
        }
    }

    /**
     * Offline, colorPushed is cleared, so onClick leaves the repair flag as it was. The failure is
     * reported with an elapsed time of about zero. Online, a mode-1 PictureRepairTask is posted,
     * and its result is expected to come back through reportColorResult.
     */
    fun requestColorRepair() {
        colorStartTime = System.currentTimeMillis()
        if (!AppUtils2.isNetworkConnected()) {
            colorPushed = false
            ToastUtils.showToast(AppUtils2.getStringRes(string.sync_no_net_tip))
            val time = System.currentTimeMillis() - colorStartTime
            VCodeTracker.INSTANCE.reportRecognizeOutcome(false, AppUtils2.getStringRes(string.new_error),
                "color_pic", "1", time.toString(),
                "0", scanFile!!.imageId)
            return
        }
        presenter.pendingRunnable = PictureRepairTask(presenter, scanFile, 1)
        MainHandler.getInstance().post(presenter.pendingRunnable)
    }

    /**
     * A flag of 0 or 1 counts as a usable repair: repairResult becomes "1" and the colour button
     * appears. Any other flag, or no file, hides the button.
     */
    fun updateRepairButtonState() {
        val valid = scanFile != null && (scanFile!!.repairFlag == 0 ||
                scanFile!!.repairFlag == 1)
        repairResult = if (valid) "1" else "0"
        pushColorView!!.visibility = if (valid) View.VISIBLE else View.INVISIBLE
        updatePushColorBackground()
    }

    /**
     * Passes the result to PermissionUtils with this activity as the callback, which leads to
     * onPermissionsGranted or onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        PermissionGrantedEvent.send(perms)
        // Request 888 replays the interrupted click only when both storage permissions are in the
        // granted list; request 110 only closes the purpose dialog.
        if (requestCode == 888) {
            if (perms.contains("android.permission.READ_EXTERNAL_STORAGE") && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                PermissionPurposeDialog.dismissPermissionDialog()
                onClick(pendingView!!)
            }
        } else if (requestCode == 110) {
            PermissionPurposeDialog.dismissPermissionDialog()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        PermissionPurposeDialog.dismissPermissionDialog()
    }

    /**
     * In folder mode the select-all layout is hidden again; resumeTime is reset and the page entry
     * is reported with the sub mode "repic" and one picture.
     */
    override fun onResume() {
        super.onResume()
        val pageId: String? = null
        if (!TextUtils.isEmpty(pageId)) {
            VCodePrefs.setDialogPageId(null)
        }
        if (fromFolder) {
            allSelectLayout!!.visibility = View.GONE
        }
        resumeTime = System.currentTimeMillis()
        val map = HashMap<String, String>()
        map["sub_mode"] = "repic"
        map["pic_num"] = "1"
        VCodeTracker.INSTANCE.reportPageEnterWithExtras(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_recpro), map)
        map.clear()
    }

    companion object {
        const val DEFAULT_COMPLETE_ID = 0

        // Shows loading, hands the file list and selected ids to the helper, then leaves the page
        @JvmStatic
        fun discardAndGoBack(activity: OldPicResultActivity) {
            activity.showLoading()
            ScanFileHelper.discardChanges(activity.scanFileList, activity.presenter.selectedIds)
            // Calls the plain super back, so no confirm dialog is shown again.
            activity.superOnBackPressed()
        }
    }

    /**
     * On DOWN, the position is stored and the touch counts as a drag only when x lies within
     * [range[0], range[1]] of the compare view; for a range of 300 to 340, a down at x 320
     * qualifies. On MOVE the divider follows only when the file has a repair flag other than -1.
     * UP resets the stored coordinates but not touchInCompareRange.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                val range = compareView!!.getRange()
                touchInCompareRange = touchDownX <= range[1] && touchDownX >= range[0]
            }
            MotionEvent.ACTION_UP -> {
                touchDownX = 0f
                touchDownY = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val flag = scanFile?.repairFlag ?: -1
                if (flag != -1 && touchInCompareRange) {
                    if (!compareDragReported) {
                        VCodeTracker.INSTANCE.reportRecPicType(picType.toString(), "pull_bar")
                        compareDragReported = true
                    }
                    compareView!!.compareByX(touchDownY.toInt(), event.x.toInt())
                }
            }
        }
        // The result of the activity's own onTouchEvent is returned instead of a fixed true or
        // false.
        return super.onTouchEvent(event)
    }
}
