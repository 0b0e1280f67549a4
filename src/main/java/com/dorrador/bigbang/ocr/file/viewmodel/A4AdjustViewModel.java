package com.dorrador.bigbang.ocr.file.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.log2.Logger;
import app.model.ScanList;
import app.transform.TransformationModel;
import app.transform.ImageSlot;
import ui.callback.ResultConsumer;

import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.LogicManagerPortal;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.StatusItemBean;
import com.dorrador.bigbang.ocr.resource.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class A4AdjustViewModel extends BaseViewModel {

    public final MutableLiveData folderLive = new MutableLiveData<>();
    public final MutableLiveData pdfLive = new MutableLiveData<>();
    public final MutableLiveData listLive = new MutableLiveData<>();
    public final MutableLiveData ocrLive = new MutableLiveData<>();
    public final MutableLiveData renameLive = new MutableLiveData<>();
    public final MutableLiveData deleteLive = new MutableLiveData<>();
    public final MutableLiveData moveLive = new MutableLiveData<>();
    /** Posted once the pages around the current position are preloaded (PreloadPagesTask). */
    public final MutableLiveData preloadDone = new MutableLiveData<>();
    /** Posted once the pending rotations are cleared and the outputs reapplied (ResetRotationTask). */
    public final MutableLiveData rotationResetDone = new MutableLiveData<>();
    public final MutableLiveData shareLive = new MutableLiveData<>();
    public final MutableLiveData exportLive = new MutableLiveData<>();
    public final MutableLiveData colorLive = new MutableLiveData<>();
    public final MutableLiveData cropLive = new MutableLiveData<>();
    public final MutableLiveData rotateLive = new MutableLiveData<>();
    public final MutableLiveData saveResultLive = new MutableLiveData<>();
    /** The pages whose queued edits were committed (ScanFileBatchRunnable's save). */
    public final MutableLiveData savedFilesLive = new MutableLiveData<>();
    public final MutableLiveData previewLive = new MutableLiveData<>();
    public final MutableLiveData selectLive = new MutableLiveData<>();
    public final MutableLiveData sortLive = new MutableLiveData<>();
    public final MutableLiveData uploadLive = new MutableLiveData<>();
    public final MutableLiveData syncLive = new MutableLiveData<>();

    public final MutableLiveData errorLive = new MutableLiveData<>();
    public final MutableLiveData loadingLive = new MutableLiveData<>();
    public final MutableLiveData statusLive = new MutableLiveData<>();
    public final MutableLiveData messageLive = new MutableLiveData<>();
    public final MutableLiveData progressLive = new MutableLiveData<>();
    // Events the adjust screen observes: batch recognition state, retake scrolling, file refreshes,
    // the selection UI, signature loading and dialogs or messages to show.
    public final MutableLiveData batchRecogNotFinish = new MutableLiveData<>();
    public final MutableLiveData batchRecogFinish = new MutableLiveData<>();
    public final MutableLiveData batchRecogFailedFinish = new MutableLiveData<>();
    public final MutableLiveData batchRecogToastNotFinish = new MutableLiveData<>();
    public final MutableLiveData recogToastNotFinish = new MutableLiveData<>();
    public final MutableLiveData batchRecogSheetNotFinish = new MutableLiveData<>();
    public final MutableLiveData retakeScroll = new MutableLiveData<>();
    public final MutableLiveData retakeScrollImmediately = new MutableLiveData<>();
    public final MutableLiveData invalidFile = new MutableLiveData<>();
    public final MutableLiveData filterOverLimit = new MutableLiveData<>();
    public final MutableLiveData updateFileData = new MutableLiveData<>();
    public final MutableLiveData refreshFileData = new MutableLiveData<>();
    public final MutableLiveData refreshAllScanFile = new MutableLiveData<>();
    public final MutableLiveData checkBoxInitialStatus = new MutableLiveData<>();
    public final MutableLiveData showSelectionUi = new MutableLiveData<>();
    public final MutableLiveData batchScenesClassify = new MutableLiveData<>();
    public final MutableLiveData showSignatureLoading = new MutableLiveData<>();
    public final MutableLiveData dismissSignatureLoading = new MutableLiveData<>();
    public final MutableLiveData showDialogData = new MutableLiveData<>();
    public final MutableLiveData showMessageData = new MutableLiveData<>();
    public final MutableLiveData showDialogData2 = new MutableLiveData<>();
    /** The save result, as posted by postSaveResult. */
    public final MutableLiveData saveResult = saveResultLive;
    public long startTime;

    public long requestStartTime;

    public long clientCostTime;

    public long elapsedTime;
    public boolean cancelled = false;

    public final HashMap fileModels = new HashMap<>();
    public final LogicManagerPortal logicManager = new LogicManagerPortal();

    public A4AdjustViewModel(@NonNull Application application) {
        super(application);
    }

    public final HashSet pendingFileIds = new HashSet<>();

    public final HashSet processingIds = new HashSet<>();

    public final HashSet processedFileIds = new HashSet<>();
    public final ConcurrentHashMap taskMap = new ConcurrentHashMap<>();
    public boolean requesting = false;

    public final AtomicLong counter = new AtomicLong(0);

    public final HashMap cacheMap = new HashMap<>();

    /**
     * Where the shown page sits: "0" first, "1" in the middle, "2" last. pagePositionType is the
     * same LiveData under the name the click handlers read.
     */
    public final MutableLiveData<String> pageState = new MutableLiveData<>();
    public final MutableLiveData<String> pagePositionType = pageState;

    /**
     * Ids of the pages edited in this session (colour, crop, watermark, repair), saved on confirm:
     * pendingFileIds, which the edit tasks fill and the save tasks read, under the name the screen
     * reads. changedFileIds and processedIds are this set under the names other tasks use.
     */
    public final HashSet<String> modifiedFileIds = pendingFileIds;
    public final HashSet<String> changedFileIds = modifiedFileIds;
    public final HashSet<String> processedIds = modifiedFileIds;

    /** Ids of pages added in this session, inserted rather than updated when saved. */
    public final HashSet<String> newFileIds = new HashSet<>();

    /** The files waiting to be filtered; pendingFileIds under the name the filter task reads. */
    public final HashSet selectedIds = pendingFileIds;

    /** Cover images made for this session, deleted when the edit is confirmed. */
    public final ArrayList<ScanFile> coverFiles = new ArrayList<>();

    /** Rendered page bitmaps by file id. */
    public final HashMap<String, Bitmap> cachedBitmaps = new HashMap<>();
    /** Bitmaps of the signatures drawn on the pages; cleared when the screen goes. */
    public final HashMap<String, Bitmap> signatureBitmaps = cachedBitmaps;
    /** Ids of the files retaken in this session. */
    public final HashSet<String> retakeFileIds = new HashSet<>();

    /** Repaired image bytes by file id plus repair type, reused when the same repair is asked again. */
    public final HashMap<String, byte[]> repairCache = new HashMap<>();

    /** The per-file TransformationModels (fileModels) under the name the page tasks use. */
    public final HashMap transformationModels = fileModels;


    @Override
    public final void clearPendingCallbacks() {
        super.clearPendingCallbacks();
        logicManager.releaseAll();
        if (processedFileIds != null) {
            processedFileIds.clear();
        }
    }

    public final void createOcrTask(ScanFile scanFile) {
        // A file whose id is already in processedFileIds is skipped. This class clears that set
        // only in clearPendingCallbacks.
        if (processedFileIds.contains(scanFile.getFileId())) {
            return;
        }
        scanFile.getFileId();
        // Work runs on the io scheduler, and the result is delivered on the main thread.
        Observable.create(new FileFilterSubscriber(this, scanFile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(10));
    }

    /**
     * Success posts (files, errorStatus) to saveResultLive. Failure posts null, so observers must
     * accept null. When cancelled, a fixed code string is reported in place of api.
     */
    public static void postSaveResult(A4AdjustViewModel model, boolean success, boolean errorStatus, String api, String error, ArrayList<ScanFile> files) {
        if (success) {
            model.saveResultLive.postValue(new Pair<>(files, errorStatus));
            model.reportRecognition(files, api, error, true);
        } else {
            if (model.cancelled) {
                model.reportRecognition(files, "\u7528\u6237\u53d6\u6d88\u8bf7\u6c42", error, false);
            } else {
                model.reportRecognition(files, api, error, false);
            }
            model.saveResultLive.postValue(null);
        }
    }

    /**
     * Only cancels each file's TransformationModel. A model is created first for a file that has
     * none.
     */
    public void runForFiles(ArrayList<ScanFile> files) {
        for (ScanFile file : files) {
            TransformationModel fm = getFileModel(file);
            fm.cancel();
        }
    }

    /**
     * With null files, requesting is still reset but no status is posted. Status 100 is set on
     * every file before the task is queued. listLive is posted right after queuing, so it can
     * arrive before the task ends.
     */
    public void applyColorToFiles(int colorLevel, ArrayList<ScanFile> files, ArrayList<ScanFile> allFiles, int pageIndex, boolean enhanceFlag) {
        requesting = false;
        if (files == null) return;
        for (ScanFile file : files) {
            file.setApplyColorStatus(100);
        }
        statusLive.postValue(new StatusItemBean(100, pageIndex));
        ThreadUtils.execute(new ColorFilterTask(this, colorLevel, files, enhanceFlag, allFiles, pageIndex));
        listLive.postValue(files);
    }

    /**
     * One TransformationModel per file id, created on first use and reused afterwards. fileModels
     * is an unsynchronised HashMap.
     */
    public final TransformationModel getModel(ScanFile file) {
        return getFileModel(file);
    }

    public final TransformationModel getTransformation(ScanFile file) {
        return getFileModel(file);
    }

    public final TransformationModel getTransformationModel(ScanFile file) {
        return getFileModel(file);
    }

    public final TransformationModel getFileModel(ScanFile file) {
        if (!fileModels.containsKey(file.getFileId())) {
            TransformationModel fm = TransformationModel.create(file);
            fileModels.put(file.getFileId(), fm);
            return fm;
        } else {
            return (TransformationModel) fileModels.get(file.getFileId());
        }
    }


    public final void reportRecognition(ArrayList<ScanFile> allFiles, String errorCode, String error, boolean isSuccess) {
        for (ScanFile scanFile : allFiles) {
            // time counts from startTime. costTime subtracts the request start and client time
            // held by RecognitionNetUtils, not this model's fields of the same names. Both are
            // read per file, so later files can get slightly larger values.
            long time = System.currentTimeMillis() - startTime;
            long costTime = System.currentTimeMillis() - RecognitionNetUtils.getInstance().requestStartTime - RecognitionNetUtils.getInstance().clientDealCostTime;
            VCodeTracker.INSTANCE.reportRecognizeOutcome(isSuccess, errorCode, error,  String.valueOf(1), String.valueOf(time), String.valueOf(costTime), scanFile.getImageId());
        }
    }

    /**
     * dir is joined to fileName with no separator, so it needs a trailing one, e.g. "/a/b/" +
     * "x.jpg" gives "/a/b/x.jpg". The directory is created only when it is not accessible.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (!AppUtils2.isUriAccessible(dir)) {
            AppUtils2.createDirectory(dir);
        }
        String faceId = dir + fileName;
        BitmapUtils.saveJpeg(bitmap, faceId, true);
        return faceId;
    }

    public void addPendingFile(ScanFile scanFile) {
        if (scanFile != null) {
            pendingFileIds.add(scanFile.getFileId());
        }
    }

    /**
     * The repair panel's step on a page's files: flag 1 demoire, 2 deshadow, 0 back to the
     * unrepaired image. Each file is rendered in the background (repairCache keeps the bytes per
     * file id and flag) and posted to exportLive, as the other page edits are.
     */
    public final void repairFiles(int flag, ArrayList<ScanFile> files) {
        runWithLoading(() -> {
            for (ScanFile file : files) {
                String key = file.getFileId() + flag;
                file.setRepairFlag(flag);
                byte[] bytes = repairCache.get(key);
                if (bytes == null) {
                    ImageSlot slot = getFileModel(file).restoreToDisplay(file);
                    if (slot.done && slot.data != null) {
                        bytes = slot.data;
                        repairCache.put(key, Arrays.copyOf(bytes, bytes.length));
                    }
                }
                if (bytes != null) {
                    file.setTempByte(bytes);
                    modifiedFileIds.add(file.getFileId());
                }
                exportLive.postValue(file);
            }
        });
    }

    /**
     * The runnable receives the full files list. filterList only decides whether it runs, which
     * needs at least one file accepted by handleTopTask.
     */
    public void filterAndProcess(List<ScanFile> files) {
        List<ScanFile> filterList = new ArrayList<>();
        for (ScanFile scanFile : files) {
            if (logicManager.handleTopTask(scanFile)) {
                filterList.add(scanFile);
            }
        }
        if (!filterList.isEmpty()) {
            ScanFileBatchRunnable runnable = new ScanFileBatchRunnable(this, files, 1);
            runWithLoading(runnable);
        }
    }

    public void startCreateFolder(ScanList scanList, ArrayList<ScanFile> files, String fileName, boolean isFileExists, int pageIndex) {
        // Null input or a size mismatch posts null to folderLive and stops.
        if (scanList == null || files == null || scanList.size2() != files.size()) {
            Logger.logError("A4AdjustViewModel", "startCreateFolder: params error");
            folderLive.setValue(null);
            return;
        }
        // The total is the number of pending ids, not files.size().
        int totalCount = pendingFileIds.size();
        // A progress bar with the total is shown only when the file exists and a request is in
        // flight. Otherwise the saving message is shown.
        if (isFileExists && requesting) {
            progressLive.setValue(new ProgressBean(0, totalCount, true));
        } else {
            successLiveData.setValue(appContext.getString(R.string.saving));
        }
        // A fresh local counter for this run. It hides the field of the same name.
        AtomicLong counter = new AtomicLong(0);
        ColorFilterRunnable runnable = new ColorFilterRunnable(this, isFileExists, scanList, counter, totalCount, files, fileName, pageIndex);
        runOnMainThread(runnable);
    }

    /** Loads the files of the opened page group. */
    public void loadFiles(ArrayList<ScanFile> files) {
        if (files != null) {
            filterAndProcess(files);
        }
    }

    public void updateColorFilter(int color, ArrayList<ScanFile> pageFiles, ArrayList<ScanFile> allFiles, int index, boolean batch) {
        applyColorToFiles(color, pageFiles, allFiles, index, batch);
    }

    /** The file was changed in this session, so it is saved on exit. */
    public void markModified(ScanFile file) {
        if (file != null) {
            modifiedFileIds.add(file.getFileId());
        }
    }

    /** Leaving repair drops the files' pending transformations. */
    public void resetRepair(ArrayList<ScanFile> files) {
        if (files != null) {
            runForFiles(files);
        }
    }

    /** The crop starts from the file's processed image. */
    public void prepareCrop(ScanFile file) {
        createOcrTask(file);
    }

    public void saveFileList(ScanList list, ArrayList<ScanFile> pages, String source, boolean recognize, int appendIndex) {
        startCreateFolder(list, pages, source, recognize, appendIndex);
    }
}

