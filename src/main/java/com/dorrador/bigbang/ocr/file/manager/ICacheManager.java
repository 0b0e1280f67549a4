/*
 * Declares storage operations on ScanFile records: insert one or many; delete by id, by parent id,
 * by object or in batch; update with or without a time value; read or delete everything.
 */
package com.dorrador.bigbang.ocr.file.manager;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

public interface ICacheManager extends IBaseManager {
    long insertPicture(ScanFile scanFile);

    void insertPictures(ScanFile... scanFiles);

    void deletePicture(String fid);

    void deletePictureByPid(String parentId);

    void deletePicture(ScanFile scanFile);

    void deletePictures(ScanFile... scanFiles);

    int updateFile(ScanFile scanFile, long time);

    int updateFile(ScanFile scanFile);

    List<ScanFile> queryAllPictures();

    int deleteAllPictures();
}
