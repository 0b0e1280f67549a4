/*
 * Drives color filtering and saving of scanned pages for a file-list view. Most work is posted to
 * the heavy-work handler thread or the ThreadUtils executor, and results return through view
 * callbacks or the main-thread handler. Each page gets one cached TransformationModel, keyed by
 * file id, which renders its color, rotation and final bytes. pendingFileIds is the shared work
 * list: applyAiColor and addPendingFile fill it, and the render, save and load steps only touch
 * files whose ids it holds. applyColorFilters renders the pending pages and, when none fail, hands
 * off to saveFolder, which writes pages, folder, sequence numbers and sync operations; onDestroy
 * drops queued tasks and clears caches.
 */
package app.scan.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.api.banner.RecognitionNetUtils;
import app.common.BitmapUtil;
import app.common.DateUtils2;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.raltevel.api.DocumentImageProcessor;
import app.file.share.task.PdfUtil;
import app.file.share.task.UndoHistory;
import app.report.EventReporter;
import app.scan.callback.FileListView;
import app.scan.file.business.ScanFileUtils;
import app.scan.signature.TransformationModel;
import app.thread.HeavyworkThreadHolder;
import app.util2.AppUtils;
import mvp.model.MvpModel;
import mvp.presenter.BaseMvpPresenter;

/**
 * The view comes from the base presenter and is checked for null at every step, because background
 * work can finish after it is gone.
 */
public class ColorFilterPresenter extends BaseMvpPresenter<MvpModel, FileListView> {
    /**
     * Last RepairPageTask posted by uploadFile; a stop in applyColorFilters can drop it, and
     * onDestroy removes it while it is still queued.
     */
    public Runnable uploadRunnable;
    /**
     * Most recent task from applyColorFilters or refreshFiles; each call overwrites it, so
     * onDestroy can only remove the latest one.
     */
    public Runnable refreshRunnable;
    /**
     * Most recent saveFolder task, removable in onDestroy while still queued.
     */
    public Runnable saveRunnable;
    /**
     * Removed from the heavy-work handler in onDestroy whenever set.
     */
    public Runnable pendingRunnable;
    public Runnable extraRunnable;
    /**
     * Only switches the reason reported by notifyResult; it does not stop any work.
     */
    public boolean cancelled = false;

    /**
     * Set when applyAiColor spreads a color to other pages; applyColorFilters shows a progress bar
     * only while it is true.
     */
    public boolean colorChanged = false;
    /**
     * One model per file id, created lazily by getFileProcessor; access goes through that
     * synchronized method because it is called from several threads.
     */
    public final HashMap<String, TransformationModel> fileProcessors = new HashMap<>();
    public Context context;
    /**
     * Files it contains are skipped by postSignatureEnd; cleared in onDestroy.
     */
    public UndoHistory cacheHelper = new UndoHistory();
    /**
     * Ids of pages that still need processing or saving; grown by applyAiColor, addPendingFile and
     * the selected-id merge in applyColorFilters, and read as a filter by the render, save and
     * load steps.
     */
    public final HashSet<String> pendingFileIds = new HashSet<>();
    /**
     * Merged into pendingFileIds at the start of applyColorFilters.
     */
    public final HashSet<String> selectedFileIds = new HashSet<>();
    /**
     * When non-empty, saveFolder routes pages whose ids are here into the retake list and all
     * others into the normal list.
     */
    public final HashSet<String> secondaryFileIds = new HashSet<>();
    public final HashSet<String> completedFileIds = new HashSet<>();
    public final Map<String, byte[]> signatureBytes = new ConcurrentHashMap<>();
    /**
     * Bitmaps filled by preloadSignatures, keyed by file id; an existing entry is not computed
     * again.
     */
    public HashMap<String, Bitmap> preloadBitmaps = new HashMap<>();
    /**
     * Checked before each page in the applyColorFilters loop; once set, the loop ends before
     * saving and drops a queued upload task.
     */
    public boolean stopped = false;

    public boolean working = false;
    /**
     * Start point for the first duration sent by reportStats.
     */
    public long startTime;
    /**
     * Shared stagger for concurrent color-6 requests in applyAiColor: each adds 200 ms before
     * rendering and removes it when done.
     */
    public final AtomicLong delayMillis = new AtomicLong(0);
    /**
     * Main-thread handler used to deliver applyAiColor results; onDestroy empties it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public DocumentImageProcessor filterService;

    public ColorFilterPresenter() {
        new Gson();
        filterService = ServiceManager.get(DocumentImageProcessor.class);
    }

    /**
     * Returns the same model for every call with the same file id, even for a different ScanFile
     * instance, so state such as colorFilter is shared by the render, save and preload paths.
     */
    public final synchronized TransformationModel getFileProcessor(ScanFile file) {
        if (!fileProcessors.containsKey(file.getFileId())) {
            TransformationModel processor = TransformationModel.createDefault(file);
            fileProcessors.put(file.getFileId(), processor);
            return processor;
        } else {
            return fileProcessors.get(file.getFileId());
        }
    }

    /**
     * Only acts on a non-zero temporary angle: zeroes it, re-applies transformation step 4 and
     * regenerates the temp bytes; with angle 0 the file is left as is.
     */
    public final void resetAngleAndBytes(ScanFile file, TransformationModel processor) {
        if (file.getTempAngle() != 0) {
            file.setTempAngle(0);
            processor.updateTransformation(4, file);
            file.setTempByte(processor.getFinalBytes(file));
        }
    }

    /**
     * Same as resetAngleAndBytes but leaves the temp bytes stale, so callers follow it with
     * getFinalBytes or applyToFinalSuccess.
     */
    public void resetTempAngle(ScanFile file, TransformationModel processor) {
        if (file.getTempAngle() != 0) {
            file.setTempAngle(0);
            processor.updateTransformation(4, file);
        }
    }

    /**
     * Rotates by the file's temp angle; when a new bitmap results, the input is recycled, so
     * callers must only use the returned bitmap afterwards.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, ScanFile file) {
        if (bitmap == null || file.getTempAngle() == 0) {
            return bitmap;
        }
        Bitmap rotatedBitmap = BitmapUtil.rotateBitmapCentered(bitmap, file.getTempAngle());

        if (bitmap != rotatedBitmap) {
            BitmapUtil.recycleBitmap(bitmap);
        }
        return rotatedBitmap;
    }


    public final void reportStats(boolean success, String reason, String type, List<ScanFile> files) {
        long duration = System.currentTimeMillis() - startTime;
        // Elapsed time since the recognition client started, minus its total upload time; for
        // example, 5000 ms elapsed with 1200 ms of uploading gives 3800.
        long dur2 = System.currentTimeMillis() - RecognitionNetUtils.getInstance().startTime - RecognitionNetUtils.getInstance().totalUploadTime;
        // One event per file, each with count 1 and the same two durations.
        for (ScanFile file : files) {
            EventReporter.instance.reportResult(success, reason, type, String.valueOf(1)
                    , String.valueOf(duration), String.valueOf(dur2), file.getImageId());
        }

    }

    /**
     * Does nothing, not even reporting, when the view is detached; a cancelled run is reported
     * with the fixed cancel reason instead of the given one.
     */
    public void notifyResult(boolean success, boolean show, String reason, String type, ArrayList<ScanFile> files) {
        if (view != null) {
            view.showFileActions(success, show, reason, files);
            if (cancelled) {
                reportStats(success, "用户取消", type, files);
            } else {
                reportStats(success, reason, type, files);
            }
        }
    }

    /**
     * Posts the signature end work to the heavy-work thread unless the file is null or already
     * held by cacheHelper.
     */
    public void postSignatureEnd(ScanFile file) {
        if (file == null) {
            return;
        }
        if (cacheHelper.contains(file)) {
            return;
        }
        HeavyworkThreadHolder.getHandler().post(new SignatureEndTask(this, file));
    }

    /**
     * Renders every pending page's color on the heavy-work thread and saves only when no color-6
     * or color-7 page failed; with show false it skips rendering and saves at once.
     */
    public void applyColorFilters(List<ScanFile> files, String parentId, String fileName, boolean show, int selScanPos) {
        stopped = false;
        // Selected ids join the pending set, so they are processed even if applyAiColor never
        // added them.
        if (selectedFileIds.size() > 0) {
            pendingFileIds.addAll(selectedFileIds);
        }
        // The progress total is the pending count capped at the list size; for example, 7 pending
        // ids with 5 files gives 5.
        int fileCount = pendingFileIds.size();
        if (fileCount > files.size()) {
            fileCount = files.size();
        }
        if (view != null) {
            // A progress bar is shown only after applyAiColor spread a color to other pages;
            // otherwise the view just hides its overlay.
            if (show && colorChanged) {
                view.showProgress(new ProgressBean(0, fileCount, true));
            } else {
                view.hide();
            }
        }
        int finalSucceedCount = fileCount;
        // Local counter, separate from the field, used to space out color-6 pages within this run.
        AtomicLong startTime = new AtomicLong(0);
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (show) {
                    AtomicInteger reportCountHolder = new AtomicInteger(0);
                    int failCount = 0;
                    for (ScanFile file : files) {
                        // A stop request ends the run here: the queued upload task is dropped, and
                        // neither the final refresh nor the save happens.
                        if (stopped) {
                            HeavyworkThreadHolder.getHandler().removeCallbacks(uploadRunnable);
                            return;
                        }
                        if (!pendingFileIds.contains(file.getFileId())) {
                            continue;
                        }
                        // Pages already marked 1 are not rendered again, but the progress update
                        // below still runs for them.
                        if (file.getApplyColorStatus() != 1) {
                            // For color 6, waits for the current delay, then raises it by 200 ms
                            // while this page renders; it is lowered again after the page.
                            if (file.getColor() == 6 && startTime.get() > 0) {
                                LogUtils.debug("convertToAI delay " + startTime.get());
                                try {
                                    Thread.sleep(startTime.get());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (file.getColor() == 6) {
                                startTime.addAndGet(200);
                            }

                            long logStart = System.currentTimeMillis();
                            TransformationModel processor = getFileProcessor(file);
                            // Cleared first, so any colorFilter seen below was produced by this
                            // updateTransformation call.
                            processor.colorFilter = null;
                            processor.updateTransformation(3, file);
                            resetTempAngle(file, processor);
                            byte[] bytes = processor.getFinalBytes(file);
                            file.setTempByte(bytes);

                            pendingFileIds.add(file.getFileId());

                            // Colors 6 and 7 carry a ColorFilterBean result: a missing bean or a
                            // non-zero code marks the page -1 with a message and counts a failure,
                            // while code 0 marks it 1.
                            if (file.getColor() == 6 || file.getColor() == 7) {
                                int code = -1;
                                String msg;
                                String type;
                                boolean success;

                                if (processor.colorFilter == null) {
                                    failCount++;
                                    file.setApplyColorStatus(-1);
                                    file.setFilterColorFailMsg("滤镜异常");
                                    msg = "colorFilterBean == null";
                                    success = false;
                                } else if (processor.colorFilter.getCode() == 0) {
                                    file.setApplyColorStatus(1);
                                    file.setFilterColorFailMsg("");
                                    code = processor.colorFilter.getCode();
                                    msg = processor.colorFilter.getMsg();
                                    success = true;
                                } else {
                                    failCount++;
                                    file.setApplyColorStatus(-1);//转换失败
                                    file.setFilterColorFailMsg(processor.colorFilter.getMsg());
                                    code = processor.colorFilter.getCode();
                                    msg = processor.colorFilter.getMsg();
                                    success = false;
                                }
                                // Status is written to the database whatever the outcome.
                                ScanFileUtils.getScanFileDao().updateFile(file);
                                long logEnd = System.currentTimeMillis();
                                type = "color_remove_moire";
                                if (file.getColor() == 6) {
                                    type = "color_ai";
                                }
                                // The same render time is sent for both duration fields.
                                EventReporter.instance.reportResult(success, "code:" + code + " msg:" + msg, type, "1", String.valueOf(logEnd - logStart), String.valueOf(logEnd - logStart), file.getImageId());
                            } else {
                                // Other colors always count as success.
                                file.setApplyColorStatus(1);
                                file.setFilterColorFailMsg("");
                                ScanFileUtils.getScanFileDao().updateFile(file);
                            }
                            // Counts rendered pages only; skipped pages and pages already done do
                            // not move it.
                            reportCountHolder.addAndGet(1);
                            if (file.getColor() == 6) {
                                startTime.addAndGet(-200);
                            }
                        }
                        if (view != null) {
                            // While fewer pages than the total are done the bar stays open, and
                            // updates stop after a stop request; reaching the total closes it and
                            // hides the overlay.
                            if (reportCountHolder.get() < finalSucceedCount) {
                                if (!stopped) {
                                    view.showProgress(new ProgressBean(reportCountHolder.get(), finalSucceedCount, true));
                                }
                            } else {
                                view.showProgress(new ProgressBean(reportCountHolder.get(), finalSucceedCount, false));
                                view.hide();
                            }
                        }
                    }
                    if (view != null) {
                        view.refreshView(null, false);
                        view.showProgress(new ProgressBean(reportCountHolder.get(), finalSucceedCount, false));
                    }
                    // With any failure the view receives the fail count and nothing is saved; only
                    // a fully successful run goes on to saveFolder and share-size computation.
                    if (failCount > 0) {
                        if (view != null) {
                            view.setSelectedCount(failCount);
                        }
                    } else {
                        saveFolder(files, parentId, fileName, selScanPos);
                        PdfUtil.getInstance().computeShareSizes(files, null);
                    }
                } else {
                    saveFolder(files, parentId, fileName, selScanPos);
                    PdfUtil.getInstance().computeShareSizes(files, null);
                }
            }
        };

        // Handler posts run in order on one looper thread, so this waits behind any earlier task
        // posted there.
        HeavyworkThreadHolder.getHandler().post(refreshRunnable);

    }

    /**
     * Unlike applyColorFilters, applies every file in the list, pending or not, then asks the view
     * to reload.
     */
    public void refreshFiles(List<ScanFile> files) {
        if (view != null) {
            view.hide();
        }
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                for (ScanFile file : files) {
                    TransformationModel processor = getFileProcessor(file);
                    resetTempAngle(file, processor);
                    processor.applyToFinalSuccess(file);
                }

                if (view != null) {
                    view.refreshList();
                    view.show2();
                }
            }
        };
        HeavyworkThreadHolder.getHandler().post(refreshRunnable);
    }


    /**
     * numFormat is only used as the name prefix of a new folder; selScanPos is the position after
     * which new pages are inserted, or negative to append them.
     */
    public void saveFolder(List<ScanFile> list, String numFormat, String editName, int selScanPos) {
        saveRunnable = new Runnable() {
            @Override
            public void run() {
                // Nothing is saved for an empty list, and the view is not notified.
                if (list == null || list.size() == 0) {
                    LogUtils.warn(true, className, "run: list == null || list.size() == 0");
                    return;
                }
                ArrayList<ScanFile> doRecognitionFileList = new ArrayList<>();
                ArrayList<ScanFile> doRecognitionFileList2 = new ArrayList<>();
                for (ScanFile file : list) {
                    if (!pendingFileIds.contains(file.getFileId())) {
                        continue;
                    }
                    TransformationModel processor = getFileProcessor(file);
                    resetTempAngle(file, processor);
                    processor.applyToFinalSuccess(file);

                    // Pages are split into two recognition lists: with no secondary ids all go to
                    // the first; otherwise ids in secondaryFileIds go to the second.
                    if (secondaryFileIds.isEmpty()) {
                        doRecognitionFileList.add(file);
                    } else if (secondaryFileIds.contains(file.getFileId())) {
                        doRecognitionFileList2.add(file);
                    } else {
                        doRecognitionFileList.add(file);
                    }

                    //保存
                    ScanFileUtils.getScanFileDao().updateFile(file);
                }
                BitmapUtil.recordGlideCacheTime();
                Folder folder = null;
                String type = "update";
                // The first page's parent decides the folder; a blank parent id and a failed
                // lookup both lead to creating a new folder.
                if (!TextUtils.isEmpty(list.get(0).getParentFileId())) {
                    folder = ScanFileUtils.getFolderDao().queryFoldersById(list.get(0).getParentFileId());
                }
                ArrayList<ScanFile> addFiles = null;
                // A new folder is named editName, or numFormat plus the first page's creation
                // time, and takes its count from the list and its times and types from the first
                // page.
                if (folder == null) {
                    folder = new Folder();
                    folder.setId(AppUtils.generateUuid());
                    if (!TextUtils.isEmpty(editName)) {
                        folder.setName(editName);
                    } else {
                        String format = DateUtils2.formatWithPattern(list.get(0).getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                        folder.setName(numFormat + format);
                    }
                    folder.setCreateTime(list.get(0).getCreateTime());
                    folder.setUpdateTime(list.get(0).getCreateTime());
                    folder.setSyncStatus(0);
                    folder.setCount(list.size());
                    folder.setType(list.get(0).getType());
                    folder.setCardType(list.get(0).getCardType());
                    folder.setParentFileId();
                    folder.setLocalStatus(ScanFileUtils.getFolderLocalStatus(folder.getParentFileId()));

                    ScanFileUtils.getFolderDao().insertFolder(folder);

                    // Every page in the list, pending or not, moves into the new folder with seq 1
                    // to n in list order.
                    for (ScanFile file : list) {
                        int index = list.indexOf(file) + 1;
                        file.setParentFileId(folder.getId());
                        file.setTabType(folder.getTabType());
                        file.setSeq(index);
                    }
                    type = "add";
                } else {
                    type = "update";
                    if (!TextUtils.isEmpty(editName)) {
                        folder.setName(editName);
                    }
                    List<ScanFile> dbFileList = ScanFileUtils.getScanFileDao().queryScanFileByParentId(folder.getId());
                    // Insert point: selScanPos when given; otherwise the seq of the last stored
                    // page, or 0 for an empty folder, so the pages are appended.
                    int endIndex = selScanPos;
                    if (endIndex < 0) {
                        if (dbFileList == null || dbFileList.isEmpty()) {
                            endIndex = 0;
                        } else {
                            ScanFile lastEntry = dbFileList.get(dbFileList.size() - 1);
                            endIndex = lastEntry.getSeq();
                        }
                    }
                    LogUtils.debug(" 1 " + endIndex);
                    //更新序号   seq 后面的文件往后移动addSize
                    if (selScanPos >= 0 && view != null && !view.isEditMode()) {
                        ArrayList<ScanFile> seqFileList;
                        if (AppUtils.isIndexValid(selScanPos + 1, dbFileList)) {
                            seqFileList = new ArrayList<>(dbFileList.subList(selScanPos + 1, dbFileList.size()));
                        } else {
                            seqFileList = new ArrayList<>();
                        }
                        int addSize = list.size();
                        for (ScanFile fileL : seqFileList) {
                            int index = seqFileList.indexOf(fileL) + 1;
                            int newSeq = selScanPos + addSize + index;
                            fileL.setSeq(newSeq);
                            LogUtils.debug(" 2 addSize=" + addSize + " newSep=" + newSeq + " getFileName=" + fileL.getFileName());
                        }
                        addFiles = seqFileList;
                    }
                    //更新序号   list序号 增加上 文件夹原来最大的seq 的值
                    for (ScanFile file : list) {
                        int index = list.indexOf(file) + 1;
                        if (view != null && !view.isEditMode()) {
                            file.setParentFileId(folder.getId());
                            int newSeq = index + endIndex;
                            file.setSeq(newSeq);
                            LogUtils.debug(" 3 newSep=" + newSeq + " getFileName=" + file.getFileName());
                        }
                    }

                    // The folder count rises by the list size only outside edit mode.
                    if (view != null && !view.isEditMode()) {
                        //文件夹数量
                        int addSize = list.size();
                        folder.setCount(folder.getCount() + addSize);
                    }
                    ScanFileUtils.getFolderDao().updateFolder(folder);
                }

                // Shifted stored pages are written before the new pages.
                if (addFiles != null && addFiles.size() > 0) {
                    ScanFileUtils.getScanFileDao().insertPictures(addFiles.toArray(new ScanFile[addFiles.size()]));
                }
                ScanFileUtils.getScanFileDao().insertPictures(list.toArray(new ScanFile[list.size()]));

                ArrayList<Folder> folders = new ArrayList<>();
                // Sync operations are created only for a folder whose local status is 0, and only
                // while a view is attached.
                if (view != null && folder.getLocalStatus() == 0) {
                    folders.add(folder);
                    // Edit mode creates retake operations for the secondary list, then an update
                    // for the first list; otherwise shifted pages are synced as updates and the
                    // whole list as adds.
                    if (view.isEditMode()) { // 编辑模式
                        if (doRecognitionFileList2.size() > 0) {
                            ScanFileUtils.getSyncDao().batchCreateRetakeOperation(folders, doRecognitionFileList2, true);
                        }
                        ScanFileUtils.getSyncDao().batchCreateOperation(folders, type, doRecognitionFileList, "update");
                    } else {
                        if (selScanPos >= 0 && addFiles != null && addFiles.size() > 0) {
                            ScanFileUtils.getSyncDao().batchCreateOperation(folders, type, addFiles, "update");
                        }

                        ScanFileUtils.getSyncDao().batchCreateOperation(folders, type, (ArrayList<ScanFile>) list, "add");
                    }
                    // A sort operation is queued for the folder after the page operations.
                    ScanFileUtils.getSyncDao().createSortOperation(folder);
                }

                if (view != null) {
                    view.show2();
                    view.showFolder(folder);
                }
            }
        };
        HeavyworkThreadHolder.getHandler().post(saveRunnable);
    }

    /**
     * flage selects the view state: 2 shows loading and records uploadStartTime, 1 shows busy and
     * records lastCheckTime, 0 just hides; any other value returns without posting.
     */
    public void uploadFile(ScanFile file, int flage) {
        System.currentTimeMillis();
        if (file == null) {
            return;
        }
        if (flage != 0 && flage != 1 && flage != 2) {
            return;
        }

        // The network check only happens with a view attached; without a network, no task is
        // posted.
        if (view != null) {
            if (!FileUtils.isNetworkAvailable()) {
                ToastUtils.showToast(FileUtils.getString(R.string.sync_no_net_tip));
                view.setRefreshing(false);
                return;
            }
            if (flage == 2) {
                uploadStartTime = System.currentTimeMillis();
                view.showLoading();
            } else if (flage == 1) {
                view.showBusy();
                lastCheckTime = System.currentTimeMillis();
            } else {
                view.hide();
            }
        }
        // Kept in uploadRunnable so a stop in applyColorFilters or onDestroy can remove it while
        // it is queued.
        uploadRunnable = new RepairPageTask(this, file, flage);
        HeavyworkThreadHolder.getHandler().post(uploadRunnable);
    }


    public long lastCheckTime;
    public long uploadStartTime;

    public boolean hasPendingFiles() {
        return !pendingFileIds.isEmpty();
    }

    public void addPendingFile(ScanFile file) {
        if (file != null) {
            pendingFileIds.add(file.getFileId());
        }
    }

    /**
     * Runs a FileRemoveTask for each pending file in parallel on the ThreadUtils executor and
     * receives the outcome on the main thread.
     */
    public void loadFilesAsync(List<ScanFile> files) {
        if (files != null && !files.isEmpty()) {
            List<Observable<byte[]>> observables = new ArrayList<>();
            ObservableSource<byte[]>[] f = new ObservableSource[pendingFileIds.size()];
            for (ScanFile file : files) {
                if (!pendingFileIds.contains(file.getFileId())) {
                    continue;
                }
                Observable<byte[]> observable = Observable.create(new FileRemoveTask(this, file));
                observable = observable.subscribeOn(Schedulers.from(ThreadUtils.getExecutor()));
                observables.add(observable);
            }
            // With no pending file in the list, the view is left untouched.
            if (observables.isEmpty()) {
                return;
            }
            if (view != null) {
                view.hide();
            }
            f = observables.toArray(new ObservableSource[observables.size()]);
            BitmapUtil.recordGlideCacheTime();
            // mergeArray without delayError ends at the first error, which goes to RefreshConsumer
            // instead of the completion action; emitted byte arrays are ignored.
            Observable.mergeArray(f)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NoOpConsumer2.INSTANCE,
                            new RefreshConsumer(this),
                            new PostResumeAction(this));
        }
    }

    /**
     * Renders one page with the given color type on the ThreadUtils executor; with multiple set,
     * every other page in files gets the same color, is reset to status 0 and is made pending for
     * a later applyColorFilters run.
     */
    public void applyAiColor(int type, ScanFile file, int position, List<ScanFile> files, boolean multiple, boolean showMsg) {
        if (file == null) {
            return;
        }
        colorChanged = false;
        LogUtils.debug("convertToAI start ");
        // Status 100 marks the page as in progress, in both the file and the view, before the
        // background work starts.
        file.setApplyColorStatus(100);
        if (view != null) {
            view.showApplyColor(100, position);
        }
        ThreadUtils.execute(new ThreadUtils.Task() {
            @Override
            public Object doInBackground() throws Throwable {
                try {
                    long startTime = System.currentTimeMillis();
                    // Type-6 requests are staggered by the shared delay: if three arrive together,
                    // the first sleeps 0 ms, the second 200 and the third 400, as long as the
                    // earlier ones are still running.
                    if (type == 6 && delayMillis.get() > 0) {
                        LogUtils.debug("convertToAI delay " + delayMillis.get());
                        try {
                            Thread.sleep(delayMillis.get());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    LogUtils.debug("convertToAI delay end ");


                    if (type == 6) {
                        delayMillis.addAndGet(200);
                    }
                    TransformationModel processor = getFileProcessor(file);
                    // Cleared so that a result left from an earlier run is not read as this one.
                    processor.colorFilter = null;
                    file.setColor(type);
                    processor.updateTransformation(3, file);
                    resetTempAngle(file, processor);
                    byte[] bytes = processor.getFinalBytes(file);
                    if (file != null) {
                        file.setTempByte(bytes);
                    }

                    pendingFileIds.add(file.getFileId());
                    if (multiple && files != null) {
                        // Pages other than the rendered one, compared by id, only get the new
                        // color and status 0 here; applyColorFilters renders them later and shows
                        // progress because colorChanged is now true.
                        for (ScanFile scanFile : files) {
                            if (!Objects.equals(scanFile.getFileId(), file.getFileId())) {
                                scanFile.setColor(type);
                                scanFile.setApplyColorStatus(0);
                                colorChanged = true;
                                pendingFileIds.add(scanFile.getFileId());
                            }
                        }
                    }
                    // For type 0, any result is replaced by a success bean with color 0 and code
                    // 0.
                    if (type == 0) {
                        processor.colorFilter = new ColorFilterBean();
                        processor.colorFilter.setColor(0);
                        processor.colorFilter.setCode(0);
                    }

                    // With showMsg, a failed color-6 or color-7 result is shown as a toast; a
                    // missing bean is only reported, not shown.
                    if (showMsg) {
                        if (type == 6 || type == 7) {
                            if (processor.colorFilter != null && processor.colorFilter.getCode() != 0) {
                                ToastUtils.showToast(processor.colorFilter.getMsg());
                            }
                        }
                    }
                    // 统计
                    if (type == 6 || type == 7) {
                        long endTime = System.currentTimeMillis();
                        if (processor.colorFilter == null) {
                            String event = "color_remove_moire";
                            if (type == 6) {
                                event = "color_ai";
                            }
                            EventReporter.instance.reportResult(false, "code:-1" + " msg:model.colorFilterBean == null", event, "1", String.valueOf(endTime - startTime), String.valueOf(endTime - startTime), file.getImageId());
                        } else {
                            String event = "color_remove_moire";
                            if (type == 6) {
                                event = "color_ai";
                            }
                            EventReporter.instance.reportResult(processor.colorFilter.getCode() == 0, "code:" + processor.colorFilter.getCode() + " msg:" + processor.colorFilter.getMsg(), event, "1", String.valueOf(endTime - startTime), String.valueOf(endTime - startTime), file.getImageId());
                        }
                    }

                    return processor.colorFilter;
                } catch (Throwable e) {
                    file.setFilterColorFailMsg(e.getMessage());
                    LogUtils.error(true, className, "filterBitmap exception!", e);
                }

                return null;
            }

            @Override
            public void onFail(Throwable e) {

                // Both outcomes remove the 200 ms added for type 6, keeping the shared delay
                // balanced.
                if (type == 6) {
                    delayMillis.getAndAdd(-200);
                }

                // Failure marks the page -1, saves it and hands the page and position to the main
                // thread.
                file.setApplyColorStatus(-1);
                file.setFilterColorFailMsg(e.getMessage());
                ScanFileUtils.getScanFileDao().updateFile(file);
                handler.post(new ApplyColorTask(this, file, position));
            }


            @Override
            public void onSuccess(Object colorFilter) {

                ColorFilterBean bean = (ColorFilterBean) colorFilter;


                if (type == 6) {
                    delayMillis.getAndAdd(-200);
                }

                // The bean, which may be null, goes to the main thread with the page and position.
                handler.post(new ApplyColorResultTask(this, bean, file, position));
            }
        });
    }

    /**
     * A null or empty list posts nothing.
     */
    public void postFiles(String parentFileId, List<ScanFile> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (view != null) {
            view.hide();
        }
        HeavyworkThreadHolder.getHandler().post(new WaitForFilesTask(this, list, parentFileId));
    }

    @Override
    public void onDestroy() {
        // Only tasks still queued are removed below; a task already running on the heavy-work
        // thread carries on, which is why the tasks check the view for null.
        super.onDestroy();
        if (handler != null) {
            // Drops every main-thread result not yet delivered.
            handler.removeCallbacksAndMessages(null);
        }
        if (refreshRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(refreshRunnable);
        }

        if (saveRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(saveRunnable);
        }


        if (pendingRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(pendingRunnable);
        }

        if (uploadRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(uploadRunnable);
        }

        if (extraRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(extraRunnable);
        }

        if (completedFileIds != null) {
            completedFileIds.clear();
        }

        signatureBytes.clear();
        cacheHelper.clear();
    }

    /**
     * Preloads corrected bitmaps around position current, nearest first, then runs runnable when
     * done.
     */
    public void preloadSignatures(int current, ArrayList<ScanFile> mBitmapList, Runnable runnable) {
        ThreadUtils.execute(new ThreadUtils.Task() {
            @Override
            public Object doInBackground() throws Throwable {
                // The order is current, +1, -1, +2, -2, +3, -3, and positions outside the list are
                // skipped; for example, current 0 in a 2-page list loads only pages 0 and 1.
                int[] poses = {current, current + 1, current - 1, current + 2, current - 2, current + 3, current - 3};
                for (int pos : poses) {
                    if (pos < 0 || pos >= mBitmapList.size()) {
                        continue;
                    }
                    ScanFile file = mBitmapList.get(pos);
                    // Pages already cached are not rendered again.
                    if (preloadBitmaps.containsKey(file.getFileId())) {
                        LogUtils.debug("mPreloadSignatureImages has cache " + file.getFileId());
                        continue;
                    }
                    TransformationModel operation = getFileProcessor(file);
                    Bitmap correctedBitmap = operation.getSubChainBitmap(file);
                    // rotateBitmap may recycle the unrotated bitmap, so only its result is kept.
                    correctedBitmap = rotateBitmap(correctedBitmap, file);
                    if (correctedBitmap != null) {
                        preloadBitmaps.put(file.getFileId(), correctedBitmap);
                    }
                }
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                {
                    // doInBackground only ever returns true, so runnable runs whenever it
                    // completes and runnable is not null.
                    boolean finishState = (boolean) result;
                    if (finishState && runnable != null) {
                        runnable.run();
                    }

                }
            }
        });

    }
}
