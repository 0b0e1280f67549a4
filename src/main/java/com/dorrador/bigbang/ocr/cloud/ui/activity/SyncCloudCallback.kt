package com.dorrador.bigbang.ocr.cloud.ui.activity

import android.os.IBinder
import app.cloud.sync.listener.FolderListSubscriber
import callback.UnaryCallback
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import app.settings.MultiTargetHandler
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cynodex.ui.activity.UiActionRunnable
import com.dorrador.bigbang.ocr.cloud.task.FunctionConsumer2
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SyncCloudCallback(val activity: SyncCloudActivity) : ICloudCallback {
    override fun asBinder(): IBinder? {
        return null
    }


    override fun onStart(type: Int) {
    }


    override fun onAllTaskComplete(code: Int) {
        // Kind 1 sets the END status with 100.
        activity.runOnUiThread(SyncCloudRunnable(activity, 1))
        // Reads the flag straight from the MMKV store behind MultiTargetHandler; the cast throws
        // if that target is of another type.
        val syncByUser: Boolean =
            (MultiTargetHandler.sInstance.target as MMKV).decodeBool("get_sync_by_user", false)

        //云同步完成 自动触发一次下载
        if (syncByUser) {
            val map = Observable.create(
                FolderListSubscriber.INSTANCE as ObservableOnSubscribe<Any>
            )
            // The folder query runs on an io thread and its result is delivered on the main
            // thread, where the download callback touches the activity.
            map.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer2(5, UnaryCallback { folders ->
                    ToDownloadImageCallback(activity).invoke(folders as MutableList<Folder>?)
                    null
                }))
        }
    }

    /**
     * Worked example: 30 of 120 gives 30 * 100 / 120 = 25 by integer division; a total of 0 gives
     * 0 instead of dividing by zero, and progress above total is capped at 100.
     */
    override fun onSyncing(progress: Int, total: Int) {
        // progress of total done: the button shows the share in percent.
        activity.runOnUiThread(UiActionRunnable(if (total > 0) (progress * 100 / total).coerceAtMost(100) else 0, total, activity))
    }

    override fun onSyncError(code: Int, message: String) {
        ToastUtils.showToast(message)
        // Only the status change is posted to the UI thread; the error status is shown with 100.
        activity.runOnUiThread { activity.updateSyncStatus(SyncCloudActivity.SyncStatus.ERROR, 100) }
    }

    override fun onSynKillStateChange(type: Int, state: Int) {
    }

    override fun onScanFileUpdateSuccess(fileId: String?) {
    }

    override fun onScanFileSyncSuccess(fileId: String?, cloudId: String?) {
    }

    override fun onFolderUpdateSuccess(folderId: String?) {
    }

    override fun onFolderSyncSuccess(folderId: String?, cloudId: String?) {
    }

    override fun onFolderThumbDownloadSuccess(folderId: String?) {
    }


    override fun onUpdate() {
        // Kind 2 sets the UPDATEING status with 0.
        activity.runOnUiThread(SyncCloudRunnable(activity, 2))
    }
}
