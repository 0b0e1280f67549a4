/*
 * Builds and launches the per-image download tasks for a list of ScanFolderFile folders. subscribe
 * gathers each ScanFile under each folder through FileManager.getScanFilesInFolder and turns the
 * variants wanted for the DownloadType into FileDownloadBean tasks. It then calls listener.start
 * with the shared Disposable holder's value and sends one request per task. Each result is handled
 * on the main thread by DownloadResultConsumer or DownloadFailureHandler, which share the task
 * total, a finished counter and the emitter to report progress.
 */
package app.file.download

import com.dorrador.bigbang.ocr.cloud.file.DownloadProgress
import com.dorrador.bigbang.ocr.cloud.file.DownloadImageFile1SuccessAction
import com.dorrador.bigbang.ocr.cloud.file.DownloadImageFile1NoopAction
import app.cloud.request.CloudApi2
import app.common.FileUtils
import app.file.api.FilePaths
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicInteger

/**
 * retryCount and the dispose holder are passed through unchanged to the per-task handlers and to
 * the listener.
 */
class ScanFolderDownloadSubscriber(val folders: List<ScanFolderFile>, val type: DownloadType, val listener: DownloadListener, val dispose: Ref.ObjectRef<Disposable?>, val retryCount: Int) : ObservableOnSubscribe<DownloadProgress> {
    override fun subscribe(emitter: ObservableEmitter<DownloadProgress>) {
        val files = ArrayList<ScanFile>()
        val downloadBean = ArrayList<FileDownloadBean>()
        for (folder in folders) {
            val folderId = folder.id
            for (file in FileManager.getScanFilesInFolder(folderId)) {
                // Files with createTime 0 are skipped, since the local paths below are built from
                // createTime.
                if (file.createTime != 0L) {
                    files.add(file)
                }
            }
        }


        if (files.isNotEmpty()) {
            for (file in files) {
                // Each branch queues a task only when the target file is absent on disk and its id
                // is not already in downloadingIds, so an image is neither fetched again nor
                // requested twice. ORIGIN queues the original photo, OCR queues the temp photo
                // plus the A4 image, and ALL queues all three.
                if (type == DownloadType.ORIGIN) {

                    val createTime = file.createTime
                    val pathBuilder = StringBuilder()
                    AppUtils.appendRootDirPath("fileContentsManager().rootDir", pathBuilder, '/', createTime, "/photo/")
                    val photoAddress = pathBuilder.append(file.fileName).toString()

                    if (!FileUtils.isFileExists(photoAddress) && !FileManager.downloadingIds.contains(file.originFileId)) {
                        AppUtils.addDownloadTask(type, file.originFileId, photoAddress, file, downloadBean)
                    }
                } else if (type == DownloadType.OCR) {
                    val tempPhotoAddress            =         FilePaths.tempPhotoPath(file)
                    if (!FileUtils.isFileExists(tempPhotoAddress) && !FileManager.downloadingIds.contains(file.ocrFileId)) {
                        AppUtils.addDownloadTask(
                            type,
                            file.ocrFileId,
                            tempPhotoAddress,
                            file,
                            downloadBean
                        )
                    }

                    //设置A4
                    FileManager.fileService?.let {
                        // The A4 image is queued only for files the store reports as synced; with
                        // no store registered it is skipped.
                        if (it.isSynced(file)) {
                            val a4Address =       FilePaths.resolveA4Path(file)
                            if (!FileUtils.isFileExists(a4Address) && !FileManager.downloadingIds.contains(file.a4FileId)) {
                                AppUtils.addDownloadTask(type, file.a4FileId, a4Address, file, downloadBean)
                            }
                        }
                    }

                } else if (type == DownloadType.ALL) {
                    val photoAddress =        FilePaths.photoPath(file)
                    if (!FileUtils.isFileExists(photoAddress) && !FileManager.downloadingIds.contains(file.originFileId)) {
                        AppUtils.addDownloadTask(type, file.originFileId, photoAddress, file, downloadBean)
                    }
                    val tempPhoto =  FilePaths.tempPhotoPath(file)
                    if (!FileUtils.isFileExists(tempPhoto) && !FileManager.downloadingIds.contains(file.ocrFileId)) {
                        AppUtils.addDownloadTask(type, file.ocrFileId, tempPhoto, file, downloadBean)
                    }


                    //设置A4
                    FileManager.fileService?.let {
                        if (it.isSynced(file)) {
                            val a4Address     =         FilePaths.resolveA4Path(file)
                            if (!FileUtils.isFileExists(a4Address) && !FileManager.downloadingIds.contains(file.a4FileId)) {
                                AppUtils.addDownloadTask(type, file.a4FileId, a4Address, file, downloadBean)
                            }
                        }
                    }

                }
            }
        }
        // total is fixed before any request starts. finished is an AtomicInteger shared by every
        // result handler, so each completion counts against the same total; with two tasks, the
        // handlers count from 0 up to 2.
        val total = downloadBean.size
        val finished = AtomicInteger(0)
        listener.start(dispose.element)
        if (downloadBean.size > 0) {
            for (downloadBeanItem in downloadBean) {
                val startTime = System.currentTimeMillis()
                // The id is recorded before its request is sent, so any later pass over the same
                // file skips it through the downloadingIds checks above.
                FileManager.downloadingIds.add(downloadBeanItem.fid)
                // Requests are started through subscribeOnIo and results come back on the main
                // thread. startTime is taken per task, so each handler measures that task's own
                // duration.
                AppUtils.subscribeOnIo(CloudApi2.uploadFile(downloadBeanItem.fid, downloadBeanItem.path, downloadBeanItem.scanFile, DownloadImageFile1SuccessAction(downloadBeanItem, listener), DownloadImageFile1NoopAction))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DownloadResultConsumer(retryCount, startTime, downloadBeanItem, finished, emitter, total), DownloadFailureHandler(downloadBeanItem, emitter, total, finished, retryCount, startTime))

            }
        } else {
            // With nothing to fetch, one DownloadProgress with total 0 is still emitted after
            // start().
            emitter.onNext(DownloadProgress(total, 0, 0, ""))
        }
    }
}
