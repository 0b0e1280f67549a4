package app.dao;

import app.file.store.ScanFileStore;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for queued sync operations (OperationFlow) and the folders and scan files they refer
 * to. Most queries come in a folder form and a scan-file form.
 */
public interface OperationFlowDao {

    /**
     * 插入操作记录
     * @param operationFlow
     * @return
     */
    Long insertOperationFlow(OperationFlow operationFlow);

    /**
     * 获取用户操作记录
     * @param userId
     * @return
     */
    List<OperationFlow> getUserOperation(String userId);

    /**
     * 用户操作记录总数
     * @param uid
     * @return
     */
    int queryUserOperationFlowCount(String uid);

    /**
     * 获取用户操作记录总数
     * @param userId
     * @return
     */
    int getUserOperationCount(String userId);

    /**
     * 更新文件夹封面路径
     * @param folder
     * @param scanFiles
     */
    void updateFolderCoverPath(Folder folder, List<ScanFile> scanFiles);

    /**
     * 删除扫描文件操作
     * @param scanFile
     */
    void delScanFile(ScanFile scanFile);

    /**
     * 查找扫描文件id对应的排序值
     * @param folderId
     * @return
     */
    int querySortByScanFileId(String folderId);

    /**
     * Whether pid is one of the deleted folders or lies under one of them.
     */
    boolean isContaintInDeleteOperations(List<String> deletePids, String pid);

    boolean isWordType(ScanFile scanFile);

    boolean isA4CardType(ScanFile scanFile);

    /**
     * 是否存在该用户id和文件id等待上传的删除操作
     * @param uid
     * @param fid
     * @return
     */
    boolean isExistsWaitUploadDeleteOperationFlowByUidAndFid(String uid, String fid);

    /**
     * 是否存在该用户id和文件id等待上传的移动操作
     * @param uid
     * @param fid
     * @return
     */
    boolean isExistsWaitUploadMoveOperationFlowByUidAndFid(String uid, String fid);

    /**
     * 删除文件id对应的等待上传的同步操作
     * @param fid
     */
    void delWaitUploadOperationFlowByFid(String fid);

    String queryFolderOldParentId(String folderId);

    Folder queryFolderById(String folderId);

    /**
     * 查询id对应文件夹的版本号
     * @param folderId
     * @return
     */
    int queryFolderVersion(String folderId);

    /**
     * 查询id对应文件夹的本地状态
     * @param folderId
     * @return
     */
    int queryFolderLocalStatus(String folderId);

    /**
     * 查询id对应文件夹的同步状态
     * @param folderId
     * @return
     */
    int querySyncCompleteByFolderId(String folderId);

    /**
     * Looks up a scan file by the id passed in, even though the parameter is named folderId.
     */
    ScanFile queryScanFileById(String folderId);

    /**
     * 查询id对应扫描文件的版本号
     * @param folderId
     * @return
     */
    int queryScanFileVersion(String folderId);

    /**
     * 更新id对应文件夹同步状态,增加status
     * @param folderId
     * @param status
     * @return
     */
    int updateFolderSyncStatusWithOrOperation(String folderId, int status);

    /**
     * 将id对应文件夹版本号设置为version
     * @param folderId
     * @param version
     * @return
     */
    int updateFolderVersion(String folderId, int version);

    /**
     * 将id对应扫描文件版本号设置为version
     * @param fid
     * @param version
     * @return
     */
    int updateScanFileVersion(String fid, int version);

    /**
     * 更新id对应扫描文件同步状态
     * @param fid
     * @param status
     * @return
     */
    int updateScanFileSyncStatus(String fid, int status);

    /**
     * 查询该用户id和文件id在updateTime之后等待同步的同步操作
     * @param userId
     * @param folderId
     * @param updateTime
     * @return
     */
    List<OperationFlow> querySameFileWaitUploadOperationFlowAfterUpdateTime(String userId, String folderId, long updateTime);

    /**
     * 插入文件夹
     * @param folder
     * @return
     */
    Long insertFolderForSync(Folder folder);

    /**
     * 插入扫描文件
     * @param scanFile
     * @return
     */
    long insertScanFile(ScanFile scanFile);

    /**
     * 移动扫描文件到正确的目录下
     * @param scanFiles
     */
    void moveScanFileToUserFolder(List<ScanFile> scanFiles);

    /**
     * 查询文件夹直接和间接的子类,包括文件夹和扫描文件
     * @param folder
     * @param folders
     * @param scanFiles
     */
    void queryChildFolderAndScanFile(Folder folder, ArrayList<Folder> folders, ArrayList<ScanFile> scanFiles);

    /**
     * 批量创建同步操作
     * @param folders
     * @param folderOpType
     * @param scanFiles
     * @param scanFileOpType
     */
    void batchCreateOperation(ArrayList<Folder> folders, String folderOpType, ArrayList<ScanFile> scanFiles, String scanFileOpType);

    /**
     * 查询不等于某个状态的扫描文件同步操作的父文件夹id
     * @param userId
     * @param status
     * @return
     */
    List<String> queryGroupScanFileParentIdByNotStatus(String userId, int status);

    /**
     * 查询文件夹等于某个状态的同步操作
     * @param userId
     * @param status
     * @param limit
     * @return
     */
    List<OperationFlow> getLimitUserFolderOperationByStatus(String userId, int status, int limit);

    /**
     * 查询扫描文件等于某个状态的同步操作
     * @param userId
     * @param status
     * @param limit
     * @return
     */
    List<OperationFlow> getLimitUserScanFileOperationByStatus(String userId, int status, int limit);

    /**
     * 查询文件夹不等于某个状态的同步操作
     * @param userId
     * @param status
     * @param limit
     * @return
     */
    List<OperationFlow> getLimitUserFolderOperationNotStatus(String userId, int status, int limit);

    /**
     * 查询某个文件夹下扫描文件不等于某个状态的同步操作
     * @param userId
     * @param parentId
     * @param status
     * @param limit
     * @param opType
     * @return
     */
    List<OperationFlow> queryLimitUserScanFileOperationByNotStatusAndParentId(String userId, String parentId, int status, int limit, String opType);

    /**
     * 查询某个文件夹下扫描文件不等于某个状态的同步操作
     * @param userId
     * @param parentId
     * @param status
     * @param limit
     * @return
     */
    List<OperationFlow> queryLimitUserScanFileOperationByNotStatusAndParentId(String userId, String parentId, int status, int limit);

    /**
     * 查询扫描文件某个同步状态下的同步操作数量
     * @param scanFileId
     * @param status
     * @return
     */
    int querySpecificScanFileOperationFlowCountByStatus(String scanFileId, int status);

    /**
     * 查询用户不等于某个状态的某种同步操作数量
     * @param userId
     * @param status
     * @param opType
     * @return
     */
    int getTotalUserOperationNotStatusCountByOpType(String userId, int status, String opType);

    /**
     * 查询用户某个同步状态的同步操作数量
     * @param userId
     * @param status
     * @return
     */
    int getUserOperationCountByStatus(String userId, int status);

    /**
     * 查询用户不等于某个同步状态的同步操作数量
     * @param userId
     * @param status
     * @return
     */
    int getTotalUserOperationNotStatusCount(String userId, int status);

    /**
     * 查询用户不等于某个状态的某种同步操作
     * @param userId
     * @param status
     * @param opType
     * @return
     */
    List<OperationFlow> getUserOperationNotStatusByOpType(String userId, int status, String opType);

    /**
     * 是否存在未同步的数据
     * @return
     */
    boolean hasUnSyncData();

    /**
     * 同步本地数据
     * @param callback
     * @param syncTag
     */
    void syncLocalData(final ScanFileStore.SyncCallback callback, final String syncTag);

    /**
     *
     * @param fileId 待锁定的ID
     * @param status 待添加的状态
     * @return  受影响的行数
     */
    int updateStatusByIdWithOrOperation(String fileId, int status);

    // Rename
    void createRenameOperation(Folder newFolder);
    /**
     * Batch form of createRenameOperation: it takes a list of folders instead of a single folder.
     */
    void batchCreateRenameOperation(List<Folder> renameFolder);
    /**
     * The timestamp is a long, the same type as the updateTime that
     * querySameFileWaitUploadOperationFlowAfterUpdateTime compares against.
     */
    void renameFolder(String folderId, String newName, long updateTimeStamp);
    String getDefNextName(String userId, String baseName, String srcRootFolderId, boolean isFolder);

    /**
     * 更新排序
     *
     * @param sortList
     */
    void updateSort(List<ScanFileSortBean> sortList);

    /**
     * 将同步操作转换为扫描文件
     * @param operationFlow
     * @return
     */
    ScanFile operationToScanFile(OperationFlow operationFlow);

    /**
     * Takes the parent id as a separate argument. The value returned by queryFolderOldParentId has
     * the same String type.
     */
    void moveFolderToOldParent(Folder folder, String oldParentId);

    void updateFolderForSync(Folder folder);

    /**
     * Folder counterpart of operationToScanFile. Both build an entity from a queued operation
     * record.
     */
    Folder operationToFolder(OperationFlow operationFlow);

    /**
     * 更新扫描文件
     *
     */
    void updateScanFile(ScanFile scanFile);

    /**
     * 删除全部
     *
     */
    void deleteAll();

    boolean isExistsFolder(String folderId);

    void moveFolder(Folder folder);

    /**
     * Takes no arguments, so the answer does not depend on a user id. The same holds for
     * isSyncSuccess and hasUnSyncData.
     */
    boolean isInSync();

    boolean isSyncSuccess();

    /**
     * Unlike moveFolder, this returns a boolean, so the caller can see whether the path move went
     * through.
     */
    boolean moveFile(String oldFolderPath, String newFolderPath);

    /**
     * Takes the folders and files plus a flag that applies to the whole call.
     */
    void batchCreateRetakeOperation(ArrayList<Folder> folders, ArrayList<ScanFile> scanFiles, boolean startSync);

    void createSortOperation(Folder folder);

    /**
     * Takes the folders and files, like batchCreateOperation, but has no operation names. The
     * delete and update creators below have the same shape.
     */
    void batchCreateAddOperation(ArrayList<Folder> folders, ArrayList<ScanFile> scanFiles);

    void batchCreateDelOperation(ArrayList<Folder> folders, ArrayList<ScanFile> scanFiles);

    /**
     * Takes only folders, unlike the other batch creators.
     */
    void batchCreateMoveOperation(ArrayList<Folder> folders);

    void batchCreateUpdateOperation(ArrayList<Folder> folders, ArrayList<ScanFile> scanFiles);

    /**
     * Removes by operation number. delOperationFlowByFid below removes by file id instead.
     */
    void delOperation(String opNo);

    void delOperationFlowByFid(String fid);

}
