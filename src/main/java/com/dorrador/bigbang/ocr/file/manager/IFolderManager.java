/*
 * Declares the folder store: lookups by id, parent, user and name, paged and sorted listings,
 * counts, inserts, moves, renames, deletes, and per-folder sync status and version fields.
 */
package com.dorrador.bigbang.ocr.file.manager;

import androidx.annotation.Keep;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.List;

@Keep
public interface IFolderManager extends IBaseManager {
    List<Folder> queryFolders();

    List<Folder> queryPageFoldersByUid(String uid);

    List<Folder> queryPageFoldersByUid(String uid, int type, int count, int offset);

    Folder queryFoldersById(String fid);

    void rename(Folder folder);

    List<Folder> queryFilesBySearch(String key);

    List<Folder> queryFoldersBySearch(String key);

    List<Folder> queryChildFolders(String parentId);

    List<Folder> queryFoldersByParentId(String parentId);

    Folder queryScanFolderById(String id);

    /**
     * Returns nothing and takes the caller's list, so anything it finds can only come back through
     * that list; pass a non-null, mutable one.
     */
    void queryOpenScanFolderById(String id, ArrayList<ScanFolderFile> folderFiles);

    List<ScanFolderFile> queryAllFilesSort();

    List<ScanFolderFile> queryPrivateFolders(String uid);

    List<ScanFolderFile> queryFoldersByParentIdAndSort(String parentId, boolean isAll, int pageSize);

    int queryCountByPid(String parentId);

    long insertCloudFolder(Folder folder);

    long insertFolder(Folder folder);

    /**
     * Three forms: the whole Folder, or a fid with a new desc, optionally with a smallIcon too.
     */
    void updateFolder(Folder folder);

    void updateFolder(String fid, String desc);

    void updateFolder(String fid, String desc, String smallIcon);

    void moveFolder(String fid, String parentId, long time);

    long moveFolder(String oldParentId, String curParentId, int fileType, int isPrivate, String fileId, int sync, String fileName);

    boolean isExistsFolder(String folderName);

    /**
     * A single Folder argument binds to deleteFolder(Folder) below, because Java tries fixed-arity
     * methods before varargs; arrays and several folders bind here. A bare null fails to compile
     * as ambiguous across the three overloads.
     */
    void deleteFolder(Folder... folders);

    void deleteFolder(String fid);

    void deleteFolderByPid(String parentId);

    void clearCurUserFolder();

    void deleteFolder(Folder folder);

    List<String> queryFoldersByName(String uid, String name);

    List<String> queryFoldersByName(String uid, String parentId, String name);

    List<String> queryWordFoldersByName(String uid, String name);

    List<String> queryWordFoldersByName(String uid, String parentId, String name);

    List<String> queryWithoutWordFoldersByName(String uid, String name);

    List<String> queryWithoutWordFoldersByName(String uid, String parentId, String name);

    /**
     * 只有文件夹 无文档数量
     */
    int queryFolderCountOnlyFolder();


    int queryLargeWordFolderCount();

    /**
     * 只有文档 无文件夹数量
     */

    int queryFolderCountOnlyDoc();

    /**
     * 更新文件夹同步状态，使用或操作
     */
    int updateFolderSyncStatusWithOrOperation(String folderId, int syncStatus);

    int queryFoldersByUidCount(String uid, int isPrivate);

    int updateFolderVersion(String folderId, int version);

    int queryFolderVersion(String folderId);

    int queryFolderLocalStatus(String folderId);

    int queryFolderSyncStatus(String folderId);

    String queryFolderOldParentId(String folderId);

    List<Folder> queryFolderByLocalStatus(String uid, int localStatus);

    List<Folder> queryVisitorFolderByLocalStatus(String uid, int localStatus);

    /**
     * Besides rename(Folder), the path-based forms take a file name and a numeric parentId, a long
     * here unlike the String ids elsewhere; the last form adds isPrivate.
     */
    void rename(String path, String fileName, long parentId);

    void rename(String path, String fileName, long parentId, int isPrivate);

    Folder queryFolderByTimeStamp(long timeStamp);
}
