/*
 * Saves edited files back into their folder and then tells the presenter's view to refresh. When
 * fromBatch is false and the view is in batch edit mode, it keeps only the files in
 * selectedFileIds and splits them into pending and normal groups. It stamps update times on these
 * files and on their parent folder, writes them through the DAOs and records sync operations. In
 * every case it ends by rebuilding the folder through ScanFileUtils.createOrUpdateFolder and
 * handing the result to the view.
 */
package app.scan.task;

import android.content.Context;
import android.text.TextUtils;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.scan.callback.BatchEditView;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import mvp.view.DialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新文件夹内文件信息
 *
 */
public final class FolderUpdateTask implements Runnable {
    /**
     * host.view is read several times and cast to BatchEditView, so any view attached to the
     * presenter must implement it.
     */
    public final ScanFilePresenter host;
    public final List files;
    public final boolean fromBatch;
    public final Context context;
    public final String parentId;
    public final int mode;

    public FolderUpdateTask(ScanFilePresenter host,
                     List list,
                     boolean fromBatch,
                     Context context,
                     String parentId,
                     int mode) {
        this.host = host;
        files = list;
        this.fromBatch = fromBatch;
        this.context = context;

        this.parentId = parentId;
        this.mode = mode;
    }

    @Override public final void run() {

        // 批量编辑模式下只有一个文件时，删除它的临时文件
        DialogView view = host.view;
        if (view != null &&
                ((BatchEditView) view).isBatchEditMode() && files.size() == 1) {
            FileUtils.deleteFile(((ScanFile) files.get(0)).tempPath2);
        }
        Folder localFolder = null;
        ArrayList<ScanFile> normalFileList = new ArrayList<>();
        ArrayList<ScanFile> pendingFileList = new ArrayList<>();
        // With fromBatch true there is no filtering or saving; only the image cache time is
        // recorded before the folder is rebuilt.
        if (fromBatch) {
            final ScanFile[] fileArray = new ScanFile[files.size()];
            BitmapUtil.recordGlideCacheTime();
        } else {
            // 批量编辑模式下
            view = host.view;
            if (view != null &&
                    ((BatchEditView) view).isBatchEditMode() && host.selectedFileIds != null) {
                for (int i = 0; i < files.size(); i++) {
                    final ScanFile newScanFile = (ScanFile) files.get(i);
                    // Selected files also listed in pendingFileIds become pending, other selected
                    // files normal, unselected ones are dropped: with files [a,b,c], selected
                    // {a,b} and pending {b}, normal is [a] and pending is [b].
                    if (host.selectedFileIds.contains(newScanFile.getFileId())) {
                        if (!host.pendingFileIds.isEmpty() && host.pendingFileIds.contains(newScanFile.getFileId())){
                            pendingFileList.add(newScanFile);
                        } else {
                            normalFileList.add(newScanFile);
                        }
                    }
                }
                BitmapUtil.recordGlideCacheTime();
            }
        }

        // The save-and-sync block runs only outside batch mode.
        if (!fromBatch) {
            LogUtils.info(true, "FolderBusiness", " updateFolder ===> ", normalFileList.size());
            // When the filter kept nothing, only an error is logged and all DAO writes are
            // skipped, but createOrUpdateFolder still runs below.
            if (normalFileList.size() == 0 && pendingFileList.size() == 0) {
                LogUtils.error(true, "FolderBusiness", "updateFolder: list == null || list.size() == 0");
            } else {
                // The parent folder comes from the first normal file, or the first pending file
                // when there are no normal ones, so one parent is assumed for all files.
                if (normalFileList.size() > 0) {
                    if (!TextUtils.isEmpty(normalFileList.get(0).getParentFileId())) {
                        localFolder = ScanFileUtils.getFolderDao().queryFoldersById(normalFileList.get(0).getParentFileId());
                    }
                } else {
                    if (!TextUtils.isEmpty(pendingFileList.get(0).getParentFileId())) {
                        localFolder = ScanFileUtils.getFolderDao().queryFoldersById(pendingFileList.get(0).getParentFileId());
                    }
                }
                if (localFolder != null) {
                    // update folder
                    localFolder.setUpdateTime(System.currentTimeMillis());
                    localFolder.setSyncStatus(0);
                    ScanFileUtils.getFolderDao().updateFolder(localFolder);

                    ArrayList<Folder> localFolderList = new ArrayList<>();
                    localFolderList.add(localFolder);
                    // update file
                    if (pendingFileList.size() > 0) {
                        for (ScanFile localPendingFIle : pendingFileList) {
                            localPendingFIle.setUpdateTime(System.currentTimeMillis());
                        }
                        ScanFileUtils.getScanFileDao().updatePictures(pendingFileList.toArray(new ScanFile[0]));
                        ScanFileUtils.getSyncDao().batchCreateRetakeOperation(localFolderList, pendingFileList, true);
                    }
                    if (normalFileList.size() > 0) {
                        for (ScanFile localNormalFIle : normalFileList) {
                            localNormalFIle.setUpdateTime(System.currentTimeMillis());
                        }
                        ScanFileUtils.getScanFileDao().updatePictures(normalFileList.toArray(new ScanFile[0]));
                        // 更新folder中的File信息
                        ScanFileUtils.getSyncDao().batchCreateOperation(
                                localFolderList,
                                "update",
                                normalFileList,
                                "update");
                    }
                    // Runs once, after both groups are written, whenever the parent folder was
                    // found.
                    ScanFileUtils.getSyncDao().updateFolderForSync(localFolder);
                    // end update file
                }
            }
        }

        // 更新folder说明
        Folder folder = ScanFileUtils.createOrUpdateFolder(files, null, normalFileList, !fromBatch, mode);


        view = host.view;
        // host.view is re-read after the work; when it is null the rebuilt folder is simply
        // dropped.
        if (view != null) {
            ((BatchEditView) view).onUpdateFinished();
            host.view.showFolder(folder);
        }
    }
}
