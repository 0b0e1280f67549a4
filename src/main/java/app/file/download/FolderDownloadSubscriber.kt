package app.file.download

import com.dorrador.bigbang.ocr.cloud.file.DownloadProgress
import com.dorrador.bigbang.ocr.cloud.file.DownloadImageSuccessAction
import com.dorrador.bigbang.ocr.cloud.file.DownloadImageNoopAction
import app.cloud.request.CloudApi2
import app.common.FileUtils
import app.file.api.FilePaths
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicInteger

/**
 * Same planning as for scan folders, but starting from Folder entries. Each missing image becomes
 * one request, and results flow through the emitter to the caller's listener.
 */
class FolderDownloadSubscriber(val folders: List<Folder>, val type: DownloadType, val listener: DownloadListener, val dispose: Ref.ObjectRef<Disposable?>, val retryCount: Int) : ObservableOnSubscribe<DownloadProgress> {
    override fun subscribe(emitter: ObservableEmitter<DownloadProgress>) {
        val files = ArrayList<ScanFile>()
        val downloadBean = ArrayList<FileDownloadBean>()
        for (folder in folders) {
            val folderId = folder.id
            for (file in FileManager.getScanFilesInFolder(folderId)) {
                // Files without a createTime are skipped before planning. The ORIGIN path is built
                // from root, createTime, "/photo/" and the file name.
                if (file.createTime != 0L) {
                    files.add(file)
                }
            }
        }
        if (files.isNotEmpty()) {
            for (file in files) {
                if (type == DownloadType.ORIGIN) {

                    val createTime = file.createTime
                    val pathBuilder = StringBuilder()
                    AppUtils.appendRootDirPath("fileContentsManager().rootDir", pathBuilder, '/', createTime, "/photo/")
                    val photoAddress = pathBuilder.append(file.fileName).toString()


                    // A file already on disk, or an id already in downloadingIds, is skipped.
                    // Otherwise two overlapping calls could request the same id.
                    if (!FileUtils.isFileExists(photoAddress) && !FileManager.downloadingIds.contains(file.originFileId)) {
                        AppUtils.addDownloadTask(type, file.originFileId, photoAddress, file, downloadBean)
                    }
                } else if (type == DownloadType.OCR) {

                    val tempPhotoAddress = FilePaths.tempPhotoPath(file)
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
                        // The A4 copy is requested only for synced files and only when fileService
                        // was found.
                        if (it.isSynced(file)) {
                            val a4Address = FilePaths.resolveA4Path(file)
                            if (!FileUtils.isFileExists(a4Address) && !FileManager.downloadingIds.contains(file.a4FileId)) {
                                AppUtils.addDownloadTask(type, file.a4FileId, a4Address, file, downloadBean)
                            }
                        }
                    }

                } else if (type == DownloadType.ALL) {

                    val photoAddress = FilePaths.photoPath(file)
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
                            val a4Address =   FilePaths.resolveA4Path(file)
                            if (!FileUtils.isFileExists(a4Address) && !FileManager.downloadingIds.contains(file.a4FileId)) {
                                AppUtils.addDownloadTask(type, file.a4FileId, a4Address, file, downloadBean)
                            }
                        }
                    }

                }
            }
        }
        // total and finished are shared by every handler of this batch.
        val total = downloadBean.size
        val finished = AtomicInteger(0)
        listener.start(dispose.element)
        if (downloadBean.size > 0) {
            for (downloadBeanItem in downloadBean) {
                val startTime = System.currentTimeMillis()
                // The id is marked as downloading before its request is subscribed, so a parallel
                // plan does not pick it up again.
                FileManager.downloadingIds.add(downloadBeanItem.fid)
                AppUtils.subscribeOnIo(CloudApi2.uploadFile(
                    downloadBeanItem.fid,
                    downloadBeanItem.path,
                    downloadBeanItem.scanFile,
                    DownloadImageSuccessAction(downloadBeanItem, listener),
                    DownloadImageNoopAction
                ))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DownloadResultHandler(retryCount, startTime, downloadBeanItem, finished, emitter, total), DownloadFailureConsumer(downloadBeanItem, emitter, total, finished, retryCount, startTime))
            }
        } else {
            // When every image is present or already in flight, a single result with total 0 is
            // emitted so the caller is not left waiting.
            emitter.onNext(DownloadProgress(total, 0, 0, ""))
        }
    }
}
