/*
 * Acts as the file module's service facade, passing folder, scan-file, cache, Word-task and
 * storage-space requests on to manager objects, and also shows a bottom dialog and opens the
 * document reading screen. Methods with null guards log or return early before reaching a manager.
 * deleteFolderAndData combines the query and delete methods to remove a folder tree.
 */
package com.dorrador.bigbang.ocr.file;

import app.scan.file.business.ScanFileUtils;
import app.card.DeviceUtils2;
import app.dialog3.ClickStatListener;
import app.dialog3.DismissStatListener;
import app.helpers.ScanFileHelper;
import app.log2.Logger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.DeviceSpaceManager;
import com.dorrador.bigbang.ocr.file.manager.ScanFileNetworkManager;
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager;
import com.dorrador.bigbang.ocr.file.ui.activity.DocReadingActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ExportDialogClickListener;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.xiaojinzi.component.anno.ServiceAnno;

import api.DocUrls;

import java.util.List;

/**
 * The annotation registers this class as a component service with singleTon set to true, so
 * callers resolving FileModule through the component framework share one instance.
 */
@ServiceAnno(value = FileModule.class, singleTon = true)
public class FileModule {

    private static final String TAG = "FileModule";

    /**
     * A null folder is logged and gives 0 without reaching the manager; otherwise the manager's
     * id-like long is returned unchanged.
     */
    public long insertCloudFolder(Folder folder) {
        if (folder == null) {
            Logger.logError(TAG, "insertFolder: Folder == null");
            return 0;
        }
        return BusinessFileManager.folderManager().insertCloudFolder(folder);
    }

    /**
     * Same guard as insertCloudFolder; only the folder manager method it reaches differs.
     */
    public long insertFolder(Folder folder) {
        if (folder == null) {
            Logger.logError(TAG, "insertFolder: Folder == null");
            return 0;
        }
        return BusinessFileManager.folderManager().insertFolder(folder);
    }

    public void deleteFolder(String folderId) {
        if (folderId == null) {
            Logger.logError(TAG, "deleteFolder: Folder == null");
            return;
        }

        BusinessFileManager.folderManager().deleteFolder(folderId);
    }

    /**
     * A null parentId gives null, not an empty list, so callers must check for null.
     */
    public List<Folder> queryFolderList(String parentId) {
        if (parentId == null) {
            return null;
        }
        return BusinessFileManager.folderManager().queryFoldersByParentId(parentId);
    }

    /**
     * No guard here: uid goes to the manager as given, null included.
     */
    public List<Folder> getUserFolders(String uid) {
        return BusinessFileManager.folderManager().queryPageFoldersByUid(uid);
    }

    public List<ScanFile> getUserScanFile(String uid) {
        return BusinessFileManager.pictureManager().queryScanFileByUid(uid);
    }

    public Folder saveFolderAndFinish(List<Long> pictureIds) {
        return BusinessFileManager.pictureManager().saveFolderAndFinish(pictureIds);
    }

    public List<ScanFile> queryScanFileByParentId(String parentId) {
        if (parentId == null) {
            return null;
        }
        return BusinessFileManager.pictureManager().queryScanFileByParentId(parentId);
    }

    /**
     * A null localStatus gives null; isTop is passed through without range checks.
     */
    public List<Folder> queryFolderByLocalStatus(String localStatus, int isTop) {
        if (localStatus == null) {
            return null;
        }
        return BusinessFileManager.folderManager().queryFolderByLocalStatus(localStatus, isTop);
    }

    public Folder queryFolder(String folderId) {
        return BusinessFileManager.folderManager().queryFoldersById(folderId);
    }

    /**
     * Removes a tree depth-first: every subfolder is cleared recursively before this folder's own
     * pictures and row. For example, with A holding B and B holding picture p, the call on A
     * recurses into B, which deletes p and then B; deleteFolder runs again on B, then A's pictures
     * are deleted, then A.
     */
    public void deleteFolderAndData(String folderId) {
        if (folderId == null) {
            Logger.logError(TAG, "deleteFolder: Folder == null");
            return;
        }
        // Both lists are read before any recursion, so pictureList holds only this folder's direct
        // pictures.
        List<Folder> subFolderList = queryFolderList(folderId);
        List<ScanFile> pictureList = queryScanFileByParentId(folderId);
        for (Folder tempFolder : subFolderList) {
            deleteFolderAndData(tempFolder.getId());
            deleteFolder(tempFolder.getId());
        }

        // Pictures are removed through the network manager's sync deletion rather than the picture
        // manager.
        ScanFileNetworkManager.getInstance().deleteLocalScanFileForSync(pictureList);
        deleteFolder(folderId);
    }

    public void finishScanFileActivity() {
        AppUtils2.finishActivities(ScanFileListActivity.class);
    }

    public void finishTextRecognitionActivity() {
    }

    public void finishTableRecognitionActivity() {
    }

    /**
     * The four calls run in a fixed order: the download is cancelled, the Word file at filePath is
     * deleted, the countdown timer is cancelled, and only then is the task with taskId cancelled.
     */
    public void cancelWordTask(String taskId, String filePath) {
        WordTaskManager.INSTANCE.toCancelDownload();
        WordTaskManager.INSTANCE.toDeleteWordFile(filePath);
        WordTaskManager.INSTANCE.cancelCountDownTimer();
        WordTaskManager.INSTANCE.toCancelWordTask(taskId);
    }

    public void checkLocalSpace(Activity context) {
        DeviceSpaceManager.INSTANCE.checkAvailableSpace(context);
    }

    public void insertScanFileCache(ScanFile scanFile) {
        BusinessFileManager.cacheManager().insertPicture(scanFile);
    }

    public void updateScanFileCache(ScanFile scanFile) {
        BusinessFileManager.cacheManager().updateFile(scanFile);
    }

    public void clearScanFileCaches() {
        BusinessFileManager.cacheManager().deleteAllPictures();
    }

    public String getCardTypeName(Context context, int index) {
        return ScanFileUtils.getCardTypeName(context, index);
    }

    /**
     * Shows a bottom-anchored, full-width dialog whose main button text and listeners depend on
     * isLogin; positiveButton may be null and is only handed to the click listener.
     */
    public void showOpenCloudDialog(Context context, @Nullable View.OnClickListener positiveButton, boolean isLogin) {
        View inflate =
                LayoutInflater.from(context).inflate(R.layout.dialog_start_cloud, null);
        AlertDialog dialog = new AlertDialog.Builder(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style).create();
        // show() comes before setContentView because an AlertDialog installs its own layout when
        // first shown; setting the custom view afterwards replaces it.
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);

        TextView openSyncTv = inflate.findViewById(R.id.open_cloud_tv);
        // Stores the opening time in a shared static field of ScanFileHelper.
        ScanFileHelper.lastClickTime = System.currentTimeMillis();
        if (isLogin) {
            openSyncTv.setText(com.dorrador.bigbang.ocr.resource.R.string.start_sync1);
        } else {
            openSyncTv.setText(com.dorrador.bigbang.ocr.resource.R.string.login_and_start_sync);
        }
        ClickStatListener clickStatListener = new ClickStatListener(positiveButton, isLogin, dialog);
        openSyncTv.setOnClickListener(clickStatListener);

        inflate.findViewById(R.id.close).setOnClickListener(new ExportDialogClickListener(isLogin, dialog));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.AppTipDialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // If no WindowManager is returned, d keeps its default widthPixels of 0, and that 0
        // becomes the window width.
        WindowManager m = (WindowManager) dialogWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        if (m != null) {
            m.getDefaultDisplay().getMetrics(d);
        }
        int width = d.widthPixels;

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Setting the width to the screen width, together with the transparent background and
        // bottom gravity, makes the dialog span the bottom edge.
        p.width = width;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialog.setOnDismissListener(new DismissStatListener(isLogin));
        dialog.show();
    }

    /**
     * Returns whatever DeviceUtils2.isSupportedCardType reports for cardType.
     */
    public boolean isA4CardJoint(int cardType) {
        return DeviceUtils2.isSupportedCardType(cardType);
    }

    public void jumpDocReadingActivity(Context context) {
        Intent docReadingIntent = new Intent(context, DocReadingActivity.class);
        // Extras: an empty title, the reading URL from DocUrls, and enable_swipe_refresh as the
        // int 0.
        docReadingIntent.putExtra("title_name", "");
        docReadingIntent.putExtra("resUrl", DocUrls.docReadingUrl);
        docReadingIntent.putExtra("enable_swipe_refresh", 0);
        context.startActivity(docReadingIntent);
    }
}
