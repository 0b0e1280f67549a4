/*
 * Stores and queries OperationFlow rows through a Room-backed DAO from FilesDatabase; methods cast
 * it to OperationFlowDaoImpl to reach its RoomDatabase, entity adapters and shared prepared
 * statements. Most reads lock on the class object and pass their arguments to one named DAO query,
 * often in a different order. Several of them fill in the user id from getUid(), which reads
 * logged-in users from a second DAO. Writes either hand entities to the insertion, update or
 * delete adapter, or bind values into a shared statement, and each write runs in its own
 * transaction. queryExistFlowByFids is the one method with logic of its own: it walks a folder
 * tree through BusinessFileManager before it checks for flows.
 */
package com.dorrador.bigbang.ocr.file.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase;
import com.dorrador.bigbang.ocr.login.bean.User;

import app.file.dao.OperationFlowDao;
import app.file.dao.OperationFlowDao2;
import app.file.dao.OperationFlowDaoImpl;
import app.file.dao.ResultVisitor;

import grid.GridManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OperationFlowManager implements OperationFlowDao {

    /**
     * Obtained from getDocumentDao() when the instance is built. Every use of this field casts it
     * to OperationFlowDaoImpl, so any other implementation fails with ClassCastException on the
     * first call.
     */
    private OperationFlowDao2 mOperationFlowDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getDocumentDao();

    /**
     * Used only by getUid(), which casts it to GridManager to list the logged-in users.
     */
    private final ResultVisitor mUserDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getSignatureInfoDao();

    public OperationFlowManager() throws NoSuchMethodException, InvocationTargetException {
        // init() is empty, so construction only sets the two fields above.
        init();
    }


    /**
     * Takes the uid of the first logged-in user the DAO returns, or the empty string when that
     * list is empty. The per-user queries and deletes that call this method then filter on that
     * empty uid rather than failing.
     */
    private String getUid() {
        ArrayList<User> user = ((GridManager) mUserDao).queryLoggedInUsers();
        if (user.isEmpty()) {
            return "";
        } else {
            return user.get(0).getUid();
        }
    }

    @Override
    public boolean isExistsOperationFlow(@NotNull String fid, @NotNull String opType, long version) {
        // Like most reads here, this holds the OperationFlowManager class lock, so reads from all
        // instances run one at a time; the write methods do not take it. The DAO receives
        // (version, fid, opType), and any nonzero count means true.
        synchronized (OperationFlowManager.class) {
            return ((OperationFlowDaoImpl) mOperationFlowDao).countByFidUidUpdateTime(version, fid, opType) != 0L;
        }
    }

    /**
     * 根据文件夹id,递归判断是否存在有操作记录 未执行的操作记录
     *
     * @param isRecursive 是否递归判断子目文件是否存在有操作记录
     * @return 文件是否存在操作记录
     */
    @Override
    public boolean queryExistFlowByFids(@NonNull List<String> ids, @NonNull boolean isRecursive,
                                        @NonNull String uid) {

        // The folder walk runs only when recursion is on and the list is non-empty. Otherwise the
        // else branch checks just the given ids, and an empty list returns false at once.
        if (isRecursive && ids.size() > 0) {
            //构造所有id 包括文件夹id，文件id
            List<String> allIds = new ArrayList<>(ids);

            //递归出所有的id
            List<String> pids = new ArrayList<>(ids);

            // Breadth-first walk in which each pass looks up the children of the current level and
            // makes them the next level. Example: ids [A], A holds folders B and C, and B holds D;
            // pass one adds B and C, pass two adds D, and pass three finds no children, ending
            // with allIds [A, B, C, D]. The loop stops only when a whole level has no child
            // folders, so it relies on the parent links forming a tree.
            while (pids.size() > 0) {
                List<String> fIds = new ArrayList<>();
                for (String id : pids) {
                    List<Folder> folders = BusinessFileManager.folderManager().queryFoldersByParentId(id);
                    if (folders.size() > 0) {
                        for (Folder folder : folders) {
                            allIds.add(folder.getId());
                            fIds.add(folder.getId());
                        }
                    }
                }

                //赋值去继续查询下一次文件夹id
                pids.clear();
                pids.addAll(fIds);

            }

            // Folder ids are checked first, and the method returns on the first one that has a
            // flow for uid. Scan files are loaded only when no id in the tree matched.
            for (String id : allIds) {
                if (((OperationFlowDaoImpl) mOperationFlowDao).countByFidAndUid(id, uid) >= 1) {
                    return true;
                }
            }


            //构造所有文件id
            List<ScanFile> scanFiles = new ArrayList<>();
            // Collects the scan files directly under every id in allIds, including the starting
            // ids. The check below then uses each file's getFileId() rather than a folder id.
            for (String id : allIds) {
                scanFiles.addAll(BusinessFileManager.pictureManager().queryScanFileByParentId(id));
            }

            //查询所有文件是否存在操作未完成的记录
            for (ScanFile scanFile : scanFiles) {
                String fid = scanFile.getFileId();
                if (((OperationFlowDaoImpl) mOperationFlowDao).countByFidAndUid(fid, uid) >= 1) {
                    return true;
                }
            }

        } else {
            if (ids.size() > 0) {
                for (String id : ids) {
                    if (((OperationFlowDaoImpl) mOperationFlowDao).countByFidAndUid(id, uid) >= 1) {
                        return true;
                    }
                }
            }
        }
        // Reached only when none of the ids, folders or files checked above had a flow for uid.
        return false;
    }


    public ArrayList<OperationFlow> queryAll() {
        synchronized (OperationFlowManager.class) {
            // Returns flows for the current user only. When nobody is logged in, getUid() supplies
            // the empty string.
            return ((OperationFlowDaoImpl) mOperationFlowDao).findAllByUid(getUid());
        }
    }

    public void update(@NotNull ArrayList<OperationFlow> operationFlowArrayList) {
        // Converted to an array for handleMultiple, whereas the list delete below passes its list
        // as is. All rows change inside one transaction, so an exception rolls back the whole
        // batch.
        OperationFlow[] flows = operationFlowArrayList.toArray(new OperationFlow[operationFlowArrayList.size()]);
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.updateAdapter.handleMultiple(flows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void update(@NotNull OperationFlow operationFlow) {
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.updateAdapter.handle(operationFlow);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(@NotNull ArrayList<OperationFlow> operationFlowArrayList) {
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The list itself goes to handleMultiple without being copied into an array.
            dao.deleteAdapter.handleMultiple(operationFlowArrayList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(@NotNull OperationFlow operationFlow) {
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.deleteAdapter.handle(operationFlow);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(@NotNull Object operationFlow) {
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // The id from insertAndReturnId is returned only after endTransaction, so it belongs
            // to a committed row.
            id = dao.insertionAdapter.insertAndReturnId(operationFlow);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public void insert(@NotNull ArrayList<?> operationFlowArrayList) {
        // toArray throws ArrayStoreException for any element that is not an OperationFlow, before
        // the transaction opens. An empty list is passed as an empty array.
        OperationFlow[] flows = operationFlowArrayList.toArray(new OperationFlow[operationFlowArrayList.size()]);
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.insertionAdapter.insert(flows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


    public List<OperationFlow> queryBeforeSyncTime(long syncTime) {
        synchronized (OperationFlowManager.class) {
            // Both sync-time queries pass the time first and the current user's uid second.
            return ((OperationFlowDaoImpl) mOperationFlowDao).findBySyncTimeBefore(syncTime, getUid());
        }
    }


    public List<OperationFlow> queryAfterSyncTime(long syncTime) {
        synchronized (OperationFlowManager.class) {
            return ((OperationFlowDaoImpl) mOperationFlowDao).findBySyncTimeAfter(syncTime, getUid());
        }
    }



    @Override
    public void unInit() {

    }

    @Override
    public void init() {
    }

    @Override
    public void clearCurUserOperationFlow() {
        // Removes rows through delByUid using the current user's uid. deleteAll below runs the
        // same deleteByUidStatement inline.
        delByUid(getUid());
    }


    @Override
    @NonNull
    public List<OperationFlow> queryByPid(@NonNull String fileId) {
        synchronized (OperationFlowManager.class) {
            return ((OperationFlowDaoImpl) mOperationFlowDao).findByUidAndPid(getUid(), fileId);
        }
    }


    @Override
    public void delByFid(@NonNull String fileId) {
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = dao.deleteByFidStatement;
        // The statement is acquired and bound before the transaction and released in the outer
        // finally, so it goes back to its shared pool even if the delete or the commit throws.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // the same file id fills both placeholders of the statement
        if (fileId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fileId);
        }
        if (fileId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, fileId);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // setTransactionSuccessful lets endTransaction commit. An exception from
                // executeUpdateDelete skips it, and endTransaction then rolls back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    @Override
    public void delByFidAndOptType(@NonNull String fileId, @NonNull String optType) {
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = dao.deleteByFidAndOptTypeStatement;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // fileId fills placeholder 1 and optType fills placeholder 2. A null value binds SQL NULL
        // rather than a string.
        if (fileId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fileId);
        }
        if (optType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, optType);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    /**
     * @param id 操作单ID
     */
    @Override
    public void delById(@NotNull String id) {
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = dao.deleteByIdStatement;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // Same acquire, bind, transaction and release pattern as delByFid, with a single
        // placeholder holding the flow id.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    /**
     * @param uid userId
     */
    public void delByUid(@NotNull String uid) {
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = dao.deleteByUidStatement;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // Same pattern against deleteByUidStatement, with the uid bound at placeholder 1.
        if (uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uid);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }


    @Override
    public List<OperationFlow> queryByUid(@NotNull String uid){
        synchronized (OperationFlowManager.class) {
            // Unlike queryAll, this takes the uid from the caller instead of from getUid().
            return ((OperationFlowDaoImpl) mOperationFlowDao).listByUid(uid);
        }
    }



    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusNot 未使用到的文件状态
     */
    @Override
    @NonNull
    public List<OperationFlow> queryLimitByUidAndNotStatusWithFolder(@NonNull String uid, int statusNot,
                                                                     int pageSize) {
        synchronized (OperationFlowManager.class) {
            // The DAO receives (statusNot, pageSize, uid), in that order.
            return ((OperationFlowDaoImpl) mOperationFlowDao).findNotStatusLimited(statusNot, pageSize, uid);
        }
    }

    @Override
    @Nullable
    public List<OperationFlow> queryLimitUserScanFileOperationByNotStatusAndParentId(@Nullable String uid,
                                                                                    @Nullable String parentFlag, int pageSize,
                                                                                    int statusNot, String limitTime) {
        synchronized (OperationFlowManager.class) {
            // Arguments are reordered to (pageSize, uid, statusNot, parentFlag, limitTime). This
            // five-argument overload and the four-argument one below call different DAO queries.
            return ((OperationFlowDaoImpl) mOperationFlowDao).findNotStatusByPidAndOpTypePage(pageSize, uid, statusNot, parentFlag, limitTime);
        }
    }


    @NonNull
    @Override
    public List<OperationFlow> queryLimitUserScanFileOperationByNotStatusAndParentId(@Nullable String uid, @Nullable String pid, int statusNot, int pageSize) {
        synchronized (OperationFlowManager.class) {
            // Here the order is (statusNot, pageSize, uid, pid), with the status ahead of the page
            // size, unlike the overload above.
            return ((OperationFlowDaoImpl) mOperationFlowDao).findNotStatusByPidPage(statusNot, pageSize, uid, pid);
        }
    }

    @Override
    public void delWaitUploadOperationFlowByFid(@NonNull String fileId) {
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = dao.deleteWaitUploadByFidStatement;
        // Only the file id is bound. Which flows match is decided by
        // deleteWaitUploadByFidStatement itself.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        if (fileId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fileId);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        // Reads the current uid once and binds it at placeholder 1 of deleteByUidStatement, the
        // statement delByUid uses, so it acts as clearCurUserOperationFlow does.
        String uid = getUid();
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = dao.deleteByUidStatement;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        if (uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uid);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusNot 未使用到的文件状态
     */
    @Override
    @NonNull
    public List<OperationFlow> queryLimitByUidAndNotStatusWithScanFile(@NonNull String uid, int statusNot,
                                                                       int pageSize) {
        synchronized (OperationFlowManager.class) {
            // The DAO receives (statusNot, pageSize, uid).
            return ((OperationFlowDaoImpl) mOperationFlowDao).findNotStatusPageByCreateTime(statusNot, pageSize, uid);
        }
    }


    /**
     * 查找未执行的文件
     */
    @Override
    @NonNull
    public List<OperationFlow> querySameFileWaitUploadOperationFlowAfterUpdateTime(@NonNull String fid,
                                                                                   @NonNull String opType, long updateTime) {
        synchronized (OperationFlowManager.class) {
            // Arguments are reordered to (updateTime, fid, opType).
            return ((OperationFlowDaoImpl) mOperationFlowDao).findByFidUidUpdatedSince(updateTime, fid, opType);

        }
    }

    /**
     * 通过状态来查询相关的操作记录
     *
     * @param fid      文件ID
     * @param uid      用户ID
     * @param statusIn 操作状态
     */
    @NonNull
    public List<OperationFlow> queryByFidAndStatus(@NonNull String fid, @NonNull String uid, int statusIn) {
        synchronized (OperationFlowManager.class) {
            // The DAO takes (statusIn, uid, fid), the reverse of this method's parameter order.
            return ((OperationFlowDaoImpl) mOperationFlowDao).findByFidAndStatus(statusIn, uid, fid);
        }
    }


    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusIn 未使用到的文件状态
     */
    @Override
    @NonNull
    public List<OperationFlow> queryLimitByUidAndStatusWithScanFile(@NonNull String uid, int statusIn, int pageSize) {
        synchronized (OperationFlowManager.class) {
            // The DAO receives (statusIn, pageSize, uid). The folder variant below uses the same
            // order with a different query.
            return ((OperationFlowDaoImpl) mOperationFlowDao).findByStatusPageByPid(statusIn, pageSize, uid);
        }
    }

    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusIn 未使用到的文件状态
     */
    @Override
    @NonNull
    public List<OperationFlow> queryLimitByUidAndStatusWithFolder(@NonNull String uid, int statusIn, int pageSize) {
        synchronized (OperationFlowManager.class) {
            return ((OperationFlowDaoImpl) mOperationFlowDao).findByStatusLimited(statusIn, pageSize, uid);
        }
    }

    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusIn 未使用到的文件状态
     */
    @Override
    @NotNull
    public List<OperationFlow> queryByUidAndStatus(@NotNull String uid, int statusIn) {
        synchronized (OperationFlowManager.class) {
            // The DAO receives (statusIn, uid).
            return ((OperationFlowDaoImpl) mOperationFlowDao).findByStatusOrderedByUpdateTime(statusIn, uid);
        }
    }


    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusNot 未使用到的文件状态
     */
    @Override
    @NonNull
    public List<OperationFlow> queryByUidAndNotStatus(@NonNull String uid, int statusNot) {
        synchronized (OperationFlowManager.class) {
            return ((OperationFlowDaoImpl) mOperationFlowDao).findNotStatusByUidOrdered(statusNot, uid);
        }
    }


    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusIn 未使用到的文件状态
     */
    @Override
    public int queryCountByUidAndStatus(@NonNull String uid, int statusIn) {
        synchronized (OperationFlowManager.class) {
            // Returns the DAO's count unchanged, with the status passed ahead of the uid as in
            // most count methods here.
            return ((OperationFlowDaoImpl) mOperationFlowDao).countByStatusAndUid(statusIn, uid);
        }
    }


    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusNot 未使用到的文件状态
     */
    @Override
    public int queryCountByUidAndNotStatus(@NonNull String uid, int statusNot) {
        synchronized (OperationFlowManager.class) {
            return ((OperationFlowDaoImpl) mOperationFlowDao).countNotStatusByUid(statusNot, uid);
        }
    }

    /**
     * @param uid     用户Id
     */
    @Override
    public int queryCountByUid(@NonNull String uid) {
        synchronized (OperationFlowManager.class) {
            return ((OperationFlowDaoImpl) mOperationFlowDao).countAllByUid(uid);
        }

    }


    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusNot 未使用到的文件状态
     */
    @Override
    public int queryCountByUidAndNotStatusByOpType(@NonNull String uid, int statusNot, @Nullable String opType) {
        synchronized (OperationFlowManager.class) {
            // opType may be null and is passed through unchanged as the third argument, after
            // statusNot and uid.
            return ((OperationFlowDaoImpl) mOperationFlowDao).countByOpTypeNotStatus(statusNot, uid, opType);
        }
    }

    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusIn 未使用到的文件状态
     */
    @Override
    public int querySpecificScanFileOperationFlowCountByStatus(@Nullable String uid, int statusIn) {
        synchronized (OperationFlowManager.class) {
            // Here the uid comes before statusIn, unlike the other count calls.
            return ((OperationFlowDaoImpl) mOperationFlowDao).countPendingByPid(uid, statusIn);
        }
    }


    /**
     * 查找未同步完成所有记录
     *
     * @param uid     用户Id
     * @param statusNot 未使用到的文件状态
     */
    @Override
    @NonNull
    public List<OperationFlow> queryByUidAndNotStatusByOpType(@NonNull String uid, int statusNot, String opTpe) {
        synchronized (OperationFlowManager.class) {
            return ((OperationFlowDaoImpl) mOperationFlowDao).findByOpTypeNotStatus(statusNot, uid, opTpe);
        }
    }

    /**
     * @param uid     用户Id
     */
    @Override
    public int queryUserOperationFlowCount(@NonNull String uid) {
        synchronized (OperationFlowManager.class) {
            return ((OperationFlowDaoImpl) mOperationFlowDao).countFlowsByUid(uid);
        }
    }

    /**
     * 查找所有文件ID
     *
     * @return 去重后的operationFlow文件ID
     */
    @Override
    @NonNull
    public List<String> queryGroupScanFileParentIdByNotStatus(@Nullable String uid, int statusNot) {
        synchronized (OperationFlowManager.class) {
            // The DAO receives (statusNot, uid) and returns its list of ids unchanged.
            return ((OperationFlowDaoImpl) mOperationFlowDao).findDistinctPids(statusNot, uid);
        }
    }

    /**
     * 查找未执行的文件
     *
     * @param uid         用户id
     * @param fid        文件夹id
     */
    @Override
    @NonNull
    public List<OperationFlow> querySameFileWaitUploadOperationFlow(@NonNull String fid, @NonNull String uid) {
        synchronized (OperationFlowManager.class) {
            // fid is passed first and uid second, in the same order as this method's parameters.
            return ((OperationFlowDaoImpl) mOperationFlowDao).findByUidFidNotStatus32(fid, uid);
        }

    }


    /**
     * 查找未执行的删除文件
     */
    @Override
    public boolean isExistsWaitUploadDeleteOperationFlowByUidAndFid(@NonNull String uid, @NonNull String fid) {
        synchronized (OperationFlowManager.class) {
            // Both wait-upload existence checks pass (uid, fid) and return true for any nonzero
            // count.
            return ((OperationFlowDaoImpl) mOperationFlowDao).countDeletesByFidUid(uid, fid) != 0;
        }
    }

    /**
     * 查找未执行的移动文件文件
     *
     * @param uid 用户id
     * @param fid   文件夹id
     */
    @Override
    public boolean isExistsWaitUploadMoveOperationFlowByUidAndFid(@NonNull String uid, @NonNull String fid) {
        synchronized (OperationFlowManager.class) {
            return ((OperationFlowDaoImpl) mOperationFlowDao).countMovesByFidUid(uid, fid) != 0;
        }
    }

    @Override
    public int queryOperationStatusById(String id) {
        synchronized (OperationFlowManager.class) {
            // Returns whatever int the DAO's getStatusById yields for this id.
            return ((OperationFlowDaoImpl) mOperationFlowDao).getStatusById(id);
        }
    }

    @Override
    public int updateStatusById(String id, int updateStatus) {
        // Returns the number of rows that executeUpdateDelete changed, so 0 means no flow had that
        // id. The new status is bound at placeholder 1 and the id at placeholder 2, and a null id
        // binds SQL NULL.
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement updateStatement = dao.updateStatusByIdStatement;
        SupportSQLiteStatement statement = updateStatement.acquire();
        statement.bindLong(1, updateStatus);
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        // updatedRows is assigned in the inner try and returned only after the commit and the
        // statement release.
        int updatedRows;
        try {
            database.beginTransaction();
            try {
                updatedRows = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatement.release(statement);
        }
        return updatedRows;
    }

    @Override
    public int updateStatusByIdWithOrOperation(String lastId, int wait) {
        // Same binding order and return value as updateStatusById, but it runs
        // updateStatusByIdWithOrStatement, with wait bound at placeholder 1 and lastId at
        // placeholder 2.
        OperationFlowDaoImpl dao = (OperationFlowDaoImpl) this.mOperationFlowDao;
        RoomDatabase database = dao.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement updateStatement = dao.updateStatusByIdWithOrStatement;
        SupportSQLiteStatement statement = updateStatement.acquire();
        statement.bindLong(1, wait);
        if (lastId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, lastId);
        }
        int updatedRows;
        try {
            database.beginTransaction();
            try {
                updatedRows = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatement.release(statement);
        }
        return updatedRows;
    }
}
