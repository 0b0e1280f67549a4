/*
 * Presenter for the batch edit screen of scan pages. It keeps the page list, per-page
 * transformation models, id sets for selection and edits, a byte cache and an undo history. Long
 * work such as export, colour filtering, repair flags, recognition and saving is posted as
 * Runnables to the heavy-work thread. The Runnable fields keep the latest of each kind so
 * onDestroy can remove it if it is still queued. Callback classes send results back through the
 * static helpers and the view, which may be null at any point and is checked before each use.
 */
package app.scan.task;

import mvp.model.MvpModel;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.api.banner.RecognitionNetUtils;
import app.raltevel.api.DocumentImageProcessor;
import app.file.share.task.UndoHistory;
import app.report.EventReporter;
import app.scan.callback.BatchEditView;
import app.scan.file.business.ScanFileUtils;
import app.scan.signature.TransformationModel;
import app.thread.HeavyworkThreadHolder;
import mvp.presenter.BaseMvpPresenter;
import ui.recognize.TableRecognizeListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 扫描文件Presenter
 */
public class ScanFilePresenter extends BaseMvpPresenter<MvpModel, BatchEditView> {

    public Context context;
    /**
     * Cleared and set to null in onDestroy, so code that runs later must allow for null.
     */
    public ArrayList<ScanFile> scanFiles = new ArrayList<>();
    /**
     * Filled lazily by obtainFileItem, one entry per file id.
     */
    public final HashMap<String, TransformationModel> fileCache = new HashMap<>();
    /**
     * Undo history checked by removeFile and cleared in onDestroy.
     */
    public UndoHistory fileStateTracker = new UndoHistory();

    /**
     * Reset when the recognition task starts to run, not when it is posted; onRecognizeFinished
     * measures from it.
     */
    public long startTime;

    /**
     * Ids added by selectFile; a set, so selecting the same page twice keeps one entry.
     */
    public final HashSet<String> selectedFileIds = new HashSet<>();
    public final HashSet<String> pendingFileIds = new HashSet<>();
    /**
     * Ids of the pages repaired while the screen is open; emptied when a placeholder event
     * arrives.
     */
    public final HashSet<String> repairedFiles = new HashSet<>();
    /** Ids of the pages whose image changed (for example a new colour) and still need saving. */
    public final HashSet<String> changedFileIds = new HashSet<>();

    /** Whether any page changed since the last save. */
    public boolean hasEdits() {
        return !changedFileIds.isEmpty();
    }
    /**
     * A ConcurrentHashMap, so it can take concurrent puts and gets without external locking.
     */
    public final Map<String, byte[]> byteCache = new ConcurrentHashMap<>();

    /**
     * Bound to the main looper; onDestroy removes all of its pending callbacks and messages.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public DocumentImageProcessor imageService;
    public final Gson gson = new Gson();
    /**
     * Set by each recognizeFile call. The queued task and clearRecognizeResult read it when they
     * run, so a later call can change the branch an earlier task takes.
     */
    public String recognizeType;

    public ScanFilePresenter(Context context) {
        this.context = context;
        this.imageService = ServiceManager.get(DocumentImageProcessor.class);
    }

    // 后台线程
    public Runnable processTask;
    /**
     * Posting a new task of the same kind overwrites its field, so onDestroy can remove only the
     * latest one.
     */
    public Runnable pictureTask;
    public Runnable recognizeTask;
    public Runnable exportTask;
    public Runnable pendingTask;
    public Runnable cancelTask;
    public Runnable extraTask;
    public Runnable cleanupTask;

    @Override
    public void onDestroy() {
        // Only tasks still waiting in the queue are removed; a task already running is not
        // stopped.
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (this.exportTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.exportTask);
        }
        if (this.recognizeTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.recognizeTask);
        }
        if (this.cancelTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.cancelTask);
        }
        if (this.pictureTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.pictureTask);
        }
        if (this.processTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.processTask);
        }
        if (this.pendingTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.pendingTask);
        }
        if (this.scanFiles != null) {
            this.scanFiles.clear();
            this.scanFiles = null;
        }
        if (this.extraTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.extraTask);
        }
        if (this.cleanupTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.cleanupTask);
        }
        this.fileStateTracker.clear();

    }

    /**
     * Saves one page (for example after a repair) on the heavy-work thread. A null page is
     * ignored.
     */
    public void updateFile(ScanFile scanFile) {
        if (scanFile == null) {
            return;
        }
        // The write runs on the heavy-work thread after this method returns.
        HeavyworkThreadHolder.getHandler().post(() -> ScanFileUtils.getScanFileDao().updateFile(scanFile));
    }

    /**
     * 导出文件
     */
    public void exportFiles(List<ScanFile> selectedFiles, Context context, boolean flag, String exportPath, int fileType) {
        if (view != null) {
            view.showLoading();
        }
        // The task goes into exportTask so onDestroy can remove it while it is still queued.
        this.exportTask = new FolderUpdateTask(this, selectedFiles, flag, context, exportPath, fileType);
        HeavyworkThreadHolder.getHandler().post(this.exportTask);
    }

    /**
     * 后台应用更改的内容
     */
    public void processFiles(int filterType, List<ScanFile> sourceFiles) {
        // A null list returns before loading is shown, so the view stays as it was.
        if (sourceFiles == null) {
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        processTask = new ColorApplyTask(this, sourceFiles, filterType);
        HeavyworkThreadHolder.getHandler().post(processTask);
    }

    public final TransformationModel obtainFileItem(ScanFile sourceFile) {
        // First call for a file id stores a default model built from the page; later calls return
        // that same instance, so changes to it persist.
        if (!fileCache.containsKey(sourceFile.getFileId())) {
            TransformationModel item = TransformationModel.createDefault(sourceFile);
            fileCache.put(sourceFile.getFileId(), item);
            return item;
        }
        return fileCache.get(sourceFile.getFileId());
    }

    public boolean hasSelection() {
        return !selectedFileIds.isEmpty();
    }

    public void selectFile(ScanFile sourceFile) {
        if (sourceFile != null) {
            selectedFileIds.add(sourceFile.getFileId());
        }
    }

    /**
     * 识别文件
     */
    public void recognizeFile(ScanFile scanFile, String recognizeType, String fromWhere) {
        // Stored before the null check, so even a rejected call changes the type later tasks see.
        this.recognizeType = recognizeType;
        if (scanFile == null) {
            LogUtils.c(true, className, "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0");
            return;
        }

        if (view != null) {
            view.refreshList();
        }

        this.recognizeTask = new Runnable() {
            @Override
            public void run() {
                startTime = System.currentTimeMillis();
                // If the view has detached by the time the task runs, nothing is recognized and no
                // callback is sent.
                if (view != null) {
                    if (!ScanFileUtils.isNetworkConnected(context)) {
                        LogUtils.a(true, className, "Network is not Connected");
                        // Offline path: loading is cancelled, the state is reset and the view
                        // receives a failure with error code "3".
                        view.setBusy(true);
                        view.cancelLoading();
                        view.resetState();
                        view.setBusy(true);
                        view.onFileRecognized(false, false, "3", scanFile);
                        return;
                    } else {
                        ArrayList<ScanFile> files = new ArrayList<>();
                        files.add(scanFile);
                        if ("table".equals(ScanFilePresenter.this.recognizeType)) {
                            // The listener is set on the shared RecognitionNetUtils instance
                            // before the request, replacing any earlier one, so the result reaches
                            // this presenter.
                            RecognitionNetUtils.getInstance().mListener = new TableRecognizeListener(files,
                                    new RecognitionCallback(ScanFilePresenter.this), "RecognitionResultEditActivity");
                            RecognitionNetUtils.getInstance().recognizeFile("table", scanFile, fromWhere);
                        } else {
                            RecognitionNetUtils.getInstance().mListener = new RecognizeCallback(ScanFilePresenter.this, scanFile);
                            RecognitionNetUtils.getInstance().recognizeFile("text", scanFile, fromWhere);
                        }
                    }
                }
            }
        };
        HeavyworkThreadHolder.getHandler().post(this.recognizeTask);
    }

    public void modifyFile(ScanFile scanFile, int flowFlag) {
        if (scanFile == null) {
            return;
        }
        // Any flowFlag other than 0, 1 or 2 is ignored silently, before the processing indicator
        // appears.
        if (flowFlag != 0 && flowFlag != 1 && flowFlag != 2) {
            return;
        }
        if (view != null) {
            view.showProcessing();
        }
        pictureTask = new RepairFlagRunnable(this, scanFile, flowFlag);
        HeavyworkThreadHolder.getHandler().post(pictureTask);
    }

    public static void clearRecognizeResult(ScanFilePresenter presenter, ScanFile scanFile) {
        if ("table".equals(presenter.recognizeType)) {
            // Only the field that matches the current recognizeType is cleared; the other result
            // is kept.
            scanFile.setExcelResult("");
        } else {
            scanFile.setRecognize("");
        }

    }

    public static void onRecognizeFinished(ScanFilePresenter presenter, boolean success, boolean isTable,
                                           String recordId, String errorCode, ArrayList files, ArrayList otherFiles) {
        if (files != null) {
            // Measured once from this presenter's startTime and reported the same for every file.
            long totalTimeMs = System.currentTimeMillis() - presenter.startTime;
            for (ScanFile file : (ArrayList<ScanFile>) files) {
                // Measured per file from the shared instance. For example, a start 3000 ms ago
                // with 1200 ms of upload gives 1800 ms.
                long totalTimeMs2 = System.currentTimeMillis() - RecognitionNetUtils.getInstance().startTime;
                long expectedTotalTimeMs = totalTimeMs2 - RecognitionNetUtils.getInstance().totalUploadTime;
                EventReporter.instance.reportRecognizeResultSuccess(
                        success, recordId,
                        errorCode,
                        String.valueOf(1),
                        String.valueOf(totalTimeMs),
                        String.valueOf(expectedTotalTimeMs),
                        file.getImageId());
            }
        }
        // The view is updated even when files is null, in which case no events are reported.
        if (presenter.view != null) {
            presenter.view.showRecognizeResult(success, isTable, recordId, files, otherFiles);
        }
    }

    public static void updateProgress(ScanFilePresenter presenter, int currentCount, int totalCount) {
        if (presenter.view != null) {
            presenter.view.updateProgress(currentCount, totalCount);
        }
    }

    public Observable<Boolean> createFilesObservable(@NonNull ArrayList<ScanFile> files, @NonNull ArrayList<ScanFile> scanPictures) {
        // Nothing runs until someone subscribes; the image saving then runs on the io scheduler
        // and results are delivered on the main thread.
        return Observable.create(new ImageSaveSubscriber(this, files, scanPictures))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void removeFile(ScanFile scanFile) {
        // Stops with no loading indicator when undoIfPossible returns false.
        if (!fileStateTracker.undoIfPossible(scanFile)) {
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        // This task is not kept in a field, so onDestroy does not remove it.
        HeavyworkThreadHolder.getHandler().post(new SaveFileTask(this, scanFile));
    }
}
