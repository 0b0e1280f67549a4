/*
 * Static helpers for scanned documents and their folders. They remove a scan's records and image
 * files and keep the parent folder's count and cover thumbnail current, deleting the folder once
 * it is empty. They also queue delete operations with the file sync manager, pick which image path
 * to show for a scan, validate and start an octet-stream upload, lazily start one shared worker
 * HandlerThread, and check whether the app runs as the XSPACE_USER_ID user. deleteScanFile and
 * deleteScanFiles delete records first, then query what remains in the folder, then call
 * updateFolderCover, which relies on getFilePath, and end with one batchCreateDelOperation. The
 * worker thread and the user check keep their results in static fields shared by all callers.
 */
package app.helpers;

import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.UserHandle;
import android.text.TextUtils;
import android.view.View;

import com.torviria.core.utils.TorviRiaLog;
import com.vivo.vcodecommon.RuleUtil;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileNetworkManager;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;

import app.bus.CallbackDispatcher;
import app.helper.RomAdapter;
import app.common.AppServices;
import app.openid.OpenIdClient;
import app.risk.RiskReporter;
import app.upload.OctetStreamUploadRequest;
import app.upload.UploadCallback;
import app.log2.Logger;
import download.DownloadStatusCallback;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class ScanFileHelper {

    public static volatile boolean enabled = true;
    public static boolean uploadEnabled = false;
    /**
     * Reflective handle to UserHandle.myUserId, looked up on the first isXSpaceUser run and then
     * reused.
     */
    public static Method getUserIdMethod = null;
    public static long lastUpdateTime = -1L;
    public static long cachedUpdateTime = 0;
    /**
     * XSPACE_USER_ID read by reflection; it stays -1, and xSpaceIdLoaded stays false, until a
     * lookup finds a value other than -1.
     */
    public static int xSpaceUserId = -1;
    public static boolean xSpaceIdLoaded = false;
    public static boolean resetPending = false;
    /**
     * Set after the first full isXSpaceUser run, after which privacyFileManager holds the cached
     * answer.
     */
    public static boolean spaceChecked = false;
    /** When the add-new-file dialog was shown (epoch ms); its click/dismiss reports subtract it, then reset it to 0. */
    public static Long lastClickTime = 0L;
    /** -1 while no dialog report is pending; 1 once the dialog was clicked. */
    public static int dialogFlag = -1;
    public static boolean privacyFileManager = false;
    /**
     * The thread and its Handler are created in getWorkerHandler, and workerCount numbers the
     * thread name.
     */
    public static HandlerThread workerThread = null;
    public static Handler workerHandler = null;
    public static int workerCount = 0;

    public abstract void onDataReady(byte[] topLeft, byte[] topRight, byte[] bottomLeft);

    /**
     * Calls the one-argument SystemProperties.get by reflection; any Throwable, including a
     * missing class or method, yields an empty string.
     */
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getDeclaredMethod("get",
                    new Class[] { String.class });
            value = (String) get.invoke(null, key);
        } catch (Throwable ignored) {}
        return value;
    }

    /** A debug line of the pay and task helpers: the tag, then the message. */
    public static void resetCache(String start, String end) {
        android.util.Log.d(start, end);
    }

    public static void uploadFile(String uid, String key, byte[] data,
            String scanFileId, UploadCallback callback) {
        // An illegal module id, null data or an illegal size makes the callback receive 6
        // synchronously and nothing is sent, so callback must be non-null.
        if (!RuleUtil.isLegalModuleId(uid) || data == null
                || !RuleUtil.isLegalFileSize(data.length)) {
            callback.onResult(6);
            return;
        }
        // Valid input wraps the callback in a CallbackDispatcher with 23 and runs the request
        // through execute().
        new OctetStreamUploadRequest(uid, key, data, scanFileId,
                new CallbackDispatcher(callback, 23)).execute();
    }

    public static void printStackTrace(Throwable e) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String s = sw.toString();
        } catch (Throwable ignored) {}
    }

    /**
     * Deletes only on-disk images: for each file whose id is in fileIds it removes the six derived
     * paths, while the list and the records stay as they are. Null arguments or an empty set do
     * nothing.
     */
    public static void deleteFilesById(ArrayList<ScanFile> files, HashSet<String> fileIds) {
        if (files == null) return;
        if (fileIds == null) return;
        if (fileIds.size() > 0) {
            ArrayList<ScanFile> toDelete = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                ScanFile scanFile = files.get(i);
                if (fileIds.contains(scanFile.getFileId())) {
                    toDelete.add(scanFile);
                }
            }
            for (ScanFile scanFile : toDelete) {
                AppUtils2.deleteFileByPath(app.common2.AppUtils2.getTempPhotoPath(scanFile));
                AppUtils2.deleteFileByPath(app.common2.AppUtils2.getPhotoPath(scanFile));
                AppUtils2.deleteFileByPath(app.common2.AppUtils2.getTempPath(scanFile));
                AppUtils2.deleteFileByPath(app.common2.AppUtils2.getScanThumbPath(scanFile));
                AppUtils2.deleteFileByPath(app.common2.AppUtils2.getCropPath(scanFile));
                AppUtils2.deleteFileByPath(app.common2.AppUtils2.getSignaturePath(scanFile));
            }
        }
    }

    /**
     * Deletes one scan and its images, then reconciles its folder and queues sync deletes. With
     * inFolder false, the scan is queued for sync immediately and no folder work is done. With
     * inFolder true, the folder is updated, and the scan or the emptied folder is queued only when
     * the folder's local status is 0.
     */
    public static void deleteScanFile(ScanFile scanFile, boolean inFolder) {
        String separator = Logger.lineSeparator;
        if (scanFile == null) return;
        ArrayList<Folder> activeFolders = new ArrayList<>();
        ArrayList<ScanFile> activeFiles = new ArrayList<>();
        boolean deleted = false;
        if (!inFolder) {
            activeFiles.add(scanFile);
        }
        // The record is removed first, so the query by parent id further down runs after the
        // removal.
        BusinessFileManager.pictureManager().deletePicture(scanFile);
        File photoFile = new File(app.common2.AppUtils2.getPhotoPath(scanFile));
        File parentDir = photoFile.getParentFile();
        // When the photo exists and is the only entry in its directory, the directory two levels
        // above it is deleted as a whole rather than path by path.
        if (photoFile.exists() && parentDir.exists() && parentDir.list() != null
                && parentDir.list().length <= 1) {
            AppUtils2.deleteFile(photoFile.getParentFile().getParentFile());
        } else {
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getPhotoPath(scanFile));
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getTempPhotoPath(scanFile));
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getTempPath(scanFile));
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getScanThumbPath(scanFile));
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getCropPath(scanFile));
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getSignaturePath(scanFile));
        }
        if (inFolder) {
            Folder folderById = null;
            if (!TextUtils.isEmpty(scanFile.getParentFileId())) {
                folderById = BusinessFileManager.folderManager()
                        .queryFoldersById(scanFile.getParentFileId());
            }
            // With no folder found, including an empty parent id, the method returns here, so an
            // inFolder call then queues nothing for sync.
            if (folderById == null) return;
            if (scanFile.getParentFileId().isEmpty()) return;
            List<ScanFile> folderFiles = BusinessFileManager.pictureManager()
                    .queryScanFileByParentId(scanFile.getParentFileId());
            // No remaining scans means the folder record is deleted and its directory, the uid's
            // root path plus the folder's create time, is removed. For example, if a folder of 3
            // scans returns 2 after this deletion, the else branch sets count 2 and rebuilds the
            // cover from the first of them.
            if (folderFiles == null || folderFiles.size() < 1) {
                BusinessFileManager.folderManager().deleteFolder(folderById);
                deleted = true;
                folderById.getId();
                folderById.getUpdateTime();
                AppUtils2.deleteFileByPath(app.common2.AppUtils2.getRootDirPath(folderById.getUid())
                        + folderById.getCreateTime());
            } else {
                folderFiles.size();
                folderById.setCount(folderFiles.size());
                BusinessFileManager.folderManager().updateFolder(folderById);
                folderById.getId();
                folderById.getUpdateTime();
                updateFolderCover(folderById, folderFiles);
            }
            // Only folders with local status 0 produce sync operations: the deleted folder when it
            // emptied, otherwise the scan itself.
            if (folderById.getLocalStatus() == 0) {
                if (deleted) {
                    activeFolders.add(folderById);
                } else {
                    activeFiles.add(scanFile);
                }
            }
        }
        // One batch call with whatever was collected; both lists may be empty.
        BusinessFileManager.fileSyncManager()
                .batchCreateDelOperation(activeFolders, activeFiles);
    }

    /**
     * Batch form of deleteScanFile for scans in folders. All records are removed in one
     * deletePictures call before any folder is examined, and then each scan's images are deleted
     * and its folder reconciled.
     */
    public static void deleteScanFiles(ArrayList<ScanFile> files) {
        if (files == null) {
            String separator = Logger.lineSeparator;
            return;
        }
        ScanFile[] data = new ScanFile[files.size()];
        BusinessFileManager.pictureManager()
                .deletePictures(files.toArray(data));
        ArrayList<Folder> folders = new ArrayList<>();
        ArrayList<ScanFile> activeFiles = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            ScanFile scanFile = files.get(i);
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getPhotoPath(scanFile));
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getTempPhotoPath(scanFile));
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getTempPath(scanFile));
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getScanThumbPath(scanFile));
            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getSignaturePath(scanFile));
            Folder folderById = null;
            boolean deleted = false;
            if (!TextUtils.isEmpty(scanFile.getParentFileId())) {
                folderById = BusinessFileManager.folderManager()
                        .queryFoldersById(scanFile.getParentFileId());
            }
            // A scan without a folder is skipped entirely, so it is never queued for sync here.
            if (folderById == null) {
                String separator = Logger.lineSeparator;
                continue;
            }
            // Remaining scans are queried by the folder's own id rather than by the scan's parent
            // id.
            List<ScanFile> folderFiles = BusinessFileManager.pictureManager()
                    .queryScanFileByParentId(folderById.getId());
            if (folderFiles == null || folderFiles.size() < 1) {
                BusinessFileManager.folderManager()
                        .deleteFolder(folderById);
                deleted = true;
                AppUtils2.deleteFileByPath(app.common2.AppUtils2.getRootDirPath(folderById.getUid())
                        + folderById.getCreateTime());
                folderById.getId();
                folderById.getUpdateTime();
                String separator = Logger.lineSeparator;
            } else {
                folderById.setCount(folderFiles.size());
                BusinessFileManager.folderManager()
                        .updateFolder(folderById);
                folderById.getId();
                folderById.getUpdateTime();
                String separator = Logger.lineSeparator;
                updateFolderCover(folderById, folderFiles);
            }
            // The same rule as in deleteScanFile: local status 0 queues the emptied folder,
            // otherwise the scan.
            if (folderById.getLocalStatus() == 0) {
                if (deleted) {
                    folders.add(folderById);
                } else {
                    activeFiles.add(scanFile);
                }
            }
        }
        BusinessFileManager.fileSyncManager()
                .batchCreateDelOperation(folders, activeFiles);
    }

    /**
     * Pairs the two lists by index: when currentFiles[i] has an id in fileIds, localFiles[i] is
     * the one deleted, so both lists must be in the same order. For example, ids [a, b, c] with
     * fileIds {b} delete localFiles[1], and indexes beyond localFiles are ignored.
     */
    public static void deleteLocalFilesById(ArrayList<ScanFile> localFiles,
            ArrayList<ScanFile> currentFiles, HashSet<String> fileIds) {
        if (localFiles == null) return;
        if (currentFiles == null) return;
        if (fileIds == null) return;
        if (fileIds.size() > 0) {
            ArrayList<ScanFile> toDelete = new ArrayList<>();
            for (int i = 0; i < currentFiles.size(); i++) {
                ScanFile scanFile = currentFiles.get(i);
                if (fileIds.contains(scanFile.getFileId()) && localFiles.size() > i) {
                    toDelete.add(localFiles.get(i));
                }
            }
            ScanFileNetworkManager.getInstance().deleteLocalScanFile(toDelete);
            // Null is passed for folders because only files are deleted here.
            BusinessFileManager.fileSyncManager()
                    .batchCreateDelOperation(null, toDelete);
        }
    }

    /**
     * getX and getY include translation and the size is the measured one, so the rect matches the
     * drawn position only once the view has been measured.
     */
    public static final RectF getViewBounds(View view) {
        return new RectF(view.getX(), view.getY(),
                view.getX() + view.getMeasuredWidth(),
                view.getY() + view.getMeasuredHeight());
    }

    /**
     * Picks the image to show. It starts from the temp photo if that is accessible, else the
     * photo, and the scan type can override that choice. A final check falls back to the photo
     * path whenever the chosen path is empty or inaccessible. For example, a "photo_repair_scan"
     * with repair flag 1 picks the crop path, and if that is inaccessible the result is the photo
     * path, not the temp photo.
     */
    public static String getFilePath(ScanFile scanFile) {
        String path;
        if (AppUtils2.isUriAccessible(app.common2.AppUtils2.getTempPhotoPath(scanFile))) {
            path = app.common2.AppUtils2.getTempPhotoPath(scanFile);
        } else {
            path = app.common2.AppUtils2.getPhotoPath(scanFile);
        }
        // A certificate switches to the A4 image only when it is accessible; otherwise it keeps
        // the default choice.
        if ("certificate".equals(scanFile.getType())
                && AppUtils2.isUriAccessible(app.common2.AppUtils2.getA4ImagePath(scanFile))) {
            path = app.common2.AppUtils2.getA4ImagePath(scanFile);
        } else if ("photo_repair_scan".equals(scanFile.getType())) {
            if (scanFile.getRepairFlag() == 1) {
                path = app.common2.AppUtils2.getCropPath(scanFile);
            } else {
                path = app.common2.AppUtils2.getTempPhotoPath(scanFile);
            }
        } else if ("recognize".equals(scanFile.getType()) || "table".equals(scanFile.getType())) {
            path = app.common2.AppUtils2.getTempPhotoPath(scanFile);
        } else if ("doc_scan".equals(scanFile.getType())
                && !TextUtils.isEmpty(scanFile.getSignatures())) {
            path = app.common2.AppUtils2.getSignaturePath(scanFile);
        }
        if (!TextUtils.isEmpty(path)) {
            if (!AppUtils2.isUriAccessible(path))  {
                path = app.common2.AppUtils2.getPhotoPath(scanFile);
            }
        } else {
            path = app.common2.AppUtils2.getPhotoPath(scanFile);
        }
        return path;
    }

    /**
     * Synchronized so that concurrent first calls start a single thread. The first thread is named
     * "HeavyWorkerThread0", priority 10 is Thread.MAX_PRIORITY, and getLooper blocks until the
     * started thread has prepared its looper.
     */
    public static synchronized Handler getWorkerHandler() {
        if (workerThread == null) {
            String threadName = "HeavyWorkerThread" + workerCount;
            workerThread = new HandlerThread(threadName);
            workerThread.setPriority(10);
            workerThread.start();
            workerCount++;
        }
        if (workerHandler == null) {
            workerHandler = new Handler(workerThread.getLooper());
        }
        return workerHandler;
    }

    // Whether the current user is the XSpace (privacy) user; the result is cached after the first call.
    public static boolean isXSpaceUser(Context context) {
        if (spaceChecked) {
            TorviRiaLog.logDebugTagged("VVXSpaceUtils", "isPrivacyFileManager:" + privacyFileManager);
            return privacyFileManager;
        }
        Integer currentUserId = null;
        try {
            // myUserId is hidden, so it is found by reflection and cached; any failure leaves
            // currentUserId null.
            if (getUserIdMethod == null) {
                getUserIdMethod = UserHandle.class.getDeclaredMethod("myUserId", new Class[0]);
            }
            getUserIdMethod.setAccessible(true);
            Object result = getUserIdMethod.invoke(null, new Object[0]);
            if (result instanceof Integer) {
                currentUserId = (Integer) result;
            }
        } catch (Exception e) {
            TorviRiaLog.logErrorWithException("VVXSpaceUtils", "getUserId error = ", e);
        }
        TorviRiaLog.logDebugTagged("VVXSpaceUtils", "getCurrentUserId:" + currentUserId);
        int userId;
        // Falls back to the app uid divided by 100000, the per-user uid range: uid 1010123 gives
        // user 10 and uid 10123 gives 0, and Math.max keeps negative results at 0.
        if (currentUserId == null || currentUserId == -1) {
            userId = Math.max(context.getApplicationInfo().uid / 100000, 0);
            TorviRiaLog.logInfoTagged("VVXSpaceUtils",
                    "==isPrivacyFileManager==currentUserId:" + userId);
        } else {
            userId = currentUserId;
            TorviRiaLog.logInfoTagged("VVXSpaceUtils",
                    "==isPrivacyFileManager==currentUserId:" + userId);
        }
        int xspaceId;
        if (xSpaceIdLoaded) {
            TorviRiaLog.logDebugTagged("VVXSpaceUtils", "getXSpaceUserId:" + xSpaceUserId);
            xspaceId = xSpaceUserId;
        } else {
            xspaceId = -1;
            try {
                Class<?> cls = UserHandle.class;
                Field field = null;
                // Walk up the class hierarchy looking for the hidden constant
                while (cls != Object.class) {
                    try {
                        field = cls.getDeclaredField("XSPACE_USER_ID");
                    } catch (Exception ignored) {
                        cls = cls.getSuperclass();
                    }
                    // Stops at the first class that declares the field; if none does, cls reaches
                    // Object and field stays null.
                    if (field != null) {
                        break;
                    }
                }
                if (field != null) {
                    field.setAccessible(true);
                    xspaceId = (Integer) field.get(null);
                }
            } catch (Exception e) {
                TorviRiaLog.logErrorTagged("VVXSpaceUtils", "getXSpaceUserId error:" + e.getMessage());
            }
            // Only a found id is cached, so xSpaceUserId stays -1 after a lookup that fails.
            if (xspaceId != -1) {
                xSpaceIdLoaded = true;
                xSpaceUserId = xspaceId;
            }
            TorviRiaLog.logDebugTagged("VVXSpaceUtils", "getXSpaceUserId:" + xSpaceUserId);
        }
        // userId is never -1 here, so a missing constant (xspaceId -1) gives false; either way
        // spaceChecked makes later calls return this cached answer.
        privacyFileManager = userId == xspaceId;
        spaceChecked = true;
        TorviRiaLog.logDebugTagged("VVXSpaceUtils", "isPrivacyFileManager:" + privacyFileManager);
        return privacyFileManager;
    }

    /**
     * Rebuilds the folder's cover from the first scan in files, using the image getFilePath would
     * show, then queues a sort operation for the folder. An empty list does nothing, not even the
     * sort operation.
     */
    public static void updateFolderCover(Folder folder, List<ScanFile> files) {
        if (files.isEmpty()) return;
        BitmapUtils.compressImageFile(
                getFilePath(files.get(0)),
                app.common2.AppUtils2.getFolderThumbPath(folder));
        BusinessFileManager.fileSyncManager().createSortOperation(folder);
        folder.getId();
        folder.getUpdateTime();
        String separator = Logger.lineSeparator;
    }
}
