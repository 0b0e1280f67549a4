/*
 * Implements the scan-file service by passing folder and file queries, inserts and deletions to
 * the DAOs obtained from ScanFileUtils, and shows a sync prompt dialog anchored to the bottom of
 * the screen. Most methods are thin wrappers that either log a null argument or return null or 0
 * for it. removeFolderByName is the one compound operation: it walks child folders recursively,
 * deletes their file records and the image files on disk, then deletes the folder record itself.
 * State lives in the DAOs and, for the dialog, in the static DismissTimer.startTime.
 */
package app.file.api;

import android.view.Gravity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.xiaojinzi.component.anno.ServiceAnno;

import app.util2.AppUtils;
import app.common.FileUtils;
import app.scan.file.business.ScanFileUtils;
import app.file.dao2.ScanFileManager;
import app.file.share.task.FolderListUtils;
import app.file.store.ScanFileService;
import file.ui.dialog.AddFileDialogCancelClickListener;
import file.ui.dialog.AddFileDialogConfirmClickListener;
import file.ui.dialog.DialogDismissReporter;
import file.ui.dialog.DismissTimer;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Registered with the component framework as the single shared provider of ScanFileService, so
 * callers reach it through that interface.
 */
@ServiceAnno(singleTon = true, value = ScanFileService.class)
public class FileModuleImpl implements ScanFileService {
    @Override
    public List<ScanFile> getScanFilesByFolder(String parentId) {
        // A null parent id returns null without touching the DAO, so callers must handle a null
        // list as well as an empty one.
        return parentId == null ? null : ScanFileUtils.getScanFileDao().queryScanFileByParentId(parentId);
    }

    @Override
    public void removeFolder(String folderId) {
        // A null id is logged and ignored, and no exception reaches the caller.
        if (folderId == null) {
            LogUtils.logMessage(true, "FileModule", "deleteFolder: Folder == null");
        } else {
            ScanFileUtils.getFolderDao().deleteFolder(folderId);
        }
    }

    @Override
    public List<Folder> queryFolders(String type, int offset) {
        return ScanFileUtils.getFolderDao().queryFolderByLocalStatus(type, offset);
    }

    @Override
    public Folder findFolderByIds(List<Long> ids) {
        return ScanFileUtils.getScanFileDao().saveFolderAndFinish(ids);
    }

    @Override
    public long countFolderFiles(Folder parentId) {
        // A null folder is logged and yields 0; otherwise the folder is inserted through the
        // folder DAO and insertFolder's return value is passed back.
        if (parentId == null) {
            LogUtils.logMessage(true, "FileModule", "insertFolder: Folder == null");
            return 0;
        }
        return ScanFileUtils.getFolderDao().insertFolder(parentId);
    }

    @Override
    public String getLabelText(Context context, int code) {
        return ScanFileUtils.getCardTypeName(context, code);
    }

    @Override
    public void reset() {
        AppUtils.finishActivity(ScanFileListActivity.class);
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void refresh() {

    }

    /**
     * isSyncDialog selects the prompt text. It is also handed to both click listeners and the dismiss
     * reporter.
     */
    @Override
    public void showFolderDialog(Context context, @Nullable View.OnClickListener clickListener, boolean isSyncDialog) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_start_cloud, (ViewGroup) null);
        AlertDialog create = new AlertDialog.Builder(context, R.style.dialog_style).create();
        // The dialog is shown before setContentView so its window already exists when the custom
        // layout replaces the alert's default content.
        create.show();
        create.setCancelable(true);
        create.setCanceledOnTouchOutside(true);
        create.setContentView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.open_cloud_tv);
        // Stores the moment the prompt appears in a static field; a later dialog overwrites it.
        DismissTimer.startTime = System.currentTimeMillis();
        if (isSyncDialog) {
            textView.setText(R.string.start_sync1);
        } else {
            textView.setText(R.string.login_and_start_sync);
        }
        // Confirm is bound to the prompt text itself and close to R.id.close, and both listeners
        // receive the dialog instance.
        textView.setOnClickListener(new AddFileDialogConfirmClickListener(clickListener, isSyncDialog, create));
        inflate.findViewById(R.id.close).setOnClickListener(new AddFileDialogCancelClickListener(isSyncDialog, create));
        Window window = create.getWindow();
        // applyWindowStyle styles the window and its result is cast to WindowManager; when that
        // result is null the metrics are never filled and widthPixels stays 0.
        WindowManager windowManager = (WindowManager) AppUtils.applyWindowStyle(window, R.style.AppTipDialog, android.R.color.transparent, "window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        int widthPixels = displayMetrics.widthPixels;
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog spans the full display width, for example 1080 px on a display 1080 px wide,
        // and BOTTOM gravity pins it to the lower edge.
        attributes.width = widthPixels;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        // Because the dialog is cancelable, this listener also fires for back presses and outside
        // taps, not only for the two buttons.
        create.setOnDismissListener(new DialogDismissReporter(isSyncDialog));
        create.show();
    }

    @Override
    public void removeFolderByName(String folderId) {
        if (folderId == null) {
            LogUtils.logMessage(true, "FileModule", "deleteFolder: Folder == null");
            return;
        }
        // Children are found by treating folderId as a parent id, and the files directly in this
        // folder are fetched before any child is removed.
        List<Folder> folders = getFoldersByName(folderId);
        List<ScanFile> foldersFiles = ScanFileUtils.getScanFileDao().queryScanFileByParentId(folderId);
        // Removal is depth-first. For A containing B, which holds file f, f and then B are removed
        // first, then A's own files, then A.
        for (Folder next : folders) {
            removeFolderByName(next.getId());
            removeFolder(next.getId());
        }
        // Throws NullPointerException if the manager instance is null, which aborts before any of
        // this folder's files are deleted.
        Objects.requireNonNull(ScanFileManager.getInstance());
        if (foldersFiles != null && !foldersFiles.isEmpty()) {
            // Picture records are removed in one batch call before the per-file cleanup on disk.
            ScanFileUtils.getScanFileDao().deletePictures((ScanFile[]) foldersFiles.toArray(new ScanFile[foldersFiles.size()]));
            Iterator<ScanFile> iterator = foldersFiles.iterator();
            while (iterator.hasNext()) {
                ScanFile next2 = iterator.next();
                // Null entries are skipped; for each file the six derived paths are deleted and a
                // media scan is requested for the temp photo path.
                if (next2 != null) {
                    FileUtils.deleteFile(FilePaths.thumbPathForId(next2.getCreateTime(), next2.getParentFileId()));
                    FileUtils.deleteFile(FilePaths.tempPhotoPath(next2));
                    FileUtils.deleteFile(FilePaths.photoPath(next2));
                    FileUtils.deleteFile(FilePaths.tempPath(next2));
                    FileUtils.deleteFile(FilePaths.thumbPath(next2));
                    FileUtils.deleteFile(FilePaths.signaturePath(next2));
                    FolderListUtils.notifyMediaScan(FilePaths.tempPhotoPath(next2));
                }
            }
        }
        // The folder record is removed last, after its children and files.
        removeFolder(folderId);
    }

    @Override
    public List<Folder> getFoldersByName(String type) {
        // Returns the folders whose parent is the given id, or null for a null id.
        return type == null ? null : ScanFileUtils.getFolderDao().queryFoldersByParentId(type);
    }

    @Override
    public Folder getFolderByName(String type) {
        // Looks the folder up by id and passes the argument through unchecked, including null.
        return ScanFileUtils.getFolderDao().queryFoldersById(type);
    }

    @Override
    public boolean isValidType(int type) {
        // True only for the card types that ScanFileUtils treats as double-sided.
        return ScanFileUtils.isDoubleSidedCard(type);
    }
}
