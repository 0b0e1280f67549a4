/*
 * Declares the scanFile writes and int reads that ScanFileDaoImpl implements. insert upserts by
 * replacing any clashing row, update rewrites all columns of the row matching fileId, and the
 * remaining writes set one to three columns of one fileId.
 */
package app.file.dao;

import androidx.room.Dao;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * Room DAO over the scanFile table (FilesDatabase.getScanFileDao()); ScanFileDaoImpl implements it
 * and adds its own.
 */
@Dao
public interface ScanFileDao {
    long insert(ScanFile file);

    int update(ScanFile file);

    void updateScanFile(String fileId, String fileName, String updateTime);

    void updateScanFileSize(String fileId, String shareImgSize, String shareCompressImgSize);

    void updateFileParentIdById(String fileId, String parentFileId, String updateTime, int syncStatus);

    int updateScanFileSyncStatus(int syncStatus, String fileId);

    int updateVersion(int version, String fileId);

    int updateSort(String fileId, int seq);

    int querySort(String fileId);

    int querySyncCompleteByParentId(String parentFileId, int syncStatus);
}
