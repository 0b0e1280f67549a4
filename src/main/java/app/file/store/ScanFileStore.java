/*
 * Declares the main-thread store that writes folders, scan files and operation flows and reads
 * them back. Writes cover inserts, renames, moves, sort orders, and soft and hard deletes. Reads
 * cover lookups by id, operation-flow pages and filters, and int counts keyed by a field name. It
 * also exposes the local-data sync state: syncLocal starts a run whose result arrives once through
 * SyncCallback, and isInSync, isLocalSynced and hasUnSyncData report on that state.
 */
package app.file.store;

import androidx.annotation.MainThread;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean;

import java.util.ArrayList;
import java.util.List;

@MainThread
public interface ScanFileStore {

    /**
     * Told once when a local-data sync run ends: true when every task finished, false on the first
     * error.
     */
    interface SyncCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Moves the local (signed-out) folders and files to the signed-in user uid, then reports
     * through callback. A null uid does nothing.
     */
    void syncLocal(SyncCallback callback, String uid);

    void clearAll();

    /**
     * Takes one folder and a list of files, although the list parameter is named file.
     */
    void addFilesToFolder(Folder folder, List<ScanFile> file);

    void deleteFileById(String fid);

    void deleteFolder(Folder folder);

    void insertFolderOrReplace(Folder folder);

    Folder toFolder(OperationFlow entity);

    void updateFolder(Folder folder);

    void updateScanFile(ScanFile scanFile);

    /**
     * Returns a boxed Long, unlike insertFile's primitive long, so code that unboxes the result
     * needs it to be non-null.
     */
    Long insertFolder(Folder folder);

    long insertFile(ScanFile file);

    /**
     * The target id sits between the two lists and the source id comes last; moveItems instead
     * takes a Folder first and no ids.
     */
    void moveFolderItems(ArrayList<Folder> folders, String targetId, ArrayList<ScanFile> files, String sourceId);

    void moveItems(Folder folder, ArrayList<Folder> folders, ArrayList<ScanFile> files);

    void deleteFolders(ArrayList<Folder> folders);

    Folder getFolderById(String id);

    Long insertFlow(OperationFlow flow);

    List<OperationFlow> getFlowsForFile(String id);

    List<OperationFlow> getFlowsByType(String usr, int type, int limit);

    /**
     * since is a String here, while getFlowsByTime takes its time as a long.
     */
    List<OperationFlow> getFlowsInRange(String userName, String since, int limit, int dir);

    List<OperationFlow> getFlowsByTime(String user, String type, long time);

    void renameFolder(Folder folder, String newName);

    void updateSortOrder(List<ScanFileSortBean> orders);

    List<OperationFlow> getFlowsByKey(String s, int limit, String usr);

    ScanFile getScanFileByFlow(OperationFlow op);

    String getOcrTextFor(String flowId, String usr, String cacheDir);

    /**
     * limit comes before offset here, the reverse of getFlowsPage and getOperationFlowsPage.
     */
    List<OperationFlow> getFlowsFiltered(String typeFilter, String statusFilter, int limit, int offset, String keyword);

    /**
     * This method and the next three each take a folder list and a file list; markItemsDeleted
     * also takes a boolean flag.
     */
    void softDeleteItems(ArrayList<Folder> folders, ArrayList<ScanFile> files);

    void markItemsDeleted(ArrayList<Folder> folders, ArrayList<ScanFile> files, boolean deleteFlag);

    void deleteItems(ArrayList<Folder> folders, ArrayList<ScanFile> files);

    void updateItems(ArrayList<Folder> folders, ArrayList<ScanFile> files);

    void updateFolders(List<Folder> folders);

    String getFileLabel(String id);

    ScanFile getScanFileById(String id);

    void deleteFlowsByFile(String id);

    void saveScanFile(ScanFile scanFile);

    void deleteFolderCascade(Folder folder);

    int countFlows(String usr);

    List<OperationFlow> getFlowsPage(String usr, int offset, int limit);

    /**
     * Whether the last local-data sync finished successfully (true when none has run).
     */
    boolean isLocalSynced();

    void deleteByUser(String id);

    List<String> getIdsByStatus(String id, int limit);

    boolean isSynced(ScanFile file);

    boolean isSameName(String folderName, String existingName);

    boolean containsAll(ArrayList<String> ids, String id);

    /**
     * Whether any folder or scan file is still waiting for the local-data sync.
     */
    boolean hasUnSyncData();

    /**
     * The count methods from here on each take one string, some followed by an int, and return an
     * int.
     */
    int countByRecognize(String fieldname, int currRecognizeStatus);

    int countBySyncStatus(String fieldname, int syncWaitStatus);

    int countByCrop(String fieldname, int totalCount);

    int countSynced(String fieldname);

    int countDeleted(String fieldname);

    int countFiles(String user);

    int countByType(String fieldname, int pageSize);

    int countByParent(String itemId, int substring);

    int countFolderItems(String fieldname);

    int countOperations(String fieldname);

    int countByOcrStatus(String fieldname, int offlineWaitStatus);

    int countByStatus(String fieldname, int offlineWaitStatus);

    /**
     * Whether a local-data sync is running now.
     */
    boolean isInSync();

    boolean existsFlow(String fieldname, String id);

    /**
     * Takes two user strings and a long updateTime.
     */
    void deleteFlowsByFileIdForUser(String userName, String currentUser, long updateTime);

    boolean existsById(String id);

    boolean existsFile(String fieldname, String id);

    /**
     * The argument order is a String, an int and a String, with the int named user.
     */
    int countByFilter(String fileUser, int user, String fileId);

    int countByVersion(String fileUser, int user);

    int countByFolderType(String folderType);

    List<OperationFlow> getOperationFlowsPage(String user, int offset, int limit);
}
