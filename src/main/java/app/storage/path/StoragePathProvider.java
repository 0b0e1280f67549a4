package app.storage.path;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Source of the storage paths used across the app. Most Dir methods end with a slash, so callers
 * can append a file name directly. getRecycleBinDir does not.
 */
public interface StoragePathProvider {
    String getRootPath();
    String getZipRootDir();
    String getSubPath(String subPath);
    String getUserResDir(long timestamp);
    String getA4Dir(long timestamp);
    String getCropPathDir(long timestamp);
    String getUserTempPhotoDir(long timestamp);
    String getPhotoDir(long timestamp);
    String getTempPathDir(long timestamp);
    String getTempPath2Dir(long timestamp);
    String getShareDir();
    String getScanDir();
    String getPdfDir();
    String getZipDir();
    String getCacheRootPath();
    String getCacheTempPhotoDir(long timestamp);
    String getRecycleBinDir();
    String getConfigDir();
    void migrateExternalImages(@NonNull Context context);
    String getSimpleTempPath();
    String getTempPathForId(long originAttachId);
    long getAvailableBytes2();

    /** Where a page's temp image is backed up before paper erasure. */
    default String getBackupDir(long createTime) {
        return getRootPath() + "/" + createTime + "/backup/";
    }

    /** Where a page's temp photo is backed up before paper erasure. */
    default String getBackupPhotoDir(long createTime) {
        return getRootPath() + "/" + createTime + "/backupPhoto/";
    }

    /** Other names callers give getRootPath and getTempPathDir. */
    default String getRootDir() {
        return getRootPath();
    }

    default String getTempDir(long timestamp) {
        return getTempPathDir(timestamp);
    }
}
