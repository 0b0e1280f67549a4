/*
 * Removes scan file records and the files derived from them on local storage, through a lazily
 * created shared instance. Each list method first hands the whole list to the picture manager's
 * deletePictures. It then walks the list and removes files for each non-null entry, using either
 * the full cleanup or the sync variant. Both per-picture methods finish by asking ScanFileUtils to
 * rescan the temp photo path.
 */
package com.dorrador.bigbang.ocr.file.manager;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadMarker;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;

import java.io.File;
import java.util.List;

import app.file.api.FilePaths;

import okhttp3.MediaType;

import app.util2.AppUtils;

public class ScanFileNetworkManager {
    private final String TAG = "ScanFileNetworkManager";

    public static final int ERROR_CODE_1 = 10018;

    public static final int ERROR_CODE_2 = 10019;

    public static final int ERROR_CODE_3 = 10020;

    private static final MediaType MEDIA_TYPE_FILE = MediaType.parse("multipart/form-data");

    private UploadMarker SanFileCallback;
    private static volatile ScanFileNetworkManager networkManager;

    private static Gson gson = new Gson();

    /**
     * Double-checked locking. The volatile field lets callers skip the lock once it is set, and
     * the second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static ScanFileNetworkManager getInstance() {
        if (networkManager == null) {
            synchronized (UploadHelper.class) {
                if (networkManager == null) {
                    networkManager = new ScanFileNetworkManager();
                }
            }
        }
        return networkManager;
    }

    public void deleteLocalScanFile(List<ScanFile> pictureList) {
        if (pictureList == null || pictureList.isEmpty()) {
            return;
        }
        // The sized array lets toArray fill it in place. Null entries are passed on to
        // deletePictures as they are and are only skipped in the loop below.
        ScanFile[] pictureArray = new ScanFile[pictureList.size()];
        BusinessFileManager.pictureManager().deletePictures(pictureList.toArray(pictureArray));
        for (ScanFile picture : pictureList) {
            if (picture == null) {
                continue;
            }
            deletePicture(picture);
        }
    }

    public void deleteLocalScanFileForSync(List<ScanFile> pictureList) {
        if (pictureList == null || pictureList.isEmpty()) {
            return;
        }
        ScanFile[] pictureArray = new ScanFile[pictureList.size()];
        BusinessFileManager.pictureManager().deletePictures(pictureList.toArray(pictureArray));
        for (ScanFile picture : pictureList) {
            if (picture == null) {
                continue;
            }
            deletePictureForSync(picture);
        }
    }

    public void deletePicture(ScanFile picture) {
        File file = new File(FilePaths.photoPath(picture));
        File dir = file.getParentFile();
        // Takes the folder branch only when the parent folder exists, lists at most one entry, and
        // the photo path itself is a directory. For example, a parent holding just that one entry
        // gives length 1, and the whole grandparent folder is removed. Otherwise each derived path
        // is deleted one by one.
        if (dir != null && dir.exists() && dir.list() != null && dir.list().length <= 1 && file.isDirectory()) {
            File deleteFile = file.getParentFile().getParentFile();
            if (deleteFile != null) {
                deleteFile.getPath();
                deleteFile.getName();
                AppUtils2.deleteFile(deleteFile);
            }
        } else {
            AppUtils2.deleteFileByPath(FilePaths.tempPhotoPath(picture));
            AppUtils2.deleteFileByPath(FilePaths.photoPath(picture));
            AppUtils2.deleteFileByPath(FilePaths.tempPath(picture));
            AppUtils2.deleteFileByPath(FilePaths.thumbPath(picture));
            AppUtils2.deleteFileByPath(FilePaths.cropPath(picture));
            AppUtils2.deleteFileByPath(FilePaths.resolveA4Path(picture));
            AppUtils2.deleteFileByPath(FilePaths.signaturePath(picture));
        }
        ScanFileUtils.scanMediaFile(FilePaths.tempPhotoPath(picture));
    }

    /**
     * Unlike deletePicture, this also removes the thumbnail keyed by create time and parent file
     * id. It leaves the crop and A4 paths in place and never removes whole folders.
     */
    public void deletePictureForSync(ScanFile picture) {
        AppUtils2.deleteFileByPath(FilePaths.thumbPathForId(picture.getCreateTime(), picture.getParentFileId()));
        AppUtils2.deleteFileByPath(FilePaths.tempPhotoPath(picture));
        AppUtils2.deleteFileByPath(FilePaths.photoPath(picture));
        AppUtils2.deleteFileByPath(FilePaths.tempPath(picture));
        AppUtils2.deleteFileByPath(FilePaths.thumbPath(picture));
        AppUtils2.deleteFileByPath(FilePaths.signaturePath(picture));
        ScanFileUtils.scanMediaFile(FilePaths.tempPhotoPath(picture));
    }
}
