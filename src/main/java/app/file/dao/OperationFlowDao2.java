/*
 * Declares operationFlow reads: row lists filtered by uid together with fid, pid, opType, status
 * or a time, some capped by a limit, plus counts. Every list method returns a raw ArrayList, so
 * element types are unchecked and callers cast each item.
 */
package app.file.dao;

import androidx.room.Dao;

import java.util.ArrayList;

/**
 * Room DAO over the operationFlow table (FilesDatabase.getDocumentDao()); OperationFlowDaoImpl holds
 * the queries.
 */
@Dao
public interface OperationFlowDao2 {
    ArrayList findByFidUidUpdatedSince(long updateTime, String uid, String fid);

    int countPendingByPid(String pid, int status);

    int countFlowsByUid(String uid);

    ArrayList findBySyncTimeBefore(long syncTime, String uid);

    ArrayList findAllByUid(String uid);

    ArrayList findBySyncTimeAfter(long syncTime, String uid);

    ArrayList findByFidAndStatus(int status, String uid, String fid);

    ArrayList findByUidAndPid(String uid, String pid);

    ArrayList listByUid(String uid);

    ArrayList findNotStatusByUidOrdered(int status, String uid);

    ArrayList findByOpTypeNotStatus(int status, String uid, String opType);

    /**
     * In this and the three other limited status queries, limit follows status and precedes uid.
     */
    ArrayList findNotStatusLimited(int status, int limit, String uid);

    ArrayList findNotStatusPageByCreateTime(int status, int limit, String uid);

    ArrayList findByStatusOrderedByUpdateTime(int status, String uid);

    ArrayList findByStatusLimited(int status, int limit, String uid);

    ArrayList findByStatusPageByPid(int status, int limit, String uid);

    /**
     * Takes fid before uid, while countDeletesByFidUid and countMovesByFidUid take uid first.
     */
    int countByFidAndUid(String fid, String uid);

    int countAllByUid(String uid);

    int countNotStatusByUid(int status, String uid);

    int countByOpTypeNotStatus(int status, String uid, String opType);

    int countByStatusAndUid(int status, String uid);

    ArrayList findDistinctPids(int status, String uid);

    ArrayList findNotStatusByPidPage(int status, int limit, String uid, String pid);

    /**
     * Argument order differs from findNotStatusByPidPage: uid comes before limit here, and opType
     * is last.
     */
    ArrayList findNotStatusByPidAndOpTypePage(int status, String uid, int limit, String pid, String opType);

    /**
     * The only count here that returns long; the others return int.
     */
    long countByFidUidUpdateTime(long updateTime, String fid, String uid);

    int countDeletesByFidUid(String uid, String fid);

    int countMovesByFidUid(String uid, String fid);

    int getStatusById(String opId);

    ArrayList findByUidFidNotStatus32(String uid, String fid);
}
