/*
 * Merges the results of the ocr-image and a4-image downloads for one scan file into a single
 * RspMsg. It logs both codes and reports each download's outcome with the time elapsed since
 * startTime, passing 2 for the ocr file and 3 for the a4 file. It then removes both file ids from
 * CloudFileSync.downloadQueue. The ocr response is returned when the pair counts as successful;
 * otherwise a new response with code -1 and the task's serverErrorTip is returned.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.functions.BiFunction;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDownloadMerger implements BiFunction {

    public final DataToDoTask task;

    public final ScanFile scanFile;

    public final long startTime;

    public ImageDownloadMerger(DataToDoTask dataToDoTask, ScanFile scanFile, long startTime) {
        this.task = dataToDoTask;
        this.scanFile = scanFile;
        this.startTime = startTime;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        DataToDoTask dataToDoTask = this.task;
        ScanFile scanFile = this.scanFile;
        long startTime = this.startTime;
        RspMsg resultBeanRspMsg = (RspMsg) obj;
        RspMsg resultBeanRspMsg2 = (RspMsg) obj2;
        Intrinsics.checkNotNullParameter(dataToDoTask, "this$0");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(resultBeanRspMsg, "resultBeanRspMsg");
        Intrinsics.checkNotNullParameter(resultBeanRspMsg2, "resultBeanRspMsg2");
        StringBuilder builder = AppUtils.newBuilderWith("<downloadImage> ocr and a4 image download, fid = ").append(scanFile.getFileId()).append(", code = ").append(resultBeanRspMsg.code).append(", code2 = ");
        AppUtils.appendAndLog(builder, resultBeanRspMsg2.code, true, dataToDoTask.tag2);
        // The ocr report carries no response on success and the ocr response on failure.
        if (resultBeanRspMsg.code == 0) {
            String ocrFileId = scanFile.getOcrFileId();
            Intrinsics.checkNotNullExpressionValue(ocrFileId, "scanFile.ocrFileId");
            DataToDoTask.reportSyncResult(2, System.currentTimeMillis() - startTime, null, ocrFileId, true);
        } else {
            String ocrFileId = scanFile.getOcrFileId();
            Intrinsics.checkNotNullExpressionValue(ocrFileId, "scanFile.ocrFileId");
            DataToDoTask.reportSyncResult(2, System.currentTimeMillis() - startTime, resultBeanRspMsg, ocrFileId, false);
        }
        int code2 = resultBeanRspMsg2.code;
        if (code2 == 0) {
            String a4FileId = scanFile.getA4FileId();
            Intrinsics.checkNotNullExpressionValue(a4FileId, "scanFile.a4FileId");
            DataToDoTask.reportSyncResult(3, System.currentTimeMillis() - startTime, null, a4FileId, true);
        } else if ((200404 == code2) == false) {
            String a4FileId = scanFile.getA4FileId();
            Intrinsics.checkNotNullExpressionValue(a4FileId, "scanFile.a4FileId");
            DataToDoTask.reportSyncResult(3, System.currentTimeMillis() - startTime, resultBeanRspMsg2, a4FileId, false);
        }
        // Both ids leave the download queue whatever the codes were.
        CloudFileSync.downloadQueue.remove(scanFile.getOcrFileId());
        CloudFileSync.downloadQueue.remove(scanFile.getA4FileId());
        // Success needs both codes to be 0, or an a4 code of 200404 regardless of the ocr code. So
        // ocr 5 with a4 200404 returns the ocr response carrying code 5, while ocr 0 with a4 7
        // returns the -1 response.
        if ((resultBeanRspMsg.code == 0 && resultBeanRspMsg2.code == 0) || 200404 == resultBeanRspMsg2.code) {
            return resultBeanRspMsg;
        }
        RspMsg rspMsg = new RspMsg();
        rspMsg.code = -1;
        rspMsg.desc = dataToDoTask.serverErrorTip;
        return rspMsg;
    }
}
