/*
 * Wraps the operation-flow DAO and a user DAO from the shared files database, and casts each to
 * its generated implementation class so statements can run directly. Every write follows one
 * sequence: assert there is no suspending transaction, acquire a prepared statement or adapter,
 * bind arguments, run it inside a transaction, mark success, then end the transaction and release
 * the statement in finally. Most reads call the implementation's query methods while holding a
 * lock on this class object, so reads are serialized against each other but not against writes.
 * Several writes and one query are scoped to the uid that streamPairs returns.
 */
package app.file.dao2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase;
import com.dorrador.bigbang.ocr.login.bean.User;

import app.scan.file.business.ScanFileUtils;
import app.file.dao.OperationFlowDao2;
import app.file.dao.OperationFlowDaoImpl;
import app.file.dao.OperationFlowStore;
import app.file.dao.StorageDao;
import app.file.dao.UserDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OperationFlowDao implements OperationFlowStore {

    /**
     * Both fields are resolved through the application instance when the object is built. Every
     * method casts them to the generated implementation classes, so any other implementation would
     * throw ClassCastException on first use.
     */
    public OperationFlowDao2 flowDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getOperationFlowDao();
    /**
     * Typed as StorageDao, but streamPairs casts it to UserDaoImpl to read the logged-in user.
     */
    public final StorageDao userDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getSignatureInfoDao();

    @Override
    public void updateName(@NonNull String s, @NonNull String s1) {
        OperationFlowDaoImpl impl = (OperationFlowDaoImpl) flowDao;
        // Throws if the calling thread is inside a suspending Room transaction, before any
        // statement is acquired.
        impl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.updateNameStatement.acquire();
        if (s == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, s);
        }
        if (s1 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, s1);
        }
        impl.db.beginTransaction();
        // setTransactionSuccessful is reached only when the update does not throw, so on failure
        // endTransaction rolls back. The finally block always ends the transaction and returns the
        // statement to its shared pool for reuse.
        try {
            statement.executeUpdateDelete();
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
            impl.updateNameStatement.release(statement);
        }
    }

    @Override
    public int countByUid(@NonNull String s) {
        // The monitor is the class object, so every instance shares one lock for these reads.
        synchronized (OperationFlowDao.class) {
            return ((OperationFlowDaoImpl) flowDao).countByUid(s);
        }
    }

    @Override
    public void deleteByUid(@NotNull String s) {
        OperationFlowDaoImpl impl = (OperationFlowDaoImpl) flowDao;
        impl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.deleteByUidStatement.acquire();
        // There is no null branch here, so s must be non-null when it reaches bindString.
        statement.bindString(1, s);
        impl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
            impl.deleteByUidStatement.release(statement);
        }
    }

    // uid of the first stored user, or an empty string when there is none
    public final String streamPairs() {
        ArrayList<User> list = (ArrayList<User>) ((UserDaoImpl) userDao).findLoggedIn();
        return list.isEmpty() ? "" : list.get(0).getUid();
    }

    @Override
    public void clearSyncFlags() {
        // When no user row exists, the statement is bound with the empty string; the null branch
        // below only covers a user whose uid is null.
        String s = streamPairs();
        OperationFlowDaoImpl impl = (OperationFlowDaoImpl) flowDao;
        impl.db.assertNotSuspendingTransaction();
        // Uses the same clear statement as clearAll, with the same single binding.
        SupportSQLiteStatement statement = impl.clearAllStatement.acquire();
        if (s == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, s);
        }
        impl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
            impl.clearAllStatement.release(statement);
        }
    }

    @Override
    public void addAll(@NotNull ArrayList<OperationFlow> arrayList) {
        OperationFlow[] stubs = new OperationFlow[arrayList.size()];
        // toArray fills the pre-sized array, which gives the array form the insertion adapter
        // accepts. All rows go in one transaction, so a failure on any row rolls back every row.
        OperationFlow[] flows = arrayList.toArray(stubs);
        OperationFlowDaoImpl impl = (OperationFlowDaoImpl) flowDao;
        impl.db.assertNotSuspendingTransaction();
        impl.db.beginTransaction();
        try {
            impl.insertionAdapter.insert(flows);
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
        }
    }

    @Override
    public long insert(@NotNull Object signatureInfo) {
        // Any argument that is not an OperationFlow throws ClassCastException before the database
        // is touched.
        OperationFlow flow = (OperationFlow) signatureInfo;
        OperationFlowDaoImpl impl = (OperationFlowDaoImpl) flowDao;
        impl.db.assertNotSuspendingTransaction();
        impl.db.beginTransaction();
        long insertAndReturnId;
        try {
            // The result is the row id the insertion adapter reports for the new row.
            insertAndReturnId = impl.insertionAdapter.insertAndReturnId(flow);
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
        }
        return insertAndReturnId;
    }

    @Override
    public boolean updateSyncState(@NonNull List<String> list, @NonNull boolean validateChildren, @NonNull String folderId) {
        if (validateChildren && list.size() > 0) {
            final List<String> distinctStr = new ArrayList<>(list);
            // 要遍历子文件夹
            List<String> sub = new ArrayList<>(distinctStr);
            // Breadth-first walk of the folder tree, one level per pass, adding each child id to
            // distinctStr. Example: list [A], where A has children B and C and B has child D. The
            // passes run [A]→[B,C], [B,C]→[D], and [D]→[], so distinctStr ends as [A,B,C,D].
            while (sub.size() > 0) {
                List<String> newSub = new ArrayList<>();
                for (String id : sub) {
                    List<Folder> childFolders = ScanFileUtils.getFolderDao().findChildFolders(id);
                    if (childFolders.size() > 0) {
                        for (Folder child : childFolders) {
                            distinctStr.add(child.getId());
                            newSub.add(child.getId());
                        }
                    }
                }
                sub.clear();
                sub.addAll(newSub);
            }
            boolean exists = false;
            // Folder ids are checked first, and the first match stops the search.
            for (String id : distinctStr) {
                int count = ((OperationFlowDaoImpl) flowDao).countByFidAndUid(id, folderId);
                if (count >= 1) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                // 还要遍历文件，判断是否有更新中的文件
                List<ScanFile> files = new ArrayList<>();
                // Only reached when no folder id matched. The files of every collected folder,
                // including the original ones, are gathered before any file id is checked.
                for (String id : distinctStr) {
                    List<ScanFile> subFiles = ScanFileUtils.getScanFileDao().findByFolderId(id);
                    files.addAll(subFiles);
                }
                for (ScanFile file : files) {
                    int count = ((OperationFlowDaoImpl) flowDao).countByFidAndUid(file.getFileId(), folderId);
                    if (count >= 1) {
                        exists = true;
                        break;
                    }
                }
            }
            return exists;
        } else {
            // Without validateChildren, only the ids passed in are checked, and no folders or
            // files are expanded.
            if (list.size() > 0) {
                boolean exists = false;
                for (String fid : list) {
                    int count = ((OperationFlowDaoImpl) flowDao).countByFidAndUid(fid, folderId);
                    if (count >= 1) {
                        exists = true;
                        break;
                    }
                }
                return exists;
            } else {
                return false;
            }
        }
    }

    @Override
    public int countFlows(@NonNull String uid, int opType, @Nullable String time) {
        synchronized (OperationFlowDao.class) {
            // The implementation takes opType first, then uid, then time, which is a different
            // order from this method's parameters.
            return ((OperationFlowDaoImpl) flowDao).countByOpTypeStatusNotAndUid(opType, uid, time);
        }
    }

    @Override
    public int countByStatus(@Nullable String s, int i) {
        synchronized (OperationFlowDao.class) {
            // Adds a fixed 3 and the op-type strings delete, move and rename as extra arguments
            // after s and i.
            return ((OperationFlowDaoImpl) flowDao).countByPidStatusFTypeExcludingOpTypes(s, i, 3, "delete", "move", "rename");
        }
    }

    @Override
    public List<OperationFlow> queryFlowsForUid(@NotNull String s) {
        synchronized (OperationFlowDao.class) {
            return ((OperationFlowDaoImpl) flowDao).findByUid(s);
        }
    }

    @Override
    public int countPending(@NonNull String s, int c) {
        synchronized (OperationFlowDao.class) {
            // The argument order is swapped: c is passed before s.
            return ((OperationFlowDaoImpl) flowDao).countByStatusNotAndUid(c, s);
        }
    }

    @Nullable
    @Override
    public List<OperationFlow> queryFlowsFiltered(@Nullable String fid, @Nullable String status, int pid, int type, String uid) {
        synchronized (OperationFlowDao.class) {
            // A fixed 3 is inserted between pid and type; uid goes last.
            return ((OperationFlowDaoImpl) flowDao).findByStatusNotUidPidFTypeOpTypeLimit(fid, status, pid, 3, type, uid);
        }
    }

    @NonNull
    @Override
    public List<OperationFlow> queryFlowsSince(@NonNull String s, @NonNull String s1, long l) {
        synchronized (OperationFlowDao.class) {
            return ((OperationFlowDaoImpl) flowDao).findByUidFidUpdatedSince(s, s1, l);
        }
    }

    @NonNull
    @Override
    public List<OperationFlow> queryFlowsRange(@NonNull String s, int offset, int limit) {
        synchronized (OperationFlowDao.class) {
            // offset is passed first, then s, a fixed 3, and limit.
            return ((OperationFlowDaoImpl) flowDao).findByStatusUidFTypeNotLimit(offset, s, 3, limit);
        }
    }

    @NonNull
    @Override
    public List<OperationFlow> queryFlowsByUid(@NonNull String s) {
        synchronized (OperationFlowDao.class) {
            // The uid comes from streamPairs, read inside the lock, and not from the argument; s
            // is passed as the second argument.
            String str = streamPairs();
            return ((OperationFlowDaoImpl) flowDao).findByUidAndPid(str, s);
        }
    }

    @Override
    public int countByStatusKey(String s, int i) {
        OperationFlowDaoImpl impl = (OperationFlowDaoImpl) flowDao;
        impl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.updateStatusStatement.acquire();
        statement.bindLong(1, i);
        statement.bindString(2, s);
        impl.db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
            impl.updateStatusStatement.release(statement);
        }
        return executeUpdateDelete;
    }


    @NonNull
    @Override
    public List<OperationFlow> queryFlowsPage(@NonNull String s, int i, int j) {
        synchronized (OperationFlowDao.class) {
            // i is passed first, then s, a fixed 3, and j.
            return ((OperationFlowDaoImpl) flowDao).findByStatusUidFTypeOrdered(i, s, 3, j);
        }
    }

    @Override
    public int countByPath(@NonNull String s) {
        synchronized (OperationFlowDao.class) {
            return ((OperationFlowDaoImpl) flowDao).countByUidAlt(s);
        }
    }

    @Override
    public boolean existsFlow(@NonNull String s, @NonNull String s1) {
        synchronized (OperationFlowDao.class) {
            // True when at least one flow matches s, s1 and the op type delete.
            return ((OperationFlowDaoImpl) flowDao).countByFidUidOpType(s, s1, "delete") != 0;
        }
    }

    @Override
    public void clearAll() {
        // Takes the same steps as clearSyncFlags: the current user's uid, or the empty string, is
        // bound to the clear statement.
        String s = streamPairs();
        OperationFlowDaoImpl impl = (OperationFlowDaoImpl) flowDao;
        impl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.clearAllStatement.acquire();
        if (s == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, s);
        }
        impl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
            impl.clearAllStatement.release(statement);
        }
    }

    @NonNull
    @Override
    public List<OperationFlow> queryFlowsByType(@NonNull String s, int i, String s1) {
        synchronized (OperationFlowDao.class) {
            return ((OperationFlowDaoImpl) flowDao).findByOpTypeStatusNotUidOrdered(i, s, s1);
        }
    }

    @Override
    public boolean hasFlow(@NonNull String s, @NonNull String s1) {
        synchronized (OperationFlowDao.class) {
            // True when at least one flow matches s, s1 and the op type move.
            return ((OperationFlowDaoImpl) flowDao).countByFidUidOpTypeAlt(s, s1, "move") != 0;
        }
    }

    @NonNull
    @Override
    public List<String> queryUids(@Nullable String s, int i) {
        synchronized (OperationFlowDao.class) {
            // Passes s, i and a fixed 3, and returns the string column the implementation selects.
            return ((OperationFlowDaoImpl) flowDao).findPidsByStatusNotUidFType(s, i, 3);
        }
    }

    @NonNull
    @Override
    public List<OperationFlow> queryFlowsInRange(@Nullable String s, @Nullable String s1, int i, int j) {
        synchronized (OperationFlowDao.class) {
            // A fixed 3 is inserted between i and j.
            return ((OperationFlowDaoImpl) flowDao).findByStatusNotUidPidFTypeLimit(s, s1, i, 3, j);
        }
    }

    @NonNull
    @Override
    public List<OperationFlow> queryFlowsLimited(@NonNull String s, int offset, int limit) {
        synchronized (OperationFlowDao.class) {
            // offset is passed first, then s, a fixed 3, and limit.
            return ((OperationFlowDaoImpl) flowDao).findByStatusNotUidFTypeNotLimit(offset, s, 3, limit);
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void removeFlow(@NonNull String s) {
        // The same s is bound to both placeholders, so the statement compares one value in two
        // places.
        OperationFlowDaoImpl impl = (OperationFlowDaoImpl) flowDao;
        impl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.removeFlowStatement.acquire();
        if (s == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, s);
        }
        if (s == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, s);
        }
        impl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
            impl.removeFlowStatement.release(statement);
        }
    }

    @Override
    public void deleteFlow(@NonNull String s) {
        OperationFlowDaoImpl impl = (OperationFlowDaoImpl) flowDao;
        impl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.deleteFlowStatement.acquire();
        // There is no null branch, so s must be non-null.
        statement.bindString(1, s);
        impl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
            impl.deleteFlowStatement.release(statement);
        }
    }

    @Override
    public int countSynced(@NonNull String s, int i) {
        synchronized (OperationFlowDao.class) {
            // i is passed before s.
            return ((OperationFlowDaoImpl) flowDao).countByStatusAndUid(i, s);
        }
    }

}
