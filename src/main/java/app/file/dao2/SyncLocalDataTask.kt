/*
 * Builds and starts a local-data sync for one user. It gathers folder tasks from the manager, then
 * adds one observable per page of 100 scan files. The tasks are concatenated so they run one after
 * another on the IO pool. Results go to SyncProgressConsumer, SyncErrorConsumer and
 * SyncCompleteAction on the main thread, and all three share one progress counter with the task
 * count as total.
 */
package app.file.dao2

import app.storage.KeyValueStore
import app.file.store.ScanFileStore.SyncCallback
import app.scan.file.business.ScanFileUtils
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class SyncLocalDataTask(
    val manager: FileSyncManagerImpl,
    val callback: SyncCallback,
    val uid: String
) : Runnable {
    override fun run() {
        LogUtils.debug(true, "FileSyncManager", "<startSyncLocalData>  uid = $uid")
        val tasks = ArrayList<ObservableSource<Boolean>>()
        val progress = Ref.IntRef()
        // Both the count and the page queries pass an empty uid and status 0; the uid field goes
        // only to folder tasks, subscribers and logs.
        val fileCount = ScanFileUtils.getScanFileDao().queryScanFileCountByUidAndStatus("", 0)
        LogUtils.debug(true, "FileSyncManager", "<startSyncLocalData>  scanFileSize = $fileCount")
        // Always at least one page: 0 files give 1 page, 250 give 3, and an exact multiple such as
        // 200 also gives 3.
        val pageCount = fileCount / 100 + 1
        manager.collectFolderTasks(uid, "", tasks)
        // pageCount is never below 1, so this check always passes and the loop runs pageCount
        // times.
        if (1 <= pageCount) {
            var page = 1
            // one sync task per page of 100 scan files
            while (true) {
                val files: List<ScanFile> =
                    ScanFileUtils.getScanFileDao().queryPageScanFileByUid("", 0, page, 100)
                val observable = Observable.create(ScanFileSyncSubscriber(files, manager, uid)).subscribeOn(
                    Schedulers.from(ThreadUtils.getIoPool())
                )
                tasks.add(observable)
                if (page == pageCount) {
                    break
                }
                page++
            }
        }
        if (!tasks.isEmpty()) {
            val size: Int = tasks.size
            val sources: Array<ObservableSource<Boolean>> = tasks.toTypedArray()
            // The flag is set to false before subscribing, so it reads true only after a handler
            // later records success.
            KeyValueStore.instance.putBoolean("is_sync_success", false)
            AppUtils.appendAndLog(
                StringBuilder()
                    .append("<startSyncLocalData> size =")
                    .append(size)
                    .append(" ,typeArray ="),
                sources.size, true, "FileSyncManager"
            )
            // concatArray subscribes to each source only after the previous one completes, so
            // folder tasks run before page tasks, in list order.
            AppUtils.subscribeOnIo(Observable.concatArray(*sources))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SyncProgressConsumer(
                        manager,
                        progress,
                        size,
                        callback
                    ),
                    SyncErrorConsumer(
                        manager,
                        progress,
                        size,
                        callback
                    ),
                    SyncCompleteAction(
                        manager,
                        progress,
                        size,
                        callback
                    )
                )
        }
    }
}
