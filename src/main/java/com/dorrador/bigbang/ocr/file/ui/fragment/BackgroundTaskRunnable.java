/*
 * Runs one of four background or UI jobs, picked by taskType, which each constructor fixes at 0 to
 * 3. The constructors pack their arguments into shared generic fields, and run() casts them back
 * according to taskType, so each field's meaning depends on which constructor built the object.
 * Job 0 pushes a word-task result into the folder fragment's task view. Job 1 saves recognized
 * files into folder storage, records sync operations and then leaves the result screen. Job 2
 * applies color filters to pending files with progress updates before starting an A4 adjust task,
 * and job 3 saves slide HTML content and then runs a callback on the UI thread.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Context;
import android.text.TextUtils;

import app.net.FolderBusiness;
import app.transform.TransformationModel;
import org.greenrobot.eventbus.EventBus;
import app.log2.Logger;
import app.model.ScanList;
import app.settings.MultiTargetHandler;
import app.fileview.ExportView;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.WordTaskBean;
import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultListener;
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognitionPresenter;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustTask;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.ProgressUpdateRunnable;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.ToastMessageRunnable;
import com.dorrador.bigbang.ocr.file.views.WordTaskView;
import com.xiaojinzi.component.impl.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 is the word task view, 1 is the recognition save, 2 is the
     * color adjust, and any other value is the slide HTML save.
     */
    public final int taskType;
    /**
     * Object the job acts on; its class must match taskType, because run() casts it without
     * checking.
     */
    public final Object target;
    /**
     * A WordTaskBean for job 0, a list of ScanFile for job 1, a ScanList for job 2 and a callback
     * Runnable for job 3.
     */
    public final Object payload;
    /**
     * Boolean option whose meaning depends on the job: success for 0, the choice of save branch
     * for 1, whether to run the color pass for 2, and an argument to saveH5Content for 3.
     */
    public final boolean flag;
    /**
     * Integer passed straight through: the task count for 0, an argument to createOrUpdateFolder
     * for 1, the value given to progress runnables for 2, and an argument to saveH5Content for 3.
     */
    public final int count;
    /**
     * A message for 0, a string passed to createOrUpdateFolder for 1, the list of files to adjust
     * for 2, and the HTML path for 3.
     */
    public final Serializable extra;

    /**
     * Job 0, built by FolderWordTaskListener from one word-task query result.
     */
    public BackgroundTaskRunnable(FolderWordTaskListener target, WordTaskBean payload, boolean flag, int count, String extra) {
        this.taskType = 0;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
        this.count = count;
        this.extra = extra;
    }

    /**
     * Job 1: the recognized files plus a presenter whose view must be the edit activity, since
     * run() casts it to that class.
     */
    public BackgroundTaskRunnable(RecognitionPresenter target, List payload, boolean flag, Context context, String s, int count) {
        this.taskType = 1;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
        this.extra = s;
        this.count = count;
    }
    /**
     * Job 2: the scan list whose pending files are filtered, plus the files handed on to the A4
     * adjust task.
     */
    public BackgroundTaskRunnable(A4AdjustViewModel viewModel, boolean applyColorToAll, ScanList list, int pendingProcessGaussCount, ArrayList fileToAdjust) {
        this.taskType = 2;
        this.target = viewModel;
        this.flag = applyColorToAll;
        this.payload = list;
        this.count = pendingProcessGaussCount;
        this.extra = fileToAdjust;
    }

    /**
     * Job 3: the arguments for saveH5Content and a callback that runs on the UI thread only after
     * a successful save.
     */
    public BackgroundTaskRunnable(SlideRecognitionResultViewModel target, String path, int count, boolean moveToFolder, Runnable payload) {
        this.taskType = 3;
        this.target = target;
        this.extra = path;
        this.count = count;
        this.flag = moveToFolder;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object me = this.payload;
        Serializable extra = this.extra;
        Object me2 = this.target;
        boolean moveToFolder = this.flag;
        // The local names don't match the fields: moveToFolder holds flag and flag holds count.
        int flag = this.count;
        boolean isEmpty;
        switch(this.taskType) {
            case 0: {
                // When the fragment returns no task view, the result is dropped.
                WordTaskView view = FolderClassifyFragment.getWordTaskView(((FolderWordTaskListener)me2).fragment);
                if (view != null) {
                    view.updateDate(((WordTaskBean)(WordTaskBean) me), moveToFolder, flag, (String)(String)extra);
                }
                break;
            }

            case 1:
                RecognitionPresenter presenter = (RecognitionPresenter)me2;
                List files = (List)me;
                IBaseView view = presenter.view;
                // When exactly one file came from the scan list, its temporary file at tempPath2
                // is deleted before anything is saved.
                if (view != null && ((TextRecognitionResultEditActivity)(ExportView) view).isFromScanList() && files.size() == 1) {
                    AppUtils2.deleteFileByPath(((ScanFile) files.get(0)).tempPath2);
                }
                ArrayList updateFiles = new ArrayList();
                ArrayList newFiles = new ArrayList();
                // With flag set, no file is sorted into either list, so the folder bookkeeping
                // below is skipped and only the Glide cache key is refreshed.
                if (moveToFolder) {
                    ScanFile[] fileList = new ScanFile[files.size()];
                    BitmapUtils.updateGlideCacheKey();
                }
                else {
                    view = presenter.view;
                    // Only files already in processedIds are saved. Those also in pendingIds go to
                    // newFiles and the rest go to updateFiles. For example, processed {a, b} and
                    // pending {b} give newFiles [b] and updateFiles [a]; an empty pendingIds sends
                    // everything to updateFiles.
                    if ((view != null) && (((TextRecognitionResultEditActivity) (ExportView)view).isFromScanList()) && (presenter.processedIds != null)) {
                        for (int j = 0; j < files.size(); j++) {
                            ScanFile aFile = (ScanFile)files.get(j);
                            if (presenter.processedIds.contains(aFile.getFileId())) {
                                isEmpty = presenter.pendingIds.isEmpty();
                                if (!isEmpty && presenter.pendingIds.contains(aFile.getFileId()))
                                    newFiles.add(aFile);
                                else
                                    updateFiles.add(aFile);
                            }
                        }
                        BitmapUtils.updateGlideCacheKey();
                    }
                }
                // Folder bookkeeping runs only when at least one file is new or updated.
                if (updateFiles.size() > 0 || newFiles.size() > 0) {
                    updateFiles.size();
                    if (updateFiles.size() == 0 && newFiles.size() == 0) {
                        Logger.logError("FolderBusiness", "updateFolder: list == null || list.size() == 0");
                    }
                    else {
                        // The folder comes from the parent of the first updated file or, when
                        // there are no updates, from the parent of the first new file. A blank
                        // parent id leaves it null and skips the whole block.
                        Folder folder1 = null;
                        Folder folder = null;
                        if (updateFiles.size() > 0) {
                            if (!TextUtils.isEmpty(((ScanFile)updateFiles.get(0)).getParentFileId()))
                                folder = BusinessFileManager.folderManager().queryFoldersById(((ScanFile) updateFiles.get(0)).getParentFileId());
                        }
                        else {
                            if (!(TextUtils.isEmpty(((ScanFile) newFiles.get(0)).getParentFileId()))) {
                                folder1 = BusinessFileManager.folderManager().queryFoldersById(((ScanFile)newFiles.get(0)).getParentFileId());
                                folder = folder1;
                            }
                        }
                        // Marks the folder as changed, with the current time and sync status 0.
                        // Each file group is then saved with its own sync operation: retake for
                        // new files and update for updated ones. A sort operation for the folder
                        // is queued last.
                        if (folder != null) {
                            folder.setUpdateTime(System.currentTimeMillis());
                            folder.setSyncStatus(0);
                            BusinessFileManager.folderManager().updateFolder(folder);
                            ArrayList folders = new ArrayList();
                            folders.add(folder);
                            if (newFiles.size() > 0) {
                                for (Object aNewFile1 : newFiles) {
                                    ((ScanFile) aNewFile1).setUpdateTime(System.currentTimeMillis());
                                }
                                FolderBusiness.saveScanFiles(newFiles);
                                BusinessFileManager.fileSyncManager().batchCreateRetakeOperation(folders, newFiles, true);
                            }
                            if (updateFiles.size() > 0) {
                                for (Object aNewFile : updateFiles) {
                                    ((ScanFile) aNewFile).setUpdateTime(System.currentTimeMillis());
                                }
                                FolderBusiness.saveScanFiles(updateFiles);
                                BusinessFileManager.fileSyncManager().batchCreateOperation(folders, "update", updateFiles, "update");
                            }
                            BusinessFileManager.fileSyncManager().createSortOperation(folder);
                        }
                    }
                }

                // Runs in both branches, with the inverse of flag as the fourth argument; the
                // returned folder may be null.
                Folder folder = FolderBusiness.createOrUpdateFolder(files, (String)extra, updateFiles, !moveToFolder, flag);
                view = presenter.view;
                // Everything from here needs the view. Without a view the data is still saved, but
                // nothing is reported and no navigation happens.
                if (view != null) {
                    ((ExportView)view).hideLoading();
                    TextRecognitionResultEditActivity activity = (TextRecognitionResultEditActivity)(ExportView)presenter.view;
                    // Duration is the milliseconds since the activity's startTimeMillis, and the
                    // file count is 0 when scanFiles is null.
                    String duration = String.valueOf(System.currentTimeMillis() - activity.startTimeMillis);
                    ArrayList resultFiles = activity.scanFiles;
                    String fileCount = resultFiles == null ? String.valueOf(0) : String.valueOf(resultFiles.size());
                    String folderId = folder == null ? "" : folder.getId();
                    String edited = activity.presenter.hasSelection() ? "1" : "0";
                    VCodeTracker.INSTANCE.reportFileRename(folderId, fileCount, duration, edited, "0", "0");
                    UploadHelper.uploadType = "0";
                    // finishDirectly ends the activity at once. Otherwise, callers that came from
                    // the scan file list or the doc list get a result intent. Any other caller is
                    // routed to the main activity with the folder fragment chosen and the saved
                    // folder attached.
                    if (VCodePrefs.finishDirectly) {
                        activity.finish();
                    } else {
                        VCodePrefs.clearVCodePathId();
                        String fromPage = activity.fromActivityPath;
                        if (fromPage != null && (fromPage.equals("scan_file_list_activity") || fromPage.equals("doc_list_activity"))) {
                            activity.setResultIntent();
                            activity.finish();
                        } else {
                            if (folder != null) {
                                String id = folder.getId();
                                // The folder id is stored only when a folder was returned.
                                MultiTargetHandler.sInstance.putString("scan_file_id", id);
                            }

                            EventBus.getDefault().post(new ScanCompleteEvent(null, 1));
                            MultiTargetHandler.sInstance.putString("first_in_should_fragment_to_go", "folder_fragment");
                            MultiTargetHandler.sInstance.putBoolean("add_new_file", true);
                            Router.with(activity).host("Router").path("main_activity").addIntentFlags(67108864).putSerializable("folder", folder).afterAction(new TextRecognitionResultListener(activity, 3)).forward();
                        }
                    }
                }

                break;
            case 2:

                ArrayList fileToAdjust = (ArrayList)extra;
                A4AdjustViewModel viewModel = (A4AdjustViewModel)me2;
                ScanList scanList = (ScanList)me;
                // The color pass runs only when flag is set; otherwise the adjust task starts at
                // once.
                if (moveToFolder) {
                    AtomicLong delay = new AtomicLong(0L);
                    AtomicInteger progress = new AtomicInteger(0);
                    int failCount = 0;
                    for (ScanFile file : (ArrayList<ScanFile>) scanList.getAllFiles()) {
                        HashSet selectedIds = viewModel.pendingFileIds;
                        // Files whose ids are not in pendingFileIds are skipped entirely and do
                        // not advance progress.
                        if (!selectedIds.contains(file.getFileId())) {
                            continue;
                        }
                        // Files already applied (status 1) skip filtering but still count toward
                        // progress.
                        if (file.getApplyColorStatus() != 1) {
                            // stagger AI color requests by the accumulated delay
                            if (file.getColor() == 6 && delay.get() > 0L) {
                                delay.get();
                                try {
                                    Thread.sleep(delay.get());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (file.getColor() == 6) {
                                // Raised by 200 ms before a color-6 file is filtered and lowered
                                // by the same amount after its result is reported.
                                delay.addAndGet(200L);
                            }
                            long startTime = System.currentTimeMillis();
                            TransformationModel colorFilter = viewModel.getFileModel(file);
                            // Cleared first, so the result read below comes only from this
                            // applyChange call.
                            colorFilter.colorFilter = null;
                            file.setColor(file.getColor());
                            colorFilter.applyChange(3, file);
                            // The filtered bytes are kept on the file as its temp bytes.
                            file.setTempByte(colorFilter.getFinalBytes(file));
                            selectedIds.add(file.getFileId());
                            // For color 6, a null result or a nonzero code marks the file failed
                            // (-1) with a message. Success marks the file applied (1). Other
                            // colors are always marked applied (1).
                            if (file.getColor() == 6) {
                                BaseData result = colorFilter.colorFilter;
                                if (result == null) {
                                    failCount++;
                                    file.setApplyColorStatus(-1);
                                    file.setFilterColorFailMsg("\u6ee4\u955c\u5f02\u5e38");
                                } else if (result.getCode() != 0) {
                                    failCount++;
                                    file.setApplyColorStatus(-1);
                                    file.setFilterColorFailMsg(colorFilter.colorFilter.getMsg());
                                } else {
                                    file.setApplyColorStatus(1);
                                }
                            } else {
                                file.setApplyColorStatus(1);
                            }
                            // Color-6 files are written through pictureManager and reported with
                            // their elapsed time. For a null result, the fail message stored above
                            // is reported.
                            if (file.getColor() == 6) {
                                BusinessFileManager.pictureManager().updateFile(file);
                                long endTime = System.currentTimeMillis();
                                VCodeTracker tracker = VCodeTracker.INSTANCE;
                                boolean success = colorFilter.colorFilter != null && colorFilter.colorFilter.getCode() == 0;
                                String msg = colorFilter.colorFilter == null ? file.getFilterColorFailMsg() : colorFilter.colorFilter.getMsg();
                                long elapsed = endTime - startTime;
                                tracker.reportRecognizeOutcome(success, msg, "color_ai", "1", String.valueOf(elapsed), String.valueOf(elapsed),
                                        file.getImageId());
                            }
                            if (file.getColor() == 6) {
                                delay.addAndGet(-200L);
                            }
                        }
                        progress.addAndGet(1);
                        // Posts progress to the UI thread after each pending file, whether it was
                        // filtered or not.
                        viewModel.runOnUiThread(new ProgressUpdateRunnable(viewModel, progress, flag, 0));
                    }
                    // Any failure posts a final progress update and toast 0, and the adjust task
                    // does not start. With no failures, toast 1 is shown and the adjust task
                    // starts.
                    if (failCount > 0) {
                        viewModel.runOnUiThread(new ProgressUpdateRunnable(viewModel, progress, flag, 1));
                        viewModel.runOnUiThread(new ToastMessageRunnable(viewModel, 0));
                    } else {
                        viewModel.runOnUiThread(new ToastMessageRunnable(viewModel, 1));
                        BaseViewModel.runAsync(new A4AdjustTask(viewModel, scanList, fileToAdjust, 0));
                    }
                }
                else {
                    BaseViewModel.runAsync(new A4AdjustTask(viewModel, scanList, fileToAdjust, 0));
                }
                break;
            default:
                // Job 3, reached by any taskType other than 0, 1 or 2.
                SlideRecognitionResultViewModel resultViewModel = (SlideRecognitionResultViewModel)me2;
                String saveHtmlPath = (String)extra;
                Runnable onSaved = (Runnable)me;
                if (resultViewModel.saveH5Content(flag, saveHtmlPath, moveToFolder) && onSaved != null) {
                    resultViewModel.runOnUiThread(onSaved);
                }

                break;
        }

    }
}
