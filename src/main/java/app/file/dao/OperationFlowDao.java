package app.file.dao;

import dao.RecordDao;

import java.util.List;

/**
 * Operation flow queries, counts, deletes and status updates keyed by uid, fid, pid or opId. The
 * List results are raw, so callers cast the elements themselves.
 */
public interface OperationFlowDao extends RecordDao {

    List queryByUid(String uid);

    List queryGroupScanFileParentIdByNotStatus(String uid , int status);

    List queryByUidAndNotStatus(String uid , int status);

    List queryByUidAndNotStatusByOpType(String uid , int status , String opType);

    List queryByUidAndStatus(String uid , int status);

    List querySameFileWaitUploadOperationFlow(String uid , String fid);

    List querySameFileWaitUploadOperationFlowAfterUpdateTime(String uid , String fid , long updateTime);

    boolean isExistsWaitUploadDeleteOperationFlowByUidAndFid(String uid , String fid);

    boolean isExistsOperationFlow(String uid , String fid , long syncTime);

    List queryLimitUserScanFileOperationByNotStatusAndParentId(String uid , String parentId , int status , int limit , String opType);

    /**
     * Same as the overload above but without the opType argument.
     */
    List queryLimitUserScanFileOperationByNotStatusAndParentId(String uid , String parentId , int status , int limit);

    List queryByPid(String pid);

    List queryLimitByUidAndStatusWithFolder(String uid , int status , int limit);

    List queryLimitByUidAndNotStatusWithFolder(String uid , int status , int limit);

    List queryLimitByUidAndStatusWithScanFile(String uid , int status , int limit);

    List queryLimitByUidAndNotStatusWithScanFile(String uid , int status , int limit);

    /**
     * fids is a raw List, so its element type is not checked here.
     */
    boolean queryExistFlowByFids(List<String> fids , boolean haveChild , String opType);

    int queryCountByUid(String uid);

    int queryCountByUidAndStatus(String uid , int status);

    int queryCountByUidAndNotStatusByOpType(String uid , int status , String opType);

    int queryCountByUidAndNotStatus(String uid , int status);

    int queryUserOperationFlowCount(String uid);

    void deleteAll();

    void delByFid(String fid);

    void delByFidAndOptType(String fid, String opType);

    void delById(String opId);

    void delWaitUploadOperationFlowByFid(String fid);

    int updateStatusById(String opId , int status);

    int updateStatusByIdWithOrOperation(String opId , int status);

    int queryOperationStatusById(String opId);

    boolean isExistsWaitUploadMoveOperationFlowByUidAndFid(String uid , String fid);

    void clearCurUserOperationFlow();

    int querySpecificScanFileOperationFlowCountByStatus(String uid , int status);
}
