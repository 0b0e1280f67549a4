/*
 * Declares folder reads for a Room database: lists of a parent's children as ScanFolderFile rows,
 * Folder lookups and keyword searches, folder names matching a keyword, and int counts. Every
 * method except findByLocalStatusAndParent, updateFolder and getFolderVersion takes a uid
 * argument, named uid1 in queryFoldersByUserSortedByName. Many methods also take a parent id and a
 * localStatus int. Methods whose names differ only by an Asc or Desc suffix take identical
 * parameters, so switching between them never changes the call's arguments.
 */
package app.file.dao;

import androidx.room.Dao;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.List;

/**
 * Room DAO over the folder table; FolderDaoImpl holds the queries.
 */
@Dao
public interface FolderDao {
    List<ScanFolderFile> listSubFoldersAsc(String parentID, String uid, int localStatus);

    List<ScanFolderFile> listSubFoldersDesc(String parentID, String uid, int localStatus);

    List<Folder> searchFolders(String keyword, String uid);

    int countByUidAndLocalStatus(String uid, int localStatus);

    /**
     * Takes no uid, unlike getFoldersByLocalStatusAndParent, which takes the same parent id and
     * localStatus with the uid last.
     */
    List<Folder> findByLocalStatusAndParent(String parentId, int localStatus);

    int updateFolder(Folder folder);

    List<ScanFolderFile> queryScanFolders(String uid);

    List<ScanFolderFile> queryFoldersByUidSortedByCreateTimeDesc(String uid);

    List<ScanFolderFile> queryFoldersByUserSortedByName(String uid1);

    List<ScanFolderFile> queryFoldersByUidSortedByNameDesc(String uid);

    List<ScanFolderFile> queryNonEmptyFolders(String uid);

    List<ScanFolderFile> queryNonEmptyFoldersDesc(String uid);

    List<Folder> queryFoldersByParent(String parentFileId, String uid);

    int countChildFolders(String parentFileId, String uid);

    Folder findFolder(String folderId, String uid);

    List<Folder> listFoldersByParent(String parentFileId, String uid);

    List<ScanFolderFile> listScanFolderFiles(String parentFileId, String uid, int localStatus);

    /**
     * These three take the id first, then uid and localStatus, the same order as
     * listScanFolderFiles and the queryByParent methods.
     */
    List<ScanFolderFile> queryFoldersByCreateTime(String fileId, String uid,int localStatus);

    List<ScanFolderFile> queryFoldersByNameAsc(String fileId, String uid,int localStatus);

    List<ScanFolderFile> queryFoldersByNameDesc(String fileId, String uid,int localStatus);

    List<Folder> getFoldersByUid(String uid);

    List<Folder> getFoldersByLocalStatusAndParent(String parentFileId, int localStatus, String uid);

    List<String> getFolderNamesByKeyword(String keyword, String parentFileId, String uid);

    /**
     * Same arguments as getFolderNamesByKeyword plus a folderId, placed before uid.
     */
    List<String> getFolderNamesByKeywordExcludingId(String keyword, String parentFileId, String folderId, String uid);

    List<ScanFolderFile> getScanFolderFilesByParent(String parentFileId, String uid, int localStatus);

    List<ScanFolderFile> queryByParentOrderByCreateTimeDesc(String parentId, String uid, int localStatus);

    List<ScanFolderFile> queryByParentOrderByNameAsc(String parentId, String uid, int localStatus);

    List<ScanFolderFile> queryByParentOrderByNameDesc(String parentId, String uid, int localStatus);

    List<ScanFolderFile> loadScanFoldersAsc(String folderId, String uid, int status);

    List<ScanFolderFile> loadScanFoldersDesc(String folderId, String uid, int status);

    List<Folder> searchFolders2(String name, String uid);

    /**
     * Keyed by folderId alone, with no uid, and returns a plain int.
     */
    int getFolderVersion(String folderId);
}
