/*
 * Declares the storage contract for folders: existence checks and lookups by id, user, parent,
 * group and sync status; counts over the same keys; inserts and saves; updates to uid, sync status
 * and info fields; and deletion of single records, whole trees or all folders. It extends
 * Releasable, so every implementation must also be releasable. Sync status and folder type are
 * plain ints, and users and groups are identified by string ids.
 */
package app.file.dao2;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.List;

import h.s.a.a.m1.net.callback.Releasable;

public interface FolderDao extends Releasable {

   boolean isFolderExist(String id);

   void deleteFolderTree(String folderId);

   void updateFolderUid(String folderId, String uid, long time);

   List<String> getFolderIds(String type, String uid, String groupId);

   int countFolders();

   int countByFolder(String folderId);

   List<ScanFolderFile> getFolderFilesByParent(String uid);

   List<Folder> getAllFolders();

   List<Folder> getFoldersByUser(String uid);

   void clearFolders();

   List<Folder> getFoldersByParentAndStatus(String parentId, int syncStatus);

   List<Folder> getFoldersByParent(String parentId);

   void updateFolder(Folder folder);

   /**
    * Creates a folder from its separate fields, while insertFolder takes a whole Folder; both
    * return a long.
    */
   long addFolder(String id, String name, int type, int syncStatus, String parentId, int sortIndex, String uid);

   void updateFolderSyncInfo(String folderId, String uid, long time, int syncStatus);

   void updateFolderInfo(String folderId, String value, long time);

   int countByUidAndType(String uid, int type);

   int countByUidAndStatus(String uid, int syncStatus);

   int countAllRecords();

   int countByGroup(String groupId);

   void deleteFolderRecord(Folder folder);

   void deleteById(String folderId);

   List<Folder> getFoldersByStatus(String uid, int syncStatus);

   /**
    * The grouped flag and type narrow the files returned for the user.
    */
   List<ScanFolderFile> getFolderFiles(String uid, boolean grouped, int type);

   List<String> getFolderIdsInRange(String uid, String groupId);

   Folder getFolderById(String id);

   List<Folder> getChildFolders(String parentId);

   int countByUser(String uid);

   int countByParentAndStatus(String parentId, int syncStatus);

   long insertFolder(Folder folder);

   void saveFolder(Folder folder);

   List<ScanFolderFile> getAllFolderFiles();

   List<Folder> getFoldersByUid(String uid);

   String getLatestUid(String folderId);
}
