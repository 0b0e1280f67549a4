package com.dorrador.bigbang.ocr.file.ui.fragment

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage
import com.dorrador.bigbang.ocr.common.base.bean.WifiSyncEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.ui.R as CommonR
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.R as FileR
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter
import com.dorrador.bigbang.ocr.file.ui.view.MyGridLayoutManger
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration
import com.dorrador.bigbang.ocr.cloud.ui.activity.CloudRemindListener
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.OnClickDispatcher
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import bus.EventBusHolder
import callback.DialogCallback
import app.card.DeviceUtils2
import config.AppConfigHolder
import app.tasks.DialogUtils
import app.fileview.FileListView
import logging.LogTags
import app.resource.ThemeManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

@FragmentAnno("folder_fragment")
class FolderClassifyFragment : BaseMvpFragment<OfficeFilePresenter>(), View.OnClickListener,
    FileListView, SelectionListener, EasyPermissions.PermissionCallbacks {
    private val TAG = javaClass.simpleName
    private lateinit var mContext: Context
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var gridLayoutManager: MyGridLayoutManger
    private lateinit var mNoneView: View
    private lateinit var mNoneVisitorView: View
    private lateinit var takePictureTipView: View

    private lateinit var initTopBarLayout: RelativeLayout
    private lateinit var selectedTopBarLayout: RelativeLayout
    private lateinit var bottomLayout: LinearLayout
    private lateinit var topHeaderLayout: View
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var openedFolder: ScanFolderFile
    private var appBarLayoutHeight = 0
    private var recyclerViewHeight = 0
    private lateinit var mAdapter: ScanFolderFileAdapter
    private var scanFolderFiles: MutableList<ScanFolderFile> = ArrayList()
    private var allFolderSize = 0
    private lateinit var change_style_iv: ImageView
    private lateinit var change_style_iv_1: ImageView

    private lateinit var allSelect: TextView
    private lateinit var cancelAllSelect: TextView

    private lateinit var selectedNum: TextView
    private lateinit var renameTv: TextView
    private lateinit var merge_tv: TextView
    private lateinit var modify_tv: TextView
    private lateinit var shareTv: TextView
    private lateinit var deleteTv: TextView
    private var mShowCloudRemind = false // 是否需要展示
    private var mIsShowCloudWarning = false

    private var mStartSyntv: TextView? = null
    private var mICloudApi: ICloudApi? = null
    private var mICloudAgent: ICloudAgent? = null
    private var officeTransformFileNum = 0
    /**
     * More than one item is selected, so rename is hidden and merge is shown. Any "transform_word"
     * item, compared case-insensitively, disables merge and share and returns early.
     */
    override fun selectedMultiple(selected: List<ScanFolderFile>) {
        setTextView(renameTv, false)
        setTextView(modify_tv, true)
        setTextView(modify_tv, true)
        setTextView(shareTv, true)
        setTextView(deleteTv, true)
        selectedNum.text = getString(R.string.folder_selected_num, mAdapter.selectedFiles.size)
        // Select-all is offered until every file is selected; after that only cancel-all is shown.
        if (getFileNum() != mAdapter.selectedFiles.size) {
            allSelect.visibility = View.VISIBLE
            cancelAllSelect.visibility = View.GONE
        } else if (getFileNum() == mAdapter.selectedFiles.size) {
            allSelect.visibility = View.GONE
            cancelAllSelect.visibility = View.VISIBLE
        }
        merge_tv.visibility = View.VISIBLE
        renameTv.visibility = View.GONE
        for (file in mAdapter.selectedFiles) {
            if ("transform_word".equals(file.type, ignoreCase = true)) {
                setTextView(merge_tv, false)
                setTextView(shareTv, false)
                return
            }
        }
        setTextView(merge_tv, true)
        setTextView(shareTv, true)
    }

    /**
     * Exactly one item is selected: rename is shown and merge is hidden, and share stays enabled
     * whatever the type.
     */
    override fun selectedSingle(selected: List<ScanFolderFile>) {
        setTextView(renameTv, true)
        setTextView(modify_tv, true)
        setTextView(shareTv, true)
        setTextView(deleteTv, true)
        selectedNum.text = getString(R.string.folder_selected_num, mAdapter.selectedFiles.size)
        if (getFileNum() != mAdapter.selectedFiles.size) {
            allSelect.visibility = View.VISIBLE
            cancelAllSelect.visibility = View.GONE
        } else if (getFileNum() == mAdapter.selectedFiles.size) {
            allSelect.visibility = View.GONE
            cancelAllSelect.visibility = View.VISIBLE
        }
        renameTv.visibility = View.VISIBLE
        merge_tv.visibility = View.GONE
    }

    /**
     * A syncType of -1 turns the cloud warning on; any other value clears it.
     */
    fun sendWifiSyncEvent(event: WifiSyncEvent) {
        if (event.syncType == -1) {
            mIsShowCloudWarning = true
        } else {
            mIsShowCloudWarning = false
        }
        updateCloudWarning()
    }

    /**
     * Rebuilds the shown list from scratch. At the root, a synthetic "all office" entry is put at
     * index 0, and its count comes from officeTransformFileNum. A count that arrived earlier
     * through setOfficeTransformFileNum is therefore applied here.
     */
    override fun setFolderFileBean(
        folderFiles: MutableList<ScanFolderFile>?,
        folders: List<Folder>?,
        scanFiles: List<ScanFile>,
        needDownload: Boolean
    ) {
        // The adapter is handed this same list instance. Later in-place edits, such as the count
        // at index 0, show up after a notifyItemChanged.
        scanFolderFiles.clear()
        var folderFileList = folderFiles
        if (isRootFolder()) {
            //所有文件夹的首项
            val officeFolderItem = ScanFileUtils.createAllOfficeFolder()
            officeFolderItem.count = officeTransformFileNum
            // At the root, a null list still becomes a one-item list holding the office entry.
            if (folderFileList == null) {
                folderFileList = ArrayList(1)
            }
            folderFileList.add(0, officeFolderItem)
        }
        scanFolderFiles.addAll(folderFileList!!)
        mAdapter.setFiles(scanFolderFiles)
        setCancelStatus()
        // At the root this size includes the synthetic office entry.
        allFolderSize = scanFolderFiles.size
        setHighlight()

        if (needDownload) {
            downloadOcrFile(scanFolderFiles, 2, false)
        }
        resetScrollerPosition()

        updateCloudWarning()

        // The loading indicator is dismissed only after the list, highlight and cloud warning are
        // updated.
        dismissLocalLoading()
    }

    fun setFolderList(folders: List<Folder>) {}

    /**
     * The count is always stored. The visible item is patched only when index 0 has type
     * "type_transform_office"; otherwise the value waits for the next setFolderFileBean.
     */
    fun setOfficeTransformFileNum(num: Int) {
        officeTransformFileNum = num
        if (scanFolderFiles != null && scanFolderFiles.size > 0 && "type_transform_office".equals(
                scanFolderFiles[0].type
            )
        ) {
            scanFolderFiles[0].count = num
            mAdapter.notifyItemChanged(0)
        }
    }

    override fun setPictures(folder: Folder, pictures: List<ScanFile>?) {
        val needLogin: Boolean = VCodePrefs.isPendingUpload
        AppConfigHolder.sInstance.putInt("_vcode_recent_doc", 2)

        // A null or empty picture list opens nothing; only the "_vcode_recent_doc" value is
        // written.
        if (pictures != null && pictures.size > 0) {
            // "recognize", "table" and "certificate" open the scan file list; every other type
            // opens the doc list.
            if ("recognize" == folder.type || "table" == folder.type) {
                goToScanFileList(folder)
                return
            } else if ("certificate" == folder.type) {
                // Card types are assigned only when the first picture has cardType -1. Several
                // pictures are all set to 2 and grouped; a single picture is set to 1. The updated
                // pictures are then passed to pictureManager.updatePictures.
                if (pictures[0].cardType == -1) {
                    if (pictures.size > 1) {
                        for (scanFile in pictures) {
                            scanFile.cardType = 2
                        }
                        DeviceUtils2.groupCards(pictures)
                    } else {
                        pictures[0].cardType = 1
                    }
                    val datas: Array<ScanFile> = pictures.toTypedArray()
                    val pictureManager =
                        BusinessFileManager.pictureManager()
                    pictureManager.updatePictures(datas)
                }
                goToScanFileList(folder)
                return
            } else {
                goToDocList(folder)
            }
        }
    }

    /**
     * Does nothing until both the adapter and the RecyclerView exist. With "is_grid_style" false
     * (the default), the list uses one column with no margins. Otherwise it uses three columns
     * with 8dp left and 5dp right margins. The icon shows the style a tap switches to.
     */
    fun setRecyclerViewStyle() {
        if (::mAdapter.isInitialized && ::mRecyclerView.isInitialized) {
            val grid: Boolean = (AppConfigHolder.sInstance.target as MMKV).decodeBool("is_grid_style", false)
            if (!grid) {
                mRecyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        activity,
                        1,
                        1,
                        AppUtils2.dpToPx(0f),
                        false
                    )
                )
                gridLayoutManager.setSpanCount(1)
                change_style_iv.setImageDrawable(resources.getDrawable(FileR.drawable.svg_grid_sort))
                change_style_iv_1.setImageDrawable(resources.getDrawable(FileR.drawable.svg_grid_sort))
                val params =
                    mRecyclerView.getLayoutParams() as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                mRecyclerView.setLayoutParams(params)

                mAdapter.gridStyle = (AppConfigHolder.sInstance.target as MMKV).decodeBool("is_grid_style", false)
                mAdapter.notifyDataSetChanged()
            } else {
                mRecyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        activity,
                        1,
                        3,
                        AppUtils2.dpToPx(0f),
                        false
                    )
                )
                gridLayoutManager.setSpanCount(3)
                change_style_iv.setImageDrawable(resources.getDrawable(FileR.drawable.svg_list_sort))
                change_style_iv_1.setImageDrawable(resources.getDrawable(FileR.drawable.svg_list_sort))
                val params =
                    mRecyclerView.getLayoutParams() as LinearLayout.LayoutParams
                params.setMargins(AppUtils2.dpToPx(8f), 0, AppUtils2.dpToPx(5f), 0)
                mRecyclerView.setLayoutParams(params)
                mAdapter.gridStyle = (AppConfigHolder.sInstance.target as MMKV).decodeBool("is_grid_style", false)
                mAdapter.notifyDataSetChanged()
            }
            // mStartSyntv must already be set when the views are initialized, or this throws.
            mStartSyntv!!.background = ThemeManager.getInstance().getDrawable(CommonR.drawable.bg_brand_r16)
            mStartSyntv!!.setTextColor(
                ThemeManager.getInstance().getColor(CommonR.color.text_main_color)
            )
        }
    }

    /**
     * One-shot flag. It is cleared before the checks, so one arming gives at most one attempt,
     * even when the dialog is then skipped.
     */
    fun showCloudRemind() {
        if (!mShowCloudRemind) {
            return
        }
        mShowCloudRemind = false
        val closeRemind: Boolean =
            (AppConfigHolder.sInstance.target as MMKV).decodeBool("close_cloud_remind_dialog", false)
        val num: Int =
            BusinessFileManager.folderManager().queryLargeWordFolderCount()
        val remindContent: String? =
            (AppConfigHolder.sInstance.target as MMKV).decodeString("key_large_word_remind", "")
        val defaultTag: String? = LogTags.defaultTag
        // No dialog when the user turned reminders off, no large Word folder exists, or the stored
        // remind text is empty.
        if (closeRemind || num <= 0 || TextUtils.isEmpty(remindContent)) {
            return
        }
        DialogUtils.showCheckboxDialog(
            activity,
            getString(R.string.cloud_reminds),
            getString(
                R.string.cloud_word_reminds,
                (AppConfigHolder.sInstance.target as MMKV).decodeString("key_upload_storage_limit", "50")
            ),
            getString(R.string.i_know),
            getString(R.string.no_remind),
            CloudRemindListener(3),
            CloudRemindListener(4)
        )
    }

    /**
     * Picks the delete message. The test channel looks only at logout and root. Otherwise it
     * depends on login, logout, sync state and selection size. A selection of zero or one file
     * gets the single-file text. The value 10 is passed as the format argument and, for the
     * plural, as the quantity.
     */
    override fun showDeleteNoticeDialog(
        files: List<ScanFolderFile>,
        isRootFolder: Boolean,
        isSelectedFolderSync: Boolean,
        isSelectedFilesSync: Boolean,
        isLogout: Boolean
    ) {
        val isLogin = ServiceManager.get(ILoginModuleApi::class.java).hasLogin()
        var content = if (AppUtils2.isTestChannel()) {
            if (isLogout) {
                getString(R.string.delete_file_no_login)
            } else {
                if (isRootFolder) {
                    getString(R.string.delete_the_folder)
                } else {
                    getString(R.string.dialog_delete_file)
                }
            }
        } else {
            if (isLogin) {
                if (isLogout) {
                    getString(R.string.delete_file_no_login)
                } else {
                    if (isSelectedFilesSync) {
                        resources.getQuantityString(R.plurals.delete_is_sync_notice_5, 10, 10)
                    } else {
                        if (files.size <= 1) {
                            getString(R.string.delete_is_sync_notice_7, 10)
                        } else {
                            getString(R.string.delete_is_sync_notice_6, 10)
                        }
                    }
                }
            } else {
                if (isLogout) {
                    getString(R.string.delete_file_no_login)
                } else {
                    if (isRootFolder) {
                        if (isSelectedFolderSync) {
                            getString(R.string.delete_is_sync_notice_6, 10)
                        } else {
                            getString(R.string.delete_file_no_login)
                        }
                    } else {
                        if (files.size <= 1) {
                            getString(R.string.delete_is_sync_notice_7, 10)
                        } else {
                            getString(R.string.delete_is_sync_notice_6, 10)
                        }
                    }
                }
            }
        }
        // Empty title. Confirming passes the selected files on to OnClickDispatcher.
        DialogUtils.buildDialog(
            mContext,
            "",
            content,
            getString(R.string.conform),
            getString(R.string.cancel),
            null,
            0,
            OnClickDispatcher(this, files, 5),
            DialogCallback(19),
            false
        )
    }

    override fun showLoading() {
        // Throws if the fragment is no longer attached to an activity.
        activity!!.runOnUiThread(DelayedTask(this, 6))
    }

    /**
     * Without a cloud agent, no backup starts. Any earlier cancel request is cleared before
     * starting. A RemoteException is logged and not rethrown.
     */
    fun startCloudBackup(taskType: Int, needSaveVisitor: Boolean) {
        if (mICloudAgent == null) {
            return
        }
        try {
            if (mICloudApi != null) {
                mICloudApi!!.setRequestCancelStatus(false)
            }
            mICloudAgent!!.startBackup(taskType, needSaveVisitor, 2)
        } catch (e: RemoteException) {
            LogTags.logError(TAG, "<startCloudBackup> RemoteException e = $e")
            e.printStackTrace()
        }
    }

    /**
     * Nothing is selected, so every action is disabled and the rename slot is restored in place of
     * merge.
     */
    override fun unSelected() {
        allSelect.visibility = View.VISIBLE
        cancelAllSelect.visibility = View.GONE
        setTextView(renameTv, false)
        setTextView(modify_tv, false)
        setTextView(shareTv, false)
        setTextView(deleteTv, false)
        selectedNum.text = getString(R.string.folder_selected_num, mAdapter.selectedFiles.size)
        allSelect.visibility = View.VISIBLE
        cancelAllSelect.visibility = View.GONE
        merge_tv.visibility = View.GONE
        renameTv.visibility = View.VISIBLE
    }

    /**
     * An empty list hides the RecyclerView and the picture tip. The empty placeholder is shown
     * only outside the root folder.
     */
    fun updateBottomTopView() {
        if (scanFolderFiles == null || scanFolderFiles.size == 0) {
            if (!isRootFolder()) {
                if (ServiceManager.get(ILoginModuleApi::class.java).hasLogin()) {
                    mNoneView.visibility = View.VISIBLE
                    mNoneVisitorView.visibility = View.GONE
                } else {
                    mNoneVisitorView.visibility = View.GONE
                    mNoneView.visibility = View.VISIBLE
                }
            }
            updateTakePictureTipView(false)
            mRecyclerView.visibility = View.GONE
        } else {
            updateTakePictureTipView(!isRootFolder())
            mNoneView.visibility = View.GONE
            mNoneVisitorView.visibility = View.GONE
            // The height is captured only when the list switches to visible, not on every refresh.
            if (mRecyclerView.visibility != View.VISIBLE) {
                mRecyclerView.visibility = View.VISIBLE
                recyclerViewHeight = mRecyclerView.height
            }
        }
    }

    /**
     * Delivered on the main thread, because the handlers touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFolders(message: EventMessage) {
        if ("cancel_select".equals(message.type, ignoreCase = true)) {
            // cancel_select only acts while the adapter is in select mode. It restores the normal
            // top bar, hides the bottom action bar, clears the selection and shows the main bottom
            // tab again.
            if ("selectMode".equals(mAdapter.mode, ignoreCase = true)) {
                if (isRootFolder()) {
                    // At the root, the first cancel collapses the app bar and sets appexpand.
                    // Later cancels expand it, without animation.
                    appBarLayoutHeight = topHeaderLayout.height
                    if (!openedFolder.appexpand) {
                        appBarLayout.setExpanded(false, false)
                        openedFolder.setAppExpand(true)
                    } else {
                        appBarLayout.setExpanded(true, false)
                    }
                }
                initTopBarLayout.visibility = View.VISIBLE
                selectedTopBarLayout.visibility = View.GONE
                bottomLayout.visibility = View.GONE
                setFoldListStatus(false)
                mAdapter.clearSelection()
                allSelect.visibility = View.VISIBLE
                cancelAllSelect.visibility = View.GONE
                EventBusHolder.getInstance().post(EventMessage("main_show_bottom_tab", 1006))
                cn.peldevo.commons.b.b_2.r(
                    "cancel_select",
                    1003,
                    EventBusHolder.getInstance()
                )
            }
        } else if ("update_classify_folder_list".equals(message.type, ignoreCase = true)) {
        } else if ("EVENT_SYNCHRONOUS_DATA".equals(message.type, ignoreCase = true)) {
            getData()
        } else if ("recent_folder_list_position".equals(message.type, ignoreCase = true)) {
            // message.value is used as the adapter position to refresh.
            mAdapter.notifyItemChanged(message.value)
        } else if ("login_success".equals(message.type, ignoreCase = true)) {
        } else if ("loginout_success".equals(message.type, ignoreCase = true)) {
        }
    }

    /**
     * "is_show_sub_folder_take_pic_tips" defaults to true. Once it is false, the tip stays hidden
     * whatever show says. When shown, a delayed task runs 50 ms later.
     */
    fun updateTakePictureTipView(show: Boolean) {
        val showTips: Boolean =
            (AppConfigHolder.sInstance.target as MMKV).decodeBool("is_show_sub_folder_take_pic_tips", true)
        if (showTips) {
            takePictureTipView.visibility = if (show) View.VISIBLE else View.GONE
            if (show) takePictureTipView.postDelayed(
                DelayedTask(
                    this,
                    7
                ), 50L
            )
        } else {
            takePictureTipView.visibility = View.GONE
        }
    }
}
