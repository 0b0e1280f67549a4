/*
 * An interface extending RecordDao that declares every operation abstractly, so results come from
 * whichever class implements it. Its return types split into row lists, a list of parent id
 * strings, int counts and status values, boolean existence checks, and void deletes, with the two
 * status setters returning an int.
 */
package app.file.dao;

import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import dao.RecordDao;

import java.util.List;

/**
 * Operation flow queries, counts, deletes and status updates keyed by uid, fid, pid or opId.
 */
public interface OperationFlowDao extends RecordDao {

    List<OperationFlow> queryByUid(String uid);

    /**
     * Returns plain id strings rather than OperationFlow rows, unlike the other list queries.
     */
    List<String> queryGroupScanFileParentIdByNotStatus(String uid , int status);

    List<OperationFlow> queryByUidAndNotStatus(String uid , int status);

    List<OperationFlow> queryByUidAndNotStatusByOpType(String uid , int status , String opType);

    List<OperationFlow> queryByUidAndStatus(String uid , int status);

    List<OperationFlow> querySameFileWaitUploadOperationFlow(String uid , String fid);

    List<OperationFlow> querySameFileWaitUploadOperationFlowAfterUpdateTime(String uid , String fid , long updateTime);

    boolean isExistsWaitUploadDeleteOperationFlowByUidAndFid(String uid , String fid);

    boolean isExistsOperationFlow(String uid , String fid , long syncTime);

    /**
     * Shares its name with the next method and differs only by the trailing opType argument, so
     * calls resolve by argument count.
     */
    List<OperationFlow> queryLimitUserScanFileOperationByNotStatusAndParentId(String uid , String parentId , int status , int limit , String opType);

    List<OperationFlow> queryLimitUserScanFileOperationByNotStatusAndParentId(String uid , String parentId , int status , int limit);

    List<OperationFlow> queryByPid(String pid);

    List<OperationFlow> queryLimitByUidAndStatusWithFolder(String uid , int status , int limit);

    List<OperationFlow> queryLimitByUidAndNotStatusWithFolder(String uid , int status , int limit);

    List<OperationFlow> queryLimitByUidAndStatusWithScanFile(String uid , int status , int limit);

    List<OperationFlow> queryLimitByUidAndNotStatusWithScanFile(String uid , int status , int limit);

    /**
     * Takes several fids in one call together with haveChild and opType, and answers with a single
     * boolean.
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

    /**
     * Unlike the deletes, both status setters return an int, and the status is read back as an int
     * by opId below.
     */
    int updateStatusById(String opId , int status);

    int updateStatusByIdWithOrOperation(String opId , int status);

    int queryOperationStatusById(String opId);

    boolean isExistsWaitUploadMoveOperationFlowByUidAndFid(String uid , String fid);

    void clearCurUserOperationFlow();

    int querySpecificScanFileOperationFlowCountByStatus(String uid , int status);
}
