/*
 * Keeps one transformation model per scan file, cached by file id, for the color and finalizing
 * tasks, along with id sets those tasks fill and a handler that posts to the main thread.
 * getFileProcessor is the only way models are reached, so repeated work on the same file shares
 * one model and the state left on it. onDestroy clears the queued callbacks on both the
 * presenter's handler and the shared MainHandler, empties the loading ids and progress map, and
 * releases the task manager.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.imaging2.ScanImageProcessor;
import handler.MainHandler;
import app.transform.TransformationModel;
import presenter.BasePresenter;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ColorFilterPresenter extends BasePresenter {


    public final Handler mainHandler;
    public final ConcurrentHashMap progressMap;
    public final HashSet appliedFileIds;
    public final HashSet pendingColorIds;
    /**
     * Keyed by file id and filled only by getFileProcessor, so each id maps to the model created
     * on its first request.
     */
    public final HashMap processorCache; // 处理器缓存
    /**
     * Status task that may be waiting on MainHandler; onDestroy removes it there.
     */
    public ColorStatusRunnable2 pendingTask;
    public final com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.LogicManagerPortal taskManager;
    public final HashSet retakeIds;
    public final HashSet loadingIds;

    public ColorFilterPresenter() {
        new Gson();
        this.processorCache = new HashMap();
        this.taskManager = new com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.LogicManagerPortal();
        this.appliedFileIds = new HashSet();
        this.pendingColorIds = new HashSet();
        this.retakeIds = new HashSet();
        this.loadingIds = new HashSet();
        this.progressMap = new ConcurrentHashMap();
        new HashMap();
        new AtomicLong(0L);
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        ServiceManager.get(ScanImageProcessor.class);
    }

    @Override
    public void onDestroy() {
        // The view is detached before the queued callbacks are dropped.
        detachView();
        if (mainHandler != null) {
            // A null token makes removeCallbacksAndMessages drop every pending Runnable and
            // message on this handler.
            mainHandler.removeCallbacksAndMessages(null);
        }
        ColorStatusRunnable2 bVar2 = pendingTask;
        if (bVar2 != null) {
            // pendingTask goes to the shared MainHandler rather than mainHandler, so it has to be
            // removed there separately.
            MainHandler.getInstance().removeCallbacks(bVar2);
        }
        if (loadingIds != null) {
           loadingIds.clear();
        }
        progressMap.clear();
        taskManager.releaseAll();
    }

    /**
     * Builds a model with createWithoutCrop only on a cache miss. For example, two calls for files
     * with the same id return the same instance, so a colorFilter or angle change made through one
     * call is visible to the other.
     */
    public TransformationModel getFileProcessor(ScanFile scanFile) {
        if (!processorCache.containsKey(scanFile.getFileId())) {
            TransformationModel fileProcessor = TransformationModel.createWithoutCrop(scanFile);
            processorCache.put(scanFile.getFileId(), fileProcessor);
            return fileProcessor;
        } else {
            return (TransformationModel) processorCache.get(scanFile.getFileId());
        }
    }
}
