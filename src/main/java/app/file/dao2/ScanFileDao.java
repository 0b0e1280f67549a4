/*
 * Declares the storage contract for scan files: lookups by id, id list, folder, parent, group and
 * user; counts by user, group, parent, status, crop state and card type; paged listing; inserts,
 * upserts and saves; bulk updates of flags, times, names and sort order; and deletes. Many bulk
 * methods take varargs. It extends Releasable like the other DAOs.
 */
package app.file.dao2;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean;

import java.util.List;

import h.s.a.a.m1.net.callback.Releasable;

public interface ScanFileDao extends Releasable {

   int countByUser(String uid);

   long insertScanFile(ScanFile scanFile);

   int countByFolder(String folderId);

   void saveScanFile(ScanFile scanFile);

   List<ScanFile> getScanFilesByFolder(String folderId);

   List<ScanFile> getAllScanFiles();

   void updateScanFileTimes(String fileId, long createTime, long modifyTime);

   List<ScanFile> getScanFilesByParent(String parentId);

   int countAllScanFiles();

   void deleteScanFileById(String fileId);

   List<ScanFile> getScanFilesByIds(List<String> fileIds);

   /**
    * Varargs, so one call can write any number of files, including none.
    */
   void upsertScanFiles(ScanFile... scanFiles);

   int countByGroup(String groupId);

   List<ScanFile> getScanFilesByGroup(String groupId);

   void updateScanFilesFlag(boolean flag, ScanFile... scanFiles);

   ScanFile getScanFileById(String fileId);

   void deleteScanFiles(ScanFile... scanFiles);

   int updateScanFileRow(ScanFile scanFile);

   void updateSortOrder(List<ScanFileSortBean> sortBeans);

   void clearScanFiles();

   int deleteScanFileRow(ScanFile scanFile);

   Folder findFolderByIds(List<Long> ids);

   int countByStatus(String uid, int status);

   int countByParent(String parentId);

   int countByCrop(String uid, int state);

   /**
    * Returns one page of the user's files of a type, selected by offset and limit.
    */
   List<ScanFile> getScanFilesPage(String uid, int type, int offset, int limit);

   int countByCard(String uid, int cardType);

   void updateScanFiles(ScanFile... scanFiles);

   void updateFileName(String fileId, String fileName);
}
