/*
 * Drives the recognition, translation and export screens by building task runnables and posting
 * them to the shared MainHandler, keeping each in a field so onDestroy can withdraw any still
 * pending. It caches one TransformationModel per file id for the tasks to reuse, records the
 * recognize type that decides which result clearRecognizeResult wipes, and offers static helpers
 * that tasks call to report outcomes and progress back to the view. The view is cast to ExportView
 * or TextRecognitionResultEditActivity depending on the method, so each method must be used with
 * the matching screen.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.LogicManagerPortal;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityResultRunnable;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.BackgroundTaskRunnable;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.share.dialog.DispatchRunnable;
import app.fileview.ExportView;
import app.imaging2.ScanImageProcessor;
import app.log2.Logger;
import presenter.BasePresenter;
import handler.MainHandler;
import app.transform.TransformationModel;
import app.task.TaskRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Presenter 层
 * 继承自 BasePresenter
 */
public final class RecognitionPresenter extends BasePresenter {
    /**
     * Used by CropSyncRunnable to load strings and show the mobile-data prompt.
     */
    public final Context context;

    public ArrayList<ScanFile> scanFiles = new ArrayList<>();
    /**
     * Filled lazily by getSession, keyed by file id.
     */
    public final HashMap<String, TransformationModel> sessions = new HashMap<>();
    public final LogicManagerPortal fileQueue = new LogicManagerPortal();
    /**
     * CropSyncRunnable adds each file id whose pending crop it commits.
     */
    public final HashSet<String> processedIds = new HashSet<>();
    public final HashSet<String> pendingIds = new HashSet<>();
    public final Gson gson;
    public final ConcurrentHashMap<String, Integer> progressMap = new ConcurrentHashMap<>();

    /**
     * Read by reportRecognizeResult as the start of the client-side timing; it must be set before
     * that call.
     */
    public long startTime;

    /**
     * Set by cropBitmaps; "table" makes clearRecognizeResult clear the excel result instead of the
     * recognized text.
     */
    public String recognizeType;
    public RecognitionFileTask loadTask;
    public BackgroundTaskRunnable translateTask;
    public CropSyncRunnable cropSyncTask;
    public PresenterTaskRunnable saveTask;
    public Runnable cropTask;
    public RecognitionFileTask fileTask;
    public RecognitionFileTask listTask;
    public TaskRunnable syncTask;
    public ScanFileRemoveTask removeTask;
    /**
     * Main-looper handler owned by this presenter; CropSyncRunnable posts its follow-ups here, and
     * onDestroy removes everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RecognitionPresenter(Context context) {
        ScanImageProcessor platform = ServiceManager.get(ScanImageProcessor.class);
        this.gson = new Gson();
        this.context = context;
    }

    @Override
    public final void onDestroy() {
        detachView();
        if (handler != null) {
            // A null token removes every callback and message on this presenter's own handler; the
            // shared MainHandler below is cleared one runnable at a time instead.
            handler.removeCallbacksAndMessages(null);
        }
        if (translateTask != null) {
            // removeCallbacks only drops posts not yet started; a task already running keeps
            // going.
            MainHandler.getHandler().removeCallbacks(translateTask);
        }
        if (cropTask != null) {
            MainHandler.getHandler().removeCallbacks(cropTask);
        }
        if (saveTask != null) {
            MainHandler.getHandler().removeCallbacks(saveTask);
        }
        if (fileTask != null) {
            MainHandler.getHandler().removeCallbacks(fileTask);
        }
        if (listTask != null) {
            MainHandler.getHandler().removeCallbacks(listTask);
        }
        if (cropSyncTask != null) {
            MainHandler.getHandler().removeCallbacks(cropSyncTask);
        }
        if (scanFiles != null) {
            scanFiles.clear();
            // scanFiles is null after destroy, so later readers must not assume a list.
            scanFiles = null;
        }
        if (loadTask != null) {
            MainHandler.getHandler().removeCallbacks(loadTask);
        }
        if (syncTask != null) {
            MainHandler.getHandler().removeCallbacks(syncTask);
        }
        fileQueue.releaseAll();
    }

    public final void startTranslate(List<ScanFile> scanFiles, Context context,
                               boolean isShowPdf, String saveFilePath, int translateType) {
        if (view != null) {
            ((ExportView) view).showLoading();
        }
        translateTask = new BackgroundTaskRunnable(this, scanFiles, isShowPdf, context, saveFilePath, translateType);
        MainHandler.getHandler().post(translateTask);
    }

    public final void startListProcessing(int mode, List<ScanFile> scanFiles) {
        // A null list returns before showing loading; an empty list still posts the task.
        if (scanFiles == null) {
            return;
        }
        if (view != null) {
            ((ExportView) view).showLoading();
        }
        listTask = new RecognitionFileTask(this, scanFiles, mode, 18);
        MainHandler.getHandler().post(listTask);
    }

    public final TransformationModel getSession(ScanFile file) {
        // The first call for a file id creates a model without crop and caches it; later calls
        // return that same instance even if the file has changed since, so two calls for one id
        // share one model.
        if (!sessions.containsKey(file.getFileId())) {
            TransformationModel model = TransformationModel.createWithoutCrop(file);
            sessions.put(file.getFileId(), model);
            return model;
        } else {
            return sessions.get(file.getFileId());
        }
    }

    public final void cropBitmaps(ScanFile file, String recognizeType, String content) {
        // Stored before the null check, so a failed call still changes the type used by
        // clearRecognizeResult.
        this.recognizeType = recognizeType;
        if (file == null) {
            Logger.logError(simpleName, "cropBitmaps: cropBitmaps fail scanPictures ==" + " null || scanPictures.size() == 0");
            return;
        }
        cropTask = new DispatchRunnable(this, file, 5, content);
        MainHandler.getHandler().post(cropTask);
    }

    public final void startFileTask(int operation, ScanFile file) {
        if (file == null) {
            return;
        }

        // Operations other than 0, 1 and 2 are ignored without showing the dialog.
        if (operation != 0 && operation != 1 && operation != 2) {
            return;
        }

        if (view != null) {
            TextRecognitionResultEditActivity activity = (TextRecognitionResultEditActivity) view;
            // Shown only if hidden, so a repeated call does not call show twice.
            if (!activity.saveDialog.isShowing()) {
                activity.saveDialog.show();
            }
        }

        fileTask = new RecognitionFileTask(this, file, operation, 19);
        MainHandler.getHandler().post(fileTask);
    }

    public final void startLoad(ScanFile file) {
        // Returns before showing loading when the file's stack in fileQueue is empty.
        if (fileQueue.getFileStack(file).isEmpty()) {
            return;
        }

        if (view != null) {
            ((ExportView) view).showLoading();
        }
        loadTask = new RecognitionFileTask(this, file, 0, 0);
        MainHandler.getHandler().post(loadTask);
    }

    public final void clearRecognizeResult(ScanFile bean) {
        // Comparing from the literal also handles a null recognizeType, which falls to the
        // recognized-text branch.
        if ("table".equals(recognizeType)) {
            bean.setExcelResult("");
        } else {
            bean.setRecognize("");
        }
    }

    /**
     * Each ScanFile gets one event, with a count of "1". requestCostTime subtracts the request
     * start and the client processing time from now. For example, 5000 - 2000 - 500 gives 2500.
     * isRecognizing is reset before the result runnable is posted.
     */
    public static void reportRecognizeResult(RecognitionPresenter presenter, boolean result,
                                  boolean isSingle, String resultMessage, String resultCode,
                                  ArrayList scanPictures, ArrayList waterMarks) {
        if (scanPictures != null) {
            // Client cost is computed once for the batch, while request cost is recomputed per
            // file with a fresh clock, so later files can show slightly larger request costs.
            long clientCostTime = System.currentTimeMillis() - presenter.startTime;
            for (ScanFile file : (ArrayList<ScanFile>) scanPictures) {
                long requestCostTime = System.currentTimeMillis()
                        - RecognitionNetUtils.getInstance().requestStartTime
                        - RecognitionNetUtils.getInstance().clientDealCostTime;

                VCodeTracker.INSTANCE.reportRecognizeOutcome(result, resultMessage, resultCode,
                        String.valueOf(1), String.valueOf(clientCostTime),
                        String.valueOf(requestCostTime), file.getImageId());
            }
        }
        // Runs even when scanPictures is null, so the activity is reset and notified without any
        // events sent.
        if (presenter.view != null) {
            final TextRecognitionResultEditActivity activity = (TextRecognitionResultEditActivity) presenter.view;
            activity.isRecognizing = false;
            activity.runOnUiThread(new ActivityResultRunnable(activity, resultMessage,
                    result, scanPictures, waterMarks, isSingle));
        }
    }

    public static void updateLoadingProgress(RecognitionPresenter presenter, int progress, int total) {
        // Does nothing once the view is detached.
        if (presenter.view != null) {
            TextRecognitionResultEditActivity activity = (TextRecognitionResultEditActivity) presenter.view;
            // The text, "total/progress", is updated only while the recognize dialog shows.
            activity.updateProgress(progress, total);
        }
    }
}
