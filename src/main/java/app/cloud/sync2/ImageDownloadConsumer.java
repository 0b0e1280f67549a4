/*
 * Handles the response to downloading a scan file's OCR and A4 images. A non-zero code is only
 * logged, and the stream is not failed from here. On code 0 it runs the task's post-download step.
 * When the file has seq 1, it also writes the A4 image as the folder's thumbnail and tells the net
 * callback that the parent folder synced.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.common.net.NetCallback;
import app.dao.OperationFlowDao;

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

public final class ImageDownloadConsumer implements Consumer {
    public final DataToDoTask task;
    public final ScanFile scanFile;
    public final String a4Path;

    @Override
    public final void accept(Object obj) {
        DataToDoTask dataToDoTask = this.task;
        ScanFile scanFile = this.scanFile;
        String a4Path = this.a4Path;
        RspMsg rspMsg = (RspMsg) obj;
        Intrinsics.checkNotNullParameter(dataToDoTask, "this$0");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(a4Path, "$a4Path");
        // A failed download returns early with just a log line. Neither doAfterDownload nor the
        // thumbnail and callback steps run.
        if (rspMsg.code != 0) {
            AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<downloadImage> ocr and a4 image download fail, fid = ").append(scanFile.getFileId()).append(", code = ").append(rspMsg.code).append(", message = "), rspMsg.desc, true, dataToDoTask.tag2);
            return;
        }
        DataToDoTask.doAfterDownload(dataToDoTask, scanFile);
        // Only a scan file with seq 1 drives the folder thumbnail and the folder callback. Every
        // other file stops after doAfterDownload.
        if (scanFile.getSeq() == 1) {
            OperationFlowDao operationRepo = dataToDoTask.operationRepo;
            // With no DAO or no matching folder, the thumbnail transcode is skipped. The log line
            // and callback below still run.
            Folder folderById = operationRepo == null ? null : operationRepo.queryFolderById(scanFile.getParentFileId());
            if (folderById != null) {
                long createTime = folderById.getCreateTime();
                String id = folderById.getId();
                Intrinsics.checkNotNullExpressionValue(id, "folder.id");
                Intrinsics.checkNotNullParameter(id, "id");
                // The target path is built from the root dir and the folder's create time,
                // followed by /thumb/ and the folder id with a .jpg suffix.
                BitmapUtil.transcodeBitmapFile(a4Path, AppUtils.buildConfigString("fileContentsManager().rootDir", new StringBuilder(), '/', createTime, "/thumb/") + id + ".jpg");
                LogUtils.a(true, dataToDoTask.tag2, AppUtils.newBuilderWith("<downloadImage> save a4Path image to folder, folderId = ").append(folderById.getId()).append(", folderName = ").append(folderById.getName()).toString());
            }
            LogUtils.a(true, dataToDoTask.tag2, AppUtils.newBuilderWith("<downloadImage> is first scanFile, to refresh folder thumb, fid = ").append(scanFile.getFileId()).append(", pid = ").append(scanFile.getParentFileId()).toString());
            NetCallback callback = dataToDoTask.netCallback;
            // With no callback, the folder sync is only logged.
            if (callback != null) {
                String parentFileId = scanFile.getParentFileId();
                Intrinsics.checkNotNullExpressionValue(parentFileId, "scanFile.parentFileId");
                callback.onFolderSyncSuccess(parentFileId);
            }
        }
    }

    public ImageDownloadConsumer(DataToDoTask dataToDoTask, ScanFile scanFile, String a4Path) {
        this.task = dataToDoTask;
        this.scanFile = scanFile;
        this.a4Path = a4Path;
    }
}
