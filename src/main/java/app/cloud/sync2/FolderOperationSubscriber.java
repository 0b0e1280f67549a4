/*
 * Turns one queued folder operation record into the matching cloud request and reports the outcome
 * through an RxJava emitter. subscribe first honours a stop request from the task's sync killer,
 * then passes over flows with status 32, and then branches on the operation type. Rename, update,
 * move, add and sort first check that the folder still exists locally and drop the record if it
 * does not; delete works out a private_folder flag instead; sort also reconciles the local sort
 * file with the folder's current files before it uploads. Requests run on background schedulers,
 * and the emitter is handed to result and error consumers along with the shared DataUpTask and the
 * flow.
 */
package app.cloud.sync2;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask$uploadSortFolderInfo$source2$1;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask$uploadSortFolderInfo$source2$2;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util2.AppUtils;
import app.common.FileUtils;
import app.dao.OperationFlowDao;
import app.file.store.ScanFileStore;
import app.cloud.request.CloudApi2;
import app.cloud.request.FileVersionUpdate;
import app.cloud.request.FileInfoUpdate;
import app.cloud.request.UpdateFileObservable;
import app.cloud.request.UpdateFileTask;
import app.cloud.request.UpdateFileMetaTask;
import app.cloud.request.UpdateFileContentTask;
import app.cloud.request.UpdateFileTitle;
import app.cloud.request.MoveFileSubscriber;
import app.cloud.request.UploadFile;
import app.sync.killer.SyncKiller;

/**
 * 文件夹操作订阅者
 *
 */
public final class FolderOperationSubscriber implements ObservableOnSubscribe {

    /**
     * Shared task state read by every branch: its sync killer, its operation DAO, its log tag, its
     * executors and its killed flag; it is also passed on to each consumer and to the sort result
     * merger.
     */
    public final DataUpTask uploadTask;
    /**
     * The queued operation being replayed; its opType, fid, type and fType together choose which
     * cloud request is built.
     */
    public final OperationFlow operationFlow;

    /**
     * 构造函数
     *
     * @param uploadTask 上传任务
     * @param operationFlow 操作流对象
     */
    public FolderOperationSubscriber(DataUpTask uploadTask, OperationFlow operationFlow) {
        this.uploadTask = uploadTask;
        this.operationFlow = operationFlow;
    }

    /**
     * Each path ends in one of four ways: it errors after a kill, it emits TRUE and completes
     * directly, it returns after handing the emitter to a consumer pair, or it returns without
     * emitting.
     */
    @Override
    public final void subscribe(final ObservableEmitter emitter) {
        // this@DataUpTask 表示当前外部类实例
        final DataUpTask task = uploadTask;
        // operationFlow 是传入的操作流对象
        final OperationFlow flow = operationFlow;

        // The kill check runs before any DAO or network work, so a stop request prevents this flow
        // from starting anything; task.killed records the stop on the shared task and onError ends
        // this stream.
        SyncKiller killer = task.syncKiller;
        if (killer != null && killer.killSync()) {
            LogUtils.info(true, task.getTag(), "<doFolder>==========killSync==========");
            task.killed = true;
            emitter.onError(new MyThrowable(2147483646, ""));
            return;
        }

        int state = flow.getStatus();
        // A flow with status 32 is left alone and reported as done, so the caller moves on.
        if (state == 32) {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
            return;
        }

        String opType = flow.getOpType();
        if (opType == null) {
            return;
        }
        // The rename, update and move cases share one branch because all three first check that
        // the folder exists and then send a single request built from the same FileBean.
        switch (opType) {
            case "rename":
            case "update":
            case "move": {
                String fid = flow.getFid();
                // A folder that no longer exists locally has its operation record deleted. The
                // flow is still reported as TRUE and completed, so the caller moves on instead of
                // failing; a null DAO skips only the delete.
                if (!task.isFolderExists(fid)) {
                    OperationFlowDao scanFileStore1 = task.operationDao;
                    if (scanFileStore1 != null) {
                        scanFileStore1.delOperation(flow.getId());
                    }
                    LogUtils.warning(true, task.getTag(), AppUtils.newBuilderWith("<uploadUpdateFolderInfo> folder is not valid, delete operation flow, folderId = ").append(flow.getFid()).append(", folderName = ").append(flow.getTitle()).toString());
                    emitter.onNext(Boolean.TRUE);
                    emitter.onComplete();
                } else {
                    // buildFolderBean converts the flow into the request payload; every cloud task
                    // below takes this bean.
                    FileBean fileBean = task.buildFolderBean(flow);
                    Observable source1 = null;
                    String operationType = flow.getOpType();
                    if (operationType != null) {
                        // Each case value is matched against the string's hashCode, and equals
                        // then confirms it, since different strings can share a hash. If the type
                        // matches no case, source1 stays null.
                        switch (operationType.hashCode()) {
                            case -934594754: {
                                if (operationType.equals("rename")) {
                                    CloudApi2 cloudApi2 = CloudApi2.INSTANCE;
                                    Observable create = Observable.create(new UpdateFileTitle(fileBean));
                                    source1 = create;
                                }
                                break;
                            }
                            case -838846263: {
                                if (operationType.equals("update")) {
                                    CloudApi2 cloudApi2 = CloudApi2.INSTANCE;
                                    Observable create = Observable.create(new UpdateFileContentTask(fileBean));
                                    source1 = create;
                                }
                                break;
                            }
                            case 3357649: {
                                if (operationType.equals("move")) {
                                    // A move whose fType is 1 goes through UpdateFileTask; any
                                    // other fType goes through MoveFileSubscriber.
                                    if (flow.getFType() == 1) {
                                        CloudApi2 cloudApi2 = CloudApi2.INSTANCE;
                                        Observable create = Observable.create(new UpdateFileTask(fileBean));
                                        source1 = create;

                                    } else {
                                        CloudApi2 cloudApi2 = CloudApi2.INSTANCE;
                                        Observable create = Observable.create(new MoveFileSubscriber(fileBean));
                                        source1 = create;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // subscribeOnIo moves the request onto the IO scheduler. The outer emitter
                    // goes to both consumers, so on this path the outcome is reported from those
                    // consumers rather than from this method.
                    if (source1 != null) {
                        AppUtils.subscribeOnIo(source1).subscribe(new UploadUpdateFolderConsumer(task, flow, emitter), new UpdateFolderErrorConsumer(task, flow, emitter));
                    }
                }
                break;
            }

            case "add": {
                String folderId = flow.getFid();
                // Same existence check as the rename/update/move branch, but logged at info level;
                // a missing folder again deletes the record and emits TRUE.
                if (!task.isFolderExists(folderId)) {
                    OperationFlowDao scanFileStore1 = task.operationDao;
                    if (scanFileStore1 != null) {
                        scanFileStore1.delOperation(flow.getId());
                    }
                    LogUtils.info(true, task.getTag(), AppUtils.newBuilderWith("<uploadCreateFolderInfo> folder is not valid, delete operation flow, folderId = ").append(flow.getFid()).append(", folderName = ").append(flow.getTitle()).toString());
                    emitter.onNext(Boolean.TRUE);
                    emitter.onComplete();
                } else {
                    FileBean fileBean = task.buildFolderBean(flow);
                    // A flow of type -1 is created through UpdateFileObservable with the first
                    // create consumer pair; every other type uses UpdateFileMetaTask with the
                    // second pair. The fields passed here are the same objects as task and flow.
                    if (flow.getType() == -1) {
                        CloudApi2 cloudApi2 = CloudApi2.INSTANCE;
                        Observable swithId = Observable.create(new UpdateFileObservable(fileBean));
                        AppUtils.subscribeOnIo(swithId).subscribe(new CreateFolderResponseConsumer(uploadTask, operationFlow, emitter), new CreateFolderErrorConsumer(uploadTask, operationFlow, emitter));

                    } else {
                        CloudApi2 cloudApi2 = CloudApi2.INSTANCE;
                        Observable swithId = Observable.create(new UpdateFileMetaTask(fileBean));
                        AppUtils.subscribeOnIo(swithId).subscribe(new CreateFolderResponseConsumer2(uploadTask, operationFlow, emitter), new CreateFolderErrorConsumer2(uploadTask, operationFlow, emitter));
                    }
                }
                break;
            }

            case "delete": {
                // Delete skips the existence check, so the request is built even when the folder
                // is gone locally.
                FileBean fileBean = task.buildFolderBean(flow);
                String pid = fileBean.pid;
                boolean isPrivateFolder = false;
                // private_folder stays false for an empty pid or "0", is true for "-10086", and
                // otherwise is true only when countFolderItems(pid) returns exactly 1. For
                // example, a count of 1 gives true, while a count of 3, a null count or a null DAO
                // gives false.
                if (!TextUtils.isEmpty(pid)) {
                    if (!"0".equals(pid)) {
                        if (!"-10086".equals(pid)) {
                            Integer folderCount = task.operationDao == null ? null : task.operationDao.countFolderItems(pid);
                            if (folderCount != null && folderCount.intValue() == 1) {
                                isPrivateFolder = true;
                            }

                        } else {
                            isPrivateFolder = true;
                        }
                    }
                }
                fileBean.private_folder = isPrivateFolder;
                LogUtils.info(true, task.getTag(), AppUtils.newBuilderWith("<uploadDeleteFolderInfo> private_folder = ").append(fileBean.private_folder).append(" pid = ").append(flow.getPid()).append(", folderName = ").append(flow.getTitle()).toString());
                Observable swithId;
                // Type -1 uses FileVersionUpdate and other types use FileInfoUpdate; both report
                // through the same delete consumer pair.
                if (flow.getType() == -1) {
                    CloudApi2 cloudApi2 = CloudApi2.INSTANCE;
                    Observable create = Observable.create(new FileVersionUpdate(fileBean));
                    swithId = create;
                } else {
                    CloudApi2 cloudApi2 = CloudApi2.INSTANCE;
                    Observable create = Observable.create(new FileInfoUpdate(fileBean));
                    swithId = create;
                }
                AppUtils.subscribeOnIo(swithId).subscribe(new UploadDeleteFolderConsumer(uploadTask, operationFlow, emitter), new DeleteFolderErrorConsumer(uploadTask, operationFlow, emitter));
                break;
            }

            case "sort": {
                String fid = flow.getFid();
                // Same existence check as the other branches; a missing folder deletes the record
                // and emits TRUE before any sort file is touched.
                if (!task.isFolderExists(fid)) {
                    OperationFlowDao scanFileStore1 = task.operationDao;
                    if (scanFileStore1 != null) {
                        scanFileStore1.delOperation(flow.getId());
                    }
                    LogUtils.info(true, task.getTag(), AppUtils.newBuilderWith("<uploadSortFolderInfo> folder is not valid, delete operation flow, folderId = ").append(flow.getFid()).append(", folderName = ").append(flow.getTitle()).toString());
                    emitter.onNext(Boolean.TRUE);
                    emitter.onComplete();

                } else {
                    FileBean fileBean = task.buildFolderBean(flow);
                    CloudApi2 cloudApi2 = CloudApi2.INSTANCE;
                    // Observable.create is lazy, and subscribeOnIo only sets where it will run, so
                    // this metadata update is not sent until the zip below subscribes to it.
                    Observable create = Observable.create(new UpdateFileContentTask(fileBean));
                    Observable source1 = AppUtils.subscribeOnIo(create);
                    // The folder row supplies the create time and id that locate the sort file.
                    // Without the row, the record is dropped and the flow completes with TRUE
                    // before any path is built.
                    Folder folder = task.operationDao == null ? null : task.operationDao.getFolderById(flow.getFid());
                    if (folder == null) {
                        LogUtils.warning(true, task.getTag(), AppUtils.newBuilderWith("<uploadSortFolderInfo> local folder info is not exists, folderId = ").append(flow.getFid()).append(", folderName = ").append(flow.getTitle()).toString());
                        OperationFlowDao scanFileStore1 = task.operationDao;
                        if (scanFileStore1 != null) {
                            scanFileStore1.delOperation(flow.getId());
                        }
                        // 本地文件夹信息不存在时直接返回true
                        emitter.onNext(Boolean.TRUE);
                        emitter.onComplete();
                        return;
                    }
                    // filePath (uploaded later) and fileSortPath (read here) are built from
                    // identical arguments, so both point at the folder's sort .txt file under its
                    // create-time directory.
                    String filePath = AppUtils.buildContentPath("fileContentsManager().rootDir", new StringBuilder(), '/', folder.getCreateTime(), "/sort/") + folder.getId() + ".txt";
                    String fileSortPath = AppUtils.buildContentPath("fileContentsManager().rootDir", new StringBuilder(), '/', folder.getCreateTime(), "/sort/") + folder.getId() + ".txt";

                    // 读取本地排序文件内容
                    StringBuilder result = new StringBuilder();
                    String fileSort;
                    // The file is read only when the path is non-empty, ends in ".txt" and is not
                    // a directory; otherwise fileSort is the empty string. Each line read is
                    // appended followed by "\n".
                    if (fileSortPath != null && !fileSortPath.isEmpty() && fileSortPath.endsWith(".txt")) {
                        File fold = new File(fileSortPath);
                        if (fold.isDirectory()) {
                            fileSort = result.toString();
                        } else {
                            InputStream stream = null;
                            InputStreamReader reader = null;

                            // If opening or reading fails, fileSort keeps whatever lines were
                            // appended before the failure; a missing file therefore gives an empty
                            // string.
                            try {
                                stream = new FileInputStream(fold);
                                reader = new InputStreamReader(stream, "UTF-8");
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                String readText;
                                while ((readText = bufferedReader.readLine()) != null) {
                                    result.append(readText);
                                    result.append("\n");
                                }
                                stream.close();
                            } catch (Exception e) {
                                try {
                                    reader.close();
                                    stream.close();
                                } catch (Exception closeError) {
                                }
                            }

                            fileSort = result.toString();
                        }
                    } else {
                        fileSort = result.toString();
                    }
                    Scheduler scheduler;

                    // Empty sort content skips reconciliation entirely, but the metadata update
                    // and the sort-file upload below still run.
                    if (!TextUtils.isEmpty(fileSort)) {
                        // The content is trimmed and then split on commas, keeping empty tokens.
                        // For example, "a,b,c,\n" trims to "a,b,c," and splits into a, b, c and an
                        // empty string, so sortCount is 4.
                        List sortIndex = StringsKt.split(fileSort.trim(), new String[]{","}, false, 0);
                        int sortCount = sortIndex.size();
                        ArrayList<Folder> folders = new ArrayList<>();
                        ArrayList<ScanFile> scanList = new ArrayList<>();
                        OperationFlowDao store = task.operationDao;
                        if (store != null) {
                            // moveItems receives the folder and two empty lists; below, only
                            // scanList's size and entries are read after this call.
                            store.moveItems(folder, folders, scanList);
                        }

                        // Reconciliation runs only when the sort token count differs from the
                        // local file count and both are positive. For example, 4 tokens against 3
                        // local files triggers it, while 0 tokens or 0 files does not.
                        if (sortCount != scanList.size()) {
                            if (sortCount > 0 && scanList.size() > 0) {
                                LogUtils.info(true, task.getTag(), AppUtils.newBuilderIntString("<uploadSortFolderInfo> not equal to local scanFile Count，sort = ", sortCount, ",local= ").append(scanList.size()).toString());
                                List scanFileId = new ArrayList();
                                // Only files with a non-empty file id are collected, so files
                                // without an id can never stay in the rewritten order.
                                for (ScanFile file : scanList) {
                                    if (file != null && !TextUtils.isEmpty(file.getFileId())) {
                                        String id = file.getFileId();
                                        scanFileId.add(id);
                                    }
                                }

                                // 只保留本地仍存在的文件 id
                                StringBuilder sortId = new StringBuilder();
                                Iterator result2;

                                // The sort file's order is kept, and ids no longer present locally
                                // are dropped; each kept id gets a trailing comma. For example,
                                // tokens a, x, b with local ids {a, b} give "a,b,".
                                result2 = sortIndex.iterator();
                                while (result2.hasNext()) {
                                    String idString = (String) result2.next();
                                    if (scanFileId.contains(idString)) {
                                        sortId.append(idString).append(",");
                                    }
                                }

                                String sortIdo = sortId.toString();

                                // The sort file is overwritten with the filtered order, so the
                                // later upload of filePath sends the reconciled list rather than
                                // the stale one.
                                FileUtils.writeFile(sortIdo, AppUtils.buildContentPath("fileContentsManager().rootDir", new StringBuilder(), '/', folder.getCreateTime(), "/sort/") + folder.getId() + ".txt", true);

                                String cnt = sortId.toString();
                                String sortFolderId = folder.getId();
                                // Re-splitting "a,b," yields a trailing empty token, which the
                                // isEmpty check skips. Positions start at 1 through ++index, so
                                // the result is (a,1) and (b,2).
                                Iterable sortIds = StringsKt.split(cnt, new String[]{","}, false, 0);
                                ArrayList<ScanFileSortBean> sortBeans = new ArrayList<>();
                                int index = 0;
                                Iterator<String> sortIdIterator = sortIds.iterator();
                                while (sortIdIterator.hasNext()) {
                                    String sortId2 = sortIdIterator.next();
                                    if (!TextUtils.isEmpty(sortId2)) {
                                        sortBeans.add(new ScanFileSortBean(sortId2, sortFolderId, ++index));
                                    }
                                }
                                OperationFlowDao mI = task.operationDao;
                                if (mI != null) {
                                    // The new positions are written to the local store before the
                                    // folder thumbnail is chosen from them.
                                    mI.updateSortOrder(sortBeans);
                                }

                                // The file now at position 1 is looked up, and its image under the
                                // create-time "/tempPhoto/" directory is checked. Only when that
                                // file exists is the scan file passed as a one-item list to
                                // addFilesToFolder; otherwise the step is only logged.
                                if (!sortBeans.isEmpty()) {
                                    LogUtils.info(true, task.getTag(), "<doFileSortUpdate> to update folder thumb");
                                    OperationFlowDao mI2 = task.operationDao;
                                    ScanFile scanFile = mI2 == null ? null : mI2.getScanFileById(sortBeans.get(0).getFid());
                                    if (scanFile != null) {
                                        long createTime = scanFile.getCreateTime();
                                        String fileName = scanFile.getFileName();
                                        StringBuilder thumbFile = new StringBuilder();
                                        AppUtils.appendContentPath("fileContentsManager().rootDir", thumbFile, '/', createTime, "/tempPhoto/");
                                        String thumbFilePath = thumbFile.append((Object) fileName).toString();
                                        if (FileUtils.fileExists(thumbFilePath)) {
                                            List scanFileP = AppUtils.singletonScanList(scanFile);
                                            OperationFlowDao mI3 = task.operationDao;
                                            if (mI3 != null) {
                                                mI3.addFilesToFolder(folder, scanFileP);
                                            }
                                        } else {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            stringBuilder.append("<doFileSortUpdate> to update folder thumb,fid no exist,no download ");
                                            LogUtils.info(true, task.getTag(), stringBuilder.toString());
                                        }
                                    } else {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("<doFileSortUpdate> to update folder thumb,fid no exist,no download ");
                                        LogUtils.info(true, task.getTag(), stringBuilder.toString());
                                    }
                                }
                            }
                        }
                    }
                    // When the application reports it is over the server threshold, the upload
                    // runs on an executor obtained from the task for nThreads; otherwise it runs
                    // on the shared IO pool.
                    if (ModuleApplication.getInstance().isExceedServerThresHold()) {
                        int nThreads = ModuleApplication.getInstance().getnThreads();
                        LogUtils.info(true, task.getTag(), Intrinsics.stringPlus("<uploadSortFolderInfo> exceed server thresHold, nThreads = ", nThreads));
                        scheduler = Schedulers.from(task.obtainExecutor(nThreads));
                    } else {
                        LogUtils.info(true, task.getTag(), "<uploadSortFolderInfo> not exceed server thresHold");
                        scheduler = Schedulers.from(ThreadUtils.getIoPool());
                    }

                    CloudApi2 cloudApi2b = CloudApi2.INSTANCE;
                    // The upload is keyed by the folder id plus "-sort", for example "f1-sort",
                    // and sends the same sort file that was read and possibly rewritten above.
                    String sortFid = Intrinsics.stringPlus(flow.getFid(), "-sort");
                    DataUpTask$uploadSortFolderInfo$source2$1 function1 = DataUpTask$uploadSortFolderInfo$source2$1.INSTANCE;
                    DataUpTask$uploadSortFolderInfo$source2$2 function12 = DataUpTask$uploadSortFolderInfo$source2$2.INSTANCE;
                    Observable sortUpload = Observable.create(new UploadFile(filePath, function12, sortFid, function1));
                    Observable switchId2 = sortUpload.subscribeOn(scheduler);
                    // zip subscribes to both the metadata update and the sort upload, and
                    // SortInfoResultMerger combines their first items into one result. An error
                    // from either source goes to SortFolderErrorConsumer, which also receives the
                    // outer emitter.
                    Observable zip = Observable.zip(source1, switchId2, new SortInfoResultMerger(uploadTask));
                    Observable switchId3 = AppUtils.subscribeOnIo(zip);
                    switchId3.subscribe(new SortFolderResultConsumer(uploadTask, operationFlow, emitter), new SortFolderErrorConsumer(uploadTask, operationFlow, emitter));
                }

                break;
            }
            default:
                break;
        }
    }
}
