/*
 * Deletes scanned-file records and then their image files on disk, through a lazily created
 * singleton. deleteScanFiles removes the database rows in one call and then cleans up each file.
 * For each file, deleteScanFile deletes either a whole directory or each derived path, and then
 * requests a media scan of the temporary photo path.
 */
package app.file.dao2;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.network.task.ImageUploadClient;
import app.common.FileUtils;
import app.scan.file.business.ScanFileUtils;
import app.file.api.FilePaths;
import app.file.share.task.FolderListUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;

public class ScanFileManager {

    public static ScanFileManager instance;

    static {
        // The parsed media type and the Gson instance are not kept; only their construction runs
        // when the class loads.
        MediaType.parse("multipart/form-data");
        new Gson();
    }

    /**
     * Double-checked creation that locks on ImageUploadClient's class object, not on this class.
     */
    public static ScanFileManager getInstance() {
        if (null == instance) {
            synchronized (ImageUploadClient.class) {
                if (null == instance) {
                    instance = new ScanFileManager();
                }
            }
        }
        return instance;
    }

    public void deleteScanFiles(List<ScanFile> files) {
        // A null or empty list returns without touching the database.
        if (null == files || files.isEmpty()) {
            return;
        }
        ScanFile[] temp = new ScanFile[files.size()];
        // The rows are deleted first, as one array that keeps any null entries. Null entries are
        // then skipped in the disk cleanup.
        ScanFileUtils.getScanFileDao().deletePictures(files.toArray(temp));
        for (ScanFile scanFile : files) {
            if (null == scanFile) {
                continue;
            }
            deleteScanFile(scanFile);
        }
    }

    /**
     * The directory branch runs only when the photo's parent exists, holds at most one entry, and
     * the photo path itself is a directory. Then the photo's grandparent is deleted recursively
     * and the per-path deletes are skipped.
     */
    public void deleteScanFile(ScanFile scanFile) {
        boolean needDel = false;
        File photoFile = new File(FilePaths.photoPath(scanFile));
        File parentFile = photoFile.getParentFile();
        if (parentFile != null && parentFile.exists()) {
            String[] list = parentFile.list();
            if (list != null && list.length <= 1) {
                if (photoFile.isDirectory()) {
                    needDel = true;
                    File grandParent = photoFile.getParentFile().getParentFile();
                    if (grandParent != null) {
                        LogUtils.a(true, "ScanFileNetworkManager", "<deletePicture> delete dir path = " + grandParent.getPath()
                            + ", name = " + grandParent.getName());
                        FileUtils.deleteDir(grandParent);
                    }
                }
            }
        }
        // Otherwise each derived path is deleted on its own.
        if (!needDel) {
            FileUtils.deleteFile(FilePaths.tempPhotoPath(scanFile));
            FileUtils.deleteFile(FilePaths.photoPath(scanFile));
            FileUtils.deleteFile(FilePaths.tempPath(scanFile));
            FileUtils.deleteFile(FilePaths.thumbPath(scanFile));
            FileUtils.deleteFile(FilePaths.cropPath(scanFile));
            FileUtils.deleteFile(FilePaths.resolveA4Path(scanFile));
            FileUtils.deleteFile(FilePaths.signaturePath(scanFile));
        }
        // Runs in both branches, after any deletion.
        FolderListUtils.notifyMediaScan(FilePaths.tempPhotoPath(scanFile));
    }

}
