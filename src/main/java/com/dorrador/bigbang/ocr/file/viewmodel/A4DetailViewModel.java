/*
 * Holds the observable state of a scan-file detail screen and the work behind it. Files are
 * processed or filtered by tasks handed to runAsync, which report back through the LiveData
 * fields. postResult publishes a final file list with a table flag and records an analytics result
 * timed from startTime. Thumbnail loaders are cached one per file id in taskCache, reused by
 * getCachedTask, replaced page by page in reloadPage, and released together with the file checker
 * in onCleared.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.model.ScanList;
import app.scan.ocr.core.common.base.ui.mvvm.task.LoadingTask;
import app.ocr.scanner.core.common.stats.Analytics;
import app.scan.ocr.core.file.finder.ScanFileFinder;
import app.scan.ocr.core.file.task.FilterFilesTask;
import app.scan.ocr.core.file.task.ProcessFilesTask;
import app.scan.ocr.core.file.thumbnail.ThumbnailLoader;
import app.scan.ocr.core.file.utils.ScanFileChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class A4DetailViewModel extends BaseViewModel {
    public static final int zero = 0;

    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> subtitleLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<ScanFile>> filesLiveData = new MutableLiveData<>();
    public final MutableLiveData<ScanFile> fileLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<ScanFile>> listLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> refreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<ScanFile>> pagesLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<ArrayList<ScanFile>, Boolean>> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> eventLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> progressLiveData = new MutableLiveData<>();

    /**
     * 开关，失败埋点时固定使用 "1" 作为来源
     */
    public boolean useFixedName = false;
    /**
     * One loader per file id; entries leave the map only through reloadPage or onCleared, and both
     * release the loader first.
     */
    public final HashMap<String, ThumbnailLoader> taskCache = new HashMap<>();
    /**
     * 开始时间，用于计算耗时
     */
    public long startTime;

    public ScanFileChecker fileChecker = new ScanFileChecker();

    public final HashSet<String> selectedKeys = new HashSet<>();

    /**
     * Set when the user cancels a running recognition, so a late result is dropped.
     */
    public boolean requestCancelled;

    public A4DetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 事件埋点
     *
     * @param success 是否成功
     * @param count   文件数量
     */
    public final void reportEvent(boolean success, String source, String option, int count) {
        // Elapsed time is counted from startTime, so startTime needs to be set when the timed work
        // begins; the count and duration are sent as strings.
        long elapsed = System.currentTimeMillis() - startTime;
        Analytics.instance.reportResult(success, source, option, String.valueOf(count), String.valueOf(elapsed));
    }

    public final void postResult(boolean success, boolean hasTable, String source, String option, ArrayList<ScanFile> files) {
        // On success the list is posted before the event is reported; on failure the report comes
        // first and null files are posted with the table flag. Either way files.size() is read, so
        // files must not be null even on failure.
        if (success) {
            resultLiveData.postValue(new Pair<>(files, hasTable));
            reportEvent(true, source, option, files.size());
        } else {
            if (useFixedName) {
                reportEvent(false, "1", option, files.size());
            } else {
                reportEvent(false, source, option, files.size());
            }
            resultLiveData.postValue(new Pair<>(null, hasTable));
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        fileChecker.release();
        for (ThumbnailLoader loader : taskCache.values()) {
            loader.release();
        }
        taskCache.clear();
    }


    public final ThumbnailLoader getCachedTask(ScanFile file) {
        // The first call for a file id creates and stores a loader; later calls with the same id
        // return that stored loader and do not start it again.
        if (!taskCache.containsKey(file.getFileId())) {
            ThumbnailLoader task = ThumbnailLoader.create(file);
            taskCache.put(file.getFileId(), task);
            return task;
        }
        return taskCache.get(file.getFileId());
    }

    /**
     * 处理文件列表
     */
    public void processFiles(List<ScanFile> files, int type) {
        ProcessFilesTask action = new ProcessFilesTask(this, type, files);
        // setValue is used, so this must be called on the main thread; the processing itself runs
        // later inside the LoadingTask.
        loadingLiveData.setValue(true);
        runAsync(new LoadingTask(this, action));
    }

    /**
     * 筛选
     */
    public void filterFiles(ScanFileFinder finder, int dateType) {
        // Only files the checker accepts are kept. If none remain, the empty list and a count of
        // 0 are posted like any other result, so the previous list is not left standing.
        List<ScanFile> target = new ArrayList<>();
        // finder.find and the validity checks run on the calling thread; only the FilterFilesTask
        // is handed to runAsync.
        for (ScanFile file : finder.find(dateType)) {
            if (fileChecker.isValid(file)) {
                target.add(file);
            }
        }

        Runnable action = new FilterFilesTask(this, target, dateType);
        runAsync(action);
    }

    /**
     * Drops the cached thumbnails of the page's files and loads them again, then tells the screen
     * which page to redraw.
     */
    public final void reloadPage(ScanList group, int index) {
        // Out-of-range pages are ignored; with size2() of 3, index 2 is reloaded and index 3
        // returns without posting.
        if (group == null || index < 0 || index >= group.size2()) {
            return;
        }
        for (ScanFile file : group.getFiles(index)) {
            // The old loader is removed before getCachedTask runs, so that call builds a fresh
            // loader instead of returning the released one.
            ThumbnailLoader old = taskCache.remove(file.getFileId());
            if (old != null) {
                old.release();
            }
            getCachedTask(file).start();
        }
        refreshLiveData.postValue(index);
    }
}
