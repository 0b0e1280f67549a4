/*
 * Holds state for a scan image preview: a main-thread handler, the scan file list, selection sets
 * and maps, and runnables posted to worker handlers. postScanFile stores a ScanFileCropTask in
 * scanTask and posts it to the heavy-work handler. onDestroy clears the main handler's queue and
 * removes the refresh, scan and finish tasks from the heavy-work handler. It also empties the file
 * list and the selection map.
 */
package app.scan.task;

import mvp.model.MvpModel;
import android.os.Handler;
import android.os.Looper;

import app.scan.callback.ImagePreviewView;
import app.thread.HeavyworkThreadHolder;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import mvp.presenter.BaseMvpPresenter;

/**
 * 扫描的presenter
 */
public class ScanFilePresenter2 extends BaseMvpPresenter<MvpModel, ImagePreviewView> {
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A Vector, so single add and remove calls are synchronized; onDestroy sets it to null, so
     * code running after destroy must check for null.
     */
    public Vector<ScanFile> scanFiles = new Vector<>();
    public final HashSet<String> selectedFileIds = new HashSet<>();
    public String pendingFileId;

    public Runnable refreshTask;
    public boolean busy = false;

    public void postScanFile(ScanFile scanFile) {
        // scanTask keeps only the latest posted task, so onDestroy can remove only that runnable
        // from the queue.
        scanTask = new ScanFileCropTask(this,scanFile);
        HeavyworkThreadHolder.getHandler().post(scanTask);
    }

    public long lastScanTime;
    public ConcurrentHashMap<String, Boolean> fileSelectionState = new ConcurrentHashMap<>();
    public Runnable scanTask;
    /** The folder load, save and repair tasks OldPicResultActivity starts and keeps here. */
    public Runnable loadFolderTask;
    public Runnable saveScanTask;
    public Runnable repairPhotoTask;
    public Runnable finishTask;

    /**
     * A missing entry and a false value both count as not selected; only a stored TRUE returns
     * true.
     */
    public static boolean isSelected(ScanFilePresenter2 presenter, String fileId) {
        ConcurrentHashMap<String, Boolean> state = presenter.fileSelectionState;
        return state != null && Boolean.TRUE.equals(state.get(fileId));
    }

    /**
     * 是否有选中文件
     *
     * @return true/false
     */
    public boolean hasSelectedFiles() {
        // Looks only at selectedFileIds, not at fileSelectionState, so the two can disagree.
        return !selectedFileIds.isEmpty();
    }

    public ScanFilePresenter2() {
        // 该实例创建后未被保存
        new HashMap<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
        if (refreshTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(refreshTask);
        }
        if (scanTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(scanTask);
        }
        if (finishTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(finishTask);
        }
        // The list is cleared and dropped, while fileSelectionState is only cleared and stays
        // usable.
        if (scanFiles != null) {
            scanFiles.clear();
            scanFiles = null;
        }
        if (fileSelectionState != null) {
            fileSelectionState.clear();
        }
    }


}
