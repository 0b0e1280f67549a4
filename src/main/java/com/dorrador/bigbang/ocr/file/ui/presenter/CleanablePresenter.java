/*
 * Holds per-screen scheduling state and tears it all down in onDestroy. That state is a list of
 * pending files, three runnables that may be posted to the shared MainHandler, a selection set, a
 * cache map and a private main-looper Handler. onDestroy detaches the view first, then removes any
 * of those runnables still queued so none of them run afterwards.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import handler.MainHandler;

import presenter.BasePresenter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class CleanablePresenter extends BasePresenter {
    public Vector pendingFiles = new Vector<>();
    public Runnable pendingRunnable;
    public Runnable scanTask;

    public String tag;
    public final HashSet selectedIds;
    public long lastTime;

    public boolean paused;

    public ConcurrentHashMap cacheMap;

    public Runnable pendingTask;

    public final Handler mainHandler;

    public CleanablePresenter() {
        selectedIds = new HashSet();
        new HashMap();
        paused = false;
        cacheMap = new ConcurrentHashMap<>();
        // Bound to the main looper, so anything posted through it runs on the UI thread; onDestroy
        // drops everything it holds at once by passing null to removeCallbacksAndMessages.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onDestroy() {
        detachView();

        mainHandler.removeCallbacksAndMessages(null);
        if (pendingTask != null) {
            MainHandler.getHandler().removeCallbacks(pendingTask);
        }
        if (pendingRunnable != null) {
            MainHandler.getHandler().removeCallbacks(pendingRunnable);
        }
        if (scanTask != null) {
            MainHandler.getHandler().removeCallbacks(scanTask);
        }

        // pendingFiles is nulled after clearing, so any code touching it after onDestroy has to
        // null-check it.
        if (pendingFiles != null) {
            pendingFiles.clear();
            pendingFiles = null;
        }

        if (cacheMap != null) {
            cacheMap.clear();
        }

    }
}
