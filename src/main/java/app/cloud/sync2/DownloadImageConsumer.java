/*
 * Handles the reply to an OCR image download for one scan file, as an RxJava success callback
 * built from the owning DataToDoTask, the ScanFile, the start time and the local image path. On
 * code 0 it runs the task's post-download step. For the page with sequence 1 it also transcodes
 * the image into the parent folder's thumbnail file and tells the task's NetCallback that the
 * folder synced. Both outcomes report the elapsed time through DataToDoTask.reportSyncResult. The
 * file's OCR id then leaves CloudFileSync.downloadQueue whatever code came back.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.common.net.NetCallback;
import app.dao.OperationFlowDao;
import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync;

import app.common.BitmapUtil;
import app.file.store.ScanFileStore;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadImageConsumer implements Consumer {
    public final DataToDoTask task;
    public final ScanFile scanFile;
    /**
     * Subtracted from System.currentTimeMillis() when reporting, so it must come from the same
     * clock; a start of 1000 answered at 1350 reports 350 ms.
     */
    public final long startTime;
    /**
     * Read only as the source of the thumbnail transcode; pages other than the first never touch
     * it.
     */
    public final String ocrPath;

    @Override
    public final void accept(Object obj) {
        DataToDoTask task = this.task;
        ScanFile scanFile = this.scanFile;
        long startTime = this.startTime;
        String ocrPath = this.ocrPath;
        // The upstream must emit RspMsg; any other value type throws ClassCastException before
        // anything is logged or reported.
        RspMsg rspMsg = (RspMsg) obj;
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(ocrPath, "$ocrPath");
        AppUtils.appendAndLog(AppUtils.newBuilderWith("<downloadImage> ocr image download, fid = ").append(scanFile.getFileId()).append(", code = "), rspMsg.code, true, task.tag2);
        if (rspMsg.code == 0) {
            DataToDoTask.doAfterDownload(task, scanFile);
            // Only the page with seq 1 refreshes the folder thumbnail and fires
            // onFolderSyncSuccess; every other page goes straight to reporting.
            if (scanFile.getSeq() == 1) {
                OperationFlowDao operationRepo = task.operationRepo;
                // With no operationRepo, or no folder for the parent id, the lookup yields null
                // and the thumbnail is skipped, but the listener below is still notified.
                Folder folder = operationRepo == null ? null : operationRepo.queryFolderById(scanFile.getParentFileId());
                if (folder != null) {
                    long createTime = folder.getCreateTime();
                    String id = folder.getId();
                    Intrinsics.checkNotNullExpressionValue(id, "folder.id");
                    Intrinsics.checkNotNullParameter(id, "id");
                    // copy the first page image as the folder thumbnail
                    BitmapUtil.transcodeBitmapFile(ocrPath, AppUtils.buildContentPath("fileContentsManager().rootDir", new StringBuilder(), '/', createTime, "/thumb/") + id + ".jpg");
                    LogUtils.a(true, task.tag2, "<downloadImage> save ocrPath image to folder, folderId = " + folder.getId() + ", folderName = " + folder.getName());
                }
                LogUtils.a(true, task.tag2, "<downloadImage> is first scanFile, to refresh folder thumb, fid = " + scanFile.getFileId() + ", pid = " + scanFile.getParentFileId());
                NetCallback syncListener = task.netCallback;
                if (syncListener != null) {
                    String parentFileId = scanFile.getParentFileId();
                    Intrinsics.checkNotNullExpressionValue(parentFileId, "scanFile.parentFileId");
                    syncListener.onFolderSyncSuccess(parentFileId);
                }
            }
            String ocrFileId = scanFile.getOcrFileId();
            Intrinsics.checkNotNullExpressionValue(ocrFileId, "scanFile.ocrFileId");
            // Success passes a null RspMsg and true; the failure branch below passes the same
            // first argument 2 with the response and false.
            DataToDoTask.reportSyncResult(2, System.currentTimeMillis() - startTime, null, ocrFileId, true);
        } else {
            String ocrFileId2 = scanFile.getOcrFileId();
            Intrinsics.checkNotNullExpressionValue(ocrFileId2, "scanFile.ocrFileId");
            DataToDoTask.reportSyncResult(2, System.currentTimeMillis() - startTime, rspMsg, ocrFileId2, false);
            AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<downloadImage> ocr image download fail, fid = ").append(scanFile.getFileId()).append(", code = ").append(rspMsg.code).append(", message = "), rspMsg.desc, true, task.tag2);
        }
        // Runs after both branches, so the entry leaves the queue on any server code; an exception
        // thrown earlier in accept would skip this removal.
        CloudFileSync.downloadQueue.remove(scanFile.getOcrFileId());
    }

    public DownloadImageConsumer(DataToDoTask task, ScanFile scanFile, long startTime, String ocrPath) {
        this.task = task;
        this.scanFile = scanFile;
        this.startTime = startTime;
        this.ocrPath = ocrPath;
    }
}
