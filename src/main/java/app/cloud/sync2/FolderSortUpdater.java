/*
 * Applies a downloaded file ordering to a folder and refreshes its cover image. On reply code 0,
 * the comma-separated ids in the reply data become ScanFileSortBean entries numbered from 1 and
 * are written through updateSort. If at least one id was kept and the first file's local temp
 * photo exists, that file is downloaded through CloudManager with a FolderCoverDownloadListener.
 * The flow entry is then deleted and the emitter gets TRUE and completes. Code 200404 only deletes
 * the entry and completes the same way; other codes end the emitter with a MyThrowable.
 */
package app.cloud.sync2;

import app.dao.OperationFlowDao;

import android.text.TextUtils;

import app.cloud.api.CloudManager;
import app.common.FileUtils;
import app.file.store.ScanFileStore;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FolderSortUpdater implements Consumer {
    public final DataToDoTask task;
    public final Folder folder;
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;

    public FolderSortUpdater(DataToDoTask task, Folder folder, OperationFlow operationFlow, ObservableEmitter emitter) {
        this.task = task; this.folder = folder; this.operationFlow = operationFlow; this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        // The cast is unchecked, so a value that is not an RspMsg fails here with
        // ClassCastException.
        RspMsg<Object> rspMsg = (RspMsg<Object>) obj;
        Folder folder = this.folder;
        final OperationFlow operationFlow = this.operationFlow;
        final ObservableEmitter emmit = this.emitter;
        final DataToDoTask task = this.task;
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(emmit, "$emmit");
        int code = rspMsg.code;
        // tag2 is used for every log line in this method.
        String tag = task.tag2;
        if (code == 0) {
            // A code-0 reply must carry non-null data; its toString is the text that gets parsed.
            String data = rspMsg.data.toString();
            // folder must be non-null on the success path, otherwise checkNotNull throws before
            // any parsing.
            Intrinsics.checkNotNull(folder);
            String id = folder.getId();
            Intrinsics.checkNotNullExpressionValue(id, "folder!!.id");
            // sortIndex counts only kept ids, so positions stay consecutive.
            int sortIndex = 0;

            // the response holds the file ids in their new order, comma separated
            Iterable parts = StringsKt.split(data, new String[]{","}, false, 0);
            // Example: data "a,,b," splits into "a", "", "b", ""; the empty parts are skipped,
            // giving (a, folderId, 1) and (b, folderId, 2).
            final ArrayList<ScanFileSortBean> sortBeans = new ArrayList<>();
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                String fid = (String) it.next();
                if (!TextUtils.isEmpty(fid)) {
                    int nextIndex = sortIndex + 1;
                    // Positions are 1-based, so the first kept id gets 1.
                    ScanFileSortBean sortBean = new ScanFileSortBean(fid, id, nextIndex);
                    sortBeans.add(sortBean);
                    sortIndex = nextIndex;
                }
            }

            OperationFlowDao sortRepo = task.operationRepo;
            if (sortRepo != null) {
                // If operationRepo is null the order is not stored, but the method still goes on
                // to the cover step and success.
                sortRepo.updateSort(sortBeans);
            }

            LogUtils.a(true, tag, "<doFileSortUpdate> download sort file and update scanfile sort success");
            // The cover step runs only when at least one id was kept; an empty or all-comma reply
            // skips it.
            if (!sortBeans.isEmpty()) {
                LogUtils.a(true, tag, "<doFileSortUpdate> to update folder thumb");
                OperationFlowDao coverRepo = task.operationRepo;
                // The first bean is the file now at position 1.
                ScanFile fid1 = coverRepo == null ? null : coverRepo.queryScanFileById(sortBeans.get(0).getFid());
                if (fid1 != null) {
                    ScanFile scanFile = fid1;
                    Intrinsics.checkNotNullParameter(scanFile, "scanFile");
                    long createTime = scanFile.getCreateTime();
                    String fileName =  scanFile.getFileName();
                    StringBuilder pathBuilder = new StringBuilder();
                    // appendConfigEntry fills pathBuilder from the root-dir config entry, the
                    // file's create time and "/tempPhoto/", and fileName is appended to that; the
                    // download starts only if this path names an existing file.
                    AppUtils.appendConfigEntry("fileContentsManager().rootDir", pathBuilder, '/', createTime, "/tempPhoto/");
                    if (FileUtils.fileExists(pathBuilder.append(fileName).toString())) {
                        String operationFlowfid = operationFlow.getFid();
                        Intrinsics.checkNotNullExpressionValue(operationFlowfid, "operationFlow.fid");
                        String operationFlowfname = operationFlow.getTitle();
                        Intrinsics.checkNotNullExpressionValue(operationFlowfname, "operationFlow.title");
                        String firstScanFileId = sortBeans.get(0).getFid();
                        Intrinsics.checkNotNullExpressionValue(firstScanFileId, "scanFileSortBeanList[0].fid");
                        OperationFlowDao lookupRepo = task.operationRepo;

                        // The first file is looked up again by id; a null result ends the cover
                        // step without a log line.
                        final ScanFile fid2 = lookupRepo == null ? null : lookupRepo.queryScanFileById(firstScanFileId);
                        if (fid2 != null) {
                            // CloudManager is fetched from ServiceManager at call time; a null
                            // result is logged and the cover download is skipped.
                            final CloudManager cloudApi = ServiceManager.get(CloudManager.class);
                            if (cloudApi != null) {
                                LogUtils.a(true, tag, "<dealFolderCoverImage> to download thumb, folderId = " + operationFlowfid + ", folderName = " + operationFlowfname + ", firstScanFileId = " + firstScanFileId);
                                // The listener gets the folder id, title and first file id but not
                                // the emitter, so the success emitted below does not depend on the
                                // download's outcome.
                                cloudApi.downloadScanFile(fid2, new FolderCoverDownloadListener(fid2, task, operationFlowfid, operationFlowfname, firstScanFileId));
                            } else {
                                LogUtils.c(true, tag, "<dealFolderCoverImage> iCloudApi is null");
                            }
                        }
                    } else {
                        LogUtils.a(true, tag, "<doFileSortUpdate> to update folder thumb,fid no exist,no download ");
                    }
                } else {
                    LogUtils.a(true, tag, "<doFileSortUpdate> to update folder thumb,fid no exist,no download ");
                }
            }

            OperationFlowDao operationRepo = task.operationRepo;
            if (operationRepo != null) {
                // The flow entry is deleted on success whether or not the cover step ran.
                operationRepo.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, tag, "<doFileSortUpdate> folder todo success, operationFlow id = " + operationFlow.getId() + ", fid = " + operationFlow.getFid() + ", ftype = " + operationFlow.getFType() + ", opType = " + operationFlow.getOpType() + ", type = " + operationFlow.getType() + ", status = " + operationFlow.getStatus());
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        } else if (code == 200404) {
            LogUtils.c(true, tag, "<doFileSortUpdate> download sort file fail, file is not found");
            OperationFlowDao operationRepo = task.operationRepo;
            if (operationRepo != null) {
                operationRepo.delOperation(operationFlow.getId());
            }
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        } else {
            // The code and the server desc are logged before desc is overwritten.
            AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<doFileSortUpdate> download sort file fail, code = ").append(rspMsg.code).append(", message = "), rspMsg.desc, true, tag);
            // The server message is logged first and then replaced by task.getServerErrorTip(), so the
            // thrown error carries that text.
            rspMsg.desc = task.serverErrorTip;
            Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
            emmit.onError(new MyThrowable(rspMsg));
            return;
        }
    }
}
