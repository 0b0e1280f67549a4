package dao;

import androidx.room.Dao;

import com.dorrador.bigbang.ocr.file.bean.ScanFileCache;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the scanFileCache table that FilesDatabase.getOperationFlowDao() returns (CacheManager's
 * DAO); ScanFileCacheDaoImpl implements it.
 */
@Dao
public interface ScannerPresenter {
    ArrayList<ScanFileCache> queryAll(String user);

    long insert(ScanFileCache cache);

    void insert(List<ScanFileCache> caches);

    void delete(List<ScanFileCache> caches);

    void deleteRecord(String fileId);

    void deleteRecordByPid(String parentFileId);

    void deleteRecordAll(String user);

    void updateFileRecord(String fileId, String content);

    void updateFileRecord(String fileId, String content, long updateTime);
}
