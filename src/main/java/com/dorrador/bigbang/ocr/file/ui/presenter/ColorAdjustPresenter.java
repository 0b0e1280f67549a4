/*
 * Runs the colour-filter page's image work and hands the results back to the screen. Each file id
 * gets one TransformationModel, built lazily and reused. Filters, repair modes, watermark changes
 * and page renders are posted to the single heavy-work thread. Their results return through
 * mainHandler, which also adds the touched ids to selectedFileIds on the main thread.
 * selectedFileIds then decides which pages preloadSelectedImages loads and sizes the progress
 * total in startProgressUpload. Each queued task is also kept in a field, so onDestroy can remove
 * any that have not run yet.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import app.transform.ImageSlot;
import io.reactivex.ObservableOnSubscribe;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.LogicManagerPortal;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.cloud.UserRspConsumer;
import com.dorrador.bigbang.ocr.cloud.task.SyncCompleteAction;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActionRunnable;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.UiUpdateRunnable2;
import com.dorrador.bigbang.ocr.resource.R;
import ui.callback.ResultConsumer;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.app.tasks.SwitchRunnable;
import app.share.dialog.DispatchRunnable;
import app.imaging2.ScanImageProcessor;
import app.thread.HeavyworkThreadHolder;
import app.fileview.FolderView;
import app.transform.TransformationModel;
import app.settings.MultiTargetHandler;
import presenter.BasePresenter;
import handler.MainHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ColorAdjustPresenter extends BasePresenter {
    /**
     * One TransformationModel per file id, filled by getFileProcessor and reused, so later edits
     * build on the same model instead of starting over.
     */
    public final HashMap fileProcessors = new HashMap();
    public final LogicManagerPortal logicManager = new LogicManagerPortal();

    /**
     * Ids of pages that a background job re-rendered. The adds are posted through mainHandler, so
     * the set only changes on the main thread. preloadSelectedImages reads it to pick pages, and
     * startProgressUpload reads it to size the progress.
     */
    public final HashSet selectedFileIds = new HashSet();
    public Runnable loadTask;
    /**
     * Merged into selectedFileIds at the start of startProgressUpload; the ids are copied there,
     * not moved.
     */
    public final HashSet pendingFileIds = new HashSet();
    public final HashSet dirtyFileIds = new HashSet();
    public final HashSet loadedFileIds = new HashSet();
    /**
     * Cleared in onDestroy.
     */
    public final ConcurrentHashMap cacheMap = new ConcurrentHashMap();
    public final HashMap preloadCache = new HashMap();

    public boolean isPending = false;
    public final HashMap signatureCache = new HashMap();
    public final HashMap signaturePreloadCache = new HashMap();
    /** Text stickers confirmed for each file, by file id (StickerTextController stores them). */
    public final HashMap stickerMap = new HashMap();
    public final AtomicLong sequenceId = new AtomicLong(0);
    public long startTimeMillis;
    public SwitchRunnable translateTask;
    public boolean recognizing = false;
    public long saveStartTime;
    public long translateStartTime;
    /**
     * Bound to the main looper, so work posted from the heavy-work thread lands on the UI thread;
     * onDestroy drops everything still queued here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    public Context context;

    public boolean isCaching = false;
    public boolean applyingColor = false;
    public DispatchRunnable cacheTask;


    public Runnable progressTask;
    public FolderSaveOrBadgeTask pendingTask;
    /** Set when the user cancels recognition; results that arrive later are dropped. */
    public boolean cancelled = false;

    public ColorAdjustPresenter() {
        new Gson();
        ScanImageProcessor service = ServiceManager.get(ScanImageProcessor.class);
    }

    /**
     * Returns the bitmap turned by the file's temporary angle. When rotateBitmap hands back a new
     * object, the input is recycled, so callers must use only the returned bitmap. A null bitmap
     * or an angle of 0 returns the input unchanged. Example: angle 90 returns a new rotated bitmap
     * and recycles the old one.
     */
    public static Bitmap applyTempRotation(ColorAdjustPresenter presenter, Bitmap bitmap, ScanFile file) {
        presenter.getClass();
        if (bitmap != null && file.getTempAngle() != 0) {
            Bitmap rotated = BitmapUtils.rotateBitmap(bitmap, file.getTempAngle());
            if (bitmap != rotated) {
                BitmapUtils.recycleBitmap(bitmap);
            }
            return rotated;
        }
        return bitmap;
    }

    /**
     * Does nothing when the view is detached, the activity has no progress dialog, or the dialog
     * is hidden. For total 5 and current 2 the tip reads 2/5.
     */
    public static void updateProgressText(ColorAdjustPresenter presenter, int total, int current) {
        IBaseView view = presenter.view;
        if (view != null) {
            ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) (FolderView) view;
            Dialog dialog = colorAdjustActivity.progressDialog;
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            // The progress reads "current/total" in the dialog's tip line.
            if (dialog instanceof LoadingDialog) {
                ((LoadingDialog) dialog).showTip(current + "/" + total);
            }
        }
    }

    /**
     * Resets the temporary angle and records the reset on the model as change 4. When the angle is
     * already 0, the model is left untouched.
     */
    public static void clearTempAngle(ScanFile file, TransformationModel transformation) {
        if (file.getTempAngle() != 0) {
            file.setTempAngle(0);
            transformation.applyChange(4, file);
        }
    }

    @Override
    public final void onDestroy() {
        detachView();

        if (mainHandler != null) {
            // This handler holds only this presenter's posts, so all of them are cleared. The
            // tasks below go to the shared MainHandler or heavy-work handler and are removed one
            // by one, so only these tasks are dropped from them.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (progressTask != null) {
            MainHandler.getHandler().removeCallbacks(progressTask);
        }
        if (pendingTask != null) {
            MainHandler.getHandler().removeCallbacks(pendingTask);
        }
        if (translateTask != null) {
            MainHandler.getHandler().removeCallbacks(translateTask);
        }
        if (loadTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(loadTask);
        }
        if (cacheTask != null) {
            MainHandler.getHandler().removeCallbacks(cacheTask);
        }

        if (loadedFileIds != null) {
            loadedFileIds.clear();
        }
        cacheMap.clear();
        // Done last, after every queued task that could still use the managed stacks has been
        // removed.
        logicManager.releaseAll();
    }

    /**
     * A non-empty stack in logicManager means the file is already loaded, so no second
     * ScanFileRunnable (mode 0) is posted for it.
     */
    public final void preloadFile(ScanFile file) {
        if (file == null) {
            return;
        }
        if (!logicManager.getFileStack(file).isEmpty()) {
            return;
        }
        MainHandler.getHandler().post(new ScanFileRunnable(this, file, 0));
    }

    /**
     * The view must be attached here, because it is cast and used without a check. The bytes are
     * also written through the cache manager only when three things hold: the page was not opened
     * from the scan-file list, a creation time is stored (non-zero), and that time equals the
     * file's own. The default of 0 therefore never matches.
     */
    public final void cacheTempBytes( ScanFile file, byte[] tempBytes) {
        if (file != null) {
            file.setTempByte(tempBytes);
        }

        if (!((ColorAdjustActivity) (FolderView) view).isFromScanFileList()) {
            long cachedCreateTime = ((MMKV) MultiTargetHandler.sInstance.target).decodeLong("image_cache_create_time", 0L);
            if (file != null && cachedCreateTime != 0 && file.getCreateTime() == cachedCreateTime) {
                BusinessFileManager.cacheManager().updateFile(file);
            }
        }
    }

    /**
     * Removing an id that is not present does nothing.
     */
    public final void removePreloadCache(ScanFile file) {
        new StringBuilder("mPreloadSignatureImages has disablePreloadCache ").append(file.getFileId());
        preloadCache.remove(file.getFileId());
    }


    /**
     * Same as removePreloadCache, but for the signature preload map.
     */
    public final void removeSignaturePreload(ScanFile file) {
        new StringBuilder("mPreloadSignatureImages has disablePreloadCache ").append(file.getFileId());
        signaturePreloadCache.remove(file.getFileId());
    }


    //执行滤镜操作
    public final void applyColorFilter(int filterType, ScanFile file, int position, List extra, boolean asStack, boolean usePreviousAsStack) {
        // A null file leaves the status and the flag untouched.
        if (file == null) {
            return;
        }
        // The flag is reset and status 100 is shown at the given position before the filter is
        // queued, so the page shows its new state at once.
        applyingColor = false;
        file.setApplyColorStatus(100);
        if (this.view != null) {
            ((ColorAdjustActivity) (FolderView) view).updateApplyColorStatus(100, position);
        }

        // Work on the pages' models (filters, renders, preloads, the save) runs on the one heavy-work
        // thread, as the signatures' does, so each job runs alone and in the order it was asked for.
        HeavyworkThreadHolder.getHandler().post(new ColorFilterTask2(this, filterType, file, asStack, extra, usePreviousAsStack, position));
    }

    /**
     * The model is created on first request with createWithoutCrop and returned as is afterwards.
     * Two ScanFile objects with the same id share one model.
     */
    public final TransformationModel getFileProcessor(ScanFile file) {
        TransformationModel processor;
        if (!fileProcessors.containsKey(file.getFileId())) {
            processor = TransformationModel.createWithoutCrop(file);
            fileProcessors.put(file.getFileId(), processor);
        } else {
            processor = (TransformationModel) fileProcessors.get(file.getFileId());
        }
        return processor;
    }

    public final boolean hasSelectedFiles() {
        return !selectedFileIds.isEmpty();
    }

    /**
     * Null is ignored, and a repeated id has no effect because the set keeps one copy.
     */
    public final void addSelectedFile(ScanFile file) {
        if (file != null) {
            selectedFileIds.add(file.getFileId());
        }
    }

    public final void startLoad(int taskType, ScanFile file) {
        long startCon = System.currentTimeMillis();
        if (file == null) {
            return;
        }
        // Only repair modes 0, 1 and 2 are accepted; any other value returns quietly.
        if (taskType != 0 && taskType != 1 && taskType != 2) {
            return;
        }

        if (this.view != null) {
            // Without a network connection the user gets a toast, the load state is reset, and no
            // task is queued. This check needs an attached view; with no view the load still runs.
            if (!AppUtils2.isNetworkConnected()) {
                ToastUtils.showToast(AppUtils2.getStringRes(R.string.sync_no_net_tip));
                ((ColorAdjustActivity) (FolderView) this.view).updateLoadState(false);
                return;
            }
            // Mode 2 records saveStartTime and runs activity action 4. Mode 1 runs action 3 and
            // records translateStartTime. Mode 0 only shows the loading indicator.
            if (taskType == 2) {
                saveStartTime = System.currentTimeMillis();

                ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) (FolderView) this.view;
                colorAdjustActivity.getClass();
                colorAdjustActivity.runOnUiThread(new ColorAdjustActionRunnable(colorAdjustActivity, 4));
            } else if (taskType == 1) {
                ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) (FolderView) this.view;
                colorAdjustActivity.getClass();
                colorAdjustActivity.runOnUiThread(new ColorAdjustActionRunnable(colorAdjustActivity, 3));
                translateStartTime = System.currentTimeMillis();
            } else {
                ((FolderView) this.view).showLoading();
            }
        }
        // Kept in loadTask so onDestroy can remove it if it has not run yet.
        // Repair mode taskType (0 none, 1 moire, 2 shadow) is applied and rendered in the
        // background; the page is refreshed afterwards through ColorAdjustRunnable 4.
        loadTask = () -> {
            file.setRepairFlag(taskType);
            ImageSlot slot = getFileProcessor(file).restoreToDisplay(file);
            // Bytes are stored and the id is marked only when the model reports the restore done.
            // The refresh below is posted either way, so the loading state always ends.
            if (slot.done) {
                file.setTempByte(slot.data);
                mainHandler.post(() -> selectedFileIds.add(file.getFileId()));
            }
            mainHandler.post(new ColorAdjustRunnable(this, 4));
        };
        HeavyworkThreadHolder.getHandler().post(loadTask);
    }

    public final void preloadSelectedImages(List<ScanFile> fileList) {
        if (fileList != null && !fileList.isEmpty()) {
            ArrayList<ObservableSource> sources = new ArrayList();

            for (ScanFile file : fileList) {
                // Only files whose id is in selectedFileIds are loaded, each in its own observable
                // on the heavy-work thread. When none is selected, nothing is shown or loaded.
                if (!selectedFileIds.contains(file.getFileId())) {
                    continue;
                }
                // Each page is rendered by its own observable, built to run on the heavy-work
                // looper, so the renders run one after another there.
                Observable observable = Observable.create(
                        (ObservableOnSubscribe<Boolean>) emitter -> {
                            // Renders the page's display image into its temp bytes.
                            file.setTempByte(getFileProcessor(file).renderDisplay(file, false));
                            emitter.onNext(true);
                            emitter.onComplete();
                        }).subscribeOn(AndroidSchedulers.from(HeavyworkThreadHolder.getHandler().getLooper()));
                sources.add(observable);
            }

            // When no listed page is selected, no loading indicator appears and nothing is
            // subscribed.
            if (!sources.isEmpty()) {
                if (this.view != null) {
                    ((FolderView) this.view).showLoading();
                }

                ObservableSource[] array = new ObservableSource[sources.size()];
                sources.toArray(array);

                BitmapUtils.updateGlideCacheKey();

                // The inner subscribeOn of each source keeps the render on the heavy-work looper,
                // whatever the outer io scheduler does. On the main thread, ResultConsumer(8)
                // takes each result, UserRspConsumer(this, 1) takes any error, and
                // SyncCompleteAction(this, 2) runs on completion.
                Observable.mergeArray(array).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new ResultConsumer(8),
                                new UserRspConsumer(this, 1),
                                new SyncCompleteAction(this, 2));
            }
        }
    }


    public final void startProgressUpload(List<ScanFile> files, String eventSource, String eventType, boolean showProgress, int mode) {
        this.isPending = false;

        if (this.pendingFileIds.size() > 0) {
            this.selectedFileIds.addAll(this.pendingFileIds);
        }
        int size = this.selectedFileIds.size();
        // The total is the smaller of the selected count and the list size. Example: 7 selected
        // ids and 5 files give a total of 5.
        int count = size > files.size() ? files.size() : size;
        if (this.view != null) {
            // A determinate dialog starting at 0 of the total appears only when progress is
            // requested and applyingColor is set; otherwise the plain loading indicator is shown.
            if (showProgress && this.applyingColor) {
                FolderView folderView = (FolderView) this.view;
                ProgressBean bean = new ProgressBean(0, count, true);
                ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) folderView;
                colorAdjustActivity.runOnUiThread(new UiUpdateRunnable2(colorAdjustActivity, bean, 1));
            } else {
                ((FolderView) this.view).showLoading();
            }
        }
        // A shared counter, starting at 0, that ColorFilterRunnable advances. The runnable is kept
        // in progressTask so onDestroy can remove it.
        AtomicLong doneCount = new AtomicLong(0);
        progressTask = new ColorFilterRunnable(this, showProgress, files, doneCount, count, eventSource, eventType, mode);
        MainHandler.getHandler().post(this.progressTask);
    }


    public final void postTaskWithList(String sourceType, List<ScanFile> fileList) {
        // A null or empty list shows nothing and posts nothing. Otherwise SwitchRunnable mode 13
        // runs on the main handler.
        if (fileList != null && !fileList.isEmpty()) {
            if (this.view != null) {
                ((FolderView) this.view).showLoading();
            }
            MainHandler.getHandler().post(new SwitchRunnable(13, sourceType, this, fileList));
        }
    }

    /**
     * When the filter page was opened from the signature page: the filtered pages are written
     * back as their signature images and the page closes (SwitchRunnable 14).
     */
    public final void setFilterToOriginalSignature(Folder folder, Object unused, ArrayList<ScanFile> scanFiles) {
        // Runs at once on the calling thread instead of being posted; the second parameter is not
        // used.
        new SwitchRunnable(this, folder, 14, scanFiles).run();
    }

    public final void postLoad(final int taskType, ArrayList<ScanFile> data) {
        // data must be non-null, since isEmpty is called without a check.
        if (data.isEmpty()) {
            return;
        }
        if (this.view != null) {
            ((FolderView) this.view).showLoading();
        }
        // taskType 1 removes the watermark from the pages and 0 puts it back; the pages are
        // re-rendered, then refreshed through ColorAdjustRunnable 4.
        HeavyworkThreadHolder.getHandler().post(() -> {
            // Files are handled in list order. Change 8 is applied before each render, so the new
            // bytes show the updated watermark flag. Only one refresh is posted, after the whole
            // list.
            for (ScanFile file : data) {
                file.setHasCutWater(taskType);
                TransformationModel processor = getFileProcessor(file);
                processor.applyChange(8, file);
                file.setTempByte(processor.renderDisplay(file, false));
                mainHandler.post(() -> selectedFileIds.add(file.getFileId()));
            }
            mainHandler.post(new ColorAdjustRunnable(this, 4));
        });
    }

    public final void reportUsage(ArrayList<ScanFile> imageInfoBeans, String eventSource, String eventType, boolean isSuccess) {
        long ellapseMills = System.currentTimeMillis() - startTimeMillis;
        // The time after the request was sent, with client-side cost taken out. Example: now
        // 10,000 ms, request start 8,000 ms and client cost 500 ms give 1,500 ms.
        long imageSendEndTime = System.currentTimeMillis() - RecognitionNetUtils.getInstance().requestStartTime - RecognitionNetUtils.getInstance().clientDealCostTime;

        // One report per file, each carrying the same timings and a count of 1; an empty list
        // sends nothing.
        for (ScanFile scanFile : imageInfoBeans) {
            VCodeTracker.INSTANCE.reportRecognizeOutcome(isSuccess, eventSource, eventType, String.valueOf(1), String.valueOf(ellapseMills), String.valueOf(imageSendEndTime), scanFile.getImageId());
        }
    }

    /**
     * The save of one file as it stands now, for when the user leaves recognition.
     */
    public final FileUpdateTask createUpdateTask(ScanFile file) {
        return new FileUpdateTask(file);
    }

    /**
     * Writes one file back to the picture store on a worker thread.
     */
    public static final class FileUpdateTask {
        public final ScanFile file;

        public FileUpdateTask(ScanFile file) {
            this.file = file;
        }

        public void execute() {
            // Returns at once; the picture store is updated later on a ThreadUtils worker.
            ThreadUtils.execute(() -> BusinessFileManager.pictureManager().updatePictures(file));
        }
    }
}

