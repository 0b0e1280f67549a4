/*
 * Presents a file list screen whose view is held in the inherited data field and cast to
 * FileListView. Loads, renames and office-file generation are wrapped in Runnables, posted on the
 * shared MainHandler and kept in fields so onFragmentDetached can remove them. Failure toasts are
 * posted on a separate main-looper handler that is cleared on detach. Static helpers report
 * office-file failures with a toast, a log line and an Ffpm report, turn text lists into JSON, and
 * build a folder list headed by an all-files entry. The AbstractDataHolder stream, upload and
 * message methods are filled with empty results.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.resource.R;

import app.common.helpers.CompositeHelper;
import app.card.ScanFileTask;
import app.fileview.FileListView;
import ffpm.report.FfpmReportFactory;
import app.log2.Logger;
import app.app.tasks.SwitchRunnable;
import handler.MainHandler;

import java.util.ArrayList;
import java.util.List;

public final class OfficeFilePresenter extends AbstractDataHolder {

    /**
     * Tag written with every log line from this presenter.
     */
    public final String tag = OfficeFilePresenter.class.getSimpleName();
    /**
     * logError and reportFailure post their toasts here, and onFragmentDetached drops everything
     * still queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * onFragmentDetached removes pendingWork, loadingTask, openFolderTask, ioTask, pendingTask,
     * renameTask, pendingUpdate and pendingRunnable from MainHandler; the other task fields are
     * not removed there.
     */
    public Runnable pendingWork;
    public ScanFileTask loadingTask;
    public Runnable pendingUpdate;
    public SwitchRunnable progressTask;
    public CheckDownloadTask resultHandler;
    public MultiTaskRunnable pendingCallback;
    public FolderDeleteTask openFolderTask;
    public Runnable ioTask;
    public Runnable pendingTask;
    public RenameFileRunnable renameTask;
    public Runnable addFolderRunnable;
    public Runnable shareRunnable;
    public Runnable pendingRunnable;

    public OfficeFilePresenter() {
        super(3);
    }

    /**
     * Logs under this presenter's tag, then posts the failure toast to its mainHandler.
     */
    public static void logError(OfficeFilePresenter exportFilePresenter, String message) {
        Logger.logError(exportFilePresenter.tag, message);
        exportFilePresenter.mainHandler.post(() -> ToastUtils.showToastById(R.string.share_fail, 0));
    }

    /**
     * fileType selects the file kind: 1 Word, 2 PDF, 3 Excel. Any other value returns before anything is
     * logged or reported.
     */
    public static void reportFailure(OfficeFilePresenter exportFilePresenter, int fileType, int errorCode, String errorMessage) {
        String toastText;
        String fileKind;
        if (fileType == 1) {
            toastText = getAppString(R.string.toast_create_word_fail);
            // The toast is posted before the log and report, so it shows even when the error code
            // leads to an early return.
            exportFilePresenter.mainHandler.post(new app.login.callback.ShowToastTask(toastText));
            fileKind = "word";
        } else if (fileType == 2) {
            toastText = getAppString(R.string.toast_create_pdf_fail);
            exportFilePresenter.mainHandler.post(new app.login.callback.ShowToastTask(toastText));
            fileKind = "pdf";
        } else if (fileType != 3) {
            return;
        } else {
            toastText = getAppString(R.string.toast_create_excel_fail);
            exportFilePresenter.mainHandler.post(new app.login.callback.ShowToastTask(toastText));
            fileKind = "excel";
        }
        // The same message is logged and sent as data field 1 of the report.
        String message = new StringBuilder().append("generateOfficeFile(").append(fileKind).append(") failed, ").append(errorMessage).toString();
        Logger.logErrorArgs(new Object[]{exportFilePresenter.tag, message});
        // Excel failures report under "10094_8", and Word and PDF failures under "10094_7".
        String reportId = fileType == 3 ? "10094_8" : "10094_7";
        String reportSubId = "";
        // Error codes 1001 to 1005 pick a sub-ID; any other code returns after logging, with no
        // report sent. For example, Excel with 1002 gives "10094_8_3", and 1005 gives "10094_8_7"
        // for Excel or "10094_7_2" otherwise. Word or PDF with 1002 or 1004 keeps the empty sub-ID
        // but is still reported.
        if (errorCode != 1001) {
            if (errorCode != 1002) {
                if (errorCode != 1003) {
                    if (errorCode != 1004) {
                        if (errorCode != 1005) {
                            return;
                        }
                        reportSubId = fileType == 3 ? "10094_8_7" : "10094_7_2";
                    } else if (fileType == 3) {
                        reportSubId = "10094_8_5";
                    }
                } else if (fileType == 3) {
                    reportSubId = "10094_8_4";
                } else {
                    reportSubId = "10094_7_4";
                }
            } else if (fileType == 3) {
                reportSubId = "10094_8_3";
            }
        } else if (fileType == 3) {
            reportSubId = "10094_8_2";
        } else {
            reportSubId = "10094_7_6";
        }
        // Builds the report from the chosen IDs, attaches the message and posts it.
        CompositeHelper report = FfpmReportFactory.create(reportId, reportSubId);
        report.setData(1, message);
        report.postReport();
    }

    public final void generateOfficeFile(int type, List list) {
        // The work is kept in pendingUpdate and runs on the shared main handler. type: 0 share, 1
        // move, 2 merge, 3 Word detail (FolderClassifyFragment.shareOrCopyAction).
        this.pendingUpdate = new OfficeGenerateTask(this, list, type);
        // The task is stored before posting so onFragmentDetached can remove it if it has not run
        // yet.
        MainHandler.getHandler().post(this.pendingUpdate);
    }

    // Wraps each non-empty text in its own list and splits its lines into separate JSON strings.
    public static String listToJson(List list) {
        ArrayList arrayList = new ArrayList();
        // A null or empty list returns "" at once, and so does a list whose texts are all empty.
        if (list == null || list.size() < 1) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            String text = (String) list.get(i);
            if (!TextUtils.isEmpty(text)) {
                ArrayList arrayList2 = new ArrayList();
                // substring(0, length) yields the whole text; each kept text becomes a
                // single-element inner list.
                arrayList2.add(text.substring(0, text.length()));
                arrayList.add(arrayList2);
            }
        }
        if (arrayList.size() > 0) {
            // Gson writes a line break inside a string as backslash-n, and replacing it with
            // quote-comma-quote splits the line into separate strings. For example, ["a\nb"] is
            // written as [["a\nb"]] and becomes [["a","b"]].
            return new Gson().toJson(arrayList).replace("\\n", "\",\"");
        }
        return "";
    }

    public static ArrayList<ScanFolderFile> queryFolderList(String folderId) {
        ArrayList<ScanFolderFile> arrayList = new ArrayList<>();
        // The folder manager fills arrayList with the folders it finds for folderId.
        BusinessFileManager.folderManager().queryOpenScanFolderById(folderId, arrayList);
        ScanFolderFile scanFolderFile = new ScanFolderFile();
        scanFolderFile.setId("");
        scanFolderFile.setName(getAppString(R.string.all_file));
        // The entry named by the all_file string is inserted at index 0, so it always comes first,
        // ahead of the queried folders.
        arrayList.add(0, scanFolderFile);
        return arrayList;
    }

    public static String getAppString(int resId) {
        return ModuleApplication.getApplication().getString(resId);
    }

    @Override // com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder
    public final void onFragmentDetached() {
        // data is cleared first so later calls that check it, such as queryShareFiles, do nothing
        // once the fragment is detached.
        this.data = null;
        Handler handler = this.mainHandler;
        if (handler != null) {
            // Passing null removes every callback and message on this handler, including pending
            // failure toasts.
            handler.removeCallbacksAndMessages(null);
        }
        if (this.openFolderTask != null) {
            MainHandler.getHandler().removeCallbacks(this.openFolderTask);
        }
        if (this.ioTask != null) {
            MainHandler.getHandler().removeCallbacks(this.ioTask);
        }
        if (this.pendingWork != null) {
            MainHandler.getHandler().removeCallbacks(this.pendingWork);
        }
        if (this.pendingTask != null) {
            MainHandler.getHandler().removeCallbacks(this.pendingTask);
        }
        if (this.loadingTask != null) {
            MainHandler.getHandler().removeCallbacks(this.loadingTask);
        }
        if (this.pendingRunnable != null) {
            MainHandler.getHandler().removeCallbacks(this.pendingRunnable);
        }
        if (this.renameTask != null) {
            MainHandler.getHandler().removeCallbacks(this.renameTask);
        }
        if (this.pendingUpdate != null) {
            MainHandler.getHandler().removeCallbacks(this.pendingUpdate);
        }
    }

    /**
     * Share (type 0) and merge (type 2) work on the folders' pictures, so the view first gets the
     * folders to download and then acts on them with the same type.
     */
    public final void queryShareFiles(int type, List<Folder> folders) {
        if (this.data != null) {
            ((FileListView) this.data).downLoadFolders(folders, type);
        }
    }

    /**
     * Drops a folder query that is posted but not yet running.
     */
    public final void cancelQuery() {
        if (this.pendingTask != null) {
            MainHandler.getHandler().removeCallbacks(this.pendingTask);
        }
    }

    public final void scheduleLoad(String parentId, int sortMode, boolean showLoading, boolean forceRefresh) {
        String str2 = Logger.lineSeparator;
        // The loading indicator is shown only when showLoading is set.
        if (showLoading) {
            ((FileListView) this.data).showLoading();
        }
        // Removing the previous loader before posting a new one means only the latest load request
        // is queued.
        MainHandler.getHandler().removeCallbacks(this.pendingTask);
        this.pendingTask = new FolderListLoader(this, parentId, sortMode, forceRefresh);
        MainHandler.getHandler().post(this.pendingTask);
    }

    // Of AbstractDataHolder's roles only the presenter one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    @Override
    public final android.content.Context getContext() {
        // Falls back to the application context when no fragment is attached.
        return this.data == null ? com.dorrador.bigbang.ocr.common.utils.AppUtils2.appContext : ((com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment) this.data).getContext();
    }

    @Override
    public final long getLength() {
        return 0L;
    }

    @Override
    public final java.io.InputStream openStream() {
        // Returns an empty stream rather than null, so a reader sees end-of-data at once.
        return new java.io.ByteArrayInputStream(new byte[0]);
    }

    @Override
    public final byte[] readBytes(int i, long j) {
        return new byte[0];
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void sendMessage(int i, String... strArr) {
    }

    @Override
    public final boolean isSupported(String str) {
        return false;
    }

    @Override
    public final void upload(String str, String str2, String str3, int i, int i2, String... strArr) {
    }

    @Override
    public final keyframe.AnimationValue createValue() {
        return null;
    }
}
