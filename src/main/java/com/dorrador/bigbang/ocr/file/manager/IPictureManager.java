/*
 * Declares the scan-file picture store: inserts, deletes and updates of ScanFile rows; lookups by
 * time, user, parent and file id, with paged and cover variants; per-file size, sort, version and
 * sync updates; and observer registration.
 */
package com.dorrador.bigbang.ocr.file.manager;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean;
import com.dorrador.bigbang.ocr.file.manager.observer.IPictureObserver;

import java.util.List;

/**
 * 图片接口
 */
public interface IPictureManager extends IBaseManager {
    long insertPicture(ScanFile scanFile);

    void insertPictures(ScanFile... scanFiles);

    /**
     * A bare null argument to deletePicture does not compile, since the String and ScanFile
     * overloads both accept it; cast it to pick one.
     */
    void deletePicture(String fileId);

    void deletePictureByPid(String parentId);

    void deletePicture(ScanFile scanFile);

    void deletePictures(ScanFile... scanFiles);

    int updateFile(ScanFile scanFile);

    List<ScanFile> queryAllPictures();

    List<ScanFile> queryPictureByTime(long saveTime);

    List<ScanFile> queryScanFileByUid(String uid);

    /**
     * Paged form over the files with the given localStatus: pages are numbered from 1 and hold
     * pageSize rows each. For example, page 3 with pageSize 20 starts at the 41st row.
     */
    List<ScanFile> queryPageScanFileByUid(String uid, int localStatus, int page, int pageSize);

    List<ScanFile> queryScanFileByParentId(String id);

    List<ScanFile> queryScanFileNotIncludeHideFileByParentId(String parentId);

    List<ScanFile> queryCoverScanFileByParentId(String parentId);

    void updateScanFileSize(String fileId, long size, long sizeCompress);

    void updateScanFile(String parentId, String pathNumber);


    List<ScanFile> queryScanFileByParentIds(List<String> parentIds);

    int queryCountParentId(String parentId);

    int queryAllPicturesSize();

    ScanFile queryScanFileByFileId(String fileId);

    /**
     * A call with a leading boolean binds to this form; without it, the varargs call binds to
     * updatePictures(ScanFile...) further down.
     */
    void updatePictures(boolean sync, ScanFile... scanFiles);


    int updateScanFileVersion(String fileId, int version);

    int updateScanFileSyncStatus(String fileId, int syncStatus);

    int querySort(String parentId);

    void updateSort(List<ScanFileSortBean> list);

    Folder saveFolderAndFinish(List<Long> ids);

    int queryScanFileCountByUidAndStatus(String uid, int isPrivate);

    long updateFileParentIdById(String id, String desc);

    int querySyncCompleteByParentId(String parentId);

    int queryScanFileVersion(String fileId);

    int updateFileForSync(ScanFile scanFile);

    void updatePictures(ScanFile... updateFile);

    void clearCurUserScanFile();

    /**
     * Removal takes the observer object itself, so a caller has to keep the reference it
     * registered.
     */
    void addPictureObserver(IPictureObserver iPictureObserver);

    void removePictureObserver(IPictureObserver iPictureObserver);
}
