/*
 * Persists the previewed pages and reports the resulting folder to the image preview view. In the
 * modify flow it saves only the page at the view's current index: it inserts or updates that page,
 * updates the folder, rebuilds the folder thumbnail and queues sync operations. Otherwise it
 * creates or updates a folder from all the files. In both flows the current page's photo is copied
 * to its temp photo path when its repair flag is set, at most once.
 */
package app.scan.task;

import android.content.Context;
import android.graphics.Bitmap;

import app.common.BitmapUtil;
import app.file.api.FilePaths;
import app.scan.callback.ImagePreviewView;
import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

import mvp.view.DialogView;

/**
 * 保存并返回数据
 */
public class SaveScanTask implements Runnable {
    /**
     * Saves the previewed page or a new folder, then hands the folder to the view's showFolderPreview on the main handler
     * with the resulting folder, or null.
     */
    private final List files;
    private final Folder folder;
    private final Context context;
    private final int sortOrder;
    private final ScanFilePresenter2 presenter;

    public SaveScanTask(ScanFilePresenter2 presenter, List files, Folder folder, Context context, int sortOrder) {
        this.presenter = presenter;
        this.files = files;
        this.folder = folder;
        this.context = context;
        this.sortOrder = sortOrder;
    }

    public void run() {
        // A null or empty list returns at once, and nothing is posted.
        if (null == files || files.isEmpty()) {
            return;
        }
        Folder resultFolder = null;
        // With no view attached, nothing is saved, but a null folder is still posted.
        DialogView view = presenter.view;
        if (null != view) {
            int index = ((ImagePreviewView) view).getIndex();
            LogUtils.a(true, presenter.className, "  mRootView.isFromModify()=" + ((ImagePreviewView) presenter.view).isFromModify()
                    + ",mRootView.hasModify() = " + ((ImagePreviewView) presenter.view).hasModify());
            boolean fromModify = ((ImagePreviewView) presenter.view).isFromModify();
            // 修改流程中是否已保存修复后的图片
            boolean repairSaved = false;
            // In the modify flow with neither a change nor an editable state, nothing is written
            // and resultFolder stays null.
            if (fromModify) {
                if (((ImagePreviewView) presenter.view).hasModify() || ((ImagePreviewView) presenter.view).isEditable()) {
                    ArrayList<ScanFile> changedFiles = new ArrayList<>(files.size());
                    ArrayList<Folder> changedFolders = new ArrayList<>(1);
                    // An index outside the list ends the task without posting, so the view gets no
                    // preview.
                    ScanFile scanFile = index >= 0 && index < files.size() ? (ScanFile) files.get(index) : null;
                    if (null == scanFile) {
                        return;
                    }
                    // The update time is set to now and the sync status to 0 before the page is
                    // stored and queued for sync.
                    scanFile.setUpdateTime(System.currentTimeMillis());
                    scanFile.setSyncStatus(0);
                    changedFiles.add(scanFile);
                    Bitmap bitmap = BitmapUtil.decodeBitmap(FilePaths.photoPath(scanFile));
                    if (scanFile.getRepairFlag() != 0) {
                        BitmapUtil.saveBitmapToJpg(bitmap, FilePaths.tempPhotoPath(scanFile));
                        repairSaved = true;
                    }
                    BitmapUtil.recycle(bitmap);
                    // An editable page is inserted as a new picture and later queued as a retake;
                    // otherwise the existing row is updated and queued as an update.
                    if (((ImagePreviewView) presenter.view).isEditable()) {
                        ScanFileUtils.getScanFileDao().insertPicture(scanFile);
                    } else {
                        ScanFileUtils.getScanFileDao().updateFile(scanFile);
                    }
                    // With no folder, resultFolder stays null.
                    if (null != folder) {
                        folder.setUpdateTime(System.currentTimeMillis());
                        folder.setSyncStatus(0);
                        ScanFileUtils.getFolderDao().updateFolder(folder);
                        changedFolders.add(folder);
                        resultFolder = folder;
                    }
                    // The folder thumbnail is rebuilt from the current page's image file.
                    BitmapUtil.transcodeBitmapFile(ScanFileUtils.getImagePath((ScanFile) files.get(index)), FilePaths.folderThumbPath(folder));
                    if (((ImagePreviewView) presenter.view).isEditable()) {
                        ScanFileUtils.getSyncDao().batchCreateRetakeOperation(changedFolders, changedFiles, true);
                    } else {
                        ScanFileUtils.getSyncDao().batchCreateUpdateOperation(changedFolders, changedFiles);
                    }
                    ScanFileUtils.getSyncDao().updateFolderForSync(folder);
                }
            } else {
                // Outside the modify flow, all files go to createOrUpdateFolder with the given
                // sort order, and the folder it returns is what gets posted.
                resultFolder = ScanFileUtils.createOrUpdateFolder(files, null, null, false, sortOrder);
            }
            // This runs in both flows, including a modify flow where nothing changed.
            ScanFile scanFile = (ScanFile) files.get(index);
            if (null != scanFile) {
                Bitmap bitmap = BitmapUtil.decodeBitmap(FilePaths.photoPath(scanFile));
                // The repaired copy is written here only if the block above did not already write
                // it.
                if (!repairSaved && ((ScanFile) files.get(index)).getRepairFlag() != 0) {
                    BitmapUtil.saveBitmapToJpg(bitmap, FilePaths.tempPhotoPath(scanFile));
                }
                BitmapUtil.recycle(bitmap);
            }
        }
        // The result is copied into a final local so the posted lambda can read it after run
        // returns.
        final Folder savedFolder = resultFolder;
        presenter.mainHandler.post(() -> {
            // The view is checked again when the lambda runs, so a view detached after posting
            // receives nothing.
            if (presenter.view != null) {
                ((ImagePreviewView) presenter.view).showFolderPreview(savedFolder);
            }
        });
    }
}
