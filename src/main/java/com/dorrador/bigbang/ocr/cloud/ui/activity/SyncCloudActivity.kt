/*
 * Sync-settings screen that shows the signed-in user's cloud space, sync mode and private-folder
 * state, and drives a sync button whose label and fill show progress. onCreate binds the views,
 * wires the click and switch listeners, fetches the ICloudApi service and then calls freshUI to
 * fill in values read from the login service. updateSyncStatus posts its work to the UI thread, so
 * callers on any thread can use it. hasEnoughSpace guards downloads and warns about low space at
 * most once per instance, and onDestroy unregisters the cloud callback.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.dorrador.bigbang.ocr.cloud.R
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.views.CirclePercentUpdateListener
import com.dorrador.bigbang.ocr.common.ui.views.CirclePercentView
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.common.ui.widget.ProgressBarView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import app.donate.CloudTypeDialog
import io.reactivex.disposables.Disposable
import app.resource.ThemeManager
import app.common.ShowNoSpaceDialogTask
import app.util3.CommonUtils2
import java.util.HashMap

@RouterAnno(host = "Router", path = "sync_activity", desc = "同步设置页面")
class SyncCloudActivity : BaseActivity() {

    @JvmField
    var cloudApi: ICloudApi? = null

    private var circlePercentView: CirclePercentView? = null

    @JvmField
    var cloudTypeView: TextView? = null
    private var totalSpaceView: TextView? = null
    private var usedSpaceView: TextView? = null

    @JvmField
    var privateFolderSwitch: SwitchCompat? = null

    @JvmField
    var syncButton: ProgressBarView? = null

    @JvmField
    var cloudCallback: SyncCloudCallback? = null

    var syncStatusListener: CloudTypeDialog? = null

    var spaceCheckDisposable: Disposable? = null

    /**
     * Becomes true once the low-space dialog has been shown, so hasEnoughSpace shows it only once
     * per activity instance.
     */
    private var lowSpaceWarned: Boolean = false

    val tag: String = "SyncCloudActivity"

    enum class SyncStatus {
        START, UPDATEING, PROCESS, END, ERROR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = HashMap<String, String>()
        params["page_id"] = "page_cloud_sync"
        VCodePrefs.setDialogPageId("page_cloud_sync")
        VCodeTracker.INSTANCE.sendEvent("A553|2|1|7", HashMap<String, Any>(params))
        AppUtils.setLightStatusBar(this)
        setContentView(R.layout.sync_cloud_activity)
        val title: TitleView = findViewById(R.id.title_view)

        title.setTitleText(getString(ResR.string.sync))

        title.setLeftIconClickListener {
            finish()
        }

        findViewById<TextView>(R.id.cloud_detail_tv).setOnClickListener(SyncCloudClickListener(this, 1))

        cloudTypeView = findViewById(R.id.select_cloud_type)
        privateFolderSwitch = findViewById(R.id.switch_private_folder)


        val dsp2: TextView = findViewById(R.id.dsp_2)
        privateFolderSwitch?.trackDrawable =
            ThemeManager.getInstance().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.switch_track_selector)
        circlePercentView = findViewById(R.id.circle_percent)
        circlePercentView?.setArcColor(
            ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function)
        )
        totalSpaceView = findViewById(R.id.total_space)
        usedSpaceView = findViewById(R.id.used_space)
        syncButton = findViewById(R.id.button_sync)
        // Code 1 belongs to the cloud-detail text, 2 to the sync button and 3 to the cloud-type
        // row; SyncCloudClickListener decides what each code does.
        syncButton?.setOnClickListener(SyncCloudClickListener(this, 2))

        cloudApi = ServiceManager.get(ICloudApi::class.java)
        // freshUI writes into the views found above through safe calls, so it has to run after
        // them or it silently does nothing.
        freshUI()
        // onCreate runs on the UI thread, so runOnUiThread executes this at once and replaces the
        // button title freshUI just chose with the start label at full fill.
        updateSyncStatus(SyncStatus.START, 0)

        // 相关listener设置
        cloudTypeView?.setOnClickListener(SyncCloudClickListener(this, 3))

        // The listener is attached after freshUI has set isChecked, so loading the initial state
        // does not trigger SyncCloudCheckedListener.
        privateFolderSwitch?.setOnCheckedChangeListener(SyncCloudCheckedListener(this, 0))

        cloudCallback = SyncCloudCallback(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback while cloudApi is still set; both references are cleared
        // afterwards.
        cloudApi?.removeCloudCallback(cloudCallback)
        cloudCallback = null
        cloudApi = null
    }

    /**
     * 查找私户，有则返回，没有则null
     */
    companion object {

        /**
         * Returns the first folder FileModule reports for local status 1, queried with an empty
         * first argument. It returns null when the service is missing or the query yields null or
         * no folders; freshUI uses the result to set the private-folder switch.
         */
        fun findLocalFolder(): Folder? {
            var private: Folder? = null
            val fileService = ServiceManager.get(
                FileModule::class.java
            )
            val tops =
                fileService?.queryFolderByLocalStatus("", 1)
            if (tops != null && tops.isNotEmpty()) {
                private = tops[0]
            }
            return private
        }

        const val DEFAULT_INDEX = 0
    }


    /**
     * Returns false whenever the root directory's available-blocks value is below 10485760. On the
     * first low result only, it disposes spaceCheckDisposable and runs ShowNoSpaceDialogTask;
     * later calls just return false.
     */
    fun hasEnoughSpace(): Boolean {
        var hasEnough = true
        val available =
            CommonUtils2.getFileContentsManager().rootDirAvailableBlocks
        // 剩余空间不足10MB
        if (available < 10485760L) {
            hasEnough = false
            if (!lowSpaceWarned) {
                lowSpaceWarned = true
                spaceCheckDisposable?.dispose()
                ShowNoSpaceDialogTask(this, null).run()
            }
        }
        return hasEnough
    }

    /**
     * START ignores progress and shows the start label at full fill, while UPDATEING shows the
     * cloud title with the given fill. PROCESS with 0 looks like START, and other PROCESS values
     * show for example "42%" with fill 42. END and ERROR show the given number with full fill.
     */
    fun updateSyncStatus(status: SyncStatus, progress: Int = 0) {
        runOnUiThread {
            when (status) {
                SyncStatus.START -> {
                    syncButton?.setTitle(getString(ResR.string.start_sync))
                    syncButton?.setProgressValue(100)
                }
                SyncStatus.UPDATEING -> {
                    syncButton?.setTitle(getString(ResR.string.cloud_button_title))
                    syncButton?.setProgressValue(progress)
                }
                SyncStatus.PROCESS -> {
                    if (progress == 0) {
                        syncButton?.setTitle(getString(ResR.string.start_sync))
                        syncButton?.setProgressValue(100)
                    } else {
                        syncButton?.setTitle(progress.toString() + "%")
                        syncButton?.setProgressValue(progress)
                    }
                }
                SyncStatus.END -> {
                    syncButton?.setTitle(progress.toString() + "%")
                    syncButton?.setProgressValue(100)
                }
                SyncStatus.ERROR -> {
                    syncButton?.setTitle(progress.toString() + "%")
                    syncButton?.setProgressValue(100)
                }
                else -> {}
            }
        }
    }

    /**
     * Does nothing when the login service returns no user. Negative space values are clamped by
     * writing 0 back into the returned user object. onlyWifiSync values -1, 0 and 1 pick a
     * cloud-type label and button title, and any other value leaves both unchanged; after that the
     * switch, the space texts and the circle view are updated.
     */
    fun freshUI() {
        // 获取用户信息 挂号和使用的信息
        var currentLoginedUser =
            ServiceManager.get(ILoginModuleApi::class.java)?.userInfo
        if (null != currentLoginedUser) {
            if (currentLoginedUser.usedCloudSpace < 0) {
                currentLoginedUser.usedCloudSpace = 0
            }
            if (currentLoginedUser.totalCloudSpace < 0) {
                currentLoginedUser.totalCloudSpace = 0
            }
            when (currentLoginedUser.onlyWifiSync) {
                -1 -> {
                    cloudTypeView?.text = getString(ResR.string.cloud_type_2)
                    syncButton?.setTitle(getString(ResR.string.cloud_button_title))
                }
                0 -> {
                    cloudTypeView?.text = getString(ResR.string.cloud_type_0)
                    syncButton?.setTitle(getString(ResR.string.start_sync))
                }
                1 -> {
                    cloudTypeView?.text = getString(ResR.string.cloud_type_1)
                    syncButton?.setTitle(getString(ResR.string.start_sync))
                }
                else -> {}
            }

            // 将私户的状态同步到界面上
            privateFolderSwitch?.isChecked =
                findLocalFolder() != null


            // 设置用户云空间总容量
            totalSpaceView?.text = ToastUtils.formatFileSize(currentLoginedUser.totalUserCloudSpace)
            // 设置用户云空间已用
            usedSpaceView?.text = ToastUtils.formatFileSize(currentLoginedUser.usedCloudSpace)
            // userType 为 -1 表示非会员
            if (currentLoginedUser.userType == -1
                && currentLoginedUser.usedCloudSpace > currentLoginedUser.totalUserCloudSpace
            ) {
                usedSpaceView?.setTextColor(
                    ContextCompat.getColor(this, com.dorrador.bigbang.ocr.common.ui.R.color.color_F36C6C)
                )
            } else {
                usedSpaceView?.setTextColor(
                    ContextCompat.getColor(this, com.dorrador.bigbang.ocr.common.ui.R.color.Tertiary_Black)
                )
            }
            // 计算剩余可用空间
            var freeSize =
                currentLoginedUser.totalUserCloudSpace - currentLoginedUser.usedCloudSpace
            // Clamped at 0, so an over-quota user sees no free space instead of a negative number.
            if (freeSize < 0) {
                freeSize = 0
            }
            var spaceNumber = 0F
            var spaceUnit = ""
            // Picks the largest unit that keeps the value under 1024; for example, 5,242,880 bytes
            // becomes 5.0 with unit MB. The number is animated into the circle's percent value,
            // and the unit goes into the free-space label.
            when {
                freeSize < 1024 -> {
                    spaceNumber = freeSize.toFloat()
                    spaceUnit = "B"
                }
                freeSize < (1024 * 1024) -> {
                    spaceNumber = freeSize.toFloat() / 1024
                    spaceUnit = "KB"
                }
                freeSize < (1024 * 1024 * 1024) -> {
                    spaceNumber = freeSize.toFloat() / (1024 * 1024)
                    spaceUnit = "MB"
                }
                else -> {
                    spaceNumber = freeSize.toFloat() / (1024 * 1024 * 1024)
                    spaceUnit = "GB"
                }
            }
            circlePercentView?.setCurFreeSpace(getString(ResR.string.free_space, spaceUnit))
            // 设置已使用空间的比例
            circlePercentView?.let {
                // Used space as a percentage of totalUserCloudSpace. A total of 0 gives NaN when
                // used is 0 and infinity otherwise, which the branches below turn into 0 and 100.
                val targetProgress: Float = ((currentLoginedUser.usedCloudSpace.toFloat() * 100f) / currentLoginedUser.totalUserCloudSpace)
                // Keeps the extremes distinct: 3 of 1000 used (0.3) shows 1, and 995 of 1000
                // (99.5) shows 99. So only an empty quota reads 0, and only a full or exceeded one
                // reads 100.
                val actualProgress = if (targetProgress < 1f && targetProgress > 0f) {
                    1f
                } else if (targetProgress <= 0f || targetProgress.isNaN()) {
                    0f
                } else if (targetProgress > 99f && targetProgress < 100f) {
                    99f
                } else if (targetProgress >= 100f) {
                    100f
                } else {
                    targetProgress
                }
                ValueAnimator.ofFloat(it.progress, actualProgress).apply {
                    // 20 ms for each percentage point moved, so 0 to 50 takes 1000 ms; an
                    // unchanged value gives a 0 ms animation.
                    duration = (20L * (Math.abs(it.progress - actualProgress))).toLong()
                    addUpdateListener(CirclePercentUpdateListener(it, 0))
                    start()
                }
                ValueAnimator.ofFloat(it.percent, spaceNumber).apply {
                    duration = 500L
                    addUpdateListener(CirclePercentUpdateListener(it, 1))
                    start()
                }
            }

        }
    }

}
